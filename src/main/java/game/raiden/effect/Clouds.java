/*
 * Spawns cloud sprites from the scene-effect atlas above the top edge and moves them each update,
 * removing those that report themselves invisible. Slow clouds go to GameData.g5_bottomSe and
 * faster ones to g11_topSe, and update walks both groups casting every actor to Cloud, so those
 * groups must hold only clouds.
 */
package game.raiden.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.com.Tools;

public class Clouds {

	private int index;
	private int spawnInterval;
	private TextureRegion cloudBig;
	private TextureRegion cloudSmall;
	private TextureAtlas cloudPack;

	public Clouds() {

		cloudPack = new TextureAtlas(
				Gdx.files.internal(GameData.RES_EFFECT + "pack_sceneEffect"),
				Gdx.files.internal(GameData.RES_EFFECT));
		cloudBig = cloudPack.findRegion("cloud");
		cloudSmall = cloudPack.findRegion("cloud2");

		// Screens narrower than 480 pixels spawn clouds less often.
		if (Gdx.graphics.getWidth() < 480) {
			spawnInterval = 400;
		} else {
			spawnInterval = 250;
		}

	}

	public void dispose() {
		cloudPack.dispose();
	}

	private void newCloud() {

		TextureRegion tr_cloud;
		// Values 61 to 100 are 40 of the 101 possible, so about 40% of clouds are small.
		if (Tools.getRandom(0, 100) > 60) {
			tr_cloud = cloudSmall;
		} else
			tr_cloud = cloudBig;

		// x may reach a third of the region width past either end of 0..480, so clouds can start
		// partly outside that range.
		int x = Tools.getRandom(-tr_cloud.getRegionWidth() / 3, 480 + tr_cloud.getRegionWidth() / 3);
				
		int y = tr_cloud.getRegionHeight() / 2 + 800;
		int speed = Tools.getRandom(1, 3);
		Cloud cloud = new Cloud(tr_cloud, x, y, speed);

		switch (cloud.level) {
		case 0:
			GameData.g5_bottomSe.addActor(cloud);
			break;
		case 1:
			GameData.g11_topSe.addActor(cloud);
			break;

		}

	}

	public void update(GameScene gs) {
		// Every spawnInterval + 1 calls this spawns one cloud (about 40%) or two.
		if (index>=spawnInterval) {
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
				// Stepping back after removal revisits the actor that shifted into this index.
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
