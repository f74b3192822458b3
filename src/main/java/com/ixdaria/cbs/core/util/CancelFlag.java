/*
 * Holds a public, mutable cancellation flag that one piece of code sets and retry loops check
 * between attempts.
 */
package com.ixdaria.cbs.core.util;

public class CancelFlag
{
    public boolean cancelled = false;
}
