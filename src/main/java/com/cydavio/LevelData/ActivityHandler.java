/*
 * Callbacks the level screen calls to go back or to start a level.
 */
package com.cydavio.LevelData;

public interface ActivityHandler {
    public void setBackScreen();
    public void setGameScreen(int level);
}
