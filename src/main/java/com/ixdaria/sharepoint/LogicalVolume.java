/*
 * Models a logical volume as a Partition that knows the disks and physical partitions beneath it,
 * plus a label and a UUID. Its backup, swap and format tests read the inherited type and flags.
 * getSizeLabel falls back from the volume's own label to its first partition's label, then to its
 * first disk's.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LogicalVolume extends Partition implements LogicalPartition
{
    private List disks = new LinkedList();

    private List partitions = new LinkedList();

    private String label2;

    /**
     * UUID
     */
    private String uuid2;

    /**
     * Construct a new instance based on the other
     *
     * @param other     The other instance
     */
    protected LogicalVolume(LvmEntity other)
    {
        super(other);

        // Copying from another LogicalVolume carries over its disk and partition lists as new
        // lists holding the same elements; copying from any other entity leaves both lists empty.
        if (other instanceof LogicalVolume)
        {
            disks.addAll(((LogicalVolume)other).disks);
            partitions.addAll(((LogicalVolume)other).partitions);
        }
    }

    public List /*PhysicalPartition2*/ getPartitions()
    {
        return partitions;
    }

    public void addPartition(PhysicalPartition2 partition)
    {
        if (partition != null)
        {
            partitions.add(partition);
        }
    }

    @Override
    public Disk getDisk()
    {
        // Only the first added disk counts; returns null when none was added.
        return  disks.size() > 0 ? (Disk)disks.get(0) : null;
    }

    public void addDisk(Disk disk)
    {
        if (disk != null)
        {
            disks.add(disk);
        }
    }

    public String getLabel()
    {
        return label2;
    }

    public void setIdentity(String label, String uuid)
    {
        label2 = label;
        uuid2 = uuid;
    }

    public boolean isSwap()
    {
        // Reads as (type is swap, ignoring case) or the [SWAP] flag, since && binds tighter than
        // ||.
        return type != null && type.equalsIgnoreCase("swap") || hasFlag("[SWAP]");
    }

    /**
     * Return flag if this instance is a data volume
     */
    public boolean isDataVolume()
    {
        // False for a null UUID and for any UUID whose first character is one of those listed.
        // Each test is case-sensitive, so "p1..." is rejected while "P1..." passes.
        return uuid2 != null &&
               !uuid2.startsWith("C") &&
               !uuid2.startsWith("m") &&
               !uuid2.startsWith("M") &&
               !uuid2.startsWith("r") &&
               !uuid2.startsWith("R") &&
               !uuid2.startsWith("s") &&
               !uuid2.startsWith("S") &&
               !uuid2.startsWith("p") &&
               !uuid2.startsWith("v") &&
               !uuid2.startsWith("i") &&
               !uuid2.startsWith("I") &&
               !uuid2.startsWith("l") &&
               !uuid2.startsWith("c") &&
               !uuid2.startsWith("t") &&
               !uuid2.startsWith("e");
    }

    @Override
    public boolean isFormatSupported()
    {
        // Format is not known, keep using
        if (type != null)
        {
            // Unlike PhysicalPartition2, this accepts swap; a null type passes.
            return type.equalsIgnoreCase("vfat") ||
                   type.equalsIgnoreCase("ext2") ||
                   type.equalsIgnoreCase("ext3") ||
                   type.equalsIgnoreCase("ext4") ||
                   type.equalsIgnoreCase("xfs") ||
                   type.equalsIgnoreCase("swap");
        }

        return true;
    }

    @Override
    public boolean isBackupable()
    {
        // Swap volumes are never backed up, even when the UUID test would pass.
        if (isSwap())
        {
            return false;
        }

        return isDataVolume();
    }

    @Override
    public String getSizeLabel()
    {
        String value = super.getSizeLabel();
        if (value != null && !"".equals(value))
        {
            return value;
        }

        // The first partition with a non-empty label wins, then the first such disk; with none, ""
        // is returned.
        Iterator itr = partitions.iterator();
        while (itr.hasNext())
        {
            PhysicalPartition2 partition = (PhysicalPartition2)itr.next();

            value = partition.getSizeLabel();
            if (value == null || "".equals(value))
            {
                continue;
            }

            return value;
        }

        itr = disks.iterator();
        while (itr.hasNext())
        {
            Disk disk = (Disk)itr.next();

            value = disk.getSizeLabel();
            if (value == null || "".equals(value))
            {
                continue;
            }

            return value;
        }

        return "";
    }
}
