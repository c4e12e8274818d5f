package game.raiden.spx;

/** One animation frame: its patches (drawn in order), bounding box and collide boxes. */
public class SpxFrame {
    int flagBits;
    SpxRect rect;
    SpxPatchInterface[] patches;
    SpxRect[] collides;
}
