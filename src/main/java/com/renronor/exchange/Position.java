/*
 * Four position constants; OTHER is last, and there is no NONE.
 */
package com.renronor.exchange;

public enum Position {
    
    LATEST_REPLY,
    
    SUBJECT,
    
    SIGNATURE,
    
    OTHER
}
