package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * State shared by every {@link PveNodeEntry} of one source tree: the {@link PveApiClient}
 * handle, the filter settings and a lazily loaded storage map.
 */
public class PveNodeContext
{
   private final PveApiClient api;

   final boolean includeAll;
   /**
    * A list copy of the constructor array, so later changes to the array do not reach this list.
    */
   final List<Integer> vmIds = new LinkedList<>();
   final NodeFilter filter;

   /**
    * Loaded once per context and reused by every entry of the tree.
    */
   private Map<String, PveApiStorage> storageCache = null;

   protected PveNodeContext(PveApiClient pApi, boolean pIncludeAll, Integer[] pVmId, NodeFilter pFilter)
   {
      api = pApi;
      includeAll = pIncludeAll;
      if (pVmId != null) Collections.addAll(vmIds, pVmId);
      filter = pFilter;
   }

   /** Lazily loads and caches the Proxmox storage map for this context.
    * Synchronized on the API handle for thread-safe lazy init. */
   final Map<String, PveApiStorage> getStorages()
   {
      // Locking on the shared API handle keeps two threads from loading the map twice; other users
      // of the same handle also wait.
      synchronized (api)
      {
         if (storageCache == null)
         {
            PveRoot lRoot = new PveRoot(api);
            // One REST call is made the first time, and every later call reuses the result.
            storageCache = lRoot.getStorages();
         }

         return storageCache;
      }
   }
}
