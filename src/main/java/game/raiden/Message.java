package game.raiden;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

/**
 * A floating image or number actor that times its own fade in update, which MessageManager calls
 * once per frame. After a fixed count of updates it starts a FadeOut action. When that fade
 * completes the actor becomes invisible, which tells the manager to remove it.
 */
public class Message extends Actor {

	private TextureRegion tr_msg;
	private float counter;
	private boolean isMove;
	private NumberFont numberFont;
	public Message(TextureRegion trMsg, String name, boolean isMove) {
		super(name);
		this.tr_msg = trMsg;
		this.isMove = isMove;
	}
	public Message(String name, int number, TextureRegion tr_num01,
			boolean isMove) {
		super(name);
		numberFont = new NumberFont(tr_num01, 1, "num");
		numberFont.setNumberValue(number);
		this.isMove = isMove;
	}
	public void update() {
		if (isMove) {
			// Moving messages rise one unit per update and start a 0.5 s fade at update 15; still
			// messages wait until update 50 and fade over 1 s.
			if (counter == 15)
				action(FadeOut.$(0.5f).setCompletionListener(new OnActionCompleted() {
					public void completed(Action action) {
						visible = false;
					}
				}));
			y=y+1;
		} else {
			if (counter == 50)
				action(FadeOut.$(1f).setCompletionListener(new OnActionCompleted() {
					public void completed(Action action) {
						visible = false;
					}
				}));
		}
		counter++;
	}
	@Override
	public Actor hit(float x, float y) {
		// Returning null stops messages from catching touches.
		return null;
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		if (numberFont != null) {
			numberFont.x=x;
			numberFont.y=y;
			// The number font copies this actor's position and its fading alpha on every draw.
			numberFont.color.a=color.a;
			numberFont.draw(spriteBatch, parentAlpha);
		} else {
			spriteBatch.setColor(color.r, color.g, color.b,
					color.a * parentAlpha);
			spriteBatch.draw(tr_msg, x - tr_msg.getRegionWidth()/2,
					y - tr_msg.getRegionHeight()/2);
		}

	}
	

}
