/* Ad stand-in: told when an ad has loaded; no ad server here, so it never is. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
