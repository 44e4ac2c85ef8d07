package com.cydavio.bouncysquirrel;

import java.util.ArrayList;

import com.cydavio.data.AssetsHelper;
import com.cydavio.data.LevelLoader;

/**
 * Builds the level's objects from the loaded grid, one list per kind. Rows are walked from the
 * bottom up and columns left to right, so a rebuilt level has the same order and the indices that
 * GameScreen keeps for collected fruit and bombs still match.
 */
public class Platform {

	public ArrayList<PlatformObjects> platform = new ArrayList<PlatformObjects>();
	public ArrayList<PlatformObjects> Mplatform = new ArrayList<PlatformObjects>();
	public ArrayList<PlatformObjects> bomb = new ArrayList<PlatformObjects>();
	public ArrayList<PlatformObjects> fruit1 = new ArrayList<PlatformObjects>();
	public ArrayList<PlatformObjects> fruit2 = new ArrayList<PlatformObjects>();
	public ArrayList<PlatformObjects> fruit3 = new ArrayList<PlatformObjects>();
	public ArrayList<PlatformObjects> tree = new ArrayList<PlatformObjects>();
	public ArrayList<PlatformObjects> star = new ArrayList<PlatformObjects>();
	public PlatformObjects cloudTop;

	public Platform(LevelLoader level) {
		// One grid cell is a tenth of the assumed size, as GlobalData's width and height.
		float width = AssetsHelper.assumedWidth / 10;
		float height = AssetsHelper.assumedHeight / 10;
		// The grid is indexed [column][row] and is always 10 columns wide.
		for (int row = 0; row < LevelLoader.height; row++) {
			for (int column = 0; column < 10; column++) {
				int gid = level.gridArray[column][row];
				// 0 is an empty cell, and 21 or anything above 22 makes no object.
				if (gid == 0 || gid == 21 || gid > 22)
					continue;
				// With 32 by 48 cells, column 2 row 1 sits at (64, 48).
				PlatformObjects object = new PlatformObjects(gid, column * width, row * height);
				// 7 to 19 are all trees, 20 is a star and 22 is the cloud top. A second 22
				// replaces the first.
				if (gid == 1)
					platform.add(object);
				else if (gid == 2)
					Mplatform.add(object);
				else if (gid == 3)
					bomb.add(object);
				else if (gid == 4)
					fruit1.add(object);
				else if (gid == 5)
					fruit2.add(object);
				else if (gid == 6)
					fruit3.add(object);
				else if (gid <= 19)
					tree.add(object);
				else if (gid == 20)
					star.add(object);
				else
					cloudTop = object;
			}
		}
	}
}
