/*
 * Checks that after switchTextureOnly, FakeButton draws with the texture of its other region, and
 * that a second call switches it back. The draws are checked on a mocked SpriteBatch.
 */
package com.cydavio.data;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FakeButtonTest {

	@Test
	public void imageSwitchedWithoutTouchIsDrawnFromItsOwnTexture() {
		Texture normal = mock(Texture.class);
		Texture over = mock(Texture.class);
		FakeButton button = new FakeButton(new TextureRegion(normal), new TextureRegion(over));
		SpriteBatch batch = mock(SpriteBatch.class);

		button.switchTextureOnly();
		button.draw(batch);
		// 0 and 20 are the offset and count into the vertex array. 20 floats make one quad: four
		// vertices of five floats each.
		verify(batch).draw(eq(over), any(float[].class), eq(0), eq(20));
		button.switchTextureOnly();
		button.draw(batch);
		verify(batch).draw(eq(normal), any(float[].class), eq(0), eq(20));
	}
}
