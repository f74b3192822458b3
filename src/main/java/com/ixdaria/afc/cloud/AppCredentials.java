// Written for this build: the Office 365 access info (also known to callers as Office365AccessInfo); members taken from its callers.
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;

import java.util.List;

/**
 * Office 365 sign-in settings: user account, the Graph and modern-auth refresh tokens, the app
 * registration (client id/secret or certificate) and the scope flags chosen for the backup set.
 * The 18-argument form carries a credential type; the 16- and 20-argument forms carry the
 * selected object types instead.
 */
public class AppCredentials extends CloudConnection implements IAccessInfo {
	// Kept by CloudConnection (the built Office 365 managers' access info): password (its secret),
	// client secret, app client id and secret (its auth client id and secret), region (its region
	// code), the selected (Exchange) object types, the list-all statuses, the proxy and the tenant id.
	private String username;
	private String appPassword;
	private String clientId;
	private String graphRefreshToken;
	private String modernRefreshToken;
	private String appCertPrivateKey;
	private String appCertThumbprint;
	private String credentialType;
	private boolean adminAllowed;
	private boolean unlicensedExcluded;
	private boolean personalAccount;
	private String excludeGroupNames;
	private String clientKey;
	private String resourceGroup;
	private String rootURL;
	private com.ixdaria.afc.cloud.office365.Office365User rootUser;
	private String accessToken;
	private String authEndpoint;

	/** The form without app client secret, certificate and region (used by AzureCloudAccount). */
	public AppCredentials(String username, String password, String appPassword, String clientId, String clientSecret,
			String graphRefreshToken, String modernRefreshToken, String appClientId, List<?> selectedObjectTypes,
			boolean adminAllowed, boolean unlicensedExcluded, boolean personalAccount,
			ListAllUsersStatus listAllUsersStatus, ListAllSitesStatus listAllSitesStatus, String excludeGroupNames,
			ProxyInfo proxyInfo) {
		this(username, password, appPassword, clientId, clientSecret, graphRefreshToken, modernRefreshToken,
				appClientId, null, null, null, null, selectedObjectTypes, adminAllowed, unlicensedExcluded,
				personalAccount, listAllUsersStatus, listAllSitesStatus, excludeGroupNames, proxyInfo);
	}

	/** The form with a credential type instead of object types; not personal, unlicensed users kept. */
	public AppCredentials(String username, String password, String appPassword, String clientId, String clientSecret,
			String graphRefreshToken, String modernRefreshToken, String appClientId, String appClientSecret,
			String appCertPrivateKey, String appCertThumbprint, String region, String credentialType,
			boolean adminAllowed, ListAllUsersStatus listAllUsersStatus, ListAllSitesStatus listAllSitesStatus,
			String excludeGroupNames, ProxyInfo proxyInfo) {
		this(username, password, appPassword, clientId, clientSecret, graphRefreshToken, modernRefreshToken,
				appClientId, appClientSecret, appCertPrivateKey, appCertThumbprint, region, (List<?>) null,
				adminAllowed, false, false, listAllUsersStatus, listAllSitesStatus, excludeGroupNames, proxyInfo);
		this.credentialType = credentialType;
	}

	public AppCredentials(String username, String password, String appPassword, String clientId, String clientSecret,
			String graphRefreshToken, String modernRefreshToken, String appClientId, String appClientSecret,
			String appCertPrivateKey, String appCertThumbprint, String region, List<?> selectedObjectTypes,
			boolean adminAllowed, boolean unlicensedExcluded, boolean personalAccount,
			ListAllUsersStatus listAllUsersStatus, ListAllSitesStatus listAllSitesStatus, String excludeGroupNames,
			ProxyInfo proxyInfo) {
		// The user is the principal, user name and account; no site or mailbox URL, auth code or
		// source id is given here.
		super(username, null, username, null, null, username, clientSecret, appClientId, appClientSecret, null, null,
				region, toExchangeObjectTypes(selectedObjectTypes), false, false, false, listAllUsersStatus,
				listAllSitesStatus, null, proxyInfo);
		this.username = username;
		setSecret(password);
		this.appPassword = appPassword;
		this.clientId = clientId;
		this.graphRefreshToken = graphRefreshToken;
		this.modernRefreshToken = modernRefreshToken;
		this.appCertPrivateKey = appCertPrivateKey;
		this.appCertThumbprint = appCertThumbprint;
		this.adminAllowed = adminAllowed;
		this.unlicensedExcluded = unlicensedExcluded;
		this.personalAccount = personalAccount;
		this.excludeGroupNames = excludeGroupNames;
	}

	/** The selected object types are Exchange object types (the destination forms select those). */
	@SuppressWarnings("unchecked")
	private static List<IConstant$ExchangeObjectType> toExchangeObjectTypes(List<?> selectedObjectTypes) {
		return (List<IConstant$ExchangeObjectType>) selectedObjectTypes;
	}

	private static boolean isSet(String s) {
		return s != null && !s.isEmpty();
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.Office365.name();
	}

	@Override
	public String getCloudType() {
		return getCloudName();
	}

	/** No encrypting key is kept with these settings. */
	@Override
	public String getEncryptKey() {
		return null;
	}

	/** The region is given by getRegionCode; no storage location applies. */
	@Override
	public String getLocation() {
		return null;
	}

	@Override
	public String getTopDir() {
		return null;
	}

	public String getUsername() {
		return username;
	}

	public String getUserName() {
		return getUsername();
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserName(String userName) {
		setUsername(userName);
	}

	public void setPassword(String password) {
		setSecret(password);
	}

	public String getAppPassword() {
		return appPassword;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getGraphRefreshToken() {
		return graphRefreshToken;
	}

	/** The Graph refresh token (callers pass getRefreshToken() into that constructor slot). */
	public String getRefreshToken() {
		return graphRefreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.graphRefreshToken = refreshToken;
	}

	public String getModernRefreshToken() {
		return modernRefreshToken;
	}

	/** The modern-auth token; a non-empty one means modern auth is in use. */
	public String getAuthToken() {
		return modernRefreshToken;
	}

	public boolean supportsModernAuth() {
		return isSet(modernRefreshToken);
	}

	/** The OAuth access token of the account's last sign-in or consent (the client GUI's authorization flow). */
	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/** Drops the modern-auth token, leaving basic authentication. */
	public void resetModernAuth() {
		this.modernRefreshToken = null;
	}

	public String getAppClientId() {
		return getAuthClientId();
	}

	public void setAppClientId(String appClientId) {
		setAuthClientId(appClientId);
	}

	/** The registered application's id, i.e. the app client id. */
	public String getApplicationId() {
		return getAppClientId();
	}

	/** Another name for the app client id (008 callers pass it into that constructor slot). */
	public String getAppId() {
		return getAppClientId();
	}

	public void setAppId(String appId) {
		setAppClientId(appId);
	}

	/** True when an app (client) id is registered in this access info. */
	public boolean isAppIdSet() {
		return isSet(getAppId());
	}

	/**
	 * Whether authorizing this account needs the admin consent request instead of the permission
	 * grant (the Office 365 destination panel picks the path by it and carries it over to a
	 * rebuilt access info). Off unless set, i.e. the grant path.
	 */
	private boolean consentRequired = false;

	public boolean isConsentRequired() {
		return consentRequired;
	}

	public void setConsentRequired(boolean consentRequired) {
		this.consentRequired = consentRequired;
	}

	/** Another name for the app client secret. */
	public String getAppSecret() {
		return getAppClientSecret();
	}

	public void setAppSecret(String appSecret) {
		setAppClientSecret(appSecret);
	}

	public String getAppClientSecret() {
		return getAuthSecret();
	}

	public void setAppClientSecret(String appClientSecret) {
		setAuthSecret(appClientSecret);
	}

	public String getAppCertPrivateKey() {
		return appCertPrivateKey;
	}

	/** Private key of the app certificate (Base64). */
	public void setPrivateKey(String privateKey) {
		this.appCertPrivateKey = privateKey;
	}

	public String getAppCertThumbprint() {
		return appCertThumbprint;
	}

	public String getCertificateThumbprint() {
		return appCertThumbprint;
	}

	public void setCertificateThumbprint(String certificateThumbprint) {
		this.appCertThumbprint = certificateThumbprint;
	}

	/** App authentication is used when an application (app client id) is registered. */
	public boolean isAppAuthentication() {
		return isSet(getAppClientId());
	}

	/** App permission needs the app id with either a client secret or a certificate key. */
	public boolean supportsAppPermission() {
		return isSet(getAppClientId()) && (isSet(getAppClientSecret()) || isSet(appCertPrivateKey));
	}

	public String getCredentialType() {
		return credentialType;
	}

	public List<?> getSelectedObjectTypes() {
		return getExchangeObjectTypes();
	}

	/**
	 * Whether the account is enabled for the organisation's admin operations (the destination's
	 * O365 admin-operation switch): 007 Office365BackupMgr takes the SharePoint sites into recursive
	 * listings only then (008 twin: isAccessValid; 003 twin: connection.isEnabled).
	 */
	public boolean isEnabled() {
		return isAdminAllowed();
	}

	public boolean isAdminAllowed() {
		return adminAllowed;
	}

	public boolean isUnlicensedExcluded() {
		return unlicensedExcluded;
	}

	public boolean isPersonalAccount() {
		return personalAccount;
	}

	public void setPersonalAccount(boolean personalAccount) {
		this.personalAccount = personalAccount;
	}

	public ListAllUsersStatus getListAllUsersStatus() {
		return getListUsersStatus();
	}

	public ListAllSitesStatus getListAllSitesStatus() {
		return getListSitesStatus();
	}

	public String getExcludeGroupNames() {
		return excludeGroupNames;
	}

	public String getClientKey() {
		return clientKey;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	public String getResourceGroup() {
		return resourceGroup;
	}

	public void setResourceGroup(String resourceGroup) {
		this.resourceGroup = resourceGroup;
	}

	public String getRootURL() {
		return rootURL;
	}

	public void setRootURL(String rootURL) {
		this.rootURL = rootURL;
	}

	/** The signed-in root user of the last login (007 BackupSetHandler sets it after a successful login). */
	public com.ixdaria.afc.cloud.office365.Office365User getRootUser() {
		return rootUser;
	}

	public void setRootUser(com.ixdaria.afc.cloud.office365.Office365User rootUser) {
		this.rootUser = rootUser;
	}

	/**
	 * The cloud environment the re-authorized info keeps (the client GUI copies the one its Graph
	 * service signed in to); null = the region the settings were made with.
	 */
	private String environment;

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	@Override
	public String getEnvironment() {
		return environment != null ? environment : super.getEnvironment();
	}

	/**
	 * The OAuth authorize endpoint the account signed in at (the client GUI's authorization flow
	 * records the one it used); null means the account region's endpoint, which
	 * Office365Helper.getAuthUrl takes for a blank one.
	 */
	public String getAuthEndpoint() {
		return authEndpoint;
	}

	public void setAuthEndpoint(String authEndpoint) {
		this.authEndpoint = authEndpoint;
	}

	/**
	 * A copy of these settings: the client GUI keeps one before a sign-in or permission dialog
	 * changes the access info, and builds the re-authorized info from one.
	 */
	@Override
	public AppCredentials copy() {
		AppCredentials c = new AppCredentials(username, getPassword(), appPassword, clientId, getClientSecret(),
				graphRefreshToken, modernRefreshToken, getAppClientId(), getAppClientSecret(), appCertPrivateKey,
				appCertThumbprint, getRegionCode(), getExchangeObjectTypes(), adminAllowed, unlicensedExcluded,
				personalAccount, getListUsersStatus(), getListSitesStatus(), excludeGroupNames, getProxyInfo());
		c.credentialType = credentialType;
		c.clientKey = clientKey;
		c.resourceGroup = resourceGroup;
		c.rootURL = rootURL;
		c.rootUser = rootUser;
		c.accessToken = accessToken;
		c.authEndpoint = authEndpoint;
		c.environment = environment;
		c.consentRequired = consentRequired;
		c.setTenantId(getTenantId());
		c.setAuthTenant(getAuthTenant());
		c.setAuthCode(getAuthCode());
		c.setAuthRedirect(getAuthRedirect());
		c.setAutoRenew(isAutoRenew());
		c.setSession(getSession());
		return c;
	}
}
