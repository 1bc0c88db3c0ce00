// Stand-in for the obfuscated AndEngine engine (written from the game's calls; no audio, no drawing). Path listener: a(path, entity) at the start, b(path, entity) at the end;
// the waypoint forms are never called here.
package org.anddev.andengine.d.a;

public interface q {
	void a(n modifier, org.anddev.andengine.d.c_2 entity);

	void a(n modifier, org.anddev.andengine.d.c_2 entity, int waypoint);

	void b(n modifier, org.anddev.andengine.d.c_2 entity);

	void b(n modifier, org.anddev.andengine.d.c_2 entity, int waypoint);
}
