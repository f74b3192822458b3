package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A whole disk device; its partitions hang below it as children.
 */
public class Disk extends LvmEntity implements NixBareMetalTag
{
    private DiskInfo2 table = new DiskInfo2();

    /**
     * Construct a new instance based on the other
     *
     * @param other     The other instance
     */
    protected Disk(LvmEntity other)
    {
        super(other);
    }

    /**
     * Return the partitions of the disk, including the nested ones
     */
    public List getPartitions()
    {
        // Each top-level partition adds its nested partitions first and then itself, so children
        // come before their parents.
        List partitions = new LinkedList();
        Iterator itr = children.values().iterator();
        while (itr.hasNext())
        {
            LvmEntity entity = (LvmEntity)itr.next();
            if (entity instanceof Partition)
            {
                ((Partition)entity).collectPartitions(partitions);
            }
        }

        return partitions;
    }

    /**
     * If any device in the tree of the disk matches the root path
     */
    public boolean hasBootPartition()
    {
        return matchesInTree(new RootPathFilter());
    }

    /**
     * If any device in the tree of the disk matches the boot path
     */
    public boolean isEfiPartition()
    {
        return matchesInTree(new BootPathFilter());
    }

    public void setTable(DiskInfo2 table)
    {
        this.table = table;
    }

    public DiskInfo2 getTable()
    {
        return this.table;
    }

    /**
     * Prefixes "/dev/" only, for example "sda" becomes "/dev/sda". The value is not checked.
     */
    public static String toDevicePath(String value)
    {
        return "/dev/" + value;
    }
}
