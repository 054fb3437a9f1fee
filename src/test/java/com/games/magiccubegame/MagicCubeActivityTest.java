/*
 * Builds the activity through Robolectric, with background tasks held in m_held and not run. It
 * then checks the layout and every texture bound in one frame, and the banner's reload timing and
 * visibility. It also checks which server replies change the saved ad id. GL calls go to a
 * GLRecorder.
 */
package com.games.magiccubegame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Starts the game as Android would and plays the GL host: surface calls, then frames
@RunWith( RobolectricTestRunner.class )
public class MagicCubeActivityTest
{
	// the requests that AdManager starts are held back here, so no test calls the ad servers
	List<Runnable> m_held = new ArrayList<Runnable>();
	MagicCubeActivity m_activity;

	@Before
	public void start()
	{
		// Must come before the activity is built, or the request queued during onCreate would
		// already have been dispatched.
		ShadowPausedAsyncTask.overrideExecutor( m_held::add );
		m_activity = Robolectric.buildActivity( MagicCubeActivity.class ).setup().get();
	}

	@Test
	public void startDrawsCubeAndTimer()
	{
		RelativeLayout layout = m_activity.findViewById( R.id.linearLayout );
		View banner = m_activity.m_adManager.view();
		assertTrue( layout.getChildAt( 0 ) instanceof GLSurfaceView );
		assertSame( banner, layout.getChildAt( layout.getChildCount() - 1 ) );
		assertEquals( RelativeLayout.TRUE, ( (RelativeLayout.LayoutParams) banner.getLayoutParams() ).getRules()[ RelativeLayout.ALIGN_PARENT_BOTTOM ] );
		// Creating the AdManager in onCreate queued exactly one request.
		assertEquals( 1, m_held.size() );

		GLRecorder gl = new GLRecorder();
		m_activity.onSurfaceCreated( gl.gl, null );
		m_activity.onSurfaceChanged( gl.gl, 480, 800 );
		// Twenty frames 100 ms apart on Robolectric's clock make 2 seconds; a fresh recorder each
		// time keeps only the last frame.
		for( int i = 0; i < 20; i++ )
		{
			gl = new GLRecorder();
			SystemClock.sleep( 100 );
			m_activity.onDrawFrame( gl.gl );
		}

		int[] tex = m_activity.m_textures;
		List<Integer> expected = new ArrayList<Integer>();
		int coloured = 0;
		for( CubePart part : m_activity.m_parts )
			for( int face : new int[] { 4, 1, 5, 3, 0, 2 } )
			{
				// Faces are drawn front, top, back, bottom, left, right; colour c uses slot c+1,
				// so inside faces (-1) bind slot 0.
				expected.add( tex[ part.getColor( face ) + 1 ] );
				coloured += part.getColor( face ) >= 0 ? 1 : 0;
			}
		// 9 coloured faces on each of the cube's 6 sides.
		assertEquals( 54, coloured );
		// 2 seconds: 000:00:02.0, digits from slot 7, '.' in slot 17 and ':' in 18
		for( int slot : new int[] { 7, 7, 7, 18, 7, 7, 18, 7, 9, 17, 7 } )
			expected.add( tex[ slot ] );
		assertEquals( expected, gl.bound() );
		// One draw per face of each part, then one per timer symbol.
		assertEquals( 26 * 6 + 11, gl.calls( "glDrawElements" ).size() );
	}

	@Test
	public void bannerReloadsAfterRefreshTimeAndHides()
	{
		int[] loads = { 0 };
		// The banner answers every load with a failure, so the count equals the number of loads.
		AdManager ads = new AdManager( m_activity )
		{
			@Override
			public void onFailedToReceiveAd( Ad ad, AdRequest.ErrorCode errorCode )
			{
				loads[ 0 ]++;
				super.onFailedToReceiveAd( ad, errorCode );
			}
		};
		assertEquals( 1, loads[ 0 ] );
		// No reload at 29 999 ms; one more millisecond reaches 30 000 and loads again.
		assertTrue( ads.poll( 29999 ) );
		assertEquals( 1, loads[ 0 ] );
		ads.poll( 1 );
		assertEquals( 2, loads[ 0 ] );

		View banner = m_activity.m_adManager.view();
		m_activity.m_adManager.hideAdView( true );
		// Visibility is read only after the main looper has run its queued work.
		shadowOf( getMainLooper() ).idle();
		assertEquals( View.INVISIBLE, banner.getVisibility() );
		m_activity.m_adManager.hideAdView( false );
		shadowOf( getMainLooper() ).idle();
		assertEquals( View.VISIBLE, banner.getVisibility() );
	}

	@Test
	public void adIdFromReplyIsSavedForNextStart() throws Exception
	{
		// the id is asked for over HTTPS, so no one on the way can alter the reply
		String[] asked = { null };
		new AdManager( m_activity )
		{
			@Override
			protected String doInBackground( String... url )
			{
				asked[ 0 ] = url[ 0 ];
				return "";
			}
		};
		// A second manager queued its own request at index 1; running it records the URL without
		// contacting anyone.
		m_held.get( 1 ).run();
		assertTrue( asked[ 0 ].startsWith( "https://" ) );

		AdManager ads = m_activity.m_adManager;
		LoopbackServer server = new LoopbackServer();
		String url = server.url( "adid.php" );
		try
		{
			server.m_reply = "unit-0001\nOtherGame\n0001\n";
			// The background step and onPostExecute run in order on the test thread, as the task
			// would run them.
			ads.onPostExecute( ads.doInBackground( url ) );
			// Right game name but 0002 on the third line: not saved either, so loadID still
			// returns the default text.
			server.m_reply = "unit-0001\nMagicCube\n0002\n";
			ads.onPostExecute( ads.doInBackground( url ) );
			assertEquals( "YOUR_ADMOB_PUBLISHER_ID", ads.loadID() );

			server.m_reply = "unit-0001\nMagicCube\n0001\n";
			ads.onPostExecute( ads.doInBackground( url ) );
			// The request names the game in the form body.
			assertEquals( "id=MagicCube", server.m_body );
			assertEquals( "unit-0001", ads.loadID() );
		}
		finally
		{
			// Stopped even when an assertion fails.
			server.m_server.stop( 0 );
		}
	}
}
