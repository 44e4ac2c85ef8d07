/*
 * Setup calls a host makes on the level module. initLevels needs the atlas set first, and
 * setLevelScreen needs setGame, setLevelBounds, setSize and initLevels done first, since the
 * screen builds its pages from the boxes.
 */
package com.cydavio.LevelData;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public interface LevelHandler {
    public void setTextureAtlas(TextureAtlas atlas);
    public void setSize(int width, int height);
    public void setActivityHandler(ActivityHandler handler);
    public void setLevelBounds(Rectangle bounds);
    public void setTweenManager(TweenManager manager);

    public void initLevels();
    public void setLevelScreen();

    public void setGame(Game game);
}
