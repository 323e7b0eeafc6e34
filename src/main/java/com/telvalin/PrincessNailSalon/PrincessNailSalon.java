/*
 * Hosts the Cocos2d-x game on Android and loads its native library when the class is first used.
 * onCreate builds an NDKReciever around this activity and registers it with AndroidNDKHelper.
 * Native requests reach that receiver, which calls back into startAdmob, startIntrestritial and
 * loadLeadbolt here. The interstitial is created once in onCreate, then loaded and shown later
 * through a listener.
 */
package com.telvalin.PrincessNailSalon;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PrincessNailSalon  extends Cocos2dxActivity{
	float y;
	NDKReciever crossCom;
	LinearLayout adLayout;
	private AdView adView;
	InterstitialAd interstitial;
	
	static {
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Static and assigned in onResume, so it is null until the first resume.
	 */
	static Context app_context;




	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The receiver holds this activity so it can call the ad methods below.
		crossCom = new NDKReciever(this);
		AndroidNDKHelper.SetNDKReciever(crossCom);
		// Reused by every loadLeadbolt and displayInterstitial call.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		Log.d("OK", "onCreate Call");
		
		
		
		
	}

	
	/**
	 * Prefixes "Error: " and shows a dialog whose OK button, having no listener, only dismisses
	 * it.
	 */
	void complain(String message) {
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}


	@Override
	protected void onResume() {
		super.onResume();
		app_context=this;

	}


	public void startIntrestritial() {

		Log.d("OK", "Received ad chartboost");

	}

	/**
	 * Each call adds another overlay layout and replaces the adView field. The banner is as wide
	 * as the display and getY(90) pixels tall, pinned to the top with a fixed 350-pixel left
	 * margin. Any exception is logged, not rethrown.
	 */
	public void startAdmob() {
		try {
			Log.v("log", "LoadAdMob Called");
			adLayout = new LinearLayout(this);
			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
					getWindowManager().getDefaultDisplay().getWidth(),
					(int) getY(90));

			adParams.gravity = Gravity.TOP;
			adParams.leftMargin = 350;

			addContentView(adLayout, adParams);
			adView = new AdView(this);

			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

			adLayout.setVisibility(View.VISIBLE);
			adLayout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			Log.v("log", "AdMob Load : ANDROID");
		} catch (Exception e) {

			Log.v("log", "AdMob Not Load : ANDROID");
			e.printStackTrace();
		}
	}


	/**
	 * Same scaling as the receiver's getY. An input of 960 returns the full display height.
	 */
	public float getY(float value) {

		y = ((value / 960) * 100);
		return (y / 100) * getWindowManager().getDefaultDisplay().getHeight();
	}




	public void loadLeadbolt() {
	AdRequest adRequest = new AdRequest.Builder().build();
	Log.d("OK", "Received ad interstitial");
	// The listener is set before loadAd so onAdLoaded can show the ad, and each call replaces the
	// previous listener.
	interstitial.setAdListener(new AdListener() {
		@Override
		public void onAdLoaded() {
			displayInterstitial();
		}
	});
	interstitial.loadAd(adRequest);
}


public void displayInterstitial() {
	   // The isLoaded check makes a call before loading finishes do nothing.
	   if (interstitial.isLoaded()) {
	       interstitial.show();
	   }
	}


}
