/*
 * Loads and holds the game's shared fonts, sounds and texture atlases in static fields, choosing
 * an image density bucket from the screen size. load must run first, because it sets usesDpi and
 * the assumed screen size, which loadSplash, loadAssets and loadFonts use to build file paths and
 * sizes. loadAssets merges the splash atlas into allTexture, so loadSplash has to run before it,
 * and it reads Settings before it creates the sounds. The convert methods scale layout values from
 * a 320 by 480 design to the chosen bucket, and dispose frees everything the loaders created.
 */
package com.cydavio.data;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.cydavio.bouncysquirrel.Settings;

public class AssetsHelper {

	public static BitmapFont font, fontSmall, fontNorm, fontLarge, fontVeryLarge;
	/**
	 * Every sound is a streamed Music; fruit and fruit2 load the same file, so one can play while
	 * the other is still sounding.
	 */
	public static Music music, button, levelup, jump, oddJump, bomb, falldown,
			fruit, gameover, nextlevel, fruit2;
	public static TextureAtlas localAtlas, allTexture;
	public static Texture texture;
	/**
	 * Compared by identity with ==, so it must hold one of the four constant strings below, as
	 * fixAssetResolutions and loadDefaults assign.
	 */
	static String usesDpi;

	static final String usesHdpi = "hdpi";
	static final String usesMdpi = "mdpi";
	static final String usesLdpi = "ldpi";
	static final String usesXdpi = "xdpi";
	public static int assumedWidth, assumedHeight;
	public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789:.?&!/";

	public static void load() {
		assumedWidth = 320;
		// These starting values are replaced in every branch of fixAssetResolutions.
		assumedHeight = 480;
		fixAssetResolutions();

	}

	public static void dispose() {

		// Each field must already be loaded, or the first null one throws.
		font.dispose();
		fontSmall.dispose();
		fontNorm.dispose();
		fontLarge.dispose();
		fontVeryLarge.dispose();

		music.dispose();
		button.dispose();
		levelup.dispose();
		jump.dispose();
		oddJump.dispose();
		bomb.dispose();
		falldown.dispose();
		fruit.dispose();
		gameover.dispose();
		nextlevel.dispose();
		fruit2.dispose();

		allTexture.dispose();
		localAtlas.dispose();
	}

	public static void loadFonts() {
		// Bitmap font sizes per bucket are ldpi 18, mdpi 24, hdpi 36 and xdpi 48, which give paths
		// such as data/font/font36.fnt.
		int fontSize = 0;
		if (usesDpi == usesLdpi)
			fontSize = 18;
		else if (usesDpi == usesMdpi)
			fontSize = 24;
		else if (usesDpi == usesHdpi)
			fontSize = 36;
		else if (usesDpi == usesXdpi)
			fontSize = 48;
		// true enables mipmaps
		Texture texture = new Texture(Gdx.files.internal("data/font/font"
				+ Integer.toString(fontSize) + ".png"), true);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font = new BitmapFont(Gdx.files.internal("data/font/font"
				+ Integer.toString(fontSize) + ".fnt"),
				new TextureRegion(texture), false);
		// the font frees its texture when it is disposed
		font.setOwnsTexture(true);
		
		FreeTypeFontGenerator norm = new FreeTypeFontGenerator(
				Gdx.files.internal("data/geekabyte2.ttf"));
		int normall = 12;
		if (usesDpi == usesLdpi)
			normall = 16;
		else if (usesDpi == usesMdpi)
			normall = 24;
		else if (usesDpi == usesHdpi)
			normall = 36;
		else if (usesDpi == usesXdpi)
			normall = 48;
		// Sizes derive from normall: for mdpi, 24 gives small 12, large 36 and very large 48.
		int large = (normall * 3) / 2;
		int small = normall / 2;
		fontSmall = norm.generateFont(small, FONT_CHARACTERS, false);
		fontNorm = norm.generateFont(normall, FONT_CHARACTERS, false);
		fontLarge = norm.generateFont(large, FONT_CHARACTERS, false);
		fontVeryLarge = norm.generateFont(normall * 2, FONT_CHARACTERS, false);
		// The generator is needed only while the four fonts are built, and it is freed right
		// after.
		norm.dispose();
	}

	public static void loadSplash() {
		localAtlas = new TextureAtlas(Gdx.files.internal("Images/jpg/"
				+ usesDpi + "/" + usesDpi + ".pack"));

	}

	public static void loadAssets() {
		// Reads the saved settings first, so the sound flag and volumes are ready for startSound.
		Settings.load();

		allTexture = new TextureAtlas(Gdx.files.internal("Images/png/"
				+ usesDpi + "/" + usesDpi + ".pack"));

		// combine 2 packs into 1
		Array<TextureAtlas.AtlasRegion> list = new Array<AtlasRegion>();
		// Adding each splash region by name lets later createSprite and findRegion calls on
		// allTexture find splash images too; their textures still belong to localAtlas, which is
		// why dispose frees both atlases.
		list.addAll(localAtlas.getRegions());
		int n = list.size;
		for (int i = 0; i < n; i++) {
			TextureAtlas.AtlasRegion reg = list.get(i);
			allTexture.addRegion(reg.name, reg);
		}
		music = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/music.ogg",
				FileType.Internal));
		button = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/button.ogg",
				FileType.Internal));
		falldown = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/fallDown.ogg",
				FileType.Internal));
		fruit = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/fruit.ogg",
				FileType.Internal));
		gameover = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/gameover.ogg",
				FileType.Internal));
		jump = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/jump.ogg",
				FileType.Internal));
		oddJump = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/sqJump.ogg",
				FileType.Internal));
		levelup = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/levelup.ogg",
				FileType.Internal));
		bomb = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/bomb.ogg",
				FileType.Internal));
		nextlevel = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/nextlevel.ogg",
				FileType.Internal));
		fruit2 = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/fruit.ogg",
				FileType.Internal));
	}

	public static void startSound() {
		setMusicVolume();
		setEffectsVolume();
		// Music starts only when sound is on, but looping is set either way, so a later
		// toggleSound starts it already looping.
		if (Settings.soundEnabled)
			music.play();

		music.setLooping(true);
	}

	public static void setMusicVolume() {
		music.setVolume(Settings.musicVolume);
	}

	public static void setMusicVolume(float vol) {
	}

	public static void setEffectsVolume() {
		button.setVolume(Settings.soundVolume);
		// Fall-down, fruit, game-over and level-up use fixed volumes; the other effects follow
		// Settings.soundVolume.
		falldown.setVolume(0.5f);
		fruit.setVolume(0.9f);
		gameover.setVolume(0.9f);
		jump.setVolume(Settings.soundVolume);
		oddJump.setVolume(Settings.soundVolume);
		levelup.setVolume(0.9f);
		bomb.setVolume(Settings.soundVolume);
		nextlevel.setVolume(Settings.soundVolume);
		fruit2.setVolume(0.9f);
	}

	public static void setEffectsVolume(float vol) {
	}

	private static void fixAssetResolutions()

	{
		// Buckets go by height, then density. Up to 320 px high, density at most 1.0 is ldpi, else
		// mdpi. Up to 480 px, density 0.8 or less is ldpi, up to 1.0 mdpi, below 2.0 hdpi, else
		// xdpi. Taller screens are hdpi below density 2.0, else xdpi.
		float screen_h = Gdx.graphics.getHeight();

		float screen_density = Gdx.graphics.getDensity();

		if (screen_h <= 320) {
			if (screen_density <= 1.0)
				usesDpi = usesLdpi;
			else
				usesDpi = usesMdpi;

		} else if (screen_h <= 480) {
			if (screen_density <= 0.8f)
				usesDpi = usesLdpi;
			else if (screen_density <= 1.0)
				usesDpi = usesMdpi;
			else if (screen_density < 2.0)
				usesDpi = usesHdpi;
			else
				usesDpi = usesXdpi;
		} else if (screen_density < 2.0)
			usesDpi = usesHdpi;
		else
			usesDpi = usesXdpi;

		// Each bucket has a fixed assumed screen size; for example, an 800 px high screen at
		// density 1.5 falls into hdpi and gets 480 by 800.
		if (usesDpi == usesHdpi) {
			assumedWidth = 480;
			assumedHeight = 800;

		} else if (usesDpi == usesMdpi) {
			assumedWidth = 320;
			assumedHeight = 480;

		} else if (usesDpi == usesLdpi) {
			assumedWidth = 240;
			assumedHeight = 320;

		} else if (usesDpi == usesXdpi) {
			assumedWidth = 640;
			assumedHeight = 960;

		} else
			loadDefaults();

		System.out.println(" usedpi  ===" + usesDpi);
	}

	public static float convertWidth(float value) {
		// Scales from a 320-wide design: hdpi turns 100 into 100 / 320 * 480 = 150, mdpi returns
		// the value unchanged, and an unset usesDpi returns 0.
		float retValue = 0;
		if (usesDpi == usesLdpi)
			retValue = (value / 320) * 240;
		else if (usesDpi == usesMdpi)
			retValue = value;
		else if (usesDpi == usesHdpi)
			retValue = (value / 320) * 480;
		else if (usesDpi == usesXdpi)
			retValue = (value / 320) * 640;
		return retValue;
	}

	public static float convertHeight(float value) {
		// Applies the same scaling against a 480-high design, so xdpi turns 240 into 480.
		float retValue = 0;
		if (usesDpi == usesLdpi)
			retValue = (value / 480) * 320;
		else if (usesDpi == usesMdpi)
			retValue = value;
		else if (usesDpi == usesHdpi)
			retValue = (value / 480) * 800;
		else if (usesDpi == usesXdpi)
			retValue = (value / 480) * 960;
		return retValue;

	}

	public static void toggleSound() {
		// Flips the flag, starts or stops the background music to match, and saves so that the
		// choice survives a restart.
		Settings.soundEnabled = !Settings.soundEnabled;
		if (Settings.soundEnabled) {
			if (!music.isPlaying())
				music.play();
		} else if (music.isPlaying())
			music.stop();

		Settings.save();
	}

	public static Sound getSound(String sndName) {
		return null;
	}

	public static void loadDefaults() {
		// Falls back to the largest bucket and sets Settings.isnotAndroid.
		Settings.isnotAndroid = true;
		assumedWidth = 640;
		assumedHeight = 960;
		usesDpi = usesXdpi;
	}

}
