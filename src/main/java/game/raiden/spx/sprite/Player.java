/*
 * The player's ship. It flies in from the bottom, then follows touch-drag or tilt input, fires
 * bullet patterns chosen by bullet type and power level, and handles shield, bombs and the
 * low-health warning. update runs fire, move, warning, then the inherited Update, so shots leave
 * from the position before this frame's movement. changeAction compares the position with
 * lastx/lasty to pick the banking animation, and move also counts down the shield. Consumables
 * come first from the per-life counters and then from the shared Props store, which is saved after
 * each Props spend.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import game.raiden.Config;
import game.raiden.GameData;
import game.raiden.Props;
import game.raiden.com.Media;
import game.raiden.spx.SpxSprite;

public class Player extends SpxSprite {

    // 角色
    private SpxSprite shadow;		// 影子
    /**
     * Overlay drawn on the ship only while isUseShield is true.
     */
    private SpxSprite shield;
    private SpxSprite fireSpark;	// 噴射
    // 角色生命
    public float hp;
    public float life;
    // 角色一些狀態
    public boolean isFire, isUseShield, isUseMissile, isMoveControl;
    public int speed;
    /**
     * True during the entry flight. While it is set, autoMove pushes the ship up each frame.
     */
    private boolean isAutoMove;
    /**
     * Position on the previous controlled frame. A value of 0 counts as no sample, so changeAction
     * skips that axis.
     */
    private float lasty, lastx;
    /**
     * powerLevel is clamped to MAXPOWER by fire and drops one level in newPlayer.
     */
    public int powerLevel, bulletType, // 發射子彈 0:正常 1:螺旋 2:雷射
            bombNum, bombTimeNum, bombScoreNum, shieldNum;
    private int shieldTime; // 盾存在時間
    // 音效
    private String[] shotSfx = new String[] { "player_shot_nomral.ogg", "player_shot_helix.ogg", "player_shot_laser.ogg" };
    // 角色行為
    public final int ACTION_UP = 0, ACTION_DOWN = 1, ACTION_LEFT = 2, ACTION_RIGHT = 3, ACTION_EXPLODE = 4;
    /**
     * MAXPOWER is the top power level. SUPERTIME is the shield length in frames.
     */
    private final int MAXPOWER = 2, SUPERTIME = 200;
    // 開槍
    private int[][] bulletID = { { 0, 0, 0 }, { 1, 2, 3 }, { 4, 5, 6 } };
    /**
     * shotIndex lets the gun act only every second frame. normalCounter drives the burst-and-pause
     * cycle, spiralCounter is the sweeping side offset, and missileCounter counts visible frames
     * for the missile rhythm.
     */
    private int shotIndex, normalCounter, spiralCounter, laserCounter,
            missileCounter; // 間隔值
    private int moveDistanceX, moveDistanceY;
    // 觸碰點移動 距離換成移動位點
    private float pointX = -1, pointY = -1, deltaXSpeed, deltaYSpeed;
    // 拖曳移動的放大比例
    private int sensitivity = 2;
    // 觸碰點移動模式 到達目標所需的幀數 越大速度越慢
    private int autoMoveSpeed = 5;
    /**
     * Time in ms of the last spiral shot sound, used to space those sounds at least 850 ms apart.
     */
    private long playTime;
    /**
     * When false, the exhaust flash is not drawn. fire sets it true only on frames that fire a
     * normal volley.
     */
    private boolean isFireSpark;
    private boolean isWarning; // 血量過低警告
    /**
     * Reused target for stage coordinate conversion, so a touch does not allocate a new vector.
     */
    final Vector2 out = new Vector2();
    private int spiralDistance0 = 24, spiralDistance1 = 48;
    /**
     * Sentinel angle that makes addBullet build a straight laser bullet.
     */
    int ANGLE_LASER = -999999;

    /**
     * Every later use of shadow is guarded by the same Config.isUseShadow check that decides
     * whether it is built here. Props.coinNum is static, so building a Player sets the shared coin
     * count to 10.
     */
    public Player(String path, TextureAtlas atlas, String spriteName) {
        super(path, atlas, spriteName);
        Play();
        if (Config.isUseShadow) {
            shadow = new SpxSprite(path, atlas, "shadow");
        }
        shield = new SpxSprite(path, atlas, "shield");
        shield.SetDelay(35);
        shield.Play();
        fireSpark = new SpxSprite(path, atlas, "fire0");
        fireSpark.SetDelay(35);
        fireSpark.Play();
        // 角色生命
        life = GameData.maxLife;
        // 角色一些狀態
        bulletType = 0;
        bombScoreNum = 0;
        bombTimeNum = 0;
        shieldNum = 0;
        bombNum = 0;
        Props.coinNum = 10;
        // 角色新設定
        newPlayer();
    }

    /**
     * Resets per-life state before a spawn or respawn. setShield(false) gives a silent
     * SUPERTIME-frame shield. Control stays off until autoMove finishes the entry. powerLevel
     * drops one level, for example 2 to 1, while 0 stays 0.
     */
    public void newPlayer() {
        SetVisible(true);
        SetPosition(120, 0);
        SetActionFromIndex(ACTION_UP);
        SetSequenceIndex(0);
        speed = 6;
        setShield(false);
        setMoveControl(false);
        isUseMissile = false;
        isFire = false;
        isFireSpark = true;
        isMoveControl = false;
        isAutoMove = true;
        isWarning = false;
        powerLevel = (powerLevel > 0) ? (powerLevel - 1) : 0;
        hp = GameData.maxHp;
        bombNum = GameData.maxBomb;
        lastx = lasty = 0;
        pointX = pointY = -1;
    }

    public void update() {

        fire();
        move();
        warning();
        Update();
    }

    /**
     * autoMove and shieldHold run before the control check, so the entry flight and the shield
     * countdown go on even while input is ignored.
     */
    private void move() {
        autoMove(); // 入場
        shieldHold(); // 開盾狀態
        if (!isMoveControl) {
            return;
        }
        switch (Config.controlType) {
            case Config.TOUCH:
                if (Gdx.input.justTouched()) {
                    newMoveTarget();
                }
                // Glide: each frame the ship moves one step toward the target on each axis and is
                // clamped so it never overshoots. Example: x=100, pointX=150 and autoMoveSpeed 5
                // give a step of 10, so the target is reached in 5 frames and then cleared to -1.
                if (pointX != -1 && pointY != -1) {
                    if (y < pointY) {
                        y += deltaYSpeed;
                        if (y > pointY) {
                            y = pointY;
                        }
                    } else {
                        y -= deltaYSpeed;
                        if (y < pointY) {
                            y = pointY;
                        }
                    }
                    if (x < pointX) {
                        x += deltaXSpeed;
                        if (x > pointX) {
                            x = pointX;
                        }
                    } else {
                        x -= deltaXSpeed;
                        if (x < pointX) {
                            x = pointX;
                        }
                    }
                    if (x == pointX && y == pointY) {
                        pointX = pointY = -1;
                    }
                }
                // 觸碰模式
                if (Gdx.input.isTouched()) {
                    newMoveTarget();
                    int deltaX = Gdx.input.getDeltaX();
                    int deltaY = Gdx.input.getDeltaY();
                    moveDistanceX = deltaX + sensitivity * deltaX / 10;
                    moveDistanceY = deltaY + sensitivity * deltaY / 10;
                    x += moveDistanceX;
                    y -= moveDistanceY;
                }
                break;
            case Config.ACCEL:
                // 傾斜模式
                float offsetX = Gdx.input.getAccelerometerX();
                float offsetY = Gdx.input.getAccelerometerY();
                x -= speed / 2 * offsetX;
                y -= speed / 2 * offsetY;
                break;
        }
        // Banking animation and edge clamping run only under player control, never during the
        // entry flight.
        changeAction();
        checkVisible();
    }

    /**
     * Places the glide target offDistance units above the touch point. On screens taller than 800
     * px the gap shrinks to 32000/height, for example 25 at 1280. The step sizes are set so the
     * ship arrives in about autoMoveSpeed frames.
     */
    private void newMoveTarget() {
        int offDistance = 40;
        if (Gdx.graphics.getHeight() > 800) {
            offDistance = 32000 / Gdx.graphics.getHeight();
            System.out.println("offDistance=" + offDistance);
        }
        // 轉換成 viewport 的座標
        stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), out);
        pointX = out.x;
        pointY = out.y + offDistance;
        deltaXSpeed = Math.abs(x - pointX) / autoMoveSpeed;
        deltaYSpeed = Math.abs(y - pointY) / autoMoveSpeed;
    }

    /**
     * Keeps the ship inside the stage and below the area reserved by GameData.boardHeight.
     */
    private void checkVisible() {
        // 檢查是否出界,出界重設在邊緣處
        if (x > stage.width()) {
            x = stage.width();
        }
        if (x < 0) {
            x = 0;
        }
        if (y > stage.height() - GameData.boardHeight) {
            y = stage.height() - GameData.boardHeight;
        }
        if (y < 0) {
            y = 0;
        }
    }

    private void setShield(boolean isEff) {
        // Always grants SUPERTIME (200) frames of shield. isEff only decides whether the sounds
        // play, so the setShield(false) in newPlayer still starts a silent shield.
        shieldTime = SUPERTIME;
        isUseShield = true;
        if (isEff) {
            Media.playSound(GameData.dataSfx.get("useskill_shield.ogg"));
            Media.playSound(GameData.dataSfx.get("pickup_shield.ogg"));
        }
    }

    /*
     * 判斷是否保持無敵
     */
    private void shieldHold() {
        // isUseShield is cleared on the frame after the count reaches 0, so a 200-frame shield
        // stays on for about 201 frames.
        if (shieldTime > 0) {
            shieldTime--;
        } else {
            isUseShield = false;
        }
    }

    /*
     * 改變狀態
     */
    public void changeAction() {
        // First the action is reset to ACTION_UP, then motion overrides it. Rising keeps UP,
        // falling selects DOWN, and the horizontal check runs last, so on a diagonal LEFT or RIGHT
        // wins. The shadow copies each choice.
        if (getActionIndex() != ACTION_UP) {
            SetActionFromIndex(ACTION_UP);
            if (Config.isUseShadow) {
                shadow.SetActionFromIndex(ACTION_UP);
            }
        }

        if (lasty != y && lasty != 0) {
            if (y > lasty) {
                if (getActionIndex() != ACTION_UP) {
                    SetActionFromIndex(ACTION_UP);
                }
                if (Config.isUseShadow) {
                    shadow.SetActionFromIndex(ACTION_UP);
                }
            } else if (y < lasty) {
                if (getActionIndex() != ACTION_DOWN) {
                    SetActionFromIndex(ACTION_DOWN);
                }
                if (Config.isUseShadow) {
                    shadow.SetActionFromIndex(ACTION_DOWN);
                }
            }
        }
        if (lastx != x && lastx != 0) {
            if (x < lastx) {
                if (getActionIndex() != ACTION_LEFT) {
                    SetActionFromIndex(ACTION_LEFT);
                }
                if (Config.isUseShadow) {
                    shadow.SetActionFromIndex(ACTION_LEFT);
                }
            } else if (x > lastx) {
                if (getActionIndex() != ACTION_RIGHT) {
                    SetActionFromIndex(ACTION_RIGHT);
                }
                if (Config.isUseShadow) {
                    shadow.SetActionFromIndex(ACTION_RIGHT);
                }
            }
        }
        lastx = x;
        lasty = y;
    }

	/* ---autoMove--- */

    private void autoMove() {
        // From newPlayer's y of 0, y rises 16 per frame through 16, 32, 48, 64, so the
        // exact-equality sound check fires once on the fourth frame. After y passes 192 to 208,
        // the next frame turns on firing and control.
        if (isAutoMove) {
            if (y < 200) {
                y += 16;
                if (y == 64) {
                    Media.playSound(GameData.dataSfx.get("player_jetfly.ogg"));
                }
            } else {
                isFire = true;
                isAutoMove = false;
                setMoveControl(true);
            }
        }
    }

	/* --- Fire --- */

    public final void fire() {
        // A hidden ship neither fires nor advances missileCounter.
        if (!IsVisible()) {
            return;
        }

        if (powerLevel > MAXPOWER) {
            powerLevel = MAXPOWER;
        }

        // Advances on every visible frame, even when not firing, so missiles keep a fixed rhythm
        // once firing starts.
        missileCounter++;
        if (isFire) {
            switch (bulletType) {
                // Normal gun. On every second frame normalCounter counts 1 to 5: counts 1 to 3
                // fire a volley, 4 and 5 pause, and the next eligible frame resets it to 0. That
                // gives 3 volleys every 12 frames. Power levels 0, 1 and 2 spread 6, 10 and 15
                // bullets across wider angle fans.
                case 0: // 正常
                    switch (powerLevel) {
                        case 0:
                            // Cleared on every frame so the exhaust flash appears only on frames
                            // that fire a volley.
                            isFireSpark = false;
                            if (shotIndex < 1) {
                                shotIndex++;
                                break;
                            }
                            shotIndex = 0;
                            if (normalCounter < 5) {
                                normalCounter++;
                                if (normalCounter < 4) {
                                    int speed = 40;
                                    addBullet(14, x + 16 + 20, y + 16, 280, speed);
                                    addBullet(14, x + 16, y + 10, 280, speed);
                                    addBullet(13, x - 12, y + 30, 270, speed);
                                    addBullet(13, x + 12, y + 30, 270, speed);
                                    addBullet(12, x - 16, y + 10, 260, speed);
                                    addBullet(12, x - 16 - 20, y + 16, 260, speed);
                                    Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                    isFireSpark = true;
                                }
                                break;
                            }
                            normalCounter = 0;
                            break;
                        case 1:
                            isFireSpark = false;
                            if (shotIndex < 1) {
                                shotIndex++;
                                break;
                            }
                            shotIndex = 0;
                            if (normalCounter < 5) {
                                normalCounter++;
                                if (normalCounter < 4) {
                                    int speed = 40;
                                    addBullet(15, x + 32 + 20, y + 10, 286, speed);
                                    addBullet(15, x + 32, y + 10, 286, speed);
                                    addBullet(14, x + 16 + 20, y + 20, 278, speed);
                                    addBullet(14, x + 16, y + 20, 278, speed);
                                    addBullet(13, x - 12, y + 40, 270, speed);
                                    addBullet(13, x + 12, y + 40, 270, speed);
                                    addBullet(12, x - 16, y + 20, 262, speed);
                                    addBullet(12, x - 16 - 20, y + 20, 262, speed);
                                    addBullet(11, x - 32, y + 10, 254, speed);
                                    addBullet(11, x - 32 - 20, y + 10, 254, speed);
                                    Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                    isFireSpark = true;
                                }
                                break;
                            }
                            normalCounter = 0;
                            break;
                        case 2:
                            isFireSpark = false;
                            if (shotIndex < 1) {
                                shotIndex++;
                                break;
                            }
                            shotIndex = 0;
                            if (normalCounter < 5) {
                                normalCounter++;
                                if (normalCounter < 4) {
                                    int speed = 40;
                                    addBullet(15, x + 24 + 40, y + 10, 286, speed);
                                    addBullet(15, x + 24 + 20, y + 10, 286, speed);
                                    addBullet(15, x + 24, y + 10, 286, speed);

                                    addBullet(14, x + 12 + 40, y + 20, 278, speed);
                                    addBullet(14, x + 12 + 20, y + 20, 278, speed);
                                    addBullet(14, x + 12, y + 20, 278, speed);

                                    addBullet(13, x - 12 - 8, y + 40, 270, speed);
                                    addBullet(13, x, y + 40, 270, speed);
                                    addBullet(13, x + 20, y + 40, 270, speed);

                                    addBullet(12, x - 12, y + 20, 262, speed);
                                    addBullet(12, x - 12 - 20, y + 20, 262, speed);
                                    addBullet(12, x - 12 - 40, y + 20, 262, speed);

                                    addBullet(11, x - 24, y + 10, 254, speed);
                                    addBullet(11, x - 24 - 20, y + 10, 254, speed);
                                    addBullet(11, x - 24 - 40, y + 10, 254, speed);
                                    Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                    isFireSpark = true;
                                }
                                break;
                            }
                            normalCounter = 0;
                            break;
                    }
                    break;
                // Spiral gun. On every second frame it fires bullet 5, and at levels 1 and 2 a
                // pair at x ± spiralCounter. From 0 the counter falls one per shot to -24, then
                // jumps to +24, so the pair keeps crossing over the centre. The sound plays at
                // most once per 850 ms.
                case 1: // 螺旋
                    switch (powerLevel) {
                        case 0:
                            if (shotIndex < 1) {
                                shotIndex++;
                                break;
                            }
                            shotIndex = 0;
                            addBullet(5, x, y - 4, 270, 30);
                            if (spiralCounter > -spiralDistance0) {
                                spiralCounter--;
                            } else {
                                spiralCounter = spiralDistance0;
                            }
                            if (System.currentTimeMillis() - playTime > 850) {
                                Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                playTime = System.currentTimeMillis();
                            }
                            break;
                        case 1:
                            if (shotIndex < 1) {
                                shotIndex++;
                                break;
                            }
                            shotIndex = 0;
                            addBullet(5, x - spiralCounter, y - 4, 270, 30);
                            addBullet(5, x + spiralCounter, y - 4, 270, 30);
                            if (spiralCounter > -spiralDistance0) {
                                spiralCounter--;
                            } else {
                                spiralCounter = spiralDistance0;
                            }
                            if (System.currentTimeMillis() - playTime > 850) {
                                Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                playTime = System.currentTimeMillis();
                            }
                            break;
                        case 2:
                            if (shotIndex < 1) {
                                shotIndex++;
                                break;
                            }
                            shotIndex = 0;
                            addBullet(5, x - spiralCounter, y - 4, 270, 30);
                            addBullet(4, x, y - 60, 270, 25);
                            addBullet(5, x + spiralCounter, y - 4, 270, 30);
                            if (spiralCounter > -spiralDistance0) {
                                spiralCounter--;
                            } else {
                                spiralCounter = spiralDistance0;
                            }
                            if (System.currentTimeMillis() - playTime > 850) {
                                Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                playTime = System.currentTimeMillis();
                            }
                            break;
                    }
                    break;
                case 2: // 雷射
                    break;
            }

            // On every 100th counted frame, bullet types 0 and 1 add two homing missiles 52 units
            // either side of the ship. The angle -2 is what marks them as homing.
            if (isUseMissile) {
                if (missileCounter % 100 == 0) {
                    switch (bulletType) {
                        case 0:
                        case 1:
                            addBullet(16, x - 52.0f, y - 4,
                                    -2, 4);
                            addBullet(16, x + 52.0f, y - 4,
                                    -2, 4);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Builds a player bullet from GameData.dataBullet[bullID].clone(). It sets both the current
     * and the initial position, then interprets the angle: -2 sets isAutomatic and keeps the
     * prototype's angle, ANGLE_LASER forces 270 with isLaser, and anything else is used as given.
     * The bullet then joins GameData.g7_bullet.
     */
    public final void addBullet(int bullID, float x, float y, int angle,
            int speed) {
        Bullet bullet = (Bullet) (GameData.dataBullet[bullID].clone());
        bullet.type = GameData.BULLET_PLAYER;
        bullet.x = x;
        bullet.y = y;
        bullet.initX = x;
        bullet.initY = y;
        bullet.speed = speed;
        // -2 表示自動追蹤
        if (angle == -2) {
            bullet.isAutomatic = true;
        } else if (angle == ANGLE_LASER) {
            bullet.angle = 270.0f;
            bullet.isLaser = true;
        } else {
            bullet.angle = angle;
        }
        GameData.g7_bullet.addActor(bullet);
    }

    /**
     * Layers from back to front: shadow at the SHADOW offset, exhaust flash (only while firing on
     * a flash frame, switched to the current bulletType), shield, then the ship. The flash and
     * shield animations advance only on frames when they are drawn.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (!IsVisible()) {
            return;
        }
        if (Config.isUseShadow) {
            shadow.Draw(GameData.context, x + GameData.SHADOW_X, y + GameData.SHADOW_Y
                            + GameData.shakeOffset,
                    parentAlpha);
        }
        if (isFire && isFireSpark) {
            if (fireSpark.getActionIndex() != bulletType) {
                fireSpark.SetActionFromID(bulletType);
            }
            fireSpark.Draw(GameData.context, x, y + GameData.shakeOffset,
                    parentAlpha);
            fireSpark.Update();
        }
        if (isUseShield) {
            shield.Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
            shield.Update();
        }
        Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
    }

    public void setMoveControl(boolean isMove) {
        isMoveControl = isMove;
    }

    public void setFire(boolean fire) {
        isFire = fire;
    }

    /**
     * True if either the per-life count or the stored Props count has a bomb. The two score and
     * time variants below follow the same sum rule.
     */
    public boolean isUseBomb() {
        return bombNum + Props.bombNum > 0;
    }

    public boolean isUseScoreBomb() {
        return bombScoreNum + Props.bombScoreNum > 0;
    }

    public boolean isUseTimeBomb() {
        return bombTimeNum + Props.bombTimeNum > 0;
    }

    // bomb:炸彈 bombScore:計分 bombTime:時間
    public void useBomb() {
        // Spends the per-life stock first and falls back to Props, saving it. With both at zero
        // nothing changes, so callers should check isUseBomb first.
        if (bombNum > 0) {
            bombNum--;
        } else if (Props.bombNum > 0) {
            Props.bombNum--;
            Props.saveData();
        }
    }

    // bomb:炸彈 bombScore:計分 bombTime:時間
    public void useScoreBomb() {
        if (bombScoreNum > 0) {
            bombScoreNum--;
        } else if (Props.bombScoreNum > 0) {
            Props.bombScoreNum--;
            Props.saveData();
        }
    }

    // bomb:炸彈 bombScore:計分 bombTime:時間
    public void useTimeBomb() {
        if (bombTimeNum > 0) {
            bombTimeNum--;
        } else if (Props.bombTimeNum > 0) {
            Props.bombTimeNum--;
            Props.saveData();
        }
    }

    // 開啟護盾
    public void useShield() {
        // Ignored while a shield is active, so shields never stack. Like the bombs, it spends the
        // per-life count before Props and plays both shield sounds.
        if (!isUseShield) {
            if (shieldNum > 0) {
                shieldNum--;
                setShield(true);
            } else if (Props.shieldNum > 0) {
                Props.shieldNum--;
                setShield(true);
                Props.saveData();
            }
        }
    }

    /* -------------- Warning ----------- */

    private void warning() {
        // Plays the alarm once when hp falls to 30% of maxHp or less, for example 30 of 100. Only
        // newPlayer clears isWarning, so it can sound again only after a respawn.
        if (hp / GameData.maxHp <= 0.3 && !isWarning) {
            isWarning = true;
            Media.playSound(GameData.dataSfx.get("warning.ogg"));
        }
    }
}
