package game.raiden;

import static game.raiden.GameDriver.prefs;
import static game.raiden.GameDriver.input;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.spx.sprite.Enemy;
import game.raiden.spx.sprite.Player;
import game.raiden.ui.mainmenu.MainMenu;

import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The pause, game-over and activation overlays over a game from PlayGame. */
public class OverlayTest extends GameTestBase {

	@Test
	public void pauseResumeOptionsHelpAndQuitWithBackSteppingOut() {
		startRank1();
		d.frames(20);
		int textures = Texture.getNumManagedTextures();
		d.back();
		assertEquals(gs.SCENE_GAMEPAUSE, gs.state);
		assertSame(gs.ui_GamePause.stage, input());
		int index = gs.gameIndex;
		d.frames(10);
		assertEquals(index, gs.gameIndex);
		d.tap(input().findActor("btnResume"));
		assertEquals(gs.SCENE_GAME, gs.state);
		assertSame(gs.stage, input());
		d.frames(5);
		assertTrue(gs.gameIndex > index);
		// The HUD pause button; options: tilt control, saved on Cancel.
		d.tap(gs.stage.findActor("btnPause"));
		assertEquals(gs.SCENE_GAMEPAUSE, gs.state);
		d.tap(input().findActor("btnOption"));
		assertEquals(gs.ui_GamePause.STATE_OPTION, gs.ui_GamePause.state);
		d.tap(input().findActor("controlAcc"));
		assertEquals(Config.ACCEL, Config.controlType);
		d.tap(input().findActor("btnCancel"));
		assertEquals(gs.ui_GamePause.STATE_SUBMENU, gs.ui_GamePause.state);
		assertSame(gs.ui_GamePause.stage, input());
		assertEquals(Config.ACCEL, prefs(GameRecord.RECORD_CONFIG).getInt("control", -1));
		d.tap(input().findActor("btnOption"));
		d.back();
		assertEquals(gs.ui_GamePause.STATE_SUBMENU, gs.ui_GamePause.state);
		// Help: two pages, then the pause menu; Back leaves it too.
		d.tap(input().findActor("btnHelp"));
		assertEquals(gs.ui_GamePause.STATE_HELP, gs.ui_GamePause.state);
		d.tap(input().findActor("btnCancel"));
		assertEquals(gs.ui_GamePause.STATE_HELP, gs.ui_GamePause.state);
		d.tap(input().findActor("btnCancel"));
		assertEquals(gs.ui_GamePause.STATE_SUBMENU, gs.ui_GamePause.state);
		assertSame(gs.ui_GamePause.stage, input());
		d.tap(input().findActor("btnHelp"));
		d.back();
		assertEquals(gs.ui_GamePause.STATE_SUBMENU, gs.ui_GamePause.state);
		// Quit: Cancel and Back return to the pause menu, Back there resumes the game.
		d.tap(input().findActor("btnQuit"));
		assertEquals(gs.ui_GamePause.STATE_QUIT, gs.ui_GamePause.state);
		d.tap(named(input(), "btnCancel", 1));
		assertEquals(gs.ui_GamePause.STATE_SUBMENU, gs.ui_GamePause.state);
		assertSame(gs.ui_GamePause.stage, input());
		d.tap(input().findActor("btnQuit"));
		d.back();
		assertEquals(gs.ui_GamePause.STATE_SUBMENU, gs.ui_GamePause.state);
		assertEquals(gs.SCENE_GAMEPAUSE, gs.state);
		d.back();
		assertEquals(gs.SCENE_GAME, gs.state);
		assertSame(gs.stage, input());
		// each closed submenu released its textures
		assertEquals(textures, Texture.getNumManagedTextures());
		// Quit and OK: the main menu.
		d.back();
		d.tap(input().findActor("btnQuit"));
		d.tap(named(input(), "btnCancel", 0));
		d.waitFor(MainMenu.class, 30);
	}

	@Test
	public void losingEveryLifeOpensGameOverWhoseRetryRestartsTheRankAndQuitLeavesForTheMenu() {
		// The ad-supported build: 3 lives.
		Config.feeType = Config.FEETYPE_AD;
		startRank1();
		assertEquals(3, gs.player.life, 0);
		d.frames(2);
		int textures = Texture.getNumManagedTextures();
		diveIntoEnemiesUntilGameOver();
		assertEquals(gs.SCENE_GAMEOVER, gs.state);
		assertEquals(0, gs.player.life, 0);
		assertSame(gs.ui_GameOver.stage, input());
		// Quit asks; Cancel and Back both return to the game-over screen.
		d.tap(input().findActor("btnOption"));
		assertEquals(gs.ui_GameOver.STATE_QUIT, gs.ui_GameOver.state);
		d.tap(named(input(), "btnCancel", 1));
		assertEquals(gs.ui_GameOver.STATE_GAMEOVER, gs.ui_GameOver.state);
		assertSame(gs.ui_GameOver.stage, input());
		d.tap(input().findActor("btnOption"));
		d.back();
		assertEquals(gs.ui_GameOver.STATE_GAMEOVER, gs.ui_GameOver.state);
		assertSame(gs.ui_GameOver.stage, input());
		// Retry: rank 1 again, with every life.
		GameScene over = gs;
		d.tap(input().findActor("btnResume"));
		gs = d.waitForNewGame(over);
		assertEquals(1, GameData.gameRank);
		assertEquals(gs.SCENE_GAME, gs.state);
		assertEquals(3, gs.player.life, 0);
		// the lost game, its game-over screen and quit dialogs, and the loading screen released
		// their textures
		d.frames(2);
		assertEquals(textures, Texture.getNumManagedTextures());
		// Lost again: Quit and OK go to the main menu.
		diveIntoEnemiesUntilGameOver();
		assertEquals(gs.SCENE_GAMEOVER, gs.state);
		d.tap(input().findActor("btnOption"));
		d.tap(named(input(), "btnCancel", 0));
		d.waitFor(MainMenu.class, 30);
	}

	@Test
	public void activationAtRank2AsksBillingWhichStaysUnpaidAndCancelOrBackRestartTheRank() {
		Config.feeType = Config.FEETYPE_ACT$ITEM;
		prefs(GameRecord.RECORD_RANK).edit().putInt("rank", 2).commit();
		d = new GameDriver();
		gs = d.startGame("btn1");
		assertEquals(2, GameData.gameRank);
		waitForActivation();
		// OK asks the SMS billing, which answers unpaid: nothing unlocks, the fee screen stays.
		d.tap(named(input(), "btnCancel", 1));
		d.frames(5);
		assertFalse(ShadowLog.getLogsForTag("SMSListener").isEmpty());
		assertFalse(Config.isGameActivating);
		assertFalse(prefs(GameRecord.RECORD_ACT).getBoolean("activation", false));
		assertEquals(gs.SCENE_ACTIVATION, gs.state);
		assertEquals(101, gs.gameIndex);
		// Cancel restarts rank 2, which asks again at frame 100; Back restarts it as well.
		GameScene first = gs;
		d.tap(named(input(), "btnCancel", 2));
		gs = d.waitForNewGame(first);
		assertEquals(2, GameData.gameRank);
		assertTrue(gs.gameIndex < 100);
		waitForActivation();
		GameScene second = gs;
		d.back();
		gs = d.waitForNewGame(second);
		assertEquals(gs.SCENE_GAME, gs.state);
		assertTrue(gs.gameIndex < 100);
	}

	private void waitForActivation() {
		for (int i = 0; i < 150 && gs.state != gs.SCENE_ACTIVATION; i++)
			d.frames(1);
		assertEquals(gs.SCENE_ACTIVATION, gs.state);
		// Opened at frame 100; the frame that opens it still ends with its index step.
		assertEquals(101, gs.gameIndex);
		assertSame(gs.ui_Activation.stage_instructions, input());
	}

	/**
	 * Plays as someone who wants to lose: waits in the top left corner while the start shield is
	 * up, then dives onto a sky enemy below the ship (its shots fly up, so they cannot kill the
	 * enemy first); the finger stays clear of the HUD buttons in the bottom corners. Taps are 20 frames apart, so none pair up into a bomb's double tap.
	 */
	private void diveIntoEnemiesUntilGameOver() {
		Map<Enemy, float[]> last = new IdentityHashMap<Enemy, float[]>();
		int lastTap = -100;
		for (int f = 0; f < 1800 && gs.state != gs.SCENE_GAMEOVER; f++) {
			Player p = gs.player;
			Enemy target = null;
			float vx = 0, vy = 0;
			for (Actor a : GameData.g6_skyEnemy.getActors()) {
				Enemy e = (Enemy) a;
				float[] was = last.put(e, new float[] { e.x, e.y, gs.gameIndex });
				if (was == null || was[2] == gs.gameIndex || !e.IsVisible() || e.isDead || e.hp <= 0)
					continue;
				float ex = e.x + (e.x - was[0]) / (gs.gameIndex - was[2]) * 6;
				float ey = e.y + (e.y - was[1]) / (gs.gameIndex - was[2]) * 6;
				if (ey < p.y - 20 && ey > 60 && (ey > 150 || ex > 45 && ex < 195) && (target == null || e.y > target.y)) {
					target = e;
					vx = ex;
					vy = ey;
				}
			}
			if (p.isMoveControl && p.IsVisible() && f - lastTap >= 20) {
				if (!p.isUseShield && target != null) {
					d.tap(vx, vy - 40, W, H);
					lastTap = f;
					f += 2;
					continue;
				} else if (target == null && (p.x > 5 || p.y < 345)) {
					d.tap(0, 310, W, H);
					lastTap = f;
					f += 2;
					continue;
				}
			}
			d.frames(1);
		}
	}

	/** The n-th actor of that name on the stage (several buttons of a dialog share one name). */
	private static Actor named(Stage stage, String name, int n) {
		for (Actor a : stage.getActors())
			if (name.equals(a.name) && n-- == 0)
				return a;
		throw new AssertionError("no " + name);
	}

}
