/*
 * Copies the data and mark attributes of a parsed tag into the JellyWorlds levelDataMap and
 * levelMarkMap under key 0, using an empty string for any missing attribute.
 */
package com.melravan.jellyworlds;

import org.xml.sax.Attributes;

class DataMarkXmlHandler implements org.anddev.andengine.f.b {

	final JellyWorlds worlds;

	DataMarkXmlHandler(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void a(String tagName, Attributes attributes) {
		String str1 = org.anddev.andengine.h.g.a(attributes, "data", "");
		String str2 = org.anddev.andengine.h.g.a(attributes, "mark", "");
		worlds.levelDataMap.put(0, str1);
		worlds.levelMarkMap.put(0, str2);
	}
}
