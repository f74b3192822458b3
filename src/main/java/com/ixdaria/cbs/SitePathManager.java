/*
 * Keeps restore entries and their path resolvers in two lists, which addPair appends to together
 * so both grow in step.
 */
package com.ixdaria.cbs;

public class SitePathManager {
	protected SitePathList<SitePathEntry> restoreEntries;
	protected SitePathList<SiteIdMapping> pathResolvers;

	public SitePathManager() {
		restoreEntries = new SitePathList<SitePathEntry>();
		pathResolvers = new SitePathList<SiteIdMapping>();
	}

	public void addPair(SitePathEntry aRestoreEntry, SiteIdMapping aPathResolver) {
		restoreEntries.addEntry(aRestoreEntry);
		pathResolvers.addEntry(aPathResolver);
	}
}
