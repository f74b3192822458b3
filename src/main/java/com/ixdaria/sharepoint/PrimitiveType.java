package com.ixdaria.sharepoint;

/**
 * Primitive types of managed object properties.
 */
public enum PrimitiveType
{
    /** Null. */
    Null, // 0

    /** Boolean. */
    Boolean, // 1

    /** String. */
    String, // 2

    /** Byte. */
    Byte, // 3

    /** Short. */
    Short, // 4

    /** Integer. */
    Integer, // 5

    /** Long. */
    Long, // 6

    /** Float. */
    Float; // 7
    
    /**
     * Filled in the static block, which runs after the constants exist.
     */
    private static final PrimitiveType[] CACHED_VALUES;
    /**
     * Returns a fresh array each call, so callers may change it without touching the constants.
     */
    public static PrimitiveType[] copyValues()
    {
        return values().clone();
    }
    
    static
    { // every instance (constant, etc.) must be initialized BEFORE static variable is assigned!
        CACHED_VALUES = copyValues();
    }
}

// end of PrimitiveType.java
