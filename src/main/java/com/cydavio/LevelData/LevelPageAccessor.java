/*
 * Lets the tween engine read and write a LevelPage's position so a tween can slide a page. Writes
 * go through the page's setters, which move its boxes along with it.
 */
package com.cydavio.LevelData;

import aurelienribon.tweenengine.TweenAccessor;

public class LevelPageAccessor implements TweenAccessor<LevelPage> {

    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int POSITION_XY = 3;


    @Override
    public int getValues(LevelPage target, int tweenType, float[] returnValues) {
        // The return value tells the engine how many floats were filled: 1 for one axis, 2 for
        // both, -1 for an unknown type.
        int returnValue = 1;
        switch (tweenType){
            case POSITION_X: returnValues[0] = target.getX(); returnValue = 1; break;
            case POSITION_Y: returnValues[0] = target.getY(); returnValue = 1; break;
            case POSITION_XY: returnValues[0] = target.getX(); returnValues[1] = target.getY(); returnValue = 2; break;
            default: assert(false); returnValue = -1; break;
        }
        return returnValue;
    }

    @Override
    public void setValues(LevelPage target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_X: target.setX(newValues[0]); break;
            case POSITION_Y: target.setY(newValues[0]); break;
            case POSITION_XY: target.setPosition(newValues[0], newValues[1]); break;
            default: assert(false); break;
        }
    }
}
