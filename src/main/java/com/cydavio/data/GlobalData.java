/*
 * Holds game-wide state in static fields, plus screen-size units computed once per instance.
 * Constructing a GlobalData fills its unit fields and also replaces the shared camera, touch point
 * and tween manager, so each later construction resets those statics. The ad helpers go through
 * the static handler and do nothing when Settings marks the build as not Android.
 */
package com.cydavio.data;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.LevelData.LevelData;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.bouncysquirrel.Settings;

public class GlobalData {
	/**
	 * Global data.
	 * width - Divide the camera width (units) into 10 parts
	 * wOne-wForty - widths converted through AssetsHelper.convertWidth
	 * 
	 * Height follows the above comments
	 */

	public static OrthographicCamera guiCam;
	public static TweenManager manager ;
	public static Vector3 touchPoint;
	public final float width ;
	public final float wOne;
	public final float wFive;
	public final float wTen;
	public final float wTwenty;
	public final float wThirty;
	public final float wForty;
	public final float height ;
	public final float hOne;
	public final float hFive;
	public final float hTen;
	public final float hTwenty;
	public final float hThirty;
	public final float hForty;
	public static BouncySquirrel game;
	public static SpriteBatch batch;
	public static int life;
	public static int gameState;
	public static LevelData leveldata;
	public static IActivityRequestHandler handler;
	public static boolean backPressed;
	public static boolean adVisible = false;
	public static int levelNum;
	
	public GlobalData()
	{
		// width and height are one tenth of the assumed screen size; for an assumed width of 480
		// units, width is 48.
		width = AssetsHelper.assumedWidth/10;
		height = AssetsHelper.assumedHeight/10;
		wOne = AssetsHelper.convertWidth(1);
		wFive = AssetsHelper.convertWidth(5);
		wTen = AssetsHelper.convertWidth(10);
		wTwenty = AssetsHelper.convertWidth(20);
		wThirty = AssetsHelper.convertWidth(30);
		wForty = AssetsHelper.convertWidth(40);
		hOne = AssetsHelper.convertHeight(1);
		hFive = AssetsHelper.convertHeight(5);
		hTen = AssetsHelper.convertHeight(10);
		hTwenty = AssetsHelper.convertHeight(20);
		hThirty = AssetsHelper.convertHeight(30);
		hForty = AssetsHelper.convertHeight(40);
		
		// The camera spans exactly the assumed width and height, the same size the unit values
		// above are derived from.
		guiCam = new OrthographicCamera(AssetsHelper.assumedWidth,AssetsHelper.assumedHeight);
		touchPoint = new Vector3();
		manager = new TweenManager();
	}
	
	public static void loadAd()
	{
		// handler must be assigned before this runs on Android, since it is dereferenced without a
		// check.
		if(!Settings.isnotAndroid)
		{
			adVisible = true;
			handler.showAds(true);
		}
	}
	
	public static void resetAd()
	{
		if(!Settings.isnotAndroid)
		{
			adVisible = false;
			handler.getNewAd();
			handler.showAds(false);
			
		}	
	}
}
