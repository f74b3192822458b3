/*
 * Ten property-set constants with no NONE value; MEETING is ordinal 0.
 */
package com.renronor.exchange;

public enum StandardPropertySet {
    
    MEETING,
    
    APPOINTMENT,
    
    COMMON,
    
    PUBLIC_STRINGS,
    
    ADDRESS,
    
    INTERNET_HEADERS,
    
    CALENDAR_ASSISTANT,
    
    UNIFIED_MESSAGING,
    
    TASK,
    
    SHARING
}
