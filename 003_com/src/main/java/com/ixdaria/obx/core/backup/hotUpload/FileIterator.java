/*
 * Wraps a source's listing of one root as an iterator of backup items and looks one accepted item
 * ahead. hasNext calls findNext and holds the result in pending until nextItem hands it out.
 * findNext pulls raw entries and maps shadow-copy paths back to their volume paths. It resolves
 * directories, runs each entry through the task filters and asks the owning lister to build the
 * item. Listing failures are reported through the owner's reporter and not thrown.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FilterEntry;
import com.ixdaria.ani.util.PathEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupManager;
import com.ixdaria.obx.core.backup.file.NodeIterator;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.sharepoint.CloudFileObject;
import com.ixdaria.sharepoint.ObxResources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

public class FileIterator implements CloseableIterator, Iterator {
  final SelectedFileLister owner;

  protected Iterator iterator;
  /**
   * Holds the item already found by hasNext but not yet returned. It is null when nothing is
   * buffered.
   */
  protected BackupFileLocal pending;
  protected boolean closed;

  protected HotUploader task;
  protected String path;
  protected boolean recursive;
  protected boolean includeLinks;
  /**
   * Stays 0 in this class. FilteredFileIterator's findNext increments it for each raw entry it
   * reads.
   */
  protected int count;
  protected AbstractCloudBackupMgr source;

  public FileIterator(SelectedFileLister owner, AbstractCloudBackupMgr source, HotUploader task, String root, String shortName, boolean recursive, boolean includeLinks, String encoding) throws CloudException2 {
    this.owner = owner;
    iterator = null;
    pending = null;
    closed = false;
    count = 0;

    this.task = task;
    path = root;
    this.source = source;
    this.recursive = recursive;
    this.includeLinks = includeLinks;
    // A CachedLocalBackupManager lists with the recursive flag and other sources list with the
    // encoding. hasNext treats a null listing as empty.
    iterator = source instanceof CachedLocalBackupManager ? ((CachedLocalBackupManager)source).listFiles(root, shortName, recursive) : source.listFiles(root, shortName, encoding);
  }

  public boolean hasNext() {
    // A buffered item is reported before the closed flag is checked, so an item found before close
    // still makes hasNext return true.
    if (pending != null) {
      return true;
    }
    if (closed || iterator == null) {
      return false;
    }
    pending = findNext();
    return pending != null;
  }

  public Object next() {
    return nextItem();
  }

  /**
   * Returns null, not an exception, when no further item exists.
   */
  public BackupFileLocal nextItem() {
    if (!hasNext()) {
      return null;
    }
    // Reached only when an item was buffered before close. Handing out that item after close is
    // refused.
    if (closed) {
      throw new RuntimeException("[FileIterator.next] Try to get next item from a closed FileIterator, sPath: " + path);
    }
    BackupFileLocal ret = pending;
    pending = null;
    return ret;
  }

  /**
   * Listing entries cannot be removed. On an open iterator this call does nothing.
   */
  public void remove() {
    if (closed) {
      throw new RuntimeException("[FileIterator.remove] Try to remove item from a closed FileIterator, sPath: " + path);
    }
  }

  /**
   * Closes the underlying listing when it supports closing. Any buffered item is kept.
   */
  public void close() {
    if (iterator instanceof CloseableIterator) {
      ((CloseableIterator)iterator).close();
    }
    closed = true;
  }

  protected BackupFileLocal findNext() {
    // A root on a UNC share is checked for reachability first. An unreachable share yields no item
    // at all.
    String unc = FileUtil.getUncSharePath(path);
    if (unc != null && !FileUtil.exists2(new File(unc))) {
      // Do not try to list anything under an unreachable network share
      return null;
    }
    try {
      while (iterator.hasNext()) {
        CloudFileObject fileObject = (CloudFileObject)iterator.next();
        String fileObjPath = fileObject.getPath();
        String resolvedPath = fileObjPath;
        // A shadow copy is used only when the owner's file system is a CachedLocalBackupManager
        // that returns one. Paths read from the snapshot are then mapped back to volume paths.
        ShadowCopy vss = owner.fileSystem instanceof CachedLocalBackupManager ? ((CachedLocalBackupManager)owner.fileSystem).getShadowCopy() : null;
        if (vss != null) {
          resolvedPath = vss.shadowPathToVolume(fileObjPath);
          // For real directories (not links) the volume path is resolved. When the result differs
          // from the listed path, the entry is looked up again at the resolved target.
          if (!fileObject.isLink() && fileObject.isDir()) {
            try {
              String resolvedTargetPath = owner.resolvePath(resolvedPath);
              if (!StringUtil.isEqual(fileObjPath, resolvedTargetPath)) {
                fileObject = ((CachedLocalBackupManager)owner.fileSystem).lookupFile(resolvedTargetPath, recursive);
              }
            } catch (FileNotFoundException fe) {
              continue;
            } catch (IOException ex) {
              String msg = ObxResources.resources.getMessage("MSG_WITH_REASON", owner.session.getLocale(),
                  new Object[] {ObxResources.resources.getMessage("FAILED_TO_LIST_FILES", owner.session.getLocale(), new Object[] {path}), ex.getMessage()});
              owner.reporter.error(msg);
              continue;
            }
          }
        }
        // The filters see the resolved path, the directory flag, the ext type, the size and the
        // modified time. Only a match is turned into an item.
        if (matches(new PathEntry(resolvedPath, fileObject.isDir(), fileObject.getExtType(), fileObject.size(), fileObject.lastModified()))) {
          // accept
          BackupFileLocal entryBackup = owner.buildEntrySafely(fileObject, resolvedPath, task, recursive, includeLinks);
          // A null from buildEntrySafely drops the entry, and the loop moves on to the next one.
          if (entryBackup == null) {
            continue;
          }
          return entryBackup;
        }
      }
    } catch (Throwable ex) {
      // Any throwable ends this search with no item and is reported as a failure to list the root
      // path.
      String msg = ObxResources.resources.getMessage("MSG_WITH_REASON", owner.session.getLocale(),
          new Object[] {ObxResources.resources.getMessage("FAILED_TO_LIST_FILES", owner.session.getLocale(), new Object[] {path}), ex.getMessage()});
      owner.reporter.error(msg);
    }

    return null;
  }

  /**
   * Applies the task's filters to this entry.
   *
   * @param fe the entry to examine.
   *
   * @return true iff this entry should be included in this backup set.
   */
  protected boolean matches(FilterEntry fe) {
    // The entry's filter status is combined with '~'. The entry is included only when the combined
    // result is 'T'.
    char inclStat = task.getFilterStatus(fe);
    char reslt = task.combineStatus(inclStat, '~');
    return (reslt == 'T');
  }

  public int getCount() {
    return count;
  }

  public String getSourceName() {
    // A source name and the folder flag come only from a NodeIterator listing. Otherwise the name
    // is empty and the flag is false.
    if (iterator instanceof NodeIterator) {
      return ((NodeIterator)iterator).getSourceName();
    }
    return "";
  }

  public boolean isFolderSource() {
    if (iterator instanceof NodeIterator) {
      return ((NodeIterator)iterator).isFolder();
    }
    return false;
  }
}
