// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). SAX utilities.
package org.anddev.andengine.h;

public class g {
	public static String a(org.xml.sax.Attributes attributes, String name, String defaultValue) {
		String value = attributes.getValue(name);
		return value == null ? defaultValue : value;
	}
}
