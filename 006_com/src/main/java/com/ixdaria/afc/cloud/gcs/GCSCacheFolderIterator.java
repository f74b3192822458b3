/*
 * Iterates cached folder entries and, for files in recursive walks, replaces the cached attribute
 * with one built from the unzipped file name. The stored name goes through parseZipName and the
 * result is rebuilt with a full path under the iterator's path. Directories and non-recursive
 * walks pass through unchanged.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class GCSCacheFolderIterator extends CacheFolderIterator
{
   public GCSCacheFolderIterator(CloudOperations cloudManager, String sPath, boolean bIsRecursive, boolean bIsRidCollect)
   {
      super(cloudManager, sPath, bIsRecursive, bIsRidCollect);
   }

   public FileAttribute nextAttribute()
   {
      // The cache must hold GCSFileAttribute values, since any other type fails this cast.
      GCSFileAttribute attribute = (GCSFileAttribute)super.nextAttribute();

      // Only recursive walks over files are rewritten; a directory entry or a flat listing returns
      // the cached attribute as it is.
      if (isRecursive() && attribute.getFileSystemObjectType() == FileSystemObjectType.FILE)
      {
         String sFileName = attribute.getName();

         try
         {
            // attempt to get unzipped attributes from zipped file name and attributes from cache
            FileAttribute fileAttribute = this.getCloudManager().parseZipName(sFileName);

            String sUnzippedFileName = fileAttribute.getName();

            String sFullPath = this.joinPath(getPath(), sUnzippedFileName);

            // Full path is the iterator path joined with the unzipped name; the count starts at 0
            // here, not the cached count.
            attribute = new GCSFileAttribute(sFullPath, sUnzippedFileName, fileAttribute);
         }
         catch (CloudException ex)
         {
            // unexpected exception
            // fall back to the attribute from cache

            if (debugMode)
            {
               System.out.println("[GCSCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + sFileName);
               ex.printStackTrace();
            }
         }
      }

      return attribute;
   }

   /**
    * Delegates so that plain Iterator callers get the same name rewriting.
    */
   public Object next()
   {
      return nextAttribute();
   }
}
