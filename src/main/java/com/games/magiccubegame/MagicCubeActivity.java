/*
 * Hosts the game screen: the activity renders a GL surface itself and puts the ad banner in the
 * same layout. After onCreate, the GL thread calls onSurfaceCreated to load textures and build the
 * 26 parts and the timer, then onSurfaceChanged with the size, then onDrawFrame for each frame.
 * Each frame advances the timer and the ad manager by the milliseconds since the last one. It then
 * draws the parts in perspective and the timer over them in a pixel projection.
 */
package com.games.magiccubegame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MagicCubeActivity extends Activity implements GLSurfaceView.Renderer
{
	// Texture slot of each colour (slot 0, the inside, gets no image), then the timer's images
	static final int[] IMAGES = { 0, R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6,
		R.drawable.n0, R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5, R.drawable.n6,
		R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.ndot, R.drawable.ndotdot };
	/**
	 * Slot of the n0 image in IMAGES; the timer binds offset plus digit, offset+10 for '.' and
	 * offset+11 for ':', so 17 and 18 here.
	 */
	static final int TIMER_IMAGES = 7;

	GLSurfaceView m_glView;
	AdManager m_adManager;
	/**
	 * One GL name per IMAGES slot; slot 0 gets a name but never an image.
	 */
	int[] m_textures = new int[ IMAGES.length ];
	CubePart[] m_parts = new CubePart[ 26 ];
	float[][] m_rotation = new float[ 3 ][ 3 ];
	float[] m_viewMatrix = new float[ 16 ];
	Timer m_timer;
	Rect m_rect;
	/**
	 * Start at 1 so the aspect ratio has a usable value before the first onSurfaceChanged.
	 */
	int m_width = 1, m_height = 1;
	long m_lastTime;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.main );
		RelativeLayout layout = findViewById( R.id.linearLayout );
		m_glView = new GLSurfaceView( this );
		m_glView.setRenderer( this );
		layout.addView( m_glView );
		m_adManager = new AdManager( this );
		m_adManager.addToLayout( layout );
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		m_glView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		m_glView.onResume();
	}

	@Override
	public void onSurfaceCreated( GL10 gl, EGLConfig config )
	{
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glEnable( GL10.GL_BLEND );
		gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		gl.glGenTextures( IMAGES.length, m_textures, 0 );
		for( int i = 1; i < IMAGES.length; i++ )
		{
			Bitmap bitmap = BitmapFactory.decodeResource( getResources(), IMAGES[ i ] );
			gl.glBindTexture( GL10.GL_TEXTURE_2D, m_textures[ i ] );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmap, 0 );
			// texImage2D has already copied the pixels into GL, so the bitmap can be freed at
			// once.
			bitmap.recycle();
		}

		Square square = new Square();
		for( int i = 0; i < m_parts.length; i++ )
			m_parts[ i ] = new CubePart( i, square );
		m_rect = new Rect();
		m_timer = new Timer( m_rect );
		m_timer.setImageOffset( TIMER_IMAGES );
		// Starts the clock here so the first frame's step counts only from surface creation.
		m_lastTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceChanged( GL10 gl, int width, int height )
	{
		m_width = width;
		m_height = height;
		gl.glViewport( 0, 0, width, height );
		// Timer strip across the full width and a sixteenth of the height at y = 0; 480x800, for
		// example, gives 480x50.
		m_timer.setGameTimer( width, height / 16, 0, -1 );
	}

	@Override
	public void onDrawFrame( GL10 gl )
	{
		long now = SystemClock.uptimeMillis();
		// The same step drives the timer and the ad refresh countdown.
		int elapsed = (int) ( now - m_lastTime );
		m_lastTime = now;
		m_timer.add( elapsed );
		m_adManager.poll( elapsed );

		gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
		gl.glEnable( GL10.GL_DEPTH_TEST );
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		// The camera sits about 9.95 units from the centre (the square root of 25+25+49), well
		// inside the near 1 and far 100 planes.
		GLU.gluPerspective( gl, 45, (float) m_width / m_height, 1, 100 );
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		// Seen from (5,5,7) toward the origin with y up, the +x, +y and +z faces are visible.
		Matrix.setLookAtM( m_viewMatrix, 0, 5, 5, 7, 0, 0, 0, 0, 1, 0 );
		for( CubePart part : m_parts )
			part.draw( gl, m_viewMatrix, m_textures, m_rotation );

		// the timer in pixels, y down from the top
		gl.glDisable( GL10.GL_DEPTH_TEST );
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		gl.glOrthof( 0, m_width, m_height, 0, -1, 1 );
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();
		m_rect.bind( gl );
		m_timer.drawTimer( gl, m_textures );
		m_rect.unbind( gl );
	}
}
