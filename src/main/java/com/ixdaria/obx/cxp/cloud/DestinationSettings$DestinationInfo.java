/*
 * Pairs a found destination with the pool that contains it, or with null when the destination sits
 * directly in the settings list; DestinationSettings.getDestinationInfo creates these.
 */
package com.ixdaria.obx.cxp.cloud;

public class DestinationSettings$DestinationInfo
{
    private AbstractDestination destination;
    private PooledDestination pooledDestination;

    public DestinationSettings$DestinationInfo(AbstractDestination destination, PooledDestination pooledDestination)
    {
        this.destination = destination;
        this.pooledDestination = pooledDestination;
    }

    public AbstractDestination getDestination()
    {
        return this.destination;
    }

    // The pool holding the destination, and whether there is one (cloud.User's names).
    public PooledDestination getPool()
    {
        return this.pooledDestination;
    }

    public boolean isInPool()
    {
        // True only when a pool was given; a top-level match is built with null here.
        return this.pooledDestination != null;
    }
}
