package com.ixdaria.sharepoint;

/**
 * Kind of configuration value parameters in ConfigValue object.
 */
public enum ValueType
{
	
    /** Dummy kind of base data type. */
    Base, // 0
    
    /** KeyValue object. */
    KeyValue, // 1
    
    /** VAMI license object. */
    License, // 2
    
    /** KeyValue object array. */
    KeyValueArray; // 3

    /**
     * Filled in the static block, which runs after the constants exist.
     */
    private static final ValueType[] CACHED_VALUES;
    /**
     * Returns a fresh array each call, so callers may change it without touching the constants.
     */
    public static ValueType[] copyValues()
    {
        return values().clone();
    }
    
    static
    { // every instance (constant, etc.) must be initialized BEFORE static variable is assigned!
        CACHED_VALUES = copyValues();
    }
}

// end of ValueType.java
