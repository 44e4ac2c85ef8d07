/*
 * Drives MainActivity's Facebook and Twitter sharing under Robolectric. Facebook requests are
 * recorded in the static Facebook.requests list, and tweets reach a local TwitterService started
 * once for the whole class. Each share call opens a dialog that confirmShareDialog accepts, and
 * waitFor then runs the main looper until the expected post appears. Both lists keep their entries
 * across tests, so each test first takes a count and compares against it.
 */
package com.cydavio.bouncysquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cydavio.facebook.Facebook;
import com.cydavio.twitter.PrepareRequestTokenActivity;
import com.cydavio.twitter.stub.TwitterService;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	/**
	 * TwitterService.start also points twitter4j at this server through system properties, so the
	 * activity's Twitter calls reach it.
	 */
	private static TwitterService twitterService;
	private MainActivity activity;

	@BeforeClass
	public static void startTwitterService() throws Exception {
		twitterService = TwitterService.start();
	}

	@AfterClass
	public static void stopTwitterService() {
		twitterService.stop();
	}

	@Before
	public void start() {
		// background tasks run in place, so each step is done when the call returns
		ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
			public void execute(Runnable command) {
				command.run();
			}
		});
		activity = MainActivityTest.start();
	}

	/**
	 * Polls up to 500 times, about five seconds with the 10 ms sleeps. It idles the main looper
	 * between polls so that posted callbacks such as toasts run. The final idle and assert fail
	 * the test if done never became true.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.call());
	}

	private static void confirmShareDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog is the one the share call just opened. The idle after the click runs
		// whatever the click posted.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void levelUpShareSignsInToFacebookAndPostsTheMessage() throws Exception {
		int before = Facebook.requests.size();
		activity.postToFB(4, 1350);
		assertTrue(activity.getFBPostStatus());
		confirmShareDialog();

		// Waits until exactly one new request has arrived, then reads it at index before.
		waitFor(() -> Facebook.requests.size() == before + 1);
		assertEquals("POST me/feed I reached level 4 with a score of 1350 in Bouncy Squirrel!",
				Facebook.requests.get(before));
		assertEquals("fb Posted !", ShadowToast.getTextOfLatestToast());
		assertTrue(!activity.getFBPostStatus());
	}

	@Test
	public void firstTweetSignsInThenLaterTweetsGoStraightOut() throws Exception {
		int before = twitterService.statuses.size();
		activity.postToTwitterfromMenu("Check out this game Bouncy Squirrel in Google Play ");
		confirmShareDialog();

		// no stored token: the sign-in activity starts with the message
		Intent signIn = shadowOf(activity).getNextStartedActivity();
		assertEquals(PrepareRequestTokenActivity.class.getName(), signIn.getComponent().getClassName());
		// setup() takes the sign-in activity through create, start and resume. Once the looper
		// idles, it has asked for a browser with an ACTION_VIEW intent for the authorisation page.
		ActivityController<PrepareRequestTokenActivity> controller = Robolectric.buildActivity(
				PrepareRequestTokenActivity.class, signIn).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Intent browser = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());

		// the user approves on the authorisation page, which sends the browser to the callback
		HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
		// Redirects are not followed, so the 302 and its Location, the app's callback with
		// oauth_token and oauth_verifier, can be passed to the activity as a new intent, as a
		// browser would.
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))));
		shadowOf(Looper.getMainLooper()).idle();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertNotNull(prefs.getString("oauth_token", null));
		assertNotNull(prefs.getString("oauth_token_secret", null));
		// The first tweet is sent during sign-in, so its status is already at index before.
		assertTrue(controller.get().isFinishing());
		assertEquals("Check out this game Bouncy Squirrel in Google Play ",
				twitterService.statuses.get(before));

		activity.postToTwitter(7, 2100);
		confirmShareDialog();
		// With the token now in shared preferences, no sign-in activity starts.
		assertNull(shadowOf(activity).getNextStartedActivity());
		waitFor(() -> twitterService.statuses.size() == before + 2
				&& "Tweet Sent.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("I reached level 7 with a score of 2100 in Bouncy Squirrel!",
				twitterService.statuses.get(before + 1));
	}

	@Test
	public void withoutNetworkNeitherSharerPosts() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes both share calls stop with a toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		int facebookBefore = Facebook.requests.size();
		int twitterBefore = twitterService.statuses.size();

		activity.postToFB(2, 500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No Network Connectivity.", ShadowToast.getTextOfLatestToast());
		// Clears the toasts so the next assertion sees Twitter's toast, not the one Facebook left.
		ShadowToast.reset();
		activity.postToTwitter(2, 500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No Network Connectivity.", ShadowToast.getTextOfLatestToast());

		// No confirmation dialog was shown for either share.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(facebookBefore, Facebook.requests.size());
		assertEquals(twitterBefore, twitterService.statuses.size());
	}
}
