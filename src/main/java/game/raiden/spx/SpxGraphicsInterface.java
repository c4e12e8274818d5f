package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * The drawing calls of the patches, in stage coordinates (y up). Colours are 0xAARRGGBB; mode is
 * the shape patch's mode (2 for the outline of a tile without an image). Rectangles are given by
 * two opposite corners; angles are degrees anticlockwise from +x.
 */
public interface SpxGraphicsInterface {

    /**
     * Draws the (sx, sy, sw, sh) part of image (pixels, top-left origin) turned by transform, with
     * the corner of smallest coordinates at (x, y) (anchor 20).
     */
    void DrawRegion(Sprite image, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor, float alpha);

    /** Like DrawRegion, stretched to fill w x h and then turned by angle about the box's centre. */
    void DrawRegion2(Sprite image, int sx, int sy, int sw, int sh, int transform, int x, int y, int w, int h, int angle, int anchor);

    void DrawPoint(int x, int y, int color, int mode);

    void DrawLine(int x1, int y1, int x2, int y2, int color, int mode);

    void DrawRect(int x1, int y1, int x2, int y2, int color, int mode);

    void DrawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int color, int mode);

    /** vertexs[offset .. offset + length) holds x, y pairs of a closed polygon. */
    void DrawPolygon(int[] vertexs, int offset, int length, int color, int mode);

    void DrawEllipse(int x1, int y1, int x2, int y2, int color, int mode);

    void DrawRoundRect(int x1, int y1, int x2, int y2, int arcWidth, int arcHeight, int color, int mode);

    /** The part of the ellipse in the box from startAngle anticlockwise to endAngle. */
    void DrawArc(int x1, int y1, int x2, int y2, int startAngle, int endAngle, int color, int mode);
}
