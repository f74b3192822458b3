/*
 * Four mailbox search-location choices; NONE is last, at ordinal 3.
 */
package com.renronor.exchange;

public enum MailboxSearchLocation {
    
    PRIMARY_ONLY,
    
    ARCHIVE_ONLY,
    
    ALL,
    
    NONE
}
