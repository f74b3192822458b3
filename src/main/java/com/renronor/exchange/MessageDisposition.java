/*
 * Three message-disposition constants; there is no NONE value among them.
 */
package com.renronor.exchange;

public enum MessageDisposition {
    
    SAVE_ONLY,
    
    SEND_ONLY,
    
    SEND_AND_SAVE_COPY
}
