/*
 * Collects a VM's name, id, node and disks, with the disks keyed by device name in a TreeMap.
 * parse builds an instance from API output and keeps only cloud-init, EFI, TPM-state and data
 * disks. describe turns a disk type, device and volume into a localized label.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.pve.api.PveApiDisk;
import com.ixdaria.afc.pve.api.PveApiVm;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.afc.pve.PveConstant.VmDiskNodeType;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class PveVmConfig
{
    private final String name;

    private final int vmId;

    private final String node;

    /**
     * The TreeMap keeps one disk per device name in sorted order, e.g. "ide2" before "scsi0", and
     * toString follows that order.
     */
    private final Map<String, VmDisk> disks = new TreeMap<String, VmDisk>();

    public PveVmConfig( String name, int vmId, String node )
    {
        this.name = name;
        this.vmId = vmId;
        this.node = node;
    }

    public void addDisk( VmDisk disk )
    {
        if( disk == null )
        {
            // Null disks are ignored silently.
            return;
        }

        // A later disk with the same device name replaces the earlier one.
        disks.put( disk.device, disk );
    }

    public String getName()
    {
        return name;
    }

    public int getVmId()
    {
        return vmId;
    }

    public String getNode()
    {
        return node;
    }

    public Map<String, VmDisk> getDisks()
    {
        // Returns the live map, so changes a caller makes to it change this config.
        return disks;
    }

    @Override
    public String toString()
    {
        // Example: name "web", id 101 and node "pve1" with no disks give 'web','101','pve1',[].
        // Each disk instead appends its own bracketed toString.
        String ret = "'" + name + "','" + vmId + "','" + node + "',";

        if( disks.size() == 0 )
        {
            ret += "[]";
        }
        else
        {
            Iterator<VmDisk> iterator = disks.values().iterator();

            while( iterator.hasNext() )
            {
                ret += "[" + iterator.next().toString() + "]";
            }
        }

        return ret;
    }

    public static PveVmConfig parse( String output ) throws Exception
    {
        // Null or empty output yields null instead of a config.
        if( output == null || "".equals( output ) )
        {
            return null;
        }

        PveApiVm vm = new PveApiVm( output );

        //String name, int vmId, String node
        PveVmConfig pvv = new PveVmConfig( vm.getNodeName(), vm.getVmid(), vm.getVmName() );

        // The read-only view means the loop below can read the API's disk map but not change it.
        Map<String, PveApiDisk> diskMap = java.util.Collections.unmodifiableMap( vm.getDisks().getDisks() );

        Iterator<Map.Entry<String, PveApiDisk>> it = diskMap.entrySet().iterator();

        while( it.hasNext() )
        {
            Map.Entry<String, PveApiDisk> entry = it.next();
            PveApiDisk disk = entry.getValue();

            // The checks run in this order, so a disk that reports more than one kind is typed by
            // the first match.
            if( disk.isCloudInitDrive() )
            {
                pvv.addDisk( new VmDisk( VmDiskNodeType.CLOUD_INIT_DRIVE, entry.getKey(), disk.getVolumeId(), disk.getSizeBytes(), disk.getStorage().getStorageName(), disk.getDiskFormat() ) );

            }
            else if( disk.isEfiDisk() )
            {
                pvv.addDisk( new VmDisk( VmDiskNodeType.EFI_DISK, entry.getKey(), disk.getVolumeId(), disk.getSizeBytes(), disk.getStorage().getStorageName(), disk.getDiskFormat() ) );
            }
            else if( disk.isTpmState() )
            {
                pvv.addDisk( new VmDisk( VmDiskNodeType.TPM_STATE, entry.getKey(), disk.getVolumeId(), disk.getSizeBytes(), disk.getStorage().getStorageName(), disk.getDiskFormat() ) );
            }
            else if( disk.isDataDisk() )
            {
                pvv.addDisk( new VmDisk( VmDiskNodeType.HARD_DISK, entry.getKey(), disk.getVolumeId(), disk.getSizeBytes(), disk.getStorage().getStorageName(), disk.getDiskFormat() ) );
            }
            else
            {
                // Disks matching none of the four kinds are left out of the config.
                continue;
            }
        }

        return pvv;
    }

    public static String describe( VmDiskNodeType isDrive, String dev, String volume, Locale locale )
    {
        // A null type skips the localized branches and gets the generic "volume (device)" form.
        if( isDrive != null )
        {

            if( isDrive == VmDiskNodeType.CLOUD_INIT_DRIVE )
            {
                // Example: a cloud-init drive on "ide2" gives the localized label plus " (ide2)".
                // A hard disk on "scsi0" with volume "local:vm-1" gives the label plus " (scsi0)
                // local:vm-1". The EFI and TPM labels show neither device nor volume.
                return ObxMessages.MessageBundle.getMessage( "PROXMOX_VE_CLOUD_INIT_DRIVE", locale ) + " (" + dev + ")";
            }
            else if( isDrive == VmDiskNodeType.HARD_DISK )
            {
                return ObxMessages.MessageBundle.getMessage( "PROXMOX_VE_HARD_DISK", locale ) + " (" + dev + ") " + volume;
            }
            else if( isDrive == VmDiskNodeType.EFI_DISK )
            {
                return ObxMessages.MessageBundle.getMessage( "PROXMOX_VE_EFI_DISK", locale );
            }
            else if( isDrive == VmDiskNodeType.TPM_STATE )
            {
                return ObxMessages.MessageBundle.getMessage( "PROXMOX_VE_TPM_STATE", locale );
            }

        }

        // Reached for a null type or any type other than the four above. Example: volume "vol" on
        // device "sata1" gives "vol (sata1)".
        return volume + " (" + dev + ")";
    }

}
