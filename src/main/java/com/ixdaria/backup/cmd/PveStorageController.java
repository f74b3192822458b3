/*
 * Holds a snapshot of the node's storages taken at construction and can turn storage preallocation
 * off around a callback. disablePreallocation sets each named storage that is not already Off to
 * Off, runs the callback, and in a finally block sets each back to the preallocation recorded on
 * its storage object. Both public operations are synchronized so overlapping calls do not
 * interleave, and the controller is disabled until setEnabled(true).
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.constant.PveApiStoragePreallocation;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Proxmox VE Storage controller
 */
public class PveStorageController
{
    private final PveApiClient api;
    private final RestoreStorage preallocator;
    private final Map<String, PveApiStorage> storages;
    private final List<String> pendingReset = new LinkedList<String>();

    private boolean enabled = false;

    public PveStorageController(PveApiClient api)
    {
        this.api = api;
        this.preallocator = new RestoreStorage(api);
        // Fetched once; later storage changes on the node are not seen.
        this.storages = new PveRoot(api).getStorages();
    }

    /**
     * Returns storage by name map
     */
    public Map<String, PveApiStorage> getStorages()
    {
        return storages;
    }

    /**
     * Sets "Enabled" flag
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Disables pre-allocation for specified storages while the callback runs, then restores it
     */
    public synchronized void disablePreallocation(List<String> storages, Callback3 callback)
    {
        // When disabled, the callback runs directly and no storage is touched.
        if (!enabled) {
            callback.run();
            return;
        }

        List<String> processed = new LinkedList<String>();
        try {
            for (String name : storages) {
                // Duplicate names, unknown names and storages already Off are skipped, so only
                // storages changed here are set back later.
                if (processed.contains(name)) continue;

                PveApiStorage storage = this.storages.get(name);
                if (storage == null) continue;

                if (storage.getPreallocation() != PveApiStoragePreallocation.Off) {
                    this.preallocator.setPreallocation(storage, PveApiStoragePreallocation.Off);

                    processed.add(name);
                }
            }

            callback.run();

        } finally {
            // Runs even when the callback throws; a storage that fails to reset is logged and the
            // rest are still reset.
            for (String name : processed) {
                PveApiStorage storage = this.storages.get(name);
                if (storage == null) continue;

                try {
                    this.preallocator.setPreallocation(storage, storage.getPreallocation());
                } catch (Throwable t) {
                    this.api.getLogger().onEvent(this, "PveRestoreStorageController-reset", 0,
                            new Exception("Fail to reset storage '" + storage.getStorageName() + "' preallocation setting to '" +
                                storage.getPreallocation().name() + "'", t));
                }
            }
        }
    }

    public synchronized void resetPreallocation()
    {
        // Sets each listed storage back to its recorded preallocation, skipping unknown names and
        // logging failures without stopping.
        for (String name : this.pendingReset) {
            PveApiStorage storage = this.storages.get(name);
            if (storage == null) continue;

            try {
                this.preallocator.setPreallocation(storage, storage.getPreallocation());
            } catch (Throwable t) {
                this.api.getLogger().onEvent(this, "PveRestoreStorageController-postUpdate", 0,
                        new Exception("Fail to reset storage '" + name + "' preallocation setting to '" +
                                storage.getPreallocation().name() + "'", t));
            }
        }
    }
}
