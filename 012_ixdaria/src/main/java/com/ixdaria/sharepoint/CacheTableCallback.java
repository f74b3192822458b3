/*
 * Adapts the restore cache manager to the CacheConfig settings read by the chunk tables and their
 * stores. Summary printing is always on, access-time logging follows the manager's verbose
 * setting, the usage, swap, check and recover switches follow its debug setting, and temp-table
 * log lines go to the manager's log under the "tmpTBL" method tag.
 */
package com.ixdaria.sharepoint;

class CacheTableCallback implements CacheConfig
{
    final RestoreCacheManager manager;

    CacheTableCallback(RestoreCacheManager manager_)
    {
        manager = manager_;
    }

    // CacheConfig
    @Override
    public boolean isLogAccessTime()
    {
        return manager.isVerboseEnabled();
    }

    @Override
    public boolean isPrintSummary()
    {
        return true;
    }

    @Override
    public boolean isCalcUsageEnabled()
    {
        return manager.isDebugEnabled();
    }

    @Override
    public boolean isTraceSwap()
    {
        return manager.isDebugEnabled();
    }

    @Override
    public boolean isTraceUsage()
    {
        return manager.isDebugEnabled();
    }

    @Override
    public boolean isChecked()
    {
        return manager.isDebugEnabled();
    }

    @Override
    public boolean isRecoverable()
    {
        return manager.isDebugEnabled();
    }

    @Override
    public void logTempTable(String log_)
    {
        manager.logMessage("tmpTBL", log_, false);
    }
}
