// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Sound manager: a plain holder.
package org.anddev.andengine.a.b;

public class c {
}
