/*
 * Three standard-user constants, with NONE last at ordinal 2.
 */
package com.renronor.exchange;

public enum StandardUser {
    
    DEFAULT,
    
    ANONYMOUS,
    
    NONE
}
