/*
 * Five meeting-attendee constants; unlike many sibling enums it has no NONE constant.
 */
package com.renronor.exchange;

public enum MeetingAttendeeType {
    
    ORGANIZER,
    
    REQUIRED,
    
    OPTIONAL,
    
    ROOM,
    
    RESOURCE
}
