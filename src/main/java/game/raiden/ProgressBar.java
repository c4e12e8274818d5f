package game.raiden;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A bar drawn from the left over an optional background; setProgress(0..1) sets how much of the
 * bar's width is drawn.
 */
public class ProgressBar extends Actor
{
	private final TextureRegion background;
	private final TextureRegion bar;
	private TextureRegion shown;

	public ProgressBar(String name, TextureRegion background, TextureRegion bar)
	{
		super(name);
		this.background = background;
		this.bar = bar;
		shown = bar;
	}

	public void setProgress(float progress)
	{
		progress = Math.max(0, Math.min(1, progress));
		shown = new TextureRegion(bar, 0, 0, Math.round(bar.getRegionWidth() * progress), bar.getRegionHeight());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (background != null)
			batch.draw(background, x, y);
		batch.draw(shown, x, y);
	}
}
