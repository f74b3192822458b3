/*
 * Parses one disk entry of a VM configuration and rebuilds its value for a target storage. parse
 * resolves the storage named in the value and splits the value on commas. buildDiskValue then
 * returns the new value for one of three cases: a cache-path volume with replaced cache options, a
 * fresh allocation for cloud-init, TPM and EFI disks, or a sized data disk on the new storage.
 * getDiskIndex2 tells disk keys from other configuration keys.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.QemuDiskConfig;
import com.ixdaria.afc.pve.api.constant.PveApiDiskInterface;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class RestoreQemuDiskConfig extends QemuDiskConfig
{
    protected RestoreQemuDiskConfig(int vmId)
    {
        super(vmId);
    }

    @Override
    protected String getName()
    {
        return "PveApiRestoreQemuDiskConfig";
    }

    /**
     * Looks up this disk's storage name in the given map; a null map or a missing name throws
     * IOException.
     */
    public PveApiStorage resolveStorage(Map<String, PveApiStorage> storages) throws IOException
    {
        String name = this.getStorage().getStorageName();
        PveApiStorage storage = storages == null ? null : storages.get(name);
        if (storage == null) {
            throw new IOException("Storage '" + name + "' is not exist");
        } else {
            return storage;
        }
    }

    /**
     * Returns null when no spec is given or when the disk is not a data, cloud-init, EFI or TPM
     * disk. RestoreQemuConfig then drops that key.
     */
    public String buildDiskValue(int vmId, StorageDiskSpec2 newStorage, List<String> outUsedStorages) throws IOException {
        if (newStorage == null) {
            return null;
        }

        boolean isDataDisk = this.isDataDisk();
        boolean isCloudInit = this.isCloudInitDrive();
        boolean isEfiDisk = this.isEfiDisk();
        boolean isTpmState = this.isTpmState();

        if (!isDataDisk && !isCloudInit && !isEfiDisk && !isTpmState) {
            return null;
        }

        // Only data disks with a cache path take this branch. It does not add the storage to
        // outUsedStorages.
        if (!isCloudInit && !isEfiDisk && !isTpmState && newStorage.cachePath != null) {
            String newVolumeId = newStorage.storage.getVolumeId(vmId, newStorage.cachePath, newStorage.format);
            String oldOptions = getOptions();
            String newOptions = "";
            // The options start after the first comma. Options the cache policy replaces are
            // dropped. For example, "cache=writeback" is dropped while "size=32G" is kept, and
            // ",aio=native,cache=directsync" is appended.
            for (int j = 1; j < parts.length; ++j) {
                if (newStorage.cacheOption == null || !newStorage.cacheOption.isSupported(parts[j])) {
                    newOptions += "," + parts[j];
                }
            }
            if (newStorage.cacheOption != null) {
                newOptions += newStorage.cacheOption.getCacheOptions();
            }
            // The spec records the old options only when they differ from the new ones, and clears
            // them otherwise.
            if (oldOptions.equals(newOptions)) {
                newStorage.setOptions(null);
            } else {
                newStorage.setOptions(oldOptions);
            }
            return newVolumeId + newOptions;
        }

        // The new path keeps the old volume name minus a leading part as long as
        // getVmPrefix(this.vmId). Only the cloud-init case below uses it.
        String oldVolumeId = this.getVolumeId();
        String newVolumeName = this.storage.getVolumeName(oldVolumeId);
        String prefix = this.getVmPrefix(this.vmId);
        String newDiskPath = newVolumeName.substring(prefix.length());
        String newFormat = ",format=" + newStorage.format.name();

        // Cloud-init keeps its disk path on the new storage with the new format.
        if (isCloudInit) {
            return newStorage.storage.getStorageName() + ":" + newDiskPath + newFormat;
        } else if (isTpmState) {
            // A size of 0 asks the storage to allocate a fresh volume. TPM state keeps its other
            // options, such as the version.
            return newStorage.storage.getStorageName() + ":0" + this.getOptions();
        } else if (isEfiDisk) {
            // An EFI disk is freshly allocated like TPM state, with the new format placed before
            // its existing options.
            return newStorage.storage.getStorageName() + ":0" + newFormat + this.getOptions();
        }
        String newDiskOptions = newFormat;
        String sizeStr = null;
        // The size option becomes the GiB figure used as the allocation size. Format options are
        // dropped because newFormat replaces them, and every other option is kept in order.
        for (int j = 1; j < parts.length; ++j) {
            String size = this.getSize(parts[j]);
            if (size != null) {
                sizeStr = this.getSizeInGiB(size);
            } else if (this.getFormat(parts[j]) == null) {
                newDiskOptions += "," + parts[j];
            }
        }

        // A data disk without a readable size option cannot be allocated, so the restore fails
        // here.
        if (sizeStr == null) {
            throw new IOException("Unable to parse size from '" + this.rawValue + "'");
        }

        // Only data disks rebuilt in this final branch are reported as used storages.
        if (outUsedStorages != null) {
            outUsedStorages.add(newStorage.storage.getStorageName());
        }

        return newStorage.storage.getStorageName() + ":" + sizeStr + newDiskOptions;
    }

    /**
     * Returns null when the value names no storage or a storage missing from the map. Callers then
     * treat the entry as something other than a restorable disk.
     */
    public static RestoreQemuDiskConfig parse(int vmId, String diskKey, String value, Map<String, PveApiStorage> storages)
    {
        RestoreQemuDiskConfig config = new RestoreQemuDiskConfig(vmId);
        String name = PveApiStorage.storageNameOf(value);
        config.storage = name == null ? null : storages.get(name);
        if (config.storage == null) {
            return null;
        } else {
            config.diskKey = diskKey;
            config.parts = StringUtil.split(value, ",");
            config.rawValue = value;
            return config;
        }
    }

    /**
     * Returns the number that follows a known disk prefix, or -1. For example, "scsi0" gives 0,
     * "virtio12" gives 12, "net0" gives -1, and "scsihw" gives -1 because parsing "hw" throws.
     */
    public static int getDiskIndex2(String key) {

        String[] diskType = new String[]{
                PveApiDiskInterface.ide.name(),
                PveApiDiskInterface.sata.name(),
                PveApiDiskInterface.scsi.name(),
                PveApiDiskInterface.virtio.name(),
                PveApiDiskInterface.efidisk.name(),
                PveApiDiskInterface.tpmstate.name(),
                PveApiDiskInterface.unused.name()
        };

        try {
            String keyLower = key.toLowerCase();
            for (String type : diskType) {
                if (keyLower.startsWith(type)) {
                    // Only the first matching prefix is tried, so a parse failure returns -1
                    // without checking the remaining prefixes.
                    return Integer.parseInt(key.substring(type.length()));
                }
            }
        } catch (Throwable t) {
            return -1;
        }
        return -1;
    }
}
