/*
 * Builds one level object from a numeric kind code, loading its images from the shared texture
 * atlas in AssetsHelper and keeping its position and state flags in public fields for other code
 * to read and change. The constructor picks the assets once per object. Platforms, the bomb and
 * fruit get a positioned sprite, and the bomb, fruit and star platform also get frame animations.
 * The numbered tree pieces get only a region, and the sky top only a region found by name.
 * playFruitSound chooses between two loaded copies of the fruit sound.
 */
package com.cydavio.bouncysquirrel;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.ResourceManager;

public class PlatformObjects {

	public Sprite sprite, currentFrame;
	public Sprite[] starFrames, frames;
	public TextureRegion tree;
	public Rectangle rect;
	public Animation animation, anim;
	public float X, Y, starY = 0, starX = 0, looptime = 0;
	public float newY, starRectX, starRectY;
	public boolean removed = false, loaded = false, overlap = false,
			moveleft = true;
	public TextureRegion cloudTop;

	public PlatformObjects(int platformNum, float Xpos, float Ypos) {
		X = Xpos;
		Y = Ypos;
		rect = new Rectangle();
		// Kinds that set no sprite (trees, sky top and unlisted codes) keep this empty Sprite, so
		// sprite and rect are never null after construction.
		sprite = new Sprite();

		switch (platformNum) {
		case 1:
			sprite = AssetsHelper.allTexture.createSprite("PlatformNormal");
			sprite.setPosition(X, Y);
			// newY starts at the spawn height only for the two plain platform kinds.
			newY = Y;
			break;
		case 2:
			sprite = AssetsHelper.allTexture.createSprite("PlatformMoving");
			sprite.setPosition(X, Y);
			newY = Y;
			break;
		case 3:
			sprite = AssetsHelper.allTexture.createSprite("Bomb");
			sprite.setPosition(X, Y);
			frames = ResourceManager.loadAnimSprites("BombExplode", 8);
			// Each frame lasts 0.05 s, so the 8 bomb frames run for 0.4 s in all.
			animation = new Animation(0.05f, frames);
			break;
		case 4:
			sprite = AssetsHelper.allTexture.createSprite("Fruit01");
			sprite.setPosition(X, Y);
			frames = ResourceManager.loadAnimSprites("Fruit01Hit", 6);
			animation = new Animation(0.05f, frames);
			// Fruit kinds load two animations: the 6-frame hit in animation, lasting 0.3 s, and an
			// 8-frame star effect in anim.
			starFrames = ResourceManager.loadAnimSprites("StarEffect", 8);
			anim = new Animation(0.05f, starFrames);
			break;
		case 5:
			sprite = AssetsHelper.allTexture.createSprite("Fruit02");
			sprite.setPosition(X, Y);
			frames = ResourceManager.loadAnimSprites("Fruit02Hit", 6);
			animation = new Animation(0.05f, frames);
			starFrames = ResourceManager.loadAnimSprites("StarEffect", 8);
			anim = new Animation(0.05f, starFrames);
			break;
		case 6:
			sprite = AssetsHelper.allTexture.createSprite("Fruit03");
			sprite.setPosition(X, Y);
			frames = ResourceManager.loadAnimSprites("Fruit03Hit", 6);
			animation = new Animation(0.05f, frames);
			starFrames = ResourceManager.loadAnimSprites("StarEffect", 8);
			anim = new Animation(0.05f, starFrames);
			break;
		case 7:
			// Tree kinds 7 to 18 map to atlas names Platform1 to Platform12 by subtracting 6; none
			// of them gets a position or a rect size.
			tree = AssetsHelper.allTexture.createSprite("Platform1");
			break;
		case 8:
			tree = AssetsHelper.allTexture.createSprite("Platform2");
			break;
		case 9:
			tree = AssetsHelper.allTexture.createSprite("Platform3");
			break;
		case 10:
			tree = AssetsHelper.allTexture.createSprite("Platform4");
			break;
		case 11:
			tree = AssetsHelper.allTexture.createSprite("Platform5");
			break;
		case 12:
			tree = AssetsHelper.allTexture.createSprite("Platform6");
			break;
		case 13:
			tree = AssetsHelper.allTexture.createSprite("Platform7");
			break;
		case 14:
			tree = AssetsHelper.allTexture.createSprite("Platform8");
			break;
		case 15:
			tree = AssetsHelper.allTexture.createSprite("Platform9");
			break;
		case 16:
			tree = AssetsHelper.allTexture.createSprite("Platform10");
			break;
		case 17:
			tree = AssetsHelper.allTexture.createSprite("Platform11");
			break;
		case 18:
			tree = AssetsHelper.allTexture.createSprite("Platform12");
			break;
		case 19:
			tree = AssetsHelper.allTexture.createSprite("PlatformTreeCenterTop");
			break;
		case 20:
			sprite = AssetsHelper.allTexture.createSprite("StarPlatform1");
			sprite.setPosition(X, Y);
			// The collision box is half the sprite in each direction, and starRectX and starRectY
			// are quarter-size offsets that center it; a 64 by 32 sprite gives a 32 by 16 box with
			// offsets 16 and 8. Only the size is set here, not the position.
			rect = new Rectangle();
			rect.setHeight(sprite.getHeight() / 2);
			rect.setWidth(sprite.getWidth() - sprite.getWidth() / 2);
			starRectX = sprite.getWidth() / 4;
			starRectY = sprite.getHeight() / 4;
			frames = ResourceManager.loadAnimSprites("StarPlatform", 20);
			// Twenty frames at 0.03 s each make a 0.6 s cycle.
			animation = new Animation(0.03f, frames);
			break;

		case 22:
			// findRegion gives a plain region rather than a Sprite, so cloudTop carries no
			// position.
			cloudTop = AssetsHelper.allTexture.findRegion("SkyTop");
			break;
		default:
			break;
		}
	}

	public void playFruitSound() {
		// When the first fruit sound is still playing, the second copy of the same file is used,
		// so two pickups in quick succession can both be heard; nothing plays when sound is off.
		if (Settings.soundEnabled) {
			if (AssetsHelper.fruit.isPlaying()) {
				AssetsHelper.fruit2.play();
			} else {
				AssetsHelper.fruit.play();
			}
		}
	}

}
