/*
 * Decides which Google Workspace tree paths are accepted, using PathUtil path-kind checks, and
 * sorts entries for display. The strict flag is fixed at construction and only narrows accepts;
 * isAcceptedPath is static and ignores it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.ExportMessageBuilder;

import java.util.List;

public class PathFilter {
   /**
    * Set once; when true, accepts rejects shared-drive, shared-drive child, shared-folder and
    * shared-folder item paths.
    */
   private final boolean strict;

   public PathFilter(boolean strict) {
      this.strict = strict;
   }

   /**
    * Looks only at the entry's own path: false for the root and for the users path, true for
    * anything else.
    */
   public static boolean isAcceptedPath(FileEntry cf) {
      String parentPath = cf.getPath();

      if (PathUtil.isRootPath(parentPath)) {
         // Root Node
         return false;
      }

      if (PathUtil.isUsersPath(parentPath)) {
         // Processing users
         return false;
      }

      return true;
   }

   public boolean accepts(String path) {
      if (path == null) {
         return true;
      }

      if (PathUtil.isUserPath(path) || PathUtil.isSharedDrivesPath(path)) {
         return true;
      }

      // in strict mode, shared drive and shared folder paths are rejected
      if (strict) {
         return !PathUtil.isSharedDrivePath(path) && !PathUtil.isSharedDriveChildPath(path) && !PathUtil.isSharedFolderPath(path) && !PathUtil.isSharedFolderItemPath(path);
      }

      // Outside strict mode every remaining path is accepted.
      return true;
   }

   public void sortItems(List<FileEntry> values) {
      values.sort(ExportMessageBuilder.CLOUD_FILE_COMPARATOR);
   }
}
