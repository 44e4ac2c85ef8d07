package com.cydavio.bouncysquirrel;

import com.cydavio.data.AssetsHelper;

/**
 * Where the squirrel starts in each level and the score it must reach. Each map ("data/TileMap
 * N.tmx") has a line of platforms, fruit and stars up its start column, so a level can be finished
 * without tilting; the target is 50 for each fruit on that line, which the time bonus then beats.
 */
public class LevelContent {

	/**
	 * There is one entry per level at index level - 1, and both arrays hold 25, so a later level
	 * throws ArrayIndexOutOfBoundsException. With 32-wide columns, as in the tests, level 1 starts
	 * at x = 4 * 32 = 128.
	 */
	private static final int[] startColumn = { 4, 7, 2, 5, 8, 3, 6, 1, 4, 7, 2, 5, 8, 3, 6, 1, 4,
			7, 2, 5, 8, 3, 6, 1, 4 };
	private static final int[] targetScore = { 200, 250, 250, 250, 250, 300, 300, 300, 300, 350,
			350, 350, 350, 400, 400, 400, 400, 450, 450, 450, 450, 500, 500, 500, 500 };

	public float Xpos;
	public int scoreMax;

	/**
	 * level is 1-based, as Settings.currentLevel.
	 */
	public LevelContent(int level) {
		// One column is a tenth of the assumed width, as GlobalData's width.
		Xpos = startColumn[level - 1] * (AssetsHelper.assumedWidth / 10);
		// Level 1 needs 200, which is four fruit at 50 each.
		scoreMax = targetScore[level - 1];
	}
}
