/*
 * Abstract backend that the uploader calls to look up files, build upload tasks and items, apply
 * include, exclude and match filters, and reach the backup set and its manager. Subclasses supply
 * every instance operation except isSelected, which checks a name against the backup set's
 * selected source list. The static helpers decide whether a path is absolute, resolve a relative
 * path against the directory of its parent, and normalize the result.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.FileEntry4;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public abstract class HotUploadContext {
   public abstract HotFile lookupFile(String path, boolean refresh) throws IOException;

   public abstract boolean canUpload(BackupFileLocal task);

   public abstract Object prepare(HotUploadItem item);

   public abstract boolean isDone(HotUploadItem item);

   public abstract HotUploadItem createItem(HotUploader uploader, BackupFileLocal task, String path) throws com.ixdaria.obx.core.backup.file.FileBackupException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException;

   public abstract String resolveLink(FileEntry4 fileEntry, String path);

   public abstract boolean isIncluded(com.ixdaria.ani.util.FileEntry2 entry);

   public abstract boolean isExcluded(com.ixdaria.ani.util.FileEntry2 entry);

   public abstract boolean isInList(String path, List list);

   public abstract boolean matches(com.ixdaria.ani.util.FileEntry2 entry, boolean flag1, boolean flag2, boolean caseSensitive);

   public abstract boolean matchesAny(List list, com.ixdaria.ani.util.FileEntry2 entry, boolean flag1, boolean flag2, boolean caseSensitive);

   public abstract boolean matchesIn(GoodList list, com.ixdaria.ani.util.FileEntry2 entry, boolean flag1, boolean flag2, boolean caseSensitive);

   public abstract boolean containsPath(List list, String path, boolean caseSensitive);

   public abstract HotUploadItem createRoot(HotUploader uploader) throws BackupException2, FileNotFoundException;

   public abstract BackupFileLocal createTask(FileEntry4 fileEntry, String path, HotUploader uploader, BackupTimestamp listener);

   public abstract BackupFileLocal createTaskFromFile(com.ixdaria.ani.util.FileInfo fileInfo, String path, HotUploader uploader, BackupTimestamp listener);

   public abstract String getTaskPath(BackupFileLocal task);

   public abstract String getTaskName(BackupFileLocal task);

   public abstract void reset();

   /**
    * HotUploader treats a filter status of 2 as "included" and every other value as not included.
    */
   public abstract int getFilterStatus(com.ixdaria.ani.util.FileEntry2 entry, boolean caseSensitive);

   /**
    * HotUploader runs every start path and selected source path through this before storing it, so
    * lookups and comparisons work on the normalized form.
    */
   public abstract String normalizePath(String path);

   public abstract String getDestination();

   public abstract BackupSet getBackupSet();

   public abstract com.ixdaria.obx.core.backup.file.BackupMgr getBackupContext();

   /**
    * A path counts as absolute when it starts with "/", has a colon as its second character (drive
    * form such as "C:\x", but also just "a:"), or starts with two backslashes (UNC form). The &&
    * binds tighter than ||, so the length check guards only the charAt test.
    */
   public static final boolean isAbsolute(String path) {
      return path.startsWith("/") || path.length() > 1 && path.charAt(1) == ':' || path.startsWith("\\\\");
   }

   /**
    * Keeps the parent up to and including its last File.separatorChar and appends the relative
    * part. With '\' as separator, ("C:\a\b.lnk", "c") gives "C:\a\c" before normalizing. A parent
    * with no separator yields index -1 + 1 = 0, so only the relative path is normalized.
    */
   public static final String resolvePath(String parentPath, String relativePath) {
      String dirPath = parentPath.substring(0, parentPath.lastIndexOf(File.separatorChar) + 1);
      return normalize(dirPath + relativePath);
   }

   /**
    * Absolute paths are only normalized; anything else is taken relative to the directory holding
    * basePath.
    */
   public static final String resolve(String basePath, String path) {
      return isAbsolute(path) ? normalize(path) : resolvePath(basePath, path);
   }

   public static final String normalize(String path) {
      return com.ixdaria.afc.util.FileUtil.normalize(path);
   }

   /**
    * Returns true only when name exactly equals, case-sensitively, one entry of the backup set's
    * selected source list. A null or empty name, or a missing backup set, gives false. Entries are
    * cast to String, so the list must hold strings.
    */
   public boolean isSelected(String name, String path) {
      if (name != null && !"".equals(name)) {
         BackupSet backupSetting = this.getBackupSet();
         if (backupSetting == null) {
            return false;
         } else {
            Iterator it = backupSetting.getSelectedSourceList().iterator();

            String selected;
            do {
               if (!it.hasNext()) {
                  return false;
               }

               selected = (String)it.next();
            } while(!name.equals(selected));

            return true;
         }
      } else {
         return false;
      }
   }
}
