/*
 * Three reminder-group constants, with NONE last at ordinal 2.
 */
package com.renronor.exchange;

public enum ReminderGroup {
    
    CALENDAR,
    
    TASK,
    
    NONE
}
