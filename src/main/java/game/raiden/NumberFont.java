package game.raiden;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a number from a strip region holding the digits 0 to 9 side by side. align 1 centres the
 * number on x, 8 starts it at x. width and height stay 0, so it never takes a touch.
 */
public class NumberFont extends Actor
{
	private final TextureRegion[] digits = new TextureRegion[10];
	private final int digitWidth;
	private final int align;
	private String text = "";

	public NumberFont(TextureRegion strip, int align, String name)
	{
		super(name);
		this.align = align;
		digitWidth = strip.getRegionWidth() / 10;
		for (int i = 0; i < 10; i++)
			digits[i] = new TextureRegion(strip, i * digitWidth, 0, digitWidth, strip.getRegionHeight());
	}

	public void setNumberValue(int value)
	{
		text = String.valueOf(value);
	}

	public float getPrefWidth()
	{
		return text.length() * digitWidth;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		if (!visible)
			return;
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float left = align == 1 ? x - getPrefWidth() / 2 : x;
		for (int i = 0; i < text.length(); i++)
			batch.draw(digits[text.charAt(i) - '0'], left + i * digitWidth, y);
	}
}
