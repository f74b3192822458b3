/*
 * Three sharing-data types, with NONE last at ordinal 2.
 */
package com.renronor.exchange;

public enum SharingDataType {
    
    CALENDAR,
    
    CONTACTS,
    
    NONE
}
