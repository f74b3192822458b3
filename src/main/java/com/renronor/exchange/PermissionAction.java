/*
 * Three permission-action constants, with NONE last at ordinal 2.
 */
package com.renronor.exchange;

public enum PermissionAction {
    
    OWNED,
    
    ALL,
    
    NONE
}
