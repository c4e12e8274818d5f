/*
 * Builds the game-over overlay on its own stage: a background with retry and quit buttons, plus a
 * switch to the game-over music track. The state byte picks which stage render draws and advances,
 * and where back presses go. In STATE_GAMEOVER that is this stage. In STATE_QUIT it is the
 * ReturnConfirm dialog's stage. The quit button sets STATE_QUIT and hands input to the dialog. The
 * dialog's cancel and back paths set the state back and return input to this stage.
 */
package game.raiden.ui.gameover;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.Loading;
import game.raiden.com.Media;
import game.raiden.com.Tools;

public class GameOver {
	public final byte STATE_GAMEOVER = 0;
	public final byte STATE_QUIT = 1;
	/**
	 * Java zeroes this field, so a new overlay starts in STATE_GAMEOVER without an explicit
	 * assignment.
	 */
	public byte state;// 0:gameover,1:quit.
	public GameScene scene;

	public Stage stage;

	private ReturnConfirm returnConfirm;
	private TextureAtlas atlas_bg, atlas_board;

	public GameOver(final GameScene scene) {
		this.scene = scene;
		init();
	}

	private void init() {
		// Each atlas is read from a pack file, and the second handle names the folder its page
		// images load from. Both atlases stay open until dispose because the stage's images draw
		// from them.
		atlas_bg = new TextureAtlas(Gdx.files
				.internal(GameData.RES_UI + "pack_pauseBg"),
				Gdx.files.internal(GameData.RES_UI));
		TextureRegion tr_bg = atlas_bg.findRegion("pauseBg");

		atlas_board = new TextureAtlas(Gdx.files
				.internal(GameData.RES_UI + "en/button"),
				Gdx.files.internal(GameData.RES_UI + "en/"));
		TextureRegion tr_buttonRetry = atlas_board.findRegion("buttonRetry");
		TextureRegion tr_buttonExit = atlas_board.findRegion("buttonQuit");

		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		// bg
		Image img = new Image(tr_bg, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		stage.addActor(img);

		// btnResume
		Image btnResume = new Image(tr_buttonRetry, Scaling.none, 1,
				"btnResume") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Returning true claims the touch, so the stage delivers the matching touchUp to
				// this button. The retry action runs on release.
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				Media.stopMusic();
				// Retry stops the game-over track and passes a new GameScene, wrapped in a Loading
				// screen, to startScreen with a 0.2 s fade-out.
				scene.startScreen(
						new Loading(scene.getGame(), new GameScene(scene
								.getGame())), FadeOut.$(0.2f));
			}
		};
		// Centred horizontally: on a 480-wide stage with a 200-wide region, x = 240 - 100 = 140.
		// The bottom edge sits one button height above mid-height.
		btnResume.x = stage.width() / 2 - tr_buttonRetry.getRegionWidth() / 2;
		btnResume.y = stage.height() * 3 / 6 + tr_buttonRetry.getRegionHeight();
		stage.addActor(btnResume);

		// btnQuit
		Image btnQuit = new Image(tr_buttonExit, Scaling.none, 1,
				"btnOption") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				Tools.log("button", "btnQuit");
				state = STATE_QUIT;
				// A new dialog is built on each tap; each one frees itself when it closes. Input
				// moves to its stage while render draws it.
				returnConfirm = new ReturnConfirm(scene);
				Gdx.input.setInputProcessor(returnConfirm.stage);
			}
		};
		btnQuit.x = stage.width() / 2 - tr_buttonExit.getRegionWidth() / 2;
		// Same centring, one sixth of the stage lower: for an 800-high stage and an 80-high
		// button, y = 266.7 + 80 = 346.7, against 480 for retry.
		btnQuit.y = stage.height() * 2 / 6 + tr_buttonExit.getRegionHeight();
		stage.addActor(btnQuit);

		playOverMusic();

		// Input goes to this stage only after every actor has been added and the music switched.
		Gdx.input.setInputProcessor(stage);
	}

	private void playOverMusic() {
		// Stopping first keeps the previous track from playing under the game-over one. The
		// scene's enemy sounds are stopped as well.
		Media.stopMusic();
		Media.loadMusic("gameover.ogg");
		Media.playMusic(false);
		scene.stopEnemySound();
	}

	public void render() {
		// Each frame draws and then advances only the stage that owns input in the current state.
		switch (state) {
		case STATE_GAMEOVER:
			stage.draw();
			stage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_QUIT:
			// The quit handler sets STATE_QUIT and creates returnConfirm in the same touch
			// callback, so the field is set before the next frame.
			returnConfirm.stage.draw();
			returnConfirm.stage.act(Gdx.graphics.getDeltaTime());
			break;
		}
	}
	
	public void onBackPressed() {
		switch(state) {
		case STATE_QUIT:
			// Only the dialog reacts to back; in STATE_GAMEOVER the press is ignored.
			returnConfirm.onBackPressed();
			break;
		case STATE_GAMEOVER:
			break;
		}
	}

	public void dispose() {
		// Frees only this overlay's own stage and atlases.
		stage.dispose();
		atlas_bg.dispose();
		atlas_board.dispose();
	}
}
