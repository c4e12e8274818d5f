/*
 * Plays one animation from a SpriteX resource as a scene2d actor. The constructor loads the
 * .sprite data and its atlas images, and the fields select the current action and the position in
 * that action's frame sequence. Update steps the sequence on elapsed time, steered by the
 * playParam bits and playCount, and Draw passes indices, position, transform and any replacement
 * images to SpriteX.DrawFrame. The listener gets event codes 1, 2, 4, 8, 16, 32, 64, 128 and 256,
 * each sent only when the same bit is set in eventMask. Update does nothing until Play has been
 * called, and SetPlayCount only takes effect while not playing.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.GameData;

//sprite实例类
public class SpxSprite extends Actor implements Cloneable  {
    //~ Fields =========================================================================================================
    SpxSpriteListener listener;                               //监听器
    /**
     * Bit mask tested against each event code before the listener is called; SetListener(listener)
     * stores -1, so every bit is set and every event is delivered.
     */
    int eventMask;                                        //事件掩码

    SpriteX spx;                                          //spriteX实例
    /**
     * Replacement images indexed like spx.imageIDTable, allocated on the first SetImageFromIndex
     * call; a null array or a null entry makes SpxTilePatch fall back to spx.images.
     */
    Sprite images[];                                //外来图像

     /**
      * Row index into the SPX3 rotate and transform tables, combined at draw time with each
      * patch's own transform.
      */
     int transform;                                        //变形
    /**
     * Fixed-point scale where 10000 means 1:1; SpxTilePatch takes its simpler drawing path only
     * when both scales are exactly 10000.
     */
    int scaleX;                                           //横向缩放 默认为10000
    int scaleY;                                           //纵向缩放 默认为10000

    boolean visible;                                       //可见状态

    boolean playing;                                       //动画播放状态
    boolean isPause;                                       //暂停标识
    /**
     * Time already spent on the current frame when pausing, so resuming keeps the rest of the
     * delay: paused 30 ms into a 50 ms delay, the next frame comes 20 ms after resuming, however
     * long the pause lasted.
     */
    int pauseTimeOffset;                                  //暂停时间偏量 用于解决暂停状态时间跳变问题

    /**
     * Decremented each time the sequence returns to startSequenceIndex, and playback stops when it
     * reaches 0; a negative value never reaches 0, so it loops forever.
     */
    int playCount;                                        //播放次数 负数-无限循环 默认为-1
    /**
     * Bits read by Update: 1 steps forward, 2 steps backward, 8 jumps back to the start index
     * after stopping, 4 jumps to the last frame after stopping, and 16 hides the sprite after
     * stopping.
     */
    int playParam;                                        //播放参数
    int lastUpdateTime;                                   //上次更新动画的时间
    int sequenceIndex;                                    //帧索引
    int startSequenceIndex;                                //开始播放索引 默认为0

    int actionIndex;                                      //动作索引 默认为0
    int delay;

    int angle;

    /**
     * Graphics adapter created on the first draw call.
     */
    private AndroidGdxGraphics context;
    //~ Constructors ===================================================================================================

    public Object clone() {
        // Object.clone makes a shallow copy, so the copy shares spx, the images array and the
        // listener with this sprite; since the class is Cloneable, the catch branch is not
        // expected to run, and if it did, null would be returned.
        SpxSprite o = null;
        try  {
            o = (SpxSprite)super.clone();
        } catch (CloneNotSupportedException e)  {
            System.out.println(e.toString());
        }
        return o;
    }
    /**
     * 构造函数 默认构造
     */
    public SpxSprite(String filepath, TextureAtlas textureAtlas, String spxName) {
        System.out.println("FileName:" + spxName);
        // The resource path is the concatenation filepath + spxName + ".sprite", so filepath must
        // end with its separator.
        SpriteX sprite = SpriteX.LoadSpriteX(filepath + spxName + ".sprite");
        SPX3.LoadSpriteXImage(sprite, textureAtlas, spxName);
        scaleY = 10000;
        scaleX = 10000;
        // This call takes effect here because playing is still false.
        SetPlayCount(-1);
        visible = true;
        spx = sprite;
        SetDelay(50);
    }

    //~ Methods ========================================================================================================

    //直接资源引用操作
    /**
     * 设置ID对应的图像资源
     *
     * @param imageID  图像ID
     * @param texture 图像绘图描述对象
     *
     * @return 原Sprite对象 如果图像存在 否则为null
     */
    public  Sprite SetImageFromID(int imageID, Sprite texture) {
        int index = spx.GetImageIndex(imageID);

        // GetImageIndex reports an unknown ID as -1, and that case returns null without touching
        // the array.
        return (index == -1) ? null : SetImageFromIndex(index, texture);
    }

    /**
     * 设置索引对应的图像资源
     *
     * @param imageIndex   图像索引
     * @param t 图像绘图描述对象
     *
     * @return 原Sprite对象 如果图像存在 否则为null
     */
    public  Sprite SetImageFromIndex(int imageIndex, Sprite t) {
        Sprite retval;

        if ((imageIndex < 0) || (imageIndex >= spx.imageIDTable.length)) {
            retval = null;
        } else {
            // The array is allocated once, at the resource's image count, the first time any image
            // is replaced.
            if (images == null) {
                images = new  Sprite[spx.imageIDTable.length];
            }

            // The previous entry is returned so the caller can restore it later; it is null if
            // nothing was set at that index.
            retval = images[imageIndex];
            images[imageIndex] = t;
        }

        return retval;
    }

    /**
     * 返回IID对应的图像资源
     *
     * @param imageID 游戏图像ID
     *
     * @return Sprite对应的图像资源 如果图像存在 否则为null
     */
    public  Sprite GetImageFromID(int imageID) {
        int index = spx.GetImageIndex(imageID);

        // No bounds check is done here; the index comes from GetImageIndex, which yields -1 or a
        // valid table position.
        return (index == -1 || images == null) ? null : images[index];
    }

    /**
     * 返回指定索引的图像资源
     *
     * @param imageIndex 游戏图像索引
     *
     * @return Sprite对应的图像资源 如果图像存在 否则为null
     */
    public  Sprite GetImageFromIndex(int imageIndex) {
        return ((images == null) || (imageIndex < 0) || (imageIndex >= images.length)) ? null
               : images[imageIndex];
    }

    /**
     * 返回SpxSprite相关的SpriteX实例
     *
     * @return 该SpxSprite实例相关的SpriteX实例
     */
    public SpriteX GetSpriteX() {
        return spx;
    }

    //参数设置
    /**
     * 设置事件监听器
     *
     * @param listener 新的事件监听器
     */
    public void SetListener(SpxSpriteListener listener) {
        SetListener(listener, -1);
    }

    /**
     * 设置事件监听器
     *
     * @param listener  新的事件监听器
     * @param eventMask 事件掩码定义监听器所监听的事件
     *
     */
    public void SetListener(SpxSpriteListener listener, int eventMask) {
        this.listener = listener;
        this.eventMask = eventMask;
    }

    public int GetFlagBits() {
        // The sequence position is first mapped to a frame number, so the flags belong to the
        // frame currently shown.
        return spx.frames[GetSequenceFrameIndex()].flagBits;
    }
    /**
     * 设置当前动作ID
     *
     * @param actionID 游戏动作ID
     *
     *
     */
    public void SetActionFromID(int actionID) {
        // An unknown ID leaves the action unchanged; a known one restarts the sequence at position
        // 0.
        int actionIndex = GetActionIndex(actionID);

        if (actionIndex != -1) {
            this.actionIndex = actionIndex;
            SetSequenceIndex(0);
        }
    }

    /**
     * 设置当前动作索引
     *
     * @param actionIndex 游戏动作索引
     *
     *
     *
     */
    public void SetActionFromIndex(int actionIndex) {
        // An out-of-range index is ignored without any signal, so the current action and sequence
        // stay as they are.
        if ((actionIndex >= 0) && (actionIndex < spx.actionIDTable.length)) {
            this.actionIndex = actionIndex;
            SetSequenceIndex(0);
        }
    }

    public int getActionIndex(){
        return this.actionIndex;
    }
    /**
     * 获得动作数
     *
     * @return 该动画资源的动作数
     */
    public int GetActionCount() {
        return spx.actionIDTable.length;
    }

    /**
     * 获得动作索引对应的动作ID
     *
     * @param actionIndex 动作索引
     *
     * @return 对应的动作ID 若动作索引不存在则返回-1
     */
    public int GetActionID(int actionIndex) {
        return ((actionIndex < 0) || (actionIndex >= spx.actionIDTable.length))
               ? (-1) : spx.actionIDTable[actionIndex];
    }

    /**
     * 获得动作ID对应的动作索引
     *
     * @param actionID 动作ID
     *
     * @return 对应的动作索引 若动作ID不存在则返回-1
     *
     */
    public int GetActionIndex(int actionID) {
        int retval = -1;

        for (int i = 0; i < spx.actionIDTable.length; i++) {
            if (spx.actionIDTable[i] == actionID) {
                retval = i;

                break;
            }
        }

        return retval;
    }

    /**
     * 获得当前动画帧数
     *
     * @return 当前序列动画帧数
     */
    public int GetSequenceCount() {
        return spx.actions[actionIndex].frameSequences.length;
    }

    public int GetSequenceIndex() {
        return sequenceIndex;
    }

    public int GetSequenceFrameIndex() {
        // frameSequences maps a sequence position to an index in spx.frames, so one frame can
        // appear several times in an action.
        return spx.actions[actionIndex].frameSequences[sequenceIndex];
    }

    public void SetSequenceIndex(int index) {
        // An index outside the current action's sequence is ignored, and sequenceIndex keeps its
        // old value.
        if ((index >= 0) && (index < spx.actions[actionIndex].frameSequences.length)) {
            sequenceIndex = index;
        }
    }

    public void NextFrame() {
        // Wraps at the end: with 4 entries, index 3 becomes 0.
        sequenceIndex = (sequenceIndex + 1) % GetSequenceCount();

        //抛出下一帧事件
        if (listener != null && (eventMask & 0x10) != 0) {
            listener.SpriteEvent(this, null, 16);
        }
    }

    public void PrevFrame() {
        // Wraps at the start: index 0 moves to the last entry.
        if (sequenceIndex == 0) {
            sequenceIndex = GetSequenceCount() - 1;
        } else {
            --sequenceIndex;
        }

        //抛出上一帧事件
        if (listener != null && (eventMask & 8) != 0) {
            listener.SpriteEvent(this, null, 8);
        }
    }

    public void SetDelay(int delay) {
        this.delay = delay;
    }
    public int GetDelay(){return  delay;}
    public boolean isLastFrame(){
        // True on the last sequence entry of the current action, whatever direction is playing.
        return sequenceIndex >= GetSequenceCount()-1;
    }
    public int GetSequenceDelay() {
        //返回当前帧的延时(毫秒)
        SpxAction action = spx.actions[actionIndex];
        // In mode 1 each entry adds its own delay to the base delay: a base of 50 with a frame
        // delay of 30 gives 80 ms; every other mode uses the base delay only.
        return (action.mode == 1) ? (delay + action.frameDelays[sequenceIndex])
                : delay;
    }

    //渲染相关操作
    public void Draw(SpxGraphicsInterface g) {
        // Uses the actor's own x and y with full opacity.
        Draw(g,x, y, 1);
    }

    public void Draw(SpxGraphicsInterface g, float x, float y, float alpha) {
        //抛出绘制前事件
        if (listener != null && (eventMask & 0x80) != 0) {
            // The before-draw event fires even when the sprite is hidden; the after-draw event
            // fires only when a frame was actually drawn.
            listener.SpriteEvent(this, g, 128);
        }

        if (visible) {
            spx.DrawFrame(this, g, images, x, y, actionIndex, sequenceIndex, alpha);

            //抛出绘制后事件
            if (listener != null && (eventMask & 0x100) != 0) {
                listener.SpriteEvent(this, g, 256);
            }
        }
    }

    //位置相关操作
    /**
     * 设置sprite对象的显示状态
     *
     * @param visible 新的可见状态
     */
    public void SetVisible(boolean visible) {
        this.visible = visible;

        // The visibility event fires on every call, even when the value did not change.
        if (listener != null && (eventMask & 0x40) != 0) {
            listener.SpriteEvent(this, null, 64);
        }
    }

    /**
     * 返回sprite对象的显示状态
     *
     * @return Sprite实例的可见状态
     */
    public boolean IsVisible() {
        return visible;
    }

    /**
     * 设置sprite对象的位置
     *
     * @param x x坐标
     * @param y y坐标
     */
    public void SetPosition(float x, float y) {
        // Writes the Actor's x and y fields directly and then reports the change as event 32.
        this.x = x;
        this.y = y;

        //抛出位置变化事件
        if (listener != null && (eventMask & 0x20) != 0) {
            listener.SpriteEvent(this, null, 32);
        }
    }

    /**
     * 移动sprite对象的位置
     *
     * @param dx x坐标偏量
     * @param dy y坐标偏量
     */
    public void Move(int dx, int dy) {
        this.x += dx;
        this.y += dy;

        //抛出位置变化事件
        if (listener != null && (eventMask & 0x20) != 0) {
            listener.SpriteEvent(this, null, 32);
        }
    }

    /**
     * 返回sprite对象的x坐标
     *
     * @return sprite的坐标
     */
    public float GetX() {
        return x;
    }

    /**
     * 返回sprite对象的y坐标
     *
     * @return sprite的坐标
     */
    public float GetY() {
        return y;
    }

    /**
     * 返回帧包围矩形
     *
     * @return spx帧包围矩形
     */
    public SpxRect GetFrameRect() {
        // Works on a copy so the frame data stays untouched, applying transform, then scale, then
        // the sprite's position.
        SpxRect rect = new SpxRect(spx.frames[GetSequenceFrameIndex()].rect);
        rect.Transform(transform);
        rect.Scale(scaleX, scaleY);
        rect.Translate(x, y);
        return rect;
    }

    //角度操作
    public void SetAngle(int angle) {
        // Java's remainder keeps the sign: 450 becomes 90 and -90 stays -90.
        this.angle = angle % 360;
    }

    public int GetAngle() {
        return this.angle;
    }

    //缩放操作
    /**
     * 设置精灵缩放比例
     *
     * @param scaleX 横向缩放比例(10000为原始大小)
     * @param scaleY 纵向缩放比例(10000为原始大小)
     */
    public void SetScale(int scaleX, int scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * 返回横向缩放比例
     *
     * @return sprite的缩放比例
     */
    public int GetScaleX() {
        return scaleX;
    }

    /**
     * 返回纵向缩放比例
     *
     * @return sprite的缩放比例
     */
    public int GetScaleY() {
        return scaleY;
    }

    //变形操作
    public void SetTransform(int transform) {
        this.transform = transform;
    }

    public int GetTransform() {
        return transform;
    }

    public void Rotate90D() {
        // Each of these four methods looks up the new transform code in SPX_ROTATE_TABLE, in the
        // row for the current code; columns 0 to 3 select the operation.
        transform = SPX3.SPX_ROTATE_TABLE[transform][1];
    }

    public void Rotate90A() {
        transform = SPX3.SPX_ROTATE_TABLE[transform][0];
    }

    public void MirrorH() {
        transform = SPX3.SPX_ROTATE_TABLE[transform][2];
    }

    public void MirrorV() {
        transform = SPX3.SPX_ROTATE_TABLE[transform][3];
    }

    //动画更新
    public void SetPlayCount(int playCount) {
        // Ignored while playing, so a running pass count cannot be changed midway.
        if (!playing) {
            this.playCount = playCount;
        }
    }

    public int GetPlayCount() {
        return playCount;
    }

    public void Play() {
        // Param 5 sets bit 1, stepping forward, and bit 4, leaving the last frame shown after
        // stopping; playback starts at sequence entry 0.
        Play(5, 0);
    }

    public boolean Play(int playParam, int frameSequenceIndex) {
        boolean retval;

        // While paused, Play resumes through the Pause toggle and returns true, and its arguments
        // are ignored.
        if (isPause) {
            Pause();
            retval = true;
        } else {
            // Returns false when playCount is 0, when the start index is outside the sequence, or
            // when already playing.
            if (playCount == 0) {
                retval = false;
            } else {
                if ((frameSequenceIndex < 0)
                        || (frameSequenceIndex >= GetSequenceCount())) {
                    retval = false;
                } else {
                    if (playing) {
                        retval = false;
                    } else {
                        SetSequenceIndex(frameSequenceIndex);
                        startSequenceIndex = frameSequenceIndex;
                        this.playParam = playParam;
                        // Resetting the clock gives the first frame its full delay.
                        lastUpdateTime = SPX3.GetTimeMillis();
                        playing = true;

                        //抛出开始播放事件
                        if (listener != null && (eventMask & 1) != 0) {
                            listener.SpriteEvent(this, null, 1);
                        }

                        retval = true;
                    }
                }
            }
        }

        return retval;
    }

    public void Pause() {
        if (playing) {
            int time = SPX3.GetTimeMillis();

            // Resuming moves lastUpdateTime forward by the paused span; pausing records how far
            // into the frame delay playback was.
            if (isPause) {
                lastUpdateTime = time - pauseTimeOffset;
            } else {
                pauseTimeOffset = time - lastUpdateTime;
            }

            isPause = !isPause;

            //抛出暂停事件
            if (listener != null && (eventMask & 2) != 0) {
                listener.SpriteEvent(this, null, 2);
            }
        }
    }

    public void Stop() {
        playing = false;
        isPause = false;
        // Leaves playCount at 1, so a later Play without SetPlayCount runs a single pass.
        playCount = 1;

        //抛出停止事件
        if (listener != null && (eventMask & 4) != 0) {
            listener.SpriteEvent(this, null, 4);
        }
    }

    public boolean IsPlay() {
        return playing;
    }

    public boolean IsPause() {
        return isPause;
    }

    public void Update() {
        Update(SPX3.GetTimeMillis());
    }

    public void Update(int time) {
        if (playing && (!isPause)) {
            // At most one step per call, and lastUpdateTime is set to the call time rather than
            // advanced by the delay: with a 50 ms delay and a call 120 ms late, one frame advances
            // and the next delay counts from that call.
            if ((time - lastUpdateTime) >= GetSequenceDelay()) {
                // With neither bit 1 nor bit 2 set, the index never moves, so it equals the start
                // index after each delay, and playCount counts down once per delay.
                if ((playParam & 1) != 0) {
                    NextFrame();
                } else if ((playParam & 2) != 0) {
                    PrevFrame();
                }

                // A pass counts when the index returns to the start: 4 entries played forward from
                // 0 with playCount 2 stop on the 8th step (1,2,3,0,1,2,3,0).
                if (GetSequenceIndex() == startSequenceIndex) {
                    if (playCount > 0) {
                        --playCount;
                    }

                    if (playCount == 0) {
                        Stop();
                    }
                }

                lastUpdateTime = time;
            }

            //后置回跳或停止
            if (!IsPlay()) {
                // Bit 8 takes precedence over bit 4 when both are set.
                if ((playParam & 8) != 0) {
                    SetSequenceIndex(startSequenceIndex);
                } else if ((playParam & 4) != 0) {
                    SetSequenceIndex(GetSequenceCount() - 1);
                }

                if ((playParam & 0x10) != 0) {
                    // Goes through SetVisible, so the visibility event also fires.
                    SetVisible(false);
                }
            }
        }
    }

    //碰撞测试
    public int GetFrameCollideCount() {
        return spx.frames[GetSequenceFrameIndex()].collides.length;
    }

    /**
     * 获得帧碰撞块包围盒
     *
     * @param index 碰撞块索引
     *
     * @return 该帧的碰撞块包围盒 索引无效时为null
     */
    public SpxRect GetFrameCollideFromIndex(int index) {
        SpxRect rect;

        // The bounds come from the current frame's collision list; an invalid index yields null.
        if ((index >= 0) && (index < GetFrameCollideCount())) {
            rect = new SpxRect(spx.frames[GetSequenceFrameIndex()].collides[index]);
            rect.Transform(transform);
            rect.Scale(scaleX, scaleY);
            rect.Translate(x, y);
        } else {
            rect = null;
        }

        return rect;
    }

    /**
     * 获得动作包围盒
     *
     * @return 该动作包围盒
     */
    public SpxRect GetActionCollide() {
        SpxAction action = spx.actions[actionIndex];

        SpxRect rect = new SpxRect(action.collide);
        rect.Transform(transform);
        rect.Scale(scaleX, scaleY);
        rect.Translate(x, y);

        return rect;
    }

    /**
     * 帧相交测试
     *
     * @param o 与该精灵进行相交测试
     *
     * @return 若相交返回true，否则返回false
     */
    public boolean CollideWithFrame(SpxSprite o) {
        boolean retval = false;

        if (o != null) {
            // Only the first collision box of each sprite's current frame is compared; if either
            // is missing, a message is printed and false is returned.
            SpxRect rect0 = GetFrameCollideFromIndex(0);
            SpxRect rect1 = o.GetFrameCollideFromIndex(0);

            if ((rect0 != null) && (rect1 != null)) {
                retval = rect0.IntersectTest(rect1);
            } else {
                System.out.println("精灵无碰撞数据");
            }
        }

        return retval;
    }

    /**
     * 精灵相交测试
     *
     * @param o 与该精灵进行相交测试
     *
     * @return 若相交返回true，否则返回false
     */
    public boolean CollideTest(SpxSprite o) {
        boolean retval;

        if (o == null) {
            retval = false;
        } else {
            // Uses the whole action's box, which ignores which frame is showing.
            SpxRect rect0 = this.GetActionCollide();
            SpxRect rect1 = o.GetActionCollide();
            retval = rect0.IntersectTest(rect1);
        }

        return retval;
    }

    /**
     * 精灵矩形相交测试 返回矩形是否与精灵动作包围盒相交
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     *
     * @return 若相交返回true，否则返回false
     */
    public boolean CollideTest(int left, int top, int right, int bottom) {
        boolean retval;

        SpxRect r = this.GetActionCollide();
        // The given edges are compared in the same screen space as the transformed, scaled and
        // translated action box.
        retval = r.IntersectTest(left, top, right, bottom);

        return retval;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The adapter is bound to the first batch passed in and reused on every later draw.
        if (context==null)
        {
            context = new AndroidGdxGraphics();
            context.SetContext(batch);
        }
        // Adds GameData.shakeOffset to y, and passes parentAlpha as the drawing alpha.
        Draw(context,x,y+ GameData.shakeOffset,parentAlpha);
    }

    @Override
    public Actor hit(float x, float y) {
        // Returning null means scene2d never picks this actor as an input target.
        return null;
    }
}
