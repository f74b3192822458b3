/*
 * Six meeting-status constants, ending with NONE at ordinal 5.
 */
package com.renronor.exchange;

public enum MeetingStatus {
    
    NON_MEETING,
    
    MEETING,
    
    RECEIVED,
    
    CANCELED_ORGANIZER,
    
    CANCELED,
    
    NONE
}
