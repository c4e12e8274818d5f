/*
 * Draws a shape layer of a frame through the graphics context. DrawPatch combines the sprite's
 * transform with the layer's own through SPX3's table and copies the vertex pairs out of params.
 * It then applies that transform, the sprite's scale, its rotation about the origin and finally
 * the offset x,y. Last, it picks a context draw call from the shape code. Translating last makes
 * scaling and rotation act around the drawing position.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpxShapePatch implements SpxPatchInterface {
    
    byte mode;
    byte shape;
    byte transform;
    int color;
    short vertexCount;
    /**
     * Begins with vertexCount x,y pairs; round rectangles and arcs also read the values at indices
     * 4 and 5, right after their two vertices.
     */
    short[] params;
    
    @Override
    public void DrawPatch(SpriteX spx, SpxSprite sprite, SpxGraphicsInterface context, Sprite[] images, float x, float y, float parentAlpha) {
        int tt, sf;
        int[] vertexs;
        int i;
        
        tt = SPX3.SPX_TRANSFORM_TABLE[sprite.transform][transform];
        
        //顶点坐标/旋转/缩放/平移
        vertexs = new int[vertexCount * 2];
        for (i = 0; i < vertexs.length; i++) {
            vertexs[i] = params[i];
        }
        SPX3.TransformVertex(vertexs, 0, vertexs.length, tt);
        SPX3.ScaleVertex(vertexs, 0, vertexs.length, sprite.scaleX, sprite.scaleY);
        SPX3.RotateVertex(vertexs, 0, vertexs.length, 0, 0, sprite.angle);
        SPX3.TranslateVertex(vertexs, 0, vertexs.length, x, y);
        
        //绘制形状
        switch (shape) {
            case 1://点
                context.DrawPoint(vertexs[0], vertexs[1],
                        color, mode);
                break;
            case 2://线
                context.DrawLine(vertexs[0], vertexs[1],
                        vertexs[2], vertexs[3],
                        color, mode);
                break;
            case 3://矩形
                context.DrawRect(vertexs[0], vertexs[1],
                        vertexs[2], vertexs[3],
                        color, mode);
                break;
            case 4://三角形
                context.DrawTriangle(vertexs[0], vertexs[1],
                        vertexs[2], vertexs[3],
                        vertexs[4], vertexs[5],
                        color, mode);
                break;
            case 5://多边形
                context.DrawPolygon(vertexs, 0, vertexs.length,
                        color, mode);
                break;
            case 6://椭圆
                context.DrawEllipse(vertexs[0], vertexs[1],
                        vertexs[2], vertexs[3],
                        color, mode);
                break;
            case 8://圆角矩形
                // When the combined transform has the 4 bit set, the two corner values are passed
                // in swapped order.
                if ((tt & 4) != 0) {
                    context.DrawRoundRect(vertexs[0], vertexs[1],
                            vertexs[2], vertexs[3],
                            params[5], params[4],
                            color, mode);
                } else {
                    context.DrawRoundRect(vertexs[0], vertexs[1],
                            vertexs[2], vertexs[3],
                            params[4], params[5],
                            color, mode);
                }
                break;
            case 9:
                // The start angle is computed before tt is reused to hold the end angle, because
                // both conversions need the original combined transform.
                sf = SPX3.TransformAngle(params[4], tt);
                tt = SPX3.TransformAngle(params[5], tt);
                context.DrawArc(vertexs[0], vertexs[1],
                        vertexs[2], vertexs[3],
                        sf, tt,
                        color, mode);
                break;
            // Handled exactly like code 9.
            case 10:
                sf = SPX3.TransformAngle(params[4], tt);
                tt = SPX3.TransformAngle(params[5], tt);
                context.DrawArc(vertexs[0], vertexs[1],
                        vertexs[2], vertexs[3],
                        sf, tt,
                        color, mode);
                break;
            // Code 7 and any other unlisted value draw nothing.
            default:
                break;
        }
    }
    
}
