/*
 * Turns change-token deletes and updates into work for a HotUploader and the FileStore index. A
 * delete request goes through dispatchDelete, which classifies the normalized path as a SharePoint
 * folder or file type and passes it to a PathVisitor: SkipDeleteVisitor for remove,
 * UploadDeleteVisitor for deletePath. The visitors read shared state kept here, such as
 * changedKeys and skipIds, and they call back into getBackupFile and deleteRecursive. deleteEntry
 * walks the index depth-first and records each delete with its chain of child positions from
 * buildIndexPath. updateEntry queues uploads only for selected items that are not yet indexed
 * under this root.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.FilePathUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileSelection;
import com.ixdaria.obx.core.backup.file.FileStore;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.UploadItem;
import com.ixdaria.obx.core.backup.hotUpload.UploadTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.CloudException;

public class ChangeTokenUtil
{
  /**
   * Read once, when the class loads. It gates logging and stack traces here and in
   * SkipDeleteVisitor.
   */
  static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointChangeTokenUtil.debug"));

  private ChangeTokenSource source;

  FileStore fileIndex;

  private boolean enabled;

  private String rootPath;

  TaskLogger logger;

  /**
   * Keys have the form root + "_" + path. markChanged checks contains before adding, so no key is
   * stored twice, but each lookup scans the whole list.
   */
  private LinkedList changedKeys = new LinkedList();

  LinkedList pendingUpdates = new LinkedList();

  /**
   * Item ids that SkipDeleteVisitor checks: a delete of any item whose parsed id is in this list
   * is reported as skipped.
   */
  LinkedList skipIds = new LinkedList();

  public ChangeTokenUtil(ChangeTokenSource source, FileStore fileIndex, String label, boolean enabled, String rootPath, TaskLogger logger)
  {
    this.source = source;
    this.fileIndex = fileIndex;
    this.enabled = enabled;
    this.rootPath = rootPath;
    this.logger = logger;
  }
  
  public boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Always false here, so deleteEntry never stops early; a subclass can override this to cut the
   * recursion short.
   */
  protected boolean isStopped()
  {
    return false;
  }

  /**
   * Only the first matching folder predicate runs, in this order: checked, skipped, deleted,
   * deleted-if-exists. Folder classification is tested before file classification. Result 0 means
   * disabled or visitor-specific, 2 means the visitor handled the path, and 1 is returned when
   * nothing matched.
   */
  private int dispatchDelete(PathVisitor visitor, String path)
      throws ChangeTokenException, IndexException, CloudException, SQLException
  {
    if (!enabled)
    {
      return 0;
    }

    // Both type lookups and the metadata name work from the same normalized form of the path.
    String normalized = FilePathUtil.normalizePath(path);
    SharePointFolderType folder = SharePointFolderType.fromName(normalized);
    SharePointFileType file = SharePointFileType.fromName(normalized);
    
    if (visitor.isHandledFolder(folder))
    {
      if (visitor.isCheckedFolder(folder))
      {
        return visitor.checkFolder(folder);
      }
      if (visitor.isSkippedFolder(folder))
      {
        return visitor.skipFolder(folder);
      }
      if (visitor.isDeletedFolder(folder))
      {
        return visitor.deleteFolder(folder);
      }
      if (visitor.isDeletedIfExistsFolder(folder))
      {
        return visitor.deleteFolderIfExists(folder);
      }
    }
    else if (visitor.isHandledFile(file))
    {
      if (visitor.isCheckedFile(file))
      {
        return visitor.checkFile(file);
      }
      if (visitor.hasMetadata(file))
      {
        // The metadata type comes from a name derived from the path. Checked and tracked metadata
        // both go to checkMetadata.
        SharePointMetadataType metadata = SharePointMetadataType.fromName(SharePointFileType.getMetadataName(normalized));
        if (visitor.isCheckedMetadata(metadata) || visitor.isTrackedMetadata(metadata))
        {
          return visitor.checkMetadata(metadata);
        }
      }
    }

    return 1;
  }

  /**
   * Returns true only when the visitor answers 2. Any Throwable is caught and reported as false,
   * with a trace only in debug mode.
   */
  public boolean remove(String path)
  {
    if (!enabled)
    {
      return false;
    }

    try
    {
      return dispatchDelete(new SkipDeleteVisitor(this, path), path) == 2;
    }
    catch (Throwable e)
    {
      if (debug)
      {
        logger.log("remove : " + path);
        e.printStackTrace();
      }
      return false;
    }
  }

  /**
   * Returns null when disabled, so callers must check the result before using the task.
   */
  public UploadTask newTask(HotUploader upload)
  {
    if (!enabled)
    {
      return null;
    }

    return new ChangeTokenTask(this, upload);
  }

  public int deleteFile(HotUploader upload, BackupFile file, ArrayList list)
      throws ChangeTokenException, IndexException, CloudException, SQLException
  {
    return deletePath(upload, file != null ? file.getFullPath() : null, list);
  }

  /**
   * A null path returns 2 without visiting anything, so deleteFile(upload, null, list) counts as
   * handled.
   */
  int deletePath(HotUploader upload, String path, ArrayList list)
      throws ChangeTokenException, IndexException, CloudException, SQLException
  {
    if (!enabled)
    {
      return 0;
    }

    if (path == null)
    {
      return 2;
    }

    return dispatchDelete(new UploadDeleteVisitor(this, path, upload, list), path);
  }

  /**
   * Example: root "site" and path "docs/a" give the key "site_docs/a"; a second call with the same
   * pair changes nothing.
   */
  final void markChanged(String root, String path)
  {
    String key = root + "_" + path;
    if (!changedKeys.contains(key))
    {
      changedKeys.add(key);
    }
  }

  final boolean isMarkedChanged(String root, String path)
  {
    return changedKeys.contains(root + "_" + path);
  }

  public void queueUpload(HotUploader upload, BackupFile file, ArrayList list)
  {
    // Queues a direct upload only while this util is disabled and the file's sync token is not the
    // empty string.
    if (!enabled && !"".equals(file.getSyncToken()))
    {
      upload.addUpload(file, list);
    }
  }

  /**
   * Does nothing when key equals path. Otherwise it copies the entry, sets the new change token on
   * the copy and queues the copy for upload.
   */
  final void updateChangeToken(HotUploader upload, BaseBackupFile entry, String path, String key, ArrayList list)
  {
    if (!key.equals(path))
    {
      BackupFile file = new BackupFile(entry);
      file.setChangeToken(key);
      if (debug)
      {
        logger.log("[updateChangeToken] - " + entry.getFullPath());
      }
      upload.addUpload(file, list);
    }
  }

  final SharePointItem lookupItem(String itemId)
  {
    return source.getChangeTokenStore().getItem(itemId);
  }

  final String encodePath(String path)
  {
    return PathCodec.encode(path);
  }

  private String decodePath(String path)
  {
    return PathCodec.decode(path);
  }

  /**
   * Exits without change if the path is not indexed or the item's container is not a
   * DependencyRegistry. Otherwise it scans the "Current" listing of the path's parent and
   * registers a link to this path for each sibling typed DEPENDENCY_LINK. The finally block closes
   * the cursor even when addLink throws.
   */
  void refreshDependencyLinks(SharePointItem item, String path)
  {
    BaseBackupFile entry = getBackupFile(path);
    if (entry == null)
    {
      return;
    }

    ItemContainer store = item.getOwner().getContainer();
    if (!(store instanceof DependencyRegistry))
    {
      return;
    }
    DependencyRegistry registry = (DependencyRegistry) store;

    String parentPath = FilePathUtil.getParentPath(path);
    BackupFileCursor cursor = fileIndex.listFiles(parentPath, "Current");

    try
    {
      while (cursor.hasNext())
      {
        BaseBackupFile sibling = cursor.nextFile();
        String itemType = sibling.getItemType();

        SharePointFolderType folderType = SharePointFolderType.fromName(itemType);
        SharePointFileType fileType = SharePointFileType.fromName(itemType);

        if (SharePointFolderType.DEPENDENCY_LINK != folderType && SharePointFileType.DEPENDENCY_LINK != fileType)
        {
          continue;
        }

        // The first argument is true when the sibling is a folder-type link and false when it is a
        // file-type link.
        DependencyLink link = new DependencyLink(SharePointFolderType.DEPENDENCY_LINK == folderType, sibling.getExtType(), "", "", sibling.getItemId(), path, false, 1, false);
        registry.addLink(link, "chtk");
      }
    }
    finally
    {
      cursor.close();
    }
  }
  
  final BaseBackupFile getBackupFile(String path)
  {
    return fileIndex.getFile(path);
  }

  int deleteRecursive(BaseBackupFile backupFile, ArrayList indexPath, List visitedFiles)
  {
    return deleteEntry(backupFile, indexPath, visitedFiles, false);
  }

  /**
   * Children are queued before their directory. visitedFiles stops a path from being processed
   * twice within one walk. indexPath is computed once at the top and then grows and shrinks as the
   * walk descends. The result counts only the deletes that addDelete accepted. Example: a
   * directory holding two files, with every delete accepted, gives 3.
   */
  int deleteEntry(BaseBackupFile backupFile, ArrayList indexPath, List visitedFiles, boolean clusteredTransaction)
  {
    if (backupFile == null)
    {
      if (debug)
      {
        logger.log("Do not delete. BackupFile=NULL");
      }
      return 0;
    }

    if (visitedFiles == null)
    {
      visitedFiles = new LinkedList();
    }

    String path = backupFile.getFullPath();

    if (visitedFiles.contains(path))
    {
      return 0;
    }

    visitedFiles.add(path);

    if (indexPath == null)
    {
      indexPath = indexPath(backupFile.getParentPath(), backupFile.getFullPath(), true);
    }

    int count = 0;

    if (backupFile.isDir())
    {
      int i = 0;
      Iterator iterator = fileIndex.listChildren(path);
      try
      {
        while (iterator.hasNext())
        {
          if (isStopped())
          {
            // Returns the partial count; the current directory itself is then not queued.
            return count;
          }

          BaseBackupFile child = (BaseBackupFile) iterator.next();
          // The child's position is pushed before the recursion and popped in finally, so
          // indexPath is back to its old state for the next sibling even after an exception.
          indexPath.add(Integer.valueOf(i++));
          try
          {
            count += deleteEntry(new BackupFile(child), indexPath, visitedFiles, clusteredTransaction);
          }
          finally
          {
            indexPath.remove(indexPath.size() - 1);
          }
        }
      }
      finally
      {
        ((CloseableIterator) iterator).close();
      }
    }

    if (debug)
    {
      logger.log("[addToDelete] - " + backupFile.getFullPath());
    }

    BackupFile data = new BackupFile(backupFile);
    data.setClusteredTransaction(clusteredTransaction);
    if (fileIndex.addDelete(data, indexPath))
    {
      count++;
    }

    return count;
  }

  boolean updateEntry(HotUploader upload, ChangeItem item, List pendingUpdates)
      throws CloudException
  {
    return updateEntry(upload, item, pendingUpdates, false);
  }

  /**
   * Returns false for a null item, for an item that neither is included nor has an included child,
   * and when no CloudFile can be built. It returns true even when nothing is queued because the
   * path is already indexed under this rootPath.
   */
  boolean updateEntry(HotUploader upload, ChangeItem item, List pendingUpdates, boolean clusteredTransaction)
      throws CloudException
  {
    if (item == null)
    {
      return false;
    }

    // Item paths arrive encoded, so they are decoded before the selection check and the index
    // lookup.
    String path = decodePath(item.getPath());
    boolean isDirectory = item.getKind() == ItemKind.DIRECTORY;

    FileSelection selection = new FileSelection(path, isDirectory, item.getLastModified(), item.getSize(), item.getCreated());
    if (!(upload.isIncluded(selection)) && !(upload.hasIncludedChild(selection)))
    {
      if (debug)
      {
        logger.log("Do not update '" + path + "'. BackupFile not selected");
      }
      return false;
    }

    ChangeTokenSource source = this.source;
    CloudFile cloudFile = ChangeTokenSource.toCloudFile(path, new ChangeItemInfo(item));
    if (cloudFile == null)
    {
      return false;
    }

    BaseBackupFile backupFile = getBackupFile(path);
    // An update is queued when the path is missing from the index or is indexed under a different
    // root.
    if (backupFile == null || !backupFile.getRootPath().equals(rootPath))
    {
      if (debug)
      {
        logger.log("[parseUpdate] - " + path);
      }
      upload.addUpdate(new UploadItem(cloudFile), path, pendingUpdates, clusteredTransaction);
    }

    return true;
  }

  private ArrayList indexPath(String rootPath, String targetPath, boolean recursive)
  {
    return buildIndexPath(rootPath, targetPath, recursive, fileIndex);
  }
  
  /**
   * This method returns the chain of child positions from the top down to the target. Example:
   * target third under "a", and "a" first under the root, gives [0, 2]. If the target is not
   * found, the count of all children is used as its position. Listing errors are printed and
   * rethrown.
   */
  public static ArrayList buildIndexPath(String rootPath, String targetPath, boolean recursive, FileStore fileIndex)
  {
    // The empty string stands for the top level. A null rootPath is mapped to it, and the
    // recursion stops there.
    String fileName = "";
    if (rootPath == null)
    {
      rootPath = fileName;
    }

    int i = 0;
    Iterator iterator = fileIndex.listChildren(rootPath);
    try
    {
      while (iterator.hasNext())
      {
        BaseBackupFile entry = (BaseBackupFile) iterator.next();
        if (StringUtil.isEqual(entry.getFullPath(), targetPath))
        {
          break;
        }
        i++;
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      throw new IllegalStateException("Unable to list children of " + rootPath, e);
    }
    finally
    {
      ((CloseableIterator) iterator).close();
    }

    ArrayList list;
    // The parent's chain is built first and this level's position is appended after it, so the
    // list runs from the outermost level to the target. The recursion ends when rootPath is the
    // empty string or recursive is false.
    if (!fileName.equals(rootPath) && recursive)
    {
      String parentPath = FilePathUtil.getParentPath(rootPath);
      list = buildIndexPath(parentPath, rootPath, true, fileIndex);
    }
    else
    {
      // 64 is only the initial capacity; the list grows as needed.
      list = new ArrayList(64);
    }

    list.add(Integer.valueOf(i));
    return list;
  }

  /**
   * True only when enabled and findFile finds nothing for this path and name. Any exception gives
   * false.
   */
  public boolean isDeletable(String path, String varName)
  {
    try
    {
      if (enabled)
      {
        if (fileIndex.findFile(path, varName) == null)
        {
          return true;
        }
      }
    }
    catch (Exception e)
    {
      return false;
    }
    return false;
  }
}
