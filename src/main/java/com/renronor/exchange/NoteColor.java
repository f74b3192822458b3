/*
 * Six note-color constants, with NONE last at ordinal 5.
 */
package com.renronor.exchange;

public enum NoteColor {
    
    BLUE,
    
    GREEN,
    
    PINK,
    
    YELLOW,
    
    WHITE,
    
    NONE
}
