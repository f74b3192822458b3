/*
 * Background runnable that keeps polling while the shadow copy is monitored and stops as soon as
 * any shadow for the given timestamp is gone.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupTimestamp;

import java.util.ArrayList;

class ShadowCopyWorker implements Runnable 
{
   
    public ShadowCopyWorker(ShadowCopy shadowCopy, ArrayList list, BackupTimestamp timestamp)
    {
        this.shadowCopy = shadowCopy;
        this.pathList = list;
        this.context = timestamp;
    }
    
    @Override
    public void run() 
    {
        try
        {
            runLoop();
        }
        catch (Exception e)
        {
            ;// errors end the worker silently
        }
    }
    
    private void runLoop()
    {
        while(shadowCopy.monitoring)
        {
            // The existence check runs under the shared backup-finish lock, so it never overlaps
            // with other code holding that lock; waiting happens outside it.
            synchronized (ShadowCopy.backupFinishLock) 
            {
                if (!shadowCopy.allShadowsExist(context))
                	return;
            }

            shadowCopy.idle.waitFor(60000L);
        }
    }
    
    final ShadowCopy shadowCopy;
    private ArrayList pathList;
    private BackupTimestamp context;
}
