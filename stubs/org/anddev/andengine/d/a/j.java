// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Modifier listener: b when it starts, a when it finishes.
package org.anddev.andengine.d.a;

public interface j {
	void a(org.anddev.andengine.h.a.e modifier, org.anddev.andengine.d.c_2 entity);

	void b(org.anddev.andengine.h.a.e modifier, org.anddev.andengine.d.c_2 entity);
}
