/*
 * Confirms quitting the game by drawing a message with OK and Back buttons, then polling keys and
 * touch on every render frame. OK saves settings, frees the shared assets and level screen, and
 * ends the process. Back, or releasing the Android back or Delete key, opens a new MenuScreen.
 * Keys and buttons act on release, using flags kept between frames.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;

/**
 * 
 * This class is to exit the game . Pressing the OK Button quits the game,
 * the Back Button or back key returns to the Menu Screen
 * 
 */

public class ExitScreen extends GlobalData implements Screen {
	
	private TextureRegion Bg,msg,squirrelH,msgString;
	FakeButton ok,back;
	
	/**
	 * Constructor to create ExitScreen Object
	 * @param bouncyGame is Bouncy Game Class Object 
	 */
	public ExitScreen(BouncySquirrel bouncyGame)
	{
		// The camera is centred on AssetsHelper's assumed screen size, so drawing and touch points
		// use those coordinates.
		game = bouncyGame;
		guiCam.position.set(AssetsHelper.assumedWidth/2, AssetsHelper.assumedHeight/2, 0);
		Bg = AssetsHelper.allTexture.findRegion("GameMsg");
		ok = new FakeButton(AssetsHelper.allTexture.findRegion("Ok"), AssetsHelper.allTexture.findRegion("OkClick"));
		ok.setPosition(width-AssetsHelper.convertWidth(20), height-AssetsHelper.convertHeight(40));
		back = new FakeButton(AssetsHelper.allTexture.findRegion("Back"), AssetsHelper.allTexture.findRegion("BackClick"));
		back.setPosition(width*6+AssetsHelper.convertWidth(30), height-AssetsHelper.convertHeight(40));
		msg = AssetsHelper.allTexture.findRegion("Help");
		squirrelH = AssetsHelper.allTexture.findRegion("SquirrelHelp");
		msgString = AssetsHelper.allTexture.findRegion("exitMessage");
		// Catching the back key routes it to render instead of leaving the app; clearing
		// backPressed keeps a value left by the previous screen from acting on the first frame.
		Gdx.input.setCatchBackKey(true);
		backPressed = false;
		Settings.gameScreen = false;
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		// Holding the key only sets the flag; the screen changes on the first frame after release.
		if(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL))
		{
		 backPressed = true;
		}
		else
		{
			if(backPressed)
			{
				backPressed = false;
				game.setScreen(new MenuScreen(game));
			}
		}
		batch.begin();
		batch.disableBlending();
		batch.draw(Bg, 0, 0);
		batch.enableBlending();
		batch.draw(msg, width-wFive, height);
		batch.enableBlending();
		batch.draw(squirrelH, width*4-wForty, height*5-hForty);
		batch.enableBlending();
		ok.draw(batch);
		back.draw(batch);
		batch.draw(msgString, width*2+wTen+hFive, height*2+hFive);
		// While the finger is down, a button is marked pressed when the point is inside it and
		// unmarked when the point leaves both, so sliding off before lifting cancels.
		if(Gdx.input.isTouched()){
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if(OverlapTester.pointInRectangle(ok.getBounds(), touchPoint.x,touchPoint.y)){
				if(!ok.touched)
					ok.switchTexture();
			}else if(OverlapTester.pointInRectangle(back.getBounds(), touchPoint.x, touchPoint.y))
			{
				if(!back.touched)
						back.switchTexture();
			}
			else
			{
				if(ok.touched)
					ok.switchTexture();
				else if(back.touched)
					back.switchTexture();
			}
		}
		else
		{
			// Settings are saved before assets are freed, and System.exit ends the process, so
			// nothing after it runs.
			if(ok.touched)
			{
				ok.switchTexture();
				Settings.save();
				System.out.println("Freeing all the memory");
				AssetsHelper.dispose();
				leveldata.destoryStaticLevelScreen();
				System.gc();
				System.exit(0);
			}
			else if(back.touched){
				back.switchTexture();
				game.setScreen(new MenuScreen(game));
				return;
			}
		}
		batch.end();
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
	
	}

	@Override
	public void hide() {
	
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

}
