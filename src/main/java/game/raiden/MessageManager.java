/*
 * Shows short image and number messages on a separate stage and can pause the game scene while
 * they appear. Each addMessage places a Message, sets GameScene.isPause and records the time;
 * render then updates, draws and acts the stage. While the scene is paused, messages stay frozen
 * until 2000 ms after the last addMessage. After that they run their fades and are removed once
 * they become invisible.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class MessageManager {
	private GameScene gs;
	private Stage stage;
	private TextureAtlas atlas_message;
	private TextureAtlas atlas_num;
	private long time;

	public MessageManager(int width,int height,boolean stretch, GameScene gs) {
		this.gs = gs;
		stage=new Stage(width,height,stretch);
		atlas_message = new TextureAtlas(Gdx.files
				.internal(GameData.RES_UI + "pack_message"),
				Gdx.files.internal(GameData.RES_UI));
		atlas_num = new TextureAtlas(Gdx.files
				.internal(GameData.PATH_FONTS + "pack_num01"),Gdx.files.internal(GameData.PATH_FONTS));
	}

	// 创建新的Massage
	public void addMessage(String trName, boolean pause, boolean move) {
		// pause sets the game scene's isPause. Every addMessage resets the timer, so a new message
		// extends the pause to 2000 ms after it.
		gs.isPause = pause;
		TextureRegion textureRegion = atlas_message.findRegion(trName);
		Message msg = new Message(textureRegion,
				"msg" + stage.getActors().size(), move);
		// Centred on the stage; on a 480x800 stage that is 240,400.
		msg.x = stage.width() / 2;
		msg.y = stage.height() / 2;
		stage.addActor(msg);
		time = System.currentTimeMillis();
	}
	public void addMessage(String trName,float x, float y, boolean pause, boolean move) {
		gs.isPause = pause;
		TextureRegion textureRegion = atlas_message.findRegion(trName);
		Message msg = new Message(textureRegion,
				"msg" + stage.getActors().size(), move);
		msg.x = x;
		msg.y = y;
		stage.addActor(msg);
		time = System.currentTimeMillis();

	}

	// 创建带数字的message
	public void addMessage(String trName, int number, float x, float y,
			boolean pause, boolean move) {

		gs.isPause = pause;
		TextureRegion textureRegion = atlas_num.findRegion("num01");
		// Every number message has the name msgNumber and uses the num01 region from the font
		// atlas.
		Message msg = new Message("msgNumber",number, textureRegion, move);
		msg.x = x;
		msg.y = y;
		stage.addActor(msg);
		time = System.currentTimeMillis();

	}

	private void update() {
		if(gs.isPause)
		{
			long deltaTime = System.currentTimeMillis() - time;
			if (deltaTime > 2000)
				gs.isPause = false;
		}
		else
		{
			for (int i = 0; i < stage.getActors().size(); i++) {
				// The cast relies on the stage holding only Message actors, which is all the add
				// methods put there.
				Message msg = (Message) stage.getActors().get(i);
				msg.update();
				if (!msg.visible) {
					stage.removeActor(msg);
					// Removing an actor shifts the next one into index i, so stepping back keeps
					// it from being skipped.
					i--;
				}
			}
		}
	}

	public void render() {

		update();

		stage.draw();
		// Acting advances the FadeOut actions, and their completion hides each message so update
		// can remove it.
		stage.act(Gdx.graphics.getDeltaTime());
	}

	public void dispose() {
		atlas_message.dispose();
		atlas_num.dispose();
		stage.dispose();
	}
}
