/*
 * One tile placed inside a frame: its offset in frame coordinates, its tile and tile-set indices,
 * and its own transform code. DrawPatch takes the texture from the sprite's replacement images
 * first and otherwise from the SpriteX images, and combines the sprite's transform with the patch
 * transform through SPX_TRANSFORM_TABLE. With no scale and no rotation it draws through
 * DrawRegion; otherwise it draws through DrawRegion2 with a scaled size and the sprite's angle.
 * When no texture exists, it draws an outline in colour 0xFFFF0000 instead.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

//帧中的图块切片数据
public class SpxTilePatch implements SpxPatchInterface {
    short x;
    short y;
    short tileIndex;
    short tileSetIndex;
    byte transform;


    public void DrawPatch(SpriteX spx, SpxSprite sprite, SpxGraphicsInterface g,
                          Sprite[] images, float x, float y,float alpha) {
        SpxTileSet tileSet = spx.tileSets[tileSetIndex];
        SpxRect tileRect = tileSet.tiles[tileIndex];
        // A non-null replacement image at the tile set's image index wins over the image loaded
        // with the resource.
        Sprite texture = ((images != null) && (images[tileSet.imageIndex] != null)) ? images[tileSet.imageIndex]
                                                                                        : spx.images[tileSet.imageIndex];
        // The combined code is used for the source region and the transformed cases; in the fast
        // path the destination box follows the sprite transform alone.
        int retransform = SPX3.SPX_TRANSFORM_TABLE[sprite.transform][transform];

        // The fast path needs both scales at exactly 10000 and an angle of 0 or 360.
        if ((sprite.GetScaleX() == 10000) && (sprite.GetScaleY() == 10000)
            && ((sprite.GetAngle() == 0) || (sprite.GetAngle() == 360))) {
            SpxRect dstRect = new SpxRect();
            dstRect.SetRect(this.x,this.y,this.x + tileRect.GetWidth(),this.y + tileRect.GetHeight());
            // The destination box follows only the sprite's transform. The patch transform affects
            // the source region through retransform.
            dstRect.Transform(sprite.transform);
            dstRect.Translate(x, y);
            if (texture == null) {
                g.DrawRect(dstRect.x1, dstRect.y1, dstRect.x2, dstRect.y2,
                           0xFFFF0000, 2);
            } else {
                dstRect.Normalize();
                g.DrawRegion(texture, tileRect.x1, tileRect.y1,
                                       tileRect.GetWidth(),
                                       tileRect.GetHeight(), retransform,
                                       dstRect.x1,
                                       dstRect.y1,
                                       20, alpha);
            }
        } else {
            if (texture == null) {

                int imgw = tileRect.GetWidth();
                int imgh = tileRect.GetHeight();
                // Corners are stored as x,y pairs in the order (0,0), (0,h), (w,h), (w,0); then
                // they are offset by the patch position, transformed, scaled, rotated about the
                // origin and moved to the draw position.
                int[] vertexBuf = new int[8];                     //四个顶点(x,y) 左上为(0,0)
                vertexBuf[3] = imgh;                  //左下
                vertexBuf[4] = imgw;                  //右下
                vertexBuf[5] = imgh;                  //右下
                vertexBuf[6] = imgw;                  //右上
                SPX3.TranslateVertex(vertexBuf, 0, 8, this.x, this.y);
                SPX3.TransformVertex(vertexBuf, 0, 8, retransform);
                SPX3.ScaleVertex(vertexBuf, 0, 8, sprite.scaleX,
                        sprite.scaleY);
                SPX3.RotateVertex(vertexBuf, 0, 8, 0, 0, sprite.angle);
                SPX3.TranslateVertex(vertexBuf, 0, 8, x, y);
                g.DrawPolygon(vertexBuf, 0, 8, 0xFFFF0000,
                                   2);
            } else
            {
                // 按照紧缩的包围盒定义缩放
                SpxRect dstRect = new SpxRect();
                // Unlike the fast path, this box is transformed with the combined code, and the
                // scale is then applied to its size.
                dstRect.SetRect(this.x,this.y,this.x + tileRect.GetWidth(),this.y + tileRect.GetHeight());
                dstRect.Transform(retransform);
                // 先按照{scaleX,scaleY}定义的形状缩放
                dstRect.Scale(sprite.scaleX, sprite.scaleY);
                dstRect.Translate(x, y);
                dstRect.Normalize();

                // DrawRegion2 receives the scaled destination width, height and the sprite's
                // angle, so scaling shows up as the drawn size instead of being applied to the
                // vertices.
                g.DrawRegion2(						texture, tileRect.x1, tileRect.y1,
                                                     tileRect.GetWidth(),
                                                     tileRect.GetHeight(),
                                                     retransform,dstRect.x1,
									dstRect.y1,
									dstRect.GetWidth(),
									dstRect.GetHeight(),sprite.angle,
                                                     20);
            }
        }
    }
}
