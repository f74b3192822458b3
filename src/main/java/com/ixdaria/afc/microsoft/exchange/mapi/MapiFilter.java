package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.ani.util.IBackupFilterable;

/**
 * The abstract super-class for filtering lookup results.
 */
public abstract class MapiFilter {
    /**
     * The backup manager instance.
     */
    protected MAPIExMessageBackupManager backupManager;

    /**
     * Contructs a MapiFilter instance.
     *
     * @param manager - the backup manager instance
     */
    public MapiFilter(MAPIExMessageBackupManager manager) {
        // Subclasses decide acceptance and can use this manager reference to do it.
        backupManager = manager;
    }

    /**
     * Checks if an entry is accepted.
     *
     * @param entry - an entry
     * @return - true if the entry is accepted; return false otherwise
     */
    public abstract boolean accepts(IBackupFilterable entry);
}
