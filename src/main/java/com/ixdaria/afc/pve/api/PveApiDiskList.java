/*
 * Collects one VM's disks in a map keyed by each disk's config key in lower case.
 */
package com.ixdaria.afc.pve.api;

import java.util.HashMap;
import java.util.Map;

import com.ixdaria.afc.pve.PveObject;

public class PveApiDiskList<T extends PveApiDisk> extends PveObject
{
    private final Map<String, T> disks = new HashMap<String, T>();

    public Map<String, T> getDisks()
    {
        return disks;
    }

    public void addDisk(T disk)
    {
        if (disk == null)
        {
            return;
        }

        // Lower-casing makes "SCSI0" and "scsi0" the same entry, with the later disk replacing the
        // earlier one. Null disks, which createDisk returns for unknown storages, are skipped
        // above.
        disks.put(disk.getKey().toLowerCase(), disk);
    }
}
