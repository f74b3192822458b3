/*
 * Five meeting-send options; three share names with SendMeetingInvitations constants but belong to
 * a distinct type.
 */
package com.renronor.exchange;

public enum SendMeetingOption {
    
    SEND_TO_NONE,
    
    SEND_TO_ALL,
    
    SEND_TO_CHANGED,
    
    SEND_TO_ALL_AND_SAVE_COPY,
    
    SEND_TO_CHANGED_AND_SAVE_COPY
}
