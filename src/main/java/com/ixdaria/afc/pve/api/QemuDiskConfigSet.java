/*
 * Collects the parsed disks of one VM, keyed by lower-cased disk key, and runs LVM checks on them
 * over SSH. findMismatchedDisks and resolveDiskPath use the same filter: data disks on LVM storage
 * with a known volume group. The first lists volumes to find inactive ones. The second activates
 * or deactivates one volume and returns what setVolumeActive reports.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.NamedItem;
import com.ixdaria.backup.cmd.SshManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QemuDiskConfigSet<C extends QemuDiskConfig> extends NamedItem
{
    private final Map<String, C> diskMap = new HashMap<String, C>();

    @Override
    protected String getName()
    {
        return "PveApiQemuDiskConfigSet";
    }

    public Map<String, C> getDiskMap()
    {
        return diskMap;
    }

    /**
     * Lookup is case-insensitive because both stored and requested keys are lower-cased.
     */
    public C getDisk(String diskKey)
    {
        return this.diskMap.get(diskKey.toLowerCase());
    }

    /**
     * A null disk is ignored. A second disk with the same key, in any case, replaces the first.
     */
    public void addDisk(C disk)
    {
        if(disk == null)
        {
            return;
        }
        this.diskMap.put(disk.getDiskKey().toLowerCase(), disk);
    }

    /**
     * Returns the qualifying LVM data disks whose volume SshManager does not report as active. A
     * set with no qualifying disk never contacts the host.
     */
    public List<QemuDiskConfig> findMismatchedDisks(SshManager pveSshManager)
    {
        List<QemuDiskConfig> mismatchedDisks = new LinkedList<QemuDiskConfig>();
        String allDisks = null;
        for(QemuDiskConfig disk : this.diskMap.values())
        {
            if(!disk.isDataDisk())
            {
                continue;
            }
            PveApiStorage storage = disk.getStorage();
            if(!storage.isLvm())
            {
                continue;
            }
            String vgName = storage.getVgName();
            if(vgName == null)
            {
                continue;
            }
            String volName = storage.getVolumeName(disk.getVolumeId());
            // Volume listing is fetched once, only when first needed
            if(allDisks == null)
            {
                allDisks = pveSshManager.listVolumes();
            }
            if(SshManager.isVolumeActive(allDisks, vgName, volName))
            {
                continue;
            }
            mismatchedDisks.add(disk);
        }
        return mismatchedDisks;
    }

    /**
     * Returns null for a null disk, a non-data disk, non-LVM storage or a missing volume group.
     * Otherwise it returns the result of setting the logical volume active or inactive.
     */
    public static String resolveDiskPath(SshManager pveSshManager, QemuDiskConfig disk, boolean active)
    {
        if(disk == null)
        {
            return null;
        }
        if(!disk.isDataDisk())
        {
            return null;
        }
        PveApiStorage storage = disk.getStorage();
        if(!storage.isLvm())
        {
            return null;
        }
        String vgName = storage.getVgName();
        if(vgName == null)
        {
            return null;
        }
        String lvName = storage.getVolumeName(disk.getVolumeId());
        return pveSshManager.setVolumeActive(vgName, lvName, active);
    }
}
