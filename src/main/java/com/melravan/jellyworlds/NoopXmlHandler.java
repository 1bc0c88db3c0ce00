/*
 * Tag callback for JellyWorlds that ignores every tag name and attribute and stores nothing.
 */
package com.melravan.jellyworlds;

import org.xml.sax.Attributes;

class NoopXmlHandler implements org.anddev.andengine.f.b {
	
	final JellyWorlds worlds;
	
	NoopXmlHandler(JellyWorlds jellyWorlds) {
		worlds = jellyWorlds;
	}

	@Override
	public void a(String tagName, Attributes attributes) {
	}
}
