/*
 * Models a partition on a physical disk, with a link to that disk used for label fallback.
 */
package com.ixdaria.sharepoint;

public class PhysicalPartition2 extends Partition implements PhysicalPartition
{
    private Disk disk;

    protected PhysicalPartition2(LvmEntity other)
    {
        super(other);

        // Only another PhysicalPartition2 passes on its disk; otherwise the disk stays null until
        // setDisk is called.
        this.disk = other instanceof PhysicalPartition2 ? ((PhysicalPartition2)other).disk : null;
    }

    @Override
    public Disk getDisk()
    {
        return disk;
    }

    public void setDisk(Disk disk)
    {
        this.disk = disk;
    }

    @Override
    public String getSizeLabel()
    {
        String value = super.getSizeLabel();
        if (value != null && !"".equals(value))
        {
            return value;
        }

        return this.disk != null ? this.disk.getSizeLabel() : "";
    }

    @Override
    public boolean isFormatSupported()
    {
        // Format is not known, keep using
        if (type != null)
        {
            // Swap is not in this list, so a swap partition fails the check; a null type passes.
            return type.equalsIgnoreCase("vfat") ||
                   type.equalsIgnoreCase("ext2") ||
                   type.equalsIgnoreCase("ext3") ||
                   type.equalsIgnoreCase("ext4") ||
                   type.equalsIgnoreCase("xfs");
        }

        return true;
    }

    @Override
    public boolean isBackupable()
    {
        // Restorable partitions, and any partition whose hasFlags returns true, are backed up.
        return isRestorable() || hasFlags();
    }
}
