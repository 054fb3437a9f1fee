/*
 * Checks how the timer carries from milliseconds up to hours, how the separators blink, and which
 * slots and position it draws with. It reads and sets the timer's fields directly.
 */
package com.games.magiccubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TimerTest
{
	@Test
	public void addCarriesAndBlinksSeparators()
	{
		Timer t = new Timer( new Rect() );
		t.add( 999 );
		assertEquals( 999, t.m_milisec );
		assertTrue( t.m_showPoints );
		// 999 + 2 = 1001 ms carries to 1 s and 1 ms, and the separators switch off.
		t.add( 2 );
		assertEquals( 1, t.m_milisec );
		assertEquals( 1, t.m_sec );
		assertFalse( t.m_showPoints );

		t.m_sec = 59;
		t.m_min = 59;
		// 1 + 999 ms reaches 1000 and carries through 59 s and 59 min to exactly 1 h.
		t.add( 999 );
		assertEquals( 0, t.m_sec );
		assertEquals( 0, t.m_min );
		assertEquals( 1, t.m_hour );
		assertTrue( t.m_showPoints );
	}

	@Test
	public void drawTimerBindsDigitsCentred()
	{
		Timer t = new Timer( new Rect() );
		t.setImageOffset( 7 );
		t.setGameTimer( 1000, 32, 5, -1 );
		t.m_hour = 1;
		t.m_min = 23;
		t.m_sec = 45;
		t.m_milisec = 678;
		int[] textures = new int[ 19 ];
		for( int i = 0; i < textures.length; i++ )
			textures[ i ] = 100 + i;
		GLRecorder gl = new GLRecorder();

		t.drawTimer( gl.gl, textures );

		// 0 0 1 : 2 3 : 4 5 . 6, digits from texture 107, '.' is 117 and ':' 118
		assertEquals( Arrays.asList( 107, 107, 108, 118, 109, 110, 118, 111, 112, 117, 113 ), gl.bound() );
		assertEquals( 11, gl.calls( "glDrawElements" ).size() );
		Object[] first = gl.calls( "glTranslatef" ).get( 0 );
		// The 11 symbols are 184 pixels wide in all, so when centred in 1000 the first starts at
		// 408, at the top offset 5.
		assertEquals( 1000 / 2 - 184 / 2, (Float) first[ 0 ], 0 );
		assertEquals( 5, (Float) first[ 1 ], 0 );
	}
}
