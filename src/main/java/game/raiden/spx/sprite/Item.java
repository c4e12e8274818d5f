/*
 * A pickup sprite whose movement each frame depends on its numeric type, drawn with the scene's
 * shake offset. Each update first cycles the shown power kind (type 0 only), then moves the
 * sprite, then advances the inherited animation with Update. Type 7 slides one unit per frame
 * toward lower y. Type 4 waits and then homes in on the player. Every other type wanders in eight
 * directions, turning back at the play-area edges, and hides itself once its frame count passes
 * 600.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.com.Tools;
import game.raiden.spx.SpxSprite;

public class Item extends SpxSprite {

    /**
     * Millisecond timestamp of the last power-kind switch. Zero means the cycle has not started
     * yet.
     */
    private long time;
    private long	 CHANGE_TIME = 3000;

    public int		 type;
    public int		 powerType;
    public String soundFileID;
    private final int AUTO_MOVE_SPEED = 10;
    /**
     * moveDelay counts frames before a type 4 item starts homing. moveIndex counts wandering
     * frames; it starts at 0, so the first wander frame already picks a random direction.
     */
    private int		 moveDelay;
    private int		 moveIndex;
    /**
     * Direction code 0 to 7 used by the wander switch. It keeps its value between frames, so the
     * item goes straight until something reassigns it.
     */
    private int dir;
    private double angle;

    public Item (String path, TextureAtlas atlas, String spriteName) {
        super(path, atlas, spriteName);
        Play();
    }

    public void update(GameScene gs) {
        typeChange();
        move(gs);
        Update();
    }

    /**
     * Applies only to type 0. The first call seeds time and a random starting kind. After that,
     * every CHANGE_TIME ms the kind flips between 0 and 1 (for example 1 becomes 2, which wraps to
     * 0), and the matching action is shown.
     */
    private void typeChange() {
        if (type == 0) {
            if (time == 0) {
                time = System.currentTimeMillis();
                powerType = Tools.getRandom(0, 1);
                SetActionFromIndex(powerType);
            }
            if (System.currentTimeMillis() - time > CHANGE_TIME) {
                time = System.currentTimeMillis();
                powerType ++;
                if (powerType > 1) {
                    powerType = 0;
                }
                SetActionFromIndex(powerType);
            }
        }
    }

    private final void move(GameScene gs) {
        final float playerX = gs.player.x;
        final float playerY = gs.player.y;
        switch (type) {
            case 7:
                y -= 1;
                break;
            case 4:
                // 延遲後飛向玩家
                if (++moveDelay > 15) {
                    // dx and dy run from the player to the item, and the angle is offset by 270
                    // degrees to suit the sin/cos step below. Example: item at (100,0) and player
                    // at (0,0) give atan2(0,100)=0, so angle 270; sin gives -1, so x drops by 10,
                    // and cos gives 0, so y stays.
                    double dx = x - playerX;
                    double dy = (y - playerY);
                    angle = 270 + (180 * Math.atan2(dy, dx)) / Math.PI;
                    angle %= 360;
                    // The item stops stepping once it is within AUTO_MOVE_SPEED on both axes, so
                    // it does not step past the player and jitter around it.
                    if (Math.abs(dx) > AUTO_MOVE_SPEED || Math.abs(dy) > AUTO_MOVE_SPEED) {
                        x += AUTO_MOVE_SPEED * Math.sin(angle * Math.PI / 180);
                        y -= AUTO_MOVE_SPEED * Math.cos(angle * Math.PI / 180);
                    }

                }
                break;
            default:
                // Edge rebound picks only directions that lead back inward: 3, 6 and 7 raise x; 2,
                // 4 and 5 lower it; 0, 4 and 6 raise y; 1, 5 and 7 lower it. The checks are an
                // else-if chain, so at a corner only the first matching edge is handled.
                if (x <= 10) {
                    dir = Tools.getRandom(new int[] { 3, 6, 7 });
                } else if (x >= 470) {
                    dir = Tools.getRandom(new int[] { 2, 4, 5 });
                } else if (y <= 0) {
                    dir = Tools.getRandom(new int[] { 0, 4, 6 });
                } else if (y >= (800 - GameData.boardHeight - 10)) {
                    dir = Tools.getRandom(new int[] { 1, 5, 7 });
                }
                // Every 150th wander frame, including the first, picks a fully random direction.
                // This can override the edge choice made just above.
                if (moveIndex % 150 == 0) {
                    dir = Tools.getRandom(0, 7);
                }
                // Each case moves one unit per axis, except case 1, which moves y by 2.
                switch (dir) {
                    case 0:
                        y += 1;
                        break;
                    case 1:
                        y -= 2;
                        break;
                    case 2:
                        x -= 1;
                        break;
                    case 3:
                        x += 1;
                        break;
                    case 4:
                        x -= 1;
                        y += 1;
                        break;
                    case 5:
                        x -= 1;
                        y -= 1;
                        break;
                    case 6:
                        x += 1;
                        y += 1;
                        break;
                    case 7:
                        x += 1;
                        y -= 1;
                        break;
                }
                // The item wanders for 600 frames and then hides itself.
                if (++moveIndex > 600) {
                    SetVisible(false);
                }
                break;
        }

    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Draws through GameData.context rather than the batch argument, adding the shared shake
        // offset to y.
        Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
    }
}
