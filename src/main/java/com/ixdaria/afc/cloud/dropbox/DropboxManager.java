/*
 * Adapts the Dropbox v2 SDK to the cached cloud-manager base class, so callers can list, read,
 * write, move, delete and share paths on one Dropbox account. Construction logs in, builds a
 * DropboxApiClient and an attribute fetcher, then installs the attribute cache that each mutating
 * method updates after a remote call succeeds or invalidates after it fails. Reads run through a
 * sequence of ranged streams. Writes go through either a pipe drained by a daemon upload thread or
 * a chunked stream, and upload-session commits queued through queueUploadSessionFinish are batched
 * and flushed on a separate executor. Static fields hold one pending web authorization and one
 * cached request config shared by all instances, so startWebAuth must run before finishWebAuth.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotFileException;
import com.ixdaria.afc.cloud.NotFoundException;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RangeReadable;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.SharedFolderPermissions;
import com.dropbox.core.BadRequestException;
import com.dropbox.core.BadResponseException;
import com.dropbox.core.DbxAppInfo;
import com.dropbox.core.DbxAuthFinish;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.DbxWebAuth;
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
import com.dropbox.core.v2.sharing.ShareFolderJobStatus;
import com.dropbox.core.v2.sharing.ShareFolderLaunch;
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

import org.json.JSONObject;
import lombok.SneakyThrows;

/**
 * <p>
 * Title: DropboxManager
 * </p>
 * 
 * <p>
 * Description: Provides methods to communicate with Dropbox server.
 * </p>
 * 
 */

public class DropboxManager extends AbstractCachedCloudManager<DropboxFileAttribute, FileAttributeIterator> implements RangeReadable, IDropboxConstants
{
	/**
	 * True when either the shared debug flag or the Dropbox-specific flag is set; isDebugEnabled
	 * returns it, which gates logServiceError, the shutdown trace and the existing-folder message
	 * in mkdirs.
	 */
	public static final boolean debugMode = IConstant.debug || dropboxDebug;
	
	/**
	 * Single-entry cache of the last request config, keyed by app name and proxy; because it is
	 * static, instances that use a different app name or proxy replace each other's entry and
	 * rebuild it on their next call.
	 */
	private static DropboxClientConfig configCache = null;
	/**
	 * The one web authorization in progress for the whole process; startWebAuth replaces it and
	 * finishWebAuth reads it, so two interleaved authorizations both finish against whichever flow
	 * started last.
	 */
	private static DropboxAuthFlow pendingAuth = null;
	
	/**
	 * Set by initClient and cleared by releaseClient; the methods that test it for null return
	 * quietly once the client has been released.
	 */
	protected DropboxApiClient apiClient;
	protected DropboxAttributeFetcher attributeFetcher;
	
	protected DropboxAccessInfo accessInfo;
	/**
	 * Filled from the current account during initClient; isTeamAccount dereferences it, so it
	 * needs a completed login.
	 */
	protected FullAccount account = null;
	protected String accountId;
	protected String displayName;

	private ArrayList<Runnable> downloadTasks;
	/**
	 * Upload runnables currently running on their own threads, guarded by synchronizing on the
	 * list itself; releaseClient only reports their count.
	 */
	private ArrayList<Runnable> uploadTasks;
	/**
	 * Taken from the access info's app key, not from getAppFolderName; it is the app name given to
	 * the request config.
	 */
	protected String appFolderName;
	protected DropboxEventLogger sessionListener = new DropboxEventLogger(this);

	/**
	 * Retry and caching controller handed to the API client; it is built first in the constructor
	 * because initClient needs it.
	 */
	protected final CloudCacheRetryController cache;
	/**
	 * Created with one worker in the constructor; it runs the batch-finish calls off the caller's
	 * thread and is shut down before the client is released.
	 */
	private final RuntimeContext executor;
	/**
	 * Commits waiting to be finished in one batch call, guarded by synchronizing on the list; the
	 * initial capacity matches the 1000-entry flush threshold in commitUploadBatch.
	 */
	private final ArrayList<UploadSessionFinishArg> pendingCommits;
	/**
	 * When true, shared folders become link entries instead of carrying permissions; see
	 * toFolderAttribute.
	 */
	private boolean useLinkTargets = false;
	
	/**
	 * Members per shared folder ID, filled on first request; this class only reads and adds
	 * entries.
	 */
	protected Map<String, SharedFolderMembers> sharedFolderMembersCache = new HashMap<>();
	/**
	 * Off by default; while false, getSharedFolderInfo returns null without any service call.
	 */
	protected boolean sharingEnabled = false;
	
	public DropboxManager(DropboxAccessInfo accessInfo, File logDir, RuntimeContext workExec, CloudOptions eventListener, ThrottleSetting context, boolean noAppFolderCheck,
			boolean useCache) throws CloudException
	{
		super(logDir, workExec, eventListener, context, new DropboxManager$1(DropboxManager.class.getSimpleName()));
		// Stays false until every step has passed, so the finally block shuts down a half-built
		// manager, whichever exception escaped.
		boolean success = false;
		try
		{
			// Built before login because initClient hands this controller to the API client.
			cache = createSourceInfo(useCache);
			pathResolver.setStore(this);
			
			this.accessInfo = accessInfo;
			appFolderName = accessInfo.getAppKey();
			
			// Unless the check is turned off, an app key that is null or only blanks aborts
			// construction.
			if (!noAppFolderCheck && (appFolderName == null || "".equals(appFolderName.trim())))
			{
				throw new CloudException("[DropboxManager] sAppFolderName in accinf cannot be null.");
			}

			downloadTasks = new ArrayList<Runnable>();
			uploadTasks = new ArrayList<Runnable>();
			
			executor = new RuntimeContext(1);
			pendingCommits = new ArrayList<UploadSessionFinishArg>(1000);
			
			// login either returns or throws; it returns false only when the account has no
			// display name, and then no attribute cache is installed.
			boolean bSuccess = login();

			if (debugEnabled)
			{
				System.out.println("Login successfully, account id: " + displayName);
			}

			if (bSuccess)
			{
				// The same cache object backs both fileCache and attributeCache, which the
				// mutating methods update.
				fileCache = attributeCache = new DropboxManager$2(this, this, DropboxFileAttribute.class, false);
			}
			
			success = true;
		}
		catch (CloudException e)
		{
			// CloudExceptions pass through unchanged; any other throwable is wrapped with its
			// message, so callers see a single exception type.
			throw e;
		}
		catch (Throwable e)
		{
			throw new CloudException("Failed to create DropboxManager. Error=" + MessageUtil.getErrorMessage(e, true), e);
		}
		finally
		{
			if (!success)
			{
				try
				{
					shutdown();
				}
				catch (Throwable e)
				{
					// ignore
				}
			}
		}
	}
	
	/**
	 * Maps a known app key to its folder name: the two keys read at index 0 give their app names,
	 * the four keys read at index 1 give "", and any other key throws RuntimeException.
	 */
	public static String getAppFolderName(String appKey)
	{
		if (IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(0).equals(appKey))
			return IConstant$Customizable.IXDARIA_APP_NAME.getValue(0);
		if (IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_KEY.getValue(0).equals(appKey))
			return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(0);
		if (IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(1).equals(appKey) || IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_KEY.getValue(1).equals(appKey)
				|| IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(1).equals(appKey)	|| IConstant$Customizable.DROPBOX_BIZ_TEAM_CLOUDBACKO_APP_KEY.getValue(1).equals(appKey))
			return "";
		throw new RuntimeException("[DropboxManager.getAppFolderName] Invalid sAppKey: " + appKey);
	}
	
	/**
	 * Checks an app key and secret by finishing a web auth with an empty code, which the server
	 * must reject. An invalid_request error saying the code must not be empty means the client
	 * itself was accepted, so the method returns normally. An invalid_client error becomes
	 * AuthFailedException; any other bad request, or one without a message, is rethrown.
	 */
	public static void validateAppCredentials(ProxyInfo proxySettings, String appKey, String appSecret) throws Exception
	{
		// Serves both as the app name for the request config and as the auth code sent to the
		// server.
		final String token = "";
		final DbxRequestConfig requestConfig = getRequestConfig(token, proxySettings);
		final DbxAppInfo appInfo = new DbxAppInfo(appKey, appSecret);
		final DbxWebAuth webAuth = new DbxWebAuth(requestConfig, appInfo);
		
		try
		{
			webAuth.finishFromCode(token);
		}
		catch (BadRequestException e)
		{
			String detail = e.getMessage();
			if (detail == null || "".equals(detail))
				throw new Exception("[DropboxManager.validateAppCredentials] BadRequestException without message body.");

			// The exception message is parsed as the JSON error body; a message that is not JSON
			// makes JSONObject throw.
			JSONObject jsonDetail = new JSONObject(detail);
			String errCode = jsonDetail.optString("error");
			if ("invalid_request".equals(errCode) && "\"code\": must not be empty".equals(jsonDetail.optString("error_description")))
			{
				return;
			}
			if ("invalid_client: Invalid client_id or client_secret".equals(errCode))
				throw new AuthFailedException(null, e);
			throw e;
		}
	}
	
	/**
	 * Get auth URL.
	 * 
	 * @param appKey
	 *            The application key.
	 * @param appSecret
	 *            The application secret.
	 * @param proxySettings
	 *            The default proxy server to use.
	 */
	public static String getAuthUrl(String appKey, String appSecret, ProxyInfo proxySettings)
	{
		// An unknown app key throws through getAppFolderName before any auth flow starts.
		String appFolderName = getAppFolderName(appKey);
		return startWebAuth(appFolderName, appKey, appSecret, proxySettings);
	}

	/**
	 * Starts the web auth process and keeps it for a later call to finishWebAuth().
	 * 
	 * @param appFolderName
	 * @param appKey
	 * @param appSecret
	 * @param proxySettings
	 * @return the authorize URL to be displayed to the user.
	 */
	public static String startWebAuth(String appFolderName, String appKey, String appSecret, ProxyInfo proxySettings)
	{
		// Only null is rejected; the "" that getAppFolderName returns for some keys is accepted.
		if (appFolderName == null)
		{
			throw new RuntimeException("[DropboxManager.getAuthUrl] sAppFolderName cannot be null.");
		}

		// Replaces any earlier pending flow, whose code can then no longer be finished here.
		pendingAuth = new DropboxAuthFlow(appFolderName, appKey, appSecret, proxySettings);
		return pendingAuth != null ? pendingAuth.authorizeUrl : null;
	}
	
	/**
	 * Completes the pending flow with the user's code. The code, the URL and a pending flow must
	 * all be present; the URL is checked only for null and is not compared with the pending flow's
	 * URL.
	 */
	public static DbxAuthFinish finishWebAuth(String authorizeUrl, String code) throws CloudException, DbxException
	{
		// Trims surrounding blanks, e.g. " abc " becomes "abc"; a code of only blanks becomes ""
		// and fails the next check.
		code = code == null ? null : code.trim();
		if (code == null || "".equals(code))
		{
			throw new CloudException("[DropboxManager.getAuthCredential] Temporary auth code cannot be null!");
		}
		if (authorizeUrl == null)
		{
			throw new CloudException("[DropboxManager.getAuthCode] Last authorize URL cannot be null!");
		}
		if (pendingAuth == null)
		{
			throw new CloudException("[DropboxManager.getAuthCode] Web authorization did not started yet. Please call getAuthUrl() again.");
		}
		return pendingAuth.webAuth.finishFromCode(code);
	}
	
	/**
	 * Finishes the web authorization with the auth code returned after the
	 * user approved the connection.
	 * 
	 * @param authorizeUrl
	 *            Last generated authorization url.
	 * @param code
	 *            The temporary auth code returned by Dropbox.
	 * @return the refresh token to access Dropbox server.
	 */
	public static String getAuthCode(String authorizeUrl, String code) throws CloudException
	{
		try
		{
			DbxAuthFinish authFinish = finishWebAuth(authorizeUrl, code);
			// Only the refresh token is kept; the access token and expiry in the result are
			// dropped.
			return authFinish != null ? authFinish.getRefreshToken() : null;
		}
		catch (DbxException e)
		{
			throw new CloudException("[DropboxManger.getAuthCode] Unable to get auth code: [" + e.getClass().getSimpleName() + "] " + e.getMessage(), e);
		}
	}  

	/**
	 * Reuses the cached config when the app name and proxy both match, using the null-tolerant
	 * comparisons; otherwise it builds a new config and replaces the cache.
	 */
	protected static DbxRequestConfig getRequestConfig(String appFolderName, ProxyInfo proxySettings)
	{
		if (configCache != null && StringUtil.isEqual(appFolderName, configCache.appName) && ProxyInfo.equalsNullable(proxySettings, configCache.proxySettings))
		{
			return configCache.requestConfig;	
		}
		configCache = new DropboxClientConfig(appFolderName, proxySettings);
		return configCache.requestConfig;	
	}
	
	/**
	 * Requires an account name, which initClient passes to the SDK client. Each failure becomes a
	 * CloudLoginException, except a 401 response, which becomes AuthFailedException carrying the
	 * access info.
	 */
	public boolean login() throws CloudException
	{
		if (accessInfo.getAccountName() == null)
			throw new CloudLoginException("[DropboxManager.login] Access token cannot be null.");
		
		final String loginFailedMessage = "[DropboxManager.login] Failed to access Dropbox.";
		try
		{
			return initClient();
		}
		catch (InvalidAccessTokenException e)
		{
			throw new CloudLoginException(loginFailedMessage, e);
		}
		catch (NetworkIOException e)
		{
			throw new CloudLoginException(loginFailedMessage, e);
		}
		catch (BadResponseException e)
		{
			// Matched on the exact message text; any other wording of a 401 falls through to a
			// plain login failure.
			final String AUTH_FAILED = "unexpected response code: 401";
			if (AUTH_FAILED.equals(e.getMessage()))
			{
				throw new AuthFailedException(getAccessInfo(), e);
			}
			throw new CloudLoginException(loginFailedMessage, e);
		}
		catch (Throwable t)
		{
			throw new CloudLoginException("[" + t.getClass().getSimpleName() + "]" + loginFailedMessage, t);
		}
	}

	/**
	 * Builds the SDK client, then the API wrapper and fetcher, then calls the service once to read
	 * the account. That call is the first to contact the server, so bad credentials surface here
	 * and reach login as exceptions.
	 */
	protected boolean initClient() throws DbxException
	{
		DbxRequestConfig requestConfig = getRequestConfig(appFolderName, getAccessInfo().getProxyInfo());
		DbxClientV2 client;
		// With a stored access token, a DbxCredential is built from the account name, expiry,
		// access and refresh tokens and secret; otherwise the account name alone is passed to
		// DbxClientV2 as the access token.
		if (accessInfo.hasAccessToken())
			client = new DbxClientV2(requestConfig, new DbxCredential(accessInfo.getAccountName(), accessInfo.getTokenExpiry(),
					accessInfo.getAccessToken(), accessInfo.getRefreshToken(), accessInfo.getAppSecret()));
		else
			client = new DbxClientV2(requestConfig, accessInfo.getAccountName());	
		apiClient = new DropboxApiClient(client, cache);
		// Registered here and removed again in releaseClient.
		apiClient.addListener(sessionListener);
		attributeFetcher = new DropboxAttributeFetcher(client, this);
		account = apiClient.getCurrentAccount();
		accountId = account.getAccountId();
		displayName = account.getName().getDisplayName();
		// The account read above must succeed; a null display name makes the constructor skip
		// installing the cache.
		return displayName != null;
	}

	public boolean isTeamAccount()
	{
		// account is null until initClient sets it, so this needs a completed login.
		return account.getTeam() != null;
	}
	
	public FullAccount getAccount()
	{
		return account;
	}
	
	public DropboxApiClient getApiClient()
	{
		return apiClient;
	}
	
	public DropboxAttributeFetcher getAttributeFetcher()
	{
		return attributeFetcher;
	}
	
	public String getAccountId()
	{
		return accountId;
	}

	public String getUserDisplayName()
	{
		return displayName;
	}
	
	/**
	 * Logs running uploads or downloads but neither waits for nor cancels them. Dropping apiClient
	 * makes the methods that test it for null return early afterwards.
	 */
	protected void releaseClient()
	{
		if (downloadTasks.size() > 0 || uploadTasks.size() > 0)
		{
			logMessage("DropboxManager.clearService"
			  , " Running tasks still exists, download: " + downloadTasks.size() + ", upload: " + uploadTasks.size());
		}
		
		if (apiClient != null)
		{
			apiClient.removeListener(sessionListener);
			apiClient = null;
		}
	}
	
	/**
	 * Puts the path into the form the listing API expects: after trimming, a blank path or the
	 * bare prefix becomes "", the root, and a path lacking the prefix gets it prepended, e.g. with
	 * prefix "/" the path "docs" becomes "/docs".
	 */
	protected DropboxFileIterator createFileIterator(String sPath, boolean bRecursive, boolean bFetchAttributes
			, boolean bFiles, boolean bLinks, String sFilter, boolean bIncludeHiddenItem, String str, SyncOptions syncOptions)
	{
		String sPathPrefix = getPathPrefix();
		
		sPath = sPath.trim();
		if ("".equals(sPath) || StringUtil.isEqual(sPath, sPathPrefix))
			sPath = "";
		else if (!sPath.startsWith(sPathPrefix))
			sPath = sPathPrefix + sPath;
		
		boolean bHidden = SyncOptions.isHiddenItem(syncOptions);
		return new DropboxFileIterator(this, sPath, bRecursive, bFetchAttributes, bIncludeHiddenItem, bHidden);
	}
	
	/**
	 * The path of a listed entry under the listed folder: the folder's path and the entry's name
	 * (e.g. "/folder" and "file.txt" give "/folder/file.txt"; the name alone under the root "").
	 */
	String relativize(String sFolder, String sName)
	{
		return CloudCache.joinPath(sFolder, sName);
	}

	/**
	 * A ListFolderErrorException whose path lookup is not_found becomes NotFoundException without
	 * logging, so callers can treat a missing folder apart from other failures; every other error
	 * is logged and wrapped in CloudException.
	 */
	ListFolderResult listFolder(String sFolder, boolean bRecursive) throws CloudException
	{
		try
		{
			return apiClient.listFolder(sFolder, bRecursive);
		}
		catch (Throwable t)
		{
			String methodName = "DropboxManager.listFolder";
			
			if (t instanceof ListFolderErrorException)
			{
				ListFolderError le = ((ListFolderErrorException)t).errorValue;
				if (le != null && le.isPath() && LookupError.NOT_FOUND.equals(le.getPathValue()))
					throw new NotFoundException("[" + methodName + "] Folder not found. (Folder: " + sFolder + ")");
			}
			logServiceError(methodName, "listFolder", t, "Folder: " + sFolder);
			throw new CloudException("[" + methodName + "] " + t.getMessage(), t);
		}
	}
 
	/**
	 * Fetches the next page for a cursor returned by a previous listing; sFolder is used only in
	 * messages, and a not-found path is mapped exactly as in listFolder.
	 */
	ListFolderResult listFolderContinue(String sCursor, String sFolder) throws CloudException
	{
		try
		{
			return apiClient.listFolderContinue(sCursor);
		}
		catch (Throwable t)
		{
			String methodName = "DropboxManager.listFolderContinue";
			
			if (t instanceof ListFolderContinueErrorException)
			{
				ListFolderContinueError le = ((ListFolderContinueErrorException)t).errorValue;
				if (le != null && le.isPath() && LookupError.NOT_FOUND.equals(le.getPathValue()))
					throw new NotFoundException("[" + methodName + "] Folder not found. (Folder: " + sFolder + ")");
			}
			logServiceError(methodName, "listFolderContinue", t, "Folder: " + sFolder);
			throw new CloudException("[" + methodName + "] " + t.getMessage(), t);
		}
	}
	
	public DropboxAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	/**
	 * Also runs from the constructor on failure, when executor may still be null, hence the check.
	 * The executor is shut down before releaseClient drops the client that its batch tasks call.
	 */
	@Override
	public synchronized void shutdown()
	{
		if (isDebugEnabled())
		{
			String sThreadInfo = "[" + Thread.currentThread().getName() + "][DropboxManager.shutdown]";
			System.out.println(sThreadInfo + DateUtil.getLogTime(Locale.US) + " shutdown DropboxManager...");
		}
		
		if (executor != null)
			executor.shutdown(true);
		
		super.shutdown();
		releaseClient();
	}
	
	/**
	 * Replaces every backslash with the path prefix; with prefix "/" the path "a\b" becomes "a/b".
	 * A null path passes through unchanged.
	 */
	private String normalizePath(String sPath)
	{
		if (sPath != null && sPath.contains("\\"))
		{
			sPath = sPath.replace("\\", getPathPrefix());
		}
		
		return sPath;
	}
	
	// ///////////////////for upload/////////////////////////////////////////
	private void addUploadTask(Runnable task)
	{
		// Locks the list itself, the same monitor that removeUploadTask uses.
		synchronized (uploadTasks)
		{
			uploadTasks.add(task);
		}
	}

	private void removeUploadTask(Runnable task)
	{
		synchronized (uploadTasks)
		{
			uploadTasks.remove(task);
		}
	}
	
	@Override
	public synchronized InputStream getInputStream(String sParent, String sName) throws CloudException
	{
		// A whole-file read is expressed as a range that starts at 0 with length 67108864 (64
		// MiB).
		return getInputStream(sParent, sName, 0L, 67108864L);
	}
	
	@Override
	@SneakyThrows
	public InputStream openRange(String sPath, long offset, long length)
	{
		// Splits the full path into parent and name, so a range read goes through the same file
		// check and path validation; SneakyThrows lets the checked CloudException escape without
		// being declared.
		return getInputStream(FileUtil.getParent(sPath), FileUtil.getName(sPath), offset, length);
	}
	
	public synchronized InputStream getInputStream(String sParentOld, String sNameOld, long offset, long length) throws CloudException
	{
		String methodName = "DropboxManager.getInputStream";
		String logMethodName = "[" + methodName + "] ";
		final long startNanoTime = timingEnabled ? System.nanoTime() : 0;
			
		// The target must pass isFile before any download starts; otherwise the read fails with
		// NotFileException.
		if (!isFile(sParentOld, sNameOld))
		{
	    	StringBuilder sbMessage = new StringBuilder(" Target is not a file, sParent=");
	    	sbMessage.append(sParentOld).append(", sName=").append(sNameOld);
	    	logMessage(methodName, sbMessage.toString());
	    	throw new NotFileException(logMethodName + sbMessage.toString());
		}
		
		String sPath = pathResolver.validate(sParentOld, sNameOld);
		
    	if (debugEnabled)
    	{
    		System.out.println(logMethodName + sPath);
    	}
		
		try
		{
			// The enumeration is built from the offset, path and length, and SequenceInputStream
			// reads the streams it supplies one after another as a single stream.
			SequenceInputStream sis = new SequenceInputStream(new DropboxManager$3(this, offset, sPath, length));
			// Throttled reads are also wrapped in a 262144-byte (256 KiB) buffer; unthrottled
			// reads return the logging stream directly.
			if (isThrottled())
			{
				ThrottledInputStream pis = new ThrottledInputStream(sis, storageOptions);
				CloudInputStream cis = new CloudInputStream(pis, logger);				
				return new BufferedInput(cis, 262144);
			}
    		return new CloudInputStream(sis, logger);
		}
		catch (Throwable t)
		{
			// Only failures while building the streams reach this block; errors during later reads
			// surface from the returned stream.
			StringBuilder sbMessage = new StringBuilder("Failed to getInputStream of file: ").append(sPath);
			sbMessage.append(", (").append(t.getClass().getSimpleName()).append(": ").append(t.getMessage()).append(")");
			String errMsg = sbMessage.toString();
			logServiceError(logMethodName, errMsg, t);
			
			throw new CloudException(logMethodName + errMsg, t);
		}
		finally
		{
			// Times only the setup, since the stream is read after this method returns.
			if (timingEnabled)
			{
				long nanoTime = System.nanoTime() - startNanoTime;
				System.out.println(logMethodName + "takes " + nanoTime / 1000000 + "ms to complete.");
			}
		}
	}
	
	@Override
	public synchronized OutputStream getOutputStream(String sParent, String sName) throws CloudException
	{
		return createOutputStream(sParent, sName, 0, false);
	}
	
	@Override
	public OutputStream openSizedOutputStream(String sParent, String sName, long size) throws CloudException
	{
		// Switches to the chunked stream above 67108864 bytes: a 100,000,000-byte file is chunked,
		// while a file of exactly 67108864 bytes goes through the single-request pipe.
		return createOutputStream(sParent, sName, size, size > 67108864L);
	}
	
	public synchronized OutputStream openChunkedOutputStream(String sParent, String sName, boolean chunked) throws CloudException
	{
		// An unknown size is passed on as 0.
		return createOutputStream(sParent, sName, 0, chunked);
	}
	
	public synchronized OutputStream createOutputStream(String sParent, String sName, long size, boolean chunked) throws CloudException
	{
		return getOutputStream(sParent, sName, size, chunked, false);
	}
	
	/**
	 * Validates the path, rejects a null or empty result and runs checkTarget, then picks the
	 * stream: a chunked request gets DropboxChunkedOutputStream, any other gets a pipe drained by
	 * an upload thread. With throttling on, the stream is wrapped in a throttle and a 256 KiB
	 * buffer.
	 */
	public synchronized OutputStream getOutputStream(String sParent, String sName, long size, boolean chunked, boolean useUpSession) throws CloudException
	{
		String methodName = "DropboxManager.getOutputStream";
		final long startNanoTime = timingEnabled ? System.nanoTime() : 0;
		
		String sPath = pathResolver.validate(sParent, sName);
		
    	if (sPath == null)
    	{
    		StringBuilder sbMessage = new StringBuilder(" null target file name");
        	logMessage(methodName, sbMessage.toString());
        	throw new CloudException(MessageUtil.format(methodName, sbMessage.toString()));
    	}    	
    	if ("".equals(sPath))
    	{
    		StringBuilder sbMessage = new StringBuilder(" empty target file name");
        	logMessage(methodName, sbMessage.toString());
        	throw new CloudException(MessageUtil.format(methodName, sbMessage.toString()));
    	}
    	
    	checkTarget(methodName, sParent, sName);
    	
    	if (debugEnabled)
    	{
    		System.out.println(MessageUtil.format(methodName, sPath));
    	}
		
		try
		{
			OutputStream os = chunked ? new DropboxChunkedOutputStream(apiClient, sPath, size, this, useUpSession) : getUploadOutputStream(sPath, size, useUpSession);
			return isThrottled() ? new BufferedOutput(new ThrottledOutputStream(os, storageOptions), 262144) : os;
		}
		catch (Throwable t)
		{
			throw new CloudException(MessageUtil.format(methodName, t.getMessage()));			
		}
		finally
		{
			if (timingEnabled)
			{
				long nanoTime = System.nanoTime() - startNanoTime;
				System.out.println(MessageUtil.format(methodName, "Takes " + nanoTime / 1000000 + "ms to complete."));
			}
		}
	}
	
	/**
	 * Returns the writing end of a pipe. A daemon thread reads the other end and uploads it,
	 * either as an upload session of the given size or as one upload call, then records the
	 * resulting metadata in the parent's cached listing.
	 */
	private OutputStream getUploadOutputStream(String sPath, final long size, final boolean useUpSession)
	{
		String methodName = "DropboxManager.getUploadOutputStream";
		final PipeFactory pipe = new PipeFactory(true);
		// init copies the pipe, size, path and session flag into the runnable's own fields, which
		// run() reads.
		Runnable upload = new Runnable()
		{@Override public void run()
		{
			// Registered from the upload thread itself, so the task counts as running only while
			// run() executes.
			addUploadTask(this);
			boolean successful = false;
			try
			{
				InputStream is = pipe.getInputStream();
				// Either call's result is cast to FileMetadata for the cache update; a failed cast
				// lands in the catch like any upload error.
				Metadata result = useUpSession ? apiClient.uploadInSession(is, size, path) : apiClient.upload(path, is, true);
				putFileAttribute(path, (FileMetadata)result);
				successful = true;
			}
			catch (Throwable t)
			{
        		StringBuilder sbMessage = new StringBuilder("Failed to create target file: ").append(path);
        		sbMessage.append(", (").append(t.getClass().getSimpleName()).append(": ").append(t.getMessage()).append(")");
        		logMessage(methodName, sbMessage.toString());
			}
			finally
			{
				removeUploadTask(this);
				
				// The reader is always closed; after a failure the writer is also closed with an
				// error, so a caller still writing or closing the stream gets an exception instead
				// of finishing normally.
				pipe.closeReader();

				if (!successful)
				{
					pipe.closeWriterWithError(new CloudLoginException("looks failed in uploading file to dropbox"));
				}
			}
		}
		
		private Runnable init(PipeFactory pipe, long size, String path, boolean useUpSession)
		{
			this.pipe = pipe;
			this.size = size;
			this.path = path;
			this.useUpSession = useUpSession;
			return this;
		}
		
		private PipeFactory pipe;
		private long size;
		private String path;
		private boolean useUpSession;
		}.init(pipe, size, sPath, useUpSession);

		ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
		Thread thread = new Thread(threadGroup,upload,methodName + ": " + sPath);
		
		// A daemon thread, so a stalled upload does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
		
		return pipe;
	}

	/**
	 * Queues the commit of a finished upload session to targetPath and flushes once 1000 commits
	 * are waiting; commits below that stay queued until commitLastUploadBatch forces them out.
	 */
	protected void queueUploadSessionFinish(UploadSessionCursor uploadSessionId, String targetPath)
	{
		synchronized (pendingCommits)
		{								
			// Overwrites any existing file, without autorename, client modification time, muting,
			// property groups or strict conflict checks.
			CommitInfo ci = new CommitInfo(targetPath, WriteMode.OVERWRITE, false, null, false, null, false);
			pendingCommits.add(new UploadSessionFinishArg(uploadSessionId, ci));
			commitUploadBatch(false);					
		}
	}

	private void commitUploadBatch(boolean bForce)
	{
		synchronized (pendingCommits)
		{								
			// Example: the 1000th queued commit triggers a flush; the 999th does not unless
			// forced.
			if (bForce || pendingCommits.size() == 1000)
			{
				// The task gets a copy because the list is cleared right after submission, while
				// the task runs later on the executor.
				final ArrayList<UploadSessionFinishArg> c = new ArrayList<UploadSessionFinishArg>(pendingCommits);				
				executor.submit(new Runnable() {public void run() {apiClient.finishUploadBatch(c);}}, "", false);							
				pendingCommits.clear();
			}
		}
	}
	
	/**
	 * Forces out whatever is queued, even an empty list, then waits on the executor. Errors are
	 * only logged, so a failed final commit is visible in the log alone.
	 */
	public void commitLastUploadBatch()
	{
		try
		{			
			commitUploadBatch(true);							
			executor.waitForCompletion();							
		}

		catch (Throwable t)
		{
			logger.error("[DropboxManager.commitLastUploadBatch] Failed to commit last upload batch: " + t);
		}		
	}
	
	/**
	 * Creates the folder (mkdirs). It returns true for the empty path, for the root
	 * prefix and for a newly created folder. It returns false when isSame reports a match or when
	 * a folder already exists there. A null path throws.
	 */
	@Override
	@SneakyThrows
	public synchronized boolean mkdirs(String sDir)
	{
		final String methodName = "DropboxManager.mkdirs";
		final String message = "[" + methodName + "] ";
		if (debugEnabled)
		{
			System.out.println(message + sDir);
		}
		final long startNanoTime = timingEnabled ? System.nanoTime() : 0;
		String pathPrefix = getPathPrefix();
		
		if (sDir == null)
		{
			throw new CloudException(message + "Directory cannot be null.");
		}
		
		// An empty path is treated as the root and needs no call.
		if ("".equals(sDir))
		{
			return true;
		}
		
		String sPath = normalizePath(sDir);
		String sParent = "";
		String sName = null;
		try
		{
			// The bare prefix is the root as well.
			if (pathPrefix.equals(sPath))
			{
				return true;
			}
			
			// Cuts one trailing character, so with prefix "/" the path "/a/" becomes "/a" before
			// it is split into parent and name.
			if (sPath.endsWith(pathPrefix))
			{
				sPath = sPath.substring(0, sPath.length() - 1);
			}
			
			if (!sPath.startsWith(getPathPrefix()))
			{
				sPath = pathPrefix + sPath;
			}
			
			sParent = FileUtil.getParent(sPath);
			sName = FileUtil.getName(sPath);
			
			// Checked before any remote call; a match returns false without creating anything.
			if (isSame(sParent, sName))
			{
				return false;
			}

			if (logger != null)
			{
				logger.onCreateFolder(sPath);
			}
			FolderMetadata folder = apiClient.createFolder(sPath);
			
			// Adds the new folder under its parent, so later lookups see it without a fresh
			// listing.
			attributeCache.addEntry(sParent, toFolderAttribute(folder, false), true);

			return true;
		}
		catch (Throwable t)
		{
			if (t instanceof CreateFolderErrorException)
			{
				CreateFolderError cpe = ((CreateFolderErrorException) t).errorValue;
				// Only a path conflict with an existing folder counts as already done: the folder
				// is cached as a directory and false is returned. A conflict with a file, or any
				// other error, is logged and rethrown.
				if (cpe.isPath() && cpe.getPathValue().isConflict() && WriteConflictError.FOLDER == cpe.getPathValue().getConflictValue())
				{
					if (isDebugEnabled())
					{
						logMessage(methodName, "Directory exists already. sPath: " + sPath);
					}
		
					DropboxFileAttribute dfa = new DropboxFileAttribute(sPath, new FileAttribute(sName, FileSystemObjectType.DIRECTORY, 0, 0 , 0));
					attributeCache.addEntry(sParent, dfa, true);
					
					return false;
				}
			}
			
			logServiceError(methodName, "createFolder", t, "Directory: " + sPath);
			throw new CloudException(message + "Failed to create folder " + sDir, t);
		}
		finally
		{
			if (timingEnabled)
			{
				long nanoTime = System.nanoTime() - startNanoTime;
				System.out.println(message + "takes " + nanoTime / 1000000 + "ms to complete.");
			}
		}
	}
	
	/**
	 * The source is moved, not duplicated, through the API's move call; the cache gains the
	 * destination entry and loses the source. It returns false without a call when both paths
	 * match ignoring case, or when the source is a directory that is not a link and has children.
	 */
	@Override
	public boolean copy(String sSrcParent, String sSrcName, String sDestParent, String sDestName) throws CloudException
	{
		final String sMethodName = "DropboxManager.renameTo";
		String sMessage = "[" + sMethodName + "] ";
		if (debugEnabled)
		{
			System.out.println(sMessage + "From " + joinPath(sSrcParent, sSrcName) + " to " + joinPath(sDestParent, sDestName));
		}
		final long startNanoTime = timingEnabled ? System.nanoTime() : 0;
		
		String sTargetPath = null;
		String sSource = pathResolver.validate(sSrcParent, sSrcName);
		sTargetPath = pathResolver.validate(sDestParent, sDestName);
		if (StringUtil.isEqualIgnoreCase(sSource, sTargetPath))
		{
			return false;
		}

		try
		{
			DropboxFileAttribute dfa = attributeCache.getEntry(sSrcParent, sSrcName);			
			if (dfa == null)
				logMessage(sMethodName,  "Source path return null in getFileAttribute()");
			else if (dfa.getFileSystemObjectType() != FileSystemObjectType.FILE && !dfa.isLink())
			{				
				try
				{
					if (isNonEmptyDirectory(sSource))
					{
						logMessage(sMethodName,  "Source path is a non-empty directory: " + sSource);
						return false;	
					}
				}
				catch (Exception fullException){ }
			}
					
			Metadata result = apiClient.move(sSource, sTargetPath);
			
			// The destination parent's listing is updated from the returned metadata; a result
			// that is neither file nor folder throws and is handled by the catch like a failed
			// move.
			if (result instanceof FileMetadata)
			{
				attributeCache.updateEntry(sDestParent, toFileAttribute((FileMetadata)result, false));
			}
			else if (result instanceof FolderMetadata)
			{
				attributeCache.updateEntry(sDestParent, toFolderAttribute((FolderMetadata)result, false));
			}
			else
			{
				throw new RuntimeException(new StringBuilder("[").append(sMethodName).append("] Unknown Metadata")
				.append(" type is found: ").append(null != result ? result.toString() : "null").toString());
			}
					
			attributeCache.removeAttribute(sSrcParent, dfa);
			
			return true;
		}
		catch(Throwable t)
		{			
			// A not-found source is dropped from the cache; then both parents are invalidated
			// whatever the error, so their next listing is reloaded from the service.
			if (t instanceof RelocationErrorException)
			{
				RelocationError re = ((RelocationErrorException) t).errorValue;
				if (re.isFromLookup() && re.getFromLookupValue().isNotFound())
					attributeCache.removeEntry(sSrcParent, sSrcName);
			}

			String parentSrc = FileUtil.getParent(sSource);
			attributeCache.invalidate(parentSrc);

			String parentDest = FileUtil.getParent(sTargetPath);
			attributeCache.invalidate(parentDest);
			
			logServiceError(sMethodName, "move", t, "From: " + sSource + ", To: " + sTargetPath + ", " + t.getMessage());
				
			throw new CloudException("[" + sMethodName + "] " + t.getMessage(), t);
	
		}
		finally
		{
			if (timingEnabled)
			{
				long nanoTime = System.nanoTime() - startNanoTime;	
				System.out.println(sMessage +  "Takes " + nanoTime / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Refuses a null, empty or root path, and a non-empty directory fails with CloudException.
	 * Unless ro is permanent, the entry first goes to the recycle bin, and if that succeeds
	 * nothing is deleted remotely; otherwise deletePath removes it and the cache entry is dropped.
	 * A target with no attribute returns false and is cleared from the cache.
	 */
	@Override
	@SneakyThrows // the engine's delete declares no CloudException; the storage call here throws it
	public boolean delete(RecycleBin$Option ro, String sParent, String sName, FileSystemObjectType fileType)
	{
		// Taken from isPermanent: true skips the recycle bin and is also passed to the non-empty
		// check.
		final boolean useTimeStampInRecycleBin = ro.isPermanent();
		final String sMethodName = "DropboxManager.delete";
		final String sMessage = "[" + sMethodName + "] ";
		final long startNanoTime = timingEnabled ? System.nanoTime() : 0;
		
		final String pathPrefix = getPathPrefix();
		
		String sPath = pathResolver.validate(sParent, sName);
		
		if (debugEnabled)
		{
			System.out.println(sMessage + sPath);
		}
		
		if (sPath == null)
		{
			StringBuilder sbMessage = new StringBuilder(" null file name.");
			logMessage(sMethodName, sbMessage.toString());
			throw new CloudException(sMessage + sbMessage.toString());
		}
		
		if ("".equals(sPath) || pathPrefix.equals(sPath))
		{
			StringBuilder sbMessage = new StringBuilder(" empty source file name, ");
			sbMessage.append(sName);
			logMessage(sMethodName, sbMessage.toString());
			throw new CloudException(sMessage + sbMessage.toString());
		}
		
        try
        {
			DropboxFileAttribute dfa = getFileAttribute(sParent, sName);
			if (dfa != null)
			{
				logger.onDelete(sPath);
				
				boolean isDirectory = dfa.getFileSystemObjectType().isDir();
				// The IOException thrown here becomes a CloudException in the catch below.
				if (isDirectory && isNonEmptyDirectory(sPath, useTimeStampInRecycleBin))
				{
	            	throw new IOException("Target path is a non-empty directory: [" + sPath + "]");
				}
				
				if (!useTimeStampInRecycleBin)
				{
					if (moveToRecycleBin(ro, sParent, sName, dfa))
						return true;
				}
								
				// A false result leaves the cache untouched.
				if (!deletePath(sPath, isDirectory))
					return false;
				
				attributeCache.removeEntry(sParent, sName);
				
				return true;
			}
			else
			{
				logMessage(sMethodName, "Target path does not exists [" + sPath + "]");
				attributeCache.removeEntry(sParent, sName);
				return false;
			}
        }
        catch(Throwable t)
        {
			logger.onDeleteFailed(sPath);
			// After any failure the path's cache data is invalidated, because the remote state is
			// no longer known.
			attributeCache.invalidate(sPath);
			
			logServiceError(sMethodName, "delete", t, "Target: " + sPath);
        	throw new CloudException(sMessage + t.getMessage(), t);
        }
        finally
        {
        	if (timingEnabled)
        	{
        		long nanoTime = System.nanoTime() - startNanoTime;
        		System.out.println(sMessage +  "Takes " + nanoTime / 1000000 + "ms to complete.");
        	}
        }		
	}
	
	@Override
	protected boolean deleteRemote(Object key, String sPath, boolean bDeleteDir)
	{
		// One delete call serves files and folders alike; it returns true once the call completes,
		// and any failure propagates from the API client.
		apiClient.delete(sPath);		
		return true;
	}
		
	public void logServiceError(String sMethodName, String sServiceName, Throwable t)
	{
		logServiceError(sMethodName, sServiceName, t, null);
	}

	/**
	 * Writes only when debug mode is on, to standard output and, if present, the debug log; e.g.
	 * "<time> [DropboxManager.delete] service:delete(), Error Message = java.io.IOException:msg
	 * (Target: /a)".
	 */
	protected void logServiceError(String sMethodName, String sServiceName, Throwable t, String sAdditionalMsg)
	{
		if (isDebugEnabled())
		{
			StringBuilder sbMessage = new StringBuilder(DateUtil.getLogTime())
					.append(" [").append(sMethodName).append("] ")
					.append("service:").append(sServiceName).append("(), ")
					.append("Error Message = ").append(t.getClass().getName()).append(":").append(t.getMessage());
			
			if (sAdditionalMsg != null)
			{
				sbMessage.append(" (").append(sAdditionalMsg).append(")");
			}
			
			System.out.println(sbMessage.toString());
			if (logger != null)
			{
				logger.debug(sbMessage.toString());
			}
		}
	}

	@Override
	protected boolean isDebugEnabled()
	{
		return debugMode;
	}

	@Override
	public boolean supportsFileIds()
	{
		return true;
	}
	
	/**
	 * Updates the parent's cached listing with a file's fresh metadata, as after an upload.
	 */
	protected void putFileAttribute(String path, FileMetadata m) throws CloudException
	{
		String parent = CloudCache.getParentPath(path);
		// forDownload is false, so shared members may be fetched to fill in the permissions.
		attributeCache.updateEntry(parent, toFileAttribute(m, false));
	}

	@Override
	public boolean usesRemoteAttributes() {
		return true;
	}

	protected DropboxFileAttribute fetchFileAttribute(Object fileId, String path, boolean includeMetaData)
	{
		// Resolves the attribute by path through the fetcher.
		return getAttributeFetcher().fetch(path);		
	}

	protected DbxClientV2 getDbxClient(String msg, boolean nocache)
	{
		return getApiClient().getClient();
	}
	
	/**
	 * Read by toFolderAttribute each time it converts a shared folder.
	 */
	public void setUseLinkTargets(boolean oldSharedDirMetadataEnabled)
	{
		this.useLinkTargets = oldSharedDirMetadataEnabled;
	}
	
	public void setSharingEnabled(boolean value)
	{
		this.sharingEnabled = value;
	}
	
	
//----------------------- sharing support ---------------------------------------------
	
	protected SharedFileMembers getSharedFileMembers(String filePath) throws CloudException
	{
		// Returns null once the client is released; otherwise it asks for the members of the
		// validated path and wraps any failure in CloudException after logging it.
		if (apiClient == null)
			return null;
		
		String apiPath = pathResolver.validatePath(filePath);		
        try
        {
            return apiClient.getFileMembers(apiPath);
        }
        catch(Throwable t)
        {
        	logServiceError("DropboxManager.getSharedFileMembers", "getFileMembers", t, "Path: " + apiPath);
        	throw new CloudException("DropboxManager.getSharedFileMembers" + t.getMessage(), t);
        }
		
	}

	public SharedFolderMembers getSharedFolderMembers(String folderId) throws CloudException
	{
		// Cached per folder ID: only the first request for an ID calls the service, and later ones
		// return the stored members even if membership has changed since.
		SharedFolderMembers members = sharedFolderMembersCache.get(folderId);
		if (members == null)
		{
			if (apiClient == null)
				return null;

			try
			{
				members = apiClient.getFolderMembers(folderId);
			}
			catch (Throwable t)
			{
				logServiceError("DropboxManager.getSharedFolderMembers", "getFileMembers", t, "Shared Folder ID: " + folderId);
				throw new CloudException("DropboxManager.getSharedFolderMembers" + t.getMessage(), t);
			}

			sharedFolderMembersCache.put(folderId, members);
		}
		return members;
	}

	/**
	 * The share call may finish at once or return an async job; the job is polled every 2000 ms
	 * until it reports complete or failed, and a launch of any other kind is an error. Afterwards
	 * the parent's cache entry is refreshed by a fresh fetch, so the folder's sharing state shows
	 * in listings.
	 */
	public SharedFolderMetadata shareFolder(String folderPath) throws CloudException
	{
		if (apiClient == null)
			return null;
		
		String apiPath = pathResolver.validatePath(folderPath);
		
		SharedFolderMetadata metadata;
		
        try
        {
            ShareFolderLaunch launch = apiClient.shareFolder(apiPath);
            if (!launch.isComplete())
            {
                if (launch.isAsyncJobId())
                {
                    final String asyncJobId = launch.getAsyncJobIdValue();
                    // Loops until the job reports complete or failed; a service exception also
                    // ends it through the catch.
                    while (true)
                    {
                        ShareFolderJobStatus result = apiClient.checkShareJobStatus(asyncJobId);                        
                        if (result.isComplete())
                        {
                        	metadata = result.getCompleteValue();
                        	break;
                        }
                        if (result.isFailed())
                        {
                            throw new Exception("Failed to share folder: " + result.getFailedValue());
                        }
                        new IdleTask().sleep(2000);
                    }
                    
                } 
                else
                    throw new Exception("Unknown launch type: " + launch);
            }
            else
            {
            	metadata = launch.getCompleteValue();
            }
        }
        catch(Throwable t)
        {
        	logServiceError("DropboxManager.shareFolder", "shareFolder", t, "Path: " + apiPath);
        	throw new CloudException("DropboxManager.shareFolder" + t.getMessage(), t);
        }
		
        attributeCache.updateEntry(CloudCache.getParentPath(apiPath), getAttributeFetcher().fetch(apiPath));
        
        return metadata;
	}
	
	/**
	 * Returns the lower-case path where the shared folder is mounted, or null when the client is
	 * released or no metadata comes back.
	 */
	public String getMountPoint(String folderId) throws CloudException
	{
		if (apiClient == null)
			return null;
		
		try
		{
			SharedFolderMetadata metadata = apiClient.getSharedFolderMetadata(folderId);
			return metadata != null ? metadata.getPathLower() : null;
		}
		catch(Exception e)
		{
			logServiceError("DropboxManager.getMountPoint", "getSharedFolderInfo", e, "SharedFolderID: " + folderId);
			throw new CloudException("DropboxManager.getMountPoint" + e.getMessage(), e);
		}
	}
	
	/**
	 * Mounts the shared folder, then moves it from where the service placed it to mountPoint
	 * through copy; a null mounted path throws. When copy declines, e.g. because both paths match
	 * ignoring case, the cache entry at mountPoint is refreshed by fetching it instead.
	 */
	public void mountSharedFolder(String folderId, String mountPoint) throws CloudException
	{
		if (apiClient == null)
			return;

		final SharedFolderMetadata metadata;
		try
		{
			metadata = apiClient.mountFolder(folderId);
		}
		catch (Exception e)
		{
			logServiceError("DropboxManager.mountSharedFolder", "mountSharedFolder", e, "SharedFolderID: " + folderId);
			throw new CloudException("DropboxManager.mountSharedFolder" + e.getMessage(), e);
		}

		String folderPath = metadata.getPathLower();
		if (folderPath == null)
			throw new CloudException("Failed to mount shared folder '" + folderId + "' to '" + mountPoint + "'");

		if (!copy(FileUtil.getParent(folderPath), FileUtil.getName(folderPath), FileUtil.getParent(mountPoint), FileUtil.getName(mountPoint)))
		{
			attributeCache.updateEntry(CloudCache.getParentPath(mountPoint), getAttributeFetcher().fetch(mountPoint));
		}
	}
	
	public DropboxFileAttribute toFileAttribute(FileMetadata metadata, boolean forDownload) throws CloudException
	{
		return buildFileAttribute(metadata, false, false, forDownload);
	}
	
	/**
	 * Permissions are filled from the file's shared members only when the attribute is not for a
	 * download and the metadata reports explicit members; otherwise no extra call is made.
	 */
	public DropboxFileAttribute buildFileAttribute(FileMetadata m, boolean isLinkTarget, boolean isSharedRoot, boolean forDownload) throws CloudException
	{
		DropboxFileAttribute attr = new DropboxFileAttribute(m, isLinkTarget, isSharedRoot);
		if (!forDownload && Boolean.TRUE.equals(m.getHasExplicitSharedMembers()))
		{
			SharedFileMembers memebers = getSharedFileMembers(m.getPathLower());
			attr.setPermissions(memebers.toString());
		}
		return attr;
	}
	
	/**
	 * For a folder with a non-empty shared folder ID: with link targets on, it becomes a link to
	 * "Shared Folders/" plus the ID, e.g. "Shared Folders/123"; otherwise, unless the attribute is
	 * for a download, it carries permissions from getSharedFolderInfo. Folders with no ID, or an
	 * empty one, stay plain.
	 */
	public DropboxFileAttribute toFolderAttribute(FolderMetadata metadata, boolean forDownload) throws CloudException
	{
		DropboxFileAttribute attr = new DropboxFileAttribute(metadata);
		
		FolderSharingInfo folderInfo = metadata.getSharingInfo();
		String folderId = folderInfo != null ? folderInfo.getSharedFolderId() : null;
		if (folderId != null && !folderId.isEmpty())
		{
			if (useLinkTargets)
			{
				attr.setLink(true);
				attr.setLinkTarget("Shared Folders/" + folderId);
			}
			else if (!forDownload)
			{
				SharedFolderPermissions info = getSharedFolderInfo(folderId);
				if (info != null)
				{
					attr.setPermissions(info.getPermissions());
				}
			}
		}
		
		return attr;		
	}
	
	/**
	 * Needs sharing enabled, folder metadata and members; a null at any step yields null. Members
	 * come through the per-ID cache, while metadata is fetched on every call.
	 */
	public SharedFolderPermissions getSharedFolderInfo(String folderId) throws CloudException
	{
		if (!sharingEnabled)
			return null;
		
	    SharedFolderMetadata share = getApiClient().getSharedFolderMetadata(folderId);
		if (share == null)
			return null;

		SharedFolderMembers members = getSharedFolderMembers(folderId);
		if (members == null)
			return null;
		
		return new SharedFolderPermissions(share, members);
	}

	
	//----------------------------------------- AbstractCachedCloudManager support -----------------------------------------------

	@Override
    protected CloudCacheRetryController createSourceInfo(boolean useCache)
    {
        // Caching is switched on only when useCache is set and no path prefix is in use.
        return new CloudCacheRetryController(this, logger, !usesPathPrefix() && useCache);
    }

    @Override
    protected DropboxFileAttribute getFileAttributeById(Object fileId, String sPath, boolean includeMetaData)
    {
        return fetchFileAttribute(fileId, sPath, includeMetaData);
    }
    
	@Override
	protected FileAttributeIterator listFileIterator(String sPath, boolean recursive, boolean includeMetaData, boolean includeDirs, boolean includeFiles, String str, boolean includeMetaData2, String str2, SyncOptions syncOptions)
	{
		// Arguments are passed on in the same order, binding positionally to createFileIterator's
		// own parameters.
		return createFileIterator(sPath, recursive, includeMetaData, includeDirs, includeFiles, str, includeMetaData2, str2, syncOptions);
	}
	
	@Override
	public IAccessInfo getAccessInfoBase()
	{
		return getAccessInfo();
	}
}
