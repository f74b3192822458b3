/*
 * Side table for one booster group; isReady reports the booster's current swapEnabled flag on each
 * call instead of the table's own state.
 */
package com.ixdaria.sharepoint;

class TempTable extends TemporaryTable {
	final FileCacheBooster booster;

	TempTable(FileCacheBooster booster, BackupDestination dest, Class<?> entryClass,
			boolean createIndex, int buffUnit, boolean walMode, com.ixdaria.sharepoint.Logger logger) {
		super(dest, entryClass, createIndex, buffUnit, walMode, logger);
		this.booster = booster;
	}

	@Override
	protected boolean isReady() {
		return this.booster.swapEnabled;
	}
}
