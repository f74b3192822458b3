/*
 * Two reminder actions: DISMISS at ordinal 0, SNOOZE at 1.
 */
package com.renronor.exchange;

public enum ReminderActionType {
    
    DISMISS,
    
    SNOOZE
}
