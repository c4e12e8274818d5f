/*
 * Shows the second logo image, then opens the main menu. It works like Logo1: init places the
 * image and records the time, and update switches once, either on a tap or after 2500 ms.
 * isShowOver blocks any repeat switch.
 */
package game.raiden.ui;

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
import game.raiden.ui.mainmenu.MainMenu;

public class Logo2 extends Scene {
	private TextureRegion logo;

	private long startTime;
	/**
	 * Becomes true after the first switch so update stops requesting new menus.
	 */
	boolean isShowOver;

	public Logo2(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		setBackEnabled(true);
	}

	@Override
	public void init() {
		// The atlas object is not kept; only the region is, and dispose frees its texture.
		logo = new TextureAtlas(Gdx.files.internal(GameData.PATH_LOGO + "logo2"), Gdx.files.internal(GameData.PATH_LOGO)).findRegion("cp");
		final Image img = new Image(logo, Scaling.none, 1, "logo");
		// Uses a fixed center of (240, 400) instead of the stage size; a 160 by 80 region ends up
		// at x = 160, y = 360.
		img.x = 240 - logo.getRegionWidth() / 2;
		img.y = 400 - logo.getRegionHeight() / 2;
		stage.addActor(img);
		startTime = System.currentTimeMillis();
	}

	@Override
	public void update(float deltatime) {
		if (!isShowOver) {
			if (Gdx.input.justTouched()) {
				// A tap leaves right away with a zero-length fade-out instead of 1.5 seconds.
				startScreen(new MainMenu(getGame()), FadeOut.$(0f));
				isShowOver = true;
			} else if (System.currentTimeMillis() - startTime >= 2500) {
				startScreen(new MainMenu(getGame()), FadeOut.$(1.5f));
				isShowOver = true;
			}
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		logo.getTexture().dispose();
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(2f));
	}

	@Override
	public void hide() {

	}

	@Override
	public void onBackPressed() {

	}
}
