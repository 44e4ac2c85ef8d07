package com.cydavio.bouncysquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cydavio.data.LevelLoader;
import com.cydavio.data.TestAtlas;

public class LevelsTest {

	@BeforeClass
	public static void atlas() {
		TestAtlas.useMdpi();
	}

	@Test
	public void everyLevelLoadsAndCanBeFinishedFromItsStartColumn() {
		// Every real map goes through Platform and LevelContent, so a map edit or a missing array
		// entry fails here.
		for (int n = 1; n <= Settings.totalLevels; n++) {
			Platform p = new Platform(new LevelLoader(n));
			LevelContent content = new LevelContent(n);
			int rows = LevelLoader.height;
			String level = "level " + n;
			assertNotNull(level, p.cloudTop);
			// A row is 48 high at mdpi, and the cloud top must be in the top row.
			assertEquals(level, (rows - 1) * 48f, p.cloudTop.Y, 0);
			// a platform under the start, and a star high enough that it is hit past (rows - 10) rows
			// of scroll and its launch (about 21 rows) scrolls past rows + 10: GameScreen's numbers
			boolean startPlatform = false, lastStar = false;
			for (PlatformObjects o : p.platform)
				startPlatform |= o.X == content.Xpos && o.Y == 48f;
			for (PlatformObjects o : p.star)
				lastStar |= o.X == content.Xpos && o.Y >= (rows - 4) * 48f;
			assertTrue(level, startPlatform);
			assertTrue(level, lastStar);
			// fruit at 50 each plus the smallest time bonus (50) must beat the target
			int fruit = p.fruit1.size() + p.fruit2.size() + p.fruit3.size();
			// Level 1 must beat 200, so it needs at least four fruit: 4 * 50 + 50 = 250.
			assertTrue(level, fruit * 50 + 50 > content.scoreMax);
			// on the climbing line, since the desktop cannot tilt to reach the side
			for (java.util.List<PlatformObjects> fruits : java.util.Arrays.asList(p.fruit1, p.fruit2, p.fruit3))
				for (PlatformObjects o : fruits)
					assertEquals(level, content.Xpos, o.X, 0);
		}
	}
}
