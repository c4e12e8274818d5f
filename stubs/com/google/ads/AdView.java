// Stand-in for the ad service's AdView: a plain Android view that shows no ad and loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	/** Does nothing: no ad is requested or shown. */
	public void loadAd(AdRequest request) {
	}
}
