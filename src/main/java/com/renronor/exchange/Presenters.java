/*
 * Four presenter constants, with NONE last at ordinal 3.
 */
package com.renronor.exchange;

public enum Presenters {
    
    DISABLED,
    
    INTERNAL,
    
    EVERYONE,
    
    NONE
}
