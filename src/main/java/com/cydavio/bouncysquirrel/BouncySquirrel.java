package com.cydavio.bouncysquirrel;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.FakeButtonAccessor;
import com.cydavio.data.GlobalData;
import com.cydavio.data.IActivityRequestHandler;
import com.cydavio.screens.SplashScreen;

/**
 * The game shared by both programs. The platform's handler answers ads, sharing and scores; the
 * splash screen loads the rest of the assets and moves on to the menu.
 */
public class BouncySquirrel extends Game {

	public TweenManager manager;
	public boolean isAndroid;
	public IActivityRequestHandler myRequestHandler;

	/**
	 * The handler and platform flag go into GlobalData and Settings here, before create() runs, so
	 * every screen can already read them.
	 */
	public BouncySquirrel(IActivityRequestHandler handler) {
		myRequestHandler = handler;
		isAndroid = handler.isAndroid();
		GlobalData.handler = handler;
		Settings.isnotAndroid = !isAndroid;
	}

	@Override
	public void create() {
		// The accessor is registered before any screen can start a tween on a FakeButton.
		Tween.registerAccessor(FakeButton.class, new FakeButtonAccessor());
		manager = new TweenManager();
		AssetsHelper.load();
		AssetsHelper.loadSplash();
		setScreen(new SplashScreen(this));
	}
}
