package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

/** A part of a frame that can draw itself at a sprite's position. */
public interface SpxPatchInterface {
    void DrawPatch(SpriteX spx, SpxSprite sprite, SpxGraphicsInterface context, Sprite[] images, float x, float y, float parentAlpha);
}
