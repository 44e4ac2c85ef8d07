/*
 * onCreate builds the screen: the libGDX game view and an ad banner go into one RelativeLayout,
 * and the Facebook, Twitter and Play Games helpers are made there, so every other method assumes
 * onCreate has run. Calls that change views are posted with runOnUiThread, because the game makes
 * them from its own render thread. Leaderboard requests come back through
 * onLeaderboardScoresLoaded, which rebuilds the score overlay in the same layout. The loading
 * dialog is a static field on DynamicView, shared by ShowProgress, the score listener and
 * onDestroy.
 */
package com.cydavio.bouncysquirrel;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cydavio.data.IActivityRequestHandler;
import com.cydavio.facebook.FacebookCydavio;
import com.cydavio.googlePlayServices.DynamicView;
import com.cydavio.googlePlayServices.GameHelper;
import com.cydavio.googlePlayServices.GoogleInterface;
import com.cydavio.twitter.TwitterCydavio;
import com.google.ads.AdView;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;

/**
 * The Android start: hosts the game beside an ad banner and answers the game's platform calls
 * (ads, messages, network, store, sharing, Play Games) on the UI thread.
 */
public class MainActivity extends AndroidApplication implements IActivityRequestHandler,
		GoogleInterface, GameHelper.GameHelperListener, OnLeaderboardScoresLoadedListener {

	/**
	 * Root view holding the game view, the banner and, while a board is shown, the score overlay.
	 */
	private RelativeLayout layout;
	/**
	 * One ScrollView is reused for every board; it stays out of the layout until scores arrive.
	 */
	private ScrollView scrollView;
	private AdView adView;
	private Handler uiThread;
	private FacebookCydavio facebook;
	private TwitterCydavio twitter;
	private GameHelper gameHelper;
	private DynamicView dynamicView;
	/**
	 * The last streams handed out, kept so closeInputStream and closeOutputStream know what to
	 * close.
	 */
	private FileInputStream inputStream;
	private FileOutputStream outputStream;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made in onCreate, so it posts to the main thread; the sharing helpers receive it.
		uiThread = new Handler();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = true;
		config.useCompass = false;
		// initializeForView returns the game view instead of setting it as the content, so it can
		// share a layout with the banner.
		View gameView = initializeForView(new BouncySquirrel(this), config);

		layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);
		// Added before the banner, so the banner, a later child of the RelativeLayout, draws on
		// top of the game.
		layout.addView(gameView);
		adView = new AdView(this);
		layout.addView(adView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		// The banner starts at the top edge; loadAdViewDown can move it.
		moveAd(RelativeLayout.ALIGN_PARENT_TOP);
		setContentView(layout);
		scrollView = new ScrollView(this);
		scrollView.setBackgroundResource(R.color.backgroung);

		facebook = new FacebookCydavio(this, uiThread);
		twitter = new TwitterCydavio(this, PreferenceManager.getDefaultSharedPreferences(this),
				uiThread);
		gameHelper = new GameHelper(this);
		// Passes this activity as listener, which is how onSignInSucceeded and onSignInFailed get
		// called.
		gameHelper.setup(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		// the shared dialog belongs to this activity's window: a recreated activity makes its own
		if (DynamicView.mProgressDialog != null)
			DynamicView.mProgressDialog.dismiss();
		DynamicView.mProgressDialog = null;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the Facebook helper; the request code is not filtered here.
		super.onActivityResult(requestCode, resultCode, data);
		facebook.callback(requestCode, resultCode, data);
	}

	// ads

	public void showAds(final boolean show) {
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	public void loadAdViewUp() {
		moveAd(RelativeLayout.ALIGN_PARENT_TOP);
	}

	public void loadAdViewDown() {
		moveAd(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	/**
	 * Clears both edge rules before setting the chosen one. RelativeLayout keeps earlier rules,
	 * and with top and bottom both set the banner would stretch between them. After loadAdViewDown
	 * the top rule is 0 and the bottom rule is TRUE.
	 */
	private void moveAd(final int edge) {
		runOnUiThread(new Runnable() {
			public void run() {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView
						.getLayoutParams();
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				params.addRule(edge);
				adView.setLayoutParams(params);
			}
		});
	}

	public void getNewAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				adView.loadAd();
			}
		});
	}

	/**
	 * Read without posting to the UI thread; it is 0 until the banner has been laid out.
	 */
	public float getAdHeight() {
		return adView.getHeight();
	}

	// messages, network and links

	public void ShowMessage(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public boolean hasInternetConnection() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when no network is active, which counts as offline.
		return info != null && info.isConnected();
	}

	public void internetStatus() {
		ShowMessage(hasInternetConnection() ? "Internet connection available"
				: "No internet connection");
	}

	public void gotoGooglePlay() {
		// The market scheme opens the store app at this package's own page.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ getPackageName())));
	}

	public void goForMoreLevels() {
		gotoGooglePlay();
	}

	public void goToCydavioSite() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cydavio.com")));
	}

	// sharing

	private String message(int level, long score) {
		return "I reached level " + level + " with a score of " + score
				+ " in Bouncy Squirrel!";
	}

	public void postToFB(int level, long score) {
		postToFB(message(level, score));
	}

	public void postToFB(String str) {
		// Connectivity is checked when the post is made and passed along with the text.
		facebook.post(str, hasInternetConnection());
	}

	public void postToFBfromMenu(String str) {
		postToFB(str);
	}

	public void postToTwitter(int level, long score) {
		postToTwitter(message(level, score));
	}

	public void postToTwitter(String str) {
		twitter.post(str, hasInternetConnection());
	}

	public void postToTwitterfromMenu(String str) {
		postToTwitter(str);
	}

	public boolean getFBPostStatus() {
		return facebook.getProgress();
	}

	public boolean getTwitterPostStatus() {
		return twitter.getProgress();
	}

	// Play Games

	public void Login() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Posted to the UI thread, like the other calls that show UI.
				gameHelper.beginUserInitiatedSignIn();
			}
		});
	}

	public void LogOut() {
		gameHelper.signOut();
		ShowMessage("Signed out of Google Play Games");
	}

	public boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}

	public void onSignInSucceeded() {
		ShowMessage("Signed in to Google Play Games");
	}

	public void onSignInFailed() {
		ShowMessage("Google Play Games sign in failed");
	}

	public void submitScore(int score) {
		// When signed out, the score is dropped without notice.
		if (isSignedIn())
			gameHelper.getGamesClient().submitScore(getString(R.string.leaderBoardID), score);
	}

	public void getScores() {
		Settings.fullViewLoaded = true;
		ShowProgress();
		getTopTenScores();
	}

	public void getTopTenScores() {
		// Records in DynamicView's static flag which board was asked for; false means the top
		// scores. The last argument caps the rows at 10.
		DynamicView.highscore = false;
		if (isSignedIn())
			gameHelper.getGamesClient().loadTopScores(this, getString(R.string.leaderBoardID), 2,
					0, 10);
	}

	public void getCenteredScoresData() {
		// true marks the board centred on the player.
		DynamicView.highscore = true;
		if (isSignedIn())
			gameHelper.getGamesClient().loadPlayerCenteredScores(this,
					getString(R.string.leaderBoardID), 2, 0, 10);
	}

	public void onLeaderboardScoresLoaded(int statusCode, LeaderboardBuffer leaderboard,
			LeaderboardScoreBuffer scores) {
		// Dismisses the dialog from ShowProgress once results are back.
		if (DynamicView.mProgressDialog != null)
			DynamicView.mProgressDialog.dismiss();
		// a ScrollView holds one child: the last overlay goes before the new one is built
		layout.removeView(scrollView);
		scrollView.removeAllViews();
		// Given the layout and the emptied ScrollView, DynamicView puts the new board back as the
		// layout's third child, at the layout's current width.
		dynamicView = new DynamicView(this, layout.getWidth(), leaderboard, scores, scrollView,
				layout, gameHelper, this);
	}

	public void ShowProgress() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Created only when null, so repeated calls reuse and re-show one dialog.
				if (DynamicView.mProgressDialog == null)
					DynamicView.mProgressDialog = new android.app.ProgressDialog(MainActivity.this);
				DynamicView.mProgressDialog.setMessage("Score Board is loading.....");
				DynamicView.mProgressDialog.show();
			}
		});
	}

	public void closeView() {
		// Does nothing until a board has been loaded at least once.
		if (dynamicView != null)
			dynamicView.closeView();
	}

	// device

	public boolean isAndroid() {
		return true;
	}

	public boolean isTablet() {
		// Keeps the size bits of screenLayout; large and xlarge both pass, normal and small do
		// not.
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public int getOrientation() {
		// Configuration's ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE value.
		return getResources().getConfiguration().orientation;
	}

	public float[] getOrientationArray() {
		// Azimuth, pitch and roll from the libGDX input, in that order.
		return new float[] { com.badlogic.gdx.Gdx.input.getAzimuth(),
				com.badlogic.gdx.Gdx.input.getPitch(), com.badlogic.gdx.Gdx.input.getRoll() };
	}

	public boolean isShaking() {
		return false;
	}

	public boolean checkForHardwareLock() {
		return false;
	}

	// storage

	public FileInputStream getInputStream(String filepath) {
		try {
			// Opens the app's private file; any failure, such as a missing file, returns null.
			return inputStream = openFileInput(filepath);
		} catch (Exception e) {
			return null;
		}
	}

	public FileOutputStream getOutputStream(String filepath) {
		try {
			// MODE_PRIVATE replaces the file's contents rather than appending.
			return outputStream = openFileOutput(filepath, MODE_PRIVATE);
		} catch (Exception e) {
			return null;
		}
	}

	public void closeInputStream() {
		try {
			// Close errors are ignored.
			if (inputStream != null)
				inputStream.close();
		} catch (Exception e) {
		}
	}

	public void closeOutputStream() {
		try {
			if (outputStream != null)
				outputStream.close();
		} catch (Exception e) {
		}
	}

	public int getValue(String key) {
		// A missing key reads as 0.
		return PreferenceManager.getDefaultSharedPreferences(this).getInt(key, 0);
	}

	public int getTarget(String key) {
		// Targets share the same preference store and keys as values.
		return getValue(key);
	}

	public void setValue(String key, int value) {
		// commit writes before returning, on the caller's thread.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(key, value).commit();
	}
}
