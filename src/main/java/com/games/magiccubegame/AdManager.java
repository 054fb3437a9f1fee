/*
 * Shows a bottom banner ad in a RelativeLayout and keeps it refreshed, unless a line containing
 * "admob" in /etc/hosts marks an ad blocker, in which case no view is built and only a count
 * request is sent. The constructor reads the ad id from SharedPreferences, builds and loads the
 * AdView, then posts the game id to a server whose three-line reply may store a new ad id. The ad
 * listener callbacks set a refresh timeout that poll, driven by the caller's elapsed time, counts
 * down to trigger a reload.
 */
package com.games.magiccubegame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class AdManager extends HttpRequest implements AdListener
{
	/**
	 * Default ad unit id, used when no stored id longer than five characters exists.
	 */
	private final String AD_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private final String GAME_ID = "MagicCube";
	private AdView m_view = null;
	private Activity m_activity = null;
	/**
	 * Set by checkAdView; when true m_view stays null, so every method that needs the view does
	 * nothing.
	 */
	private boolean m_adBlocker = false;
	private boolean m_adVisible = false;
	/**
	 * Milliseconds until the next reload; 0 or below means no reload is pending.
	 */
	private int m_refreshTimeOut = 0;
	
	public AdManager( Activity activity )
	{
		m_activity = activity;
		
		// Must run before the view is built, since its result decides whether any ad is requested.
		checkAdView();
		if( !m_adBlocker )
		{
			m_view = new AdView( m_activity, AdSize.BANNER, loadID() );
			m_view.setAdListener( this );

			m_view.loadAd( new AdRequest() );
			
			// The reply to this request is handled in onPostExecute.
			addValue( "id", GAME_ID );			
			this.execute( 
					"https://ads.example/adid.php");
		}			
	}
	
	/**
	 * Counts m_refreshTimeOut down by the elapsed time and reloads when it crosses zero; after
	 * onReceiveAd sets 60000, calls of poll(16) reload on the 3750th. The value then stays at or
	 * below zero, so no further reload happens until a listener callback sets it again. Returns
	 * true while no ad has been received yet.
	 */
	public boolean poll(int time)
	{
		try
		{
			if( m_view != null && m_refreshTimeOut > 0 )
			{
				m_refreshTimeOut -= time;
				if( m_refreshTimeOut <= 0 )
				{
					if( BuildConfig.DEBUG )
						Log.v( "Ads", "update");
					m_view.loadAd( new AdRequest() );
				}
			}
		}
		catch( Exception ex ) { }
		return !m_adVisible;
	}
	
	public AdView view()
	{
		return m_view;
	}
	
	public boolean adBlocker()
	{
		return m_adBlocker;
	}
	
	public int bannerSize()
	{
		float heightDp = 50;
		// 50 dp converted to pixels for this screen, e.g. 100 px at density 2.0.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  heightDp, m_activity.getResources().getDisplayMetrics());
	}
	
	public void addToLayout( RelativeLayout layout )
	{
		
		if( m_view != null )
		{
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
			para.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
			para.height = bannerSize();
			para.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			m_view.setVerticalGravity( Gravity.BOTTOM );		
			layout.addView( m_view, para );			
		}
	}
	
	
	// Detects an ad blocker that redirects the ad hosts through /etc/hosts
	private void checkAdView()
	{
		BufferedReader in = null;
		try
		{
			in = new BufferedReader( new InputStreamReader( new FileInputStream("/etc/hosts") ) );
			String line = null;
			while( ( line = in.readLine() ) != null )
			{
				// Any line mentioning admob counts; the loop stops at the first match so the count
				// request is sent once.
				if( line.contains("admob"))
				{
					m_adBlocker = true;
					HttpRequest r = new HttpRequest();
					r.addValue( "id", GAME_ID );
					r.execute( "http://ads.example/adcount.php" );
					break;
				}
			}
		}
		catch( Exception ex )
		{
		}
		finally
		{
			if( in != null )
			{
				try { in.close(); }
				catch( IOException e ) { }
			}
		}
	}


	public void hideAdView(boolean hide)
	{
		try
		{
			if( m_view != null )
			{
				if( hide )
				{
					
					// Posting to the view's handler makes the change on the UI thread; if the view
					// is not attached, getHandler returns null and the catch swallows the
					// exception.
					m_view.getHandler().post( new Runnable()
					{
						@Override
						public void run() {
							m_view.setVisibility( View.INVISIBLE );
						}} );
				}
				else
				{
					m_view.getHandler().post( new Runnable() {
						@Override
						public void run() {
							m_view.setVisibility( View.VISIBLE );
						}} );
				}
			}
		}
		catch( Exception ex ) {	}
	}
	
	@Override
	public void onReceiveAd( Ad ad )
	{
		m_adVisible = true;
		// A received ad is refreshed after 60 s; a failed request is retried after 30 s.
		m_refreshTimeOut = 1000 * 60;
	}
	
	@Override
	public void onFailedToReceiveAd( Ad ad, AdRequest.ErrorCode errorCode )
	{
		m_refreshTimeOut = 1000 * 30;
	}

	@Override
	public void onPresentScreen( Ad ad ) {}

	@Override
	public void onDismissScreen( Ad ad ) { }

	@Override
	public void onLeaveApplication( Ad ad ) {
	}
	
	@Override
	protected void onProgressUpdate( Void... v ) { }
	
	// Reply lines: new ad id, game id, check value contained in the ad id
	@Override
	protected void onPostExecute( String result )
	{
		if( m_view != null )
		{
			// Example reply "abc123\nMagicCube\nc12" is accepted: the game id matches and "abc123"
			// contains "c12". Fewer than three lines, or either mismatch, keeps the stored id.
			String[] list = result.split("\n");
			if( list.length >= 3 )
			{
				String newId = list[0].trim();
				String gameId = list[1].trim();
				String checkId = list[2].trim();
				if( GAME_ID.contentEquals(gameId) && newId.contains(checkId) )
					saveID(newId);
			}
		}
	}
	
	void saveID(String newId)
	{
		// Same preference file and key that loadID reads.
		SharedPreferences settings = m_activity.getSharedPreferences( GAME_ID + "_AD_ID", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("AD_ID", newId);
		editor.commit();
	}
	
	String loadID()
	{
		SharedPreferences settings = m_activity.getSharedPreferences( GAME_ID + "_AD_ID", Context.MODE_PRIVATE);
		// The stored id is read first and then the default is written back, so an id saved from a
		// server reply is used by one construction only. Ids of five characters or fewer fall back
		// to AD_ID.
		String ret = settings.getString( "AD_ID", AD_ID );
		saveID(AD_ID);
		if( ret.length() <= 5 )
			ret = AD_ID;
		return ret;
	}
}
