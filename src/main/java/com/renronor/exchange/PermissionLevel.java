/*
 * Ten permission levels; OWNER is ordinal 0, CUSTOM 8 and NONE 9, and compareTo follows that
 * declaration order.
 */
package com.renronor.exchange;

public enum PermissionLevel {
    
    OWNER,
    
    PUBLISHING_EDITOR,
    
    EDITOR,
    
    PUBLISHING_AUTHOR,
    
    AUTHOR,
    
    NONEDITING_AUTHOR,
    
    REVIEWER,
    
    CONTRIBUTOR,
    
    CUSTOM,
    
    NONE
}
