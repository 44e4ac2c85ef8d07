package com.cydavio.data;

import com.badlogic.gdx.math.Rectangle;

/**
 * Hit tests the screens use for touches, pickups and landings.
 */
public class OverlapTester {

	/**
	 * True when the point lies inside the rectangle, edges included.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		// A point exactly on an edge counts as inside.
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}

	/**
	 * True when the two rectangles share some area; touching edges do not count.
	 */
	public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
		return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x
				&& r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
	}

	/**
	 * True when the squirrel's feet overlap the platform from above: the feet cover part of it and
	 * their bottom is not below the platform's bottom.
	 */
	public static boolean overlapAbovePlatform(Rectangle squirrelFeet, Rectangle platform) {
		// For a platform at y 100, overlapping feet at y 110 land, but overlapping feet at y 90 do
		// not.
		return overlapRectangles(squirrelFeet, platform) && squirrelFeet.y >= platform.y;
	}
}
