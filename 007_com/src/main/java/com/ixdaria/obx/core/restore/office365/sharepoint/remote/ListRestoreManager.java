/*
 * Coordinates restoring SharePoint lists and their items in two phases. restoreList walks each
 * selected list and, recursively, the lists named in its metadata folder maps, recording them in a
 * PendingListSet dependency tree and in the SiteListRestoreCache. restoreAll then runs list tasks
 * batch by batch and runs any lists still pending afterwards in a circular-lookup mode. It then
 * drains cached item file batches, classifying each one and dispatching a matching per-item
 * restore task. List tasks and item tasks share one scheduler, and finish releases the tracker's
 * temporary database.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyElement;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.ListItemUtil;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.RestoreSession;
import com.ixdaria.cbs.SitePathManager;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestoreContext;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;

import java.util.List;
import java.util.Map;

/**
 * Class that manage the restore flow of lists (for both list item or document library item).
 */
public class ListRestoreManager extends RemoteRestoreBase {
  
  /**
   * Constructed with 2 and used both for concurrent list tasks and for the item restore tasks
   * dispatched later.
   */
  private final ReplicateScheduler taskPool = new ReplicateScheduler(2);
  private PendingListSet pendingLists;
  private ProgressTracker progress = new ProgressTracker();

  /**
   * Holds list dependency edges, per-list restore info, the skipped-list marks and the queue of
   * cached file batches that restoreAll consumes.
   */
  private final SiteListRestoreCache dependencyTracker;

  public ListRestoreManager(FileRestoreOption fileRestoreOption,
      RestoreLocation.Office365SharePointOnline.UserOptions restoreOptions) {
    super(fileRestoreOption, restoreOptions);
    this.pendingLists = new PendingListSet();
    this.dependencyTracker = new SiteListRestoreCache(fileRestoreOption);
  }
  
  @Override
  protected String getTaskName() {
    return "ListRestoreManager";
  }

  /**
   * Function to add a list and all its related dependency list to the pending lists and dependency tracker.
   * @param backupFile list backup file
   * @param ctx restore context
   */
  public void restoreList(BackupFile backupFile, SharePointRestoreContext ctx) {
    // Top-level lists are passed as non-recursive, which only changes the tag in the raw log.
    restoreListRecursive(backupFile, ctx, buildMetaDataTask(backupFile, Constant.MetaDataType.LIST), false);
  }

  /**
   * Recursive function to add the input list and all its dependencies to the pending list set and dependency
   * tracker.
   * @param backupFile list backup file
   * @param ctx restore context
   * @param backupInfo backup info of the backup file
   * @param recursive set to true if this method is called recursively
   */
  private void restoreListRecursive(BackupFile backupFile, SharePointRestoreContext ctx, RestoreOptions backupInfo, boolean recursive) {
    String relPath = backupFile.getFullPath();
    ListPathEntry pathEntry = new ListPathEntry(relPath, backupInfo);
    // Equality is by path only, so a list reached twice or through a cycle of dependencies is
    // processed once, and this check is what ends the recursion.
    if (pendingLists.contains(pathEntry)) {
      return;
    }
    pendingLists.add(pathEntry);

    // Counting runs on ProgressTracker's own pool, so the totals may keep growing while the
    // restore proceeds.
    progress.countInBackground(restoreFile.restoreSet, relPath);

    // Metadata and dependency files found below are appended to this list, skipping any already
    // present.
    List<RestoreFile> restoreFiles = restoreFile.restoreSet.getRestoreFileList();

    for (String metadataPath : ListMetaUtil.getMetadataPaths(pathEntry.path)) {
      // When attachments are not included, the backup file found at each metadata path is added to
      // the restore files.
      if (!backupInfo.getIncludeAttachments()) {
        BackupFile lookUpBf = ctx.getBackupFile(metadataPath);
        if (lookUpBf == null) continue;
        RestoreFile attRf = new RestoreFile(lookUpBf);
        if (!restoreFiles.contains(attRf)) {
          restoreFiles.add(attRf);
        }
      }

      BackupFile metadataBf = ctx.getBackupFile(metadataPath);
      if (metadataBf == null) continue;

      Map<DependencyElement, BackupFile> folderMap = ctx.getFolderMap(metadataBf);
      // A metadata file without a folder map is logged as incomplete, and its dependencies are not
      // followed.
      if (folderMap == null) {
        String msg = "Incomplete metadata: " + metadataPath;
        ctx.log(msg);
        continue;
      }

      for (DependencyElement deEntry : folderMap.keySet()) {
        String deType = deEntry.getType();

        // Only LIST-type dependency elements name other lists; other folder types are ignored
        // here.
        if (!Constant.FolderType.LIST.name().equals(deType)) { continue; }

        String dePath = deEntry.getPath();
        BackupFile dependencyBf = ctx.getBackupFile(dePath);
        if (dependencyBf == null) {
          String msg = "Failed to find the list dependence backup file '" + dePath + "' for '" + relPath + "'";
          ctx.log(msg);
          continue;
        }

        RestoreFile dependencyRf = new RestoreFile(dependencyBf);
        if (!restoreFiles.contains(dependencyRf)) {
          restoreFiles.add(dependencyRf);
        }

        RestoreOptions dependencyInfo = buildMetaDataTask(dependencyBf, Constant.MetaDataType.LIST);
        ListPathEntry depPathEntry = new ListPathEntry(dePath, dependencyInfo);
        // The edge goes into pendingLists, whose getDependencies result is later handed to each
        // ListRestoreTask, and into the tracker under the same two paths.
        pendingLists.addDependency(pathEntry, depPathEntry);
        dependencyTracker.addDependency(relPath, dePath);
        // Recursion depth grows with the length of the dependency chain; revisits end at the
        // contains check above.
        restoreListRecursive(dependencyBf, ctx, dependencyInfo, true);
      }
    }

    if (ctx.isRawEnabled()) {
      if (recursive) {
        ctx.log("[R] List: '" + relPath + "'");
      } else {
        // The tag is X when attachments are included and blank otherwise; lists pulled in as
        // dependencies are tagged R instead.
        ctx.log("[" + (backupInfo.getIncludeAttachments() ? "X" : " ") + "] List: '" + relPath + "'");
      }
    }
  }

  public void restoreAll(SharePointBaseManager efactory, FileRestoreSession session, SitePathManager pathMgr,
      SharePointRestoreContext ctx, RestoreSession restoreSession) throws Exception {
    // Set up first because every list task and item task built below is handed this tracker.
    dependencyTracker.setup(restoreSession, efactory, pathMgr, ctx);

    progress.startProgressThread(ctx);

    List<ListPathEntry> murkyElements;
    // Each batch from nextBatch runs to completion before the next one is requested; the loop
    // stops on null or an empty batch.
    while ((murkyElements = pendingLists.nextBatch()) != null && !murkyElements.isEmpty()) {
      runListTasks(efactory, session, pathMgr, ctx, restoreSession,
          murkyElements, ListRestoreTask.Mode.GRANULAR_BUILD_ITEM_DEPCY);
    }

    // Lists still pending after batching are marked in the tracker through markSkipped and then
    // run in the circular-lookup mode.
    murkyElements = pendingLists.getRemaining();
    dependencyTracker.markSkipped(murkyElements);
    runListTasks(efactory, session, pathMgr, ctx, restoreSession, murkyElements,
        ListRestoreTask.Mode.GRANULAR_BUILD_ITEM_DEPCY_CIRCULAR_LOOKUP);

    // Flushed only after every list task has finished and before any batch is polled.
    dependencyTracker.flush();

    ReplicateScheduler scheduler = taskPool;
    CachedFileBatch cachedFile = null;
    // Keeps polling while a batch is available or the scheduler still has running tasks; with no
    // batch ready, it sleeps one second and polls again.
    while (((cachedFile = dependencyTracker.pollBatch()) != null)
        || (scheduler != null && !scheduler.getRunningTasks().isEmpty())) {
      if (cachedFile == null) {
        Thread.sleep(1000);
      } else {
        dispatchFileTask(scheduler, session, ctx, cachedFile);
        // Each batch is removed right after dispatch, including batches that dispatchFileTask
        // returned from early, such as those of skipped lists.
        dependencyTracker.removeFile(cachedFile.getFile());
      }
    }

    if (scheduler != null) {
      // Blocks until the item tasks submitted last have finished.
      RemoteRestoreUtils.waitForPending(scheduler, ctx);
    }
  }

  private void runListTasks(
      SharePointBaseManager efactory,
      FileRestoreSession session,
      SitePathManager pathMgr,
      SharePointRestoreContext ctx,
      RestoreSession restoreSession,
      List<ListPathEntry> listPaths,
      ListRestoreTask.Mode mode
  ) {
    // A cancelled restore runs no list tasks; the loop below also checks for cancellation between
    // submissions.
    if (ctx.isCancelled()) return;

    if (listPaths.size() == 0) {
      return;
    }

    // A single list runs on the calling thread without going through the scheduler.
    if (listPaths.size() == 1) {
      ListPathEntry listPath = listPaths.get(0);
      ListRestoreTask restoreTask = new ListRestoreTask(
          restoreFile, restoreLocationOptions, efactory, session, pathMgr, ctx, restoreSession,
          mode, listPath.path, listPath.backupInfo, pendingLists.getDependencies(listPath),
          dependencyTracker);
      restoreTask.run();
      return;
    }

    for (ListPathEntry listPath : listPaths) {
      if (ctx.isCancelled()) return;

      ListRestoreTask restoreTask = new ListRestoreTask(
          restoreFile, restoreLocationOptions, efactory, session, pathMgr, ctx, restoreSession,
          mode, listPath.path, listPath.backupInfo, pendingLists.getDependencies(listPath),
          dependencyTracker);
      ReplicateScheduler scheduler = taskPool;
      if (scheduler != null) {
        scheduler.submit(restoreTask, "RestoreListTask - " + listPath.path);
      } else {
        restoreTask.run();
      }
    }
    // Waiting here makes each batch finish before restoreAll asks for the next one.
    RemoteRestoreUtils.waitForPending(taskPool, ctx);
  }

  private void dispatchFileTask(ReplicateScheduler scheduler, FileRestoreSession session, SharePointRestoreContext ctx,
      CachedFileBatch cachedFile) throws Exception {
    List<BackupFile> backupFiles = cachedFile.getBackupFiles();
    if (backupFiles.isEmpty()) {
      return;
    }

    BackupFile classifyBf;
    // A batch holds either one file or a pair; any other non-empty size is an error.
    if (backupFiles.size() == 1) {
      classifyBf = backupFiles.get(0);
    } else {
      if (backupFiles.size() != 2) {
        throw new Exception("Unexpected backup file count '" + backupFiles.size() + "'");
      }
      BackupFile metaBf = backupFiles.get(0);
      BackupFile rawBf = null;
      // In a pair, whichever file has the METADATA extension type is taken as metadata and the
      // other as raw; if neither has it, metaBf stays null.
      if (!Constant.FileType.METADATA.name().equals(metaBf.getExtType())) {
        metaBf = backupFiles.get(1);
        if (!Constant.FileType.METADATA.name().equals(metaBf.getExtType())) {
          metaBf = null;
        } else {
          rawBf = backupFiles.get(0);
        }
      } else {
        rawBf = backupFiles.get(1);
      }

      // A version metadata is classified by its paired file
      if (Constant.MetaDataType.parseMetaDataTypeByFileName(Constant.FileType.removePrefix(metaBf.getName()))
          == Constant.MetaDataType.LIST_FILE_ITEM_VERSION) {
        classifyBf = rawBf;
      } else {
        classifyBf = metaBf;
      }
    }

    if (classifyBf == null) {
      throw new Exception("Failed to find backup file for classification");
    }

    String itemPath = classifyBf.getFullPath();
    LocationOption listLocation = SharePointBaseManager.parseListPath(itemPath);
    if (listLocation == null) {
      throw new Exception("Failed to get list path from '" + itemPath + "'");
    }

    String listPath = listLocation.getPath();
    // Items of lists that the tracker marked as skipped are dropped without a task.
    if (dependencyTracker.isListSkipped(listPath)) {
      return;
    }

    ListRestoreContext listCtx = dependencyTracker.getListInfo(listPath);
    if (listCtx == null) {
      throw new Exception("Failed to get list info for '" + listPath + "'");
    }

    String itemRelPath = ListItemUtil.getItemRelativePath(itemPath);
    RestoreTaskContext taskCtx = new RestoreTaskContext(restoreFile, restoreLocationOptions, ctx, session,
        dependencyTracker, listCtx, cachedFile, itemRelPath);

    Constant.FileType fileType = Constant.FileType.parseFileTypeByFileName(classifyBf.getName());
    ListItemDepcyInfo depcyInfo = listCtx.getListCache().itemDepcyInfos.getDepcyInfo(itemRelPath);
    ItemRestoreTask task;
    // Metadata in a document library gives a folder task when it is folder metadata with
    // dependency info, and a library item task otherwise. Metadata in other lists gives a version
    // task for item-version metadata and a list item task otherwise. Raw files under the hidden
    // Attachments folder give an attachment task, while other raw files and history files give a
    // raw file task. Any other file type throws.
    if (fileType == Constant.FileType.METADATA) {
      Constant.MetaDataType metaType = Constant.MetaDataType.parseMetaDataTypeByFileName(Constant.FileType.removePrefix(classifyBf.getName()));
      boolean isFolder = Constant.MetaDataType.LIST_FOLDER_ITEM == metaType;
      if (listCtx.getList().isDocumentLibrary()) {
        if (isFolder && depcyInfo != null) {
          task = new FolderItemRestoreTask(taskCtx, depcyInfo);
        } else {
          // The last argument tells the task whether the list's path is still in the pending set.
          task = new LibraryItemRestoreTask(taskCtx, isFolder, pendingLists.containsPath(listPath));
        }
      } else if (metaType == Constant.MetaDataType.LIST_FILE_ITEM_VERSION) {
        task = new ItemVersionRestoreTask(taskCtx, depcyInfo);
      } else {
        task = new ListItemRestoreTask(taskCtx, depcyInfo, dependencyTracker.getListEntry(listPath),
            pendingLists.containsPath(listPath));
      }
    } else if (fileType == Constant.FileType.RAW_FILE) {
      if (itemPath.contains("/" + Constant.FolderType.META_HIDDEN_FOLDER.getNameWithPrefix("Attachments"))) {
        task = new AttachmentRestoreTask(taskCtx, depcyInfo);
      } else {
        task = new RawFileRestoreTask(taskCtx, depcyInfo);
      }
    } else {
      if (fileType != Constant.FileType.HISTORY_FILE) {
        throw new Exception("Unknown file type '" + fileType + "'");
      }
      task = new RawFileRestoreTask(taskCtx, depcyInfo);
    }

    // Item tasks are queued on the shared scheduler, which restoreAll polls for running tasks
    // before it finishes.
    if (scheduler != null) {
      scheduler.submit(task, "RestoreFileTask - " + itemPath);
    } else {
      task.run();
    }
  }

  public void finish() {
    dependencyTracker.releaseTempDatabase();
  }
  
}
