/*
 * Evicts cached cloud storage managers whose recorded last access is more than expiryMillis old.
 * It shuts each one down and removes it from both maps that CloudManagerCache returns. The job
 * reports itself as always enabled and always scheduled, so it runs whenever its scheduler checks
 * it.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.cloud.CloudManagerCache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Closes and evicts cached cloud managers that have not been accessed for five minutes.
 */
public class CloudCacheCleanupJob extends ObsJob
{
  private String threadName;
  /**
   * 5 * 60 * 1000 = 300000 ms. An entry last accessed at t=1000000 is evicted once the current
   * time passes 1300000.
   */
  private long expiryMillis = 5 * 60 * 1000;  // 5 mins

  public CloudCacheCleanupJob()
  {
  }

  @Override
  public boolean isScheduledTime()
  {
    return true;
  }

  @Override
  public boolean isEnabled()
  {
    return true;
  }

  public void execute()
  {
    threadName = Thread.currentThread().getName();
    try
    {
      evictStaleEntries();
    }
    catch (Exception e)
    {
      // Errors are written through the migration logger with type MigrateV6DataError.
      CbsConfig.getMigrationLogger().logError(threadName + " Unknown Error", e, Type.MigrateV6DataError);
    }
  }

  private void evictStaleEntries()
  {
    HashMap<String, CloudStorage> cloudManagersMap = CloudManagerCache.getCloudManagers();
    Map<String, Long> cloudManagerIdLastAccessTimeMap = CloudManagerCache.getLastAccessTimes();
    Iterator<Map.Entry<String, Long>> iterator = cloudManagerIdLastAccessTimeMap.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<String, Long> entry = iterator.next();
      // The clock is read again for each entry rather than once per pass.
      if (entry.getValue() + expiryMillis < System.currentTimeMillis())
      {
        CloudStorage cloudManager = cloudManagersMap.get(entry.getKey());
        if (cloudManager != null)
          cloudManager.shutdown();

        // remove the entry from the map, but remember to call the iterator, otherwise this will cause error
        cloudManagersMap.remove(entry.getKey());
        // Removing through the iterator lets the loop keep going. Removing from the map directly
        // during iteration would throw ConcurrentModificationException on the next call to next.
        iterator.remove();
      }
    }
  }
}
