/*
 * Checks that Settings writes its fields to a local file and reads them back, and that load falls
 * back to defaults when the file is missing or does not parse. Each test first points
 * Settings.file at a fresh path under target.
 */
package com.cydavio.bouncysquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

public class SettingsTest {

	@Before
	public void localFile() {
		// Setting Gdx.files here lets Settings reach local files without starting an application.
		Gdx.files = new LwjglFiles();
		Settings.file = "target/settings-test";
		Gdx.files.local(Settings.file).delete();
	}

	@Test
	public void progressSurvivesSaveAndLoad() {
		Settings.reset();
		Settings.soundEnabled = false;
		Settings.levelUnLocked = 4;
		Settings.total = 1234;
		Settings.stars[2] = 3;
		Settings.highscores[24] = 420;
		Settings.save();
		// The total must not appear as plain digits in the saved file.
		assertFalse(Gdx.files.local(Settings.file).readString().contains("1234"));

		Settings.reset();
		Settings.load();

		assertFalse(Settings.soundEnabled);
		assertEquals(4, Settings.levelUnLocked);
		assertEquals(1234, Settings.total);
		assertEquals(3, Settings.stars[2]);
		assertEquals(420, Settings.highscores[24]);
		// soundVolume was not set before saving, so 0.7 comes from reset or from the file.
		assertEquals(0.7f, Settings.soundVolume, 1e-6);
	}

	@Test
	public void damagedOrMissingFileGivesDefaults() {
		Settings.levelUnLocked = 7;
		Settings.soundEnabled = false;
		Settings.load();
		assertEquals(0, Settings.levelUnLocked);
		assertTrue(Settings.soundEnabled);

		Settings.levelUnLocked = 7;
		Settings.stars[0] = 2;
		// A file that does not parse also gives defaults and clears values set beforehand.
		Gdx.files.local(Settings.file).writeString("garbage,1,2", false);
		Settings.load();
		assertEquals(0, Settings.levelUnLocked);
		assertEquals(0, Settings.stars[0]);
	}
}
