// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Level entity loader: hears each element of its tag.
package org.anddev.andengine.f;

public interface b {
	void a(String tagName, org.xml.sax.Attributes attributes);
}
