/*
 * Three message-tracking scope constants, with no NONE value.
 */
package com.renronor.exchange;

public enum MessageTrackingScope {
    
    ORGANIZATION,
    
    FOREST,
    
    SITE
}
