/*
 * Three out-of-office states, with no NONE constant.
 */
package com.renronor.exchange;

public enum OutOfOfficeState {
    
    DISABLED,
    
    ENABLED,
    
    SCHEDULED
}
