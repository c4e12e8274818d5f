package game.raiden;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.welnovel.game.raiden.PlayGame;

import game.raiden.com.Media;
import game.raiden.ui.mainmenu.MainMenu;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts PlayGame under Robolectric and plays it as a person would: frames, taps, drags, back. */
public class GameDriver {
	public final ActivityController<PlayGame> controller;
	public final PlayGame activity;
	public final View view;
	public final Game game;

	public GameDriver() {
		controller = Robolectric.buildActivity(PlayGame.class).setup();
		activity = controller.get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view = layout.getChildAt(0);
		game = (Game) field(field(activity, "gdx"), "listener");
		frames(1);
	}

	/**
	 * Static state as a new process has it, so that each launch in a test run starts like the app
	 * does after a restart; stored records (preferences) are left alone.
	 */
	public static void freshProcess() {
		GameData.gameRank = 1;
		GameData.menuIndex = 0;
		GameData.dataRole.clear();
		GameData.dataSfx.clear();
		Config.isOpenVibrate = true;
		Config.isOpenParticle = true;
		Config.controlType = Config.TOUCH;
		Config.isGameActivating = false;
		Config.isGameFirstStart = true;
		Config.feeType = Config.FEETYPE_ITEM;
		Media.volume = 1f;
		Props.coinNum = Props.bombNum = Props.bombScoreNum = Props.bombTimeNum = Props.shieldNum = 0;
	}

	static Object field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Runs n frames of the game's loop on the main looper. */
	public void frames(int n) {
		for (int i = 0; i < n; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}

	/** A record's preferences file (GameRecord.RECORD_*). */
	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** The stage that holds the input: the current scene's or an overlay's. */
	public static Stage input() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	/** Skips the logo with a tap and waits for the main menu. */
	public MainMenu toMenu() {
		tap(240, 400, 480, 800);
		return waitFor(MainMenu.class, 60);
	}

	/** From the logo, taps a main-menu button (btn2 Start, btn1 Continue) and waits for the game. */
	public GameScene startGame(String button) {
		tap(toMenu().stage.findActor(button));
		return waitFor(GameScene.class, 60);
	}

	/** Runs frames until a GameScene other than old is the current screen. */
	public GameScene waitForNewGame(GameScene old) {
		for (int i = 0; i < 60 && (screen() == old || !(screen() instanceof GameScene)); i++)
			frames(1);
		if (screen() == old || !(screen() instanceof GameScene))
			throw new AssertionError("no new game but " + screen());
		return (GameScene) screen();
	}

	public Screen screen() {
		return game.screen;
	}

	/** Runs frames until the current screen is of the given class; fails after maxFrames. */
	public <T> T waitFor(Class<T> type, int maxFrames) {
		for (int i = 0; i < maxFrames && !type.isInstance(screen()); i++)
			frames(1);
		if (!type.isInstance(screen()))
			throw new AssertionError("expected " + type.getSimpleName() + " but is " + screen());
		return type.cast(screen());
	}

	/** Screen pixels of a point in stage coordinates (y up), for a stage of the given size. */
	private float[] toScreen(float x, float y, float stageW, float stageH) {
		return new float[] { x * view.getWidth() / stageW, view.getHeight() - y * view.getHeight() / stageH };
	}

	public void touch(int action, float x, float y, float stageW, float stageH) {
		float[] p = toScreen(x, y, stageW, stageH);
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, p[0], p[1], 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Press and release at a stage point; a frame runs between and after. */
	public void tap(float x, float y, float stageW, float stageH) {
		touch(MotionEvent.ACTION_DOWN, x, y, stageW, stageH);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y, stageW, stageH);
		frames(2);
	}

	/** Taps the centre of an actor of the current scene's stage (or of the given overlay stage). */
	public void tap(Actor actor) {
		float x = actor.x + actor.width / 2, y = actor.y + actor.height / 2;
		for (Actor p = actor.parent; p != null; p = p.parent) {
			x += p.x;
			y += p.y;
		}
		tap(x, y, actor.getStage().width(), actor.getStage().height());
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}
}
