/*
 * Robolectric tests that drive the main menu through GameDriver by tapping stage actors by name
 * and pressing Back. They check screen changes with waitFor, read results from static game state
 * and from the record preferences, and check the links opened through PlayGame.act. Every test
 * starts from freshProcess, so the statics are as at first launch, while preferences written in a
 * test stay for the rest of that test.
 */
package game.raiden;

import static game.raiden.GameDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.welnovel.game.raiden.PlayGame;

import game.raiden.com.Media;
import game.raiden.ui.mainmenu.Help;
import game.raiden.ui.mainmenu.MainMenu;
import game.raiden.ui.mainmenu.Option;
import game.raiden.ui.mainmenu.QuitConfirm;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main menu's Start, Continue, Options, Help and Quit, played from PlayGame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MenuTest {
	private GameDriver d;

	@Before
	public void setUp() {
		GameDriver.freshProcess();
	}

	/** Launches PlayGame and skips the logo with a tap. */
	private MainMenu launchToMenu() {
		d = new GameDriver();
		return d.toMenu();
	}

	/**
	 * The cast needs the current screen to be a Scene, so call this only after waitFor has reached
	 * the menu or submenu.
	 */
	private void tap(String name) {
		d.tap(((Scene) d.screen()).stage.findActor(name));
	}

	private void assertOpensMoreGameLink() {
		// Robolectric hands out each started activity once, so each check sees only the starts
		// since the previous check.
		Intent intent = shadowOf(PlayGame.act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(game.raiden.Config.moreGameLink), intent.getData());
	}

	@Test
	public void startSavesRankOneAndLoadsIt() {
		// A saved rank of 3, which Start must replace with 1.
		prefs(GameRecord.RECORD_RANK).edit().putInt("rank", 3).commit();
		launchToMenu();
		tap("btn2");
		d.waitFor(Loading.class, 30);
		d.waitFor(GameScene.class, 30);
		assertEquals(1, GameData.gameRank);
		assertEquals(1, prefs(GameRecord.RECORD_RANK).getInt("rank", 0));
	}

	@Test
	public void continueLoadsSavedRank() {
		prefs(GameRecord.RECORD_RANK).edit().putInt("rank", 3).commit();
		launchToMenu();
		tap("btn1");
		d.waitFor(Loading.class, 30);
		d.waitFor(GameScene.class, 30);
		assertEquals(3, GameData.gameRank);
	}

	@Test
	public void continueIsGreyedAndInertWithoutSave() {
		MainMenu menu = launchToMenu();
		Actor btn = menu.stage.findActor("btn1");
		// A red channel of .5 is the sign that the button is greyed.
		assertEquals(.5f, btn.color.r, 0);
		d.tap(btn);
		// Twenty frames give any screen change time to happen; the menu must still be the same
		// instance.
		d.frames(20);
		assertSame(menu, d.screen());
	}

	@Test
	public void optionsSavedOnCancelAndOnBackAndRestoredAtNextLaunch() {
		launchToMenu();
		// no .config yet: the launch kept the defaults
		assertEquals(1f, Media.volume, 0);
		assertTrue(game.raiden.Config.isOpenVibrate);

		tap("btn3");
		d.waitFor(Option.class, 30);
		tap("controlAcc");
		assertEquals(game.raiden.Config.ACCEL, game.raiden.Config.controlType);
		d.back();
		d.waitFor(MainMenu.class, 30);
		// Back, not Cancel, closed the options here, and the tilt choice is already in the config
		// preferences.
		assertEquals(1, prefs(GameRecord.RECORD_CONFIG).getInt("control", 0));

		tap("btn3");
		Option option = d.waitFor(Option.class, 30);
		tap("VibrateOff");
		tap("particleOff");
		Slider slider = slider(option.stage.getRoot());
		// The slider's place in stage coordinates is its parent's offset plus its own, at half its
		// height. The 480x800 size in the touches below is the size used for the menu stage.
		float x0 = slider.parent.x + slider.x, y = slider.parent.y + slider.y + slider.height / 2;
		// Presses near the right end, drags to 30% of the width and releases. The range checked
		// below allows for where the knob lands.
		d.touch(MotionEvent.ACTION_DOWN, x0 + slider.width - 1, y, 480, 800);
		d.frames(1);
		d.touch(MotionEvent.ACTION_MOVE, x0 + slider.width * .3f, y, 480, 800);
		d.frames(1);
		d.touch(MotionEvent.ACTION_UP, x0 + slider.width * .3f, y, 480, 800);
		d.frames(1);
		float volume = Media.volume;
		assertTrue("volume " + volume, volume > 0 && volume < .5f);
		tap("btnCancel");
		d.waitFor(MainMenu.class, 30);
		assertFalse(prefs(GameRecord.RECORD_CONFIG).getBoolean("vibrate", true));

		// Resets the statics as a restart would and builds a new driver, so the values checked
		// next can come only from the config saved in earlier steps.
		GameDriver.freshProcess();
		new GameDriver();
		assertEquals(game.raiden.Config.ACCEL, game.raiden.Config.controlType);
		assertFalse(game.raiden.Config.isOpenVibrate);
		assertFalse(game.raiden.Config.isOpenParticle);
		assertEquals(volume, Media.volume, 0);
	}

	/**
	 * Depth-first search for the first Slider, or null if there is none. A group without one
	 * returns null, which is not a Slider, so the loop moves on to the next actor.
	 */
	private static Slider slider(Group group) {
		for (Actor a : group.getActors()) {
			Actor s = a instanceof Group ? slider((Group) a) : a;
			if (s instanceof Slider)
				return (Slider) s;
		}
		return null;
	}

	@Test
	public void helpPagesThroughToMenuAndBackLeaves() {
		launchToMenu();
		tap("btn5");
		Help help = d.waitFor(Help.class, 30);
		// The first actor stands for the page shown. After Cancel on the first page the screen is
		// still Help, but that actor has changed.
		Actor page1 = help.stage.getActors().get(0);
		tap("btnCancel");
		assertSame(help, d.screen());
		assertNotSame(page1, help.stage.getActors().get(0));
		tap("btnCancel");
		d.waitFor(MainMenu.class, 30);

		tap("btn5");
		d.waitFor(Help.class, 30);
		d.back();
		d.waitFor(MainMenu.class, 30);
	}

	@Test
	public void quitConfirmAndMoreGameLinks() {
		launchToMenu();
		tap("btn7");
		assertOpensMoreGameLink();

		tap("btn6");
		QuitConfirm quit = d.waitFor(QuitConfirm.class, 30);
		// its buttons, all named "btnCancel", in the order QuitConfirm.init adds them
		List<Actor> a = quit.stage.getActors();
		d.tap(a.get(4)); // download
		assertOpensMoreGameLink();
		d.tap(a.get(3)); // cancel
		d.waitFor(MainMenu.class, 30);

		// Back on the main menu opens the quit dialog, and Back again closes it.
		d.back();
		d.waitFor(QuitConfirm.class, 30);
		d.back();
		d.waitFor(MainMenu.class, 30);

		tap("btn6");
		quit = d.waitFor(QuitConfirm.class, 30);
		d.tap(quit.stage.getActors().get(2)); // OK
		// OK finishes the activity instead of opening another screen.
		assertTrue(d.activity.isFinishing());
	}
}
