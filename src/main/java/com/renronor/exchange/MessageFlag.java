/*
 * Thirteen message-flag constants; each is a single flag, so a combination needs a collection such
 * as an EnumSet.
 */
package com.renronor.exchange;

public enum MessageFlag {
    
    ASSOCIATED,
    
    FROM_ME,
    
    HAS_ATTACHMENT,
    
    NON_READ_REPORT_PENDING,
    
    ORIGIN_INTERNET,
    
    ORIGIN_MISC_EXTERNAL,
    
    ORIGIN_X400,
    
    READ,
    
    RESEND,
    
    READ_REPORT_PENDING,
    
    SUBMIT,
    
    UNMODIFIED,
    
    UNSENT
}
