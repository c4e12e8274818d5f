/*
 * Shows a single logo image for a short time, then hands over to Logo2. init builds the image and
 * records the start time, and update either skips on a tap or moves on after the time limit. The
 * isShowOver flag makes sure the switch is requested only once.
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

public class Logo1 extends Scene {
	private TextureRegion logo;
	private long startTime;
	/**
	 * Set after the first startScreen call, so later frames don't start another Logo2.
	 */
	boolean isShowOver;

	public Logo1(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		setBackEnabled(true);
	}

	@Override
	public void init() {
		logo = new TextureAtlas(Gdx.files.internal(GameData.PATH_LOGO + "pack_logo"), Gdx.files.internal(GameData.PATH_LOGO)).findRegion("channel");
		final Image img = new Image(logo, Scaling.none, 1, "logo");
		// Centers on a fixed point of (240, 400); a 200 by 100 region lands at x = 140, y = 350.
		img.x = 240 - logo.getRegionWidth() / 2;
		img.y = 400 - logo.getRegionHeight() / 2;
		stage.addActor(img);
		// The time limit counts from here, so it includes the two-second fade-in from show.
		startTime = System.currentTimeMillis();
	}

	@Override
	public void update(float deltatime) {
		if (!isShowOver) {
			if (Gdx.input.justTouched()) {
				// A tap skips with a zero-length fade-out.
				startScreen(new Logo2(getGame()), FadeOut.$(0f));
				isShowOver = true;
			} else if (System.currentTimeMillis() - startTime >= 2500) {
				startScreen(new Logo2(getGame()), FadeOut.$(1.5f));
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
		// Only the region's texture is kept, so the texture is what gets freed.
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
