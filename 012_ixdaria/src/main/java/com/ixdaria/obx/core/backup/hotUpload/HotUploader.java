/*
 * Walks a queue of paths for a backup upload and decides which entries are in scope. The
 * constructor normalizes, sorts and de-duplicates the start paths into pathList and stores
 * normalized, sorted selected sources. Each nextItem call takes one path from the queue, looks it
 * up through the upload context, works out an inclusion status, may resolve a link target, and
 * wraps the resulting task in an ItemDescriptor. Followed link targets are appended both to the
 * queue and to selectedSources, so later status checks see them. Statuses are the chars 'T' and
 * 'F', with 'D' used internally. commit persists the queue.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupException;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFolder;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.ExceptionUtil;
import com.ixdaria.sharepoint.FileEntry4;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class HotUploader {
   /**
    * Used only for its locale when formatting log messages.
    */
   private BackupFolder session;

   public HotUploadContext uploadContext;

   private boolean followLinks = false;

   /**
    * Stays false in this class; LinkHotUploader sets it to show which of its queues is being
    * drained.
    */
   protected boolean usingLinkList = false;

   /**
    * Queue of paths still to visit. It also answers find and covers queries for coverage checks.
    */
   protected GoodList pathList;

   /**
    * Normalized selected sources, sorted by SOURCE_ORDER at construction. addSelected appends to
    * the end afterwards, so later additions are not re-sorted.
    */
   protected ArrayList selectedSources;

   /**
    * Consulted by statusFor and pathStatus as a second chance, after selectedSources fails to
    * match.
    */
   public ArrayList linkSources = new ArrayList();

   public static final Comparator SOURCE_ORDER = new SourceComparator();

   private final String eventLabel = "event";

   private final String selectedListLabel = "seltSrcList contents";

   private final String linkListLabel = "linkSrcList contents";

   private final String handlePathLabel = "handle path";

   private final String passDeselFilterLabel = "does pass desel filter ?";

   private final String hitAnyFilterLabel = "does hit any filter ?";

   private final String alreadyUploadedLabel = "is already uploaded?";

   private final String shallUploadLabel = "shall upload?";

   private final String isLinkLabel = "is link?";

   private final String targetPathLabel = "absolute target path (TP)";

   private final String addToLinkListLabel = "shall add TP into LinkSrc List? {";

   private final String coveredToUploadLabel = "is TP covered to upload? }";

   /**
    * Maps a boolean to the status chars used throughout: 'T' for true, 'F' for false.
    */
   static final char toStatus(boolean isIncluded) {
      return isIncluded ? 'T' : 'F';
   }

   /**
    * Throws SQLException from queue creation. task.getBackupSet() must not be null, because its
    * empty-path-source flag configures the queue.
    */
   public HotUploader(List startPathList, List selectedSources, BackupFolder session, HotUploadContext task, boolean followLinks, CacheFileFactory txCacheFileFactory) throws SQLException {
      HashSet processedPath = new HashSet();
      this.pathList = GoodList.create(txCacheFileFactory, task.getBackupSet().isAllowEmptyPathSource());
      // Sorts a copy, so the caller's list keeps its order. Sorting uses natural String order on
      // the raw, not yet normalized, paths.
      ArrayList startPathList2 = new ArrayList(startPathList);
      Collections.sort(startPathList2);

      for(int i = 0; i < startPathList2.size(); ++i) {
         String rootPath = (String)startPathList2.get(i);

         try {
            rootPath = task.normalizePath(rootPath);
         } finally {
            if (!processedPath.contains(rootPath)) {
               processedPath.add(rootPath);
               this.pathList.add(rootPath);
            }

         }
      }

      this.session = session;
      this.uploadContext = task;

      this.followLinks = followLinks;
      // Rebuilt as new SelectedSource objects that carry only the normalized path of each input
      // source.
      this.selectedSources = new ArrayList();
      Iterator it = selectedSources.iterator();

      while(it.hasNext()) {
         SelectedSource source = (SelectedSource)it.next();
         String sourcePath = source.getPath();

         try {
            sourcePath = task.normalizePath(sourcePath);
         } finally {
            this.selectedSources.add(new SelectedSource(sourcePath));
         }
      }

      Collections.sort(this.selectedSources, SOURCE_ORDER);

   }

   /**
    * True when the queue has no further path. A null from nextItem does not mean the queue is
    * empty; only this method tells.
    */
   public boolean isEmpty() {
      return !this.pathList.hasNext();
   }

   /**
    * Returns null in several cases: the queue is exhausted, shipList skips the path, the lookup
    * does not give a ListedFile, the entry is unsupported, or any Throwable occurs, which is
    * logged as a listing failure. A DependencyList queue requires the context to be an
    * Office365MessagesReloadTask.
    */
   public ItemDescriptor nextItem(BackupTimestamp listener, GoodList pathList, PathFilter shipList) throws ServiceException2, BackupException, BackupException2, SQLException {
      SelectedSource source = pathList.next();
      if (source == null) {
         return null;
      } else {
         String path = source.getPath();
         if (shipList != null && shipList.isSkipped(path)) {
            return null;
         } else {
            Object fileEntry = null;
            // 84 is the char code of 'T'. It is overwritten before use in every path that reaches
            // the ItemDescriptor.
            int level = 84;

            BackupFileLocal task;
            try {
               HotFile file;
               if (pathList instanceof DependencyList) {
                  file = ((Office365MessagesReloadTask)this.uploadContext).lookupDependency(path);
               } else {
                  file = this.uploadContext.lookupFile(path, true);
               }

               if (!(file instanceof ListedFile)) {
                  // A missing path is only a warning for Exchange Online backup sets and an error
                  // otherwise. A missing dependency is also removed from its list.
                  if ("Office 365 Exchange Online".equals(this.uploadContext.getBackupSet().getType())) {
                     listener.logWarning(Messages2.INSTANCE.getMessage("PATH_DOES_NOT_EXIST_MSG", this.session.getLocale(), new Object[]{path}));
                  } else {
                     listener.logError(Messages2.INSTANCE.getMessage("PATH_DOES_NOT_EXIST_MSG", this.session.getLocale(), new Object[]{path}));
                  }

                  if (pathList instanceof DependencyList) {
                     ((DependencyList)pathList).remove(path);
                  }

                  task = null;
                  return task;
               }

               // level is 'T' when the entry is included, or when isExcluded reports true through
               // linkStatus. Example: included 'F' and linkStatus 'T' give 'T'.
               level = this.statusOf(((ListedFile)file).getEntry());
               level = combineStatus((char)level, this.linkStatus(((ListedFile)file).getEntry()));
               // Non-null only when links are followed and the link target was newly added as a
               // selected source.
               String newTargetPath = this.resolveLinkTarget(path, (FileEntry4)((ListedFile)file).getEntry());
               FileEntry4 fileEntry4 = (FileEntry4)((ListedFile)file).getEntry();
               if (!fileEntry4.isSupported()) {
                  task = null;
                  return task;
               }

               task = this.uploadContext.createTask(fileEntry4, path, this, listener);
               this.uploadContext.getBackupSet();
               // The flag passed is true when the combined level is 'T'.
               return new ItemDescriptor(task, level == 84, newTargetPath);
            } catch (Throwable e) {
               listener.logError(Messages2.INSTANCE.getMessage("MSG_WITH_REASON", this.session.getLocale(), new Object[]{Messages2.INSTANCE.getMessage("FAILED_TO_LIST_FILES", this.session.getLocale(), new Object[]{path}), e.getMessage()}));
               task = null;
            }

            return task;
         }
      }
   }

   /**
    * Uses this uploader's own pathList as the queue.
    */
   public ItemDescriptor nextItem(BackupTimestamp listener, PathFilter shipList) throws ServiceException2, BackupException, BackupException2, SQLException {
      return this.nextItem(listener, this.pathList, shipList);
   }

   public char statusOf(com.ixdaria.ani.util.FileEntry2 fileEntry) {
      return toStatus(this.uploadContext.isIncluded(fileEntry));
   }

   public char statusWithDefault(com.ixdaria.ani.util.FileEntry2 fileEntry) {
      return this.isRelated2(fileEntry, SystemInfo.CASE_SENSITIVE);
   }

   /**
    * Three-step cascade that stops at the first 'T': match the entry against selected then link
    * sources, then test the path with containsPath, and finally ask the context filter, where only
    * status 2 counts. Example: no source matches and the filter returns 2, giving 'T'.
    */
   public char isRelated2(com.ixdaria.ani.util.FileEntry2 fileEntry, boolean caseSensitive) {
      String path = fileEntry.getPath();
      char status = this.statusFor(fileEntry, caseSensitive);
      if (status == 'T') {
         return 'T';
      } else {
         status = this.pathStatus(path, caseSensitive);
         if (status == 'T') {
            return 'T';
         } else {
            int filterStatus = this.uploadContext.getFilterStatus(fileEntry, caseSensitive);
            if (ExceptionUtil.DEBUG) {
               ExceptionUtil.trace("HotUploader", "isRelated(String, boolean)", "'" + path + "' filter status is " + filterStatus);
            }

            return toStatus(filterStatus == 2);
         }
      }
   }

   /**
    * Compares the trimmed path for exact equality with the stored normalized paths. The argument
    * is not normalized here, so callers must pass the normalized form. A null or blank path gives
    * false.
    */
   public boolean isSelectedSource(String path) {
      path = path != null ? path.trim() : null;
      if (this.selectedSources != null && path != null && !"".equals(path)) {
         Iterator it = this.selectedSources.iterator();

         SelectedSource source;
         do {
            if (!it.hasNext()) {
               return false;
            }

            source = (SelectedSource)it.next();
         } while(!path.equals(source.getPath()));

         return true;
      } else {
         return false;
      }
   }

   public char checkStatus(com.ixdaria.ani.util.FileEntry2 entry) {
      return this.statusFor(entry, SystemInfo.CASE_SENSITIVE);
   }

   /**
    * Selected sources are checked first, and link sources only when none matched.
    */
   public char statusFor(com.ixdaria.ani.util.FileEntry2 entry, boolean caseSensitive) {
      boolean matched = true;
      matched = this.uploadContext.matchesAny(this.selectedSources, entry, true, true, caseSensitive);
      if (matched) {
         return toStatus(matched);
      } else {
         matched = this.uploadContext.matchesAny(this.linkSources, entry, true, true, caseSensitive);
         return toStatus(matched);
      }
   }

   public char statusOfPath(String path) {
      return this.pathStatus(path, SystemInfo.CASE_SENSITIVE);
   }

   public char pathStatus(String path, boolean caseSensitive) {
      boolean matched = true;
      matched = this.uploadContext.containsPath(this.selectedSources, path, caseSensitive);
      if (matched) {
         return toStatus(matched);
      } else {
         matched = this.uploadContext.containsPath(this.linkSources, path, caseSensitive);
         return toStatus(matched);
      }
   }

   /**
    * Returns 'T' when the context reports the entry as excluded.
    */
   private char linkStatus(com.ixdaria.ani.util.FileEntry2 entry) {
      return toStatus(this.uploadContext.isExcluded(entry));
   }

   private boolean isListed(String path, int depth) {
      return this.containsPath(path, depth, this.pathList);
   }

   protected boolean containsPath(String path, int depth, GoodList list) {
      return list.find(path, depth) != null;
   }

   /**
    * For a root, the search depth is unlimited (Integer.MAX_VALUE). Otherwise it is the queue's
    * current depth.
    */
   public boolean isCovered(String path, boolean forRoot) {
      return forRoot ? this.isListed(path, Integer.MAX_VALUE) : this.isListed(path, this.pathList.getDepth());
   }

   /**
    * The first status counts as included for 'T' or 'D', the second only for 'T'. ('D','F') gives
    * 'T', ('F','T') gives 'T', ('F','D') gives 'F'.
    */
   public char combineStatus(char isIncluded1, char isIncluded2) {
      char status = (char)(isIncluded1 != 'T' && isIncluded1 != 'D' ? 'F' : 'T');
      status = (char)(isIncluded2 == 'T' ? 'T' : status);
      return status;
   }

   public boolean isUploadCovered(String path) {
      return this.isCoveredIn(path, this.pathList.getDepth(), this.pathList);
   }

   /**
    * A negative depth returns false without querying the list.
    */
   protected boolean isCoveredIn(String path, int depth, GoodList list) {
      return depth < 0 ? false : list.covers(path, depth);
   }

   /**
    * Returns null unless links are followed, the entry is a link, and the link's own path passes
    * checkStatus. The check rebuilds a BasicFileEntry under fromPath, so it tests the link
    * location rather than the entry's stored path. For eligible links, the target is canonicalized
    * and handed to addSelected with existence validation. The result is the added path, or null
    * when the target is missing, blank or already selected.
    */
   public String resolveLinkTarget(String fromPath, FileEntry4 fileEntry) {
      String special = "\\\\";
      String extendedPathSpecial = "\\\\?\\";
      if (!this.followLinks) {
         return null;
      } else if (!fileEntry.isLink()) {
         return null;
      } else {
         char included = this.checkStatus(new com.ixdaria.ani.util.BasicFileEntry(fromPath, fileEntry.isDir(), fileEntry.getExtType(), fileEntry.size(), fileEntry.lastModified()));
         if (included != 'T') {
            return null;
         } else if (fromPath.startsWith("\\\\") && !fromPath.startsWith("\\\\?\\")) {
            // links on network shares are not followed
            return null;
         } else {
            String toPath = this.linkTarget(fileEntry, fromPath);

            try {
               return this.addSelected(com.ixdaria.afc.util.FileUtil.getCanonicalPath(toPath), true);
            } catch (FileNotFoundException e) {
               return null;
            }
         }
      }
   }

   // 'D' when the path has to exist but does not, 'F' when it is empty or already selected
   private char pathStatusOf(String path, boolean validatePath) {
      // The assignment inside the condition trims path, so the existence check and the list lookup
      // both use the trimmed value.
      if (path != null && !"".equals(path = path.trim())) {
         return !validatePath || com.ixdaria.afc.util.FileUtil.exists(new File(path)) ? (this.uploadContext.isInList(path, this.selectedSources) ? 'F' : 'T') : 'D';
      } else {
         return 'F';
      }
   }

   /**
    * Only status 'T' adds anything. For a UNC path outside the "\\?\" extended form, the queue
    * receives the share root from getUncRoot, while the selected source keeps the full path.
    */
   public String addSelected(String path, boolean validatePath) {
      char status = this.pathStatusOf(path, validatePath);
      if (status != 'T') {
         return null;
      } else {
         if (path.startsWith("\\\\") && !path.startsWith("\\\\?\\")) {
            String prefix = com.ixdaria.afc.util.FileUtil.getUncRoot(path);
            this.pathList.add(prefix);
         } else {
            this.pathList.add(path);
         }

         this.selectedSources.add(new SelectedSource(path));
         return path;
      }
   }

   /**
    * Returns the live list, not a copy, so caller changes affect status checks.
    */
   public ArrayList getSelectedSources() {
      return this.selectedSources;
   }

   private String linkTarget(FileEntry4 fileEntry, String fromPath) {
      return this.uploadContext.resolveLink(fileEntry, fromPath);
   }

   /**
    * Persists the queue; any SQLException propagates.
    */
   public void commit() throws SQLException {
      this.pathList.commit();
   }
}
