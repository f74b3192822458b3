/*
 * Rewrites the payload query string before its length prefix is added.
 */
package com.ixdaria.cbs;

public abstract class PayloadFilter {
    protected abstract String transform(String value);
}
