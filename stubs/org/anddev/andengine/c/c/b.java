// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Screen orientation.
package org.anddev.andengine.c.c;

public enum b {
	PORTRAIT
}
