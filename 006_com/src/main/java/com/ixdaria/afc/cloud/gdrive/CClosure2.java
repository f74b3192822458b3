/*
 * A CloudCache for Google Drive that hands out GDriveCacheFolderIterator instances bound to the
 * GDriveManager given at construction.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;

import java.io.File;

class CClosure2 extends CloudCache {
   final GDriveManager cloudManager;

   CClosure2(GDriveManager manager, CloudOperations operations, Class type, File cacheDir) {
      super(operations, type, cacheDir);
      this.cloudManager = manager;
   }

   @Override
   protected CacheFolderIterator createIterator(CloudOperations operations, String path, boolean gzip, boolean encrypt) {
      // Each iterator gets the manager, the path and the gzip and encrypt flags.
      return new GDriveCacheFolderIterator(this.cloudManager, path, gzip, encrypt);
   }
}
