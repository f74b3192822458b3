/*
 * Base class for restoring one Google Workspace app. createSubCmd picks the concrete subclass by
 * app name, and the constructor works out the user options and the object path the restore works
 * under. While a file list is restored, two temporary tables exist. One records items recreated at
 * the destination, keyed by original id, so later path segments can be swapped for their restored
 * names. The other records selections opened as streams, so the restore filter accepts them too.
 * For remapped locations, missing parent folders are created recursively through the subclass's
 * createRemoteItem before each item's restorer is queued.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.obx.core.action.restore.file.FileRestoreFilter;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd$BackupDirectory;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil.Selection;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DriveArchiveOptions;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileTask;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFolderTask;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.googleworkspace.DownloadFileFactory;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

public abstract class RestoreGwsSubCmd extends CloudFileRestoreCmd implements GoogleWorkspaceBackupApi {
  protected final RestoreGwsCmd pathMapper;
  protected final RestoreLocation restoreLocation;
  protected final RestoreLocation.GWS.UserOptions userOptions;
  protected final SingleInstanceBackupMgr backupJob;
  protected final String objectPath;
  protected final DownloadFileFactory resolver;
  /**
   * Exists only between initTemporaryTables and releaseTemporaryTables; getRestoredFile must only
   * be called inside that window.
   */
  private TemporaryTable<RestoredFile> restoredFiles;
  /**
   * Filled by openStream and queried by the selection filter, so openStream needs the table to
   * have been created first.
   */
  TemporaryTable<Selection> selections;
  /**
   * Extension types of every stream opened through openStream; the filter only queries selections
   * for these types, so other types skip the table lookup. The set is not cleared when the tables
   * are released.
   */
  Set<String> explicitExtTypes = new HashSet<>();

  /**
   * User options fall back to a fresh GWS options object when the location carries another type.
   * Non-chat apps need at least one selected file and take the user-app sub-path when the full
   * path has the user-app prefix, otherwise the shared-drive sub-path.
   */
  protected RestoreGwsSubCmd(RestoreGwsSubCmdArgs args) {
    super(args.restoreSet, args.appName, args.restoreLocation, args.profile, args.profileSet, args.credentials, args.enabled, args.confirmOption, args.advancedOption, args.skipOption);
    this.restoreContext = args.selection;
    this.restoreLocation = restoreContext.getRestoreLocation();
    UserOptionsBase options = restoreLocation.getUserOptions();
    if (!(options instanceof RestoreLocation.GWS.UserOptions)) {
      this.userOptions = new RestoreLocation.GWS.UserOptions();
    } else {
      this.userOptions = (RestoreLocation.GWS.UserOptions) options;
    }
    this.pathMapper = args.pathContext;
    this.backupJob = args.backupJobRef;
    if (this instanceof GoogleChatRestore) {
      this.objectPath = restoreContext.restoreSet.getSourcePath(); // getSelectedObjectPath -> getSourcePath: the path of the object the restore set was opened on
      if (objectPath == null || objectPath.isEmpty()) {
        throw new IllegalArgumentException("RestoreGwsChatCmd: Failed to get selected object path");
      }
    } else {
      String fullPath = ((RestoreFile) restoreContext.restoreSet.getSelectedFiles().get(0)).getFullPath();
      if (PathUtil.isUserAppPathPrefix(fullPath)) {
        objectPath = PathUtil.getUserAppSubPath(fullPath);
      } else {
        objectPath = PathUtil.getSharedDriveSubPath(fullPath);
      }
    }
    this.resolver = pathMapper.downloadFileFactory;
  }

  /**
   * Matches the app name exactly and case-sensitively; any other name, null included, throws
   * IllegalArgumentException.
   */
  protected static RestoreGwsSubCmd createSubCmd(String appName, RestoreGwsSubCmdArgs args, Object... filters)
      throws CloudException, CloudServiceException {
    if ("Gmail".equals(appName)) {
      return new GmailRestoreCmd(args);
    } else if ("Drive".equals(appName)) {
      return new DriveRestore(args);
    } else if ("Calendar".equals(appName)) {
      return new RestoreGwsCalendarCmd(args);
    } else if ("Tasks".equals(appName)) {
      return new RestoreGwsTasksCmd(args);
    } else if ("Contacts".equals(appName)) {
      return new ContactsRestore(args);
    } else if ("Chat".equals(appName)) {
      return new GoogleChatRestore(args);
    } else if ("Meet".equals(appName)) {
      return new GwsMeetRestoreCmd(args);
    }
    throw new IllegalArgumentException("Failed to create sub cmd for app: " + appName);
  }

  @Override
  public boolean isStopped() {
    // Stop state comes from the parent command; without one this command never reports stopped.
    return pathMapper != null && pathMapper.isStopped();
  }

  /**
   * Returns the subclass's backup manager whatever path is given.
   */
  protected final SingleInstanceBackupMgr resolveBackupJob(String path) {
    return getBackupJob();
  }

  protected abstract SingleInstanceBackupMgr getBackupJob();

  @Override
  protected String getFullPath(BackupFileMetadata bf) {
    if (isLocationRemapped()) {
      return remapPath(bf.getFullPath());
    } else {
      return userOptions.isQuickDownload() ? CloudStorage.removeUnsafeChars(bf.getDisplayName()) : bf.getItemID();
    }
  }

  /**
   * Maps the path into the alternate location, then replaces each segment from the item level down
   * with the restored name recorded for that segment's original id. Segments with no recorded row
   * are left as they are.
   */
  protected String remapPath(String path) {
    if (!isLocationRemapped()) {
      return path;
    }
    String mappedPath = pathMapper.mapToAltPath(path);
    String[] parts = StringUtil.split(mappedPath, "/");
    // replace the item segments below the drive root with their restored names
    int i = "Shared Drives".equals(parts[1]) ? 3 : 4;
    for (; i < parts.length; i++) {
      RestoredFile restoredFile = getRestoredFile(parts[i]);
      if (restoredFile != null) {
        parts[i] = restoredFile.getRestoredLoc();
      }
    }

    return StringUtil.merge(parts, "/");
  }

  /**
   * Maps an id path through the parent command; unlike remapPath it does not substitute restored
   * names.
   */
  public String mapPath(String path) {
    if (!isLocationRemapped()) {
      return path;
    }
    return pathMapper.mapToAltIdPath(path);
  }

  @Override
  protected abstract FileRestorer createFileDownloader(DownloadFileSet fds, File restoreDest, String filePath, BlockDB fileDB, BlockDB blkDB);

  /**
   * Subclasses return false to use the inherited restore handler instead of the selection filter
   * below.
   */
  protected boolean useRestoreSelection() {
    return true;
  }

  @Override
  protected RestoreFileHandler createRestoreCmd() {
    if (useRestoreSelection()) {
      // Rejects every single file, so only selections are restored. A selection passes if the base
      // filter accepts it, or if it matches a row recorded by openStream for an opened extension
      // type.
      return new FileRestoreFilter(this, restoreContext) {
        @Override
        public boolean isRestorable(RestoreFile file) {
          return false;
        }

        @Override
        public boolean isSelectionRestorable(RestoreSelection selection) {
          if (super.isSelectionRestorable(selection)) {
            return true;
          }
          if (!explicitExtTypes.contains(selection.getExtType())) {
            return false;
          }
          try {
            return selections.find(selection) != null;
          } catch (Exception e) {
            throw new RuntimeException("Failed to check whether selection is triggered by explicitly opened stream. sPath=" + selection.getPath() + ". Reason=" + e, e);
          }
        }
      };
    }
    return super.createRestoreCmd();
  }

  /**
   * restoreFileList calls this; until it runs, addRestoredFile does nothing and openStream cannot
   * record selections.
   */
  protected void initTemporaryTables() {
    TemporaryTableManager ttm = getTempTableManager();
    this.restoredFiles = ttm.createTable(RestoredFile.class);
    this.selections = ttm.createTable(Selection.class);
  }

  /**
   * Each table is dropped in its own try, so a failure on one still drops the other. The fields
   * are nulled, so addRestoredFile becomes a no-op afterwards.
   */
  protected void releaseTemporaryTables() {
    try {
      if (restoredFiles != null) {
        restoredFiles.drop();
        restoredFiles = null;
      }
    } catch (Exception e) {
      // ignored
    }
    try {
      if (selections != null) {
        selections.drop();
        selections = null;
      }
    } catch (Exception e) {
      // ignored
    }
  }

  /**
   * Builds a local folder under the archive location from the first selected file's user-app
   * sub-path. The text of the third path segment is replaced by the display name of the parent
   * folder found in the backup, and the folder is created if missing.
   */
  protected File getDestinationDir() throws CloudException {
    String basePath = restoreContext.getRestoreLocation().getArchiveOptions().getLocation();
    RestoreFile bf = (RestoreFile) restoreContext.restoreSet.getSelectedFiles().get(0);
    String userAppSubPath = PathUtil.getUserAppSubPath(bf.getFullPath());
    String parentPath = FileUtil.getParent(userAppSubPath);
    BackupFile parentBf = resolveRootPaths(parentPath);
    String parentName = parentBf.getDisplayName();
    String[] parts = StringUtil.split(userAppSubPath, "/");
    String previousParentName = parts[2];
    String targetPath = userAppSubPath.replace(previousParentName, parentName);
    String fullPath = String.join(File.separator, basePath, targetPath);
    File dir = new File(fullPath);
    FileUtil.ensureDirExistence(dir);
    return dir;
  }

  @Override
  protected void restoreFileList(RestoreJobListUtil listUtil, BackupFileIterator<BackupFile> bfi) throws Exception {
    try {
      initTemporaryTables();
      super.restoreFileList(listUtil, bfi);
    } finally {
      releaseTemporaryTables();
    }
  }

  @Override
  protected void restoreItem(final FileRestoreSession session, final BackupFile file, final boolean overwrite) {
    addRestoreItem(session, file, overwrite);
  }

  /**
   * For remapped locations the parent path is resolved first, creating missing remote folders, and
   * the item name is then appended, so the restorer targets an existing parent. A null restorer
   * means the item is skipped.
   */
  protected final void addRestoreItem(final FileRestoreSession session, final BackupFile file, final boolean overwrite) {
    final RestoreFile restoreFile = new RestoreFile(file);
    String itemName = getFullPath(restoreFile);
    if (isLocationRemapped()) {
      String parentPath = resolveRestorePath(FileUtil.getParent(itemName), FileUtil.getParent(restoreFile.getItemID()));
      itemName = parentPath + "/" + FileUtil.getName(itemName);
    }
    FileRestorer fileDownloader = createRestorer(restoreFile, itemName, overwrite);
    if (fileDownloader != null) {
      session.submitRequest(new RestoreFolderTask(restoreFile, fileDownloader));
    }
  }

  @Override
  protected void restoreFile(FileRestoreSession session, BackupFile file) {
    addFileItem(session, file);
  }

  /**
   * Like addRestoreItem but never overwrites, and it hands the task to the session's listener
   * methods, chosen by isVersioned, instead of submitting it.
   */
  protected void addFileItem(final FileRestoreSession session, final BackupFile file) {
    final RestoreFile restoreFile = new RestoreFile(file);
    String itemName = getFullPath(restoreFile);
    if (isLocationRemapped()) {
      String parentPath = resolveRestorePath(FileUtil.getParent(itemName), FileUtil.getParent(restoreFile.getItemID()));
      itemName = parentPath + "/" + FileUtil.getName(itemName);
    }
    FileRestorer fileDownloader = createRestorer(restoreFile, itemName, false);
    if (fileDownloader == null) {
      return;
    }
    if (isVersioned(file)) {
      session.removeListener(new RestoreFileTask(restoreFile, fileDownloader));
    } else {
      session.addListener(new RestoreFileTask(restoreFile, fileDownloader));
    }
  }

  /**
   * By default no file counts as versioned.
   */
  protected boolean isVersioned(BackupFile file) {
    return false;
  }

  @Override
  protected void restoreDirectories(final FileRestoreSession session, final TemporaryTable<RestoreDestinationCmd$BackupDirectory> directories) {
  }

  /**
   * Both the name path and the id path are remapped before parent resolution; without remapping
   * the path comes back unchanged.
   */
  protected String resolveRestorePath(String path, String idPath) {
    if (isLocationRemapped()) {
      path = remapPath(path);
      idPath = mapPath(idPath);
    }
    return resolveParentPath(path, idPath);
  }

  /**
   * Walks up recursively and creates missing ancestors top-down. For example, with root "/R" and
   * only "/R/a" existing, path "/R/a/b" resolves the parent to "/R/a", creates the item remotely,
   * and yields "/R/a/" plus its restored name. Null, empty or out-of-root paths are returned as
   * given.
   */
  private String resolveParentPath(String path, String parentIdPath) {
    if (!isLocationRemapped()) {
      return path;
    }
    SingleInstanceBackupMgr uFileSystem = getBackupJob();
    if (path != null && !path.isEmpty() && path.startsWith(uFileSystem.getRootPath() + "/")) {
      if (uFileSystem.existsPath(path)) {
        return path;
      }
      String backupJobParentPath = FileUtil.getParent(path);
      String parentPath = resolveParentPath(backupJobParentPath, FileUtil.getParent(parentIdPath));
      String itemName = FileUtil.getName(path);
      RestoredFile restoredFile = createRemoteItem(parentPath + "/" + FileUtil.getName(path), parentIdPath);
      if (restoredFile != null) {
        addRestoredFile(restoredFile);
        itemName = restoredFile.getRestoredLoc();
      }
      String resolvedPath = parentPath + "/" + itemName;

      return resolvedPath;
    }
    return path;
  }

  protected abstract RestoredFile createRemoteItem(String path, String parentPath);

  /**
   * Ignores a null file and calls made outside the table window; insert failures become
   * RuntimeException.
   */
  public void addRestoredFile(RestoredFile restoredFile) {
    if (restoredFiles == null || restoredFile == null) {
      return;
    }
    try {
      restoredFiles.insertRow(restoredFile);
    } catch (SQLException e) {
      throw new RuntimeException("[RestoreGwsSubCmd.addRestoredFile] Failed to insert restored file: " + restoredFile + ". Reason=" + e, e);
    }
  }

  /**
   * Looks up by original id and returns null when no row matches.
   */
  public RestoredFile getRestoredFile(String path) {
    RestoredFile rFile = null;
    try {
      rFile = restoredFiles.find(RestoredFile.fromOriginalId(path));
    } catch (Exception e) {
      throw new RuntimeException("[RestoreGwsSubCmd.getRestoredFile] Failed to get restored file: " + path + ". Reason=" + e, e);
    }
    return rFile;
  }

  /**
   * True for both original and alternate locations; any other location restores without path
   * remapping.
   */
  protected boolean isLocationRemapped() {
    return restoreLocation.isOriginal() || restoreLocation.isAlternate();
  }

  /**
   * Reads the whole listing into memory and closes the iterator in finally when it supports
   * closing, even if reading fails.
   */
  protected List<BackupFile> listBackupFiles(String relativePath, String fileNamePattern) {
    List<BackupFile> files = new ArrayList<>();
    Iterator iter = restoreContext.restoreSet.getCloudBasic().listFiles(restoreContext.restoreSet.getMode(), relativePath, (BackupFileFilter) null, fileNamePattern);
    try {
      iter.forEachRemaining((Consumer<BackupFile>) files::add);
      return files;
    } finally {
      if (iter instanceof AutoCloseableResource) {
        ((AutoCloseableResource) iter).close();
      }
    }
  }

  protected BackupFile resolveRootPaths(String path) throws CloudException {
    return restoreContext.restoreSet.getCloudBasic().getFile(restoreContext.restoreSet.getMode(), path);
  }

  /**
   * Records the selection and its extension type before opening the cached stream, so the filter
   * from createRestoreCmd later accepts this selection.
   */
  protected InputStream openStream(RestoreFile restoreFile) throws CloudException, DirectDownloadException {
    Selection sel = new Selection(restoreFile.getFullPath(), restoreFile.getBackupJob(), restoreFile.getTypeCode(), restoreFile.getExtType());
    selections.insert(sel);
    explicitExtTypes.add(restoreFile.getExtType());
    return getFileSession().openCachedInputStream(restoreFile);
  }

  /**
   * Adds one to the total count and the file's restore size to the total size. removeProgress
   * subtracts from the running count and size rather than the totals. Null is ignored.
   */
  protected void addProgress(BackupFile bf) {
    if (bf == null) {
      return;
    }
    restoreContext.progressManager.updateTotalCount(RestoreProgressManager$CTRL.ADD, 1L);
    restoreContext.progressManager.updateTotalSize(RestoreProgressManager$CTRL.ADD, FileRestorer2.getRestoreSize(restoreContext.restoreSet, bf));
  }

  protected void removeProgress(BackupFile bf) {
    if (bf == null) {
      return;
    }
    restoreContext.progressManager.updateCount(RestoreProgressManager$CTRL.REMOVE, 1L);
    restoreContext.progressManager.updateSize(RestoreProgressManager$CTRL.REMOVE, FileRestorer2.getRestoreSize(restoreContext.restoreSet, bf));
  }


  /**
   * Cuts at the last " (ID=" marker and trims, e.g. "Report (ID=x1)" becomes "Report"; paths
   * without the marker are returned unchanged.
   */
  protected String stripIdSuffix(String path) {
    int x = path.lastIndexOf(" (ID=");
    if (x != -1) {
      return path.substring(0, x).trim();
    }
    return path;
  }

  public Locale getLocale() {
    return cmdInfo.getLocale();
  }

  /**
   * Needs DriveArchiveOptions with a resource directory that exists; each missing condition throws
   * RuntimeException tagged with the caller's class name.
   */
  protected File getResourceDir(String className) {
    if (!(restoreLocation.getArchiveOptions() instanceof DriveArchiveOptions archiveOptions)) {
      throw new RuntimeException(String.format("[%s] Archive options is not set", className));
    }
    File resourceDir = archiveOptions.getResourceDir();
    if (resourceDir == null) {
      throw new RuntimeException(String.format("[%s] Resource dir is not set in archive options", className));
    } else if (!FileUtil.exists(resourceDir)) {
      throw new RuntimeException(String.format("[%s] Resource dir does not exist: %s", className, resourceDir.getAbsolutePath()));
    }
    return resourceDir;
  }

  // No @Override on the twelve empty on* hooks below: no copy of the base chain (CloudFileRestoreCmd,
  // FileRestoreCmd, RestoreDestinationCmd, cbs/backup.cmd CommandBase) nor the 007 twin declares them, and
  // mapping them onto real hooks (onPrepare, onBeforeRun, ...) would silence those; nothing calls them.
  protected void onStart() {

  }

  protected void onFinish() {

  }

  protected void onError(Throwable e) {

  }

  @Override
  protected void closeFileSystem() {
    // do nothing for GWS
  }

  protected void onStop() {

  }

  @Override
  protected void addListener(EventListener eventListener) {

  }

  @Override
  protected void removeListener(EventListener eventListener) {

  }

  protected void onPause() {

  }

  protected void onResume() {

  }

  protected void onCancel() {

  }

  protected void onRelease() {

  }

  protected void onBegin() {

  }

  protected void onProgress() {

  }

  protected void onComplete() {

  }

  protected void onSkip() {

  }

  @Override
  protected AbstractCloudBackupMgr createFileSystem(String path) {
    return resolveBackupJob(path);
  }
}
