package game.raiden;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.welnovel.game.raiden.PlayGame;
import com.umeng.analytics.MobclickAgent;

import game.raiden.ui.Logo2;

/**
 * Base libGDX listener that passes every lifecycle call to the single current Screen, starting in
 * create with a Logo2 screen. setScreen pauses and disposes the old screen before it initializes
 * and shows the next one, so create must run before any other call. Pause and resume also report
 * the session to the analytics agent, using the activity stored by PlayGame.
 */
public abstract class Game implements ApplicationListener
{
	Screen screen;
	public static int backendType=0;
    public static int gameTicker;
    public void setScreen(Screen nextScreen)
	{
		screen.pause();
		screen.dispose();
		screen = nextScreen;
		if (!screen.isInitialized())
		{
			screen.init();
		}
		screen.show();
	}

	@Override
	public void create()
	{
		screen = new Logo2(this);
		if (!screen.isInitialized())
		{
			screen.init();
		}
		screen.show();
	}

	@Override
	public void resume()
	{
		MobclickAgent.onResume(PlayGame.act);
		screen.resume();
	}
    long SLEEPTIME;
	@Override
	public void render()
	{

        switch(backendType)
        {
            case 0:
                SLEEPTIME=32;
                break;
            case 1:
                SLEEPTIME=32;
                break;

        }
        // Pads each frame to SLEEPTIME: a frame that costs 10 ms sleeps 22 ms, and one that costs
        // 40 ms still sleeps the 1 ms minimum.
        long start=System.currentTimeMillis();


    	screen.update(Gdx.graphics.getDeltaTime());
		screen.render(Gdx.graphics.getDeltaTime());
        gameTicker++;
        long cost=System.currentTimeMillis()-start;
        start=SLEEPTIME-cost;
        if(start<1)
            start=1;
         if(start>0)
         try {
            Thread.sleep(start);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public void resize(int width, int height)
	{
		screen.resize(width, height);
	}

	@Override
	public void pause()
	{
		MobclickAgent.onPause(PlayGame.act);
		screen.pause();
	}

	@Override
	public void dispose()
	{
		screen.dispose();
	}
}
