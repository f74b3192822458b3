/*
 * Caps how many restore sub-commands run at once, based on free heap, and lets them share the
 * remaining memory. At construction the free heap (maximum minus current) is split into 512 MiB
 * slots, and the job fails if there is not even one slot. Each sub-command records its reservation
 * with reserveMemory, asks estimateAvailableMemory for its share, and calls releaseMemory when it
 * finishes. The reservation map is guarded by locking the map itself. A concurrent set of pending
 * ids is exposed to sub-commands and is emptied whenever the restore queue is closed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.function.LongSupplier;

public abstract class MemoryBoundRestore<C extends AbstractCommandInfo, AM extends AbstractCloudBackupMgr<?, ?>>
    extends RestoreCloudFiles<C, AM>
{
    protected final int maxConcurrency;
    
    private final Map<RestoreSubCmd<C, ?>, Long> reservations = new HashMap<>();
    
    private final ConcurrentSkipListSet<Long> pendingIds = new ConcurrentSkipListSet<Long>();

    public MemoryBoundRestore(RestoreSet<C> profile, String backupSetSrcDir, RestoreLocation location, LazyFilterSet selectionInfo, ProfileOptions jobProfile, ModelEventDispatcher reporter,
        boolean isSeparateRawFormat, OPTION confirmOption1, OPTION confirmOption2, OPTION confirmOption3)
    {
        super(profile, backupSetSrcDir, location, selectionInfo, jobProfile, reporter, isSeparateRawFormat, confirmOption1, confirmOption2, confirmOption3);
        this.maxConcurrency = computeMaxConcurrency();
    }
    
    private int computeMaxConcurrency()
    {
        long max = SystemInfo.getMaximumHeapSize();
        long current = SystemInfo.getCurrentHeapSize();
        
        // Free heap is the configured maximum minus what is in use now, not what the JVM could
        // still reclaim.
        long available = max - current;
        
        // 0.5GB is the minimum requirement
        long requirement = 512L * 1024 * 1024;
        
        if (available < requirement)
        {
            throw new RuntimeException("Not enough available memory to run restore job. Available memory=" + SizeFormatter.formatSize(available));
        }
        
        // Integer division rounds down. For example, 1.9 GiB free divided by 512 MiB gives 3
        // slots.
        return Math.toIntExact(available / requirement);
    }
    
    public int getMaxConcurrency()
    {
        return this.maxConcurrency;
    }
    
    public long reserveMemory(RestoreSubCmd<C, ?> cmd, LongSupplier s)
    {
        // The supplier runs under the lock, so computing a value and recording it cannot
        // interleave with another reservation. A second call for the same cmd replaces its earlier
        // value.
        synchronized(reservations)
        {
            long l = s.getAsLong();
            reservations.put(cmd, l);
            
            return l;
        }
    }
    
    public long estimateAvailableMemory(long rsvd)
    {
        long result;
        synchronized(reservations)
        {
            // Takes the maximum heap, subtracts rsvd for every slot that is neither reserved nor
            // the caller's, subtracts all recorded reservations, then halves the result. Example:
            // 4096 MiB max, 6 slots, two reservations of 300 MiB and rsvd 150 gives (4096 - 150*3
            // - 600) / 2 = 1523 MiB.
            result =
                (SystemInfo.getMaximumHeapSize() -
                rsvd * (maxConcurrency - reservations.size() - 1) -
                reservations.values().stream().mapToLong(Long::longValue).sum()) / 2;
        }
        return result;
    }
    
    public void releaseMemory(RestoreSubCmd<C, ?> cmd)
    {
        synchronized(reservations)
        {
            // Removing a command that holds no reservation leaves the map unchanged.
            reservations.remove(cmd);
        }
    }
    
    public ConcurrentSkipListSet<Long> getPendingIds()
    {
        // The live set is returned, so sub-commands add to and read the same ids that
        // closeRestoreQueue clears.
        return pendingIds;
    }
    
    @Override
    protected void closeRestoreQueue()
    {
        try
        {
            super.closeRestoreQueue();
        }
        finally
        {
            // Pending ids are cleared whether or not the superclass close throws; any exception
            // is passed on.
            if (this.pendingIds != null)
            {
                this.pendingIds.clear();
            }
        }
    }
}
