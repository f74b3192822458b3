package com.ixdaria.afc.pve.api;

import com.ixdaria.afc.pve.PveObject;
import com.ixdaria.afc.pve.api.constant.PveApiDiskInterface;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.util.Map;

/**
 * Wraps one disk entry of a VM configuration, e.g. key "scsi0" with value
 * "local-lvm:vm-100-disk-0,size=32G". parts holds the comma-separated pieces of that value.
 */
public class PveApiDisk extends PveObject
{
    protected final int index; // VM ID
    protected String diskKey;
    protected PveApiStorage storage;
    protected String[] parts;
    protected String config;

    protected PveApiDisk(int vmid)
    {
        index = vmid;
    }

    public String getKey()
    {
        return diskKey;
    }

    public PveApiStorage getStorage()
    {
        return storage;
    }

    public String getVolumeId()
    {
        // First option always points to the volume ID
        return parts[0];
    }

    /**
     * Returns the first size option in bytes, or -1 if there is none. "size=32G" gives
     * 34359738368.
     */
    public long getSizeBytes()
    {
        for (int i = 1; i < parts.length; i++)
        {
            String val = getSize(parts[i]);
            if (val != null)
            {
                return parseSize(val);
            }
        }
        return -1;
    }

    protected String getVmPrefix(int vmid)
    {
        return "vm-" + vmid + "-";
    }

    public boolean isVmDisk() throws IOException
    {
        if (hasDiskInterface() == false)
        {
            return false;
        }

        // Check if the name matches the standard naming format
        String vid = getVolumeId();
        String vn = storage.getVolumeName(vid);
        // For "local-lvm:vm-100-disk-0" the volume name is "vm-100-disk-0", and cutting the length
        // of "vm-100-" leaves "disk-0". Only the length of the prefix is removed; its text is not
        // compared.
        vn = vn.substring(getVmPrefix(index).length());
        vn = vn.toLowerCase();
        if (vn.startsWith("disk-") == false)
        {
            return false;
        }

        return true;
    }

    public boolean isDataDisk() throws IOException
    {
        // && binds tighter than ||, so an EFI disk counts as a data disk whatever the first two
        // checks return.
        return isVmDisk() && isCloudInitDrive() == false || isEfiDisk();
    }

    public boolean isCloudInitDrive()
    {
        if (hasDiskInterface() == false)
        {
            return false;
        }

        // Needs both a "media=cdrom" option and a volume ID containing "-cloudinit" in any case,
        // e.g. "local-lvm:vm-100-cloudinit,media=cdrom".
        for (int i = 1; i < parts.length; i++)
        {
            if (parts[i].equalsIgnoreCase("media=cdrom") && parts[0].toLowerCase().contains("-cloudInit".toLowerCase()))
            {
                return true;
            }
        }

        return false;
    }

    private boolean hasDiskInterface()
    {
        return matchesInterface(PveApiDiskInterface.scsi, diskKey) ||
                matchesInterface(PveApiDiskInterface.virtio, diskKey) ||
                matchesInterface(PveApiDiskInterface.ide, diskKey) ||
                matchesInterface(PveApiDiskInterface.sata, diskKey);
    }

    public boolean isEfiDisk()
    {
        return matchesInterface(PveApiDiskInterface.efidisk, diskKey);
    }

    public boolean isTpmState()
    {
        return matchesInterface(PveApiDiskInterface.tpmstate, diskKey);
    }

    /**
     * The key is lowercased and compared with the enum constant's name, so the match is
     * case-insensitive only while those names are lowercase. A null key throws
     * NullPointerException.
     */
    private static boolean matchesInterface(PveApiDiskInterface diskInterface, String config)
    {
        return diskInterface != null && config.toLowerCase().startsWith(diskInterface.name());
    }

    /**
     * Extract a target option from the given disk volume configuration.
     * Example 'size=32G' gives '32G'
     *
     * @param name  the name of the disk volume configuration option
     * @param value the disk volume configuration
     * @return {@code null} if option is not found
     */
    protected static String extractOption(String name, String value)
    {
        // Only the option name is matched case-insensitively. The returned value keeps its case,
        // so "FORMAT=QCOW2" gives "QCOW2".
        if (value != null)
        {
            String str = name + "=";
            if (value.toLowerCase().startsWith(str))
            {
                return value.substring(str.length());
            }
        }
        return null;
    }

    /**
     * Retrieve the {@code size} value from the given disk volume configuration.
     * Example 'size=32G' gives '32G'
     *
     * @param value the disk volume configuration
     * @return {@code null} if option is not found
     */
    public String getSize(String value)
    {
        return extractOption("size", value);
    }

    /**
     * Retrieve the {@code format} value from the given disk volume configuration.
     * Example 'format=qcow2' gives 'qcow2'
     *
     * @param value the disk volume configuration
     * @return {@code null} if option is not found
     */
    public String getFormat(String value)
    {
        return extractOption("format", value);
    }

    /**
     * Suffixes are binary multiples, so "32G" is 32 << 30 = 34359738368. Only upper-case P, T, G,
     * M and K are recognised, and any other text, including a lower-case suffix, makes
     * Long.parseLong throw NumberFormatException. Values from 8192P up overflow the long.
     */
    public long parseSize(String str)
    {
        if (str == null)
        {
            return -1;
        }

        String s = str;
        if (s.endsWith("P"))
        {
            return Long.parseLong(str.substring(0, str.length() - 1)) << 50;
        }
        else if (s.endsWith("T"))
        {
            return Long.parseLong(str.substring(0, str.length() - 1)) << 40;
        }
        else if (s.endsWith("G"))
        {
            return Long.parseLong(str.substring(0, str.length() - 1)) << 30;
        }
        else if (s.endsWith("M"))
        {
            return Long.parseLong(str.substring(0, str.length() - 1)) << 20;
        }
        else if (s.endsWith("K"))
        {
            return Long.parseLong(str.substring(0, str.length() - 1)) << 10;
        }
        else
        {
            return Long.parseLong(str);
        }
    }

    public PveApiStorageDiskFormat getDiskFormat() throws Exception
    {
        // First, check if there is a format option
        for (int i = 1; i < parts.length; i++)
        {
            String val = getFormat(parts[i]);
            if (val != null)
            {
                return PveApiStorageDiskFormat.getInstanceByName(val);
            }
        }

        // If there is no format option defined under the disk volume config,
        // then the disk format will automatically follow the storage definition setting.
        PveApiStorageDiskFormat[] formats = getStorage().getDiskFormats();
        // Storage types with no known formats yield null.
        if (formats == null || formats.length == 0)
        {
            return null;
        }

        // Check if there is only one format supported. Then this must be it.
        if (formats.length == 1)
        {
            return formats[0];
        }

        // When a storage supports more than one format, the filename will contain the format in use.
        // The suffix in the volume name is the real disk format.
        String volumeId = getVolumeId();
        // For "local:100/vm-100-disk-0.qcow2" the suffix "qcow2" is taken as the format. No dot,
        // or a dot at position 0, gives null.
        int index = volumeId.lastIndexOf(".");
        if (index <= 0)
        {
            return null;
        }

        return PveApiStorageDiskFormat.getInstanceByName(volumeId.substring(index + 1));
    }

    public static PveApiDisk createDisk(int vmid, String key, String value, Map<String, PveApiStorage> storages)
    {
        // Returns null when the value has no storage name before a ':' or that name is not in
        // storages. Callers must accept null, as addDisk does.
        PveApiDisk disk = new PveApiDisk(vmid);

        String name = PveApiStorage.storageNameOf(value);
        disk.storage = name != null & storages != null ? storages.get(name) : null;
        if (disk.storage == null)
        {
            return null;
        }

        disk.diskKey = key;
        disk.parts = StringUtil.split(value, ",");
        disk.config = value;
        return disk;
    }

    public static int parseIndex(String key)
    {
        // Returns the number after the interface prefix, so "scsi0" and "efidisk0" both give 0.
        // Returns -1 when no prefix matches or the rest is not an integer, as with "scsihw".
        // Catching Throwable also turns a null key into -1.
        String[] prefixes = {PveApiDiskInterface.ide.name(), PveApiDiskInterface.sata.name(), PveApiDiskInterface.scsi.name(), PveApiDiskInterface.virtio.name(), PveApiDiskInterface.efidisk.name(), PveApiDiskInterface.tpmstate.name()};
        try
        {
            String str = key.toLowerCase();
            for (String prefix : prefixes)
            {
                if (str.startsWith(prefix))
                {
                    return Integer.parseInt(key.substring(prefix.length()));
                }
            }
            return -1;
        }
        catch (Throwable t)
        {
            return -1;
        }
    }
}
