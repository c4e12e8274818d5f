// Stand-in for the ad service's AdRequest: an empty request; nothing is sent.
package com.google.ads;

public class AdRequest {
	public AdRequest() {
	}
}
