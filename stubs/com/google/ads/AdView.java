// Stand-in for the ad service's SDK: the ad service is not rebuilt. An empty banner view that
// makes no network call; every request is answered with NO_FILL.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad
{
	private AdListener m_listener = null;

	public AdView( Activity activity, AdSize size, String adUnitId )
	{
		super( activity );
	}

	public void setAdListener( AdListener listener )
	{
		m_listener = listener;
	}

	public void loadAd( AdRequest request )
	{
		if( m_listener != null )
			m_listener.onFailedToReceiveAd( this, AdRequest.ErrorCode.NO_FILL );
	}
}
