/*
 * Keeps elapsed game time as hours, minutes, seconds and milliseconds, and draws it as a row of
 * textured glyphs through a shared Rect. add advances the clock, setGameTimer sizes and centres
 * the row, and drawTimer lays the glyphs out left to right, optionally after a two-digit score.
 * Glyph widths come from m_height, so setGameTimer must run before drawing for the centring to
 * match.
 */
package com.games.magiccubegame;

import javax.microedition.khronos.opengles.GL10;

public class Timer
{
	int m_imageOffset=0;
	// GL
	int m_x = 0, m_y = 0, m_numberWidth = 50, m_dotWidth = 50, m_height = 32;
	int m_timerScore = -1;
	boolean m_showPoints = true;
	public int m_milisec = 0, m_sec = 0, m_min = 0 ,m_hour=0;
	Rect m_rect;

	public Timer(Rect rect)
	{
		m_rect = rect;
		update();
	}
	
	public void  setImageOffset( int img){m_imageOffset=img;}
	
	public void setArea(int x,int y,int width,int height)
	{
		update();
	}
	public void setGameTimer(int screenWidth, int height,int y, int pos )
	{
		// For a height of 100, digits are 65 wide and separators 25, so the row is 8*65+3*25 =
		// 595. A score adds 4*65+25 = 285, so on a 1000-wide screen m_x = 500 - 440 = 60.
		if ( height>128) height=128;
		m_timerScore=pos;
		m_height=height;
		update();
		m_y= y;
		
		m_x=screenWidth/2-getWidth()/2;
	}
	private int getWidth()
	{
		int score_width=0;
		if ( m_timerScore!=-1)
			score_width=m_numberWidth*4+m_dotWidth;
			
		return m_numberWidth*8+m_dotWidth*3+score_width;
	}

	private void update()
	{
		m_numberWidth = (int) (m_height * 0.65);
		m_dotWidth = (int) (m_height * 0.25);
	}

	public void reset()
	{
		m_milisec = 0;
		m_sec = 0;
		m_min = 0;
		m_hour = 0;
	}

	/**
	 * Overflow carries up one unit at a time: 950 ms plus 100 adds one second and leaves 50 ms.
	 */
	public void add(int msek)
	{
		m_milisec += msek;
		if (m_milisec >= 1000)
		{
			m_sec += m_milisec / 1000;
			m_milisec -= 1000;
			if (m_sec >= 60)
			{
				m_min += m_sec / 60;
				m_sec -= 60;
			
			if (m_min >= 60)
			{
				m_hour += m_min / 60;
				m_min -= 60;
			}
			}
			// separators blink every other second
			if ( m_sec % 2 == 0 )
				m_showPoints=true;
			else
				m_showPoints=false;
		}
	}
	
	public void pause()
	{
				m_showPoints=true;
	}
	
	/**
	 * Ids 0-9 are digits and 10, 11 separators, so textures needs m_imageOffset+12 entries.
	 */
	public  void drawTimer( GL10 gl,int[] textures )
	{
		int tmp_x=m_x;
		
		try
		{
			// The score takes two digits and a separator, then a gap two digits wide, which
			// matches the extra width counted in getWidth.
			if ( m_timerScore!=-1 )
			{
				drawNumber(gl,textures,tmp_x,m_timerScore/10);
				tmp_x+=m_numberWidth;
				drawNumber(gl,textures,tmp_x,m_timerScore%10);
				tmp_x+=m_numberWidth;
				drawNumber(gl,textures,tmp_x,10);
				tmp_x+=m_dotWidth;
				tmp_x+=m_numberWidth*2;
			}

			// Hours take three digits, and the last glyph drawn is tenths of a second.
			drawNumber(gl,textures,tmp_x,m_hour/100);
			tmp_x+=m_numberWidth;
			drawNumber(gl,textures,tmp_x,m_hour%100/10);
			tmp_x+=m_numberWidth;
			drawNumber(gl,textures,tmp_x,m_hour%10);
			tmp_x+=m_numberWidth;
			if ( m_showPoints)
				drawNumber(gl,textures,tmp_x,11);
			tmp_x+=m_dotWidth;
			
			drawNumber(gl,textures,tmp_x,m_min/10);
			tmp_x+=m_numberWidth;
			drawNumber(gl,textures,tmp_x,m_min%10);
			tmp_x+=m_numberWidth;
			if ( m_showPoints)
				drawNumber(gl,textures,tmp_x,11);
			tmp_x+=m_dotWidth;
			
			drawNumber(gl,textures,tmp_x,m_sec/10);
			tmp_x+=m_numberWidth;
			drawNumber(gl,textures,tmp_x,m_sec%10);
			tmp_x+=m_numberWidth;
			drawNumber(gl,textures,tmp_x,10);
			tmp_x+=m_dotWidth;
			drawNumber(gl,textures,tmp_x,( m_milisec%1000)/100);
		
		}
		catch(Exception e)
		{
		}
	}
	private void drawNumber( GL10 gl,int[] textures,int x,int id )
	{
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[ m_imageOffset+ id]);
		// Each glyph is drawn as an m_height square, but the cursor advances only by the narrower
		// digit or separator width.
		m_rect.draw(gl, x, m_y,  m_height, m_height);
	}
}
