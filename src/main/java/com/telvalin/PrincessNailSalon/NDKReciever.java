/*
 * Receives requests aimed at the game's Android side, each as a public method taking a JSONObject
 * of parameters, which many of them ignore. Some requests are handled here: saving a photo,
 * opening a link, showing a restart dialog and answering purchase clicks. Others are passed back
 * to the owning PrincessNailSalon activity's ad methods. Replies go out through
 * AndroidNDKHelper.SendMessageWithParameters, either from dialog buttons or through
 * sendInAppMsgToCpp. The constructor checks storage once and prepares the save folder, and
 * savePhoto relies on that result.
 */
package com.telvalin.PrincessNailSalon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever {

	PrincessNailSalon context;
	LinearLayout adLayout;
	ImageView adCrossButtonAdMob;
	ImageView image;
	Button button;

	Handler delayHandler;

	float y;

	private String toastString;

	/**
	 * Set only in the constructor, so a card mounted or removed later is not noticed by savePhoto.
	 */
	private boolean isSdCardAvailable;

	/**
	 * Stays null when no card was found, and savePhoto reads it only when the card flag is true.
	 */
	private String FilePathTemp;

	public NDKReciever(PrincessNailSalon mainActivityRef) {
		context = mainActivityRef;

		isSdCardAvailable = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (isSdCardAvailable) {
			FilePathTemp = "/mnt/sdcard/PrincessNailSalon";

			File folderTemp = new File(FilePathTemp);
			// The result is ignored, so an existing folder is simply reused.
			folderTemp.mkdirs();
		}
	}

	/**
	 * Re-encodes the PNG from the app's files directory as a JPEG at quality 90 into kid.jpg,
	 * replacing any earlier copy. The prms argument is not read.
	 */
	public void savePhoto(JSONObject prms) {
		if (isSdCardAvailable) {
			// decodeFile returns null for a missing or unreadable file, and the compress call
			// below then throws. The catch block only prints that exception, leaving an empty
			// kid.jpg behind.
			Bitmap imageBitmap = BitmapFactory
					.decodeFile("/data/data/com.telvalin.PrincessNailSalon/files/GalleryImageName.png");

			String fname = "kid" + ".jpg";
			File file = new File(FilePathTemp, fname);

			if (file.exists()) {
				file.delete();
			}

			// try-with-resources closes the stream even when compress throws.
			try (FileOutputStream out = new FileOutputStream(file)) {
				imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			toastString = "SD Card not found.";
			showToast();
		}

	}

	/**
	 * Shows whatever toastString holds, so callers assign it first.
	 */
	private void showToast() {
		Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens the "bundleid" string as a URI with ACTION_VIEW. If the key is missing, the exception
	 * is only printed and params is still null when parsed.
	 */
	public void loadMoreApp(JSONObject prms) {
		Log.v("log", "LoadmoreApp Called");
		String params = null;
		try {
			params = prms.getString("bundleid");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Uri uri = Uri.parse(params);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}

	public void loadAdMob(JSONObject prms) {
		context.startAdmob();
	}

	/**
	 * Maps a coordinate on a 960-unit design height to screen pixels, keeping the percentage in
	 * field y. For example, 90 gives 9.375, and on a 1920-pixel display that becomes 180.
	 */
	public float getY(float value) {

		/* Values Are- Configure According to Your Resoultion */

		y = ((value / 960) * 100);
		return (y / 100) * context.getWindowManager().getDefaultDisplay().getHeight();
	}

	public void loadChartBoostInterstitial(JSONObject prms) {

		Log.v("Tag", "chartboost call ...");
		context.startIntrestritial();

	}

	/**
	 * Yes sends "restartAlertCallBack" and No sends "backButtonCall", both without parameters.
	 * Because the dialog is cancelable, back or an outside tap closes it without sending either
	 * message.
	 */
	public void restartAlert(JSONObject prms) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(
				context);
		
		builder1.setTitle("PrincessNailSalon");
		builder1.setMessage("Do You want to Play Again?");
		builder1.setCancelable(true);
		builder1.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						AndroidNDKHelper.SendMessageWithParameters(
								"restartAlertCallBack", null);
						dialog.cancel();
					}
				});
		builder1.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						AndroidNDKHelper.SendMessageWithParameters(
								"backButtonCall", null);
						dialog.cancel();
					}
				});
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}

	/**
	 * The lowercased ID is only logged. The reply is always "updateCoins" with the fixed product
	 * string, and a missing key means nothing is sent.
	 */
	public void inAppButtonClick(JSONObject prms) {
		String inAppID;
		try {
			inAppID = prms.getString("bundleid");
			inAppID = inAppID.toLowerCase();
			Log.d("bundle id", inAppID);
			sendInAppMsgToCpp("updateCoins", "android.test.purchased");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps one value under "bundleid". On a fresh object accumulate acts as a plain put.
	 */
	public static void sendInAppMsgToCpp(String methodName, String paramsToCpp) {

		JSONObject params = new JSONObject();

		try {
			params.accumulate("bundleid", paramsToCpp);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		AndroidNDKHelper.SendMessageWithParameters(methodName, params);
	}

	/**
	 * Accepted but has no effect. The same holds for loadLeadBolt and loadAirPush.
	 */
	public void loadHeyZap(JSONObject obj) {

	}

	public void loadLeadBolt(JSONObject obj) {

	}

	public void loadAirPush(JSONObject obj) {

	}

	/**
	 * Routes to the activity's loadLeadbolt, which loads an interstitial and shows it when loaded.
	 */
	public void loadApptentiveRatingModule(JSONObject obj) {
		Log.v("App tent NDK", "App tent Loading...");
		context.loadLeadbolt();

	}

	/**
	 * Only logs.
	 */
	public void loadPlayHeaven(JSONObject obj) {
		Log.v("Play heaven", "Play Heaven loading ...");

	}
}
