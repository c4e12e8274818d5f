/*
 * Same spawn-and-scroll cycle as Clouds, using four space regions from the same atlas, a fixed
 * interval and slower speeds of 1 or 2. Every new sprite goes to GameData.g5_bottomSe whatever its
 * level, while update still moves and prunes both g5_bottomSe and g11_topSe.
 */
package game.raiden.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.com.Tools;

public class Planets {

	private int index;
	private int spawnInterval;
	private TextureRegion cloudBig;
	private TextureRegion cloudMiddle;
	private TextureRegion cloudSmall;
	private TextureRegion planet;
	private TextureAtlas cloudPack;

	public Planets() {

		cloudPack = new TextureAtlas(
				Gdx.files.internal(GameData.RES_EFFECT + "pack_sceneEffect"),
				Gdx.files.internal(GameData.RES_EFFECT));
		cloudBig = cloudPack.findRegion("spaceCloud3");
		cloudMiddle = cloudPack.findRegion("spaceCloud2");
		cloudSmall = cloudPack.findRegion("spaceCloud1");
		planet = cloudPack.findRegion("planet");

		spawnInterval = 200;
	}

	public void dispose() {
		cloudPack.dispose();
	}

	private void newCloud() {
		TextureRegion tr_cloud;
		// Every comparison draws a fresh number, so a later region is chosen only if all earlier
		// draws miss and both of its own draws pass; planet takes the rest.
		if (Tools.getRandom(0, 100) < 20) {
			tr_cloud = cloudSmall;
		} else if (Tools.getRandom(0, 100) >= 20
				&& Tools.getRandom(0, 100) < 40) {
			tr_cloud = cloudBig;
		} else if (Tools.getRandom(0, 100) >= 40
				&& Tools.getRandom(0, 100) < 60) {
			tr_cloud = cloudMiddle;
		} else {
			tr_cloud = planet;
		}

		int x = Tools.getRandom(0, 480);
		int y = tr_cloud.getRegionHeight() / 2 + 800;
		int speed = Tools.getRandom(1, 2);
		Cloud cloud = new Cloud(tr_cloud, x, y, speed);

		switch (cloud.level) {
		case 0:
			GameData.g5_bottomSe.addActor(cloud);
			break;
		case 1:
			GameData.g5_bottomSe.addActor(cloud);
			break;

		}

	}

	public void update(GameScene gs) {

		// index climbs from 0 to 200, so a spawn happens every 201 calls: one sprite when the draw
		// exceeds 60, otherwise two.
		if (index >= spawnInterval) {
			index = 0;
			if (Tools.getRandom(0, 100) > 60) {
				newCloud();

			} else {
				newCloud();
				newCloud();
			}

		} else
			index++;

		for (int i = 0; i < GameData.g5_bottomSe.getActors().size(); i++) {
			Cloud cloud = (Cloud) GameData.g5_bottomSe.getActors().get(i);
			cloud.move(gs);
			if (!cloud.isVisible) {
				GameData.g5_bottomSe.removeActor(cloud);
				// Stepping back revisits the actor that moved into this slot after removal.
				i--;
			}

		}

		for (int i = 0; i < GameData.g11_topSe.getActors().size(); i++) {
			Cloud cloud = (Cloud) GameData.g11_topSe.getActors().get(i);
			cloud.move(gs);
			if (!cloud.isVisible) {
				GameData.g11_topSe.removeActor(cloud);
				i--;
			}

		}

	}

}
