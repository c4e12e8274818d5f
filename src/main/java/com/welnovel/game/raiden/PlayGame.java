/*
 * Hosts the Raiden libGDX game in a full-screen Android activity with a banner ad on top of it.
 * onCreate marks the backend, builds a RelativeLayout holding the game view and an ad view pinned
 * to the top-right corner, then hides the ad. Game code changes the banner only through the static
 * showAds. That method posts a message, and the static handler turns it into a visibility change,
 * so onCreate must set adView and act before any call.
 */
package com.welnovel.game.raiden;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import game.raiden.Game;
import game.raiden.Raiden;

public class PlayGame extends AndroidApplication {
	public  static final int	POS_DEFAULT=2;
	public static final int POS_SET=3;
    private static  final  int SHOW_ADS=1;
    private static  final int HIDE_ADS=0;
	public static  AdView adView;
	public  static Activity act;

	public static Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {

			switch(msg.what)
			{
			  case HIDE_ADS:
				  adView.setVisibility(View.GONE);
			  break;
			  case SHOW_ADS:
				  adView.setVisibility(View.VISIBLE);
			  break;
			}

		}
	};
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Game.render reads this value to pick its frame time; both 0 and 1 give 32 ms.
        Game.backendType=1;

        act=this;
        RelativeLayout layout= new RelativeLayout(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        View gameView = initializeForView(new Raiden(), false);

        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        adView.loadAd(new AdRequest());
        layout.addView(gameView);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT ,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(adView,adParams);

       setContentView(layout);
        // The banner starts hidden; the Loading screen's init later calls showAds(true).
        showAds(false);


    }

    

	public static void showAds(boolean show) {



		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);

	}

	


}
