/*
 * Builds and refreshes the in-game heads-up display on the stage owned by GameScene: init loads
 * three texture atlases and adds named actors (top board, hp bar, score and combo digits, life
 * count, skill, pause and store buttons, optional debug labels). Each frame render calls update,
 * whose draw methods look actors up again by those exact names and push values read from gs,
 * gs.player and Props into them. Skill buttons exist only while their combined count is above
 * zero, so drawSkillButton retries the insert every frame until one appears. Button handlers call
 * back into GameScene and toggle player movement; dispose releases the atlases.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.Config;
import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.NumberFont;
import game.raiden.ProgressBar;
import game.raiden.Props;
import game.raiden.com.Tools;

public class SceneUi {

	/**
	 * Shared with GameScene (taken from gs.stage in init), so actors added here are drawn together
	 * with whatever else that stage holds.
	 */
	public Stage stage;// 游戏舞台
	private TextureRegion tr_board;
	private TextureRegion tr_buttonBomb;
	private TextureRegion tr_buttonScore;
	private TextureRegion tr_buttonTime;
	private TextureRegion tr_buttonShield;
	private TextureRegion tr_buttonPause;
	private TextureRegion tr_buttonStore;
	private TextureRegion tr_buttonStore1;
	private TextureRegion tr_labelHp;
	private TextureRegion tr_labelScore;

	private TextureRegion tr_hpBarBg;
	private Sprite tr_hpBar;

	private TextureRegion tr_labelHit;// 命中计数器
	private TextureRegion tr_lifeIcon;// 生命数icon
	/**
	 * Kept as fields only so dispose can free their textures; every region taken from them becomes
	 * unusable afterwards.
	 */
	private TextureAtlas atlas_board, atlas_num01, atlas_num03;
	/**
	 * Used as the RGBA tint for a dimmed skill button: grey at 0.6 with alpha 0.4.
	 */
	private final float[] BUTTON_ALPHA = { 0.6f, 0.6f, 0.6f, 0.4f };

	/**
	 * One {x, y} row per skill button in the order bomb, score, time, shield; each insert method
	 * and its count label read the same row.
	 */
	private final int[][] BUTTON_POSITION = { { 5, 10 }, { 5, 60 },
			{ 200, 10 }, { 200, 60 } };

	private GameScene gs;

	/**
	 * gs must already have its stage, player and fonts set, because init reads them at once.
	 */
	public SceneUi(GameScene scene) {
		gs = scene;
		init();
	}

	public void init() {
		stage = gs.stage;

		// The first file is the pack description and the second the folder holding its page
		// images.
		atlas_board = new TextureAtlas(
				Gdx.files.internal(GameData.RES_UI + "pack_sceneUi"),
				Gdx.files.internal(GameData.RES_UI));
		tr_board = atlas_board.findRegion("board");

		tr_labelHp = atlas_board.findRegion("labelHp");
		tr_labelScore = atlas_board.findRegion("labelScore");
		tr_labelHit = atlas_board.findRegion("labelHit");
		tr_lifeIcon = atlas_board.findRegion("lifeIcon");

		tr_buttonBomb = atlas_board.findRegion("buttonBomb");
		tr_buttonScore = atlas_board.findRegion("buttonScore");
		tr_buttonTime = atlas_board.findRegion("buttonTime");
		tr_buttonShield = atlas_board.findRegion("buttonShield");
		tr_buttonPause = atlas_board.findRegion("buttonPause");
		tr_buttonStore = atlas_board.findRegion("store");
		tr_buttonStore1 = atlas_board.findRegion("store");
		tr_hpBarBg = atlas_board.findRegion("barBg");
		tr_hpBar = new Sprite(atlas_board.findRegion("hpBar"));

		// Published through a static field so other code can read the board size once init has
		// run.
		GameData.boardHeight = tr_board.getRegionHeight();
		Tools.log("GameData.boardHeight=" + GameData.boardHeight);

		// Returning true from touchDown makes the board receive the matching touchUp, so player
		// movement stays off exactly while a finger rests on the board and comes back on release.
		Image img = new Image(tr_board, Scaling.none, 1, "bg") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				gs.player.setMoveControl(false);
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				gs.player.setMoveControl(true);
			}
		};
		img.x = 0;
		// The stage's y axis points up, so subtracting the region height pins the board to the top
		// edge; e.g. stage height 400 and board height 60 gives y = 340.
		img.y = stage.height() - tr_board.getRegionHeight();
		stage.addActor(img);

		Image imgHp = new Image(tr_labelHp, Scaling.none, 1, "imgHp");
		imgHp.x = 35;
		imgHp.y = stage.height() - 35;
		Image imgScore = new Image(tr_labelScore, Scaling.none, 1,
				"imgHp");
		imgScore.x = 35;
		imgScore.y = stage.height() - 20;

		// The name "hpBar" is what drawHp looks up each frame, so it must not change
		// independently.
		ProgressBar hpbar = new ProgressBar("hpBar", null, tr_hpBar);
		hpbar.x = 74;
		hpbar.y = 363;
		stage.addActor(hpbar);

		Image imgScoreBarBg = new Image(tr_hpBarBg, Scaling.none, 1,
				"imgScoreBarBg");
		imgScoreBarBg.x = 60;
		imgScoreBarBg.y = stage.height() - 16;

		atlas_num01 = new TextureAtlas(
				Gdx.files.internal(GameData.PATH_FONTS + "pack_num01"),
				Gdx.files.internal(GameData.PATH_FONTS));
		TextureRegion tr_num01 = atlas_num01.findRegion("num01");
		NumberFont numFontScore = new NumberFont(tr_num01, 8,
				"numFontScore");
		numFontScore.x = 77;
		numFontScore.y = 381;
		stage.addActor(numFontScore);

		// Each insert adds its button only if the player plus Props count is positive; otherwise
		// drawSkillButton adds it later.
		insertButtonBomb();
		insertButtonScore();
		insertButtonTime();
		insertButtonShield();

		Image btnPause = new Image(tr_buttonPause, Scaling.none, 1,
				"btnPause") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Tools.log("button", "btnPause");
				// Switching the input processor hands later touches to the pause screen's stage,
				// so this HUD stops reacting until input is given back.
				gs.setState(gs.SCENE_GAMEPAUSE);

				Gdx.input.setInputProcessor(gs.ui_GamePause.stage);

				return false;
			}
		};
		btnPause.x = 200;
		btnPause.y = 369;
		stage.addActor(btnPause);

		// The store button exists only for these two fee types and moves input to the item store
		// stage the same way the pause button does.
		if (Config.feeType == 2 || Config.feeType == 3) {

			Image btnStore1 = new Image(tr_buttonStore1, Scaling.none,
					1, "btnStore1") {
				@Override
				public boolean touchDown(float x, float y, int pointer) {

					gs.setState(gs.SCENE_ITEMSTORE);
					Gdx.input.setInputProcessor(gs.ui_ItemStore.stage_store);

					return false;
				}
			};

			btnStore1.x = 147;
			btnStore1.y = 356;
			stage.addActor(btnStore1);

		}
		Image imgHit = new Image(tr_labelHit, Scaling.none, 8,
				"imgHit");
		imgHit.x = 25;
		// Placed at two thirds of the stage height; with height 480 the label sits at y = 330 and
		// the combo digits below at y = 335.
		imgHit.y = stage.height() * 2.0f / 3f + 10;
		stage.addActor(imgHit);

		atlas_num03 = new TextureAtlas(
				Gdx.files.internal(GameData.PATH_FONTS + "pack_num03"),
				Gdx.files.internal(GameData.PATH_FONTS));
		TextureRegion tr_numFontHit = atlas_num03.findRegion("num03");
		NumberFont numFontHit = new NumberFont(tr_numFontHit, 8,
				"numFontHit");
		numFontHit.x = 5;
		numFontHit.y = stage.height() * 2.0f / 3f + 15;
		stage.addActor(numFontHit);

		Image imgLifeIcon = new Image(tr_lifeIcon, Scaling.none, 1,
				"imgLifeIcon");
		imgLifeIcon.x = 2;
		imgLifeIcon.y = stage.height() - 30;

		TextureRegion tr_num01_01 = atlas_num01.findRegion("num01");
		NumberFont numFontLife = new NumberFont(tr_num01_01, 1,
				"numFontLife");
		numFontLife.x = 180;
		numFontLife.y = 384;
		// Seeded with the current life so the first frame shows the right value before drawLife
		// runs.
		numFontLife.setNumberValue((int) gs.player.life);
		stage.addActor(numFontLife);

		// Debug labels are created only under this flag, and drawDebug checks the same flag before
		// looking them up.
		if (Config.isDebug) {
			Label fps = new Label("fps: 0", new Label.LabelStyle(
					gs.fontDefault, Color.WHITE), "fps");
			fps.x = stage.width() - 100;
			// The fps label sits one line above the index label, both 100 pixels in from the right
			// edge.
			fps.y = fps.height * 2 + 10;
			stage.addActor(fps);

			Label gameIndex = new Label("index: 0", new Label.LabelStyle(
					gs.fontDefault, Color.WHITE), "gameIndex");
			gameIndex.x = stage.width() - 100;
			gameIndex.y = fps.height;
			stage.addActor(gameIndex);
		}

	}

	/**
	 * Adds the bomb button and its count digits; the names "btnBomb" and "numBombNum" are how
	 * drawSkillButton finds them again.
	 */
	private void insertButtonBomb() {
		// 炸弹按钮
		if ((gs.player.bombNum + Props.bombNum) > 0) {
			Image btnBomb = new Image(tr_buttonBomb, Scaling.none, 1,
					"btnBomb") {

				@Override
				public boolean touchDown(float x, float y, int pointer) {

					// Triggers the bomb and freezes movement until touchUp, so pressing the button
					// does not also steer the ship.
					gs.useBomb();
					gs.player.setMoveControl(false);
					return true;
				}

				@Override
				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				}
			};
			btnBomb.x = BUTTON_POSITION[0][0];
			btnBomb.y = BUTTON_POSITION[0][1];
			stage.addActor(btnBomb);
			TextureRegion tr_num01 = atlas_num01.findRegion("num01");
			NumberFont numFontCount = new NumberFont(tr_num01, 1,
					"numBombNum");
			// The count sits 5 right and 2 below the button's corner; for bomb at (5, 10) it lands
			// at (10, 8).
			numFontCount.x = (BUTTON_POSITION[0][0] + 5);
			numFontCount.y = (BUTTON_POSITION[0][1] - 2);
			stage.addActor(numFontCount);
		}
	}

	private void insertButtonScore() {
		{
			// 炸分按钮
			if ((gs.player.bombScoreNum + Props.bombScoreNum) > 0) {
				Image btnScore = new Image(tr_buttonScore, Scaling.none,
						1, "btnScore") {

					@Override
					public boolean touchDown(float x, float y, int pointer) {

						gs.useScoreBomb();
						gs.player.setMoveControl(false);

						return true;
					}

					@Override
					public void touchUp(float x, float y, int pointer) {
						gs.player.setMoveControl(true);
					}

				};
				btnScore.x = BUTTON_POSITION[1][0];
				btnScore.y = BUTTON_POSITION[1][1];
				stage.addActor(btnScore);

				TextureRegion tr_num01 = atlas_num01.findRegion("num01");
				NumberFont numFontCount = new NumberFont(tr_num01, 1,
						"numScoreBombNum");
				numFontCount.x = (BUTTON_POSITION[1][0] + 5);
				numFontCount.y = (BUTTON_POSITION[1][1] - 2);
				stage.addActor(numFontCount);
			}
		}
	}

	private void insertButtonTime() {
		// 减速按钮
		if ((gs.player.bombTimeNum + Props.bombTimeNum) > 0) {
			Image btnTime = new Image(tr_buttonTime, Scaling.none, 1,
					"btnTime") {

				@Override
				public boolean touchDown(float x, float y, int pointer) {

					gs.useTimeBomb();
					gs.player.setMoveControl(false);

					return true;
				}

				@Override
				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				}
			};
			btnTime.x = BUTTON_POSITION[2][0];
			btnTime.y = BUTTON_POSITION[2][1];
			stage.addActor(btnTime);
			TextureRegion tr_num01 = atlas_num01.findRegion("num01");
			NumberFont numFontCount = new NumberFont(tr_num01, 1,
					"numTimeBombNum");
			numFontCount.x = (BUTTON_POSITION[2][0] + 5);
			numFontCount.y = (BUTTON_POSITION[2][1] - 2);
			stage.addActor(numFontCount);
		}
	}

	private void insertButtonShield() {
		// 护盾
		if ((gs.player.shieldNum + Props.shieldNum) > 0) {
			// Unlike the other skill buttons, touchDown here only uses the shield, while touchUp
			// still turns movement back on.
			Image btnShield = new Image(tr_buttonShield, Scaling.none,
					1, "btnShield") {

				@Override
				public boolean touchDown(float x, float y, int pointer) {

					gs.useShield();
					return true;
				}

				@Override
				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				}
			};
			btnShield.x = BUTTON_POSITION[3][0];
			btnShield.y = BUTTON_POSITION[3][1];
			stage.addActor(btnShield);
			TextureRegion tr_num01 = atlas_num01.findRegion("num01");
			NumberFont numFontCount = new NumberFont(tr_num01, 1,
					"numShieldNum");
			numFontCount.x = (BUTTON_POSITION[3][0] + 5);
			numFontCount.y = (BUTTON_POSITION[3][1] - 2);
			stage.addActor(numFontCount);
		}
	}

	/**
	 * Runs every frame: for each skill, a missing button gets another insert attempt, otherwise
	 * its digits show the combined count and both are tinted by availability.
	 */
	private void drawSkillButton() {
		// *****************************场景按钮*********************************//
		// 炸弹按钮
		Image btnBomb = (Image) stage.findActor("btnBomb");
		int totalBombNum = gs.player.bombNum + Props.bombNum;
		if (btnBomb != null) {
			NumberFont label = (NumberFont) stage.findActor("numBombNum");
			label.setNumberValue(totalBombNum);
			// With nothing left the count is fully transparent and the button dimmed, so a zero is
			// never shown.
			if (totalBombNum <= 0) {
				label.color.set(1.0f, 1.0f, 1.0f, 0.0f);
			} else {
				label.color.set(1.0f, 1.0f, 1.0f, 1.0f);
			}
			if (totalBombNum <= 0) {
				btnBomb.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
						BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
			} else {
				btnBomb.color.set(1, 1, 1, 1);
			}
		} else {
			insertButtonBomb();
		}

		// 炸分按钮
		Image btnScore = (Image) stage.findActor("btnScore");
		int totalBombScoreNum = gs.player.bombScoreNum + Props.bombScoreNum;
		if (btnScore != null) {
			NumberFont label = (NumberFont) stage.findActor("numScoreBombNum");
			label.setNumberValue(totalBombScoreNum);
			if (totalBombScoreNum <= 0) {
				label.color.set(1.0f, 1.0f, 1.0f, 0.0f);
			} else {
				label.color.set(1.0f, 1.0f, 1.0f, 1.0f);
			}
			if (totalBombScoreNum <= 0) {
				btnScore.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
						BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
			} else {
				btnScore.color.set(1, 1, 1, 1);
			}
		} else {
			insertButtonScore();
		}

		// 减速按钮
		Image btnTime = (Image) stage.findActor("btnTime");
		int totalBombTimeNum = (gs.player.bombTimeNum + Props.bombTimeNum);
		if (btnTime != null) {
			NumberFont label = (NumberFont) stage.findActor("numTimeBombNum");
			label.setNumberValue(totalBombTimeNum);
			// While slow motion is active the time button and its count stay dimmed whatever the
			// remaining count, and recover full colour only when the effect ends with stock left.
			if (gs.isSlowMotion) {
				if (totalBombTimeNum <= 0) {
					btnTime.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(1.0f, 1.0f, 1.0f, 0.0f);
				} else {
					btnTime.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
				}

			} else {
				if (totalBombTimeNum <= 0) {
					btnTime.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(1.0f, 1.0f, 1.0f, 0.0f);
				} else {
					btnTime.color.set(1.0f, 1.0f, 1.0f, 1.0f);
					label.color.set(1.0f, 1.0f, 1.0f, 1.0f);
				}
			}

		} else {
			insertButtonTime();
		}

		// 护盾
		Image btnShield = (Image) stage.findActor("btnShield");
		int totalShieldNum = gs.player.shieldNum + Props.shieldNum;
		if (btnShield != null) {
			NumberFont label = (NumberFont) stage.findActor("numShieldNum");
			label.setNumberValue(totalShieldNum);

			// Same rule as the time button, keyed on the shield being in use rather than on slow
			// motion.
			if (gs.player.isUseShield) {
				if (totalShieldNum <= 0) {
					btnShield.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(1.0f, 1.0f, 1.0f, 0.0f);
				} else {
					btnShield.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
				}
			} else {
				if (totalShieldNum <= 0) {
					btnShield.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(1.0f, 1.0f, 1.0f, 0.0f);
				} else {
					btnShield.color.set(1.0f, 1.0f, 1.0f, 1.0f);
					label.color.set(1.0f, 1.0f, 1.0f, 1.0f);
				}
			}

		} else {
			insertButtonShield();
		}

		// *****************************场景按钮*********************************//

	}

	/**
	 * Relies on the "numFontLife" actor created in init; the life value is truncated to int for
	 * display.
	 */
	private void drawLife() {

		NumberFont numFontLife = (NumberFont) stage.findActor("numFontLife");
		numFontLife.setNumberValue((int) gs.player.life);
	}

	private void drawHp() {
		// Sets the bar from the player's current hp divided by the maximum hp in GameData.
		ProgressBar pb = (ProgressBar) stage.findActor("hpBar");
		pb.setProgress(gs.player.hp / GameData.maxHp);
	}

	private void drawCombo() {
		Image imgHit = (Image) stage.findActor("imgHit");
		NumberFont numberFont = (NumberFont) stage.findActor("numFontHit");

		if (gs.combo > 0) {
			numberFont.visible = true;
			imgHit.visible = true;
			numberFont.setNumberValue(gs.combo);
			// Keeps the hit label right after the digits as the number grows; digits at x = 5 with
			// preferred width 24 put the label at x = 29.
			imgHit.x = numberFont.x + numberFont.getPrefWidth();
		} else {
			// A combo of zero or below hides both digits and label instead of showing a zero.
			imgHit.visible = false;
			numberFont.visible = false;
		}
	}

	private void drawScore() {
		NumberFont numberFont = (NumberFont) stage.findActor("numFontScore");
		numberFont.setNumberValue(gs.gameScore);
	}



	private void drawDebug() {
		if (Config.isDebug) {
			Label label_fps = (Label) stage.findActor("fps");
			label_fps.setText("fps: " + Gdx.graphics.getFramesPerSecond());
			Label label_gameIndex = (Label) stage.findActor("gameIndex");
			label_gameIndex.setText("index: " + gs.gameIndex);
		}
	}

	/**
	 * Values are refreshed here before render draws, so each frame shows the state as of this
	 * call.
	 */
	private void update() {
		drawDebug();
		drawSkillButton();
		drawScore();
		drawHp();
		drawLife();
		drawCombo();
		if (Config.feeType == 2 || Config.feeType == 3) {
			Image image =  (Image) stage.findActor("btnStore");
		}
	}

	public void render() {
		update();
		stage.draw();
		// Actions advance after drawing, so their effects appear on the next frame.
		stage.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Call once when the scene is finished; the stage's images still point at these textures, so
	 * the HUD must not be rendered after this.
	 */
	public void dispose() {
		atlas_board.dispose();
		atlas_num01.dispose();
		atlas_num03.dispose();
	}
}
