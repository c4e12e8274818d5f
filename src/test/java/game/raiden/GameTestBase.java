package game.raiden;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base of the in-game tests: a fresh process per test, and a game started from PlayGame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameTestBase {
	/** GameScene's stage size. */
	static final float W = 240, H = 400;
	GameDriver d;
	GameScene gs;

	@Before
	public void freshProcess() {
		GameDriver.freshProcess();
	}

	/** Launches PlayGame, skips the logo and taps Start. */
	void startRank1() {
		d = new GameDriver();
		gs = d.startGame("btn2");
	}
}
