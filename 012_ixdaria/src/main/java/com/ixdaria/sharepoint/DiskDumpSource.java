/*
 * Streams the raw contents of one LvmEntity for a disk-image backup, optionally reading through an
 * LV snapshot. run triggers the snapshot, and getDiskInfo packs the image name, block size,
 * offset, size, grouping label and boot flag into a DiskInfo. openStream resolves the path to
 * read, which is the snapshot's device path when a snapshot is set and the device's own path
 * otherwise, and wraps the reader in a SnapshotInputStream. In LvmEntry2.dummyMode no device is
 * read: the size is fixed and the stream yields zero bytes.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

public class DiskDumpSource extends NixCommandStep implements DiskInfoProvider
{
    /**
     * The device to dump
     */
    private final LvmEntity device;

    /**
     * May be null; then no snapshot is taken and the device path is read directly.
     */
    private final LvSnapshot snapshot;

    public DiskDumpSource(LvmLogger loggers, LvmEntity device, LvSnapshot snapshot)
    {
        super(loggers);
        this.device = device;
        this.snapshot = snapshot;
    }

    @Override
    public void run()
    {
        if (snapshot != null)
        {
            snapshot.run();
        }
    }

    @Override
    public String getName()
    {
        // For device sda1 with no snapshot this gives "ddumpbackup_sda1"; with a snapshot, the
        // snapshot's name is appended after another underscore.
        return "ddumpbackup_" + this.device.getName() + (snapshot != null ? "_" + snapshot.getName() : "");
    }

    public String getDevicePath()
    {
        // Returns the size label, which the backup planner uses as the key for grouping dump
        // sources; LogicalVolume and PhysicalPartition2 fall back to their parts' labels when
        // their own label is empty.
        return this.device.getSizeLabel();
    }

    public LvmEntity getDevice()
    {
        return device;
    }

    public boolean isBootableDevice()
    {
        // For disk, it is the EFI boot disk
        if (this.device instanceof Disk)
        {
            return ((Disk)device).isEfiPartition();
        }

        // LogicalVolume is a Partition too, so it takes this branch using its first disk. The
        // partition counts only if that disk exists, the disk passes the EFI test, and the
        // partition passes its restorable test.
        if (this.device instanceof Partition)
        {
            Disk disk = ((Partition)this.device).getDisk();
            if (disk == null || !disk.isEfiPartition())
            {
                return false;
            }

            return ((Partition)this.device).isRestorable();
        }

        return false;
    }

    public boolean isIncremental()
    {
        return false;
    }

    public String getImageFileName()
    {
        String suffix = "";
        if (device instanceof LogicalVolume)
        {
            LvmEntity entity = null;

            Iterator itr = ((LogicalVolume)device).getPartitions().iterator();
            if (itr.hasNext())
            {
                // Only the first partition is used, and with none the first disk is tried. For an
                // LV named root whose first partition is sda2 the result is "sda2_root.img"; with
                // no named parent it is "root.img".
                entity = (PhysicalPartition2)itr.next();
            }

            if (entity == null)
            {
                entity = ((LogicalVolume)device).getDisk();
            }

            String name = entity != null ? entity.getName() : null;
            if (name != null && !"".equals(name))
            {
                suffix = name + "_";
            }
        }

        return suffix + device.getName() + ".img";
    }

    protected String getBlockSizeArg()
    {
        return "64k";
    }

    protected long getBlockSizeBytes()
    {
        return 65536L; // 64k bytes
    }

    protected long getStartOffset()
    {
        return -1;
    }

    protected long getDeviceSize()
    {
        // Dummy
        if (LvmEntry2.dummyMode)
        {
            // This is 100 MiB, or 104857600 bytes, which also sizes the zero-filled buffer in
            // openStream.
            return 100 * 1024 * 1024;
        }

        return device.getSizeBytes();
    }

    protected boolean isSkipSupported()
    {
        return true;
    }

    @Override
    public DiskInfo getDiskInfo()
    {
        return new DiskInfo(
            this.device.getPath(),                      // Device path
            getImageFileName(),                         // Calculate the image file name
            getBlockSizeArg(),                          // Block size argument
            getBlockSizeBytes(),                        // Block size in bytes
            getStartOffset(),                           // The offset setting
            getDeviceSize(),                            // Device size
            getDevicePath(),
            isBootableDevice(),                         // If it is a boot device
            isIncremental());                           // If it is an incremental backup
    }

    protected String[] buildDdCommand(String devicePath, long skip)
    {
        // With skip > 0 the offset is given in bytes through dd's iflag=skip_bytes rather than in
        // blocks of bs.
        if (skip > 0)
        {
            return new String[] {
                logger.escape("dd"),
                "if=" + devicePath,
                "bs=" + getBlockSizeArg(),
                "skip=" + String.valueOf(skip),
                "iflag=skip_bytes"
            };
        }
        else
        {
            return new String[] {
                logger.escape("dd"),
                "if=" + devicePath,
                "bs=" + getBlockSizeArg()
            };
        }
    }

    @Override
    public InputStream openStream() throws IOException
    {
        String devicePath = null;
        if (snapshot != null)
        {
            try
            {
                devicePath = snapshot.getDevicePath();
            }
            catch(Throwable t)
            {
                throw new IOException("Fail to create snapshot on '" + this.device.getPath() + "'", t);
            }
        }
        else
        {
            devicePath = this.device.getPath();
        }

        if (devicePath == null || "".equals(devicePath))
        {
            throw new IOException("Invalid device path to dump");
        }

        // Skip is 0 here, so the command is the plain three-part form; in this method it is only
        // logged.
        String[] cmd = buildDdCommand(devicePath, 0);

        if (LvmEntry2.dummyMode)
        {
            logger.logDebug("[" + getName() + ".getInputStream] DUMMY disk dump " + Arrays.toString(cmd));

            InputStream source = new ByteArrayInputStream(new byte[(int)getDeviceSize()]);
            return new SnapshotInputStream(logger, devicePath, source, snapshot);
        }
        else
        {
            if (logger.isEnabled(LogLevel.NORMAL))
            {
                logger.logDebug("[" + getName() + ".getInputStream] " + Arrays.toString(cmd));
            }

            checkDevice(devicePath, logger);
            long deviceSize = getDeviceSize();
            InputStream source = new com.ixdaria.afc.io.BoundedInputStream(new DumpInputStream(this, logger, devicePath, deviceSize, isSkipSupported()), 0L, deviceSize);

            return new SnapshotInputStream(logger, devicePath, source, snapshot);
        }
    }
}
