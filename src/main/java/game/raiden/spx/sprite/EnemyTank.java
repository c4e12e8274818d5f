/*
 * A ground tank with a separate turret sprite, drawn on top of the hull and turned toward the
 * player while the tank is alive. The hull pose follows the move step. changeAction records the
 * previous action so that a stopped tank can pick the matching up/down or left/right stop pose,
 * and a destroyed tank the matching wreckage pose.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;
import game.raiden.com.Tools;
import game.raiden.spx.SpxSprite;

public class EnemyTank extends Enemy{

	private final int ACTION_STOP_UD   =  0;
	private final int ACTION_STOP_LR   =  1;
	private final int ACTION_UP        =  2;
	private final int ACTION_DOWN      =  3;
	private final int ACTION_LEFT      =  4;
	private final int ACTION_RIGHT     =  5;
	private final int ACTION_WRECKAGE_UD = 6;
	private final int ACTION_WRECKAGE_LR = 7;
	private int lastAction;
	private SpxSprite turret;
	private static TextureAtlas turretAtlas;//炮塔的图集，所有坦克共用一份

	public EnemyTank(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
		if(turretAtlas == null){
			turretAtlas = Tools.loadTextureAtlas(GameData.RES_ENEMY, "enemy-tankTurret");
		}
		turret = new SpxSprite(path, turretAtlas, "enemy-tankTurret");
	}

	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
		if(!isDead){
			// playerX and playerY are refreshed by Enemy.fire, so the turret aims at the player
			// position from the last update.
			int angle = getAngle(playerX, playerY, x, y);
			turret.SetAngle(angle);
			turret.Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
		}
	}
	
	/**
	 * 根据移动方向切换动作，停止移动时按上一个动作切换为对应的停止动作
	 */
	@Override
	public void changeAction(int dx,int dy) {
		
		lastAction = getActionIndex(); 
		
		//纵向移动
		if(dy > 0){
			if(getActionIndex() != ACTION_UP){
				SetActionFromIndex(ACTION_UP);
			}
		}else if(dy < 0){
			if(getActionIndex() != ACTION_DOWN){
				SetActionFromIndex(ACTION_DOWN);
			}
		}
		
		//横向移动
		if(dx > 0){
			if(getActionIndex() != ACTION_RIGHT){
				SetActionFromIndex(ACTION_RIGHT);
			}
		}else if(dx < 0 ){
			if(getActionIndex() != ACTION_LEFT){
				SetActionFromIndex(ACTION_LEFT);
			}
		}
		
		//坐标不变
		if(dx == 0 && dy ==0){
			 
			// If the previous action was already a stop pose, no case matches and the pose stays
			// as it is.
			switch (lastAction) {
			
			//上下停止
			case ACTION_UP:
			case ACTION_DOWN:
				if(getActionIndex() != ACTION_STOP_UD){
					SetActionFromIndex(ACTION_STOP_UD);
				}
				break;
			//左右停止
			case ACTION_LEFT:
			case ACTION_RIGHT:	
				if(getActionIndex() != ACTION_STOP_LR){
					SetActionFromIndex(ACTION_STOP_LR);
				}
				break;
			}
		}
	}
	
	@Override
	public void setDead() {
		isDead = true;
		// Unlike the other enemies, the tank is not hidden; it switches to a wreckage pose chosen
		// from its last action.
		switch (lastAction) {
			
			case ACTION_UP:
			case ACTION_DOWN:
			case ACTION_STOP_UD:
				SetActionFromIndex(ACTION_WRECKAGE_UD);
				break;
				
			case ACTION_LEFT:
			case ACTION_RIGHT:	
			case ACTION_STOP_LR:
				SetActionFromIndex(ACTION_WRECKAGE_LR);
				break;
		}
	}
	
	public  int getAngle(double x1 ,double y1 ,double x2 ,double y2 ){
		 // This is double division, so x2 == x1 gives an infinite slope rather than an exception.
		 // A player directly right of the tank gives slope -0.0, atan 0 and, since x2 < x1, angle
		 // 90; a player directly left gives 270.
		 double value = (y2-y1)/(x2-x1);
		 int angle = (int)(( Math.atan(value)*180) / Math.PI + 90);
		 if( x2 >= x1 ){
		 	angle = (int)(( Math.atan(value)*180) / Math.PI + 270);
		 }
		 return angle;
	}
}
