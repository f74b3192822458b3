/*
 * Two subscription statuses: OK at ordinal 0, UNSUBSCRIBE at 1.
 */
package com.renronor.exchange;

public enum SubscriptionStatus {
    
    OK,
    
    UNSUBSCRIBE
}
