/*
 * Axis-aligned integer rectangle that answers point hit tests.
 */
package com.games.magiccubegame;

public class Rect2D
{
	public int X ;
	public int  Y ;
	public  int Width ;
	public int  Height;
	
	public Rect2D(int x,int y,int w,int h)
	{
		 X = x;
		 Y = y;
		 Width = w;
		 Height= h;
	}
	public void setSize(int w,int h)
	{
		Width = w;
		Height= h;
	}
	public void setPosition(int x,int y)
	{
		X = x;
		Y = y;
	}
	
	/**
	 * Edges count as inside: with X=10 and Width=5, x=15 is inside but x=16 is not.
	 */
	public boolean contains(int x,int y)
	{
		int px=x-X;
		int py=y-Y;
		if ( px>=0 && px<=Width && py>=0 && py<=Height )
			return true;
		
		return false;
	}
	
}
