/*
 * Shows a two-page help sequence on one stage, with a state byte choosing the page. setState
 * clears the stage and re-adds the page image and the shared Continue button, which were built
 * once in init. Continue moves from HELP1 to HELP2, and from HELP2 it leaves for MainMenu. Back
 * leaves for MainMenu from any page, with the same 0.2 s fade-out. Page images and the button come
 * from atlases under the en folder.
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

public class Help extends Scene {
	private Sound sound_click;

	private byte state;
	private final byte STATE_HELP1 = 0;
	private final byte STATE_HELP2 = 1;
	private final byte STATE_HELP3 = 3;
	/**
	 * HELP3 is 3 and ABOUT is 2. The switches match by value, so only distinctness matters.
	 */
	private final byte STATE_ABOUT = 2;

	private Image imgBg;
	private Image imgHelp1;
	private Image imgHelp2;
	private Image imgHelp3;
	private Image imgAbout;
	private Image btnContinue;
	/**
	 * Package-private fields, kept so dispose can free all three atlases.
	 */
	TextureAtlas atlasBg, atlasHelp, atlasButton;


	public Help(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		setBackEnabled(true);
	}

	public void init() {
		sound_click = Media.loadSound("click3.ogg");
		atlasBg = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_background"), Gdx.files.internal(GameData.RES_UI));
		TextureRegion trbg = atlasBg.findRegion("background");
		// Help pages and the button load from the en subfolder, with their images resolved against
		// it.
		atlasHelp = new TextureAtlas(Gdx.files
				.internal(GameData.RES_UI + "en/help"),
				Gdx.files.internal(GameData.RES_UI + "/en"));
		TextureRegion trImgHelp1 = atlasHelp.findRegion("help1");
		TextureRegion trImgHelp2 = atlasHelp.findRegion("help2");
		
		atlasButton = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "en/button"), Gdx.files.internal(GameData.RES_UI + "/en"));
		TextureRegion trBtnContinue = atlasButton.findRegion("btnContinue");
		imgBg = new Image(trbg, Scaling.none, 1, "actor");
		imgBg.x = 0;
		imgBg.y = 0;

		imgHelp1 = new Image(trImgHelp1, Scaling.none, 1, "actor");
		imgHelp1.x = 0;
		imgHelp1.y = 0;
		
		imgHelp2 = new Image(trImgHelp2, Scaling.none, 1, "actor");
		imgHelp2.x = 0;
		imgHelp2.y = 0;

		btnContinue = new Image(trBtnContinue, Scaling.none, 1, "btnCancel") {
					// Continue acts on press and plays the click first. It does nothing in ABOUT.
					// Returning false claims no touchUp.
					public boolean touchDown(float x, float y, int pointer) {
						Media.playSound(sound_click);
						switch (state) {
						case STATE_HELP1:
							setState(STATE_HELP2);
							break;
						case STATE_HELP2:
							startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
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
		// Centred horizontally: a 200-wide region on a 480-wide stage gives x = 140. It sits 20
		// units above the bottom.
		btnContinue.x = stage.width() / 2 - trBtnContinue.getRegionWidth()/2;
		btnContinue.y = 20;

		// The first page is shown once every actor it needs exists.
		setState(STATE_HELP1);

		atlasBg.dispose();
	}

	private void setState(byte state) {
		this.state = state;
		// Clearing first leaves only the new page's actors on stage. The images are kept in fields
		// and re-added, not rebuilt.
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
		// Drops the image references, then frees the atlases.
		imgBg = null;
		imgAbout = null;
		imgHelp1 = null;
		imgHelp2 = null;
		btnContinue = null;
		atlasBg.dispose();
		atlasHelp.dispose();
		atlasButton.dispose();
		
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
		// Root alpha starts at 0, so the 0.2 s FadeIn brings the stage up from transparent.
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.2f));
	}
}
