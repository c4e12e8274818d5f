package game.raiden;

import static game.raiden.GameDriver.prefs;
import static game.raiden.GameDriver.input;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.spx.sprite.Bullet;
import game.raiden.spx.sprite.Enemy;
import game.raiden.spx.sprite.Item;
import game.raiden.spx.sprite.Player;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Test;

/** Playing rank 1, items, skills and the props store, started from PlayGame. */
public class PlayTest extends GameTestBase {

	@Test
	public void playerFliesInAndFiresMapScrollsScriptedEnemiesDieAndAimedShotsReachThePlayer() {
		startRank1();
		Player p = gs.player;
		assertTrue(p.y < 208);
		assertFalse(p.isFire);
		float camY = camY();
		playUntilInControl();
		assertEquals(208, p.y, 0);
		d.frames(4);
		assertTrue(has(GameData.g7_bullet, 0));
		assertTrue(camY() > camY);
		// Off to the right edge: the first wave's planes on the left stay out of the ship's fan and
		// live to fire their aimed shots at it.
		moveTo(230, 208);
		while (gs.gameIndex <= 60)
			d.frames(1);
		assertEquals(1, gs.totalEnemyNumber);
		Enemy first = (Enemy) GameData.g6_skyEnemy.getActors().get(0);
		assertEquals(1, first.index);
		assertEquals(60, first.x, 0);
		// Until frame 250 only the first wave's aimed shots (barrage 0) can reach the right edge. An
		// enemy shot vanishes when it hits the player (whose start shield takes it) or leaves the
		// stage.
		Set<Bullet> shots = Collections.newSetFromMap(new IdentityHashMap<Bullet, Boolean>());
		boolean reached = false;
		while (gs.gameIndex < 250 && !(reached && gs.killedEnemyNumber > 0)) {
			d.frames(1);
			for (Bullet b : shots)
				if (!GameData.g7_bullet.getActors().contains(b))
					reached |= Math.abs(b.x - p.x) < 20 && Math.abs(b.y - p.y) < 20;
			shots.retainAll(GameData.g7_bullet.getActors());
			for (Actor a : GameData.g7_bullet.getActors())
				if (((Bullet) a).type == 1)
					shots.add((Bullet) a);
		}
		assertTrue(gs.killedEnemyNumber > 0);
		assertTrue(gs.gameScore > 0);
		assertTrue("no aimed shot reached the player", reached);
		assertEquals(230, p.x, 0);
	}

	@Test
	public void pickedUpItemsChangeThePlayer() {
		startRank1();
		Player p = gs.player;
		playUntilInControl();
		int bombs = p.bombNum;
		int textures = Texture.getNumManagedTextures();
		// Before the first wave (frame 60) nothing else scores. One of each item on the player; the
		// score item (type 4) 50 units off, so that it has to home in.
		for (int type : new int[] { 1, 2, 3, 4, 6, 7 }) {
			Item item = (Item) GameData.dataItem[type].clone();
			item.SetPosition(p.x, type == 4 ? p.y + 50 : p.y);
			GameData.g10_item.addActor(item);
		}
		for (int i = 0; i < 40 && GameData.g10_item.getActors().size() > 0; i++)
			d.frames(1);
		assertEquals(0, GameData.g10_item.getActors().size());
		assertTrue(gs.gameIndex < 60);
		assertEquals(bombs + 1, p.bombNum);
		assertEquals(1, p.bombScoreNum);
		assertEquals(1, p.bombTimeNum);
		assertEquals(1, p.shieldNum);
		assertEquals(150, gs.gameScore);
		d.frames(1);
		assertNotNull(gs.stage.findActor("btnShield"));
		// The score pop-ups and the new HUD button loaded no texture of their own.
		assertEquals(textures, Texture.getNumManagedTextures());
		// A power-up dropped by a shot-down enemy: wait at the right edge until enemy 4 holds on
		// the screen, shoot it from below, fly onto its drop.
		moveTo(230, 208);
		Enemy four = null;
		for (int i = 0; i < 400 && (four == null || four.y > 300); i++) {
			d.frames(1);
			for (Actor a : GameData.g6_skyEnemy.getActors())
				if (((Enemy) a).index == 4)
					four = (Enemy) a;
		}
		assertNotNull(four);
		moveTo(four.x, 208);
		Item power = null;
		for (int i = 0; i < 60 && power == null; i++) {
			d.frames(1);
			for (Actor a : GameData.g10_item.getActors())
				if (((Item) a).type == 0)
					power = (Item) a;
		}
		assertNotNull("no power-up dropped", power);
		assertEquals(0, p.powerLevel);
		// Its power type flips every 3 s, possibly in the frame it is picked up, after the pick.
		int seen = power.powerType;
		for (int i = 0; i < 3 && power.IsVisible(); i++) {
			seen = power.powerType;
			moveTo(power.x, power.y);
		}
		assertFalse(power.IsVisible());
		assertEquals(1, p.powerLevel);
		assertTrue(p.bulletType == seen || p.bulletType == power.powerType);
		// Missile item: homing missiles join the fire.
		Item missile = (Item) GameData.dataItem[5].clone();
		missile.SetPosition(p.x, p.y);
		GameData.g10_item.addActor(missile);
		d.frames(2);
		assertTrue(p.isUseMissile);
		boolean fired = false;
		for (int i = 0; i < 110 && !fired; i++) {
			d.frames(1);
			for (Actor a : GameData.g7_bullet.getActors())
				fired |= ((Bullet) a).type == 0 && ((Bullet) a).isAutomatic;
		}
		assertTrue("no missile", fired);
	}

	@Test
	public void skillsBombScoreBombTimeBombAndShield() {
		props(0, 0, 1, 1, 1);
		startRank1();
		Player p = gs.player;
		playUntilInControl();
		moveTo(230, 208);
		assertNotNull(gs.stage.findActor("btnScore"));
		// Score bomb, at the right edge where the first wave lives to shoot: enemy shots on the
		// stage turn into score items that fly to the player.
		for (int i = 0; i < 300 && !has(GameData.g7_bullet, 1); i++)
			d.frames(1);
		assertTrue("no enemy shot", has(GameData.g7_bullet, 1));
		d.tap(gs.stage.findActor("btnScore"));
		assertEquals(0, Props.bombScoreNum);
		assertEquals(0, prefs(GameRecord.RECORD_PROPS).getInt("bombScore", -1));
		assertTrue(hasItem(4));
		for (int i = 0; i < 100 && hasItem(4); i++)
			d.frames(1);
		assertFalse(hasItem(4));
		assertEquals(0.4f, gs.stage.findActor("btnScore").color.a, 0.001f);
		// Bomb by a double tap on the play area: enemies on the stage die, enemy shots go.
		d.frames(20);
		Enemy target = null;
		for (int i = 0; i < 300 && target == null; i++) {
			d.frames(1);
			for (Actor a : GameData.g6_skyEnemy.getActors()) {
				Enemy e = (Enemy) a;
				if (e.IsVisible() && !e.isDead && e.y < 380 && e.y > 40)
					target = e;
			}
		}
		assertNotNull("no enemy to bomb", target);
		int bombs = p.bombNum, killed = gs.killedEnemyNumber;
		d.tap(p.x, p.y - 40, W, H);
		d.tap(p.x, p.y - 40, W, H);
		assertEquals(bombs - 1, p.bombNum);
		assertTrue(target.isDead);
		assertTrue(gs.killedEnemyNumber > killed);
		assertFalse(has(GameData.g7_bullet, 1));
		// Shield, once the start's shield has run out: greyed while it is up.
		for (int i = 0; i < 300 && p.isUseShield; i++)
			d.frames(1);
		d.frames(20);
		d.tap(gs.stage.findActor("btnShield"));
		assertTrue(p.isUseShield);
		assertEquals(0, Props.shieldNum);
		assertEquals(0.4f, gs.stage.findActor("btnShield").color.a, 0.001f);
		// Time bomb: slow motion, so the script advances once in five frames.
		d.frames(20);
		d.tap(gs.stage.findActor("btnTime"));
		assertTrue(gs.isSlowMotion);
		assertEquals(0, Props.bombTimeNum);
		int index = gs.gameIndex;
		d.frames(20);
		assertTrue(gs.gameIndex - index <= 6);
	}

	@Test
	public void storeSellsSkillsForCoinsAndTheStockIsUsableInPlay() {
		startRank1();
		playUntilInControl();
		d.tap(gs.stage.findActor("btnStore1"));
		assertEquals(gs.SCENE_ITEMSTORE, gs.state);
		assertEquals(10, Props.coinNum);
		int index = gs.gameIndex;
		buy("btnShiled");
		buy("btnBomb");
		buy("btnScore");
		buy("btnTimewarp");
		buy("btnShiled");
		buy("btnShiled");
		assertEquals(1, Props.coinNum);
		// Not enough coins for a shield (2): a tip, nothing bought.
		d.tap(input().findActor("btnShiled"));
		assertEquals(gs.ui_ItemStore.STATE_NOTENOUGHGOLD, gs.ui_ItemStore.state);
		d.tap(input().findActor("btnCancel"));
		assertEquals(gs.ui_ItemStore.STATE_STORE, gs.ui_ItemStore.state);
		SharedPreferences saved = prefs(GameRecord.RECORD_PROPS);
		assertEquals(1, saved.getInt("coin", -1));
		assertEquals(3, saved.getInt("shield", -1));
		assertEquals(1, saved.getInt("bomb", -1));
		assertEquals(1, saved.getInt("bombScore", -1));
		assertEquals(1, saved.getInt("bombTime", -1));
		assertEquals(index, gs.gameIndex);
		// Cancel resumes the game, and the bought time bomb works from the HUD.
		d.tap(input().findActor("btnCancel"));
		assertEquals(gs.SCENE_GAME, gs.state);
		assertEquals(gs.stage, Gdx.input.getInputProcessor());
		d.frames(20);
		assertTrue(gs.gameIndex > index);
		d.tap(gs.stage.findActor("btnTime"));
		assertTrue(gs.isSlowMotion);
		assertEquals(0, prefs(GameRecord.RECORD_PROPS).getInt("bombTime", -1));
	}

	private void buy(String button) {
		int coins = Props.coinNum;
		d.tap(input().findActor(button));
		assertEquals(gs.ui_ItemStore.STATE_BUYITEMOK, gs.ui_ItemStore.state);
		assertTrue(Props.coinNum < coins);
		d.tap(input().findActor("btnCancel"));
		assertEquals(gs.ui_ItemStore.STATE_STORE, gs.ui_ItemStore.state);
	}

	private void playUntilInControl() {
		for (int i = 0; i < 60 && !(gs.player.isMoveControl && gs.player.isFire); i++)
			d.frames(1);
		assertTrue(gs.player.isMoveControl);
	}

	/** A tap that sends the player to (x, y): the ship flies to 40 units above the finger. */
	private void moveTo(float x, float y) {
		d.tap(x, y - 40, W, H);
		d.frames(6);
	}

	private float camY() {
		return ((OrthographicCamera) GameDriver.field(gs, "cam")).position.y;
	}

	private static boolean has(com.badlogic.gdx.scenes.scene2d.Group bullets, int type) {
		for (Actor a : bullets.getActors())
			if (((Bullet) a).type == type && ((Bullet) a).IsVisible())
				return true;
		return false;
	}

	private static boolean hasItem(int type) {
		for (Actor a : GameData.g10_item.getActors())
			if (((Item) a).type == type)
				return true;
		return false;
	}

	private static void props(int coin, int bomb, int bombScore, int bombTime, int shield) {
		prefs(GameRecord.RECORD_PROPS).edit().putInt("coin", coin).putInt("bomb", bomb).putInt("bombScore", bombScore)
				.putInt("bombTime", bombTime).putInt("shield", shield).commit();
	}
}
