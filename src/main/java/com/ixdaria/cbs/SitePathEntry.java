/*
 * Adds a SiteIdMapping, stored as parentPath, to an old/new path pair.
 */
package com.ixdaria.cbs;

public class SitePathEntry extends SitePathPair {
	protected SiteIdMapping parentPath;

	public SitePathEntry(String aOldPath, String aNewPath, SiteIdMapping aParentPath) {
		super(aOldPath, aNewPath);
		parentPath = aParentPath;
	}
}
