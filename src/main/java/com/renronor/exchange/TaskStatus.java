/*
 * Six task-status constants, with NONE last at ordinal 5.
 */
package com.renronor.exchange;

public enum TaskStatus {
    
    NOT_STARTED,
    
    IN_PROGRESS,
    
    COMPLETED,
    
    WAITING_ON_OTHERS,
    
    DEFERRED,
    
    NONE
}
