/*
 * Seven response-type constants; UNKNOWN is first and NONE last, as two distinct values.
 */
package com.renronor.exchange;

public enum ResponseType {
    
    UNKNOWN,
    
    ORGANIZER,
    
    TENTATIVE,
    
    ACCEPT,
    
    DECLINE,
    
    NO_RESPONSE_RECEIVED,
    
    NONE
}
