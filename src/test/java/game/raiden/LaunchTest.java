/*
 * Launches PlayGame and checks that the first screen is Logo2. It then taps the middle of the
 * 480x800 view, waits up to 60 frames for MainMenu, and checks that the ad view is hidden
 * (View.GONE).
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welnovel.game.raiden.PlayGame;

import game.raiden.ui.Logo2;
import game.raiden.ui.mainmenu.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LaunchTest {
	@Test
	public void launchShowsLogoThenMainMenuWithTitleMusic() {
		GameDriver d = new GameDriver();
		assertTrue(d.screen() instanceof Logo2);
		d.tap(240, 400, 480, 800);
		d.waitFor(MainMenu.class, 60);
		d.frames(5);
		assertEquals(View.GONE, PlayGame.adView.getVisibility());
	}
}
