/*
 * Base class for script-driven enemies. setScript splits a command list into move, shot and action
 * scripts, and it must be called before update. Each frame, update runs fire, scrolling, movement
 * and the scripted animation change, in that order. Each script is a list of int rows stepped by
 * its own index and frame counter. fire caches the player position that move and addBullet then
 * read. Subclasses choose animations through changeAction(dx, dy), fireAction and setDead.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.Config;
import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.NumberFont;
import game.raiden.com.GameMath;
import game.raiden.com.Media;
import game.raiden.com.Tools;
import game.raiden.spx.SpxSprite;

import java.util.Vector;

public abstract class Enemy extends SpxSprite {

	public float	playerX, playerY;	//玩家的坐标
	public int	index;//敌机编号（脚本调试时显示）
	public int	score;//得分
	public int	hp;//敌机血
	public int	speed;//敌机飞行速度
	public boolean	isBoss;//敌机是否是Boss
	public boolean	isDead;//敌机是否死亡
	public byte	level;// 敌机是在第几层
	public	String sfxFileID; //音效文件编号
	/**
	 * Rows of {x offset, y offset} from the enemy position, picked by the shot-point index of a
	 * shot command.
	 */
	public int	shotPointData[][];//射击参考点列表
	
	public int itemFallType = -1;//掉落道具的类型
	/** 死亡发散弹幕 */
	public  int[] deadBullet;// 1,发射的子弹ID，2,弹幕ID，3，子弹速度
	public  boolean isDeadFire;//死亡时 喷射弹幕
	public  byte	aniExplosionId;//死亡爆炸的动画id
	public  Vector<int[]> moveData;//移动脚本
	public  Vector<int[]> shotData;//开火脚本
	public  Vector<int[]> actionData;//动作脚本
	private int moveIndex;//移动脚本执行顺序
	private int moveDelay;//移动脚本执行间隔
	private int shotIndex;//开火脚本执行顺序
	private int shotDelay;//开火脚本执行间隔
	private int barrageIndex;//弹幕内部，执行顺序
	private int barrageDelay;//弹幕内部，执行间隔
	private int actionIndex;//敌机本身内部，动作执行顺序
	private int actionDelay;//敌机本身内部，动作执行间隔
		
	private final int	 RANDOM_BULLET1[] = {0,1,2};//随机的弹幕类型1
	private final int	 RANDOM_BULLET2[] = {3,4,5,6};//随机的弹幕类型2
	private final int	 RANDOM_BULLET3[] = {7,8,9,10,11,12};//随机的弹幕类型3
	
	private boolean isPlaying;//循环音效是否已开始播放
	public Sound sfx;//敌机播放的声音，循环播放（在敌机可视范围内）
	
	private	NumberFont numFontDebug;//脚本调试用的编号字体
	private static TextureAtlas atlas_numFontDebug;//编号字体的图集，所有敌机共用一份
	
	
	public Enemy(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
		Play();
		
		if(Config.isScriptDebug){
			
			if(atlas_numFontDebug == null){
				atlas_numFontDebug = new TextureAtlas(Gdx.files.internal(GameData.PATH_FONTS + "pack_num02"), Gdx.files.internal(GameData.PATH_FONTS));
			}
			TextureRegion tr = atlas_numFontDebug.findRegion("num02");
			numFontDebug = new NumberFont(tr, 1, "numFontDebug");
		}
	}
	
	/**
	 * 播放音效
	 */
	private void playSound() {
		
		if(!isPlaying && sfx != null){
		
			Media.playSoundLoop(sfx);
			isPlaying = true;
		}
	}
	
	/**
	 * 停止音效播放
	 */
	public void stopSound(){
		
		// isPlaying stays true here, so playSound will not restart the loop for this enemy
		// afterwards.
		if(isPlaying && sfx != null){
			
			Media.stopSound(sfx);
		}
	}
	
	public void dead(){
		stopSound();
		deadFire();
	}
	
	public void setScript(Vector<int[]> dataInt){
		
		moveData   = new Vector<int[]>();
		shotData   = new Vector<int[]>();
		actionData = new Vector<int[]>();
		
		for (int i = 0; i < dataInt.size(); i++) {
			
			int cmd[] = dataInt.elementAt(i);
			// cmd[0] selects the script; rows with any other value are dropped.
			switch (cmd[0]) {
			case 0:
				moveData.add(cmd);
				break;
			case 1:
				shotData.add(cmd);
				break;
			case 2:
				actionData.add(cmd);
				break;
			}
		}
	}
	
	/**
	 * 设置敌机死亡
	 */
	public void setDead(){
		
	}
	
	/**
	 * 怪物更新函数
	 */
	public void update(GameScene gs){
		// fire runs first so the player coordinates it caches are current when move steers toward
		// the player.
		fire(gs);
		ScrollMove(gs);
		move();
		changeAction();
		Update();
	}

	/**
	 * 怪物滚动移动方法
	 */
	private void ScrollMove(GameScene gs){
		if(gs.isScroll){
			
			switch (level) {
			case 0:
				y -= gs.scrollSpeedY;
				break;
			case 1:
			case 2: //按间隔帧额外滚动
				// Levels 1 and 2 scroll one extra pixel on frames where Tools.engineGap(4) is
				// true; levels other than 0, 1 and 2 do not scroll at all.
				if(Tools.engineGap(4)){
				 y -= gs.scrollSpeedY + 1;
				}else {
				 y -= gs.scrollSpeedY;	
				}
				break;
			}
			
		}
	}
	
	/**
	 * 怪物移动方法
	 */
	private final void move(){
		
		if(!isDead){
			if(y <= 850){
				playSound();
			}
			
			// A move row is {0, method, frame count, dx, dy}. The step repeats until moveDelay
			// reaches the count, then the next row starts; on the last row the enemy simply stops.
			// moveData must hold at least one row.
			if(moveData.elementAt(moveIndex)[2] != moveDelay){
				
				int moveMethod = moveData.elementAt(moveIndex)[1];// 移动方式
				int dx = moveData.elementAt(moveIndex)[3];
				int dy = moveData.elementAt(moveIndex)[4];
				//移动方式：默认按dx,dy移动，1水平靠近玩家，2向上移动并水平靠近玩家
				switch (moveMethod) {
				case 1://以dy为步长水平靠近玩家
					if(x < playerX){
						x += dy;
						// dx is overwritten with the direction alone, so changeAction sees ±1. If
						// x already equals playerX, the scripted dx is passed on instead.
						dx =  1;
					}else  if(x > playerX){
						x -= dy;
						dx = -1;
					}
					break;
				case 2://向上移动并水平靠近玩家，间隔计数一直重置为 0
					y -= dy;
					// Zeroing before the increment leaves moveDelay at 1 after every step, so a
					// method-2 row repeats indefinitely unless its count is 0 or 1.
					moveDelay = 0;
					if(x < playerX){
						x += dy;
						dx =  1;
					}
					if(x > playerX){
						x -= dy;
						dx = -1;
					}
					break;
				default:
					x += dx;
					y += dy;
					break;
				}
				changeAction(dx,dy);
				moveDelay++;
			}else if(moveIndex < moveData.size() - 1) {
				moveIndex++;
				moveDelay = 0;
			}	
			
			// Hidden outside x -100..580 or y -100..900, a wider margin than bullets use.
			if(x < -100 || x > 580 || y < -100 || y > 900){
				SetVisible(false);
			}
		}
	}
	
	/**
	 * 改变动作
	 */
	public void changeAction(int dx,int dy){
	}
	
	/**
	 * 改变某指定特定动作（脚本控制）
	 */
	public void changeAction(){
		
		// An action row is {2, wait frames, target action, play parameter, play count}; after the
		// last row the animation is left alone.
		if(actionIndex < actionData.size() && actionData.elementAt(actionIndex)[1] == actionDelay){
			int targetAction = actionData.elementAt(actionIndex)[2];//目标动作编号
			int playParam = actionData.elementAt(actionIndex)[3];//播放参数
			int playCount = actionData.elementAt(actionIndex)[4];//播放次数
			
			if(getActionIndex() != targetAction){
				this.Stop();
				this.SetPlayCount(playCount);
				this.Play(playParam, 0);
				this.SetActionFromIndex(targetAction);
			}
			actionIndex++;
			actionDelay = 0;
		}else if(actionIndex < actionData.size()){
			actionDelay++;
		}
	}
	
	/**
	 * 发射子弹方法
	 */
	public final void fire(GameScene gs){
		
		if(!isDead){
			playerX = gs.player.x;//玩家的坐标x
			playerY = gs.player.y;//玩家的坐标y
			// A shot row is {1, wait frames, bullet id, barrage type, bullet speed, shot point}.
			// Once the wait is reached shotDelay stays equal, so shotBarrage is called every frame
			// until it reports the barrage finished.
			if(shotIndex < shotData.size() && shotData.elementAt(shotIndex)[1] == shotDelay){
					if(shotBarrage(shotData)){
						shotIndex++;
						shotDelay = 0;
					}
			}else if(shotIndex < shotData.size()){
				shotDelay++;
			}else if(isBoss){
				shotIndex = 0;
			}
		}
	}
	
	/**
	 * 发射弹幕方法
	 * @param shotData 开火脚本
	 * @return  true 结束该弹幕，false 弹幕继续
	 */
	private boolean shotBarrage(Vector<int[]> shotData){
		
		int	bulletID = shotData.elementAt(shotIndex)[2];
		int barrageType = getRandomBulletType(shotData.elementAt(shotIndex)[3]);
		int	bulletSpeed = shotData.elementAt(shotIndex)[4];
		int shotPoint = shotData.elementAt(shotIndex)[5];
		int[][] barrageData = GameData.dataBarrage[barrageType].barrageData;
		
		fireAction(true);
		
		// barrageData rows are {frame delay, angle, angle, ...}. With {{0, 90, 180}, {5, -1}}, the
		// first call fires two bullets, five more calls count up to 5, the seventh call fires one
		// aimed bullet, and the eighth resets and returns true.
		if(barrageIndex < barrageData.length && barrageData[barrageIndex][0] == barrageDelay){
				
			for (int i = 1; i < barrageData[barrageIndex].length; i++) {
				addBullet(bulletID,barrageData[barrageIndex][i],bulletSpeed,shotPoint);
			}
			barrageIndex++;
			barrageDelay = 0;
		}else if(barrageIndex >= barrageData.length){
			barrageDelay = 0;
			barrageIndex = 0;
			
			fireAction(false);
			return true;
		}else {
			barrageDelay++;
		}
		return false;
	}
	
	/**
	 * 加入子弹
	 * @param bulletID 子弹ID
	 * @param angle 子弹角度，-1瞄准玩家，-2自动追踪
	 * @param speed 子弹速度
	 * @param shotPoint 射击点坐标定义
	 */
	public void addBullet(int bulletID, int angle, int speed, int shotPoint){
		
		Bullet bullet = (Bullet)GameData.dataBullet[bulletID].clone();
		bullet.type = GameData.BULLET_ENEMY;
		bullet.initX = bullet.x = x + shotPointData[shotPoint][0];
		bullet.initY = bullet.y = y + shotPointData[shotPoint][1];
		bullet.speed = speed;
		if(angle == -1){
			
			// Aimed from the enemy's own position, not from the shot point, at the player position
			// cached by fire.
			bullet.angle = GameMath.getAngle(x, y, playerX, playerY);
		}else {
			
			bullet.angle = angle;
		}
		
		// With -2 the bullet homes through Bullet's BULLET_ENEMY branch, which recomputes the
		// angle while the player is visible.
		if(angle == -2){
			bullet.isAutomatic = true;
		}
		GameData.g7_bullet.addActor(bullet);	
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
		
		if(Config.isScriptDebug){
			
			// The debug number is drawn at the raw position, without the shake offset.
			numFontDebug.x = x;
			numFontDebug.y = y;
			numFontDebug.setNumberValue(index);
			numFontDebug.draw(batch, parentAlpha);
		}
	}
	
	/**
	 * 射击时切换动作
	 */
	public void fireAction(boolean isFire){
		
	}
	
	/**
	 * Codes 999999, 999998 and 999997 pick a random barrage id from the matching RANDOM_BULLET
	 * table through Tools.getRandom(0, length - 1). Any other value is returned unchanged as the
	 * barrage id.
	 */
	private final int getRandomBulletType(int bulletMoveType){
		
		int type = bulletMoveType;
		switch (bulletMoveType) {
		case 999999:
			type = RANDOM_BULLET1[Tools.getRandom(0, RANDOM_BULLET1.length - 1)];
			break;
		case 999998:
			type = RANDOM_BULLET2[Tools.getRandom(0, RANDOM_BULLET2.length - 1)];
			break;
		case 999997:
			type = RANDOM_BULLET3[Tools.getRandom(0, RANDOM_BULLET3.length - 1)];
			break;
		}
		return type;
	}
	
	/**
	 * 怪物死亡，喷射怪物的死亡子弹
	 */
	public void deadFire(){
		
		if(!isDeadFire){
			return;
		}
		
		int bulletID = deadBullet[0];//子弹ID
		int barrageId = deadBullet[1];//子弹弹道ID
		int bulletSpeed = deadBullet[2];
		int[][] barrageData = GameData.dataBarrage[barrageId].barrageData;
		// Only the first row of the barrage is fired, all at once from shot point 0, and its delay
		// column is ignored.
		for (int i = 1; i < barrageData[0].length; i++) {
			addBullet(bulletID,barrageData[0][i],bulletSpeed,0);
		}
	}
}
