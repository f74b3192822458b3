package com.ixdaria.sharepoint;

/**
 * Kind of Managed object specified in MoRef of OtherTypeObject.
 */
public enum ManagedType
{
    /** Dummy kind of unknown type. */
    Unknown, // 0

    /** ManagedEntity marker. */
    ManagedEntity, // 1

    /** Profile marker. */
    Profile, // 2

    /** StorageResourceManager MO. */
    StorageResourceManager; // 3
    
    /**
     * Filled in the static block, which runs after the constants exist.
     */
    private static final ManagedType[] CACHED_VALUES;
    /**
     * Returns a fresh array each call, so callers may change it without touching the constants.
     */
    public static ManagedType[] copyValues()
    {
        return values().clone();
    }
    
    static
    { // every instance (constant, etc.) must be initialized BEFORE static variable is assigned!
        CACHED_VALUES = copyValues();
    }
}

// end of ManagedType.java
