/*
 * Calls HttpRequest's background step directly on the test thread against a local server. It
 * checks the form body that is sent and the text that comes back, both on success and on a non-200
 * status.
 */
package com.games.magiccubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class HttpRequestTest
{
	LoopbackServer m_server;

	@After
	public void stop()
	{
		// Every test must create m_server, or this step fails.
		m_server.m_server.stop( 0 );
	}

	@Test
	public void postsValuesAndReturnsReply() throws Exception
	{
		m_server = new LoopbackServer();
		m_server.m_reply = "ok";
		HttpRequest r = new HttpRequest();
		r.addValue( "id", "Magic Cube" );
		assertEquals( "ok", r.doInBackground( m_server.url( "adcount.php" ) ) );
		// Form encoding turns the space into '+'.
		assertEquals( "id=Magic+Cube", m_server.m_body );
	}

	@Test
	public void errorStatusGivesMessageWithCode() throws Exception
	{
		m_server = new LoopbackServer();
		m_server.m_code = 404;
		String reply = new HttpRequest().doInBackground( m_server.url( "adcount.php" ) );
		assertTrue( reply, reply.startsWith( "An error was encountered." ) );
		assertTrue( reply, reply.endsWith( "\n(HTTP Code 404)" ) );
	}
}
