/*
 * Identifies a backup path by user, backup set, source path and destination path so it can serve
 * as a hash key. equals and hashCode both use exactly these four fields. The sourcePathKey derived
 * from the source path plays no part in equality.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.StringUtil;

public class BackupPathKey
{
   String userName;
   String backupSetId;
   String sourcePath;
   String destinationPath;
   // key derived from the source path
   private String sourcePathKey;

   public BackupPathKey(String userName, String backupSetId, String sourcePath, String destinationPath)
   {
      this.userName = userName;
      this.backupSetId = backupSetId;
      this.sourcePath = sourcePath;
      this.destinationPath = destinationPath;
      // The key is computed once here, so it follows the source path the object was built with.
      sourcePathKey = StringUtil.b(sourcePath);
   }
   
   public boolean equals(Object obj)
   {
      BackupPathKey p = (BackupPathKey)obj;
      return (userName.equals(p.userName) &&
              backupSetId.equals(p.backupSetId) &&
              sourcePath.equals(p.sourcePath) &&
              destinationPath.equals(p.destinationPath));
   }

   public int hashCode()
   {
      int h = (userName == null) ? 0 : userName.hashCode();
      h = 31 * h + ((backupSetId == null) ? 0 : backupSetId.hashCode());
      // Combines the four hashes with the usual multiply-by-31 fold, counting a null field as 0;
      // for example, four null fields give 0.
      h = 31 * h + ((sourcePath == null) ? 0 : sourcePath.hashCode());
      h = 31 * h + ((destinationPath == null) ? 0 : destinationPath.hashCode());
      return h;
   }
}
