// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Music manager: a plain holder.
package org.anddev.andengine.a.a;

public class c {
}
