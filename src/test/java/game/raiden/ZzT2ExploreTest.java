package game.raiden;

import com.badlogic.gdx.graphics.OrthographicCamera;
import game.raiden.ui.mainmenu.MainMenu;
import game.raiden.spx.sprite.Enemy;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ZzT2ExploreTest {
	@Before public void fresh() { GameDriver.freshProcess(); }

	@Test public void explore() {
		long t0 = System.nanoTime();
		GameDriver d = new GameDriver();
		d.tap(240, 400, 480, 800);
		MainMenu m = d.waitFor(MainMenu.class, 60);
		d.frames(10);
		d.tap(m.stage.findActor("btn2"));
		GameScene gs = d.waitFor(GameScene.class, 100);
		System.out.println("start ms " + (System.nanoTime()-t0)/1000000);
		for (int i = 0; i < 2200 && gs.state != 4; i++) {
			d.frames(1);
			if (i % 30 == 0) {
				OrthographicCamera cam = (OrthographicCamera) GameDriver.field(gs, "cam");
				StringBuilder b = new StringBuilder();
				for (com.badlogic.gdx.scenes.scene2d.Group g : new com.badlogic.gdx.scenes.scene2d.Group[]{GameData.g1_groundEnemy, GameData.g3_midEnemy, GameData.g6_skyEnemy})
					for (Actor a : g.getActors()) { Enemy e = (Enemy) a; b.append(e.index).append(e.isBoss?"B":"").append('@').append((int)e.x).append(',').append((int)e.y).append(" hp").append(e.hp).append(' '); }
				System.out.println("i" + i + " idx " + gs.gameIndex + " st " + gs.state + " cam " + cam.position.y + " p " + gs.player.x + "," + gs.player.y + " hp " + gs.player.hp + " life " + gs.player.life + " kill " + gs.killedEnemyNumber + "/" + gs.totalEnemyNumber + " score " + gs.gameScore + " bullets " + GameData.g7_bullet.getActors().size() + " items " + GameData.g10_item.getActors().size() + " bombs " + gs.player.bombNum + " | " + b + " ms " + (System.nanoTime()-t0)/1000000);
			}
		}
		System.out.println("end state " + gs.state + " ms " + (System.nanoTime()-t0)/1000000);
	}
}
