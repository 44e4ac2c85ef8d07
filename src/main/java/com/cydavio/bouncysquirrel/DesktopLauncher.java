/*
 * Runs the game on the desktop. main opens an LWJGL window and passes a DesktopLauncher to the
 * game as its request handler, which BouncySquirrel also stores in GlobalData.handler, so every
 * platform call from the screens ends in one of the methods below. Storage gives null streams and
 * zero values and drops writes, so nothing persists between runs. Ads, scores and sharing do
 * nothing; only the store and site calls print a line.
 */
package com.cydavio.bouncysquirrel;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.cydavio.data.IActivityRequestHandler;

/**
 * Desktop start: the game in an LWJGL window. The desktop has no ads, sharing or Play Games, so
 * messages are printed and sign-in and network answer false, which makes the screens give their
 * own messages.
 */
public class DesktopLauncher implements IActivityRequestHandler {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Bouncy Squirrel";
		// 320 by 480 is a portrait window.
		config.width = 320;
		config.height = 480;
		config.useGL20 = true;
		new LwjglApplication(new BouncySquirrel(new DesktopLauncher()), config);
	}

	/**
	 * Callers get null instead of a stream, so code reading or writing save files must treat null
	 * as no file.
	 */
	public FileInputStream getInputStream(String filepath) { return null; }
	public FileOutputStream getOutputStream(String filepath) { return null; }
	public void closeInputStream() {}
	public void closeOutputStream() {}
	/**
	 * Every key reads as 0 and setValue keeps nothing, so saved progress on the desktop always
	 * starts from zero.
	 */
	public int getValue(String key) { return 0; }
	public int getTarget(String key) { return 0; }
	public void setValue(String key, int value) {}
	public void gotoGooglePlay() { ShowMessage("The store page opens on Android."); }
	public void ShowMessage(String message) { System.out.println(message); }
	public boolean checkForHardwareLock() { return false; }
	public float getAdHeight() { return 0; }
	public void loadAdViewUp() {}
	public void loadAdViewDown() {}
	public void getNewAd() {}
	public void postToTwitter(int level, long score) {}
	public void getCenteredScoresData() {}
	public void getTopTenScores() {}
	public void postToFB(int level, long score) {}
	public void postToFB(String str) {}
	public void postToTwitter(String str) {}
	public void getScores() {}
	public void Login() {}
	public void goToCydavioSite() { ShowMessage("The studio's site opens on Android."); }
	public void submitScore(int score) {}
	public void showAds(boolean show) {}
	public boolean getFBPostStatus() { return false; }
	public boolean getTwitterPostStatus() { return false; }
	public void LogOut() {}
	public boolean isSignedIn() { return false; }
	public void closeView() {}
	public void postToFBfromMenu(String str) {}
	public void postToTwitterfromMenu(String str) {}
	/**
	 * Three zeros, the same length as the azimuth, pitch and roll array the Android handler
	 * returns, so callers indexing 0 to 2 still work.
	 */
	public float[] getOrientationArray() { return new float[3]; }
	public boolean hasInternetConnection() { return false; }
	public boolean isShaking() { return false; }
	public boolean isTablet() { return false; }
	/**
	 * Returning false here is what makes BouncySquirrel set Settings.isnotAndroid to true.
	 */
	public boolean isAndroid() { return false; }
	public void internetStatus() {}
	public void goForMoreLevels() {}
	public int getOrientation() { return 0; }
	public void ShowProgress() {}
}
