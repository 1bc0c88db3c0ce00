// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Ease function: a plain holder (modifiers run linear).
package org.anddev.andengine.h.a.a;

public class a {
	public static a a() {
		return new a();
	}
}
