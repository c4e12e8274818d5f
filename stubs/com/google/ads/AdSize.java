// Stand-in for the ad service's AdSize: names the banner size; nothing is fetched.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
