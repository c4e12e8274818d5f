/*
 * Offers the player a paid continue before the game-over screen, with pop-ups for having too few
 * coins, buying coins by text-message payment, and the purchase result. Each state constant owns
 * one Stage, and all of them are built up front in init. setState records the state and routes
 * libGDX input to that state's stage, while render draws and ticks the stage for the current
 * state. A continue goes through SMS.checkFee and calls relive on success; a coin purchase enters
 * STATE_SENDING, where render polls SMSUtil each frame until it reports a result. Cancelling, the
 * countdown ending and reliving each finish with dispose, which frees every atlas, stage and sound
 * together.
 */
package game.raiden.ui.gameover;

import android.util.Log;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.welnovel.game.raiden.PlayGame;

import game.raiden.FeeInfo;
import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.NumberFont;
import game.raiden.Props;
import game.raiden.com.Media;
import game.raiden.com.sms.SMSUtil;
import game.raiden.ui.PropsStore;

/**
 * Constructing it loads every asset at once and immediately takes over touch input, so the owning
 * GameScene should create it only when the continue prompt is due.
 */
public class Countdown {
	
	public GameScene scene;
	
	private Sound sound_countdown;
	private Sound sound_coin;
	
	TextureAtlas atlas2;
	TextureAtlas atlas_num05;
	TextureAtlas atlas_store;
	TextureRegion trPrice1;
	TextureRegion trPrice2;
	TextureRegion trPrice3;
	TextureRegion trPrice4;
	
	private final byte PRICE_RELIVE = 10;
	
	/**
	 * setState and render switch on these constants. Value 2 has no case.
	 */
	public final byte STATE_COUNTDOWN = 0;
	/**
	 * These are instance fields, yet because each is final with a constant initializer it is a
	 * constant variable, which is what lets the switch statements in setState and render use them
	 * as case labels.
	 */
	public final byte STATE_NOTENOUGH = 1;
	public final byte STATE_BUYGOLD = 3;
	public final byte STATE_BUYGOLDOK = 4;
	public final byte STATE_BUYGOLDFAIL = 5;
	public final byte STATE_SENDING = 6;
	
	/**
	 * Starts at 0, STATE_COUNTDOWN, which matches the input processor init installs; change it
	 * only through setState so input keeps following the visible stage.
	 */
	public byte state;
	/**
	 * Index into PropsStore.price_gold, written by buyGold and read by checkSmsState when a
	 * purchase succeeds.
	 */
	int type;
	
	public Stage stage_countdown;
	public Stage stage_notenough;
	public Stage stage_gold;
	public Stage stage_buygoldok;
	public Stage stage_buygoldfail;
	public Stage stage_sending;
	
	private long time;
	
	TextureAtlas atlas;
	TextureAtlas atlas_bg, atlas_tip, atlas_countdown, atlas_button;
	TextureRegion trbg;
	
	TextureRegion trFail;
	TextureRegion trButtonOk;
	
	public Countdown(GameScene scene){
		this.scene = scene;
		init();
	}
	
	private void init(){
		atlas_bg = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_pauseBg"), Gdx.files.internal(GameData.RES_UI));
		TextureRegion tr_bg = atlas_bg.findRegion("pauseBg");
		atlas_tip = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"en/menuTips"), Gdx.files.internal(GameData.RES_UI+"en/"));
		TextureRegion tr_countDownTip = atlas_tip.findRegion("countDownTip");
		atlas_countdown = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"en/countdown"), Gdx.files.internal(GameData.RES_UI+"en/"));
		TextureRegion tr_coin = atlas_countdown.findRegion("coin");
		stage_countdown = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		// Without this the countdown buttons would get no touches until the first setState call.
		Gdx.input.setInputProcessor(stage_countdown);
		Image img;
		img = new Image(tr_bg,Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		stage_countdown.addActor(img);
		Image im_countDownTip;
		im_countDownTip = new Image(tr_countDownTip,Scaling.none, 1, "bg");
		im_countDownTip.x = stage_countdown.width()/2-tr_countDownTip.getRegionWidth()/2;
		im_countDownTip.y = stage_countdown.height()*4/10+40;
		stage_countdown.addActor(im_countDownTip);
		
		atlas_button = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"pack_background"), Gdx.files.internal(GameData.RES_UI));
		
		// This local shadows the trButtonOk field; the field is filled later in loadGold and is
		// what the result pop-ups use.
		TextureRegion trButtonOk = atlas_button.findRegion("buttonOk");
		TextureRegion trButtonCancel = atlas_button.findRegion("buttonCancel");

		Image btnOk = new Image(trButtonOk,Scaling.none, 1, "btnCancel"){
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Each press appends the current time in milliseconds to the field itself, so a
				// second press extends the already extended name before it is passed as the fee
				// name.
				NAME_TYPE_RELIVE += System.currentTimeMillis();
				// Only smsOK acts, by calling relive; failure and cancel just log, leaving the
				// screen in STATE_COUNTDOWN so the player can press again or cancel. Row 1 of
				// FeeInfo.smsCode supplies the two codes.
				SMS.checkFee(NAME_TYPE_RELIVE, PlayGame.act, new SMSListener() {
				    @Override
				    public void smsOK(String feeCode) {
				        Log.i("SMSListener", "模式" + feeCode + "已计费完成.");	
				        relive();
				    }
				    @Override
				    public void smsFail(String feeCode, int errorCode) {
				        Log.e("SMSListener", "计费失败!" + "模式:[" + feeCode + "] 错误码:" + errorCode);
				    }
				    @Override
				    public void smsCancel(String feeCode, int errorCode) {
				        Log.e("SMSListener", "用户点击取消!计费点:" + feeCode + " 错误码:" + errorCode);
				    }
				}, FeeInfo.smsCode[1][1], FeeInfo.smsCode[1][0], "发送成功!");
				return false;
			}
		};
		
		btnOk.x = 10;
		btnOk.y = 20;
		stage_countdown.addActor(btnOk);
		Image btnCancel = new Image(trButtonCancel,Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// The scene is switched to game-over and given its new screen before this object
				// frees its stages, so nothing draws a disposed stage.
				scene.setState(scene.SCENE_GAMEOVER);
				scene.ui_GameOver = new GameOver(scene);
				Countdown.this.dispose();
				return false;
			}
		};
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth() - 10;
		btnCancel.y = 20;
		stage_countdown.addActor(btnCancel);
		time = System.currentTimeMillis();
		sound_countdown = Media.loadSound("click.ogg");//click
		sound_coin = Media.loadSound("pickup_coin.ogg");
		// Order matters: loadNotEnoughGoldTip loads atlas_store and trbuttonTipwindows, loadGold
		// then sets trOk, trFail and the trButtonOk field, and the two result pop-ups and
		// loadSending read those, so moving a loader earlier would hand null regions to Image.
		loadNotEnoughGoldTip();
		loadGold();
		loadBuyGoldOkTip();
		loadBuyGoldFailTip();
		loadSending();
	}
	
	/**
	 * The waiting pop-up has no buttons, so the player cannot leave it; only checkSmsState moves
	 * the screen on.
	 */
	private void loadSending(){
		stage_sending = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		TextureRegion trbuttonTipwindows = atlas_store.findRegion("button-tipwindows");
		TextureRegion trSending = atlas_store.findRegion("label-waiting");
		Image imgWindow = new Image(trbuttonTipwindows,Scaling.none, 1, "imgWindow");
		imgWindow.x = stage_sending.width()/2 - trbuttonTipwindows.getRegionWidth()/2;
		imgWindow.y = stage_sending.height()/2 - trbuttonTipwindows.getRegionHeight()/2;
		stage_sending.addActor(imgWindow);
		Image img = new Image(trSending,Scaling.none, 1, "imgWindow");
		img.x = stage_sending.width()/2 - trSending.getRegionWidth()/2;
		img.y = stage_sending.height()/2 - trSending.getRegionHeight()/2;
		stage_sending.addActor(img);
	}
	
	/**
	 * Failure pop-up whose single button returns to the countdown prompt.
	 */
	private void loadBuyGoldFailTip(){
		stage_buygoldfail = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		Image imgWindow = new Image(trbuttonTipwindows,Scaling.none, 1, "imgWindow");
		imgWindow.x = stage_buygoldfail.width()/2 - trbuttonTipwindows.getRegionWidth()/2;
		imgWindow.y = stage_buygoldfail.height()/2 - trbuttonTipwindows.getRegionHeight()/2;
		stage_buygoldfail.addActor(imgWindow);
		Image img = new Image(trFail,Scaling.none, 1, "imgWindow");
		img.x = stage_buygoldfail.width()/2 - trFail.getRegionWidth()/2;
		img.y = stage_buygoldfail.height()/2 - trFail.getRegionHeight()/2;
		stage_buygoldfail.addActor(img);
		
		Image btnCancel = new Image(trButtonOk,Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_COUNTDOWN);
				return false;
			}
		};
		
		// Positions are taken from the fixed point (240, 400) minus half the tip window, giving
		// the window's lower-left corner when the window is centred there, rather than from the
		// stage size used for the window itself.
		btnCancel.x = 240 - trbuttonTipwindows.getRegionWidth()/2;
		btnCancel.y = 400 - trbuttonTipwindows.getRegionHeight()/2;
		stage_buygoldfail.addActor(btnCancel);
		
	}
	
	
	/**
	 * Success pop-up; its button revives straight away, the bought coins having already been
	 * credited by checkSmsState.
	 */
	private void loadBuyGoldOkTip(){
		stage_buygoldok = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		Image imgWindow = new Image(trbuttonTipwindows,Scaling.none, 1, "imgWindow");
		imgWindow.x = stage_buygoldok.width()/2 - trbuttonTipwindows.getRegionWidth()/2;
		imgWindow.y = stage_buygoldok.height()/2 - trbuttonTipwindows.getRegionHeight()/2;
		stage_buygoldok.addActor(imgWindow);
		Image img = new Image(trOk,Scaling.none, 1, "imgWindow");
		img.x = stage_buygoldok.width()/2 - trOk.getRegionWidth()/2;
		img.y = stage_buygoldok.height()/2 - trOk.getRegionHeight()/2;
		stage_buygoldok.addActor(img);
		Image btnCancel = new Image(trButtonOk,Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				relive();
				return false;
			}
		};
		
		btnCancel.x = 240 - trbuttonTipwindows.getRegionWidth()/2;
		btnCancel.y = 400 - trbuttonTipwindows.getRegionHeight()/2;
		stage_buygoldok.addActor(btnCancel);
	}
	
	/**
	 * Keeping input on one stage at a time means hidden pop-ups never receive touches meant for
	 * the visible one.
	 */
	private void setState(byte state){
		this.state = state;
		switch (state) {
		case STATE_COUNTDOWN:
			Gdx.input.setInputProcessor(stage_countdown);
			break;
		case STATE_NOTENOUGH:
			Gdx.input.setInputProcessor(stage_notenough);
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
		// An unmatched value is still stored, but input stays with the previous stage and render
		// draws nothing.
		default:
			break;
		}
	}
	TextureRegion trOk;
	TextureRegion trFreecoin;
	TextureRegion trGetcoin;
	TextureRegion trNotEnough;
	TextureRegion trTitle;
	TextureRegion trCoin;
	TextureRegion trButtonCancel;
	/**
	 * Builds the coin shop: background, title, coin counter, cancel and four price buttons. It
	 * also fills shared region fields that the later loaders depend on.
	 */
	private void loadGold(){
		stage_gold = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		// This sets the field trButtonOk (the one in init is a local) to the region loaded here.
		// atlas_store was loaded by loadNotEnoughGoldTip.
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"pack_loading"), Gdx.files.internal(GameData.RES_UI));
		trbg = atlas.findRegion("loadingBg");
		atlas2 = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"pack_background"), Gdx.files.internal(GameData.RES_UI));
		trButtonCancel = atlas2.findRegion("buttonCancel");
		trButtonOk = atlas2.findRegion("buttonOk");
		trTitle = atlas_store.findRegion("label-title");
		trCoin = atlas_store.findRegion("coin");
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
		
		Image img = new Image(trbg,Scaling.none, 1, "actor");
		img.x = 0;
		img.y = 0;
		stage_gold.addActor(img);
		
		Image imgTitle = new Image(trTitle,Scaling.none, 1, "trTitle");
		imgTitle.x = stage_gold.width()/2 - trTitle.getRegionWidth()/2;
		imgTitle.y = stage_gold.height()-90;
		stage_gold.addActor(imgTitle);
		
		Image btnCancel = new Image(trButtonCancel,Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_COUNTDOWN);
				return false;
			}
		};
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 4;
		stage_gold.addActor(btnCancel);
		
		Image imgCoin = new Image(trCoin,Scaling.none, 1, "imgCoin");
		imgCoin.x = 4;
		imgCoin.y = stage_gold.height()-180;
		stage_gold.addActor(imgCoin);
		
		atlas_num05 = new TextureAtlas(Gdx.files.internal(GameData.PATH_FONTS + "pack_num05"), Gdx.files.internal(GameData.PATH_FONTS));
		TextureRegion tr_num05 = atlas_num05.findRegion("num05");
		// Named "numCoin" so drawGold can find it by name each frame.
		NumberFont numCoin = new NumberFont(tr_num05, 8, "numCoin");
		numCoin.x = 56;
		numCoin.y = stage_gold.height() - 184 + 10;
		stage_gold.addActor(numCoin);
		
		Image btnFreecoin = new Image(trFreecoin,Scaling.none, 1, "btnFreecoin"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return false;
			}
		};
		btnFreecoin.x = 240 - trFreecoin.getRegionWidth()/2;
		btnFreecoin.y = 100;
		stage_gold.addActor(btnFreecoin);
		// The four price buttons pass indices 0 to 3 as the purchase type; for example btnPrice3
		// passes 2, and on success checkSmsState adds PropsStore.price_gold[2][1] coins.
		Image btnPrice1 = new Image(trPrice1,Scaling.none, 1, "btnPrice"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyGold(0);
				return false;
			}
		};
		// All four buttons are centred using trPrice3's width, so they form one column only if the
		// four regions share that width.
		btnPrice1.x = 240 - trPrice3.getRegionWidth()/2;
		btnPrice1.y = 500;
		stage_gold.addActor(btnPrice1);
		Image btnPrice2 = new Image(trPrice2,Scaling.none, 1, "btnPrice"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyGold(1);
				return false;
			}
		};
		btnPrice2.x = 240 - trPrice3.getRegionWidth()/2;
		btnPrice2.y = 400;
		stage_gold.addActor(btnPrice2);
		Image btnPrice3 = new Image(trPrice3,Scaling.none, 1, "btnPrice"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyGold(2);
				return false;
			}
		};
		
		btnPrice3.x = 240 - trPrice3.getRegionWidth()/2;
		btnPrice3.y = 300;
		stage_gold.addActor(btnPrice3);
		
		Image btnPrice4 = new Image(trPrice4,Scaling.none, 1, "btnPrice"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyGold(3);
				return false;
			}
		};
		btnPrice4.x = 240 - trPrice3.getRegionWidth()/2;
		btnPrice4.y = 200;
		stage_gold.addActor(btnPrice4);
	}
	
	/**
	 * Starts as "RELIVE" and is extended with a timestamp on each continue press.
	 */
	String NAME_TYPE_RELIVE = "RELIVE";
	
	/**
	 * Sends nothing itself; it records which price was chosen and switches to STATE_SENDING, where
	 * render polls SMSUtil.
	 */
	private void buyGold(int type){
		this.type = type;
		setState(STATE_SENDING);
	}
	
	private void checkSmsState(){
		// State 1 means success and 2 failure; any other value leaves the screen in STATE_SENDING,
		// so polling repeats next frame. On success the coins are added and saved right after the
		// switch to the success pop-up.
		if(SMSUtil.getState()==1){//成功
			setState(STATE_BUYGOLDOK);
			Props.coinNum += PropsStore.price_gold[type][1];
			Props.saveData();
		}else if(SMSUtil.getState()==2){
			setState(STATE_BUYGOLDFAIL);//失败
		}
	}
	
	/**
	 * update ends the screen once this reaches zero or below.
	 */
	private int countdownIndex = 10;
	TextureRegion trbuttonTipwindows;
	
	/**
	 * Loads atlas_store, which loadGold and loadSending also read, and builds the not-enough-coins
	 * pop-up over the countdown.
	 */
	private void loadNotEnoughGoldTip(){
		atlas_store = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"pack_store"), Gdx.files.internal(GameData.RES_UI));
		trbuttonTipwindows = atlas_store.findRegion("button-tipwindows");
		trNotEnough = atlas_store.findRegion("label-notenough");
		trGetcoin = atlas_store.findRegion("button-getcoin");
		trFreecoin = atlas_store.findRegion("button-freecoin");
		trButtonX = atlas_store.findRegion("button-x");
		stage_notenough = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		Image imgWindow = new Image(trbuttonTipwindows,Scaling.none, 1, "imgWindow");
		imgWindow.x = stage_notenough.width()/2 - trbuttonTipwindows.getRegionWidth()/2;
		imgWindow.y = stage_notenough.height()/2 - trbuttonTipwindows.getRegionHeight()/2;
		stage_notenough.addActor(imgWindow);
		Image img = new Image(trNotEnough,Scaling.none, 1, "imgWindow");
		img.x = stage_notenough.width()/2 - trNotEnough.getRegionWidth()/2;
		img.y = stage_notenough.height()/2 - trNotEnough.getRegionHeight()/2;
		stage_notenough.addActor(img);
		
		Image btnCancel = new Image(trButtonX,Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_COUNTDOWN);
				return false;
			}
		};
		
		// Puts the close button 80 px in from the window's top-right corner; with a 300 by 200
		// window centred at (240, 400) it lands at x = 240 + 150 - 80 = 310, y = 400 + 100 - 80 =
		// 420.
		btnCancel.x = 240 + trbuttonTipwindows.getRegionWidth()/2 - 80;
		btnCancel.y = 400 + trbuttonTipwindows.getRegionHeight()/2 - 80;
		stage_notenough.addActor(btnCancel);
		
		Image btnGetCoin = new Image(trGetcoin,Scaling.none, 1, "trGetcoin"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_BUYGOLD);
				return false;
			}
		};
		btnGetCoin.x = 240 - trbuttonTipwindows.getRegionWidth()/2+10;
		btnGetCoin.y = 400 - trbuttonTipwindows.getRegionHeight()/2+10;
		stage_notenough.addActor(btnGetCoin);
		
		Image btnFreecoin = new Image(trFreecoin,Scaling.none, 1, "btnFreecoin"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Adds 10 coins to Props.coinNum directly and leaves the pop-up open.
				Props.coinNum += 10;
				return false;
			}
		};
		
		btnFreecoin.x = 240 + trbuttonTipwindows.getRegionWidth()/2 - trFreecoin.getRegionWidth()-10;
		btnFreecoin.y = 400 - trbuttonTipwindows.getRegionHeight()/2+10;
		stage_notenough.addActor(btnFreecoin);
	}
	
	/**
	 * Reached from a successful continue payment and from the purchase-success button; the scene
	 * resumes play before this screen frees its resources.
	 */
	private void relive(){
		Media.playSound(sound_coin);
		scene.relive();
		dispose();
	}
	TextureRegion trButtonX;
	
	/**
	 * While countdownIndex is above zero nothing changes; at zero or below it hands over to the
	 * game-over screen in the same order as the cancel button.
	 */
	private void update(){
		if(countdownIndex>0){
			System.currentTimeMillis();
		}else{
			scene.setState(scene.SCENE_GAMEOVER);
			scene.ui_GameOver = new GameOver(scene);
			dispose();
		}
	}
	
	/**
	 * Each branch draws before act, so changes made by actions show on the next frame.
	 */
	public void render(){
		switch (state) {
		case STATE_COUNTDOWN:
			update();
			stage_countdown.draw();
			stage_countdown.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_NOTENOUGH:
			// The countdown stage is drawn first so the not-enough pop-up appears on top of it.
			stage_countdown.draw();
			stage_countdown.act(Gdx.graphics.getDeltaTime());
			stage_notenough.draw();
			stage_notenough.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_BUYGOLD:
			drawGold();
			break;
		case STATE_BUYGOLDOK:
			stage_buygoldok.draw();
			stage_buygoldok.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_BUYGOLDFAIL:
			stage_buygoldfail.draw();
			stage_buygoldfail.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_SENDING:
			stage_sending.draw();
			stage_sending.act(Gdx.graphics.getDeltaTime());
			// Polled after drawing, so the waiting pop-up is shown at least one frame before a
			// result replaces it.
			checkSmsState();
			break;
		default:
			break;
		}
	}
	
	
	private void drawGold(){
		// The cast and the call rely on loadGold having added a NumberFont under exactly this
		// name; a renamed actor would make findActor's result unusable here.
		NumberFont numCoin = (NumberFont)stage_gold.findActor("numCoin");
		numCoin.setNumberValue(Props.coinNum);
		stage_gold.draw();
		stage_gold.act(Gdx.graphics.getDeltaTime());
	}
	
	/**
	 * Frees the atlases, stages and sounds of every state of this screen.
	 */
	public void dispose(){
		// Every atlas, stage and sound here is created during construction, so all are set by now.
		// After this call the screen must not be rendered again, which is why every caller first
		// moves the scene away from it.
		atlas.dispose();
		atlas2.dispose();
		atlas_store.dispose();
		atlas_num05.dispose();
		atlas_bg.dispose();
		atlas_tip.dispose();
		atlas_countdown.dispose();
		atlas_button.dispose();
		stage_countdown.dispose();
		stage_notenough.dispose();
		stage_gold.dispose();
		stage_buygoldok.dispose();
		stage_buygoldfail.dispose();
		stage_sending.dispose();
		sound_countdown.dispose();
		sound_coin.dispose();
	}
}
