package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.google.workspace.GwsPathUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.ExportMessageBuilder;

import java.util.List;

public class PathFilter {
   private final boolean strict;

   public PathFilter(boolean strict) {
      this.strict = strict;
   }

   /**
    * Rejects the root and the Users list path; every other path is accepted.
    */
   public static boolean isAcceptedPath(FileEntry cf) {
      String parentPath = cf.getPath();

      if (GwsPathUtil.isRootPath(parentPath)) {
         // Root Node
         return false;
      }

      if (GwsPathUtil.isUsersPath(parentPath)) {
         // Processing users
         return false;
      }

      return true;
   }

   /**
    * Null, a single user path and the Shared Drives list are always accepted.
    */
   public boolean accepts(String path) {
      if (path == null) {
         return true;
      }

      if (GwsPathUtil.isUserPath(path) || GwsPathUtil.isSharedDrivesPath(path)) {
         return true;
      }

      // in strict mode, shared drive and shared folder paths are rejected
      if (strict) {
         return !GwsPathUtil.isSharedDrivePath(path) && !GwsPathUtil.isSharedDriveItemPath(path) && !GwsPathUtil.isSharedFolderPath(path) && !GwsPathUtil.isSharedFolderItemPath(path);
      }

      // Outside strict mode every remaining path is rejected.
      return false;
   }

   public void sortItems(List<FileEntry> values) {
      values.sort(ExportMessageBuilder.CLOUD_FILE_COMPARATOR);
   }
}
