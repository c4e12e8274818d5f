package game.raiden.spx.sprite;

/**
 * One barrage from barrage.bin. Each row is a frame delay followed by the angles of the bullets
 * fired together; angle -1 aims at the player and -2 makes a homing bullet.
 */
public class BarrageData {
    public int[][] barrageData;
}
