// Written for this build: no file holds it. One disk of a Proxmox VE VM as PveVmConfig.parse
// builds it (kind, device key, volume id, size in bytes, storage name, disk format); PveVmConfig
// keys its disks by device and prints each disk's toString.
package com.ixdaria.cbs;

import com.ixdaria.afc.pve.PveConstant.VmDiskNodeType;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

public class VmDisk
{
    public final VmDiskNodeType type;

    public final String device;

    public final String volumeId;

    public final long sizeBytes;

    public final String storage;

    public final PveApiStorageDiskFormat format;

    public VmDisk( VmDiskNodeType type, String device, String volumeId, long sizeBytes, String storage, PveApiStorageDiskFormat format )
    {
        this.type = type;
        this.device = device;
        this.volumeId = volumeId;
        this.sizeBytes = sizeBytes;
        this.storage = storage;
        this.format = format;
    }

    @Override
    public String toString()
    {
        return "'" + type + "','" + device + "','" + volumeId + "','" + sizeBytes + "','" + storage + "','" + format + "'";
    }
}
