// Stand-in for the Google ads SDK (an ad service, not rebuilt): it reaches no network. Banner sizes.
package com.google.ads;

public class AdSize {
	public static final AdSize b = new AdSize();
}
