/*
 * Shows the shared background with a cancel button at the bottom-right. On press, the button
 * returns to MainMenu with a 0.2 s fade-out. The background comes from an atlas and the button
 * from a standalone texture, so dispose frees both separately before the base scene cleans up.
 * show starts the stage fully transparent and fades it in over 0.2 s.
 */
package game.raiden.ui.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.Scene;
import game.raiden.com.MediaManager;
import game.raiden.com.Tools;

public class Achievement extends Scene {
	private TextureAtlas atlas;
	private TextureRegion trButtonCancel;

	public Achievement(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		setBackEnabled(true);
	}

	public void init() {
		atlas = new TextureAtlas(Gdx.files
				.internal(GameData.RES_UI + "pack_background"), Gdx.files
				.internal(GameData.RES_UI));

		TextureRegion textureRegion = atlas.findRegion("background");

		Image img = new Image(textureRegion, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		stage.addActor(img);

		// cancel button
		trButtonCancel = Tools.loadTextureRegion(GameData.RES_UI
				+ "button_cancel.png");
		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Acts on press rather than release. Returning false claims no touchUp.
				startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
				return false;
			}
		};
		// Right-aligned: a 120-wide button on a 480-wide stage gives x = 360, with the bottom 10
		// units up.
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 10;
		stage.addActor(btnCancel);
	}

	public void dispose() {
		atlas.dispose();
		trButtonCancel.getTexture().dispose();
		super.dispose();
	}
	
	// ---------------------------------------------------------------
	//                        screen interface
	// ---------------------------------------------------------------
	
	public void show() {
		// Zero root alpha before the FadeIn, so the screen appears from transparent.
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.2f));
	}
	
	public void hide() {
		
	}
}
