/*
 * Holds a destination and a pooled destination, both fixed at construction. The pooled one may be
 * null, and hasPooledDestination reports whether it was given.
 */
package com.ixdaria.obx.cxp.cloud;

public class DestinationPair
{
    private AbstractDestination destination;

    private PooledDestination pooledDestination;

    public DestinationPair(AbstractDestination destination, PooledDestination pooledDestination)
    {
        this.destination = destination;
        this.pooledDestination = pooledDestination;
    }

    /**
     * Returns the pooled destination typed as AbstractDestination, or null when none was supplied.
     */
    public AbstractDestination getPooledDestination()
    {
        return pooledDestination;
    }

    public AbstractDestination getDestination()
    {
        return destination;
    }

    public boolean hasPooledDestination()
    {
        return pooledDestination != null;
    }
}
