/*
 * Builds the title screen: a background, a title and one image button per menu entry, each sending
 * the player to loading, options, help, quit confirmation or an external link. init picks the menu
 * order from whether a saved rank exists and from Config.isMoreGame, and update turns a horizontal
 * swipe into a step through that order, with setButton showing only the selected entry. The
 * selection lives in the static GameData.menuIndex, so it carries over to the next MainMenu and
 * must stay a valid index into menu. Continue and Start reset that index to 0 before leaving.
 */
package game.raiden.ui.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.welnovel.game.raiden.PlayGame;

import game.raiden.Config;
import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.GameRecord;
import game.raiden.GameScene;
import game.raiden.Loading;
import game.raiden.Scene;
import game.raiden.com.Media;
import game.raiden.com.MediaManager;
import game.raiden.com.Tools;
import game.raiden.com.net.Url;

public class MainMenu extends Scene {
	/**
	 * Menu order as STATE_* codes, built in init; update steps through it and setButton maps each
	 * code to its button.
	 */
	private byte[] menu;
	private TextureAtlas atlas;
	// image
	public TextureRegion tr_background;
	public TextureRegion tr_title;
	public TextureRegion tr_continue;
	public TextureRegion tr_start;
	public TextureRegion tr_option;
	public TextureRegion tr_help;
	public TextureRegion tr_quit;
	public TextureRegion tr_more;
	public TextureRegion tr_menuMore;
	// button
	Image btnContinue;
	Image btnStart;
	Image btnOption;
	Image btnHelp;
	Image btnQuit;
	Image btnMore;
	Image btnMenuMore;
	// fonts
	private BitmapFont fontDefault;
	// sound
	private Sound sound_click;
	private Sound sound_enter;
	// variable
	public byte state;
	public final byte STATE_CONTINUE = 0;
	public final byte STATE_START = 1;
	public final byte STATE_MOREGAME = 2;
	public final byte STATE_OPTION = 3;
	public final byte STATE_HELP = 4;
	public final byte STATE_QUIT = 5;
	private String moreGameLink = "http://game.example/a";
	private Label label;
	int planeIndex;
	/** The last drag step while touched; a release then moves the menu that way. */
	private int deltaX;

	public MainMenu(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game,
				new MediaManager());
		setBackEnabled(true);
	}

	@Override
	public void init() {
		PlayGame.showAds(false);
		GameRecord.readRankRecord();
		Tools.log("gameRank=" + GameData.gameRank);
		// A rank above 1 means there is progress to continue, so Continue is the first entry;
		// otherwise the menu starts with Start.
		if (GameData.gameRank > 1) {
			System.out.println("有存档");
			if (Config.isMoreGame) {
				menu = new byte[] { STATE_CONTINUE, STATE_START,
						STATE_MOREGAME, STATE_OPTION, STATE_HELP, STATE_QUIT };
			} else {
				menu = new byte[] { STATE_CONTINUE, STATE_START, STATE_OPTION,
						STATE_HELP, STATE_QUIT };
			}
		} else {
			System.out.println("无存档");
			if (Config.isMoreGame) {
				menu = new byte[] { STATE_START, STATE_MOREGAME, STATE_OPTION,
						STATE_HELP, STATE_QUIT };
			} else {
				menu = new byte[] { STATE_START, STATE_OPTION, STATE_HELP,
						STATE_QUIT };
			}
		}

		sound_click = Media.loadSound("click.ogg");
		sound_enter = Media.loadSound("click2.ogg");
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_background"), Gdx.files.internal(GameData.RES_UI));
		tr_background = atlas.findRegion("background");

		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "en/mainMenu"), Gdx.files.internal(GameData.RES_UI + "en/"));
		tr_title = atlas.findRegion("title");
		tr_continue = atlas.findRegion("menuContinue");
		tr_start = atlas.findRegion("menuStart");
		tr_option = atlas.findRegion("menuOption");
		tr_help = atlas.findRegion("menuHelp");
		tr_quit = atlas.findRegion("menuQuit");
		tr_menuMore = atlas.findRegion("menuMore");
		tr_more = atlas.findRegion("moregame");

		// Vertical anchor for the layout. For example, on a stage 800 units high topY is 660, the
		// title sits at 640 and the first button at 520.
		float topY = stage.height() * 4 / 5 + 20;

		// background
		Image img = new Image(tr_background, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		stage.addActor(img);

		// title
		img = new Image(tr_title, Scaling.none, 1, "title");
		img.x = stage.width() / 2 - tr_title.getRegionWidth() / 2;
		img.y = topY - 20;
		stage.addActor(img);

		// button
		int buttonY = (int) (topY - 140);
		btnContinue = new Image(tr_continue, Scaling.none, 1, "btn1") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Returning true keeps the touch on this actor so that touchUp is delivered to it;
				// every button here does the same.
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				// Checked again on release so the greyed-out Continue does nothing when there is
				// no progress.
				if (GameData.gameRank > 1) {
					GameData.menuIndex = 0;
					Media.playSound(sound_enter);
					Media.stopMusic();
					startScreen(new Loading(getGame(), new GameScene(getGame())),
						FadeOut.$(0.2f));
				}
			}
		};
		btnContinue.x = stage.width() / 2 - btnContinue.getPrefWidth() / 2;
		btnContinue.y = buttonY;
		// greyed out when there is no saved game to continue
		if (GameData.gameRank > 1) {
			btnContinue.color.set(1, 1, 1, 1);
		} else {
			btnContinue.color.set(.5f, .5f, .5f, 1);
		}
		stage.addActor(btnContinue);

		btnStart = new Image(tr_start, Scaling.none, 1, "btn2") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				GameData.menuIndex = 0;
				// A new game overwrites the saved rank with the starting rank before loading
				// begins.
				GameData.gameRank = (byte) Config.initRank;
				GameRecord.saveRankRecord();
				Media.playSound(sound_enter);
				Media.stopMusic();
				startScreen(new Loading(getGame(), new GameScene(getGame())),
					FadeOut.$(0.2f));
			}
		};
		btnStart.x = stage.width() / 2 - btnStart.getPrefWidth() / 2;
		btnStart.y = buttonY - 90;
		stage.addActor(btnStart);

		btnOption = new Image(tr_option, Scaling.none, 1, "btn3") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				Media.playSound(sound_click);
				startScreen(new Option(getGame()), FadeOut.$(0.2f));
			}
		};
		btnOption.x = stage.width() / 2 - btnOption.getPrefWidth() / 2;
		btnOption.y = buttonY - 180;
		stage.addActor(btnOption);

		btnHelp = new Image(tr_help, Scaling.none, 1, "btn5") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				Media.playSound(sound_click);
				startScreen(new Help(getGame()), FadeOut.$(0.2f));
			}
		};
		btnHelp.x = stage.width() / 2 - btnHelp.getPrefWidth() / 2;
		btnHelp.y = buttonY - 270;
		stage.addActor(btnHelp);

		btnQuit = new Image(tr_quit, Scaling.none, 1, "btn6") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				Media.playSound(sound_click);
				startScreen(new QuitConfirm(getGame()), FadeOut.$(0.2f));
			}
		};
		btnQuit.x = stage.width() / 2 - btnQuit.getPrefWidth() / 2;
		btnQuit.y = buttonY - 450;
		stage.addActor(btnQuit);

		// btnMenuMore exists only when isMoreGame is set. The menu arrays hold STATE_MOREGAME only
		// in that case.
		if (Config.isMoreGame) {
			btnMenuMore = new Image(tr_menuMore, Scaling.none, 1, "btn7") {
				@Override
				public boolean touchDown(float x, float y, int pointer) {
					return true;
				}

				@Override
				public void touchUp(float x, float y, int pointer) {
					Url.openURL(Config.moreGameLink);
				}
			};
			btnMenuMore.x = stage.width() / 2 - btnMenuMore.getPrefWidth() / 2;
			btnMenuMore.y = buttonY - 360;
			stage.addActor(btnMenuMore);
		}

		// more game button
		btnMore = new Image(tr_more, Scaling.none, 1, "btn7") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				Url.openURL(Config.moreGameLink);
			}
		};
		// Pinned to the bottom-right corner, 2 units in from each edge.
		btnMore.x = stage.width() - btnMore.getPrefWidth() - 2;
		btnMore.y = 2;
	}

	/**
	 * Clears every menu button from the stage and adds back only the one for
	 * menu[GameData.menuIndex]. Until the first swipe, init leaves all buttons visible; after it,
	 * only the selected one remains.
	 */
	private void setButton() {
		stage.removeActor(btnContinue);
		stage.removeActor(btnStart);
		stage.removeActor(btnOption);
		stage.removeActor(btnMenuMore);
		stage.removeActor(btnHelp);
		stage.removeActor(btnQuit);
		switch (menu[GameData.menuIndex]) {
		case STATE_CONTINUE:
			stage.addActor(btnContinue);
			break;
		case STATE_START:
			stage.addActor(btnStart);
			break;
		case STATE_MOREGAME:
			stage.addActor(btnMenuMore);
			break;
		case STATE_OPTION:
			stage.addActor(btnOption);
			break;
		case STATE_HELP:
			stage.addActor(btnHelp);
			break;
		case STATE_QUIT:
			stage.addActor(btnQuit);
			break;
		default:
			break;
		}
	}

	@Override
	public void update(float deltaTime) {
		// While the finger is down only the latest drag step is kept; the selection changes once,
		// on the first frame after release.
		if (Gdx.input.isTouched()) {
			deltaX = Gdx.input.getDeltaX();
		} else {
			if (deltaX > 0) {
				// Steps forward and wraps to 0 after the last entry: with a four-entry menu, index
				// 3 becomes 0.
				GameData.menuIndex = (byte) (GameData.menuIndex < menu.length - 1 ? GameData.menuIndex + 1
						: 0);
				setButton();
			}
			if (deltaX < 0) {
				GameData.menuIndex = (byte) (GameData.menuIndex > 0 ? GameData.menuIndex - 1
						: menu.length - 1);
				setButton();
			}
			// Clearing here ensures one release moves the selection only one step, not one step
			// per idle frame.
			deltaX = 0;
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
		// Releases the textures behind the menu regions, then the atlas held in the field, then
		// the base scene's resources.
		tr_continue.getTexture().dispose();
		tr_start.getTexture().dispose();
		tr_option.getTexture().dispose();
		tr_help.getTexture().dispose();
		tr_quit.getTexture().dispose();
		tr_menuMore.getTexture().dispose();
		atlas.dispose();
		tr_background.getTexture().dispose();
		super.dispose();
	}

	@Override
	public void show() {
		Media.playMusic(true);
		// Root alpha starts at zero so the fade-in begins from fully transparent.
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.2f));
	}

	@Override
	public void hide() {
	}

	@Override
	public void onBackPressed() {
		// Back on the title screen asks for quit confirmation rather than leaving directly.
		startScreen(new QuitConfirm(getGame()), FadeOut.$(0.2f));
	}
}
