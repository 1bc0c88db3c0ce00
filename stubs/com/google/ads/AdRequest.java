// Stand-in for the Google ads SDK (an ad service, not rebuilt): it reaches no network. An ad request.
package com.google.ads;

public class AdRequest {
}
