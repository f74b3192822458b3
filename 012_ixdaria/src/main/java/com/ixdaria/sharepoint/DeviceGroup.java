/*
 * Groups LvmEntity devices under one shared name and answers two questions about the trees below
 * them: whether any descendant passes the root-path boot test, and whether any descendant is a
 * logical volume. Both questions walk each device's children depth-first and stop at the first
 * hit. The devices held in the list are never tested themselves, only what lies below them.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DeviceGroup implements VolumeGroup
{
    /**
     * The environment
     */
    public static Environment environment = new DefaultEnvironment();

    protected String name;

    /**
     * Kept in insertion order, and both tree checks below visit the devices in that order.
     */
    protected List devices = new LinkedList();

    protected DeviceGroup(String name)
    {
        this.name = name;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    @Override
    public List getChildren()
    {
        // Returns the live list, so a caller that adds to it changes this group.
        return this.devices;
    }

    public void addDevice(LvmEntity device)
    {
        devices.add(device);
    }

    @Override
    public boolean isRoot()
    {
        Iterator itr = devices.iterator();
        while (itr.hasNext())
        {
            LvmEntity dev = (LvmEntity)itr.next();

            // Check if it can contain a restorable device
            if (containsRestorable(dev))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Depth-first search: a child matches if it is a Disk with a boot partition or a Partition
     * whose own root-path test passes; otherwise its own children are searched. An entity with no
     * children yields false.
     */
    private boolean containsRestorable(LvmEntity entity)
    {
        Iterator itr = entity.getChildren().iterator();
        while (itr.hasNext())
        {
            LvmEntity child = (LvmEntity)itr.next();
            if (child instanceof Disk && ((Disk)child).hasBootPartition())
            {
                return true;
            }

            if (child instanceof Partition && ((Partition)child).isBootable())
            {
                return true;
            }

            if (containsRestorable(child))
            {
                return true;
            }
        }

        return false;
    }

    protected boolean hasLogicalVolumes()
    {
        Iterator itr = devices.iterator();
        while (itr.hasNext())
        {
            LvmEntity dev = (LvmEntity)itr.next();

            // Check if it contains a logical volume
            if (containsLogicalVolume(dev))
            {
                return true;
            }
        }

        return false;
    }

    private boolean containsLogicalVolume(LvmEntity entity)
    {
        Iterator itr = entity.getChildren().iterator();
        while (itr.hasNext())
        {
            LvmEntity child = (LvmEntity)itr.next();
            if (child instanceof LogicalVolume)
            {
                return true;
            }

            if (containsLogicalVolume(child))
            {
                return true;
            }
        }

        return false;
    }
}
