/*
 * Shows a confirmation dialog on its own Stage, which takes input as soon as it is built: a dimmed
 * background, a return prompt and OK and Cancel buttons. OK asks the GameScene to return to the
 * main menu. Cancel and the back key both restore the pause screen's STATE_SUBMENU and its input.
 * Each of these three paths ends by freeing the dialog's resources, so render must not be called
 * after any of them.
 */
package game.raiden.ui.pause;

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
	private TextureAtlas atlasTips;
	private TextureAtlas atlasButton;
	private TextureRegion trbg;
	private TextureRegion trTips;
	private TextureRegion trButtonOk;
	private TextureRegion trButtonCancel;

	private GameScene scene;
	private Stage stage;

	public ReturnConfirm(GameScene scene) {
		this.scene = scene;
		init();
	}

	public void init() {
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		// Input stays with this stage until one of the buttons or the back key passes it on.
		Gdx.input.setInputProcessor(stage);
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_background"),
				Gdx.files.internal(GameData.RES_UI));
		trbg = atlas.findRegion("background");

		atlasTips = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "en/menuTips"),
				Gdx.files.internal(GameData.RES_UI + "en/"));
		trTips = atlasTips.findRegion("labelReturn");

		// button
		atlasButton = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "en/button"),
				Gdx.files.internal(GameData.RES_UI + "/en"));
		trButtonOk = atlasButton.findRegion("buttonOk");
		trButtonCancel = atlasButton.findRegion("buttonCancel");

		Image img = new Image(trbg, Scaling.none, 1, "actor");
		img.x = 0;
		img.y = 0;
		img.color.set(0.5f, 0.5f, 0.5f, 1f);
		stage.addActor(img);

		Image imgTips = new Image(trTips, Scaling.none, 1, "actor");
		// Centers the prompt horizontally, with its bottom edge at half the stage height.
		imgTips.x = stage.width() / 2 - trTips.getRegionWidth() / 2;
		imgTips.y = stage.height() / 2;
		stage.addActor(imgTips);

		Image btnOk = new Image(trButtonOk, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				// Leaves for the main menu, then frees this dialog.
				scene.returnMainMenu();
				// Disposal comes after returnMainMenu so the dialog stays valid while the scene
				// switches.
				ReturnConfirm.this.dispose();
				return false;
			}
		};
		// OK sits at the left edge and Cancel is right-aligned against STAGE_WIDTH, both 20 units
		// from the bottom.
		btnOk.x = 0;
		btnOk.y = 20;
		stage.addActor(btnOk);

		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				// Hands state and input back to the pause screen before freeing this dialog, in
				// the same order as onBackPressed.
				scene.ui_GamePause.state = scene.ui_GamePause.STATE_SUBMENU;
				Gdx.input.setInputProcessor(scene.ui_GamePause.stage);
				ReturnConfirm.this.dispose();
				return false;
			}
		};
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 20;
		stage.addActor(btnCancel);
	}

	public void render() {
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}

	public void onBackPressed() {
		scene.ui_GamePause.state = scene.ui_GamePause.STATE_SUBMENU;
		Gdx.input.setInputProcessor(scene.ui_GamePause.stage);
		dispose();
	}

	/**
	 * Frees the stage and the background, tips and button atlases.
	 */
	private void dispose() {
		stage.dispose();
		atlas.dispose();
		atlasTips.dispose();
		atlasButton.dispose();
	}
}
