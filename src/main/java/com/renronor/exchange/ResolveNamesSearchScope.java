/*
 * Five resolve-names scope constants, with NONE last at ordinal 4.
 */
package com.renronor.exchange;

public enum ResolveNamesSearchScope {
    
    ACTIVE_DIRECTORY,
    
    ACTIVE_DIRECTORY_CONTACTS,
    
    CONTACTS,
    
    CONTACTS_ACTIVE_DIRECTORY,
    
    NONE
}
