/*
 * Parses one disk entry of a VM config, given its key (for example "scsi0") and its
 * comma-separated value. The value is split into parts: parts[0] is the volume id and the rest are
 * key=value options. Instances are made only through fromConfig, which resolves the storage from
 * the value and returns null when it is not in the map. Most other methods classify the disk by
 * key prefix and option content, or derive its size and format. Those methods assume fromConfig
 * succeeded, since they use storage and parts without null checks.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.afc.pve.api.constant.PveApiDiskInterface;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.NamedItem;

import java.util.Map;

public class QemuDiskConfig extends NamedItem
{
    protected final int vmId;
    protected String diskKey;
    protected PveApiStorage storage;
    protected String[] parts;
    protected String rawValue;

    protected QemuDiskConfig(int vmId)
    {
        this.vmId = vmId;
    }

    @Override
    protected String getName()
    {
        return "PveApiQemuDiskConfig";
    }

    public int getVmId()
    {
        return vmId;
    }

    public String getDiskKey()
    {
        return diskKey;
    }

    public PveApiStorage getStorage()
    {
        return storage;
    }

    public String getVolumeId()
    {
        return parts[0];
    }

    /**
     * Joins the options with a leading comma. For example parts {"X","size=32G","format=raw"}
     * gives ",size=32G,format=raw", and a value with no options gives "".
     */
    public String getOptions()
    {
        String options = "";
        for(int i = 1; i < parts.length; i++)
        {
            options = options + "," + parts[i];
        }
        return options;
    }

    protected String getVmPrefix(int vmId)
    {
        return "vm-" + vmId + "-";
    }

    public String getDiskVolumeId(int vmId, int diskIndex)
    {
        return "vm-" + vmId + "-disk-" + diskIndex;
    }

    /**
     * Cuts the storage's volume name by the length of the "vm-<id>-" prefix and checks for
     * "disk-". For VM 100, "vm-100-disk-1" becomes "disk-1" and matches.
     */
    public boolean isDiskVolume()
    {
        if(!isDiskInterface())
        {
            return false;
        }
        String volumeId = getVolumeId();
        if(!storage.getVolumeName(volumeId).substring(getVmPrefix(vmId).length()).toLowerCase().startsWith("disk-"))
        {
            return false;
        }
        return true;
    }

    /**
     * By Java precedence this is (disk volume and not cloud-init) or EFI disk, so EFI disks count
     * as data disks whatever their volume name.
     */
    public boolean isDataDisk()
    {
        return isDiskVolume() && !isCloudInitDrive() || isEfiDisk();
    }

    public boolean isSpecialDevice()
    {
        return isCloudInitDrive() || isTpmState();
    }

    /**
     * A cloud-init drive needs a disk interface key, a "media=cdrom" option, and a volume id
     * containing "-cloudinit" in any letter case.
     */
    public boolean isCloudInitDrive()
    {
        if(!isDiskInterface())
        {
            return false;
        }
        for(int i = 1; i < parts.length; i++)
        {
            if(parts[i].equalsIgnoreCase("media=cdrom") && parts[0].toLowerCase()
                                                                   .contains("-cloudInit".toLowerCase()))
            {
                return true;
            }
        }
        return false;
    }

    private boolean isDiskInterface()
    {
        return startsWithInterface(PveApiDiskInterface.scsi, diskKey) || startsWithInterface(PveApiDiskInterface.virtio, diskKey) || (startsWithInterface(PveApiDiskInterface.ide, diskKey) || startsWithInterface(PveApiDiskInterface.sata, diskKey));
    }

    public boolean isEfiDisk()
    {
        return startsWithInterface(PveApiDiskInterface.efidisk, diskKey);
    }

    public boolean isTpmState()
    {
        return startsWithInterface(PveApiDiskInterface.tpmstate, diskKey);
    }

    /**
     * The key is lower-cased and the enum name is compared as is, so "SCSI0" matches scsi.
     */
    private static boolean startsWithInterface(PveApiDiskInterface iface, String diskKeyInput)
    {
        return iface != null && diskKeyInput.toLowerCase().startsWith(iface.name());
    }

    public static boolean isNotEfiDisk(String diskKeyInput)
    {
        return !startsWithInterface(PveApiDiskInterface.efidisk, diskKeyInput);
    }

    public static boolean hasOption(String optionName, String optionStr)
    {
        if(optionStr != null)
        {
            String prefix = optionName + "=";
            if(optionStr.toLowerCase().startsWith(prefix))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the option name is matched in any case; the returned value keeps its original case. For
     * example "format=QCOW2" yields "QCOW2".
     */
    protected static String getOptionValue(String optionName, String optionStr)
    {
        if(optionStr != null)
        {
            String prefix = optionName + "=";
            if(optionStr.toLowerCase().startsWith(prefix))
            {
                return optionStr.substring(prefix.length());
            }
        }
        return null;
    }

    public String getSize(String optionStr)
    {
        return getOptionValue("size", optionStr);
    }

    public String getFormat(String optionStr)
    {
        return getOptionValue("format", optionStr);
    }

    /**
     * Converts bytes to GiB as a decimal string. For example "512M" is 536870912 bytes, which
     * gives "0.5".
     */
    public String getSizeInGiB(String sizeStr)
    {
        if(sizeStr == null)
        {
            return null;
        }
        return String.valueOf((double)parseSize(sizeStr) / 1073741824.0);
    }

    /**
     * Only the last character is checked for a binary unit suffix. For example "10G" is 10 << 30 =
     * 10737418240. A plain number is taken as bytes, and null gives -1. Lower-case suffixes or
     * decimals such as "1.5G" throw NumberFormatException.
     */
    public long parseSize(String sizeStr)
    {
        if(sizeStr == null)
        {
            return -1;
        }
        String s = sizeStr;
        if(s.endsWith("P"))
        {
            return Long.parseLong(sizeStr.substring(0, sizeStr.length() - 1)) << 50;
        }
        if(s.endsWith("T"))
        {
            return Long.parseLong(sizeStr.substring(0, sizeStr.length() - 1)) << 40;
        }
        if(s.endsWith("G"))
        {
            return Long.parseLong(sizeStr.substring(0, sizeStr.length() - 1)) << 30;
        }
        if(s.endsWith("M"))
        {
            return Long.parseLong(sizeStr.substring(0, sizeStr.length() - 1)) << 20;
        }
        if(s.endsWith("K"))
        {
            return Long.parseLong(sizeStr.substring(0, sizeStr.length() - 1)) << 10;
        }
        return Long.parseLong(sizeStr);
    }

    /**
     * The format is resolved in three steps. An explicit format= option wins. Otherwise, if the
     * storage supports exactly one format, that format is used. Otherwise the volume id's
     * extension is used, for example "vm-100-disk-0.qcow2" gives qcow2. No dot, or a dot only at
     * position 0, gives null.
     */
    public PveApiStorageDiskFormat getDiskFormat()
    {
        for(int i = 1; i < parts.length; i++)
        {
            String fmt = this.getFormat(parts[i]);
            if(fmt == null)
                continue;
            return PveApiStorageDiskFormat.getInstanceByName(fmt);
        }
        PveApiStorageDiskFormat[] storageFmts = this.getStorage().getDiskFormats();
        if(storageFmts == null || storageFmts.length == 0)
        {
            return null;
        }
        if(storageFmts.length == 1)
        {
            return storageFmts[0];
        }
        // Fall back to the file extension of the volume
        String volumeId = this.getVolumeId();
        int i = volumeId.lastIndexOf(".");
        if(i <= 0)
        {
            return null;
        }
        return PveApiStorageDiskFormat.getInstanceByName(volumeId.substring(i + 1));
    }

    // Returns null when the value does not refer to one of the given storages
    public static QemuDiskConfig fromConfig(int dbgVmId, String diskKey, String rawValue, Map<String, PveApiStorage> cfgStorages)
    {
        QemuDiskConfig disk = new QemuDiskConfig(dbgVmId);
        String id = PveApiStorage.storageNameOf(rawValue);
        disk.storage = id != null & cfgStorages != null ? cfgStorages.get(id) : null;
        if(disk.storage == null)
        {
            return null;
        }
        disk.diskKey = diskKey;
        disk.parts = StringUtil.split(rawValue, ",");
        disk.rawValue = rawValue;
        return disk;
    }

    // Returns -1 when the key is not a disk interface key with a numeric index
    public static int getDiskIndex(String diskKey)
    {
        String[] ifaceNames = new String[] {PveApiDiskInterface.ide.name(), PveApiDiskInterface.sata.name(), PveApiDiskInterface.scsi.name(), PveApiDiskInterface.virtio.name(), PveApiDiskInterface.efidisk.name(), PveApiDiskInterface.tpmstate.name()};
        try
        {
            String k = diskKey.toLowerCase();
            for(String s : ifaceNames)
            {
                if(k.startsWith(s))
                {
                    return Integer.parseInt(diskKey.substring(s.length()));
                }
            }
        }
        catch(Throwable t)
        {
            return -1;
        }
        return -1;
    }
}
