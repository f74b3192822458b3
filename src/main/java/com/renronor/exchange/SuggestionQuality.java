/*
 * Five suggestion-quality grades from EXCELLENT to POOR, then NONE at ordinal 4.
 */
package com.renronor.exchange;

public enum SuggestionQuality {
    
    EXCELLENT,
    
    GOOD,
    
    FAIR,
    
    POOR,
    
    NONE
}
