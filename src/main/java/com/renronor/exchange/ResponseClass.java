/*
 * Three response-class constants, with no NONE value.
 */
package com.renronor.exchange;

public enum ResponseClass {
    
    SUCCESS,
    
    WARNING,
    
    ERROR
}
