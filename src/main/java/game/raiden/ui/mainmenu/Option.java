/*
 * Options screen for volume, control type, vibration and particles. init builds a dimmed
 * background, a cancel button, a volume slider, and for each on/off setting two boxes plus a hook
 * marker whose names update looks up every frame. Box touches write straight into Config fields
 * and the slider calls Media.setVolume at once, while update moves each hook onto the box that
 * matches the current Config value. Options are persisted through GameRecord.saveOptionRecord only
 * on Cancel or back.
 */
package game.raiden.ui.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.Config;
import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.GameRecord;
import game.raiden.Scene;
import game.raiden.com.Media;
import game.raiden.com.MediaManager;

public class Option extends Scene {

	private Sound sound_click;
	private TextureAtlas atlas, atlasButton, atlasOption;
	private Skin skin;
	/**
	 * Row layout constants: row n sits near topY1 - space1 * n plus a per-row offset, and each row
	 * has a left box at topX1 + 100 and a right box 200 further right.
	 */
	int topY1 = 590;
	int topX1 = 70;
	int space1 = 200;

	@Override
	public void init() {
		sound_click = Media.loadSound("click3.ogg");
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"pack_background"), Gdx.files.internal(GameData.RES_UI));
		TextureRegion textureRegion = atlas.findRegion("background");
		Image img = new Image(textureRegion, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		// Halving the colour dims the background behind the options board.
		img.color.set(0.5f, 0.5f, 0.5f, 1);
		stage.addActor(img);
		
		atlasButton = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"en/button"), Gdx.files.internal(GameData.RES_UI+"en/"));
		textureRegion = atlasButton.findRegion("buttonCancel");
		img = new Image(textureRegion, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Saving happens before the scene switch so the menu and later games read the
				// chosen options.
				GameRecord.saveOptionRecord();
				Media.playSound(sound_click);
				startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
				return false;
			}
		};
		img.x = 240 - img.getPrefWidth() / 2;
		img.y = 20;
		stage.addActor(img);
		
		atlasOption = new TextureAtlas(Gdx.files.internal(GameData.RES_UI+"en/option"), Gdx.files.internal(GameData.RES_UI+"en/"));
		
		textureRegion = atlasOption.findRegion("board");
		img = new Image(textureRegion, Scaling.none, 1, "board");
		img.x = 5;
		img.y = 90;
		stage.addActor(img);
		
		skin = new Skin(Gdx.files.internal(GameData.RES_UI + "uiskin.json"), Gdx.files.internal(GameData.RES_UI + "uiskin.png"));

		// Volume runs from 0 to 1 in steps of 0.1, starts at the current Media.volume, and is
		// applied on every change instead of waiting for Cancel.
		Slider volume = new Slider(0, 1, 0.1f, skin);
		volume.width = 200;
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
		table.align(3);
		table.add(volume);
		stage.addActor(table);
		
		// control type: touch / accelerometer
		textureRegion = atlasOption.findRegion("box");
		img = new Image(textureRegion, Scaling.none, 1, "controlTouch") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.controlType = Config.TOUCH;
				Media.playSound(sound_click);
				return false;
			}
		};
		img.x = topX1 + 100;
		img.y = topY1 - (space1 * 1) + 40;
		stage.addActor(img);
		
		img = new Image(textureRegion, Scaling.none, 1, "controlAcc") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.controlType = Config.ACCEL;
				Media.playSound(sound_click);
				return false;
			}
		};
		img.x = topX1 + 100 + 200;
		img.y = topY1 - (space1 * 1) + 40;
		stage.addActor(img);
		
		textureRegion = atlasOption.findRegion("hook");
		// The hook is drawn 20 units above its boxes; its x is overwritten each frame by update.
		img = new Image(textureRegion, Scaling.none, 1, "controlHook");
		img.x = topX1 + 100;
		img.y = topY1 - (space1 * 1) + 60;
		stage.addActor(img);
		
		// vibration on / off
		textureRegion = atlasOption.findRegion("box");
		img = new Image(textureRegion, Scaling.none, 1, "VibrateOn") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenVibrate = true;
				Media.playSound(sound_click);
				return false;
			}
		};
		img.x = topX1 + 100;
		img.y = topY1 - (space1 * 2) + 100;
		stage.addActor(img);
		
		textureRegion = atlasOption.findRegion("box");
		img = new Image(textureRegion, Scaling.none, 1, "VibrateOff") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenVibrate = false;
				Media.playSound(sound_click);
				return false;
			}
		};
		img.x = topX1 + 100 + 200;
		img.y = topY1 - (space1 * 2) + 100;
		stage.addActor(img);
		
		textureRegion = atlasOption.findRegion("hook");
		img = new Image(textureRegion, Scaling.none, 1, "vibrateHook");
		img.x = topX1 + 100;
		img.y = topY1 - (space1 * 2) + 120;
		stage.addActor(img);
		
		// particles on / off
		textureRegion = atlasOption.findRegion("box");
		img = new Image(textureRegion, Scaling.none, 1, "particleOn") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenParticle = true;
				Media.playSound(sound_click);
				return false;
			}
		};
		img.x = topX1 + 100;
		img.y = topY1 - (space1 * 3) + 165;
		stage.addActor(img);
		
		textureRegion = atlasOption.findRegion("box");
		img = new Image(textureRegion, Scaling.none, 1, "particleOff") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenParticle = false;
				Media.playSound(sound_click);
				return false;
			}
		};
		img.x = topX1 + 100 + 200;
		img.y = topY1 - (space1 * 3) + 165;
		stage.addActor(img);
		
		textureRegion = atlasOption.findRegion("hook");
		img = new Image(textureRegion, Scaling.none, 1, "particleHook");
		img.x = topX1 + 100;
		img.y = topY1 - (space1 * 3) + 185;
		stage.addActor(img);
	}
	
	@Override
	public void update(float deltaTime) {
		// move each hook onto the box of the current setting
		Image img = (Image)stage.findActor("controlHook");
		// A controlType other than TOUCH or ACCEL leaves the hook where it last was, initially x =
		// 170.
		switch (Config.controlType) {
		case Config.TOUCH:
			// topX1 + 110 is 180, which places the hook 10 units inside the left box at x = 170;
			// the right case gives 380 inside the box at 370.
			img.x = topX1 + 110;
			break;
		case Config.ACCEL:
			img.x = topX1 + 110 + 200;
			break;
		}
		
		img = (Image)stage.findActor("vibrateHook");
		if (Config.isOpenVibrate) {
			img.x = topX1 + 110;
		} else {
			img.x = topX1 + 110 + 200;
		}
		
		img = (Image)stage.findActor("particleHook");
		if (Config.isOpenParticle) {
			img.x = topX1 + 110;
		} else {
			img.x = topX1 + 110 + 200;
		}
	}

	@Override
	public void dispose() {
		atlas.dispose();
		atlasButton.dispose();
		atlasOption.dispose();
		skin.dispose();
		super.dispose();
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.2f));
	}

	@Override
	public void hide() {

	}

	public Option(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		setBackEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// Back saves the options like Cancel before returning to the menu.
		GameRecord.saveOptionRecord();
		startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
	}
}
