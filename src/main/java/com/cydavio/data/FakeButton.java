/*
 * Keeps a normal and a pressed region for one sprite and tracks its state in two flags. touched
 * drives switchTexture, which plays the click sound on release, while normalApplied drives
 * switchTextureOnly, which never plays a sound and clears touched.
 */
package com.cydavio.data;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.bouncysquirrel.Settings;

/**
 * Swaps between normal and pressed regions. Draw binds the current region's texture with its UVs.
 */
public class FakeButton extends Sprite { // sprite that acts as a button

	private TextureRegion normalTextureRegion;
	private TextureRegion overTextureRegion;

	private Rectangle bounds;

	public boolean touched = false, normalApplied;

	public FakeButton(TextureRegion nregion, TextureRegion oregion) {
		super(nregion);
		normalTextureRegion = nregion;
		overTextureRegion = oregion;
		normalApplied = true;
	}

	public FakeButton(TextureRegion nregion) {
		// With only one region, both states show the same image.
		this(nregion, nregion);
	}

	@Override
	public void draw(SpriteBatch spriteBatch) {
		// 20 floats make one quad: four vertices of x, y, color, u and v each.
		spriteBatch.draw(getTexture(), this.getVertices(), 0, 20);
	}

	public void switchTexture() {
		if (touched) {
			setRegion(normalTextureRegion);
			if (Settings.soundEnabled)
				AssetsHelper.button.play();
			touched = false;
		} else {
			setRegion(overTextureRegion);
			touched = true;
		}
	}
	public void switchTextureOnly() {
		if (!normalApplied)
			setRegion(normalTextureRegion);
		else
			setRegion(overTextureRegion);
		normalApplied = !normalApplied;
		touched = false;

	}

	public Rectangle getBounds() {
		// Built once from the position and size at the first call; later moves or resizes do not
		// update it.
		if (bounds == null) {
			bounds = new Rectangle(this.getX(), this.getY(), this.getWidth(),
					this.getHeight());
		}

		return bounds;
	}
}
