/*
 * Cache policy that takes over a disk's aio and cache settings and forces native aio with
 * directsync caching.
 */
package com.ixdaria.backup.cmd;

public class DirectSyncCacheOption extends DiskCacheOption
{
    public DirectSyncCacheOption()
    {
    }

    @Override
    public boolean isSupported(String options)
    {
        // True when the option text has an aio or a cache option. buildDiskValue uses this to drop
        // those options before it appends the replacement.
        if (!RestoreQemuDiskConfig.hasOption("aio", options) && !RestoreQemuDiskConfig.hasOption("cache", options)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getCacheOptions()
    {
        // The leading comma lets the result be appended directly after a volume id or other
        // options.
        return ",aio=native,cache=directsync";
    }
}
