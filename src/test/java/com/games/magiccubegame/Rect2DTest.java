/*
 * Checks that a Rect2D built from (10, 20, 30, 40) contains corners (10, 20) and (40, 60) but no
 * point one unit outside.
 */
package com.games.magiccubegame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Rect2DTest
{
	@Test
	public void containsBothEdges()
	{
		Rect2D r = new Rect2D( 10, 20, 30, 40 );
		assertTrue( r.contains( 10, 20 ) );
		assertTrue( r.contains( 40, 60 ) );
		assertFalse( r.contains( 9, 30 ) );
		assertFalse( r.contains( 41, 30 ) );
		assertFalse( r.contains( 20, 19 ) );
		assertFalse( r.contains( 20, 61 ) );
	}
}
