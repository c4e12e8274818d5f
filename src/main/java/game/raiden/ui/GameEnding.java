/*
 * Plays the closing sequence after the game is cleared, then returns to the main menu. setState
 * adds or removes images and starts their fade actions, and update moves to the next state once
 * enough frames have passed. States 1 and 3 advance only through their fade-out completion
 * callbacks, not through update. The state order is 0, 1, 2, 3, 4, and the atlas loaded in init is
 * released in dispose.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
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
import game.raiden.ui.mainmenu.MainMenu;

public class GameEnding extends Scene {

	/**
	 * Current step, 0 to 4; update only acts on 0, 2 and 4.
	 */
	private int state;
	/**
	 * Counts update calls since the last setState, so the waits are in frames, not seconds.
	 */
	private int delay;

	private Image imgEnding1;
	private Image imgEnding2;
	private Image imgLabelStory1;
	private Image imgLabelStory2;
	private Image imgLabelThanks;
	private TextureAtlas ui;

	public GameEnding(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		setBackEnabled(true);
	}

	@Override
	public void init() {
		// All five images come from this one atlas, which must stay alive until dispose.
		ui = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_final"), Gdx.files.internal(GameData.RES_UI));
		TextureRegion region;
		region = ui.findRegion("ending1");
		imgEnding1 = new Image(region , Scaling.none, 1, "imgEnding1");
		imgEnding1.x = 0;
		imgEnding1.y = 0;
		region = ui.findRegion("ending2");
		imgEnding2 = new Image(region, Scaling.none, 1, "imgEnding2");
		imgEnding2.x = 0;
		imgEnding2.y = 0;
		region = ui.findRegion("lableStory1");
		imgLabelStory1 = new Image(region, Scaling.none, 1, "imgLableStory1");
		// Centers horizontally; the region width is halved in integer math, so a 300-wide region
		// on a 480-wide stage gets x = 240 - 150 = 90.
		imgLabelStory1.x = stage.width() / 2f - region.getRegionWidth() / 2;
		imgLabelStory1.y = 40;
		region = ui.findRegion("lableStory2");
		imgLabelStory2 = new Image(region, Scaling.none, 1, "imgLableStory2");
		imgLabelStory2.x = stage.width() / 2f - region.getRegionWidth() / 2;
		imgLabelStory2.y = 30;
		region = ui.findRegion("wordGameclear");
		imgLabelThanks = new Image(region, Scaling.none, 1, "imgLableThanks");
		imgLabelThanks.x = stage.width() / 2f - region.getRegionWidth() / 2;
		imgLabelThanks.y = stage.height() / 2f - region.getRegionHeight() / 2;

		// Puts the first picture on the stage before the music starts.
		setState(0);
		Media.loadMusic("final.ogg");
		Media.playMusic(false);
	}
	
	private void setState(final int newState) {
		// Resetting here means every state's wait starts from zero, including states entered from
		// an action callback.
		delay = 0;
		state = newState;

		switch (state) {
		case 0:
			stage.addActor(imgEnding1);
			break;
		case 1:
			// FadeIn starts from the current alpha, so zeroing it first makes the label go from
			// invisible to opaque.
			imgLabelStory1.color.a = 0f;
			// Three seconds in, two seconds out, and only then state 2; no frame count is
			// involved.
			imgLabelStory1.action(FadeIn.$(3f).setCompletionListener(new OnActionCompleted() {
				@Override
				public void completed(Action action) {
					imgLabelStory1.action(FadeOut.$(2f).setCompletionListener(new OnActionCompleted() {
						@Override
						public void completed(Action action) {
							setState(2);
						}
					}));
				}
			}));
			stage.addActor(imgLabelStory1);
			break;
		case 2:
			imgEnding2.color.a = 0f;
			imgEnding2.action(FadeIn.$(1f));
			stage.addActor(imgEnding2);
			break;
		case 3:
			imgLabelStory2.color.a = 0f;
			imgLabelStory2.action(FadeIn.$(3f).setCompletionListener(new OnActionCompleted() {
				@Override
				public void completed(Action action) {
					imgLabelStory2.action(FadeOut.$(2f).setCompletionListener(new OnActionCompleted() {
						@Override
						public void completed(Action action) {
							setState(4);
						}
					}));
				}
			}));
			stage.addActor(imgLabelStory2);
			break;
		// imgLabelStory2 stays on the stage, but its fade-out has already reached alpha 0 when
		// this state is entered.
		case 4:
			// Story label 1 is removed here, but story label 2 is not, so only the thanks image is
			// visible.
			stage.removeActor(imgEnding1);
			stage.removeActor(imgEnding2);
			stage.removeActor(imgLabelStory1);
			imgLabelThanks.color.a = 0f;
			imgLabelThanks.action(FadeIn.$(2f));
			stage.addActor(imgLabelThanks);
			break;
		}
	}

	@Override
	public void update(float deltatime) {
		switch (state) {
		case 0:
			// setState(0) leaves delay at 0 and the increment follows the check, so this is true
			// on the 22nd update.
			if (delay > 20) {
				setState(1);
			}
			break;
		case 2:
			if (delay > 20) {
				setState(3);
			}
			break;
		case 4:
			// After the thanks image fades in, about 200 more frames pass before leaving.
			if (delay > 200) returnMainMenu();
			break;
		}
		delay++;
	}

	private void returnMainMenu() {
		// Stops the ending track and loads the title track before the menu scene is created.
		Media.stopMusic();
		Media.loadMusic("title.ogg");
		startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Frees the atlas textures before the base class tears down the rest of the scene.
		ui.dispose();
		super.dispose();
	}

	@Override
	public void show() {
		Media.playMusic(true);
		// Hides the whole stage so the one-second root fade-in below reveals it.
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(1f));
	}

	@Override
	public void hide() {
	}

	@Override
	public void onBackPressed() {
	}

}
