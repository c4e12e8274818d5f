/*
 * Shows a full-screen more-games image with download and cancel buttons, both loaded from one
 * atlas under GameData.PATH_LOGO. Cancel and the back key each replace this scene with a new
 * MainMenu using a 0.2 second fade-out, and dispose releases the atlas.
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

public class MoreLink extends Scene {
	private TextureAtlas atlas_moregame;

	public MoreLink(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		setBackEnabled(true);
	}
	
	@Override
	public void init() {
		atlas_moregame = new TextureAtlas(Gdx.files.internal(GameData.PATH_LOGO + "pack_moreGame"), Gdx.files.internal(GameData.PATH_LOGO));
		TextureRegion textureRegion = atlas_moregame.findRegion("moreGame");
		Image moreGameImage = new Image(textureRegion, Scaling.none, 1, "actor");
		moreGameImage.x = 0;
		moreGameImage.y = 0;
		stage.addActor(moreGameImage);
		
		textureRegion = atlas_moregame.findRegion("btnDownload");
		// Returning false from touchDown means this button claims no touch.
		Image btnDownload = new Image(textureRegion, Scaling.none, 1, "btnDownload") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return false;
			}
		};
		btnDownload.x = 0;
		btnDownload.y = 10;
		stage.addActor(btnDownload);
		
		textureRegion = atlas_moregame.findRegion("btnCancel");
		Image btnCancel = new Image(textureRegion, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Leaves on touch-down itself, so no touchUp handler is needed; returning false
				// lets the touch go no further here.
				startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
				return false;
			}
		};
		// Right-aligned against the stage edge, level with the download button 10 units up.
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 10;
		stage.addActor(btnCancel);
	}

	@Override
	public void onBackPressed() {
		startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
	}
	
	@Override
	public void show() {
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.2f));
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		atlas_moregame.dispose();
		super.dispose();
	}

}
