package com.ixdaria.sharepoint;

/**
 * Kind of configuration data in Config object.
 */
public enum ConfigKind
{
    /** Dummy kind of unknown data. */
    Null, // 0
    
    /** Generic base kind. */
    Base, // 1
    
    /** NIC object or property. */
    Pnic; // 2

    /**
     * Filled in the static block, which runs after the constants exist.
     */
    private static final ConfigKind[] CACHED_VALUES;
    /**
     * Returns a fresh array each call, so callers may change it without touching the constants.
     */
    public static ConfigKind[] copyValues()
    {
        return values().clone();
    }
    
    static
    { // every instance (constant, etc.) must be initialized BEFORE static variable is assigned!
        CACHED_VALUES = copyValues();
    }
}

// end of ConfigKind.java
