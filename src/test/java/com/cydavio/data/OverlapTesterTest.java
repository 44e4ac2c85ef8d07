/*
 * Checks OverlapTester's point, rectangle and platform tests against fixed rectangles, using
 * values on the edges and just past them.
 */
package com.cydavio.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTesterTest {

	/**
	 * Spans x from 10 to 110 and y from 20 to 60.
	 */
	private final Rectangle button = new Rectangle(10, 20, 100, 40);

	@Test
	public void touchInsideOrOnTheEdgeHitsAButtonOutsideMisses() {
		assertTrue(OverlapTester.pointInRectangle(button, 50, 30));
		// (110, 60) is the far corner, so points on an edge count as inside.
		assertTrue(OverlapTester.pointInRectangle(button, 110, 60));
		assertFalse(OverlapTester.pointInRectangle(button, 111, 30));
		assertFalse(OverlapTester.pointInRectangle(button, 50, 19));
	}

	@Test
	public void rectanglesOverlapOnlyWhenTheyShareArea() {
		assertTrue(OverlapTester.overlapRectangles(button, new Rectangle(100, 50, 20, 20)));
		// This rectangle touches the button only along x = 110. A shared edge has no area, so it
		// does not overlap.
		assertFalse(OverlapTester.overlapRectangles(button, new Rectangle(110, 20, 20, 20)));
		assertFalse(OverlapTester.overlapRectangles(button, new Rectangle(10, 70, 20, 20)));
	}

	@Test
	public void feetLandOnAPlatformOnlyFromAbove() {
		Rectangle platform = new Rectangle(64, 48, 32, 16);
		assertTrue(OverlapTester.overlapAbovePlatform(new Rectangle(68, 60, 16, 5), platform));
		// Feet whose bottom sits at the platform's bottom edge, y 48, still land. Feet starting at
		// 45 are below that edge, and feet at x 100 are past the platform's right edge at 96.
		assertTrue(OverlapTester.overlapAbovePlatform(new Rectangle(68, 48, 16, 5), platform));
		// rising through from below, or beside it
		assertFalse(OverlapTester.overlapAbovePlatform(new Rectangle(68, 45, 16, 5), platform));
		assertFalse(OverlapTester.overlapAbovePlatform(new Rectangle(100, 60, 16, 5), platform));
	}
}
