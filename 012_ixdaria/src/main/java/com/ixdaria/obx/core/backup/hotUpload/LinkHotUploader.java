/*
 * Extends the uploader with a second queue, linkList, for dependency paths, which isDependencyPath
 * recognizes by name. nextItem drains the ordinary path queue first and then the dependency queue,
 * and signals the context when it switches to dependencies. Status, coverage and scheduling checks
 * send dependency paths to linkList and other paths to the inherited lists. statusFor can itself
 * queue metadata files of selected items as dependencies. The upload context must be an
 * Office365MessagesReloadTask.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.SiteObjectType;
import com.ixdaria.sharepoint.VersionFileType;
import com.ixdaria.sharepoint.ItemTypeCode;

import java.sql.SQLException;
import java.util.List;

public class LinkHotUploader extends HotUploader {
   /**
    * Queue of dependency paths, each stored with a destination path.
    */
   private DependencyList linkList;

   public LinkHotUploader(List startPathList, List linkedObjPathList, AbstractCommandInfo session, Office365MessagesReloadTask task, boolean followLinks, CacheFileFactory txCacheFileFactory) throws SQLException {
      // The linked object paths become the inherited selected sources, so each element must be a
      // SelectedSource.
      super(startPathList, linkedObjPathList, session, task, followLinks, txCacheFileFactory);
      this.linkList = DependencyList.create(txCacheFileFactory);
   }

   /**
    * A dependency path is checked only against linkList. Any other path counts as scheduled when
    * it matches either the main queue or linkList. A null entry or path gives false.
    */
   public synchronized boolean isScheduled(com.ixdaria.ani.util.FileEntry2 entry) {
      if (entry == null) {
         return false;
      } else {
         String path = entry.getPath();
         if (path == null) {
            return false;
         } else if (this.isDependencyPath(path)) {
            return this.uploadContext.matchesIn(this.linkList, entry, false, false, false);
         } else {
            return this.uploadContext.matchesIn(this.pathList, entry, true, true, false) || this.uploadContext.matchesIn(this.linkList, entry, false, false, false);
         }
      }
   }

   @Override
   public synchronized char statusFor(com.ixdaria.ani.util.FileEntry2 entry, boolean caseSensitive) {
      String path = entry.getPath();
      boolean isDir = entry.isDir();
      char status;
      if (this.isDependencyPath(path)) {
         status = toStatus(((Office365MessagesReloadTask)this.uploadContext).matchesDependency(this.linkList, entry, caseSensitive));
      } else {
         status = super.statusFor(entry, caseSensitive);
      }

      if (status == 'F') {
         // a metadata file of a selected item is queued as a dependency
         try {
            String name = FileUtil.getName(path);
            if (VersionFileType.parseType(name) == VersionFileType.METADATA && !ItemTypeCode.fromPrefixedCode(VersionFileType.stripPrefix(name)).isPacker() && this.statusOfPath(FileUtil.getParent(path)) == 'T') {
               this.addDependency(entry, "", 1, (BackupTimestamp)null, "hulr");
            }
         } catch (Throwable e) {
         }
      }

      return status;
   }

   @Override
   public synchronized char pathStatus(String path, boolean caseSensitive) {
      return this.isDependencyPath(path) ? toStatus(((Office365MessagesReloadTask)this.uploadContext).containsDependency(this.linkList, path, caseSensitive)) : super.pathStatus(path, caseSensitive);
   }

   @Override
   public boolean isCovered(String path, boolean forRoot) {
      return !forRoot && this.isDependencyPath(path) ? this.containsPath(path, this.linkList.getDepth(), this.linkList) : super.isCovered(path, forRoot);
   }

   @Override
   public boolean isEmpty() {
      return !this.pathList.hasNext() && !this.linkList.hasNext();
   }

   @Override
   public ItemDescriptor nextItem(BackupTimestamp listener, PathFilter shipList) throws ServiceException2, BackupException, BackupException2, SQLException {
      if (this.pathList.hasNext()) {
         this.usingLinkList = false;
         return this.nextItem(listener, this.pathList, shipList);
      } else {
         if (this.linkList.hasNext()) {
            if (!this.usingLinkList) {
               ((Office365MessagesReloadTask)this.uploadContext).startDependencyUpload();
            }

            this.usingLinkList = true;
            return this.nextItem(listener, this.linkList, shipList);
         } else {
            return null;
         }
      }
   }

   /**
    * A null entry or path, or a depth of 0, adds nothing. At depth 1 an entry already scheduled is
    * skipped, while greater depths are added without that check. The log line is written only when
    * a listener is given.
    */
   public synchronized void addDependency(com.ixdaria.ani.util.FileEntry2 entry, String dstPath, int depth, BackupTimestamp listener, String reason) {
      if (entry == null) {
         return;
      }

      String path = entry.getPath();
      if (path == null) {
         return;
      }

      if (depth == 0) {
         return;
      }

      if (depth == 1 && this.isScheduled(entry)) {
         return;
      }

      if (listener != null) {
         listener.logInfo("(" + reason + "@" + depth + ") Add dependency path '" + path + "'");
      }

      this.linkList.add(path, true, dstPath);
   }

   public boolean isDependencyPath(String path) {
      return SiteObjectType.containsFilteredName(path);
   }

   @Override
   public boolean isUploadCovered(String path) {
      return this.usingLinkList ? this.isCoveredIn(path, this.linkList.getDepth(), this.linkList) : this.isCoveredIn(path, this.pathList.getDepth(), this.pathList);
   }

   @Override
   public void commit() throws SQLException {
      super.commit();
      this.linkList.commit();
   }
}
