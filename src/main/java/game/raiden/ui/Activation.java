/*
 * Runs an activation screen that charges a fee over SMS and hands control back to the game scene.
 * Four 480x800 stages are built once in init: instructions with OK and cancel buttons, success,
 * failure, and a "sending" overlay. The state byte picks which stage render draws, and setState
 * routes Gdx input to the matching stage. The instructions OK button calls SMS.checkFee, whose
 * listener marks the game activated, saves the record and returns the scene to its state 0. In the
 * sending state, render polls SMSUtil each frame to move to success or failure.
 */
package game.raiden.ui;

import android.util.Log;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.welnovel.game.raiden.PlayGame;

import game.raiden.Config;
import game.raiden.FeeInfo;
import game.raiden.GameData;
import game.raiden.GameRecord;
import game.raiden.GameScene;
import game.raiden.Loading;
import game.raiden.com.Media;
import game.raiden.com.sms.SMSUtil;

public class Activation {
	// 消息界面
	public Stage stage_instructions;
	public Stage stage_sucess;
	public Stage stage_faild;
	public Stage stage_sending;

	// 界面状态
	public final byte STATE_INSTRUCTIONS = 0;
	public final byte STATE_SUCESS = 1;
	public final byte STATE_FAILD = 2;
	public final byte STATE_SENDING = 3;
	/**
	 * Starts at 0, which is STATE_INSTRUCTIONS, matching the input processor that init sets.
	 */
	public byte state;

	public GameScene scene;

	TextureAtlas atlas;

	public Activation(GameScene scene) {
		this.scene = scene;
		init();
	}

	private void init() {
		stage_instructions = new Stage(480.0F, 800.0F, true);
		stage_sucess = new Stage(480.0F, 800.0F, true);
		stage_faild = new Stage(480.0F, 800.0F, true);

		// Sets input to the instructions stage up front, because state starts at 0 without going
		// through setState.
		Gdx.input.setInputProcessor(stage_instructions);
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_loading"), Gdx.files.internal(GameData.RES_UI));

		TextureRegion tr_bg = atlas.findRegion("loadingBg");
		Image img = new Image(tr_bg, Scaling.none, 1, "loadingBg");
		img.x = 0;
		img.y = 0;
		stage_instructions.addActor(img);

		TextureAtlas atlas_act = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_act"), Gdx.files.internal(GameData.RES_UI));
		TextureRegion textureRegion = atlas_act.findRegion("label-fee");
		Image img1 = new Image(textureRegion, Scaling.none, 1,
				"btnCancel");
		// Centres the label on the 480x800 stage: for a 300x100 region, x = 240 - 150 = 90 and y =
		// 400 - 50 = 350; odd sizes round down through int division.
		img1.x = 240 - textureRegion.getRegionWidth() / 2;
		img1.y = 400 - textureRegion.getRegionHeight() / 2;
		stage_instructions.addActor(img1);

		// Reassigns the field to the background pack; tr_bg still refers to the region from the
		// loading pack and is reused for the success and failure backgrounds.
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_background"), Gdx.files.internal(GameData.RES_UI));
		TextureRegion trButtonOk = atlas.findRegion("buttonOk");
		TextureRegion trButtonCancel = atlas.findRegion("buttonCancel");

		Image btnOk = new Image(trButtonOk, Scaling.none, 1,
				"btnCancel") {
			@SuppressWarnings("deprecation")
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				String feeName = "RANK"; 
            	// Charges the "RANK" fee point with the pair from FeeInfo.smsCode[0], passed as
            	// index 1 then index 0; the outcome arrives through the listener's callbacks.
            	if(SMS.checkFee(feeName, PlayGame.act, new SMSListener() {
					
					@Override
					public void smsOK(String feeName) {
						Log.i("SMSListener", "模式"+feeName+"已计费完成,关卡已打开."); 
                		//标记关卡已经开放
                		Config.isGameActivating = true;
						//保存文件
						GameRecord.saveActivationRecord();
						
						// Same exit as the success screen's OK button: the scene goes back to its
						// state 0 with input on before the disposal call.
						scene.setState((byte) 0);
						scene.setInputEnabled(true);
						
						Activation.this.dispose();
					}
					
					@Override
					public void smsFail(String feeName, int errorCode) {
						// Failure and cancel only log, so the instructions stage stays up and the
						// user can press OK again.
						Log.e("SMSListener", "计费失败!模式:["+feeName+"] 错误码:"+errorCode);
					}
					
					@Override
					public void smsCancel(String feeName, int errorCode) {
						Log.e("SMSListener", "用户点击取消!计费点:"+feeName+" 错误码:"+errorCode);
					}
				},FeeInfo.smsCode[0][1], FeeInfo.smsCode[0][0],"发送成功!"))
                {
                	// Runs when checkFee returns true, showing a short toast that the fee was
                	// already charged.
                	Toast.makeText(PlayGame.act, "已计过费", Toast.LENGTH_SHORT).show();
                }
				
				return false;
			}
		};
		btnOk.x = 10;
		btnOk.y = 20;
		stage_instructions.addActor(btnOk);

		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				cancel();
				return false;
			}
		};
		// Right-aligns the cancel button with a 10-pixel margin, mirroring the OK button at x =
		// 10.
		btnCancel.x = 480.0F - btnCancel.getPrefWidth() - 10;
		btnCancel.y = 20;
		stage_instructions.addActor(btnCancel);

		// 发送短信中
		loadSending();

		// 激活成功
		Image img2 = new Image(tr_bg, Scaling.none, 1, "loadingBg");
		img2.x = 0;
		img2.y = 0;
		stage_sucess.addActor(img2);

		textureRegion = atlas_act.findRegion("label-success");
		Image img3 = new Image(textureRegion, Scaling.none, 1,
				"btnCancel");
		img3.x = 240 - textureRegion.getRegionWidth() / 2;
		img3.y = 400 - textureRegion.getRegionHeight() / 2;
		stage_sucess.addActor(img3);

		Image btnOk1 = new Image(trButtonOk, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				scene.setState((byte) 0);
				scene.setInputEnabled(true);
				
				Activation.this.dispose();
				
				return false;
			}
		};
		btnOk1.x = 10;
		btnOk1.y = 20;
		stage_sucess.addActor(btnOk1);

		// 激活失败
		Image img4 = new Image(tr_bg, Scaling.none, 1, "loadingBg");
		img4.x = 0;
		img4.y = 0;
		stage_faild.addActor(img4);

		textureRegion = atlas_act.findRegion("label-fail");
		Image img5 = new Image(textureRegion, Scaling.none, 1,
				"btnCancel");
		img5.x = 240 - textureRegion.getRegionWidth() / 2;
		img5.y = 400 - textureRegion.getRegionHeight() / 2;
		stage_faild.addActor(img5);

		Image btnOk2 = new Image(trButtonOk, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Sends the user back to the instructions screen so the charge can be tried again.
				setState(STATE_INSTRUCTIONS);
				return false;
			}
		};
		btnOk2.x = 10;
		btnOk2.y = 20;
		stage_faild.addActor(btnOk2);
	}

	private void loadSending() {
		stage_sending = new Stage(480.0F, 800.0F, true);
		TextureAtlas atlas_store = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
										+ "pack_store"), 
										Gdx.files.internal(GameData.RES_UI));
		TextureRegion trbuttonTipwindows = atlas_store.findRegion("button-tipwindows");
		TextureRegion trSending = atlas_store.findRegion("label-waiting");

		// 短信发送窗口
		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none,
				1, "imgWindow");
		// Centres the window on the stage's own size, 480x800, rather than the fixed 240/400 used
		// in init.
		imgWindow.x = stage_sending.width() / 2-trbuttonTipwindows.getRegionWidth()/2;
		imgWindow.y = stage_sending.height() / 2-trbuttonTipwindows.getRegionHeight()/2;
		stage_sending.addActor(imgWindow);
		
		// "正在发送短信内容"
		Image img = new Image(trSending, Scaling.none, 1, "imgWindow");
		img.x = stage_sending.width() / 2 - trSending.getRegionWidth() / 2;
		img.y = stage_sending.height() / 2 - trSending.getRegionHeight() / 2;
		stage_sending.addActor(img);
	}

	/**
	 * Changes only where input goes; render reads the same state to choose what to draw. A value
	 * outside 0 to 3 is stored, but input stays where it was and render draws nothing.
	 */
	private void setState(byte state) {
		this.state = state;
		switch (state) {
		case STATE_INSTRUCTIONS:
			Gdx.input.setInputProcessor(stage_instructions);
			break;
		case STATE_SUCESS:
			Gdx.input.setInputProcessor(stage_sucess);
			break;
		case STATE_FAILD:
			Gdx.input.setInputProcessor(stage_faild);
			break;
		case STATE_SENDING:
			Gdx.input.setInputProcessor(stage_sending);
			break;
		}
	}

	/**
	 * 检查短信状态，1为成功，2为失败
	 */
	private void checkSmsState() {
		// Any state other than 1 or 2 leaves the screen in the sending state, so polling repeats
		// on the next frame.
		if (SMSUtil.getState() == 1) {
			// 激活成功
			Config.isGameActivating = true;
			GameRecord.saveActivationRecord();
			setState(STATE_SUCESS);
		} else if (SMSUtil.getState() == 2) {
			// 激活失败
			setState(STATE_FAILD);
		}
	}

	public void render() {
		switch (state) {
		case STATE_INSTRUCTIONS:
			stage_instructions.draw();
			stage_instructions.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_SUCESS:
			stage_sucess.draw();
			stage_sucess.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_FAILD:
			stage_faild.draw();
			stage_faild.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_SENDING:
			// Draws the instructions stage first so the sending window appears over it, while
			// input goes only to stage_sending.
			stage_instructions.draw();
			stage_instructions.act(Gdx.graphics.getDeltaTime());
			stage_sending.draw();
			stage_sending.act(Gdx.graphics.getDeltaTime());
			// 检测短信的发送状态，判断是否激活成功
			checkSmsState();
			break;
		}
	}

	public void onBackPressed() {
		cancel();
	}

	/**
	 * Shared by the cancel button and the back key: stops music, then starts a Loading screen
	 * wrapping a fresh GameScene with a 0.2-second fade-out.
	 */
	private void cancel() {
		Media.stopMusic();
		scene.startScreen(
				new Loading(scene.getGame(), new GameScene(scene.getGame())),
				FadeOut.$(0.2f));
		dispose();
	}

	public void dispose() {

	}
}
