/*
 * Five sensitivity constants, with NONE last at ordinal 4.
 */
package com.renronor.exchange;

public enum Sensitivity {
    
    NORMAL,
    
    PERSONAL,
    
    PRIVATE,
    
    CONFIDENTIAL,
    
    NONE
}
