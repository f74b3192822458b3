/*
 * Five online-meeting access levels, with NONE last at ordinal 4.
 */
package com.renronor.exchange;

public enum OnlineMeetingAccessLevel {
    
    LOCKED,
    
    INVITED,
    
    INTERNAL,
    
    EVERYONE,
    
    NONE
}
