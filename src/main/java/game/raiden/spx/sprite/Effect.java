/*
 * A one-shot animated effect: the constructor limits playback to a single run and starts it, and
 * draw adds the shared screen-shake offset to its y.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;
import game.raiden.spx.SpxSprite;

public class Effect extends SpxSprite {

	public	String	soundFileID;//声效文件编号
	public	byte	type;//效果类型

	public Effect(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
		SetPlayCount(1);
		Play(17,0);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
	}
}
