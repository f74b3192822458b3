/*
 * Two search-result types, with no NONE value.
 */
package com.renronor.exchange;

public enum SearchResultType {
    
    STATISTICS_ONLY,
    
    PREVIEW_ONLY
}
