/*
 * Seven predicted-action constants, with NONE first at ordinal 0.
 */
package com.renronor.exchange;

public enum PredictedMessageAction {
    
    NONE,
    
    RESPONSE,
    
    FOLLOW_UP,
    
    MOVE_TO_FOLDER,
    
    DELETE,
    
    READ,
    
    IGNORE
}
