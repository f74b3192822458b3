/*
 * Holds NO_OP, one shared do-nothing task instance backed by NoOpCall.
 */
package com.ixdaria.cloud;

public abstract class NoOpCallBase extends RateLimitRetryHandler
{
    public static final NoOpCallBase NO_OP = new NoOpCall();
}
