/*
 * Two read-access constants: FULL_DETAILS at ordinal 0 and NONE at 1.
 */
package com.renronor.exchange;

public enum PermissionReadAccess {
    
    FULL_DETAILS,
    
    NONE
}
