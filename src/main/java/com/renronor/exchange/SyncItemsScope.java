/*
 * Three sync-scope constants, with NONE last at ordinal 2.
 */
package com.renronor.exchange;

public enum SyncItemsScope {
    
    NORMAL_ITEMS,
    
    NORMAL_AND_ASSOCIATED_ITEMS,
    
    NONE
}
