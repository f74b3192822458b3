/*
 * Iterator with no entries, returned for listings of missing or non-directory paths; next yields
 * null and remove does nothing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FolderIterator;

final class EmptyFolderIterator extends FolderIterator<FileAttribute>
{
   @Override
   public boolean hasNext()
   {
      return false;
   }

   public FileAttribute nextAttribute()
   {
      return null;
   }

   @Override
   public void remove()
   {
   }

   @Override
   public FileAttribute next()
   {
      return nextAttribute();
   }
}
