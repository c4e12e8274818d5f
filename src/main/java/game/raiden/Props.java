package game.raiden;

import com.badlogic.gdx.Preferences;

/**
 * Coins and the skill stock bought in the store, kept in the GameRecord.RECORD_PROPS file. A
 * first start has none of them.
 */
public class Props
{
	public static int coinNum;
	public static int bombNum;
	public static int bombScoreNum;
	public static int bombTimeNum;
	public static int shieldNum;

	public static void readData()
	{
		Preferences data = GameRecord.getPreferences(GameRecord.RECORD_PROPS);
		coinNum = data.getInteger("coin");
		bombNum = data.getInteger("bomb");
		bombScoreNum = data.getInteger("bombScore");
		bombTimeNum = data.getInteger("bombTime");
		shieldNum = data.getInteger("shield");
	}

	public static void saveData()
	{
		Preferences data = GameRecord.getPreferences(GameRecord.RECORD_PROPS);
		data.clear();
		data.putInteger("coin", coinNum);
		data.putInteger("bomb", bombNum);
		data.putInteger("bombScore", bombScoreNum);
		data.putInteger("bombTime", bombTimeNum);
		data.putInteger("shield", shieldNum);
		data.flush();
	}
}
