package com.ixdaria.sharepoint;

/**
 * Stores the entries changed state.
 *
 */
public enum EntryState {

    /**
     * The entry is new and not yet persisted
     */
    NEW,
    /**
     * The entry is updated and not yet persisted
     */
    UPDATED,
    /**
     * The entry just came from storage
     */
    CACHED,
    /**
     * Not a valid state, used for counting
     */
    COUNT
}
