package game.raiden.com.net;

import android.content.Intent;
import android.net.Uri;

import com.welnovel.game.raiden.PlayGame;

public class Url
{
	/** Opens url with the app that views it (browser or market). */
	public static void openURL(String url)
	{
		PlayGame.act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
