/*
 * Shows an options screen on its own scene2d Stage, which takes input as soon as it is built. init
 * loads the atlases, skin and click sound and places a dimmed background, a cancel button, a
 * volume slider and three rows of paired boxes for control type, vibration and particles. Touching
 * a box writes a static Config field. Each frame, render calls update, which moves one hook image
 * per row onto the box matching Config. buttonBack saves the options, hands state and input back
 * to GamePause and frees everything, so render must not run afterwards.
 */
package game.raiden.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.Config;
import game.raiden.GameData;
import game.raiden.GameRecord;
import game.raiden.com.Media;

public class Option {
	/**
	 * Rows are placed at topY1 - space1 * row + offset, so the boxes sit at y = 430 for control,
	 * 290 for vibration and 155 for particles.
	 */
	int topY1 = 590;// 调整界面上下
	int topX1 = 70;// 调整界面方框左右
	int space1 = 200;// 调整界面方框间距
	TextureAtlas atlas, atlasBg, atlasButton;
	private Skin skin;

	private GamePause gamePause;
	private Sound sound_click;
	private Stage stage;

	public Option(GamePause gamePause) {
		this.gamePause = gamePause;
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		// Input stays with this stage until buttonBack gives it back to the pause screen's stage.
		Gdx.input.setInputProcessor(stage);
		init();
	}

	public void init() {
		sound_click = Media.loadSound("click3.ogg");

		TextureRegion textureRegion;
		atlasBg = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_background"), Gdx.files.internal(GameData.RES_UI));
		textureRegion = atlasBg.findRegion("background");
		Image img = new Image(textureRegion, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		// Halving the RGB tint dims the background behind the controls.
		img.color.set(0.5f, 0.5f, 0.5f, 1f);
		stage.addActor(img);

		atlasButton = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "en/button"),
				Gdx.files.internal(GameData.RES_UI + "en/"));
		textureRegion = atlasButton.findRegion("buttonCancel");
		Image btnCancel = new Image(textureRegion, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				Option.this.buttonBack();
				// Each touch handler acts on the press and returns false, so the actor asks for no
				// later touch events.
				return false;
			}
		};
		// Centers the button about x = 240.
		btnCancel.x = 240 - btnCancel.getPrefWidth() / 2;
		btnCancel.y = 20;
		stage.addActor(btnCancel);

		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "en/option"),
				Gdx.files.internal(GameData.RES_UI + "en/"));
		textureRegion = atlas.findRegion("board");
		Image board = new Image(textureRegion, Scaling.none, 1, "board");
		board.x = 5;
		board.y = 90;
		stage.addActor(board);

		skin = new Skin(Gdx.files.internal(GameData.RES_UI+"uiskin.json"),
				Gdx.files.internal(GameData.RES_UI+"uiskin.png"));
		// The slider covers 0 to 1 in steps of 0.1 and starts from the current Media.volume. Each
		// change is applied at once through Media.setVolume and is only written to storage when
		// buttonBack calls saveOptionRecord.
		Slider volume = new Slider(0f, 1f, 0.1f, skin);
		volume.setValue(Media.volume);
		volume.setValueChangedListener(new Slider.ValueChangedListener() {
			@Override
			public void changed(Slider slider, float value) {
				Media.setVolume(value);
			}
		});
		Table table = new Table();
		table.width = stage.width() - 40;
		table.height = stage.height() - 180;
		table.x = 100;
		table.y = 10;
		table.align(3);
		table.add(volume);
		stage.addActor(table);
		
		// 方向控制
		textureRegion = atlas.findRegion("box");
		Image controlTouch = new Image(textureRegion, Scaling.none, 1, "controlTouch") {
			public boolean touchDown(float x, float y, int pointer) {
				Config.controlType = Config.TOUCH;
				Media.playSound(sound_click);
				return false;
			}
		};

		// The left box is at x = 170 and the right box at x = 370, and every row uses the same two
		// columns.
		controlTouch.x = topX1 + 100;
		controlTouch.y = topY1 - space1 * 1 + 40;
		stage.addActor(controlTouch);

		Image controlAcc = new Image(textureRegion, Scaling.none, 1, "controlAcc") {
			public boolean touchDown(float x, float y, int pointer) {
				Config.controlType = Config.ACCEL;
				Media.playSound(sound_click);
				return false;
			}
		};

		controlAcc.x = topX1 + 100 + 200;
		controlAcc.y = topY1 - space1 * 1 + 40;
		stage.addActor(controlAcc);

		textureRegion = atlas.findRegion("hook");
		// This x only lasts until the first render, because update moves the hook to x = 180 or x
		// = 380. The y is 20 above the box so the hook overlays it.
		Image controlHook = new Image(textureRegion, Scaling.none, 1, "controlHook");
		controlHook.x = topX1 + 100;
		controlHook.y = topY1 - space1 * 1 + 60;
		stage.addActor(controlHook);

		// 震动
		textureRegion = atlas.findRegion("box");
		Image vibrateOn = new Image(textureRegion, Scaling.none, 1, "VibrateOn") {
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenVibrate = true;
				Media.playSound(sound_click);
				return false;
			}
		};
		vibrateOn.x = topX1 + 100;
		vibrateOn.y = topY1 - space1 * 2 + 100;
		stage.addActor(vibrateOn);

		textureRegion = atlas.findRegion("box");
		Image vibrateOff = new Image(textureRegion, Scaling.none, 1, "VibrateOff") {
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenVibrate = false;
				Media.playSound(sound_click);
				return false;
			}
		};
		vibrateOff.x = topX1 + 100 + 200;
		vibrateOff.y = topY1 - space1 * 2 + 100;
		stage.addActor(vibrateOff);

		textureRegion = atlas.findRegion("hook");
		Image vibrateHook = new Image(textureRegion, Scaling.none, 1, "vibrateHook");
		vibrateHook.x = topX1 + 100;
		vibrateHook.y = topY1 - space1 * 2 + 120;
		stage.addActor(vibrateHook);
		
		// 粒子
		textureRegion = atlas.findRegion("box");
		Image particleOn = new Image(textureRegion, Scaling.none, 1, "particleOn") {
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenParticle = true;
				Media.playSound(sound_click);
				return false;
			}
		};
		particleOn.x = topX1 + 100;
		particleOn.y = topY1 - space1 * 3 + 165;
		stage.addActor(particleOn);

		textureRegion = atlas.findRegion("box");
		Image particleOff = new Image(textureRegion, Scaling.none, 1, "particleOff") {
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenParticle = false;
				Media.playSound(sound_click);
				return false;
			}
		};
		particleOff.x = topX1 + 100 + 200;
		particleOff.y = topY1 - space1 * 3 + 165;
		stage.addActor(particleOff);

		textureRegion = atlas.findRegion("hook");
		Image particleHook = new Image(textureRegion, Scaling.none, 1, "particleHook");
		particleHook.x = topX1 + 100;
		particleHook.y = topY1 - space1 * 3 + 185;
		stage.addActor(particleHook);
	}

	// 根据当前设置移动勾选标记
	public void update() {
		// Hooks are found by the names given in init, so a renamed actor must be renamed here as
		// well.
		Image controlHook=(Image) stage.findActor("controlHook");
		switch (Config.controlType) {
		case Config.TOUCH:
			controlHook.x = topX1 + 110;
			break;
		case Config.ACCEL:
			controlHook.x = topX1 + 110 + 200;
			break;
		// Any other control type leaves the hook where it last was.
		default:
			break;
		}

		Image vibrateHook=(Image) stage.findActor("vibrateHook");
		if (Config.isOpenVibrate) {
			vibrateHook.x = topX1 + 110;
		} else {
			vibrateHook.x = topX1 + 110 + 200;
		}
		Image particleHook=(Image) stage.findActor("particleHook");
		if (Config.isOpenParticle) {
			particleHook.x = topX1 + 110;
		} else {
			particleHook.x = topX1 + 110 + 200;
		}
	}

	public void render() {
		// Running update before draw makes the hooks show Config changes made by touches in the
		// previous frame.
		update();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}

	public void buttonBack() {
		// Options are saved before control goes back to the pause screen, which gets STATE_SUBMENU and
		// its input back.
		GameRecord.saveOptionRecord();
		// Saving comes first, then the pause screen regains state and input, and disposal runs
		// last because the click sound is still needed here.
		gamePause.state = gamePause.STATE_SUBMENU;
		Gdx.input.setInputProcessor(gamePause.stage);
		Media.playSound(sound_click);
		dispose();
	}
	
	public void onBackPressed() {
		buttonBack();
	}

	/**
	 * Frees every atlas, the skin, the stage and the sound created in init. Calling it twice would
	 * dispose them twice.
	 */
	public void dispose() {
		atlas.dispose();
		atlasBg.dispose();
		atlasButton.dispose();
		skin.dispose();
		stage.dispose();
		sound_click.dispose();
	}

}
