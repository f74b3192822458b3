package com.ixdaria.cloud;

/**
 * Callback that does nothing.
 */
public class NoopCallback implements Callback {
}
