// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Sound: play() drives no device.
package org.anddev.andengine.a.b;

public class a {
	public void f() {
	}
}
