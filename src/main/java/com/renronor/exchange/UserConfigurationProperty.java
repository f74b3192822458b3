/*
 * Five configuration-property constants, with ALL last at ordinal 4.
 */
package com.renronor.exchange;

public enum UserConfigurationProperty {
    
    ID,
    
    DICTIONARY,
    
    XML_DATA,
    
    BINARY_DATA,
    
    ALL
}
