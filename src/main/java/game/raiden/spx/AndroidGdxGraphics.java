/*
 * Turns the sprite code's draw calls into SpriteBatch draws. SetContext must hand over the batch
 * before any draw. Region draws go through DrawTransformed, which cuts, flips and turns a
 * TextureRegion, and every shape ends in Line, called directly or through Arc. Each public draw
 * saves the batch colour, sets its own and then restores the old one, so a tint the caller has set
 * survives. The white texture is made on the first point or shape draw and reused after that.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * SpxGraphicsInterface on a libGDX SpriteBatch (which must be between begin and end). Shapes are
 * drawn as one-unit outlines made of stretched quads of a white texel.
 */
public class AndroidGdxGraphics implements SpxGraphicsInterface {

    SpriteBatch batch;
    private TextureRegion white;

    public void SetContext(SpriteBatch batch) {
        this.batch = batch;
    }

    public void DrawRegion(Sprite image, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor, float alpha) {
        // With bit 4 the drawn box is the part with its sides swapped: a 10 x 20 part under
        // transform 4 fills a 20 x 10 box.
        boolean swap = (transform & 4) != 0;
        DrawTransformed(image, sx, sy, sw, sh, transform, x, y, swap ? sh : sw, swap ? sw : sh, 0, alpha);
    }

    public void DrawRegion2(Sprite image, int sx, int sy, int sw, int sh, int transform, int x, int y, int w, int h, int angle, int anchor) {
        DrawTransformed(image, sx, sy, sw, sh, transform, x, y, w, h, angle, 1);
    }

    /**
     * A transform is its mirrors, then for bit 4 a swap of the axes, which is a vertical flip
     * followed by a quarter turn anticlockwise. (x, y, w, h) is the box the turned part fills.
     */
    void DrawTransformed(Sprite image, int sx, int sy, int sw, int sh, int transform, float x, float y, float w, float h, float angle, float alpha) {
        TextureRegion region = new TextureRegion(image, sx, sy, sw, sh);
        boolean swap = (transform & 4) != 0;
        // XOR with swap: transform 4 alone is a vertical flip here, and the 90 degree turn below
        // then makes it the axis swap.
        region.flip((transform & 2) != 0, ((transform & 1) != 0) != swap);
        // width and height are the quad's size before the turn, so that after a swap's 90 degrees
        // it fills w x h.
        float width = swap ? h : w;
        float height = swap ? w : h;
        Color c = batch.getColor();
        float r = c.r, g = c.g, b = c.b, a = c.a;
        // White at the given alpha, so the image's own colours are drawn untinted by the batch
        // colour.
        batch.setColor(1, 1, 1, alpha);
        // The quad is centred on the box's centre and turned about that centre. Example: a 20 x 10
        // box at 0,0 with swap gives a 10 x 20 quad at 5,-5; turned 90 degrees about 10,5, it
        // covers 0..20 by 0..10.
        batch.draw(region, x + (w - width) / 2, y + (h - height) / 2, width / 2, height / 2, width, height,
                1, 1, (swap ? 90 : 0) + angle);
        batch.setColor(r, g, b, a);
    }

    public void DrawPoint(int x, int y, int color, int mode) {
        Color c = batch.getColor();
        float r = c.r, g = c.g, b = c.b, a = c.a;
        SetColor(color);
        batch.draw(White(), x, y, 1, 1);
        batch.setColor(r, g, b, a);
    }

    public void DrawLine(int x1, int y1, int x2, int y2, int color, int mode) {
        Color c = batch.getColor();
        float r = c.r, g = c.g, b = c.b, a = c.a;
        SetColor(color);
        Line(x1, y1, x2, y2);
        batch.setColor(r, g, b, a);
    }

    public void DrawRect(int x1, int y1, int x2, int y2, int color, int mode) {
        DrawPolygon(new int[] {x1, y1, x2, y1, x2, y2, x1, y2}, 0, 8, color, mode);
    }

    public void DrawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int color, int mode) {
        DrawPolygon(new int[] {x1, y1, x2, y2, x3, y3}, 0, 6, color, mode);
    }

    public void DrawPolygon(int[] vertexs, int offset, int length, int color, int mode) {
        Color c = batch.getColor();
        float r = c.r, g = c.g, b = c.b, a = c.a;
        SetColor(color);
        // end is the x index of the last pair, whose edge goes back to the first pair and closes
        // the outline. A triangle (offset 0, length 6) gives edges 0→2, 2→4 and 4→0.
        int end = offset + length - 2;
        for (int i = offset; i <= end; i += 2) {
            int next = (i == end) ? offset : i + 2;
            Line(vertexs[i], vertexs[i + 1], vertexs[next], vertexs[next + 1]);
        }
        batch.setColor(r, g, b, a);
    }

    public void DrawEllipse(int x1, int y1, int x2, int y2, int color, int mode) {
        DrawArc(x1, y1, x2, y2, 0, 360, color, mode);
    }

    public void DrawRoundRect(int x1, int y1, int x2, int y2, int arcWidth, int arcHeight, int color, int mode) {
        float left = Math.min(x1, x2), right = Math.max(x1, x2);
        float bottom = Math.min(y1, y2), top = Math.max(y1, y2);
        // The corner radii are capped at half of each side, so opposite arcs never pass each
        // other; negative arc sizes count as positive.
        float rx = Math.min(Math.abs(arcWidth) / 2f, (right - left) / 2);
        float ry = Math.min(Math.abs(arcHeight) / 2f, (top - bottom) / 2);
        Color c = batch.getColor();
        float r = c.r, g = c.g, b = c.b, a = c.a;
        SetColor(color);
        // Straight sides run between the arc ends, then a quarter arc is drawn about each corner
        // centre, which is inset by rx and ry.
        Line(left + rx, bottom, right - rx, bottom);
        Line(right, bottom + ry, right, top - ry);
        Line(right - rx, top, left + rx, top);
        Line(left, top - ry, left, bottom + ry);
        Arc(right - rx, top - ry, rx, ry, 0, 90);
        Arc(left + rx, top - ry, rx, ry, 90, 180);
        Arc(left + rx, bottom + ry, rx, ry, 180, 270);
        Arc(right - rx, bottom + ry, rx, ry, 270, 360);
        batch.setColor(r, g, b, a);
    }

    public void DrawArc(int x1, int y1, int x2, int y2, int startAngle, int endAngle, int color, int mode) {
        // The arc always runs anticlockwise. 300 to 30 becomes 300 to 390, and equal angles give
        // the full ellipse.
        if (endAngle <= startAngle) {
            endAngle += 360;
        }
        Color c = batch.getColor();
        float r = c.r, g = c.g, b = c.b, a = c.a;
        SetColor(color);
        Arc((x1 + x2) / 2f, (y1 + y2) / 2f, Math.abs(x2 - x1) / 2f, Math.abs(y2 - y1) / 2f, startAngle, endAngle);
        batch.setColor(r, g, b, a);
    }

    private void SetColor(int color) {
        // Alpha comes from the top byte of 0xAARRGGBB, red, green and blue from the lower three
        // bytes, each scaled to 0..1.
        batch.setColor(((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f,
                ((color >>> 24) & 0xff) / 255f);
    }

    /** Segments of at most 10 degrees along the ellipse arc. */
    private void Arc(float cx, float cy, float rx, float ry, int startAngle, int endAngle) {
        // The number of segments is the span divided by 10 and rounded up, at least 1: 90 degrees
        // gives 9 and 360 gives 36.
        int steps = Math.max(1, (endAngle - startAngle + 9) / 10);
        float px = cx + rx * (float) Math.cos(Math.toRadians(startAngle));
        float py = cy + ry * (float) Math.sin(Math.toRadians(startAngle));
        for (int i = 1; i <= steps; i++) {
            // Each point is computed from startAngle, not added step by step, so the last point
            // lands exactly on endAngle.
            double t = Math.toRadians(startAngle + (endAngle - startAngle) * i / (double) steps);
            float qx = cx + rx * (float) Math.cos(t);
            float qy = cy + ry * (float) Math.sin(t);
            Line(px, py, qx, qy);
            px = qx;
            py = qy;
        }
    }

    /** A one-unit wide quad from (x1, y1) to (x2, y2) in the batch's colour. */
    private void Line(float x1, float y1, float x2, float y2) {
        float length = (float) Math.hypot(x2 - x1, y2 - y1);
        float angle = (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
        // The origin 0, 0.5 turns the quad about the start point, and y1 - 0.5 centres the
        // one-unit thickness on the line.
        batch.draw(White(), x1, y1 - 0.5f, 0, 0.5f, length, 1, 1, 1, angle);
    }

    private TextureRegion White() {
        // Made once. The pixmap is freed after the Texture has taken its pixel.
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(1, 1, 1, 1);
            pixmap.fill();
            white = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
        }
        return white;
    }
}
