package game.raiden;

import static game.raiden.GameDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.spx.sprite.Enemy;
import game.raiden.ui.GameEnding;
import game.raiden.ui.mainmenu.MainMenu;

import org.junit.Test;

/** Every rank plays to its boss; a cleared rank leads to the next, the last to the ending. */
public class RankTest extends GameTestBase {

	@Test
	public void rank1PlayedHandsOffReachesItsBossAndRankClearWhoseContinueLoadsRank2() {
		d = new GameDriver();
		gs = d.startGame("btn2");
		assertNotNull(playToBoss(1000));
		for (int i = 0; i < 600 && gs.state != gs.SCENE_RANKCLEAR; i++)
			d.frames(1);
		assertEquals(gs.SCENE_RANKCLEAR, gs.state);
		assertTrue(gs.isBossDown);
		continueOnRankClear();
		GameScene cleared = gs;
		gs = d.waitForNewGame(cleared);
		assertEquals(2, GameData.gameRank);
		assertEquals(2, prefs(GameRecord.RECORD_RANK).getInt("rank", -1));
		d.frames(5);
		assertEquals(gs.SCENE_GAME, gs.state);
		assertTrue(gs.gameIndex > 0);
	}

	@Test
	public void ranks2To6ContinueAndPlayToTheirBossesAndRank6LeadsToTheEnding() {
		int textures = 0;
		for (int rank = 2; rank <= 6; rank++) {
			if (d != null)
				d.controller.pause().stop().destroy();
			GameDriver.freshProcess();
			prefs(GameRecord.RECORD_RANK).edit().putInt("rank", rank).commit();
			d = new GameDriver();
			MainMenu menu = d.toMenu();
			textures = Texture.getNumManagedTextures();
			d.tap(menu.stage.findActor("btn1"));
			gs = d.waitFor(GameScene.class, 60);
			assertEquals(rank, GameData.gameRank);
			assertNotNull("rank " + rank + " has no boss", playToBoss(1000));
		}
		// The last boss, bombed by a double tap once on the screen; then the ending and the menu.
		Enemy boss = playToBoss(0);
		for (int i = 0; i < 200 && boss.y > 360; i++)
			d.frames(1);
		int hp = boss.hp;
		d.tap(gs.player.x, gs.player.y - 40, W, H);
		d.tap(gs.player.x, gs.player.y - 40, W, H);
		assertTrue(boss.hp <= hp - 200);
		for (int i = 0; i < 600 && gs.state != gs.SCENE_RANKCLEAR; i++)
			d.frames(1);
		assertEquals(gs.SCENE_RANKCLEAR, gs.state);
		continueOnRankClear();
		d.waitFor(GameEnding.class, 30);
		assertEquals(1, GameData.gameRank);
		d.waitFor(MainMenu.class, 1200);
		// The game, its rank-clear screen, the loading and ending screens left no texture behind.
		assertEquals(textures, Texture.getNumManagedTextures());
	}

	/** Plays until a boss is on the stage; null if none came within that many frames. */
	private Enemy playToBoss(int maxFrames) {
		for (int i = 0; i <= maxFrames; i++) {
			for (Actor a : GameData.g6_skyEnemy.getActors())
				if (((Enemy) a).isBoss)
					return (Enemy) a;
			d.frames(1);
		}
		return null;
	}

	private void continueOnRankClear() {
		Actor next = null;
		for (int i = 0; i < 120 && next == null; i++) {
			d.frames(1);
			next = ((Stage) Gdx.input.getInputProcessor()).findActor("btnContinue");
		}
		assertNotNull(next);
		d.tap(next);
	}

}
