/*
 * Six response-status constants, with NONE first at ordinal 0.
 */
package com.renronor.exchange;

public enum ResponseStatus {
    
    NONE,
    
    ORGANIZED,
    
    TENTATIVE,
    
    ACCEPTED,
    
    DECLINED,
    
    NOT_RESPONDED
}
