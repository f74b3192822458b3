/*
 * Seven mailbox-type constants, with NONE last at ordinal 6.
 */
package com.renronor.exchange;

public enum MailboxType {
    
    MAILBOX,
    
    PUBLIC_DISTRIBUTION_LIST,
    
    PRIVATE_DISTRIBUTION_LIST,
    
    CONTACT,
    
    PUBLIC_FOLDER,
    
    ONE_OFF,
    
    NONE
}
