/*
 * Models one of the 26 visible pieces of a 3×3×3 cube: its rest position on the grid -1..1, the
 * color shown on each of its six faces, and the slice it belongs to on each axis. reset derives
 * all three from the id, with ids 0..8 forming the top layer (y = 1), 9..16 the middle and 17..25
 * the bottom. rotateColor and partPosition compute where a face color or a piece lands after
 * quarter turns. draw and drawExit build a per-piece matrix from the caller's view matrix and
 * per-slice angles, then drawFaces paints six textured squares; getFace gives face corners in rest
 * coordinates and axis maps a face to a turn axis.
 */
package com.games.magiccubegame;

import android.opengl.Matrix;

import javax.microedition.khronos.opengles.GL10;


public class CubePart
{
	/**
	 * Rest position, each coordinate -1, 0 or 1, before any slice animation.
	 */
	float[] m_position = new float[ 3 ];
	/**
	 * Indexed by face constant; holds color + 1 so 0 marks a hidden face, and the same value is
	 * the texture index in drawFaces, so textures[0] is the hidden-face texture.
	 */
	int[] m_faceToColor = new int[ 7 ];
	/**
	 * Scratch matrix rebuilt on each draw call and advanced face by face in drawFaces.
	 */
	float[] m_matrix = new float[ 16 ];
	final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3, FRONT = 4, BACK = 5;

	/**
	 * Slice index 0..2 on x, y and z, used as the row into the rotation angle table.
	 */
	int[] m_rotationLayers = new int[ 3 ];
	int m_id;
	Square m_square;
	public CubePart( int id, Square square )
	{
		m_id = id;
		m_square = square;
		reset();
	}
	
	public void reset()
	{
		// Colors start equal to the face they sit on, so piece 0 at (-1,1,1) shows LEFT, TOP and
		// FRONT. setLayer gets 1-based slices: x runs 1..3 from -1 to 1, while y and z run 1..3
		// from 1 to -1.
		switch( m_id )
		{
		case 25:
			setPos( 1.0f, -1.0f, -1.0f );
			setColor( -1, -1, RIGHT, BOTTOM, -1, BACK );
			setLayer(3, 3, 3);
			break;
		case 24:
			setPos( 0.0f, -1.0f, -1.0f );
			setColor( -1, -1, -1, BOTTOM, -1, BACK );
			setLayer(2, 3, 3);
			break;
		case 23:
			setPos( -1.0f, -1.0f, -1.0f );
			setColor( LEFT, -1, -1, BOTTOM, -1, BACK );
			setLayer(1, 3, 3);
			break;
			
		case 22:
			setPos( 1.0f, -1.0f, 0.0f );
			setColor( -1, -1, RIGHT, BOTTOM, -1, -1 );
			setLayer(3, 3, 2);
			break;
		case 21:
			setPos( 0.0f, -1.0f, 0.0f );
			setColor( -1, -1, -1, BOTTOM, -1, -1 );
			setLayer(2, 3, 2);
			break;
		case 20:
			setPos( -1.0f, -1.0f, 0.0f );
			setColor( LEFT, -1, -1, BOTTOM, -1, -1 );
			setLayer(1, 3, 2);
			break;
			
		case 19:
			setPos( 1.0f, -1.0f, 1.0f );
			setColor( -1, -1, RIGHT, BOTTOM, FRONT, -1 );
			setLayer(3, 3, 1);
			break;
		case 18:
			setPos( 0.0f, -1.0f, 1.0f );
			setColor( -1, -1, -1, BOTTOM, FRONT, -1 );
			setLayer(2, 3, 1);
			break;
		case 17:
			setPos( -1.0f, -1.0f, 1.0f );
			setColor( LEFT, -1, -1, BOTTOM, FRONT, -1 );
			setLayer(1, 3, 1);
			break;
			
		case 16:
			setPos( 1.0f, 0.0f, -1.0f );
			setColor( -1, -1, RIGHT, -1, -1, BACK );
			setLayer(3, 2, 3);
			break;
		case 15:
			setPos( 0.0f, 0.0f, -1.0f );
			setColor( -1, -1, -1, -1, -1, BACK );
			setLayer(2, 2, 3);
			break;
		case 14:
			setPos( -1.0f, 0.0f, -1.0f );
			setColor( LEFT, -1, -1, -1, -1, BACK );
			setLayer(1, 2, 3);
			break;
			
		case 13:
			setPos( 1.0f, 0.0f, 0.0f );
			setColor( -1, -1, RIGHT, -1, -1, -1 );
			setLayer(3, 2, 2);
			break;
		case 12:
			setPos( -1.0f, 0.0f, 0.0f );
			setColor( LEFT, -1, -1, -1, -1, -1 );
			setLayer(1, 2, 2);
			break;
			
		case 11:
			setPos( 1.0f, 0.0f, 1.0f );
			setColor( -1, -1, RIGHT, -1, FRONT, -1 );
			setLayer(3, 2, 1);
			break;
		case 10:
			setPos( 0.0f, 0.0f, 1.0f );
			setColor( -1, -1, -1, -1, FRONT, -1 );
			setLayer(2, 2, 1);
			break;
		case 9:
			setPos( -1.0f, 0.0f, 1.0f );
			setColor( LEFT, -1, -1, -1, FRONT, -1 );
			setLayer(1, 2, 1);
			break;
			
		case 8:
			setPos( 1.0f, 1.0f, -1.0f );
			setColor( -1, TOP, RIGHT, -1, -1, BACK );
			setLayer(3, 1, 3);
			break;
		case 7:
			setPos( 0.0f, 1.0f, -1.0f );
			setColor( -1, TOP, -1, -1, -1, BACK );
			setLayer(2, 1, 3);
			break;
		case 6:
			setPos( -1.0f, 1.0f, -1.0f );
			setColor( LEFT, TOP, -1, -1, -1, BACK );
			setLayer(1, 1, 3);
			break;
			
		case 5:
			setPos( 1.0f, 1.0f, 0.0f );
			setColor( -1, TOP, RIGHT, -1, -1, -1 );
			setLayer(3, 1, 2);
			break;
		case 4:
			setPos( 0.0f, 1.0f, 0.0f );
			setColor( -1, TOP, -1, -1, -1, -1 );
			setLayer(2, 1, 2);
			break;
			
		case 3:
			setPos( -1.0f, 1.0f, 0.0f );
			setColor( LEFT, TOP, -1, -1, -1, -1 );
			setLayer(1, 1, 2);
			break;
			
		case 2:
			setPos( 1.0f, 1.0f, 1.0f );
			setColor( -1, TOP, RIGHT, -1, FRONT, -1 );
			setLayer(3, 1, 1);
			break;
		case 1:
			setPos( 0.0f, 1.0f, 1.0f );
			setColor( -1, TOP, -1, -1, FRONT, -1 );
			setLayer(2, 1, 1);
			break;
		case 0:
			setPos( -1.0f, 1.0f, 1.0f );
			setColor( LEFT, TOP, -1, -1, FRONT, -1 );
			setLayer(1, 1, 1);
			break;
			
		default:
			// no part at this position (cube center), never drawn
			m_id = -1;
			break;
		}
	}
	
	void setPos( float x, float y, float z )
	{
		m_position[ 0 ] = x;
		m_position[ 1 ] = y;
		m_position[ 2 ] = z;
	}
	
	// Colors are stored shifted by one, 0 means no visible face
	void setColor( int left, int top, int right, int bottom, int front, int back )
	{
		// A -1 argument becomes 0, the hidden face.
		m_faceToColor[ LEFT ] = left + 1;
		m_faceToColor[ TOP ] = top + 1;
		m_faceToColor[ RIGHT ] = right + 1;
		m_faceToColor[ BOTTOM ] = bottom + 1;
		m_faceToColor[ FRONT ] = front + 1;
		m_faceToColor[ BACK ] = back + 1;
	}
	
	public int getColor( int face )
	{
		// Returns -1 for a hidden face, undoing the shift.
		return m_faceToColor[ face ] - 1;
	}

	public void setColor( int face, int color )
	{
		m_faceToColor[ face ] = color + 1;
	}
	
	/**
	 * Copies position and the six face colors only; id, slices and matrix stay this part's own.
	 */
	void set( CubePart part )
	{
		for( int i = 0; i < 3; i++ )
			m_position[ i ] = part.m_position[ i ];
		for( int i = 0; i < 6; i++ )
			m_faceToColor[ i ] = part.m_faceToColor[ i ];
	}
	
	
	/**
	 * Takes the first positive axis in rotation (x before y before z) and advances the face by
	 * that many quarter turns along the axis's four-face cycle; e.g. rotation {1,0,0} sends FRONT
	 * to BOTTOM and TOP to FRONT. Faces on the axis itself (LEFT and RIGHT for x), and zero or
	 * negative counts, return the face unchanged.
	 */
	public int rotateColor( int face, int[] rotation )
	{
		int rx = rotation[ 0 ];
		int ry = rotation[ 1 ];
		int rz = rotation[ 2 ];
		int faceID = face;
		
		int[][] layers = new int[ 3 ][];
		layers[ 0 ] = new int[ 4 ];
		layers[ 0 ][ 0 ] = FRONT;
		layers[ 0 ][ 1 ] = BOTTOM;
		layers[ 0 ][ 2 ] = BACK;
		layers[ 0 ][ 3 ] = TOP;
		
		layers[ 1 ] = new int[ 4 ];
		layers[ 1 ][ 0 ] = LEFT;
		layers[ 1 ][ 1 ] = FRONT;
		layers[ 1 ][ 2 ] = RIGHT;
		layers[ 1 ][ 3 ] = BACK;
		
		
		layers[ 2 ] = new int[ 4 ];
		layers[ 2 ][ 0 ] = LEFT;
		layers[ 2 ][ 1 ] = BOTTOM;
		layers[ 2 ][ 2 ] = RIGHT;
		layers[ 2 ][ 3 ] = TOP;
		
		
		int layerID = -1;
		int delta = 0;
		
		if( rx > 0 )
		{
			 layerID = 0;
			 delta = rx;
		}
		else
		if( ry > 0 )
		{
			 layerID = 1;
			 delta = ry;
		}
		else
		if( rz > 0 )
		{
			layerID = 2;
			delta = rz;
		}
		
		if( layerID != -1 )
		{
			int index = -1;
			for( int i = 0; i < 4; i++ )
			{
				if( layers[ layerID ][ i ] == faceID )
				{
					index = i;
					break;
				}
			}
			
			if( index != -1 )
			{
				// The modulo keeps counts above 3 in range, e.g. delta 5 moves one step.
				index = ( index + delta ) % 4;
				faceID = layers[ layerID ][ index ];
			}			
		}
		
		return faceID;
	}
	
	/**
	 * Looks up this piece's id in the caller's 8-entry ring for the chosen axis and moves it two
	 * ring steps per quarter turn; e.g. one x turn from index 7 gives (7+2)%8 = 1 and returns the
	 * id stored there. Ids not in the ring, and the hidden center -1, are returned unchanged.
	 */
	public int partPosition( int[][] layers, int[] rotation )
	{
		int partID = m_id;
		if( partID >= 0 )
		{
		
		int rx = rotation[ 0 ] * 2;
		int ry = rotation[ 1 ] * 2;
		int rz = rotation[ 2 ] * 2;
		
		int layerID = -1;
		int delta = 0;
		if( rx > 0 )
		{
			 layerID = 0;
			 delta = rx;
		}
		else
		if( ry > 0 )
		{
			 layerID = 1;
			 delta = ry;
		}
		else
		if( rz > 0 )
		{
			layerID = 2;
			delta = rz;
		}
		
		if( layerID != -1 )
		{
			int index = -1;
			for( int i = 0; i < 8; i++ )
			{
				if( layers[ layerID ][ i ] == partID )
				{
					index = i;
					break;
				}
			}
			if( index != -1 )
			{
				index = ( index + delta ) % 8;
				partID = layers[ layerID ][ index ];
			}			
		}
		}
		
		return partID;
	}
	
	void setLayer( int x, int y, int z )
	{
		m_rotationLayers[  0 ] = x - 1;
		m_rotationLayers[  1 ] = y - 1;
		m_rotationLayers[  2 ] = z - 1;
	}
	
	/**
	 * Starts from a copy of the caller's matrix, so the input is not changed;
	 * rotation[slice][axis] is the current angle in degrees of this piece's slice on that axis,
	 * applied before the translation so the piece swings around the cube center.
	 */
	public void draw( GL10 gl, float[] matrix, int[] textures, float[][] rotation )
	{
		if( m_id >= 0 )
		{
			for( int i = 0; i < 16; i++ )
				m_matrix[ i ] = matrix[ i ];
		
			Matrix.rotateM( m_matrix, 0, rotation[ m_rotationLayers[  0 ] ][ 0 ], 1, 0, 0 );
			Matrix.rotateM( m_matrix, 0, rotation[ m_rotationLayers[  1 ] ][ 1 ], 0, 1, 0 );
			Matrix.rotateM( m_matrix, 0, rotation[ m_rotationLayers[  2 ] ][ 2 ], 0, 0, 1 );
			Matrix.translateM( m_matrix, 0, m_position[ 0 ], m_position[ 1 ], m_position[ 2 ] );
			
			gl.glLoadMatrixf( m_matrix, 0 );
			drawFaces( gl, textures );
		}
	}
	
	/**
	 * Like draw, but pushes the piece outward along its position by the factor 1 + offset and adds
	 * a tumble of 20°, 5° and 15° per unit offset; offset 0.5 places a corner piece at (±1.5,
	 * ±1.5, ±1.5) turned 10°, 2.5° and 7.5°.
	 */
	public void drawExit( GL10 gl, float[] matrix, int[] textures, float[][] rotation, float offset )
	{
		if( m_id >= 0 )
		{
			for( int i = 0; i < 16; i++ )
				m_matrix[ i ] = matrix[ i ];
		
			Matrix.rotateM( m_matrix, 0, rotation[ m_rotationLayers[  0 ] ][ 0 ], 1, 0, 0 );
			Matrix.rotateM( m_matrix, 0, rotation[ m_rotationLayers[  1 ] ][ 1 ], 0, 1, 0 );
			Matrix.rotateM( m_matrix, 0, rotation[ m_rotationLayers[  2 ] ][ 2 ], 0, 0, 1 );
			Matrix.translateM( m_matrix, 0, m_position[ 0 ] + m_position[ 0 ] * offset, m_position[ 1 ] + m_position[ 1 ] * offset, m_position[ 2 ] + m_position[ 2 ] * offset);
			Matrix.rotateM( m_matrix, 0,  20 * offset, 1, 0, 0 );
			Matrix.rotateM( m_matrix, 0,  5 * offset, 0, 1, 0 );
			Matrix.rotateM( m_matrix, 0,  15 * offset, 0, 0, 1 );			
			gl.glLoadMatrixf( m_matrix, 0 );
			drawFaces( gl, textures );
		}
	}
	
	/**
	 * Gives every hidden face the color of its own face index (LEFT gets stored value 1, meaning
	 * color LEFT), so pieces flying apart show no blank faces.
	 */
	public void setExit()
	{
		for( int i = 0; i < 6; i++ )
			if( m_faceToColor[ i ] == 0 )
				m_faceToColor[ i ] = i + 1;
	}
	
	/**
	 * Paints one square per face by turning m_matrix between draws: four -90° turns about x visit
	 * FRONT, TOP, BACK and BOTTOM and return to the start, then -90° about y reaches LEFT and a
	 * further -180° reaches RIGHT. The order of the texture binds must follow this turn sequence.
	 */
	void drawFaces( GL10 gl, int[] textures )
	{
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textures[ m_faceToColor[ FRONT ] ] );
		m_square.draw( gl );
		rotate( gl, 1, 0, 0 );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textures[ m_faceToColor[ TOP ] ] );
		m_square.draw( gl );
		rotate( gl, 1, 0, 0 );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textures[ m_faceToColor[ BACK ] ] );
		m_square.draw( gl );
		rotate( gl,  1, 0, 0);
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textures[ m_faceToColor[ BOTTOM ] ] );
		m_square.draw( gl );
		rotate( gl, 1, 0, 0 );
		
		rotate( gl, 0, 1, 0 );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textures[ m_faceToColor[ LEFT ] ] );
		m_square.draw( gl );
		rotate( gl, 0, 2, 0 );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textures[ m_faceToColor[ RIGHT ] ] );
		m_square.draw( gl );
	}
	
	/**
	 * Applies a single turn of -90° times the first nonzero argument and reloads the matrix so the
	 * next square uses it.
	 */
	void rotate( GL10 gl, int x, int y, int z )
	{
		if( x != 0 )
			Matrix.rotateM( m_matrix, 0, -90.0f * x, 1, 0, 0 );
		else
		if( y != 0 )
			Matrix.rotateM( m_matrix, 0, -90.0f * y, 0, 1, 0 );
		else
		if( z != 0 )
			Matrix.rotateM( m_matrix, 0, -90.0f * z, 0, 0, 1 );
		gl.glLoadMatrixf( m_matrix, 0 );
	}
	
	// Fills ret with the four corners of the given face, false if the face has no color
	public boolean getFace( float[] ret, int face )
	{
		if( m_faceToColor[ face ] == 0 )
			return false;
		
		// Corners lie 0.53 from the rest position on each axis, in rest coordinates without slice
		// animation; ret must hold 12 floats, four xyz corners.
		final float half = 0.53f;
		float[] p1 = new float[]{ m_position[ 0 ] - half, m_position[ 1 ] + half, m_position[ 2 ] + half };
		float[] p2 = new float[]{ m_position[ 0 ] + half, m_position[ 1 ] + half, m_position[ 2 ] + half };
		float[] p3 = new float[]{ m_position[ 0 ] - half, m_position[ 1 ] + half, m_position[ 2 ] - half };
		float[] p4 = new float[]{ m_position[ 0 ] + half, m_position[ 1 ] + half, m_position[ 2 ] - half };
		float[] p5 = new float[]{ m_position[ 0 ] - half, m_position[ 1 ] - half, m_position[ 2 ] + half };
		float[] p6 = new float[]{ m_position[ 0 ] + half, m_position[ 1 ] - half, m_position[ 2 ] + half };
		float[] p7 = new float[]{ m_position[ 0 ] - half, m_position[ 1 ] - half, m_position[ 2 ] - half };
		float[] p8 = new float[]{ m_position[ 0 ] + half, m_position[ 1 ] - half, m_position[ 2 ] - half };
		
		// Each face takes the four corners on its side, e.g. LEFT uses the four with x minus half
		// and TOP the four with y plus half.
		switch( face )
		{
		case LEFT:
			ret[ 0 ] = p1[ 0 ]; ret[ 1 ] = p1[ 1 ]; ret[ 2 ] = p1[ 2 ];
			ret[ 3 ] = p3[ 0 ]; ret[ 4 ] = p3[ 1 ]; ret[ 5 ] = p3[ 2 ];
			ret[ 6 ] = p5[ 0 ]; ret[ 7 ] = p5[ 1 ]; ret[ 8 ] = p5[ 2 ];
			ret[ 9 ] = p7[ 0 ]; ret[ 10 ] = p7[ 1 ]; ret[ 11 ] = p7[ 2 ];
			break;
		case TOP:
			ret[ 0 ] = p1[ 0 ]; ret[ 1 ] = p1[ 1 ]; ret[ 2 ] = p1[ 2 ];
			ret[ 3 ] = p2[ 0 ]; ret[ 4 ] = p2[ 1 ]; ret[ 5 ] = p2[ 2 ];
			ret[ 6 ] = p3[ 0 ]; ret[ 7 ] = p3[ 1 ]; ret[ 8 ] = p3[ 2 ];
			ret[ 9 ] = p4[ 0 ]; ret[ 10 ] = p4[ 1 ]; ret[ 11 ] = p4[ 2 ];
			break;
		case RIGHT:
			ret[ 0 ] = p2[ 0 ]; ret[ 1 ] = p2[ 1 ]; ret[ 2 ] = p2[ 2 ];
			ret[ 3 ] = p4[ 0 ]; ret[ 4 ] = p4[ 1 ]; ret[ 5 ] = p4[ 2 ];
			ret[ 6 ] = p6[ 0 ]; ret[ 7 ] = p6[ 1 ]; ret[ 8 ] = p6[ 2 ];
			ret[ 9 ] = p8[ 0 ]; ret[ 10 ] = p8[ 1 ]; ret[ 11 ] = p8[ 2 ];
			break;
		case BOTTOM:
			ret[ 0 ] = p5[ 0 ]; ret[ 1 ] = p5[ 1 ]; ret[ 2 ] = p5[ 2 ];
			ret[ 3 ] = p6[ 0 ]; ret[ 4 ] = p6[ 1 ]; ret[ 5 ] = p6[ 2 ];
			ret[ 6 ] = p7[ 0 ]; ret[ 7 ] = p7[ 1 ]; ret[ 8 ] = p7[ 2 ];
			ret[ 9 ] = p8[ 0 ]; ret[ 10 ] = p8[ 1 ]; ret[ 11 ] = p8[ 2 ];
			break;
		case FRONT:
			ret[ 0 ] = p1[ 0 ]; ret[ 1 ] = p1[ 1 ]; ret[ 2 ] = p1[ 2 ];
			ret[ 3 ] = p2[ 0 ]; ret[ 4 ] = p2[ 1 ]; ret[ 5 ] = p2[ 2 ];
			ret[ 6 ] = p5[ 0 ]; ret[ 7 ] = p5[ 1 ]; ret[ 8 ] = p5[ 2 ];
			ret[ 9 ] = p6[ 0 ]; ret[ 10 ] = p6[ 1 ]; ret[ 11 ] = p6[ 2 ];
			break;
		case BACK:
			ret[ 0 ] = p3[ 0 ]; ret[ 1 ] = p3[ 1 ]; ret[ 2 ] = p3[ 2 ];
			ret[ 3 ] = p4[ 0 ]; ret[ 4 ] = p4[ 1 ]; ret[ 5 ] = p4[ 2 ];
			ret[ 6 ] = p7[ 0 ]; ret[ 7 ] = p7[ 1 ]; ret[ 8 ] = p7[ 2 ];
			ret[ 9 ] = p8[ 0 ]; ret[ 10 ] = p8[ 1 ]; ret[ 11 ] = p8[ 2 ];
			break;
		}
		return true;
	}
	
	/**
	 * Maps a face and a direction flag (0, or anything else) to an axis index 0 = x, 1 = y, 2 = z,
	 * the same indexing as layer() and the rotation table; e.g. FRONT gives x for 0 and y
	 * otherwise. Unknown faces give -1.
	 */
	public int axis( int face, int dir )
	{
		if( dir == 0 )
		{
			switch( face )
			{
			case LEFT:
				return 1;
			case TOP:
				return 2;
			case RIGHT:
				return 1;
			case BOTTOM:
				return 0;
			case FRONT:
				return 0;
			case BACK:
				return 0;
			}
		}
		else
		{
			switch( face )
			{
			case LEFT:
				return 2;
			case TOP:
				return 0;
			case RIGHT:
				return 2;
			case BOTTOM:
				return 2;
			case FRONT:
				return 1;
			case BACK:
				return 1;
			}
		}
		return -1;
	}
	
	/**
	 * Returns the 0-based slice on that axis, as stored by setLayer.
	 */
	public int layer( int axis )
	{
		return m_rotationLayers[ axis ];
	}
}
