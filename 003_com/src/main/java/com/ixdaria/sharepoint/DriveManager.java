/*
 * Presents a Google Drive folder or shared drive through the ServiceCloud path API, mapping paths
 * for plain files, revisions folders, revision folders, content files and JSON files onto Drive
 * file and revision calls made through DriveClient. The constructor builds the Drive client and
 * reads the user and export/import formats once. It also sets up the node cache and a revision
 * table. Attribute lookups and folder listings feed the base class cache, and getInputStream
 * streams either JSON bytes or revision content. A revision table and a lazily filled file table
 * are shared state, and both are dropped at shutdown. The plain getOutputStream, mkdirs and
 * renameTo overloads throw UnsupportedOperationException.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.BufferedCloudInputStream;
import com.ixdaria.afc.io.StreamListener;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.DebugUtil;
import com.ixdaria.afc.util.Logger;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.drive.model.PermissionList;
import com.google.api.services.drive.model.Revision;
import com.google.api.services.drive.model.RevisionList;
import com.google.api.services.drive.model.User;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.ixdaria.backup.cmd.CloudException2;

public class DriveManager extends ServiceCloud implements BackupMgrMarker {

  /**
   * Fixed at class load from two config flags, so changing either flag at runtime does not change
   * isDebug().
   */
  private static final boolean debugEnabled3 = CloudConfig2.debug5 || CloudConfig2.gwsDriveDebug;

  /**
   * Wraps the Drive service together with the retry controller built in the constructor, and is
   * used for every remote call made here.
   */
  protected final DriveClient driveClient;
  private final HttpTransport httpTransport;
  private final CloudSettings config;
  private final GoogleCredentials credentials;
  /**
   * Used as the fallback id when a path yields no id, and decides teamDrive.
   */
  private final String rootFolderId;
  /**
   * When true, permission lists are never fetched: neither in attribute lookups nor when filling
   * the file table.
   */
  private final boolean teamDrive;
  private final User user;
  /**
   * Maps a MIME type to a list of export format strings, taken from the About response and wrapped
   * unmodifiable.
   */
  private final Map exportFormats;
  private final Map importFormats;

  /**
   * Rows are keyed by file id and revision id, so a file's revisions form one contiguous range
   * from ofParent to upperBound.
   */
  final TemporaryTable revisionTable;

  protected final CredentialProvider operationMode;
  /**
   * Null until the first findFile call, which creates it and fills it with every file.
   */
  TemporaryTable fileTable;

  /**
   * Folder ids whose children have not yet been fetched into fileTable; findFile removes an id as
   * it fetches it, so each one is fetched at most once.
   */
  final Set pendingFolders = new HashSet<>();

  /**
   * Stays false unless setRevisionsEnabled is called while the operation mode supports revisions.
   */
  private boolean revisionsEnabled = false;

  public DriveManager(
      CloudSettings config,
      File tempDir,
      Logger logger,
      ProgressListener2 progressListener,
      StreamListener listener,
      boolean isGCPPath,
      String rootFolderId,
      GoogleCredentials credentials,
      CredentialProvider operationMode)
      throws CloudException2 {
    super(
        tempDir,
        logger,
        progressListener,
        listener,
        new ManagerLogger(DriveManager.class.getSimpleName()));
    // Registers this manager with the path resolver before any field is set, so the resolver holds
    // a reference to a partly built object.
    this.pathResolver.register(this);
    this.config = config;
    this.rootFolderId = rootFolderId;
    // Whether the root id is a shared drive id is decided once here from the id alone.
    this.teamDrive = DriveUtils.isTeamDriveId(rootFolderId);
    this.credentials = credentials;
    this.operationMode = operationMode;
    this.httpTransport = CloudFactory.createTransport(config.getProxySettings());
    try {
      Drive drive =
          new Drive.Builder(
                  httpTransport,
                  CloudFactory.getJsonFactory(),
                  CloudFactory.createInitializer(credentials, progressListener))
              .setApplicationName(AppConstants2.IXDARIA_APP_NAME.getValue(1))
              .build();
      this.driveClient =
          new DriveClient(
              drive,
              getCloudFileOperations(isGCPPath),
              isDebug(),
              progressListener,
              teamDrive,
              rootFolderId);

      // Makes a remote call during construction, so a bad credential or proxy fails here and ends
      // up in the catch below.
      About about = driveClient.getAbout();
      this.user = about.getUser();
      this.exportFormats = Collections.unmodifiableMap(about.getExportFormats());
      this.importFormats = Collections.unmodifiableMap(about.getImportFormats());

      // Built inside the try so that any earlier failure still reaches shutdown(), which is why
      // shutdownInternal null-checks the tables.
      this.cache = new DriveCache(this, this, DriveAttribute.class, false);
      this.revisionTable = tableFactory.createTable(DriveRevisionItem.class);
    } catch (Throwable e) {
      // Releases whatever was created before the failure; the original cause is kept as the
      // exception cause.
      shutdown();
      throw new CloudException2(
          "Failed to create DriveManager. Error=" + ErrorUtil.getMessage(e, true), e);
    }
  }

  /**
   * Builds the iterator for one folder page from the path and page token, and wraps any failure in
   * CloudException2. Synchronized so that only one listing at a time is built on this manager.
   */
  @SneakyThrows
  protected synchronized DriveFolderIterator listDirectFromCloud(
      String sPath,
      boolean bGzip,
      boolean bEncrypt,
      boolean bListVersionedFiles,
      boolean bNoRetry,
      String sNextPageToken,
      boolean bIgnorePageSize,
      String sPaginationUser,
      ListOptions options) {
    String TAG = "[DriveManager.listDirectFromCloud] ";
    if (isDebug())
      System.out.println(
          MessageFormat.format(
              "{0}[DriveManager.listDirectFromCloud] sPath=''{1}'' bGzip=''{2}'' bEncrypt=''{3}''",
              DebugUtil.getPrefix(), sPath, bGzip, bEncrypt));

    if (cloudInfo) System.out.println("[DriveManager.listDirectFromCloud] " + sPath);

    // Nanotime is read only when performance debugging is on; otherwise zero is stored and never
    // used.
    final long startMS = performDebug ? System.nanoTime() : 0L;

    try {
      return new DriveFolderIterator(sPath, sNextPageToken, this);
    } catch (Throwable e) {
      String msg = "Failed to list path: " + sPath + ". Reason: " + e.getMessage();
      logWarning(TAG, msg);
      throw new CloudException2("[DriveManager.listDirectFromCloud] " + msg, e);
    } finally {
      if (performDebug) {
        final long duration = System.nanoTime() - startMS;
        System.out.println(
            "[DriveManager.listDirectFromCloud] takes " + (duration / 1000000L) + "ms to complete.");
      }
    }
  }

  /**
   * Dispatches on the shape of the path: revisions folder, revision folder, content file, revision
   * JSON, or else a plain Drive file. Returns null when Drive has no such file or revision, and
   * throws when the operation mode does not allow that kind of path.
   */
  @SneakyThrows
  protected DriveAttribute getFileAttributeDirectFromCloud(
      Object owner, String sPath, boolean folder) {
    String TAG = "[DriveManager._getFileAttributeDirectFromCloud] ";

    // A revisions folder needs no API call; its attribute is built only from the parent id and
    // name decoded from the path.
    if (folder && DriveUtils.isRevisionsFolder(sPath)) {
      if (!operationMode.supportsRevisions())
        throw new CloudException2(
            TAG + "Revisions folder is not supported in this operation mode: " + operationMode);
      String parentId = DriveUtils.revisionsFolderParentId(sPath);
      String name = DriveUtils.revisionsFolderName(sPath);
      return new DriveAttribute(parentId, name);
    } else if (folder && DriveUtils.isRevisionFolder(sPath)) {
      if (!operationMode.supportsRevisions())
        throw new CloudException2(
            TAG + "Revision folder is not supported in this operation mode: " + operationMode);
      String revId = DriveUtils.revisionFolderRevisionId(sPath);
      String parentId = DriveUtils.revisionFolderFileId(sPath);
      Revision r = driveClient.getRevision(parentId, revId);
      return r == null ? null : new DriveAttribute(r, parentId, false, true);
    } else if (!folder & DriveUtils.isContentFile(sPath)) {
      if (operationMode.isFileAsRevision())
        throw new CloudException2(
            TAG + "Content file is not supported in this operation mode: " + operationMode);
      String parentId = DriveUtils.contentFileId(sPath);
      String revId = DriveUtils.contentRevisionId(sPath);
      Revision r = driveClient.getRevision(parentId, revId);
      return r == null ? null : new DriveAttribute(r, parentId, true, false);
    } else if (!folder && DriveUtils.isRevisionJson(sPath)) {
      if (!operationMode.supportsRevisions())
        throw new CloudException2(
            TAG + "Revision JSON file is not supported in this operation mode: " + operationMode);
      String parentId = DriveUtils.revisionJsonFileId(sPath);
      String revId = DriveUtils.revisionJsonRevisionId(sPath);
      Revision r = driveClient.getRevision(parentId, revId);
      return r == null ? null : new DriveAttribute(r, parentId, false, false);
    }
    // A path that yields no id maps to the root folder, so a root path resolves to rootFolderId.
    String id = DriveUtils.idOfPath(sPath);
    if (id == null) id = rootFolderId;
    com.google.api.services.drive.model.File f = driveClient.getFile(id);
    if (f == null) return null;
    // Outside shared drives, permissions are fetched page by page and attached to the file before
    // the attribute is built, so later sharing can reuse them.
    if (!teamDrive) {
      f.setPermissions(listPermissions(id));
    }
    return f == null ? null : new DriveAttribute(f, folder);
  }

  /**
   * Returns the settings object passed to the constructor; getWrapper exposes it as the access
   * info.
   */
  public CloudSettings isImmutableEnabled() {
    return this.config;
  }

  /**
   * Deletes only a directory-type node, which means a Drive folder or a revision folder. It
   * returns false for a non-empty folder, a reserved or non-backupable revision, or a 404 from
   * Drive. Other failures are thrown as CloudException2.
   */
  @SneakyThrows
  @Override
  public boolean delete(DeleteOptions options, String parent, String name, FileType2 type) {
    final long startMS = performDebug ? System.nanoTime() : 0L;

    final String METHOD = "DriveManager.delete";
    final String TAG = "[" + METHOD + "] ";
    boolean success = false;
    boolean deleted = false;
    boolean directory = false;
    boolean revision = false;
    DriveAttribute attribute = null;
    boolean force = options.isForce();
    String sPath = pathResolver.join(parent, name);
    try {

      // Each checked case ends the call: a missing path, a non-directory or a revisions folder
      // throws. For a revision folder the assignment also sets the revision flag used below.
      attribute = (DriveAttribute) getNodeInfo(sPath);
      if (attribute == null) {
        throw new CloudException2(TAG + "Target path does not exist. sPath =" + sPath);
      } else if (!attribute.getFileType().isDirectory()) {
        throw new CloudException2(TAG + "Target path is not a directory. sPath =" + sPath);
      } else if (DriveUtils.isRevisionsFolder(sPath)) {
        throw new CloudException2(TAG + "Target path is a revisions folder. sPath =" + sPath);
      } else if (revision = DriveUtils.isRevisionFolder(sPath)) {
        if (DriveUtils.isReservedName(name)
            ||
            // not to delete non backupable revision.
            !DriveUtils.isBackupable(attribute.getRevision())) {
          return false;
        }
      }
      logger.checkCloseOnExit(sPath);
      // A revision folder never counts as a directory here, even though its attribute is
      // directory-typed; only the Drive folder MIME type does.
      directory =
          !revision && "application/vnd.google-apps.folder".equals(attribute.getMimeType());
      String fileId = attribute.getFileId4();
      String type2 =
          directory ? "folder" : DriveUtils.isRevisionFolder(sPath) ? "revision" : "file";
      // With force, hasChildren receives true; either way a folder with children is left in place
      // and false is returned.
      if (directory && hasChildren(sPath, force)) {
        logger.checkFlushOnExit(sPath);
        logWarning(METHOD, "Target directory is non-empty, path: " + sPath);
        return false;
      }
      // When force is off and checkFileAttribute returns true, the method reports success without
      // calling deleteDirect.
      if (!force && this.checkFileAttribute(options, parent, name, attribute)) return true;
      try {
        deleted = deleteDirect(fileId, sPath, true);
        success = deleted;
      } catch (HttpResponseException e) {
        // A 404 is only logged, so success stays false and no exception is raised.
        if (e.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
          logWarning(METHOD, "Target path does not exist [" + sPath + "]");
        } else {
          logger.checkFlushOnExit(sPath);
          String failMessage = "Failed to delete " + type2 + ", sPath: " + sPath;
          logError(METHOD, failMessage, e);
          String msg = TAG + failMessage + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";
          // For Google JSON errors the server's detail message is appended to the HTTP code and
          // status text.
          if (e instanceof GoogleJsonResponseException)
            msg += " Json message: " + ((GoogleJsonResponseException) e).getDetails().getMessage();
          throw new CloudException2(msg, e);
        }
      } catch (Throwable e) {
        logger.checkFlushOnExit(sPath);
        String failMessage = "Failed to delete " + type2 + ", path: " + sPath;
        logError(METHOD, failMessage, e);
        String msg = TAG + failMessage + ", (" + e + ")";
        throw new CloudException2(msg, e);
      } finally {
        // Runs whether deleteDirect succeeded, returned false, or threw: on success the attribute
        // is passed to cache.addFile under the parent, and otherwise the cached children of the
        // path are cleared.
        if (deleted) cache.addFile(parent, attribute);
        else cache.clearChildren(sPath);
      }
    } finally {
      if (performDebug) {
        final long duration = System.nanoTime() - startMS;
        System.out.println(
            "[DriveManager.delete] takes " + (duration / 1000000L) + "ms to complete.");
      }
    }
    return success;
  }

  /**
   * Decides purely on the attribute id; the path is not consulted.
   */
  protected boolean isDeletable(String path, DriveAttribute attr) {
    return DriveUtils.isDeletableId(attr.getId());
  }

  @Override
  protected boolean exists(Object owner, String path, boolean folder) {
    // For a revision folder the resolved id is the revision id, and the file id comes from the
    // path, so both are needed to ask Drive.
    String id = resolveId(path);
    if (!DriveUtils.isRevisionFolder(path)) return driveClient.fileExists(id);

    String fileId = DriveUtils.revisionFolderFileId(path);
    return driveClient.revisionExists(fileId, id);
  }

  @Override
  protected boolean isDebug() {
    return debugEnabled3;
  }

  @Override
  public boolean isParallel() {
    return false;
  }

  /**
   * Reads the attribute of the parent node, because the JSON or content file named by sName is
   * synthetic and its data lives on the parent's attribute. Any failure, including
   * NotAFileException, is rethrown as CloudException2.
   */
  @SneakyThrows
  @Override
  public synchronized InputStream getInputStream(String sParent, String sName) {
    String TAG = "[DriveManager.getInputStream]";
    String sPath = pathResolver.join(sParent, sName);
    String sanitizedParent = pathResolver.normalize(sParent);
    try {
      // An empty or null normalized parent falls back to the full joined path.
      sParent = sanitizedParent == null || sanitizedParent.isEmpty() ? sPath : sanitizedParent;
      FileAttribute attr = getNodeInfo(sParent);
      DriveAttribute dfa = attr instanceof DriveAttribute ? (DriveAttribute) attr : null;
      if (dfa == null || (!DriveUtils.isJsonFile(sPath) && !DriveUtils.isContentFile(sPath)))
        throw new NotAFileException("Target is not a file, sParent=" + sanitizedParent + ", sName=" + sName);
      final InputStream cin;
      if (DriveUtils.isJsonFile(sPath)) {
        // JSON files are served from memory, built from the attribute's JSON, without contacting
        // Drive.
        cin = new ByteArrayInputStream(DriveUtils.jsonBytes(dfa.getJson()));
      } else {
        Revision revision = dfa.getRevision();
        RevisionContent content = getRevisionContent(revision);
        String url = content != null ? content.getUrl() : null;
        // With no content URL, a revision that is not downloadable is rejected; when a URL exists
        // it is used even if the revision is not downloadable.
        if (url == null && !DriveUtils.isDownloadable(revision))
          // revision is not backupable
          throw new RuntimeException(
              "[DriveManager.getInputStream] This Content is non Backupable. Revision=" + revision);
        if (url != null) {
          cin = driveClient.openUrlStream(url);
        } else if (dfa.getSize() > 5242880L) {
          cin = new RemoteInputStream(this, new RemoteStreamSource(this, dfa));
        } else cin = driveClient.downloadFile(dfa.getParentId(), dfa.getFileId4());
      }
      if (cin == null) throw new Exception("Unable to get InputStream.");
      // With bandwidth control on, the stream is throttled first, then progress-tracked, then
      // buffered in 256 KiB chunks; otherwise the raw stream is returned.
      return isBandwidthControlEnabled()
          ? new BufferedCloudInputStream(
              new ProgressInputStream(new ThrottledInputStream(cin, this.bandwidthControl), logger),
              256 * 1024)
          : cin;
    } catch (Throwable e) {
      throw new CloudException2(
          TAG
              + "Failed to getInputStream of file: "
              + sPath
              + ", ("
              + e.getClass().getSimpleName()
              + ": "
              + e.getMessage()
              + ")",
          e);
    }
  }

  /**
   * Returns null when the revision carries no content, which getInputStream treats as having no
   * URL.
   */
  public RevisionContent getRevisionContent(Revision rev) {
    if (!DriveUtils.hasContent(rev)) return null;
    RevisionContent content = DriveUtils.getContent(rev);
    return content;
  }

  /**
   * True only when at least one export format is known for the MIME type; an unknown type gives
   * false.
   */
  protected boolean hasExportFormats(String mime) {
    List formats = (List) exportFormats.get(mime);
    return formats != null && !formats.isEmpty();
  }

  @Override
  public OutputStream getOutputStream(String sParent, String sName) {
    throw new UnsupportedOperationException("Call getOutputStream with revision and file");
  }

  @Override
  public OutputStream getOutputStream(String sParent, String sName, long cloudSize) {
    throw new UnsupportedOperationException("Call getOutputStream with revision and file");
  }

  @Override
  public boolean mkdirs(String path) {
    throw new UnsupportedOperationException("Call mkdirs with folder");
  }

  @Override
  public boolean renameTo(
      String sourceParent, String sourceName, String targetParent, String targetName) {
    throw new UnsupportedOperationException("[DriveManager.renameTo] Operation not supported");
  }

  public DriveClient getDriveClient() {
    return this.driveClient;
  }

  public boolean isTeamDrive() {
    return teamDrive;
  }

  public String getRootFolderId() {
    return rootFolderId;
  }

  /**
   * Looks up a single cached revision row by its file id and revision id key.
   */
  protected DriveRevisionItem findRevision(String fileId, String revisionId) {
    return (DriveRevisionItem) revisionTable.findRow(DriveRevisionItem.of(fileId, revisionId));
  }

  /**
   * Range scan over all rows of one file, relying on the key ordering of DriveRevisionItem.
   */
  final RowCursor listRevisions(String fileId) {
    return revisionTable.listRange(
        DriveRevisionItem.ofParent(fileId), DriveRevisionItem.upperBound(fileId));
  }

  /**
   * Prefers revisions already cached in the table. If the file has none, the cursor is released
   * and a RevisionIterator that reads from the file is returned instead. The cursor is also
   * released when hasNext throws.
   */
  protected Iterator revisionIterator(DriveAttribute a) {
    RowCursor cursor = listRevisions(a.getId());
    try {
      if (cursor.hasNext()) return cursor;
      else cursor.release();
    } catch (RuntimeException e) {
      cursor.release();
      throw e;
    }
    return new RevisionIterator(this, a.getFile());
  }

  /**
   * Splits files into two groups. Plain files without revision history get one synthesized
   * revision inserted directly. Folders and files with revisions have their revision pages listed
   * and loaded by FileCacheLoader. A RuntimeException from the loader is unwrapped so its cause is
   * thrown instead.
   */
  @SneakyThrows
  protected void cacheFiles(List files) {
    if (files == null || files.isEmpty()) return;
    List fileList = new LinkedList();
    Map contentFiles = new HashMap();
    for (Object obj : files) {
      com.google.api.services.drive.model.File file =
          (com.google.api.services.drive.model.File) obj;
      String fileId = file.getId();
      if (!DriveUtils.isFolder(file) && !DriveUtils.hasRevisions(file)) {
        Revision r = toRevision(file);
        revisionTable.insert(new DriveRevisionItem(fileId, r.getId(), r));
        continue;
      }
      fileList.add(driveClient.listRevisionPages(fileId, null));
      contentFiles.put(fileId, file);
    }
    try {
      new FileCacheLoader(this, fileList.iterator(), contentFiles).load();
    } catch (RuntimeException e) {
      Throwable cause = e.getCause();
      throw cause == null ? e : cause;
    }
  }

  /**
   * Uses the file's own export links when present. Otherwise, for a non-folder, it builds one link
   * per export format of its MIME type, keyed by the format string. With no formats, links stays
   * null.
   */
  private Revision toRevision(com.google.api.services.drive.model.File file) {
    Map links = file.getExportLinks();
    if (links == null && !DriveUtils.isFolder(file)) {
      String mime = file.getMimeType();
      List formats = (List) exportFormats.get(mime);
      if (formats != null && !formats.isEmpty()) {
        links = new HashMap();
        for (Object format : formats) {
          String ext = (String) format;
          String link = DriveUtils.exportLink(file.getId(), ext);
          links.put(ext, link);
        }
      }
    }
    return DriveUtils.toRevision(file, links);
  }

  /**
   * Deletes every cached revision row of the file; the cursor is released even if a delete fails.
   */
  final void deleteRevisions(String fileId) {
    RowCursor cursor = listRevisions(fileId);
    try {
      while (cursor.hasNext()) {
        DriveRevisionItem r = (DriveRevisionItem) cursor.next();
        revisionTable.deleteRow(r);
      }
    } finally {
      cursor.release();
    }
  }

  /**
   * Both tables may be null here: revisionTable when the constructor failed before creating it,
   * fileTable when findFile never ran. A failed drop is logged and does not stop the base
   * shutdown.
   */
  @Override
  protected void shutdownInternal() {
    if (revisionTable != null)
      try {
        revisionTable.drop();
      } catch (SQLException e) {
        logger.warn("[DriveManager.shutdownImpl] Failed to drop file revisions table. Cause=" + e);
      }
    if (fileTable != null)
      try {
        fileTable.drop();
      } catch (SQLException e) {
        logger.warn("[DriveManager.shutdownImpl] Failed to drop all files table. Cause=" + e);
      }
    super.shutdownInternal();
  }

  /**
   * Called from the constructor; the retry controller's flag is true only for a GCP path when the
   * manager is not single-user only.
   */
  @Override
  protected CachedCloudRetryController getCloudFileOperations(boolean isGCPPath) {
    return new CachedCloudRetryController(
        this, logger, !this.isSingleUserOnly() && isGCPPath);
  }

  public boolean isRevisionsEnabled() {
    return revisionsEnabled;
  }

  /**
   * Ignores a true request when the operation mode does not support revisions.
   */
  public void setRevisionsEnabled(boolean revisionsEnabled) {
    this.revisionsEnabled = revisionsEnabled && operationMode.supportsRevisions();
  }

  public User getUser() {
    return this.user;
  }

  /**
   * Grants the address reader access to the file. It reuses permissions already on the file, or
   * lists them when there are none. If that address already has a permission, it returns null and
   * changes nothing; otherwise it returns the id of the new permission.
   */
  @SneakyThrows
  public String shareFileForCopy(String sPath, String eAddr) {
    if (!(getNodeInfo(sPath) instanceof DriveAttribute ga))
      throw new CloudException2(
          "[DriveManager.shareFileForCopy] sPath is not a DriveAttribute. sPath=" + sPath);

    com.google.api.services.drive.model.File file = ga.getFile();
    List<Permission> permissions =
        file.getPermissions() != null ? file.getPermissions() : listPermissions(file.getId());
    Permission existing =
        permissions.stream()
            .filter(p -> eAddr.equals(p.getEmailAddress()))
            .findFirst()
            .orElse(null);
    if (existing != null) return null;
    Permission permission =
        new Permission().setType("user").setEmailAddress(eAddr).setRole("reader");
    Permission newPermission = this.driveClient.createPermission(file.getId(), permission);
    return newPermission.getId();
  }

  /**
   * Resolves the path to its cached attribute and delegates sharing by file id.
   */
  public void shareFile(String sPath, String eAddr) throws CloudException2 {
    if (!(getNodeInfo(sPath) instanceof DriveAttribute ga))
      throw new CloudException2(
          "[DriveManager.shareFileForCopy] sPath is not a DriveAttribute. sPath=" + sPath);

    driveClient.shareFile(ga.getFileId4(), eAddr);
  }

  public com.google.api.services.drive.model.File updateFile(
      String sPath, com.google.api.services.drive.model.File file) throws CloudException2 {
    if (!(getNodeInfo(sPath) instanceof DriveAttribute ga))
      throw new CloudException2(
          "[DriveManager.updateFile] sPath is not a DriveAttribute. sPath=" + sPath);

    return this.driveClient.updateFile(ga.getFileId4(), file);
  }

  /**
   * Walks every revision page and keeps the id with the greatest modified time. For example,
   * revisions modified at 10, 30 and 20 give the one at 30. A Drive error saying revisions are
   * unsupported is swallowed, and an empty result becomes the string "File as revision".
   */
  @SneakyThrows
  public String getLatestRevisionId(String fileId) {
    DateTime lastModified = null;
    String latest = null;
    String token = null;
    try {
      do {
        RevisionList list = driveClient.listRevisions(fileId, token);
        if (list == null) break;
        token = list.getNextPageToken();
        List<Revision> revisions = list.getRevisions();
        if (revisions != null) {
          for (Revision rev : revisions) {
            DateTime updated = rev.getModifiedTime();
            // The first revision seen is always taken; a later one replaces it only when its time
            // is non-null and strictly greater, so on a tie the earlier revision wins.
            if (lastModified == null
                || (updated != null && updated.getValue() > lastModified.getValue())) {
              lastModified = updated;
              latest = rev.getId();
            }
          }
        }
      } while (token != null && !token.isEmpty());
    } catch (CloudException2 e) {
      if (DriveExceptionUtil.findError(e, DriveError.revisionsNotSupported) == null) throw e;
    }
    return latest == null || latest.isEmpty() ? "File as revision" : latest;
  }

  /**
   * Collects permissions from every page until the token is empty; a null page stops early and
   * returns what was gathered.
   */
  protected List listPermissions(String fileId) {
    List permissions = new ArrayList();
    String token = null;
    do {
      PermissionList list = driveClient.listPermissions(fileId, token);
      if (list == null) break;
      token = list.getNextPageToken();
      List<Permission> added = list.getPermissions();
      if (added != null) {
        permissions.addAll(added);
      }
    } while (token != null && !token.isEmpty());
    return permissions;
  }

  /**
   * The first call creates fileTable and fills it with every file in the drive. Later calls fetch
   * only the children of a parentId still listed in pendingFolders. Every call then returns the
   * table rows for that parent. Synchronized because the table and pendingFolders are shared.
   */
  protected synchronized RowCursor findFile(String parentId) {
    Fetcher fetcher = null;
    if (fileTable == null) {
      fileTable = tableFactory.createTable(DriveFileItem.class);
      fetcher = token -> driveClient.listAllFiles((String) token);
    } else if (pendingFolders.remove(parentId)) {
      fetcher = (token -> driveClient.listChildren(parentId, (String) token));
    }
    if (fetcher != null) {
      String token = null;
      do {
        FileList list = (FileList) fetcher.apply(token);
        if (list == null) break;
        token = list.getNextPageToken();
        List<com.google.api.services.drive.model.File> files = list.getFiles();
        // Inside do-while, continue jumps to the token check, so an empty page still advances to
        // the next one.
        if (files == null || files.isEmpty()) continue;
        List<com.google.api.services.drive.model.File> filtered = new ArrayList<>();

        for (com.google.api.services.drive.model.File file : files) {
          boolean add = false;

          // Files with an ignored MIME type are always kept. Shortcuts and folders are kept per
          // includeFolders. Any other file is kept only when files are included, its MIME type is
          // binary, and it is in file-as-revision mode, has revisions or has export formats.
          if (DriveUtils.hasIgnoredMime(file)) {
            add = true;
          } else if (DriveUtils.isShortcut(file) || DriveUtils.isFolder(file)) {
            add = operationMode.includeFolders();
          } else if (operationMode.includeFiles()) {
            add = false;
            if (DriveUtils.isBinaryMime(file.getMimeType())) {
              add = operationMode.isFileAsRevision() || DriveUtils.hasRevisions(file) || hasExportFormats(file.getMimeType());
            }
          }
          if (add) filtered.add(file);
        }
        if (!isTeamDrive()) driveClient.fillPermissions(filtered);
        for (com.google.api.services.drive.model.File file : filtered) {
          String path = DriveUtils.pathOf(file);
          // Files for which no path can be derived are left out of the table.
          if (path == null) continue;
          fileTable.insert(new DriveFileItem(path, file));
        }

      } while (token != null && !token.isEmpty());
    }

    // Returns a cursor over rows between the parent's lower and upper bound keys.
    return fileTable.listRange(DriveFileItem.ofParent(parentId), DriveFileItem.upperBound(parentId));
  }

  /**
   * Picks the file id from the path segments. For path a/b/c and name x it returns c. With name
   * document, file.json or the others listed, it returns b. When the last segment is revisions it
   * returns the one before it, and when the second to last is revisions it returns the one before
   * that. No usable segment falls back to the drive root id.
   */
  public String resolveFileId(String path, String name) {
    String fileId;
    if (path == null || path.isEmpty()) fileId = null;
    else {
      String[] paths = com.ixdaria.afc.cloud.google.workspace.PathUtil.split(path);
      int offset = 1;
      if ("document".equals(name) || "revisions".equals(name)
              || "folder.json".equals(name) ||
              "file.json".equals(name)
              || "shortcut.json".equals(name)) {
        offset = 2;
      } else if (paths.length > 0 && "revisions".equals(paths[paths.length - 1])) {
        offset = 2;
      } else if (paths.length > 1 && "revisions".equals(paths[paths.length - 2])) {
        offset = 3;
      }
      int idx = paths.length - offset;
      fileId = idx >= 0 ? paths[idx] : null;
    }
    if (fileId == null || fileId.isEmpty()) {
      try {
        fileId = driveClient.getRootId();
      } catch (CloudException2 e) {
        // A failure to read the root id is rethrown unchecked, keeping the message and cause.
        throw new RuntimeException(e.getMessage(), e);
      }
    }
    return fileId;
  }

  @Override
  protected FileAttribute getFileAttributeFromCloud(
      Object UserObject, String sPath, boolean isDir) {
    return getFileAttributeDirectFromCloud(UserObject, sPath, isDir);
  }

  @Override
  protected AbstractFileIterator createFileList(
      String sPath,
      boolean bGzip,
      boolean bEncrypt,
      boolean bListVersionFiles,
      boolean bNoRetry,
      String sNextPageToken,
      boolean bIgnorePageSize,
      String sPaginationUser,
      ListOptions options) {
    return listDirectFromCloud(
        sPath,
        bGzip,
        bEncrypt,
        bListVersionFiles,
        bNoRetry,
        sNextPageToken,
        bIgnorePageSize,
        sPaginationUser,
        options);
  }

  /**
   * Answers only whether the attribute's id is deletable; the cast fails for any attribute type
   * other than DriveAttribute.
   */
  @Override
  protected boolean deleteAttribute(String sPath, FileAttribute attribute) {
    return isDeletable(sPath, (DriveAttribute) attribute);
  }

  @Override
  public IAccessInfo getWrapper() {
    return isImmutableEnabled();
  }
}
