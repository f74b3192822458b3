/*
 * Implements the cached cloud-storage manager on Google Drive. The constructor picks OAuth user
 * credentials or service-account credentials, then login builds the Drive client, reads account
 * details and quota, and finds or creates the top directory whose folder id stands in for the
 * empty path. File operations turn paths into Drive file ids through the inherited path resolver
 * and file cache, call the GDriveService wrapper, and then save, remove or invalidate cache
 * entries to match. Reads retry transient HTTP failures with exponential back-off timed from the
 * shared last-request time, and writes return a pipe that a background thread uploads. A request
 * queue capped at eight tasks must drain before shutdown closes the base manager.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.LoginException;
import com.ixdaria.afc.cloud.NotFileException;
import com.ixdaria.afc.cloud.NotSupportedException;
import com.ixdaria.afc.cloud.ShutdownException;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RetryWaiter;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.UtilException;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpStatusCodes;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.auth.oauth2.UserCredentials;
import com.renronor.exchange.ExchangeException;
import com.renronor.share.ServiceException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import lombok.SneakyThrows;

public class GDriveManager extends AbstractCachedCloudManager<GDriveFileAttribute, GDriveFolderIterator>
{
	/**
	 * Fixed once at class load from the two debug flags; isDebug returns it, so the verbose log
	 * branches and the debug flag handed to GDriveService all follow this single value.
	 */
	public static final boolean debug = IConstant.debug || gDriveDebug;
	/**
	 * mkdirs locks the normalised path here around its exists check and folder creation, and
	 * releases it in its finally block.
	 */
	public final AccessControl pathLocks = new AccessControl(1000L, 60, new CClosure(this));
	private static int instanceId = 1;
	/**
	 * Slash-separated path below the Drive root; login walks it segment by segment unless
	 * useRootFolder is set.
	 */
	private String topDirectory = null;
	private GDriveAccessInfo config;
	/**
	 * Copied from the About response's user record during login; the getters return null until
	 * login succeeds.
	 */
	private String permissionId, displayName, emailAddress;
	protected Map<String, List<String>> exportFormats = null; // Map<application type(MIME type), List<export format(MIME type)>>
	/**
	 * Drive root folder id read during login; it is the starting parent for the top-directory walk
	 * and becomes topDirFolderId when useRootFolder is set.
	 */
	private String rootFolderId = null;
	/**
	 * Rebuilt by createDriveApi on each login, so callers must not hold on to an instance from
	 * before a re-login.
	 */
	GDriveService driveApi = null;
	/**
	 * Last folder found or created while login walks the top-directory segments; its id becomes
	 * topDirFolderId.
	 */
	private File topDirectoryFile;
	/**
	 * Folder id that paths with an empty parent resolve to, in getOutputStream, mkdirs, delete and
	 * listing; getRootFileId hands it to the base class.
	 */
	protected String topDirFolderId;
	private String appName;
	/**
	 * Bounded by maxConcurrentRequests through enqueue; shutdown polls it until it is empty.
	 */
	final ConcurrentLinkedQueue<Runnable> requestQueue;
	/**
	 * Volatile because login writes it without a lock while scheduleRetry reads and writes it
	 * under this object's monitor; it marks when the last request or retry wait ended.
	 */
	private volatile long lastRequestTime;
	private GoogleCredentials credentials;
	private HttpTransport httpTransport;
	private JsonFactory jsonFactory;
	private Random random;
	/**
	 * Stays Long.MAX_VALUE unless login finds a storage limit; getAvailableSpace treats that value
	 * as no quota.
	 */
	private long spaceQuota;
	private boolean hasSpaceQuota;
	private boolean useRootFolder;
	
	/**
	 * Static, so one pending browser authorisation is shared by all instances; each getAuthUrl
	 * call replaces it and getRefreshToken uses whichever was created last.
	 */
	private static GoogleOAuth2Authorization oauthAuthorization = null;
	
	/**
	 * Built first in the constructor and passed into each new GDriveService by createDriveApi.
	 */
	protected final CloudCacheRetryController segmentCache;
	
	private boolean shutdown = false; // track shutting phase to ensure no enqueue has finished duiring shutdown.
	/**
	 * enqueue blocks once this many tasks are queued.
	 */
	private final int maxConcurrentRequests = 8;
	
	/**
	 * First step of the web OAuth flow: stores a new offline-access authorisation for the full
	 * Drive scope in the static field and returns the URL the user must open; getRefreshToken must
	 * be called after it with the code that URL yields.
	 */
	public static String getAuthUrl(String sClientId, String sClientSecret, String sRedirectUri, ProxyConfig transportConfig)
	{
		oauthAuthorization = new GoogleOAuth2Authorization(sClientId, sClientSecret, sRedirectUri, Arrays.asList(DriveScopes.DRIVE), GoogleOAuth2Authorization.AccessType.OFFLINE, transportConfig);
		return oauthAuthorization.getAuthUrl();
	}
  
	/**
	 * Second step of the web OAuth flow: exchanges the code and state from the redirect for user
	 * credentials and returns only the refresh token, which later goes into the access info for
	 * the constructor.
	 */
	public static String getRefreshToken(String sAuthCode, String sState) throws CloudException
	{
		// Without a prior getAuthUrl there is no authorisation to exchange against, so the call
		// fails instead of throwing a null-pointer error.
		if(oauthAuthorization == null)
		{
		  throw new CloudException("[" + GDriveManager.class.getSimpleName() + ".getAuthCode] Web authorization did not started yet. Please call \"getAuthUrl()\" again.");
		}
		
		UserCredentials gCredential = oauthAuthorization.exchangeForCredentials(sAuthCode, sState);
		return gCredential.getRefreshToken();
	}
	
	public GDriveManager(GDriveAccessInfo aConfig, java.io.File cacheRoot, RuntimeContext rctx, CloudOptions options, ThrottleSetting throttle, boolean bUseRootFolder, boolean cacheSegments) throws CloudException
	{
		this(aConfig, cacheRoot, rctx, options, throttle, bUseRootFolder, cacheSegments, null);
	}
	
	/**
	 * Order matters here: the segment cache must exist before login because createDriveApi passes
	 * it into GDriveService, and fileCache is only assigned after login succeeds. Any failure
	 * shuts the manager down before rethrowing, so a half-built instance leaves nothing queued
	 * behind.
	 */
	public GDriveManager(GDriveAccessInfo aConfig, java.io.File cacheRoot, RuntimeContext rctx, CloudOptions options, ThrottleSetting throttle, boolean bUseRootFolder, boolean cacheSegments, GoogleCredentials credentials) throws CloudException
	{
		super(cacheRoot, rctx, options, throttle, new CClosure2(GDriveManager.class.getSimpleName()));
		
		try
		{
			// Called before config and credentials are set, so createSegmentCache may only rely on
			// state the superclass constructor has already prepared.
			segmentCache = createSegmentCache(cacheSegments);
			pathResolver.setStore(this);
			
			config = aConfig;
			useRootFolder = bUseRootFolder;
			
			spaceQuota = Long.MAX_VALUE;
			hasSpaceQuota = false;
			
			this.topDirectory = aConfig.getTopDir();
			
			// Injected credentials take the customizable app name at index 1 and skip the
			// client-id lookup, which would throw for an id it does not recognise.
			if(credentials != null)
			{
				appName = IConstant$Customizable.IXDARIA_APP_NAME.getValue(1);
			}
			else
			{
				appName = GDriveManager.getAppName(aConfig.getClientId());
				
				log(GDriveManager.class.getSimpleName() + ".<init>", "Application name: " + appName);
				// Only whether a refresh token is present is logged; the token itself is masked.
				log(GDriveManager.class.getSimpleName() + ".<init>", "Refresh Token: " + (aConfig.getRefreshToken() != null ? "******" : null));
			}
			
			requestQueue = new ConcurrentLinkedQueue<Runnable>();
			
			// Initialize HTTP transport and JSON factory
			ProxyConfig transportConfig = aConfig.getProxyConfig();
			
			httpTransport = GoogleApiUtil.createTransport(transportConfig);
			jsonFactory = GoogleApiUtil.createJsonFactory();
			
			random = new Random();

			// Without injected credentials they are built from the access info: the literal
			// service-account client id selects a service-account key, and any other id is treated
			// as an OAuth client whose refresh token yields user credentials.
			if(credentials == null)
			{
				// Create the Google OAuth client object
				String sClientId  = aConfig.getClientId();
				String sClientSecret = aConfig.getClientSecret();
				String sRefreshToken = aConfig.getRefreshToken();
				
				HttpTransportFactory tf = GoogleApiUtil.createTransportFactory(transportConfig);
				
				// For service account json file
				if("SERVICE_ACCOUNT_CLIENT_ID".equals(sClientId))
				{
					// For service accounts the refresh-token field holds the account's JSON key,
					// read as UTF-8; the client-secret field is used as the user to impersonate
					// through createDelegated.
					try(java.io.InputStream inStream = new ByteArrayInputStream(sRefreshToken.getBytes(StandardCharsets.UTF_8)))
					{
						this.credentials = ServiceAccountCredentials.fromStream(inStream, tf)
								.createScoped(DriveScopes.DRIVE)
								.createDelegated(sClientSecret);
					}
				}
				else
				{
					this.credentials = GoogleOAuth2Authorization.getGoogleCredential(sClientId, sClientSecret, sRefreshToken, tf);
				}
			}
			else
			{
				this.credentials = credentials;
			}
			
			// Login runs before fileCache is created, so it must not touch the file cache; it
			// resolves the top directory through driveApi calls only.
			String returnMessage = login();
    	
			if(infoDebug)
			{
				System.out.println(returnMessage);
			}

			fileCache = new CClosure3(this, this, GDriveFileAttribute.class);
		}
		catch(CloudException ce)
		{
			// A CloudException such as the LoginException from login is rethrown unchanged;
			// anything else is wrapped with its formatted stack below.
			shutdown();
			throw ce;
		}
		catch(Throwable t)
		{
			shutdown();
			throw new CloudException("Failed to create GDriveManager. Error=" + ExceptionFormatter.format(t, true), t);
		}
	}
	
	/**
	 * Maps a known OAuth client id to the application name sent with every Drive request.
	 * Customizable ids at indexes 0 and 1, two fixed legacy ids, two Workspace login ids and the
	 * service-account literal are each checked in turn; an unrecognised id throws an unchecked
	 * exception, which the constructor wraps as a CloudException.
	 */
	public static String getAppName(String sClientId)
	{
		if(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(0).equals(sClientId))
		{
			return IConstant$Customizable.IXDARIA_APP_NAME.getValue(0);
		}
		else if(IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0).equals(sClientId))
		{
			return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(0);
		}
		else if(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(1).equals(sClientId))
		{
		  return IConstant$Customizable.IXDARIA_APP_NAME.getValue(1);
		}
		else if(IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1).equals(sClientId))
		{
		  return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(1);
		}
		else if("YOUR_LEGACY_CLIENT_ID_1.apps.googleusercontent.com".equals(sClientId))
		{
			return IConstant$Customizable.IXDARIA_APP_NAME.getDefaultValue(0);
		}
		else if("YOUR_LEGACY_CLIENT_ID_2.apps.googleusercontent.com".equals(sClientId))
		{
			return IConstant$Customizable.CLOUDBACKO_APP_NAME.getDefaultValue(0);
		}
		else if(IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID.getValue(0).equals(sClientId))
		{
		  return IConstant$Customizable.IXDARIA_APP_NAME.getValue(0);
		}
		else if(IConstant$Customizable.GWS_LOGIN_USER_SERVICES_CLOUDBACKO_CLIENT_ID.getValue(0).equals(sClientId))
		{
		  return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(0);
		}
		else if("SERVICE_ACCOUNT_CLIENT_ID".equals(sClientId))
		{
			return IConstant$Customizable.IXDARIA_APP_NAME.getDefaultValue(0);
		}
		else
		{
			throw new RuntimeException("[" + GDriveManager.class.getSimpleName() + ".getAppName] Invalid sClientId: " + sClientId);
		}
	}
	
	/**
	 * Builds the Drive client, reads account identity, export formats, root folder and quota, and
	 * then fixes topDirFolderId. Every failure becomes a LoginException: JSON errors carry the API
	 * message, other HTTP errors the status code, and anything else its class and message. The
	 * finally block stamps lastRequestTime so the first retry gap counts from login.
	 */
	public String login() throws LoginException
	{
		final String cMethod = "[" + GDriveManager.class.getSimpleName() + ".login] ";
		if(isDebug() && credentials instanceof UserCredentials)
		{
			String sLog = "{0}[" + GDriveManager.class.getSimpleName() + ".login] RefreshToken=''{1}''";
			sLog = MessageFormat.format(sLog, DateUtil.getTimestamp(), "******");
			System.out.println(sLog);
		}
	
		final String cFunc = GDriveManager.class.getSimpleName() + ".login";
		final String cMsgHeader = "[" + cFunc + "] ";
		
		try
		{
			// The request initializer carries both the credentials and the event dispatcher, so
			// every Drive call made through this client is authorised and reported.
			Drive drive = new Drive.Builder(httpTransport, jsonFactory, GoogleApiUtil.createRequestInitializer(credentials, eventDispatcher)).setApplicationName(appName).build();
			createDriveApi(drive);
			
			com.google.api.services.drive.model.About gAbout = driveApi.getAccountInfo();
			permissionId = gAbout.getUser().getPermissionId();
			displayName = gAbout.getUser().getDisplayName();
			emailAddress = gAbout.getUser().getEmailAddress();
			exportFormats = gAbout.getExportFormats();
			rootFolderId = driveApi.getRootFolderId();
			
			// A null limit means the account has no storage cap; hasSpaceQuota then stays false
			// and spaceQuota keeps Long.MAX_VALUE, which sends getAvailableSpace to the
			// superclass.
			hasSpaceQuota = gAbout.getStorageQuota().getLimit() != null;
			
			if(hasSpaceQuota)
			{
			  spaceQuota = gAbout.getStorageQuota().getLimit();
				log(cFunc, "Space quota: " + spaceQuota);
			}

			if(isDebug())
			{
				log(cFunc, "Space available: " + getAvailableSpace());
			}
			
			log(cFunc, "sRootFolderId: " + rootFolderId);
			log(cFunc, "Top directory: " + topDirectory);
			
			if(useRootFolder)
			{
				topDirFolderId = rootFolderId;
			}
			else
			{
				// Each segment is looked up under the previous folder's id, and the first match is
				// used or a new folder is created. For example, with "Backup/Daily" the code finds
				// or creates Backup under the root, then Daily under Backup, and Daily's id
				// becomes topDirFolderId.
				String[] topDirArr = StringUtil.split(topDirectory,"/");
	
				String parentFolderId = rootFolderId;
				for(String s: topDirArr)
				{
					FileList fileList = driveApi.listFolder(parentFolderId, null, true, s, null);
					// Reset for every segment so an earlier segment's folder is never mistaken for
					// a match at this level.
					topDirectoryFile = null;
					
					for(File file : fileList.getFiles())
					{
						if(topDirectoryFile == null)
						{
							topDirectoryFile = file;
						}
					}
		
					if(topDirectoryFile == null)
					{
						//topDir not exists. create one...
						topDirectoryFile = driveApi.createFolder(parentFolderId, s);
						log(cFunc, "Top directory is created successfully.");
					}
					
					parentFolderId = topDirectoryFile.getId();
				}
				
				topDirFolderId = topDirectoryFile.getId();
			}
			
			log(cFunc, "sTopDirFolderId: " + topDirFolderId);
			
			return "Login successfully, Account ID: " + displayName;
		}
		catch(GoogleJsonResponseException gje)
		{
			String sErrMsg = "Failed to login Google Drive";
			
			logJsonError(cFunc, sErrMsg, gje);
			
			throw new LoginException(cMsgHeader + sErrMsg + " (HTTP code " + gje.getStatusCode() + ": " + gje.getStatusMessage() + ") Json message: " + gje.getDetails().getMessage(), gje);
		}
		catch(HttpResponseException hre)
		{
			String sErrMsg = "Failed to login Google Drive";
			
			logHttpError(cFunc, sErrMsg, hre);
			
			throw new LoginException(cMsgHeader + sErrMsg + " (HTTP code " + hre.getStatusCode() + ": " + hre.getStatusMessage() + ")", hre);
		}
		catch(Throwable e)
		{
			String sErrMsg = cMsgHeader + "Failed to login Google Drive" + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
			
			logError(cFunc, sErrMsg, e);
			
			throw new LoginException(sErrMsg, e);
		}
		finally
		{
			lastRequestTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Overridable hook that wraps the raw client in a GDriveService sharing the segment cache and
	 * the debug flag; login calls it each time, replacing driveApi.
	 */
	protected void createDriveApi(Drive drive)
	{
		driveApi = new GDriveService(drive, segmentCache, isDebug());
	}
	
	public GDriveService getDriveApi()
	{
		return driveApi;
	}
	
	public String getPermissionId()
	{
		return permissionId;
	}
	
	public String getDisplayName()
	{
		return displayName;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}
	
	/**
	 * Reports free bytes as the quota minus current usage, fetched live. For example, a
	 * 15,000,000,000-byte quota with 4,000,000,000 used returns 11,000,000,000. Accounts without a
	 * quota defer to the superclass, and a missing quota response or any failure becomes a
	 * CloudException.
	 */
	@Override
	public long getAvailableSpace() throws CloudException
	{
			final String cFunc = GDriveManager.class.getSimpleName() + ".getAvailableSpace";
			final String cMsgHeader = "[" + cFunc + "] ";
			
			if(hasSpaceQuota && spaceQuota != Long.MAX_VALUE)
			{
				try
				{
					About.StorageQuota gStorageQuota = driveApi.getStorageQuota();
					
					if(gStorageQuota == null)
					{
						throw new RuntimeException("Unable to get storage quota.");
					}
					
					long spaceUsed = gStorageQuota.getUsage();
					
					return spaceQuota - spaceUsed;
				}
				catch(Throwable t)
				{
					String sErrMsg = t.getMessage();
					logError(cFunc, sErrMsg, t);
					throw new CloudException(cMsgHeader + sErrMsg, t);
				}
			}
			else
			{
				return super.getAvailableSpace();
			}
	}
	
	/**
	 * Lets the base class resolve an empty path to the top directory instead of the Drive root.
	 */
	@Override
	protected String getRootFileId()
	{
		return topDirFolderId;
	}
	
    /**
     * Admits a task only while fewer than eight are queued. The size check loops with one-second
     * timed waits, so a slot freed by dequeue, which removes without notifying, is noticed at the
     * next timeout.
     */
    public void enqueue(Runnable task) throws ShutdownException
    {
    	// Checked before blocking so no new task is accepted once shutdown has set the flag.
    	if(shutdown)
    	{
    		throw new ShutdownException("Server is already shut down.");
    	}
    	
        synchronized(requestQueue)
        {
            while(requestQueue.size() >= maxConcurrentRequests)
            {
                try
                {
                    requestQueue.wait(1000);
                }
                catch(InterruptedException e)
                {
                    // Do nothing, it is unlikely that we were interrupted, so we just go back to wait mode
                }
            }

            requestQueue.add(task);
        }
    }

    /**
     * Frees the task's slot; enqueue callers see it at their next one-second recheck.
     */
    public void dequeue(Runnable task)
    {
        synchronized(requestQueue)
        {
        	requestQueue.remove(task);
        }
    }
    
	/**
	 * Blocks the caller before retry number nTimes using exponential back-off: 2^nTimes seconds
	 * plus a random part under one second. If the last request ended within the past second, that
	 * elapsed gap is added as well. For example, nTimes 2 with the last request 300 ms ago waits
	 * 4000 + random(0..999) + 300 ms. Zero returns at once, and values outside 1 to 4 are
	 * rejected. Every path, including the early return, updates lastRequestTime in the finally
	 * block.
	 */
	protected synchronized void scheduleRetry(int nTimes)
	{
		final String cMsgHeader = "[" + GDriveManager.class.getSimpleName() + ".serviceScheduler] ";
		final String cMethod = GDriveManager.class.getSimpleName() + ".serviceScheduler";
		final String cMsg = "[" + cMethod + "] ";
		
	    try
	    {
	    	if(nTimes == 0)
	    	{
	    		return;
	    	}
	    	else if(nTimes < 0 || nTimes >= 5)
			{
	    		String sMsg = "Invalid retry counter: " + nTimes;
	    		log(cMethod, sMsg);
				throw new IllegalArgumentException(cMsg + sMsg);
			}
	    	
			// Despite its name, this holds the time the previous request or wait ended, not the
			// current time.
			long now = lastRequestTime;
			long currentTime = System.currentTimeMillis();
			// exponential back-off with a random extra delay of up to one second
	    	long wait = 1000 * (int) Math.pow(2, nTimes) + (long) (1000 * random.nextFloat());
	    	
	        if(currentTime - now <= 1000)
	        {
	        	wait += currentTime - now;
	        }
	        
	        try
		    {
	        	if(isDebug())
	        	{
	        		String sLog = "{0}" + cMsgHeader + "waiting for {1}ms";
	                sLog = MessageFormat.format(sLog, DateUtil.getTimestamp(), wait);
	        		System.out.println(sLog);
	        	}
	        	
				// Object.wait on this manager's monitor, which the synchronized method holds. It
				// releases the monitor while sleeping, so other synchronized calls such as
				// shutdown can run, though concurrent retries still queue up for the monitor.
				wait(wait);
		    }
		    catch(InterruptedException e)
		    {
		        // Do nothing, it is unlikely that we were interrupted, so we just go back to wait mode
		    }
	    }
	    finally
	    {
	        // update the last request time after the wait
	    	lastRequestTime = System.currentTimeMillis();
	    }
	}
	
	/**
	 * Returns an iterator over a folder's children: the top directory for an empty path, or the
	 * given parent id otherwise, recursing when the list option asks for it. A non-empty path that
	 * is not a directory yields an iterator built for that single entry instead. Iterator
	 * construction failures are wrapped in CloudException, and the finally block prints the
	 * elapsed time when performance debugging is on.
	 */
	protected GDriveFolderIterator listDirectFromCloud(String sPath, boolean bGzip, boolean bEncrypt, boolean bExtractVersion, boolean bListVersion, String sParentFolderId, boolean bSegment,
																										 final String cStrFilter, FileListOption fileListOption) throws CloudException
	{
		final String cMethod = GDriveManager.class.getSimpleName() + ".listDirectFromCloud";
		
		if(isDebug())
		{
			String sLogMsg = "{0}[" + cMethod + "] sPath=''{1}'' bGzip=''{2}'' bEncrypt=''{3}''";
			sLogMsg = MessageFormat.format(sLogMsg, DateUtil.getTimestamp(), sPath, bGzip, bEncrypt);
			System.out.println(sLogMsg);
		}
		
		final String cFunc = GDriveManager.class.getSimpleName() + ".listDirectFromCloud";
	    final String cMsg = "[" + cFunc + "] ";
	    
		boolean bRecursive = FileListOption.isRecursive(fileListOption);
		
		if(infoDebug)
	  {
			System.out.println(cMsg + sPath);
	  }
	    
	    long start = 0;
	    
	    if(performDebug)
	    {
	    	start = System.nanoTime();
	    }
	    
	    String sNormPath = sPath; // no need to normalize it
	    
	    try
	    {
    		// The directory check is skipped for the empty path because the empty path always
    		// means the top directory.
    		if((!sNormPath.equals(""))  && !isDirectory(sNormPath))
    		{
    		  return new GDriveFolderIterator(this, sParentFolderId, sNormPath);
    	  }
		
	    	// Only the empty path falls back to the top folder; a non-empty directory path relies
	    	// on the caller passing its folder id.
	    	if(sParentFolderId == null && sNormPath.equals(""))
	    	{
	    		sParentFolderId = topDirFolderId;
	    	}

	    	String q = "trashed = false";
	    	
	    	if(!bRecursive)
	    	{
	    		q += " and '" + sParentFolderId + "' in parents";
	    	}

	    	try
	    	{
	    		return new GDriveFolderIterator(this, sParentFolderId, sPath, bGzip, bEncrypt, bRecursive);
	    	}
	    	catch(Throwable e)
	    	{
	    		String sErrMsg = "Failed to list path: " + sPath + ". Reason: " + e.getMessage();
	    		
	    		log(cFunc, sErrMsg);
	    		
	    		throw new CloudException(cMsg + sErrMsg, e);
	    	}
	    }
	    finally
	    {
	    	if(performDebug)
	    	{
		    	long end = System.nanoTime();
		    	System.out.println("[" + cFunc + "] takes " + ((end - start) / 1000000) + "ms to complete.");
	    	}
	    }
	}
	
	public GDriveAccessInfo getConfig()
	{
		return this.config;
	}

	/**
	 * Opens a download stream for a file, looking up its Drive id in the file cache. A null parent
	 * means sFileName is searched directly in the top folder. Google apps documents are refused
	 * because they cannot be streamed as stored bytes. The download itself retries up to four
	 * attempts, and the stream is wrapped for event reporting and optional throttling.
	 */
	@Override
	public InputStream getInputStream(String sParentPath, String sFileName) throws CloudException
	{
		final String cMethod = GDriveManager.class.getSimpleName() + ".getInputStream";
		
		if(isDebug())
		{
			String sLogMsg = "{0}[" + cMethod + "] sParent=''{1}'' sName=''{2}'' ...";
			sLogMsg = MessageFormat.format(sLogMsg, DateUtil.getTimestamp(), sParentPath, sFileName);
			System.out.println(sLogMsg);
		}
		
		final String cFunc = GDriveManager.class.getSimpleName() + ".getInputStream";
	    final String cMsg = "[" + cFunc + "] ";

	    long start = 0;
	    
	    if(performDebug)
	    {
	    	start = System.nanoTime();
	    }
	    
	    InputStream in = null;

	    // Non-null parents must name a file, so directories fail early with NotFileException
	    // before any cache or network work.
	    if(sParentPath != null && !isFile(sParentPath, sFileName))
	    {
	    	String sErrMsg = "Target is not a file, sParent=" + sParentPath + ", sName=" + sFileName;
	    	log(cFunc, sErrMsg);
	    	throw new NotFileException(cMsg + sErrMsg);
	    }
	    
		String sFullPath = pathResolver.validate(sParentPath, sFileName);
				
		if(infoDebug)
	  {
			System.out.println(cMsg + sFullPath);
	  }
    	
    	String sFileId = null;
    	
		try
		{
  		GDriveFileAttribute cachedGdFile = fileCache.getFile(sFullPath);
		
			if(cachedGdFile == null)
			{
				// With a real parent the cache should already hold the entry after isFile, so a
				// miss here is reported as an error rather than searched for.
				if(sParentPath != null)
				{
					String sErrMsg = "Failed to get the File object from cache, sPath: " + sFullPath;
					log(cFunc, sErrMsg);
					throw new CloudException(cMsg + sErrMsg);
				}
				
		    	// sParentPath == null means sFileName is full path, e.g. : null/file.xyz
				try
				{
					File gFile = null;
					// Takes only the first name match in the top folder because Drive allows
					// duplicate names; any lookup error is swallowed and leaves sFileId null,
					// which is reported just below.
					Iterator<File> iter = driveApi.listFolder(topDirFolderId, null, false, removeUnsafeChars(sFileName), null).getFiles().iterator();
				    if(iter.hasNext()) // get first File only
				    {
				    	gFile = iter.next();
				    	
				    	if(GDriveFiles.isGoogleAppsFile(gFile))
				    	{
			    			String sErrMsg = "Unsupported for Google apps file: " + sFullPath;
			    			log(cFunc, sErrMsg);
			    			throw new CloudException(cMsg + sErrMsg);
				    	}
				    	
				    	sFileId = gFile.getId();
				    }
				}
				catch(Throwable t)
				{
					// do nothing
				}
				
				if(sFileId == null)
				{
	    			String sErrMsg = "Failed to get the File input stream, sPath: " + sFullPath;
	    			log(cFunc, sErrMsg);
					throw new CloudException(cMsg + sErrMsg);
				}
			}
			else
			{
				// Unsupported for Google apps file
				if(cachedGdFile.isGoogleAppsFile())
				{
	    			String sErrMsg = "Unsupported for Google apps file: " + sFullPath;
	    			log(cFunc, sErrMsg);
	    			throw new CloudException(cMsg + sErrMsg);
				}
				
				sFileId = cachedGdFile.getFileId();
			}
			
			// An empty or null id skips the download, and the method then returns null.
			if(sFileId != null && sFileId.length()>0)
			{
				try
				{
					boolean success = false;
					int nTry = 0;
					Throwable retryThrow = null;
					
					RetryWaiter nRetry = new RetryWaiter();
					
					// Attempts run with nTry 0 to 3. A 401, 403, 500 or 503 counts one attempt and
					// retries; any other HTTP status sets nTry to 4 and fails at once; non-HTTP
					// errors also retry. For example, three 503s then success wait through
					// scheduleRetry(1), (2) and (3), about 2, 4 and 8 seconds plus jitter and the
					// RetryWaiter pause.
					for(; !success && nTry < 4;) // escape the loop from inside if success = true or nTry = 4
					{
						try
						{
							// The first attempt passes 0 and does not wait; later attempts back
							// off by 2^nTry seconds.
							scheduleRetry(nTry);
							
							in = driveApi.getInputStream(sFileId);
							
							// When throttled, the throttle sits closest to the network, then event
							// reporting, then a 262144-byte (256 KiB) buffer on top so callers
							// read in large chunks.
							if(isThrottled())
							{
								in = new ThrottledInputStream(in, storageOptions);
								in = new CloudInputStream(in, this.eventDispatcher);
			    		  in = new BufferedInput(in, 262144);
							}
							else
							{
								in = new CloudInputStream(in, this.eventDispatcher);
							}

							success = true;
	  				}
						catch(HttpResponseException hre) // catch HTTP error
						{
						  if(hre.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED // 401 Unauthorized
								|| hre.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN // 403 Forbidden
								|| hre.getStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR // Internal server error (500)
								|| hre.getStatusCode() == HttpURLConnection.HTTP_UNAVAILABLE // 503
						  )
							{
							  nTry++;
							}
							else
							{
								nTry = 4; // means error, exit loop
							}
						  
						  retryThrow = hre;
						  
					  	logHttpError(cFunc, "Failed to get InputStream of file: " + sFullPath + " for the " + nTry + " times.", hre);
						}
						catch(Throwable t)
						{
							nTry++;
							
							retryThrow = t;
							
							String sErrMsg = "Failed to get InputStream of file: " + sFullPath + " for the " + nTry + " times." + " (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
		    			logError(cFunc, sErrMsg, t);
						}
						finally
						{
							// The failure decision sits in finally so both catch paths share it:
							// under four attempts the loop pauses on the RetryWaiter and repeats,
							// and on the fourth failure the last error is rethrown to the outer
							// catches, which wrap it with its HTTP details.
							if(!success && nTry != 0)
		    		{
		    			if(nTry < 4)
		    			{
		    				log(cFunc, "This request will be retry soon, sPath: " + sFullPath);
		    								
		    				try
		    				{
		    					nRetry.waitFor(this);
		    				}
		    				catch(InterruptedException ie)
		    				{
		    					// do nothing
		    				}
		    			}
		    			else // not retry more
		    			{
		    				throw retryThrow;
		    			}
		    		}
						
						}
					}
				}
				catch(GoogleJsonResponseException gje)
				{
					String sErrMsg = "Failed to get InputStream of file: " + sFullPath;
					
					logJsonError(cFunc, sErrMsg, gje);
					
					throw new CloudException(cMsg + sErrMsg + " (HTTP code " + gje.getStatusCode() + ": " + gje.getStatusMessage() + ") Json message: " + gje.getDetails().getMessage(), gje);
				}
				catch(HttpResponseException hre)
				{
					String sErrMsg = "Failed to get InputStream of file: " + sFullPath;
					
					logHttpError(cFunc, sErrMsg, hre);
					
					throw new CloudException(cMsg + sErrMsg + " (HTTP code " + hre.getStatusCode() + ": " + hre.getStatusMessage() + ")", hre);
				}
				catch(Throwable e)
				{
					String sErrMsg = "Failed to get InputStream of file: " + sFullPath + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
					logError(cFunc, sErrMsg, e);
					
					throw new CloudException(cMsg + sErrMsg, e);
				}
			}
		}
		finally
		{
	    	if(performDebug)
	    	{
		    	long end = System.nanoTime();
		    	System.out.println("[" + cFunc + "] takes " + ((end - start) / 1000000) + "ms to complete.");
	    	}
		}
		
		return in;
	}
	
	/**
	 * Returns a stream whose bytes are uploaded to Drive as sFileName in the target folder. The
	 * folder is created if missing, and an existing file of the same name is first deleted
	 * permanently, since Drive would otherwise keep both under one name. The upload runs on a
	 * daemon thread reading from the pipe, so the caller must close the stream to finish it.
	 */
	@Override
	public OutputStream getOutputStream(String sParentPath, String sFileName) throws CloudException
	{
		final String cMethod = GDriveManager.class.getSimpleName() + ".getOutputStream";
		
		if(isDebug())
		{
			String sLogMsg = "{0}[" + cMethod + "] sParent=''{1}'' sName=''{2}'' ...";
			sLogMsg = MessageFormat.format(sLogMsg, DateUtil.getTimestamp(), sParentPath, sFileName);
			System.out.println(sLogMsg);
		}
		
		final String cFunc = GDriveManager.class.getSimpleName() + ".getOutputStream";
	    final String cMsg = "[" + cFunc + "] ";

	    long start = 0;
	    
	    if(performDebug)
	    {
	    	start = System.nanoTime();
	    }

		String sTargetDir = pathResolver.validatePath(sParentPath);
		// A null parent means the top directory, which later steps treat as the empty path.
		sTargetDir = (sTargetDir == null) ? "" : sTargetDir;
		
		String sTargetFile = pathResolver.validate(sTargetDir, sFileName);

		if(sTargetFile == null)
		{
			String sErrMsg = " null target file name";
			
			log(cFunc, sErrMsg);
			
			throw new CloudException(cMsg + sErrMsg);
		}
		else if("".equals(sTargetFile))
		{
			String sErrMsg = " empty target file name";
			
			log(cFunc, sErrMsg);
			
			throw new CloudException(cMsg + sErrMsg);
		}
		
		logOperation(cFunc, sParentPath, sFileName);

		try
		{
			if(!sTargetDir.equals(""))
			{
				if(!pathExists(sTargetDir))
				{
					mkdirs(sTargetDir);
				}
			}
			
    		GDriveFileAttribute targetFile = null;
    		
    		if(!sTargetDir.equals(""))
    		{
			    targetFile = fileCache.getFile(sTargetDir);
		    
			    if(targetFile == null)
			    {
			    	String sErrMsg = "Failed to get the File object from cache, sTargetDir: " + sTargetDir;
			    	
			    	log(cFunc, sErrMsg);
			    	
					throw new CloudException(cMsg + sErrMsg);
			    }
    		}
		    
		    // The empty directory maps to the top folder id; every other directory must already be
		    // in the cache after the mkdirs step above.
		    String sTargetFolderId = (targetFile == null) ? topDirFolderId : targetFile.getFileId();
		    
		    if(sTargetFolderId == null || sTargetFolderId.length() == 0)
		    {
		    	throw new CloudException(cMsg + "invalid parent file id");
		    }
		    
		    // Deleting before upload means a failed upload leaves no copy at the path at all, not
		    // the old one.
		    if(exists(sParentPath, sFileName))
			{
    			boolean bDeleted = delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), sParentPath, sFileName, FileSystemObjectType.FILE);
    			
    			if(!bDeleted)
    			{
    				String sErrMsg = " Failed to delete sParent=" + sParentPath + ", sName=" + sFileName;
    				
    				log(cFunc, sErrMsg);
    				
    				throw new CloudException(cMsg + sErrMsg);
    			}
			}

			PipeOutputStream pose = new PipeOutputStream(true);

			// uploads the data written to the pipe in a background thread
			CClosure4 gdCallback = new CClosure4(this, pose, sTargetFolderId, sFileName, sTargetFile, sParentPath);
			
			ThreadGroup gThreadGroup = Thread.currentThread().getThreadGroup();
			Thread callerThread = new Thread(gThreadGroup, gdCallback, cMethod + ": " + sTargetFile);
		    
			// Daemon, so an unfinished upload never keeps the JVM alive; it runs in the caller's
			// thread group.
			callerThread.setDaemon(true);
			callerThread.start();
	  
  	  if(!isThrottled())
  	  {
		    return pose;
	    }
      
  	  // The throttle wraps the pipe and a 262144-byte buffer goes outermost, so caller writes are
  	  // batched before being rate-limited.
  	  OutputStream out = new ThrottledOutputStream(pose, storageOptions);
  	  
	    return new BufferedOutput(out, 262144);
		}
		finally
		{
	    	if(performDebug)
	    	{
		    	long end = System.nanoTime();
		    	System.out.println("[" + cFunc + "] takes " + ((end - start) / 1000000) + "ms to complete.");
	    	}
		}
	}

	/**
	 * Creates the directory and any missing ancestors, returning true only if this call created
	 * the last segment. False means it already existed or its parent is not a directory; the empty
	 * path returns true because it is the top folder. For example, "a/b/c" locks "a/b/c", recurses
	 * to create "a/b" and "a", then creates c under b's cached id.
	 */
	@Override
	public boolean mkdirs(String sPath) throws CloudException
	{
		final String cFunc = GDriveManager.class.getSimpleName() + ".mkdirs";
		final String cMsgHeader = "[" + GDriveManager.class.getSimpleName() + ".mkdirs] ";
		
		if(isDebug())
		{
			String sLog = "{0}" + cMsgHeader + "{1}";
			sLog = MessageFormat.format(sLog, DateUtil.getTimestamp(), sPath);
			System.out.println(sLog);
		}
		
		long start = 0;
		
		if(performDebug)
		{
			start = System.nanoTime();
		}
		
		if(sPath == null)
		{
			String sErrMsg = "Directory cannot be null.";
			
			log(cFunc, sErrMsg);
			
			throw new CloudException(cMsgHeader + sErrMsg);
		}
		
		if("".equals(sPath))
		{
			return true;
		}

		String separator = getSeparator();
		
		String sNormPath = pathResolver.validatePath(sPath);
		
		// The trailing separator is stripped so that getParent and getName split "a/b/" into "a"
		// and "b", not "a/b" and an empty name.
		if(sNormPath.endsWith(separator))
		{
			sNormPath = sNormPath.substring(0, sNormPath.length() - 1);
		}
		
		String sParentPath = FileUtil.getParent(sNormPath);
   	String sDirectoryName = FileUtil.getName(sNormPath);
   	
   	sParentPath = (sParentPath == null) ? "" : sParentPath;
		
		try
		{
			pathLocks.lock(sNormPath);
			
			try
			{
				if(exists(sParentPath, sDirectoryName))
		    {
					return false;
				}
				
				// Recursion ends at the empty path, which returns true; its return value is
				// ignored because an existing parent is fine.
				mkdirs(sParentPath);
				
				String sParentFolderId = null;
				GDriveFileAttribute dirFile = null;
				
				if(!sParentPath.equals(""))
				{
					// The recursive call above should have cached the parent, so a miss indicates
					// the cache and Drive disagree.
					dirFile = fileCache.getFile(sParentPath);
					
					if(dirFile == null)
					{
						throw new CloudException(cMsgHeader + "Abnormal parent path not exists: " + sParentPath);
					}
					
					if(dirFile.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
					{
						System.out.println(cMsgHeader + "Parent path is not directory, path: " + dirFile.getFullPath());
						
						return false;
					}
					
					sParentFolderId = dirFile.getFileId();
				}
				else
				{
					sParentFolderId = topDirFolderId;
				}
				
				if(eventDispatcher != null)
				{
					// Marked before the network call so listeners know of the pending creation
					// even if createFolder fails.
					eventDispatcher.markCreating(sNormPath);
				}
				
				File folder = driveApi.createFolder(sParentFolderId, removeUnsafeChars(sDirectoryName));
				
				GDriveFileAttribute targetFolder = new GDriveFileAttribute(sParentFolderId, folder, sNormPath, sDirectoryName);
				
				// The new folder goes straight into the parent's cached listing, so later exists
				// and getFile calls see it without listing Drive again.
				fileCache.writeFile(sParentPath, targetFolder, true); // create empty folder and add to cache

				return true;
			}
			catch(GoogleJsonResponseException gje)
			{
				String sErrMsg = "Failed to mkdirs, path: " + sPath;
				
				logJsonError(cFunc, sErrMsg, gje);
				
				throw new CloudException(cMsgHeader + sErrMsg + " (HTTP code " + gje.getStatusCode() + ": " + gje.getStatusMessage() + ") Json message: " + gje.getDetails().getMessage(), gje);
			}
			catch(HttpResponseException hre)
			{
				String sErrMsg = "Failed to mkdirs, path: " + sPath;
				
				logHttpError(cFunc, sErrMsg, hre);
				
				throw new CloudException(cMsgHeader + sErrMsg + " (HTTP code " + hre.getStatusCode() + ": " + hre.getStatusMessage() + ")", hre);
			}
			catch(Throwable e)
			{
				String sErrMsg = "Failed to mkdirs, path: " + sPath + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
				
				log(cFunc, sErrMsg);
				
				throw new CloudException(cMsgHeader + sErrMsg, e);
			}
			finally
			{
				pathLocks.unlock(sNormPath);
				
				if(performDebug)
				{
					long end = System.nanoTime();
					System.out.println(cMsgHeader + "takes " + ((end - start) / 1000000) + "ms to complete.");
				}
			}
		}
		catch(InterruptedException ie)
		{
			String sErrMsg = "Failed to mkdirs, path: " + sPath + ", (" + ie.getClass().getSimpleName() + ": " + ie.getMessage() + ")";
			
			log(cFunc, sErrMsg);
			
			throw new CloudException(cMsgHeader + sErrMsg, ie);
		}
	}

	/**
	 * Moves an entry to a new folder and, if the name differs, renames it in a second Drive call.
	 * The cache is updated after each step that succeeds. Non-empty directories, a missing source
	 * and an existing target return false. For example, "docs/a.txt" to "archive/b.txt" moves to
	 * archive, caches "archive/a.txt", then renames it and caches "archive/b.txt". Only
	 * RuntimeExceptions are wrapped here; CloudExceptions pass through as they are.
	 */
	@Override
	public boolean renameTo(String sFromDir, String sFromFileName, String sToDir, String sToFileName) throws CloudException
	{
		final String cMethod = GDriveManager.class.getSimpleName() + ".renameTo";
		
		if(isDebug())
		{
			String sLogMsg = "{0}[" + cMethod + "] sFromParent=''{1}'' sFromName=''{2}'' sToParent=''{3}'' sToName=''{4}''";
			sLogMsg = MessageFormat.format(sLogMsg, DateUtil.getTimestamp(), sFromDir, sFromFileName, sToDir, sToFileName);
			System.out.println(sLogMsg);
		}
		
		long start = 0;
		
		if(performDebug)
		{
			start = System.nanoTime();
		}
		
		final String cFunc = GDriveManager.class.getSimpleName() + ".renameTo";
		final String cMsg = "[" + cFunc + "] ";
	    boolean bReturn = false;
	    
	    pathResolver.validatePath(sFromDir);
	    
	    String sFromPath = pathResolver.validate(sFromDir, sFromFileName);
	    String sNormToDir = pathResolver.validatePath(sToDir);
	    
	    String sToPath = pathResolver.validate(sToDir, sToFileName);
	    
	    try
		{
			FileAttribute fileAttr = getFileAttributeByPath(sFromPath);
			
			if(fileAttr == null)
			{
				log(cFunc, "Source path return null in getFileAttribute()");
				
				return false;
			}
	    	
	    	if(fileAttr.getFileSystemObjectType() != FileSystemObjectType.FILE && hasChildren(sFromPath))
	    	{
	    		log(cFunc, "Source path is a non-empty directory: " + sFromPath);
	    		
	    		return false;
	    	}
	    	
    		// The target directory is created before the existence check, so a false result can
    		// still leave a newly created empty folder behind.
    		if(!pathExists(sNormToDir))
    		{
    			mkdirs(sNormToDir);
    		}
			
	    	if(pathExists(sToPath))
	    	{
	    		log(cFunc, "Target already exists, path: " + sToPath);
	    		
	    		return false;
	    	}
	    	
	    	GDriveFileAttribute parentAttr = fileCache.getFile(sNormToDir);
    		
    		if(parentAttr == null)
    		{
    			String sErrMsg = "fail to obtain instance of GDriveFileAttribute, path: " + sNormToDir;
    			
    			log(cFunc, sErrMsg);
    			
    			throw new CloudException(cMsg + sErrMsg);
    		}
    		
				GDriveFileAttribute gdAttr;
				
				if(fileAttr instanceof GDriveFileAttribute)
				{
					gdAttr = (GDriveFileAttribute)fileAttr;
				}
				else
				{
					throw new CloudException("Not instanceof GDriveFileAttribute");
				}
				
				String sFileId = gdAttr.getFileId();
				String sParentFileId = gdAttr.getParentFileId();
				
				boolean bParentRemoved = false;

				String sNewFullPath = null;
				
				// The move is a separate call from the rename, so a failure here returns false
				// with nothing changed on Drive.
				try
				{
					driveApi.moveFile(sFileId, parentAttr.getFileId());
					bParentRemoved = true;
				}
				catch(Throwable th)
				{
					logError(cFunc, "Failed to create a new ParentReference for sFromPath: " + sFromPath + ", sToPath: " + sToPath, th);
					
					return false;
				}
				finally
				{
					// Cache updates run in finally only when the move went through, keeping the
					// cache in step with Drive. The entry is stored under the old name until the
					// rename below succeeds.
					if(bParentRemoved)
					{
						sNewFullPath = pathResolver.validate(sToDir, sFromFileName);
						
						GDriveFileAttribute newGdAttr = new GDriveFileAttribute(parentAttr.getFileId(), sFileId, sNewFullPath, gdAttr, gdAttr.isGoogleAppsFile());
						
						fileCache.saveFile(sToDir, newGdAttr);
						
						fileCache.removeFile(sFromDir, gdAttr);
					}
				}

				if(!sToFileName.equals(sFromFileName))
				{
					boolean bFileNameRenamed = false;
					File newFile = null;

					try
					{
						try
						{
							newFile = driveApi.renameFile(sFileId, removeUnsafeChars(sToFileName));
							bFileNameRenamed = true;
						}
						catch(GoogleJsonResponseException gje)
						{
							String sErrMsg = "Failed to rename, sFromPath: " + sFromPath + ", sToPath: " + sToPath;
							
							logJsonError(cFunc, sErrMsg, gje);
							
							throw new CloudException(cMsg + sErrMsg + " (HTTP code " + gje.getStatusCode() + ": " + gje.getStatusMessage() + ") Json message: " + gje.getDetails().getMessage(), gje);
						}
						catch(HttpResponseException hre)
						{
							String sErrMsg = "Failed to rename, sFromPath: " + sFromPath + ", sToPath: " + sToPath;
							
							logHttpError(cFunc, sErrMsg, hre);
							
							throw new CloudException(cMsg + sErrMsg + " (HTTP code " + hre.getStatusCode() + ": " + hre.getStatusMessage() + ")", hre);
						}
						catch(Throwable e)
						{
							String sErrMsg = "Failed to change the file name to new file name, sFromPath: " + sFromPath + ", sToPath: " + sToPath + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
							logError(cFunc, sErrMsg, e);
							
							throw new CloudException(cMsg + sErrMsg, e);
						}
					}
					finally
					{
						// On success the renamed entry is saved under the new name; otherwise the
						// target directory's listing is invalidated so it is reloaded, and the
						// failure is raised from here.
						if(bFileNameRenamed && newFile != null)
						{
							if(sNewFullPath == null)
							{
								fileCache.invalidate(sNormToDir);
							}
							else
							{
								GDriveFileAttribute file = new GDriveFileAttribute(parentAttr.getFileId(), newFile, sToPath, sToFileName);
								
								fileCache.saveFile(sToDir, file);
							}
						}
						else
						{
							fileCache.invalidate(sNormToDir);
							
							String sErrMsg = "Failed to get the lasted File object after renaming, sToDir: " + sNormToDir + ", original name: " + sFromFileName + ", new name: " + sToFileName;
							log(cFunc, sErrMsg);
							
							throw new CloudException(cMsg + sErrMsg);
						}
					}
					
					bReturn = bFileNameRenamed;
				}
				else
				{
					bReturn = true;
				}
		}
	    catch(RuntimeException e)
		{
			logError(cFunc, "Failed to change the file name to new file name, sFromPath: " + sFromPath + ", sToPath: " + sToPath + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")", e);
			
			throw new CloudException(cMsg, e);
		}
	    finally
	    {
	    	if(performDebug)
	    	{
		    	long end = System.nanoTime();
		    	System.out.println("[" + cFunc + "] takes " + ((end - start) / 1000000) + "ms to complete.");
	    	}
	    }

		return bReturn;
	}

	/**
	 * Deletes a file or an empty directory. Unless permanent deletion is asked for, it first tries
	 * the recycle bin and falls back to a Drive delete when that returns false. A missing path or
	 * a 404 returns false; other errors unmark the pending delete and throw. The top directory
	 * itself cannot be deleted because empty and separator-only paths are rejected.
	 */
	@Override
	@SneakyThrows // the engine's delete declares no CloudException; the storage call here throws it
	public boolean delete(RecycleBin$Option option, String sParentPath, String sFileName, FileSystemObjectType discarded)
	{
		final String cMethod = GDriveManager.class.getSimpleName() + ".delete";
		final boolean cPermanent = option.isPermanent();
		
		if(isDebug())
		{
			String sLogMsg = "{0}[" + cMethod + "] sParent=''{1}'' sName=''{2}''";
			sLogMsg = MessageFormat.format(sLogMsg, DateUtil.getTimestamp(), sParentPath, sFileName);
			System.out.println(sLogMsg);
		}
		
		long start = 0;
		
		if(performDebug)
		{
			start = System.nanoTime();
		}
		
		final String cFunc = GDriveManager.class.getSimpleName() + ".delete";
		final String cMsg = "[" + cFunc + "] ";
		
		String separator = getSeparator();
		
		String sNormalizePath = pathResolver.validatePath(sParentPath);
		sNormalizePath = (sNormalizePath == null) ? "" : sNormalizePath;
		
		String sNormPath = pathResolver.validate(sNormalizePath, sFileName);
		
		if(sNormPath == null)
		{
			String sErrMsg = " null file name.";
			
			log(cFunc, sErrMsg);
			
			throw new CloudException(cMsg + sErrMsg);
		}
		else if("".equals(sNormPath) || separator.equals(sNormPath))
		{
			String sErrMsg = " empty source file name, " + sFileName;
			
			log(cFunc, sErrMsg);
			
			throw new CloudException(cMsg + sErrMsg);
		}
		
		GDriveFileAttribute fileAttr = null;
		
		try
		{
			fileAttr = getFileAttributeByPath(sNormPath);
			
			if(fileAttr == null)
			{
				log(cFunc, "Target path does not exists [" + sNormPath + "]");
				return false;
			}
			
			// Marked before the attempt; error paths unmark it, while the 404 and recycle-bin
			// returns leave the mark as it is.
			eventDispatcher.markDeleting(sNormPath);
			
			boolean result = false;
			
			// handle file deletion
			if(fileAttr.getFileSystemObjectType().isFile())
			{
				String sTargetFileId = fileAttr.getFileId();
				
				// Debug-only consistency check that compares the parent id stored in the entry
				// with the cached parent folder's id and prints a line when they differ, without
				// changing behaviour.
				if(isDebug())
				{
					String sQueryParentId;
					
					if(!sNormalizePath.equals(""))
					{
						GDriveFileAttribute cachedFile = fileCache.getFile(sNormalizePath);
						sQueryParentId = cachedFile.getFileId();
					}
					else
					{
						sQueryParentId = topDirFolderId;
					}
					
					if(!fileAttr.getParentFileId().equals(sQueryParentId))
					{
						String sLog =  cMsg + "Mismatch parent ID, File ID of cache of parent " + sNormalizePath + ": " + sQueryParentId + ", parent file ID record in cache of path " + sNormPath + ": " + fileAttr.getParentFileId();
						System.out.println(sLog);
					}
				}

				if(!cPermanent)
				{
					// move to recycle bin if possible, otherwise delete
					if(moveToRecycleBin(option, sParentPath, sFileName, fileAttr))
					{
						return true;
					}
				}
				
				try
				{
					// the manager's delete by id (deleteDirectFromCloud) called on the service, whose HTTP errors are caught here
					driveApi.delete(sTargetFileId);
					result = true;
				}
				catch(GoogleJsonResponseException gje)
				{
					// A 404 means Drive no longer has the file, so this is reported as nothing
					// deleted rather than as an error.
					if(gje.getStatusCode() == HttpStatusCodes.STATUS_CODE_NOT_FOUND) // 404 Not found
					{
						log(cFunc, "Target path does not exist [" + sNormPath + "]");
						return false;
					}
					
					eventDispatcher.unmarkDeleting(sNormPath);
					
					String sErrMsg = "Failed to delete file, sPath: " + sNormPath;
					logJsonError(cFunc, sErrMsg, gje);
					
					throw new CloudException(cMsg + sErrMsg + " (HTTP code " + gje.getStatusCode() + ": " + gje.getStatusMessage() + ") Json message: " + gje.getDetails().getMessage(), gje);
				}
				catch(HttpResponseException hre)
				{
					if(hre.getStatusCode() == HttpStatusCodes.STATUS_CODE_NOT_FOUND) // 404 Not found
					{
						log(cFunc, "Target path does not exist [" + sNormPath + "]");
						return false;
					}
					
					eventDispatcher.unmarkDeleting(sNormPath);
					
					String sErrMsg = "Failed to delete file, sPath: " + sNormPath;
					logHttpError(cFunc, sErrMsg, hre);
					
					throw new CloudException(cMsg + sErrMsg + " (HTTP code " + hre.getStatusCode() + ": " + hre.getStatusMessage() + ")", hre);
				}
				catch(Throwable th)
				{
					eventDispatcher.unmarkDeleting(sNormPath);
					
					String sErrMsg = "Failed to delete file, path: " + sNormPath + ", (" + th.getClass().getSimpleName() + ": " + th.getMessage() + ")";
					
					log(cFunc, sErrMsg);
					
					throw new CloudException(cMsg + sErrMsg + th.getMessage(), th);
				}
				finally
				{
					// Runs after every attempt: success removes just this entry from the cached
					// listing, and any failure invalidates the parent's listing so the next read
					// goes back to Drive.
					if(!result)
					{
						fileCache.invalidate(sNormalizePath);
					}
					else
					{
						fileCache.removeFile(sParentPath, fileAttr);
					}
				}
				
				return result;
			}
			else // handle directory deletion
			{
				String sTargetFileId = fileAttr.getFileId();
				
				if(isDebug())
				{
					String sQueryParentId;
					
					if(!sNormalizePath.equals(""))
					{
						GDriveFileAttribute cachedFile = fileCache.getFile(sNormalizePath);
						sQueryParentId = cachedFile.getFileId();
					}
					else
					{
						sQueryParentId = topDirFolderId;
					}
					
					if(!fileAttr.getParentFileId().equals(sQueryParentId))
					{
						String sLog =  cMsg + "Mismatch parent ID, File ID of cache of parent " + sNormalizePath + ": " + sQueryParentId + ", parent file ID record in cache of path " + sNormPath + ": " + fileAttr.getParentFileId();
						System.out.println(sLog);
					}
				}
				
				// Checked before the recycle bin so a non-empty directory is never moved or
				// deleted; the permanent flag is passed along to the check.
				if(isNonEmptyDirectory(sNormPath, cPermanent))
				{
					eventDispatcher.unmarkDeleting(sNormPath);
					
					log(cFunc, "Target directory is non-empty, path: " + sNormPath);
					
					return false;
				}

				if(!cPermanent)
				{
					// move to recycle bin if possible, otherwise delete
					if(moveToRecycleBin(option, sParentPath, sFileName, fileAttr))
					{
						return true;
					}
				}
				
				try
				{
					// the manager's delete by id (deleteDirectFromCloud) called on the service, whose HTTP errors are caught here
					driveApi.delete(sTargetFileId);
					result = true;
				}
				catch(GoogleJsonResponseException gje)
				{
					if(gje.getStatusCode() == HttpStatusCodes.STATUS_CODE_NOT_FOUND) // 404 Not found
					{
						log(cFunc, "Target path does not exist [" + sNormPath + "]");
						return false;
					}
					
					eventDispatcher.unmarkDeleting(sNormPath);
					
					String sErrMsg = "Failed to delete directory, sPath: " + sNormPath + ", sFileId: " + fileAttr.getFileId();
					logJsonError(cFunc, sErrMsg, gje);
					
					throw new CloudException(cMsg + sErrMsg + " (HTTP code " + gje.getStatusCode() + ": " + gje.getStatusMessage() + ") Json message: " + gje.getDetails().getMessage(), gje);
				}
				catch(HttpResponseException hre)
				{
					if(hre.getStatusCode() == HttpStatusCodes.STATUS_CODE_NOT_FOUND) // 404 Not found
					{
						log(cFunc, "Target path does not exist [" + sNormPath + "]");
						return false;
					}
					
					eventDispatcher.unmarkDeleting(sNormPath);
					
					String sErrMsg = "Failed to delete directory, sPath: " + sNormPath + ", sFileId: " + fileAttr.getFileId();
					logHttpError(cFunc, sErrMsg, hre);
					
					throw new CloudException(cMsg + sErrMsg + " (HTTP code " + hre.getStatusCode() + ": " + hre.getStatusMessage() + ")", hre);
				}
				catch(Throwable e)
				{
					eventDispatcher.unmarkDeleting(sNormPath);
					
					String sErrMsg = "Failed to delete directory, sPath: " + sNormPath + ", sFileId: " + fileAttr.getFileId();
					
					log(cFunc, sErrMsg);
					
					throw new CloudException(cMsg + sErrMsg + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")", e);
				}
				finally
				{
					if(!result)
					{
						fileCache.invalidate(sNormalizePath);
					}
					else
					{
						fileCache.removeFile(sNormalizePath, fileAttr);
					}
				}
				
				return result;
			}
		}
		finally
		{
			if(performDebug)
			{
				long end = System.nanoTime();
				System.out.println("[" + cFunc + "] takes " + ((end - start) / 1000000) + "ms to complete.");
			}
		}
	}
	
	/**
	 * Deletes using only the cached file id, with no listing or path validation; an entry missing
	 * from the cache or without an id returns false. bPermanent is passed along as
	 * deleteDirectFromCloud's bEraseVersion.
	 */
	@Override
	public boolean deleteByPath(String sPath, boolean bPermanent) throws CloudException, RestClientException, UtilException, ExchangeException, ServiceException
	{
		GDriveFileAttribute fileAttr = null != fileCache? fileCache.getFile(sPath): null;
		
		if((null == fileAttr) || (null == fileAttr.getFileId()))
		{
			// file does not exist already
			return false;
		}
		
		return deleteDirectFromCloud(fileAttr.getFileId(), sPath, bPermanent);
	}
	
	/**
	 * Deletes by Drive id and returns true. Ids that are not strings return false, and Drive
	 * errors propagate unchecked through SneakyThrows; the path and version flag are ignored.
	 */
	@Override
	@SneakyThrows
	protected boolean deleteDirectFromCloud(Object id, String sPath, boolean bEraseVersion)
	{
		if(!(id instanceof String))
		{
			return false;
		}
		
		driveApi.delete((String)id);
		
		return true;
	}
	
	/**
	 * Sets the flag so enqueue refuses new tasks, then polls once a second until the queue is
	 * empty before closing the base manager. The null check covers a constructor failure that
	 * happened before the queue was created; in that case the superclass shutdown is not called.
	 */
	@Override
	public synchronized void shutdown()
	{
		shutdown = true; // to ensure no enqueue finished from now on
		
		if(requestQueue != null)
		{
			synchronized(requestQueue)
			{
				while(requestQueue.size() > 0)
				{
					try
					{
						requestQueue.wait(1000);
					}
					catch(InterruptedException e)
					{
						// Do nothing, it is unlikely that we were interrupted, so we just go back to wait mode
					}
				}
		    // Called while still holding the queue lock, so no enqueue can add a task between the
		    // empty check and the close.
		    super.shutdown();
			}
		}
	}

	/**
	 * Prints the status code, status message and API message only when debugging; callers still
	 * build and throw their own exception.
	 */
	protected void logJsonError(String cFunc, String sErrMsg, GoogleJsonResponseException gje)
	{
		if(isDebug())
		{
			GoogleJsonError jsonError = gje.getDetails();
			
			StringBuilder sb = new StringBuilder(DateUtil.getTimestamp()).append(" ");
			
			if(cFunc != null)
			{
				sb.append(" [").append(cFunc).append("] ");
			}
			
			if(sErrMsg != null)
			{
				sb.append(sErrMsg).append(" ");
			}
			
			sb.append(" (HTTP code ").append(gje.getStatusCode()).append(":  ").append(gje.getStatusMessage()).append(") ");
			
			sb.append("Json error: ").append(jsonError.getMessage());
			
			System.out.println(sb.toString());
		}
	}
	
	/**
	 * Same format as logJsonError without the JSON message, for HTTP errors that carry no error
	 * body.
	 */
	protected void logHttpError(String cFunc, String sErrMsg, HttpResponseException hre)
	{
		if(isDebug())
		{
			StringBuilder sb = new StringBuilder(DateUtil.getTimestamp()).append(" ");
			
			if(cFunc != null)
			{
				sb.append(" [").append(cFunc).append("] ");
			}
			
			if(sErrMsg != null)
			{
				sb.append(sErrMsg).append(" ");
			}
			
			sb.append(" (HTTP code ").append(hre.getStatusCode()).append(":  ").append(hre.getStatusMessage()).append(") ");
			
			System.out.println(sb.toString());
		}
	}
	
	@Override
	protected boolean isDebug()
	{
		return debug;
	}

	/**
	 * Names are compared without regard to case on this store.
	 */
	@Override
	public boolean isCaseSensitive()
	{
		return false;
	}

	/**
	 * Id-based attribute lookup is not available here, so getFileAttributeById always ends in this
	 * exception and lookups go through paths and the file cache instead.
	 */
	protected GDriveFileAttribute getFileAttributeDirectFromCloud(Object id, String sPath, boolean bEraseVersion) throws NotSupportedException
	{
		throw new NotSupportedException("[" + GDriveManager.class.getSimpleName() + "._getFileAttributeDirectFromCloud] Not supported for GDrive service!");	
	}

	/**
	 * Segment caching is on only when the constructor flag asks for it and the base cache is not
	 * disabled.
	 */
	@Override
	protected CloudCacheRetryController createSegmentCache(boolean cacheSegments)
	{
		return new CloudCacheRetryController(this, eventDispatcher, !isCacheDisabled() && cacheSegments);
	}
	
	protected boolean isSyncEnabled()
	{
		return false;
	}

	@Override
	protected GDriveFileAttribute getFileAttributeById(Object id, String sPath, boolean b) throws NotSupportedException
	{
		return getFileAttributeDirectFromCloud(id, sPath, b);
	}

	/**
	 * The base class's marker argument is passed as the parent folder id, and SneakyThrows lets
	 * listDirectFromCloud's CloudException through the unchecked signature.
	 */
	@Override
	@SneakyThrows
	protected FileAttributeIterator newIterator(String sRemotePath, boolean bGzip, boolean b, boolean bExtractVersion, boolean b1, String sMarker, boolean b2,
																															final String cStrFilter, FileListOption fileListOption)
	{
		return listDirectFromCloud(sRemotePath, bGzip, b, bExtractVersion, b1, sMarker, b2, cStrFilter, fileListOption);
	}
	
	@Override
	public IAccessInfo getAccessInfo()
	{
		return getConfig();
	}
	
}
