// Stand-in for the ad service's SDK: the ad service is not rebuilt. Only what AdManager uses.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();
}
