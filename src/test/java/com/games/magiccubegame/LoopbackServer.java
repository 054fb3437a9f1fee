/*
 * Wraps the JDK's built-in HTTP server on the loopback address. For each request the handler
 * stores the body and answers with the status and text the fields hold at that moment, so a test
 * can change them between requests.
 */
package com.games.magiccubegame;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

// Stands in for the ad servers in tests: answers every POST with m_code and m_reply, keeps its body
class LoopbackServer
{
	final HttpServer m_server;
	int m_code = 200;
	String m_reply = "";
	String m_body;

	LoopbackServer() throws IOException
	{
		// Port 0 lets the system pick a free port; url reads it back.
		m_server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		m_server.createContext( "/", exchange -> {
			m_body = new String( exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8 );
			byte[] out = m_reply.getBytes( StandardCharsets.UTF_8 );
			// Sending the length before the body gives the reply a fixed content length.
			exchange.sendResponseHeaders( m_code, out.length );
			try( OutputStream os = exchange.getResponseBody() ) { os.write( out ); }
		} );
		m_server.start();
	}

	String url( String page )
	{
		return "http://127.0.0.1:" + m_server.getAddress().getPort() + "/" + page;
	}
}
