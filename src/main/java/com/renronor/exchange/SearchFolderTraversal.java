/*
 * Two traversal constants: SHALLOW at ordinal 0, DEEP at 1.
 */
package com.renronor.exchange;

public enum SearchFolderTraversal {
    
    SHALLOW,
    
    DEEP
}
