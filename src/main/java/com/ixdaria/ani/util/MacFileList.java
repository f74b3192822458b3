package com.ixdaria.ani.util;

import java.util.ArrayList;

/**
 * A list the native MacUtil fills: volumes (MacFileList$MacDrive) or files and forks
 * (MacFileList$MacFile).
 */
@SuppressWarnings("rawtypes")
public class MacFileList extends ArrayList
{
   public MacFileList()
   {
      super();
   }

   @SuppressWarnings("unchecked")
   public void addDrive(String displayName, String path, long totalSize, long remainSize, int type)
   {
      add(new MacFileList$MacDrive(displayName, path, totalSize, remainSize, type));
   }

   @SuppressWarnings("unchecked")
   public void addFile(String sPath, byte[] fileInfo, boolean bDir, long lSize, long lLastModified, long lActualSize)
   {
      add(new MacFileList$MacFile(sPath, fileInfo, bDir, lSize, lLastModified, lActualSize));
   }
}
