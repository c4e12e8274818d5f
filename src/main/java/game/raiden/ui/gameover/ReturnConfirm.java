/*
 * Builds a confirm dialog shown over the game-over overlay on a fresh stage: a dimmed background,
 * a prompt label, and OK and Cancel buttons. OK asks the scene to return to the main menu. Cancel
 * and back both put scene.ui_GameOver back into STATE_GAMEOVER and give input to its stage. Every
 * exit path ends by freeing this dialog's stage and atlas, so an instance is used once.
 */
package game.raiden.ui.gameover;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.GameScene;

public class ReturnConfirm {

	private TextureAtlas atlas;

	public Stage stage;
	public GameScene scene;

	private TextureRegion trbg, trTips, trButtonOk, trButtonCancel;

	public ReturnConfirm(GameScene scene) {
		this.scene = scene;
		init();
	}

	public void init() {
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_background"), Gdx.files.internal(GameData.RES_UI));
		trbg = atlas.findRegion("background");
		trTips = atlas.findRegion("labelReturn");
		trButtonOk = atlas.findRegion("buttonOk");
		trButtonCancel = atlas.findRegion("buttonCancel");

		Image img = new Image(trbg, Scaling.none, 1, "actor");
		img.x = 0;
		img.y = 0;
		// Halves the background's RGB at full alpha, so it draws dimmed behind the prompt.
		img.color.set(0.5f, 0.5f, 0.5f, 1f);
		stage.addActor(img);

		Image imgTips = new Image(trTips, Scaling.none, 1, "actor");
		imgTips.x = stage.width() / 2 - trTips.getRegionWidth() / 2;
		// The prompt is centred horizontally with its bottom edge at mid-height.
		imgTips.y = stage.height() / 2;
		stage.addActor(imgTips);

		Image btnOk = new Image(trButtonOk, Scaling.none, 1,
				"btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {

				// OK acts on press: it asks the scene to return to the main menu, then frees this
				// dialog. Returning false claims no touchUp.
				scene.returnMainMenu();
				ReturnConfirm.this.dispose();
				return false;
			}
		};
		// OK sits at the bottom-left, 10 units up; Cancel mirrors it at the bottom-right.
		btnOk.x = 0;
		btnOk.y = 10;
		stage.addActor(btnOk);

		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1,
				"btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				// Cancel restores the game-over state and input before freeing, the same steps
				// onBackPressed runs.
				scene.ui_GameOver.state = scene.ui_GameOver.STATE_GAMEOVER;
				Gdx.input.setInputProcessor(scene.ui_GameOver.stage);
				ReturnConfirm.this.dispose();
				return false;
			}
		};
		// Right-aligned: a 120-wide button on a 480-wide stage gives x = 360.
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 10;
		stage.addActor(btnCancel);
	}
	
	public void onBackPressed() {
		scene.ui_GameOver.state = scene.ui_GameOver.STATE_GAMEOVER;
		Gdx.input.setInputProcessor(scene.ui_GameOver.stage);
		dispose();
	}

	private void dispose() {
		stage.dispose();
		atlas.dispose();
	}

}
