/*
 * Six delegate-state constants; NO_MATCH is first and NONE last, as separate values.
 */
package com.renronor.exchange;

public enum TaskDelegateState {
    
    NO_MATCH,
    
    OWN_NEW,
    
    OWNED,
    
    ACCEPTED,
    
    DECLINED,
    
    NONE
}
