/*
 * Runs the game or the live wallpaper under Robolectric as a launcher rather than as a check. In
 * game mode a GameDriver replays the scripted steps in order, reporting the current screen before
 * each one. It then keeps running frames for the given time and prints each screen change. The
 * driver and the last printed screen name are shared by play and report.
 */
package game.raiden;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.welnovel.game.raiden.lw.Wallpaper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (see README): runs PlayGame, or with -Dlaunch.wallpaper=true the live
 * wallpaper, under Robolectric with its frame loop running, and prints each screen it shows.
 * -Dlaunch.input takes steps separated by spaces: "wait:SECONDS", "tap:X,Y" (pixels of the
 * 480x800 view, y down) and "back". -Dlaunch.seconds is how long it runs after the last step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PlayGameLauncher {
	private GameDriver driver;
	private String shown = "";

	@Test
	public void run() {
		if (Boolean.getBoolean("launch.wallpaper")) {
			runWallpaper();
			return;
		}
		driver = new GameDriver();
		// A blank or missing property splits into one empty step, which matches no branch, so only
		// a report runs before the final play.
		for (String step : System.getProperty("launch.input", "").trim().split("\\s+")) {
			report();
			if (step.startsWith("wait:")) {
				play(Double.parseDouble(step.substring(5)));
			} else if (step.startsWith("tap:")) {
				String[] xy = step.substring(4).split(",");
				float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
				// Input y counts down from the top in view pixels. Subtracting it from the height
				// gives the y-up coordinates tap expects, and the view's own size as stage size
				// means no scaling.
				driver.tap(x, driver.view.getHeight() - y, driver.view.getWidth(), driver.view.getHeight());
				System.out.println("input: tap " + x + "," + y);
			} else if (step.equals("back")) {
				driver.back();
				System.out.println("input: back");
			}
		}
		play(Double.parseDouble(System.getProperty("launch.seconds", "10")));
	}

	private void play(double seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// Wall-clock time bounds the run, so how many 17 ms frames it gets depends on host speed.
		// The loop stops early once the activity is finishing, as after Quit and OK.
		while (System.currentTimeMillis() < end && !driver.activity.isFinishing()) {
			driver.frames(1);
			report();
		}
		if (driver.activity.isFinishing())
			System.out.println("activity finished");
	}

	private void report() {
		Screen s = driver.screen();
		String now = s == null ? "none" : s.getClass().getSimpleName();
		if (s instanceof GameScene)
			now += " rank " + GameData.gameRank + " state " + ((GameScene) s).state;
		// Prints only on change, so each screen appears once however many frames it lasts. For
		// GameScene the rank and state are part of the text, so a state change is printed too.
		if (!now.equals(shown))
			System.out.println("screen: " + now);
		shown = now;
	}

	private void runWallpaper() {
		Wallpaper.Engine engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 240, 400, 0));
		System.out.println("wallpaper: running, touched at 240,400");
		// Here launch.seconds is read as a whole number with default 5, while the game path parses
		// it as a decimal with default 10.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("launch.seconds", 5)));
		System.out.println("wallpaper: stopped");
	}
}
