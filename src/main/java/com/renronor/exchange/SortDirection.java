/*
 * Two sort directions: ASCENDING at ordinal 0, DESCENDING at 1.
 */
package com.renronor.exchange;

public enum SortDirection {
    
    ASCENDING,
    
    DESCENDING
}
