/*
 * Twelve months from JANUARY at ordinal 0, then NONE at 12, so a month's number is ordinal() + 1.
 */
package com.renronor.exchange;

public enum Month {
    
    JANUARY,
    
    FEBRUARY,
    
    MARCH,
    
    APRIL,
    
    MAY,
    
    JUNE,
    
    JULY,
    
    AUGUST,
    
    SEPTEMBER,
    
    OCTOBER,
    
    NOVEMBER,
    
    DECEMBER,
    
    NONE
}
