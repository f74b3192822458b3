/*
 * Adds login handling for application or user credentials to the Graph service, plus Microsoft
 * Graph v1.0 calls for users, groups, Teams chats and channels, SharePoint sites and lists, and
 * Azure AD applications. The constructor chooses the credential objects. login builds a GraphApi
 * client and installs tokens. performRequest logs in lazily on the first request and replays a
 * stored login failure instead of retrying. Most public methods are thin wrappers: with no cache
 * they call a fetch method directly, otherwise they pass an operation name and a call object to
 * cache.execute, and they wrap unexpected throwables in ServiceException. Fetch methods build URL
 * segment arrays and OData query maps for the inherited request helpers; paged results are either
 * looped over here or handed out as iterator objects.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import com.ixdaria.afc.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jakarta.ws.rs.core.MediaType;

import org.apache.commons.net.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudConnection;

/**
 * Relies on state inherited from GraphService that is read here but declared elsewhere: account
 * (the CloudConnection), credentials, cache, baseUrl, logger, logEnabled and ignoredStatusCodes.
 */
public class GraphService2 extends GraphService
{
	private static String onlyListTargetUserKey = "com.ixdaria.afc.cloud.office365.exchange.GraphCloudService.onlyListTargetUser";
	/**
	 * Read once, when the class loads, so changing the system property later has no effect. When
	 * the value is non-empty, getUsersPage filters on that single user principal name and stops
	 * sending $top and $skiptoken.
	 */
	private static String onlyListTargetUser = System.getProperty(onlyListTargetUserKey);

	/**
	 * Filled lazily by getTenantId. If queryTenantId returns null (authorization denied), the
	 * field stays null and the next getTenantId call queries again.
	 */
	private String tenantId = null;
	/**
	 * Set to true only at the very end of a successful login(). performRequest checks it to decide
	 * whether to log in first, and fetchLoginUser returns null while it is false.
	 */
	private boolean loggedIn = false;
	/**
	 * Holds the failure of the last login or loginFallback attempt. While loggedIn is false,
	 * performRequest throws this stored exception for every request instead of calling login
	 * again, so an automatic login is attempted once per instance. Only an explicit successful
	 * login() moves past it, by setting loggedIn.
	 */
	private BackupException2 lastException = null;
	/**
	 * Created in login(). loginFallback dereferences it without a check, so login must have run
	 * first; closeApi skips it when it is still null.
	 */
	private GraphApi graphApi;
	/**
	 * The constructor sets at most one of oneDriveAuth and appAuth, and both can stay null when
	 * the connection lacks what the matching factory needs. After login, oneDriveAuth, when set,
	 * replaces credentials.
	 */
	private UserCredentials oneDriveAuth = null;
	private AppCredentials appAuth = null;

	/**
	 * The OAuth credentials for the superclass are built by a static helper because they must
	 * exist before super() runs. Example: with isAppMode true and a connection without
	 * credentials, appAuth and oneDriveAuth both end up null, so login takes the user-mode branch
	 * only if serviceContext.isUserMode() is true.
	 */
	public GraphService2(AbstractCachedCloudManager abstractObsStorage, CloudConnection serviceContext, boolean isLogEnabled, ProgressListener2 exportCallback,
			boolean isAppMode, boolean isOneDriveEnabled)
	{
		super(createOAuthCredentials(abstractObsStorage, serviceContext), serviceContext, abstractObsStorage, isLogEnabled, exportCallback,
				isOneDriveEnabled);
		if (isAppMode)
		{
			appAuth = createAppCredentials(abstractObsStorage, serviceContext);
		}
		else
		{
			oneDriveAuth = createUserCredentials(abstractObsStorage, serviceContext);
		}
	}

	/**
	 * Creates the Graph API client and obtains the tokens for the configured authentication mode.
	 */
	public void login()
	{
		try
		{
			// The inherited account is the CloudConnection passed to the constructor, so both
			// casts are expected to hold.
			CloudConnection serviceContext = (CloudConnection) this.account;
			this.graphApi = new GraphApi((CloudConnection) this.account, this.logEnabled, this.logger);

			// The auth code is read once here but used only in the user-mode branch; the
			// application branch ignores it.
			String authCode = serviceContext.getAuthCode();
			// Application mode obtains its token from the client id, secret, redirect URI and
			// GraphApi scopes, stores it on appAuth, and skips the OAuth user token entirely.
			if (appAuth != null)
			{
				String clientId = serviceContext.getClientId();
				String clientSecret = serviceContext.getClientSecret();
				String scope = graphApi.getScopes();
				String redirectUri = serviceContext.getRedirectUri();
				AppToken appToken = graphApi.createToken(clientId, clientSecret, redirectUri, scope);
				appAuth.setToken(appToken);
			}
			else if (serviceContext.isUserMode())
			{
				Token token;

				try
				{
					// The code is exchanged only when it is non-empty and GraphApi has no valid
					// token yet. Example: authCode "abc" with no valid token leads to
					// getTokenFromCode, while an empty code or an already valid token goes
					// straight to getDefaultToken.
					if (authCode != null && !"".equals(authCode) && !graphApi.hasValidToken())
					{
						try
						{
							token = graphApi.getTokenFromCode(authCode);
						}
						catch (MfaPasswordUpdatedException | TokenException e)
						{
							// A failed exchange (MFA password update or token error) is not fatal
							// here; the default token from GraphApi is used instead.
							token = graphApi.getDefaultToken();
						}
					}
					else
					{
						token = graphApi.getDefaultToken();
					}
					((OAuthCredentials) this.credentials).setToken(token);
				}
				catch (Exception e)
				{
					// A user-mode failure aborts login only when there is no oneDriveAuth.
					// Otherwise the stored auth code is blanked so it is not exchanged again, the
					// OAuth token is cleared, and login goes on to build the OneDrive token below.
					if (oneDriveAuth == null)
					{
						throw e;
					}
					else
					{
						serviceContext.setAuthCode("");
						((OAuthCredentials) this.credentials).setToken(null);
					}
				}
			}

			// The OneDrive token is built from the connection's account key, domain and the
			// GraphApi scopes. This step runs after either branch above, so a user-mode failure
			// can still end in a usable login through oneDriveAuth.
			if (oneDriveAuth != null)
			{
				String accessToken = serviceContext.getAccountKey();
				String domain = serviceContext.getDomain();
				String scopes = graphApi.getScopes();
				OneDriveToken oneDriveToken = graphApi.createOneDriveToken(accessToken, domain, scopes);
				oneDriveAuth.setOneDriveToken(oneDriveToken);
				// From here on the inherited request code authenticates with oneDriveAuth instead
				// of the OAuth credentials given to super().
				this.credentials = oneDriveAuth;
			}
			// Reached only when every step above succeeded; any throw skips it and leaves loggedIn
			// false.
			this.loggedIn = true;
		}
		catch (BackupException2 ex)
		{
			if (this.isLogEnabled())
			{
				ex.printStackTrace();
			}
			// The exception is stored before it is rethrown so that performRequest can replay it
			// on later requests without attempting another login.
			lastException = ex;
			throw rethrowUnchecked(ex);
		}
		catch (Throwable t)
		{
			if (this.isLogEnabled())
			{
				t.printStackTrace();
			}
			// Any other throwable, checked or not, is wrapped with its message so that
			// lastException always holds a BackupException2.
			lastException = new BackupException2("Failed to login to GraphService, reason = " + t.getMessage(), t);
			throw rethrowUnchecked(lastException);
		}
	}

	/**
	 * Replaces the OAuth token with GraphApi's default token. It requires that login() has already
	 * created graphApi, and it leaves loggedIn unchanged; on failure it records lastException just
	 * as login does.
	 */
	public void loginFallback()
	{
		try
		{
			Token t = this.graphApi.getDefaultToken();
			((OAuthCredentials) this.credentials).setToken(t);
		}
		catch (BackupException2 ex)
		{
			lastException = ex;
			throw rethrowUnchecked(ex);
		}
		catch (Throwable t)
		{
			lastException = new BackupException2("Failed to login to GraphService, reason = " + t.getMessage(), t);
			throw rethrowUnchecked(lastException);
		}
	}

	/**
	 * Every request made through this overload first ensures a login. The catch-all is there
	 * because login and the superclass can throw checked types that this signature does not
	 * declare.
	 */
	@Override
	protected Object performRequest(HttpMethod method, Class getResponseClass, Class postResponseClass, String url, String[] urlSegments, Map parameters,
			Map httpHeaders, InputStream in, MediaType mediaType, File source, boolean isCopy)
	{
		try
		{
			if (!loggedIn)
			{
				// A previous login failure short-circuits here, so the caller sees the original
				// exception rather than a new login attempt.
				if (lastException != null)
				{
					throw lastException;
				}
				login();
			}

			return super.performRequest(method, getResponseClass, postResponseClass, url, urlSegments, parameters, httpHeaders, in, mediaType, source, isCopy);
		}
		catch (Throwable undeclared)
		{
			// rethrowUnchecked throws the original throwable unchanged; the surrounding throw only
			// satisfies the compiler's flow analysis.
			throw rethrowUnchecked(undeclared);
		}
	}

	@Override
	protected String getAccessToken() throws BackupException2
	{
		// In application mode the access token comes from the app token set in login; otherwise
		// the superclass supplies it.
		return appAuth != null ? appAuth.getAccessToken2() : super.getAccessToken();
	}

	/**
	 * Static because it is evaluated inside the super() call. The tenant id comes from
	 * TenantLookup keyed by the account name, and the credentials are tagged with the Exchange
	 * cloud constant.
	 */
	private static OAuthCredentials createOAuthCredentials(AbstractCachedCloudManager abstractObsStorage, CloudConnection serviceContext)
	{
		TenantLookup tenantLookup = TenantLookup.lookup(serviceContext.getAccountName());
		String tenantId = tenantLookup.getTenantId();
		return new OAuthCredentials(abstractObsStorage, IConstant$Cloud.Exchange, serviceContext, tenantId, "");
	}

	private UserCredentials createUserCredentials(AbstractCachedCloudManager abstractObsStorage, CloudConnection serviceContext)
	{
		// Returns null for non-user accounts, which makes login skip the OneDrive token step and
		// keeps the OAuth credentials in use.
		if (!serviceContext.isUserAccount())
		{
			return null;
		}
		return new UserCredentials(abstractObsStorage, IConstant$Cloud.Exchange, serviceContext, this.isLogEnabled());
	}

	private AppCredentials createAppCredentials(AbstractCachedCloudManager abstractObsStorage, CloudConnection serviceContext)
	{
		// Returns null when the connection has no credentials, so application mode then falls back
		// to the user-mode logic in login.
		if (!serviceContext.hasCredentials())
		{
			return null;
		}
		return new AppCredentials(abstractObsStorage, IConstant$Cloud.Exchange, serviceContext);
	}

	public String getRefreshToken()
	{
		// Returns null before any credentials exist. It casts credentials to OAuthCredentials, so
		// it reads the token from whichever credentials object login left in place.
		return this.credentials != null ? ((OAuthCredentials) this.credentials).getRefreshToken() : null;
	}

	public void closeApi()
	{
		// Safe to call before login, since graphApi is null until then.
		if (graphApi != null)
			graphApi.close();
	}

	public UserCredentials getUserCredentials()
	{
		return this.oneDriveAuth;
	}

	public String getUsername()
	{
		// Returns null in application mode or for non-user accounts, where oneDriveAuth is never
		// created.
		return oneDriveAuth == null ? null : oneDriveAuth.getUsername();
	}

	public AppCredentials getAppCredentials()
	{
		return this.appAuth;
	}

	/*************************************************/
	/************ Specific Functions *****************/
	/*************************************************/

	public String getTenantId() throws ServiceException
	{
		// The first successful non-null result is kept in the field. Example: the first call
		// queries /organization and stores the id, and later calls return it without a request.
		if (tenantId == null)
		{
			tenantId = fetchTenantId();
		}
		return tenantId;
	}

	private String fetchTenantId() throws ServiceException
	{
		final String operation = "GraphService.getTenantId";
		try
		{
			// Without a cache, queryTenantId is called directly; with a cache, cache.execute
			// receives the operation name as key together with a call object.
			return this.cache == null ? queryTenantId() : (String) this.cache.execute(operation, new DisplayNameCall(this));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			// Wraps anything other than a ServiceException, keeping the cause and prefixing the
			// operation name so that logs show which call failed.
			throw new ServiceException("[" + operation + "] Failed. Error: " + t.getMessage(), t);
		}
	}

	public AccessToken getTenantInfo() throws ServiceException
	{
		try
		{
			// Tries the SharePoint root site first and falls back to the user's OneDrive root only
			// for specific error codes.
			return getTenantInfoViaSharePoint();
		}
		catch (ServiceException e)
		{
			String errorCode = e.getErrorCode();
			// Error codes are compared ignoring case. Only accessDenied, BadRequest and
			// UnknownError trigger the OneDrive attempt; any other code is rethrown unchanged.
			if ("accessDenied".equalsIgnoreCase(errorCode) || "BadRequest".equalsIgnoreCase(errorCode) || "UnknownError".equalsIgnoreCase(errorCode))
			{
				try
				{
					return getTenantInfoViaOneDrive();
				}
				catch (ServiceException e2)
				{
					String errorCode2 = e2.getErrorCode();
					// If the OneDrive attempt also fails with notAllowed, BadRequest or
					// UnknownError, no tenant info is available and null is returned; callers must
					// handle that null.
					if ("notAllowed".equalsIgnoreCase(errorCode2) || "BadRequest".equalsIgnoreCase(errorCode2) || "UnknownError".equalsIgnoreCase(errorCode2))
					{
						return null;
					}
					else
					{
						throw e2;
					}
				}
			}
			else
			{
				throw e;
			}
		}
	}

	public String getPersonalSiteUrl(String userId) throws ServiceException
	{
		// Starts with firstAttempt set, which allows exactly one retry after an access error.
		return fetchPersonalSiteUrl(userId, true);
	}

	public List listSiteCollectionIds(String rootSiteId) throws ServiceException
	{
		final String operation = "GraphService.getSiteCollectionListIds";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Without a cache this reads the root site's lists and returns the ids of the
			// tenant-admin aggregation lists. That lookup throws when fewer than two are found.
			return this.cache == null ? fetchRequiredListIds(rootSiteId) : (List) this.cache.execute(operation, new ChatMembersCall(this, rootSiteId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	public List listApplications(String filterType, String name)
	{
		final String operation = "GraphService.listApplications";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Unlike the methods that declare ServiceException, this wrapper throws it unchecked
			// through rethrowUnchecked, so callers do not need to declare it.
			return this.cache == null ? fetchApplications(filterType, name)
					: (List) this.cache.execute(operation, new LazyListLoader(this, filterType, name));
		}
		catch (ServiceException e)
		{
			throw rethrowUnchecked(e);
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(new ServiceException(errorPrefix + t.getMessage(), t));
		}
	}

	public Application createApplication(String headerName, String headerValue)
	{
		final String operation = "GraphService.createApplication";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Passes headerName and headerValue on to createApplicationRemote, where the first
			// becomes the display name and the second the single public client redirect URI.
			return this.cache == null ? createApplicationRemote(headerName, headerValue)
					: (Application) this.cache.execute(operation, new LazyCollectionLoader(this, headerName, headerValue));
		}
		catch (ServiceException e)
		{
			throw rethrowUnchecked(e);
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(new ServiceException(errorPrefix + t.getMessage(), t));
		}
	}

	public void updateApplicationSignInAudience(String applicationId, String signInAudience)
	{
		final String operation = "GraphService.updateApplicationSignInAudience";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Without a cache the PATCH runs directly and its response is discarded; with a cache
			// the result of cache.execute is ignored as well.
			if (this.cache == null)
			{
				patchApplicationSignInAudience(applicationId, signInAudience);
			}
			else
			{
				this.cache.execute(operation, new SetTask(this, applicationId, signInAudience));
			}
		}
		catch (ServiceException e)
		{
			throw rethrowUnchecked(e);
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(new ServiceException(errorPrefix + t.getMessage(), t));
		}
	}

	public void updateApplicationDescription(String applicationId, String maddaRoot)
	{
		final String operation = "GraphService.updateApplicationDescription";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// maddaRoot is sent as the application's description field.
			if (this.cache == null)
			{
				patchApplicationDescription(applicationId, maddaRoot);
			}
			else
			{
				this.cache.execute(operation, new RemoveTask2(this, applicationId, maddaRoot));
			}
		}
		catch (ServiceException e)
		{
			throw rethrowUnchecked(e);
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(new ServiceException(errorPrefix + t.getMessage(), t));
		}
	}

	public RequiredResource createSecret(String applicationId, String currentAddRemove)
	{
		final String operation = "GraphService.createSecret";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Returns the password credential object from the addPassword response built by
			// createSecretRequest.
			return this.cache == null ? createSecretRequest(applicationId, currentAddRemove)
					: (RequiredResource) this.cache.execute(operation, new PairQueryCall(this, applicationId, currentAddRemove));
		}
		catch (ServiceException e)
		{
			throw rethrowUnchecked(e);
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(new ServiceException(errorPrefix + t.getMessage(), t));
		}
	}

	public Application getApplication(String applicationId)
	{
		final String operation = "GraphService.getApplication";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Returns null when no application has the given appId or when Graph answers 404; see
			// fetchApplicationByAppId.
			return this.cache == null ? fetchApplicationByAppId(applicationId)
					: (Application) this.cache.execute(operation, new UserDetailsCall(this, applicationId));
		}
		catch (ServiceException e)
		{
			throw rethrowUnchecked(e);
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(new ServiceException(errorPrefix + t.getMessage(), t));
		}
	}

	public void patchApplicationApiPermissions(String applicationId, List requiredAccess)
	{
		final String operation = "GraphService.patchApplicationApiPermissions";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// requiredAccess must hold RequiredResourceAccess objects;
			// patchApplicationRequiredResources serializes each one and sends them together as a
			// single array.
			if (this.cache == null)
			{
				patchApplicationRequiredResources(applicationId, requiredAccess);
			}
			else
			{
				this.cache.execute(operation, new GroupMembersAddCall(this, applicationId, requiredAccess));
			}
		}
		catch (ServiceException e)
		{
			throw rethrowUnchecked(e);
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(new ServiceException(errorPrefix + t.getMessage(), t));
		}
	}

	public List getApplicationKeyCredentials(String applicationId) throws ServiceException
	{
		final String operation = "GraphService.getApplicationKeyCredentials";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// This wrapper and the next one declare ServiceException and rethrow it directly,
			// unlike the application wrappers above, which throw it unchecked.
			return this.cache == null ? fetchApplicationKeyCredentials(applicationId)
					: (List) this.cache.execute(operation, new ChannelsByTeamCall(this, applicationId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	public void patchApplicationDefaultCert(String applicationId, List apiPermissions) throws ServiceException
	{
		final String operation = "GraphService.patchApplicationDefaultCert";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// apiPermissions is sent as the application's keyCredentials array, so it must hold
			// KeyCredential objects.
			if (this.cache == null)
			{
				patchApplicationKeyCredentials(applicationId, apiPermissions);
			}
			else
			{
				this.cache.execute(operation, new GroupMembersRemoveCall(this, applicationId, apiPermissions));
			}
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	public AzureUser getLoginUser() throws ServiceException
	{
		final String operation = "GraphService.getLoginUser";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Without a cache, fetchLoginUser returns null before login has completed, because it
			// checks loggedIn and does not trigger a login itself.
			return this.cache == null ? fetchLoginUser()
					: (AzureUser) this.cache.execute(operation, new CurrentUserSettingsCall(this));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	/**
	 * Lists the users of the tenant, fetching one page after another until no next page is left.
	 *
	 * @param licensedOnly
	 *        <i>true</i> to include only users with assigned licenses, <i>false</i> to include all users
	 * @throws ServiceException
	 *         if there is any error encountered
	 */
	public List listUsers(boolean licensedOnly) throws ServiceException
	{
		// Each fetchUsersPage call appends to this same list and returns the next skip token.
		// Example: the first call passes a null token and gets back "X"; the second passes "X" and
		// gets back null or "", which ends the loop.
		LinkedList users = new LinkedList();
		String nextToken = null;
		do
		{
			nextToken = fetchUsersPage(users, licensedOnly, nextToken);

		}
		while (nextToken != null && !"".equals(nextToken));

		return users;
	}

	private String fetchUsersPage(List users, boolean licensedOnly, String nextToken) throws ServiceException
	{
		final String operation = "GraphService.getUsers";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// The users list is passed into the call, so pages are accumulated into it whether or
			// not a cache is present.
			return this.cache == null ? getUsersPage(users, licensedOnly, nextToken)
					: (String) this.cache.execute(operation, new JoinedTeamsFilterCall(this, users, licensedOnly, nextToken));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	public AbstractRecordIterator listChats(String userId)
	{
		// The iterator object receives this service and the user id; requests happen inside it,
		// not here.
		return new ListChatsTask(this, userId);
	}

	public AbstractRowIterator listChatMessages(String chatId, String sMessageId)
	{
		AbstractRowIterator chatIterator = new ListChatMessagesTask(this, chatId);
		// sMessageId is used as the iterator's starting skip token, so the listing resumes from
		// that point.
		chatIterator.setSkipToken(sMessageId);
		return chatIterator;
	}

	public AbstractCursorIterator listGroups()
	{
		return new ListGroupsTask(this);
	}

	public AbstractCursorIterator listGroupsTransitive()
	{
		return new ListGroupsTransitiveTask(this);
	}

	public UserIterator3 listGroupOwners(String groupId) throws ServiceException
	{
		// "Ungrouped" is a pseudo group id. For owners it yields an iterator built on a null page,
		// with no request.
		if ("Ungrouped".equals(groupId))
		{
			return new UserIterator3(this, null);
		}

		final String operation = "GraphService.listGroupOwners";
		final String errorPrefix = "[" + operation + "] Failed. ";
		PagedItemPage o = null;
		try
		{
			// One page of owners is fetched here and wrapped in UserIterator3 together with this
			// service.
			o = this.cache == null ? fetchGroupOwners(groupId)
					: (PagedItemPage) this.cache.execute(operation, new SiteByIdCall(this, groupId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
		return new UserIterator3(this, o);
	}

	public UserIterator3 listGroupMembers(String groupId) throws ServiceException
	{
		if ("Ungrouped".equals(groupId))
		{
			// For "Ungrouped" the members are taken from the ungrouped-users listing instead of a
			// group endpoint.
			return this.listUngroupedUsers();
		}

		final String operation = "GraphService.listGroupMembers";
		final String errorPrefix = "[" + operation + "] Failed. ";
		PagedItemPage o = null;
		try
		{
			o = this.cache == null ? fetchGroupMembers(groupId)
					: (PagedItemPage) this.cache.execute(operation, new SiteByPathCall(this, groupId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
		return new UserIterator3(this, o);
	}

	public UserIterator3 listGroupTransitiveMembers(String groupId) throws ServiceException
	{
		if ("Ungrouped".equals(groupId))
		{
			return this.listUngroupedUsers();
		}

		final String operation = "GraphService.listGroupTransitiveMembers";
		final String errorPrefix = "[" + operation + "] Failed. ";
		PagedItemPage o = null;
		try
		{
			// Uses the transitiveMembers endpoint, so members reached through nested groups are
			// included as well.
			o = this.cache == null ? fetchGroupTransitiveMembers(groupId)
					: (PagedItemPage) this.cache.execute(operation, new SiteByNameCall(this, groupId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
		return new UserIterator3(this, o);
	}

	public UserIterator3 listUngroupedUsers() throws ServiceException
	{
		final String operation = "GraphService.listUngroupedUsers";
		final String errorPrefix = "[" + operation + "] Failed. ";
		PagedItemPage o = null;
		try
		{
			// Fetches the first page of all users, up to 999, with their transitive memberships
			// expanded. The result is wrapped in UnifiedGroupFilter, which receives this service
			// twice.
			o = this.cache == null ? fetchUngroupedUsers()
					: (PagedItemPage) this.cache.execute(operation, new SiteRootCall(this));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
		return new UnifiedGroupFilter(this, this, o);
	}

	public AbstractPrefixed getChatsUnused(String userId)
	{
		// The user id is passed to ListChannelsTask for both of its string arguments.
		return new ListChannelsTask(this, userId, userId);
	}

	public AbstractPrefixed listPrivateChannels(String teamId)
	{
		// The team id is passed twice to PrivateChannelsLoader, in the same way as for
		// getChatsUnused.
		return new PrivateChannelsLoader(this, teamId, teamId);
	}

	/**
	 * Lists the members of a channel.
	 */
	public AbstractEntryIterator listChannelMembers(String teamId, String channelId)
	{
		return new ChannelMembersLoader(this, teamId, channelId);
	}

	public AbstractRowIterator listChannelMessagesDelta(String teamId, String channelId, String sMessageId)
	{
		AbstractRowIterator messageIterator = new ChannelMessagesDeltaLoader(this, teamId, channelId);
		// sMessageId is stored as the delta token, so a saved token resumes the delta listing;
		// fetchChannelMessagesDelta gives a delta token precedence over a skip token.
		messageIterator.setDeltaToken(sMessageId);
		return messageIterator;
	}

	/**
	 * Lists the replies to a message in a channel.
	 */
	public AbstractRowIterator listChannelMessageReplies(String teamId, String channelId, String messageId)
	{
		AbstractRowIterator messageIterator = new ChannelRepliesLoader(this, teamId, channelId, messageId);
		return messageIterator;
	}

	public Map batchListChatMessagesHostedContent(String chatId, List messageIds) throws ServiceException
	{

		final String operation = "GraphService.batchListChatMessagesHostedContent";
		final String errorPrefix = "[GraphService.batchListChatMessagesHostedContent] Failed. ";
		Map map;
		try
		{
			// Gets one hosted-content page per message id through a single batch request, then
			// wraps each page in its own per-message loader.
			map = this.cache == null ? batchFetchChatHostedContent(chatId, messageIds)
					: (Map) this.cache.execute(operation, new BatchMapLoader(this, chatId, messageIds));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException("[GraphService.batchListChatMessagesHostedContent] Failed. " + t.getMessage(), t);
		}

		Map res = new HashMap();
		// Result keys are message ids, so the returned map is keyed like the batch responses; ids
		// without a response have no entry.
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
		{
			String messageId = (String) entry.getKey();
			res.put(messageId, new BatchChatHostedContentLoader(this, (RemoteItem) entry.getValue(), chatId, messageId));
		}
		return res;
	}

	public Map batchListChannelMessagesHostedContent(String sTeamId, String sChannelId, List sMessageIds) throws ServiceException
	{

		final String operation = "GraphService.batchListChannelMessagesHostedContent";
		final String errorPrefix = "[GraphService.batchListChannelMessagesHostedContent] Failed. ";
		Map map;
		try
		{
			// Same pattern as the chat variant, for messages in a team channel.
			map = this.cache == null ? batchFetchChannelHostedContent(sTeamId, sChannelId, sMessageIds)
					: (Map) this.cache.execute(operation, new BatchMapCall(this, sTeamId, sChannelId, sMessageIds));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException("[GraphService.batchListChannelMessagesHostedContent] Failed. " + t.getMessage(), t);
		}

		Map res = new HashMap();
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
		{
			String sMessageId = (String) entry.getKey();
			ChannelMessagesHostedContentTask channelMessagesHostedContentTask = new ChannelMessagesHostedContentTask(this, (RemoteItem) entry.getValue(), sTeamId,
					sChannelId, sMessageId);
			res.put(sMessageId, channelMessagesHostedContentTask);
		}
		return res;
	}

	public Map batchListChannelReplyMessagesHostedContent(String sTeamId, String sChannelId, String sMessageId, List sReplyIds) throws ServiceException
	{

		final String operation = "GraphService.batchListChannelReplyMessagesHostedContent";
		final String errorPrefix = "[GraphService.batchListChannelReplyMessagesHostedContent] Failed. ";
		Map map;
		try
		{
			// Batches the hosted-content listing for the replies of one channel message; keys are
			// reply ids.
			map = this.cache == null ? batchFetchReplyHostedContent(sTeamId, sChannelId, sMessageId, sReplyIds)
					: (Map) this.cache.execute(operation, new ChannelMessageTeamLookup(this, sTeamId, sChannelId, sMessageId, sReplyIds));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException("[GraphService.batchListChannelReplyMessagesHostedContent] Failed. " + t.getMessage(), t);
		}

		Map res = new HashMap();
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
		{
			String sReplyId = (String) entry.getKey();
			ChannelReplyHostedContentTask channelMessagesHostedContentTask = new ChannelReplyHostedContentTask(this, (RemoteItem) entry.getValue(), sTeamId,
					sChannelId, sMessageId, sReplyId);
			res.put(sReplyId, channelMessagesHostedContentTask);
		}
		return res;
	}

	public AbstractCursorIterator listTeams()
	{
		// Teams are listed through the groups endpoint; see fetchTeams for the filter.
		return new ListTeamsTask(this);
	}

	/**
	 * Get the root site of the user's tenant subscription.
	 *
	 * @return SiteInfo
	 *         <p>The root site object of the user's tenant subscription.</p>
	 * @throws ServiceException
	 *         If there is any error encountered.
	 */
	public SiteInfo getRootSite() throws ServiceException
	{
		final String operation = "GraphService.getRootSite";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Without a cache this reads /sites/root directly.
			return this.cache == null ? fetchRootSite()
					: (SiteInfo) this.cache.execute(operation, new CurrentUserCall(this));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	public SiteInfo getGroupSite(String groupId) throws ServiceException
	{
		final String operation = "GraphService.getGroupSite";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Reads the root site of a group, for example a team's document site.
			return this.cache == null ? fetchGroupSite(groupId)
					: (SiteInfo) this.cache.execute(operation, new UserByIdCall(this, groupId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	public ResponseInputStream getChatMessageHostedContent(String chatId, String messageId, String hostContentId) throws ServiceException
	{
		final String operation = "GraphService.getChatMessageHostedContent";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Returns the raw content stream of one chat hosted content.
			return this.cache == null ? fetchChatHostedContent(chatId, messageId, hostContentId)
					: (ResponseInputStream) this.cache.execute(operation, new DriveItemLookupCall(this, chatId, messageId, hostContentId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	public ResponseInputStream getChannelMessageHostedContent(String teamId, String channelId, String messageId, String hostContentId) throws ServiceException
	{
		final String operation = "GraphService.getChannelMessageHostedContent";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Returns the raw content stream of one channel message hosted content.
			return this.cache == null ? fetchChannelHostedContent(teamId, channelId, messageId, hostContentId)
					: (ResponseInputStream) this.cache
							.execute(operation, new DriveItemByPathCall(this, teamId, channelId, messageId, hostContentId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	public ResponseInputStream getChannelMessageReplyHostedContent(String sTeamId, String sChannelId, String sMessageId, String sReplyId, String sHostedContentId)
			throws ServiceException
	{
		final String operation = "GraphService.getChannelMessageReplyHostedContent";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Returns the raw content stream of one hosted content attached to a channel reply.
			return this.cache == null ? fetchReplyHostedContent(sTeamId, sChannelId, sMessageId, sReplyId, sHostedContentId)
					: (ResponseInputStream) this.cache.execute(operation,
							new DriveItemUploadCall(this, sTeamId, sChannelId, sMessageId, sReplyId, sHostedContentId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	/**
	 * Builds a Graph sharing token from the URL: the "u!" prefix followed by its URL-safe Base64
	 * form. getBytes() without arguments uses the platform default charset. Failures surface
	 * unchecked, through getSharedDriveItem.
	 */
	public FileRecord2 getSharedItem(String sharingUrl)
	{

		// 1. Convert the URL to a sharing token.
		String sharingUrlBytes = "u!" + Base64.encodeBase64URLSafeString(sharingUrl.getBytes());

		// 2. Place the token in the /shares request.
		return getSharedDriveItem(sharingUrlBytes);
	}

	public FileRecord2 getChannelFilesFolder(String teamId, String channelId) throws ServiceException
	{
		final String operation = "GraphService.getChannelFilesFolder";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// Returns the drive folder that holds the files of one channel.
			return this.cache == null ? fetchChannelFilesFolder(teamId, channelId)
					: (FileRecord2) this.cache.execute(operation, new PairLookupCall(this, teamId, channelId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	/**
	 * List the next page of Azure AD user objects in the response
	 * 
	 * @param nextLink
	 *        URI of next page of users
	 * @throws ServiceException
	 */
	public PagedItemPage listNextPageOfUsers(String nextLink) throws ServiceException
	{
		final String operation = "GraphService.listNextPageOfUsers";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			// nextLink is a full URL taken from a previous page, passed as is.
			return this.cache == null ? fetchNextPageOfUsers(nextLink)
					: (PagedItemPage) this.cache.execute(operation, new LazyItemLoader(this, nextLink));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	private PagedUserPage fetchChats(String sUserId, int iPageSize, String skipToken) throws ServiceException
	{
		final String operation = "GraphService._listChats";
		// Chats can only be listed under application permissions; without appAuth this throws
		// before any request is sent.
		requireAppAuth(operation);
		String[] urlSegments = new String[] { "v1.0", "users", sUserId, "chats" };
		Map parameters = new HashMap();
		// $top is sent only for sizes from 1 to 50. Example: 20 sends $top=20, while 0 or 100 omit
		// it and let the server choose the page size.
		if (iPageSize > 0 && iPageSize <= 50)
		{
			parameters.put("$top", iPageSize);
		}
		if (skipToken != null && !skipToken.isEmpty())
		{
			parameters.put("$skiptoken", skipToken);
		}
		// Members are expanded inline so each chat arrives with its participants.
		parameters.put("$expand", "members");
		return (PagedUserPage) performSingleRequest(HttpMethod.GET, PagedUserPage.class, urlSegments, parameters, ignoredStatusCodes);
	}

	final ArchiveItem fetchChatMessages(String sChatId, String skipToken) throws ServiceException
	{
		final String operation = "GraphService._listChatMessages";
		checkNotEmpty(operation, sChatId);
		String[] urlSegments = new String[] { "v1.0", "chats", sChatId, "messages" };
		Map parameters = new HashMap();
		// Chat messages are always requested in pages of 50; later pages are chosen only by the
		// skip token.
		parameters.put("$top", "50");
		if (skipToken != null && !skipToken.isEmpty())
		{
			parameters.put("$skiptoken", skipToken);
		}
		return (ArchiveItem) performSingleRequest(HttpMethod.GET, ArchiveItem.class, urlSegments, parameters, ignoredStatusCodes);
	}

	final PagedDevicePage fetchGroups(String skipToken)
	{
		final String operation = "GraphService._listGroups";
		String[] urlSegments = new String[] { "v1.0", "groups" };
		Map parameters = new HashMap();
		if (skipToken != null && !skipToken.isEmpty())
		{
			parameters.put("$skiptoken", skipToken);
		}
		// Only Microsoft 365 (Unified) groups are listed; the select list includes
		// resourceProvisioningOptions so callers can tell which groups are teams.
		parameters.put("$filter", "groupTypes/any(c:c eq 'Unified')");
		parameters.put("$select",
				"id, displayName, mail, classification, createdDateTime, renewedDateTime, deletedDateTime, expirationDateTime, mailNickname, visibility, resourceProvisioningOptions");
		return (PagedDevicePage) performSingleRequest(HttpMethod.GET, PagedDevicePage.class, urlSegments, parameters, ignoredStatusCodes);
	}

	final PagedDevicePage fetchGroupsWithTransitiveMembers(String skipToken)
	{
		final String operation = "GraphService._listGroupsWithTransitiveMembers";
		String[] urlSegments = new String[] { "v1.0", "groups" };
		Map parameters = new HashMap();
		if (skipToken != null && !skipToken.isEmpty())
		{
			parameters.put("$skiptoken", skipToken);
		}
		parameters.put("$filter", "groupTypes/any(c:c eq 'Unified')");
		parameters.put("$select", "id,displayName,mail");
		// Each group arrives with its transitive members already expanded, limited to the listed
		// user fields.
		parameters.put("$expand", "transitiveMembers($select=id,displayName,userPrincipalName,assignedLicenses)");
		return (PagedDevicePage) performSingleRequest(HttpMethod.GET, PagedDevicePage.class, urlSegments, parameters, ignoredStatusCodes);
	}

	final PagedItemPage fetchGroupOwners(String groupId) throws ServiceException
	{
		final String operation = "GraphService._listGroupOwners";
		// checkNotEmpty rejects a null or empty group id before the URL is built.
		checkNotEmpty(operation, groupId);
		String[] urlSegments = new String[] { "v1.0", "groups", groupId, "owners" };
		Map parameters = new HashMap();
		parameters.put("$select", "id, displayName, userPrincipalName, mail");
		// Uses the six-argument performRequest overload of this class, which logs in first when
		// needed.
		PagedItemPage itemPage = (PagedItemPage) performRequest(HttpMethod.GET, PagedItemPage.class, null, baseUrl, urlSegments, parameters);

		return itemPage;
	}

	final PagedItemPage fetchGroupMembers(String groupId) throws ServiceException
	{
		final String operation = "GraphService._listGroupMembers";
		checkNotEmpty(operation, groupId);
		String[] urlSegments = new String[] { "v1.0", "groups", groupId, "members" };
		Map parameters = new HashMap();
		// assignedLicenses is selected so callers can check whether each member holds a license.
		parameters.put("$select", "id,displayName,userPrincipalName,mail,assignedLicenses");
		PagedItemPage itemPage = (PagedItemPage) performRequest(HttpMethod.GET, PagedItemPage.class, null, baseUrl, urlSegments, parameters);

		return itemPage;
	}

	final PagedItemPage fetchGroupTransitiveMembers(String groupId) throws ServiceException
	{
		final String operation = "GraphService._listGroupTransitiveMembers";
		checkNotEmpty(operation, groupId);
		String[] urlSegments = new String[] { "v1.0", "groups", groupId, "transitiveMembers" };
		Map parameters = new HashMap();
		parameters.put("$select", "id,displayName,userPrincipalName,mail,assignedLicenses");
		PagedItemPage itemPage = (PagedItemPage) performRequest(HttpMethod.GET, PagedItemPage.class, null, baseUrl, urlSegments, parameters);

		return itemPage;
	}

	final PagedItemPage fetchUngroupedUsers()
	{
		final String operation = "GraphService._listUngroupedUsers";
		String[] urlSegments = new String[] { "v1.0", "users" };
		Map parameters = new HashMap();
		parameters.put("$select", "id,displayName,userPrincipalName,mail,assignedLicenses");
		// Expanding transitiveMemberOf with groupTypes gives each user's memberships in one
		// response, with 999 users per page.
		parameters.put("$expand", "transitiveMemberOf($select=id,groupTypes)");
		parameters.put("$top", "999");
		PagedItemPage itemPage = (PagedItemPage) performRequest(HttpMethod.GET, PagedItemPage.class, null, baseUrl, urlSegments, parameters);

		return itemPage;
	}

	/**
	 * Lists all channels of a team, one page per skip token.
	 */
	final LocalItem fetchChannels(String teamId, String skipToken) throws ServiceException
	{
		final String operation = "GraphService._listChannels";
		checkNotEmpty(operation, teamId);

		String[] urlSegments = new String[] { "v1.0", "teams", teamId, "channels" };
		Map parameters = new HashMap();
		if (skipToken != null && !skipToken.isEmpty())
		{
			parameters.put("$skiptoken", skipToken);
		}
		return (LocalItem) performSingleRequest(HttpMethod.GET, LocalItem.class, urlSegments, parameters, ignoredStatusCodes);
	}

	final LocalItem fetchPrivateChannels(String sTeamId, String skipToken) throws ServiceException
	{
		final String sOperation = "GraphService._listPrivateChannels";
		checkNotEmpty(sOperation, sTeamId);

		String[] aUrlSegments = new String[] { "v1.0", "teams", sTeamId, "channels" };
		Map parameters = new HashMap();
		// The filter keeps only private channels.
		parameters.put("$filter", "membershipType eq 'private'");
		if (skipToken != null && !skipToken.isEmpty())
		{
			parameters.put("$skiptoken", skipToken);
		}
		return (LocalItem) performSingleRequest(HttpMethod.GET, LocalItem.class, aUrlSegments, parameters, ignoredStatusCodes);
	}

	final PagedGroupPage fetchChannelMembers(String sTeamId, String sChannelId, String skipToken) throws ServiceException
	{
		final String sOperation = "GraphService._listChannelMembers";
		checkNotEmpty(sOperation, sTeamId);
		checkNotEmpty(sOperation, sChannelId);

		String[] aUrlSegments = new String[] { "v1.0", "teams", sTeamId, "channels", sChannelId, "members" };
		// No query parameters are sent, so this returns the first page with the server's defaults.
		return (PagedGroupPage) performRequest(HttpMethod.GET, PagedGroupPage.class, baseUrl, aUrlSegments);
	}

	private ArchiveItem fetchChannelMessagesDelta(String teamId, String channelId, String deltaToken, String skipToken) throws ServiceException
	{
		final String operation = "GraphService._listChannelMessagesDelta";
		checkNotEmpty("GraphService._listChannelMessagesDelta", teamId);
		checkNotEmpty("GraphService._listChannelMessagesDelta", channelId);
		String[] urlSegments = new String[] { "v1.0", "teams", teamId, "channels", channelId, "messages", "delta" };
		Map parameters = new HashMap();
		// Only one paging parameter is sent, in this order: delta token, then skip token, then
		// $top=50 for a fresh start. Example: when both tokens are set, only $deltatoken is sent.
		if (deltaToken != null && !deltaToken.isEmpty())
		{
			parameters.put("$deltatoken", deltaToken);
		}
		else if (skipToken != null && !skipToken.isEmpty())
		{
			parameters.put("$skiptoken", skipToken);
		}
		else
		{
			parameters.put("$top", "50");
		}
		return (ArchiveItem) performSingleRequest(HttpMethod.GET, ArchiveItem.class, urlSegments, parameters, ignoredStatusCodes);
	}

	final ArchiveItem fetchChannelMessageReplies(String teamId, String channelId, String messageId) throws ServiceException
	{
		final String operation = "GraphService._listChannelMessageReplies";
		checkNotEmpty("GraphService._listChannelMessageReplies", teamId);
		checkNotEmpty("GraphService._listChannelMessageReplies", channelId);
		checkNotEmpty("GraphService._listChannelMessageReplies", messageId);
		String[] urlSegments = new String[] { "v1.0", "teams", teamId, "channels", channelId, "messages", messageId, "replies" };
		Map parameters = new HashMap();
		// Replies come in pages of 50, and no skip token is passed here.
		parameters.put("$top", "50");

		return (ArchiveItem) performSingleRequest(HttpMethod.GET, ArchiveItem.class, urlSegments, parameters, ignoredStatusCodes);
	}

	final RemoteItem fetchTeamsChatHostedContent(String sChatId, String sMessageId) throws ServiceException
	{
		final String operation = "GraphService._listTeamsMessageHostedContent";
		checkNotEmpty("GraphService._listTeamsMessageHostedContent", sChatId);
		checkNotEmpty("GraphService._listTeamsMessageHostedContent", sMessageId);
		String[] urlSegments = new String[] { "v1.0", "chats", sChatId, "messages", sMessageId, "hostedContents" };
		// Lists the hosted contents of one chat message, not their bytes.
		RemoteItem itemPage = (RemoteItem) performRequest(HttpMethod.GET, RemoteItem.class, baseUrl, urlSegments);

		return itemPage;
	}

	final RemoteItem fetchTeamsChannelHostedContent(String teamId, String channelId, String messageId) throws ServiceException
	{
		final String operation = "GraphService._listTeamsMessageHostedContent";
		checkNotEmpty("GraphService._listTeamsMessageHostedContent", teamId);
		checkNotEmpty("GraphService._listTeamsMessageHostedContent", channelId);
		checkNotEmpty("GraphService._listTeamsMessageHostedContent", messageId);
		String[] urlSegments = new String[] { "v1.0", "teams", teamId, "channels", channelId, "messages", messageId, "hostedContents" };
		RemoteItem itemPage = (RemoteItem) performRequest(HttpMethod.GET, RemoteItem.class, baseUrl, urlSegments);

		return itemPage;
	}

	final RemoteItem fetchTeamsReplyHostedContent(String teamId, String channelId, String messageId, String replyId) throws ServiceException
	{
		final String operation = "GraphService._listTeamsMessageHostedContent";
		checkNotEmpty("GraphService._listTeamsMessageHostedContent", teamId);
		checkNotEmpty("GraphService._listTeamsMessageHostedContent", channelId);
		checkNotEmpty("GraphService._listTeamsMessageHostedContent", messageId);
		checkNotEmpty("GraphService._listTeamsMessageHostedContent", replyId);
		// The path nests the reply under its parent message, so both ids are required.
		String[] urlSegments = new String[] { "v1.0", "teams", teamId, "channels", channelId, "messages", messageId, "replies", replyId, "hostedContents" };
		RemoteItem itemPage = (RemoteItem) performRequest(HttpMethod.GET, RemoteItem.class, baseUrl, urlSegments);

		return itemPage;
	}

	private Map batchFetchChatHostedContent(String sChatId, List sMessageIds) throws ServiceException
	{
		final String operation = "GraphService._batchListChatMessagesHostedContent";
		checkNotEmpty("GraphService._batchListChatMessagesHostedContent", sChatId);
		checkNotNull("GraphService._batchListChatMessagesHostedContent", sMessageIds);

		// Every id is validated before any child request is built, so one empty id fails the whole
		// batch without a network call.
		for (String id : (List<String>) sMessageIds)
		{
			checkNotEmpty("GraphService._batchListChatMessagesHostedContent", id);
		}

		Map childRequestMap = new HashMap();
		for (String id : (List<String>) sMessageIds)
		{
			String[] segments = new String[] { "v1.0", "chats", sChatId, "messages", id, "hostedContents" };
			// Each child request is keyed by its message id, so duplicate ids collapse into one
			// request and the responses can be matched back by key.
			childRequestMap.put(id, new BatchChildRequest(id, HttpMethod.GET, RemoteItem.class, segments));
		}

		Map responses = performBatchRequest(childRequestMap, ignoredStatusCodes);

		Map res = new HashMap();
		// Copies the responses into a fresh map and casts each value to RemoteItem.
		for (Map.Entry entry : (Set<Map.Entry>) responses.entrySet())
		{
			res.put(entry.getKey(), (RemoteItem) entry.getValue());
		}

		return res;
	}

	private Map batchFetchChannelHostedContent(String sTeamId, String sChannelId, List sMessageIds) throws ServiceException
	{
		final String operation = "GraphService._batchListChatMessagesHostedContent";
		checkNotEmpty("GraphService._batchListChatMessagesHostedContent", sTeamId);
		checkNotEmpty("GraphService._batchListChatMessagesHostedContent", sChannelId);
		checkNotNull("GraphService._batchListChatMessagesHostedContent", sMessageIds);

		for (String id : (List<String>) sMessageIds)
		{
			checkNotEmpty("GraphService._batchListChatMessagesHostedContent", id);
		}

		Map childRequestMap = new HashMap();
		for (String id : (List<String>) sMessageIds)
		{
			// Same batching as for chats; only the URL path differs.
			String[] segments = new String[] { "v1.0", "teams", sTeamId, "channels", sChannelId, "messages", id, "hostedContents" };
			childRequestMap.put(id, new BatchChildRequest(id, HttpMethod.GET, RemoteItem.class, segments));
		}

		Map responses = performBatchRequest(childRequestMap, ignoredStatusCodes);

		Map res = new HashMap();
		for (Map.Entry entry : (Set<Map.Entry>) responses.entrySet())
		{
			res.put(entry.getKey(), (RemoteItem) entry.getValue());
		}

		return res;
	}

	private Map batchFetchReplyHostedContent(String sTeamId, String sChannelId, String sMessageId, List sReplyIds) throws ServiceException
	{
		final String operation = "GraphService._batchListChatMessagesHostedContent";
		checkNotEmpty("GraphService._batchListChatMessagesHostedContent", sTeamId);
		checkNotEmpty("GraphService._batchListChatMessagesHostedContent", sChannelId);
		checkNotEmpty("GraphService._batchListChatMessagesHostedContent", sMessageId);
		checkNotNull("GraphService._batchListChatMessagesHostedContent", sReplyIds);

		for (String id : (List<String>) sReplyIds)
		{
			checkNotEmpty("GraphService._batchListChatMessagesHostedContent", id);
		}

		Map childRequestMap = new HashMap();
		for (String id : (List<String>) sReplyIds)
		{
			// The path carries the parent message id, and the map keys are reply ids.
			String[] segments = new String[] { "v1.0", "teams", sTeamId, "channels", sChannelId, "messages", sMessageId, "replies", id, "hostedContents" };
			childRequestMap.put(id, new BatchChildRequest(id, HttpMethod.GET, RemoteItem.class, segments));
		}

		Map responses = performBatchRequest(childRequestMap, ignoredStatusCodes);

		Map res = new HashMap();
		for (Map.Entry entry : (Set<Map.Entry>) responses.entrySet())
		{
			res.put(entry.getKey(), (RemoteItem) entry.getValue());
		}

		return res;
	}

	final PagedDevicePage fetchTeams(String skipToken)
	{
		final String operation = "GraphService._listTeams";
		String[] urlSegments = new String[] { "v1.0", "groups" };
		Map parameters = new HashMap();
		if (skipToken != null && !skipToken.isEmpty())
		{
			parameters.put("$skiptoken", skipToken);
		}

		// Teams are groups whose resourceProvisioningOptions include "Team"; skip tokens page
		// through them.
		parameters.put("$filter", "resourceProvisioningOptions/Any(x:x eq 'Team')");

		parameters.put("$select",
				"id, displayName, mail, classification, createdDateTime, renewedDateTime, deletedDateTime, expirationDateTime, mailNickname, visibility");
		return (PagedDevicePage) performSingleRequest(HttpMethod.GET, PagedDevicePage.class, urlSegments, parameters, ignoredStatusCodes);
	}

	final SiteInfo fetchRootSite()
	{
		final String operation = "GraphService._getRootSite";

		// "root" selects the tenant's root SharePoint site.
		String[] aUrlSegments = new String[] { "v1.0", "sites", "root" };
		return (SiteInfo) performRequest(HttpMethod.GET, SiteInfo.class, baseUrl, aUrlSegments);
	}

	final SiteInfo fetchGroupSite(String groupId) throws ServiceException
	{
		final String operation = "GraphService._getGroupSite";
		checkNotEmpty(operation, groupId);
		String[] urlSegments = new String[] { "v1.0", "groups", groupId, "sites", "root" };
		SiteInfo siteInfo = (SiteInfo) performRequest(HttpMethod.GET, SiteInfo.class, baseUrl, urlSegments);

		return siteInfo;
	}

	final ResponseInputStream fetchChatHostedContent(String sChatId, String sMessageId, String hostedContentId) throws ServiceException
	{
		final String operation = "GraphService._getTeamsMessageHostedContent";
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", sChatId);
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", sMessageId);
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", hostedContentId);
		// The trailing $value segment requests the raw content, which is why InputStream.class is
		// passed and the result is cast to a stream.
		String[] urlSegments = new String[] { "v1.0", "chats", sChatId, "messages", sMessageId, "hostedContents", hostedContentId, "$value" };
		ResponseInputStream in = (ResponseInputStream) performRequest(HttpMethod.GET, InputStream.class, baseUrl, urlSegments);

		return in;
	}

	final ResponseInputStream fetchChannelHostedContent(String sTeamId, String sChannelId, String sMessageId, String hostedContentId) throws ServiceException
	{
		final String operation = "GraphService._getTeamsMessageHostedContent";
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", sTeamId);
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", sChannelId);
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", sMessageId);
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", hostedContentId);
		String[] urlSegments = new String[] { "v1.0", "teams", sTeamId, "channels", sChannelId, "messages", sMessageId, "hostedContents", hostedContentId,
				"$value" };
		ResponseInputStream in = (ResponseInputStream) performRequest(HttpMethod.GET, InputStream.class, baseUrl, urlSegments);

		return in;
	}

	final ResponseInputStream fetchReplyHostedContent(String sTeamId, String sChannelId, String sMessageId, String sReplyId, String hostedContentId)
			throws ServiceException
	{
		final String operation = "GraphService._getTeamsMessageHostedContent";
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", sTeamId);
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", sChannelId);
		// Validates the reply id before the message id, unlike the order in the path; both must be
		// non-empty.
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", sReplyId);
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", sMessageId);
		checkNotEmpty("GraphService._getTeamsMessageHostedContent", hostedContentId);
		String[] urlSegments = new String[] { "v1.0", "teams", sTeamId, "channels", sChannelId, "messages", sMessageId, "replies", sReplyId,
				"hostedContents", hostedContentId, "$value" };
		ResponseInputStream in = (ResponseInputStream) performRequest(HttpMethod.GET, InputStream.class, baseUrl, urlSegments);

		return in;
	}

	final PagedItemPage fetchNextPageOfUsers(String nextLink) throws ServiceException
	{
		final String operation = "GraphService._listNextPageOfUsers";
		checkNotEmpty(operation, nextLink);

		// The nextLink goes in as the full URL, with no segments appended.
		PagedItemPage itemPage = (PagedItemPage) performRequest(HttpMethod.GET, PagedItemPage.class, nextLink, null);

		return itemPage;
	}

	final AzureUser fetchLoginUser()
	{
		// Returns null instead of logging in, so the signed-in user is known only after login()
		// has succeeded.
		if (!this.loggedIn)
		{
			return null;
		}
		String[] urlSegments = new String[] { "v1.0", "me" };
		Map parameters = new HashMap();
		parameters.put("$select", "id, displayName, mail, userPrincipalName, assignedLicenses");
		return (AzureUser) performRequest(HttpMethod.GET, AzureUser.class, null, baseUrl, urlSegments, parameters);
	}

	final String queryTenantId() throws ServiceException
	{
		try
		{
			String[] urlSegments = new String[] { "v1.0", "organization" };

			OrganizationPage organizationPage = (OrganizationPage) performRequest(HttpMethod.GET, OrganizationPage.class, null, baseUrl, urlSegments);
			List organizationEntries = organizationPage.getValues();
			// Uses the first organization entry; an empty list fails at get(0) and is wrapped by
			// the caller.
			OrganizationEntry entry = (OrganizationEntry) organizationEntries.get(0);
			return entry.getTenantId();
		}
		catch (ServiceException e)
		{
			String errorCode = e.getErrorCode();
			// A denied authorization is turned into null, which getTenantId does not cache.
			if ("Authorization_RequestDenied".equals(errorCode))
			{
				return null;
			}
			else
			{
				throw e;
			}
		}
	}

	final AccessToken fetchSharePointTenantInfo()
	{
		String[] urlSegments = new String[] { "v1.0", "sites", "root" };

		SiteInfo siteinfo = (SiteInfo) performRequest(HttpMethod.GET, SiteInfo.class, null, baseUrl, urlSegments, null);

		// The tenant info is taken from the root site: its name and web URL.
		return new AccessToken(siteinfo.getName(), siteinfo.getWebUrl());
	}

	protected AccessToken getTenantInfoViaSharePoint() throws ServiceException
	{
		final String operation = "GraphService.getTenantInfoViaSharePoint";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			return this.cache == null ? fetchSharePointTenantInfo()
					: (AccessToken) this.cache.execute(operation, new LazyRootLoader(this));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	final AccessToken fetchOneDriveTenantInfo()
	{
		String[] urlSegments = new String[] { "v1.0", "me", "drive", "root" };

		FileRecord2 driveItem = (FileRecord2) performRequest(HttpMethod.GET, FileRecord2.class, null, baseUrl, urlSegments, null);

		// In the OneDrive fallback the drive root's file name and path take the place of the
		// site's name and URL.
		return new AccessToken(driveItem.getFileName(), driveItem.getPath());
	}

	protected AccessToken getTenantInfoViaOneDrive() throws ServiceException
	{
		final String operation = "GraphService.getTenantInfoViaOneDrive";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			return this.cache == null ? fetchOneDriveTenantInfo()
					: (AccessToken) this.cache.execute(operation, new LazyDefaultLoader(this));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	final FileRecord2 fetchSharedDriveItem(String sharingUrlBytes)
	{
		String[] urlSegments = new String[] { "v1.0", "shares", sharingUrlBytes, "driveItem" };

		Map parameters = new HashMap();
		// The list item is expanded with only its parentReference, which locates the shared item's
		// parent.
		parameters.put("$expand", "listItem($select=parentReference)");

		FileRecord2 driveItem = (FileRecord2) performRequest(HttpMethod.GET, FileRecord2.class, null, baseUrl, urlSegments, parameters);

		return driveItem;
	}

	protected FileRecord2 getSharedDriveItem(String sharingUrlBytes)
	{
		final String operation = "GraphService.getSharedDriveItem";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			return this.cache == null ? fetchSharedDriveItem(sharingUrlBytes)
					: (FileRecord2) this.cache.execute(operation, new LazyCategoryLoader(this, sharingUrlBytes));
		}
		catch (ServiceException e)
		{
			throw rethrowUnchecked(e);
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(new ServiceException(errorPrefix + t.getMessage(), t));
		}
	}

	final SiteInfo fetchSiteCollection(String groupSiteId)
	{
		String[] urlSegments = new String[] { "v1.0", "sites", groupSiteId };
		Map parameters = new HashMap();
		// $select=* asks Graph for all properties of the site, not just its default set.
		parameters.put("$select", "*");

		SiteInfo site = (SiteInfo) performRequest(HttpMethod.GET, SiteInfo.class, null, baseUrl, urlSegments, parameters);

		return site;
	}

	public SiteInfo getSiteCollection(String groupSiteId) throws ServiceException
	{
		final String operation = "GraphService.getSiteCollection";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			return this.cache == null ? fetchSiteCollection(groupSiteId)
					: (SiteInfo) this.cache.execute(operation, new LazyEntryLoader(this, groupSiteId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	final SiteInfo fetchSite(String groupSiteId, String siteId)
	{
		// Addresses a subsite through its parent site id.
		String[] urlSegments = new String[] { "v1.0", "sites", groupSiteId, "sites", siteId };
		Map parameters = new HashMap();
		parameters.put("$select", "*");

		SiteInfo site = (SiteInfo) performRequest(HttpMethod.GET, SiteInfo.class, null, baseUrl, urlSegments, parameters);

		return site;
	}

	public SiteInfo getSite(String groupSiteId, String siteId) throws ServiceException
	{
		final String operation = "GraphService.getSite";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			return this.cache == null ? fetchSite(groupSiteId, siteId)
					: (SiteInfo) this.cache.execute(operation, new LazyPairLoader(this, groupSiteId, siteId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	final FileRecord2 fetchChannelFilesFolder(String teamId, String channelId)
	{
		String[] urlSegments = new String[] { "v1.0", "teams", teamId, "channels", channelId, "filesFolder" };

		FileRecord2 driveItem = (FileRecord2) performRequest(HttpMethod.GET, FileRecord2.class, null, baseUrl, urlSegments, null);

		return driveItem;
	}

	final FileRecord2 fetchOneDrive(String userId)
	{
		// Reading a user's drive root is also used as a warm-up step before fetchPersonalSiteUrl
		// retries.
		String[] urlSegments = new String[] { "v1.0", "users", userId, "drive", "root" };

		FileRecord2 driveItem = (FileRecord2) performRequest(HttpMethod.GET, FileRecord2.class, null, baseUrl, urlSegments, null);

		return driveItem;
	}

	protected FileRecord2 getOneDrive(String userId) throws ServiceException
	{
		final String operation = "GraphService.getOneDrive";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			return this.cache == null ? fetchOneDrive(userId)
					: (FileRecord2) this.cache.execute(operation, new LazyKeyLoader(this, userId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	/**
	 * Lists the applications in the tenant whose display name matches the given name.
	 *
	 * @param searchMode
	 *        "startWith" to match the beginning of the display name, "eq" to match it exactly
	 * @param name
	 *        The display name of the application
	 * @return list of <i>Application</i> objects
	 * @throws BackupException2
	 *         If the search mode is not supported or there is any error encountered
	 */
	final List fetchApplications(String searchMode, String name) throws BackupException2
	{
		String serviceUrl = getServiceUrl();

		// The mode is lowercased first, so "StartWith" or "EQ" are accepted; any other value
		// throws BackupException2.
		String searchModeRef = searchMode.toLowerCase();

		String[] urlSegments = new String[] { "v1.0", "applications" };
		Map httpParamMap = new HashMap();
		if ("startWith".equalsIgnoreCase(searchModeRef))
		{
			httpParamMap.put("$filter", "startsWith(displayName,'" + escapeODataLiteral(name) + "')");
		}
		else if ("eq".equals(searchModeRef))
		{
			// Single quotes in the name are doubled by escapeODataLiteral so the value stays
			// inside the literal.
			httpParamMap.put("$filter", "displayName%20eq%20'" + escapeODataLiteral(name) + "'");
		}
		else
		{
			throw new BackupException2(searchMode + " mode not supported.");
		}

		ItemList2 result = (ItemList2) performRequest(HttpMethod.GET, ItemList2.class, null, serviceUrl, urlSegments, httpParamMap);
		// The matching applications come from the list's items, and the list can be empty.
		return result.getItems();
	}

	final Application createApplicationRemote(String maddaRoot, String currentAddRemove)
	{
		List reach = new ArrayList(1);
		// The redirect value becomes a one-element list inside the publicClient settings.
		reach.add(currentAddRemove);

		PublicClientSettings publicClient = new PublicClientSettings(reach);

		String[] urlSegments = new String[] { "v1.0", "applications" };
		Map httpParamMap = new HashMap();
		httpParamMap.put("displayName", maddaRoot);
		// New applications are always single-tenant (AzureADMyOrg) and start with the default
		// resource access set from Application.
		httpParamMap.put("signInAudience", "AzureADMyOrg");
		httpParamMap.put("publicClient", publicClient);
		httpParamMap.put("requiredResourceAccess", Application.EXTENDED_DEFAULT_RESOURCES);

		Application newApp = (Application) performRequest(HttpMethod.POST, Application.class, null, baseUrl, urlSegments, httpParamMap);
		return newApp;
	}

	final void patchApplicationSignInAudience(String applicationId, String maddaRoot)
	{
		String[] urlSegments = new String[] { "v1.0", "applications", applicationId };
		Map httpParamMap = new HashMap();
		httpParamMap.put("signInAudience", maddaRoot);

		// Only signInAudience is sent, so the PATCH leaves the application's other properties
		// unchanged.
		performRequest(HttpMethod.PATCH, Application.class, null, baseUrl, urlSegments, httpParamMap);
	}

	final void patchApplicationDescription(String applicationId, String maddaRoot)
	{
		String[] urlSegments = new String[] { "v1.0", "applications", applicationId };
		Map httpParamMap = new HashMap();
		httpParamMap.put("description", maddaRoot);

		performRequest(HttpMethod.PATCH, Application.class, null, baseUrl, urlSegments, httpParamMap);
	}

	final RequiredResource createSecretRequest(String applicationId, String currentAddRemove)
	{
		RequiredResource secret = new RequiredResource();
		secret.setDisplayName(currentAddRemove);
		// The secret expires 7300 days (20 years of 365 days) from now
		Date date = new Date(System.currentTimeMillis() + 630720000000L);
		// Date counts milliseconds, so the offset is 7300 × 86,400,000 = 630,720,000,000 ms.
		secret.setEndDateTime(date);

		String[] urlSegments = new String[] { "v1.0", "applications", applicationId, "addPassword" };
		Map httpParamMap = new HashMap();
		// addPassword takes the credential under passwordCredential; the response holds the
		// generated secret.
		httpParamMap.put("passwordCredential", secret);

		RequiredResource newSecret = (RequiredResource) performRequest(HttpMethod.POST, RequiredResource.class, null, baseUrl, urlSegments, httpParamMap);
		return newSecret;
	}

	final Application fetchApplicationByAppId(String applicationId) throws ServiceException
	{
		String serviceUrl = getServiceUrl();
		String[] path = new String[] { "v1.0", "applications" };

		Map httpParamMap = new HashMap();
		// Matches on appId, not on the object id used in other application URLs.
		httpParamMap.put("$filter", "appId%20eq%20'" + escapeODataLiteral(applicationId) + "'");

		try
		{
			ItemList2 result = (ItemList2) performRequest(HttpMethod.GET, ItemList2.class, null, serviceUrl, path, httpParamMap);
			List applications = result.getItems();
			return applications.isEmpty() ? null : (Application) applications.get(0);
		}
		catch (ServiceException e)
		{
			// A 404 is treated as "no such application" and returns null; any other error is
			// rethrown.
			if (e.getStatusCode() == 404)
				return null;
			else
				throw e;
		}
	}

	private void patchApplicationRequiredResources(String applicationId, List requiredAccess)
	{
		try
		{
			String[] path = new String[] { "v1.0", "applications", applicationId };

			JSONObject jo = new JSONObject();
			JSONArray ja = new JSONArray();

			// Each permission is converted to JSON by its own toJson, and all of them are sent
			// together in one requiredResourceAccess array.
			for (Iterator iterator = requiredAccess.iterator(); iterator.hasNext();)
			{
				RequiredResourceAccess apiPermissin = (RequiredResourceAccess) iterator.next();
				ja.put(apiPermissin.toJson());
			}

			jo.put("requiredResourceAccess", ja);

			// The body is encoded as UTF-8 and sent as a stream with the JSON media type; the
			// finally block closes the stream whether or not the request succeeds.
			InputStream in = new ByteArrayInputStream(jo.toString().getBytes("UTF-8"));
			try
			{
				performRequest(HttpMethod.PATCH, Application.class, null, baseUrl, path, null, null, in, MediaType.APPLICATION_JSON_TYPE);
			}
			finally
			{
				in.close();
			}
		}
		catch (Throwable t)
		{
			// Checked exceptions such as the encoding exception leave this method unchecked.
			throw rethrowUnchecked(t);
		}
	}

	final List fetchApplicationKeyCredentials(String applicationId)
	{
		String serviceUrl = getServiceUrl();

		String[] path = new String[] { "v1.0", "applications", applicationId };

		Map httpParamMap = new HashMap();
		// Only keyCredentials is selected, so the returned Application carries just that list.
		httpParamMap.put("$select", "keyCredentials");

		Application app = (Application) performRequest(HttpMethod.GET, Application.class, null, serviceUrl, path, httpParamMap);

		return app.getKeyCredentials();
	}

	private void patchApplicationKeyCredentials(String applicationId, List keyCredentials)
	{
		try
		{
			String[] urlSegments = new String[] { "v1.0", "applications", applicationId };

			JSONArray applications = new JSONArray();
			for (Iterator iterator = keyCredentials.iterator(); iterator.hasNext();)
			{
				KeyCredential keyCredential = (KeyCredential) iterator.next();
				applications.put(keyCredential.toJsonObject());
			}

			JSONObject jo = new JSONObject();
			// Key credentials are sent in the same hand-built JSON form as the required resources
			// above.
			jo.put("keyCredentials", applications);

			InputStream in = new ByteArrayInputStream(jo.toString().getBytes("UTF-8"));
			try
			{
				performRequest(HttpMethod.PATCH, Application.class, null, baseUrl, urlSegments, null, null, in, MediaType.APPLICATION_JSON_TYPE);
			}
			finally
			{
				in.close();
			}
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Adds one page of users to the given list and returns the skip token of the next page.
	 */
	private String getUsersPage(List users, boolean licensedOnly, String nextToken)
	{
		String[] urlSegments = new String[] { "v1.0", "users" };

		Map httpParamMap = new HashMap();
		httpParamMap.put("$select", "id, displayName, mail, userPrincipalName, assignedLicenses");

		// When the target-user property is set, only that user is requested and no paging
		// parameters are sent.
		if (onlyListTargetUser != null && !"".equals(onlyListTargetUser))
		{
			httpParamMap.put("$filter", "userPrincipalName eq '" + onlyListTargetUser + "'");
		}
		else
		{
			httpParamMap.put("$top", "999");
			if (nextToken != null)
			{
				// On the first page nextToken is null and no skip token is sent.
				httpParamMap.put("$skiptoken", nextToken);
			}
		}

		PagedItemPage page = (PagedItemPage) performRequest(HttpMethod.GET, PagedItemPage.class, null, baseUrl, urlSegments, httpParamMap);

		for (Iterator it = page.getItems().iterator(); it.hasNext();)
		{
			AzureUser user = (AzureUser) it.next();
			// With licensedOnly set, users without assigned licenses are dropped before they are
			// added to the shared list.
			if (licensedOnly && !user.hasAssignedLicenses())
			{
				continue;
			}

			users.add(user);
		}

		String nextLink = page.getNextLink();

		// The skip token is extracted from the next link by PageTokenUtil. A null or empty link is
		// returned as is, which ends the loop in listUsers.
		if (nextLink != null && !"".equals(nextLink))
		{
			nextToken = PageTokenUtil.extractSkipToken(page.getNextLink());
		}
		else
		{
			nextToken = nextLink;
		}
		return nextToken;
	}

	final String queryPersonalSiteUrl(String userPrincipal)
	{
		String[] urlSegments = new String[] { "v1.0", "users", userPrincipal };
		Map parameters = new HashMap();
		parameters.put("$select", "mySite");

		AzureUser user = (AzureUser) performRequest(HttpMethod.GET, AzureUser.class, null, baseUrl, urlSegments, parameters);

		// Selects only mySite and returns what AzureUser.getSourceId reports for that response.
		return user.getSourceId();
	}

	private String fetchPersonalSiteUrl(String userPrincipal, boolean firstAttempt) throws ServiceException
	{
		final String operation = "GraphService.getPersonalSiteUrl";
		final String errorPrefix = "[" + operation + "] Failed. ";
		try
		{
			return this.cache == null ? queryPersonalSiteUrl(userPrincipal)
					: (String) this.cache.execute("GraphService.getPersonalSiteUrl", new LazyStringLoader(this, userPrincipal));
		}
		catch (ServiceException e)
		{
			// A missing user or site returns null instead of an error.
			if (e.getStatusCode() == 404)
			{
				return null;
			}

			// For this specific access error on the first attempt, the user's drive is requested
			// once, with any failure ignored, and the lookup is then repeated with firstAttempt
			// false, so there is at most one retry.
			if (firstAttempt && "-2147024891, System.UnauthorizedAccessException".equals(e.getErrorCode()))
			{
				try
				{
					getOneDrive(userPrincipal);
				}
				catch (Throwable localThrowable)
				{
				}
				return fetchPersonalSiteUrl(userPrincipal, false);
			}

			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	/**
	 * Lists the site collection names collected from the tenant admin site collection lists, following every next page link.
	 *
	 * @param sRootSiteId
	 * @return list of site collection names
	 * @throws ServiceException
	 *         if there is any error encountered
	 */
	public List getSiteCollections(String sRootSiteId) throws ServiceException
	{
		final String sOperation = "GraphService.getSiteCollections";
		final String sErrorPrefix = "[" + sOperation + "] Failed. ";
		Set collectSiteNames = new HashSet();
		try
		{
			// Team ids are gathered first, lowercased, and handed to each page's collect call.
			HashSet teamIds = this.collectTeamNames();

			List listIds = this.listSiteCollectionIds(sRootSiteId);

			// Names collected here are removed from the result at the end
			HashSet<String> uniqueSet = new HashSet<String>();

			for (String listId : (List<String>) listIds)
			{
				// Each aggregation list's first page is read, then its next links are followed
				// until none is left.
				SiteItemPage sitePage = this.cache == null ? fetchSiteListItems(sRootSiteId, listId)
						: (SiteItemPage) this.cache.execute(sOperation, new LazyLinkLoader(this, sRootSiteId, listId));

				sitePage.collect(collectSiteNames, teamIds, uniqueSet);

				while (sitePage.getNextLink() != null)
				{
					String maddaRoot = sitePage.getNextLink();

					//Fetch the next page
					sitePage = this.cache == null ? (SiteItemPage) performRequest(HttpMethod.GET, SiteItemPage.class, null, maddaRoot, null, null)
							: (SiteItemPage) this.cache.execute(sOperation, new LazyGetLoader(this, maddaRoot));

					sitePage.collect(collectSiteNames, teamIds, uniqueSet);
				}
			}

			// Any name also recorded in uniqueSet by collect is taken out of the final result.
			collectSiteNames.removeAll(uniqueSet);
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(sErrorPrefix + t.getMessage(), t);
		}

		// Built from a HashSet, so the list has no duplicates and no defined order.
		return new ArrayList(collectSiteNames);
	}

	private HashSet collectTeamNames()
	{
		HashSet teamIds = new HashSet();
		AbstractCursorIterator teamsIterator = listTeams();
		while (teamsIterator.hasNext())
		{
			GroupSettings teams = (GroupSettings) teamsIterator.next();
			// Ids are lowercased so that later matching does not depend on letter case.
			String teamId = teams.getId().toLowerCase();
			teamIds.add(teamId);
		}
		return teamIds;
	}

	final SiteItemPage fetchSiteListItems(String rootSite, String listId)
			throws ServiceException
	{
		// A null list id throws a ServiceException instead of requesting an invalid path.
		if (listId == null)
		{
			throw new ServiceException("Failed to found Site Collection id");
		}

		String[] urlSegments = new String[] { "v1.0", "sites", rootSite, "lists", listId, "items" };
		Map parameters = new HashMap();
		// Expanding fields returns each item's column values along with it.
		parameters.put("$expand", "fields");

		SiteItemPage sitePage = (SiteItemPage) performRequest(HttpMethod.GET, SiteItemPage.class, null, baseUrl, urlSegments, parameters);

		if (this.isLogEnabled())
		{
			System.out.println("[GraphService.getSiteCollections] site count: " + sitePage.getItems().size());
		}
		return sitePage;
	}

	final List fetchRequiredListIds(String sRootSiteId)
			throws BackupException2
	{
		List listIds = new LinkedList();

		String[] urlSegments = new String[] { "v1.0", "sites", sRootSiteId, "lists" };

		SiteListPage siteListPage = (SiteListPage) performRequest(HttpMethod.GET, SiteListPage.class, null, baseUrl, urlSegments, null);

		List siteListEntries = siteListPage.getLists();

		for (Iterator iterator = siteListEntries.iterator(); iterator.hasNext();)
		{
			SiteListEntry siteListEntry = (SiteListEntry) iterator.next();
			String name = siteListEntry.getName();
			String title = siteListEntry.getTitle();

			// A list matches either by its name or by its title against these tenant-admin
			// constants; the else-if adds each list at most once.
			if ("DO_NOT_DELETE_SPLIST_TENANTADMIN_ALL_SITES_AGGREGA".equals(name) || "DO_NOT_DELETE_SPLIST_TENANTADMIN_AGGREGATED_SITECO".equals(name))
			{
				listIds.add(siteListEntry.getId());
			}
			else if ("DO_NOT_DELETE_SPLIST_TENANTADMIN_ALL_SITES_AGGREGATED_SITECOLLECTIONS".equals(title)
					|| "DO_NOT_DELETE_SPLIST_TENANTADMIN_AGGREGATED_SITECOLLECTIONS".equals(title))
			{
				listIds.add(siteListEntry.getId());
			}
		}

		// Fewer than two matches fails; two or more pass, and extra matches are kept.
		if (listIds.size() < 2)
		{
			throw new BackupException2("Failed to find all required list IDs");
		}
		return listIds;
	}

	public AbstractPagedIterator getSiteLists(String sSiteUrl) throws ServiceException
	{
		final String operation = "GraphService.getSiteLists";
		final String errorPrefix = "[" + operation + "] Failed. ";

		// The site URL is converted to Graph's host or host:path: site address before the loader
		// is created.
		String site = this.resolveSiteHost(errorPrefix, sSiteUrl);

		return new SiteListsLoader(this, site);
	}

	final PagedRolePage fetchSiteLists(String sSiteId, String sMarker)
	{
		String[] urlSegments = new String[] { "v1.0", "sites", sSiteId, "lists" };
		Map parameters = new HashMap();
		if (sMarker != null && !sMarker.isEmpty())
		{
			parameters.put("$skiptoken", sMarker);
		}
		// Requests up to 2000 lists per page; sMarker, when set, is sent as the skip token.
		parameters.put("$top", Integer.valueOf(2000));
		parameters.put("$select", "system,id,name,description,webUrl,list");

		// Passes null as the ignored status codes, so no status is ignored here.
		PagedRolePage sitePage = (PagedRolePage) performSingleRequest(HttpMethod.GET, PagedRolePage.class, urlSegments, parameters, null);

		return sitePage;
	}

	private void requireAppAuth(String operation) throws ServiceException
	{
		// Guards calls that only work under application permissions; in this class only fetchChats
		// uses it.
		if (this.appAuth == null)
		{
			throw new ServiceException("[" + operation + "] require application permission authentication.");
		}
	}

	public ListItemEntry getListItem(String sSiteUrl, String sListId, int iItemId) throws ServiceException
	{
		final String operation = "GraphService.getListItem";
		final String errorPrefix = "[" + operation + "] Failed. ";

		// An invalid or null URL fails before any request or cache lookup is made.
		String site = this.resolveSiteHost(errorPrefix, sSiteUrl);
		try
		{
			return this.cache == null ? fetchListItem(site, sListId, iItemId)
					: (ListItemEntry) this.cache.execute(operation, new LoadTask(this, site, sListId, iItemId));
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new ServiceException(errorPrefix + t.getMessage(), t);
		}
	}

	private ListItemEntry fetchListItem(String site, String sListId, int iItemId)
	{
		// The numeric item id becomes a path segment as text.
		String[] urlSegments = new String[] { "v1.0", "sites", site, "lists", sListId, "items", String.valueOf(iItemId) };
		Map parameters = new HashMap();
		// Expands both the item's versions and its driveItem with that item's versions, and
		// selects all fields.
		parameters.put("expand", "versions,driveItem(expand=versions;select=*)");
		parameters.put("select", "*");

		ListItemEntry item = (ListItemEntry) performRequest(HttpMethod.GET, ListItemEntry.class, null, baseUrl, urlSegments, parameters);

		return item;
	}

	private String resolveSiteHost(String sErrorPrefix, String sSiteUrl) throws ServiceException
	{
		if (sSiteUrl == null)
		{
			throw new ServiceException(sErrorPrefix + "sSiteUrl is null");
		}

		if (sSiteUrl.endsWith("/"))
		{
			// A trailing slash is trimmed first so that a URL of just the host does not keep a "/"
			// path.
			sSiteUrl = StringUtil.trimEnd(sSiteUrl, "/");
		}

		try
		{
			URL url = new URL(sSiteUrl);
			String sHost = url.getHost();
			String sPath = url.getPath();
			if (sPath == null || sPath.isEmpty())
			{
				return sHost;
			}
			else
			{
				return sHost + ":" + sPath + ":";
			}
		}
		catch (MalformedURLException e)
		{
			throw new ServiceException(sErrorPrefix + "Invalid sSiteUrl '" + sSiteUrl + "', " + e, e);
		}
	}

	// Doubles single quotes so the value stays one OData string literal
	private static String escapeODataLiteral(String value)
	{
		// Example: O'Neil becomes O''Neil; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * The cast to the type variable T is erased at run time, so any throwable, checked or not, is
	 * rethrown as is without being declared. The RuntimeException return type lets callers write
	 * "throw rethrowUnchecked(...)" so the compiler sees the path end.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T
	{
		throw (T) throwable;
	}
}
