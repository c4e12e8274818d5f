package game.raiden.spx;

import android.os.SystemClock;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shared helpers of the SPX3 sprite code: big-endian stream readers, the transform tables and
 * vertex operations, image loading from an atlas, and the animation clock.
 *
 * A transform is 0..7: bit 1 mirrors y, bit 2 mirrors x, bit 4 then swaps the axes. On the y-up
 * stage 3 turns 180 degrees, 5 turns 90 degrees anticlockwise and 6 turns 90 degrees clockwise.
 */
public class SPX3 {

    /** SPX_TRANSFORM_TABLE[s][p]: transform p (the patch's) followed by transform s (the sprite's). */
    public static final int[][] SPX_TRANSFORM_TABLE = {
            {0, 1, 2, 3, 4, 5, 6, 7},
            {1, 0, 3, 2, 6, 7, 4, 5},
            {2, 3, 0, 1, 5, 4, 7, 6},
            {3, 2, 1, 0, 7, 6, 5, 4},
            {4, 5, 6, 7, 0, 1, 2, 3},
            {5, 4, 7, 6, 2, 3, 0, 1},
            {6, 7, 4, 5, 1, 0, 3, 2},
            {7, 6, 5, 4, 3, 2, 1, 0},
    };

    /**
     * SPX_ROTATE_TABLE[t]: t followed by a turn of 90 degrees anticlockwise, 90 degrees clockwise, a
     * horizontal mirror and a vertical mirror.
     */
    public static final int[][] SPX_ROTATE_TABLE = {
            {5, 6, 2, 1},
            {4, 7, 3, 0},
            {7, 4, 0, 3},
            {6, 5, 1, 2},
            {2, 1, 5, 6},
            {3, 0, 4, 7},
            {0, 3, 7, 4},
            {1, 2, 6, 5},
    };

    static int Read(InputStream is) throws IOException {
        int b = is.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public static int ReadInt(InputStream is) throws IOException {
        return (Read(is) << 24) | (Read(is) << 16) | (Read(is) << 8) | Read(is);
    }

    public static int ReadUByte(InputStream is) throws IOException {
        return Read(is);
    }

    public static byte ReadByte(InputStream is) throws IOException {
        return (byte) Read(is);
    }

    public static int ReadUShort(InputStream is) throws IOException {
        return (Read(is) << 8) | Read(is);
    }

    public static short ReadShort(InputStream is) throws IOException {
        return (short) ReadUShort(is);
    }

    public static void ReadShortArray(InputStream is, short[] array, int offset, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            array[offset + i] = ReadShort(is);
        }
    }

    public static void ReadIntArray(InputStream is, int[] array, int offset, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            array[offset + i] = ReadInt(is);
        }
    }

    /** Four shorts: x1, y1, x2, y2. */
    public static SpxRect ReadRect(InputStream is) throws IOException {
        SpxRect rect = new SpxRect();
        rect.x1 = ReadShort(is);
        rect.y1 = ReadShort(is);
        rect.x2 = ReadShort(is);
        rect.y2 = ReadShort(is);
        return rect;
    }

    public static void CloseInputStream(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Milliseconds of the uptime clock (the clock of the frame loop); differences survive int overflow. */
    public static int GetTimeMillis() {
        return (int) SystemClock.uptimeMillis();
    }

    /** Image index i takes the atlas region named spxName with index i. Regions not found stay null. */
    public static void LoadSpriteXImage(SpriteX spx, TextureAtlas atlas, String spxName) {
        for (int i = 0; i < spx.GetImageCount(); i++) {
            TextureAtlas.AtlasRegion region = atlas.findRegion(spxName, i);
            if (region != null) {
                spx.SetImageFromIndex(i, new Sprite(region));
            }
        }
    }

    /** Applies transform t to the (x, y) pairs in vertexs[offset .. offset + length). */
    public static void TransformVertex(int[] vertexs, int offset, int length, int t) {
        for (int i = offset; i + 1 < offset + length; i += 2) {
            int x = vertexs[i];
            int y = vertexs[i + 1];
            if ((t & 2) != 0) {
                x = -x;
            }
            if ((t & 1) != 0) {
                y = -y;
            }
            if ((t & 4) != 0) {
                int swap = x;
                x = y;
                y = swap;
            }
            vertexs[i] = x;
            vertexs[i + 1] = y;
        }
    }

    /** Scales about 0,0; 10000 is 1x. */
    public static void ScaleVertex(int[] vertexs, int offset, int length, int scaleX, int scaleY) {
        for (int i = offset; i + 1 < offset + length; i += 2) {
            vertexs[i] = vertexs[i] * scaleX / 10000;
            vertexs[i + 1] = vertexs[i + 1] * scaleY / 10000;
        }
    }

    /** Turns about (cx, cy) by angle degrees, anticlockwise on the y-up stage. */
    public static void RotateVertex(int[] vertexs, int offset, int length, int cx, int cy, int angle) {
        if (angle % 360 == 0) {
            return;
        }
        double r = Math.toRadians(angle);
        double cos = Math.cos(r);
        double sin = Math.sin(r);
        for (int i = offset; i + 1 < offset + length; i += 2) {
            int x = vertexs[i] - cx;
            int y = vertexs[i + 1] - cy;
            vertexs[i] = cx + (int) Math.round(x * cos - y * sin);
            vertexs[i + 1] = cy + (int) Math.round(x * sin + y * cos);
        }
    }

    public static void TranslateVertex(int[] vertexs, int offset, int length, float x, float y) {
        int dx = Math.round(x);
        int dy = Math.round(y);
        for (int i = offset; i + 1 < offset + length; i += 2) {
            vertexs[i] += dx;
            vertexs[i + 1] += dy;
        }
    }

    /** The direction at angle degrees (anticlockwise from +x) after transform t, in 0..359. */
    public static int TransformAngle(int angle, int t) {
        if ((t & 2) != 0) {
            angle = 180 - angle;
        }
        if ((t & 1) != 0) {
            angle = -angle;
        }
        if ((t & 4) != 0) {
            angle = 90 - angle;
        }
        return ((angle % 360) + 360) % 360;
    }
}
