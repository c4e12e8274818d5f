/*
 * Shows a quit confirmation over the main menu. init loads a background atlas and a button atlas
 * and builds the actors, and show fades the stage in. The OK button resets GameData.menuIndex and
 * exits the app, while Cancel and the back key both start a new MainMenu with a 0.2 second
 * fade-out. A download button opens one of two Config links, and which one depends on Tools.getSP,
 * which also picks the background. dispose releases both atlases before handing off to Scene.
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
import com.welnovel.game.raiden.PlayGame;
import com.umeng.analytics.MobclickAgent;

import game.raiden.Config;
import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.Scene;
import game.raiden.com.MediaManager;
import game.raiden.com.Tools;
import game.raiden.com.net.Url;

public class QuitConfirm extends Scene{
	private TextureAtlas atlas,atlasButton;
	private TextureRegion trbg,trbg2,trTips;
	private TextureRegion trButtonOk,trButtonCancel;
	private TextureRegion trButtonDownload,trButtonDownload2;
	
	public QuitConfirm(Game game){
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		
		setBackEnabled(true);
	}
	
	
	/**
	 * Regions are looked up before any actor is built, so every Image below already has its region
	 * when it is created.
	 */
	public void init(){
		//资源
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"pack_background"), Gdx.files.internal(GameData.RES_UI));
		trbg = atlas.findRegion("moreGame");
		trbg2 = atlas.findRegion("moreGame2");
		trTips = atlas.findRegion("labelQuit");
		trButtonDownload = atlas.findRegion("btnDownload");
		trButtonDownload2 = atlas.findRegion("btnDownload2");
		atlasButton = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"en/button"),Gdx.files.internal(GameData.RES_UI+"en/"));
		trButtonOk = atlasButton.findRegion("buttonOk");
		trButtonCancel = atlasButton.findRegion("buttonCancel");
		
		Image actor;
		// This test is repeated further down, and both copies must agree so the background variant
		// matches the download button that is placed on it.
		if(Tools.getSP(PlayGame.act) == Tools.CM||Tools.getSP(PlayGame.act) == Tools.CT||Tools.getSP(PlayGame.act) == Tools.CU){
			actor = new Image(trbg2,Scaling.none,1,"actor");
		}else{
			actor = new Image(trbg,Scaling.none,1,"actor");
		}
		actor.x = 0;
		actor.y = 0;
		stage.addActor(actor);
		
		actor = new Image(trTips,Scaling.none,1,"actor");
		// Centres the label horizontally, so a 480-wide stage and a 200-wide region give x = 240 -
		// 100 = 140.
		actor.x = stage.width()/2.0f - trTips.getRegionWidth()/2;
		actor.y = 90;
		stage.addActor(actor);
		
		Image btn = new Image(trButtonOk,Scaling.none,1,"btnCancel"){
			@SuppressWarnings("static-access")
			public boolean touchDown(float x, float y, int pointer) {
				// menuIndex is set back to 0 before the app exits.
				GameData.menuIndex=0;
				Gdx.app.exit();
				// Returning false from touchDown means this actor does not claim the touch, so it
				// gets no touchUp.
				return false;
			}
		};
		btn.x = 0 + 5;
		btn.y = 0 + 10;
		stage.addActor(btn);
		
		btn = new Image(trButtonCancel,Scaling.none,1,"btnCancel"){
			public boolean touchDown(float x, float y, int pointer) {
				startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
				return false;
			}
		};
		// Right-aligns the button with a 5 unit margin, using its preferred width rather than the
		// region width.
		btn.x = GameData.STAGE_WIDTH - btn.getPrefWidth() - 5;
		btn.y = 0 + 10;
		stage.addActor(btn);
		
		// The analytics event is logged each time init runs, not each time a button is pressed.
		MobclickAgent.onEvent(PlayGame.act, "quit");
		
		if (Tools.getSP(PlayGame.act) == Tools.CM||Tools.getSP(PlayGame.act) == Tools.CT||Tools.getSP(PlayGame.act) == Tools.CU) {
			btn = new Image(trButtonDownload2,Scaling.none,1,"btnCancel"){
				public boolean touchDown(float x, float y, int pointer) {
					Url.openURL(Config.moreGameLink2);
					MobclickAgent.onEvent(PlayGame.act, "openUrl");
					return false;
				}
			};
			// Centres the button on x = 400; the other branch uses a fixed corner at (290, 350).
			btn.x = 400 - trButtonDownload2.getRegionWidth()/2;
			btn.y = 450;
			stage.addActor(btn);
		}else{
			btn = new Image(trButtonDownload,Scaling.none,1,"btnCancel"){
				public boolean touchDown(float x, float y, int pointer) {
					Url.openURL(Config.moreGameLink);
					return false;
				}
			};
			btn.x = 290;
			btn.y = 350;
			stage.addActor(btn);
		}
	}
	
	public void onBackPressed() {
		startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
	}

	public void update() {
	}

	public void show() {
		// The root is made fully transparent first, so FadeIn animates alpha from 0 up to 1.
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.2f));
	}

	public void hide() {
	}

	public void dispose() {
		atlas.dispose();
		atlasButton.dispose();
		super.dispose();
	}


}
