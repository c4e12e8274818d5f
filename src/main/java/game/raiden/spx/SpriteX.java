/*
 * Loads a sprite-animation file from a byte stream into lookup tables, then serves images and
 * actions from them and draws frames. LoadSpriteX reads the sections strictly in stream order
 * through the static Read* helpers: image IDs, optional image sizes, action IDs, tile sets, frames
 * and actions. It then links each tile set to an image slot by ID. Every image slot starts empty,
 * and callers fill them with SetImageFromID or SetImageFromIndex. DrawFrame follows an action's
 * frame sequence to a frame and hands each of its patches an image array to draw with.
 */
package game.raiden.spx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.InputStream;

public class SpriteX {
    
    /**
     * Gates only the console warnings in LoadSpriteX and SetImageFromIndex; loading and storing
     * behave the same when it is false.
     */
    static boolean debug = true;
    
    short[] imageIDTable;//图片ID表
    /**
     * Holds two entries per image, width at index*2 and height at index*2+1; it is null for
     * version 11 files, which turns off every size check.
     */
    short[] imageSizeTable;//图片大小表
    short[] actionIDTable;//动作ID表
    SpxTileSet[] tileSets;//图片分割信息表
    SpxFrame[] frames;//帧信息表
    /**
     * Looked up by the position found in actionIDTable, so the two are used as parallel tables.
     */
    SpxAction[] actions;//动作信息表
    /**
     * Parallel to imageIDTable by index; every slot is null after loading until a caller sets it.
     */
    Sprite[] images;//图片
    
    SpriteX() {
        
    }
    
    /**
     * Returns null rather than throwing for every rejected input: a null stream, a wrong tag or
     * version, an unresolved tile-set image, or any exception raised while reading, which is
     * printed first. The stream has no section offsets, so each read depends on every earlier one
     * having consumed exactly its bytes.
     */
    public static SpriteX LoadSpriteX(InputStream is) {
        SpriteX spx;
        int i;
        
        if (is == null) {
            return null;
        }
        
        try {
            //"SPX3"
            int id = SPX3.ReadInt(is);
            // The first four bytes must equal the expected tag; anything else is not this format.
            if (id != 0x53505833) return null;
            //版本
            int version = SPX3.ReadUByte(is);
            // Only versions 11 and 12 are accepted, and in this loader 12 differs only by the
            // image size table that follows.
            if (version < 11 || version > 12) return null;
            //图片ID表
            int imageCount = SPX3.ReadUShort(is);
            short[] imageIDTable = new short[imageCount];
            SPX3.ReadShortArray(is, imageIDTable, 0, imageCount);
            //图片大小表
            short[] imageSizeTable = null;
            if (version == 12) {
                // Holds a width and a height per image, hence twice the image count; for 3 images
                // this reads 6 shorts.
                imageSizeTable = new short[imageCount * 2];
                SPX3.ReadShortArray(is, imageSizeTable, 0, imageCount * 2);
            }
            //动作ID表
            int actionCount = SPX3.ReadUShort(is);
            short[] actionIDTable = new short[actionCount];
            SPX3.ReadShortArray(is, actionIDTable, 0, actionCount);
            //图片分割信息表
            int tileSetCount = SPX3.ReadUShort(is);
            SpxTileSet[] tileSets = new SpxTileSet[tileSetCount];
            // ReadTileSets reports bad data by throwing, and the catch below turns that into null.
            if (!ReadTileSets(is, tileSets)) return null;
            //查找图片分割信息表的图片索引
            for (i = 0; i < tileSetCount; i++) {
                tileSets[i].imageIndex = -1;
                for (int j = 0; j < imageCount; j++) {
                    if (tileSets[i].imageID == imageIDTable[j]) {
                        tileSets[i].imageIndex = j;
                        break;
                    }
                }
                if (tileSets[i].imageIndex == -1) {
                    return null;
                }
            }
            //帧信息表
            int frameCount = SPX3.ReadUShort(is);
            SpxFrame[] frames = new SpxFrame[frameCount];
            if (!ReadFrames(is, frames)) return null;
            //动作信息表
            int actCount = SPX3.ReadUShort(is);
            SpxAction[] actions = new SpxAction[actCount];
            if (!ReadActions(is, actions)) return null;
            spx = new SpriteX();
            spx.imageIDTable = imageIDTable;
            spx.imageSizeTable = imageSizeTable;
            spx.actionIDTable = actionIDTable;
            spx.tileSets = tileSets;
            spx.frames = frames;
            spx.actions = actions;
            spx.images = new Sprite[imageCount];
            //检查分割信息
            if (debug && imageSizeTable != null) {
                for (i = 0; i < tileSets.length; i++) {
                    SpxTileSet tileSet = tileSets[i];
                    //网格模式没有分割矩形
                    if (tileSet.tiles == null) continue;
                    int imageIndex = spx.GetImageIndex(tileSet.imageID);
                    // Masking reads the stored short as unsigned, so a stored -25536 gives a width
                    // of 40000.
                    int width = imageSizeTable[imageIndex * 2] & 0xffff;
                    int height = imageSizeTable[imageIndex * 2 + 1] & 0xffff;
                    int tileCount = tileSet.tiles.length;
                    for (int j = 0; j < tileCount; j++) {
                        SpxRect tileRect = tileSet.tiles[j];
                        // Coordinates equal to the width or height pass; only values below zero or
                        // beyond the image edge are reported.
                        if (tileRect.GetX1() < 0 || tileRect.GetY1() < 0 ||
                                tileRect.GetX2() < 0 || tileRect.GetY2() < 0 ||
                                tileRect.GetX1() > width || tileRect.GetY1() > height ||
                                tileRect.GetX2() > width || tileRect.GetY2() > height) {
                            System.out.println("---------------------------------------------");
                            System.out.println("SpriteX warning: Tile size is invalid");
                            System.out.println("Tile Set: " + i);
                            System.out.println("Tile: " + j);
                            System.out.println("Tile Set Image ID: " + tileSet.imageID);
                            System.out.println("Image width: " + width);
                            System.out.println("Image height: " + height);
                            System.out.println("Tile X1: " + tileRect.GetX1());
                            System.out.println("Tile Y1: " + tileRect.GetY1());
                            System.out.println("Tile X2: " + tileRect.GetX2());
                            System.out.println("Tile Y2: " + tileRect.GetY2());
                            System.out.println("Tile Width: " + tileRect.GetWidth());
                            System.out.println("Tile Height: " + tileRect.GetHeight());
                        }
                    }
                }
            }
            return spx;
        }
        
        catch(Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Opens the name as an internal libGDX file and parses it with the stream overload. It then
     * closes the stream whether parsing returned an object or null; a null name yields null.
     */
    public static SpriteX LoadSpriteX(String fileName) {
        SpriteX spx = null;
        if (fileName != null) {
            FileHandle handle;
            InputStream is;
            handle = Gdx.files.internal(fileName);
            is = handle.read();
            if (is != null) {
                spx = SpriteX.LoadSpriteX(is);
                SPX3.CloseInputStream(is);
            }
        }
        return spx;
    }
    
    /**
     * Rounds every frame delay of mode-1 actions up to the next multiple of minDelay, in place.
     * With minDelay 20, a delay of 45 becomes (45+19)/20*20 = 60, while 40 and 0 stay as they are.
     * minDelay is used as a divisor, so zero must not be passed.
     */
    public void NormalizeDelayTime(int minDelay) {
        for (int i = 0; i < actions.length; i++) {
            SpxAction action = actions[i];
            //只有带帧延时的动作
            if (action.mode == 1) {
                int[] frameDelays = action.frameDelays;
                for (int j = 0; j < frameDelays.length; j++) {
                    frameDelays[j] = (frameDelays[j] + minDelay - 1) / minDelay * minDelay;
                }
            }
        }
    }
    
    public int GetImageCount() {
        return imageIDTable.length;
    }
    
    /**
     * Out-of-range indices give -1; a valid ID is sign-extended from its stored short.
     */
    public int GetImageID(int imageIndex) {
        if (imageIndex >= 0 && imageIndex < imageIDTable.length) {
            return imageIDTable[imageIndex];
        } else {
            return -1;
        }
    }
    
    /**
     * Linear search that returns the first matching position, so a duplicated ID hides its later
     * copies; it returns -1 when no image has the ID.
     */
    public int GetImageIndex(int imageID) {
        int imageIndex;
        for (imageIndex = 0; imageIndex < imageIDTable.length; imageIndex++) {
            if (imageIDTable[imageIndex] == imageID) {
                return imageIndex;
            }
        }
        return -1;
    }
    
    /**
     * Returns null both when the ID is unknown and when the slot was previously empty.
     */
    public Sprite SetImageFromID(int imageID, Sprite newImage) {
        int imageIndex = GetImageIndex(imageID);
        if (imageIndex == -1) {
            return null;
        } else {
            return SetImageFromIndex(imageIndex, newImage);
        }
    }
    
    /**
     * Stores newImage and returns whatever was in the slot before, so the caller can dispose of or
     * reuse the replaced sprite. A null newImage clears the slot and skips the size check. The
     * check compares against the file's recorded size and only prints a warning.
     */
    public Sprite SetImageFromIndex(int imageIndex, Sprite newImage) {
        Sprite oldImage;
        if (imageIndex >= 0 && imageIndex < imageIDTable.length) {
            if (imageSizeTable != null && newImage != null) {
                int width = imageSizeTable[imageIndex * 2] & 0xffff;
                int height = imageSizeTable[imageIndex * 2 + 1] & 0xffff;
                if (debug && (newImage.getWidth() != width || newImage.getHeight() != height)) {
                    System.out.println("---------------------------------------------");
                    System.out.println("SpriteX warning: Image size not match");
                    System.out.println("Image index: " + imageIndex);
                    System.out.println("Image ID: " + imageIDTable[imageIndex]);
                    System.out.println("Image width: " + width);
                    System.out.println("Image height: " + height);
                    System.out.println("Set image width: " + newImage.getWidth());
                    System.out.println("Set image height: " + newImage.getHeight());
                }
            }
            oldImage = images[imageIndex];
            images[imageIndex] = newImage;
            return oldImage;
        } else {
            return null;
        }
    }
    
    public Sprite GetImageFromID(int imageID) {
        int imageIndex = GetImageIndex(imageID);
        if (imageIndex == -1) {
            return null;
        } else {
            return images[imageIndex];
        }
    }
    
    public Sprite GetImageFromIndex(int imageIndex) {
        if (imageIndex >= 0 && imageIndex < images.length) {
            return images[imageIndex];
        } else {
            return null;
        }
    }
    
    public int GetActionCount() {
        return actionIDTable.length;
    }
    
    public int GetActionID(int actionIndex) {
        if (actionIndex >= 0 && actionIndex < actionIDTable.length) {
            return actionIDTable[actionIndex];
        } else {
            return -1;
        }
    }
    
    /**
     * Same first-match linear search as GetImageIndex, run over the action IDs.
     */
    public int GetActionIndex(int actionID) {
        int actionIndex;
        for (actionIndex = 0; actionIndex < actionIDTable.length; actionIndex++) {
            if (actionIDTable[actionIndex] == actionID) {
                return actionIndex;
            }
        }
        return -1;
    }
    
    public SpxAction GetActionFromID(int actionID) {
        int actionIndex = GetActionIndex(actionID);
        if (actionIndex == -1) {
            return null;
        } else {
            return actions[actionIndex];
        }
    }
    
    public SpxAction GetActionFromIndex(int actionIndex) {
        // Validity is judged by the length of the action ID table, the same table GetActionFromID
        // searches.
        if (actionIndex >= 0 && actionIndex < actionIDTable.length) {
            return actions[actionIndex];
        } else {
            return null;
        }
    }
    
    /**
     * Draws one step of an action: the sequence entry names a frame, and that frame's patches are
     * drawn in stored order at x,y, with null slots skipped. Indices are not checked, so
     * actionIndex and sequenceIndex must be in range. The images argument is used instead of the
     * field, which lets a caller draw with its own set.
     */
    void DrawFrame(SpxSprite sprite, SpxGraphicsInterface context, Sprite[] images, float x, float y, int actionIndex, int sequenceIndex, float parentAlpha) {
        SpxAction action = actions[actionIndex];
        int frameIndex = action.frameSequences[sequenceIndex];
        SpxFrame frame = frames[frameIndex];
        SpxPatchInterface[] patches = frame.patches;
        for (int i = 0; i < patches.length; i++) {
            if (patches[i] != null) {
                patches[i].DrawPatch(this, sprite, context, images, x, y, parentAlpha);
            }
        }
    }
    
    /**
     * Fills every slot or throws; it never returns false.
     */
    static boolean ReadTileSets(InputStream is, SpxTileSet[] tileSets) throws Exception {
        for (int tileSetIndex = 0; tileSetIndex < tileSets.length; tileSetIndex++) {
            SpxTileSet tileSet = new SpxTileSet();
            tileSet.mode = SPX3.ReadUByte(is);
            tileSet.imageID = SPX3.ReadUShort(is);
            // Grid mode stores only the cell geometry, so tiles stays null and the count is
            // columns times rows; for example, 4 columns by 3 rows gives 12 tiles.
            if (tileSet.mode == 1) {
                //网格分割
                tileSet.tileWidth = SPX3.ReadUShort(is);
                tileSet.tileHeight = SPX3.ReadUShort(is);
                tileSet.tileColumns = SPX3.ReadUShort(is);
                tileSet.tileRows = SPX3.ReadUShort(is);
                tileSet.tileCount = tileSet.tileColumns * tileSet.tileRows;
            } else if (tileSet.mode == 2) {
                //矩形列表分割
                int tileCount = SPX3.ReadUShort(is);
                SpxRect[] tiles = new SpxRect[tileCount];
                for (int tileIndex = 0; tileIndex < tileCount; tileIndex++) {
                    tiles[tileIndex] = SPX3.ReadRect(is);
                }
                tileSet.tiles = tiles;
                tileSet.tileCount = tileCount;
            } else {
                // Any other mode aborts the load, since the length of the rest of the record is
                // unknown.
                throw new Exception("Invalid tileset mode");
            }
            tileSets[tileSetIndex] = tileSet;
        }
        return true;
    }
    
    /**
     * Each frame record is a flag int, a bounding rect, a counted list of typed patches and a
     * counted list of collision rects. The patch type byte decides how many bytes follow, so an
     * unknown type throws.
     */
    static boolean ReadFrames(InputStream is, SpxFrame[] frames) throws Exception {
        for (int frameIndex = 0; frameIndex < frames.length; frameIndex++) {
            SpxFrame frame = new SpxFrame();
            frame.flagBits = SPX3.ReadInt(is);
            frame.rect = SPX3.ReadRect(is);
            //读取层
            int patchCount = SPX3.ReadUShort(is);
            SpxPatchInterface[] patches = new SpxPatchInterface[patchCount];
            for (int patchIndex = 0; patchIndex < patchCount; patchIndex++) {
                int type = SPX3.ReadUByte(is);
                switch (type) {
                    case 1://图块层
                        SpxTilePatch tilePatch = new SpxTilePatch();
                        tilePatch.tileSetIndex = SPX3.ReadShort(is);
                        tilePatch.tileIndex = SPX3.ReadShort(is);
                        tilePatch.transform = SPX3.ReadByte(is);
                        tilePatch.x = SPX3.ReadShort(is);
                        tilePatch.y = SPX3.ReadShort(is);
                        patches[patchIndex] = tilePatch;
                        break;
                    case 2://形状层
                        SpxShapePatch shapePatch = new SpxShapePatch();
                        shapePatch.mode = SPX3.ReadByte(is);
                        shapePatch.shape = SPX3.ReadByte(is);
                        shapePatch.transform = SPX3.ReadByte(is);
                        shapePatch.color = SPX3.ReadInt(is);
                        shapePatch.vertexCount = SPX3.ReadShort(is);
                        // The parameter count is stored separately from vertexCount, and it alone
                        // sizes the params array.
                        int paramCount = SPX3.ReadUShort(is);
                        shapePatch.params = new short[paramCount];
                        SPX3.ReadShortArray(is, shapePatch.params, 0, paramCount);
                        patches[patchIndex] = shapePatch;
                        break;
                    default:
                        throw new Exception("Invalid patch type");
                }
            }
            //读取碰撞盒
            int collideCount = SPX3.ReadUShort(is);
            SpxRect[] collides = new SpxRect[collideCount];
            for (int collideIndex = 0; collideIndex < collideCount; collideIndex++) {
                collides[collideIndex] = SPX3.ReadRect(is);
            }
            frame.patches = patches;
            frame.collides = collides;
            frames[frameIndex] = frame;
        }
        return true;
    }
    
    /**
     * Each action's mode byte is masked to 0..255 before comparison. Mode 1 stores all frame
     * indices followed by all delays. Mode 2 stores only the frame indices and leaves frameDelays
     * null.
     */
    static boolean ReadActions(InputStream is, SpxAction[] actions) throws Exception {
        for (int actionIndex = 0; actionIndex < actions.length; actionIndex++) {
            SpxAction action = new SpxAction();
            action.mode = SPX3.ReadByte(is);
            action.collide = SPX3.ReadRect(is);
            int mode = action.mode & 0xff;
            if (mode == 1) {
                //帧序列带延时
                int frameSequenceCount = SPX3.ReadUShort(is);
                short[] frameSequences = new short[frameSequenceCount];
                int[] frameDelays = new int[frameSequenceCount];
                SPX3.ReadShortArray(is, frameSequences, 0, frameSequenceCount);
                SPX3.ReadIntArray(is, frameDelays, 0, frameSequenceCount);
                action.frameSequences = frameSequences;
                action.frameDelays = frameDelays;
            } else if (mode == 2) {
                //仅帧序列
                int frameSequenceCount = SPX3.ReadUShort(is);
                short[] frameSequences = new short[frameSequenceCount];
                SPX3.ReadShortArray(is, frameSequences, 0, frameSequenceCount);
                action.frameSequences = frameSequences;
            } else {
                // Any other mode aborts the load.
                throw new Exception("Invalid action delay mode");
            }
            actions[actionIndex] = action;
        }
        return true;
    }
    
}
