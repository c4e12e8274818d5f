package game.raiden.spx;

/**
 * How one image is cut into tiles: mode 1 is a grid (tileWidth x tileHeight, tileColumns x
 * tileRows), mode 2 a list of tile rectangles in image pixels (origin top-left).
 */
public class SpxTileSet {
    int mode;
    int imageID;
    /** Position of imageID in the image table, set by SpriteX after reading. */
    int imageIndex;
    int tileWidth;
    int tileHeight;
    int tileColumns;
    int tileRows;
    int tileCount;
    /** Mode 2 only; null for a grid. */
    SpxRect[] tiles;
}
