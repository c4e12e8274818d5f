/*
 * A scrolling background sprite that moves down on each move call and flags itself invisible once
 * far below the bottom, so its owner can remove it.
 */
package game.raiden.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.GameScene;

public class Cloud extends Actor {
	public Cloud(TextureRegion tr, int x, int y, int speed) {
		this.cloud = tr;
		this.x = x;
		this.y = y;

		this.speed = speed;
		this.isVisible = true;
		// Speed 1 or less gives level 0 and faster gives level 1; spawners use level to choose a
		// layer.
		if (speed <= 1)
			level = 0;
		else
			level = 1;
	}

	public int level;
	private int speed;
	public boolean isVisible;
	private TextureRegion cloud;

	public void move(GameScene gs) {
		if (y < -cloud.getRegionHeight() * 2)
			isVisible = false;
		if (gs.isScroll) {
			y -= speed + gs.scrollSpeedY;
		} else {
			y -= 1;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(cloud, x - cloud.getRegionWidth() / 2,
				y + cloud.getRegionHeight() / 2);
	}

	@Override
	public Actor hit(float x, float y) {
		// Returning null keeps clouds from receiving touches.
		return null;
	}
}
