package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;

/**
 * Interface for some static properties.
 */
public interface BackupDBConstant extends IRestoreDrillConstants
{
    /**
     * Whether the indexedBy part is disabled
     */
    static boolean disabled_indexedBy = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.indexedBy.disabled"));

    /**
     * Whether migrating records to the data area is forced. False unless the system property is "true".
     */
    static boolean forceMigrateToDataArea = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.record.migrate2dataarea.force"));
}
