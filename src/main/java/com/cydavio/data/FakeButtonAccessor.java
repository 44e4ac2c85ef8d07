/*
 * Lets the tween engine animate a FakeButton's position: the engine reads start values through
 * getValues and writes interpolated values back through setValues, both keyed by the same tween
 * type constant.
 */
package com.cydavio.data;

import aurelienribon.tweenengine.TweenAccessor;

public class FakeButtonAccessor implements TweenAccessor<FakeButton>{
	public static final int POSITION_X= 1;
	public static final int POSITION_Y= 2;
	public static final int POSITION_XY = 3;
	
	/**
	 * Returns how many floats were written: 1 for POSITION_X or POSITION_Y, 2 for POSITION_XY, and
	 * -1 for any other type once assertions are disabled.
	 */
	public int getValues(FakeButton target,int tweenType, float[] returnValues) {
		int returnVal = 1;
		switch (tweenType) {
	        case POSITION_X: returnValues[0] = target.getX(); break;
	        case POSITION_Y: returnValues[0] = target.getY(); break;
	        case POSITION_XY:
	            returnValues[0] = target.getX();
	            returnValues[1] = target.getY(); 
	            returnVal = 2;
	            break;
	        default: 
	        	assert false;
	        	returnVal = -1;
	        	break;
	    }
		return returnVal;
	}

	public void setValues(FakeButton target, int tweenType, float[] newValues) {
		switch (tweenType) {
        case POSITION_X: target.setX(newValues[0]); break;
        case POSITION_Y: target.setY(newValues[0]); break;
        case POSITION_XY:
            target.setX(newValues[0]); 
            target.setY(newValues[1]);
            break;
        default: 
        	assert false;
        	break;
		}
	}

}
