package com.cydavio.LevelData;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.bouncysquirrel.Settings;

/**
 * Almost all state is static, so every LevelData subclass, including pages and the screen, shares
 * one atlas, box array and handler.
 */
public class LevelData implements LevelHandler {
    public static  TextureAtlas atlas;
    public static  LevelBox[] box = null;
    public static  LevelPage[] page = null;

    public static  LevelScreen levelScreen;

    public static  TweenManager manager;
    public static  ActivityHandler handler;
    public static  Game game;

    public static  int width;
    public static  int height;

    public void print(String msg){
        System.out.println(msg);
    }

    /**
     * Sets the TextureAtlas of Levels
     * @param atlas TextureAtlas
     */
    @Override
    public void setTextureAtlas(TextureAtlas atlas) {
        // Writes the static field through this, so the last call wins for every instance.
        this.atlas = atlas;
    }

    /**
     * Sets the size of levelScreen
     * @param width - width
     * @param height - height
     */
    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * sets the ActivityHandler
     * @param handler - handler
     */
    @Override
    public void setActivityHandler(ActivityHandler handler) {
        this.handler = handler;
    }

    /**
     * sets the bounds in which the Allocation of Level Boxes Happen.
     * @param rectangle - rectangle
     */
    @Override
    public void setLevelBounds(Rectangle rectangle) {
        // Bounds must be set before any LevelPage is built, since page layout reads them.
        LevelSettings.bounds = rectangle ;
    }

    /**
     * sets the TweenManager
     * @param manager - manager
     */
    @Override
    public void setTweenManager(TweenManager manager) {
        this.manager = manager;
    }

    /**
     * Initializes the LevelBoxes
     */
    @Override
    public void initLevels() {
        // Needs the atlas set first; boxes below levelUnLocked get their saved stars and are
        // unlocked, the rest start locked with no stars.
        if(LevelBox.InitBox()){
            box = new LevelBox[Settings.totalLevels];
            for (int i = 0; i < Settings.totalLevels; i++) {
                // Settings.stars must hold at least levelUnLocked entries.
                if (i < Settings.levelUnLocked)
                    box[i] = new LevelBox(i, false, Settings.stars[i]);
                else
                    box[i] = new LevelBox(i, true,0);
            }

        }
    }

    /**
     * sets the LevelScreen which
     * contains all the Components
     * to draw Level Screen Handling
     * Units
     */
    @Override
    public void setLevelScreen() {
        // The screen is built once and reused until destoryStaticLevelScreen clears it; game must
        // be set first.
        if(levelScreen ==null){
            levelScreen = new LevelScreen();
        }
        game.setScreen(levelScreen);
    }

    /**
     * Sets the Current Game Instance
     * @param tGame Game
     */
    @Override
    public void setGame(Game tGame) {
        game = tGame;
    }

    /**
     * Drops the static LevelScreen so that
     * a new one is created next time
     */
    public void destoryStaticLevelScreen(){
        levelScreen =null;
    }

    public static class LevelSettings{
        public static final int COLUMNS = 3;
        public static final int ROWS = 3;

        public static Rectangle bounds = null;
    }
}
