/*
 * Logger2 that forwards to its owning RestoreChunkCache. Logging is always reported as enabled.
 * Bak and index debug follow the owner's flags of those names, while data, swap, memory and
 * storage debug all follow the owner's data debug flag.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.Logger2;

/**
 * Default cache handler
 * 
 */

class RestoreChunkCacheLogger implements Logger2 {
	final RestoreChunkCache owner;

	RestoreChunkCacheLogger(RestoreChunkCache owner) {
		this.owner = owner;
	}

	@Override
	public boolean isBakDebug() {
		return owner.isBakDebug();
	}

	@Override
	public boolean isLogEnabled() {
		return true;
	}

	@Override
	public boolean isDataDebug() {
		return owner.isDataDebug();
	}

	@Override
	public boolean isSwapDebug() {
		return owner.isDataDebug();
	}

	@Override
	public boolean isIndexDebug() {
		return owner.isIndexDebug();
	}

	@Override
	public boolean isMemoryDebug() {
		return owner.isDataDebug();
	}

	@Override
	public boolean isStorageDebug() {
		return owner.isDataDebug();
	}

	@Override
	public void log(String msg) {
		// Every message goes through owner.logMessage with "tmpTBL" as its first argument and
		// false as its third.
		owner.logMessage("tmpTBL", msg, false);
	}
}
