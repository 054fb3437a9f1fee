/*
 * Draws textured unit quads with the fixed-function GL10 pipeline. The constructor copies a
 * square's corners, its texture coordinates and two triangle indices into native-order direct
 * buffers. bind points the client vertex and texture-coordinate arrays at those buffers, and draw
 * then places one quad per call. Callers bind once, draw any number of quads and then unbind, with
 * the wanted texture already bound.
 */
package com.games.magiccubegame;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Rect
{
	public float size = 1;

	float m_width=1,m_height=1;

	/**
	 * Built while size is still 1, so the square spans 0 to 1 on x and y; changing size later does
	 * not move these corners.
	 */
	private float[] vertices =
	{ 
	// FRONT
	 0,  size, 0, 
	 0f,  0f,  0,
	 size, 0f,  0, 		
	 size,  size, 0, 
	};

	private float[] uvs = { 
			0.0f, 1.0f, 		// 0. left-bottom
			0.0f, 0.0f, 	    // 1. left-top
			1.0f, 0.0f,  		// 2. right-top
			1.0f, 1.0f, 		// 3. right-bottom
			};

	private short[] indices =new short[] { 
			0,1,2,
			0,2,3
			};

	private FloatBuffer vertexBuffer;
	private FloatBuffer uvBuffer;
	private ShortBuffer indexBuffer;

	public Rect()
	{
		// Direct buffers in native byte order let GL read the data outside the Java heap; each
		// float takes 4 bytes.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());

		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		((Buffer) vertexBuffer).position(0);

		byteBuf = ByteBuffer.allocateDirect(uvs.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());

		uvBuffer = byteBuf.asFloatBuffer();
		uvBuffer.put(uvs);
		((Buffer) uvBuffer).position(0);

		// short is 2 bytes, therefore we multiply the number of
		// indices by 2.
		byteBuf = ByteBuffer.allocateDirect(indices.length * 2);
		byteBuf.order(ByteOrder.nativeOrder());

		indexBuffer = byteBuf.asShortBuffer();
		indexBuffer.put(indices);
		((Buffer) indexBuffer).position(0);
	}
	
	public void setSize( int w,int h)
	{
		m_width=w;
		m_height=h;
	}

	public void bind(GL10 gl)
	{
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

		gl.glEnable(GL10.GL_TEXTURE_2D); 
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uvBuffer);
	}

	public void unbind(GL10 gl)
	{
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/**
	 * Translating and then scaling maps the unit square onto x..x+width and y..y+height; with x=10
	 * and width=50 the quad covers 10 to 60. Push and pop leave the caller's matrix unchanged.
	 */
	public void draw(GL10 gl,int x,int y,int width,int height)
	{
		gl.glPushMatrix();
		
		gl.glTranslatef(toX(x),toY(y),0);
		gl.glScalef(toX(width), toY(height), 1);
		
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
		
		gl.glPopMatrix();		
	}
	float toX(int v){return v;}
	float toY(int v){return v;}
}
