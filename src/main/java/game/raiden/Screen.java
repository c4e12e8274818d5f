package game.raiden;

/**
 * A screen that Game runs: init once per object, show each time it becomes current, then update
 * and render every frame.
 */
public interface Screen
{
	public void init();

	public boolean isInitialized();

	public void show();

	public void update(float deltaTime);

	public void render(float deltaTime);

	public void resize(int width, int height);

	public void pause();

	public void resume();

	public void dispose();
}
