package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

/**
 * Folder cache whose misses are filled by listing directly from Google Drive through the manager.
 */
class CClosure3 extends CloudCache<GDriveFileAttribute, GDriveFolderIterator> {
   final GDriveManager manager;

   CClosure3(GDriveManager manager, AbstractCachedCloudManager cloudManager, Class iteratorClass) {
      super(cloudManager, iteratorClass);
      this.manager = manager;
   }

   protected GDriveFolderIterator newFolderIterator(String cacheKey, String folderId, boolean showFiles, boolean showFolders, boolean refresh, String filter, FileListOption option) {
      // The two fixed true flags are passed on every listing; refresh and filter come from the
      // caller.
      // the manager's listing through its iterator factory (same arguments; it passes the listing's CloudException on)
      return (GDriveFolderIterator) this.manager.newIterator(folderId, showFiles, showFolders, true, true, cacheKey, refresh, filter, option);
   }

   @Override
   protected FileAttributeIterator createIterator(String cacheKey, String folderId, boolean showFiles, boolean showFolders, boolean refresh, String filter, FileListOption option) {
      return this.newFolderIterator(cacheKey, folderId, showFiles, showFolders, refresh, filter, option);
   }
}
