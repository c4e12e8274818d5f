/*
 * Builds and refreshes the in-game heads-up display on the scene's shared stage: a top board, HP
 * bar, score, combo counter, life count, up to four skill buttons with counters, a pause button
 * and, for some fee types, store buttons. The constructor calls init once, which loads three
 * texture atlases and adds each actor to the stage under a string name. Each render call runs
 * update, which finds those actors by name and writes the current player and scene values into
 * them, then draws and acts the stage. A skill button skipped because its count was zero is
 * inserted later, once the count turns positive.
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

public class FBL480X800SceneUi {
	// ------------------------------------------------------
	private final float[] BUTTON_ALPHA = { 0.6f, 0.6f, 0.6f, 0.4f };
	/**
	 * Stage x and y for the bomb, score-bomb, time and shield buttons, in that order; each counter
	 * is placed 10 to the right of and 4 below its button.
	 */
	private final int[][] BUTTON_POSITION = { { 10, 20 }, { 10, 120 }, { 400, 20 }, { 400, 120 } };

	/**
	 * Scene that supplies the stage, player, score, combo and state switching.
	 */
	private GameScene gs;
	/**
	 * Same object as gs.stage, assigned in init; every actor here is added to it and later looked
	 * up by name.
	 */
	public Stage stage;

	// ------------------------------------------------------
	// 贴图数据
	private TextureRegion tr_board;
	private TextureRegion tr_labelHp, tr_labelScore, tr_labelHit, tr_lifeIcon, tr_buttonBomb, tr_buttonScore,
			tr_buttonTime, tr_buttonShield, tr_buttonPause, tr_buttonStore, tr_buttonStore1;
	/**
	 * Wrapped in a Sprite and handed to the ProgressBar created in init.
	 */
	private Sprite tr_hpBar;
	/**
	 * Loaded in init and released only by dispose.
	 */
	private TextureAtlas atlas_board, atlas_num01, atlas_num03;

	// ------------------------------------------------------

	public FBL480X800SceneUi(GameScene scene) {
		this.gs = scene;
		init();
	}

	/**
	 * Must run before render, because update finds every actor by the names given here and casts
	 * without null checks.
	 */
	public void init() {
		stage = gs.stage;
		// 载入图片资源
		atlas_board = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "en" + "/sceneUi"),
				Gdx.files.internal(GameData.RES_UI + "/en"));

		tr_board = atlas_board.findRegion("board");
		tr_labelHp = atlas_board.findRegion("labelHp");
		tr_labelScore = atlas_board.findRegion("labelScore");
		tr_labelHit = atlas_board.findRegion("labelHit");
		tr_lifeIcon = atlas_board.findRegion("head");
		tr_buttonBomb = atlas_board.findRegion("buttonBomb");
		tr_buttonScore = atlas_board.findRegion("buttonScore");
		tr_buttonTime = atlas_board.findRegion("buttonTime");
		tr_buttonShield = atlas_board.findRegion("buttonShield");
		tr_buttonPause = atlas_board.findRegion("buttonPause");
		tr_buttonStore = atlas_board.findRegion("store");
		// Both store buttons draw the same "store" region.
		tr_buttonStore1 = atlas_board.findRegion("store");
		tr_hpBar = new Sprite(atlas_board.findRegion("hpBar"));

		// 画面挖步调整
		GameData.boardHeight = tr_board.getRegionHeight();
		// 底板
		Tools.log("GameData.boardHeight=" + GameData.boardHeight);

		// A touch on the board turns player movement control off until release; returning true
		// from touchDown is what makes the stage send the matching touchUp to this image.
		Image bgImage = new Image(tr_board, Scaling.none, 1, "bg") {
			public boolean touchDown(float x, float y, int pointer) {
				gs.player.setMoveControl(false);
				return true;
			};

			public void touchUp(float x, float y, int pointer) {
				gs.player.setMoveControl(true);
			};
		};
		bgImage.x = 0;
		// Stage y grows upward, so this puts the board's top edge at the stage top; e.g. stage
		// height 800 and board height 100 give y 700.
		bgImage.y = stage.height() - tr_board.getRegionHeight();
		stage.addActor(bgImage);

		// HP标签
		Image labelHpImage = new Image(tr_labelHp, Scaling.none, 1, "imgHp");
		labelHpImage.x = 70;
		labelHpImage.y = stage.height() - 70;
	
		// 分数标签
		Image labelScoreImage = new Image(tr_labelScore, Scaling.none, 1, "imgHp");
		labelScoreImage.x = 70;
		labelScoreImage.y = stage.height() - 40;
		

		// hpBar 血槽
		ProgressBar hpbar = new ProgressBar("hpBar", null, tr_hpBar);
		hpbar.x = 149;
		hpbar.y = 726;
		stage.addActor(hpbar);

		// 分数
		atlas_num01 = new TextureAtlas(
				Gdx.files.internal(GameData.PATH_FONTS + "pack_num01"),
				Gdx.files.internal(GameData.PATH_FONTS));
		final TextureRegion tr_num01 = atlas_num01.findRegion("num01");
		// Named "numFontScore" for drawScore; no value is set here, drawScore sets it every frame.
		NumberFont numFontScore = new NumberFont(tr_num01, 8, "numFontScore");
		numFontScore.x = 155;
		numFontScore.y = 763;
		stage.addActor(numFontScore);

		// 技能按钮
		insertButtonBomb();
		insertButtonScore();
		insertButtonTime();
		insertButtonShield();

		// 暂停按钮
		Image btnPause = new Image(tr_buttonPause, Scaling.none, 1, "btnPause") {
			public boolean touchDown(float x, float y, int pointer) {
				Tools.log("button", "btnPause");
				gs.setState(gs.SCENE_GAMEPAUSE);
				Gdx.input.setInputProcessor(gs.ui_GamePause.stage);
				return false;
			};
		};
		btnPause.x = 401;
		btnPause.y = 738;
		stage.addActor(btnPause);
		// 强制道具商店
		if (Config.feeType == 2 || Config.feeType == 3) {
			// Switches to the item store state and gives input to the store's stage.
			Image btnStore1 = new Image(tr_buttonStore1, Scaling.none, 1, "btnStore1") {
				public boolean touchDown(float x, float y, int pointer) {
					gs.setState(gs.SCENE_ITEMSTORE);
					Gdx.input.setInputProcessor(gs.ui_ItemStore.stage_store);
					return false;
				};
			};
			btnStore1.x = 295;
			btnStore1.y = 712;
			stage.addActor(btnStore1);
			// Added after btnStore1 at the same position, so it is drawn over it.
			Image btnStore = new Image(tr_buttonStore, Scaling.none, 1, "btnStore") {
				public boolean touchDown(float x, float y, int pointer) {
					// Builds a new PropsStore on every press before switching state; unlike
					// btnStore1 it leaves the input processor unchanged.
					gs.ui_ItemStore = new PropsStore(gs);
					gs.setState(gs.SCENE_ITEMSTORE);
					return false;
				};
			};
			btnStore.x = 295;
			btnStore.y = 712;
			stage.addActor(btnStore);
		}
		// HIT!!
		final Image imgHit = new Image(tr_labelHit, Scaling.none, 8, "imgHit");
		imgHit.x = 50;
		// stage.height() is a float, so with height 800 this is about 533.3 plus 20, giving
		// roughly 553.3.
		imgHit.y = stage.height() * 2 / 3 + 20;
		stage.addActor(imgHit);
		atlas_num03 = new TextureAtlas(
				Gdx.files.internal(GameData.PATH_FONTS + "pack_num03"),
				Gdx.files.internal(GameData.PATH_FONTS));
		final TextureRegion tr_numFontHit = atlas_num03.findRegion("num03");
		final NumberFont numFontHit = new NumberFont(tr_numFontHit, 8, "numFontHit");
		numFontHit.x = 10;
		// Placed 10 units above the HIT image's y, at the far left; drawCombo shows or hides it by
		// combo value.
		numFontHit.y = stage.height() * 2 / 3 + 30;
		stage.addActor(numFontHit);

		// Life
		final Image imgLifeIcon = new Image(tr_lifeIcon, Scaling.none, 1, "imgLifeIcon");
		imgLifeIcon.x = 4;
		imgLifeIcon.y = stage.height() - 60;
		stage.addActor(imgLifeIcon);
		// The same digit region as the score, fetched again from atlas_num01.
		final TextureRegion tr = atlas_num01.findRegion("num01");
		final NumberFont numFontLife = new NumberFont(tr, 1, "numFontLife");
		numFontLife.x = 361;
		numFontLife.y = 768;
		// Life is cast to int here and refreshed every frame by drawLife.
		numFontLife.setNumberValue((int) gs.player.life);
		stage.addActor(numFontLife);
		// 调试信息
		if (Config.isDebug) {
			Label fps = new Label("fps: 0", new Label.LabelStyle(gs.fontDefault, Color.WHITE), "fps");
			fps.x = stage.width() - 200;
			// The fps label sits one label height above gameIndex, near the bottom right.
			fps.y = fps.height * 2 + 20;
			stage.addActor(fps);
			Label gameIndex = new Label("index: 0", new Label.LabelStyle(gs.fontDefault, Color.WHITE), "gameIndex");
			gameIndex.x = stage.width() - 200;
			gameIndex.y = fps.height;
			stage.addActor(gameIndex);
		}
	}

	/**
	 * Adds "btnBomb" and its counter "numBombNum" together, which drawSkillButton relies on;
	 * pressing uses a bomb and suspends movement control until release.
	 */
	private void insertButtonBomb() {
		// 炸弹按钮
		if (gs.player.bombNum + Props.bombNum > 0) {
			Image btnBomb = new Image(tr_buttonBomb, Scaling.none, 1, "btnBomb") {
				public boolean touchDown(float x, float y, int pointer) {
					gs.useBomb();
					gs.player.setMoveControl(false);
					return true;
				};

				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				};
			};
			btnBomb.x = BUTTON_POSITION[0][0];
			btnBomb.y = BUTTON_POSITION[0][1];
			stage.addActor(btnBomb);
			// The counter gets no value here; drawSkillButton sets its value and tint each frame.
			final TextureRegion tr_num01 = atlas_num01.findRegion("num01");
			NumberFont numFontCount = new NumberFont(tr_num01, 1, "numBombNum");
			numFontCount.x = BUTTON_POSITION[0][0] + 10;
			numFontCount.y = BUTTON_POSITION[0][1] - 4;
			stage.addActor(numFontCount);
		}
	}

	/**
	 * Same pattern as the bomb button for the score bomb, using slot 1 and the names "btnScore"
	 * and "numScoreBombNum".
	 */
	private void insertButtonScore() {
		// 炸弹按钮
		if (gs.player.bombScoreNum + Props.bombScoreNum > 0) {
			Image btnScore = new Image(tr_buttonScore, Scaling.none, 1, "btnScore") {
				public boolean touchDown(float x, float y, int pointer) {
					gs.useScoreBomb();
					gs.player.setMoveControl(false);
					return true;
				};

				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				};
			};
			btnScore.x = BUTTON_POSITION[1][0];
			btnScore.y = BUTTON_POSITION[1][1];
			stage.addActor(btnScore);
			final TextureRegion tr_num01 = atlas_num01.findRegion("num01");
			NumberFont numFontCount = new NumberFont(tr_num01, 1, "numScoreBombNum");
			numFontCount.x = BUTTON_POSITION[1][0] + 10;
			numFontCount.y = BUTTON_POSITION[1][1] - 4;
			stage.addActor(numFontCount);
		}
	}

	/**
	 * Same pattern for the time button, using slot 2 and the names "btnTime" and "numTimeBombNum".
	 */
	private void insertButtonTime() {
		// 时间按钮
		if (gs.player.bombTimeNum + Props.bombTimeNum > 0) {
			Image btnTime = new Image(tr_buttonTime, Scaling.none, 1, "btnTime") {
				public boolean touchDown(float x, float y, int pointer) {
					gs.useTimeBomb();
					gs.player.setMoveControl(false);
					return true;
				};

				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				};
			};
			btnTime.x = BUTTON_POSITION[2][0];
			btnTime.y = BUTTON_POSITION[2][1];
			stage.addActor(btnTime);
			final TextureRegion tr_num01 = atlas_num01.findRegion("num01");
			NumberFont numFontCount = new NumberFont(tr_num01, 1, "numTimeBombNum");
			numFontCount.x = BUTTON_POSITION[2][0] + 10;
			numFontCount.y = BUTTON_POSITION[2][1] - 4;
			stage.addActor(numFontCount);
		}
	}

	/**
	 * Slot 3; unlike the other three buttons, touchDown only uses the shield and leaves movement
	 * control on, while touchUp still sets it on.
	 */
	private void insertButtonShield() {
		// 无敌按钮
		if (gs.player.shieldNum + Props.shieldNum > 0) {
			Image btnShield = new Image(tr_buttonShield, Scaling.none, 1, "btnShield") {
				public boolean touchDown(float x, float y, int pointer) {
					gs.useShield();
					return true;
				};

				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				};
			};
			btnShield.x = BUTTON_POSITION[3][0];
			btnShield.y = BUTTON_POSITION[3][1];
			stage.addActor(btnShield);
			final TextureRegion tr_num01 = atlas_num01.findRegion("num01");
			NumberFont numFontCount = new NumberFont(tr_num01, 1, "numShieldNum");
			numFontCount.x = BUTTON_POSITION[3][0] + 10;
			numFontCount.y = BUTTON_POSITION[3][1] - 4;
			stage.addActor(numFontCount);
		}
	}

	// ------------------------------------------------------------------
	// 画幕
	private void drawSkillButton() {
		// 炸弹按钮
		Image btnBomb = (Image) stage.findActor("btnBomb");
		// Each button takes the same path: if it exists, its counter value and tints are
		// refreshed; if not, insertion is retried. A total of zero or less makes the counter fully
		// transparent and dims the button.
		int totalBombNum = gs.player.bombNum + Props.bombNum;
		if (btnBomb != null) {
			// This cast assumes the counter exists whenever the button does, which holds because
			// each insert method adds both.
			NumberFont label = (NumberFont) stage.findActor("numBombNum");
			label.setNumberValue(totalBombNum);
			if (totalBombNum <= 0) {
				label.color.set(1, 1, 1, 0);
			} else {
				label.color.set(1, 1, 1, 1);
			}

			if (totalBombNum <= 0) {
				btnBomb.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
			} else {
				btnBomb.color.set(1, 1, 1, 1);
			}
		} else {
			insertButtonBomb();
		}
		// 奶瓶按钮
		Image btnScore = (Image) stage.findActor("btnScore");
		int totalBombScoreNum = gs.player.bombScoreNum + Props.bombScoreNum;
		if (btnScore != null) {
			NumberFont label = (NumberFont) stage.findActor("numScoreBombNum");
			label.setNumberValue(totalBombScoreNum);
			if (totalBombScoreNum <= 0) {
				label.color.set(1, 1, 1, 0);
			} else {
				label.color.set(1, 1, 1, 1);
			}

			if (totalBombScoreNum <= 0) {
				btnScore.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
			} else {
				btnScore.color.set(1, 1, 1, 1);
			}
		} else {
			insertButtonScore();
		}
		// 时间按钮
		Image btnTime = (Image) stage.findActor("btnTime");
		int totalBombTimeNum = gs.player.bombTimeNum + Props.bombTimeNum;
		if (btnTime != null) {
			NumberFont label = (NumberFont) stage.findActor("numTimeBombNum");
			label.setNumberValue(totalBombTimeNum);
			// While slow motion runs, the time button is dimmed even with stock left, and a
			// positive counter is dimmed too; at zero the counter is hidden either way.
			if (gs.isSlowMotion) {
				if (totalBombTimeNum <= 0) {
					btnTime.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(1, 1, 1, 0);
				} else {
					btnTime.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
				}
			} else {
				if (totalBombTimeNum <= 0) {
					btnTime.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(1, 1, 1, 0);
				} else {
					btnTime.color.set(1, 1, 1, 1);
					label.color.set(1, 1, 1, 1);
				}
			}
		} else {
			insertButtonTime();
		}
		// 无敌护盾按钮
		Image btnShield = (Image) stage.findActor("btnShield");
		int totalShieldNum = gs.player.shieldNum + Props.shieldNum;
		if (btnShield != null) {
			NumberFont label = (NumberFont) stage.findActor("numShieldNum");
			label.setNumberValue(totalShieldNum);
			// The shield button follows the same rule as the time button, keyed on the player's
			// active shield instead of slow motion.
			if (gs.player.isUseShield) {
				if (totalShieldNum <= 0) {
					btnShield.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(1, 1, 1, 0);
				} else {
					btnShield.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
				}
			} else {
				if (totalShieldNum <= 0) {
					btnShield.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1], BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					label.color.set(1, 1, 1, 0);
				} else {
					btnShield.color.set(1, 1, 1, 1);
					label.color.set(1, 1, 1, 1);
				}
			}
		} else {
			insertButtonShield();
		}
	}

	private void drawLife() {
		NumberFont numFontLife = (NumberFont) stage.findActor("numFontLife");
		// Re-reads the player's life each frame, cast to int as in init.
		numFontLife.setNumberValue((int) gs.player.life);
	}

	private void drawHp() {
		ProgressBar pb = (ProgressBar) stage.findActor("hpBar");
		// Passes the ratio of current HP to GameData.maxHp to the bar.
		pb.setProgress(gs.player.hp / GameData.maxHp);
	}

	private void drawCombo() {
		NumberFont numberFont = (NumberFont) stage.findActor("numFontHit");
		// A combo of zero or less hides the counter rather than showing 0.
		if (gs.combo > 0) {
			numberFont.visible = true;
			numberFont.setNumberValue(gs.combo);
		} else {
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
			// Frame rate is refreshed from libGDX each frame, beside the scene's gameIndex.
			label_fps.setText("fps: " + Gdx.graphics.getFramesPerSecond());
			Label label_gameIndex = (Label) stage.findActor("gameIndex");
			label_gameIndex.setText("index: " + gs.gameIndex);
		}
	}

	/**
	 * All HUD values are written before render draws the stage, so each frame shows current data.
	 */
	private void update() {
		drawDebug();
		drawSkillButton();
		drawScore();
		drawHp();
		drawLife();
		drawCombo();

		if (Config.feeType == 2 || Config.feeType == 3) {
			Image store = (Image) stage.findActor("btnStore");
		}
	}

	/**
	 * Drawing happens before act, so actions advanced by this frame's delta appear on the next
	 * frame.
	 */
	public void render() {
		update();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Frees the three atlases; regions and actors built from them must not be drawn afterwards.
	 */
	public void dispose() {
		atlas_board.dispose();
		atlas_num01.dispose();
		atlas_num03.dispose();
	}

}
