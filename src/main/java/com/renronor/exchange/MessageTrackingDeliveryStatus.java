/*
 * Five delivery-status constants for message tracking, with no NONE value.
 */
package com.renronor.exchange;

public enum MessageTrackingDeliveryStatus {
    
    UNSUCCESSFUL,
    
    PENDING,
    
    DELIVERED,
    
    TRANSFERRED,
    
    READ
}
