// Written for this build: the v10 base of the Office 365 cloud managers with the account rules and
// sign-in URLs the server wizards, jobs and client GUI ask for (in no file; the v9 client's
// sharepoint.Office365Manager and 003 Office365AuthHelper hold parts of the same logic). Members
// taken from the callers.
package com.ixdaria.afc.cloud.office365;

import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.Claim;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.CloudUncheckedException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.cloud.restclient.OAuthClient;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

import com.auth0.jwt.interfaces.DecodedJWT;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An Office 365 cloud manager (the managers' caches are sized by DEFAULT_CACHE_SIZE), and the
 * static rules on Office 365 accounts: which sign-in an account uses, what its region supports,
 * the Microsoft sign-in and consent pages of a region, and whether an app registration holds the
 * permissions a backup needs. Hosts come from {@link Office365Constants.Region}; tokens are asked
 * for through the built sign-in client ({@link GraphAuthHelper}).
 */
public abstract class Office365Helper<F extends FileAttribute, I extends FileAttributeIterator> extends Office365CloudManager<F, I>
{
	/**
	 * Folder nodes the Office 365 caches hold: the system property
	 * com.ixdaria.afc.cloud.office365.cache.size when it is a positive number, else the managers'
	 * default.
	 */
	public static final int DEFAULT_CACHE_SIZE = readCacheSize(System.getProperty("com.ixdaria.afc.cloud.office365.cache.size"));

	/** Domains of Microsoft personal (consumer) accounts; an address on them is never a work or school account. */
	private static final String[] PERSONAL_DOMAINS = {"@hotmail.com", "@live.com", "@msn.com", "@outlook.com", "@passport.com", "@gmail.com"};

	/** The tenant id Microsoft puts in the "tid" claim of every personal (consumer) account's ID token. */
	static final String CONSUMER_TENANT_ID = "9188040d-6c67-4c5b-b112-36a304b66dad";

	/** Scopes a personal account consents to: its OneDrive, mail, contacts and calendars. */
	private static final String PERSONAL_SCOPES = "user.read files.readwrite.all mail.readwrite contacts.readwrite calendars.readwrite";

	/** App credentials by cache key, as last stored or refreshed. */
	private static final Map<String, AppCredentials> credentialsCache = new ConcurrentHashMap<String, AppCredentials>();

	/** App-only tokens by app, tenant and scope, used until they expire or the app's credentials change. */
	private static final Map<String, OAuthTokens> appTokenCache = new ConcurrentHashMap<String, OAuthTokens>();

	/** The client of the last authorization URL built (getAuthUrl), for the grant and consent pages that follow it. */
	private static volatile ApiUrls currentApi = null;

	protected Office365Helper()
	{
	}

	static int readCacheSize(String value)
	{
		try
		{
			int size = value != null ? Integer.parseInt(value.trim()) : 0;
			return size > 0 ? size : Office365CloudManager.CACHE_OPTIONS;
		}
		catch (NumberFormatException e)
		{
			return Office365CloudManager.CACHE_OPTIONS;
		}
	}

	private static boolean isSet(String s)
	{
		return s != null && !"".equals(s.trim());
	}

	private static String encode(String s)
	{
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	// ---------------------------------------------------------------- account rules

	/**
	 * Legacy (basic) authentication: the account signs in with its user name and password, the way
	 * the v9.2 backup sets did. Modern sign-in (OAuth consent or an app registration) keeps no
	 * account password. The proxy plays no part in this rule.
	 */
	public static boolean isLegacyAuth(String username, String password, ProxyInfo proxyInfo)
	{
		return isSet(username) && isSet(password);
	}

	/**
	 * A Microsoft personal account: an address on a consumer domain in the global cloud (the China
	 * cloud has no personal accounts). Any other address is taken as a work or school account.
	 */
	public static boolean isPersonalAccount(String username, String region, ProxyInfo proxyInfo)
	{
		if (username == null || Office365Constants.Region.parse(region) != Office365Constants.Region.GLOBAL)
		{
			return false;
		}
		String name = username.trim().toLowerCase(Locale.ROOT);
		for (String domain : PERSONAL_DOMAINS)
		{
			if (name.endsWith(domain))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the ID token Microsoft issued on sign-in belongs to a personal account: its "tid"
	 * claim is the consumer tenant. A blank or unreadable token throws IllegalArgumentException.
	 */
	public static boolean isPersonalAccount(AppCredentials accessInfo, String idToken)
	{
		if (!isSet(idToken))
		{
			throw new IllegalArgumentException("[Office365Helper.isPersonalAccount] ID token must not be null or empty.");
		}
		try
		{
			Claim tid = JWT.decode(idToken).getClaim("tid");
			return CONSUMER_TENANT_ID.equalsIgnoreCase(tid.asString());
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("[Office365Helper.isPersonalAccount] Invalid ID token. Reason = " + e.getMessage(), e);
		}
	}

	/** An account signed in by an OAuth access token alone: the personal accounts. */
	public static boolean isOAuthAccount(String username, String region, ProxyInfo proxyInfo)
	{
		return isPersonalAccount(username, region, proxyInfo);
	}

	/** The credentials hold an OAuth token: the Graph refresh token or the modern-auth token. */
	public static boolean hasOAuthToken(AppCredentials credentials)
	{
		return credentials != null && (isSet(credentials.getRefreshToken()) || credentials.supportsModernAuth());
	}

	/**
	 * Office 365 groups can be backed up for a work or school account that reaches Microsoft Graph,
	 * by an app registration or an OAuth token.
	 */
	public static boolean isGroupEnabled(AppCredentials credentials)
	{
		return credentials != null && !credentials.isPersonalAccount() && (credentials.isAppAuthentication() || hasOAuthToken(credentials));
	}

	/**
	 * Teams (chats and channel messages) can be backed up for work or school accounts in the global
	 * cloud, the only one whose Graph serves the Teams message export.
	 */
	public static boolean isTeamsSupported(AppCredentials credentials)
	{
		return credentials != null && !credentials.isPersonalAccount() && Office365Constants.Region.parse(credentials.getRegionCode()) == Office365Constants.Region.GLOBAL;
	}

	// ---------------------------------------------------------------- app permissions

	/**
	 * Stores the app credentials under their cache key. The cached tokens of the app stored there
	 * before and of the given app are dropped, so the next permission check asks for new ones.
	 */
	public static void cacheAppCredentials(String key, AppCredentials credentials)
	{
		AppCredentials previous = key != null ? credentialsCache.get(key) : null;
		dropAppTokens(previous);
		dropAppTokens(credentials);
		if (key != null)
		{
			if (credentials != null)
			{
				credentialsCache.put(key, credentials);
			}
			else
			{
				credentialsCache.remove(key);
			}
		}
	}

	/** After the app's permissions changed: its tokens are dropped so the next check sees the new roles. */
	public static void refreshAccessInfo(String key, AppCredentials credentials)
	{
		cacheAppCredentials(key, credentials);
	}

	private static String tokenKeyPrefix(AppCredentials credentials)
	{
		return credentials.getAppClientId() + "|" + credentials.getTenantId() + "|";
	}

	private static void dropAppTokens(AppCredentials credentials)
	{
		if (credentials != null)
		{
			String prefix = tokenKeyPrefix(credentials);
			appTokenCache.keySet().removeIf(k -> k.startsWith(prefix));
		}
	}

	/**
	 * The roles (application permissions) an app-only Graph token carries; a token without roles
	 * gives an empty list. A blank or unreadable token throws IllegalArgumentException.
	 */
	static List<String> getRoles(String accessToken)
	{
		if (!isSet(accessToken))
		{
			throw new IllegalArgumentException("[Office365Helper.getRoles] Invalid token passed. Reason = Must not be null or empty string.");
		}
		try
		{
			List<String> roles = JWT.decode(accessToken).getClaim("roles").asList(String.class);
			return roles != null ? roles : Collections.<String>emptyList();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("[Office365Helper.getRoles] Invalid token passed. Reason = " + e.getMessage(), e);
		}
	}

	/**
	 * The rule of the backup app's Graph roles: User.ReadWrite.All always; chat and channel message
	 * reading in the global cloud (Teams); Sites.FullControl.All when SharePoint content is backed
	 * up; site reading (Sites.Read.All, or full control) when all sites are listed.
	 */
	static boolean hasRequiredRoles(List<String> roles, boolean global, boolean needSharePointApp, boolean checkSitesRead)
	{
		if (!roles.contains("User.ReadWrite.All"))
		{
			return false;
		}
		if (global && (!roles.contains("ChatMessage.Read.All") || !roles.contains("ChannelMessage.Read.All")))
		{
			return false;
		}
		if (needSharePointApp && !roles.contains("Sites.FullControl.All"))
		{
			return false;
		}
		return !checkSitesRead || roles.contains("Sites.Read.All") || roles.contains("Sites.FullControl.All");
	}

	/** The app-only token of the credentials' app registration for a scope: cached, else from the built sign-in client. */
	private static String requestAppToken(AppCredentials credentials, String scope) throws CloudLoginException
	{
		String key = tokenKeyPrefix(credentials) + scope;
		OAuthTokens tokens = appTokenCache.get(key);
		if (tokens != null && !tokens.isExpired())
		{
			return tokens.getAccessToken();
		}
		// The app-only request carries all it needs in its arguments.
		GraphAuthHelper authHelper = new GraphAuthHelper(null);
		try
		{
			tokens = authHelper.requestAppToken(credentials.getAppClientId(), credentials.getAppClientSecret(), credentials.getTenantId(), scope);
		}
		finally
		{
			authHelper.close();
		}
		appTokenCache.put(key, tokens);
		return tokens.getAccessToken();
	}

	private static String getGraphScope(AppCredentials credentials)
	{
		return "https://" + Office365Constants.Region.parse(credentials.getRegionCode()).getGraphAPIAuthorizationHostName() + "/.default";
	}

	private static String getExchangeScope(AppCredentials credentials)
	{
		return "https://" + Office365Constants.Region.parse(credentials.getRegionCode()).getEwsHostname() + "/.default";
	}

	/** Whether the app registration of the credentials holds the Graph roles a backup needs (see hasRequiredRoles). */
	public static boolean hasRequiredPermissions(AppCredentials credentials, boolean needSharePointApp, boolean checkSitesRead) throws CloudLoginException
	{
		if (credentials == null || !credentials.supportsAppPermission())
		{
			return false;
		}
		boolean global = Office365Constants.Region.parse(credentials.getRegionCode()) == Office365Constants.Region.GLOBAL;
		return hasRequiredRoles(getRoles(requestAppToken(credentials, getGraphScope(credentials))), global, needSharePointApp, checkSitesRead);
	}

	/**
	 * The permission check of the backup set wizard: the Graph roles of hasRequiredPermissions
	 * (channel reading only when a Teams channel is selected), and Exchange full access as the app
	 * when mailboxes are reached by impersonation.
	 */
	public static boolean checkPermissions(AppCredentials credentials, boolean exchangeImpersonationRequired, boolean teamsChannelSelected) throws CloudLoginException
	{
		if (credentials == null || !credentials.supportsAppPermission())
		{
			return false;
		}
		List<String> roles = getRoles(requestAppToken(credentials, getGraphScope(credentials)));
		if (!roles.contains("User.ReadWrite.All") || (teamsChannelSelected && !roles.contains("ChannelMessage.Read.All")))
		{
			return false;
		}
		if (exchangeImpersonationRequired)
		{
			List<String> exchangeRoles = getRoles(requestAppToken(credentials, getExchangeScope(credentials)));
			return exchangeRoles.contains("full_access_as_app");
		}
		return true;
	}

	/** Whether the app of the account has been granted the Graph roles a backup needs (SharePoint and site reading aside). */
	public static boolean isPermissionGranted(AppCredentials credentials) throws CloudLoginException
	{
		return hasRequiredPermissions(credentials, false, false);
	}

	/**
	 * Whether the app of the account may read Teams chats (ChatMessage.Read.All) and, for all of
	 * Teams, channel messages too (ChannelMessage.Read.All). On a retry, after the administrator
	 * has been to the consent page, a token is asked for anew.
	 */
	public static boolean isTeamsPermissionGranted(AppCredentials credentials, boolean isRetry, boolean isAll) throws CloudLoginException
	{
		if (credentials == null || !credentials.supportsAppPermission())
		{
			return false;
		}
		if (isRetry)
		{
			dropAppTokens(credentials);
		}
		List<String> roles = getRoles(requestAppToken(credentials, getGraphScope(credentials)));
		return roles.contains("ChatMessage.Read.All") && (!isAll || roles.contains("ChannelMessage.Read.All"));
	}

	// ---------------------------------------------------------------- sign-in and consent pages

	/** The Microsoft sign-in pages of the app the client GUI signs in with. */
	public static class ApiUrls
	{
		/** The region whose sign-in host serves the pages. */
		public final Office365Constants.Region region;
		/** The app (client id) signing in. */
		public final String clientId;
		/** Where Microsoft sends the user back with the authorization code. */
		public final String redirectUri;
		/** Where Microsoft sends an administrator back after granting the app's permissions. */
		public final String grantPermissionRedirectUri;
		/** The authority of the multi-tenant sign-in: https://HOST/common. */
		public final String authorityUrl;
		/** The OAuth 2.0 authorize endpoint of the authority. */
		public final String authEndpoint;

		ApiUrls(Office365Constants.Region region, String clientId, String redirectUri, String grantPermissionRedirectUri)
		{
			this.region = region;
			this.clientId = clientId;
			this.redirectUri = redirectUri;
			this.grantPermissionRedirectUri = grantPermissionRedirectUri;
			this.authorityUrl = "https://" + region.getAuthorizationHostName() + "/common";
			this.authEndpoint = authorityUrl + "/oauth2/v2.0/authorize";
		}
	}

	/**
	 * The sign-in pages of a client id: the China cloud when it is the product's China app (the
	 * Ixdaria app for OBC, else the CloudBacko app, custom value number index), else the global
	 * cloud; the redirect addresses are the app's.
	 */
	public static ApiUrls getApiUrls(String clientId, boolean isOBC, int index)
	{
		IConstant$Customizable chinaId = isOBC ? IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA : IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA;
		if (isSet(clientId) && clientId.equals(chinaId.getValue(index)))
		{
			return isOBC
				? new ApiUrls(Office365Constants.Region.CHINA, clientId, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(index), IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(index))
				: new ApiUrls(Office365Constants.Region.CHINA, clientId, IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getValue(index), IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(index));
		}
		return isOBC
			? new ApiUrls(Office365Constants.Region.GLOBAL, clientId, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(index), IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(index))
			: new ApiUrls(Office365Constants.Region.GLOBAL, clientId, IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(index), IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(index));
	}

	/**
	 * The authorization-code page of the account's client at the given authorize endpoint (blank:
	 * the account region's). The client is kept for getGrantPermissionUrl and getConsentUrl.
	 */
	public static String getAuthUrl(String authEndpoint, AppCredentials accessInfo)
	{
		ApiUrls api = getApiUrls(accessInfo.getClientId(), isOBCClient(accessInfo.getClientId()), 0);
		if (Office365Constants.Region.parse(accessInfo.getRegionCode()) != api.region)
		{
			api = new ApiUrls(Office365Constants.Region.parse(accessInfo.getRegionCode()), api.clientId, api.redirectUri, api.grantPermissionRedirectUri);
		}
		currentApi = api;
		String endpoint = isSet(authEndpoint) ? authEndpoint : api.authEndpoint;
		return endpoint + "?response_type=code&client_id=" + encode(api.clientId) + "&redirect_uri=" + encode(api.redirectUri)
			+ "&scope=" + encode("offline_access user.read") + "&prompt=select_account";
	}

	/**
	 * The admin user name may be left blank in a region where an app of the product is registered
	 * (its client id is configured): the user then signs in through the browser and picks the
	 * account there. Elsewhere the account must be named.
	 */
	public static boolean isUserNameOptional(Office365Constants.Region region)
	{
		return region == Office365Constants.Region.CHINA
			? isSet(IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(0)) || isSet(IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getValue(0))
			: isSet(IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getValue(0)) || isSet(IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID.getValue(0));
	}

	/** Whether a client id is one of the Ixdaria (OBC) apps rather than the CloudBacko ones. */
	private static boolean isOBCClient(String clientId)
	{
		return isSet(clientId) && (clientId.equals(IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getValue(0)) || clientId.equals(IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(0)));
	}

	private static ApiUrls requireCurrentApi(String member)
	{
		ApiUrls api = currentApi;
		if (api == null)
		{
			throw new IllegalStateException("[Office365Helper." + member + "] No authorization URL has been built yet (call getAuthUrl first).");
		}
		return api;
	}

	/** The administrator's grant page of the client of the last getAuthUrl. */
	public static String getGrantPermissionUrl()
	{
		ApiUrls api = requireCurrentApi("getGrantPermissionUrl");
		String url = api.authorityUrl + "/adminconsent?client_id=" + encode(api.clientId);
		return isSet(api.grantPermissionRedirectUri) ? url + "&redirect_uri=" + encode(api.grantPermissionRedirectUri) : url;
	}

	/**
	 * The consent page a personal account allows the given (personal) client on, in the region and
	 * with the redirect address of the last getAuthUrl.
	 */
	public static String getConsentUrl(String clientId)
	{
		ApiUrls api = requireCurrentApi("getConsentUrl");
		return api.authEndpoint + "?response_type=code&client_id=" + encode(clientId) + "&redirect_uri=" + encode(api.redirectUri)
			+ "&scope=" + encode("offline_access " + PERSONAL_SCOPES) + "&prompt=consent";
	}

	/**
	 * The page where an administrator grants an app its permissions. The second argument is an
	 * authority URL (https://HOST/TENANT) or a user of the tenant: a user's domain names the tenant,
	 * in the global cloud.
	 */
	public static String getAdminConsentUrl(String appId, String authorityOrUser)
	{
		String authority;
		if (authorityOrUser != null && authorityOrUser.startsWith("https://"))
		{
			authority = authorityOrUser.endsWith("/") ? authorityOrUser.substring(0, authorityOrUser.length() - 1) : authorityOrUser;
		}
		else
		{
			int at = authorityOrUser != null ? authorityOrUser.lastIndexOf('@') : -1;
			String tenant = at >= 0 ? authorityOrUser.substring(at + 1) : (isSet(authorityOrUser) ? authorityOrUser.trim() : "common");
			authority = "https://" + Office365Constants.Region.GLOBAL.getAuthorizationHostName() + "/" + tenant;
		}
		return authority + "/adminconsent?client_id=" + encode(appId);
	}

	// ---------------------------------------------------------------- client sign-in

	/** The value of a query parameter of a URL; null when the URL has no such parameter. */
	static String getQueryParameter(String url, String name)
	{
		int query = url != null ? url.indexOf('?') : -1;
		if (query < 0)
		{
			return null;
		}
		for (String pair : url.substring(query + 1).split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0 && name.equals(pair.substring(0, eq)))
			{
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	/**
	 * The tokens for the authorization code the user got from the sign-in page of authUrl (a
	 * getAuthUrl page: its client_id names the app), asked for through the built sign-in client.
	 * A failed sign-in is thrown as CloudUncheckedException, as the GUI's consent loop has no
	 * throws clause.
	 */
	public static OAuthTokens requestAccessToken(String authUrl, String authCode)
	{
		String clientId = getQueryParameter(authUrl, "client_id");
		if (!isSet(clientId) || !isSet(authCode))
		{
			throw new IllegalArgumentException("[Office365Helper.requestAccessToken] The sign-in page must name its client_id and the authorization code must not be empty.");
		}
		try
		{
			return OAuthClient.create(IConstant$Cloud.Office365, clientId, null, null).getTokens(authCode.trim());
		}
		catch (CloudLoginException e)
		{
			throw new CloudUncheckedException("[Office365Helper.requestAccessToken] Failed to get access token. Reason = " + e.getMessage(), e);
		}
	}

	/**
	 * Whether the access info holds a usable access token: one is set and, when it is a JWT, it is
	 * within its validity period (not before "nbf", not after "exp"). Personal-account tokens
	 * Microsoft issues are opaque, not JWTs: their time can't be read here, and a set one is taken
	 * as issued (a request made with an expired one fails at the service).
	 */
	public static boolean isAccessTokenValid(AppCredentials accessInfo)
	{
		String token = accessInfo != null ? accessInfo.getAccessToken() : null;
		if (!isSet(token))
		{
			return false;
		}
		DecodedJWT jwt;
		try
		{
			jwt = JWT.decode(token.trim());
		}
		catch (Exception e)
		{
			return true;
		}
		Date now = new Date();
		return (jwt.getExpiresAt() == null || jwt.getExpiresAt().after(now)) && (jwt.getNotBefore() == null || !jwt.getNotBefore().after(now));
	}

	/**
	 * Whether the account (a user, user@domain, or a tenant) has authorized the sign-in client: the
	 * sign-in issues a delegated token for the client (scope CLIENT/.default) in the account's
	 * tenant, through the built sign-in client. A blank account or client, or a refused or failed
	 * sign-in, is not authorized (the callers then run the interactive authorization). The built
	 * client takes no proxy.
	 */
	public static boolean isAuthorized(String account, String clientId, ProxyInfo proxyInfo)
	{
		if (!isSet(account) || !isSet(clientId))
		{
			return false;
		}
		String name = account.trim();
		int at = name.lastIndexOf('@');
		String tenant = at >= 0 ? name.substring(at + 1) : name;
		GraphAuthHelper authHelper = new GraphAuthHelper(null);
		try
		{
			OAuthTokens tokens = authHelper.requestDelegatedToken(tenant, at >= 0 ? name : null, clientId.trim() + "/.default");
			return tokens != null && isSet(tokens.getAccessToken());
		}
		catch (CloudLoginException e)
		{
			return false;
		}
		finally
		{
			authHelper.close();
		}
	}
}
