package com.ixdaria.sharepoint;

/**
 * Specification data types.
 */
public enum SpecType
{
    /** Dummy base spec data. */
    Null, // 0

    /** Generic base spec data. */
    Base, // 1

    /** Resource Pools. */
    ResPool, // 2

    /** Cluster based resources. */
    Cluster, // 3

    /** VM config spec. */
    VMConfig, // 4

    /** VM reloc spec. */
    VMRelocate, // 5
    
    /** VM clone spec. */
    VMClone, // 6
    
    /** VM move spec. */
    VMMove, // 7
    
    /** Host spec. */
    Host, // 8
    
    /** StoragePod spec. */
    StoragePod, // 9
    
    /** MOR (Managed Object Reference). */
    MOR; // 10

    /**
     * Filled in the static block, which runs after the constants exist.
     */
    private static final SpecType[] CACHED_VALUES;
    /**
     * Returns a fresh array each call, so callers may change it without touching the constants.
     */
    public static SpecType[] copyValues()
    {
        return values().clone();
    }
    
    static
    { // every instance (constant, etc.) must be initialized BEFORE static variable is assigned!
        CACHED_VALUES = copyValues();
    }
}

// end of SpecType.java
