package game.raiden.spx;

/**
 * One action: the frame indices it plays in order, and in mode 1 an extra delay in milliseconds
 * per entry (mode 2 has none).
 */
public class SpxAction {
    byte mode;
    SpxRect collide;
    short[] frameSequences;
    int[] frameDelays;
}
