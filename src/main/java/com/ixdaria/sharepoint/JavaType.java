package com.ixdaria.sharepoint;

/**
 * Java data types of managed object properties.
 */
public enum JavaType
{
    /** Null. */
    Null, // 0

    /** Boolean. */
    Boolean, // 1

    /** Byte. */
    Byte, // 2

    /** Char. */
    Char, // 3

    /** Double. */
    Double, // 4

    /** Float. */
    Float, // 5

    /** Long. */
    Long, // 6

    /** Integer. */
    Integer, // 7

    /** Short. */
    Short, // 8

    /** String. */
    String; // 9
    
    /**
     * Filled in the static block, which runs after the constants exist.
     */
    private static final JavaType[] CACHED_VALUES;
    /**
     * Returns a fresh array each call, so callers may change it without touching the constants.
     */
    public static JavaType[] copyValues()
    {
        return values().clone();
    }
    
    static
    { // every instance (constant, etc.) must be initialized BEFORE static variable is assigned!
        CACHED_VALUES = copyValues();
    }
}

// end of JavaType.java
