/*
 * Moves a bullet each frame, either along a fixed ray from its spawn point or by homing. Player
 * homing bullets pick a new target every frame: the first live, visible enemy, scanning the sky,
 * mid and ground groups in that order. Enemy homing bullets chase the player for AUTOTIME frames
 * and then fly straight. Bullets that leave the play area are hidden.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.com.GameMath;
import game.raiden.spx.SpxSprite;

public class Bullet extends SpxSprite {
	
	public  boolean isLaser;//是否是激光弹
	public	String	soundFileID;//射击声音文件编号
	public	byte	type;//子弹类型，0追踪敌机，1追踪玩家
	public	boolean isAutomatic;// 是否自动寻敌
	public 	int     damage = 1;//子弹攻击力
	public  float	initX,initY;//子弹初始位置坐标
	public	int		speed;// 子弹的飞行速度
	public  int		radius;// 子弹到初始位置的距离
	public  double	angle;// 子弹的飞行的角度
	/**
	 * Holds {layer 0, 1 or 2 for sky, mid or ground; actor index in that group}, where an index of
	 * -1 means no target.
	 */
	public	int[]	missileTarID = {-1,-1};//跟踪弹追踪目标（敌机层，敌机序号）
	
	int	autoIndex;
	private	int automaticIndex;//自动寻敌的时间累计
	private final int AUTOTIME = 150;//子弹跟踪的时间
	
	public Bullet(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
		Play();
	}
	
	/**
	 * 子弹更新函数
	 */
	public void update(GameScene gs){
		move(gs);
		Update();
	}
	
	/**
	 * 子弹移动方法
	 */
	private final void move(GameScene gs){
		
		if(isAutomatic){
			
			switch (type) {
			case GameData.BULLET_PLAYER:
				missileTarID = lockTarget();
				if(missileTarID[1] == -1){
					
					// Angle 180 gives sin 0 and cos -1, so the bullet keeps its x and gains speed
					// in y each frame.
					angle = 180d;
					x += speed * Math.sin((angle * Math.PI) / 180);
					y -= speed * Math.cos((angle * Math.PI) / 180);
				}else {
					
					float tarX = 0,tarY = 0;
					switch (missileTarID[0]) {
					case 0:
						tarX = GameData.g6_skyEnemy.getActors().get(missileTarID[1]).x;
						tarY = GameData.g6_skyEnemy.getActors().get(missileTarID[1]).y;
						break;
					case 1:
						tarX = GameData.g3_midEnemy.getActors().get(missileTarID[1]).x;
						tarY = GameData.g3_midEnemy.getActors().get(missileTarID[1]).y;
						break;
					case 2:
						tarX = GameData.g1_groundEnemy.getActors().get(missileTarID[1]).x;
						tarY = GameData.g1_groundEnemy.getActors().get(missileTarID[1]).y;
						break;	
					}
					
					double dx = x - tarX;
					double dy = y - tarY;
					// Converts the offset into the angle used by the x += sin, y -= cos step. A
					// target straight to the right gives atan2 = 180 and (270 + 180) % 360 = 90,
					// so x grows by speed.
					angle = (270d + (180 * Math.atan2(dy, dx)) / Math.PI) % 360;
					// Stepping only while the target is more than one step away keeps the bullet
					// from overshooting and jittering around it.
					if(Math.abs(dx) > speed || Math.abs(dy) > speed){
						
						x += speed * Math.sin((angle * Math.PI) / 180);
						y -= speed * Math.cos((angle * Math.PI) / 180);
					}
				}
				SetAngle(180 + (int)angle);
				break;
				
			case GameData.BULLET_ENEMY:
				if(gs.player.IsVisible() && automaticIndex < AUTOTIME){
					double dx = x - gs.player.x;
					double dy = y - gs.player.y;
					angle = (270d + (180 * Math.atan2(dy, dx)) / Math.PI) % 360;
					if(Math.abs(dx) > speed || Math.abs(dy) > speed){
						
						x += speed * Math.sin((angle * Math.PI) / 180);
						y -= speed * Math.cos((angle * Math.PI) / 180);
					}
					// Counts only homing frames, so tracking lasts at most AUTOTIME updates.
					automaticIndex ++;
				}else {
					x += speed * Math.sin((angle * Math.PI) / 180);
					y -= speed * Math.cos((angle * Math.PI) / 180);	
				}
				SetAngle(180 + (int)angle);
				break;
			}

			
		}else {
			
			// The position is recomputed each frame from the spawn point and the total distance
			// travelled. Shifting right by 14 divides the product by 16384.
			radius += speed;
			x = initX + 	(radius * GameMath.cos((int)angle) >> 14);
			y = initY - 	(radius * GameMath.sin((int)angle) >> 14);
		}
		
		// Hidden outside x -20..500 or y 0..(800 minus boardHeight).
		if(x < -20 || x > 500 || y < 0 || y > 800 - GameData.boardHeight){
			SetVisible(false);
		}
	}
	
	/**
	 * Returns a fresh {layer, index} for the first enemy that is visible and has hp above 0, or
	 * {-1, -1} when none qualifies.
	 */
	private int[] lockTarget(){
		
		int tar[] = {-1,-1};
		for (int i = 0; i < GameData.g6_skyEnemy.getActors().size(); i++) {
			
			Enemy enemy = (Enemy)GameData.g6_skyEnemy.getActors().get(i);
			if(enemy.IsVisible() && enemy.hp > 0){
				tar[0] = 0;
				tar[1] = i;
				return tar;
			}
		}
		
		for (int i = 0; i < GameData.g3_midEnemy.getActors().size(); i++) {
			
			Enemy enemy = (Enemy)GameData.g3_midEnemy.getActors().get(i);
			if(enemy.IsVisible() && enemy.hp > 0){
				tar[0] = 1;
				tar[1] = i;
				return tar;
			}
		}
		
		for (int i = 0; i < GameData.g1_groundEnemy.getActors().size(); i++) {
			
			Enemy enemy = (Enemy)GameData.g1_groundEnemy.getActors().get(i);
			if(enemy.IsVisible() && enemy.hp > 0){
				tar[0] = 2;
				tar[1] = i;
				return tar;
			}
		}
		return tar;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
	}
}
