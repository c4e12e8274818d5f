/*
 * Pause overlay that a GameScene owns, working as a small state machine over its own stage and
 * three submenus. Construction loads the assets, builds four buttons and takes over input. Option,
 * Help and Quit each set state and create their submenu on touchUp, after which render and
 * onBackPressed forward everything to that submenu. A submenu goes back by setting state to
 * STATE_SUBMENU and handing input to stage. Resume, or back on the main page, returns control to
 * the scene.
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
import game.raiden.GameScene;
import game.raiden.com.Media;

public class GamePause {
	private TextureRegion tr_bg,tr_buttonResume,tr_buttonOption,tr_buttonHelp,tr_buttonQuit;
	private Sound sound_click;
	private TextureAtlas atlas_bg, atlas_board;
	
	public Stage stage;
	
	/**
	 * Defaults to 0, so a new pause menu starts on STATE_SUBMENU.
	 */
	public byte state;
	public final byte STATE_SUBMENU=0, STATE_OPTION=1, STATE_HELP=2, STATE_QUIT=3;
	
	private Option option;
	private Help help;
	private ReturnConfirm returnConfirm;
	
	public GameScene scene;
	
	public GamePause(GameScene scene){
		this.scene = scene;
		
		// Because init runs here, simply constructing the menu loads its textures and redirects
		// input away from the scene.
		init();
	}
	
	private void init(){
		//资源
		atlas_bg = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"pack_pauseBg"), Gdx.files.internal(GameData.RES_UI));
		tr_bg = atlas_bg.findRegion("pauseBg");
		atlas_board = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"en/button"),Gdx.files.internal(GameData.RES_UI+"en/"));
		tr_buttonResume = atlas_board.findRegion("buttonResume");
		tr_buttonOption = atlas_board.findRegion("buttonOption");
		tr_buttonHelp = atlas_board.findRegion("buttonHelp");
		tr_buttonQuit = atlas_board.findRegion("buttonQuit");
		
		stage = new Stage(GameData.STAGE_WIDTH,GameData.STAGE_HEIGHT,true);
		
		Image img = new Image(tr_bg,Scaling.none,1,"bg");
		img.x = 0;
		img.y = 0;
		stage.addActor(img);
		
		Image btn = new Image(tr_buttonResume,Scaling.none,1,"btnResume"){
			public boolean touchDown(float x, float y, int pointer){
				// resume the game
				scene.setState(scene.SCENE_GAME);
				scene.setInputEnabled(true);
				return false;
			}
		};
		btn.x = stage.width()/2 - tr_buttonResume.getRegionWidth()/2;
		btn.y = 560;
		stage.addActor(btn);
		
		btn = new Image(tr_buttonOption,Scaling.none,1,"btnOption"){
			public boolean touchDown(float x, float y, int pointer){
				// Returning true claims the touch so that touchUp fires on release, and touchUp is
				// where the action takes place.
				return true;
			}
			
			public void touchUp(float x, float y, int pointer){
				Media.playSound(sound_click);
				// The submenu is created on the same thread before the next render reads it.
				state = STATE_OPTION;
				option = new Option(GamePause.this);
			}
		};
		btn.x = stage.width()/2 - tr_buttonOption.getRegionWidth()/2;
		btn.y = 400;
		stage.addActor(btn);
		
		btn = new Image(tr_buttonHelp,Scaling.none,1,"btnHelp"){
			public boolean touchDown(float x, float y, int pointer){
				return true;
			}
			public void touchUp(float x, float y, int pointer){
				Media.playSound(sound_click);
				state = STATE_HELP;
				help = new Help(GamePause.this);
			}
		};
		btn.x = stage.width()/2 - tr_buttonHelp.getRegionWidth()/2;
		btn.y = 300;
		stage.addActor(btn);
		
		btn = new Image(tr_buttonQuit,Scaling.none,1,"btnQuit"){
			public boolean touchDown(float x, float y, int pointer){
				return true;
			}
			public void touchUp(float x, float y, int pointer){
				Media.playSound(sound_click);
				state = STATE_QUIT;
				// ReturnConfirm is given the GameScene itself, unlike Option and Help, which
				// receive this pause menu.
				returnConfirm = new ReturnConfirm(scene);
			}
		};
		btn.x = stage.width()/2 - tr_buttonQuit.getRegionWidth()/2;
		btn.y = 200;
		stage.addActor(btn);
		
		// Input goes to the pause stage, and submenus later pass it back to this same stage field.
		Gdx.input.setInputProcessor(stage);
		
		//声音
		sound_click = Media.loadSound("click.ogg");
	}
	
	/**
	 * Each non-submenu case relies on its submenu field having been assigned in the same touchUp
	 * that set state.
	 */
	public void render(){
		switch(state){
		case STATE_SUBMENU:
			stage.draw();
			// This stage is updated only while it is the page being shown.
			stage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_OPTION:
			option.render();
			break;
		case STATE_HELP:
				help.render();
				break;
		case STATE_QUIT:
			returnConfirm.render();
			break;
		}
	}
	
	public void onBackPressed(){
		switch(state){
		case STATE_SUBMENU:
			// resume the game
			scene.setState(scene.SCENE_GAME);
			scene.setInputEnabled(true);
			break;
		case STATE_OPTION:
			option.onBackPressed();
			break;
		case STATE_HELP:
			help.onBackPressed();
			break;
		case STATE_QUIT:
			returnConfirm.onBackPressed();
			break;
		}
	}
	
	/**
	 * Only this menu's own atlases, sound and stage are released here, and any submenu that was
	 * created is not disposed by this method.
	 */
	public void dispose(){
		atlas_bg.dispose();
		atlas_board.dispose();
		sound_click.dispose();
		stage.dispose();
		tr_bg = null;
		tr_buttonResume = null;
		tr_buttonOption = null;
		tr_buttonHelp = null;
		tr_buttonQuit = null;
	}
}
