/*
 * Declares the services the shared game code needs from its host platform: file streams, integer
 * key-value storage, ads, social posting, score boards, sign-in, device sensors and connectivity
 * checks. GlobalData keeps one implementation in its static handler field, and its ad helpers call
 * showAds and getNewAd on it.
 */
package com.cydavio.data;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public interface IActivityRequestHandler 
{
	public FileInputStream getInputStream(String filepath);
	public FileOutputStream getOutputStream(String filepath);
	public void closeInputStream();
	public void closeOutputStream();
	public int getValue(String key);
	public int getTarget(String key);
	public void setValue(String key, int value);
	public void gotoGooglePlay();
	public void ShowMessage(String message);
	public boolean checkForHardwareLock();
	public float getAdHeight();
	public void loadAdViewUp();
	public void loadAdViewDown();
	public void getNewAd();
	public void postToTwitter(int level, long score);
	public void getCenteredScoresData();
	public void getTopTenScores();
	/**
	 * One overload takes a level and score, the other a ready string; postToTwitter is overloaded
	 * the same way.
	 */
	public void postToFB(int level, long score);
	public void postToFB(String str);
	public void postToTwitter(String str);
	public void getScores();
	public void Login();
	public void goToCydavioSite();
	public void submitScore(int score);
	public void showAds(boolean show);
	public boolean getFBPostStatus();
	public boolean getTwitterPostStatus();
	public void LogOut();
	public boolean isSignedIn();
	public void closeView();
	public void postToFBfromMenu(String str);
	public void postToTwitterfromMenu(String str);
	public float[] getOrientationArray();
	public boolean hasInternetConnection();
	public boolean isShaking();
	public boolean isTablet();
	public boolean isAndroid();
	public void internetStatus();
	public void goForMoreLevels();
	public int getOrientation();
	public void ShowProgress();
}
