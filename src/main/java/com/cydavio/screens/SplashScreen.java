package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.LevelData.ActivityHandler;
import com.cydavio.LevelData.LevelData;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.GlobalData;

/**
 * First screen shown. It draws a splash image from a small local atlas while the main assets load,
 * then moves on to the menu.
 */
public class SplashScreen extends GlobalData implements Screen {

    private TextureRegion defaultScreen;
    private float waitTime;
    private int totalWait;
    private boolean initializeAssets;

    public SplashScreen(BouncySquirrel BouncyGame) {
        game = BouncyGame;
        guiCam.position.set(AssetsHelper.assumedWidth / 2f, AssetsHelper.assumedHeight / 2f, 0);
        defaultScreen = AssetsHelper.localAtlas.findRegion("SplashScreen");
        batch = new SpriteBatch();
        waitTime = 0;
        totalWait = 5;
        initializeAssets = false;
        // caught the back button
        Gdx.input.setCatchBackKey(true);
        backPressed = false;
    }

    @Override
    public void render(float delta) {
        // The back key is caught and ignored here. The flag is set and then cleared, so back never
        // leaves the splash.
        if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
            backPressed = true;
        } else if (backPressed) {
            backPressed = false;
        }
        // The elapsed time is taken from Gdx.graphics rather than the delta argument; the two hold
        // the same frame time.
        waitTime += Gdx.graphics.getDeltaTime();
        // draw a png for background till othere assets loaded
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        batch.disableBlending();
        batch.draw(defaultScreen, 0, 0);
        batch.enableBlending();
        batch.end();
        // check if more than 3 seconds loads assests
        if (waitTime > 3 && !initializeAssets) {
            loadAssets();
            initializeAssets = true;
        }
// check if more than 5 seconds moving to menu screen
        if (waitTime > totalWait) {
            AssetsHelper.startSound();
            game.setScreen(new MenuScreen(game));
        }
    }

    /**
     * Loads atlases and fonts, then builds the shared level data and connects it to the game and
     * its tween manager.
     */
    private void loadAssets() {
        AssetsHelper.loadAssets();
        AssetsHelper.loadFonts(); // loading the font
        leveldata = new LevelData(); // setting up level data
        leveldata.setGame(game); // setting the game into leveldata object
        leveldata.setSize(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight); // setting the assumed width and height
        leveldata.setTextureAtlas(AssetsHelper.allTexture); // setting the al texture atlas inside the level data
        leveldata.setTweenManager(manager); // setting the Tweenmanager into leveldata 
        // The level area starts 10 converted units above one row height and spans half the assumed
        // height plus one row.
        leveldata.setLevelBounds(new Rectangle(0, height + AssetsHelper.convertHeight(10), AssetsHelper.assumedWidth, AssetsHelper.assumedHeight/2+height)); // setting the bounds
        // implemeting activity Handler so that level data can communicate with activity screens
        leveldata.setActivityHandler(new ActivityHandler() {
            @Override
            public void setGameScreen(final int LevelNumber) {
                if (adVisible) {
                    resetAd();
                }
                game.setScreen(new GameScreen(game, 3));
            }
            @Override
            public void setBackScreen() {
               game.setScreen(new MenuScreen(game));
            }
        });
        leveldata.initLevels(); // initializing levels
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
