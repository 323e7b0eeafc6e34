/*
 * Robolectric tests that drive the activity through AndroidNDKHelper the way native code would.
 * fromCpp sends a JSON call and drains the main looper so the queued method runs. toCpp reads what
 * the activity sent back, which is logged under the "cocos2dcpp" tag. Each test then checks the
 * resulting intents, dialogs, views, toasts, files or logs.
 */
package com.telvalin.PrincessNailSalon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrincessNailSalonTest {

	/**
	 * JUnit builds a new test instance for each test, so every test gets a freshly created
	 * activity.
	 */
	PrincessNailSalon activity = Robolectric.setupActivity(PrincessNailSalon.class);

	void fromCpp(String method, String params) {
		AndroidNDKHelper.RecieveCppMessage("{\"method\":\"" + method + "\",\"params\":" + params + "}");
		// The reflected call is only queued on the main looper, so it has not run until the looper
		// is idled here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	List<ShadowLog.LogItem> toCpp() {
		return ShadowLog.getLogsForTag("cocos2dcpp");
	}

	@Test
	public void starts() {
		assertEquals("com.telvalin.PrincessNailSalon", activity.getPackageName());
		assertSame(activity, activity.crossCom.context);
		assertNotNull(activity.interstitial);
	}

	@Test
	public void messageRunsNamedMethodOnUiThread() {
		AndroidNDKHelper.RecieveCppMessage("{\"method\":\"loadMoreApp\",\"params\":{\"bundleid\":\"market://details?id=x\"}}");
		// Before the looper is idled, the call is still queued, so no activity has started yet.
		assertNull(shadowOf(activity).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=x", intent.getDataString());
	}

	@Test
	public void unknownMethodRunsNothing() {
		fromCpp("noSuchMethod", "{\"bundleid\":\"market://details?id=x\"}");
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The unknown name makes getMethod throw, so nothing is queued and nothing is sent back.
		assertTrue(toCpp().isEmpty());
	}

	@Test
	public void restartAlertAnswersTheGame() {
		fromCpp("restartAlert", "{}");
		// The first dialog is answered with the positive button and the second with the negative
		// one. The replies are expected in that order: restartAlertCallBack, then backButtonCall.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		fromCpp("restartAlert", "{}");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("{\"method\":\"restartAlertCallBack\"}", toCpp().get(0).msg);
		assertEquals("{\"method\":\"backButtonCall\"}", toCpp().get(1).msg);
	}

	@Test
	public void loadAdMobPutsBannerOverGame() {
		fromCpp("loadAdMob", "{}");
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.adLayout, content.getChildAt(content.getChildCount() - 1));
		assertTrue(activity.adLayout.getChildAt(0) instanceof AdView);
		// getY scales design heights by screen height / 960. For example, on an 800-pixel screen,
		// getY(90) gives 75.
		assertEquals((int) activity.getY(90), activity.adLayout.getLayoutParams().height);
	}

	@Test
	public void inAppButtonClickSendsCoinsOnlyWithBundleId() {
		fromCpp("inAppButtonClick", "{}");
		assertTrue(toCpp().isEmpty());
		fromCpp("inAppButtonClick", "{\"bundleid\":\"Coins.Pack1\"}");
		// The reply carries a different bundle id from the one sent.
		assertEquals("{\"method\":\"updateCoins\",\"params\":{\"bundleid\":\"android.test.purchased\"}}", toCpp().get(0).msg);
	}

	@Test
	public void savePhotoCopiesPictureToSdCardAsJpeg() throws Exception {
		File png = new File("/data/data/com.telvalin.PrincessNailSalon/files/GalleryImageName.png");
		File kid = new File("/mnt/sdcard/PrincessNailSalon/kid.jpg");
		png.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A second activity is created after the PNG exists and storage is mounted. The field's
		// activity was created before either.
		Robolectric.setupActivity(PrincessNailSalon.class);
		try {
			fromCpp("savePhoto", "{}");
			assertEquals((byte) 0xD8, Files.readAllBytes(kid.toPath())[1]);
			BufferedImage jpeg = ImageIO.read(kid);
			assertEquals(4, jpeg.getWidth());
			assertEquals(3, jpeg.getHeight());
		} finally {
			remove(png);
			remove(kid);
		}
	}

	static void remove(File file) { // the file, then each folder above it that is left empty
		// File.delete fails on a non-empty folder, so shared folders survive. The loop stops below
		// the root, whose getParent is null.
		for (File f = file; f.getParent() != null; f = f.getParentFile()) {
			f.delete();
		}
	}

	@Test
	public void savePhotoWithoutSdCardTellsPlayer() {
		// External storage is not set to mounted in this test, so only the toast appears and no
		// file is written.
		fromCpp("savePhoto", "{}");
		assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
		assertFalse(new File("/mnt/sdcard/PrincessNailSalon/kid.jpg").exists());
	}

	@Test
	public void interstitialMessagesReachActivity() {
		fromCpp("loadChartBoostInterstitial", "{}");
		fromCpp("loadApptentiveRatingModule", "{}");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OK");
		// Indexes 1 and 2 are checked, so one earlier entry under the "OK" tag is expected before
		// these.
		assertEquals("Received ad chartboost", logs.get(1).msg);
		assertEquals("Received ad interstitial", logs.get(2).msg);
	}

	@Test
	public void getYScalesDesignHeightToScreen() {
		float height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// Both getY methods divide by the same 960 design height. For example, 480 maps to half
		// the screen and 240 to a quarter.
		assertEquals(height / 2, activity.getY(480), 0.01f);
		assertEquals(height / 4, activity.crossCom.getY(240), 0.01f);
	}

	@Test
	public void complainShowsError() {
		activity.complain("no coins");
		// complain prefixes the given text with "Error: ".
		assertEquals("Error: no coins", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
