/*
 * A generic enemy that picks one of five poses from its move step and hides immediately on death.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class EnemyCommon extends Enemy{

	private final int ACTION_STOP =  0;
	private final int ACTION_UP   =  1;
	private final int ACTION_DOWN =  2;
	private final int ACTION_LEFT =  3;
	private final int ACTION_RIGHT = 4;
	
	public EnemyCommon(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
	}

	@Override
	public void changeAction(int dx,int dy) {
		//向右飞，右操作
		if(dx > 1){
			if(getActionIndex() != ACTION_RIGHT){
				this.SetActionFromIndex(ACTION_RIGHT);
			}
		//向左飞，左操作
		}else if(dx < -1 ){
			if(getActionIndex() != ACTION_LEFT){
				this.SetActionFromIndex(ACTION_LEFT);
			}
			//dy大于0，上操作
		}else if(dy > 0){
			if(getActionIndex() != ACTION_UP){
				this.SetActionFromIndex(ACTION_UP);
			}
			//dy小于0，下操作
		}else if(dy < 0){
			if(getActionIndex() != ACTION_DOWN){
				this.SetActionFromIndex(ACTION_DOWN);
			}
			//坐标不变，停止动作
		}else {
			if(getActionIndex() != ACTION_STOP){
				this.SetActionFromIndex(ACTION_STOP);
			}
		}
	}
	
	@Override
	public void setDead() {
		isDead = true;
		SetVisible(false);
	}
}
