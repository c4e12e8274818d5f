/*
 * Exit screen that shows a background, a download button and an exit button, all taken from one
 * atlas under GameData.PATH_LOGO. The exit button and the back key both end the app directly
 * instead of returning to a menu, and show fades the stage in from full transparency.
 */
package game.raiden.ui.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.Scene;
import game.raiden.com.MediaManager;

public class QuitLink extends Scene{
	
	public QuitLink(Game game){
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		
		setBackEnabled(true);
	}
	
	public void init(){
		//资源
		TextureAtlas atlas_moregame = new TextureAtlas(Gdx.files.internal(GameData.PATH_LOGO+"pack_moreGame"), Gdx.files.internal(GameData.PATH_LOGO));
		TextureRegion textureRegion = atlas_moregame.findRegion("moreGame");
		Image actor = new Image(textureRegion,Scaling.none,1,"actor");
		actor.x = 0;
		actor.y = 0;
		stage.addActor(actor);
		
		textureRegion = atlas_moregame.findRegion("btnDownload");
		Image btnDownload = new Image(textureRegion,Scaling.none,1,"btnDownload"){
			public boolean touchDown(float x, float y, int pointer) {
				// The press is not claimed and triggers no action.
				return false;
			}
		};
		btnDownload.x = 0;
		btnDownload.y = 10;
		stage.addActor(btnDownload);
		
		textureRegion = atlas_moregame.findRegion("btnExit");
		Image btnExit = new Image(textureRegion,Scaling.none,1,"btnExit"){
			public boolean touchDown(float x, float y, int pointer) {
				Gdx.app.exit();
				return false;
			}
		};
		// Aligns the button flush with the right edge of the stage.
		btnExit.x = GameData.STAGE_WIDTH - btnExit.getPrefWidth();
		btnExit.y = 10;
		stage.addActor(btnExit);
	}
	
	public void onBackPressed() {
		// Back quits the whole app here instead of opening another screen.
		Gdx.app.exit();
	}

	public void show() {
		// Alpha starts at 0 so the fade-in is visible.
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.2f));
	}

	public void hide() {
	}

	public void dispose() {
	}


}
