/*
 * The first boss. Its animation runs a transform sequence that settles into a stop pose and
 * switches to a firing pose while a barrage runs. The boss disappears as soon as it is marked
 * dead.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;
import game.raiden.com.Media;

public class EnemyBoss1 extends Enemy{

	private final int ACTION_SHIP = 0;
	private final int ACTION_DEFORMATION = 1;
	private final int ACTION_STOP = 2;
	private final int ACTION_FIRE = 3;
	
	public EnemyBoss1(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
	}
	
	/**
	 * 变形动作播放完毕后切换为停止动作
	 */
	@Override
	public void changeAction(int dx, int dy) {
		//当前动作为变形动作
		if(getActionIndex() == ACTION_DEFORMATION){
			//变形播放到最后一帧，则切换为停止动作
			if(isLastFrame() && getActionIndex() != ACTION_STOP){
				// Enemy.move calls this only on frames when a move step runs, so the deformation
				// end is detected only on those frames.
				SetActionFromIndex(ACTION_STOP);
			}
			//变形播放到第一帧，则播放变形音效
			if(GetSequenceIndex() == 0){
				// Plays on every moving frame that lands on sequence index 0 of the deformation
				// action.
				Media.playSound(GameData.dataSfx.get("enemy_transformer.ogg"));
			}
		}
	}

	@Override
	public void fireAction(boolean isFire) {
		// Enemy.shotBarrage passes true on each barrage frame and false once the barrage ends.
		if(isFire){
			if(getActionIndex() != ACTION_FIRE){
				SetActionFromIndex(ACTION_FIRE);
			}
		}else if(getActionIndex() != ACTION_STOP){
			SetActionFromIndex(ACTION_STOP);
		}
	}
	
	@Override
	public void setDead() {
		isDead = true;
		SetVisible(false);
	}
	
	public void doAI(){
	
	}
}
