/*
 * Builds and runs an in-game shop drawn over a GameScene. Each screen is its own scene2d Stage:
 * the item store, the coin-pack screen, and the pop-up tips. A byte state picks which stages
 * render draws and which one setState hands Gdx input to. Button touch handlers call buyItem,
 * buyGold or setState. While a coin purchase is pending, render polls SMSUtil, and a reported
 * success credits coins to Props. dispose frees every stage and atlas and the coin sound.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.NumberFont;
import game.raiden.Props;
import game.raiden.com.Media;
import game.raiden.com.sms.SMSUtil;

public class PropsStore {

	/**
	 * Store screen, which receives input in STATE_STORE; it is also drawn beneath the not-enough
	 * and item-bought tips.
	 */
	public Stage stage_store;
	TextureAtlas atlas;
	TextureAtlas atlas_button;
	TextureAtlas atlas_store;

	TextureRegion trbg;
	TextureRegion trButtonCancel;
	TextureRegion trButtonOk;
	TextureRegion trTitle;
	TextureRegion trCoin;
	TextureRegion trShield;
	TextureRegion trBomb;
	TextureRegion trScore;
	TextureRegion trTimewarp;
	TextureRegion trGetcoin;
	TextureRegion trFreecoin;
	TextureRegion trPrice4;
	TextureRegion trPrice3;
	TextureRegion trPrice2;
	TextureRegion trPrice1;
	TextureRegion trOk;
	TextureRegion trFail;
	TextureRegion trNotEnough;
	TextureRegion trbuttonTipwindows;

	TextureAtlas atlas_num05;
	/**
	 * Item prices in coins, passed to buyItem together with the matching TYPE_ constant and
	 * compared against Props.coinNum.
	 */
	private final int PRICE_SHILED = 2;
	private final int PRICE_BOMB = 1;
	private final int PRICE_SCOREBOMB = 1;
	private final int PRICE_TIMEWARP = 1;

	/**
	 * Item kinds switched on in buyItem, each one mapped to a single Props counter.
	 */
	private final int TYPE_SHILED = 0;
	private final int TYPE_BOMB = 1;
	private final int TYPE_SCOREBOMB = 2;
	private final int TYPE_TIMEWARP = 3;

	/**
	 * Coin packs indexed by the argument of buyGold, 0 to 3; column 1 is the number of coins
	 * credited by checkSmsState on success, so row 2 adds 80, and column 0 is not read in this
	 * class.
	 */
	public static int[][] price_gold = { { 1, 10 }, { 3, 40 }, { 6, 80 },
			{ 10, 160 }, };

	/**
	 * Screen states; each selects an input stage in setState and a draw sequence in render.
	 */
	public final byte STATE_STORE = 0;
	public final byte STATE_NOTENOUGHGOLD = 1;
	public final byte STATE_BUYITEMOK = 2;
	public final byte STATE_BUYGOLD = 3;
	public final byte STATE_BUYGOLDOK = 4;
	public final byte STATE_BUYGOLDFAIL = 5;
	public final byte STATE_SENDING = 6;

	/**
	 * Current screen; as a byte field it starts at 0, which is STATE_STORE.
	 */
	public byte state;
	public Stage stage_notenough;
	public Stage stage_buyitemok;
	public Stage stage_gold;
	public Stage stage_buygoldok;
	public Stage stage_buygoldfail;
	public Stage stage_sending;
	private Sound sound_coin;
	public GameScene scene;

	/**
	 * Row of price_gold chosen in buyGold, read later by checkSmsState when the purchase result
	 * arrives.
	 */
	int type;

	public PropsStore(GameScene scene) {
		this.scene = scene;
		init();
	}

	/**
	 * loadStore must run before the other loaders, because it creates every atlas and fills the
	 * region fields they all read; loadGold also reads atlas_num05 from it.
	 */
	private void init() {
		sound_coin = Media.loadSound("pickup_coin.ogg");
		loadStore();
		loadNotEnoughGoldTip();
		loadBuyItemOkTip();
		loadGold();
		loadBuyGoldOkTip();
		loadBuyGoldFailTip();
		loadSending();
	}

	private void loadStore() {
		// Making this stage the input processor at once means building a PropsStore takes input
		// over from whatever held it before.
		stage_store = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		Gdx.input.setInputProcessor(stage_store);

		// Each atlas is read from a pack file, with the directory given second as the folder its
		// page images load from.
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_loading"), Gdx.files.internal(GameData.RES_UI));
		trbg = atlas.findRegion("loadingBg");

		atlas_button = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "en/"
				+ "button"), Gdx.files.internal(GameData.RES_UI + "en/"));
		trButtonCancel = atlas_button.findRegion("buttonCancel");
		trButtonOk = atlas_button.findRegion("buttonOk");

		atlas_store = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_store"), Gdx.files.internal(GameData.RES_UI));
		trTitle = atlas_store.findRegion("label-title");
		trCoin = atlas_store.findRegion("coin");
		trShield = atlas_store.findRegion("button-shiled");
		trBomb = atlas_store.findRegion("button-bomb");
		trScore = atlas_store.findRegion("button-score");
		trTimewarp = atlas_store.findRegion("button-timewarp");
		trGetcoin = atlas_store.findRegion("button-getcoin");
		trFreecoin = atlas_store.findRegion("button-freecoin");
		trPrice1 = atlas_store.findRegion("button-price1");
		trPrice2 = atlas_store.findRegion("button-price2");
		trPrice3 = atlas_store.findRegion("button-price3");
		trPrice4 = atlas_store.findRegion("button-price4");
		trbuttonTipwindows = atlas_store.findRegion("button-tipwindows");
		trNotEnough = atlas_store.findRegion("label-notenough");
		trOk = atlas_store.findRegion("label-ok");
		trFail = atlas_store.findRegion("label-fail");

		// 绘制背景效果
		Image img = new Image(trbg, Scaling.none, 1, "actor");
		img.x = 0;
		img.y = 0;
		stage_store.addActor(img);
		Image imgTitle = new Image(trTitle, Scaling.none, 1,
				"trTitle");
		// Centres the title: half the stage width minus half the region width.
		imgTitle.x = stage_store.width() / 2 - trTitle.getRegionWidth() / 2;
		imgTitle.y = stage_store.height() - 90 - 80;
		stage_store.addActor(imgTitle);

		// 绘制取消按钮
		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// back to the running game
				scene.setState(scene.SCENE_GAME);
				scene.setInputEnabled(true);
				return false;
			}
		};
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 4;
		stage_store.addActor(btnCancel);

		// 绘制当前拥有的金币数量
		Image imgCoin = new Image(trCoin, Scaling.none, 1, "imgCoin");
		imgCoin.x = 2;
		imgCoin.y = stage_store.height() - 180 - 40;
		stage_store.addActor(imgCoin);
		atlas_num05 = new TextureAtlas(Gdx.files.internal(GameData.PATH_FONTS
				+ "pack_num05"), Gdx.files.internal(GameData.PATH_FONTS));
		TextureRegion tr_num05 = atlas_num05.findRegion("num05");
		NumberFont numCoin = new NumberFont(tr_num05, 8, "numCoin");
		numCoin.x = 28;
		numCoin.y = stage_store.height() - 184 + 10 - 40;
		stage_store.addActor(numCoin);

		// 绘制道具
		Image btnShield = new Image(trShield, Scaling.none, 1,
				"btnShiled") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyItem(TYPE_SHILED, PRICE_SHILED);
				return false;
			}
		};
		btnShield.x = 20;
		btnShield.y = 370;
		stage_store.addActor(btnShield);
		Image btnBomb = new Image(trBomb, Scaling.none, 1, "btnBomb") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyItem(TYPE_BOMB, PRICE_BOMB);
				return false;
			}
		};
		btnBomb.x = 260;
		btnBomb.y = 370;
		stage_store.addActor(btnBomb);
		Image btnScore = new Image(trScore, Scaling.none, 1,
				"btnScore") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyItem(TYPE_SCOREBOMB, PRICE_SCOREBOMB);
				return false;
			}
		};
		btnScore.x = 20;
		btnScore.y = 150;
		stage_store.addActor(btnScore);
		Image btnTimewarp = new Image(trTimewarp, Scaling.none, 1,
				"btnTimewarp") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyItem(TYPE_TIMEWARP, PRICE_TIMEWARP);
				return false;
			}
		};
		btnTimewarp.x = 260;
		btnTimewarp.y = 150;
		stage_store.addActor(btnTimewarp);
		Image btnFreecoin = new Image(trFreecoin, Scaling.none, 1,
				"btnFreecoin") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return false;
			}
		};
		btnFreecoin.x = 130;
		btnFreecoin.y = 100;
	}

	/**
	 * Coin-pack screen, shown in STATE_BUYGOLD and under the pack-bought, failed and sending
	 * overlays; its Cancel goes back to the store rather than to the game.
	 */
	private void loadGold() {
		stage_gold = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		Image img = new Image(trbg, Scaling.none, 1, "actor");
		img.x = 0;
		img.y = 0;
		stage_gold.addActor(img);
		Image imgTitle = new Image(trTitle, Scaling.none, 1,
				"trTitle");
		imgTitle.x = stage_gold.width() / 2 - trTitle.getRegionWidth() / 2;
		imgTitle.y = stage_gold.height() - 90;
		stage_gold.addActor(imgTitle);
		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_STORE);
				return false;
			}
		};
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 4;
		stage_gold.addActor(btnCancel);

		Image imgCoin = new Image(trCoin, Scaling.none, 1, "imgCoin");
		imgCoin.x = 4;
		imgCoin.y = stage_gold.height() - 180;
		stage_gold.addActor(imgCoin);
		// Reuses the digit atlas loaded in loadStore, but builds a separate NumberFont, because an
		// actor belongs to a single stage; drawGold refreshes this one.
		TextureRegion tr_num05 = atlas_num05.findRegion("num05");
		NumberFont numCoin = new NumberFont(tr_num05, 8, "numCoin");
		numCoin.x = 28;
		numCoin.y = stage_gold.height() - 184 + 10;
		stage_gold.addActor(numCoin);

		// Adds 10 to Props.coinNum straight away; drawGold shows the new total on the next frame.
		Image btnFreecoin = new Image(trFreecoin, Scaling.none, 1,
				"btnFreecoin") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Props.coinNum += 10;
				return false;
			}
		};
		btnFreecoin.x = 240 - trFreecoin.getRegionWidth() / 2;
		btnFreecoin.y = 100;
		stage_gold.addActor(btnFreecoin);

		// Four pack buttons, stacked from y 500 down to 200; each passes its price_gold row index,
		// 0 to 3, to buyGold.
		Image btnPrice = new Image(trPrice1, Scaling.none, 1,
				"btnPrice") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyGold(0);
				return false;
			}
		};
		btnPrice.x = 240 - trPrice3.getRegionWidth() / 2;
		btnPrice.y = 500;
		stage_gold.addActor(btnPrice);

		Image btnPrice1 = new Image(trPrice2, Scaling.none, 1,
				"btnPrice") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyGold(1);
				return false;
			}
		};
		btnPrice1.x = 240 - trPrice3.getRegionWidth() / 2;
		btnPrice1.y = 400;
		stage_gold.addActor(btnPrice1);

		Image btnPrice2 = new Image(trPrice3, Scaling.none, 1,
				"btnPrice") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyGold(2);
				return false;
			}
		};
		btnPrice2.x = 240 - trPrice3.getRegionWidth() / 2;
		btnPrice2.y = 300;
		stage_gold.addActor(btnPrice2);

		Image btnPrice3 = new Image(trPrice4, Scaling.none, 1,
				"btnPrice") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyGold(3);
				return false;
			}
		};
		btnPrice3.x = 240 - trPrice3.getRegionWidth() / 2;
		btnPrice3.y = 200;
		stage_gold.addActor(btnPrice3);
	}

	/**
	 * Tip shown when an item costs more than the coins held. The window and the label are both
	 * centred, and the OK button sends the player back to the store.
	 */
	private void loadNotEnoughGoldTip() {
		stage_notenough = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1,
				"imgWindow");
		imgWindow.x = stage_store.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = stage_store.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_notenough.addActor(imgWindow);

		Image img = new Image(trNotEnough, Scaling.none, 1, "imgWindow");
		img.x = stage_store.width() / 2 - trNotEnough.getRegionWidth() / 2;
		img.y = stage_store.height() / 2 - trNotEnough.getRegionHeight() / 2;
		stage_notenough.addActor(img);

		Image btnCancel = new Image(trButtonOk, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_STORE);
				return false;
			}
		};
		btnCancel.x = 240 - trbuttonTipwindows.getRegionWidth() / 2;
		btnCancel.y = 400 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_notenough.addActor(btnCancel);
	}

	/**
	 * Tip shown after an item is bought; its OK button returns to the store, where the counter
	 * already shows the lower balance.
	 */
	private void loadBuyItemOkTip() {
		stage_buyitemok = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1,
				"imgWindow");
		imgWindow.x = stage_buyitemok.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = stage_buyitemok.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buyitemok.addActor(imgWindow);

		Image img = new Image(trOk, Scaling.none, 1, "imgWindow");
		img.x = stage_buyitemok.width() / 2 - trOk.getRegionWidth() / 2;
		img.y = stage_buyitemok.height() / 2 - trOk.getRegionHeight() / 2;
		stage_buyitemok.addActor(img);

		Image btnCancel = new Image(trButtonOk, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_STORE);
				return false;
			}
		};
		btnCancel.x = 240 - trbuttonTipwindows.getRegionWidth() / 2;
		btnCancel.y = 400 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buyitemok.addActor(btnCancel);
	}

	/**
	 * Tip shown when a coin pack purchase succeeds; OK returns to the coin-pack screen, not to the
	 * store, so more packs can be bought.
	 */
	private void loadBuyGoldOkTip() {
		stage_buygoldok = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1,
				"imgWindow");
		imgWindow.x = stage_buygoldok.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = stage_buygoldok.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buygoldok.addActor(imgWindow);

		Image img = new Image(trOk, Scaling.none, 1, "imgWindow");
		img.x = stage_buygoldok.width() / 2 - trOk.getRegionWidth() / 2;
		img.y = stage_buygoldok.height() / 2 - trOk.getRegionHeight() / 2;
		stage_buygoldok.addActor(img);
		Image btnCancel = new Image(trButtonOk, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_BUYGOLD);
				return false;
			}
		};
		btnCancel.x = 240 - trbuttonTipwindows.getRegionWidth() / 2;
		btnCancel.y = 400 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buygoldok.addActor(btnCancel);
	}

	/**
	 * Tip shown when the SMS result reports failure; like the success tip, it returns to the
	 * coin-pack screen.
	 */
	private void loadBuyGoldFailTip() {
		stage_buygoldfail = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1,
				"imgWindow");
		imgWindow.x = stage_buygoldfail.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = stage_buygoldfail.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buygoldfail.addActor(imgWindow);

		Image img = new Image(trFail, Scaling.none, 1, "imgWindow");
		img.x = stage_buygoldfail.width() / 2 - trFail.getRegionWidth() / 2;
		img.y = stage_buygoldfail.height() / 2 - trFail.getRegionHeight() / 2;
		stage_buygoldfail.addActor(img);
		Image btnCancel = new Image(trButtonOk, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_BUYGOLD);
				return false;
			}
		};
		btnCancel.x = 240 - trbuttonTipwindows.getRegionWidth() / 2;
		btnCancel.y = 400 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buygoldfail.addActor(btnCancel);
	}

	/**
	 * Waiting overlay with no button, so the only way out of STATE_SENDING is checkSmsState
	 * changing the state.
	 */
	private void loadSending() {
		stage_sending = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		TextureRegion trbuttonTipwindows = atlas_store
				.findRegion("button-tipwindows");
		TextureRegion trSending = atlas_store
				.findRegion("label-waiting");
		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1,
				"imgWindow");
		imgWindow.x = stage_sending.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = stage_sending.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_sending.addActor(imgWindow);

		Image img = new Image(trSending, Scaling.none, 1, "imgWindow");
		img.x = stage_sending.width() / 2 - trSending.getRegionWidth() / 2;
		img.y = stage_sending.height() / 2 - trSending.getRegionHeight() / 2;
		stage_sending.addActor(img);

	}

	/**
	 * The check uses <=, so an exact balance is enough: with 2 coins a shield at price 2 is bought
	 * and leaves 0.
	 */
	private void buyItem(int type, int price) {
		if (price <= Props.coinNum) {
			Media.playSound(sound_coin);
			// Raises the counter for the chosen item.
			switch (type) {
			case TYPE_SHILED:
				Props.shieldNum++;
				break;
			case TYPE_BOMB:
				Props.bombNum++;
				break;
			case TYPE_SCOREBOMB:
				Props.bombScoreNum++;
				break;
			case TYPE_TIMEWARP:
				Props.bombTimeNum++;
				break;
			}
			// The price is deducted after the item counter rises, and saveData then stores both
			// new values together.
			Props.coinNum -= price;
			Props.saveData();
			// Switches to the success tip only after saving.
			setState(STATE_BUYITEMOK);
		} else {
			setState(STATE_NOTENOUGHGOLD);
		}
	}

	/**
	 * Only records the pack index and enters STATE_SENDING; the result is read later by
	 * checkSmsState, which render calls each frame in that state.
	 */
	private void buyGold(int type) {
		this.type = type;
		setState(this.STATE_SENDING);
	}

	/**
	 * Polled each frame while sending. A result of 1 credits the pack, for example type 1 adds 40
	 * coins, and saves; 2 shows the failure tip; any other value leaves the state alone, so the
	 * waiting overlay stays up.
	 */
	private void checkSmsState() {
		// 1: sms sent successfully, 2: sms failed
		if(SMSUtil.getState() == 1){
			// Because the state leaves STATE_SENDING here, render stops calling this method, so
			// the coins are credited only once per purchase.
			setState(this.STATE_BUYGOLDOK);
			Props.coinNum += price_gold[type][1];
			Props.saveData();
		}else if(SMSUtil.getState() == 2){
			setState(this.STATE_BUYGOLDFAIL);
		}
	}

	/**
	 * Stores the state and routes input to its stage alone. Behind an overlay, the base screen is
	 * drawn but gets no touches. A value matching no case changes the state but leaves the input
	 * processor as it was.
	 */
	private void setState(byte state) {
		this.state = state;
		switch (state) {
		case STATE_STORE:
			Gdx.input.setInputProcessor(stage_store);
			break;
		case STATE_NOTENOUGHGOLD:
			Gdx.input.setInputProcessor(stage_notenough);
			break;
		case STATE_BUYITEMOK:
			Gdx.input.setInputProcessor(stage_buyitemok);
			break;
		case STATE_BUYGOLD:
			Gdx.input.setInputProcessor(stage_gold);
			break;
		case STATE_BUYGOLDOK:
			Gdx.input.setInputProcessor(stage_buygoldok);
			break;
		case STATE_BUYGOLDFAIL:
			Gdx.input.setInputProcessor(stage_buygoldfail);
			break;
		case STATE_SENDING:
			Gdx.input.setInputProcessor(stage_sending);
			break;
		}
	}

	private void update() {
		switch (state) {
		case STATE_STORE:
			break;
		case STATE_NOTENOUGHGOLD:
			break;
		case STATE_BUYITEMOK:
			break;
		case STATE_BUYGOLD:
			break;
		case STATE_BUYGOLDOK:
			break;
		case STATE_BUYGOLDFAIL:
			break;
		case STATE_SENDING:
			break;
		}
	}

	/**
	 * Overlay states draw their base screen first, then the tip stage, so the tip shows on top.
	 * Each stage is drawn and then advanced by the frame's delta time.
	 */
	public void render() {
		update();
		switch (state) {
		case STATE_STORE:
			drawStore();
			break;
		case STATE_NOTENOUGHGOLD:
			drawStore();
			stage_notenough.draw();
			stage_notenough.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_BUYITEMOK:
			drawStore();
			stage_buyitemok.draw();
			stage_buyitemok.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_BUYGOLD:
			drawGold();
			break;
		case STATE_BUYGOLDOK:
			drawGold();
			stage_buygoldok.draw();
			stage_buygoldok.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_BUYGOLDFAIL:
			drawGold();
			stage_buygoldfail.draw();
			stage_buygoldfail.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_SENDING:
			drawGold();
			stage_sending.draw();
			stage_sending.act(Gdx.graphics.getDeltaTime());
			// Checked after the overlay is drawn, so a change of state shows from the next frame
			// onward.
			checkSmsState();
			break;
		}
	}

	/**
	 * Writes the current Props.coinNum into the counter before drawing, so a purchase shows on the
	 * very next frame; the cast depends on "numCoin" being a NumberFont.
	 */
	private void drawStore() {
		NumberFont numCoin = (NumberFont) stage_store.findActor("numCoin");
		numCoin.setNumberValue(Props.coinNum);
		stage_store.draw();
		stage_store.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Same refresh as drawStore, applied to the coin-pack stage's own counter.
	 */
	private void drawGold() {
		NumberFont numCoin = (NumberFont) stage_gold.findActor("numCoin");
		numCoin.setNumberValue(Props.coinNum);
		stage_gold.draw();
		stage_gold.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Frees all seven stages, then the four atlases and the sound. The region fields point into
	 * those atlases, so nothing may draw after this call.
	 */
	public void dispose() {
		stage_store.dispose();
		stage_notenough.dispose();
		stage_buyitemok.dispose();
		stage_gold.dispose();
		stage_buygoldok.dispose();
		stage_buygoldfail.dispose();
		stage_sending.dispose();
		atlas.dispose();
		atlas_button.dispose();
		atlas_store.dispose();
		atlas_num05.dispose();
		sound_coin.dispose();
	}
}
