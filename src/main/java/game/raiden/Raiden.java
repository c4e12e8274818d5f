package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * The game PlayGame runs. create sets up the shared data before the first screen; render passes
 * each press of the back key to the current scene.
 */
public class Raiden extends Game
{
	private boolean backDown;

	@Override
	public void create()
	{
		GameData.init();
		Gdx.input.setCatchBackKey(true);
		super.create();
	}

	@Override
	public void render()
	{
		// Polled here, not taken from the input processor, so back reaches the current scene
		// even while an overlay stage (pause, game over, store, activation) holds the input.
		boolean down = Gdx.input.isKeyPressed(Input.Keys.BACK);
		if (down && !backDown && screen instanceof Scene && ((Scene) screen).backEnabled)
			((Scene) screen).onBackPressed();
		backDown = down;
		super.render();
	}
}
