/*
 * Connects the cloud storage base class to OneDrive: it signs in, finds or creates the top folder,
 * and maps paths to OneDrive item ids for listing, streaming, folder creation, moving and
 * deleting. Only the public six-argument constructor runs initialize, which resolves the app name,
 * gets an auth token, calls login and then builds the attribute cache. login sets driveService,
 * topDirFolderId and rootAttribute, so file operations depend on it having run. Path operations
 * read and update the shared attribute cache, which maps paths to OneDriveFileAttribute entries.
 * An entry holds the item id, its parent id and a child reference count, and most public
 * operations here are synchronized.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.cloud.IAccessInfo;

import jakarta.ws.rs.client.Client;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.io.StreamFactory;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.FileEventListener;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RetryAbortedException;
import com.ixdaria.backup.cmd.CloudException2;

public class OneDriveManager extends ServiceCloud
{
    /**
     * Fixed once at class load, because it is static final; isDebug returns it, so debug-only
     * logging and the debug progress listener follow either flag.
     */
    public static final boolean debugEnabled = CloudConfig2.debug5 || oneDriveDebug;
    
    /**
     * Name of the top folder under the app root. The literal "$AppRoot" makes login use the app
     * root itself. Only the settings-hash constructor assigns it.
     */
    protected String bucketName;

    protected OneDriveAccount config;

    /**
     * Assigned by initDriveService during login; stays null until login has run.
     */
    protected OneDriveApi driveService;

    /**
     * tenantId and accountId come from the user data in applyAccountInfo and stay null when the
     * API returns no user data.
     */
    protected String tenantId;

    protected String accountId;

    /**
     * Item id of the bucket folder or the app root. It is used as the parent id for anything at
     * the empty path, as the listing prefix for the root, and as the default cache key.
     */
    protected String topDirFolderId;

    /**
     * Attribute of the top folder. rename uses it as the destination parent when the target
     * directory is the empty path.
     */
    protected OneDriveFileAttribute rootAttribute;
    
    protected String appName;
    /**
     * Produced by createAuthToken; applyAccountInfo copies its access token into the config.
     */
    protected AuthToken authToken;
    
    /**
     * Retry controller handed to OneDriveApi. It is final, so every constructor must assign it
     * exactly once.
     */
    protected final CachedCloudRetryController cache4;
    
    protected static AuthHelper authHelper = null;

    /**
     * Builds the controller directly with retry on, not through getCloudFileOperations, so
     * isRetryDisabled is not consulted. It sets no config and does not log in.
     */
    protected OneDriveManager()
    {
        super();
        cache4 = new CachedCloudRetryController(this, super.listener, true, 120000);
    }
    
    /**
     * The debug listener is swapped in before getCloudFileOperations runs, because that method
     * passes super.listener to the controller. This constructor does not call initialize.
     */
    public OneDriveManager(OneDriveAccessInfo config)
    {
        super();
        this.config = config;
        if (this.isDebug())
        {
            super.listener = new ProgressListener2();
        }
        cache4 = this.getCloudFileOperations(true);
    }

    /**
     * Gives the base class a OneDriveSettings built from settingsHash and attaches the path
     * resolver to this manager. It stores config and bucket name but does not log in.
     */
    protected OneDriveManager(OneDriveAccount config, File localRoot, FileEventListener listener, ProgressListener2 progressListener, StreamFactory io, String settingsHash, boolean doRetry)
    {
        super(localRoot, listener, progressListener, io, new OneDriveSettings(settingsHash));
        
        cache4 = this.getCloudFileOperations(doRetry);

        pathResolver.attach(this);

        this.config = config;
        bucketName = config.getBucketName();
    }

    public OneDriveManager(OneDriveAccessInfo config, File localRoot, FileEventListener listener, ProgressListener2 progressListener, StreamFactory io, boolean doRetry)
    {
        // The class's simple name serves as the settings hash. initialize then runs, so the object
        // returns logged in, or the constructor throws.
        this(config, localRoot, listener, progressListener, io, OneDriveManager.class.getSimpleName(), doRetry);
        initialize();
    }

    @SneakyThrows
    protected void initialize()
    {
        try
        {

            appName = resolveAppName();
            this.log("OneDriveManager.<init>", "Application name: " + appName);

            // Logs only whether a refresh token is present and never logs its value.
            this.log("OneDriveManager.<init>", "Refresh Token: " + (this.config.getRefreshToken() == null ? "null" : "******"));

            authToken = createAuthToken();

            String sLoginMsg = login();

            if (debugLogging)
            {
                System.out.println(sLoginMsg);
            }

            // The cache is built after login succeeds. Streams, mkdirs, rename and delete read it
            // to turn paths into item ids.
            cache = new AttributeCache(this, this, OneDriveFileAttribute.class);
        }
        catch (CloudException2 ex)
        {
            shutdown();
            // CloudException2 is rethrown as is. Any other throwable is wrapped below with its
            // formatted trace.
            throw ex;
        }
        catch (Throwable e)
        {
            shutdown();
            throw new CloudException2("Failed to create OneDriveManager. Error=" + ErrorFormatter.formatThrowable(e, true), e);
        }
    }

    protected String resolveAppName()
    {
        return getAppName(this.config.getClientId());
    }

    /**
     * Tests the client id against index 0 and then index 1 of the two client-id constants, and
     * returns the app name at the matching index. For example, a match on
     * ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1) returns CLOUDBACKO_APP_NAME.getValue(1). A null or
     * unmatched id fails every equals and reaches the RuntimeException.
     */
    public static String getAppName(String sClientId)
    {
        if (AppConstants2.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0).equals(sClientId))
        {
            return AppConstants2.IXDARIA_APP_NAME.getValue(0);
        }

        if (AppConstants2.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0).equals(sClientId))
        {
            return AppConstants2.CLOUDBACKO_APP_NAME.getValue(0);
        }

        if (AppConstants2.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(1).equals(sClientId))
        {
            return AppConstants2.IXDARIA_APP_NAME.getValue(1);
        }

        if (AppConstants2.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1).equals(sClientId))
        {
            return AppConstants2.CLOUDBACKO_APP_NAME.getValue(1);
        }

        throw new RuntimeException("[OneDriveManager.getAppName] Invalid sClientId: " + sClientId);
    }

    protected AuthToken createAuthToken() throws CloudException2
    {
        // The cast requires the stored config to be an OneDriveAccessInfo.
        return AuthHelper.authenticate(this, (OneDriveAccessInfo) this.config);
    }

    /**
     * Supplies the message that login logs and wraps when it fails with anything other than
     * CloudException2.
     */
    protected String isImmutableEnabled()
    {
        return "Failed to login OneDrive";
    }

    protected String getLoginSuccessMessage()
    {
        // Uses accountId as set by applyAccountInfo. It reads "null" when no user data was
        // returned.
        return "Login successfully, Account ID: " + accountId;
    }

    protected ApiClient createApiClient()
    {
        return new ApiClient(this.authToken, (OneDriveAccessInfo) this.getConfig());
    }

    protected void applyAccountInfo(OneDriveApi api) throws CloudException
    {
        UserData userData = api != null ? api.getUserData() : null;
        if (userData != null)
        {
            tenantId = userData.getDomain();
            accountId = userData.getUserName() + "@" + userData.getDomain();
        }
        this.getConfig().setAccessToken(authToken.getAccessToken());
    }

    protected void initDriveService(ApiClient apiClient)
    {
        // Wrapping the API client with cache4 makes every drive call go through the retry
        // controller.
        driveService = new OneDriveApi(apiClient, cache4);
    }

    /**
     * Builds the drive service, records account info, then finds or creates the top folder and
     * stores its id and attribute. CloudException2 from inside passes through unchanged. Any other
     * failure becomes an AuthenticationException2 carrying the isImmutableEnabled message.
     */
    @SneakyThrows
    public String login()
    {
        String sMethod = ErrorFormatter.getCallerName();

        try
        {
            initDriveService(createApiClient());

            applyAccountInfo(driveService);

            StorageObject targetItem = null;

            // bucketName must be non-null here, because equals is called on it.
            if (!bucketName.equals("$AppRoot"))
            {
                /**
                 * If non app root, create bucket under app root
                 */
                String nextPageToken = null;

                // The break only leaves the for loop. The while condition is what stops paging,
                // once a match is found or no next-page token remains.
                do
                {
                    ListPage page = driveService.listItems("", nextPageToken);

                    for (StorageObject object : page.getItems())
                    {
                        if (object.getName().equals(bucketName))
                        {
                            targetItem = object;
                            break;
                        }
                    }

                    nextPageToken = page.getNextPageToken();
                }
                while (targetItem == null && nextPageToken != null);

                if (targetItem == null)
                {
                    StorageObject object = null;
                    try
                    {
                        // Second lookup by name. A 404 means the bucket is absent and falls
                        // through to creation.
                        object = driveService.getItem(bucketName);
                    }
                    catch (CloudException ex)
                    {
                        // Any status other than 404 aborts login instead of trying to create the
                        // folder.
                        if (ex.getStatusCode() != 404)
                        {
                            String msg = "Failed to get detail of bucket: " + bucketName;
                            log(sMethod, msg);
                            throw new BucketAlreadyExistsException2(ErrorFormatter.formatMessage(sMethod, msg));
                        }

                        if (isDebug())
                        {
                            log(sMethod, "Bucket does not exist: " + bucketName + ". To be created...");
                        }
                    }

                    if (object == null)
                    {
                        // Creates the bucket folder under the empty path, which is the app root.
                        object = driveService.ensureFolder("", bucketName);

                        if (debugLogging)
                        {
                            log(sMethod, "Default bucket is created successfully, file ID: " + object.getId());
                        }
                    }
                    else
                    {
                        if (debugLogging)
                        {
                            log(sMethod, "Default bucket already exists under approot, file ID: " + object.getId());
                        }
                    }

                    // A null result from ensureFolder aborts login, because no top folder id could
                    // be recorded.
                    if (object != null)
                    {
                        targetItem = object;
                    }
                    else
                    {
                        String msg = "Failed to create new bucket under app root. Login failed.";
                        log(sMethod, msg);

                        throw new BucketAlreadyExistsException2(ErrorFormatter.formatMessage(sMethod, msg));
                    }
                }
            }
            else
            {
                // The app root is ensured first so that getItem("") has something to fetch.
                driveService.ensureAppRoot(true);

                targetItem = driveService.getItem("");
                
                if (targetItem == null)
                {
                    String msg = "Failed to create app root. Login failed.";
                    log(sMethod, msg);

                    throw new BucketAlreadyExistsException2(ErrorFormatter.formatMessage(sMethod, msg));
                }

                if (debugLogging)
                {
                    log(sMethod, "App Root folder is found, file ID: " + targetItem.getId());
                }
            }

            topDirFolderId = targetItem.getId();

            log(sMethod, "sTopDirFolderId: " + topDirFolderId);

            if (targetItem != null)
            {
                // The top folder is recorded with its parent id and an empty path and name,
                // matching the empty path that other methods use for the root.
                rootAttribute = new OneDriveFileAttribute(targetItem.getParentId(), targetItem, "", "");
            }
            else
            {
                rootAttribute = null;
            }

            if (isDebug())
            {
                // Debug only, because reporting free space costs an extra API call.
                log(sMethod, "Space available: " + driveService.getSpaceAvailable());
            }

            return getLoginSuccessMessage();
        }
        catch (CloudException2 ex)
        {
            throw ex;
        }
        catch (Throwable e)
        {
            String msg = isImmutableEnabled();
            logError(sMethod, msg, e);
            throw new AuthenticationException2(ErrorFormatter.formatMessage(sMethod, formatErrorMessage(msg, e)), e);
        }
    }

    public OneDriveApi getDriveService()
    {
        return driveService;
    }

    public String getTenantId()
    {
        return tenantId;
    }

    public String getAccountId()
    {
        return accountId;
    }

    @Override
    public String getDefaultCacheKey()
    {
        // Null until login has set topDirFolderId.
        return topDirFolderId;
    }

    /**
     * Gets the maximum size of file available.
     */
    @Override
    public long getMaxFileSize() throws CloudException2
    {
        try
        {
            return driveService.getSpaceAvailable();
        }
        catch (Throwable e)
        {
            String sMethod = ErrorFormatter.getCallerName();
            String msg = e.getMessage();

            logError(sMethod, msg, e);
            throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg), e);
        }
    }

    /**
     * Factory point for iterators, so a subclass can supply its own.
     */
    protected OneDriveFolderIterator newIterator(String prefix, String basePath, boolean recursive, boolean includeFiles, boolean includeDirs)
    {
        return new OneDriveFolderIterator(this, prefix, basePath, recursive, includeFiles, includeDirs);
    }

    @SneakyThrows
    protected synchronized OneDriveFolderIterator list(String sDirToList, boolean recursive, boolean bFilesOnly, boolean bIgnoreHidden, boolean includeDeleted, String prefix, boolean includeDirs, String delim, ListOptions options)
    {
        String     sMethod = ErrorFormatter.getCallerName();
        OneDriveFolderIterator folderIterator = null;

        if (debugLogging)
        {
            log(sMethod, sDirToList);
        }

        long     lTime = 0L;

        if ( timingEnabled )
        {
            lTime = System.nanoTime();
        }
        
        String   sTargetDirPath = sDirToList;

        try
        {
            do
            {
                if ( !sTargetDirPath.equals("") )
                {
                    if (!isCachedDirectory(sTargetDirPath))
                    {
                        folderIterator = newIterator(OneDriveFolderIterator.NO_PREFIX, sTargetDirPath, recursive, bFilesOnly, includeDirs);
                        break;
                    }
                }

                // For the root with no prefix, the top folder id becomes the prefix.
                if (prefix == null && sTargetDirPath.equals(""))
                {
                    prefix = topDirFolderId;
                }

                try
                {
                    folderIterator = newIterator(prefix, sDirToList, recursive, bFilesOnly, includeDirs);
                    break;
                }
                catch (Exception e)
                {
                    String msg = "Failed to list path: " + sDirToList + ". Reason: " + e.getMessage();
                    logError(sMethod, msg, e);
                    throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg), e);
                }
            }
            while (false);
        }
        finally
        {
            if (timingEnabled)
            {
                // Nanoseconds become whole milliseconds by integer division, so 2,500,000 ns logs
                // as 2 ms.
                lTime = System.nanoTime() - lTime;

                lTime /= 1000 * 1000;

                log(sMethod, "takes " + lTime + "ms to complete.");
            }
        }

        return folderIterator;
    }

    @Override
    public Client getDefaultClient()
    {
        // Requests a client with all three options false.
        return this.getClient(false, false, false);
    }

    public OneDriveAccount getConfig()
    {
        return config;
    }

    /**
     * Resolves the path to an item id and opens a download stream wrapped for progress and, when
     * throttled, rate limiting. A null dir skips the is-a-file check. Timing is logged only when
     * an attribute was found.
     */
    @Override
    public synchronized InputStream getInputStream2(String dir, String name) throws CloudException2
    {
        String sMethod = ErrorFormatter.getCallerName();

        long lStartTime = timingEnabled ? System.nanoTime() : 0;

        if (dir != null && !isFile(dir, name))
        {
            String msg = "Target is not a file, sParent=" + dir + ", sName=" + name;
            log(sMethod, msg);
            throw new NotAFileException(ErrorFormatter.formatMessage(sMethod, msg));
        }

        String path = pathResolver.joinPath(dir, name);

        if (debugLogging)
        {
            log(sMethod, path);
        }

        InputStream is = null;

        OneDriveFileAttribute attribute = (OneDriveFileAttribute) this.cache.get(path);

        // A missing or invalid cache entry is refreshed from getFileAttribute before the item id
        // is read.
        if (attribute == null || !attribute.isValid())
        {
            attribute = (OneDriveFileAttribute) getFileAttribute(dir, name);
        }

        if (attribute != null && attribute.isValid())
        {
            String fileId = attribute.getFileId2();

            // When throttled, the stream is wrapped in ThrottledInputStream, then
            // ProgressInputStream, then a BufferedInput of 262144 bytes (256 KiB). Otherwise only
            // progress is tracked.
            try
            {
                is = driveService.openStream(fileId);

                // Setup throttled client
                if (this.isThrottled())
                {
                    is = new ThrottledInputStream(is, progressMonitor);
                    is = new BufferedInput(new ProgressInputStream(is, super.listener), 262144);
                }
                else
                {
                    is = new ProgressInputStream(is, super.listener);
                }
            }
            catch (Throwable e)
            {
                // The method name is prefixed directly here instead of going through
                // ErrorFormatter.formatMessage.
                String msg = sMethod + " Failed to getInputStream of file: " + path + "; Error: " + e.getMessage();
                throw new CloudException2(msg, e);
            }
            finally
            {
                if (timingEnabled)
                {
                    lStartTime = System.nanoTime() - lStartTime;

                    lStartTime /= 1000 * 1000;

                    log(sMethod, "Takes " + lStartTime + "ms to complete.");
                }
            }
        }
        else
        {
            // It is possible that sPath is empty string.
            String msg = "Failed to obtain FileAttribute, sPath: " + path + ". getInputStream() failed.";
            // Reached when no valid attribute exists even after the cloud lookup, including when
            // the joined path is empty.
            log(sMethod, msg);
            throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg));
        }

        return is;
    }

    @Override
    public InputStream openInputStream(String dir, String name, long fileSize) throws CloudException2
    {
        // fileSize is ignored, and the download goes through getInputStream2.
        return getInputStream2(dir, name);
    }

    @Override
    public synchronized OutputStream getOutputStream(String dir, String name) throws CloudException2
    {
        // -1 is passed as the size when it is unknown.
        return openOutputStream(dir, name, -1);
    }

    /**
     * Returns a pipe at once, while a new thread runs UploadTask and reads what the caller writes
     * into that pipe. The upload therefore continues after this method returns. A null directory
     * is treated as the root, and a null or empty joined name is rejected before any cloud call.
     */
    @Override
    public synchronized OutputStream openOutputStream(String dir, String name, long fileSize) throws CloudException2
    {
        String sMethod = ErrorFormatter.getCallerName();
        long lStartTime = timingEnabled ? System.nanoTime() : 0;

        String sTargetDir = pathResolver.normalize(dir);
        
        if (sTargetDir == null) { sTargetDir = ""; }
        
        String sTargetFileName = pathResolver.joinPath(sTargetDir, name);
        
        if (sTargetFileName == null)
        {
            String msg = "Null target file name.";
            log(sMethod, msg);
            throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg));
        }

        if ("".equals(sTargetFileName))
        {
            String msg = "Empty target file name.";
            log(sMethod, msg);
            throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg));
        }

        logTarget(sMethod, dir, name);

        if ( debugLogging )
        {
            log( sMethod, sTargetFileName );
        }

        PipeOutputStream os = null;
        String sParentFileId = null;

        OneDriveFileAttribute parentAttribute = null;

        try
        {
            if (!sTargetDir.equals(""))
            {
                // Missing parent folders are created first. mkdirs caches each folder it creates,
                // which lets the cache lookup below succeed.
                if (!pathExists(sTargetDir))
                {
                    mkdirs(sTargetDir);
                }
                
                parentAttribute = (OneDriveFileAttribute) this.cache.get(sTargetDir);

                // After mkdirs the parent must be cached and valid. Otherwise there is no parent
                // id to upload into.
                if (parentAttribute == null || !parentAttribute.isValid())
                {
                    String msg = "Failed to get the File object from cache, sTargetDir: " + sTargetDir;
                    log(sMethod, msg);
                    throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg));
                }
            }
            
            // An empty directory means the top folder, so uploads at the root go into
            // topDirFolderId.
            sParentFileId = parentAttribute == null ? topDirFolderId : parentAttribute.getFileId2();
            
            if (sParentFileId == null || sParentFileId.length() == 0)
            {
                throw new CloudException2(ErrorFormatter.formatMessage(sMethod, "Invalid parent file id."));
            }

            /**** Setup Output Stream ****/
            os = new PipeOutputStream(true);

            // UploadTask receives the bare name and parent id for the upload, plus the joined path
            // and the raw dir.
            Runnable uploader = new UploadTask(this, sMethod, os, sParentFileId, name, fileSize, sTargetFileName, dir);
            // The thread name is the method name followed by the target path, which identifies the
            // upload in thread dumps.
            Thread t = new Thread(uploader, sMethod + ": " + sTargetFileName);
            t.start();
        }
        finally
        {
            if (timingEnabled)
            {
                lStartTime = System.nanoTime() - lStartTime;

                lStartTime /= 1000 * 1000;

                // Unlike the other methods, this one prints its timing to standard output instead
                // of using log.
                System.out.println(ErrorFormatter.formatMessage(sMethod, "Takes " + lStartTime + "ms to complete."));
            }
        }

        return os;
    }

    /**
     * Creates each missing folder from the top down by recursing on the parent first. It returns
     * false when the path already exists or its parent is not a directory, and true when it
     * creates the last segment. The recursion ends at the empty path, which returns true, or at an
     * existing ancestor.
     */
    @Override
    public synchronized boolean mkdirs(String sDirPath) throws CloudException2
    {
        String           sMethod = ErrorFormatter.getCallerName();
        boolean          bOk     = false;

        if ( debugLogging )
        {
            log( sMethod, sDirPath );
        }

        long lStartTime = timingEnabled ? System.nanoTime() : 0;

        if (sDirPath == null)
        {
            String msg = "Directory cannot be null.";
            log(sMethod, msg);
            throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg));
        }

        // XXX Root name ( skip as already exists )
        if ("".equals(sDirPath))
        {
            return true;
        }
        
        // Normalizes the path and strips one trailing separator. With separator "/", "a/b/"
        // becomes "a/b" before FileUtil splits it into parent and base name.
        String separator = getPathSeparator();
        
        String sumPrefix = pathResolver.normalize(sDirPath);
        
        if (sumPrefix == null) { sumPrefix = ""; }
        
        if (sumPrefix.endsWith(separator))
        {
            sumPrefix = sumPrefix.substring(0, sumPrefix.length() - 1);
        }
        
        String parentName = FileUtil.getParentPath(sumPrefix);
        
        if (parentName == null) { parentName = ""; }

        try
        {
            if (exists(parentName, FileUtil.getBaseName(sumPrefix)))
            {
                return false;
            }

            // The result is ignored. Whether the parent already existed or was just created, it is
            // now in the cache.
            mkdirs(parentName);

            String parentFileId = null;
            
            OneDriveFileAttribute parentFileAttr = null;
            
            if (!parentName.equals(""))
            {
                parentFileAttr = (OneDriveFileAttribute) this.cache.get(parentName);

                // Relies on the exists check or the recursive call having cached the parent, so a
                // miss here is treated as abnormal.
                if (parentFileAttr == null || !parentFileAttr.isValid())
                {
                    throw new CloudException2(ErrorFormatter.formatMessage(sMethod, "Abnormal parent path not exists: " + parentName));
                }
                
                if (parentFileAttr.getType() != FileType2.DIRECTORY)
                {
                    if (isDebug())
                    {
                        log(sMethod, "Parent path is not directory, path: " + parentFileAttr.getPath5());
                    }
                    
                    return false;
                }
                
                parentFileId = parentFileAttr.getFileId2();
            }
            else
            {
                parentFileId = topDirFolderId;
            }

            String sCurrentDirName = FileUtil.getBaseName(sumPrefix);

            if ( listener != null )
            {
                listener.onCreate( sumPrefix );
            }

            // listener.onCreate fires before the folder is created, so it is reported even if
            // creation then fails.
            StorageObject object = driveService.createFolder(parentFileId, sCurrentDirName);

            if (parentFileAttr != null)
            {
                // The parent's reference count tracks known children. delete uses it to decide
                // whether a folder must be rechecked as non-empty.
                parentFileAttr.incRefCount();
            }

            OneDriveFileAttribute attribute = new OneDriveFileAttribute(parentFileId, object, sumPrefix, sCurrentDirName);

            // Stores the new folder's attribute, with the last argument true, under the parent
            // path.
            this.cache.put(parentName, attribute, true);

            bOk = true;
        }
        catch (StorageFullException e)
        {
            // StorageFullException is rethrown unwrapped so callers can tell a full account from
            // other failures.
            throw e;
        }
        catch (Throwable e)
        {
            String msg = "Failed to mkdirs, path: " + sDirPath;
            logError(sMethod, msg, e);

            // HTTP 507 (Insufficient Storage) becomes a StorageFullException only for the two
            // quota error codes. Every other failure is wrapped in CloudException2.
            if (e instanceof CloudException && ((CloudException) e).getStatusCode() == 507)
            {
                String erroCode = ((CloudException) e).getErrorCode();

                // Covers some high quota storage errors from Graph API
                // - resource_quota_exceeded, quotaLimitReached
                if ("resource_quota_exceeded".equals(erroCode) || "quotaLimitReached".equals(erroCode))
                {
                    throw new StorageFullException(getCloudType().name(), "OneDrive quota exceeded", e);
                }
            }
            throw new CloudException2(ErrorFormatter.formatMessage(sMethod, formatErrorMessage(msg, e)), e);
        }
        finally
        {
            if (timingEnabled)
            {
                lStartTime = System.nanoTime() - lStartTime;

                lStartTime /= 1000 * 1000;

                log(sMethod, "Takes " + lStartTime + "ms to complete.");
            }
        }

        return bOk;
    }

    /**
     * Moves and/or renames a file or an empty folder by item id. The source cache entry is
     * invalidated before the call and replaced on success. If the move fails or throws, the cached
     * entries of both parent directories are removed so later lookups reload them. Returns false
     * for a missing source, a non-empty folder, an existing target, or a null result from
     * OneDrive.
     */
    @Override
    public boolean rename(String fromParent, String fromName, String toParent, String toName) throws CloudException2
    {
        String sMethod = ErrorFormatter.getCallerName();
        boolean bOk = false;
        long lStartTime = timingEnabled ? System.nanoTime() : 0;

        if ( debugLogging )
        {
            log( sMethod,  "From " + describe(fromParent, fromName) + " to " + describe(toParent, toName) );
        }
        
        boolean bCacheInvalidated = false;
        
        String sNormalizedFromParent = pathResolver.normalize(fromParent);
        String fromPath = pathResolver.joinPath(fromParent, fromName);
        
        String toDir = pathResolver.normalize(toParent);
        String toPath = pathResolver.joinPath(toParent, toName);
        
        if (sNormalizedFromParent == null) { sNormalizedFromParent = ""; }

        if (toDir == null) { toDir = ""; }
        
        // An identical source and target path succeeds without any cloud call.
        if (toPath.equals(fromPath))
        {
            log(sMethod, "No need to move as \"ToPath\" is the same as \"FromPath\".");
            bOk = true;
        }
        else
        {
            try
            {
                FileAttribute sourceAttribute = this.getNodeInfo(fromPath);
                
                if (sourceAttribute == null)
                {
                    log(sMethod, "Source path return null in getFileAttribute()");
                    bOk = false;
                }
                else 
                if (sourceAttribute.getType() == FileType2.FILE || !isNonEmptyDirectory(fromPath))
                {
                    // A newly created destination folder cannot hold the target, so the existence
                    // check only runs when the folder was already there.
                    if (!toDir.equals("") && !pathExists(toDir))
                    {
                        mkdirs(toDir);
                    }
                    else
                    {
                        if (pathExists(toPath))
                        {
                            log(sMethod, "Target already exists, path: " + toPath);
                            // Returns before the flag is set, so the finally block drops no cache
                            // entries.
                            return false;
                        }
                    }
                    
                    // The flag is set before invalidating, so any exception from here on makes the
                    // finally block remove the parent directory entries.
                    bCacheInvalidated = true;
                    this.cache.invalidate(fromParent, fromName);

                    // Obtain the file attribute object of the directory page, & get the relevant path object.
                    OneDriveFileAttribute destParentAttribute = toDir.equals("") ? rootAttribute : (OneDriveFileAttribute) this.cache.get(toDir);

                    // The destination parent must be valid in the cache to supply its item id;
                    // otherwise the move throws.
                    if (destParentAttribute != null && destParentAttribute.isValid())
                    {
                        String toParentFileId = destParentAttribute.getFileId2();

                        if (sourceAttribute instanceof OneDriveFileAttribute)
                        {
                            OneDriveFileAttribute sourceFileAttr = (OneDriveFileAttribute) sourceAttribute;
                            
                            String sourceFileId = sourceFileAttr.getFileId2();

                            StorageObject storageObject = null;
                            
                            // A changed name needs moveAndRename. The same name only needs a
                            // parent change.
                            if (!toName.equals(fromName))
                            {
                                storageObject = this.driveService.moveAndRename(sourceFileId, toParentFileId, toName);
                            }
                            else
                            {
                                storageObject = this.driveService.moveToParent(sourceFileId, toParentFileId);
                            }
                            
                            if (storageObject != null)
                            {
                                // Pass the id from storageObject in case the fileId is changed due to move / rename
                                 OneDriveFileAttribute attrib = new OneDriveFileAttribute(storageObject.getParentId(), storageObject, toPath, toName);

                                this.cache.replace(toParent, attrib);

                                // Clearing the flag keeps the finally block from dropping the
                                // directory entries after a successful move.
                                bCacheInvalidated = false;
                            }
                            else
                            {
                                // If the operation fails at onedrive's execution level, don't mark it as success
                                log(sMethod, "This request has not been renamed, sFromPath: " + fromPath + ", sToPath: " + toPath);
                                bOk = false;
                            }

                            // The result follows only whether OneDrive returned an object.
                            bOk = (storageObject != null);
                        }
                        else
                        {
                            throw new CloudException2(ErrorFormatter.formatMessage(sMethod, "No instanceof OneDriveFileAttribute."));
                        }
                    }
                    else
                    {
                        String msg = "fail to obtain instance of OneDriveFileAttribute, path: " + toDir;
                        log(sMethod, msg);
                        throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg));
                    }
                }
                else
                {
                    log(sMethod, "Source path is a non-empty directory: " + fromPath);
                    bOk = false;
                }
            }
            catch (Throwable e)
            {
                String sError = "Failed in renaming file, sFromParent: " + fromParent + ", sFromName: " + fromName + ", sToParent: "
                        + toParent + ", sToName: " + toName;
                logError(sMethod, sError, e);
                throw new CloudException2(ErrorFormatter.formatMessage(sMethod, formatErrorMessage(sError, e)), e);
            }
            finally
            {
                if (bCacheInvalidated)
                {
                    /**
                     * Remove instance of file
                     * attribute if move failure
                     */
                    this.cache.remove(sNormalizedFromParent);
                    
                    // The destination directory entry is removed only when it differs from the
                    // source directory, to avoid removing the same entry twice.
                    if (!toDir.equals(sNormalizedFromParent))
                    {
                        this.cache.remove(toDir);
                    }
                }
    
                if (timingEnabled)
                {
                    lStartTime = System.nanoTime() - lStartTime;
    
                    lStartTime /= 1000 * 1000;
    
                    log(sMethod, "Takes " + lStartTime + "ms to complete.");
                }
            }
        }

        return bOk;
    }

    /**
     * Deletes one file or folder by item id and keeps the parent's reference count and the cache
     * in step. It returns false when the target is missing, gets a 404, or is a folder OneDrive
     * reports as non-empty. Unless skipCheck is set, checkFileAttribute can end the call with true
     * before anything is deleted. Other failures call listener.onError and throw CloudException2.
     */
    @Override
    public synchronized boolean delete(DeleteOptions options, String sParent, String sName, FileType2 sType) throws CloudException2
    {
        final boolean skipCheck = options.isSkipCheck();
        
        /**** Setup ****/
        String sMethod = ErrorFormatter.getCallerName();
        long lStartTime = 0L;

        if ( timingEnabled )
        {
            lStartTime = System.nanoTime();
        }

        String sSeparator = getPathSeparator();
        String sNormalizedParent = pathResolver.normalize(sParent);
        String sTargetFileName = pathResolver.joinPath(sNormalizedParent, sName);
        
        if (sNormalizedParent == null) { sNormalizedParent = ""; }

        if ( debugLogging )
        {
            log( sMethod, sTargetFileName );
        }

        if (sTargetFileName == null)
        {
            String msg = "Null file name.";
            log(sMethod, msg);

            throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg));
        }

        // Rejects an empty path or a bare separator such as "/", so the root itself can never be
        // deleted.
        if ("".equals(sTargetFileName) || sSeparator.equals(sTargetFileName))
        {
            String msg = "Empty source file name, " + sName;
            log(sMethod, msg);

            throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg));
        }

        try
        {
            OneDriveFileAttribute fileAttr = (OneDriveFileAttribute) getFileAttribute(sParent, sName);

            if (fileAttr == null)
            {
                log(sMethod, "Target path does not exists [" + sTargetFileName + "]");
                return false;
            }
            
            // listener.onBegin is called only once the target is known to exist.
            listener.onBegin(sTargetFileName);

            if (fileAttr.isValid())
            {
                OneDriveFileAttribute sParentFileAttr = (OneDriveFileAttribute) this.cache.get(sNormalizedParent);
                
                boolean bOk = false;

                boolean bIsDir = fileAttr.getType().isDirectory();
                String fileId = fileAttr.getFileId2();
            
                if (!bIsDir)
                {
                    if (isDebug())
                    {
                        String sParentFileId = null;

                        // Debug-only consistency check: the expected parent id is the cached
                        // parent's id, or topDirFolderId at the root.
                        sParentFileId = sParentFileId == null && !sNormalizedParent.equals("") ? 
                                        ((OneDriveFileAttribute) this.cache.get(sNormalizedParent)).getFileId2() : topDirFolderId;

                        if (!fileAttr.getParentId().equals(sParentFileId))
                        {
                            log(sMethod, "Mismatch parent ID, File ID of cache of parent " + sNormalizedParent
                                    + ": " + sParentFileId + ", parent file ID record in cache of path "
                                    + sTargetFileName + ": " + fileAttr.getParentId());
                        }
                    }
   
                    // A true result from checkFileAttribute ends delete with true and no deletion.
                    if (!skipCheck && checkFileAttribute(options, sParent, sName, fileAttr))
                    {
                        return true;
                    }
                    
                    try
                    {
                        bOk = deleteWithCache(fileId, sTargetFileName, bIsDir);
                        
                        // Decrement references of parent file
                        if (sParentFileAttr != null)
                        {
                            // Keeps the parent's child count in step with the delete, so a later
                            // folder delete does not see a stale non-empty count.
                            sParentFileAttr.decRefCount();
                        }
                        else
                        {
                            log(sMethod, "Failed to get parent's FileAttribute from cache for path: " + sNormalizedParent + ". Skipped decrementCount()");
                        }
                    }
                    catch (Throwable e)
                    {
                        // A 404 means the item is already gone, which is reported as false instead
                        // of as an error.
                        if (e instanceof CloudException && ((CloudException) e).getStatusCode() == 404)
                        {
                            logError(sMethod, "Target path does not exist [" + sTargetFileName + "]", e);

                            return false;
                        }
                        
                        listener.onError(sTargetFileName);
                        
                        String sError = "Failed in delete file, path: " + sTargetFileName;
                        logError(sMethod, sError, e);
                        throw new CloudException2(ErrorFormatter.formatMessage(sMethod, formatErrorMessage(sError, e)), e);
                    }
                    finally
                    {
                        // On failure the whole parent directory entry is removed so it is
                        // reloaded. On success only the target entry is invalidated.
                        if (!bOk)
                        {
                            cache.remove(sNormalizedParent);
                        }
                        else
                        {
                            cache.invalidate(sParent, sName);
                        }
                    }
                }
                else
                {
                    if (isDebug())
                    {
                        String sParentFileId = null;
                        
                        sParentFileId = sParentFileId == null && !sNormalizedParent.equals("") ?
                                        ((OneDriveFileAttribute) this.cache.get(sNormalizedParent)).getFileId2() : 
                                        topDirFolderId;

                        if (!fileAttr.getParentId().equals(sParentFileId))
                        {
                            log(sMethod, "Mismatch parent ID, File ID of cache of parent " + sNormalizedParent
                                    + ": " + sParentFileId + ", parent file ID record in cache of path "
                                    + sTargetFileName + ": " + fileAttr.getParentId());
                        }
                    }
                    
                    StorageObject sObject = null;
                    
                    try
                    {
                        // Update Child Count
                        if (fileAttr.getRefCount() > 0)
                        {
                            log(sMethod, "Cache record shows the folder [" + sTargetFileName + "] is non-empty: " + fileAttr.getRefCount());

                            sObject = driveService.getItem(fileId);

                            if (sObject.getChildCount() > 0)
                            {
                                listener.onError(sTargetFileName);
                                
                                log(sMethod, "Target directory is non-empty, path: " + sTargetFileName);
                                return false;
                            }
                            else
                            {
                                log(sMethod, "Folder " + sTargetFileName + " has been re-confirmed to be empty. Proceed deleting...");
                            }
                        }
                    }
                    catch (Throwable t)
                    {
                        // Errors while rechecking the child count are only logged, and the delete
                        // still goes ahead.
                        String sMsg = "";
                        
                        if (t instanceof CloudException && ((CloudException) t).getStatusCode() == 404)
                        {
                            sMsg = " (target path does not exist [" + sTargetFileName + "])";
                        }

                        logError(sMethod, "Fail to update cached child count" + sMsg, t);

                        sObject = null;
                    }

                    if (!skipCheck && checkFileAttribute(options, sParent, sName, fileAttr))
                    {
                        return true;
                    }

                    try
                    {
                        bOk = deleteWithCache(fileId, sTargetFileName, bIsDir);

                        // Decrement references of parent file
                        if (sParentFileAttr != null)
                        {
                            sParentFileAttr.decRefCount();
                        }
                        else
                        {
                            log(sMethod, "Failed to get parent's FileAttribute from cache for path: " + sNormalizedParent + ". Skipped decrementCount()");
                        }
                    }
                    catch (Throwable e)
                    {
                        if (e instanceof CloudException && ((CloudException) e).getStatusCode() == 404)
                        {
                            logError(sMethod, "Target path does not exist [" + sTargetFileName + "]" , e);

                            return false;
                        }
                        
                        listener.onError(sTargetFileName);
                        
                        String sError = "Failed to delete directory, sPath: " + sTargetFileName + ", sFileId: " + fileAttr.getFileId2();
                        logError(sMethod, sError,  e);
                        throw new CloudException2(ErrorFormatter.formatMessage(sMethod, formatErrorMessage(sError, e)), e);
                    }
                    finally
                    {
                        if (!bOk)
                        {
                            cache.remove(sNormalizedParent);
                        }
                        else
                        {
                            cache.invalidate(sParent, sName);
                        }
                    }
                }

                return true;
            }
            else
            {
                listener.onError(sTargetFileName);
                
                String msg = "Abnormal failure in getting record from cache, path: " + sTargetFileName;
                log(sMethod, msg);
                throw new CloudException2(ErrorFormatter.formatMessage(sMethod, msg));
            }
        }
        finally
        {
            if (timingEnabled)
            {
                lStartTime = System.nanoTime() - lStartTime;
                lStartTime /= 1000 * 1000;

                log(sMethod, "Takes " + lStartTime + "ms to complete.");
            }

        }
    }

    /**
     * Looks the path up in the cache and, when it has an item id, returns the result of
     * deleteWithCache for that id. With no cache, no entry or no id it returns false without any
     * cloud call.
     */
    @Override
    public boolean existsCheck(String path, boolean isDir) throws RetryAbortedException, CloudException, SharePointException, ServiceException2, CloudException2
    {
        OneDriveFileAttribute attribute = this.cache != null ? (OneDriveFileAttribute) this.cache.get(path) : null;

        if (attribute != null && attribute.getFileId2() != null )
        {
            return deleteWithCache(attribute.getFileId2(), path, isDir);
        }
        else
        {
            return false;
        }
    }

    /**
     * Ids must be Strings; any other type returns false without a call. Errors from deleteItem
     * propagate, and success returns true.
     */
    @Override
    protected boolean deleteById(Object oFileId, String sName, boolean bIsDir) throws CloudException
    {
        if ( !(oFileId instanceof String) )
        {
            return false;
        }
        
        driveService.deleteItem((String) oFileId);

        return true;
    }

    protected AccountContext getCloudType()
    {
        // Its name is used as the cloud identifier in the StorageFullException that mkdirs throws.
        return AccountContext.OneDrive;
    }

    @Override
    protected boolean isDebug()
    {
        return debugEnabled;
    }

    @Override
    public boolean isParallel()
    {
        return false;
    }

    @Override
    protected X509TrustManager createTrustManager(List list)
    {
        // The given list is ignored, and a CertificateTrustManager is returned every time.
        return new CertificateTrustManager();
    }

    /**
     * Always throws, so attributes cannot be fetched from the cloud by item id here.
     */
    protected OneDriveFileAttribute getFileAttributeFromCloud2(Object fileId, String sPath, boolean bIsDir) throws NotSupportedException
    {
        throw new NotSupportedException("[OneDriveManager._getFileAttributeDirectFromCloud] Not supported for OneDrive service!");
    }

    /**
     * Retry applies only when it is not globally disabled and the caller asks for it. The
     * constructors call this method, so an override runs before subclass fields are initialized.
     */
    @Override
    protected CachedCloudRetryController getCloudFileOperations(boolean doRetry)
    {
        return new CachedCloudRetryController(this, super.listener, !this.isRetryDisabled() && doRetry, 120000);
    }

    @Override
    protected FileAttribute getFileAttributeFromCloud(Object oFileId, String sPath, boolean bIsDir) throws NotSupportedException
    {
        // XXX: Not Implemented yet!
        return getFileAttributeFromCloud2(oFileId, sPath, bIsDir);
    }

    /**
     * The first two String arguments reach list in a different order: this method's prefix becomes
     * list's directory to list, and sDir becomes list's prefix.
     */
    @Override
    protected AbstractFileIterator createFileList(String prefix, boolean recursive, boolean bFilesOnly, boolean bIgnoreHidden, 
                                                  boolean includeDeleted, String sDir, boolean includeDirs, String delim, ListOptions options)
    {
        return list(prefix, recursive, bFilesOnly, bIgnoreHidden, includeDeleted, sDir, includeDirs, delim, options);
    }

    @Override
    public IAccessInfo getWrapper()
    {
        // The config doubles as the access-info wrapper, so changes to it, such as the access
        // token set at login, show through here.
        return getConfig();
    }
}
