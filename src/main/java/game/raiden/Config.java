/*
 * Holds global settings as mutable static fields that are read and written across the game. Each
 * group of byte constants gives the allowed values for feeType, channelType, language and
 * controlType. GameData.init chooses player limits from feeType and replaces filter based on the
 * screen height. GameRecord saves and restores controlType, isOpenVibrate and isOpenParticle.
 */
package game.raiden;

public class Config
{
    public static boolean isDebug = false;
    public static boolean isScriptDebug = false;
    public static boolean isOpenVibrate = true;
    public static int initRank = 1;
    public static int initIndex = 0;
    public static boolean isOpenParticle = true;
    public static boolean isUseShadow = true;
    public static boolean isGameActivating = false;
    public static boolean isGameFirstStart = true;

    public static boolean isMoreGame = true;
    public static String filter = "Nearest";
    public static String moreGameLink = "market://details?id=com.example.moregame";

    public static String moreGameLink2 =
        "http://a.10086.cn/pams2/l/s.do?c=640&j=l&gType=&gAppcateId=28&gFeeType=0&dcId=300002682918&dua=138006&lnpsk=%E9%9B%B7%E7%94%B5&ver=2&dver=2&dus=WIFI&lnpspn=1&lnpsr=5&lnpst=0&gId=100002230109794100001853071300002682918&lnpsgt=all&p=72&lnpsid=e0173d77ec2f40cb96ba5a35153aaec4";
    //获取道具方式
    public static final byte FEETYPE_FREE = 0;
    public static final byte FEETYPE_ACT = 1;
    public static final byte FEETYPE_ITEM = 2;
    public static final byte FEETYPE_ACT$ITEM = 3;
    public static final byte FEETYPE_AD = 4;
    /**
     * With this default, GameData.init gives 2 bombs, 9 lives and a maximum HP of 10.
     */
    public static byte feeType = FEETYPE_ITEM;
    public static final byte CHANNEL_FREEWAP = 0;
    public static final byte CHANNEL_GOOGLEPLAY = 1;
    public static final byte CHANNEL_CM = 2;
    public static final byte CHANNEL_MM = 3;
    public static final byte CHANNEL_QQGAME = 4;
    public static byte channelType = CHANNEL_FREEWAP;
    //语言
    public static final byte CHINESE_S = 0;
    public static final byte CHINESE_T = 1;
    public static final byte ENGLISH = 2;
    /**
     * The language values 0, 1 and 2 follow the column order of GameData.loadingTips: simplified
     * Chinese, traditional Chinese, English.
     */
    public static byte language = ENGLISH;
    //操作
    public static final byte TOUCH = 0;
    public static final byte ACCEL = 1;
    public static byte controlType = TOUCH;

}
