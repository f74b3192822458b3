/*
 * Seven meeting-request constants; NONE is first at ordinal 0 and the other six follow.
 */
package com.renronor.exchange;

public enum MeetingRequestType {
    
    NONE,
    
    FULL_UPDATE,
    
    INFORMATIONAL_UPDATE,
    
    NEW_MEETING_REQUEST,
    
    OUTDATED,
    
    SILENT_UPDATE,
    
    PRINCIPAL_WANTS_COPY
}
