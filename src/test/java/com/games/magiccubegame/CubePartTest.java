/*
 * Checks the arithmetic CubePart uses for layer turns, face picking and the exit effect, with no
 * GL device. The first test turns the x = -1 layer by hand, as a game would. It copies every ring
 * part first and then writes each copy's colours to the part at its new position, so no move reads
 * colours that were already overwritten.
 */
package com.games.magiccubegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class CubePartTest
{
	/**
	 * In a solved cube each face's colour equals its index, and -1 marks a face inside the cube.
	 */
	static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3, FRONT = 4, BACK = 5;

	@Test
	public void quarterTurnOfLeftLayer()
	{
		CubePart[] parts = new CubePart[ 26 ];
		for( int i = 0; i < 26; i++ )
			parts[ i ] = new CubePart( i, null );
		// the parts at x = -1, in order around the x axis: top front, top, top back, back, ...
		int[] ring = { 0, 3, 6, 14, 23, 20, 17, 9 };
		// Only the x axis has a ring and a non-zero turn.
		int[][] layers = { ring, null, null };
		int[] rotation = { 1, 0, 0 };

		CubePart[] old = new CubePart[ 26 ];
		for( int id : ring )
		{
			old[ id ] = new CubePart( id, null );
			old[ id ].set( parts[ id ] );
		}
		for( int id : ring )
		{
			// Each face of the destination takes the old colour that the turn brings to it.
			CubePart to = parts[ old[ id ].partPosition( layers, rotation ) ];
			for( int face = 0; face < 6; face++ )
				to.setColor( face, old[ id ].getColor( old[ id ].rotateColor( face, rotation ) ) );
		}

		// A quarter turn moves two steps along the ring: index 0 (part 0) goes to index 2 (part
		// 6).
		assertEquals( 6, parts[ 0 ].partPosition( layers, rotation ) );
		for( int id : new int[] { 0, 3, 6 } )
			assertEquals( FRONT, parts[ id ].getColor( TOP ) );
		for( int id : new int[] { 0, 9, 17 } )
			assertEquals( BOTTOM, parts[ id ].getColor( FRONT ) );
		for( int id : ring )
			assertEquals( LEFT, parts[ id ].getColor( LEFT ) );
		// Part 3 now holds old part 9's colours; its front takes 9's bottom, an inside face, so
		// -1, while its top takes 9's front.
		assertEquals( -1, parts[ 3 ].getColor( FRONT ) );
		assertEquals( TOP, parts[ 14 ].getColor( BACK ) );
		// parts outside the ring and turns of other layers leave a part where it is
		assertEquals( 1, parts[ 1 ].partPosition( layers, rotation ) );
		assertEquals( 0, parts[ 0 ].partPosition( layers, new int[] { 0, 0, 0 } ) );
		// A face on the turning axis maps to itself.
		assertEquals( RIGHT, parts[ 0 ].rotateColor( RIGHT, rotation ) );
	}

	@Test
	public void pickFace()
	{
		CubePart part = new CubePart( 0, null );
		float[] corners = new float[ 12 ];
		// The corners come back as four x,y,z triples, all at z = 1.53, the first one top-left.
		assertTrue( part.getFace( corners, FRONT ) );
		for( int i = 2; i < 12; i += 3 )
			assertEquals( 1.53f, corners[ i ], 1e-6f );
		assertArrayEquals( new float[] { -1.53f, 1.53f, 1.53f }, Arrays.copyOf( corners, 3 ), 1e-6f );
		// False for a face this part doesn't show on the outside of the cube.
		assertFalse( part.getFace( corners, RIGHT ) );

		assertEquals( 0, part.axis( FRONT, 0 ) );
		assertEquals( 1, part.axis( FRONT, 1 ) );
		assertEquals( 2, part.axis( TOP, 0 ) );
		// A face index outside 0 to 5 gives -1.
		assertEquals( -1, part.axis( 6, 0 ) );
		assertEquals( 0, part.layer( 0 ) );
		// Part 25 lies in the last layer (2) along z.
		assertEquals( 2, new CubePart( 25, null ).layer( 2 ) );
	}

	@Test
	public void exitColoursInnerFacesAndFliesOut()
	{
		CubePart part = new CubePart( 0, new Square() );
		part.setExit();
		// After setExit, inner faces also get their own index as colour.
		assertEquals( RIGHT, part.getColor( RIGHT ) );
		assertEquals( FRONT, part.getColor( FRONT ) );

		float[] identity = new float[ 16 ];
		android.opengl.Matrix.setIdentityM( identity, 0 );
		GLRecorder gl = new GLRecorder();
		// Texture names equal slots, so each bound name reads as colour + 1.
		part.drawExit( gl.gl, identity, new int[] { 0, 1, 2, 3, 4, 5, 6 }, new float[ 3 ][ 3 ], 1 );

		float[] m = (float[]) gl.calls( "glLoadMatrixf" ).get( 0 )[ 0 ];
		// With progress 1, the loaded matrix moves part 0 to (-2, 2, 2), and m[0] shows it is also
		// turned or scaled.
		assertArrayEquals( new float[] { -2, 2, 2 }, Arrays.copyOfRange( m, 12, 15 ), 1e-5f );
		assertNotEquals( 1, m[ 0 ], 1e-3f );
		// front, top, back, bottom, left, right: each face its own colour, none the inside
		assertEquals( Arrays.asList( 5, 2, 6, 4, 1, 3 ), gl.bound() );
		assertEquals( 6, gl.calls( "glDrawElements" ).size() );
	}
}
