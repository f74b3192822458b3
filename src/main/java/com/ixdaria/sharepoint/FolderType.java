package com.ixdaria.sharepoint;

/**
 * Kind of Folder entity identified in FolderEntity.
 */
public enum FolderType
{

    /** Dummy kind for the root folder. */
    RootFolder, // 0

    /** Host folder. */
    HostFolder, // 1

    /** Virtual machine folder. */
    VmFolder, // 2

    /** Datastore folder. */
    DatastoreFolder, // 3

    /** Network folder. */
    NetworkFolder, // 4

    /** Settings folder. */
    SettingsFolder; // 5
    
    /**
     * Filled in the static block, which runs after the constants exist.
     */
    private static final FolderType[] CACHED_VALUES;
    /**
     * Returns a fresh array each call, so callers may change it without touching the constants.
     */
    public static FolderType[] copyValues()
    {
        return values().clone();
    }
    
    static
    { // every instance (constant, etc.) must be initialized BEFORE static variable is assigned!
        CACHED_VALUES = copyValues();
    }
}

// end of FolderType.java
