/*
 * Maps an Office 365 tenant onto a virtual path tree whose first segment is the provider name, and
 * routes each cloud-storage call by the shape of the path. Paths below a user's or group's Outlook
 * node go to a per-mailbox EwsManager, which getMailboxManager finds or creates and then caches.
 * Public Folders paths go through the login mailbox manager and the shared fileCache, and fixed
 * container nodes are listed from built-in name lists. Construction logs in to Graph and then to
 * Exchange before any path call can work. Users, groups, channel sites and group site URLs are
 * loaded lazily into caches that shutdownInternal clears.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.ItemId;
import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.ExchangeVersion;
import com.ixdaria.sharepoint.DeleteType;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.office365.Office365CloudManager;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.GroupIterator;
import com.ixdaria.afc.cloud.microsoft.graph.ChannelIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Channel;
import com.ixdaria.sharepoint.ExchangeErrorCode;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.InvalidAccessKeyException;
import com.ixdaria.afc.cloud.ItemNotFoundException;
import com.ixdaria.afc.cloud.AccessDeniedException;
import com.ixdaria.afc.cloud.office365.GroupNoImpersonationUserException;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.ExceptionFormatter;
import com.renronor.share.ListItem2;

/**
 * Holds the login mailbox manager, one EwsManager per other mailbox key, the Graph client and the
 * lazily filled directory caches. The static path predicates take the provider name and the
 * users-folder name as parameters, so they work without an instance; the instance overloads pass
 * getProviderName and getUsersFolderName.
 */
public class ExchangeOnlineManager extends Office365CloudManager<ExchangeAttribute, ExchangeAttributeIterator> implements Constant
{
	/**
	 * Set once when the class loads and returned by isDebug, so debug output and stack traces
	 * cannot be turned on for a single instance.
	 */
	public static final boolean DEBUG_MODE = debug || ExchangeOnlineManager.exchangeOnlineDebug;

	/**
	 * The manager of the login user's own mailbox, set by connectMailboxManager during login.
	 * Public Folders operations go through it, and every other mailbox manager takes its host and
	 * its cache callback.
	 */
	protected EwsManager mailboxManager;
	private final ExchangeVersion apiVersion;
	protected final CloudConnection config;
	protected final boolean skipLogin;

	/**
	 * Maps a mailbox key to its EwsManager. A key is a user principal name or a group id, with the
	 * prefix "<ARCHIVE>" for an archive mailbox. The constructor seeds it with the login manager,
	 * and shutdownInternal shuts down and clears every entry.
	 */
	private Map mailboxManagerCache = new MailboxManagerMap(this);
	private GraphService graphService = null;
	private SiteDomain serviceInfo = null;
	private HashMap userCache = null;
	/**
	 * Maps a group id to its Group. It is null until getGroupMap first runs, and null again after
	 * shutdownInternal.
	 */
	private HashMap groupCache = null;
	/**
	 * Maps a group id to a map from private channel id to site id. getPrivateChannelWithSiteIds
	 * fills it one group at a time while holding a lock on this map.
	 */
	private final Map channelSitesCache = createHashMap();
	/**
	 * Maps a group id to its group site URL, as read from the admin site's list of site
	 * collections. It is null until first needed.
	 */
	private HashMap groupSiteUrlCache = null;
	/** The SharePoint root site URL given by setRootSiteUrl; null until given. */
	private String rootSiteUrl = null;

	private List hostList;
	private File tempDir;
	/**
	 * Records whether the Graph and Exchange logins succeeded, plus the last login error.
	 * canListGroups, getLoginResult and getRootUser read it after construction.
	 */
	private LoginState loginState;
	/**
	 * The principal name that Graph reports for the signed-in user, or the configured user name
	 * when Graph returns no user. login sets it.
	 */
	protected String loginUserName;

	/**
	 * Turned off the first time that creating a mailbox manager throws MailboxManagerException.
	 * From then on getMailboxManager returns null for any mailbox that is not already cached, and
	 * listMailbox treats that null as an empty mailbox.
	 */
	private boolean canCreateMailboxManager = true;
	/**
	 * Whether the login may list all users. It is null until a user listing runs; listUsers,
	 * listUsersFromMailboxes or handleListUsersStatus then set it, and getListAllUsersStatus maps
	 * it to ALLOW or DENY.
	 */
	private Boolean listAllUsersStatus = null;
	private boolean teamsEnabled = false;
	private TeamsStore teamsManager;

	/**
	 * Token provider for the login user's own mailbox. It is created on the first request, and
	 * only when the connection has an access token.
	 */
	private DefaultImpersonationProvider defaultImpersonation = null;
	/**
	 * One application-credential provider shared by every other mailbox, created on the first
	 * request. It requires app token credentials.
	 */
	private ApplicationCredentials impersonation = null;

	/**
	 * Lightweight form that sets only the API version, the configuration and the flags. It makes
	 * no login call and creates no Graph service, login state or host list, so the path and
	 * mailbox methods need the full constructor.
	 */
	public ExchangeOnlineManager(CloudConnection config)
	{
		apiVersion = ExchangeVersion.EXCHANGE_2013;
		this.config = config;
		this.mailboxManager = null;
		// In debug mode a fresh CloudOptions serves as both the event dispatcher and the logger.
		if (isDebug())
			eventDispatcher = logger = new CloudOptions();
		// Here skipLogin depends only on whether the store is read-only; the full constructor also
		// requires verbose.
		skipLogin = !isReadOnly();
	}

	/**
	 * Uses the single EWS host of the connection's region and the Exchange 2013 API version, so
	 * connectMailboxManager has exactly one host to try.
	 */
	public ExchangeOnlineManager(CloudConnection authSettings, File tempDir, RuntimeContext settings, CloudOptions eventDispatcher, ThrottleSetting storageOptions, boolean verbose)
	{
		this(Collections.singletonList(authSettings.getRegion().getEwsHostname()), ExchangeVersion.EXCHANGE_2013, authSettings, tempDir, settings, eventDispatcher, storageOptions, verbose);
	}

	/**
	 * Checks the inputs, builds the file cache and the login state, and logs in; for mailbox
	 * connections it then loads the tenant information. Any failure first shuts the manager down,
	 * which closes the Graph service and any mailbox managers already cached. A CloudException is
	 * then rethrown as it is, and any other error is wrapped.
	 */
	@SneakyThrows
	protected ExchangeOnlineManager(List hostList, ExchangeVersion apiVersion, CloudConnection config, File tempDir, RuntimeContext settings, CloudOptions eventDispatcher, ThrottleSetting storageOptions, boolean verbose)
	{
		super(tempDir, settings, eventDispatcher, storageOptions, new ExchangeOnlineManager$3(ExchangeOnlineManager.class.getSimpleName()));

		try {
			// Computed before the login below, because both createGraphService and
			// connectMailboxManager pass it on.
			skipLogin = !isReadOnly() && verbose;
			// Attached before the login, so that path resolution can call back into this manager
			// from the start.
			pathResolver.attach(this);

			// Initialize variables
			if (hostList == null || hostList.isEmpty()) {
				throw new CloudException("[ExchangeOnlineManager.<init>] Empty hostList is not allowed.");
			}
			// A connection with no Exchange object types selected is rejected before any network
			// call is made.
			if (config.getExchangeObjectTypes() == null || config.getExchangeObjectTypes().isEmpty())
				throw new InvalidAccessKeyException(config, "[ExchangeOnlineManager.<init>] No Exchange object type is selected.");

			this.apiVersion = apiVersion;
			this.config = config;
			this.hostList = hostList;
			this.tempDir = tempDir;
			// The file cache must exist before any path call, because the Public Folders delete,
			// create, read and write steps all read and update it.
			this.fileCache = new ExchangeOnlineManager$4(this, this, ExchangeAttribute.class, Office365CloudManager.CACHE_OPTIONS);
			// Created before login, because login records the Graph and Exchange outcomes in it.
			this.loginState = new LoginState(this);

			{ // Create graph service
				// The Graph service has to exist before login, which connects it first.
				this.graphService = createGraphService(config);
			}

			{ // Login
				login();
			}

			{ // Create service info
				// A SharePoint-only connection has no login mailbox manager, so neither the
				// seeding nor the tenant lookup below applies to it.
				if (!config.isSharePoint())
				{
					String userName = config.getUserName();
					// Seeds the cache with the login manager under the input username. This lets
					// getMailboxManager find it by key, and lets shutdownInternal close it along
					// with the others, also when a step below fails.
					this.mailboxManagerCache.put(userName, this.mailboxManager);
					// Skipped when the last login error carries the code that canListGroups
					// checks; serviceInfo then stays null and no tenant id is set.
					if (canListGroups())
					{
						this.serviceInfo = createServiceInfo(graphService);
						config.setServiceInfo(serviceInfo);
						// A failure to read the tenant id is printed and ignored, so it never
						// makes construction fail.
						try
						{
							if (graphService != null)
								config.setTenantId(graphService.getTenantId());
						}
						catch (RestClientException kt)
						{
							kt.printStackTrace();
						}
					}
				}
			}
		}
		catch (CloudException t)
		{
			// shutdown runs before the rethrow, so a half-built manager releases the Graph service
			// and any mailbox managers it already opened.
			shutdown();

			throw t;
		}
		catch (Throwable e)
		{
			shutdown(); // Clean up any resources opened

			String userName = config.getUserName();

			throw new CloudException("Failed to create ExchangeOnlineManager" + (userName != null ? " for user \"" + userName + "\"" : "") + ". Error=" + ExceptionFormatter.format(e, true), e);
		}
	}

	/**
	 * Connects Graph first and Exchange second. A failed Graph connect is only recorded, but a
	 * failure to read the login user stops the login. For mailbox connections the Exchange login
	 * must succeed; its failure is recorded in loginState and thrown as LoginFailedException2.
	 */
	@SneakyThrows
	protected void login()
	{
		try {
			graphService.connect();
			loginState.setGraphLogin(true);
		}
		catch (CloudLoginException e) {
			loginState.setGraphLogin(false, e);
		}

		{// Verify login user same as input
			User user = null;
			try {
				// Asked even when the connect above failed; the returned user sets loginUserName
				// and drives the mismatch check.
				user = graphService.getLoginUser();
			}
			catch (RestClientException kt) {
				throw new CloudLoginException("Failed to get login user from GraphService. Reason=" + kt, kt);
			}

			String sUsername = config.getUserName();
			String sLoginUsername = (user != null) ? user.getUserPrincipalName() : null;
			// Fails only when there is neither an input name nor a Graph user to fall back on.
			if (sUsername == null && user == null) {
				throw new CloudLoginException("Failed to login user, incorrect input user.");
			}
			if (loginState.isGraphLoggedIn() && sUsername != null && !"".equals(sUsername) && !sUsername.equalsIgnoreCase(sLoginUsername)) {
				throw new UserMismatchException("Input user \"" + sUsername + "\" and login user \"" + sLoginUsername + "\" mismatch.");
			}
			// Prefers the Graph principal name, so later checks such as
			// getImpersonateUserMailboxAddress compare against the name that Graph knows.
			loginUserName = (sLoginUsername != null) ? sLoginUsername : sUsername;
		}

		// SharePoint-only connections skip the Exchange login, so login never records an Exchange
		// outcome for them.
		if (!config.isSharePoint()) {
			try {
				// Connect to mailbox manager
				connectMailboxManager();

				loginState.setExchangeLogin(true);
			}
			catch (AuthFailedException e) {
				// An authentication failure also closes an open Graph service, so a rejected
				// password leaves no live Graph session. A failure to close it is recorded as the
				// Graph login error.
				LoginFailedException2 cause = new LoginFailedException2("Failed to login to Microsoft 365, incorrect username, account password or app password.", loginState);
				loginState.setExchangeLogin(false, cause);
				if (loginState.isGraphLoggedIn()) {
					try {
						graphService.closeService();
					}
					catch (Exception e1) {
						loginState.setGraphLogin(false, e1);
					}
				}
				throw cause;
			}
			catch (CloudException t) {
				// Any other cloud failure leaves the Graph session open and keeps the original
				// message.
				LoginFailedException2 cause = new LoginFailedException2("Failed to login to Microsoft 365, reason = " + t.getMessage(), loginState);
				loginState.setExchangeLogin(false, cause);
				throw cause;
			}
		}
	}

	/**
	 * Tries each host in list order and keeps the first that connects. A FatalExpt
	 * stops the search at once. Other failures move on to the next host, and the last host's error
	 * is rethrown, wrapped in CloudException if it is another type.
	 */
	@SneakyThrows
	protected void connectMailboxManager() throws CloudException
	{
		// Example: with hosts [h1, h2], an IOException from h1 is printed in debug mode only, and
		// h2 is tried because iter still has it. If h2 fails too, iter.hasNext() is false and h2's
		// error is thrown.
		for (Iterator iter = hostList.iterator(); iter.hasNext();) {
			String host = (String) iter.next();
			try {
				// Built with the default impersonation provider (a null name) and the connection's
				// mailbox-enabled flag. mailboxManager is assigned only when construction
				// succeeds, and break then ends the search.
				mailboxManager = new EwsManager(host, apiVersion, config, null, null, false, tempDir, taskPool, logger, storageOptions, skipLogin, config.isMailboxEnabled(), getImpersonationProvider(null), isDebug());
				break;
			}
			catch (FatalExpt e) {
				throw e;
			}
			catch (Throwable e) {
				if (isDebug()) {
					Throwable causedBy = e.getCause();
					// When the cause is a ServiceException2, its message is printed instead of the
					// wrapper's message.
					System.out.println("[ExchangeOnlineManager.<init>] Unable to connect to server (" + host + "): " + ((causedBy instanceof ServiceException2) ? causedBy.getMessage() : e.getMessage()));
				}

				if (!iter.hasNext()) {
					// No more host to try, throw the exception
					if (e instanceof CloudException)
						throw (CloudException) e;
					else
						throw new CloudException(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Delete a mailbox Object
	 *
	 * @param username The username of the mail box
	 * @param object   The Exchange object to be deleted
	 * @throws CloudException If the mail box cannot be deleted
	 */
	private boolean deleteMailboxObject(String username, ResourcePath object) throws CloudException
	{
		try {
			// Connect the source mail box
			EwsManager mgr = getMailboxManager(username);
			// Delete the object
			return mgr.delete(null, object.getParentPath(), object.getName(), FileSystemObjectType.UNKNOWN);
		}
		catch (CloudException e) {
			// A missing mailbox anywhere in the cause chain makes the delete report false instead
			// of failing. Any other error is rethrown unchanged.
			if (hasErrorCode("ErrorNonExistentMailbox", e)) { // Mail box not exists
				if (debug) {
					System.out.println("[ExchangeOnlineManager.deleteMailboxObject] Mail box not exists: " + username);
				}
				return false; // No more deletion if the mail box not exists
			}
			if (isDebug()) {
				e.printStackTrace();
			}
			throw e;
		}
	}

	/**
	 * Delete a file or a directory under Public Folders
	 *
	 * @param object the file or directory to be deleted
	 * @return true if deleted, false if the item is not found on the server
	 * @throws CloudException if the path does not exist or the directory is not empty
	 */
	private boolean deleteFileOrDirectory(ResourcePath object) throws CloudException
	{
		String path = object.getFullPath();
		logger.onStart(path);
		// The cached attribute supplies the folder id or item entry that the delete needs, so a
		// path missing from fileCache fails here without a server call.
		ExchangeAttribute ea = fileCache.get(path);
		if (ea == null || !ea.exists()) {
			logger.onFailed(path);
			throw new CloudException(ExceptionFormatter.format("Path does not exist: " + path));
		}
		final boolean isDir = (ea.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY);
		// Only empty folders are deleted. A directory whose cached total item count is above zero
		// is refused; for example, a count of 1 throws 'Directory is not empty'.
		if (isDir && ea.getTotalItemCount() > 0) { // Total item count > 0
			logger.onFailed(path);
			throw new CloudException(ExceptionFormatter.format("Directory is not empty, path: " + path));
		}

		// Selects the cache update in finally. False (success, or the item is already gone) marks
		// the entry deleted and lowers the parent's count. True (a failed delete) removes the
		// parent's cached listing.
		boolean removeCacheOnDelete = false;
		try {
			// Delete the object
			if (isDir)
				mailboxManager.getExchangeService().deleteFolder(ea.getFolderId(), DeleteType.HARD_DELETE);
			else
				mailboxManager.getExchangeService().deleteItem(ea.getFileEntry(), DeleteType.HARD_DELETE);

			return true;
		}
		catch (ServiceException2 e) {
			// An item the server no longer has counts as not deleted. finally still marks it
			// deleted in the cache, because removeCacheOnDelete is still false.
			if ("ErrorItemNotFound".equals(e.getResponseCode()))
				return false;

			removeCacheOnDelete = true;
			logger.onFailed(path);
			String title = ExceptionFormatter.getCaller();
			String msg = "Failed in deleting " + (isDir ? "directory" : "file") + ", path: " + path + ", error message: " + e.getMessage() + ", response code: " + e.getResponseCode();
			logError(title, msg, e);
			throw new CloudException(ExceptionFormatter.format(title, msg), e);
		}
		catch (Throwable e) {
			removeCacheOnDelete = true;
			logger.onFailed(path);
			String title = ExceptionFormatter.getCaller();
			String msg = "Failed in deleting " + (isDir ? "directory" : "file") + ", path: " + path + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
			logWarning(title, msg);
			throw new CloudException(ExceptionFormatter.format(title, msg) + msg, e);
		}
		finally {
			if (removeCacheOnDelete) {
				fileCache.remove(object.getParentPath()); // Remove from cache
			}
			else {
				fileCache.markDeleted(object.getParentPath(), ea);

				// The parent's count is lowered so that a later delete of the parent passes the
				// emptiness check above. Without a cached parent this step is only logged.
				ExchangeAttribute parentAttribute = fileCache.get(object.getParentPath());
				if (parentAttribute != null) {
					parentAttribute.decrementTotalItemCount(); // Decrement
				}
				else {
					logWarning(ExceptionFormatter.getCaller(), "Failed to get parent's FileAttribute from cache, path: " + path + ". Skipped decrementTotalItemCount().");
				}
			}
		}
	}

	/**
	 * Mailbox paths below the Outlook node go to the owning mailbox's manager, and Public Folders
	 * paths go to the cached folder delete. Every other path, including the Outlook node itself,
	 * reports false.
	 */
	protected boolean deleteItem(ResourcePath path) throws CloudException
	{
		if (isMailboxPath(path, false) && !isOutlookMailboxPath(path, false))
			return deleteMailboxObject(getMailboxPathUser(path, false), getMailboxPath(path, false));
		else if (isPublicFoldersChildPath(path, false))
			return deleteFileOrDirectory(path);

		return false;
	}

	@Override
	public boolean deleteFromCloud(RecycleBin$Option options, String parentPath, String name, FileSystemObjectType kind) throws CloudException
	{
		try {
			// Joins the parent and the name into one path for the base deletePath. A
			// CloudException passes through, and any other failure is wrapped in one.
			return deletePath(new ResourcePath(parentPath, name).getFullPath(), false);
		}
		catch (CloudException t) {
			throw t;
		}
		catch (Throwable e) {
			throw new CloudException(e.getMessage(), e);
		}
	}

	@Override
	protected boolean deleteDirectFromCloud(Object options, String path, boolean isDirectory) throws CloudException
	{
		ResourcePath obj = new ResourcePath(path);
		// A path outside the provider's tree is not touched and reports false.
		return isValidPath(obj) && deleteItem(obj);
	}

	/**
	 * Check whether the Throwable or its cause contains an Error Code
	 *
	 * @param errorCode The Exchange Error code to search
	 * @param throwable The throwable to be checked
	 * @return true if the error code is found
	 */
	private static boolean hasErrorCode(String errorCode, Throwable throwable)
	{
		// Walks the cause chain recursively and compares the response code of each
		// ServiceException2 on it. For example, a CloudException wrapping a ServiceException2 with
		// code ErrorNonExistentMailbox matches that code; reaching the end of the chain gives
		// false.
		if (throwable == null) return false;
		if (throwable instanceof ServiceException2) {
			ServiceException2 serviceByXML = (ServiceException2) throwable;
			if (errorCode.equals(serviceByXML.getResponseCode()))
				return true;
		}
		return hasErrorCode(errorCode, throwable.getCause());
	}

	/**
	 * A listing failure is printed, then wrapped in a new RestClientException.
	 */
	public GroupIterator getListTeams() throws RestClientException
	{
		try {
			return graphService.newSiteIterator();
		}
		catch (RestClientException kt) {
			kt.printStackTrace();

			throw new RestClientException(ExceptionFormatter.format("Cannot list teams"), kt);
		}
	}

	public CloudConnection getConfig()
	{
		return config;
	}

	/**
	 * This and getMailboxCache reach the login mailbox manager, so they apply only after a mailbox
	 * login.
	 */
	public EwsServiceClient getExchangeService()
	{
		return mailboxManager.getExchangeService();
	}

	/**
	 * This callback is handed by getMailboxManager to each new mailbox manager, so all mailbox
	 * managers share it.
	 */
	public com.ixdaria.afc.db.bdb.IBptree getMailboxCache()
	{
		return mailboxManager.getCallback();
	}

	@Override
	public GraphService getGraphService()
	{
		return this.graphService;
	}

	/** The account's MFA sign-in settings (007 CloudFileRestoreJob): MFA sign-in is not part of this build, so never complete. */
	public ExchangeMfaSettings getMfaSettings()
	{
		return ExchangeMfaSettings.INCOMPLETE;
	}

	/**
	 * The manager's Graph REST client (the 007 callers' name; as getGraphService): its credentials
	 * are the token source of the login, shared by the OneDrive and Outlook managers of the account.
	 */
	public GraphService getRestClient()
	{
		return getGraphService();
	}

	/**
	 * Sends the mail as the signed-in user of this manager (CloudFileRestoreJob's notification mail):
	 * its subject, body and recipients, through the account's Graph client.
	 */
	public void sendMail(com.renronor.exchange.EmailMessage mail) throws RestClientException
	{
		java.util.List<String> recipients = new java.util.ArrayList<String>();
		for (com.renronor.exchange.EmailAddress recipient : mail.getRecipients())
		{
			recipients.add(recipient.getAddress());
		}
		com.renronor.exchange.MessageBody body = mail.getBody();
		// An HTML body is sent as "html". Any other body type, or a missing body, is sent as
		// "text", with empty text when the body is missing. The sender is loginUserName.
		String contentType = body != null && body.getBodyType() == com.renronor.exchange.BodyType.HTML ? "html" : "text";
		getGraphService().sendMail(getCurrentUserPrincipalName(), mail.getSubject(), contentType, body != null ? body.getText() : "", recipients);
	}

	/**
	 * Passes skipLogin on, so skipLogin must be computed before this runs.
	 */
	protected GraphService createGraphService(CloudConnection settings)
	{
		return new GraphService(this, settings, isDebug(), logger, false, skipLogin);
	}

	public SiteDomain getServiceInfo()
	{
		return this.serviceInfo;
	}

	/**
	 * A tenant lookup failure of any kind surfaces as CloudException; SneakyThrows lets the method
	 * throw it without a throws clause.
	 */
	@SneakyThrows
	protected SiteDomain createServiceInfo(GraphService graphService)
	{
		try {
			return graphService.getTenantInfo();
		}
		catch (Throwable e){
			throw new CloudException(e.getMessage(), e);
		}
	}

	/**
	 * Chooses the token source for a mailbox. A null or empty name, or exactly the configured user
	 * name, gets the default provider; that provider exists only when the connection has an access
	 * token, and is null otherwise. Every other name gets one shared ApplicationCredentials,
	 * whatever the name, and requires app token credentials.
	 */
	protected TokenProvider getImpersonationProvider(String impersonation) throws CloudException
	{
		if (impersonation == null || impersonation.isEmpty() || impersonation.equals(config.getUserName()))
		{
			if (defaultImpersonation == null && config.hasAccessToken())
			{
				defaultImpersonation = new DefaultImpersonationProvider(this, config);
			}

			return defaultImpersonation;
		}

		if (this.impersonation == null)
		{
			if (!config.hasTokenCredentials())
				throw new CloudException("App is required for Exchange impersonation! sImpersonationUsername=" + impersonation);

			this.impersonation = new ApplicationCredentials(this, config);
		}
		return this.impersonation;
	}

	/**
	 * Mailbox paths below the Outlook node are answered by the owning mailbox's manager, using the
	 * path relative to the mailbox. All other paths, the Outlook node included, go to the base
	 * class. getAttribute calls this and this calls super.getAttribute, so the two do not recurse.
	 */
	@SneakyThrows
	public ExchangeAttribute getItem(String path)
	{
		ResourcePath fullPath = new ResourcePath(path);
		if (!isMailboxPath(fullPath) || isOutlookMailboxPath(fullPath, false))
			return super.getAttribute(path);

		// For an archive path the key gets the "<ARCHIVE>" prefix, which makes getMailboxManager
		// open the archive.
		String username = getMailboxPathUser(fullPath, false);
		EwsManager mgr = getMailboxManager(username);
		return mgr.getAttribute(getMailboxPath(fullPath, false).getFullPath());
	}

	/**
	 * Treats name as an EWS item id and reads the item from the mailbox that the parent path
	 * belongs to. A parent outside mailboxes and Public Folders gives null. Server errors become
	 * ItemNotFoundException, AccessDeniedException or a plain CloudException, depending on the
	 * response code.
	 */
	@SneakyThrows
	public ExchangeAttribute getFileAttribute(String path, String name)
	{
		try {
			ResourcePath parent = new ResourcePath(path);
			ItemId itemId = new ItemId(name);
			EwsManager mgr; // Get mail box or for non mail box object
			// The Outlook node itself and Public Folders paths both use the login mailbox manager.
			if (!isMailboxPath(parent) || isOutlookMailboxPath(parent, false))
			{
				if (!isPublicFoldersChildPath(parent, false))
					return null;
				else { // Get mail box
					mgr = mailboxManager;
				}
			}
			else {
				mgr = getMailboxManager(getMailboxPathUser(parent, false));
			}
			ExchangeItem exitem = mgr.getItem(itemId);
			if (exitem == null)
				return null;

			return new ExchangeAttribute(exitem);
		}
		catch (ServiceException2 e) {
			String respCode = e.getResponseCode();
			if (ExchangeErrorCode.ErrorItemNotFound.name().equals(respCode)) {
				throw new ItemNotFoundException(e.getMessage(), e);
			}
			else if (ExchangeErrorCode.ErrorAccessDenied.name().equals(respCode)) {
				throw new AccessDeniedException(e.getMessage(), e);
			}
			else {
				throw new CloudException(e);
			}
		}
		catch (CloudException t) {
			throw t;
		}
		catch (Throwable e) {
			throw new CloudException(e.getMessage(), e);
		}
	}

	/**
	 * Opens a read stream on an item in the owning mailbox. Every error, including a missing
	 * mailbox, is rethrown after optional debug output.
	 */
	private InputStream openMailboxObjectInputStream(String username, ResourcePath object) throws CloudException
	{
		try {
			// Connect the source mail box
			EwsManager mgr = getMailboxManager(username);
			// Open the object
			return mgr.getFileStream(object.getParentPath(), object.getName());
		}
		catch (CloudException e) {
			if (hasErrorCode("ErrorNonExistentMailbox", e) && debug) { // Mail box not exists
				System.out.println("[ExchangeOnlineManager.getMailboxObjectInputStream] Mail box not exists: " + username);
			}
			if (isDebug()) {
				e.printStackTrace();
			}
			throw e;
		}
	}

	/**
	 * Looks up the item's cached attribute under its parent and opens the item through the login
	 * mailbox manager with the shared cache.
	 */
	private InputStream getObjectInputStream(ResourcePath object) throws CloudException
	{
		ExchangeAttribute exAttr = fileCache.get(object.getParentPath(), object.getName());
		return mailboxManager.openFileStream(cache, object.getFullPath(), exAttr);
	}

	/**
	 * Uses the same routing as deleteItem; a path it does not route gives null.
	 */
	protected InputStream openInputStream(ResourcePath path) throws CloudException
	{
		if (isMailboxPath(path, false) && !isOutlookMailboxPath(path, false))
			return openMailboxObjectInputStream(getMailboxPathUser(path, false), getMailboxPath(path, false));
		else if (isPublicFoldersChildPath(path, false))
			return getObjectInputStream(path);

		return null;
	}

	/**
	 * Sorts a batch by path. Invalid paths are marked as errors on their holder, mailbox paths get
	 * their path relative to the mailbox, and Public Folders paths keep theirs. All mailbox items
	 * go into one batch run by the manager of the first mailbox item's user. Public Folders items
	 * are batched only when there is no mailbox item, and an empty result gives null.
	 */
	public ExportItemsTask getObjectsBatch(List batchList) throws CloudException
	{
		List targetMbxList = new ArrayList();
		List targetOutlookList = new ArrayList();
		ResourcePath targetMbxUser = null;
		for (Iterator iter = batchList.iterator(); iter.hasNext();) {
			ExchangeExportItem itemHolder = (ExchangeExportItem) iter.next();
			String fullPath = itemHolder.getItemKey();
			String parentPath = com.ixdaria.afc.util.PathUtil.getParentPath(fullPath);
			String fileName = com.ixdaria.afc.util.PathUtil.getFileName(fullPath);
			ResourcePath pathObj = new ResourcePath(parentPath, fileName);
			if (!isValidPath(pathObj)) {
				itemHolder.error(fullPath + " is not a valid path !");
				continue;
			}
			else if (isMailboxPath(pathObj, false) && !isOutlookMailboxPath(pathObj, false)) {
				itemHolder.setPath(getMailboxPath(pathObj, false));
				targetMbxList.add(itemHolder);
				// The first mailbox item decides whose mailbox manager builds the batch.
				if (targetMbxUser == null)
					targetMbxUser = pathObj;
			}
			else if (isPublicFoldersChildPath(pathObj, false)) {
				itemHolder.setPath(pathObj);
				targetOutlookList.add(itemHolder);
			}
		}

		if (targetMbxList.size() > 0)
			return getMailboxObjectsBatch(getMailboxPathUser(targetMbxUser, false), targetMbxList);
		else if (targetOutlookList.size() > 0)
			return getUserObjectsBatch(targetOutlookList);

		return null;
	}

	/**
	 * Create a batch for the Exchange objects referenced in the inputHolderList
	 *
	 * @param username       The username of the mail box
	 * @param inputHolderList The list of ExchangeExportItem with reference to the Exchange objects to be looked up.
	 * @return the batch task
	 * @throws CloudException
	 */
	private ExportItemsTask getMailboxObjectsBatch(String username, List inputHolderList) throws CloudException
	{
		try {
			// Connect the source mail box
			EwsManager mgr = getMailboxManager(username);
			return mgr.createBatch(inputHolderList);
		}
		catch (CloudException e) {
			if (hasErrorCode("ErrorNonExistentMailbox", e) && debug) { // Mail box not exists
				System.out.println("[ExchangeOnlineManager.getMailboxObjectInputStream] Mail box not exists: " + username);
			}
			if (isDebug()) {
				e.printStackTrace();
			}
			throw e;
		}
	}

	/**
	 * Attaches each item's cached attribute, which is null when the item is not cached. The login
	 * manager then builds the batch from those items with the shared cache.
	 */
	private ExportItemsTask getUserObjectsBatch(List inputHolderList) throws CloudException
	{
		for (Iterator iter = inputHolderList.iterator(); iter.hasNext();) {
			ExchangeExportItem itemHolder = (ExchangeExportItem) iter.next();
			ResourcePath targeItem = itemHolder.getPath();
			ExchangeAttribute ea = fileCache.get(targeItem.getParentPath(), targeItem.getName());
			itemHolder.setAttribute(ea);
		}

		return mailboxManager.createBatch(cache, inputHolderList);
	}

	/**
	 * A path outside the provider's tree gives null instead of a stream.
	 */
	@Override
	public InputStream getInputStream(String parentPath, String fileName) throws CloudException
	{
		ResourcePath path = new ResourcePath(parentPath, fileName);
		return isValidPath(path) ? openInputStream(path) : null;
	}

	/**
	 * Opens a write stream in the owning mailbox with the given write options. Failures are
	 * rethrown after optional debug output.
	 */
	private OutputStream openMailboxObjectOutputStream(String username, ResourcePath object, WriteOptions options) throws CloudException
	{
		try {
			// Connect the target mail box
			EwsManager mgr = getMailboxManager(username);
			// Open the output stream
			return mgr.openOutputStream(object.getParentPath(), object.getName(), options);
		}
		catch (CloudException e) {
			if (hasErrorCode("ErrorNonExistentMailbox", e) && debug) { // Mail box not exists
				System.out.println("[ExchangeOnlineManager.getMailboxObjectOutputStream] Mail box not exists: " + username);
			}
			if (isDebug()) {
				e.printStackTrace();
			}
			throw e;
		}
	}

	private OutputStream openObjectOutputStream(ResourcePath object, WriteOptions options) throws CloudException
	{
		final String parentPath = object.getParentPath();
		// Writing into Public Folders first creates any missing parent folders and passes the
		// parent options down. It then reads the parent's cached attribute to open the stream
		// there.
		createDirectories(new ResourcePath(parentPath), (options != null) ? options.getParentOptions() : null);
		ExchangeAttribute ea = fileCache.get(parentPath);

		return mailboxManager.createOutputStream(cache, parentPath, ea, object.getName(), options);
	}

	/**
	 * Uses the same routing as deleteItem; a path it does not route gives null.
	 */
	protected OutputStream openOutputStream(ResourcePath path, WriteOptions options) throws CloudException
	{
		if (isMailboxPath(path, false) && !isOutlookMailboxPath(path, false))
			return openMailboxObjectOutputStream(getMailboxPathUser(path, false), getMailboxPath(path, false), options);
		else if (isPublicFoldersChildPath(path, false))
			return openObjectOutputStream(path, options);

		return null;
	}

	@Override
	public OutputStream getOutputStream(final String parentPath, final String fileName) throws CloudException
	{
		return openOutputStreamByPath(parentPath, fileName, (WriteOptions) null);
	}

	public OutputStream openOutputStreamByPath(String parentPath, String fileName, WriteOptions options) throws CloudException
	{
		ResourcePath pathObject = new ResourcePath(parentPath, fileName);
		return isValidPath(pathObject) ? openOutputStream(pathObject, options) : null;
	}

	/**
	 * Resolves a mailbox key to a manager. It checks the login mailbox first (ignoring case), then
	 * the cache (exact key), then looks up a user or group and builds and caches a new manager. A
	 * null or empty key is rejected. After a MailboxManagerException, uncached keys give null.
	 */
	public EwsManager getMailboxManager(String mailboxManagerId) throws CloudException
	{
		String debugID = "[ExchangeOnlineManager.getMailboxManager] ";

		if (mailboxManagerId == null || "".equals(mailboxManagerId))
			throw new CloudException(debugID + "sMailboxMgrKey cannot be null.");

		if (mailboxManagerId.equalsIgnoreCase(mailboxManager.getMailbox()))
			return mailboxManager;

		EwsManager mbxMgr = (EwsManager) mailboxManagerCache.get(mailboxManagerId);
		if (mbxMgr != null)
			return mbxMgr;

		final boolean isArchive = mailboxManagerId.startsWith("<ARCHIVE>");
		final String email = isArchive ? mailboxManagerId.substring("<ARCHIVE>".length()) : mailboxManagerId;

		// The first call loads the user map, which may list every user of the tenant.
		User user = getUserByName(email);
		String groupId = null;
		String mailboxAddress = null;
		if (user == null)
		{
			// A key that names no user is taken as a group id. The full key is used, so a key with
			// an archive prefix finds no group.
			groupId = mailboxManagerId;
			Group group = getGroupById(groupId);
			if (group == null)
				throw new CloudException(debugID + "Cannot find group. ID=" + groupId);
			// groupId now holds the group's mailbox id, which the new manager opens. A group
			// without one is reported as not found.
			groupId = group.getMailboxId();
			if (groupId == null || groupId.isEmpty())
				throw new GroupNotFoundException(group.getDisplayName() + " (" + mailboxManagerId + ")");

			// A group that lacks its own mailbox is reached through a member or owner whose
			// mailbox can be opened.
			if (!group.isOwnMailbox())
				mailboxAddress = getImpersonateUserMailboxAddress(group);
		}
		else
		{
			// A user's mailbox is addressed by the user's mail attribute. A user without one is
			// reported through GroupNotFoundException, carrying the key.
			mailboxAddress = user.getMail();

			if (mailboxAddress == null || mailboxAddress.isEmpty())
				throw new GroupNotFoundException(mailboxManagerId);
		}

		// The key resolved to the login user's own address. For the primary mailbox the login
		// manager is returned; for the archive the address is cleared, so the new manager is built
		// without one.
		if (StringUtil.equalsIgnoreCase(mailboxAddress, mailboxManager.getMailbox()))
		{
			if (groupId == null && !isArchive)
				return mailboxManager;
			if (isArchive)
				mailboxAddress = null;
		}
		else if (!mailboxManager.isAllUsersMode())
			throw new CloudException(debugID + "Cannot handle other mailbox '" + mailboxManagerId + "'. Reason: Administrative operation is not allowed.");


		// Reached only when the address is the login user's own, or when the login manager is in
		// all-users mode; any other mailbox was refused just above with a CloudException.
		if (!canCreateMailboxManager)
			return null;

		try
		{
			// The new manager reuses the login manager's host and this manager's API version, and
			// gets the token provider chosen for its address.
			mbxMgr = new EwsManager(mailboxManager.getHost(), this.apiVersion, getConfig(), mailboxAddress, groupId, isArchive, directory, taskPool, logger, storageOptions, skipLogin, false, getImpersonationProvider(mailboxAddress), isDebug());
			// Shares the login manager's callback, so all mailboxes use one mailbox cache.
			mbxMgr.setCallback(getMailboxCache());
			this.mailboxManagerCache.put(mailboxManagerId, mbxMgr);
			return mbxMgr;
		}
		catch (MailboxManagerException e)
		{
			// The first MailboxManagerException disables creation for the rest of this manager's
			// life. The error is still thrown this time.
			canCreateMailboxManager = false;
			throw e;
		}
	}

	/**
	 * Builds a manager for a primary mailbox without caching it, so the caller owns it and has to
	 * shut it down; getImpersonateUserMailboxAddress uses it as a probe.
	 */
	public EwsManager createMailboxManager(String mailbox) throws CloudException
	{
		return new EwsManager(mailboxManager.getHost(), this.apiVersion, getConfig(), mailbox, null, false, directory, taskPool, logger, storageOptions, skipLogin, false, getImpersonationProvider(mailbox), isDebug());
	}

	/**
	 * Returns null for the Outlook node itself (exactly four segments). Otherwise it returns a
	 * path built from the segments through StringUtil.subArray(segments, 0, 4). Any path that is
	 * not a mailbox path throws RuntimeException.
	 */
	public ResourcePath getMailboxPath(ResourcePath pathObj, boolean init)
	{
		if (isMailboxPath(pathObj, init)) {
			return isOutlookMailboxPath(pathObj, init) ? null : new ResourcePath(StringUtil.subArray(pathObj.segments, 0, 4));
		}
		else
			throw new RuntimeException("[ExchangeOnlineManager.getMailboxPath] This is not a mailbox path: " + (pathObj != null ? pathObj.getFullPath() : null));
	}

	/**
	 * Returns null for a user's own folder (three segments) and throws RuntimeException for any
	 * path that is not a user path.
	 */
	public ResourcePath getUserPath(ResourcePath pathObj, boolean init)
	{
		if (isUserPath(pathObj, init)) {
			return isUserRootPath(pathObj, init) ? null : new ResourcePath(StringUtil.subArray(pathObj.segments, 0, 3));
		}
		else
			throw new RuntimeException("[ExchangeOnlineManager.getUserPath] This is not a user path: " + (pathObj != null ? pathObj.getFullPath() : null));
	}

	public String getMailboxUsername(ResourcePath pathObj)
	{
		return getMailboxUsername(pathObj, true);
	}

	public String getMailboxUsername(ResourcePath pathObj, boolean init)
	{
		return getMailboxUsernameFor(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static String getMailboxUsernameFor(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (isUserPath(pathObj, provideName, usersFolderName, init) ||
				isGroupsChildPath(pathObj, provideName, usersFolderName, init) ||
				isPublicFoldersChildPath(pathObj, provideName, usersFolderName, init)) {
			return pathObj.segments[2];
		}
		else
			throw new RuntimeException("[ExchangeOnlineManager.getMailboxUsername] This is not a mailbox path: " + (pathObj != null ? pathObj.getFullPath() : null));
	}

	public String getMailboxUserFolder(ResourcePath pathObj)
	{
		return getMailboxUserFolder(pathObj, true);
	}

	public String getMailboxUserFolder(ResourcePath pathObj, boolean init)
	{
		return getMailboxUserFolderFor(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static String getMailboxUserFolderFor(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (isUserPath(pathObj, provideName, usersFolderName, init) ||
				isGroupsChildPath(pathObj, provideName, usersFolderName, init) ||
				isPublicFoldersChildPath(pathObj, provideName, usersFolderName, init)) {
			// Accepts the same path kinds as getMailboxUsernameFor and throws RuntimeException for
			// all others.
			return StringUtil.join(pathObj.segments, "/", 3);
		}
		else
			throw new RuntimeException("[ExchangeOnlineManager.getMailboxUserFolder] This is not a mailbox path: " + (pathObj != null ? pathObj.getFullPath() : null));
	}

	protected String getMailboxPathUser(ResourcePath mailboxPath, boolean init)
	{
		return getMailboxUsernameFullPath(mailboxPath, getProviderName(), getUsersFolderName(), init);
	}

	protected static String getMailboxUsernameFullPath(ResourcePath mailboxPath, String provideName, String usersFolderName, boolean init)
	{
		String username = getMailboxUsernameFor(mailboxPath, provideName, usersFolderName, init);
		// Example: "Office 365/Users/u/Outlook (Archive)/Inbox" gives "<ARCHIVE>u", which
		// getMailboxManager reads as an archive key. The primary path "Office
		// 365/Users/u/Outlook/Inbox" gives "u".
		return isArchiveMailboxPath(mailboxPath, provideName, usersFolderName, init) ? "<ARCHIVE>" + username : username;
	}

	/**
	 * Must match the first path segment; isValidPath rejects any path whose root differs.
	 */
	public String getProviderName()
	{
		return "Office 365";
	}

	public String getUsersFolderName()
	{
		return "Users";
	}

	public Office365DummyFolder getUsersObjectType()
	{
		return Office365DummyFolder.USERS;
	}

	public boolean isOutlookMailboxPath(ResourcePath pathObj)
	{
		return isOutlookMailboxPath(pathObj, true);
	}

	public boolean isOutlookMailboxPath(ResourcePath pathObj, boolean init)
	{
		return isOutlookMailbox(pathObj, init);
	}

	public boolean isMailboxPath(ResourcePath pathObj)
	{
		return isMailboxPath(pathObj, true);
	}

	public boolean isMailboxPath(ResourcePath pathObj, boolean init)
	{
		return isOutlookFolderPath(pathObj, init);
	}

	public boolean isOutlookMailbox(ResourcePath pathObj, boolean init)
	{
		return isOutlookMailbox(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * True only for the Outlook node itself, which has exactly four segments. Under the users
	 * folder the node may be "Outlook" or "Outlook (Archive)"; under Groups it can only be
	 * "Outlook".
	 */
	public static boolean isOutlookMailbox(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		// With init false the validity check is skipped, so callers that have already validated
		// the path pass false.
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else if (pathObj.segments.length != 4)
			return false;
		else {
			if (StringUtil.isEqual(pathObj.segments[1], usersFolderName))
				return StringUtil.isEqual(pathObj.segments[3], "Outlook") || StringUtil.isEqual(pathObj.segments[3], "Outlook (Archive)");
			else if (StringUtil.isEqual(pathObj.segments[1], "Groups"))
				return StringUtil.isEqual(pathObj.segments[3], "Outlook");
			return false;
		}
	}

	public boolean isOneDrivePath(ResourcePath pathObj)
	{
		return isOneDrivePath(pathObj, true);
	}

	public boolean isOneDrivePath(ResourcePath pathObj, boolean init)
	{
		return isOneDrivePath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * For example, "Office 365/Users/u/OneDrive" is true, while any deeper path under it is false
	 * because the length must be exactly four.
	 */
	public static boolean isOneDrivePath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 4 && StringUtil.isEqual(pathObj.segments[1], usersFolderName) && StringUtil.isEqual(pathObj.segments[3], "OneDrive");
	}

	public boolean isPersonalSitePath(ResourcePath pathObj, boolean init)
	{
		return isPersonalSitePath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static boolean isPersonalSitePath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 4 && StringUtil.isEqual(pathObj.segments[1], usersFolderName) && StringUtil.isEqual(pathObj.segments[3], "Personal Site");
	}

	public boolean isOutlookFolderPath(ResourcePath pathObj, boolean init)
	{
		return isOutlookFolderPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * Like isOutlookMailbox, but for the node and everything below it (four or more segments).
	 * isMailboxPath means exactly this, so routing combines it with !isOutlookMailboxPath to pick
	 * paths strictly below the node.
	 */
	public static boolean isOutlookFolderPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else if (pathObj.segments.length < 4)
			return false;
		else {
			if (StringUtil.isEqual(pathObj.segments[1], usersFolderName))
				return StringUtil.isEqual(pathObj.segments[3], "Outlook") || StringUtil.isEqual(pathObj.segments[3], "Outlook (Archive)");
			else if (StringUtil.isEqual(pathObj.segments[1], "Groups"))
				return StringUtil.isEqual(pathObj.segments[3], "Outlook");
			return false;
		}
	}

	/**
	 * Four or more segments under the users folder, with "Outlook (Archive)" as the fourth. Group
	 * paths never qualify.
	 */
	public static boolean isArchiveMailboxPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length >= 4 && StringUtil.isEqual(pathObj.segments[1], usersFolderName) && StringUtil.isEqual(pathObj.segments[3], "Outlook (Archive)");
	}

	public boolean isUserRootPath(ResourcePath pathObj)
	{
		return isUserRootPath(pathObj, true);
	}

	public boolean isUserRootPath(ResourcePath pathObj, boolean init)
	{
		return isUserRootPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * A single user's folder, for example "Office 365/Users/u".
	 */
	public static boolean isUserRootPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 3 && StringUtil.isEqual(pathObj.segments[1], usersFolderName);
	}

	public boolean isUserPath(ResourcePath pathObj)
	{
		return isUserPath(pathObj, true);
	}

	public boolean isUserPath(ResourcePath pathObj, boolean init)
	{
		return isUserPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * Any path at or below a user's folder, meaning three or more segments under the users folder.
	 */
	public static boolean isUserPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length > 2 && StringUtil.isEqual(pathObj.segments[1], usersFolderName);
	}

	/**
	 * Check whether a path is the Users folder
	 *
	 * @param pathObj
	 *            The path to be checked
	 * @param init
	 *            Check whether it is a valid path for Exchange operations
	 * @return true if it is the Users folder, or else false
	 */
	public boolean isUsersRootPath(ResourcePath pathObj, boolean init)
	{
		return isUsersRootPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * Check whether a path is the Users folder
	 *
	 * @param pathObj
	 *            The path to be checked
	 * @param init
	 *            whether to check the input path is a valid path
	 * @return true if it is the Users folder, or else false
	 */
	public static boolean isUsersRootPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 2 && StringUtil.isEqual(pathObj.segments[1], usersFolderName);
	}

	public boolean isUserGroupPath(ResourcePath pathObj, boolean init)
	{
		return isUserGroupPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * Groups under "Users (Group)" are matched by that literal name, not by usersFolderName.
	 */
	public static boolean isUserGroupPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 3 && StringUtil.isEqual(pathObj.segments[1], "Users (Group)");
	}

	public boolean isUserGroupsRootPath(ResourcePath pathObj, boolean init)
	{
		return isUserGroupsRootPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static boolean isUserGroupsRootPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 2 && StringUtil.isEqual(pathObj.segments[1], "Users (Group)");
	}

	public boolean isGroupPath(ResourcePath pathObj)
	{
		return isGroupPath(pathObj, true);
	}

	public boolean isGroupPath(ResourcePath pathObj, boolean init)
	{
		return isGroupPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * A single group's folder, for example "Office 365/Groups/g", whose children list builds from
	 * fixed nodes.
	 */
	public static boolean isGroupPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 3 && StringUtil.isEqual(pathObj.segments[1], "Groups");
	}

	public boolean isGroupsChildPath(ResourcePath pathObj)
	{
		return isGroupsChildPath(pathObj, true);
	}

	public boolean isGroupsChildPath(ResourcePath pathObj, boolean init)
	{
		return isGroupsChildPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * Any path at or below a group's folder; its third segment is the group key.
	 */
	public static boolean isGroupsChildPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length > 2 && StringUtil.isEqual(pathObj.segments[1], "Groups");
	}

	public String getPathSegment(ResourcePath pathObj, boolean init)
	{
		return getMailboxUsernameFor(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public boolean isGroupsRootPath(ResourcePath obj, boolean init)
	{
		return isGroupsRootPath(obj, getProviderName(), getUsersFolderName(), init);
	}

	public static boolean isGroupsRootPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		return pathObj.segments.length == 2 && StringUtil.isEqual(pathObj.segments[1], "Groups");
	}

	public boolean isGroupSitePath(ResourcePath pathObj, boolean init)
	{
		return isGroupSitePath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static boolean isGroupSitePath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 4 && StringUtil.isEqual(pathObj.segments[1], "Groups") && StringUtil.isEqual(pathObj.segments[3], "Group Site");
	}

	public boolean isPrivateChannelSitePath(ResourcePath pathObj, boolean init)
	{
		return isPrivateChannelSitePath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static boolean isPrivateChannelSitePath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 4 && StringUtil.isEqual(pathObj.segments[1], "Groups") && StringUtil.isEqual(pathObj.segments[3], "Private Channel Sites");
	}

	public boolean isTeamsChatPath(ResourcePath pathObj, boolean init)
	{
		return isTeamsChatPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * Compares the second segment with the literal "Users", not with usersFolderName.
	 */
	public static boolean isTeamsChatPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 4 && StringUtil.isEqual(pathObj.segments[1], "Users") && StringUtil.isEqual(pathObj.segments[3], "Teams Chat");
	}

	public boolean isChatsPath(ResourcePath pathObj, boolean init)
	{
		return isChatsPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static boolean isChatsPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 2 && StringUtil.isEqual(pathObj.segments[1], "Chats");
	}

	public boolean isChannelsPath(ResourcePath pathObj, boolean init)
	{
		return isChannelsPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static boolean isChannelsPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 4 && StringUtil.isEqual(pathObj.segments[1], "Groups") && StringUtil.isEqual(pathObj.segments[3], "Channels");
	}

	public boolean isTeamsPath(ResourcePath pathObj, boolean init)
	{
		return isTeamsPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static boolean isTeamsPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 2 && StringUtil.isEqual(pathObj.segments[1], "Teams");
	}

	public boolean isPublicFoldersChildPath(ResourcePath pathObj, boolean init)
	{
		return isPublicFoldersChildPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	/**
	 * Any path below the Public Folders container; Public Folders operations use the login mailbox
	 * manager.
	 */
	public static boolean isPublicFoldersChildPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length > 2 && StringUtil.isEqual(pathObj.segments[1], "Public Folders");
	}

	public boolean isPublicFoldersRootPath(ResourcePath pathObj, boolean init)
	{
		return isPublicFoldersRootPath(pathObj, getProviderName(), getUsersFolderName(), init);
	}

	public static boolean isPublicFoldersRootPath(ResourcePath pathObj, String provideName, String usersFolderName, boolean init)
	{
		if (init && !isValidPath(pathObj, provideName, usersFolderName))
			return false;
		else
			return pathObj.segments.length == 2 && StringUtil.isEqual(pathObj.segments[1], "Public Folders");
	}

	public boolean isRootPath(ResourcePath pathObj)
	{
		return isRootPath(pathObj, true);
	}

	/**
	 * True for the provider node alone, which has one segment.
	 */
	public boolean isRootPath(ResourcePath pathObj, boolean init)
	{
		if (init && !isValidPath(pathObj))
			return false;
		else
			return pathObj.segments.length == 1;
	}

	/**
	 * A fixed container folder right under the provider root (Users, Public Folders, and for
	 * "Office 365" also Users (Group), Groups, Chats, Teams): the second-level names isValidPath
	 * accepts. The hot upload sends these up from the first sync pass, like the root itself.
	 */
	public boolean isSystemFolder(ResourcePath pathObj, boolean init)
	{
		// The container names are what makes the folder fixed, so they are checked with or without init.
		return pathObj != null && pathObj.segments != null && pathObj.segments.length == 2 && isValidPath(pathObj);
	}

	public boolean isValidPath(ResourcePath pathObj)
	{
		return isValidPath(pathObj, getProviderName(), getUsersFolderName());
	}

	/**
	 * Example: with provider "Office 365", "Office 365/Groups/g" is valid. A provider with any
	 * other name accepts only the users folder and "Public Folders" as the second segment. A
	 * one-segment path is valid when its segment equals the provider name. Null, empty or
	 * foreign-rooted paths are invalid.
	 */
	public static boolean isValidPath(ResourcePath pathObj, String provideName, String usersFolderName)
	{
		if (pathObj == null || pathObj.segments == null || pathObj.segments.length <= 0 || !StringUtil.isEqual(pathObj.segments[0], provideName))
			return false;
		if (pathObj.segments.length >= 2) {
			String object = pathObj.segments[1];
			if (StringUtil.isEqual(object, usersFolderName) || StringUtil.isEqual(object, "Public Folders"))
				return true;
			else if (StringUtil.isEqual(pathObj.segments[0], "Office 365") && (StringUtil.isEqual(object, "Users (Group)") ||
					StringUtil.isEqual(object, "Groups") ||
					StringUtil.isEqual(object, "Chats") ||
					StringUtil.isEqual(object, "Teams"))) {
				return true;
			}
			else
				return false;
		}
		// Only the first two segments are checked; deeper segments are not validated here.
		return true;
	}

	// The path checks above under the names and path type (Office365Path) of the 007/008 restore commands.
	public static boolean isUnderNode(Office365Path p, String provideName, String nodeName, boolean init) { return isUserPath(new ResourcePath(p.segments), provideName, nodeName, init); }
	/**
	 * These adapters wrap the Office365Path segments in a ResourcePath and delegate.
	 * getMailboxName, getUserKey and getTargetName all return the third segment, and isUnderNode
	 * passes nodeName as the users folder name.
	 */
	public static String getMailboxName(Office365Path p, String provideName, String usersFolderName, boolean init) { return getMailboxUsernameFor(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static String getUserKey(Office365Path p, String provideName, String usersFolderName, boolean init) { return getMailboxUsernameFor(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static boolean isInPlaceArchive(Office365Path p, String provideName, String usersFolderName, boolean init) { return isArchiveMailboxPath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static boolean isUsersContainerPath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isUsersRootPath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static boolean isUserContainerPath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isUserRootPath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static boolean isUserRootPath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isUserRootPath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static boolean isMailboxPath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isOutlookFolderPath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static boolean isArchiveMailboxPath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isArchiveMailboxPath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static boolean isGroupsPath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isGroupsChildPath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static boolean isPersonalSitePath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isPersonalSitePath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	public static boolean isGroupSitePath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isGroupSitePath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	// The routing tests of the 007 cloud-file restore job (CloudFileRestoreJob.routeRestoreFile): its per-user
	// states are keyed by getTargetName, the user the entry belongs to.
	/** The user of the path (the mailbox user name of Office 365/Users/<user>/...). */
	public static String getTargetName(Office365Path p, String provideName, String usersFolderName, boolean init) { return getMailboxUsernameFor(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	/** A user's "Personal Site" node: the job routes it as the source of that user's restore whether or not it matches. */
	public static boolean isPendingSitePath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isPersonalSitePath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	/** A user's "OneDrive" node: the job looks up the OneDrive container beside it as the source the target may conflict with. */
	public static boolean isConflictOneDrivePath(Office365Path p, String provideName, String usersFolderName, boolean init) { return isOneDrivePath(new ResourcePath(p.segments), provideName, usersFolderName, init); }
	/** No node of this manager's tree is a temporary site (the tree names none), so this answers false. */
	public static boolean isTemporarySitePath(Office365Path p, String provideName, String usersFolderName, boolean init) { return false; }
	/** The provider node itself ("Office 365"), as the instance isRootPath. */
	public static boolean isServiceRootPath(Office365Path p, String provideName, String usersFolderName, boolean init) { return p.segments != null && (!init || isValidPath(new ResourcePath(p.segments), provideName, usersFolderName)) && p.segments.length == 1; }

	/**
	 * Gives an empty iterator without a Graph login, or when the member listing fails and the
	 * configured status is not ALLOW. With ALLOW, the failure is thrown as ListUsersException.
	 */
	public Iterator getGroupIterator(String target) throws ListUsersException
	{
		if (loginState.graphLoggedIn) {
			Constant.ListAllUsersStatus listAllUsersStatus = config.getListUsersStatus();
			try {
				return graphService.getGroupMembers(target);
			}
			catch (RestClientException kt) {
				handleListUsersStatus(listAllUsersStatus, kt);
			}
		}

		return new ArrayList().iterator();
	}

	/**
	 * Built from the cached user map, so guest users are already removed.
	 */
	public Iterator getUserIterator() throws CloudException
	{
		return getAllUsers().iterator();
	}

	public Iterator getAllUsersIterator() throws ListUsersException
	{
		if (loginState.graphLoggedIn)
		{
			Constant.ListAllUsersStatus listAllUsersStatus = config.getListUsersStatus();
			try
			{
				// Returns Graph's user iterator directly, bypassing the cached user map and its
				// guest filter.
				return graphService.newUserIterator();
			}
			catch (RestClientException kt)
			{
				handleListUsersStatus(listAllUsersStatus, kt);
			}
		}

		return new ArrayList().iterator();
	}

	/**
	 * Gives an empty listing for a null manager (creation disabled), for a group without a
	 * mailbox, or for ErrorNonExistentMailbox anywhere in the cause chain. Other errors are
	 * rethrown.
	 */
	@SneakyThrows
	private RowIterator listMailbox(String username, ResourcePath mailboxPath, String fromPath, boolean includeMailBody, boolean includeMailHeader, boolean includeMailItem, boolean includeLatestOnly, boolean includeAttachment, boolean markAsRead, String searchFilter, FileListOption totalResult)
	{
		try {
			// Connect the source mail box
			EwsManager mgr = getMailboxManager(username);
			if (mgr == null) {
				if (debug)
					System.out.println("[ExchangeOnlineManager.listMailbox] Mail box not exists: " + username);
				return fileCache.emptyIterator; // Return empty list if the mail box not exists
			}

			// getMailboxPath gives null for the Outlook node itself, so listing "Office
			// 365/Users/u/Outlook" starts from the mailbox root with an empty path.
			String from = (mailboxPath != null) ? mailboxPath.getFullPath() : "";
			// List the object
			return mgr.list(from, includeMailBody, includeMailHeader, includeMailItem, includeLatestOnly, includeAttachment, fromPath, markAsRead, searchFilter, totalResult);
		}
		catch (GroupNotFoundException e) {
			return fileCache.emptyIterator; // Return empty list if the mail box not exists
		}
		catch (CloudException e) {
			if (hasErrorCode("ErrorNonExistentMailbox", e)) { // Mail box not exists
				if (debug) {
					System.out.println("[ExchangeOnlineManager.listMailbox] Mail box not exists: " + username);
				}
				return fileCache.emptyIterator; // Return empty list if the mail box not exists
			}
			if (isDebug()) {
				e.printStackTrace();
			}
			throw e;
		}
	}

	@Override
	public RowIterator list(String path, boolean includeMailBody, boolean includeMailHeader, boolean includeMailItem, boolean includeLatestOnly, boolean includeAttachment, String fromPath, boolean markAsRead, String searchFilter, FileListOption totalResult)
	{
		ResourcePath mailboxPath = new ResourcePath(path);
		// Mailbox paths, the Outlook node included, are listed from the owning mailbox with all
		// the mail options. Every other path goes to the base listing.
		if (isMailboxPath(mailboxPath))
			return listMailbox(getMailboxPathUser(mailboxPath, false), getMailboxPath(mailboxPath, false), fromPath, includeMailBody, includeMailHeader, includeMailItem, includeLatestOnly, includeAttachment, markAsRead, searchFilter, totalResult);
		else
			return super.list(path, includeMailBody, includeMailHeader, includeMailItem, includeLatestOnly, includeAttachment, fromPath, markAsRead, searchFilter, totalResult);
	}

	private boolean mkMailboxDirs(String username, ResourcePath object, WriteOptions options) throws CloudException
	{
		try {
			// Connect the target mail box
			EwsManager mgr = getMailboxManager(username);
			return mgr.createDirectory(object.getFullPath(), options);
		}
		catch (CloudException e) {
			// A missing mailbox means nothing was created, so the call reports false instead of
			// failing.
			if (hasErrorCode("ErrorNonExistentMailbox", e)) { // Mail box not exists
				if (debug) {
					System.out.println("[ExchangeOnlineManager.mkMailboxDirs] Mail box not exists: " + username);
				}
				return false; // Nothing is created if the mail box not exists
			}
			if (isDebug()) {
				e.printStackTrace();
			}
			throw e;
		}
	}

	/**
	 * Create directories under Public Folders.
	 *
	 * @param pathObj the path to be created
	 * @return true if directories created
	 * @throws CloudException on error
	 */
	private boolean createDirectories(ResourcePath pathObj, WriteOptions options) throws CloudException
	{
		// Recurses up the parent chain until exists stops it, then creates each missing level from
		// the top down. Example: creating "Office 365/Public Folders/A/B" with only A missing
		// first calls itself for A and creates A, then creates B under A's folder id.
		final String parentPath = pathObj.getParentPath();
		final String folderName = pathObj.getName();
		// These two flags drive finally. Once the server folder exists but the cache was not
		// updated, the parent's cached listing is removed.
		boolean localCacheUpdated = false;
		boolean tryUpdateLocalCache = false;
		try {
			{ // Check whether the object exists in cache
				if (exists(parentPath, folderName))
					return false;
			}

			{ // Prepare the parent directory
				// Parent options come from options.getParentOptions, so each level gets its own
				// tag and restore flag.
				createDirectories(new ResourcePath(parentPath), (options != null) ? options.getParentOptions() : null);
			}

			{ // Prepare parent folder ID and nodeInfo
				ExchangeAttribute ea = fileCache.get(parentPath);
				if (ea == null || !ea.exists()) {
					throw new CloudException(ExceptionFormatter.format("Parent path does not exist: " + parentPath));
				}
				if (ea.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY) {
					throw new CloudException(ExceptionFormatter.format("Parent path is not directory: " + parentPath));
				}
				FolderId parentFolderId = ea.getFolderId();
				if (parentFolderId == null) {
					throw new CloudException(ExceptionFormatter.format("Parent folder ID is null, path" + parentPath));
				}

				// Create the directory item
				String decodedFolderName = EwsManager.decodeName(folderName);

				// An empty tag counts as no tag.
				String tag = (options != null) ? options.getTag() : null;
				if ("".equals(tag)) {
					tag = null;
				}
				// A restore creates the folder with the given tag as its class. Otherwise the new
				// folder takes the parent's folder class.
				final boolean restored = (options != null) && options.isRestore();

				if (logger != null) {
					logger.onCreate(pathObj.getFullPath());
				}
				FolderId folderId = mailboxManager.getExchangeService().createFolder(new ExchangeFolder(decodedFolderName, restored ? tag : ea.getFolderClass()), parentFolderId); // Create directory under the parent folder

				// Reads the created folder back to build its cache entry; if the read-back finds
				// nothing, the call fails.
				ExchangeFolder folder = mailboxManager.getExchangeService().getFolder(folderId);
				if (folder == null) {
					throw new CloudException(ExceptionFormatter.format("Failed to create folder: " + pathObj.getFullPath()));
				}
				tryUpdateLocalCache = true;

				// Keeps the parent's cached child count in step, so deleteFileOrDirectory's
				// emptiness check sees the new folder.
				ea.incrementTotalItemCount(); // FileAttribute for parent folder increase by 1

				{ // Update cache
					ExchangeAttribute newEA = new ExchangeAttribute(folder); // Covert to FileAttribute
					localCacheUpdated = fileCache.put(pathObj.getParentPath(), newEA, true); // Update file item
				}
			}
		}
		catch (ServiceException2 e) {
			// An existing folder is not an error. False is returned, and finally removes the
			// parent's cached listing.
			if ("ErrorFolderExists".equals(e.getResponseCode())) { // Directory already exists
				tryUpdateLocalCache = true;
				return false;
			}

			throw new CloudException(ExceptionFormatter.format("Failed to mkdirs, path: " + pathObj.getFullPath() + ". Response code: " + e.getResponseCode()), e);
		}
		catch (Throwable e) {
			throw new CloudException(ExceptionFormatter.format("Failed to mkdirs, path: " + pathObj.getFullPath() + ". Caused by [" + e.getClass().getSimpleName() + "] " + e.getMessage()), e);
		}
		finally {
			if (tryUpdateLocalCache && !localCacheUpdated) { // Mark not exists
				fileCache.remove(parentPath);
			}
		}
		return true;
	}

	protected boolean mkdirs(ResourcePath pathObj, WriteOptions options) throws CloudException
	{
		// Uses the same routing as deleteItem; any other path creates nothing and reports false.
		if (isMailboxPath(pathObj, false) && !isOutlookMailboxPath(pathObj, false))
			return mkMailboxDirs(getMailboxPathUser(pathObj, false), getMailboxPath(pathObj, false), options);
		else if (isPublicFoldersChildPath(pathObj, false))
			return createDirectories(pathObj, options);

		return false;
	}

	@Override
	public boolean createDirectory(String path) throws CloudException
	{
		return mkdirs(path, (WriteOptions) null);
	}

	public boolean mkdirs(String path, WriteOptions options) throws CloudException
	{
		ResourcePath pathObj = new ResourcePath(path);
		// A path outside the provider's tree creates nothing and reports false.
		return isValidPath(pathObj) ? mkdirs(pathObj, options) : false;
	}

	/**
	 * Builds the listing for structural nodes. Null segments give the single provider node, fixed
	 * nodes come from built-in lists, and users, groups, channels and Teams chats come from the
	 * caches and services. Any failure is wrapped in CloudException with the path. A path that no
	 * branch returns for, Chats and Teams included, ends in the "not support" error.
	 */
	protected ExchangeAttributeIterator list(ResourcePath pathObj, String fromPath, boolean markAsRead, boolean includeAttachment, boolean includeMessageBody, String searchFilter) throws CloudException
	{
		try {
			if (pathObj.segments == null) {
				ArrayList list = new ArrayList(1);
				list.add(new ExchangeFolderBase(getProviderName(), "Microsoft 365", Office365DummyFolder.OFFICE365));
				return new ExchangeEntryIterator(this, list);
			}
			else if (isRootPath(pathObj, false)) {
				ArrayList list = new ArrayList(2);
				list.add(new ExchangeFolderBase(getUsersFolderName(), getUsersObjectType()));
				// A SharePoint-only connection shows only the Users folder at the root.
				if (!config.isSharePoint()) {
					addRootFolders(list);
					try {
						ExchangeFolder publicFolders = mailboxManager.getPublicFolderRoot();
						FolderId folderId = publicFolders != null ? publicFolders.getId() : null;
						// Public Folders is shown only when the store has a root folder with a
						// non-empty unique id. Invalid credentials for the store just leave it
						// out.
						if (folderId != null && folderId.getUniqueId() != null && !"".equals(folderId.getUniqueId())) {
							list.add(new ExchangeFolderEntry("Public Folders", Office365DummyFolder.PUBLIC_FOLDER_STORE, publicFolders));
						}
					}
					catch (InvalidCredentialsException e) {
						if (debug) {
							System.out.println("[ExchangeOnlineManager.iterate] Error in opening Public Folder Store: " + e.getMessage());
						}
					}
				}
				return new ExchangeEntryIterator(this, list);
			}
			else if (isUsersRootPath(pathObj, false)) {
				// Lists every user in the cached user map, loading the map on first use.
				return new ExchangeUserIterator(this, getAllUsers().iterator(), isDebug());
			}
			else if (isUserRootPath(pathObj, false)) {
				// Every user folder shows the same five service nodes. ArrayList(5) is only the
				// initial capacity.
				ArrayList list = new ArrayList(5);
				list.add(new ExchangeFolderBase("Outlook", Office365DummyFolder.OUTLOOK));
				list.add(new ExchangeFolderBase("Outlook (Archive)", Office365DummyFolder.OUTLOOK_ARCHIVE));
				list.add(new ExchangeFolderBase("OneDrive", Office365DummyFolder.ONEDRIVE));
				list.add(new ExchangeFolderBase("Personal Site", Office365DummyFolder.PERSONAL_SITE));
				list.add(new ExchangeFolderBase("Teams Chat", Office365DummyFolder.TEAMS_CHAT));
				return new ExchangeEntryIterator(this, list);
			}
			else if (isOneDrivePath(pathObj, false) || isPersonalSitePath(pathObj, false) || isChannelsPath(pathObj, false) || isGroupSitePath(pathObj, false)) {
				// This manager lists these nodes as empty.
				ArrayList list = new ArrayList(0);
				return new ExchangeEntryIterator(this, list);
			}
			else if (isUserGroupsRootPath(pathObj, false)) { /* List groups */
				// Without a Graph login, the iterator is given null.
				return new ExchangeGroupIterator(this, loginState.graphLoggedIn ? graphService.newUserIterator() : null, Office365DummyFolder.USER_GROUP, isDebug());
			}
			else if (isUserGroupPath(pathObj, false)) { /* List group users from group */
				// The third segment is passed on as the group key whose users are listed.
				return new ExchangeGroupUserIterator(this, pathObj.segments[2], loginState.graphLoggedIn ? graphService : null, isDebug());
			}
			else if (isGroupsRootPath(pathObj, false)) {
				// Only groups provisioned as Teams appear under Groups.
				return new ExchangeGroupIterator(this, getTeamGroups().iterator(), Office365DummyFolder.GROUP, isDebug());
			}
			else if (isGroupPath(pathObj, false)) {
				// ArrayList(3) is only the initial capacity; four nodes are added.
				ArrayList list = new ArrayList(3);
				list.add(new ExchangeFolderBase("Channels", Office365DummyFolder.CHANNELS));
				list.add(new ExchangeFolderBase("Group Site", Office365DummyFolder.GROUP_SITE));
				list.add(new ExchangeFolderBase("Outlook", Office365DummyFolder.OUTLOOK));
				list.add(new ExchangeFolderBase("Private Channel Sites", Office365DummyFolder.PRIVATE_CHANNEL_SITES));
				return new ExchangeEntryIterator(this, list);
			}
			else if (isChatsPath(pathObj, false) || isTeamsPath(pathObj, false)) { /* Not supported */
			}
			else if (isPublicFoldersRootPath(pathObj, false)) {
				// With a fromPath the listing starts from the cached root folder, which must
				// already be in the fileCache. Without one, the default factory instance is returned.
				if (fromPath != null && !"".equals(fromPath)) {
					String publicFolderPath = pathObj.getFullPath();
					ExchangeAttribute folderAttr = fileCache.get(publicFolderPath);
					// The cached attribute must carry its raw folder. If it does not, the listing
					// fails instead of fetching the folder.
					if (folderAttr != null && folderAttr.getRawFolder() != null) {
						return new ExchangePublicFolderIterator(mailboxManager, folderAttr.getRawFolder(), publicFolderPath, markAsRead, includeAttachment, searchFilter);
					}
					else {
						throw new CloudException(ExceptionFormatter.format("Failed to get Folder obj from exAttr from cache, sPath:" + publicFolderPath));
					}
				}
				else
					return ExchangeAttributeIterator.getInstance(this);
			}
			else if (isPublicFoldersChildPath(pathObj, false)) {
				String publicFolderPath = pathObj.getFullPath();
				ExchangeAttribute folderAttr = fileCache.get(publicFolderPath);
				// Child folders are listed only from a cached attribute that carries its raw
				// folder, so the folder must already be in fileCache.
				if (folderAttr != null && folderAttr.getRawFolder() != null) {
					return new ExchangePublicFolderIterator(mailboxManager, folderAttr.getRawFolder(), publicFolderPath, markAsRead, includeAttachment, searchFilter);
				}
				else {
					throw new CloudException(ExceptionFormatter.format("Failed to get Folder obj from exAttr from cache, sPath:" + publicFolderPath));
				}
			}
			else if (isPrivateChannelSitePath(pathObj, false)) {
				// Lists the channel ids of the group's private channels, taken from the per-group
				// cache.
				return new ExchangeIdIterator(this, getPrivateChannelWithSiteIds(pathObj.segments[2]).keySet(), isDebug());
			}
			else if (isTeamsChatPath(pathObj, false))
			{
				if (teamsManager == null)
				{
					String checkError = "Failed to list '" + pathObj.getFullPath() + "', teamsMgr is null!";
					throw new CloudException(ExceptionFormatter.format(checkError));
				}

				// The third segment is looked up as a principal name in the user map. An unknown
				// user gives an empty chat set.
				User user = getUserById(pathObj.segments[2]);
				HashSet chats = user != null ? teamsManager.getChats(user.getId()) : new HashSet();
				return new ExchangeTeamsChatIterator(this, chats, isDebug());
			}
		}
		catch (Throwable e) {
			// A CloudException from the branches above is wrapped again here, together with the
			// path.
			String title = "Failed to list path: " + pathObj.getFullPath() + ". Error: " + e.toString();
			throw new CloudException(ExceptionFormatter.format(title), e);
		}
		// Reached after the Chats and Teams branch, which returns nothing, and for any path that
		// no branch covers.
		throw new CloudException(ExceptionFormatter.format("In ExchangeOnlineManager, listing of path: \"" + pathObj.getFullPath() + "\" is not support!"));
	}

	/**
	 * The containers shown beside Users at the root of a mailbox connection. isValidPath accepts
	 * these names only under "Office 365".
	 */
	protected void addRootFolders(ArrayList list)
	{
		list.add(new ExchangeFolderBase("Users (Group)", Office365DummyFolder.USER_GROUPS));
		list.add(new ExchangeFolderBase("Groups", Office365DummyFolder.GROUPS));
		list.add(new ExchangeFolderBase("Chats", Office365DummyFolder.CHATS));
		list.add(new ExchangeFolderBase("Teams", Office365DummyFolder.TEAMS));
	}

	@SneakyThrows
	protected ExchangeAttributeIterator iterate(String parentPath, boolean includeMailBody, boolean includeMailHeader, boolean markAsRead, boolean includeAttachment, String fromPath, boolean includeMessageBody, String searchFilter, FileListOption totalResult)
	{
		ResourcePath pathObj = new ResourcePath(parentPath);
		// A path with segments must be valid. A path without segments goes on to list, which
		// returns the provider node.
		if (pathObj.segments != null && !isValidPath(pathObj)) {
			throw new CloudException(ExceptionFormatter.format("Invalid path: \"" + parentPath + "\""));
		}
		return list(new ResourcePath(parentPath), fromPath, markAsRead, includeAttachment, includeMessageBody, searchFilter);
	}

	/**
	 * Renames an item inside one mailbox. Every error is printed in debug mode and rethrown, a
	 * missing mailbox included.
	 */
	private boolean renameMailboxObject(String username, ResourcePath oldObject, ResourcePath newObject) throws CloudException
	{
		try {
			// Connect the target mail box
			EwsManager mgr = getMailboxManager(username);
			// Rename the object
			return mgr.renameTo(oldObject.getParentPath(), oldObject.getName(), newObject.getParentPath(), newObject.getName());
		}
		catch (CloudException e) {
			if (hasErrorCode("ErrorNonExistentMailbox", e) && debug) { // Mail box not exists
				System.out.println("[ExchangeOnlineManager.renameMailboxObjectTo] Mail box not exists: " + username);
			}
			if (isDebug()) {
				e.printStackTrace();
			}
			throw e;
		}
	}

	@Override
	public boolean move(String sourcePath, String sourceFolderName, String targetPath, String targetFolderName) throws CloudException
	{
		ResourcePath oldPath = new ResourcePath(sourcePath, sourceFolderName);
		ResourcePath newPath = new ResourcePath(targetPath, targetFolderName);

		// Only renames within one mailbox below the Outlook node are supported. For example,
		// moving "Office 365/Users/u/Outlook/Inbox/x" to "Office 365/Users/u/Outlook
		// (Archive)/Inbox/x" fails, because the keys are "u" and "<ARCHIVE>u".
		if (isMailboxPath(oldPath) && !isOutlookMailboxPath(oldPath, false) && isMailboxPath(newPath) && !isOutlookMailboxPath(newPath, false)) {
			String oldUser = getMailboxPathUser(oldPath, false);
			String newUser = getMailboxPathUser(newPath, false);
			if (!StringUtil.isEqual(oldUser, newUser)) {
				throw new CloudException("[ExchangeOnlineManager.renameTo] Renaming of mail between different mailboxes is not supported, from: " + oldUser + ", to: " + newUser);
			}
			return renameMailboxObject(oldUser, getMailboxPath(oldPath, false), getMailboxPath(newPath, false));
		}
		else {
			throw new CloudException(ExceptionFormatter.format("Renaming of path from \"" + oldPath.getFullPath() + "\" to \"" + newPath.getFullPath() + "\" is not supported!"));
		}
	}

	@Override
	public void setLastModifiedTime(String sourceFolder, String itemID, long modTime)
	{
		ResourcePath path = new ResourcePath(sourceFolder, itemID);
		if (!isMailboxPath(path) || isOutlookMailboxPath(path, false))
			return; // Do nothing
	}

	private void clearMailboxManager(EwsManager mgr)
	{
		String msg = "ExchangeOnlineManager.clearCacheImpl";
		if (mgr != null) {
			mgr.clearCache();
		}
	}

	@Override
	public synchronized void clearCache()
	{
		// Clears the cache of each cached mailbox manager, then the base caches, all under this
		// manager's lock.
		Collection mgrList = mailboxManagerCache.values();
		for (Iterator iter = mgrList.iterator(); iter.hasNext();) {
			EwsManager mgr = (EwsManager) iter.next();
			clearMailboxManager(mgr);
		}
		super.clearCache();
	}

	private void shutdownMailboxManager(EwsManager mgr)
	{
		String msg = "ExchangeOnlineManager.shutdownImpl";
		if (mgr != null) {
			mgr.shutdown();
			mgr.clearCache();
		}
	}

	@Override
	protected void shutdownInternal()
	{
		// Shuts down every cached mailbox manager, including the login one when the constructor
		// seeded it. It then drops the user, group and site caches, so any later use reloads them,
		// before the base shutdown runs.
		Collection mgrList = mailboxManagerCache.values();
		for (Iterator iter = mgrList.iterator(); iter.hasNext();) {
			EwsManager mgr = (EwsManager) iter.next();
			shutdownMailboxManager(mgr);
		}
		mailboxManagerCache.clear();

		if (userCache != null) {
			userCache.clear();
			userCache = null;
		}

		if (groupCache != null) {
			groupCache.clear();
			groupCache = null;
		}

		// Each per-group channel map is cleared before the outer map is cleared.
		for (Iterator iterator = channelSitesCache.values().iterator(); iterator.hasNext(); )
		{
			Map map = (Map) iterator.next();
			if (map != null)
				map.clear();
		}
		channelSitesCache.clear();

		if (groupSiteUrlCache != null)
		{
			groupSiteUrlCache.clear();
			groupSiteUrlCache = null;
		}

		super.shutdownInternal();
	}

	public void removeMailboxManager(final String sMailboxKey)
	{
		// The entry for the configured user, matched ignoring case, is never removed, so the
		// seeded login manager stays until shutdown.
		if (sMailboxKey == null || "".equals(sMailboxKey) || sMailboxKey.equalsIgnoreCase(config.getUserName())) {
			return;
		}
		shutdownMailboxManager((EwsManager) mailboxManagerCache.get(sMailboxKey));
		mailboxManagerCache.remove(sMailboxKey);
	}

	public String getImpersonateUserMailboxAddress(final String groupId) throws CloudException
	{
		// Gives null when no group has this id.
		Group group = getGroupById(groupId);
		return group == null ? null : getImpersonateUserMailboxAddress(group);
	}

	/**
	 * Finds an address through which a group lacking its own mailbox can be opened. It gives null
	 * when the group has its own mailbox or the login user is a member or owner. Otherwise it
	 * gives the mail address of the first enabled member or owner whose mailbox opens, and throws
	 * GroupNoImpersonationUserException if none does.
	 */
	public String getImpersonateUserMailboxAddress(final Group group) throws CloudException
	{
		String debugId = "[ExchangeOnlineManager.getImpersonateUserMailboxAddress] ";

		if (group.isOwnMailbox())
			return null; // Own mailbox

		try
		{
			// Members come first and then owners, so members are tried first; a user who is both
			// appears twice.
			ArrayList members = new ArrayList(getGroupMembers(group));
			members.addAll(getGroupUsers(group));

			// The login user is matched through ExchangeUserInfo equality against loginUserName.
			if (members.contains(new ExchangeUserInfo(loginUserName)))
				return null; // user is in the group

			// check mailbox of each group user to see could logon
			// return mailbox address if the group user is enabled and mailbox is found
			for (Iterator iter = members.iterator(); iter.hasNext();) {
				User user = (User) iter.next();
				String mbxAddr = user.getMail();
				if (mbxAddr == null || mbxAddr.isEmpty())
					continue;

				final String userId = user.getUserPrincipalName();
				// The user-map entry, which carries the enabled flag, replaces the listed record.
				// Users missing from the map are skipped.
				user = getUserById(userId);
				if (user == null || !user.isEnabled())
					continue; // skip this user as user is disabled

				// A manager already cached under this principal name counts as proof that the
				// mailbox opens, so no trial login is made.
				if ((mailboxManagerCache.get(userId)) != null)
					return mbxAddr; // this user has been checked and the user is enabled.

				EwsManager mailboxMgr = null;
				try
				{
					// The trial manager is only a probe: finally shuts it down even when its
					// address is returned. A CloudException just moves on to the next user.
					mailboxMgr = createMailboxManager(mbxAddr); // check new user
					return mbxAddr;
				}
				catch (CloudException e)
				{
					// cannot login, the user mailbox might be deleted
				}
				finally
				{
					if (mailboxMgr != null)
						mailboxMgr.shutdown();
				}
			}
		}
		catch (Exception e)
		{
			throw new CloudException(debugId + e.getMessage(), e);
		}

		// Thrown outside the try, so the catch above does not wrap it.
		throw new GroupNoImpersonationUserException(group.getId());
	}

	public List getGroupMembers(String id) throws CloudException
	{
		return getGroupMembers(getGroupById(id));
	}

	public List getGroupUsers(String id) throws CloudException
	{
		return getGroupUsers(getGroupById(id));
	}

	/** BackupSet's name for the owners of a group (getGroupUsers). */
	public List getGroupOwners(String id) throws CloudException
	{
		return getGroupUsers(id);
	}

	/** The members of a group, as Graph lists them (Users). */
	public List getGroupMembers(Group group) throws CloudException
	{
		try {
			return toUserList(graphService.getGroupMembers(group.getId()));
		}
		catch (RestClientException e) {
			throw new CloudException("[ExchangeOnlineManager.getGroupMembers] Unable to load members for group ID: " + group.getId(), e);
		}
	}

	/** The owners of a group, as Graph lists them (Users). */
	public List getGroupUsers(Group group) throws CloudException
	{
		try {
			return toUserList(graphService.getGroupOwners(group.getId()));
		}
		catch (RestClientException e) {
			throw new CloudException("[ExchangeOnlineManager.getGroupUsers] Unable to load owners for group ID: " + group.getId(), e);
		}
	}

	/**
	 * Drains the iterator into a new list; for example, an iterator over three users gives a list
	 * of three.
	 */
	private static List toUserList(Iterator users)
	{
		List list = new ArrayList();
		while (users.hasNext())
			list.add(users.next());
		return list;
	}

	public Group getGroupById(String id) throws CloudException
	{
		// The first call loads the group map; an unknown id gives null.
		return (Group) getGroupMap().get(id);
	}

	/**
	 * The group with the given ID (the group segment of an "Office 365/Users (Group)" path), or
	 * null when there is none; a failed group listing is thrown unchecked.
	 */
	@lombok.SneakyThrows
	public Group findGroup(String id)
	{
		return getGroupById(id);
	}

	/**
	 * The tenant's groups (the group map that Graph fills once); empty without a Graph login.
	 * A failed group listing is thrown unchecked.
	 */
	@lombok.SneakyThrows
	public Iterator<? extends Group> listGroups()
	{
		return getGroupMap().values().iterator();
	}

	/**
	 * The mailbox address to impersonate for the group with the given ID (callers' name for
	 * getImpersonateUserMailboxAddress); GroupNoImpersonationUserException when no member can be used.
	 */
	@lombok.SneakyThrows
	public String getImpersonationUser(String groupId) throws GroupNoImpersonationUserException
	{
		return getImpersonateUserMailboxAddress(groupId);
	}

	/**
	 * Filled once, under this manager's lock; without a Graph login it stays an empty map. The map
	 * is assigned before it is filled, so a failed listing leaves a partly filled map that later
	 * calls return without listing again.
	 */
	private synchronized HashMap getGroupMap() throws CloudException
	{
		if (groupCache == null)
		{
			groupCache = createHashMap();
			if (loginState.graphLoggedIn)
			{
				try
				{
					GroupIterator iter = graphService.newUserIterator();
					while (iter.hasNext())
					{
						Group group = iter.next();
						groupCache.put(group.getId(), group);
					}
				}
				catch (RestClientException kt)
				{
					throw new CloudException("[ExchangeOnlineManager.getGroupMap] Failed to list groups. Reason=" + kt.getMessage(), kt);
				}
			}
		}

		return groupCache;
	}

	public Collection getTeamGroups() throws CloudException
	{
		// Filters the group map to groups whose provisioning options contain "Team". Each call
		// builds a new list.
		ArrayList list = new ArrayList();
		for (Iterator iterator = getGroupMap().values().iterator(); iterator.hasNext(); )
		{
			Group group = (Group) iterator.next();
			if (group.getProvisioningOptions().contains("Team"))
				list.add(group);
		}
		return list;
	}

	public User getUserById(String id) throws CloudException
	{
		return (User) getUserMap().get(id);
	}

	/**
	 * Loaded once: from listUsers with a Graph login, otherwise from the login manager's
	 * mailboxes. Guest users are dropped, and entries are keyed by principal name, so a later
	 * duplicate name replaces an earlier one.
	 */
	protected synchronized HashMap getUserMap() throws CloudException
	{
		if (userCache == null)
		{
			// The listing runs before the map is assigned, so a failed listing leaves userCache
			// null and the next call lists again.
			Collection collection = loginState.graphLoggedIn ? listUsers() : listUsersFromMailboxes();

			userCache = createHashMap();
			for (Iterator iterator = collection.iterator(); iterator.hasNext(); )
			{
				User eui = (User) iterator.next();
				if (isSkippedUser(eui))
					continue;

				userCache.put(eui.getUserPrincipalName(), eui);
			}
		}

		return userCache;
	}

	/**
	 * Loads the user of one mailbox (SingleMailboxBackupTracker, a single-mailbox backup): the user
	 * map is loaded and the mailbox's user must be in it. A null key (the public folders) loads
	 * nothing.
	 */
	@SneakyThrows
	public void loadUser(String userKey)
	{
		if (userKey == null)
			return;

		// A missing user is thrown as CloudException, which SneakyThrows lets escape without a
		// throws clause.
		if (getUserByName(userKey) == null)
			throw new CloudException("[ExchangeOnlineManager.loadUser] User '" + userKey + "' not found");
	}

	public Collection getAllUsers() throws CloudException
	{
		return getUserMap().values();
	}

	/**
	 * Maps each private channel id to its site id for one group. The map is computed once per
	 * group and cached; it needs a TeamsStore and uses that store's Graph service.
	 */
	public Map getPrivateChannelWithSiteIds(String groupId) throws CloudException
	{
		String debugId = "[ExchangeOnlineManager.getPrivateChannelWithSiteIds] ";
		if (teamsManager == null)
			throw new CloudException("Failed to get private channel sites for group '" + groupId + "', teamsMgr is null!");

		// The lock on channelSitesCache serializes the lookup, so two threads asking for the same
		// group list its channels only once.
		synchronized (channelSitesCache)
		{
			Map sites = (Map) channelSitesCache.get(groupId);
			if (sites == null)
			{
				// Without a Graph login an immutable empty map is cached for the group, so later
				// calls return it without listing.
				if (loginState.graphLoggedIn)
				{
					sites = createHashMap();

					try
					{
						GraphService graphService = teamsManager.getGraphService();
						ChannelIterator iterator = graphService.newGroupAppQuery(groupId);
						while (iterator.hasNext())
						{
							Channel channelInfo = iterator.next();
							try
							{
								// A channel whose files folder cannot be read, or that has no site
								// id, is left out. The error is logged and the loop continues.
								String folderId = graphService.getChannelFilesFolder(groupId, channelInfo.getId()).getSiteId();
								if (folderId != null && !folderId.isEmpty())
									sites.put(channelInfo.getId(), folderId);
							}
							catch (Exception e)
							{
								final String msgFormat = debugId + "Failed to get files folder for channel \'\'{0} ({1})\'\' in group \'\'{2}\'\'. Reason={3}";
								Object[] args = new Object[]{channelInfo.getDisplayName(), channelInfo.getId(), groupId, e.getMessage()};
								logger.error(MessageFormat.format(msgFormat, args));
							}
						}
					}
					catch (Exception e)
					{
						// A failed channel listing caches nothing for the group, so the next call
						// lists again.
						throw new CloudException(debugId + "Failed to list private channels. for group \'" + groupId + "\'. Reason=" + e.getMessage(), e);
					}
				}
				else
					sites = Collections.emptyMap();

				// Cached whether it was filled from Graph or is the empty map, so each group is
				// resolved once until shutdown.
				channelSitesCache.put(groupId, sites);
			}
			return sites;
		}
	}

	/**
	 * A guest (external) user is left out: its principal name carries the "#ext#@" marker, in any
	 * case.
	 */
	public boolean isSkippedUser(User user)
	{
		// Example: "guest_example.com#EXT#@tenant.example.org" lowercases to a name containing
		// "#ext#@" and is skipped. A null principal name is kept.
		return user.getUserPrincipalName() != null && user.getUserPrincipalName().toLowerCase().contains("#ext#@");
	}

	private HashMap createHashMap()
	{
		// Every lazily built cache uses an ExchangeHashMap bound to this manager.
		return new ExchangeHashMap(this);
	}

	/**
	 * Get all the users in the Exchange server.
	 *
	 * @return A list of users
	 * @throws ListUsersException contains description of error encountered while listing users
	 */
	protected synchronized Collection listUsers() throws ListUsersException
	{
		// The configured status is read before the Graph calls, so handleListUsersStatus judges
		// any failure against it.
		Constant.ListAllUsersStatus listAllUsersStatus = config.getListUsersStatus();
		try {
			User loginMe = graphService.getLoginUser();

			// not all users
			if (listAllUsersStatus == Constant.ListAllUsersStatus.DENY || !mailboxManager.isAllUsersMode()) {
				// When all users may not be listed, only the login user is returned. A configured
				// ALLOW makes this throw ListUsersException instead.
				handleListUsersStatus(listAllUsersStatus, null);
				return Collections.singletonList(loginMe);
			}

			// Lists users with the connection's user filter, then records that all users could be
			// listed.
			List graphUsers = graphService.listUsers(config.getUserFilter());

			this.listAllUsersStatus = true;

			return graphUsers;
		}
		catch (RestClientException kt) {
			handleListUsersStatus(listAllUsersStatus, kt);

			// After a failed listing with a status other than ALLOW, a single ExchangeUnknownUser
			// with the configured user name is returned.
			return Collections.singletonList(new ExchangeUnknownUser(config.getUserName()));
		}
	}

	public String getPersonalSiteUrl(String userId) throws CloudException
	{
		// A null or empty id gives null without a Graph call.
		if (userId == null || "".equals(userId))
			return null;
		try {
			return graphService.getPersonalSiteUrl(userId);
		}
		catch (RestClientException kt) {
			if (debug)
				System.out.println("[ExchangeOnlineManager.getPersonalSiteUrl] Error in getting personal site url: " + kt.getMessage());
			throw new CloudException(kt.getMessage(), kt);
		}
	}

	/**
	 * Get the users from the mailboxes of the mailbox manager.
	 *
	 * @return A list of users
	 * @throws CloudException contains description of error encountered while listing users
	 */
	protected synchronized Collection listUsersFromMailboxes() throws CloudException
	{
		// Turns each mailbox the login manager can list into a user whose names are all the
		// mailbox name. This path runs when Graph is not logged in.
		try {
			ExchangeMailboxIterator mailboxes = new ExchangeMailboxIterator(mailboxManager, mailboxManager.listUsers().iterator(), isDebug());
			List eus = new LinkedList();
			while (mailboxes.hasNext()) {
				final ExchangeAttribute attribute = mailboxes.nextAttribute();
				eus.add(new ExchangeUserInfo(null, attribute.getName(), attribute.getName(), attribute.getName()));
			}
			// Guest users are left out, as from every user list the base reads (the flattened
			// copies' addUsers, a member of a base in no file; 012's base filters its lists so).
			eus.removeIf(user -> isSkippedUser((User) user));
			return eus;
		}
		finally {
			// Runs in finally, so the all-users flag is recorded from the login manager even when
			// the iteration fails.
			listAllUsersStatus = Boolean.valueOf(mailboxManager.getAllUsersStatus());
		}
	}

	public Constant.ListAllUsersStatus getListAllUsersStatus()
	{
		if (listAllUsersStatus == null) {
			try {
				// Listing "Office 365/Users" loads the user map, and that sets listAllUsersStatus
				// as a side effect. Trace: the flag is null, listChildren runs, getUserMap calls
				// listUsers, listUsers sets true, and the result is ALLOW.
				listChildren("Office 365/Users");
				if (listAllUsersStatus == null) {
					throw new Exception("bCanListAllUsers is still null after listing users");
				}
			}
			catch (Exception e1) {
				// A ListUsersException in the chain is reported with its own cause, or, when it
				// has none, with a message that a global admin is needed. Other failures are
				// wrapped with their message.
				Throwable t = CloudStorage.findCause(e1, ListUsersException.class);
				if (t != null) {
					Throwable tt = t.getCause();
					if (tt != null) {
						throw new RuntimeException("[ExchangeOnlineManager.getListAllUsersStatus] Failed to get ListAllUsers status, reason=" + tt.getMessage(), tt);
					}
					else {
						throw new RuntimeException("For backup of entire organization, global admin should be used for Microsoft login");
					}
				}
				else {
					throw new RuntimeException("[ExchangeOnlineManager.getListAllUsersStatus] Failed to get ListAllUsers status, reason=" + e1.getMessage(), e1);
				}
			}
		}
		// A stored true maps to ALLOW and false maps to DENY.
		return listAllUsersStatus.booleanValue() ? Constant.ListAllUsersStatus.ALLOW : Constant.ListAllUsersStatus.DENY;
	}

	private void handleListUsersStatus(Constant.ListAllUsersStatus listAllUsersStatus, Exception ex) throws ListUsersException
	{
		// A skipped retry leaves the flag unchanged. Any other failure, or no exception at all,
		// marks listing all users as not allowed.
		if (!CloudStorage.hasCause(ex, new Class[]{com.ixdaria.afc.util.RetrySkippedException.class}))
			this.listAllUsersStatus = false;

		// Only a configured ALLOW turns the failure into ListUsersException. Other statuses
		// return, and the caller falls back to a shorter list.
		if (listAllUsersStatus == Constant.ListAllUsersStatus.ALLOW)
		{
			String errMsgPrefix = "ListAllUsersStatus=ALLOW but fail to list users.";
			if (ex == null)
			{
				logger.severe(errMsgPrefix);
				throw new ListUsersException(errMsgPrefix);
			}
			else
			{
				String errMsg = errMsgPrefix + " Reason=" + ex.getMessage();
				logger.severe(errMsg);
				throw new ListUsersException(errMsg, ex);
			}
		}
	}

	public void setTeamsEnabled(boolean teamsEnabled)
	{
		this.teamsEnabled = teamsEnabled;
	}

	public TeamsStore getTeamsManager()
	{
		return teamsManager;
	}

	public void setTeamsManager(TeamsStore tm)
	{
		this.teamsManager = tm;
	}

	/**
	 * Maps each group id to its group site URL, built once from the admin site's site collections
	 * and only with a Graph login.
	 */
	private synchronized HashMap getGroupIdToRootSitePathMap() throws CloudException
	{
		String debugId = "[ExchangeOnlineManager.getGroupIdToRootSitePathMap] ";
		if (groupSiteUrlCache == null)
		{
			// Assigned before the listing, so a failed listing leaves a partly filled map that
			// later calls return without listing again.
			groupSiteUrlCache = createHashMap();
			if (loginState.graphLoggedIn)
			{
				try
				{
					// The tenant's site collection lists are read from its admin site,
					// "<tenant>-admin.<domain>" beside the root site "<tenant>.<domain>".
					String rootHost = java.net.URI.create(getRootURL()).getHost();
					// Example: a root site host "tenant.example.com" becomes
					// "tenant-admin.example.com", because only the first dot is replaced.
					List perms = graphService.getSiteCollections(rootHost.replaceFirst("\\.", "-admin."));
					for (Iterator iter = perms.iterator(); iter.hasNext();)
					{
						ListItem2 permission = (ListItem2) iter.next();
						if (permission.getGroupId() == null)
							continue; // ignore, no group id

						String groupId = permission.getGroupId();
						String sitePath = permission.getSiteUrl();
						if (groupId != null && !groupId.isEmpty() && sitePath != null && !sitePath.isEmpty())
							groupSiteUrlCache.put(groupId, sitePath);
					}
				}
				catch (RestClientException kt)
				{
					throw new CloudException(debugId + kt.getMessage(), kt);
				}
			}

		}
		return groupSiteUrlCache;
	}

	/**
	 * The sites of a group's private channels: channel id (the names listed under the group's
	 * "Private Channel Sites") -> web URL of the channel's files folder, which lies in the channel's
	 * own site collection (007 Office365BackupMgr turns each into a site collection path; BackupJob2
	 * selects them). A channel whose files folder cannot be read is logged and left out, as by
	 * getPrivateChannelWithSiteIds; without the Graph login the map is empty.
	 */
	public Map<String, String> getGroupSiteUrls(String groupId) throws CloudException
	{
		String debugId = "[ExchangeOnlineManager.getGroupSiteUrls] ";
		if (groupId == null || groupId.isEmpty())
			throw new IllegalArgumentException(debugId + "sGroupId is null or empty");
		Map<String, String> siteUrls = new HashMap<String, String>();
		if (!loginState.graphLoggedIn)
			return siteUrls;
		try
		{
			// Not cached, unlike getPrivateChannelWithSiteIds: each call lists the channels again,
			// through the alternative channel query on this manager's own Graph service.
			ChannelIterator iterator = graphService.newGroupAppQueryAlt(groupId);
			while (iterator.hasNext())
			{
				Channel channelInfo = iterator.next();
				try
				{
					String webUrl = graphService.getChannelFilesFolder(groupId, channelInfo.getId()).getWebUrl();
					if (webUrl != null && !webUrl.isEmpty())
						siteUrls.put(channelInfo.getId(), webUrl);
				}
				catch (Exception e)
				{
					final String msgFormat = debugId + "Failed to get files folder for channel \'\'{0} ({1})\'\' in group \'\'{2}\'\'. Reason={3}";
					Object[] args = new Object[]{channelInfo.getDisplayName(), channelInfo.getId(), groupId, e.getMessage()};
					logger.error(MessageFormat.format(msgFormat, args));
				}
			}
		}
		catch (Exception e)
		{
			throw new CloudException(debugId + "Failed to list private channels for group '" + groupId + "'. Reason=" + e.getMessage(), e);
		}
		return siteUrls;
	}

	public String getGroupSiteUrl(String groupId) throws CloudException
	{
		String debugId = "[ExchangeOnlineManager.getGroupSiteUrl] ";
		// The argument check is outside the try, so it surfaces as IllegalArgumentException, not
		// as CloudException.
		if (groupId == null || groupId.isEmpty())
			throw new IllegalArgumentException(debugId + "sGroupId is null or empty");
		try
		{
			// An unknown group id gives null. A failure to load the map is logged and wrapped.
			return (String) getGroupIdToRootSitePathMap().get(groupId);
		}
		catch (Exception e)
		{
			String msg = MessageFormat.format(debugId + "Group ID=''{0}''. Error={1}", groupId, e.getMessage());
			logger.error(msg);
			throw new CloudException(msg, e);
		}
	}

	@Override
	protected boolean isDebug()
	{
		return DEBUG_MODE;
	}

	@Override
	public boolean isResumable()
	{
		return false;
	}

	public String getLoginUserId()
	{
		return graphService.getLoginUserId();
	}

	/** The login user's name as Graph reports it (the input name when Graph gives none), under the callers' names. */
	public String getLoginUserName() { return loginUserName; }
	public String getLoginUsername() { return loginUserName; }
	public String getCurrentUserPrincipalName() { return loginUserName; }

	// The path checks under the names and path type (Office365Path) of the 007 Exchange restore commands.
	public String getUsername(Office365Path p, boolean init) { return getMailboxUsername(new ResourcePath(p.segments), init); }
	public String getGroupUsername(Office365Path p, boolean init) { return getMailboxUsername(new ResourcePath(p.segments), init); }
	public boolean isMailFolderPath(Office365Path p) { return isMailboxPath(new ResourcePath(p.segments)); }
	/**
	 * Always checks validity, using this manager's provider name and users folder name.
	 */
	public boolean isArchivePath(Office365Path p) { return isArchiveMailboxPath(new ResourcePath(p.segments), getProviderName(), getUsersFolderName(), true); }

	public LoginState getLoginState()
	{
		return loginState;
	}

	/**
	 * The login as one result (007 BackupSetHandler's form): successful when Graph logged in and,
	 * for a mailbox (non-SharePoint) connection, Exchange too; otherwise the last recorded failure.
	 */
	public LoginResult getLoginResult()
	{
		// Success needs the Graph login and, unless the connection is SharePoint-only, the
		// Exchange login as well.
		boolean success = loginState.isGraphLoggedIn() && (config.isSharePoint() || loginState.exchangeLoggedIn);
		Throwable error = loginState.getLastError();
		// An error that is not an Exception is wrapped, so LoginResult always gets an Exception; a
		// null error stays null.
		Exception exception = (error == null || error instanceof Exception) ? (Exception) error : new Exception(error);
		return new LoginResult(success, success ? null : exception);
	}

	/**
	 * The signed-in (root) user of this login (007 BackupSetHandler's form): the Graph login user's
	 * id, an Exchange user when the mailbox login of this connection succeeded. Null before a
	 * Graph login.
	 */
	public com.ixdaria.afc.cloud.office365.Office365User getRootUser()
	{
		if (!loginState.isGraphLoggedIn())
			return null;
		// The Exchange flag is false for SharePoint-only connections, whatever the recorded
		// Exchange state.
		return new com.ixdaria.afc.cloud.office365.Office365User(getLoginUserId(), !config.isSharePoint() && loginState.exchangeLoggedIn);
	}

	/**
	 * The tenant's SharePoint root site URL (the root site's web URL, as the group-site lookup reads
	 * it): the one the SharePoint manager gave (setRootSiteUrl), else Graph's root site.
	 */
	@SneakyThrows
	public String getRootURL()
	{
		if (rootSiteUrl != null && !rootSiteUrl.isEmpty())
			return rootSiteUrl;
		// Without a handed-over URL, each call asks Graph for the root site again.
		return graphService.getRootSite().getWebUrl();
	}

	/**
	 * The SharePoint root site URL as the SharePoint manager of the same backup resolved it
	 * (Office365BackupMgr hands it over once both managers exist; 008 twin setRootSite), so the
	 * group-site lookups use the same tenant root.
	 */
	public void setRootSiteUrl(String rootSiteUrl)
	{
		this.rootSiteUrl = rootSiteUrl;
	}

	@Override
	public void shutdown()
	{
		// Closes the Graph session before the base shutdown; the constructor's failure path relies
		// on this to release the session.
		if (graphService != null)
			graphService.closeService();

		super.shutdown();
	}

	public String getTenantName()
	{
		return graphService != null ? graphService.getTenantName() : null;
	}

	protected boolean canListGroups()
	{
		// True when there is no login error, or when its message lacks the code "AADSTS50076".
		// False makes the constructor skip the tenant lookup.
		return loginState.getLastError() == null || !loginState.getLastError().getMessage().contains("AADSTS50076"); // Azure Active Directory error code
	}

	/** The user of this user name (principal name), under the callers' name. */
	public User getUser(String userName) throws CloudException { return getUserByName(userName); }

	public User getUserByName(String userName) throws CloudException
	{
		// The first call loads the user map. Lookup is by principal name, the key that getUserMap
		// stores.
		if (userCache == null)
			getAllUsers();

		return (User) userCache.get(userName);
	}

	protected ExchangeAttribute getExchangeAttributeFromCloud(Object fileId, String parentId, boolean assumeDirectory) throws CloudException
	{
		// Only string ids are understood; any other id type gives null.
		if (!(fileId instanceof String))
			return null;

		return getFileAttribute(parentId, (String) fileId);
	}

	@Override
	protected ExchangeAttribute getFileAttributeById(Object fileId, String parentId, boolean assumeDirectory) throws CloudException
	{
		return getExchangeAttributeFromCloud(fileId, parentId, assumeDirectory);
	}

	@Override
	public ExchangeAttribute getAttribute(String path)
	{
		// Goes through getItem, so mailbox paths reach their own mailbox manager.
		return getItem(path);
	}

	@Override
	protected ExchangeAttributeIterator newIterator(String parentPath, boolean includeMailBody, boolean includeMailHeader, boolean markAsRead, boolean filterMailByDateTime, String searchFilter, boolean hasRetention, String archiveId, FileListOption totalResult)
	{
		// The base class's iterator hook; it forwards to iterate, which validates the path before
		// listing.
		return iterate(parentPath, includeMailBody, includeMailHeader, markAsRead, filterMailByDateTime, searchFilter, hasRetention, archiveId, totalResult);
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		// The connection itself serves as the access info.
		return getConfig();
	}

	/**
	 * The app registration this login uses for application permissions: the connection's token
	 * client id and secret (the app slot), or null when the connection holds no app credentials.
	 * The restore wizard offers it to the admin-consent step as the latest consented app.
	 */
	public com.ixdaria.afc.cloud.ConsentedApp getConsentedApp()
	{
		if (!config.hasTokenCredentials())
		{
			return null;
		}
		return new com.ixdaria.afc.cloud.ConsentedApp(config.getAuthClientId(), config.getAuthSecret());
	}

	/**
	 * Whether site and e-mail shares can be restored on this tenant: the shares are written
	 * through the app (application-permission) Graph service, so they are enabled only when the
	 * connection can open one (CloudConnection.isGraphSupported).
	 */
	public boolean isSharesEnabled()
	{
		return config.isGraphSupported();
	}
}
