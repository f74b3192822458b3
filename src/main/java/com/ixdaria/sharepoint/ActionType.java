package com.ixdaria.sharepoint;

/**
 * Alarm action types.
 */
public enum ActionType
{
    /** Dummy base action. */
    Null, // 0

    /** Create a virtual machine. */
    Create, // 1

    /** Invoke method on entity. */
    Method, // 2

    /** Run external script. */
    RunScript, // 3

    /** Send email. */
    SendEmail, // 4
    
    /** Send SNMP message. */
    SendSNMP; // 5
    
    /**
     * Filled in the static block, which runs after the constants exist.
     */
    private static final ActionType[] CACHED_VALUES;
    /**
     * Returns a fresh array each call, so callers may change it without touching the constants.
     */
    public static ActionType[] copyValues()
    {
        return values().clone();
    }
    
    static
    { // every instance (constant, etc.) must be initialized BEFORE static variable is assigned!
        CACHED_VALUES = copyValues();
    }
}

// end of ActionType.java
