/*
 * Four reminder-type constants, with ALL first and NONE last.
 */
package com.renronor.exchange;

public enum ReminderType {
    
    ALL,
    
    CURRENT,
    
    OLD,
    
    NONE
}
