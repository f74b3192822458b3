/*
 * A cloud cache for GCS that keeps its GcsCloud and walks cached folders with
 * GCSCacheFolderIterator, so that cached file names are mapped back to their unzipped form.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;

import java.io.File;

class DClosure2 extends CloudCache
{
   final GcsCloud cloud;

   DClosure2(GcsCloud cloud, CloudOperations cloudManager, Class type, File cacheDir, boolean useCache) {

      super(cloudManager, type, cacheDir, useCache);

      this.cloud = cloud;
   }

   /**
    * Called by the parent cache to build each folder iterator; the flags are passed through
    * unchanged.
    */
   protected CacheFolderIterator createIterator(CloudOperations cloudManager, String path, boolean bIsRecursive, boolean bIsRidCollect)
   {
      return new GCSCacheFolderIterator(cloudManager, path, bIsRecursive, bIsRidCollect);
   }
}
