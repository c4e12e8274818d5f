package game.raiden.com;

/**
 * Whole-degree trigonometry in fixed point (16384 = 1), in the bullets' convention: a heading a
 * moves by (cos a, -sin a) on the y-up stage, so 90 is straight down and 270 straight up.
 */
public class GameMath {

    private static final int[] SIN = new int[360];

    static {
        for (int i = 0; i < 360; i++) {
            SIN[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * 16384);
        }
    }

    /** sin of angle degrees (any int) times 16384. */
    public static int sin(int angle) {
        return SIN[((angle % 360) + 360) % 360];
    }

    /** cos of angle degrees (any int) times 16384. */
    public static int cos(int angle) {
        return sin(angle + 90);
    }

    /** Heading in 0..359 from (x1, y1) to (x2, y2); 0 when the points are equal. */
    public static int getAngle(float x1, float y1, float x2, float y2) {
        int angle = (int) Math.round(Math.toDegrees(Math.atan2(y1 - y2, x2 - x1)));
        return ((angle % 360) + 360) % 360;
    }
}
