/*
 * Three page-direction constants, with NONE last at ordinal 2.
 */
package com.renronor.exchange;

public enum SearchPageDirection {
    
    PREVIOUS,
    
    NEXT,
    
    NONE
}
