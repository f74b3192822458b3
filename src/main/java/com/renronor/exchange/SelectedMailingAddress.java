/*
 * Four mailing-address choices, with NONE last at ordinal 3.
 */
package com.renronor.exchange;

public enum SelectedMailingAddress {
    
    BUSINESS,
    
    HOME,
    
    OTHER,
    
    NONE
}
