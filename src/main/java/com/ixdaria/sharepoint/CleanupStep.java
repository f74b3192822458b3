/*
 * Abstract unit of cleanup work; BatchAction casts its items to this type and calls execute on
 * each.
 */
package com.ixdaria.sharepoint;

public abstract class CleanupStep
{
    public abstract void execute();
}
