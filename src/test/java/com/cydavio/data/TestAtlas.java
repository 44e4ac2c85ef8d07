package com.cydavio.data;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;

/** Test helper: a bucket's packs parsed without GL, their regions on a mocked texture. */
public class TestAtlas {

	public static TextureAtlasData data(String kind, String dpi) {
		// A backend already set by another test is kept, and one is added only when none exists.
		if (Gdx.files == null)
			Gdx.files = new LwjglFiles();
		// The last argument, false, reads the pack without flipping texture coordinates.
		return new TextureAtlasData(Gdx.files.internal("Images/" + kind + "/" + dpi + "/" + dpi
				+ ".pack"), Gdx.files.internal("Images/" + kind + "/" + dpi), false);
	}

	/** Sets AssetsHelper to the mdpi bucket with allTexture holding the png pack's regions. */
	public static void useMdpi() {
		AssetsHelper.assumedWidth = 320;
		AssetsHelper.assumedHeight = 480;
		AssetsHelper.usesDpi = AssetsHelper.usesMdpi;
		Texture texture = mock(Texture.class);
		// addRegion takes UVs from the texture size, so the mock must report one; every region
		// uses 1024x2048 whatever its page.
		when(texture.getWidth()).thenReturn(1024);
		when(texture.getHeight()).thenReturn(2048);
		TextureAtlas atlas = new TextureAtlas();
		for (TextureAtlasData.Region r : data("png", "mdpi").getRegions())
			atlas.addRegion(r.name, texture, r.left, r.top, r.width, r.height);
		AssetsHelper.allTexture = atlas;
	}
}
