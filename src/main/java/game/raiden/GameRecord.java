/*
 * Saves progress and options through libGDX Preferences, with a separate preferences file for each
 * kind of record. Each save method clears its file, writes the current value from GameData, Config
 * or Media, and flushes so the write is committed. Each read method copies the stored values back
 * into those same static fields.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import game.raiden.com.Media;

public class GameRecord
{
   public static String RECORD_PROPS=".props";
   public static String RECORD_RANK=".rank";
   public static String RECORD_ACT=".act";
   public static String RECORD_FIRSTSTART=".friststart";
   public static String RECORD_CONFIG=".config";
   private static String KEY_GAMERANK="rank";
   private static String KEY_ACTIVATION="activation";
   private static String KEY_FIRSTSTART="friststart";//记录游戏第一启动，与激活无关
   private static String KEY_VOLUME="volume";
   private static String KEY_CONTROL="control";
   private static String KEY_VIBRATE="vibrate";
   private static String KEY_PARTICLE="Particle";

   public static Preferences getPreferences(String fileName){

      return Gdx.app.getPreferences(fileName);

   }
   public static void saveRankRecord(){
      Preferences data = getPreferences(RECORD_RANK);
      // Clearing first means the file holds only the key written here.
      data.clear();
      data.putInteger(KEY_GAMERANK, GameData.gameRank);
      data.flush();
   }
   public static void readRankRecord(){
      Preferences data = getPreferences(RECORD_RANK);
      if(!data.contains(KEY_GAMERANK))
         return;
      else
      GameData.gameRank=(byte)data.getInteger(KEY_GAMERANK);
   }
   public static void saveActivationRecord(){
      Preferences data = getPreferences(RECORD_ACT);
      data.clear();
      data.putBoolean(KEY_ACTIVATION, Config.isGameActivating);
      data.flush();
   }
   public static void readActivationRecord(){
      Preferences data = getPreferences(RECORD_ACT);
      // This read has no contains check, so a missing key reads as the Preferences default of
      // false and resets the flag.
      Config.isGameActivating= data.getBoolean(KEY_ACTIVATION);
   }
   public static void saveFirstStartRecord(){
      Preferences data = getPreferences(RECORD_FIRSTSTART);
      data.clear();
      data.putBoolean(KEY_FIRSTSTART, Config.isGameFirstStart);
      data.flush();
   }
   public static void readFirstStartRecord(){
      Preferences data = getPreferences(RECORD_FIRSTSTART);

      // If no value was saved, the Config default of true stays, marking the first launch.
      if(!data.contains(KEY_FIRSTSTART))
         return;
      else
      Config.isGameFirstStart= data.getBoolean(KEY_FIRSTSTART);
   }
   public static void saveOptionRecord(){
      Preferences data = getPreferences(RECORD_CONFIG);
      data.clear();
      data.putFloat(KEY_VOLUME, Media.volume);
      // The byte controlType is widened to an integer here and narrowed back to a byte on read.
      data.putInteger(KEY_CONTROL, Config.controlType);
      data.putBoolean(KEY_VIBRATE, Config.isOpenVibrate);
      data.putBoolean(KEY_PARTICLE, Config.isOpenParticle);
      data.flush();
   }
   public static void readOptionRecord(){
      Preferences data = getPreferences(RECORD_CONFIG);

      // Each key is checked on its own, so options that were never saved keep their in-memory
      // defaults.
      if(data.contains(KEY_VOLUME))
      Media.volume=  data.getFloat(KEY_VOLUME);

      if(data.contains(KEY_CONTROL))
      Config.controlType=(byte) data.getInteger(KEY_CONTROL);

      if(data.contains(KEY_VIBRATE))
      Config.isOpenVibrate=data.getBoolean(KEY_VIBRATE);

      if(data.contains(KEY_PARTICLE))
         Config.isOpenParticle= data.getBoolean(KEY_PARTICLE);
   }
}
