package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;

/**
 * The flags are read once, when the class is initialised. Changing the system property later has
 * no effect.
 */
public interface BackupDBConstant extends IRestoreDrillConstants
{
	static final boolean indexedByDisabled = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.indexedBy.disabled"));
	
	static final boolean migrateToDataAreaForced = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.record.migrate2dataarea.force"));
}
