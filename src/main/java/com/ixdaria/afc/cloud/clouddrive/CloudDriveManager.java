/*
 * Exposes a cloud drive as a path-based file store on top of a REST storage service, with a local
 * metadata cache in front of it. The constructor logs in once, and login looks up or creates the
 * top folder under the drive root; paths are then relative to that folder, and an empty path means
 * the top folder itself. Reads, writes, folder creation, rename or move, and delete turn a path
 * into a file ID through the cache or an attribute lookup, call the storage service with that ID,
 * and then save, remove or invalidate cache entries so later lookups match the server. Uploads run
 * on their own thread fed by a pipe. Two static methods carry out an authorization handshake that
 * must be called in order.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CreateBucketFailedExpt;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.cloud.restclient.entity.clouddrive.QuotaEntity;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.OAuthSettings;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.CloudCache;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A class to manage the tasks related to extract data from the CloudDrive Web API.
 */
public class CloudDriveManager extends AbstractCachedCloudManager
{
    /**
     * Shared by every instance: getAuthUrl2 replaces it and getAuthCode reads it, so the URL
     * handed to getAuthCode must come from the most recent getAuthUrl2 call in this JVM.
     */
    private static CloudDriveAuthorization authorization = null;
    /**
     * Name of the top folder under the drive root; login looks it up there and creates it when
     * absent.
     */
    private String topDir;

    /**
     * Cleared by the constructor and by shutdown.
     */
    private boolean loggedIn;

    /**
     * Login writes the current access token into this object.
     */
    private CloudDriveAccessInfo accessInfo;
    /**
     * Built from the access info before login; login hands it to the storage service and reads its
     * access token.
     */
    private RestClientConfig restClient;
    private String appName;

    /**
     * Replaced by each login call; every server call in this class goes through it.
     */
    private CloudDriveStorageService storageService;
    /**
     * Set by login from the user data's host; accountId joins the redirect URI and the host as
     * "uri@host".
     */
    private String userId;
    private String accountId;
    /**
     * File ID of the top folder; used as the parent ID whenever a target's parent path is empty.
     */
    private String topDirFolderId;
    /**
     * Attribute of the top folder with empty path and name; copyFile uses it instead of a cache
     * lookup when a parent path is empty.
     */
    private CloudDriveFileAttribute topDirAttribute;

    // The v7 base's cached cloud service: it looks up an entry the cache does not hold (the engine's getFileAttributeById).
    private CloudDriveCloudService cloudService;

    /**
     * Resolves by path alone through the cloud service, which is built at the end of the full
     * constructor, so this lookup needs a completed construction.
     */
    @Override
    protected FileAttribute getFileAttributeById( Object fileId, String sPath, boolean includeMetaData ) throws CloudException
    {
        return cloudService.getFileAttribute( sPath );
    }

    /**
     * Keeps only the access info: it does not log in or build the storage service, cache or cloud
     * service, so methods that reach the server need the other constructor.
     */
    public CloudDriveManager( AbstractNetworkAccessInfo ai )
    {
        this.accessInfo = (CloudDriveAccessInfo)ai;
    }

    /**
     * Order matters: the path resolver is bound first, the REST client must exist before login,
     * login creates the storage service and the top-folder ID, and only then are the cache and the
     * cloud service built, since the cloud service takes the storage service and topDir. A failed
     * login throws out of the constructor, so no instance comes out of it without a resolved top
     * folder.
     */
    public CloudDriveManager( CloudDriveAccessInfo ai, File workDir, com.ixdaria.afc.util.RuntimeContext cmgr, com.ixdaria.afc.cloud.CloudOptions cMgr, com.ixdaria.afc.io.ThrottleSetting throttle, boolean containTimestamp ) throws CloudException // the engine's constructor (v10 factory); the v7 copy has no use for the v10 flag
    {
        super( workDir, cmgr, cMgr, throttle, new CClosure( CloudDriveManager.class.getSimpleName() ) );
        this.pathResolver.setCloud( this);
        this.accessInfo = ai;
        this.loggedIn = false;
        this.topDir = ai.getTopDir();
        // The app name is chosen by comparing the access info's refresh token with a configured
        // constant; see resolveAppName.
        this.appName = resolveAppName( ai.getRefreshToken() );
        logInfo( "CloudDriveManager.<init>", "Application name: " + appName );
        // Prints only a mask, or null when the access info has no secret key, so the token value
        // itself never reaches the log.
        logInfo( "CloudDriveManager.<init>", "Refresh Token: " + ( ai.getSecretKey() == null ? null : "******" ) );
        this.restClient = CloudDriveAuthorization.createOAuth2Request( this, ai );
        String message = login();
        // The login message is printed only in debug mode.
        if( debug )
        {
            System.out.println( message );
        }
        // Assigned after login, so login must not touch the cache; both fields refer to the same
        // object.
        fileCache = cache = new CClosure2( this, CloudDriveFileAttribute.class );
        cloudService = new CloudDriveCloudService( storageService, this, topDir );
    }

    @Override
    public long getQuota() throws CloudException
    {
        String sMethod = "CloudManager.getAvailableSpace";
        String sPreMessage = "[" + sMethod + "] ";
        try
        {
            long avbSpace = storageService.getAvailableQuota();
            // Values below the threshold pass through and any value at or above it is reported as
            // Long.MAX_VALUE; for example 5000000000 stays 5000000000 while 200000000000000
            // becomes Long.MAX_VALUE.
            return ( avbSpace < 109951162777600L ) ? avbSpace : Long.MAX_VALUE;
        }
        catch( RestServiceException e )
        {
            // REST failures become a CloudException carrying the bracketed label; the stack trace
            // is printed only in verbose mode.
            String sErrMsg = sPreMessage + e.getMessage();
            if( verbose )
            {
                System.out.print( sErrMsg );
                e.printStackTrace();
            }

            throw new CloudException( sErrMsg, e );
        }
    }

    /**
     * Applies the same cap and the same error wrapping as getQuota to the value read from the
     * storage service.
     */
    public long getFreeSpace() throws CloudException
    {
        String sMethod = "CloudManager.getTotalSpace";
        String sPreMessage = "[" + sMethod + "] ";
        try
        {
            long totalSpace = storageService.getTimeoutMillis();
            return ( totalSpace < 109951162777600L ) ? totalSpace : Long.MAX_VALUE;
        }
        catch( RestServiceException e )
        {
            String sErrMsg = sPreMessage + e.getMessage();
            if( verbose )
            {
                System.out.print( sErrMsg );
                e.printStackTrace();
            }

            throw new CloudException( sErrMsg, e );
        }
    }

    /**
     * Builds a fresh storage service, reads the user identity, stores the access token, then finds
     * or creates the top folder under the root and records its ID and attribute. Returns a success
     * message with the account ID. REST failures and unexpected exceptions become
     * ConnectFailedExpt, while CloudExceptions pass through unchanged.
     */
    public String login() throws CloudException
    {
        final String sMethod = "CloudDriveManager.login";
        String sPreMessage = "[" + sMethod + "] ";

        try
        {
            storageService = new CloudDriveStorageService( restClient, accessInfo );

            OAuthSettings userData = storageService.getUserData();
            userId = userData.getHost();
            // Example: redirect URI "x" and host "h" give userId "h" and accountId "x@h".
            accountId = userData.getRedirectUri() + "@" + userData.getHost();

            // Bind the current access token to the access info
            accessInfo.setAccessKey( restClient.getAccessToken() );

            // The root is fetched first because the top folder is searched for under the root's
            // ID.
            StorageObject rootNode = storageService.getRootNode();

            if( rootNode == null )
            {
                // Root node should not be null
                sPreMessage += "Root directory should not be null.";
                throw new CloudException( sPreMessage );
            }

            String rootFolderId = rootNode.getId();
            StorageObjectsChunk topDirChunk = storageService.listFolderChunk( rootFolderId, topDir );
            // Only the first object of the listing is used; a null chunk, a null list or an empty
            // list all mean the top folder is absent.
            StorageObject topDirNode = ( topDirChunk != null && topDirChunk.getObjects() != null && topDirChunk.getObjects().size() > 0 ) ? topDirChunk.getObjects().get( 0 ) : null;
            if( topDirNode == null )
            {
                if( debug )
                {
                    logInfo( sMethod, "TopDir does not exist: " + topDir + ". To be created..." );
                }

                // To create new folder under root directory
                topDirNode = storageService.createFolder( topDir );
                // This createFolder call takes only the name, unlike the parent-ID form used in
                // createDirectory; a null reply aborts login.
                if( topDirNode == null )
                {
                    // Handle null pointer
                    String sErrMsg2 = "Failed to create new topDir under root directory. Login failed.";
                    logInfo( sMethod, sErrMsg2 );
                    sPreMessage += sErrMsg2;
                    throw new CreateBucketFailedExpt( sErrMsg2 );
                }
                else
                {
                    if( debug )
                    {
                        logInfo( sMethod, "Default topDir is created successfully, file ID: " + topDirNode.getId() );
                    }
                }
            }
            else
            {
                if( debug )
                {
                    logInfo( sMethod, "Default topDir already exists under root directory, file ID: " + topDirNode.getId() );
                }
            }

            topDirFolderId = topDirNode.getId();
            logInfo( sMethod, "sTopDirFolderId: " + topDirFolderId );
            // Empty path and name make this the root of the relative path space used by the other
            // methods.
            topDirAttribute = new CloudDriveFileAttribute( topDirNode.getParentId(), topDirNode, "", "" );

            // Print the quota in verbose mode
            if( verbose )
            {
                // An extra server call made only in verbose mode, to print total and available
                // space.
                QuotaEntity quota = storageService.getQuotaEntity();

                String message1 = sPreMessage + " Total space: " + quota.getQuota() + " Space available: " + quota.getAvailable();
                System.out.println( message1 );

            }

            return "Login successfully, Account ID: " + accountId;
        }
        catch( RestServiceException e )
        {
            // Logged through logHttpError, which prints only in verbose mode.
            String sErrMsg = "Failed to login Drive";
            logHttpError( sMethod, sErrMsg, e );
            if( verbose )
            {
                e.printStackTrace();
            }
            sErrMsg = sPreMessage + sErrMsg + " " + e.getMessage();
            throw new ConnectFailedExpt( sErrMsg, e );
        }
        catch( CloudException e )
        {
            // CloudExceptions raised above, such as the missing-root case, are rethrown as they
            // are instead of being wrapped in ConnectFailedExpt.
            throw e;
        }
        catch( Exception e )
        {
            String sErrMsg = "Failed to login CloudDrive, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo( sMethod, sErrMsg );
            if( verbose )
            {
                e.printStackTrace();
            }
            sErrMsg = sPreMessage + sErrMsg;
            throw new ConnectFailedExpt( sErrMsg, e );
        }
    }

    public String getUserId()
    {
        return userId;
    }

    public String getAccountId()
    {
        return accountId;
    }

    @Override
    public CloudCache getVersionInfo()
    {
        return cache;
    }

    /**
     * Step one of the handshake: replaces the shared authorization with a new one for these
     * credentials and returns the URL it built. Calling it again makes any earlier URL fail the
     * match in getAuthCode.
     */
    public static String getAuthUrl2( String sUser, String sPassword, CloudDriveAccessInfo rai )
    {
        authorization = new CloudDriveAuthorization( sUser, sPassword, rai );

        return authorization != null ? authorization.url : null;
    }

    /**
     * Step two of the handshake: exchanges the temporary code for tokens through the authorization
     * made by the last getAuthUrl2 call. Throws when either argument is null, when no
     * authorization URL has been issued yet, or when sAuthURL does not exactly equal the last
     * issued URL.
     */
    public static String getAuthCode( String sAuthURL, String authCode ) throws CloudException
    {
        if( authCode == null )
        {
            throw new CloudException( "[CloudDriveManager.getAuthCode] Temporary auth code cannot be null!" );
        }

        if( sAuthURL == null )
        {
            throw new CloudException( "[CloudDriveManager.getAuthCode] Last authorize URL cannot be null!" );
        }

        if( authorization != null && authorization.url != null )
        {

            // Copied to a local so that a concurrent getAuthUrl2 replacing the static field cannot
            // change, mid-call, which authorization is checked and used for the exchange.
            final CloudDriveAuthorization authorization = CloudDriveManager.authorization;

            // To validate sAuthURL
            final String sLastIssuedAuthURL = authorization != null ? authorization.url : null;
            // String.equals is used, so any difference, including letter case or a trailing
            // character, is rejected.
            if( !sAuthURL.equals( sLastIssuedAuthURL ) )
            {
                throw new CloudException( "[CloudDriveManager.getAuthCode] Authorization URL does not match with the last issued." );
            }

            try
            {
                return authorization.getTokensByTempKey( authCode );
            }
            catch( CloudException ce )
            {
                throw ce;
            }
            catch( Exception e )
            {
                // Non-cloud exceptions are wrapped with the temporary code in the message;
                // CloudExceptions are rethrown unchanged just above.
                throw new CloudException( "[CloudDriveManager.getAuthCode] Failed to obtain AmazonCredential via CloudDriveAuthorization.getOAuth2TokensByTempKey(), sTempKey: " + authCode, e );
            }

        }
        else
        {
            throw new CloudException( "[CloudDriveManager.getAuthCode] Web authorization did not started yet. Please call \"getAuthUrl()\" again." );
        }
    }

    @SneakyThrows
    protected synchronized FileAttributeIterator listByFileId( String path, String dirId, boolean cacheVerified, boolean takeSnapshot )
    {
        String sMethod = "CloudDriveManager.newFolderIterator";
        String sPreMessage = "[" + sMethod + "] ";
        if( debug )
        {
            System.out.println( sPreMessage + path );
        }

        long t0 = 0;
        if( timing )
        {
            t0 = System.nanoTime();
        }

        String sSourcePath = path;
        try
        {
            FileAttributeIterator iter = null;
            // The empty path stands for the top folder and is listed without a directory check.
            if( sSourcePath.equals( "" ) || this.isDirectory( sSourcePath ) )
            {
                // Only the empty path with no given ID falls back to the top folder's ID; a
                // non-empty path with a null dirId passes null on to the iterator.
                if( dirId == null && ( sSourcePath.equals( "" ) ) )
                {
                    dirId = topDirFolderId;
                }
                try
                {
                    iter = new CloudDriveFolderIterator( dirId, path, false, cacheVerified, takeSnapshot );
                    ( (CloudDriveFolderIterator)iter ).setCloudManager( this );
                }
                catch( Exception e )
                {
                    String sErrorMsg = "Failed to list path: " + path;
                    this.logInfo( sMethod, sErrorMsg );
                    sErrorMsg = sPreMessage + sErrorMsg;
                    throw new CloudException( sErrorMsg, e );
                }
            }
            else
            {
                // A path that is not a directory gets its iterator from the static factory, with
                // no folder ID.
                iter = CloudDriveFolderIterator.create( null, sSourcePath );
            }

            return iter;
        }
        finally
        {
            // Timing sits in finally, so it is printed on success and on failure; nanoseconds
            // divided by 1000000 give milliseconds.
            if( timing )
            {
                long t1 = System.nanoTime();
                System.out.println( "[" + sMethod + "] takes " + ( ( t1 - t0 ) / 1000000 ) + "ms to complete." );
            }
        }

    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        return this.accessInfo;
    }

    /**
     * Picks the first app name only when the given token exactly equals the configured client-ID
     * value; any other value, including null, picks the other app name.
     */
    public static String resolveAppName( String sRefreshToken )
    {
        String sAppName = null;

        if( IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue().equals( sRefreshToken ) )
        {
            // Ixdaria App name
            sAppName = IConstant$Customizable.IXDARIA_APP_NAME.getValue();
        }
        else
        {
            // CBO App name
            sAppName = IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue();
        }

        return sAppName;
    }

    @Override
    public synchronized InputStream openRead( String sParent, String sName ) throws CloudException
    {
        String sMethod = "CloudDriveManager.getInputStream";
        String sPreMessage = "[" + sMethod + "] ";

        long t0 = 0;
        if( timing )
        {
            t0 = System.nanoTime();
        }

        // A null parent skips the file check, so only a path with a parent has to be confirmed as
        // a file before reading.
        if( sParent == null || isFile( sParent, sName ) )
        {

            String S_OBJECT_PATH = pathResolver.validatePathParts( sParent, sName );

            if( debug )
            {
                System.out.println( "[CloudDriveManager.getInputStream] " + S_OBJECT_PATH );
            }

            try
            {
                // The cache is the only source of the file ID here; a missing or non-existing
                // entry fails the read.
                CloudDriveFileAttribute rfa = (CloudDriveFileAttribute)cache.get( S_OBJECT_PATH );

                if( rfa == null || !rfa.exists() )
                {
                    String sErrMsg = "Failed to obtain FileAttribute, sPath: " + S_OBJECT_PATH + ". getInputStream() failed.";
                    logInfo( sMethod, sErrMsg );
                    sPreMessage += sErrMsg;
                    throw new CloudException( sPreMessage );
                }

                // To get the file ID of the targeted path
                String fileId = rfa.getFileId();
                if( fileId == null )
                {
                    String sErrMsg = "File id cannot be null, sPath: " + S_OBJECT_PATH + ". getInputStream() failed.";
                    logInfo( sMethod, sErrMsg );
                    sPreMessage += sErrMsg;
                    throw new CloudException( sPreMessage );
                }

                // The download is opened by file ID, not by path.
                InputStream is = storageService.openDownloadStream( fileId );

                // Throttled the speed for download/ restore
                if( isThrottled() )
                {
                    // The raw stream is throttled first and then buffered with 256 * 1024 = 262144
                    // bytes, so the caller's reads are served from the buffer while the throttle
                    // governs how fast it refills.
                    ThrottledInputStream ti = new ThrottledInputStream( is, throttle );
                    is = new BufferedInputStream( ti, 256 * 1024 );
                }

                return new CloudInputStream( is, eventDispatcher );

            }
            catch( RestServiceException e )
            {
                String sErrMsg = "Failed to getInputStream of file: " + S_OBJECT_PATH;
                logHttpError( sMethod, sErrMsg, e );
                if( verbose )
                {
                    e.printStackTrace();
                }
                sPreMessage += sErrMsg;
                sPreMessage += ", Http code: " + e.getStatusCode();
                sPreMessage += ", " + e.getMessage();
                throw new CloudException( sPreMessage, e );

            }
            catch( Exception e )
            {
                // The CloudExceptions thrown inside this try for a missing entry or a null file ID
                // land here as well and are wrapped once more, so their text appears inside this
                // message.
                String sErrMsg = "Failed to getInputStream of file: " + S_OBJECT_PATH + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                logInfo( sMethod, sErrMsg );
                if( verbose )
                {
                    e.printStackTrace();
                }
                sErrMsg = sPreMessage + sErrMsg;
                throw new CloudException( sErrMsg, e );
            }
            finally
            {
                if( timing )
                {
                    long t1 = System.nanoTime();
                    System.out.println( "[" + sMethod + "] takes " + ( ( t1 - t0 ) / 1000000 ) + "ms to complete." );
                }
            }
        }
        else
        {
            // Reached when a non-null parent does not name a file, for example a folder or a
            // missing path.
            String sErrMessage = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
            logInfo( sMethod, sErrMessage );
            sPreMessage += sErrMessage;
            throw new CloudException( sPreMessage );
        }
    }

    @Override
    public synchronized OutputStream openWrite( String parent, String name ) throws CloudException
    {
        // Delegates with a data size of -1.
        return openOutputStream( parent, name, -1 );
    }

    /**
     * The upload runs on a separate thread that reads from the returned pipe; the caller's writes
     * feed it and closing the stream ends the upload.
     */
    @Override
    public synchronized OutputStream openOutputStream( String targetParent, String fileName, long lDataSize ) throws CloudException
    {

        String sMethod = "CloudDriveManager.getOutputStream";
        String sPreMessage = "[" + sMethod + "] ";

        long t0 = 0;
        if( timing )
        {
            t0 = System.nanoTime();
        }

        // Normalizing the parent and mapping null to empty lets an empty target directory stand
        // for the top folder.
        String sTargetDir = pathResolver.normalizePath( targetParent );
        sTargetDir = sTargetDir == null ? "" : sTargetDir;
        String sTargetFile = pathResolver.validatePathParts( sTargetDir, fileName );

        // check file name validity
        if( sTargetFile == null )
        {
            String sErrMsg = " null target file name";
            logInfo( "CloudDriveManager.getOutputStream", sErrMsg );
            sPreMessage += sErrMsg;
            throw new CloudException( sPreMessage );
        }
        else if( "".equals( sTargetFile ) )
        {
            String sErrMsg = " empty target file name";
            logInfo( "CloudDriveManager.getOutputStream", sErrMsg );
            sPreMessage += sErrMsg;
            throw new CloudException( sPreMessage );
        }

        if( debug )
        {
            System.out.println( "[CloudDriveManager.getOutputStream] " + sTargetFile );
        }

        try
        {
            // if target directory not exists, create it first
            if( !sTargetDir.equals( "" ) && !exists2( sTargetDir ) )
            {
                // Missing parents are created first so the cache lookup below finds the folder;
                // createDirectory saves each folder it creates into the cache.
                createDirectory( sTargetDir );
            }

            CloudDriveFileAttribute folderAttribute = null;
            if( !sTargetDir.equals( "" ) )
            {
                folderAttribute = (CloudDriveFileAttribute)cache.get( sTargetDir );
                if( folderAttribute == null || !folderAttribute.exists() )
                {
                    String sErrMsg = "Failed to get the File object from cache, sTargetDir: " + sTargetDir;
                    logInfo( sMethod, sErrMsg );
                    sErrMsg = sPreMessage + sErrMsg;
                    throw new CloudException( sErrMsg );
                }
            }

            // An empty target directory uses the top folder's ID; otherwise the ID comes from the
            // cached folder entry.
            String folderId = folderAttribute == null ? topDirFolderId : folderAttribute.getFileId();
            if( folderId == null || folderId.length() == 0 )
            {
                String sErrMessage = "invalid parent file id";
                sErrMessage = sPreMessage + sErrMessage;
                throw new CloudException( sErrMessage );
            }

            // To delete if target file exists
            if( exists( targetParent, fileName ) )
            {
                // An existing file of the same name is deleted before the upload starts; if the
                // delete reports false, the write is refused with a CloudException.
                if( !deleteFile( targetParent, fileName ) )
                {
                    String sErrMsg = " Failed to delete sParent=" + targetParent + ", sName=" + fileName;
                    logInfo( "CloudDriveManager.getOutputStream", sErrMsg );
                    sPreMessage += sErrMsg;
                    throw new CloudException( sPreMessage );
                }
            }

            // piped output stream
            FastPipeOutputStream fout = new FastPipeOutputStream( true );

            // The task receives the pipe, the storage service, the cache, the full target path,
            // the parent folder ID, the file name and the data size.
            Runnable uploadTask = new CloudDriveUploadTask( this, storageService, fout, this, cache, sTargetFile, folderId, fileName, lDataSize );

            // The upload runs on its own thread named after the target path; this method returns
            // the pipe without waiting, so upload failures cannot surface from this call.
            new Thread( uploadTask, "CloudDriveManager.getOutputStream: " + sTargetFile ).start();

            return fout;
        }
        finally
        {
            if( timing )
            {
                long t1 = System.nanoTime();
                System.out.println( "[" + sMethod + "] takes " + ( ( t1 - t0 ) / 1000000 ) + "ms to complete." );
            }
        }
    }

    @Override
    @SneakyThrows
    public synchronized boolean createDirectory( String sDirectory )
    {
        String sMethod = "CloudDriveManager.mkdirs";
        String sPreMessage = "[" + sMethod + "] ";

        if( debug )
        {
            System.out.println( "[CloudDriveManager.mkdirs] " + sDirectory );
        }

        long t0 = 0;
        if( timing )
        {
            t0 = System.nanoTime();
        }

        if( sDirectory == null )
        {
            String sErrMessage = "directory should not be null";
            logInfo( sMethod, sErrMessage );
            sPreMessage += sErrMessage;
            throw new CloudException( sPreMessage );
        }
        // The empty path is the top folder, which login makes sure exists; this case also ends the
        // recursion.
        if( "".equals( sDirectory ) )
        {
            return true;
        }

        String SLASH = getSeparator();
        String sTargetDir = pathResolver.normalizePath( sDirectory );
        sTargetDir = ( sTargetDir == null ) ? "" : sTargetDir;
        // Only one trailing separator is removed.
        if( sTargetDir.endsWith( SLASH ) )
        {
            // remove trailing slash if any
            sTargetDir = sTargetDir.substring( 0, sTargetDir.length() - 1 );
        }

        // chop last element on file path
        String sParentDir = PlatformFileUtil.getParentPath( sTargetDir );
        String sTargetRelativePath = PlatformFileUtil.getLastPathComponent( sTargetDir );
        sParentDir = ( sParentDir == null ) ? "" : sParentDir;

        // Any existing entry with this name, folder or file, makes the call return false before
        // the server is asked to create anything.
        try
        {
            // Prepare target with given name at parent directory

            if( exists( sParentDir, sTargetRelativePath ) )
            {
                // Target name with same name in use
                return false;
            }

            // create parent path first
            createDirectory( sParentDir );

            // resolve the parent folder id
            String sParentObjectId = null;
            // The result of creating the parent is ignored, since false only means it already
            // exists; the cache lookup below is what decides whether the parent can be used.
            if( !sParentDir.equals( "" ) )
            {
                CloudDriveFileAttribute parentResource = (CloudDriveFileAttribute)cache.get( sParentDir );

                if( parentResource == null || !parentResource.exists() )
                {
                    String sErrMessage = "Abnormal parent path not exists: " + sParentDir;
                    sErrMessage = sPreMessage + sErrMessage;
                    throw new CloudException( sErrMessage );
                }

                // A file standing at the parent path makes the whole call return false after the
                // message is printed.
                if( parentResource.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY )
                {
                    String sErrMessage = "Parent path is not directory, path: " + parentResource.getFullPath();
                    sErrMessage = sPreMessage + sErrMessage;
                    System.out.println( sErrMessage );
                    return false;
                }

                sParentObjectId = parentResource.getFileId();
            }
            else
            {
                sParentObjectId = topDirFolderId;
            }

            // The new folder is saved under its parent path with the flag set to true, so later
            // exists checks and cache lookups, including the one in openOutputStream, find it.
            StorageObject rtnFolder = storageService.createFolder( sParentObjectId, sTargetRelativePath );
            CloudDriveFileAttribute cdfa = new CloudDriveFileAttribute( sParentObjectId, rtnFolder, sTargetDir, sTargetRelativePath );
            cache.save( CloudCache.getParentPath( sTargetDir ), cdfa, true );

            return true;
        }
        catch( QuotaExceededExpt e )
        {
            // Quota failures from the recursive call are rethrown unchanged here; without this
            // catch the generic handler below would wrap them in a plain CloudException.
            throw e;
        }
        catch( RestServiceException e )
        {
            String sErrMsg = "Failed to mkdirs, path: " + sDirectory;
            logHttpError( sMethod, sErrMsg, e );
            // Only a 403 with the INSUFFICIENT_STORAGE error code is reported as a quota failure;
            // any other REST error keeps its HTTP code and message in a CloudException.
            if( e.getStatusCode() == 403 && "INSUFFICIENT_STORAGE".equals( e.getErrorCode() ) )
            {
                // Limit Exceeded
                throw new QuotaExceededExpt( IConstant$Cloud.CloudDrive.name(), e.getMessage(), e );
            }
            else
            {
                sErrMsg = sPreMessage + sErrMsg;
                sErrMsg += ", Http code: " + e.getStatusCode();
                sErrMsg += ", " + e.getMessage();
                throw new CloudException( sErrMsg, e );
            }

        }
        catch( Exception e )
        {
            // CloudExceptions raised inside the try, such as a missing parent entry, are wrapped
            // once more here.
            String sErrMsg = "Failed to mkdirs, path: " + sDirectory + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo( sMethod, sErrMsg );
            sErrMsg = sPreMessage + sErrMsg;
            throw new CloudException( sErrMsg, e );
        }
        finally
        {
            if( timing )
            {
                long t1 = System.nanoTime();
                System.out.println( "[" + sMethod + "] takes " + ( ( t1 - t0 ) / 1000000 ) + "ms to complete." );
            }
        }
    }

    @Override
    @SneakyThrows
    public boolean copyFile( String from, String oldName, String to, String newName )
    {
        long t0 = 0;
        if( timing )
        {
            t0 = System.nanoTime();
        }

        String sMethod = "CloudDriveManager.renameTo";
        String sPreMessage = "[" + sMethod + "] ";

        if( debug )
        {
            System.out.println( sPreMessage + "from " + joinPath( from, oldName ) + " to " + joinPath( to, newName ) );
        }

        String sOldParent = this.pathResolver.normalizePath( from );
        String sOldPath = this.pathResolver.validatePathParts( from, oldName );
        String sNewParent = this.pathResolver.normalizePath( to );
        String sNewPath = this.pathResolver.validatePathParts( to, newName );

        sOldParent = sOldParent == null ? "" : sOldParent;
        sNewParent = sNewParent == null ? "" : sNewParent;

        // Old path and new path are same, no need to do anything
        if( sNewPath.equals( sOldPath ) )
        {
            // Compares the validated full paths, so equal paths return true before any server
            // call.
            this.logInfo( sMethod, "No need to move as \"ToPath\" is the same as \"FromPath\"" );
            return true;
        }

        // An empty parent path uses the top-folder attribute kept from login instead of a lookup.
        CloudDriveFileAttribute sourceParentAttr = sOldParent.equals( "" ) ? topDirAttribute : (CloudDriveFileAttribute)this.getAttribute( sOldParent );

        if( sourceParentAttr == null )
        {
            this.logInfo( sMethod, "Source parent directory is null" );
            return false;
        }

        String sourceParentID = sourceParentAttr.getFileId();
        // Gets the file attributes of source path
        FileAttribute sourceAttr = this.getAttribute( sOldPath );

        if( sourceAttr == null )
        {
            this.logInfo( sMethod, "Source path return null in getFileAttribute()" );
            return false;
        }

        // Anything that is not a file is treated as a folder and must have no children; a single
        // child is enough to refuse.
        if( sourceAttr.getFileSystemObjectType() != FileSystemObjectType.FILE )
        {
            // To check the source path is directory
            RowIterator<?> sourceChildren = this.listChildren( sOldPath );

            boolean isChildExist = false;
            if( sourceChildren.hasNext() )
            {
                isChildExist = true;
            }

            if( isChildExist )
            {
                this.logInfo( sMethod, "Source path is a non-empty directory: " + sOldPath );
                return false;
            }
        }

        // A freshly created parent has no entries, so the target-exists check in the else branch
        // is only needed when the parent was already there.
        if( sNewParent != null && !sNewParent.equals( "" ) && !exists2( sNewParent ) )
        {
            this.createDirectory( sNewParent );
        }
        else
        {
            // To check if the object in new parent is exist
            if( this.exists2( sNewPath ) )
            {
                this.logInfo( sMethod, "Target already exists, path: " + sNewPath );
                return false;
            }
        }

        // Stays true unless the server returns the updated object; finally then invalidates the
        // parent folders so stale entries are reloaded.
        boolean bNeedToInvalidCache = true;

        // Invalidate original cache, to get update from server
        this.cache.remove( CloudCache.getParentPath( sOldPath ), CloudCache.getBaseName( sOldPath ) );

        // The destination parent must be in the cache; createDirectory above saves a newly created
        // one there.
        CloudDriveFileAttribute destParentFolder = sNewParent.equals( "" ) ? topDirAttribute : (CloudDriveFileAttribute)this.cache.get( sNewParent );

        if( destParentFolder == null || !destParentFolder.exists() )
        {
            this.logInfo( sMethod, "fail to obtain instance of CloudDriveFileAttribute, path: " + sNewParent );
            throw new CloudException( sPreMessage + "fail to obtain instance of CloudDriveFileAttribute, path: " + sNewParent );
        }

        String newParentId = destParentFolder.getFileId();
        if( !( sourceAttr instanceof CloudDriveFileAttribute ) )
        {
            throw new CloudException( "No instanceof CloudDriveFileAttribute" );
        }
        String sourceObjectId = ( (CloudDriveFileAttribute)sourceAttr ).getFileId();

        StorageObject restGeneralObject = null;

        boolean isMove = false;
        boolean isRename = false;

        // Built before the calls so that a move that succeeds followed by a rename that fails can
        // be reported with the source parent ID and the old name.
        String sRenameExceptionMsg = "The file is moved to destination but the rename of file fails. The current file directory is:" + sourceParentID + " and the file name is" + oldName;
        try
        {
            try
            {
                // The case is chosen by comparing the raw from/to arguments and the names: same
                // parent with a new name renames, a different parent with the same name moves, and
                // when both change the file is moved first and renamed only after the move returns
                // an object. Example: "docs", "a.txt" to "archive", "b.txt" takes the third
                // branch.
                if( from.equals( to ) && !oldName.equals( newName ) )
                {
                    // Rename file on the same directory
                    restGeneralObject = this.storageService.renameObject( sourceObjectId, newName );
                }
                else if( !from.equals( to ) && oldName.equals( newName ) )
                {
                    // Move sourceObject to destination path
                    restGeneralObject = this.storageService.moveObject( sourceParentID, newParentId, sourceObjectId );
                }
                else
                {
                    // Move the source file to the destination path
                    if( this.storageService.moveObject( sourceParentID, newParentId, sourceObjectId ) != null )
                    {
                        isMove = true;
                        // Rename the file name once the "Move" succeed
                        restGeneralObject = this.storageService.renameObject( sourceObjectId, newName );
                    }
                    else
                    {
                        this.logInfo( sMethod, "This request of updating the name fails, sFromPath: " + sOldPath );
                    }
                }

                // Success saves the returned object under the new parent path and turns off the
                // cleanup in finally.
                if( restGeneralObject != null )
                {
                    isRename = true;
                    CloudDriveFileAttribute newFileAttr = new CloudDriveFileAttribute( restGeneralObject.getParentId(), restGeneralObject, sNewPath, newName );
                    this.cache.save( CloudCache.getParentPath( sNewPath ), newFileAttr );
                    bNeedToInvalidCache = false;
                }
                else
                {
                    // A successful move followed by a null rename is raised as an error, while a
                    // null from a lone rename or a lone move just returns false.
                    if( isMove && !isRename )
                    {
                        throw new CloudException( "The renamed object is null from response." );
                    }
                    this.logInfo( sMethod, "This request has not been renamed, sFromPath: " + sOldPath + ", sToPath: " + sNewPath );
                }
                // Successful rename return true
                return restGeneralObject != null;
            }
            catch( RestServiceException e )
            {
                String sErrMsg = "Failed in renaming file, sFromParent: " + from + ", sFromName: " + oldName + ", sToParent: " + to + ", sToName: " + newName;
                this.logHttpError( sMethod, sErrMsg, e );
                if( verbose )
                {
                    e.printStackTrace();
                }
                sErrMsg = sPreMessage + sErrMsg;
                sErrMsg += ", Http code: " + e.getStatusCode();
                sErrMsg += ", " + e.getMessage();
                throw new CloudException( sErrMsg, e );
            }
            catch( Exception e )
            {
                String sErrMsg = "Failed in renaming file, sFromParent: " + from + ", sFromName: " + oldName + ", sToParent: " + to + ", sToName: " + newName + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                this.logInfo( sMethod, sErrMsg );
                if( verbose )
                {
                    e.printStackTrace();
                }
                sErrMsg = sPreMessage + sErrMsg;
                throw new CloudException( sErrMsg, e );
            }
        }
        catch( CloudException e )
        {
            // When the move went through but the rename did not, the error is wrapped in the
            // message prepared above.
            if( isMove && !isRename )
            {
                throw new CloudException( sRenameExceptionMsg, e );
            }
            else
            {
                throw e;
            }
        }
        finally
        {
            // After any failure or null result both parent folders are invalidated; the new parent
            // is skipped when it is the same as the old one.
            if( bNeedToInvalidCache )
            {
                // Invalidate cache upon failure
                this.cache.invalidate( sOldParent );
                if( !sNewParent.equals( sOldParent ) )
                {
                    this.cache.invalidate( sNewParent );
                }
            }
            if( timing )
            {
                long t1 = System.nanoTime();
                System.out.println( "[CloudDriveManager.renameTo] takes " + ( ( t1 - t0 ) / 1000000 ) + "ms to complete." );
            }
        }
    }

    @Override
    @SneakyThrows
    public synchronized boolean deleteFile( String sourceDir, String sourceName )
    {
        long t0 = 0;
        if( timing )
        {
            t0 = System.nanoTime();
        }

        final String sMethod = "CloudDriveManager.delete";
        final String sPreMessage = "[" + sMethod + "] ";

        final String SLASH = getSeparator();
        String sSourceDir = this.pathResolver.normalizePath( sourceDir );
        final String sSourcePath = pathResolver.validatePathParts( sSourceDir, sourceName );

        sSourceDir = sSourceDir == null ? "" : sSourceDir;

        // Object ID of file source path
        String S_OBJECT_ID = null;

        if( debug )
        {
            System.out.println( sPreMessage + sSourcePath );
        }

        // check file name validity
        if( sSourcePath == null )
        {
            String sErrMsg = " null file name.";
            logInfo( sMethod, sErrMsg );
            sErrMsg = sPreMessage + sErrMsg;
            throw new CloudException( sErrMsg );

        }
        else if( "".equals( sSourcePath ) || SLASH.equals( sSourcePath ) )
        {
            // A path equal to the separator alone is rejected together with the empty path, so the
            // top folder itself is refused here.
            String sErrMsg = " empty source file name, " + sourceName;
            logInfo( sMethod, sErrMsg );
            sErrMsg = sPreMessage + sErrMsg;
            throw new CloudException( sErrMsg );
        }

        try
        {

            // firstly to check if the path is exists to avoid unable to delete non existing file
            if( !exists( sourceDir, sourceName ) )
            {
                // A missing target is not an error: false is returned before the start event
                // fires.
                logInfo( sMethod, "Target path does not exists [" + sSourcePath + "]" );
                return false;
            }

            this.eventDispatcher.onDeleteStart( sSourcePath );

            CloudDriveFileAttribute fileAttribute = (CloudDriveFileAttribute)this.cache.get( sSourcePath );
            if( fileAttribute == null || !fileAttribute.exists() )
            {
                this.eventDispatcher.onDeleteFailed( sSourcePath );
                String sErrMsg = "Abnormal failure in getting record from cache, path: " + sSourcePath;
                logInfo( sMethod, sErrMsg );
                sErrMsg = sPreMessage + sErrMsg;
                throw new CloudException( sErrMsg );
            }

            // This is used to determine that the source path is directory or file
            boolean isDirectory = false;

            // To check the source path is directory
            isDirectory = fileAttribute.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;

            // Set when the directory still has children
            boolean hasChildren = false;

            // For local cache verification
            if( verbose )
            {
                // Verbose mode only: compares the parent ID stored in the file's cache entry with
                // the ID of its cached parent, or of the top folder, and prints any mismatch
                // without stopping the delete.
                String sParentFolderId = null;

                if( !sSourceDir.equals( "" ) )
                {
                    sParentFolderId = ( (CloudDriveFileAttribute)this.cache.get( sSourceDir ) ).getFileId();
                }
                else
                {
                    sParentFolderId = topDirFolderId;
                }

                String sParentIdRecord = fileAttribute.getParentFileId();

                if( !sParentIdRecord.equals( sParentFolderId ) )
                {
                    String sErrMsg = "Mismatch parent ID, File ID of cache of parent " + sSourceDir + ": " + sParentFolderId + ", parent file ID record in cache of path " + sSourcePath + ": " + sParentIdRecord;
                    System.out.println( sPreMessage + sErrMsg );
                }
            }

            // To delete file once it is exists
            boolean isDelete = false;
            boolean result = false;

            try
            {
                try
                {
                    S_OBJECT_ID = fileAttribute.getFileId();

                    if( !isDirectory )
                    {
                        // Files go straight to trashObject; isDelete is set only after it returns,
                        // so a thrown failure leaves it false for the cleanup in finally.
                        storageService.trashObject( S_OBJECT_ID );
                        isDelete = true;
                        result = isDelete;
                    }
                    else
                    {
                        // To delete empty directory
                        RowIterator<?> directoryChildren = this.listChildren( sSourcePath );

                        // One listed child is enough to refuse; hasChildren then also makes
                        // finally leave the cache untouched.
                        if( directoryChildren.hasNext() )
                        {
                            hasChildren = true;
                        }

                        if( hasChildren )
                        {
                            this.eventDispatcher.onDeleteFailed( sSourcePath );
                            this.logInfo( sMethod, "Target directory is non-empty, path: " + sSourcePath );
                            result = false;
                            return result;
                        }
                        else
                        {
                            this.logInfo( sMethod, "folder " + sSourcePath + " has been re-confirmed to be empty. Proceed deleting..." );
                            storageService.trashObject( S_OBJECT_ID );
                            isDelete = true;
                            result = isDelete;

                            return result;
                        }
                    }
                }
                catch( RestServiceException e )
                {
                    // A 404 means the object is already gone on the server, so false is returned;
                    // finally then invalidates the parent folder's cache because isDelete is still
                    // false.
                    if( e.getStatusCode() == 404 )
                    {
                        logInfo( sMethod, "target path does not exist [" + sSourcePath + "]" );

                        return false;
                    }
                    else
                    {
                        this.eventDispatcher.onDeleteFailed( sSourcePath );
                        String sErrMsg = "failed in delete file, path: " + sSourcePath + ", " + e.getMessage();
                        this.logHttpError( sMethod, sErrMsg, e );
                        sErrMsg = sPreMessage + sErrMsg;
                        throw new CloudException( sErrMsg + e.getMessage(), e );
                    }
                }
                catch( Exception e )
                {
                    this.eventDispatcher.onDeleteFailed( sSourcePath );
                    String sErrMsg = "failed in delete file, path: " + sSourcePath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                    this.logInfo( sMethod, sErrMsg );
                    sErrMsg = sPreMessage + sErrMsg;
                    throw new CloudException( sErrMsg, e );
                }
            }
            finally
            {
                // Three outcomes: a non-empty folder leaves the cache as it is, a failed or
                // skipped delete invalidates the whole parent folder, and a successful delete
                // removes just this entry.
                if( !hasChildren )
                {
                    if( !isDelete )
                    {
                        this.cache.invalidate( sSourceDir );
                    }
                    else
                    {
                        // remove sourcePath from cache
                        this.cache.remove( CloudCache.getParentPath( sSourcePath ), CloudCache.getBaseName( sSourcePath ) );
                    }
                }
            }

            // Reached only on the file branch; the folder branch returns from inside the inner
            // try.
            return result;
        }
        finally
        {
            if( timing )
            {
                long t1 = System.nanoTime();

                System.out.println( "[CloudDriveManager.delete] takes " + ( ( t1 - t0 ) / 1000000 ) + "ms to complete." );
            }
        }
    }

    /**
     * Gives subclasses and same-package code the storage service built by the latest login.
     */
    protected CloudDriveStorageService getStorageService()
    {
        return this.storageService;
    }

    @Override
    public synchronized void shutdown()
    {
        // The base shutdown runs first, then the login flag is cleared and the cache purged; the
        // null check covers an instance made by the access-info-only constructor, which never
        // assigns the cache in this class.
        super.shutdown();

        markLoggedOut();

        if( cache != null )
        {
            cache.purge();
        }
    }

    private void markLoggedOut()
    {
        loggedIn = false;
    }

    /**
     * Prints a single line, and only in verbose mode: timestamp, bracketed method name, the
     * message when it is not null, then the HTTP status and error code when the status is not 0,
     * and last the exception message. Example: status 404, error code E and message m give
     * "<timestamp> [name] msg (HTTP code 404 E: m".
     */
    protected void logHttpError( String methodName, String errorMsg, RestServiceException e )
    {
        if( verbose )
        {
            StringBuilder sb = new StringBuilder();
            sb.append( DateUtil.getTimestamp() ).append( " " ).append( "[" ).append( methodName ).append( "] " );

            if( errorMsg != null )
                sb.append( errorMsg ).append( " " );

            if( e.getStatusCode() != 0 )
            {
                sb.append( "(HTTP code " ).append( e.getStatusCode() ).append( " " ).append( e.getErrorCode() ).append( ": " );
            }
            sb.append( e.getMessage() );
            System.out.println( sb.toString() );
        }
    }
}
