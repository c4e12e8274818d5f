package game.raiden.spx;

/**
 * Rectangle from (x1, y1) to (x2, y2) in whole units; x2 and y2 are the far edges, so the width is
 * x2 - x1. After a transform the corners may be swapped until Normalize is called.
 */
public class SpxRect {
    int x1;
    int y1;
    int x2;
    int y2;

    public SpxRect() {
    }

    public SpxRect(SpxRect rect) {
        SetRect(rect.x1, rect.y1, rect.x2, rect.y2);
    }

    public void SetRect(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /** Moves by x, y rounded to whole units. */
    public void Translate(float x, float y) {
        int dx = Math.round(x);
        int dy = Math.round(y);
        x1 += dx;
        y1 += dy;
        x2 += dx;
        y2 += dy;
    }

    /** Applies one of the eight transforms (see SPX3) to both corners, about 0,0. */
    public void Transform(int transform) {
        int[] vertexs = {x1, y1, x2, y2};
        SPX3.TransformVertex(vertexs, 0, 4, transform);
        SetRect(vertexs[0], vertexs[1], vertexs[2], vertexs[3]);
    }

    /** Scales about 0,0; 10000 is 1x. */
    public void Scale(int scaleX, int scaleY) {
        int[] vertexs = {x1, y1, x2, y2};
        SPX3.ScaleVertex(vertexs, 0, 4, scaleX, scaleY);
        SetRect(vertexs[0], vertexs[1], vertexs[2], vertexs[3]);
    }

    /** Orders the corners so that x1 <= x2 and y1 <= y2. */
    public void Normalize() {
        SetRect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
    }

    public int GetX1() {
        return x1;
    }

    public int GetY1() {
        return y1;
    }

    public int GetX2() {
        return x2;
    }

    public int GetY2() {
        return y2;
    }

    public int GetWidth() {
        return x2 - x1;
    }

    public int GetHeight() {
        return y2 - y1;
    }

    /** True when the two rectangles overlap; touching edges do not count. Corner order does not matter. */
    public boolean IntersectTest(SpxRect rect) {
        return IntersectTest(rect.x1, rect.y1, rect.x2, rect.y2);
    }

    public boolean IntersectTest(int x1, int y1, int x2, int y2) {
        return Math.max(Math.min(this.x1, this.x2), Math.min(x1, x2)) < Math.min(Math.max(this.x1, this.x2), Math.max(x1, x2))
                && Math.max(Math.min(this.y1, this.y2), Math.min(y1, y2)) < Math.min(Math.max(this.y1, this.y2), Math.max(y1, y2));
    }
}
