/*
 * Three invitation-sending choices, with no NONE value.
 */
package com.renronor.exchange;

public enum SendMeetingInvitations {
    
    SEND_TO_NONE,
    
    SEND_TO_ALL,
    
    SEND_TO_ALL_AND_SAVE_COPY
}
