/*
 * Runs one stage of a vertical scrolling shooter on a 240 by 400 virtual stage. init loads the
 * tile map, the map script and the binary role, bullet, barrage, effect, item and audio tables
 * into GameData, and then update and render drive each frame. In the SCENE_GAME state, update runs
 * the script and scroll, then collision checks, then per-group updates that drop invisible actors,
 * and then bomb input, screen shake and the slow-motion countdown. Enemies, bullets, effects and
 * items live in eleven GameData groups whose order on the stage sets draw order; effect and item
 * templates are cloned into them. The byte state field picks which overlay renders and which one
 * handles back presses, and setState also switches ads.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.badlogic.gdx.graphics.g2d.tiled.TiledLoader;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.welnovel.game.raiden.PlayGame;

import game.raiden.com.Media;
import game.raiden.com.MediaManager;
import game.raiden.com.Tools;
import game.raiden.effect.SceneEffect;
import game.raiden.script.ScriptData;
import game.raiden.spx.AndroidGdxGraphics;
import game.raiden.spx.sprite.BarrageData;
import game.raiden.spx.sprite.Bullet;
import game.raiden.spx.sprite.Effect;
import game.raiden.spx.sprite.Enemy;
import game.raiden.spx.sprite.EnemyBoss1;
import game.raiden.spx.sprite.EnemyBoss2;
import game.raiden.spx.sprite.EnemyCommon;
import game.raiden.spx.sprite.EnemyTank;
import game.raiden.spx.sprite.Item;
import game.raiden.spx.sprite.Player;
import game.raiden.ui.Activation;
import game.raiden.ui.PropsStore;
import game.raiden.ui.RankClear;
import game.raiden.ui.SceneUi;
import game.raiden.ui.gameover.Countdown;
import game.raiden.ui.gameover.GameOver;
import game.raiden.ui.mainmenu.MainMenu;
import game.raiden.ui.pause.GamePause;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Owns the frame counters, score, combo, slow-motion and shake timers; every timer counts update
 * calls rather than seconds, since deltaTime is never read.
 */
public final class GameScene extends Scene {
	/**
	 * Virtual resolution shared by the Stage, the tile camera and the MessageManager; CLICK_RECT
	 * scales from its height.
	 */
	private static float fCurrentWidth = 240;
	private static float fCurrentHeight = 400;
	
	private TiledMap map;
	private TileAtlas atlas;
	private TileMapRenderer tileMapRenderer;
	private OrthographicCamera cam;
	/**
	 * Every atlas loaded through loadSpriteAtlas is kept here so dispose can release each one; an
	 * enemy name matched twice is loaded and held twice.
	 */
	private Vector<TextureAtlas> spriteAtlases=new Vector<TextureAtlas>();
	/**
	 * Highest camera y the scroll may reach: map height minus half the view, so the view's top
	 * edge stops at the map's top; a 4000-unit map gives 3800. shakeScreen shifts it along with
	 * the camera.
	 */
	private int mapHeight;
	
	private RunScript script;
	
	/**
	 * Frames counted after the boss falls or after the last life is lost; 120 and 80 frames gate
	 * the clear and game-over sequences, and relive resets it.
	 */
	private int clearDelay;
	public int combo;
	public int gameIndex;
	public int gameScore;
	public int totalEnemyNumber;
	public int killedEnemyNumber;
	/**
	 * Holds the boss spawn time in milliseconds until bossDown turns it into the fight's duration.
	 */
	public long bossDownTime;
	/**
	 * One of the SCENE_ constants; update, render and onBackPressed all branch on it.
	 */
	public byte state;
	public BitmapFont fontDefault;
	private int maxCombo;
	
	public final byte SCENE_GAME = 0;
	public final byte SCENE_GAMEPAUSE = 1;
	
	public final byte SCENE_GAMEOVER = 3;
	public final byte SCENE_RANKCLEAR = 4;
	public final byte SCENE_ACTIVATION = 5;
	public final byte SCENE_COUNTDOWN = 6;
	public final byte SCENE_ITEMSTORE = 7;
	//ui
	public SceneUi sceneUI;
	public GamePause ui_GamePause;
	public GameOver ui_GameOver;
	public PropsStore ui_ItemStore;
	public RankClear ui_RankClear;
	public Activation ui_Activation;
	public Countdown ui_Countdown;
	//game object
	public Player player;
	private SceneEffect sceneEffect;
	public MessageManager messageManager;
	//status
	public boolean isPause;
	/**
	 * Set by bossDown; it stops enemy bullets and rams from hurting the player and starts the
	 * clear sequence in checkGame.
	 */
	public boolean isBossDown;
	
	/**
	 * Set when an enemy bullet damages the player; for the next 15 frames further hits remove the
	 * bullet without lowering hp.
	 */
	private boolean isPlayerCollides;
	private int collidesIndex;
	
	//screen shake
	public boolean isShake;
	/**
	 * Shake cycles left; each cycle lasts four frames.
	 */
	public int shakeTimes;
	public int shakeMargin;
	/**
	 * Step 0 to 3 within one shake cycle.
	 */
	byte shakeDelay;
	
	//double click
	private boolean isWaitDouble;
	/**
	 * Time of the first tap, compared against DOUBLE_CLICK_TIME in milliseconds.
	 */
	private long touchTime;
	private final long DOUBLE_CLICK_TIME = 300;
	/**
	 * init rescales this from virtual units to screen pixels.
	 */
	private int CLICK_RECT = 100;
	private int[] pointer=new int[2];
	/**
	 * Frames since the last player bullet hit; as a byte it wraps past 127, though any hit sets it
	 * back to 0.
	 */
	byte comboCount;
	
	//scroll map
	public boolean isScroll = true;
	/**
	 * Camera rise per scrolling frame; setMapSpeedUp raises it and scrollMap eases it back to 1.
	 */
	public int scrollSpeedY = 1;
	
	//slow action
	public boolean isSlowMotion;
	/**
	 * Frames a time bomb keeps slow motion on.
	 */
	private final int SLOW_TIME = 150;
	/**
	 * With this divisor, enemies, enemy bullets, items and effects update on one frame in five
	 * during slow motion; the player and its bullets use SLOW_MULTIPLE-3, one frame in two.
	 */
	private final int SLOW_MULTIPLE = 5;//slow down multiple
	private int slowTime;
	
	/**
	 * Frames left at the boosted scroll speed before it starts to ease down.
	 */
	private int accTime;
	
	public GameScene(Game game) {
		// The stage uses the virtual size, and the boolean asks it to stretch that size to the
		// screen.
		super(new Stage(fCurrentWidth,fCurrentHeight,true), game, new MediaManager());
		setBackEnabled(true);
	}
	
	@Override
	public void init() {
		fontDefault=new BitmapFont();
		// gameIndex counts scrolling frames from Config.initIndex; checkGameActivation fires when
		// it equals 100.
		gameIndex=Config.initIndex;
		combo=0;
		maxCombo=0;
		clearDelay=0;
		totalEnemyNumber=0;
		killedEnemyNumber=0;
		// Scales the 100-unit tap area to screen pixels; an 800-pixel-tall screen gives
		// 800*100/400 = 200.
		CLICK_RECT=Gdx.graphics.getHeight()*100/(int)fCurrentHeight;
		Props.readData();
		GameRecord.readFirstStartRecord();
		GameRecord.readActivationRecord();
		//layer
		GameData.g1_groundEnemy=new Group("g1");//ground enemy
		GameData.g2_midGround=new Group("g3");//middle ground enemy
		GameData.g3_midEnemy=new Group("g4");//monster
		GameData.g4_groundEffect=new Group("g5");//ground effect
		GameData.g5_bottomSe=new Group("g6");//ground high effect
		GameData.g6_skyEnemy=new Group("g7");//sky enemy
		GameData.g7_bullet=new Group("g9");//bullet
		GameData.g8_player=new Group("g10");//player
		GameData.g9_skyEffect=new Group("g8");//sky effect
		GameData.g10_item=new Group("g11");//item
		GameData.g11_topSe=new Group("g12");//sky high effect
		// Groups draw in the order they are added, so ground enemies come first and the item and
		// top effect groups end up above the player.
		stage.addActor(GameData.g1_groundEnemy);
		stage.addActor(GameData.g2_midGround);
		stage.addActor(GameData.g3_midEnemy);
		stage.addActor(GameData.g4_groundEffect);
		stage.addActor(GameData.g5_bottomSe);
		stage.addActor(GameData.g6_skyEnemy);
		stage.addActor(GameData.g7_bullet);
		stage.addActor(GameData.g8_player);
		stage.addActor(GameData.g9_skyEffect);
		stage.addActor(GameData.g10_item);
		stage.addActor(GameData.g11_topSe);
		//load map 
		loadMap();
		//load script
		script=new RunScript();
		// Loaded before loadRole, which only builds enemies whose sprite names appear in
		// ScriptData.vRankRole.
		script.loadMapScript(GameData.gameRank);
		//load player
		loadPlayer();
		//load role
		loadRole();
		//load bullet
		loadBullet();
		loadBarrage();
		//load explosion
		loadEffect();
		//load item
		loadItem();
		//load enemy
		script.loadStageEnemy();
		//game pause ui
		ui_GamePause=new GamePause(this);
		//scene effect
		if(Gdx.graphics.getWidth()>=480){
			sceneEffect=new SceneEffect(this);
		}
		//ui
		sceneUI=new SceneUi(this);
		//message 
		messageManager=new MessageManager((int)fCurrentWidth,(int)fCurrentHeight,true,this);
		//load audio
		loadAudio();
		//load item store ui
		ui_ItemStore=new PropsStore(this);
		//game context
		GameData.context=new AndroidGdxGraphics();
		// Bound to the stage's SpriteBatch, so it needs the Stage made in the constructor.
		GameData.context.SetContext(stage.getSpriteBatch());
		// Starts play, and setState hides the ads.
		setState(SCENE_GAME);
		System.gc();
	}
	
	private void loadMap(){
		// The map file name comes from the rank, so rank 2 reads map2.tmx under PATH_MAP.
		FileHandle mapHandle=Gdx.files.internal(GameData.PATH_MAP+"map"+GameData.gameRank+".tmx");
		FileHandle baseDir=Gdx.files.internal(GameData.PATH_MAP);

		map = TiledLoader.createMap(mapHandle);
		atlas = new TileAtlas(map, baseDir);
		tileMapRenderer = new TileMapRenderer(map, atlas, 2, 50);
		cam = new OrthographicCamera(fCurrentWidth, fCurrentHeight);
        // Centres the camera horizontally on the map and puts the view's bottom edge at y 0.
        cam.position.set(tileMapRenderer.getMapWidthUnits()/2, fCurrentHeight / 2, 0);
        mapHeight=tileMapRenderer.getMapHeightUnits()-(int)fCurrentHeight/2;
	}
	
	/**
	 * Loads the atlas of a sprite this scene makes; dispose releases it with the scene.
	 */
	private TextureAtlas loadSpriteAtlas(String path,String packName){
		TextureAtlas spriteAtlas=Tools.loadTextureAtlas(path,packName);
		spriteAtlases.add(spriteAtlas);
		return spriteAtlas;
	}
	
	private void loadPlayer(){
		// Reuses an existing player, so a repeated init re-adds the same actor instead of loading
		// a second atlas.
		if(player==null){
			player=new Player(GameData.RES_PLAYER, loadSpriteAtlas(GameData.RES_PLAYER,"player"), "player");
		}
		GameData.g8_player.addActor(player);
	}
	
	private void loadRole(){
		FileHandle handle=Gdx.files.internal(GameData.PATH_DATA+"role.bin");
		try (InputStream is=handle.read()) {
            DataInputStream data=new DataInputStream(is);
            // Record layout: UTF sprite name, int class id, UTF sound id, int explosion effect id,
            // int hp, int score, boolean boss flag, an int count followed by that many dead-bullet
            // ints, then the shot-point matrix.
            int roleNum=data.readInt();
            // Every field of each record is read, even for roles this rank doesn't use, so the
            // stream stays aligned with the next record.
            for(int i=0;i<roleNum;i++){
            	String aniFileName=data.readUTF();
            	int classType=data.readInt();
            	String sfxID=data.readUTF();
            	int aniExplosionId=data.readInt();
            	int hp=data.readInt();
            	int score=data.readInt();
            	boolean isBoss=data.readBoolean();
            	
            	int deadBullet[]=new int[data.readInt()];
            	for(int j=0;j<deadBullet.length;j++){
            		deadBullet[j]=data.readInt();
            	}
            	// Java evaluates array dimensions left to right, so the first int read is the row
            	// count and the second the column count; rows*cols ints follow. loadBarrage reads
            	// the same way.
            	int[][] shotPointData=new int[data.readInt()][data.readInt()];
            	for(int j=0;j<shotPointData.length;j++){
            		for(int k=0;k<shotPointData[j].length;k++){
            			shotPointData[j][k]=data.readInt();
            		}
            	}
            	// A role becomes a template in GameData.dataRole only if its name is on this
            	// rank's role list, and one enemy is built for each matching entry.
            	for(int j=0;j<ScriptData.vRankRole.size();j++){
        			String key=ScriptData.vRankRole.elementAt(j);
        			if(key.equals(aniFileName)){
        				// produceEnemy picks the subclass from classType; each enemy gets its own
        				// atlas, which is recorded for dispose.
        				Enemy enemy=produceEnemy(classType,GameData.RES_ENEMY, loadSpriteAtlas(GameData.RES_ENEMY,aniFileName), aniFileName);
        				enemy.sfxFileID=sfxID;
        				enemy.aniExplosionId=(byte)aniExplosionId;
        				enemy.hp=hp;
        				enemy.score=score;
        				enemy.isBoss=isBoss;
        				enemy.deadBullet=deadBullet;
        				enemy.shotPointData=shotPointData;
        				GameData.dataRole.put(aniFileName, enemy);
        			}
        		}
            }
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void loadBullet(){
		FileHandle handle=Gdx.files.internal(GameData.PATH_DATA+"bullet.bin");
		try (InputStream is=handle.read()) {
			// One bullet atlas is shared by every bullet template.
			TextureAtlas atlas=loadSpriteAtlas(GameData.RES_BULLET,"bullet");
            DataInputStream data=new DataInputStream(is);
            int bulletNum=data.readInt();
            // The array index is the bullet id; if a read fails, the later slots stay null.
            GameData.dataBullet=new Bullet[bulletNum];
            for(int i=0;i<bulletNum;i++){
            	String aniFileName=data.readUTF();
            	String soundFileID=data.readUTF();
            	int damage=data.readInt();
            	GameData.dataBullet[i]=new Bullet(GameData.RES_BULLET, atlas, aniFileName);
            	GameData.dataBullet[i].soundFileID=soundFileID;
            	GameData.dataBullet[i].damage=damage;
            }
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void loadBarrage(){
		FileHandle handle=Gdx.files.internal(GameData.PATH_DATA+"barrage.bin");
		try (InputStream is=handle.read()) {
            DataInputStream data=new DataInputStream(is);
            int barrageNum=data.readInt();
            // Each record is a row count, a column count and rows*cols ints, stored by index.
            GameData.dataBarrage=new BarrageData[barrageNum];
            for(int i=0;i<barrageNum;i++){
            	int[][] barrageData=new int[data.readInt()][data.readInt()];
            	for(int j=0;j<barrageData.length;j++){
            		for(int k=0;k<barrageData[j].length;k++){
            			barrageData[j][k]=data.readInt();
            		}
            	}
            	GameData.dataBarrage[i]=new BarrageData();
            	GameData.dataBarrage[i].barrageData=barrageData;
            }
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void loadEffect(){
		FileHandle handle=Gdx.files.internal(GameData.PATH_DATA+"effect.bin");
		try (InputStream is=handle.read()) {
			TextureAtlas atlas=loadSpriteAtlas(GameData.RES_EFFECT,"effect");
            DataInputStream data=new DataInputStream(is);
            int explosionNum=data.readInt();
            // The index is the effect id that addEffect uses to pick a template.
            GameData.dataEffect=new Effect[explosionNum];
            for(int i=0;i<explosionNum;i++){
            	String aniFileName=data.readUTF();
            	String soundFileID=data.readUTF();
            	GameData.dataEffect[i]=new Effect(GameData.RES_EFFECT, atlas, aniFileName);
            	GameData.dataEffect[i].soundFileID=soundFileID;
            	// type equals the index, so dataEffect[id] and that effect's type always agree.
            	GameData.dataEffect[i].type=(byte)i;
            }
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void loadItem(){
		FileHandle handle=Gdx.files.internal(GameData.PATH_DATA+"item.bin");
		try (InputStream is=handle.read()) {
			TextureAtlas atlas=loadSpriteAtlas(GameData.RES_ITEM,"item");
            DataInputStream data=new DataInputStream(is);
            int itemNum=data.readInt();
            GameData.dataItem=new Item[itemNum];
            for(int i=0;i<itemNum;i++){
            	String aniFileName=data.readUTF();
            	String soundFileID=data.readUTF();
            	// Item type comes from the file, not the index; addItem matches on it, so several
            	// templates may share one type.
            	int type=data.readInt();
            	GameData.dataItem[i]=new Item(GameData.RES_ITEM, atlas, aniFileName);
            	GameData.dataItem[i].soundFileID=soundFileID;
            	GameData.dataItem[i].type=type;
            }
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void loadAudio(){
		FileHandle handle=Gdx.files.internal(GameData.PATH_DATA+"audio.bin");
        try (InputStream is=handle.read()) {
            DataInputStream data=new DataInputStream(is);
			int audioNum=data.readInt();
			for(int i=0;i<audioNum;i++){
				String soundFileName=data.readUTF();
				// Sounds are keyed by their file name, which is the key every dataSfx.get in this
				// class uses, such as player_hurt.ogg.
				GameData.dataSfx.put(soundFileName, Gdx.audio.newSound(Gdx.files.internal(GameData.PATH_SFX+soundFileName)));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every state change goes through here so ad visibility follows the state; it does not switch
	 * the input processor, which callers such as pause and onBackPressed do themselves.
	 */
	public void setState(byte state){
		//ads are hidden only while the game is running
		if(state==SCENE_GAME){
			PlayGame.showAds(false);
		}else{
			PlayGame.showAds(true);
		}
		this.state=state;
	}
	
	private Enemy produceEnemy(int classID,String path,TextureAtlas atlas,String spriteID){
		Enemy enemy;
		// Class id 1 gives EnemyTank, 2 EnemyBoss1 and 3 EnemyBoss2; any other id, including 0,
		// gives EnemyCommon.
		switch (classID){
			case 1:
				enemy = new EnemyTank(path, atlas, spriteID);
				break;
			case 2:
				enemy = new EnemyBoss1(path, atlas, spriteID);
				break;
			case 3:
				enemy = new EnemyBoss2(path, atlas, spriteID);
				break;
			default:
				enemy = new EnemyCommon(path, atlas, spriteID);
		}

		return enemy;
	}

	@Override
	public void  update(float deltaTime){
		// Only SCENE_GAME and SCENE_RANKCLEAR advance here; other states freeze the scene while
		// their overlay renders.
		switch(state){
			case SCENE_GAME:
				// Runs even while paused, so the boss-clear and death timers still advance.
				checkGame();
				if(!isPause){
					//Process enemy Script
					 scrollMap();
					 // Collisions run before the update loops, so actors hidden by a hit are
					 // removed in the same frame.
					 checkCollides();
					 
					 updatePlayer();
					 updateEnemy();
					 updateBullet();
					 updateItem();
					 updateEffect();
					 updateMapEffect();
					 
					 //use bomb
					 if(isDoubleTouch()){
						 useBomb();
					 }
					 
					 shakeScreen();
					 
					 slowMotion();
				}
				break;
			case SCENE_RANKCLEAR:
				ui_RankClear.update();
				break;
		}
	}
	
	private void scrollMap(){
		// During slow motion, the script, the scrolling and gameIndex advance only on frames where
		// slowTime is a multiple of 5.
		if(!this.isSlowMotion(SLOW_MULTIPLE)){
			script.doCommand(this);
			if(isScroll){
				// Once accTime runs out, the speed drops by one on each frame where
				// Tools.engineGap(20) returns true, until it is back to 1.
				if(accTime>0){
					accTime--;
				}else{
					if(scrollSpeedY>1){
						if(Tools.engineGap(20)){
							scrollSpeedY--;
						}
					}
				}
				// Stops once the camera reaches mapHeight; at a speed above 1 it may pass it by up
				// to speed-1 units.
				if (cam.position.y < mapHeight) {
					cam.position.y += scrollSpeedY;
		        }
				cam.update();
			}
			gameIndex++;
		}
	}
	
	/**
	 * Drives both end sequences. After bossDown, firing stops at once; after 120 frames control is
	 * taken and the player flies off, and at speed 3 it rises 6 units a frame until it is past
	 * stage height plus 50, when the clear screen opens.
	 */
	private void checkGame(){
        if(isBossDown){
		   	player.setFire(false);
            clearDelay++;
            if(clearDelay>120){
                player.setMoveControl(false);
                // clearDelay equals 121 on only one frame, so the clear music loads and plays a
                // single time.
                if(clearDelay==121){
                	Media.loadMusic("rankClear.ogg");
                	Media.playMusic(false);
                	//stop enemy sfx
                	stopEnemySound();
                }
                if(player.getActionIndex()!=0){
                	player.SetActionFromIndex(0);
                }
                player.y+=player.speed*2;
                if(player.y>stage.height()+50){
                    setState(SCENE_RANKCLEAR);
                    ui_RankClear=new RankClear(this);
                }
            }
        }else{
        	 //player dead
        	if(player.hp<=0){
                // This branch repeats every frame while hp stays at or below 0, which is why life
                // is clamped at 0 once the last one is gone.
                player.life--;
                if(player.life>0){
                    player.newPlayer();
                }else{
                    player.life=0;
                    clearDelay++;
                    // About 80 frames after the last life ends, the game-over overlay opens and
                    // takes over rendering.
                    if(clearDelay>80){
                    	switch(Config.feeType){
                    	case 2:
                    	case 3:
                    		setState(SCENE_GAMEOVER);
                    		ui_GameOver=new GameOver(this);
                    		break;
                    	default:
                    		setState(SCENE_GAMEOVER);
                    		ui_GameOver=new GameOver(this);
                    	}
                        
                    }
                }
            }
        }
        // Runs in every SCENE_GAME frame, paused or not.
        checkGameActivation();
	}
	
	private void checkGameActivation(){
		switch(Config.feeType){
		case 1:
		case 3:
			// Fires only when gameIndex is exactly 100 on rank 2; update stops calling it outside
			// SCENE_GAME, so it does not repeat while the overlay is up, and the Activation object
			// is reused.
			if(!Config.isGameActivating  && GameData.gameRank==2   && gameIndex==100){
				if(ui_Activation==null){
					ui_Activation=new Activation(this);
				}
				setState(SCENE_ACTIVATION);
			}
			break;
		}
	}
	
	private void updatePlayer(){
		// During slow motion the player updates when slowTime is even, twice as often as enemies.
		if(!isSlowMotion(SLOW_MULTIPLE-3)){
			player.update();
		}
        if(isPlayerCollides){
        	// Counts the hit immunity; a hit on frame f blocks hits on frames f+1 to f+15, and the
        	// reset on f+15 allows hits again from f+16.
        	if(collidesIndex<15){
        		collidesIndex++;
        	}else{
        		isPlayerCollides=false;
        		collidesIndex=0;
        	}
        }
	}
	
	private void updateEnemy(){
		//G1
		for(int i=0;i<GameData.g1_groundEnemy.getActors().size();i++){
	        Enemy enemy=(Enemy)(GameData.g1_groundEnemy.getActors().get(i));
	        if(!isSlowMotion(SLOW_MULTIPLE)){
	        	enemy.update(this);
	        }
	        if(!enemy.IsVisible()){
	        	enemy.dead();
	        	GameData.g1_groundEnemy.removeActor(enemy);
                i--;
	        }
		}
		//G2
		for(int i=0;i<GameData.g2_midGround.getActors().size();i++){
	        Enemy enemy=(Enemy)(GameData.g2_midGround.getActors().get(i));
	        if(!isSlowMotion(SLOW_MULTIPLE)){
	        	enemy.update(this);
	        }
	        if(!enemy.IsVisible()){
	        	enemy.dead();
	        	GameData.g2_midGround.removeActor(enemy);
                i--;
	        }
		}
		//G3
		for(int i=0;i<GameData.g3_midEnemy.getActors().size();i++){
	        Enemy enemy=(Enemy)(GameData.g3_midEnemy.getActors().get(i));
	        if(!isSlowMotion(SLOW_MULTIPLE)){
	        	enemy.update(this);
	        }
	        if(!enemy.IsVisible()){
	        	enemy.dead();
	        	GameData.g3_midEnemy.removeActor(enemy);
                i--;
	        }
		}
		//G6
		for(int i=0;i<GameData.g6_skyEnemy.getActors().size();i++){
	        Enemy enemy=(Enemy)(GameData.g6_skyEnemy.getActors().get(i));
	        if(!isSlowMotion(SLOW_MULTIPLE)){
	        	enemy.update(this);
	        }
	        if(!enemy.IsVisible()){
	        	enemy.dead();
	        	GameData.g6_skyEnemy.removeActor(enemy);
                i--;
	        }
		}
	}
	
	private void updateBullet(){
		for(int i=0;i<GameData.g7_bullet.getActors().size();i++){
			Bullet bullet=(Bullet)(GameData.g7_bullet.getActors().get(i));
			// Player bullets keep the player's faster slow-motion rate; other bullet types are not
			// updated here but are still removed once invisible.
			switch(bullet.type){
			case GameData.BULLET_PLAYER:
				if(!isSlowMotion(SLOW_MULTIPLE-3)){
					bullet.update(this);
				}
				break;
			case GameData.BULLET_ENEMY:
				if(!isSlowMotion(SLOW_MULTIPLE)){
					bullet.update(this);
				}
				break;
			}
			if(!bullet.IsVisible()){
				GameData.g7_bullet.removeActor(bullet);
                i--;
			}
		}
	}
	
	private void updateItem(){
		for(int i=0;i<GameData.g10_item.getActors().size();i++){
			Item item=(Item)(GameData.g10_item.getActors().get(i));
	        if(!isSlowMotion(SLOW_MULTIPLE)){
	        	item.update(this);
	        }
	        if(!item.IsVisible()){
	        	GameData.g10_item.removeActor(item);
                i--;
	        }
		}
	}
	
	private void updateEffect(){

		// Both effect groups update at the enemy rate and drop an effect once IsVisible is false.
		for(int i=0;i<GameData.g4_groundEffect.getActors().size();i++){
			Effect effect=(Effect)(GameData.g4_groundEffect.getActors().get(i));
			if(!isSlowMotion(SLOW_MULTIPLE)){
				effect.Update();
			}
			if(!effect.IsVisible()){
				GameData.g4_groundEffect.removeActor(effect);
                i--;
			}
		}
		
		for(int i=0;i<GameData.g9_skyEffect.getActors().size();i++){
			Effect effect=(Effect)(GameData.g9_skyEffect.getActors().get(i));
			if(!isSlowMotion(SLOW_MULTIPLE)){
				effect.Update();
			}
			if(!effect.IsVisible()){
				GameData.g9_skyEffect.removeActor(effect);
                i--;
			}
		}
		
	}
	
	private void updateMapEffect(){
		if(!isSlowMotion(SLOW_MULTIPLE)){
			if(sceneEffect!=null){
				sceneEffect.update();
			}
		}
	}
	
	@Override
	public void render(float deltaTime){
		//Map
		tileMapRenderer.render(cam);
		//UI
		sceneUI.render();
		//message
		messageManager.render();
		switch(state){
			case SCENE_GAMEPAUSE:
				ui_GamePause.render();
				break;
			case SCENE_GAMEOVER:
				ui_GameOver.render();
				break;
			case SCENE_RANKCLEAR:
				ui_RankClear.render();
				break;
			case SCENE_ACTIVATION:
				ui_Activation.render();
				break;
			case SCENE_COUNTDOWN:
				ui_Countdown.render();
				break;
			case SCENE_ITEMSTORE:
				ui_ItemStore.render();
				break;
		}
	}
	
	//**********************game logic**********************//
	/**
	 * add enemy in scene
	 * @param enemy
	 */
	public void addEnemy(Enemy enemy){
		// The boss spawn time is stored so bossDown can work out the fight length; spawned at
		// 10000 ms and killed at 55000 ms gives 45000.
		if(enemy.isBoss){
			bossDownTime=System.currentTimeMillis();
		}
		// Level picks the layer: 0 ground, 1 mid ground, 2 mid enemies, 3 sky; any other level
		// adds the enemy to no group.
		switch(enemy.level){
		case 0:
			GameData.g1_groundEnemy.addActor(enemy);
			break;
		case 1:
			GameData.g2_midGround.addActor(enemy);
			break;
		case 2:
			GameData.g3_midEnemy.addActor(enemy);
			break;
		case 3:
			GameData.g6_skyEnemy.addActor(enemy);
			break;
		}
		// Only enemies with positive hp count toward the total, even if their level put them in no
		// group.
		if(enemy.hp>0){
			totalEnemyNumber++;
		}
	}
	
	/**
	 * produce explosion
	 * @param id
	 * @param x
	 * @param y
	 * @param level
	 */
	private void addEffect(int id,float x,float y,int level){
		// Templates are cloned so each explosion animates on its own; id indexes dataEffect
		// directly.
		Effect effect=(Effect)GameData.dataEffect[id].clone();
		effect.SetPosition(x, y);
		// Levels 0 to 2 go into the ground effect layer and level 3 into the sky layer; other
		// levels add nothing but still play the sound.
		switch(level){
		case 0:
		case 1:
		case 2:
			GameData.g4_groundEffect.addActor(effect);
			break;
		case 3:
			GameData.g9_skyEffect.addActor(effect);
			break;
		}
		Media.playSound(GameData.dataSfx.get(effect.soundFileID));
	}
	
	/**
	 * produce Item
	 * @param type
	 * @param x
	 * @param y
	 */
	private void addItem(int type,float x,float y){
		// Every template whose type matches spawns one item; a type with no match spawns nothing.
		for(int i=0;i<GameData.dataItem.length;i++){
			if(GameData.dataItem[i].type==type){
				Item item=(Item)GameData.dataItem[i].clone();
				item.SetPosition(x, y);
				GameData.g10_item.addActor(item);
			}
		}
	}

	public void useBomb(){
		if(player.isUseBomb()){
			// Needs the player visible, firing and in control, so bombs are refused during the
			// boss-clear exit and after death.
			if(player.IsVisible() && player.isFire && player.isMoveControl){
				Media.playSound(GameData.dataSfx.get("useskill_bomb.ogg"));
				player.useBomb();
				addEffect(3, player.x, player.y+100, 3);
				setShakeScreen(6, 8);
				// Each visible, living enemy in the sky, mid and ground groups takes 200 damage
				// through bombToEnemy; g2_midGround is not touched.
				for(int j=0;j<GameData.g6_skyEnemy.getActors().size();j++){
					Enemy enemy=(Enemy)(GameData.g6_skyEnemy.getActors().get(j));
			        bombToEnemy(enemy);
				}
				for(int j=0;j<GameData.g3_midEnemy.getActors().size();j++){
					Enemy enemy=(Enemy)(GameData.g3_midEnemy.getActors().get(j));
					bombToEnemy(enemy);
				}
				for(int j=0;j<GameData.g1_groundEnemy.getActors().size();j++){
					Enemy enemy=(Enemy)(GameData.g1_groundEnemy.getActors().get(j));
					bombToEnemy(enemy);
				}
				// Removes every bullet, the player's included.
				GameData.g7_bullet.clear();
			}
		}
	}
	
	public void useScoreBomb(){
		if(player.isUseScoreBomb()){
			if(player.IsVisible() && player.isFire && player.isMoveControl){
				player.useScoreBomb();
				Media.playSound(GameData.dataSfx.get("useskill_absorb_bullets.ogg"));
				// Each enemy bullet is hidden and replaced by type 4 items, which
				// collidesPlayerItem scores at 50 each; updateBullet removes the hidden bullets.
				for(int j=0;j<GameData.g7_bullet.getActors().size();j++){
					Bullet bullet=(Bullet)(GameData.g7_bullet.getActors().get(j));
					switch(bullet.type){
						case GameData.BULLET_ENEMY:
							bullet.SetVisible(false);
							addItem(4, bullet.x, bullet.y);
							break;
					}
				}
			}
		}
	}
	
	public void useTimeBomb(){
		if(player.isUseTimeBomb()){
			if(player.IsVisible() && player.isFire && player.isMoveControl){
				// A time bomb cannot be spent while slow motion is already running.
				if(!isSlowMotion){
					Media.playSound(GameData.dataSfx.get("useskill_timewarp.wav"));
					player.useTimeBomb();
					setSlowMotion(SLOW_TIME);
				}
			}
		}
	}
	
	public void useShield(){
			// Starts the shield and then takes away the player's movement control.
			player.useShield();
			player.setMoveControl(false);
	}
	
	private void bombToEnemy(Enemy enemy){
		// Hidden or already dead enemies are skipped, so each kill is counted and scored once; an
		// enemy with 150 hp drops to -50 and dies, while one with 500 hp keeps 300.
		if(enemy.IsVisible() && !enemy.isDead){
			enemy.hp-=200;
			if(enemy.hp<=0){
				addEffect(enemy.aniExplosionId, enemy.x, enemy.y, enemy.level);
				addItem(enemy.itemFallType, enemy.x, enemy.y);
				enemy.setDead();
				killedEnemyNumber++;
				gameScore+=enemy.score;
				if(enemy.isBoss){
					bossDown();
				}
			}
		}
	}
	
	//double click
	private boolean isDoubleTouch() {
		// The first tap only arms the wait if its raw y lies within stage height minus boardHeight
		// of stage height; the second tap may land anywhere but must come within 300 ms, or the
		// wait is dropped and the next tap starts over.
		if(isWaitDouble){
			if(System.currentTimeMillis()-touchTime<DOUBLE_CLICK_TIME){
                if (Gdx.input.justTouched()) {
                	isWaitDouble = false;
                	return true;
                }
			}else{
				isWaitDouble = false;
			}
		}else{
            if (Gdx.input.justTouched() && Math.abs(Gdx.input.getY() - stage.height()) < stage.height() - GameData.boardHeight) {
            	pointer[0]=Gdx.input.getX();
            	pointer[1]=Gdx.input.getY();
            	touchTime=System.currentTimeMillis();
            	isWaitDouble = true;
            }
		}
		return false;
	}
	
	//Collision detection *******************************
	private void checkCollides(){
		// Advances once per collision pass; collidesBulletEnemy sets it back to 0 on each hit.
		comboCount++;
		for(int i=0;i<GameData.g7_bullet.getActors().size();i++){
			Bullet bullet=(Bullet)(GameData.g7_bullet.getActors().get(i));
			// Player bullets test the sky, mid and ground groups in that order;
			// collidesBulletEnemy does not check the bullet's visibility, so a bullet hidden by
			// one hit can still strike another enemy in the same pass.
			switch(bullet.type){
			case GameData.BULLET_PLAYER:
				for(int j=0;j<GameData.g6_skyEnemy.getActors().size();j++){
					Enemy enemy=(Enemy)(GameData.g6_skyEnemy.getActors().get(j));
					collidesBulletEnemy(bullet, enemy);
				}
				for(int j=0;j<GameData.g3_midEnemy.getActors().size();j++){
					Enemy enemy=(Enemy)(GameData.g3_midEnemy.getActors().get(j));
					collidesBulletEnemy(bullet, enemy);
				}
				for(int j=0;j<GameData.g1_groundEnemy.getActors().size();j++){
					Enemy enemy=(Enemy)(GameData.g1_groundEnemy.getActors().get(j));
					collidesBulletEnemy(bullet, enemy);
				}
				break;
			case GameData.BULLET_ENEMY:
				// After the boss falls, enemy bullets no longer hit the player.
				if(!isBossDown){
					if(player.IsVisible()){
						collidesBulletPlayer(bullet);
					}
				}
				break;
			}
		}
		if(!isBossDown){
			//enemy and player
			if(!player.isUseShield){
				if(player.IsVisible()){
					for(int j=0;j<GameData.g6_skyEnemy.getActors().size();j++){
						Enemy enemy=(Enemy)(GameData.g6_skyEnemy.getActors().get(j));
						collidesPlayerEnemy(enemy);
					}
				}
			}
		}
		//item and player
		if(player.IsVisible()){
			for(int i=0;i<GameData.g10_item.getActors().size();i++){
				Item item=(Item)(GameData.g10_item.getActors().get(i));
				collidesPlayerItem(item);
			}
		}
		comboCount();
	}
	
	private void collidesPlayerItem(Item item){
		if (player.CollideWithFrame(item)) {
			item.SetVisible(false);
			Media.playSound(GameData.dataSfx.get(item.soundFileID));
			// Type 0 raises power and takes the item's bullet type; 1 to 3 add a bomb, a score
			// bomb and a time bomb; 4 adds 50 score; 5 turns on missiles; 6 adds a shield; 7 adds
			// 100 score with a message; any other type is only consumed.
			switch(item.type){
			case 0:
				player.powerLevel++;
				player.bulletType=item.powerType;
				messageManager.addMessage("msg-powerup", player.x, player.y, false, true);
				break;
			case 1:
				player.bombNum++;
				break;
			case 2:
				player.bombScoreNum++;
				break;
			case 3:
				player.bombTimeNum++;
				break;
			case 4:
				gameScore+=50;
				break;
			case 5:
				player.isUseMissile=true;
				break;
			case 6:
				player.shieldNum++;
				break;
			case 7:
				int getScore=100;
				gameScore+=getScore;
				messageManager.addMessage("", getScore, player.x, player.y, false, true);
				break;
			}
		}
	}
	
	private void collidesPlayerEnemy(Enemy enemy){
		// A ram kills outright by zeroing hp, and checkGame then handles the lost life.
		if(enemy.level==3 && player.CollideWithFrame(enemy)){
			setShakeScreen(6, 8);
			addEffect(1,player.x,player.y,enemy.level);
			player.SetVisible(false);
			player.hp=0;
			Tools.vibrate(300);
		}
	}
	
	private void collidesBulletPlayer(Bullet bullet){
        if(bullet.CollideWithFrame(player)){
            // A shielded player loses no hp, but the bullet is still removed below.
            if(!player.isUseShield){
                if(!isPlayerCollides){
                    player.hp=player.hp-bullet.damage;
                    isPlayerCollides=true;
                }
                // A death plays the effect on the sky layer, hides the player so collision checks
                // stop, and shakes the screen; a survived hit only plays a sound and vibrates
                // briefly.
                if(player.hp<=0){
                    addEffect(1, player.x, player.y,3);
                    player.SetVisible(false);
                    setShakeScreen(6, 8);
                    Tools.vibrate(1000);
                }else{
                	Media.playSound(GameData.dataSfx.get("player_hurt.ogg"));
                    Tools.vibrate(30);
                }
            }
            bullet.SetVisible(false);
        }
	}
	
	private void collidesBulletEnemy(Bullet bullet,Enemy enemy){
		// Enemies at y 0 or below are ignored, and every hit on a visible, living enemy adds one
		// to combo whether or not it kills.
		if(enemy.y>0){
			if(enemy.IsVisible() && !enemy.isDead){
				if(bullet.CollideWithFrame(enemy)){
					enemy.hp-=bullet.damage;
					if(enemy.hp<=0){
						addEffect(enemy.aniExplosionId,enemy.x,enemy.y,enemy.level);
						enemy.setDead();
						killedEnemyNumber++;
						gameScore+=enemy.score;
						addItem(enemy.itemFallType,enemy.x,enemy.y);
						if(enemy.isBoss){
							bossDown();
						}
					}else{
						// On a hit that doesn't kill, bullet types 0 and 1 show effect 0 at the
						// bullet; other types show none.
						switch(player.bulletType){
							case 0:
							case 1:
								addEffect(0,bullet.x,bullet.y,enemy.level);
								break;
							case 2:
								break;
						}
					}
					bullet.SetVisible(false);
					combo++;
					comboCount = 0;
				}
			}
		}
	}
	
	private void comboCount(){
		//combo
        if(comboCount>10){
        	// More than 10 frames without a hit ends the combo, after the best run is kept in
        	// maxCombo.
        	if(combo>maxCombo){
        		maxCombo=combo;
        		Tools.log("new maxCombo="+maxCombo);
        	}
        	combo=0;
        }
	}
	
	private void bossDown(){
        // bossDownTime held the spawn time from addEnemy, so this leaves the elapsed milliseconds.
        bossDownTime=System.currentTimeMillis()-bossDownTime;
        Tools.vibrate(1000);
        setShakeScreen(6, 8);
        isBossDown=true;
        // Music stops here; checkGame loads the clear track 121 frames later.
        Media.stopMusic();
	}
	
	private void setShakeScreen(int time,int offset){
		// A shake that is already running is neither restarted nor extended.
		if(!isShake){
			shakeTimes=time;
			shakeMargin=offset;
			isShake=true;
		}
	}
	
	public void setMapEffect(int type){
		if(sceneEffect!=null){
			sceneEffect.setMapEffect(type);
		}
	}
	
	public void setMapSpeedUp(int accTime,int scrollSpeedY){
		// The speed applies at once; after accTime frames, scrollMap eases it back down to 1, and
		// the sound only plays while the player is visible.
		this.scrollSpeedY=scrollSpeedY;
		this.accTime=accTime;
		if(player.IsVisible()){
			Media.playSound(GameData.dataSfx.get("player_speedup.ogg"));
		}
	}
	
	private void setSlowMotion(int slowTime){
		this.slowTime=slowTime;
		isSlowMotion=true;
	}
	
	/**
	 * Counts slowTime down once per unpaused frame; with SLOW_TIME 150 the flag stays on for 151
	 * frames, because it clears only on the frame after slowTime reaches 0.
	 */
	private void slowMotion(){
		if(isSlowMotion){
			if(slowTime>0){
				slowTime--;
			}else{
				isSlowMotion=false;
			}
		}
	}
	
	private boolean isSlowMotion(int time){
		// True on frames the caller should skip. With time 5, of slowTime 150 down to 146 only 150
		// updates and 149 to 146 are skipped; outside slow motion it is always false.
		if (isSlowMotion && slowTime % time != 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each cycle applies -margin on steps 0 and 1 and +margin on step 2; step 3 reuses +margin
	 * while it resets, so the camera ends each 4-frame cycle where it began. setShakeScreen(6, 8)
	 * runs 6 cycles, or 24 frames, moving -8, -8, +8, +8 each time.
	 */
	private void shakeScreen(){
		if(isShake){
			if(shakeDelay<3){
				if(shakeDelay<2){
					GameData.shakeOffset=(-shakeMargin);
				}else{
					GameData.shakeOffset=(shakeMargin);
				}
				shakeDelay++;
			}else{
				shakeDelay = 0;
				if(shakeTimes>1){
					shakeTimes--;
				}else{
					isShake=false;
					shakeDelay = 0;
				}
			}
			//add shake 
			cam.position.y+=GameData.shakeOffset;
			// mapHeight moves with the camera so the scroll limit keeps the same distance from it
			// during the shake.
			mapHeight+=GameData.shakeOffset;
		}
	}
	
	//**********************************
	public void returnMainMenu(){
		// Stops the current music and enemy sounds before handing the screen to a new MainMenu.
		Media.stopMusic();
		Media.loadMusic("title.ogg");
		stopEnemySound();
		getGame().setScreen(new MainMenu(getGame()));
	}
	
	public void stopEnemySound(){
		// The null check covers calls made before init has built the groups; only sky enemies are
		// told to stop their sounds.
		if(GameData.g6_skyEnemy != null){
			for(int i=0;i<GameData.g6_skyEnemy.getActors().size();i++){
				Enemy enemy=(Enemy)(GameData.g6_skyEnemy.getActors().get(i));
				enemy.stopSound();
			}
		}
	}
	
	public void relive(){
		// Restores full lives and respawns the player, then zeroes clearDelay so a later death
		// waits the full 80 frames again; input returns from the overlay to the game stage.
		setState(SCENE_GAME);
		player.life=GameData.maxLife;
		player.newPlayer();
		clearDelay=0;
		Gdx.input.setInputProcessor(stage);
	}
	
	@Override
	public void show(){
		setInputEnabled(true);
	}
	
	@Override
	public void hide(){

	}
	
	@Override
	public void pause(){
		// Only a running game switches to the pause overlay and its input; enemy sounds are
		// stopped in every state.
		if(state==SCENE_GAME){
			setState(SCENE_GAMEPAUSE);
			Gdx.input.setInputProcessor(ui_GamePause.stage);
		}
		stopEnemySound();
	}
	
	@Override
	public void resume(){

	}
	
	@Override
	public void dispose(){
		// Releases the stage, the tables, the UIs, the map renderer, the tile atlas and every
		// sprite atlas in spriteAtlases; the overlays below are null-checked because they may
		// never have been created.
		stage.clear();
		stage.dispose();
		ScriptData.dispose();
		messageManager.dispose();
		ui_GamePause.dispose();
		ui_ItemStore.dispose();
		tileMapRenderer.dispose();
		atlas.dispose();
		script.dispose();
		for(TextureAtlas spriteAtlas:spriteAtlases){
			spriteAtlas.dispose();
		}
		fontDefault.dispose();
		sceneUI.dispose();
		if(sceneEffect!=null){
			sceneEffect.dispose();
		}
		if(ui_GameOver!=null){
			ui_GameOver.dispose();
		}
		if(ui_RankClear!=null){
			ui_RankClear.dispose();
		}
		if(ui_Activation!=null){
			ui_Activation.dispose();
		}
	}
	
	@Override
	public void onBackPressed(){
		// Back during play pauses the game; the pause, game-over and activation overlays handle it
		// themselves, and every other state ignores it.
		switch(state){
		case SCENE_GAME:
			setState(SCENE_GAMEPAUSE);
			Gdx.input.setInputProcessor(ui_GamePause.stage);
			break;
		case SCENE_GAMEPAUSE:
			ui_GamePause.onBackPressed();
			break;
		case SCENE_GAMEOVER:
			ui_GameOver.onBackPressed();
			break;
		case SCENE_ACTIVATION:
			ui_Activation.onBackPressed();
			break;
		}
	}
}
