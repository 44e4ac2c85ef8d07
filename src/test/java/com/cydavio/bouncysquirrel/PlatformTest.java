/*
 * Builds a hand-made 10 by 3 grid and checks where Platform puts each gid. With the mdpi atlas a
 * cell is 32 wide and 48 high, so column 2, row 0 gives X 64, Y 0, and column 8 gives X 256.
 */
package com.cydavio.bouncysquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cydavio.data.LevelLoader;
import com.cydavio.data.TestAtlas;

public class PlatformTest {

	@BeforeClass
	public static void atlas() {
		TestAtlas.useMdpi();
	}

	@Test
	public void eachGidLandsInItsListAtItsCell() {
		LevelLoader level = new LevelLoader(1);
		// Set after the loader is built, so the grid walk covers only these three rows.
		LevelLoader.height = 3;
		// Indexed [column][row], as Platform reads it.
		int[][] grid = new int[10][3];
		grid[2][0] = 1;
		grid[5][0] = 4;
		// Same row as the fruit at column 5 but further left, so it must come first.
		grid[1][0] = 4;
		grid[3][1] = 2;
		grid[4][1] = 3;
		grid[6][1] = 5;
		grid[7][1] = 6;
		grid[8][1] = 20;
		// 7 and 19 are both tree gids; 19 sits one row up, at Y 96.
		grid[9][1] = 7;
		grid[9][2] = 19;
		// 22 is the cloud top, at row 2.
		grid[0][2] = 22;
		level.gridArray = grid;

		Platform p = new Platform(level);

		assertEquals(1, p.platform.size());
		assertEquals(64f, p.platform.get(0).X, 0);
		assertEquals(0f, p.platform.get(0).Y, 0);
		assertEquals(1, p.Mplatform.size());
		assertEquals(96f, p.Mplatform.get(0).X, 0);
		assertEquals(48f, p.Mplatform.get(0).Y, 0);
		assertEquals(1, p.bomb.size());
		assertEquals(1, p.fruit2.size());
		assertEquals(1, p.fruit3.size());
		assertEquals(1, p.star.size());
		assertEquals(256f, p.star.get(0).sprite.getX(), 0);
		assertEquals(2, p.tree.size());
		assertNotNull(p.tree.get(1).tree);
		assertEquals(96f, p.tree.get(1).Y, 0);
		// map order: left to right within a row
		assertEquals(2, p.fruit1.size());
		assertEquals(32f, p.fruit1.get(0).X, 0);
		assertEquals(160f, p.fruit1.get(1).X, 0);
		assertNotNull(p.cloudTop.cloudTop);
		assertEquals(96f, p.cloudTop.Y, 0);
	}
}
