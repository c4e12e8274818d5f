package game.raiden.spx;

/**
 * Receives a sprite's events. The event code is its mask bit (see SpxSprite.eventMask); context is
 * the graphics for the draw events and null otherwise.
 */
public interface SpxSpriteListener {
    void SpriteEvent(SpxSprite sprite, SpxGraphicsInterface context, int event);
}
