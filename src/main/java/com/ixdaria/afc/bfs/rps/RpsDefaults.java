/*
 * Holds a default name, set once from the inherited nextId() when the class loads.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.cbs.LanguageResource;

class RpsDefaults extends LanguageResource
{
	public static final String defaultName = nextId();

	public RpsDefaults() {}
}
