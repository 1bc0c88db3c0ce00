// Stand-in for the InMobi ads SDK (an ad service, not rebuilt): it reaches no network. Why an ad failed; the stand-in never fails.
package com.inmobi.monetization;

public enum IMErrorCode {
}
