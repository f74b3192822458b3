/*
 * Adapts Google Drive, through the Drive v2 Java client, to the cached cloud-manager base class,
 * keeping every path under one top folder named in the account info. The static pair
 * startAuthorization and completeAuthorization run the OAuth flow before any instance exists; the
 * constructor then builds the transport and credential, calls login to resolve account data and
 * the top folder id, and creates the path cache. Reads, writes, mkdirs, rename and delete resolve
 * paths to Drive file ids through that cache and send calls through executeRequest, which retries
 * with a backoff timed from lastRequestTime. Most public operations are synchronized on the
 * instance, so Drive calls from one manager run one at a time.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.OAuthAccessInfo;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.ixdaria.cbs.CloudCache;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.ChildList;
import com.google.api.services.drive.model.ChildReference;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.ParentReference;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Extends the cached manager, so the inherited cache, pathResolver, log, ioManager and the
 * verbose, debug and profile flags are used throughout without being declared here.
 */
public class GDriveManager extends AbstractCachedCloudManager {
    private static int sequence = 1;
    /**
     * Title of the folder directly under the Drive root that holds every path this manager
     * handles; it comes from the account's top dir setting.
     */
    private String topDirName;

    /**
     * Cleared by the constructor and by resetState; nothing shown here sets it to true.
     */
    private boolean loggedIn;

    /**
     * Filled by login from the About resource and handed out by getPermissionId.
     */
    private String permissionId;

    private String accountName;

    /**
     * Id of the account's Drive root, used by login only as the parent when it has to create the
     * top folder.
     */
    private String rootFolderId;
    /**
     * Built in login and used by every Drive call; resetState sets it to null, so calls made after
     * shutdown have no service to use.
     */
    Drive driveService;

    private OAuthAccessInfo accountInfo;

    private File topDirFile;
    /**
     * Drive id of the top folder, which stands for the empty path "": operations whose parent path
     * is empty create, list or look up children under this id.
     */
    private String topDirFolderId;

    private String applicationName;

    /**
     * Bounded list of queued Runnables and the monitor used to wait on it; enqueueTask blocks
     * while it holds three entries and removeTask wakes a waiter.
     */
    ArrayList<Runnable> taskQueue;
    /**
     * Time in milliseconds of the last Drive call, set when login ends and after each
     * waitBeforeRetry; volatile because it is read outside the instance lock.
     */
    private volatile long lastRequestTime;

    private GoogleCredential credential;

    private HttpTransport httpTransport;

    private JsonFactory jsonFactory;

    /**
     * Source of the random jitter added to each retry delay in waitBeforeRetry.
     */
    private Random random;

    /**
     * Total quota in bytes, or Long.MAX_VALUE until login finds a LIMITED quota type; getQuota
     * treats MAX_VALUE as having no quota.
     */
    private long spaceQuota;

    /**
     * flag that indicates if space quota exists.
     */
    private boolean hasSpaceQuota;

    /**
     * Holds the flow started by the last startAuthorization call; it is shared by all instances,
     * so starting a second flow replaces the first and completeAuthorization only accepts the
     * newest URL.
     */
    private static GDriveAuthorization authorization = null;

    /**
     * Starts OAuth2.0 Web authorization flow for desktop application
     * The returned authorization URL can be displayed in any users client/web 
     * browser and to allow user grant the application the required permission.
     * 
     * @return authorization URL. If failed, an NULL will be returned
     */
    public static String startAuthorization(String sMobileType, String sMobileOSRandomSeed, ProxyInfo proxyInfo)
    {
    	// The new flow is stored before its URL is returned, so completeAuthorization can later
    	// check that the caller's URL is the one issued by this flow.
    	authorization = new GDriveAuthorization(sMobileType, sMobileOSRandomSeed, proxyInfo);
        return (authorization != null ? authorization.authorizeUrl : null);
    }

    /**
     * completes OAuth2.0 Web authorization flow
     * 
     * @return the result of exchanging the temporary key of the started authorization.
     * @throws CloudException on failure.
     */
    public static String completeAuthorization(String sLastAuthorizeURL, String sTempKey) throws CloudException
    {
        // Both arguments are checked for null before the stored flow is consulted, so a bad call
        // fails with a clear message even when no flow exists.
        if (sTempKey == null)
        {
            throw new CloudException("[GDriveManager.getAuthCode] Temporary auth code cannot be null!");
        }
        
        if (sLastAuthorizeURL == null)
        {
            throw new CloudException("[GDriveManager.getAuthCode] Last authorize URL cannot be null!");
        }
        
        if (authorization == null || authorization.authorizeUrl == null)
        {
            throw new CloudException("[GDriveManager.getAuthCode] Web authorization did not started yet. Please call \"getAuthUrl()\" again.");
        }
        else if (!sLastAuthorizeURL.equals(authorization.authorizeUrl))
        {
            throw new CloudException("[GDriveManager.getAuthCode] Authorization URL does not match with the last issued.");
        }
        else
        {
            try
            {
                return authorization.exchangeTempKey(sTempKey);
            }
            catch (CloudException ce)
            {
                // A CloudException from the exchange is rethrown unchanged so its message is kept;
                // any other exception is wrapped together with the temporary key.
                throw ce;
            }
            catch (Exception e)
            {
                throw new CloudException("[GDriveManager.getAuthCode] Failed to obtain GoogleCredential via GDriveAuthorization.getOAuth2TokensByTempKey(), sTempKey: " + sTempKey, e);
            }
        }
    }

    /**
     * Create an instance of {@link GDriveManager}.
     * 
     * @param accountInfo
     *            The access information of the account.
     * @param cacheFolder
     *            The path of file based cache folder.
     * @param concurrencyManager
     *            The concurrency manager.
     * @param schedulerManager
     *            The CloudEventManager.
     * @param ioManager
     *            The Throttle.
     */
    public GDriveManager(
            OAuthAccessInfo accountInfo,
            java.io.File cacheFolder,
            ConcurrencyManager concurrencyManager,
            CloudEventManager schedulerManager,
            Throttle ioManager
    ) {
        // The base class gets the account, cache folder and the managers passed in, and
        // pathResolver is linked back to this object right after so path operations can call into
        // it.
        super(accountInfo, cacheFolder, concurrencyManager, schedulerManager, ioManager, new CClosure(GDriveManager.class.getSimpleName()));
        pathResolver.setCloudManager(this);
        this.accountInfo = accountInfo;
        this.loggedIn = false;
        // Until login reads the About resource the manager assumes no quota: Long.MAX_VALUE and
        // hasSpaceQuota false send getQuota to the base class.
        this.spaceQuota = Long.MAX_VALUE;
        this.hasSpaceQuota = false; // default is no space quota

        topDirName = accountInfo.getTopDir();

        applicationName = getApplicationName(accountInfo.getClientId()) ;
        logInfo("GDriveManager.<init>", "Application name: "+ applicationName);


        // Only whether a refresh token is present is logged, as asterisks; the token itself is
        // never printed here.
        logInfo("GDriveManager.<init>", "Refresh Token: "+ (accountInfo.getRefreshToken() != null ? "******" : null));

        taskQueue = new ArrayList<Runnable>();

        // The transport, JSON factory and credential must all exist before login, because login
        // builds driveService from these three fields.
        httpTransport = createHttpTransport(accountInfo.getProxyInfo());
        jsonFactory = new JacksonFactory();
        random = new Random();

        // The credential is built from the stored client id, secret and refresh token, so no
        // interactive authorization is needed once completeAuthorization has produced a token.
        credential = GDriveAuthorization.buildCredential(accountInfo.getClientId(), accountInfo.getClientSecret(), accountInfo.getRefreshToken(), httpTransport, jsonFactory);

        // Login runs inside the constructor, so a failure to reach Drive or to find or create the
        // top folder makes construction fail.
        String sMsg = login();
        if (debug)
        {
            System.out.println(sMsg);
        }

        // The cache is created only after login, because the root folder it is given depends on
        // topDirFolderId having been resolved.
        cache = new CClosure2(this, this, GDriveFileAttribute.class, getRootFolder());

        // A service task is queued with the fresh driveService and the top folder name; at this
        // point the queue is empty, so the call does not block.
        enqueueTask(new GDriveCloudService(driveService, this, topDirName));
    }

    /**
     * Get the value of applicationName
     *
     * @param clientId
     */
    public static String getApplicationName(String clientId) {
        // Picks one of two configured application names depending on whether the client id equals
        // the configured ixdaria client id; any other id, including null, gets the other name.
        if(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue().equals(clientId)) {
            return IConstant$Customizable.IXDARIA_APP_NAME.getValue();
        }

        return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue();
    }

    /**
     * logs in to the Google Drive and initializes this object.
     * 
     * @throws ConnectFailedExpt on failure.
     */
    @SneakyThrows
    public String login()
    {
        final String sMethodName = "GDriveManager.login";
        final String sLogPrefix = "[" + sMethodName + "] ";
        try {
            String sMsg = null;
            if (verbose)
            {
                sMsg = MessageFormat.format("{0}[GDriveManager.login] RefreshToken=''{1}''", DateUtil.getTimestamp(), credential.getRefreshToken() != null ? "******" : null);
                System.out.println(sMsg);
            }

            try
            {
                // A new Drive client is built on every login, replacing any earlier one, and it is
                // the first object that must succeed before the About request can be sent.
                driveService = new Drive.Builder(httpTransport, jsonFactory, credential).setApplicationName(applicationName).build();
                AbstractGoogleJsonClientRequest<About> aboutRequest = driveService.about().get();
                // The About request is sent directly rather than through executeRequest, so a
                // login failure is not retried; the no-cache headers are still applied.
                applyNoCacheHeaders(aboutRequest);
                About about = aboutRequest.execute();

                permissionId = about.getPermissionId();
                accountName = about.getName();
                rootFolderId = about.getRootFolderId();

                String sQuotaType = about.getQuotaType();
                if (verbose)
                {
                    logInfo(sMethodName, "Quota type: " + sQuotaType);
                }
                if (sQuotaType != null)
                {
                    // Only the exact string LIMITED turns quota handling on; a null type leaves
                    // the earlier setting, and any other type turns it off.
                    hasSpaceQuota = sQuotaType.equals("LIMITED");
                }

                if (hasSpaceQuota)
                {
                    spaceQuota = about.getQuotaBytesTotal().longValue();
                    logInfo(sMethodName, "Space quota: " + spaceQuota);
                }

                if (verbose)
                {
                    // In verbose mode getQuota issues a second About request through
                    // executeRequest, which waits on the retry timer like any other call.
                    long lCurrentFreeSpace = getQuota();
                    logInfo(sMethodName, "Space available: " + lCurrentFreeSpace);
                }

                logInfo(sMethodName, "sRootFolderId: " + rootFolderId);

                logInfo(sMethodName, "Top directory: " + topDirName);

                // Finds folders titled with the top folder name directly under the Drive root and
                // not in the trash; the title is escaped so a quote in the name cannot end the
                // query string.
                String sQuery = "trashed = false and mimeType = 'application/vnd.google-apps.folder' and 'root' in parents and title = '" + escapeQueryValue(topDirName) + "'";
                FileList fileList = executeRequest(driveService.files().list().setQ(sQuery));

                topDirFile = null;
                // When several folders match, the first one the list returns is kept and the rest
                // are ignored, so the choice follows the order Drive returns.
                for (File folder : fileList.getItems())
                {
                    if (topDirFile == null)
                    {
                        topDirFile = folder;
                    }
                }

                // If no folder matched, the top folder is created under the root id from About,
                // and the returned File supplies the id used for every later path.
                if (topDirFile == null)
                {
                    topDirFile = new File();
                    topDirFile.setTitle(topDirName);
                    topDirFile.setMimeType("application/vnd.google-apps.folder");

                    // Set the parent folder.
                    topDirFile.setParents(Arrays.asList(new ParentReference().setId(rootFolderId)));

                    // Insert the query.
                    topDirFile = executeRequest(driveService.files().insert(topDirFile));

                    logInfo(sMethodName, "Top directory is created successfully.");
                }

                topDirFolderId = topDirFile.getId();
                logInfo(sMethodName, "sTopDirFolderId: " + topDirFolderId);

                return "Login successfully, Account ID: "+ accountName;
            }
            catch (GoogleJsonResponseException e)
            {
                String sTempMsg = "Failed to login Google Drive";
                logJsonError(sMethodName, sTempMsg, e);
                if (verbose)
                {
                    e.printStackTrace();
                }

                sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") " + "Json message: " + e.getDetails().getMessage();
                throw new ConnectFailedExpt(sMsg, e);
            }
            catch (HttpResponseException e)
            {
                String sTempMsg = "Failed to login Google Drive";
                logHttpError(sMethodName, sTempMsg, e);
                if (verbose)
                {
                    e.printStackTrace();
                }

                sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";
                throw new ConnectFailedExpt(sMsg, e);
            }
            catch (Exception e)
            {
                String sTempMsg = "Failed to login Google Drive";
                sMsg = sLogPrefix + sTempMsg + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                logInfo(sMethodName, sMsg);
                if (verbose)
                {
                    e.printStackTrace();
                }

                throw new ConnectFailedExpt(sMsg, e);
            }
        } finally {
            // Updated even when login fails, so the first retry afterwards measures its interval
            // from this call.
            lastRequestTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns the permission ID associated with the current account.
     * @return the permission ID.
     */
    public String getPermissionId()
    {
        return permissionId;
    }

    /**
     * Returns the account name.
     * @return name.
     */
    public String getAccountName()
    {
        return accountName;
    }

    /**
     * Returns the available space left.
     * @return Free space size, in bytes.
     */
    @Override
    @SneakyThrows
    public long getQuota()
    {
        final String sMethodName = "GDriveManager.getAvailableSpace";
        final String sLogPrefix = "[" + sMethodName + "] ";
        // Without a limited quota the remaining space is whatever the base class reports; only a
        // quota found by login leads to a Drive request here.
        if (!hasSpaceQuota || spaceQuota == Long.MAX_VALUE)
        {
            return super.getQuota();
        }

        try
        {
            About about = executeRequest(driveService.about().get());
            List<About.QuotaBytesByService> quotaList = about.getQuotaBytesByService();
            long lSpaceUsed = 0, lCount;
            // Remaining space is the quota minus the bytes used by all services; for example a
            // 15,000,000,000 byte quota with 2,000,000,000 and 1,000,000,000 used returns
            // 12,000,000,000.
            for (About.QuotaBytesByService usage : quotaList)
            {
                if (verbose)
                {
                    System.out.println(sLogPrefix
                                       + "Service name: "
                                       + usage.getServiceName()
                                       + ", byte used: "
                                       + usage.getBytesUsed());
                }

                lCount = usage.getBytesUsed();
                lSpaceUsed += lCount;
            }

            if (verbose)
            {
                // In verbose mode the summed usage is compared with the aggregate Drive reports,
                // and only a printed note follows if they differ; the returned value always uses
                // the sum.
                long lSpaceUsed2 = about.getQuotaBytesUsedAggregate();
                if (lSpaceUsed != lSpaceUsed2)
                {
                    System.out.println(sLogPrefix
                                       + "getQuotaBytesUsedAggregate() not equals to the sum of all getQuotaBytesByService(). "
                                       + "Please check: "
                                       + lSpaceUsed2
                                       + ", "
                                       + lSpaceUsed);
                }
            }

            return spaceQuota - lSpaceUsed;
        }
        catch (IOException e)
        {
            String sMsg = sLogPrefix + e.getMessage();
            if (verbose)
            {
                System.out.print(sMsg);
                e.printStackTrace();
            }

            // I/O errors from the About call are wrapped in CloudException, which @SneakyThrows
            // lets through even though the method declares no checked exception.
            throw new CloudException(sMsg, e);
        }
    }

    /**
     * Returns the total space quota, or Long.MAX_VALUE if there is none.
     */
    @Override
    public long getFreeSpace()
    {
        return spaceQuota;
    }

    /**
     * Get the root file ID.
     * 
     * @return The file ID.
     */
    @Override
    protected String getRootFileId()
    {
        return topDirFolderId;
    }

    // allows at most 3 queued tasks at a time
    private void enqueueTask(Runnable task)
    {
        synchronized (taskQueue)
        {
            while (taskQueue.size() >= 3)
            {
                try
                {
                    taskQueue.wait(1000);
                }
                catch (InterruptedException e)
                {
                    // ignored
                }
            }
            taskQueue.add(task);
        }
    }

    private void removeTask(Runnable task)
    {
        // Removing and notifying under the same monitor lets one thread blocked in enqueueTask see
        // the free slot at once instead of at the end of its one second wait.
        synchronized (taskQueue)
        {
            taskQueue.remove(task);
            taskQueue.notify();
        }
    }

    /**
     * Suspend execution according to the retry count.
     *
     * @param iRetryNum The retry counter.
     */
    protected synchronized void waitBeforeRetry(int iRetryNum)
    {
        final String sMethodName = "GDriveManager.serviceScheduler";
        final String sLogPrefix = "[" + sMethodName + "] ";
        try
        {
            if (iRetryNum == 0)
            {
                return;
            }

            if (iRetryNum < 0 || iRetryNum >= 5)
            {
                String sMsg = "Invalid retry counter: " + iRetryNum;
                logInfo(sMethodName, sMsg);
                throw new IllegalArgumentException(sLogPrefix + sMsg);
            }

            long lLastTime = lastRequestTime;
            long lCurrentTime = System.currentTimeMillis();
            long lInterval = 1000L;
            // Base delay doubles with each retry and gets up to a second of jitter: for iRetryNum
            // 2 the wait is 4000 ms plus 0 to 999 ms.
            long lWaitTime = 1000L * (int)Math.pow(2, iRetryNum) + (long)(1000.0F * random.nextFloat());

            // When the last request was at most one second ago, that gap is added to the wait;
            // with a 300 ms gap, retry 2 waits between 4300 and 5299 ms.
            if (lCurrentTime - lLastTime <= lInterval)
            {
                lWaitTime += (lCurrentTime - lLastTime);
            }

            try
            {
                if (verbose)
                {
                    String sMsg = MessageFormat.format("{0}[GDriveManager.serviceScheduler] waiting for {1}ms", DateUtil.getTimestamp(), Long.valueOf(lWaitTime));
                    System.out.println(sMsg);
                }

                // Waits on this object's monitor, which the synchronized caller already holds; the
                // lock is released during the wait, so other synchronized calls on this manager
                // may run meanwhile.
                wait(lWaitTime);
            }
            catch (InterruptedException e)
            {
                // ignored
            }
        } finally {
            // Set in the finally block so that even the immediate first attempt marks the time the
            // next retry measures from.
            lastRequestTime = System.currentTimeMillis();
        }
    }

    /**
     * Use to execute the request. This method retries on I/O errors and on
     * HTTP 401, 403, 500 and 503, making at most 4 attempts.
     * 
     * @param oRequest The request to be executed.
     * @return The returned object.
     */
    protected synchronized <T> T executeRequest(AbstractGoogleJsonClientRequest<T> oRequest)
        throws IOException
    {
        final String sMethodName = "GDriveManager.executeRequest";
        if (verbose)
        {
            String sMsg = MessageFormat.format("{0}[GDriveManager.executeRequest] request=''{1}''", DateUtil.getTimestamp(), oRequest.toString());
            System.out.println(sMsg);
        }

        final String sLogPrefix = "[" + sMethodName + "] ";
        final int iMaxRetry = 4;
        T result = null;

        for (int i = 0; i < iMaxRetry; i++)
        {
            try
            {
                waitBeforeRetry(i);

                // No-cache headers are applied before every attempt, so each retry also asks for a
                // fresh response.
                applyNoCacheHeaders(oRequest);

                result = oRequest.execute();
                break;
            }
            catch (HttpResponseException hre)
            {
                logHttpError(sLogPrefix + oRequest.getClass().getCanonicalName(), hre);
                if (verbose)
                {
                    hre.printStackTrace();
                }

                // On the fourth attempt any failure is rethrown; before that only 401, 403, 500
                // and 503 lead to another try, and any other status, such as 404, is rethrown at
                // once.
                if (i + 1 < iMaxRetry)
                {
                    switch (hre.getStatusCode())
                    {
                        case 401:
                        case 403:
                        case 500:
                        case 503:
                            // Retry in the for loop
                            logInfo(sMethodName, "Retry for the " + (i + 1) + " times.");
                            break;
                        default:
                            throw hre;
                    }
                }
                else
                {
                    throw hre;
                }
            }
            catch (IOException ioe)
            {
                logInfo(sLogPrefix + oRequest.getClass().getCanonicalName(), ioe.getClass().getCanonicalName() + ": " + ioe.getMessage());
                if (verbose)
                {
                    ioe.printStackTrace();
                }

                if (i + 1 < iMaxRetry)
                {
                    logInfo(sMethodName, "Retry for the " + (i + 1) + " times.");
                    // Retry in the for loop
                }
                else
                {
                    throw ioe;
                }
            }
        }

        // Holds the value returned by the one successful execute, because every failed final
        // attempt throws.
        return result;
    }

    /**
     * return an iterator over all the contents of folder
     * @param sPath String the path of the folder.
     * @param sParentFileId the file ID of the folder, may be NULL for the top directory.
     * @param bGzip indicates to compress file streams into gzip
     * @param bEncrypt indicates to encrypt data streams
     * @return FolderIterator an iterator for the content
     */
    @Override
    @SneakyThrows
    public synchronized FolderIterator<FileAttribute> listByFileId(String sPath, String sParentFileId, boolean bGzip, boolean bEncrypt)
    {
        final String sMethodName = "GDriveManager.newFolderIterator";
        if (verbose)
        {
            String sMsg = MessageFormat.format("{0}[GDriveManager.newFolderIterator] sPath=''{1}'' bGzip=''{2}'' bEncrypt=''{3}''", DateUtil.getTimestamp(), sPath, Boolean.valueOf(bGzip), Boolean.valueOf(bEncrypt));
            System.out.println(sMsg);
        }

        final String sLogPrefix = "[" + sMethodName + "] ";
        if (debug)
        {
            System.out.println(sLogPrefix + sPath);
        }

        long lStartTime = 0;
        if (profile)
        {
            lStartTime = System.nanoTime();
        }

        // The separator is fetched but its value is not kept.
        getSeparator();

        //sPath is probably a file.
        try
        {
            // A non-empty path that is not a folder gets an iterator built by newIterator with no
            // parent id, which covers the case where the path names a single file.
            if (!sPath.equals("") && !isFolder2(sPath))
            {
                return GDriveFolderIterator.newIterator(null, sPath);
            }

            Drive.Files.List request;
            // Both an empty path and no parent id mean the top folder, so its id is used as the
            // parent in the query.
            if (sParentFileId == null && sPath.equals(""))
            {
                sParentFileId = topDirFolderId;
            }

            // Lists every non-trashed item whose parents include the given id, so only direct
            // children are returned.
            String sQuery = "trashed = false and " + "'" + sParentFileId + "' in parents";
            try
            {
                request = driveService.files().list().setQ(sQuery);
                GDriveFolderIterator results = new GDriveFolderIterator(sParentFileId, sPath, false, bGzip, bEncrypt, request);
                results.setCloudManager(this);
                return results;
            }
            catch (Exception e)
            {
                String sTempMsg = "Failed to list path: " + sPath;
                logInfo(sMethodName, sTempMsg);
                throw new CloudException(sLogPrefix + sTempMsg, e);
            }
        }
        finally
        {
            if (profile)
            {
                long lEndTime = System.nanoTime();
                long lTimeSpent = lEndTime - lStartTime;
                System.out.println("[" + sMethodName + "] takes " + lTimeSpent / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * get access information for this account.
     * 
     * @return access information for this account.
     */
    @Override
    public IAccessInfo getAccessInfo()
    {
        return accountInfo;
    }

    /**
     * open an input stream for the indicated file.
     * 
     * @param sParent The path of the parent folder.
     * @param sName   The name of the file.
     * @return input stream for the file.
     * @throws CloudException on error.
     */
    @Override
    @SneakyThrows
    public synchronized InputStream openRead(String sParent, String sName)
    {
        final String sMethodName = "GDriveManager.getInputStream";
        if (verbose)
        {
            String sMsg = MessageFormat.format("{0}[GDriveManager.getInputStream] sParent=''{1}'' sName=''{2}'' ...", DateUtil.getTimestamp(), sParent, sName);
            System.out.println(sMsg);
        }

        final String sLogPrefix = "[" + sMethodName + "] ";
        long lStartTime = 0;
        if (profile)
        {
            lStartTime = System.nanoTime();
        }

        // A non-null parent requires isFile to confirm a file before any request; with a null
        // parent this check is skipped and the lookup below decides.
        if (sParent != null && !isFile(sParent, sName))
        {
            String sMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
            logInfo("GDriveManager.getInputStream", sMsg);
            throw new CloudException(sLogPrefix + sMsg);
        }

        String sPath = pathResolver.validatePathParts(sParent, sName);
        if (debug)
        {
            System.out.println("[GDriveManager.getInputStream] " + sPath);
        }

        try
        {
            String sDownloadUrl = null;
            // The cache entry for the full path supplies the download URL; a missing entry with a
            // parent present is an error rather than a trigger for a lookup.
            GDriveFileAttribute oFileAttrib = (GDriveFileAttribute) cache.get(sPath);

            if (oFileAttrib == null)
            {
                if (sParent != null)
                {
                    String sTempMsg = "Failed to get the File object from cache, sPath: " + sPath;
                    logInfo(sMethodName, sTempMsg);
                    throw new CloudException(sLogPrefix + sTempMsg);
                }
                else
                {
                    // Asks for the top folder's children with the given title and takes the
                    // download URL of the first one returned, so only the first of several
                    // same-titled files is used.
                    try
                    {
                        Drive.Children.List oFileRequest = driveService.children().list(topDirFolderId).setQ("trashed=false" + " AND title='" + escapeQueryValue(sName) + "'");
                        applyNoCacheHeaders(oFileRequest);
                        ChildList children = oFileRequest.execute();

                        for (ChildReference child : children.getItems())
                        {
                            Drive.Files.Get oGetRequest = driveService.files().get(child.getId());
                            applyNoCacheHeaders(oGetRequest);
                            File file = oGetRequest.execute();
                            sDownloadUrl = file.getDownloadUrl();
                            break;
                        }
                    }
                    catch (IOException e)
                    {
                        // ignored
                    }

                    if (sDownloadUrl == null)
                    {
                        String sTempMsg = "Failed to get the File input stream, sPath: " + sPath;
                        logInfo(sMethodName, sTempMsg);
                        throw new CloudException(sLogPrefix + sTempMsg);
                    }
                }
            }
            else
            {
                sDownloadUrl = oFileAttrib.getDownloadUrl();
            }

            // A null or empty download URL skips the download entirely, and the method falls
            // through to return null.
            if (sDownloadUrl != null && sDownloadUrl.length() > 0)
            {
                try
                {
                    int iRetry = 0;
                    Exception ex = null;
                    boolean bIsReturned = false;
                    // The loop tries the download at most four times: the counter starts at 0 for
                    // an immediate attempt and rises with each retriable failure.
                    do
                    {
                        try
                        {
                            waitBeforeRetry(iRetry);

                            GenericUrl genericUrl = new GenericUrl(sDownloadUrl);
                            // The download goes through the Drive client's request factory, so the
                            // request carries the same credential as the API calls.
                            HttpRequest request = driveService.getRequestFactory().buildGetRequest(genericUrl);

                            // Set the no cache flag to bypass cache
                            setNoCacheHeaders(request.getHeaders());

                            com.google.api.client.http.HttpResponse resp = request.execute();

                            InputStream inStream = resp.getContent();
                            // When isAvailable is true the stream is throttled through ioManager
                            // before buffering; otherwise it is only buffered, with a 262144 byte
                            // buffer in both cases.
                            if (isAvailable())
                            {
                                BufferedInputStream bufferedInputStream = new BufferedInputStream(new ThrottledInputStream(inStream, ioManager), 262144);
                                return new ProgressInputStream(bufferedInputStream, log);
                            }

                            BufferedInputStream bufferedInputStream = new BufferedInputStream(inStream, 262144);
                            ProgressInputStream in = new ProgressInputStream(bufferedInputStream, log);

                            bIsReturned = true;
                            return in;
                        }
                        catch (HttpResponseException e)
                        {
                            // Any status other than 401, 403, 500 or 503 sets the counter straight
                            // to 4, so the finally block rethrows at once instead of retrying.
                            if (e.getStatusCode() != 401 && e.getStatusCode() != 403
                                && e.getStatusCode() != 500 && e.getStatusCode() != 503)
                            {
                                // not retriable
                                iRetry = 4;
                            }
                            else
                            {
                                iRetry++;
                            }
                            ex = e;
                            logHttpError(sMethodName, "Failed to get InputStream of file: " + sPath + " for the " + iRetry + " times.", e);
                            if (verbose)
                            {
                                e.printStackTrace();
                            }
                        }
                        catch (IOException e)
                        {
                            iRetry++;
                            ex = e;
                            String sTempMsg = "Failed to get InputStream of file: " + sPath + " for the " + iRetry + " times. (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                            logInfo(sMethodName, sTempMsg);
                            if (verbose)
                            {
                                e.printStackTrace();
                            }
                        }
                        finally
                        {
                            // After a failure, reaching 4 rethrows the last exception to the outer
                            // handlers, which wrap it in CloudException; below 4 the loop runs
                            // again and waitBeforeRetry backs off.
                            if (!bIsReturned && iRetry != 0)
                            {
                                if (iRetry >= 4)
                                {
                                    throw ex;
                                }

                                logInfo(sMethodName, "This request will be retry soon, sPath: " + sPath);
                            }
                        }
                    }
                    while (!bIsReturned && iRetry < 4);
                }
                catch (GoogleJsonResponseException e)
                {
                    String sTempMsg = "Failed to get InputStream of file: " + sPath;
                    logJsonError(sMethodName, sTempMsg, e);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }

                    String sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") " + "Json message: " + e.getDetails().getMessage();
                    throw new CloudException(sMsg, e);
                }
                catch (HttpResponseException e)
                {
                    String sTempMsg = "Failed to get InputStream of file: " + sPath;
                    logHttpError(sMethodName, sTempMsg, e);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }

                    String sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";
                    throw new CloudException(sMsg, e);
                }
                catch (Exception e)
                {
                    String sTempMsg = "Failed to get InputStream of file: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                    logInfo(sMethodName, sTempMsg);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }

                    throw new CloudException(sLogPrefix + sTempMsg, e);
                }
            }
        }
        finally
        {
            if (profile)
            {
                long lEndTime = System.nanoTime();
                long lTimeSpent = lEndTime - lStartTime;
                System.out.println("[" + sMethodName + "] takes " + lTimeSpent / 1000000 + "ms to complete.");
            }
        }

        return null;
    }

    /**
     * open an output stream for the indicated file.
     * 
     * @param sParent The path of the parent folder.
     * @param sName   The name of the file.
     * @return output stream for the file.
     * @throws CloudException on error.
     */
    @Override
    public synchronized OutputStream openWrite(String sParent, String sName)
        throws CloudException
    {
        final String sMethodName = "GDriveManager.getOutputStream";
        if (verbose)
        {
            String sMsg = MessageFormat.format("{0}[GDriveManager.getOutputStream] sParent=''{1}'' sName=''{2}'' ...", DateUtil.getTimestamp(), sParent, sName);
            System.out.println(sMsg);
        }

        final String sLogPrefix = "[" + sMethodName + "] ";
        long lStartTime = 0;
        if (profile)
        {
            lStartTime = System.nanoTime();
        }

        // A parent that normalizes to null is treated as "", meaning the top folder.
        String sNormalizedParent = pathResolver.normalizePath(sParent);
        if (sNormalizedParent == null) {
            sNormalizedParent = "";
        }
        String sPath = pathResolver.validatePathParts(sNormalizedParent, sName);
        if (sPath == null)
        {
            String sMsg = " null target file name";
            logInfo("GDriveManager.getOutputStream", sMsg);
            throw new CloudException(sLogPrefix + sMsg);
        }

        if ("".equals(sPath))
        {
            String sMsg = " empty target file name";
            logInfo("GDriveManager.getOutputStream", sMsg);
            throw new CloudException(sLogPrefix + sMsg);
        }

        try
        {
            // A missing non-empty parent is created with mkdirs, so the cache holds an entry for
            // it before the lookup below.
            if (!sNormalizedParent.equals("") && !exists2(sNormalizedParent))
            {
                mkdirs(sNormalizedParent);
            }

            GDriveFileAttribute oFileAttrib = null;
            if (!sNormalizedParent.equals(""))
            {
                oFileAttrib = (GDriveFileAttribute) cache.get(sNormalizedParent);
                if (oFileAttrib == null)
                {
                    String sTempMsg = "Failed to get the File object from cache, sTargetDir: " + sNormalizedParent;
                    logInfo(sMethodName, sTempMsg);
                    throw new CloudException(sLogPrefix + sTempMsg);
                }
            }

            String fileId = null;
            // With no parent entry, the empty parent, the file goes into the top folder.
            if (oFileAttrib == null)
            {
                fileId = topDirFolderId;
            }
            else
            {
                fileId = oFileAttrib.getFileId();
            }

            if (fileId == null || fileId.length() == 0)
            {
                String sMsg = sLogPrefix + "invalid parent file id";
                throw new CloudException(sMsg);
            }

            // Make sure no previous file exists.
            if (exists(sParent, sName))
            {
                if (!deleteFile(sParent, sName))
                {
                    String sMsg = " Failed to delete sParent=" + sParent + ", sName=" + sName;
                    logInfo("GDriveManager.getOutputStream", sMsg);
                    throw new CloudException(sLogPrefix + sMsg);
                }
            }

            // Writes to this pipe are read by the CClosure3 built next, which gets the pipe, the
            // name, the parent id and the path and runs on a daemon thread in the caller's thread
            // group.
            FastPipeOutputStream oPipedOResource = new FastPipeOutputStream(true);

            CClosure3 putRequester = new CClosure3(this, oPipedOResource, sName, fileId, sPath);

            ThreadGroup parentGroup = Thread.currentThread().getThreadGroup();
            Thread oPutRequestThread = new Thread(parentGroup, putRequester, "GDriveManager.getOutputStream: " + sPath);
            oPutRequestThread.setDaemon(true);
            // The thread is started before the stream is returned, so it is already running when
            // the caller begins writing.
            oPutRequestThread.start();

            if (!isAvailable())
            {
                return oPipedOResource;
            }

            // When isAvailable is true the caller's writes go through a 262144 byte buffer and are
            // throttled by ioManager before they reach the pipe.
            ThrottledOutputStream throttledOS = new ThrottledOutputStream(oPipedOResource, ioManager);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(throttledOS, 262144);

            return bufferedOutputStream;
        }
        finally
        {
            if (profile)
            {
                long lEndTime = System.nanoTime();
                long lTimeSpent = lEndTime - lStartTime;
                System.out.println("[" + sMethodName + "] takes " + lTimeSpent / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * create the indicated directory and all non existing parents.
     * 
     * @param sPath The path of the directories to be created.
     * @return true if all goes well; false otherwise.
     * @throws CloudException on error.
     */
    @Override
    @SneakyThrows
    public synchronized boolean mkdirs(String sPath)
    {
        final String sMethodName = "GDriveManager.mkdirs";
        if (verbose)
        {
            String sMsg = MessageFormat.format("{0}[GDriveManager.mkdirs] {1}", DateUtil.getTimestamp(), sPath);
            System.out.println(sMsg);
        }

        String sLogPrefix = "[" + sMethodName + "] ";
        long lStartTime = 0;
        if (profile)
        {
            lStartTime = System.nanoTime();
        }

        if (sPath == null)
        {
            String sTempMsg = "directory cannot be null";
            logInfo(sMethodName, sTempMsg);

            throw new CloudException(sLogPrefix + sTempMsg);
        }
        else if ("".equals(sPath))
        {
            // The empty path is the top folder, which login already made sure exists, and it also
            // ends the recursion.
            return true;
        }

        final String sSeparator = getSeparator();
        String sNormalizedPath = pathResolver.normalizePath(sPath);
        // A trailing separator is removed so that "a/b/" splits into parent "a" and name "b"
        // instead of an empty last component.
        if (sNormalizedPath.endsWith(sSeparator))
        {
            // remove tailing '/' if any
            sNormalizedPath = sNormalizedPath.substring(0, sNormalizedPath.length() - 1);
        }
        String sParentPath = PlatformFileUtil.getParentPath(sNormalizedPath);
        String sLastName = PlatformFileUtil.getLastPathComponent(sNormalizedPath);
        if (sParentPath == null) {
            sParentPath = "";
        }

        try
        {
            // Returns false when the target already exists, whether it is a file or a folder;
            // callers that need the folder afterwards, such as openWrite, check existence before
            // calling.
            if (exists(sParentPath, sLastName))
            {
                return false;
            }

            // Recursing first makes sure the parent has a cache entry: for "a/b/c" the calls reach
            // "a/b", "a" and "", then create "a" under the top folder, "b" under "a" and finally
            // "c".
            mkdirs(sParentPath);
            GDriveFileAttribute oParentFileAttrib = null;
            String fileId = null;
            if (!sParentPath.equals(""))
            {
                oParentFileAttrib = (GDriveFileAttribute) cache.get(sParentPath);
                if (oParentFileAttrib == null)
                {
                    sLogPrefix += "Abnormal parent path not exists: " + sParentPath;
                    throw new CloudException(sLogPrefix);
                }

                // An existing file in the parent position makes the method return false instead of
                // creating a folder beneath it.
                if (oParentFileAttrib.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
                {
                    sLogPrefix += "Parent path is not directory, path: " + oParentFileAttrib.getFullPath();
                    System.out.println(sLogPrefix);
                    return false;
                }

                fileId = oParentFileAttrib.getFileId();
            }
            else
            {
                fileId = topDirFolderId;
            }

            File folder = new File();
            folder.setTitle(sLastName);
            folder.setMimeType("application/vnd.google-apps.folder");

            // Set the parent folder.
            if (fileId != null)
            {
                folder.setParents(Arrays.asList(new ParentReference().setId(fileId)));
            }

            // Insert the query.
            File dir = executeRequest(driveService.files().insert(folder));

            GDriveFileAttribute oFileAttrib = new GDriveFileAttribute(fileId, dir, sNormalizedPath, sLastName);
            // Saving the new folder at once lets the caller one level up, and openWrite, read its
            // id from the cache without another Drive request.
            cache.save(sNormalizedPath, oFileAttrib, true);

            return true;
        }
        catch (GoogleJsonResponseException e)
        {
            String sTempMsg = "Failed to mkdirs, path: " + sPath;
            logJsonError(sMethodName, sTempMsg, e);
            if (verbose)
            {
                e.printStackTrace();
            }

            String sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") " + "Json message: " + e.getDetails().getMessage();
            throw new CloudException(sMsg, e);
        }
        catch (HttpResponseException e)
        {
            String sTempMsg = "Failed to mkdirs, path: " + sPath;
            logHttpError(sMethodName, sTempMsg, e);
            if (verbose)
            {
                e.printStackTrace();
            }

            String sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";
            throw new CloudException(sMsg, e);
        }
        catch (Exception e)
        {
            String sTempMsg = "Failed to mkdirs, path: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethodName, sTempMsg);

            throw new CloudException(sLogPrefix + sTempMsg, e);
        }
        finally
        {
            if (profile)
            {
                long lEndTime = System.nanoTime();
                long lTimeSpent = lEndTime - lStartTime;
                System.out.println("[" + sMethodName + "] takes " + lTimeSpent / 1000000 + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public synchronized boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName)
    {
        final String sMethodName = "GDriveManager.renameTo";
        if (verbose)
        {
            String sMsg = MessageFormat.format("{0}[GDriveManager.renameTo] sFromParent=''{1}'' sFromName=''{2}'' sToParent=''{3}'' sToName=''{4}''", DateUtil.getTimestamp(), sFromParent, sFromName, sToParent, sToName);
            System.out.println(sMsg);
        }

        long lStartTime = 0;
        if (profile)
        {
            lStartTime = System.nanoTime();
        }

        String sLogPrefix = "[" + sMethodName + "] ";
        boolean bSuccess = false;

        String sNormalizedFromParent = pathResolver.normalizePath(sFromParent);
        String sFromPath = pathResolver.validatePathParts(sFromParent, sFromName);
        String sNormalizedToParent = pathResolver.normalizePath(sToParent);
        String sToPath = pathResolver.validatePathParts(sToParent, sToName);

        try
        {
            FileAttribute fileAttrib = this.getAttribute(sFromPath);
            if (fileAttrib == null)
            {
                logInfo("GDriveManager.renameTo", "Source path return null in getFileAttribute()");
                return false;
            }

            // Verify what type it is from FileAttribute
            if (fileAttrib.getFileSystemObjectType() != FileSystemObjectType.FILE)
            {
                // If FileAttribute is DIRECTORY, get the children list and see if it is empty
                FolderIterator iterator = this.listEntries(sFromPath);
                boolean bHasChild = false;
                if (iterator.hasNext())
                {
                    bHasChild = true;
                }

                if (bHasChild)
                {
                    logInfo(sMethodName, "Source path is a non-empty directory: " + sFromPath);
                    return false;
                }
            }

            if (!exists2(sNormalizedToParent))
            {
                mkdirs(sNormalizedToParent);
            }

            // An existing target makes the method return false, so nothing is overwritten.
            if (exists2(sToPath))
            {
                logInfo(sMethodName, "Target already exists, path: " + sToPath);
                return false;
            }

            GDriveFileAttribute destDirAttrib = (GDriveFileAttribute) cache.get(sNormalizedToParent);
            if (destDirAttrib == null)
            {
                String sMsg = "fail to obtain instance of GDriveFileAttribute, path: " + sNormalizedToParent;
                logInfo(sMethodName, sMsg);
                sLogPrefix += sMsg;
                throw new CloudException(sLogPrefix);
            }

            if (!(fileAttrib instanceof GDriveFileAttribute))
            {
                throw new CloudException("Not instanceof GDriveFileAttribute");
            }

            GDriveFileAttribute oFileAttrib = (GDriveFileAttribute) fileAttrib;

            String sFileId = oFileAttrib.getFileId();
            String sOldParentFileId = oFileAttrib.getParentFileId();

            // 1. Insert the new Parent reference.
            boolean bIsParentFilesDeletable = false;
            String sNewFullPath = null;
            try
            {
                ParentReference newParent = new ParentReference();
                newParent.setId(destDirAttrib.getFileId()); // New Parent File ID

                // Adding the new parent before removing the old one means the item is never left
                // without a parent, even when the second step fails.
                Drive.Parents.Insert request = driveService.parents().insert(sFileId, newParent);
                ParentReference result = executeRequest(request);
                bIsParentFilesDeletable = true;
            }
            catch (IOException e)
            {
                logInfo(sMethodName, "Failed to create a new ParentReference for sFromPath: " + sFromPath + ", sToPath: " + sToPath);
                if (verbose)
                {
                    e.printStackTrace();
                }
                return false;
            }
            finally
            {
                // After the new parent is added, the cache entry moves to the new folder under the
                // old name, since the title has not changed yet.
                if (bIsParentFilesDeletable)
                {
                    sNewFullPath = pathResolver.validatePathParts(sToParent, sFromName);// Need to keep the old name
                    oFileAttrib = new GDriveFileAttribute(destDirAttrib.getFileId(), sFileId, oFileAttrib.getDownloadUrl(), sNewFullPath, oFileAttrib);
                    cache.save(sNewFullPath, oFileAttrib);
                    cache.remove(sFromPath);
                }
            }

            // 2. Remove the old Parent reference.
            bIsParentFilesDeletable = false;
            try
            {
                // Deletes the old parent reference whose id was read from the source cache entry.
                executeRequest(driveService.parents().delete(sFileId, sOldParentFileId));
                bIsParentFilesDeletable = true;
            }
            catch (IOException e)
            {
                logInfo(sMethodName, "Failed to remove the old ParentReference for sFromPath: " + sFromPath + ", sToPath: " + sToPath);
                if (verbose)
                {
                    e.printStackTrace();
                }

                return false;
            }
            finally
            {
                // When the old parent could not be removed, the old parent folder's cache is
                // invalidated so it is reloaded rather than trusted.
                if (!bIsParentFilesDeletable)
                {
                    cache.invalidate(sNormalizedFromParent);
                }
            }

            // 3. Change the file name if required.
            boolean bIsNameChangeable = false;
            if (!sToName.equals(sFromName))
            {
                File file = null;
                try
                {
                    // The title change starts from a fresh File fetched from Drive, and only its
                    // title is changed before the update is sent.
                    file = executeRequest(driveService.files().get(sFileId));

                    bIsNameChangeable = true;
                }
                catch (IOException e)
                {
                    String sTempMsg = "Fail to get the intermediate File Object, sToDir: " + sNormalizedToParent + ", original name: " + sFromName + ", which to be changed to: " + sToName;
                    logInfo(sMethodName, sTempMsg);
                    sLogPrefix += sTempMsg;
                    throw new CloudException(sLogPrefix, e);
                }

                File newFile = null;
                try
                {
                    file.setTitle(sToName);

                    Drive.Files.Update request = driveService.files().update(file.getId(), file);
                    newFile = executeRequest(request);
                    // Returning from the try still runs the finally block below, which records
                    // success and moves the cache entry to the new name.
                    return true;
                }
                catch (GoogleJsonResponseException e)
                {
                    String sTempMsg = "Failed to rename, sFromPath: " + sFromPath + ", sToPath: " + sToPath;
                    logJsonError(sMethodName, sTempMsg, e);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }

                    sLogPrefix += sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") " + "Json message: " + e.getDetails().getMessage();
                    throw new CloudException(sLogPrefix, e);
                }
                catch (HttpResponseException e)
                {
                    String sTempMsg = "Failed to rename, sFromPath: " + sFromPath + ", sToPath: " + sToPath;
                    logHttpError(sMethodName, sTempMsg, e);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }

                    sLogPrefix += sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";
                    throw new CloudException(sLogPrefix, e);
                }
                catch (Exception e)
                {
                    String sTempMsg = "Failed to change the file name to new file name, sFromPath: " + sFromPath + ", sToPath: " + sToPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                    logInfo(sMethodName, sTempMsg);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }

                    sLogPrefix += sTempMsg;
                    throw new CloudException(sLogPrefix, e);
                }
                finally
                {
                    if (bIsNameChangeable && newFile != null)
                    {
                        bSuccess = true;

                        // The entry saved under the old name is replaced by one built from the
                        // updated File under the target path; a null path instead invalidates the
                        // target folder.
                        if (sNewFullPath == null)
                        {
                            cache.invalidate(sNormalizedToParent);
                        }
                        else
                        {
                            cache.remove(sNewFullPath);

                            oFileAttrib = new GDriveFileAttribute(destDirAttrib.getFileId(), newFile, sToPath, sToName);
                            cache.save(sToPath, oFileAttrib);
                        }
                    }
                    else
                    {
                        // A failed update leaves the cache unknown for the target folder, so it is
                        // invalidated and a CloudException is thrown.
                        cache.invalidate(sNormalizedToParent);
                        String sTempMsg = "Failed to get the lasted File object after renaming, sToDir: " + sNormalizedToParent + ", original name: " + sFromName + ", new name: " + sToName;
                        logInfo(sMethodName, sTempMsg);
                        sLogPrefix += sTempMsg;
                        throw new CloudException(sLogPrefix);
                    }
                }
            }
            else
            {
                // No need to change the name, so treat it as success
                bSuccess = true;
                // No need to refresh the cache.

            }
        }
        catch (RuntimeException e)
        {
            String sTempMsg = "Failed to change the file name to new file name, sFromPath: " + sFromPath + ", sToPath: " + sToPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethodName, sTempMsg);
            if (verbose)
            {
                e.printStackTrace();
            }

            throw new CloudException(sLogPrefix, e);
        }
        finally
        {
            if (profile)
            {
                long lEndTime = System.nanoTime();
                long lTimeSpent = lEndTime - lStartTime;
                System.out.println("[GDriveManager.renameTo] takes " + lTimeSpent / 1000000 + "ms to complete.");
            }
        }

        return bSuccess;
    }

    @Override
    @SneakyThrows
    public synchronized boolean deleteFile(String sParent, String sName)
    {
        final String sMethodName = "GDriveManager.delete";
        if (verbose)
        {
            String sMsg = MessageFormat.format("{0}[GDriveManager.delete] sParent=''{1}'' sName=''{2}''", DateUtil.getTimestamp(), sParent, sName);
            System.out.println(sMsg);
        }

        long lStartTime = 0;
        if (profile)
        {
            lStartTime = System.nanoTime();
        }

        final String sLogPrefix = "[" + sMethodName + "] ";
        final String sSeparator = getSeparator();
        boolean bSuccess = false;
        String sNormalizedParent = pathResolver.normalizePath(sParent);
        if (sNormalizedParent == null) {
            sNormalizedParent = "";
        }

        String sPath = pathResolver.validatePathParts(sNormalizedParent, sName);
        if (sPath == null)
        {
            String sMsg = " null file name.";
            logInfo(sMethodName, sMsg);

            throw new CloudException(sLogPrefix + sMsg);
        }

        // The empty path and the bare separator are refused, since either would name the top
        // folder.
        if ("".equals(sPath) || sSeparator.equals(sPath))
        {
            String sMsg = " empty source file name, " + sName;
            logInfo(sMethodName, sMsg);
            throw new CloudException(sLogPrefix + sMsg);
        }

        try
        {
            // check existence of this path first
            // if not exists, just return
            if (!exists(sParent, sName))
            {
                logInfo(sMethodName, "Target path does not exists [" + sPath + "]");
                return false;
            }

            // Marks the path as paused in the log before deleting; each failure path calls
            // notifyResumed, while a successful delete does not.
            this.log.notifyPaused(sPath);

            boolean bIsFileExists = false;
            if (isFile(sParent, sName))
            {
                GDriveFileAttribute oFileAttrib = (GDriveFileAttribute) cache.get(sPath);
                if (oFileAttrib == null)
                {
                    String sTempMsg = "Abnormal failure in getting record from cache, path: " + sPath;
                    logInfo(sMethodName, sTempMsg);
                    throw new CloudException(sLogPrefix + sTempMsg);
                }

                String sFileId = oFileAttrib.getFileId();
                // verify the consistence of path name and parent file id
                if (verbose)
                {
                    String sPfid = null;
                    if (!sNormalizedParent.equals(""))
                    {
                        sPfid = ((GDriveFileAttribute) cache.get(sNormalizedParent)).getFileId();
                    }
                    else
                    {
                        sPfid = topDirFolderId;
                    }
                    if (!oFileAttrib.getParentFileId().equals(sPfid))
                    {
                        String sTempMsg = "Mismatch parent ID, File ID of cache of parent " + sNormalizedParent + ": " + sPfid
                                          + ", parent file ID record in cache of path " + sPath + ": " + oFileAttrib.getParentFileId();
                        System.out.println(sLogPrefix + sTempMsg);
                    }
                }

                try
                {
                    executeRequest(driveService.files().delete(sFileId));
                    bIsFileExists = true;
                    bSuccess = true;
                }
                catch (GoogleJsonResponseException e)
                {
                    this.log.notifyResumed(sPath);
                    String sTempMsg = "Failed to delete file, sPath: " + sPath;
                    logJsonError(sMethodName, sTempMsg, e);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }
                    String sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") " + "Json message: " + e.getDetails().getMessage();
                    throw new CloudException(sMsg, e);
                }
                catch (HttpResponseException e)
                {
                    this.log.notifyResumed(sPath);
                    String sTempMsg = "Failed to delete file, sPath: " + sPath;
                    logHttpError(sMethodName, sTempMsg, e);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }
                    String sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";
                    throw new CloudException(sMsg, e);
                }
                catch (Exception e)
                {
                    this.log.notifyResumed(sPath);
                    String sTempMsg = "failed in delete file, path: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                    logInfo(sMethodName, sTempMsg);
                    throw new CloudException(sLogPrefix + sTempMsg + e.getMessage(), e);
                }
                finally
                {
                    // A confirmed delete removes only this path's entry; a failure invalidates the
                    // whole parent folder, since the item's state is then not known.
                    if (bIsFileExists)
                    {
                        cache.remove(sPath);
                    }
                    else
                    {
                        cache.invalidate(sNormalizedParent);
                    }
                }
            }
            else//try to delete a directory
            {
                GDriveFileAttribute oFileAttrib = (GDriveFileAttribute) cache.get(sPath);
                if (oFileAttrib == null)
                {
                    String sTempMsg = "Abnormal failure in getting record from cache, path: " + sPath;
                    logInfo(sMethodName, sTempMsg);
                    throw new CloudException(sLogPrefix + sTempMsg);
                }

                String sFileId = oFileAttrib.getFileId();
                // verify the consistence of path name and parent file id
                if (verbose)
                {
                    String sPfid = null;
                    if (!sNormalizedParent.equals(""))
                    {
                        sPfid = ((GDriveFileAttribute) cache.get(sNormalizedParent)).getFileId();
                    }
                    else
                    {
                        sPfid = topDirFolderId;
                    }
                    if (!oFileAttrib.getParentFileId().equals(sPfid))
                    {
                        String sTempMsg = "Mismatch parent ID, File ID of cache of parent " + sNormalizedParent + ": " + sPfid
                                          + ", parent file ID record in cache of path " + sPath + ": " + oFileAttrib.getParentFileId();
                        System.out.println(sLogPrefix + sTempMsg);
                    }
                }

                boolean bFileExists = false;
                try
                {
                    // A folder is deleted only when this listing shows no non-trashed child, so a
                    // non-empty folder is never removed with its contents.
                    String sQuery = "trashed = false and " + "'" + sFileId + "' in parents";
                    String sTempMsg = "list(), sQuery: " + sQuery;

                    // a directory is not deleted if it contains any file or sub-directory
                    FileList fileList = executeRequest(driveService.files().list().setQ(sQuery));
                    for (File file : fileList.getItems())
                    {
                        bFileExists = true;
                        break;
                    }

                    if (bFileExists)
                    {
                        this.log.notifyResumed(sPath);
                        logInfo(sMethodName, "Target directory is non-empty, path: " + sPath);
                        return false;
                    }

                    executeRequest(driveService.files().delete(oFileAttrib.getFileId()));
                    bIsFileExists = true;
                    bSuccess = true;
                }
                catch (GoogleJsonResponseException e)
                {
                    this.log.notifyResumed(sPath);
                    String sTempMsg = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + oFileAttrib.getFileId();
                    logJsonError(sMethodName, sTempMsg, e);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }
                    String sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ") " + "Json message: " + e.getDetails().getMessage();
                    throw new CloudException(sMsg, e);
                }
                catch (HttpResponseException e)
                {
                    this.log.notifyResumed(sPath);
                    String sTempMsg = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + oFileAttrib.getFileId();
                    logHttpError(sMethodName, sTempMsg, e);
                    if (verbose)
                    {
                        e.printStackTrace();
                    }
                    String sMsg = sLogPrefix + sTempMsg + " (HTTP code " + e.getStatusCode() + ": " + e.getStatusMessage() + ")";
                    throw new CloudException(sMsg, e);
                }
                catch (Exception e)
                {
                    this.log.notifyResumed(sPath);
                    String sTempMsg = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + oFileAttrib.getFileId();
                    logInfo(sMethodName, sTempMsg);
                    throw new CloudException(sLogPrefix + sTempMsg + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")", e);
                }
                finally
                {
                    // When the folder had children the cache is left as it was; otherwise a
                    // deleted folder loses its entry and a failed delete invalidates the parent.
                    if (!bFileExists)
                    {
                        if (!bIsFileExists)
                        {
                            cache.invalidate(sNormalizedParent);
                        }
                        else
                        {
                            cache.remove(sPath);
                        }
                    }
                }
            }

            return bSuccess;
        }
        finally
        {
            if (profile)
            {
                long lEndTime = System.nanoTime();
                long lTimeSpent = lEndTime - lStartTime;
                System.out.println("[GDriveManager.delete] takes " + lTimeSpent / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * Shutdown the manager.
     */
    @Override
    public synchronized void shutdown()
    {
        
        // The base class shuts down first, then the Drive client is dropped and the cache purged,
        // so no request can reuse the old client.
        super.shutdown();
        
        resetState();

        cache.purge();
    }

    private void resetState()
    {
        // Tasks still queued are only logged; they are not cancelled or waited for.
        if (taskQueue.size() > 0)
        {
            logInfo("GDriveManager.clearService", " Running tasks still exists, upload: " + taskQueue.size());
        }

        driveService = null;
        this.loggedIn = false;
    }

    /**
     * return the reference to the cloud file system cache.
     * 
     * @return the reference to the cloud file system cache.
     */
    @Override
    public CloudCache getCache()
    {
        return cache;
    }

    protected void logHttpError(String sMsg, HttpResponseException e)
    {
        this.logHttpError(null, sMsg, e);
    }

    /**
     * Prints the JSON error message along with the HTTP status, but only in verbose mode;
     * otherwise it does nothing.
     */
    protected void logJsonError(String sMethodName, String sMsg, GoogleJsonResponseException e)
    {
        if (verbose)
        {
            GoogleJsonError details = e.getDetails();

            StringBuilder sb = new StringBuilder(DateUtil.getTimestamp()).append(" ");
            if (sMethodName != null)
            {
                sb.append(" [").append(sMethodName).append("] ");
            }
            if (sMsg != null)
            {
                sb.append(sMsg).append(" ");
            }

            sb.append(" (HTTP code ").append(e.getStatusCode()).append(":  ").append(e.getStatusMessage()).append(") ");

            sb.append("Json error: ").append(details.getMessage());

            System.out.println(sb.toString());
        }
    }

    protected void logHttpError(String sMethodName, String sMsg, HttpResponseException e)
    {
        if (verbose)
        {
            StringBuilder sb = new StringBuilder(DateUtil.getTimestamp()).append(" ");
            if (sMethodName != null)
            {
                sb.append(" [").append(sMethodName).append("] ");
            }
            if (sMsg != null)
            {
                sb.append(sMsg).append(" ");
            }

            sb.append(" (HTTP code ").append(e.getStatusCode()).append(":  ").append(e.getStatusMessage()).append(") ");

            System.out.println(sb.toString());
        }
    }

    private static void applyNoCacheHeaders(AbstractGoogleJsonClientRequest request)
    {
        setNoCacheHeaders(request.getRequestHeaders());
    }

    private static void setNoCacheHeaders(HttpHeaders headers)
    {
        headers.setCacheControl("no-cache");
        headers.set("Pragma", "no-cache");
        headers.set("Connection", "keep-alive");
    }

    // Escapes a value for use inside a single-quoted Drive query string.
    private static String escapeQueryValue(String sValue)
    {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: O'Brien becomes O\'Brien.
        return sValue == null ? null : sValue.replace("\\", "\\\\").replace("'", "\\'");
    }

    private static HttpTransport createHttpTransport(ProxyInfo proxyInfo)
    {
        // Create the HttpTransport
        HttpTransport httpTransport = null;
        if (proxyInfo != null)
        {
            String sProxyAddress = proxyInfo.getHost();
            int iProxyPort = Integer.valueOf(proxyInfo.getPort());

            // When proxy info is given, all Drive traffic uses an HTTP proxy at its host and port;
            // without it the transport connects directly.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(sProxyAddress, iProxyPort));

            httpTransport = new NetHttpTransport.Builder().setProxy(proxy).build();
        }
        else
        {
            httpTransport = new NetHttpTransport.Builder().build();
        }

        // Disable cache
        try
        {
            // Sets the static defaultUseCaches field of URLConnection to false through reflection,
            // which changes the default for every URLConnection in the JVM, not only this
            // transport's.
            Field defaultUseCachesField = URLConnection.class.getDeclaredField("defaultUseCaches");

            // Accessing to private fields is not allowed at
            // runtime unless special permissions have been
            // granted or code has been granted permission to
            // suppress language access checks.
            defaultUseCachesField.setAccessible(true);

            // Make sure we are setting to false so
            // connection won't be cached.
            defaultUseCachesField.setBoolean(null, false);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }

        return httpTransport;
    }

    /**
     * Package-level static entry points that forward to the private createHttpTransport,
     * enqueueTask, applyNoCacheHeaders and removeTask, so other classes in this package can reach
     * them.
     */
    static HttpTransport access$6200(ProxyInfo proxyInfo)
    {
        return createHttpTransport(proxyInfo);
    }

    static void access$6400(GDriveManager manager, Runnable runnable)
    {
        manager.enqueueTask(runnable);
    }

    static void access$6600(AbstractGoogleJsonClientRequest request)
    {
        applyNoCacheHeaders(request);
    }

    static void access$6800(GDriveManager manager, Runnable runnable)
    {
        manager.removeTask(runnable);
    }
}
