/*
 * Ten dictionary value-type constants; every scalar type comes before STRING_ARRAY and BYTE_ARRAY,
 * which are last.
 */
package com.renronor.exchange;

public enum UserConfigurationDictionaryObjectType {
    
    DATE_TIME,

    BOOLEAN,
    
    BYTE,
    
    STRING,
    
    INTEGER32,
    
    UNSIGNED_INTEGER32,
    
    INTEGER64,
    
    UNSIGNED_INTEGER64,
    
    STRING_ARRAY,
    
    BYTE_ARRAY
}
