// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Level loader: parses an asset with SAX and hands each
// element to the loader registered for its tag.
package org.anddev.andengine.f;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class a {
	private String basePath = "";
	private final Map<String, b> loaders = new HashMap<String, b>();

	public void a(String path) {
		basePath = path;
	}

	public void a(String tagName, b loader) {
		loaders.put(tagName, loader);
	}

	public void a(Context context, String name) throws IOException {
		InputStream in = context.getAssets().open(basePath + name);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					b loader = loaders.get(qName);
					if (loader != null) {
						loader.a(qName, attributes);
					}
				}
			});
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
	}
}
