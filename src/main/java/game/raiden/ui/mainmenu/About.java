/*
 * Pages through help images on one stage, driven by a state byte. setState clears the stage and
 * re-adds the page image and the shared Continue button, which were built once in init. Continue
 * moves from HELP2 to HELP3 and leaves for MainMenu from HELP1 or HELP3. Back leaves for MainMenu
 * from any page. Both exits use a 0.2 s fade-out, and show fades the stage in from transparent.
 */
package game.raiden.ui.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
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
import game.raiden.com.Media;
import game.raiden.com.MediaManager;

public class About extends Scene {
	private Sound sound_click;
	private TextureAtlas atlasHelp;

	private byte state;
	private final byte STATE_HELP1 = 0;
	private final byte STATE_HELP2 = 1;
	/**
	 * Page values are not in order (HELP3 is 3, ABOUT is 2). The switches compare by value, so
	 * only distinctness matters.
	 */
	private final byte STATE_HELP3 = 3;
	private final byte STATE_ABOUT = 2;

	private Image imgBg;
	private Image imgHelp1;
	private Image imgHelp2;
	private Image imgHelp3;
	private Image imgAbout;
	private Image btnContinue;

	public About(Game game) {
		// Each scene gets its own stage and MediaManager. Back handling is switched on here,
		// paired with the onBackPressed override below.
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		setBackEnabled(true);
	}

	public void init() {
		sound_click = Media.loadSound("click3.ogg");
		TextureAtlas atlasBg = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_background"), Gdx.files.internal(GameData.RES_UI));
		TextureRegion trbg = atlasBg.findRegion("background");
		atlasHelp = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_help"), Gdx.files.internal(GameData.RES_UI));
		TextureRegion trBtnContinue = atlasHelp
				.findRegion("btnContinue");
		TextureRegion trImgHelp1 = atlasHelp.findRegion("help3");
		TextureRegion trImgHelp2 = atlasHelp.findRegion("help2");
		TextureRegion trImgHelp3 = atlasHelp.findRegion("help3");
		imgBg = new Image(trbg, Scaling.none, 1, "actor");
		imgBg.x = 0;
		imgBg.y = 0;

		imgHelp1 = new Image(trImgHelp1, Scaling.none, 1, "actor");
		imgHelp1.x = 0;
		imgHelp1.y = 0;
		
		imgHelp2 = new Image(trImgHelp2, Scaling.none, 1, "actor");
		imgHelp2.x = 0;
		imgHelp2.y = 0;
		
		imgHelp3 = new Image(trImgHelp3, Scaling.none, 1, "actor");
		imgHelp3.x = 0;
		imgHelp3.y = 0;

		// Continue acts on press and plays the click first. It does nothing in ABOUT. Returning
		// false claims no touchUp.
		btnContinue = new Image(trBtnContinue, Scaling.none, 1, "btnCancel") {
					public boolean touchDown(float x, float y, int pointer) {
						Media.playSound(sound_click);
						switch (state) {
						case STATE_HELP1:
							startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
							break;
						case STATE_HELP2:
							setState(STATE_HELP3);
							break;
						case STATE_ABOUT:
							break;
						case STATE_HELP3:
							startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
							break;
						}
						return false;
					}
				};
		// Centred horizontally: a 200-wide region on a 480-wide stage gives x = 140, and it sits
		// 10 units above the bottom.
		btnContinue.x = stage.width() / 2 - trBtnContinue.getRegionWidth()/2;
		btnContinue.y = 10;

		// The first page is shown only after every image and the button exist, since setState only
		// adds prepared actors.
		setState(STATE_HELP1);

		atlasBg.dispose();
	}

	private void setState(byte state) {
		this.state = state;
		// Clearing first removes the previous page's actors. The images live in fields, so a page
		// switch only re-adds them.
		stage.clear();
		switch (state) {
		case STATE_HELP1:
			stage.addActor(imgHelp1);
			stage.addActor(btnContinue);
			break;
		case STATE_HELP2:
			stage.addActor(imgHelp2);
			stage.addActor(btnContinue);
			break;
		case STATE_ABOUT:
			stage.addActor(imgBg);
			stage.addActor(imgAbout);
			break;
		case STATE_HELP3:
			stage.addActor(imgHelp3);
			stage.addActor(btnContinue);
			break;
		}
	}

	public void dispose() {
		// Frees the help atlas the pages draw from, then lets the base scene clean up.
		atlasHelp.dispose();
		super.dispose();
	}

	public void update() {

	}

	@Override
	public void onBackPressed() {
		// Back leaves straight away, whatever page is showing.
		startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
	}

	public void hide() {

	}

	@Override
	public void show() {
		// Root alpha starts at 0, so the 0.2 s FadeIn brings the whole stage up from transparent.
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.2f));
	}
}
