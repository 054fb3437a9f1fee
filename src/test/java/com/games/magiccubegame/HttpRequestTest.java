package com.games.magiccubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class HttpRequestTest
{
	HttpServer m_server;
	String m_body;

	String serve( int code, String reply ) throws Exception
	{
		m_server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		m_server.createContext( "/", exchange -> {
			m_body = new String( exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8 );
			byte[] out = reply.getBytes( StandardCharsets.UTF_8 );
			exchange.sendResponseHeaders( code, out.length );
			try( OutputStream os = exchange.getResponseBody() ) { os.write( out ); }
		} );
		m_server.start();
		return "http://127.0.0.1:" + m_server.getAddress().getPort() + "/adcount.php";
	}

	@After
	public void stop()
	{
		if( m_server != null )
			m_server.stop( 0 );
	}

	@Test
	public void postsValuesAndReturnsReply() throws Exception
	{
		HttpRequest r = new HttpRequest();
		r.addValue( "id", "Magic Cube" );
		assertEquals( "ok", r.doInBackground( serve( 200, "ok" ) ) );
		assertEquals( "id=Magic+Cube", m_body );
	}

	@Test
	public void errorStatusGivesMessageWithCode() throws Exception
	{
		String reply = new HttpRequest().doInBackground( serve( 404, "missing" ) );
		assertTrue( reply, reply.startsWith( "An error was encountered." ) );
		assertTrue( reply, reply.endsWith( "\n(HTTP Code 404)" ) );
	}
}
