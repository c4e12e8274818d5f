/*
 * Loading screen shown between two other screens. init turns on the banner ad and places the
 * background and label from the loading atlas on a 480x800 stage. update switches to the next
 * screen on its second call, so the loading image is rendered for one frame. The switch disposes
 * this screen along with its atlas.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.welnovel.game.raiden.PlayGame;

import game.raiden.com.MediaManager;

public class Loading  extends Scene {
	private byte ticker;
	private Screen nextScreen;
	private TextureAtlas atlas;
	public Loading(Game game,Screen nextScene)
	{
		// The stage is fixed at 480x800 and stretched.
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		this.setBackEnabled(true);
		nextScreen=nextScene;
	}
	
	@Override
	public void init()
	{
		PlayGame.showAds(true);
		atlas = new TextureAtlas(
				Gdx.files.internal(GameData.RES_UI + "pack_loading"),Gdx.files.internal(GameData.RES_UI));
		TextureRegion textureRegion = atlas.findRegion("loadingBg");
		Image img = new Image(textureRegion,Scaling.none,1, "loadingBg");
		img.x = 0;
		img.y = 0;
		stage.addActor(img);
		textureRegion = atlas.findRegion("labelLoading");
		Image img1 = new Image(textureRegion,Scaling.none,1, "labelLoading");
		img1.x = 240;
		img1.y = 50;
		stage.addActor(img1);
	}

	@Override
	public void update(float deltaTime)
	{
		// The byte ticker only has to reach 1, so it stays far below the byte limit before the
		// switch.
		if(ticker>=1)
			this.getGame().setScreen(nextScreen);
		ticker++;
		
	}

	@Override
	public void show(){}

	@Override
	public void hide(){}

	@Override
	public void pause(){}

	@Override
	public void resume(){}

	@Override
	public void dispose(){
		atlas.dispose();
		super.dispose();
	}

	/**
	 * Back presses that reach this method do nothing.
	 */
	@Override
	public void onBackPressed()
	{
		
	}

}
