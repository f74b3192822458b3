/*
 * Cloud cache of GCS file attributes whose listings come from the owning GCSManager: each iterator
 * the cache asks for is built by manager.newIterator.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

/**
 * <b>GClosure2.java</b>
 * <p>
 *     Cloud cache used by GCSManager for file/folder iteration.
 * </p>
 */
class GClosure2 extends CloudCache<GCSFileAttribute, FileAttributeIterator>
{
   final GCSManager manager;

   GClosure2( GCSManager manager, AbstractCachedCloudManager cloudManager, Class attributeClass, boolean flag )
   {
      super( cloudManager, attributeClass, flag );
      this.manager = manager;
   }

   /**
    * Reorders the arguments for newIterator: the parent id goes first, two fixed true flags follow
    * the include-files flag, and the path comes after them; the recursive, folder and filter
    * options pass through.
    */
   protected FileAttributeIterator createIterator2( String sPath, String sParentId, boolean bRecursive, boolean bIncludeFiles, boolean bIncludeFolders, String sFilter, FileListOption option )
   {
      return this.manager.newIterator( sParentId, bRecursive, bIncludeFiles, true, true, sPath, bIncludeFolders, sFilter, option );
   }

    @Override
    protected FileAttributeIterator createIterator(String sPath, String sParentId, boolean bRecursive, boolean bIncludeFiles, boolean bIncludeFolders, String sFilter, FileListOption option)
    {
        return createIterator2( sPath, sParentId, bRecursive, bIncludeFiles, bIncludeFolders, sFilter, option );
    }
}
