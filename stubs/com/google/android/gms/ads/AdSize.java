/* Ad stand-in: the banner size that the activity asks for. */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
