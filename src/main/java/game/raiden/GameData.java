/*
 * Shared static game data: a fixed stage size, bullet and effect constants, scene layer groups,
 * tables of loaded sprites and sounds, and asset paths. init must run once libGDX graphics are
 * available. It starts the title music and sets the bomb, life and HP limits from Config.feeType.
 * It then picks the texture filter from the screen height and finally loads saved options through
 * GameRecord.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.raiden.com.Media;
import game.raiden.spx.AndroidGdxGraphics;
import game.raiden.spx.sprite.BarrageData;
import game.raiden.spx.sprite.Bullet;
import game.raiden.spx.sprite.Effect;
import game.raiden.spx.sprite.Enemy;
import game.raiden.spx.sprite.Item;

import java.util.HashMap;

public class GameData {

	/*
	 * Constant
	 */
	public final static int STAGE_WIDTH=480;
	/**
	 * The 480x800 size is the virtual stage that screens such as Loading build their Stage on.
	 */
	public final static int STAGE_HEIGHT=800;

	public static String ScreenSize;
	public final static float DURATION=0.2f;
	public final static byte TOP=1;
	public final static byte BOTTOM=0;
	//子弹类型
	public final static byte BULLET_PLAYER=0;
	public final static byte BULLET_SLOW=4;
	public final static byte BULLET_NORMAL=10;
	public final static byte BULLET_HIGH=15;
	public final static byte BULLET_ENEMY=1;

	// 移动速度恒量
	public final static byte SPEED_PLAYER_MOVE = 10;
	// 飞机的背景板的特效
	public final static byte PLANET=1;// 0表示云层 1表示行星

	public final static byte CLOUD=0;// 0表示云层 1表示行星
	public final static int FIRE_LASER=1;
	public final static int FIRE_NORMAL=0;
	public final static byte SPEED_PLAYER_BULLET=10;
	public  final static int SHADOW_X=-20;
	public  final static int SHADOW_Y=-50;
	
	public static Group g1_groundEnemy;
	public static Group g2_midGround;
	public static Group g3_midEnemy;
	public static Group g4_groundEffect;
	public static Group g5_bottomSe;
	public static Group g6_skyEnemy;
	public static Group g7_bullet;
	public static Group g8_player;
	public static Group g9_skyEffect;
	public static Group g10_item;
	public static Group g11_topSe;

	public static int shakeOffset;
	/*
	 * 各平台的上下文管理器
	 */
	public static AndroidGdxGraphics context;
	public static float maxHp;
	public static float maxLife;
	public static int maxBomb;
    /**
     * Stored as a byte; GameRecord saves it as an integer and casts it back to a byte.
     */
    public static byte gameRank=1;//当前和最高的关卡等级
    public static byte maxRank=6;




    /*
	 * 动画数据上影片剪辑数据，所有数据
	 */
	public static BarrageData[] dataBarrage;
	public static Bullet[] dataBullet;
	public static HashMap<String, Enemy> dataRole = new HashMap<String, Enemy>();
	public static Effect[] dataEffect;
	public static Item[] dataItem;
	public static HashMap<String, Sound> dataSfx = new HashMap<String, Sound>();


	/*
	 * 存储所有资源的路径，用来管理以及重定义资源的组织策略
	 */
	public static String PATH_LOGO="data/logo/en/";
	public static String PATH_DATA="data/data/";
	public static String PATH_IMAGES="data/images/";
	public static String PATH_MAP="data/map/";
	public static String PATH_FONTS="data/fonts/";
	public static String PATH_MUSIC="data/audio/music/";
	public static String PATH_SFX="data/audio/sfx/";
	/**
	 * The RES_ paths are joined once, when the class loads, so reassigning PATH_IMAGES later does
	 * not change them.
	 */
	public static String RES_UI=PATH_IMAGES+"ui/";
	public static String RES_EFFECT=PATH_IMAGES+"effect/";
	public static String RES_PLAYER=PATH_IMAGES+"player/";
	public static String RES_ENEMY=PATH_IMAGES+"enemy/";
	public static String RES_BULLET=PATH_IMAGES+"bullet/";
	public static String RES_ITEM=PATH_IMAGES+"item/";
	public static byte menuIndex;
	/**
	 * Each row holds one tip in three languages, in the order of Config's language constants, so a
	 * row can be indexed by Config.language.
	 */
	public final static String[][] loadingTips={
		{
			"如果画面不流畅，请进入游戏设置关闭一些特效",
			"如果畫面不流暢，請進入遊戲關閉一些特效",
			"if the screem fps"},
		{
			"如果画面不流畅，请进入游戏设置关闭一些特效",
			"如果畫面不流暢，請進入遊戲關閉一些特效",
			"if the screem fps"}};
	
	public static int boardHeight;
	
	
	
	
	public static void init(){
		ScreenSize ="480x800/";
		Media.loadMusic("title.ogg");

		// FEETYPE_FREE, FEETYPE_ACT and any unknown value get the highest bomb, life and HP
		// limits; FEETYPE_AD gets the fewest lives.
		switch(Config.feeType)
		{
			case Config.FEETYPE_FREE:
			case Config.FEETYPE_ACT:
			default:
				maxBomb=4;
				maxLife=9;
				maxHp=16;
				break;
			case Config.FEETYPE_AD:
				maxBomb=2;
				maxLife=3;
				maxHp=12;
				break;
			case Config.FEETYPE_ITEM:
			case Config.FEETYPE_ACT$ITEM:
				maxBomb=2;
				maxLife=9;
				maxHp=10;
				break;

		}
		// Screens 480 pixels tall or shorter use nearest filtering; taller ones, for example 800,
		// use linear smoothing.
		if(Gdx.graphics.getHeight()<=480)
			Config.filter="Nearest";
		else
			Config.filter="Linear";
		// Runs last so that saved options replace the defaults set above.
		GameRecord.readOptionRecord();
	}
}
