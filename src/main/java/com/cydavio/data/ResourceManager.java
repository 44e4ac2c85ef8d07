/*
 * Builds an animation frame array from atlas regions named frameId1 to frameIdnum, in order.
 */
package com.cydavio.data;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class ResourceManager {

	public static Sprite[] loadAnimSprites(String frameId,int num){
		Sprite[] frames=new Sprite[num];
		for(int i=1;i<=num;i++){
			String id=frameId+i;
			frames[i-1]=AssetsHelper.allTexture.createSprite(id);
		}
		return frames;
	}
}
