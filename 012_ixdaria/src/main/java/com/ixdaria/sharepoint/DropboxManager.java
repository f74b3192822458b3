/*
 * Connects a backup client to a Dropbox account and exposes it as a cached cloud file store for
 * listing, reading, writing, creating folders, moving and deleting paths. The constructor checks
 * the account settings and calls login. Login builds a Dropbox client from the access token, or
 * from a refreshable credential, and wraps it in an API service and a file service that the other
 * methods call. Each file operation joins a parent and child into a cloud path, calls the API
 * service, and then updates, removes or invalidates the matching entry in the inherited cloud
 * cache so later lookups follow the remote state. Uploads go either through a pipe read by a
 * daemon thread or through an upload session whose finished cursors are queued and committed in
 * batches of 1000, so commitLastUploadBatch must be called to send the remainder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.dropbox.core.BadResponseException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.oauth.DbxCredential;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.CommitInfo;
import com.dropbox.core.v2.files.CreateFolderError;
import com.dropbox.core.v2.files.CreateFolderErrorException;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.FolderSharingInfo;
import com.dropbox.core.v2.files.ListFolderContinueError;
import com.dropbox.core.v2.files.ListFolderContinueErrorException;
import com.dropbox.core.v2.files.ListFolderError;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.LookupError;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.RelocationError;
import com.dropbox.core.v2.files.RelocationErrorException;
import com.dropbox.core.v2.files.UploadSessionCursor;
import com.dropbox.core.v2.files.UploadSessionFinishArg;
import com.dropbox.core.v2.files.WriteConflictError;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.sharing.SharedFileMembers;
import com.dropbox.core.v2.sharing.SharedFolderMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;
import com.dropbox.core.v2.users.FullAccount;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lombok.SneakyThrows;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public class DropboxManager extends AbstractCachedCloudManager implements DropboxFileStorage
{
    /**
     * True when either the shared cloud debug switch or the Dropbox-specific one is set. isDebug
     * returns this value, so it gates the verbose output in logError, shutdown and mkdirs.
     */
    public static final boolean DEBUG = com.ixdaria.afc.cloud.IConstant.debug || dropboxDebug;

    /**
     * Shared by all instances: getRequestConfig keeps the last config it built here and reuses it
     * while the app name and proxy settings match.
     */
    private static RequestConfigBuilder cachedRequestConfig     = null;
    private static ClientHandle      cachedClientHandle       = null;

    /** List of all the download tasks currently working */
    private ArrayList downloadTasks;

    /** List of upload tasks currently working */
    private ArrayList uploadTasks;

    /**
     * Wraps the SDK client built in initClient and carries most remote calls. clearService sets it
     * to null, after which getSharedFileMembers and getSharedFolderMembers return null.
     */
    protected DropboxService apiClient;

    /**
     * Second wrapper around the same SDK client as apiClient; getFileAttribute4 uses it for
     * single-path metadata lookups.
     */
    protected DropboxCloudService fileService;

    protected AccountInfo accountInfo;

    /**
     * Filled by initClient from the current-account call, and stays null until a login gets that
     * far.
     */
    protected FullAccount account = null;

    protected String accountId;

    protected String displayName;

    /**
     * Read from the account settings in the constructor, and also passed to getRequestConfig as
     * the app name.
     */
    protected String appFolderName;

    // Event listener registered on the Dropbox service
    protected DropboxEventLogger apiListener = new DropboxEventLogger( this);

    /**
     * Assigned first in the constructor because initClient hands it to the API service during
     * login.
     */
    protected final TaskScheduler taskScheduler;

    /**
     * <pre>
     * Constructor.
     * -Propagate the error if failed to login. The manager is shut down on failure.
     * </pre>
     */
    @SneakyThrows
    public
        DropboxManager( AccountInfo accinf, 
                         File tempDir, 
                 ConcurrencyManager queue, 
                                 AuaLogger bLogger, 
                             com.ixdaria.afc.io.TransferControl transferCtrl,
                                            final boolean allowEmptyAppFolder, 
                                                  final boolean bPreferScheduledPooling)
    {
        // The base class receives the temp directory, queue, logger and transfer control; the last
        // argument is an empty result tagged with this class's simple name.
        super( tempDir, queue, bLogger, transferCtrl, new EmptyStringResult( DropboxManager.class.getSimpleName()));
        // Any failure after this point shuts the manager down before the exception leaves. A
        // BackupException is rethrown as is, and any other throwable is wrapped in one that
        // carries the cause's text.
        try
        {
            taskScheduler = createTaskScheduler( bPreferScheduledPooling);
            cloudItemHelper.register( this);
            accountInfo = accinf;
            appFolderName = accinf.getAppFolderName();

            // With allowEmptyAppFolder false, a null or whitespace-only folder name stops
            // construction. With it true, an empty name is passed on to getRequestConfig as the
            // app name.
            if ( !allowEmptyAppFolder)
            {
                if ( appFolderName == null || "".equals(appFolderName.trim()))
                {
                    throw new BackupException( "[DropboxManager] sAppFolderName in accinf cannot be null.");
                }
            }
            downloadTasks = new ArrayList();
            uploadTasks = new ArrayList();

            // A single-worker queue, so batch commits run one at a time. shutdown checks it for
            // null because construction can fail and call shutdown before this line runs.
            batchQueue = new ConcurrencyManager( 1);
            // The initial capacity matches the 1000-entry threshold in commitBatch.
            pendingCommits = new ArrayList( 1000);

            // Start client and account
            boolean bOk = login();

            // Dump some information if we are in debug mode.
            if ( debugInfo)
                 System.out.println( "Login successfully, account id: " + displayName);

            // The cache is built only when login reports a display name. Login throws on its
            // failure paths, so a false return leaves cloudCache unassigned.
            if ( bOk)
                cloudCache = new RemoteFileFactory( this, this, DropboxFileAttribute.class, false);
        }
        catch( BackupException e)
        {
            // Errors during shutdown are swallowed so that the original failure is the one that
            // propagates.
            try
            {
                shutdown();
            }
            catch( Throwable t)
            {}
            throw e;
        }
        catch( Throwable t)
        {
            try
            {
                shutdown();
            }
            catch( Throwable t2)
            {}
            throw new BackupException( "Failed to create DropboxManager. Error=" + DebugMessages.toErrorString( t, true), t);
        }
    }

    /**
     * Maps an app key to a folder name. The first value of either primary key setting maps to its
     * app name. The second value of any of the four key settings maps to an empty name. Any other
     * key throws, and so does null, because every equals check is false for null.
     */
    public static
        String getAppFolderName( String sAppKey)
    {
        if ( AppSetting.DROPBOX_IXDARIA_APP_KEY.getValue( 0).equals( sAppKey))
            return AppSetting.IXDARIA_APP_NAME.getValue( 0);
        else
        if ( AppSetting.DROPBOX_CLOUDBACKO_APP_KEY.getValue( 0).equals( sAppKey))
            return AppSetting.CLOUDBACKO_APP_NAME.getValue( 0);
        else
        if ( !AppSetting.DROPBOX_IXDARIA_APP_KEY.getValue( 1).equals( sAppKey) && 
             !AppSetting.DROPBOX_CLOUDBACKO_APP_KEY.getValue( 1).equals( sAppKey) && 
             !AppSetting.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue( 1).equals( sAppKey) && 
             !AppSetting.DROPBOX_BIZ_TEAM_CLOUDBACKO_APP_KEY.getValue( 1).equals( sAppKey))
        {
            throw new RuntimeException( "[DropboxManager.getAppFolderName] Invalid sAppKey: " + sAppKey);
        }
        else
            return "";
    }

    // The request configuration is cached and reused while the app name and proxy settings stay the same.
    protected static DbxRequestConfig getRequestConfig( String sAppName, ProxySettings ps)
    {
        // Rebuilds the config only when the name or proxy changes. A repeated call with an equal
        // pair returns the same cached config object.
        if ( cachedRequestConfig != null &&
             StringUtil.isEqual( sAppName, cachedRequestConfig.appName) &&
             ProxySettings.isSame( ps, cachedRequestConfig.proxySettings))
            return cachedRequestConfig.config;
        else
            cachedRequestConfig = new RequestConfigBuilder( sAppName, ps);
        return cachedRequestConfig.config;
    }

    /**
     * Turns client setup failures into login-specific exceptions. A rejected token or a network
     * error becomes CloudLoginException. A bad response whose message is exactly the 401 text
     * becomes LoginFailedException carrying the account info. Any other bad response or throwable
     * becomes FtpAccessException. Otherwise it returns initClient's result.
     */
    @SneakyThrows
    public
        boolean login()
    {
        // A null token is rejected before any request is built or sent.
        if ( accountInfo.getAccessToken() == null)
            throw new FtpAccessException( "[DropboxManager.login] Access token cannot be null.");

        String sErr = "[DropboxManager.login] Failed to access Dropbox.";

        try
        {
            return initClient();
        }
        catch( InvalidAccessTokenException e)
        {
            throw new CloudLoginException( sErr, e);
        }
        catch( NetworkIOException e)
        {
            throw new CloudLoginException( sErr, e);
        }
        catch( BadResponseException e)
        {
            // The match is on the exact message text, so a 401 reported with any other wording
            // falls through to FtpAccessException.
            final String sExpected = "unexpected response code: 401";

            if ( sExpected.equals( e.getMessage()))
                throw new LoginFailedException( getAccountInfo(), e);
            else
                throw new FtpAccessException( sErr, e);
        }
        catch ( Throwable t)
        {
            // The exception's simple class name is prefixed so the message shows which kind of
            // failure occurred.
            throw new FtpAccessException( "[" + t.getClass().getSimpleName() + "]" + sErr, t);
        }
    }

    /**
     * Builds the SDK client, wraps it, attaches the event listener and reads the current account.
     * The account call is the remote round trip that exercises the token; its exceptions are the
     * ones login translates.
     */
    protected
        boolean initClient()
    {
        DbxRequestConfig config = getRequestConfig( appFolderName, getAccountInfo().getProxySettings());

        DbxClientV2 c;
        // With a refresh token, the client gets a DbxCredential holding the expiry, app key and
        // secret, so the SDK can renew the access token. Without one, the client uses the bare
        // access token.
        if ( accountInfo.hasRefreshToken())
        {
            c = new DbxClientV2( config, 
                new DbxCredential( 
                                       accountInfo.getAccessToken(),   // Access Token
                                       accountInfo.getExpiresAt(),     // Expires At
                                       accountInfo.getRefreshToken(),  // Refresh Token
                                       accountInfo.getAppKey(),        // App Key
                                       accountInfo.getAppSecret()));   // App Secret
        }
        else
            c = new DbxClientV2( config, accountInfo.getAccessToken( ));

        // Both wrappers share the client c. The listener added here is removed again in
        // clearService.
        apiClient = new DropboxService( c, taskScheduler);
        apiClient.addEventListener( apiListener);
        fileService = new DropboxCloudService( c, this); 

        // The account id and display name are copied into fields right after this call;
        // getDisplayName2 returns the name.
        account = apiClient.getCurrentAccount2();
        accountId = account.getAccountId( );
        displayName = account.getName().getDisplayName();

        // Logged in when the display name is available.
        return displayName != null;
    }

    public com.dropbox.core.v2.users.FullAccount getAccount()
    {
        return account;
    }

    public
        DropboxService getApiClient()
    {
        return apiClient;
    }

    public
        DropboxCloudService getCloudService() { return fileService; }

    public String getDisplayName2() { return displayName; }

    /**
     * Only logs a warning when tasks are still listed; it does not wait for them or cancel them.
     * The listener is detached before apiClient is set to null, because afterwards there is no
     * reference left to detach it from.
     */
    protected
        void clearService()
    {
        if( downloadTasks.size() > 0 || uploadTasks.size() > 0)
        {
            logWarning( "DropboxManager.clearService", " Running tasks still exists, download: " + downloadTasks.size() + ", upload: " + uploadTasks.size());
        }

        if ( apiClient != null)
        {
            apiClient.removeEventListener( apiListener);
            apiClient = null;
        }
    }

    /**
     * Normalises the folder name into a root-prefixed cloud path and returns an iterator over it,
     * with the filter wrapped by ItemFilter.of.
     */
    protected
        DropboxFolderIterator createFile( 
                                          String sFolderName, 
                                         boolean bIncludeFile, 
                                         boolean bIncludeFolder, 
                                         boolean bRecursive, 
                                         boolean bSort, 
                                          String sSearchDir, 
                                         boolean bEntireDirectory, 
                                          String sCharset, 
                                       ItemFilter filter)
    {
            String sRoot = getRootDirectory();

            // If the folder name is the root, list the root directory
            sFolderName = sFolderName.trim();
            // Example, if the root is "/": "" and "/" both become "", the root listing; " Backups
            // " is trimmed and becomes "/Backups"; "/Backups" is kept as it is.
            if( sFolderName.equals( "") || StringUtil.isEqual( sFolderName, sRoot))
            {
                sFolderName = "";
            }
            else
            {
                if ( !sFolderName.startsWith( sRoot))
                    sFolderName = sRoot + sFolderName;
            }

            DropboxFolderIterator iter = new DropboxFolderIterator( this, sFolderName, bIncludeFile, bIncludeFolder, bEntireDirectory, ItemFilter.of( filter));
            return iter;
    }

    /**
     * Fetches the first page of a listing. A path-not-found error becomes FolderNotFoundException
     * without being logged, so callers can tell a missing folder from other failures. Other
     * failures are logged and wrapped in BackupException.
     */
    @SneakyThrows
    ListFolderResult listFolder( String sDropboxPath, boolean bRecursive)
    {
        try
        {
            ListFolderResult retCloud = apiClient.listFolder( sDropboxPath, bRecursive);
            return retCloud;
        }
        catch( Throwable t)
        {
            String sMethod = "DropboxManager.listFolder";
            if ( t instanceof ListFolderErrorException)
            {
                ListFolderError listError = ((ListFolderErrorException) t).errorValue;
                if ( listError != null && listError.isPath() && LookupError.NOT_FOUND.equals( listError.getPathValue()))
                    throw new FolderNotFoundException( "[" + sMethod + "] Folder not found. (Folder: " + sDropboxPath + ")");
            }
            logError( sMethod, "listFolder", t, "Folder: " + sDropboxPath);
            throw new BackupException( "[" + sMethod + "] " + t.getMessage(), t);
        }
    }

    /**
     * Fetches the next page using a cursor from an earlier result, with the same not-found
     * handling as listFolder. sName appears only in messages.
     */
    ListFolderResult listFolderContinue( String sRecursiveCursor, final String sName) throws BackupException
    {
        try
        {
            ListFolderResult retCloud = apiClient.listFolderContinue2( sRecursiveCursor);
            return retCloud;
        }
        catch( Throwable t)
        {
            String sMethod = "DropboxManager.listFolderContinue";
            if ( t instanceof ListFolderContinueErrorException)
            {
                ListFolderContinueError continueError = ((ListFolderContinueErrorException) t).errorValue;
                if ( continueError != null && continueError.isPath() && LookupError.NOT_FOUND.equals( continueError.getPathValue()))
                    throw new FolderNotFoundException( "[" + sMethod + "] Folder not found. (Folder: " + sName + ")");
            }
            logError( sMethod, "listFolderContinue", t, "Folder: " + sName);
            throw new BackupException( "[" + sMethod + "] " + t.getMessage(), t);
        }
    }

    public
        AccountInfo getAccountInfo()
    {
        return accountInfo;
    }

    /**
     * <pre>
     * Shut down the manager and release the Dropbox service.
     * </pre>
     */
    @Override
    public synchronized
        void shutdown()
    {
        // The prefix carries the thread name so shutdowns from different threads can be told apart
        // in the output.
        if ( isDebug())
        {
            String sThreadName = Thread.currentThread().getName();
            String sPrefix = "[" + sThreadName + "][" + "DropboxManager.shutdown" + "]";

            System.out.println( sPrefix + com.ixdaria.afc.util.TimeUtil.formatNow( Locale.US) + " shutdown DropboxManager...");
        }

        // The batch queue is stopped before the base shutdown and before clearService drops the
        // API client. shutdown does not call commitBatch, so entries still in pendingCommits are
        // not submitted here.
        if ( batchQueue != null)
            batchQueue.stop( true);
        super.shutdown();

        clearService();
    }

    /**
     * <b>Comments:</b><br>
     * Replace "\" in sDir with the root directory separator to make the path compatible to dropbox cloud.<br>
     */
    private
        String replaceSeparators( String sDir)
    {
        // Example, if the root is "/": "a\b\c" becomes "a/b/c". A null path, or one without
        // backslashes, comes back unchanged.
        if ( sDir != null && sDir.contains( "\\"))
            return sDir.replace( "\\", getRootDirectory());
        else
            return sDir;
    }

    private
        void addTask( Runnable task)
    {
        // The list itself is the lock, so concurrent upload threads can add and remove entries;
        // clearService reads only the sizes.
        synchronized ( uploadTasks)
        {
            uploadTasks.add( task);
        }
    }

    private
        void removeTask( Runnable task)
    {
        synchronized ( uploadTasks)
        {
            uploadTasks.remove( task);
        }
    }

    @Override
    public synchronized
        InputStream getInputStream( String sPar, String sChild) throws BackupException
    {
        String sMethod = "DropboxManager.getInputStream";
        String sPrefix = "[" + sMethod + "] ";
        long start = perform? System.nanoTime(): 0;

        // The file check runs first, so a target that isFile rejects raises NonFatalCauseException
        // before any download begins.
        if ( !isFile( sPar, sChild))
        {
            String sMsg = " Target is not a file, sParent=" + sPar + ", sName=" + sChild;
            logWarning( "DropboxManager.getInputStream", sMsg); 
            throw new NonFatalCauseException( sPrefix + sMsg);
        }

            String sPath = cloudItemHelper.joinPath( sPar, sChild);

            if ( debugInfo)
                System.out.println( sPrefix + sPath);

            try
            {
                InputStream input;
                // The enumeration supplies one stream per downloaded chunk. SequenceInputStream
                // reads them one after another, so the caller sees the whole file as a single
                // stream.
                ChunkedDownloadEnumeration enumration = new ChunkedDownloadEnumeration( this, sPath);

                SequenceInputStream si = new SequenceInputStream( enumration);
                // With transfer control on, reads pass through ControlledInputStream and are then
                // buffered 256*1024 = 262144 bytes at a time. Without it, the sequence is wrapped
                // only in ChunkedOutputStream2.
                if ( isTransferControlEnabled())
                {
                   com.ixdaria.afc.io.ControlledInputStream ai = new com.ixdaria.afc.io.ControlledInputStream( si, transferControl);
                   ChunkedOutputStream2 cos = new ChunkedOutputStream2( ai, logger);
                   input = new com.ixdaria.afc.io.LargeBufferedInputStream( cos, 256*1024);
                }
                else
                   input = new ChunkedOutputStream2( si, logger);
                return input;
            }
            catch( Throwable t)
            {
                String sMsg = "Failed to getInputStream of file: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
                logError( "[DropboxManager.getInputStream] ", sMsg, t);
                throw new BackupException( sPrefix + sMsg, t);
            }
            finally
            {
                // Nanoseconds are divided by 1000000 with integer division, so 2,500,000 ns is
                // printed as 2ms.
                if ( perform)
                {
                    long elapse = System.nanoTime() - start;
                    System.out.println( sPrefix + "takes " + elapse/1000000 + "ms to complete.");
                }
            }
    }

    /**
     * <pre>
     * Return the normal OutputStream for writing.
     * </pre>
     */
    @Override
    public synchronized
        OutputStream getOutputStream( String sPar, String sChild) throws BackupException
    {
        // Size 0 and non-chunked, so this always takes the piped single upload.
        return getOutputStream( sPar, sChild, 0L, false);
    }

    @Override
    public
        OutputStream getOutputStream( String sPar, String sChild, long iSize) throws BackupException
    {
        // Example: an iSize of 100000000 is above 67108864, so the upload session stream is used;
        // an iSize of 1000 uses the piped single upload.
        return getOutputStream( sPar, sChild, iSize, iSize > 67108864L);
    }

    /**
     * <pre>
     * Return the normal OutputStream for writing unless 'bChunked' is true, in which an
     * upload session stream is used.
     * </pre>
     */
    @Override
    public synchronized
        OutputStream getOutputStream( String sPar, String sChild, boolean bChunked) throws BackupException
    {
        return getOutputStream( sPar, sChild, 0L, bChunked);
    }

    @Override
    public synchronized
        OutputStream getOutputStream( String sPar, String sChild, long iSize, boolean bChunked) throws BackupException
    {
        return getOutputStream( sPar, sChild, iSize, bChunked, false);
    }

    /**
     * All overloads end here. bRenewToken is handed to whichever upload stream is built.
     */
    public synchronized
        OutputStream getOutputStream( String sPar, String sChild, long iSize, boolean bChunked, boolean bRenewToken) throws BackupException
    {
        final String sMethod = "DropboxManager.getOutputStream";
        final long start = perform? System.nanoTime(): 0L;

            // Generate the destination file name
            String sPath = cloudItemHelper.joinPath( sPar, sChild);

            // Null and empty joined paths are rejected with a warning before checkTarget and
            // before any thread or session is started.
            if ( sPath == null)
            {
                String message = " null target file name";
                logWarning( "DropboxManager.getOutputStream", message);
                throw new BackupException( DebugMessages.withTag( "DropboxManager.getOutputStream", message));
            }
            else
            if ( "".equals( sPath))
            {
                String message = " empty target file name";
                logWarning( "DropboxManager.getOutputStream", message);
                throw new BackupException( DebugMessages.withTag( "DropboxManager.getOutputStream", message));
            }
            checkTarget( "DropboxManager.getOutputStream", sPar, sChild);

            if ( debugInfo)
                 System.out.println( DebugMessages.withTag( "DropboxManager.getOutputStream", sPath));

            try
            {
                OutputStream tempOut;
                // Chunked mode writes through an upload session stream that is given the API
                // client, the size and this manager. Otherwise a pipe is returned whose contents a
                // background task uploads.
                if( bChunked)
                    tempOut = new DropboxUploadSessionOutputStream( apiClient, sPath, iSize, this, bRenewToken);
                else
                    tempOut = getUploadOutputStream( sPath, iSize, bRenewToken);
                // With transfer control on, writes are throttled by ControlledOutputStream and
                // buffered 262144 bytes at a time before they reach the upload stream.
                OutputStream returnOutputStream = isTransferControlEnabled()? new com.ixdaria.afc.io.LargeBufferedOutputStream( new com.ixdaria.afc.io.ControlledOutputStream( tempOut, transferControl), 256*1024): tempOut;
                return returnOutputStream;
            }
            catch( Throwable t)
            {
                // Any construction failure is reported as a BackupException tagged with the method
                // name and the failure's message.
                throw new BackupException( DebugMessages.withTag( sMethod, t.getMessage()));
            }
            finally
            {
                if ( perform)
                {
                    long elapse = System.nanoTime() - start;
                    System.out.println( DebugMessages.withTag( sMethod, "Takes " + elapse / 1000000l + "ms to complete."));
                }
            }
    }

    /**
     * Returns the write end of a PipeBuffer at once. The caller writes into it while UploadTask2,
     * on its own thread, reads the pipe and uploads to sPath.
     */
    private
        OutputStream getUploadOutputStream( String sPath, long iSize, boolean bRenewToken)
    {
        final String sMethod = "DropboxManager.getUploadOutputStream";
        final PipeBuffer pipe = new PipeBuffer( true);
        final UploadTask2 uploadTask = new UploadTask2( this, pipe, iSize, sPath, bRenewToken);

        // The upload runs on a daemon thread reading from the pipe.
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        // The thread joins the caller's thread group and is named after the path. Because it is a
        // daemon, it does not keep the JVM alive.
        Thread t = new Thread( group, uploadTask, sMethod + ": " + sPath);
        t.setDaemon( true);
        t.start();

        return pipe;
    }

    // Queue a finished upload session for a batch commit.
    protected
        void addUploadSessionEntry( UploadSessionCursor sessionCursor, String sPath)
    {
        // Each finished session is committed in overwrite mode, so an existing file at sPath is
        // replaced. The other CommitInfo options are passed as false or null.
        synchronized ( pendingCommits)
        {
            CommitInfo ci = new CommitInfo( sPath, WriteMode.OVERWRITE, false, null, false, null, false);

            pendingCommits.add( new UploadSessionFinishArg( sessionCursor, ci));
            // Java monitors are reentrant, so commitBatch can take the same lock again. When this
            // add makes the 1000th entry, the batch is sent before this call returns.
            commitBatch( false);
        }
    }

    // Pending commits are sent off once 1000 entries are collected, or right away when bNow is true.
    private final ConcurrencyManager batchQueue;
    /**
     * Queued commit arguments, guarded by their own monitor, for both adding and flushing.
     */
    private final ArrayList pendingCommits;

    /**
     * Example: entries 1 to 999 just accumulate, and the 1000th triggers a copy, a blocking submit
     * and a clear. With bNow true, any count is submitted, including an empty list.
     */
    private
        void commitBatch( boolean bNow)
    {
        synchronized ( pendingCommits)
        {
            if ( bNow || pendingCommits.size() == 1000)
            {
                // The task gets a copy, so clearing the list afterwards does not change what is
                // being committed.
                ArrayList toCommit = new ArrayList( pendingCommits);

                // Commit the entries and clean up the pendingCommits array list.
                batchQueue.submitAndWait( new CommitBatchTask( this, toCommit), "", false);
                // The list is cleared only after submitAndWait returns. If the submit throws, the
                // entries stay queued for a later flush.
                pendingCommits.clear();
            }
            else
                return;
        }
    }

    /**
     * Sends whatever is left below the 1000 threshold and then waits for the queue to go idle.
     * Failures are logged as warnings and not rethrown.
     */
    public
        void commitLastUploadBatch()
    {
        try
        {
            this.commitBatch( true);
            batchQueue.awaitIdle();
        }
        catch( final Throwable t)
        {
            logger.warn( "[DropboxManager.commitLastUploadBatch] Failed to commit last upload batch: " + t);
        }
    }

    /**
     * Returns true when a folder was created, or when the path is empty or the root. Returns false
     * when the folder already existed. Throws for a null path or any other API failure.
     */
    @Override
    @SneakyThrows
    public synchronized
        boolean mkdirs( String sDir)
    {
        String sMethod = "DropboxManager.mkdirs";
        String sPrefix = "[" + sMethod + "] ";

        if ( debugInfo)
             System.out.println( sPrefix + sDir);

        long start = perform? System.nanoTime(): 0;
        {
            String sRoot = getRootDirectory();

            if ( sDir == null)
                throw new BackupException( sPrefix + "Directory cannot be null.");

            if ( "".equals( sDir))
                return true;

            // Replace any '\' in the directory
            String sPath = replaceSeparators( sDir);

            String sParent = "";
            String sChild = null;

            try
            {
                // The root directory always exists
                if ( sRoot.equals( sPath))
                    return true;

                // Remove the ending separator
                if ( sPath.endsWith( sRoot))
                    sPath = sPath.substring( 0, sPath.length()-1);

                // Make the path start with the root directory
                if ( !sPath.startsWith( getRootDirectory()))
                    sPath = sRoot + sPath;

                // Example, if the root is "/": "Backups\Daily/" becomes "Backups/Daily/", loses
                // its last character to give "Backups/Daily", gains the root to give
                // "/Backups/Daily", and is then split by FileUtil into parent and child.
                sParent = FileUtil.getParent( sPath);
                sChild = FileUtil.getName( sPath);

                // The directory exists already
                if ( exists( sParent, sChild))
                {
                    return false;
                }

                // The logger is told before the remote create, so it sees the attempt even when
                // the call fails.
                if ( logger != null)
                    logger.beforeMkdir( sPath);

                // The returned metadata is saved under the parent, so the cache shows the new
                // folder without a fresh listing.
                FolderMetadata createdFolder = apiClient.createFolder( sPath);

                // Update the cache
                cloudCache.save( sParent, toFileAttributes( createdFolder, false), true);
                return true;
            }
            catch( Throwable t)
            {
                // A path conflict with an existing folder counts as no creation. The folder is
                // cached as a directory with zero sizes and false is returned, the same as the
                // exists branch. A conflict with a file, and any other error, is logged and
                // rethrown.
                if ( t instanceof CreateFolderErrorException)
                {
                    CreateFolderError createError = ((CreateFolderErrorException)t).errorValue;

                    if ( createError.isPath() && createError.getPathValue().isConflict())
                    {
                        WriteConflictError acceptableError = createError.getPathValue().getConflictValue();

                        if ( WriteConflictError.FOLDER == acceptableError)
                        {
                            if ( isDebug())
                            {
                                logWarning( "DropboxManager.mkdirs", "Directory exists already. sPath: " + sPath);
                            }
                            // The folder exists already; cache it as a directory.
                            DropboxFileAttribute dfa = new DropboxFileAttribute( sPath, new RemoteFile( sChild, FileType2.DIRECTORY, 0L, 0L, 0));

                            cloudCache.save( sParent, dfa, true);
                            return false;
                        }
                    }
                }

                logError( "DropboxManager.mkdirs", "createFolder", t, "Directory: " + sPath);
                throw new BackupException( sPrefix + "Failed to create folder " + sDir, t);
            }
            finally
            {
                // Timing is printed in the finally block, so it covers early returns and failures
                // as well.
                if ( perform)
                {
                    long elapse = System.nanoTime() - start;
                    System.out.println( sPrefix + "takes " + elapse/1000000 + "ms to complete.");
                }
            }
        }
    }

    /**
     * Moves the item remotely and then repairs the cache: the destination parent gets the new
     * metadata and the source entry is removed. Returns false without any remote call when the two
     * joined paths are equivalent, or when a cached non-compressed directory is reported
     * non-empty.
     */
    @Override
    @SneakyThrows
    public
        boolean renameTo( 
         String sFromPar, 
         String sFromChild, 
         String sToPar, 
         String sToChild)
    {
        final String sMethod = "DropboxManager.renameTo";
        final String sPrefix = "[" + sMethod + "] ";

        if ( debugInfo)
             System.out.println( sPrefix + "From " + formatPath( sFromPar, sFromChild) + " to " + formatPath( sToPar, sToChild));

        final long start = perform ? System.nanoTime() : 0;
        {
            final String sFrom = cloudItemHelper.joinPath( sFromPar, sFromChild);
            final String sTo   = cloudItemHelper.joinPath( sToPar, sToChild);

            if ( StringUtil.isEquivalent( sFrom, sTo))
                return false;

            try
            {
                DropboxFileAttribute daTo;
                DropboxFileAttribute iterator = (DropboxFileAttribute) cloudCache.get( sFromPar, sFromChild);

                // A source missing from the cache only produces a warning; the move is still
                // attempted.
                if ( iterator == null)
                {
                    logWarning( "DropboxManager.renameTo", "Source path return null in getFileAttribute()");
                }
                else
                {
                    // A non-empty directory is not moved
                    if ( iterator.getType() != FileType2.FILE && !iterator.isCompressed())
                    {
                        // Compressed directories are the ones toFileAttributes marks as shared
                        // folders under a Shared Folders path, and they skip this check. Errors
                        // from the emptiness check are ignored and the move goes ahead.
                        try
                        {
                            if ( isNonEmptyDir( sFrom))
                            {
                                logWarning( "DropboxManager.renameTo", "Source path is a non-empty directory: " + sFrom);
                                return false;
                            }
                        }
                        catch ( Exception e)
                        {}
                    }
                }
                
                // Move the file or folder on Dropbox
                final Metadata renamed = apiClient.move( sFrom, sTo);

                // The metadata type picks the converter, and both branches update the destination
                // parent's cache entry. Any other type aborts through the catch block below.
                if ( renamed instanceof FileMetadata)
                {
                    daTo = toFileAttributes( (FileMetadata) renamed, false);
                    cloudCache.update( sToPar, daTo);
                }
                else
                if ( renamed instanceof FolderMetadata)
                {
                    daTo = toFileAttributes( (FolderMetadata) renamed, false);
                    cloudCache.update( sToPar, daTo);
                }
                else
                {
                    throw new RuntimeException( sPrefix + "Unknown Metadata type is found: " + ((renamed != null) ? renamed.toString() : "null"));
                }
                cloudCache.removeAttribute( sFromPar, iterator);
                return true;
            }
            catch( Throwable t)
            {
                // Drop the source from the cache when it is not found on Dropbox
                if ( t instanceof RelocationErrorException)
                {
                    // A not-found error on the source lookup means the source no longer exists
                    // remotely, so its cache entry is dropped.
                    RelocationError relocaError = ((RelocationErrorException) t).errorValue;

                    if ( relocaError.isFromLookup())
                    {
                        if ( relocaError.getFromLookupValue().isNotFound())
                            cloudCache.remove( sFromPar, sFromChild);
                    }
                }

                // Whatever failed, the cached listings of both the source parent and the
                // destination parent are invalidated so the next read fetches them again.
                final String sChildFrom = FileUtil.getParent( sFrom);
                cloudCache.invalidate( sChildFrom);
                final String sChildTo = FileUtil.getParent( sTo);
                cloudCache.invalidate( sChildTo);

                logError( "DropboxManager.renameTo", "move", t, "From: " + sFrom + ", To: " + sTo + ", " + t.getMessage());
                throw new BackupException( sPrefix + t.getMessage(), t);
            }
            finally
            {
                if ( perform)
                {
                    final long elapse = System.nanoTime() - start;
                    System.out.println( sPrefix + "Takes " + elapse/1000000 + "ms to complete.");
                }
            }
        }
    }

    /**
     * Refuses null, empty and root paths. A directory that hasChildren reports as non-empty is
     * refused. Otherwise, when the non-empty flag is off, safeDelete gets the first chance and a
     * true result ends the call. Failing that, deletePath removes the item remotely and the cache
     * entry is dropped. A target with no attribute is logged, removed from the cache, and reported
     * as false.
     */
    @Override
    @SneakyThrows
    public
        boolean delete( DeleteOptions context, String sPar, String sChild, FileType2 fileType)
    {
        final boolean bDeleteNonEmptyFolder = context.isDeleteNonEmptyFolder();
        final String sMethod = "DropboxManager.delete";
        final String sPrefix = "[" + sMethod + "] ";

        final long start = perform ? System.nanoTime() : 0;
        {
            final String sRoot = getRootDirectory();
            final String sPath = cloudItemHelper.joinPath( sPar, sChild);

            if ( debugInfo)
                 System.out.println( sPrefix + sPath);

            // The path must not be null, empty or the root directory
            if ( sPath == null)
            {
                String sMsg = " null file name.";
                logWarning( "DropboxManager.delete", sMsg);
                throw new BackupException( sPrefix + sMsg);
            }

            // Comparing with the root stops a delete from ever targeting the whole root folder.
            if ( "".equals( sPath) || sRoot.equals( sPath))
            {
                String sMsg = " empty source file name, " + sChild;
                logWarning( "DropboxManager.delete", sMsg);
                throw new BackupException( sPrefix + sMsg);
            }

            try
            {
                final DropboxFileAttribute iterator = (DropboxFileAttribute) getFileAttribute( sPar, sChild);

                if ( iterator != null)
                {
                    logger.beforeDelete( sPath);
                    final boolean isDir = iterator.getType().isDirectory();

                    if ( isDir && hasChildren( sPath, bDeleteNonEmptyFolder))
                    {
                        // This IOException is caught below and rethrown as a BackupException after
                        // the cache entry is invalidated.
                        throw new IOException( "Target path is a non-empty directory: [" + sPath + "]");
                    }
                    else
                    if ( !bDeleteNonEmptyFolder && safeDelete( context, sPar, sChild, iterator))
                        return true;
                    else
                    {
                        if ( deletePath( sPath, isDir))
                             cloudCache.remove( sPar, sChild);
                        else
                            return false;
                    }
                }
                else
                {
                    logWarning( "DropboxManager.delete", "Target path does not exists [" + sPath + "]");
                    cloudCache.remove( sPar, sChild);
                    return false;
                }
                return true;
            }
            catch ( Throwable t)
            {
                // The logger records the failure and the path's cache entry is invalidated, so a
                // later lookup does not trust a state that may be stale.
                logger.deleteFailed( sPath);

                cloudCache.invalidate( sPath);
                logError( "DropboxManager.delete", "delete", t, "Target: " + sPath);
                throw new BackupException( sPrefix + t.getMessage(), t);
            }
            finally
            {
                if ( perform)
                {
                    final long elapse = System.nanoTime() - start;
                    System.out.println( sPrefix + "Takes " + elapse/1000000 + "ms to complete.");
                }
            }
        }
    }

    @Override
    protected
        boolean invalidateCache( Object obj, String sName, boolean isFile)
    {
        apiClient.delete( sName);
        return true;
    }

    @Override
    public
        void logError( String sMethod, String sService, Throwable t)
    {
        logError( sMethod, sService, t, null);
    }

    /**
     * Writes nothing unless isDebug is true. Example line: a timestamp, then
     * "[DropboxManager.mkdirs] service:createFolder(), Error Message = <class>:<message>
     * (Directory: /x)". It goes to standard output and, when a logger exists, to the logger's
     * debug level.
     */
    protected
        void logError( String sMethod, String sService, Throwable t, String sMsg)
    {
        if ( isDebug())
        {
            StringBuilder sb = new StringBuilder( com.ixdaria.afc.util.TimeUtil.getTimestamp());
            sb.append( " [").append( sMethod).append( "] ");
            sb.append( "service:").append( sService).append( "(), ");
            sb.append( "Error Message = ").append( t.getClass().getName()).append( ":").append( t.getMessage());
            if ( sMsg != null)
                sb.append( " (").append( sMsg).append( ")");

            System.out.println( sb.toString());

            if ( logger != null)
                logger.debug( sb.toString());
        }
    }

    @Override
    protected
        boolean isDebug()
    {
        return DropboxManager.DEBUG;
    }

    /**
     * True because renameTo performs a single server-side move instead of a copy and delete.
     */
    @Override
    public boolean supportsDirectRename()
    {
        return true;
    }

    /**
     * Refreshes the parent folder's cache entry with a file's new metadata; CloudCache.parentPath
     * derives the parent from the full path.
     */
    protected
        void updateFileAttributes( String sPath, FileMetadata createdFile)
    {
        final String sParent = CloudCache.parentPath( sPath);
        cloudCache.update( sParent, toFileAttributes( createdFile, false));
    }

    @Override
    public boolean supportsResume()
    {
        return true;
    }

    /**
     * Single-path lookups go through the file service rather than the API service.
     */
    protected
        DropboxFileAttribute getFileAttribute4( Object folder, String sPath, boolean bSingle) throws BackupException
    {
        return fileService.getFileAttribute( sPath);
    }

    protected
        DbxClientV2 getClient( String sDomain, boolean bRenew)
    {
        return getApiClient().getClient();
    }

    // When set, shared folders are given their "Shared Folders/<id>" path.
    private boolean useSharedFolderPath = false;

    public
        void setUseSharedFolderPath( boolean use)
    {
        useSharedFolderPath = use;
    }

    // When set, shared folder details are fetched for shared folders.
    protected boolean sharedFolderEnabled = false;

    public
        void setSharedFolderEnabled( boolean enable)
    {
        sharedFolderEnabled = enable;
    }

    @SneakyThrows
    protected
        SharedFileMembers getSharedFileMembers( String sAbsPosixPath)
    {
        // Returns null once clearService has run. Otherwise the absolute POSIX path is converted
        // to cloud form before the members are fetched.
        if ( apiClient == null)
            return null;

        String sPath = cloudItemHelper.toCloudPath( sAbsPosixPath);

        try
        {
            return apiClient.getSharedFileMembers( sPath);
        }
        catch ( Throwable t)
        {
            logError( "DropboxManager.getSharedFileMembers", "getFileMembers", t, "Path: " + sPath);
            throw new BackupException( "DropboxManager.getSharedFileMembers" + t.getMessage(), t);
        }
    }

    // Cache of shared folder members by shared folder id.
    protected Map sharedFolderMembersCache = new HashMap();

    @SneakyThrows
    public
        SharedFolderMembers getSharedFolderMembers( String sSharedFolderId)
    {
        // Results are cached by folder id, and this class never removes an entry.
        SharedFolderMembers returnMembers = (SharedFolderMembers) sharedFolderMembersCache.get( sSharedFolderId);

        if ( returnMembers == null)
        {
            if ( apiClient == null)
                return null;
            else
            {
                try
                {
                    returnMembers = apiClient.getSharedFolderMembers( sSharedFolderId);
                }
                catch ( Throwable t)
                {
                    logError( "DropboxManager.getSharedFolderMembers", "getFileMembers", t, "Shared Folder ID: " + sSharedFolderId);
                    throw new BackupException( "DropboxManager.getSharedFolderMembers" + t.getMessage(), t);
                }
            }
            // A null from the API is stored too, but get then returns null again, so the next call
            // for that id fetches once more.
            sharedFolderMembersCache.put( sSharedFolderId, returnMembers);
        }
        return returnMembers;
    }

    public
        DropboxFileAttribute toFileAttributes( FileMetadata fm, boolean sharedFolderCache)
    {
        // Both the cache and the shared-file check stay enabled in this shortcut.
        return toFileAttributes( fm, false, false, sharedFolderCache);
    }

    public
        DropboxFileAttribute toFileAttributes( FileMetadata fm, boolean skipCache, boolean skipSharedFileCheck, boolean sharedFolderCache)
    {
        // When sharedFolderCache is false and the file reports explicit shared members, one extra
        // API call fetches those members. Their text becomes the attribute's comment.
        DropboxFileAttribute returnFileAttribute = new DropboxFileAttribute( fm, skipCache, skipSharedFileCheck);

        if ( !sharedFolderCache)
        {
            // Attach the shared members of the file
            if ( Boolean.TRUE.equals( fm.getHasExplicitSharedMembers()))
            {
                // The lower-case path Dropbox reports is used for the members lookup.
                SharedFileMembers mems = getSharedFileMembers( fm.getPathLower());
                String memsText = mems.toString();
                returnFileAttribute.setComment( memsText);
            }
        }

        return returnFileAttribute;
    }

    public
        DropboxFileAttribute toFileAttributes( FolderMetadata fm, boolean sharedFolderCache)
    {
        // Only folders with a non-empty shared folder id get extra data. With useSharedFolderPath,
        // they are marked compressed and described as Shared Folders/<id>, which renameTo treats
        // as movable without an emptiness check. Otherwise, unless sharedFolderCache is set, JSON
        // built from the folder's metadata and members becomes the comment.
        DropboxFileAttribute returnFileAttribute = new DropboxFileAttribute( fm);

        FolderSharingInfo info = fm.getSharingInfo();
        String sFolderID = (info != null)? info.getSharedFolderId(): null;
        if ( sFolderID != null && !sFolderID.isEmpty())
        {
            if ( useSharedFolderPath)
            {
                returnFileAttribute.setCompressed( true);
                returnFileAttribute.setDescription( "Shared Folders/" + sFolderID);
            }
            else
            {
                // Skip fetching the shared folder details when they are cached already.
                if ( !sharedFolderCache)
                {
                    SharedFolderJsonWriter jw = getSharedFolderInfo( sFolderID);
                    if ( jw != null)
                        returnFileAttribute.setComment( jw.toJson());
                }
            }
        }

        return returnFileAttribute;
    }

    public SharedFolderJsonWriter getSharedFolderInfo( String sSharedFolderId)
    {
        // Returns null when sharing support is off, when no metadata comes back, or when the
        // members are null. Metadata is fetched on every call, while members come through
        // getSharedFolderMembers' cache.
        if ( !sharedFolderEnabled)
            return null;
        else
        {
            SharedFolderMetadata meta = getApiClient().getSharedFolderMetadata( sSharedFolderId);
            if ( meta == null)
                return null;
            SharedFolderMembers members = getSharedFolderMembers( sSharedFolderId);
            return members == null?
                    null:
                    new SharedFolderJsonWriter( meta, members);
        }
    }

    @Override
    protected
        TaskScheduler createTaskScheduler( boolean bPreferScheduledPooling)
    {
        // Scheduled pooling is used only when the caller prefers it and isSchedulerDisabled is
        // false. The constructor calls this before accountInfo is set, so it can use only the
        // logger and this manager.
        return new TaskScheduler( this, logger, !isSchedulerDisabled() && bPreferScheduledPooling);
    }

    @Override
    protected
        RemoteFile getRemoteFile( Object folder, String sPath, boolean bSingle) throws BackupException
    {
        // Remote file lookups for the base class all go through the file service via
        // getFileAttribute4.
        return getFileAttribute4( folder, sPath, bSingle);
    }

    @Override
    protected
        FolderIterator createFolderIterator( 
                                          String sFolderName, 
                                         boolean bIncludeFile, 
                                         boolean bIncludeFolder, 
                                         boolean bRecursive, 
                                         boolean bSort, 
                                          String sSearchDir, 
                                         boolean bEntireDirectory, 
                                          String sCharset, 
                                       ItemFilter filter)
    {
        // The base class's folder iteration is handed to createFile, which normalises the path and
        // builds the Dropbox iterator.
        return createFile( sFolderName, bIncludeFile, bIncludeFolder, bRecursive, bSort, sSearchDir, bEntireDirectory, sCharset, filter);
    }

    @Override
    public BaseAccountInfo getBaseAccountInfo()
    {
        return getAccountInfo();
    }
}
