package com.welnovel.game.raiden.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.eightbitmage.gdxlw.LibdgxWallpaperService;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live wallpaper; a touch starts a ripple that spreads and dies down. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class WallpaperTest {
	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void touch(Wallpaper.Engine engine, int action) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, 240, 400, 0);
		engine.onTouchEvent(e);
		e.recycle();
	}

	/** The largest |height| over the cells within r cells of the touch at (240, 400); cells are 20 px. */
	private static float peak(WaterRipplesLW water, int r) {
		float max = 0;
		for (int dx = -r; dx <= r; dx++)
			for (int dy = -r; dy <= r; dy++)
				max = Math.max(max, Math.abs(water.heightAt(240 + 20 * dx, 400 + 20 * dy)));
		return max;
	}

	@Test
	public void touchStartsRippleThatSpreadsAndDiesDown() throws Exception {
		Wallpaper.Engine engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		idle(100);
		Field f = LibdgxWallpaperService.LibdgxWallpaperEngine.class.getDeclaredField("wallpaperListener");
		f.setAccessible(true);
		WaterRipplesLW water = (WaterRipplesLW) f.get(engine);
		assertEquals(0, peak(water, 6), 0);

		touch(engine, MotionEvent.ACTION_DOWN);
		touch(engine, MotionEvent.ACTION_UP);
		idle(100);
		assertNotEquals(0, peak(water, 1), 0);
		idle(200);
		// the ring has reached cells 5 and 6 away (a cell is non-zero only every other step)
		float far = Math.max(Math.abs(water.heightAt(240 + 100, 400)), Math.abs(water.heightAt(240 + 120, 400)));
		assertTrue("far " + far, far > 0);

		idle(20000);
		assertTrue("still " + peak(water, 6), peak(water, 6) < 1e-3f);
	}
}
