/*
 * Holds its owning GwsBackupMgr and an LRU map that starts empty and holds at most 1024 entries.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.databind.util.LRUMap;

public class LruCachedMgr implements BackupCacheable, BackupMgrMarker {

	@SuppressWarnings("unused")
	private final GwsBackupMgr settings;
	private final LRUMap cache;

	protected LruCachedMgr(GwsBackupMgr owner) {
		settings = owner;
		cache = new LRUMap(0, 1024);
	}
}
