/*
 * Sends a form-encoded HTTP POST on a background thread and returns the reply body as text.
 * Callers add name/value pairs with addValue before the task runs. doInBackground posts them to
 * the first URL it is given and returns the body on status 200, or a fixed error text in every
 * other case.
 */
package com.games.magiccubegame;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

// Posts its values to the URL given to execute() and returns the reply
public class HttpRequest extends AsyncTask<String, Void, String>
{
	/**
	 * Read only when doInBackground runs, so values must be added before execute() starts the
	 * task.
	 */
	List<NameValuePair> m_nameValuePairs = new ArrayList<NameValuePair>();
	
	public void addValue( String name, String value )
	{
		try
		{
			m_nameValuePairs.add( new BasicNameValuePair(name, value) );
		}
		catch( Exception ex ) { }
	}
	
	@Override
	protected String doInBackground(String... url)
	{
		// Returned unchanged when any step throws, such as a malformed URL or an unreachable host.
		String message = "An error was encountered. Please check your internet connection or try again later.";
		try
		{
			HttpClient c = new DefaultHttpClient();
			HttpPost p = new HttpPost();
			p.setURI( new URI( url[0] ) );
			
			// With no pairs the POST goes out with no body at all.
			if( m_nameValuePairs.size() > 0  )
				p.setEntity( new UrlEncodedFormEntity( m_nameValuePairs ) );
			
			HttpResponse response = c.execute( p );
			// Only 200 counts as success; a 404, for example, returns the error text followed by a
			// newline and "(HTTP Code 404)".
			if( response.getStatusLine().getStatusCode() == 200 )
				message = EntityUtils.toString( response.getEntity() );
			else
				message += "\n(HTTP Code " + response.getStatusLine().getStatusCode() +")";
		}
		catch( ClientProtocolException e ) {}
		catch( IOException e ) {}
		catch( Exception ex ) { }
		
		return message;
	}
}
