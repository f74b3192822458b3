package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudCauseException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudMapper;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.GoogleCallback.ErrorReason;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.ResourceIdListener;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.drive.model.PermissionList;
import com.google.api.services.drive.model.Revision;
import com.google.api.services.drive.model.RevisionList;
import com.google.api.services.drive.model.User;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;
import org.apache.commons.lang3.exception.ExceptionUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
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

/**
 * Cloud manager over Google Drive that exposes files, revisions, content files and revision JSON
 * as paths; the kind of path decides which Drive call serves it.
 */
public class DriveManager extends AbstractCachedCloudManager implements NonRetryableErrors
{
    private final static boolean debugMode = IConstant.debug || IConstant.gwsDriveDebug;

    protected final DriveService driveApi;

    private final HttpTransport httpTransport;
    private final CloudSettings config;
    private final GoogleCredentials credentials;
    private final String rootFileId;

    private final boolean rootShared;
    private final User user;

    private final Map<String, List<String>> exportFormats, importFormats;

    /**
     * File revisions table.
     */
    final TemporaryTable<FileRevision> revisionTable;

    /**
     * The operation mode.
     */
    protected final OperationMode operationMode;

    /**
     * Temporary table for the file info. This may be null.
     */
    TemporaryTable<FileRow> fileTable;

    final Set<String> refreshFolders = new HashSet<>();

    /**
     * Whether revisions are enabled.
     */
    private boolean revisionsEnabled = false;

    /**
     * <p>Creates an instance of this {@code CloudManager}.</p>
     *
     * @param config The connection settings.
     * @param nioBase The base directory on IFS storage (for caching).
     * @param context A{@code RuntimeContext} instance
     * @param options A {@code CloudOptions} instance
     * @param throttleSetting The throttle settings.
     * @param cacheSegments Whether to enable the segment cache.
     *
     * @throws CloudException in case of error.
     */
    public DriveManager(CloudSettings config, java.io.File nioBase, RuntimeContext context, CloudOptions options, ThrottleSetting throttleSetting, boolean cacheSegments, String rootFileId,
                        GoogleCredentials credentials, OperationMode operationMode) throws CloudException
    {
        // pathResolver.init(this) runs before any field here is set, so it must not read config,
        // rootFileId or driveApi.
        super(nioBase, context, options, throttleSetting, new NoOpAttribute(DriveManager.class.getSimpleName()));
        pathResolver.setStore(this);
        this.config = config;
        this.rootFileId = rootFileId;
        // Worked out once here; a shared root turns off every permission lookup in this class.
        this.rootShared = DriveFileUtil.isSharedRootId(rootFileId);
        this.credentials = credentials;
        this.operationMode = operationMode;

        try
        {
            this.httpTransport = GoogleApiUtil.createHttpTransport(this.config.getProxyConfig());

            // Initializes the Google API client.
            final Drive gApi = new Drive.Builder(httpTransport, GoogleApiUtil.getJsonFactory(), GoogleApiUtil.createRequestInitializer(credentials, options))
                    .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                    .build();
            // Calling getAbout at once checks the credentials; if it fails, the catch below shuts
            // down what the superclass had already set up.
            driveApi = new DriveService(gApi, createSegmentCache(cacheSegments), isDebug(), options, rootShared, rootFileId);

            // Get user information, export formats and import formats.
            About about = driveApi.getAbout();
            user = about.getUser();
            // Format maps are read-only because they are shared with every listing and export
            // check for the life of this manager.
            exportFormats = Collections.unmodifiableMap(about.getExportFormats());
            importFormats = Collections.unmodifiableMap(about.getImportFormats());

            fileCache = new DriveCache(this, this, DriveAttribute.class, false);

            // Create the temporary table for file revisions.
            revisionTable = tempStorage.createTable(FileRevision.class);
        }
        catch (Throwable e) // Catch all exceptions and throw CloudException.
        {
            // shutdown runs while fields such as revisionTable may still be null, which is why
            // closeAll checks each table for null.
            shutdown();
            throw new CloudException("Failed to create DriveManager. Error=" + ExceptionFormatter.format(e, true), e);
        }
    }

    /**
     * <p>Direct from Cloud.</p>
     */
    @SneakyThrows
    protected synchronized DriveFolderIterator listDirectFromCloud(String sPath, boolean bGzip, boolean bEncrypt, boolean bRecursive, boolean bIncludeIgnoredAttribute, String sRelativePath, boolean bMonthMapping, String sMonthFormat, FileListOption fileListOption)
    {
        String sMethodName = "listDirectFromCloud";
        String sMsgHeader = "[" + DriveManager.class.getSimpleName() + "." + sMethodName + "] ";

        if (isDebug())
        {
            System.out.println(MessageFormat.format("{0}[" + DriveManager.class.getSimpleName() + "." + sMethodName + "] " + "sPath=''{1}'' bGzip=''{2}'' bEncrypt=''{3}''", DateUtil.getTimestamp(), sPath, bGzip, bEncrypt));
        }

        if (infoDebug)
        {
            System.out.println(sMsgHeader + sPath);
        }

        long startTime = 0;

        if (performDebug)
        {
            startTime = System.nanoTime();
        }

        try
        {
            return new DriveFolderIterator(sPath, sRelativePath, this);
        }
        catch (Throwable e)
        {
            String sReason = "Failed to list path: " + sPath + ". Reason: " + e.getMessage();
            log(sMsgHeader, sReason);

            throw new CloudException(sMsgHeader + sReason, e);
        }
        finally
        {
            if (performDebug)
            {
                long endTime = System.nanoTime() - startTime;
                System.out.println(sMsgHeader + "takes " + endTime / 1000000 + "ms to complete.");
            }
        }
    }

    @SneakyThrows
    protected DriveAttribute getFileAttributeDirectFromCloud(Object id, String path, boolean forRevisions)
    {
        // Several path kinds are checked in turn; the forRevisions flag decides which ones count,
        // so a revision folder path is seen as one only when forRevisions is true.
        String msgHeader = "[" + DriveManager.class.getSimpleName() + "._getFileAttributeDirectFromCloud] ";

        String fileId, parentFileId;

        // Check for "revisions " directory.
        if (forRevisions && DriveFileUtil.isRevisionsFolderPath(path))
        {
            if (!operationMode.isSupportRevisions())
            {
                String reason = msgHeader + "Revisions folder is not supported in this operation mode: " + operationMode;
                throw new CloudException(reason);
            }

            fileId = DriveFileUtil.getRevisionsFolderFileId(path);
            parentFileId = DriveFileUtil.getRevisionsFolderParentFileId(path);

            return new DriveAttribute(fileId, parentFileId);
        }

        DriveAttribute returnAttr;

        // Check for "revision" directory.
        if (forRevisions && DriveFileUtil.isRevisionFolderPath(path))
        {
            if (!operationMode.isSupportRevisions())
            {
                String reason = msgHeader + "Revision folder is not supported in this operation mode: " + operationMode;
                throw new CloudException(reason);
            }

            String revisionId = DriveFileUtil.getRevisionFolderRevisionId(path);
            String parentRevisionId = DriveFileUtil.getRevisionFolderParentFileId(path);

            Revision revision = driveApi.getRevision(parentRevisionId, revisionId);
            if (revision == null)
            {
                return null;
            }

            returnAttr = new DriveAttribute(revision, parentRevisionId, false, true);
            return returnAttr;
        }

        // Check for content file.
        if (!forRevisions & DriveFileUtil.isContentPath(path))
        {
            // In copy mode, doc content comes from a copied file rather than from revisions, so
            // content paths are refused.
            if (operationMode.isDownloadDocByCopy())
            {
                String reason = msgHeader + "Content file is not supported in this operation mode: " + operationMode;
                throw new CloudException(reason);
            }

            parentFileId = DriveFileUtil.getContentParentFileId(path);
            String sContentFileID = DriveFileUtil.getContentRevisionId(path);

            Revision revision = driveApi.getRevision(parentFileId, sContentFileID);
            if (revision == null)
            {
                return null;
            }

            returnAttr = new DriveAttribute(revision, parentFileId, true, false);
            return returnAttr;
        }

        // Check for revision json file.
        if (!forRevisions && DriveFileUtil.isRevisionJsonPath(path))
        {
            if (!operationMode.isSupportRevisions())
            {
                String reason = msgHeader + "Revision JSON file is not supported in this operation mode: " + operationMode;
                throw new CloudException(reason);
            }

            parentFileId = DriveFileUtil.getRevisionJsonParentFileId(path);
            String revisionID = DriveFileUtil.getRevisionJsonRevisionId(path);

            Revision revision = driveApi.getRevision(parentFileId, revisionID);
            if (revision == null)
            {
                return null;
            }

            returnAttr = new DriveAttribute(revision, parentFileId, false, false);
            return returnAttr;
        }

        // Special handling if path is based on file ids.
        fileId = DriveFileUtil.getFileIdFromPath(path);
        // When no id can be taken from the path, it is read as the root; for example an empty path
        // resolves to rootFileId.
        if (fileId == null)
        {
            fileId = rootFileId;
        }

        // Get file attribute by id.
        File file = driveApi.getFile(fileId);
        if (file == null)
        {
            return null;
        }

        // Get permissions for the file unless the root is shared.
        if (!rootShared)
        {
            file.setPermissions(listPermissions(fileId));
        }

        returnAttr = new DriveAttribute(file, forRevisions);
        return returnAttr;
    }

    public CloudSettings getConfig()
    {
        return config;
    }

    /**
     * <p>Deletes the entry (directory or file/file revision) by path.</p>
     *
     * @param option The recycle bin option.
     * @param sTargetParent The method will move this path to Recycle bin if needed.
     * @param sName The name of the file or directory to be removed.
     * @param eFsoType The type of file.
     *
     * @return false if target file is not exists.
     */
    @Override
    @SneakyThrows
    public boolean delete(RecycleBin$Option option, String sTargetParent, String sName, FileSystemObjectType eFsoType)
    {
        long startTime = 0;
        if (performDebug)
        {
            startTime = System.nanoTime();
        }

        final String sHeader = "[DriveManager.delete] ";
        final String methodName = "DriveManager.delete";

        final String msgHeader = "[" + methodName + "] ";

        boolean deleteDone = false, rc = false, isDir;
        final boolean permanent = option.isPermanent();

        // sDesPath is the parent and name joined; sName alone is also used below for the
        // keep-forever check.
        String type, sDesPath = pathResolver.validate(sTargetParent, sName);

        try
        {
            // Check if the destination exists.
            DriveAttribute da = (DriveAttribute) getAttribute(sDesPath);
            if (da == null)
            {
                throw new CloudException(sHeader + "Target path does not exist. sPath =" + sDesPath);
            }

            // Target must be directory to delete.
            if (!da.getFileSystemObjectType().isDir())
            {
                throw new CloudException(sHeader + "Target path is not a directory. sPath =" + sDesPath);
            }

            // Cannot delete "revisions" folder.
            if (DriveFileUtil.isRevisionsFolderPath(sDesPath))
            {
                throw new CloudException(sHeader + "Target path is a revisions folder. sPath =" + sDesPath);
            }

            // Check if the target is a revision folder.
            final boolean isRevision = DriveFileUtil.isRevisionFolderPath(sDesPath);
            if (isRevision)
            {
                // The file-as-revision entry is the file itself, kept as long as the file.
                if (DriveFileUtil.isKeepForever(sName))
                {
                    return false;
                }

                // A revision marked keep-forever, or one Drive cannot delete, gives false rather
                // than an exception, so callers can carry on past it.
                if (!DriveFileUtil.isDeletable(da.getRevision()))
                {
                    return false;
                }
            }

            // beginDelete must be paired with cancelDelete on every path that fails; the early
            // returns above come before it, so they need none.
            eventDispatcher.beginDelete(sDesPath);

            isDir = !isRevision && "application/vnd.google-apps.folder".equals(da.getMimeType());
            String fileId = da.getFileId();
            type = isDir ? "folder" : DriveFileUtil.isRevisionFolderPath(sDesPath) ? "revision" : "file";

            // Target directory is non-empty, so we cannot delete it.
            if (isDir && hasEntries(sDesPath, permanent))
            {
                eventDispatcher.cancelDelete(sDesPath);
                String sReason = "Target directory is non-empty, path: " + sDesPath;
                log(methodName, sReason);
                return false;
            }

            // Does this option support Recycle bin and we reach here with no folder and children?
            if (!permanent && moveToRecycleBin(option, sTargetParent, sName, da))
            {
                return true;
            }

            try
            {
                // Handle normal case with or without Recycle bin.
                rc = deleteDone = deleteDirectFromCloud(fileId, sDesPath, true);
                return rc;
            }
            catch (Throwable t)
            {
                // DriveService throws undeclared, and an HTTP error may come wrapped, so it is
                // looked up in the cause chain; anything else is reported as is.
                final HttpResponseException e = ExceptionUtils.throwableOfType(t, HttpResponseException.class);
                if (e == null)
                {
                    eventDispatcher.cancelDelete(sDesPath);

                    String sErrorMsg = "Failed to delete " + type + ", path: " + sDesPath;
                    logError(methodName, sErrorMsg, t);

                    // Throw CloudException for caller to handle.
                    sErrorMsg = msgHeader + sErrorMsg + ", (" + t + ")";
                    throw new CloudException(sErrorMsg, t);
                }

                // A 404 means the entry is already gone, so this returns false without
                // cancelDelete, and the finally block below invalidates the cache.
                if (e.getStatusCode() == 404)
                {
                    log(methodName, "Target path does not exist [" + sDesPath + "]");
                    return false;
                }
                eventDispatcher.cancelDelete(sDesPath);
                String sErrorMsg = "Failed to delete " + type + ", sPath: " + sDesPath;
                logError(methodName, sErrorMsg, e);

                // Throw CloudException for caller to handle.
                sErrorMsg = msgHeader + sErrorMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";

                if (e instanceof GoogleJsonResponseException)
                {
                    GoogleJsonResponseException gje = (GoogleJsonResponseException) e;

                    sErrorMsg += " Json message: " + gje.getDetails().getMessage();
                }

                throw new CloudException(sErrorMsg, e);
            }
            finally
            {
                // On failure the cached entry is invalidated so the next lookup goes back to the
                // cloud; on success only that entry is taken out of the parent's cache.
                if (!deleteDone)
                {
                    fileCache.invalidate(sDesPath);
                }
                else
                {
                    fileCache.removeFile(sTargetParent, da);
                }
            }
        }
        finally
        {
            if (performDebug)
            {
                long endTime = System.nanoTime() - startTime;
                System.out.println(sHeader + "takes " + endTime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * The id of the file a file-id based path names; the empty path is the root, as
     * _getFileAttributeDirectFromCloud reads it.
     */
    private String getFileId(String path)
    {
        String fileId = DriveFileUtil.getFileIdFromPath(path);
        return fileId != null ? fileId : rootFileId;
    }

    protected boolean isIgnoredAttribute(String path, DriveAttribute attr)
    {
        return DriveFileUtil.isIgnoredName(attr.getName());
    }

    protected boolean exists(Object id, String path, boolean forRevisions)
    {
        String fileId = getFileId(path);

        // If that is not a revision folder.
        if (!DriveFileUtil.isRevisionFolderPath(path))
        {
            // getFileId resolves the path, and the last path element gives the revision id when
            // the path is a revision folder.
            return driveApi.getFile(fileId) != null;
        }
        final String parentId = DriveFileUtil.getRevisionFolderParentFileId(path);
        return driveApi.getRevision(parentId, fileId) != null;
    }

    @Override
    protected boolean deleteDirectFromCloud(Object context, String path, boolean nonBlocking) throws CloudException
    {
        String fileId = getFileId(path);
        // Plain files are deleted by id; a revision folder deletes a revision of its parent file
        // instead.
        if (!DriveFileUtil.isRevisionFolderPath(path))
        {
            return driveApi.deleteFile(fileId);
        }
        final String parentId = DriveFileUtil.getRevisionFolderParentFileId(path);
        return driveApi.deleteRevision(parentId, fileId);
    }

    /**
     * Gets whether debug mode is enabled.
     *
     * @return true if it is enabled; otherwise, false.
     */
    @Override
    protected boolean isDebug()
    {
        return debugMode;
    }

    @Override
    public boolean isResumable()
    {
        return false;
    }

    /**
     * <p>Opens an {@code InputStream} to the specified file.</p>
     *
     * @param sParent The path of parent directory of the target file.
     * @param sName The name of target file.
     *
     * @return The {@code InputStream}.
     *
     * @throws CloudException in case of error or if the target is not a file.
     */
    @Override
    public synchronized InputStream getInputStream(String sParent, String sName) throws CloudException
    {
        InputStream is = null;
        FileAttribute driveAttribute = null;
        DriveAttribute da = null;
        Revision revision = null;

        String sPath = pathResolver.validate(sParent, sName);
        String sParentDir = pathResolver.validatePath(sParent);

        try
        {
            // For a JSON or content file the attribute comes from the parent folder's path, which
            // holds the revision or JSON data; the full path is used only at the root.
            driveAttribute = getFileAttributeByPath(sParentDir != null && !sParentDir.isEmpty() ? sParentDir : sPath);
            if (driveAttribute instanceof DriveAttribute)
            {
                da = (DriveAttribute) driveAttribute;
            }

            // Target must be a file.
            if (da == null || !(DriveFileUtil.isJsonPath(sPath) || DriveFileUtil.isContentPath(sPath)))
            {
                // This will be caught by following catch clause.
                throw new NotAFileException("Target is not a file, sParent=" + sParentDir + ", sName=" + sName);
            }

            // Get input stream of file.
            if (DriveFileUtil.isJsonPath(sPath))
            {
                is = new ByteArrayInputStream(DriveFileUtil.toUtf8Bytes(da.getJsonContent()));
            }
            else
            {
                revision = da.getRevision();
                final ExportLink exportLink = getRevisionInfo(revision);

                final String revFileDownloadUrl = exportLink != null ? exportLink.getUrl() : null;
                // A revision with no export link can only be read as raw bytes, which requires a
                // backup-able binary revision.
                if (revFileDownloadUrl == null && !DriveFileUtil.hasRevisionMd5Checksum(revision))
                {
                    throw new RuntimeException("[DriveManager.getInputStream] This Content is non Backupable. Revision=" + revision);
                }

                if (revFileDownloadUrl != null)
                {
                    is = driveApi.exportFile(revFileDownloadUrl);
                }
                else
                {
                    // Files larger than 5 MB are read in chunks.
                    if (da.getSize() > 5242880L)
                    {
                        is = new DriveSequenceInputStream(this, new ChunkEnumeration(this, da));
                    }
                    else
                    {
                        is = driveApi.downloadRevision(da.getParentFileId(), da.getFileId());
                    }
                }
            }

            if (is == null)
            {
                throw new Exception("Unable to get InputStream.");
            }

            // The throttle, context and 256 KiB buffer wrappers are added only when throttled;
            // otherwise the raw Drive stream is returned as is.
            if (isThrottled())
            {
                is = new com.ixdaria.afc.io.ThrottledInputStream(is, storageOptions);
                is = new CloudInputStream(is, eventDispatcher);
                is = new BufferedInput(is, 256 * 1024);
            }

            // Return the created input stream.
            return is;
        }
        catch (Throwable e) // Catch all exceptions and throw CloudException
        {
            String sExtMsg = "Failed to getInputStream of file: " + sPath + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
            sExtMsg = "[DriveManager.getInputStream]" + sExtMsg;
            throw new CloudException(sExtMsg, e);
        }
    }

    /**
     * Gets the export link of the revision.
     *
     * @param revision The Revision.
     *
     * @return Export link, or null if the revision has none.
     */
    public ExportLink getRevisionInfo(Revision revision)
    {
        if (!DriveFileUtil.hasRevisionExportLinks(revision))
        {
            return null;
        }
        return DriveFileUtil.getRevisionExportLink(revision);
    }

    protected boolean hasExportFormat(final String mimeType)
    {
        List<String> formats = exportFormats.get(mimeType);

        return formats != null && !formats.isEmpty();
    }

    /**
     * Not supported; use the method with revision and file instead.
     *
     * @param parent The path of parent directory of the target file.
     * @param name The name of target file.
     *
     * @throws UnsupportedOperationException always.
     */
    @Override
    public OutputStream getOutputStream(String parent, String name)
    {
        throw new UnsupportedOperationException("Call getOutputStream with revision and file");
    }

    /**
     * Not supported; use the method with revision and file instead.
     *
     * @param parent The path of parent directory of the target file.
     * @param name The name of target file.
     * @param fileSize The size of the file.
     *
     * @throws UnsupportedOperationException always.
     */
    @Override
    public OutputStream getOutputStream(String parent, String name, long fileSize)
    {
        throw new UnsupportedOperationException("Call getOutputStream with revision and file");
    }

    /**
     * <p>Creates an {@code OutputStream} allow writing to the specified file.</p>
     *
     * @param parent The path of parent directory of the target file.
     * @param name The name of target file.
     * @param file The file object to be uploaded to.
     *
     * @return an {@code OutputStream} allow writing to the file.
     */
    @SneakyThrows
    public OutputStream openUploadStream(final String parent, final String name, final long fileSize, final Revision onlinePrevRevision, final File file, final String mimeType, final String fileId, final ResourceIdListener listener)
    {
        if (file == null)
        {
            throw new CloudException("[DriveManager.getOutputStream] file is null.");
        }

        final String sPath = pathResolver.validate(parent, name);

        // Check if the path is a file-id based one (no json, content or revisions leaf)
        if (!DriveFileUtil.isFolderPath(sPath))
        {
            throw new CloudException("[DriveManager.getOutputStream] sPath is not a file id path. sPath =" + sPath);
        }

        String sParentDir = pathResolver.validatePath(parent);
        if (sParentDir != null && !sParentDir.isEmpty())
        {
            if (!pathExists(sParentDir))
            {
                throw new CloudException("[DriveManager.getOutputStream] Parent path not exist. sParentPath =" + sParentDir);
            }
        }

        // Parse out necessary destination info: the parent folder id, "" (the root) at top level.
        final String p = DriveFileUtil.getParentPathSegment(sPath);

        // Create a buffer to hold temporary data.
        final PipeBuffer pipe = new PipeBuffer(true);

        // Create the processing thread.
        final UploadTask t = new UploadTask(this, pipe, sPath, mimeType, fileId, file, fileSize, p, onlinePrevRevision, listener, name, sParentDir);

        final ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
        final Thread thread = new Thread(threadGroup, t, "DriveManager.getOutputStream: " + sPath);
        // To daemon thread so it will not hang up the process.
        thread.setDaemon(true);
        thread.start();

        // Return the new OutputStream.
        return pipe;
    }

    /**
     * Makes a link of Google Doc.
     *
     * @param parentPath The path of fileListEntry where the shortcut should be created.
     * @param file The file metadata.
     * @param targetFileId The Google Doc file ID of the shortcut pointed to .
     *
     * @return file id.
     */
    @SneakyThrows
    public String makeShortcut(String parentPath, com.google.api.services.drive.model.File file, String targetFileId)
    {
        // We allow to make shortcut on root folder.

        String parentFileId = "";

        // Get the latest file attribute of parent fileListEntry.
        if (!parentPath.isEmpty())
        {
            if (!pathExists(parentPath))
            {
                throw new CloudException("[DriveManager.mkShortcut] Parent path is not exist. sParentPath =" + parentPath);
            }
            parentFileId = getFileId(parentPath);
        }

        // An empty parentFileId means the shortcut is made at the root.
        File createdFile = driveApi.createShortcut(parentFileId, file.getName(), targetFileId);

        if (createdFile == null)
        {
            return null;
        }

        try
        {
            // If saving to the cache fails, the parent entry is invalidated so stale children are
            // not served; the shortcut itself stays in Drive.
            fileCache.saveFile(parentPath, new DriveAttribute(createdFile, true));

            return createdFile.getId();
        }
        catch (Exception e)
        {
            fileCache.invalidate(parentPath);
            throw e;
        }
    }

    /**
     * Not supported; use the method with folder instead.
     *
     * @param path The path of the directory to be created. This includes any parent directories
     *
     * @throws UnsupportedOperationException always.
     */
    @Override
    public boolean mkdirs(String path)
    {
        throw new UnsupportedOperationException("Call mkdirs with folder");
    }

    /**
     * Makes a folder.
     *
     * @param parentPath The path of fileListEntry where the folder should be created.
     * @param folder The folder metadata.
     *
     * @return file id.
     */
    @SneakyThrows
    public String mkdirsFolder(String parentPath, com.google.api.services.drive.model.File folder)
    {
        // We allow to make root folder.
        if (parentPath == null)
        {
            parentPath = "";
        }

        String parentFileId = "";

        // Get the latest file attribute of parent fileListEntry.
        if (!parentPath.isEmpty())
        {
            if (!pathExists(parentPath))
            {
                throw new CloudException("[DriveManager.mkdirs] Parent path is not exist. sParentPath =" + parentPath);
            }
            parentFileId = getFileId(parentPath);
        }
        com.google.api.services.drive.model.File newFolder = driveApi.createFolder(parentFileId, folder);

        // The caller sets the folder id ahead of time, for example from getFileIds; the server
        // must keep that id, or paths built from it would point nowhere.
        if (!StringUtil.isEqual(folder.getId(), newFolder.getId()))
        {
            throw new CloudException("[DriveManager.mkdirs] Folder id is not equal. folder.getId()=" + folder.getId() + ", newFolder.getId()=" + newFolder.getId());
        }

        try
        {
            fileCache.saveFile(parentPath, new DriveAttribute(newFolder, true));

            return newFolder.getId();
        }
        catch (Exception e)
        {
            fileCache.invalidate(parentPath);
            throw e;
        }
    }

    /**
     * This method is not supported.
     *
     * @throws UnsupportedOperationException Always throw because this method is not supported.
     */
    @Override
    public boolean renameTo(String sSrcPath, String sSrcName, String sDesPath, String sDesName)
    {
        throw new UnsupportedOperationException("[DriveManager.renameTo] Operation not supported");
    }

    // ==========Start Drive Service methods==========

    public DriveService getDriveApi()
    {
        return driveApi;
    }

    public boolean isRootShared()
    {
        return rootShared;
    }

    public String getRootId()
    {
        return rootFileId;
    }

    protected FileRevision getCachedRevision(String fileId, String revisionId)
    {
        FileRevision revision = FileRevision.create(fileId, revisionId);
        return revisionTable.find(revision);
    }

    final RowIterator<FileRevision> getRevisionRows(String fileId)
    {
        return revisionTable.listRange(FileRevision.createMinimum(fileId), FileRevision.createUpperBound(fileId));
    }

    /**
     * Cached revision rows are used when any exist for this name; otherwise the iterator is closed
     * and revisions are fetched from the API.
     */
    protected Iterator<FileRevision> getRevisions(DriveAttribute da)
    {
        final RowIterator<FileRevision> i = getRevisionRows(da.getName());

        try
        {
            // The row iterator is handed to the caller, who must close it; it is closed here only
            // when it is not returned.
            if (i.hasNext())
            {
                return i;
            }
            else
            {
                i.close();
            }
        }
        catch (final RuntimeException e)
        {
            i.close();
            throw e;
        }

        return new RevisionIterator(this, da.getFile());
    }

    @SneakyThrows
    protected void cacheRevisions(List<File> drive)
    {
        if (drive == null || drive.isEmpty())
        {
            return;
        }

        // Files that have real revisions are listed through batched requests; the rest get one
        // made-up revision built from the file itself.
        final List batches = new LinkedList<>();
        final Map<String, File> driveById = new HashMap<String, File>();

        for (final File dto : drive)
        {
            final String id = dto.getId();
            if (DriveFileUtil.hasMd5Checksum(dto) || DriveFileUtil.hasExportLinks(dto))
            {
                batches.add(driveApi.newListRevisionsRequest(id, null));
                driveById.put(id, dto);
            }
            else
            {
                final Revision r = getRevision(dto);
                revisionTable.insert(new FileRevision(id, r.getId(), r));
            }
        }

        try
        {
            new BatchRevisionLoader(this, batches.iterator(), driveById).load();
        }
        catch (final RuntimeException e)
        {
            final Throwable cause = e.getCause();
            throw cause != null ? cause : e;
        }
    }

    Revision getRevision(final File dto)
    {
        Map<String, String> exportLinks = dto.getExportLinks();
        // Native docs listed without export links get links built from the account's export
        // formats, one link per target format.
        if (exportLinks == null && !DriveFileUtil.hasMd5Checksum(dto))
        {
            final String format = dto.getMimeType();
            final List<String> array = exportFormats.get(format);
            if (array != null && !array.isEmpty())
            {
                exportLinks = new HashMap<>();
                for (final String format2 : array)
                {
                    exportLinks.put(format2, DriveFileUtil.buildExportUrl(dto.getId(), format2));
                }
            }
        }
        return DriveFileUtil.createRevisionFromFile(dto, exportLinks);
    }

    final void removeRevisions(String fileId)
    {
        final RowIterator<FileRevision> i = getRevisionRows(fileId);

        try
        {
            while (i.hasNext())
            {
                revisionTable.delete(i.next());
            }
        }
        finally
        {
            i.close();
        }
    }

    public List<String> getFileIds()
    {
        return driveApi.generateFileIds().getIds();
    }

    @Override
    protected void closeAll()
    {
        if (revisionTable != null)
        {
            try
            {
                // This unreachable throw exists only so the compiler accepts the SQLException
                // catch.
                if (false) throw new SQLException();

                revisionTable.drop();
            }
            catch (final SQLException error)
            {
                eventDispatcher.fireErrorEvent("[DriveManager.shutdownImpl] Failed to drop file revisions table. Cause=" + error);
            }
        }

        if (fileTable != null)
        {
            try
            {
                if (false) throw new SQLException();

                fileTable.drop();
            }
            catch (final SQLException error)
            {
                eventDispatcher.fireErrorEvent("[DriveManager.shutdownImpl] Failed to drop all files table. Cause=" + error);
            }
        }

        super.closeAll();
    }

    @Override
    protected CloudCacheRetryController createSegmentCache(boolean isEnableCache)
    {
        // The segment cache is turned on only when writes are allowed and the caller asked for it.
        return new CloudCacheRetryController(this, eventDispatcher, !isReadOnly() && isEnableCache);
    }

    /**
     * <p>Gets the revisionsEnabled flag.</p>
     *
     * @return enabled.
     */
    public boolean isRevisionsEnabled()
    {
        return revisionsEnabled;
    }

    /**
     * <p>Sets the revisionsEnabled flag; it stays off if the operation mode does not support revisions.</p>
     *
     * @param enabled The flag to set.
     */
    public void setRevisionsEnabled(final boolean enabled)
    {
        // Revisions stay off in modes that cannot serve revisions, whatever value is passed in.
        this.revisionsEnabled = enabled && this.operationMode.isSupportRevisions();
    }

    public boolean isImportFormatSupported(final String mimeType, final String importFormat)
    {
        final List<String> formats = this.importFormats.get(mimeType);
        if (formats == null)
        {
            return false;
        }
        return formats.contains(importFormat);
    }

    /**
     * <p>To get the user information.</p>
     *
     * @return User information.
     */
    public User getUser()
    {
        return user;
    }

    /**
     * @param fileId The file id of the file to be copied.
     * @param folderId The parent folder id to insert the file to.
     * @param newName The new name of the file.
     *
     * @return The new file.
     */
    public File createFile(String fileId, String folderId, String newName)
    {
        final File copy = driveApi.copyFile(fileId, folderId, newName);
        if (folderId != null && !folderId.isEmpty())
        {
            String folderID = DriveFileUtil.getParentFileId(copy);
            // A copy can land in a folder other than the one asked for, so it is moved when its
            // first parent is different.
            if (!folderId.equals(folderID))
            {
                return driveApi.moveFile(copy.getId(), folderId);
            }
        }
        return copy;
    }

    /**
     * <p>Share the Doc file to the given user so that the Doc file can be exported.</p>
     *
     * @param path the path of the Doc file to be exported.
     * @param fileId the e-mail address of the user to share with.
     *
     * @return The permissionId of the Doc file after sharing, or null if the user already has a permission.
     */
    @SneakyThrows
    public String shareFileForCopy(final String path, final String fileId) throws CloudCauseException // DriveService.createPermission raises it (undeclared) for a 400/403 refusal
    {
        final FileAttribute docAttr = getFileAttributeByPath(path);
        if (!(docAttr instanceof DriveAttribute))
        {
            throw new CloudException("[DriveManager.shareFileForCopy] sPath is not a DriveAttribute. sPath=" + path);
        }
        final DriveAttribute driveAttr = (DriveAttribute) docAttr;
        final File file = driveAttr.getFile();
        // Permissions are the ones cached on the attribute; when none were attached they are
        // listed from Drive.
        final List<Permission> permissions = file.getPermissions() != null ? file.getPermissions() : listPermissions(file.getId());
        final Permission existingPermissions = permissions.stream().filter(p -> fileId.equals(p.getEmailAddress())).findFirst().orElse(null);

        if (existingPermissions != null)
        {
            // This returned no permissionId.
            return null;
        }
        final Permission permission = new Permission().setType("user").setEmailAddress(fileId).setRole("reader");

        // Get permission id after sharing.
        return driveApi.createPermission(file.getId(), permission).getId();
    }

    public void shareFile(final String path, final String fileId) throws CloudException
    {
        final FileAttribute docAttr = getFileAttributeByPath(path);
        if (!(docAttr instanceof DriveAttribute))
        {
            throw new CloudException("[DriveManager.shareFileForCopy] sPath is not a DriveAttribute. sPath=" + path);
        }
        final DriveAttribute driveAttr = (DriveAttribute) docAttr;
        // fileId is the permission id shareFileForCopy returned; removing it undoes that share.
        driveApi.deletePermission(driveAttr.getFileId(), fileId);
    }

    public File updateFile(final String path, final File content) throws CloudException
    {
        final FileAttribute docAttr = getFileAttributeByPath(path);
        if (!(docAttr instanceof DriveAttribute))
        {
            throw new CloudException("[DriveManager.updateFile] sPath is not a DriveAttribute. sPath=" + path);
        }
        final DriveAttribute driveAttr = (DriveAttribute) docAttr;

        return driveApi.updateFileMetadata(driveAttr.getFileId(), content);
    }

    /**
     * <p>To get the latest revision id by the file id.</p>
     *
     * @param fileId The file id of the revision.
     *
     * @return String: The latest revision id.
     */
    @SneakyThrows
    public String getLatestRevisionId(String fileId)
    {
        DateTime latestDRevisionDate = null;
        String latestRevisionId = null, pageToken = null;
        RevisionList revisionList;

        do
        {
            try
            {
                revisionList = driveApi.listRevisions(fileId, pageToken);
            }
            catch (Exception e)
            {
                // This item does not support revisions.
                if (DriveCallback.findJsonErrorResponse(e, ErrorReason.revisionsNotSupported) != null)
                {
                    break;
                }
                else
                {
                    throw e;
                }
            }
            if (revisionList == null)
            {
                break;
            }

            pageToken = revisionList.getNextPageToken();
            List<Revision> revisions = revisionList.getRevisions();
            if (null != revisions)
            {
                for (Revision revision : revisions)
                {
                    DateTime currRevDate = revision.getModifiedTime();

                    // The first revision is taken even with no modified time, and a later one
                    // replaces it only when it has a strictly later time; equal times keep the
                    // earlier entry.
                    if (null == latestDRevisionDate || (null != currRevDate && currRevDate.getValue() > latestDRevisionDate.getValue()))
                    {
                        latestDRevisionDate = currRevDate;
                        latestRevisionId = revision.getId();
                    }
                }
            }
        }
        while (pageToken != null && !pageToken.isEmpty());

        // Callers get the string "File as revision" rather than null when no revision id is found.
        return latestRevisionId != null && !latestRevisionId.isEmpty() ? latestRevisionId : "File as revision";
    }

    protected List<Permission> listPermissions(String fileId)
    {
        List<Permission> result = new ArrayList<>();
        String pageToken = null;

        do
        {
            PermissionList page = driveApi.listPermissions(fileId, pageToken);
            if (page == null)
            {
                break;
            }

            pageToken = page.getNextPageToken();
            List<Permission> permissions = page.getPermissions();
            if (permissions != null)
            {
                result.addAll(permissions);
            }
        }
        while (pageToken != null && !pageToken.isEmpty());

        return result;
    }

    /**
     * Lists the files under one parent id from a temporary table; the first call fills the table
     * from a full listing of every file, and later calls reload only folders queued in
     * refreshFolders, each at most once per queueing because remove consumes the entry.
     */
    protected synchronized RowIterator<FileRow> listFileRows(final String fileId)
    {
        CloudMapper<String, FileList> mapper = null;

        // A null table means nothing has been listed yet, so the whole drive is paged in once and
        // later lookups read from the table.
        if (fileTable == null)
        {
            fileTable = tempStorage.createTable(FileRow.class);
            mapper = driveApi::listAllFiles;
        }
        else if (refreshFolders.remove(fileId))
        {
            mapper = pageToken -> driveApi.listFolderFiles(fileId, pageToken);
        }

        if (mapper != null)
        {
            String pageToken = null;

            do
            {
                final FileList list = mapper.apply(pageToken);
                if (list == null)
                {
                    break;
                }

                pageToken = list.getNextPageToken();

                final List<File> drive = list.getFiles();
                // An empty or null page still carries a next token, so continue skips only the
                // insert step and the loop still checks pageToken.
                if (drive == null || drive.isEmpty())
                {
                    continue;
                }

                final List<File> filteredFiles = new ArrayList<>();

                for (final File f : drive)
                {
                    boolean filtered = false;

                    // Folders are always kept; shortcuts and binary files follow the non-doc
                    // setting; doc-type files are kept only when they can be read, by copy,
                    // revisions or an export format.
                    if (DriveFileUtil.isFolder(f))
                    {
                        filtered = true;
                    }
                    else if (DriveFileUtil.isShortcut(f) || DriveFileUtil.hasMd5Checksum(f))
                    {
                        filtered = operationMode.isListNonDocFiles();
                    }
                    else if (operationMode.isListDocFiles())
                    {
                        filtered = DriveFileUtil.isGoogleDocumentType(f.getMimeType()) && (operationMode.isDownloadDocByCopy() || DriveFileUtil.hasExportLinks(f) || hasExportFormat(f.getMimeType()));
                    }

                    if (filtered)
                    {
                        filteredFiles.add(f);
                    }
                }

                // Permissions are loaded only for the kept files, and never when the root is
                // shared, matching the rule in getFileAttributeDirectFromCloud.
                if (!isRootShared())
                {
                    driveApi.batchListPermissions(filteredFiles);
                }

                for (final File dto : filteredFiles)
                {
                    final String p = DriveFileUtil.getParentFileId(dto);
                    // A file with no parent id has no key to file it under in the table, so it is
                    // left out.
                    if (p == null)
                    {
                        continue;
                    }
                    fileTable.insert(new FileRow(p, dto));
                }
            }
            while (pageToken != null && !pageToken.isEmpty());
        }

        // The range from createMinimum to createUpperBound holds only the rows whose parent is
        // fileId.
        return fileTable.listRange(FileRow.createMinimum(fileId), FileRow.createUpperBound(fileId));
    }

    public String getEntryName(String path, String mimeType)
    {
        int offset;
        String cloudEntryName = null;

        if (path != null && !path.isEmpty())
        {
            String[] parts = PathUtil.splitPath(path);

            // Pre-calculate the offset from the last element, since they are always the same for certain mime-types.
            // ** Important ** When renaming revisions, you have to use the name of the parent folder to maintain lineage.
            if ("document".equals(mimeType) ||
                "revisions".equals(mimeType) ||
                "folder.json".equals(mimeType) ||
                "file.json".equals(mimeType) ||
                "shortcut.json".equals(mimeType))
            {
                offset = 2;
            }
            else
            {
                offset = 1;
                // For a path ending in "revisions" the element before it is used; for one with
                // "revisions" second from last, the element two before that; for example
                // "a/revisions/r1" gives "a".
                if (parts.length > 0 && "revisions".equals(parts[parts.length - 1]))
                {
                    offset = 2;
                }
                else if (parts.length > 1 && "revisions".equals(parts[parts.length - 2]))
                {
                    offset = 3;
                }
            }
            int index = parts.length - offset;

            if (index >= 0)
            {
                cloudEntryName = parts[index];
            }
        }

        // Get the cloud root dir name if no other names can be found.
        if (cloudEntryName == null || cloudEntryName.isEmpty())
        {
            try
            {
                // This unreachable throw exists only so the compiler accepts the catch; a failure
                // from getRootName reaches callers as a RuntimeException.
                if (false) throw (CloudException) null;

                cloudEntryName = driveApi.getFile(null).getName();
            }
            catch (CloudException e)
            {
                throw new RuntimeException(e.getMessage(), e);
            }
        }

        return cloudEntryName;
    }

    @Override
    protected FileAttribute getFileAttributeById(final Object id, final String fileId, final boolean forRevisions)
    {
        return getFileAttributeDirectFromCloud(id, fileId, forRevisions);
    }

    @Override
    protected FileAttributeIterator newIterator(final String targetPath, final boolean bGet, final boolean getFileOnly, final boolean isRevisionDir, final boolean isBackupSetTypeGoogleDrive, final String cloudEntryName, final boolean onlyReplaceInvalidChar, final String rootPath, final FileListOption option)
    {
        return listDirectFromCloud(targetPath, bGet, getFileOnly, isRevisionDir, isBackupSetTypeGoogleDrive, cloudEntryName, onlyReplaceInvalidChar, rootPath, option);
    }

    @Override
    protected boolean shouldSkipEntry(final String sDesPath, final FileAttribute attr)
    {
        return isIgnoredAttribute(sDesPath, (DriveAttribute) attr);
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        return getConfig();
    }
}
