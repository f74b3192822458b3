/*
 * Wraps the cache folder iteration so that each entry comes back as a GDriveFileAttribute. When
 * the iterator is recursive, each file entry's stored name is decoded through the cloud manager's
 * parseZipName. The entry is then rebuilt with the decoded attribute and a path joined onto the
 * current folder path, while the parent id, file id and download URL are kept. Runtime failures
 * are printed when verbose and then rethrown.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class GDriveCacheFolderIterator extends CacheFolderIterator
{

   public GDriveCacheFolderIterator(CloudOperations manager, String topDir, boolean expandZip, boolean isJunk)
   {
      super(manager, topDir, expandZip, isJunk);
   }

   @Override
   public FileAttribute nextAttribute()
   {
      try
      {
         FileAttribute attrib = super.nextAttribute();

         // A null attribute or one of another type is only reported here, and only when verbose.
         if (attrib == null || !(attrib instanceof GDriveFileAttribute))
         {
            if (verbose)
               System.out.println("[GDriveManager$GDriveCacheFolderIterator.next] possible problem with FileAttribute: " + attrib);
         }
         GDriveFileAttribute gDriveAttrib = (GDriveFileAttribute)attrib;

         // Replace the ZIP name with the original name
         if (isRecursive() && gDriveAttrib.getFileSystemObjectType() == FileSystemObjectType.FILE)
         {
            String name = gDriveAttrib.getName();
            try
            {
               // parseZipName turns the stored file name into the attribute of the entry it stands
               // for; its name replaces the stored one in the new path.
               FileAttribute attrib0 = getCloudManager().parseZipName(name);
               String path = joinPath(getPath(), attrib0.getName());
               gDriveAttrib = new GDriveFileAttribute(gDriveAttrib.getParentFileId(),
                                                      gDriveAttrib.getFileId(),
                                                      gDriveAttrib.getDownloadUrl(),
                                                      path,
                                                      attrib0);
            }
            catch (CloudException ce)
            {
               // On a parse failure the attribute is returned with its stored name and path
               // unchanged.
               if (verbose)
               {
                  System.out.println("[GDriveCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + name);
                  ce.printStackTrace();
               }
            }
         }

         return gDriveAttrib;
      }
      catch (RuntimeException runExpt)
      {
         if (verbose)
            runExpt.printStackTrace();
         throw runExpt;
      }
   }

   @Override
   public Object next()
   {
      // Callers of the plain iterator interface get the same rewritten attribute as callers of
      // nextAttribute.
      return nextAttribute();
   }
}
