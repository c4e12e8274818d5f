/*
 * Builds and runs a level-clear results screen on its own scene2d Stage: a background, the cleared
 * rank, the kill percentage, the seconds until the boss went down, the score and a continue
 * button. init creates every actor up front, but only the background is on the stage at first. The
 * other actors are added in groups by setState as update counts frames. The caller must call
 * update and render once per frame and call dispose afterwards. The continue button moves the game
 * to the next rank or to the ending.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.GameRecord;
import game.raiden.GameScene;
import game.raiden.Loading;
import game.raiden.NumberFont;
import game.raiden.com.Media;

public class RankClear {
	private Stage stage;
	private TextureAtlas atlas, atlas_rankClear, atlas_num03, atlas_button;
	private int state, delay;
	/**
	 * Rows hang below this height in steps of space1 + space2 = 140, so the percent row sits at
	 * titleH - 140, seconds at titleH - 280 and score at titleH - 420.
	 */
	int titleH = GameData.STAGE_HEIGHT - 200;
	int space1 = 80;
	int space2 = 60;
	private Image imgRank;
	private Image imgClear;
	private Image imgKill;
	private Image imgPercent;
	private Image imgBossdown;
	private Image imgSecond;
	private Image imgScore;
	private Image btnContinue;
	private NumberFont numFontRank;
	private NumberFont numFontPercent;
	private NumberFont numFontSecond;
	private NumberFont numFontScore;

	/**
	 * Counted in update calls, not seconds.
	 */
	private int NEXTTIME = 5;
	private GameScene gs;
	private Sound sound_star;

	public RankClear(GameScene gs) {
		this.gs = gs;
		init();
	}

	private void init() {

		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		// 加載背景-------------------------------
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_pauseBg"),
				Gdx.files.internal(GameData.RES_UI));
		TextureRegion tr = atlas.findRegion("pauseBg");
		Image imgPauseBg = new Image(tr, Scaling.none, 1, "bg");
		imgPauseBg.x = 0;
		imgPauseBg.y = 0;
		stage.addActor(imgPauseBg);
		// RankClear
		atlas_num03 = new TextureAtlas(Gdx.files.internal(GameData.PATH_FONTS + "pack_num03"),
				Gdx.files.internal(GameData.PATH_FONTS));
		tr = atlas_num03.findRegion("num03");
		numFontRank = new NumberFont(tr, 1, "numFontRank");
		numFontRank.x = 240;
		numFontRank.y = 420;
		numFontRank.color.a = 0;
		numFontRank.action(FadeIn.$(1.0f));
		// 關卡
		numFontRank.setNumberValue(GameData.gameRank);

		numFontPercent = new NumberFont(tr, 1, "numFontPercent");
		numFontPercent.x = 240;
		numFontPercent.y = titleH - (space1 + space2);
		// 殺死敵人%
		numFontPercent.setNumberValue((gs.killedEnemyNumber * 100) / gs.totalEnemyNumber);

		numFontSecond = new NumberFont(tr, 1, "numFontSecond");
		numFontSecond.x = 240;
		numFontSecond.y = titleH - (space1 + space2) * 2;
		// 總共用了多少時間 ===========
		numFontSecond.setNumberValue((int) (gs.bossDownTime / 1000));

		// 得分
		numFontScore = new NumberFont(tr, 1, "numFontScore");
		numFontScore.x = 240;
		numFontScore.y = titleH - (space1 + space2) * 3;
		numFontScore.setNumberValue(gs.gameScore);

		// 文字標籤
		atlas_rankClear = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_rankClear"),
				Gdx.files.internal(GameData.RES_UI));

		// lable_lableRank-------------------------------
		tr = atlas_rankClear.findRegion("lableRank");
		imgRank = new Image(tr, Scaling.none, 1, "lableRank");
		imgRank.x = 104;
		// Starts 16 below the rank numeral at y 420; update later raises these three actors
		// together.
		imgRank.y = 420 - 16;
		imgRank.color.a = 0;
		imgRank.action(FadeIn.$(0.5f));

		// lable_lableClear-------------------------------
		tr = atlas_rankClear.findRegion("lableClear");
		imgClear = new Image(tr, Scaling.none, 1, "lableClear");
		imgClear.x = 280;
		imgClear.y = 420 - 16;
		imgClear.color.a = 0;
		imgClear.action(FadeIn.$(0.5f));

		// lable_lableKill-------------------------------
		tr = atlas_rankClear.findRegion("lableKill");
		imgKill = new Image(tr, Scaling.none, 1, "lableKill");
		imgKill.x = 120 - tr.getRegionWidth() / 2;
		imgKill.y = titleH - (space1);

		// lable_lablePercent-------------------------------
		tr = atlas_rankClear.findRegion("lablePercent");
		imgPercent = new Image(tr, Scaling.none, 1, "lablePercent");
		// Uses the numeral's width, so it must come after setNumberValue on numFontPercent.
		imgPercent.x = 240 + numFontPercent.getPrefWidth() - 16;
		imgPercent.y = titleH - (space1 + space2) - 10;

		// lable_lableBossdown
		tr = atlas_rankClear.findRegion("lableBossdown");
		imgBossdown = new Image(tr, Scaling.none, 1, "lableBossdown");
		imgBossdown.x = 240 - tr.getRegionWidth() / 2;
		imgBossdown.y = titleH - (space1) * 2 - (space2);

		// lable_lableSecond
		tr = atlas_rankClear.findRegion("lableSecond");
		imgSecond = new Image(tr, Scaling.none, 1, "lableSecond");
		imgSecond.x = 240 + numFontSecond.getPrefWidth() - 6;
		imgSecond.y = titleH - (space1 + space2) * 2 - 14;

		// lableScore
		tr = atlas_rankClear.findRegion("lableScore");
		imgScore = new Image(tr, Scaling.none, 1, "lableScore");
		imgScore.x = 240 - tr.getRegionWidth() / 2;
		imgScore.y = titleH - (space1) * 3 - (space2) * 2;

		// btnContinue-------------------------------
		atlas_button = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "en/button"),
				Gdx.files.internal(GameData.RES_UI + "en/"));
		tr = atlas_button.findRegion("btnContinue");
		btnContinue = new Image(tr, Scaling.none, 1, "btnContinue") {
			// Raises the rank and saves the record only while the new rank is still within
			// maxRank; past maxRank the rank resets to 1 and the ending screen starts instead of a
			// fresh GameScene.
			public boolean touchDown(float x, float y, int pointer) {
				GameData.gameRank++;
				if (GameData.gameRank <= GameData.maxRank) {
					GameRecord.saveRankRecord();
				}
				if (GameData.gameRank > GameData.maxRank) {
					GameData.gameRank = 1;
					gs.startScreen(new GameEnding(gs.getGame()), FadeOut.$(0.2f));
				} else {
					gs.startScreen(new Loading(gs.getGame(), new GameScene(gs.getGame())), FadeOut.$(0.2f));
				}
				return false;
			}
		};
		btnContinue.x = 240 - tr.getRegionWidth() / 2 + 3;
		btnContinue.y = 50;

		// State 0 adds nothing, so only the background shows until update advances the state.
		setState(0);
		// Gives the stage the touch input so btnContinue receives touchDown once it is added.
		Gdx.input.setInputProcessor(stage);
		sound_star = Media.loadSound("star.ogg");

	}

	/**
	 * Resets delay, so each wait in update is measured from the moment its state began; states 2
	 * to 4 also play the star sound.
	 */
	private void setState(int st) {
		delay = 0;
		state = st;
		switch (st) {
		case 0:
			break;
		case 1:
			stage.addActor(imgRank);
			stage.addActor(numFontRank);
			stage.addActor(imgClear);
			break;
		case 2:
			Media.playSound(sound_star);
			stage.addActor(imgKill);
			stage.addActor(numFontPercent);
			stage.addActor(imgPercent);
			break;
		case 3:
			Media.playSound(sound_star);
			stage.addActor(imgBossdown);
			stage.addActor(numFontSecond);
			stage.addActor(imgSecond);

			break;
		case 4:
			Media.playSound(sound_star);
			stage.addActor(imgScore);
			stage.addActor(numFontScore);

			break;
		case 5:
			stage.addActor(btnContinue);
			break;
		}
	}

	/**
	 * These locals hide the fields and are fetched by the names passed to the constructors, so
	 * those names must stay unique on the stage.
	 */
	public void update() {
		Image imgRank, imgClear;
		NumberFont numFontRank;
		switch (state) {
		case 0:
			// delay is 0 when this is first checked and goes up by 1 per call, so the test passes
			// on the seventh call, when delay is 6.
			if (delay > NEXTTIME) {
				setState(1);
			}
			break;
		case 1:
			if (delay > NEXTTIME * 4) {
				imgRank = (Image) stage.findActor("lableRank");
				numFontRank = (NumberFont) stage.findActor("numFontRank");
				imgClear = (Image) stage.findActor("lableClear");
				// Moves 15 per frame from 404 and stops at the first y at or above titleH, so the
				// final y can be up to 14 past titleH.
				if (imgRank.y < titleH) {
					imgRank.y += 15;
					numFontRank.y += 15;
					imgClear.y += 15;
				} else {
					// 判斷 動畫 結束===============================
					setState(2);
				}
			}

			break;
		case 2:
			if (delay > NEXTTIME) {
				setState(3);
			}
			break;
		case 3:
			if (delay > NEXTTIME) {
				setState(4);
			}
			break;
		case 4:
			// Integer division makes this 5 / 2 = 2.
			if (delay > NEXTTIME / 2) {
				setState(5);
			}
			break;
		}
		// Incremented after the switch, so the delay of 0 set by setState becomes 1 before the
		// next check.
		delay++;
	}

	public void render() {
		// Draws the current frame first, then advances actions such as the fades by the frame
		// time.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Frees the stage, the four atlases and the sound; the screen must not be updated or rendered
	 * after this.
	 */
	public void dispose() {
		stage.dispose();
		atlas.dispose();
		atlas_rankClear.dispose();
		atlas_num03.dispose();
		atlas_button.dispose();
		sound_star.dispose();
	}

}
