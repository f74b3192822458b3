/*
 * Four priority constants; NONE sits last at ordinal 3, after HIGH.
 */
package com.renronor.exchange;

public enum Priority {
    
    LOW,
    
    NORMAL,
    
    HIGH,
    
    NONE
}
