/*
 * An ordered list of path pairs that maps an old path to its new one.
 */
package com.ixdaria.cbs;

import java.util.LinkedList;
import java.util.List;

public class SitePathList<P extends SitePathPair> {
	protected List<P> entries;

	protected SitePathList() {
		entries = new LinkedList<P>();
	}

	protected void addEntry(P aEntry) {
		entries.add(aEntry);
	}

	protected String resolvePath(String aOldPath) {
		// Scans from newest to oldest, so an entry added later overrides earlier ones. If no entry
		// matches, an exception is thrown.
		for (int i = entries.size() - 1; i >= 0; i--) {
			P lPathPair = entries.get(i);
			String lNewPath = lPathPair.resolve(aOldPath);
			if (lNewPath != null) {
				return lNewPath;
			}
		}
		throw new RuntimeException("[SitePathManager.resolveCurrentPath] Fail to get restore path from '" + aOldPath + "'");
	}
}
