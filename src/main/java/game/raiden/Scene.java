package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.com.MediaManager;

/**
 * Base of every screen: one stage, fades between screens, input and the back key. Raiden calls
 * onBackPressed of the current scene when back is enabled, whichever stage holds the input.
 */
public abstract class Scene implements Screen
{
	public Stage stage;
	private final Game game;
	private boolean initialized;
	boolean backEnabled;

	public Scene(Stage stage, Game game, MediaManager mediaManager)
	{
		this.stage = stage;
		this.game = game;
	}

	public Game getGame()
	{
		return game;
	}

	/**
	 * Subclasses override init without calling super, so init is tracked here: Game asks this
	 * right before it runs init, and only runs init on a false answer. A later ask says true.
	 */
	public final boolean isInitialized()
	{
		boolean was = initialized;
		initialized = true;
		return was;
	}

	/**
	 * Runs fadeOut on the stage root; when it completes, next becomes the current screen (unless
	 * this scene has stopped being current by then).
	 */
	public void startScreen(final Screen next, Action fadeOut)
	{
		fadeOut.setCompletionListener(new OnActionCompleted() {
			public void completed(Action action) {
				if (game.screen == Scene.this)
					game.setScreen(next);
			}
		});
		stage.getRoot().action(fadeOut);
	}

	/** Runs fadeIn on the stage root and gives this scene's stage the input. */
	public void showScreen(Action fadeIn)
	{
		stage.getRoot().action(fadeIn);
		setInputEnabled(true);
	}

	public void setBackEnabled(boolean enabled)
	{
		backEnabled = enabled;
	}

	/** true gives this scene's stage the input; false takes it away if this stage has it. */
	public void setInputEnabled(boolean enabled)
	{
		if (enabled)
			Gdx.input.setInputProcessor(stage);
		else if (Gdx.input.getInputProcessor() == stage)
			Gdx.input.setInputProcessor(null);
	}

	public void onBackPressed()
	{
	}

	public void update(float deltaTime)
	{
	}

	public void render(float deltaTime)
	{
		stage.draw();
		stage.act(deltaTime);
	}

	public void show()
	{
		setInputEnabled(true);
	}

	public void hide()
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void resize(int width, int height)
	{
	}

	public void dispose()
	{
		stage.dispose();
	}
}
