/*
 * Three shape-type constants, with no NONE value.
 */
package com.renronor.exchange;

public enum ShapeType {
    
    ID,
    
    DEFAULT,
    
    ALL_PROPERTIES
}
