/*
 * The second boss picks a rise, sink or stop animation from the vertical step of its move script.
 * It keeps its current pose while firing, since fireAction does nothing.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;

public class EnemyBoss2 extends Enemy{

	private final int ACTION_STOP = 0;//停止
	private final int ACTION_UP	  = 1;//上升
	private final int ACTION_DOWN = 2;//下沉
	
	public EnemyBoss2(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
	}
	
	@Override
	public void changeAction(int dx,int dy) {
		
		//dy大于0切换为上升动作，小于0切换为下沉动作
		if(dy > 0){
			if(getActionIndex() != ACTION_UP ){
				SetActionFromIndex(ACTION_UP);
			}
		}else if(dy < 0){
			if(getActionIndex() != ACTION_DOWN){
				SetActionFromIndex(ACTION_DOWN);
			}
		}
		
		// This runs after the checks above without testing the current action. A purely horizontal
		// step (dy 0, dx not 0) leaves the action unchanged.
		if(dx==0 && dy==0){
			SetActionFromIndex(ACTION_STOP);
		}
	}

	@Override
	public void fireAction(boolean isFire) {
		
	}
	
	@Override
	public void setDead() {
		isDead = true;
		SetVisible(false);
	}
	
	public void doAI(){
	
	}
}
