/*
 * Two-page help screen opened from the pause menu, which takes input on its own stage as soon as
 * it is constructed. The continue button moves from page one to page two, and on page two it
 * returns to the pause menu. Pages are swapped by clearing the stage and adding the page image and
 * the button again. Leaving by that button or by the back key sets gamePause.state, gives input
 * back to gamePause.stage and then releases every resource of this screen.
 */
package game.raiden.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.com.Media;

public class Help {
	private final byte STATE_HELP1=0, STATE_HELP2=1, STATE_ABOUT=2;
	TextureAtlas atlasBg,atlasHelp,atlasButton;
	
	private byte state;
	private Image imgBg,imgHelp1,imgHelp2,imgAbout,btnContinue;
	private Stage stage;
	private Sound sound_click;
	private GamePause gamePause;
	
	public Help(GamePause gamePause){
		this.gamePause = gamePause;
		
		init();
	}
	
	private void init(){
		stage = new Stage(GameData.STAGE_WIDTH,GameData.STAGE_HEIGHT,true);
		// Input now goes to the help stage and stays there until a return path gives it back to
		// the pause stage.
		Gdx.input.setInputProcessor(stage);
		
		sound_click = Media.loadSound("click3.ogg");
		
		atlasBg = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"pack_background"),Gdx.files.internal(GameData.RES_UI));
		TextureRegion trbg = atlasBg.findRegion("background");
		
		atlasHelp = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"en/help"),Gdx.files.internal(GameData.RES_UI+"/en"));
		TextureRegion trImgHelp1 = atlasHelp.findRegion("help1");
		TextureRegion trImgHelp2 = atlasHelp.findRegion("help2");
		
		atlasButton = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"en/button"),Gdx.files.internal(GameData.RES_UI+"/en"));
		TextureRegion trBtnContinue = atlasButton.findRegion("btnContinue");
		
		imgBg = new Image(trbg,Scaling.none,1,"actor");
		imgBg.x=0;
		imgBg.y=0;
		
		imgHelp1 = new Image(trImgHelp1,Scaling.none,1,"actor");
		imgHelp1.x=0; imgHelp1.y=0;
		imgHelp2 = new Image(trImgHelp2,Scaling.none,1,"actor");
		imgHelp2.x=0; imgHelp2.y=0;
		
		btnContinue = new Image(trBtnContinue,Scaling.none,1,"btnCancel"){
			public boolean touchDown(float x, float y, int pointer) {
				Media.playSound(sound_click);
				
				// A press on page one advances, a press on page two exits, and a press in any
				// other state only plays the click.
				switch(state){
				case STATE_HELP1:
					setState(STATE_HELP2);
					break;
				case STATE_HELP2:
					// last page: return to the pause menu
					gamePause.state = gamePause.STATE_SUBMENU;
					Gdx.input.setInputProcessor(gamePause.stage);
					Help.this.dispose();
					break;
				}
				return false;
			}
		};
		btnContinue.x = stage.width()/2 - trBtnContinue.getRegionWidth()/2;
		btnContinue.y = 20;
		
		// The first page is always shown first.
		setState(STATE_HELP1);
	}
	
	private void setState(byte state){
		this.state = state;
		
		switch(state){
		case STATE_HELP1:
			// Clearing removes the previous page's actors, and because the Images are kept as
			// fields they can be added again without being rebuilt.
			stage.clear();
			stage.addActor(imgHelp1);
			stage.addActor(btnContinue);
			break;
		case STATE_HELP2:
			stage.clear();
			stage.addActor(imgHelp2);
			stage.addActor(btnContinue);
			break;
		case STATE_ABOUT:
			stage.clear();
			stage.addActor(imgBg);
			stage.addActor(imgAbout);
			break;
		}
	}
	
	public void render() {
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}
	
	/**
	 * Back from either page goes straight to the pause menu, so page two is skipped if back is
	 * pressed on page one.
	 */
	public void onBackPressed(){
		gamePause.state = gamePause.STATE_SUBMENU;
		Gdx.input.setInputProcessor(gamePause.stage);
		dispose();
	}
	
	/**
	 * Disposes the stage, the click sound and all three atlases. This must run only after the
	 * pause state has left STATE_HELP, because their textures cannot be drawn afterwards.
	 */
	private void dispose(){
		// The actor fields are cleared first, and then the textures behind them are released.
		imgBg = null;
		imgAbout = null;
		imgHelp1 = null;
		imgHelp2 = null;
		btnContinue = null;
		atlasBg.dispose();
		atlasHelp.dispose();
		atlasButton.dispose();
		stage.dispose();
		sound_click.dispose();
	}
}
