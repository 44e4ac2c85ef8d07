/*
 * Holds the game's settings and progress in static fields and stores them in a local file. save
 * writes 56 comma-separated fields in a fixed order, each XOR-encoded with a repeating key, and
 * load decodes them in the same order, so a change to the field order in one method must also be
 * made in the other. load falls back to reset when the stored version does not match or cannot be
 * read.
 */
package com.cydavio.bouncysquirrel;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class Settings {

	public static final double version = 1.0;
	public static boolean soundEnabled = true;
	public static boolean isnotAndroid = false;
	public static boolean gamePaused = false;
	public static boolean gameScreen = false;
	public static boolean fullViewLoaded = false;
	public static boolean showView = false;

	public static float soundVolume = 0.7f;
	public static float musicVolume = 0.5f;

	public static int totalLevels = 25;
	/**
	 * Both arrays are sized from totalLevels when the class loads, so later changes to totalLevels
	 * do not resize them, while load and save still loop up to totalLevels.
	 */
	public static int[] stars = new int[totalLevels];
	public static int[] highscores = new int[totalLevels];

	/**
	 * i is a shared static loop counter that both load and save use.
	 */
	public static int levelUnLocked, i, currentLevel;
	public static ArrayList<Integer> removedFruitsOneID = new ArrayList<Integer>();
	public static ArrayList<Integer> removedFruitsTwoID = new ArrayList<Integer>();
	public static ArrayList<Integer> removedFruitsThreeID = new ArrayList<Integer>();
	public static ArrayList<Integer> removedBombID = new ArrayList<Integer>();
	public static int score = 0;

	private static final String key = "ExampleStudio/BouncySquirrel";
	public static String file = "BouncySquirrel";

	public static int total = 0;

	public static void reset() {
		// Restores the defaults for progress and sound; currentLevel, total and score are left as
		// they are.
		levelUnLocked = 0;
		for (int i = 0; i < totalLevels; i++) {
			stars[i] = 0;
			highscores[i] = 0;
		}
		soundVolume = 0.7f;
		musicVolume = 0.5f;
		soundEnabled = true;

	}

	public static void load() {
		// Stays 0 if the file is missing or the first field fails to parse.
		float versionOfSettings = 0.0f;
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(Gdx.files.local(file)
					.read()));
			System.out.println(" location " + Gdx.files.getExternalStoragePath());
			System.out.println(" location " + Gdx.files.local(file).path());
			Gdx.files.local(file).path();

			// The file is comma-separated fields, each XOR-encoded on its own. The encoded text must
			// never contain a comma, or the split shifts every later field. It may hold line
			// breaks (encoded "true" and "false" do), so all of in is read, not one line.
			StringBuilder saved = new StringBuilder();
			for (int c; (c = in.read()) != -1;)
				saved.append((char) c);
			String[] savedInfo = saved.toString().split(",\\s*");

			// entry walks the six scalar fields in order; if a parse throws, the fields read
			// before it keep their new values and the rest keep their old ones.
			int entry = 0;
			for (i = 0; i < savedInfo.length; i++) {
				// Decoding is the same XOR as encoding, applied to each field after the split.
				savedInfo[i] = decryptString(savedInfo[i]);
			}

			// The version and both volumes are stored as whole numbers times ten: a stored 5 for
			// music volume becomes 0.5, and the stored version 10 becomes 1.0, which matches
			// version.
			versionOfSettings = Float.parseFloat(savedInfo[entry++]) / 10.0f;
			soundEnabled = Boolean.parseBoolean(savedInfo[entry++]);
			soundVolume = Float.parseFloat(savedInfo[entry++]) / 10.0f;
			musicVolume = Float.parseFloat(savedInfo[entry++]) / 10.0f;
			levelUnLocked = Integer.parseInt(savedInfo[entry++]);
			total=Integer.parseInt(savedInfo[entry++]);
			// Stars start at field 6, after the six scalar fields, and high scores follow at 6 +
			// totalLevels, which is field 31 for level 0 when totalLevels is 25.
			for (i = 0; i < totalLevels; i++) {
				stars[i] = Integer.parseInt(savedInfo[6 + i]);
			}
			for (i = 0; i < totalLevels; i++) {
				highscores[i] = Integer
						.parseInt(savedInfo[6 + i + totalLevels]);
			}

		} catch (final Throwable e) {
			/* It's ok. defaults will be used */
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
		// Only an exact match with version keeps the loaded values; a missing file leaves
		// versionOfSettings at 0 and so resets everything.
		if (versionOfSettings != version)
			reset();
	}

	public static void save() {
		BufferedWriter out = null;
		try {
			// write(false) replaces the file contents rather than appending to them.
			out = new BufferedWriter(new OutputStreamWriter(Gdx.files.local(
					file).write(false)));

			// Writes version times ten, which load divides by ten back to version.
			out.write(encryptString(Integer.toString((int) (version * 10))));
			out.write(",");
			out.write(encryptString(Boolean.toString(soundEnabled)));
			out.write(",");
			// The volume is truncated to tenths, so 0.75 is saved as 7 and reloads as 0.7.
			out.write(encryptString(Integer.toString((int) (soundVolume * 10))));
			out.write(",");
			out.write(encryptString(Integer
					.toString((int) (musicVolume * 10))));
			out.write(",");
			out.write(encryptString(Integer.toString(levelUnLocked)));
			out.write(",");
			out.write(encryptString(Long.toString(total)));
			for (i = 0; i < totalLevels; i++) {
				out.write(",");
				out.write(encryptString(Integer.toString(stars[i])));
			}
			for (i = 0; i < totalLevels; i++) {
				out.write(",");
				out.write(encryptString(Long.toString(highscores[i])));
			}

		} catch (final Throwable e) {
			/*
			 * file couldn't be opened, then we can't save anything.
			 */
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
				}
		}
	}

	private static String encryptString(String str) {
		StringBuffer sb = new StringBuffer(str);

		// j walks the key and wraps to 0 at its end, so character i is XORed with key character i
		// modulo the key length; the output is always as long as the input.
		for (int lenStr = str.length(), i = 0, lenKey = Settings.key.length(), j = 0; i < lenStr; i++, j++) {
			if (j >= lenKey)
				j = 0;

			sb.setCharAt(i, (char) (str.charAt(i) ^ Settings.key.charAt(j)));
		}
		return sb.toString();
	}

	private static String decryptString(String str) {

		// XOR with the same key twice gives back the original text, so decoding reuses
		// encryptString.
		return encryptString(str);
	}

}
