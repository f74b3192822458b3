/*
 * Lists one local directory and turns each name from the platform FolderIterator into a
 * FileAttribute built by LocalDiskManager.newFileAttribute. When the manager's access info has a
 * top directory, that prefix and the separator after it are trimmed from the base path before the
 * attribute is built. hasNext, remove and close pass straight to the delegate, and next returns
 * nextAttribute.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;

final class LocalFolderIterator extends FolderIterator<FileAttribute>
{
   private String path;
   private LocalDiskManager diskManager;
   private FolderIterator delegate;
   private boolean parseZipNames;
   private boolean ignoreZipErrors;

   /**
    * The last two flags are stored and given unchanged to newFileAttribute as its expandZip and
    * isJunk arguments.
    */
   public LocalFolderIterator(String path, LocalDiskManager diskManager, boolean parseZipNames, boolean ignoreZipErrors)
   {
      this.path = path;
      this.diskManager = diskManager;
      this.parseZipNames = parseZipNames;
      this.ignoreZipErrors = ignoreZipErrors;
      delegate = FolderIterator.getInstance(path);
   }

   @Override
   public boolean hasNext()
   {
      return delegate.hasNext();
   }

   public FileAttribute nextAttribute()
   {
      // A null name from the delegate yields a null attribute instead of an exception.
      String name = (String)delegate.next();
      if (name == null)
      {
         return null;
      }
      try
      {
         // Whether the entry is a directory is checked on disk, so newFileAttribute receives
         // DIRECTORY or FILE and never UNKNOWN from this iterator.
         FileSystemObjectType fsType = new File(path, name).isDirectory() ? FileSystemObjectType.DIRECTORY
                                                                                    : FileSystemObjectType.FILE;

         // With no top directory set, the full listed path is used as the base.
         if (diskManager.getAccessInfo2().getTopDir() == null
             || diskManager.getAccessInfo2().getTopDir().length() == 0)
         {
            return diskManager.newFileAttribute(path, name, fsType, parseZipNames, ignoreZipErrors);
         }
         else
         {
            String tempPath = path;
            String defSnapDir = diskManager.getAccessInfo2().getTopDir();
            // Example: a top directory of "/data/" with separator "/" is cut to "/data", so the
            // prefix test still matches "/data/job".
            if (defSnapDir.endsWith(diskManager.getSeparator()))
            {
               // remove the separator
               defSnapDir = defSnapDir.substring(0, defSnapDir.length() - 1);
            }
            // A path outside the top directory is passed on unchanged.
            if (path.startsWith(defSnapDir))
            {
               tempPath = StringUtil.lTrim(path, defSnapDir);
               tempPath = StringUtil.lTrim(tempPath, diskManager.getSeparator());
            }

            return diskManager.newFileAttribute(tempPath, name, fsType, parseZipNames, ignoreZipErrors);
         }
      }
      catch (CloudException e)
      {
         String msg = "[LocalDiskManager.FileAttribIterator.next] Failed to obtain FileAttribute for '" + name
                      + "' in '" + path + "'";
         throw new RuntimeException(msg);
      }
   }

   @Override
   public void remove()
   {
      delegate.remove();
   }

   @Override
   public void close()
   {
      delegate.close();
   }

   /**
    * Callers of the plain iterator interface get the same attribute as nextAttribute.
    */
   @Override
   public Object next()
   {
      return nextAttribute();
   }
}
