package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;

/**
 * Base type for LV and physical partitions. Subclasses decide what can be backed up and which disk
 * they belong to.
 */
public abstract class Partition extends LvmEntity
{
    /**
     * Construct a new instance based on the other
     *
     * @param other     The other instance
     */
    protected Partition(LvmEntity other)
    {
        super(other);
    }

    /**
     * Depth-first and post-order: a partition is added after all of its nested partitions.
     */
    protected void collectPartitions(List entities)
    {
        Iterator itr = children.values().iterator();
        while (itr.hasNext())
        {
            LvmEntity entity = (LvmEntity)itr.next();
            if (entity instanceof Partition)
            {
                ((Partition)entity).collectPartitions(entities);
            }
        }

        entities.add(this);
    }

    public abstract Disk getDisk();

    public boolean isRestorable()
    {
        // Restorable means matching the boot partition filter; bootable means matching the root
        // path filter.
        return matches(new BootPartitionFilter());
    }

    public boolean isBootable()
    {
        return matches(new RootPathFilter());
    }

    public abstract boolean isBackupable();

    /**
     * If the partition format supported
     */
    public boolean isFormatSupported()
    {
        // Not known format, keep use
        return true;
    }
}
