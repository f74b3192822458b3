/*
 * Exposes one shared DefaultNullOperation instance as NULL_INSTANCE.
 */
package com.ixdaria.cloud;

public abstract class NullOperation extends RateLimitRetryHandler {
    public static final NullOperation NULL_INSTANCE = new DefaultNullOperation();
    
}
