/*
 * Describes where one disk is restored: the target storage and format, plus an optional cache path
 * that switches the disk to direct-sync caching. It also holds the options that buildDiskValue
 * records.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

public class StorageDiskSpec2
{
    protected final PveApiStorage storage;
    protected final PveApiStorageDiskFormat format;
    protected final String cachePath;
    protected final DiskCacheOption cacheOption;
    /**
     * Set by buildDiskValue on the cache-path branch: null when the options are unchanged,
     * otherwise the disk's old options.
     */
    private String options = null;

    public StorageDiskSpec2(PveApiStorage storage, PveApiStorageDiskFormat format, String cachePath)
    {
        this.storage = storage;
        this.format = format;
        this.cachePath = cachePath;
        // A cache policy exists exactly when a cache path is given.
        this.cacheOption = cachePath != null ? new DirectSyncCacheOption() : null;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
