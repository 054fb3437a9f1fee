/*
 * Keeps one textured quad in direct, native-order buffers that the constructor builds once, and
 * draws it as two indexed triangles. Each buffer is rewound to position 0, so every draw hands GL
 * the arrays from their start.
 */
package com.games.magiccubegame;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The front face of a unit cube centred on the origin: side 1, at z = 0.5, facing +z.
 * CubePart turns the matrix to draw the other five faces with it.
 */
public class Square
{
	/**
	 * Corners counter-clockwise seen from +z: top-left, bottom-left, bottom-right, top-right.
	 */
	private float[] vertices =
	{
	 -0.5f,  0.5f, 0.5f,
	 -0.5f, -0.5f, 0.5f,
	  0.5f, -0.5f, 0.5f,
	  0.5f,  0.5f, 0.5f,
	};

	/**
	 * v is 0 at the top, so the bitmap's first row lands on the quad's top edge.
	 */
	private float[] uvs = {
			0.0f, 0.0f, 		// 0. left-top
			0.0f, 1.0f, 		// 1. left-bottom
			1.0f, 1.0f, 		// 2. right-bottom
			1.0f, 0.0f, 		// 3. right-top
			};

	/**
	 * Both triangles keep the counter-clockwise winding: 0-1-2 and 0-2-3.
	 */
	private short[] indices = new short[] {
			0,1,2,
			0,2,3
			};

	private FloatBuffer vertexBuffer;
	private FloatBuffer uvBuffer;
	private ShortBuffer indexBuffer;

	public Square()
	{
		// Four bytes per float; glVertexPointer reads the data straight from this memory.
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

		// Two bytes per short index.
		byteBuf = ByteBuffer.allocateDirect(indices.length * 2);
		byteBuf.order(ByteOrder.nativeOrder());
		indexBuffer = byteBuf.asShortBuffer();
		indexBuffer.put(indices);
		((Buffer) indexBuffer).position(0);
	}

	/**
	 * The caller binds the texture and loads the matrix first; both client arrays stay enabled
	 * after the draw.
	 */
	public void draw(GL10 gl)
	{
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uvBuffer);

		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
	}
}
