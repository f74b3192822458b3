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
public class AppCredentials implements IAccessInfo {
	private String username;
	private String password;
	private String appPassword;
	private String clientId;
	private String clientSecret;
	private String graphRefreshToken;
	private String modernRefreshToken;
	private String appClientId;
	private String appClientSecret;
	private String appCertPrivateKey;
	private String appCertThumbprint;
	private String region;
	private String credentialType;
	private List<?> selectedObjectTypes;
	private boolean adminAllowed;
	private boolean unlicensedExcluded;
	private boolean personalAccount;
	private ListAllUsersStatus listAllUsersStatus;
	private ListAllSitesStatus listAllSitesStatus;
	private String excludeGroupNames;
	private ProxyInfo proxyInfo;
	private String tenantId;
	private String clientKey;
	private String resourceGroup;
	private String rootURL;
	private String accessToken;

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
		this.username = username;
		this.password = password;
		this.appPassword = appPassword;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.graphRefreshToken = graphRefreshToken;
		this.modernRefreshToken = modernRefreshToken;
		this.appClientId = appClientId;
		this.appClientSecret = appClientSecret;
		this.appCertPrivateKey = appCertPrivateKey;
		this.appCertThumbprint = appCertThumbprint;
		this.region = region;
		this.selectedObjectTypes = selectedObjectTypes;
		this.adminAllowed = adminAllowed;
		this.unlicensedExcluded = unlicensedExcluded;
		this.personalAccount = personalAccount;
		this.listAllUsersStatus = listAllUsersStatus;
		this.listAllSitesStatus = listAllSitesStatus;
		this.excludeGroupNames = excludeGroupNames;
		this.proxyInfo = proxyInfo;
	}

	private static boolean isSet(String s) {
		return s != null && !s.isEmpty();
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.Office365.name();
	}

	/** No encrypting key is kept with these settings. */
	@Override
	public String getEncryptKey() {
		return null;
	}

	/** The region is given by getRegion; no storage location applies. */
	@Override
	public String getLocation() {
		return null;
	}

	@Override
	public ProxyInfo getProxyInfo() {
		return proxyInfo;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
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
		return appClientId;
	}

	public void setAppClientId(String appClientId) {
		this.appClientId = appClientId;
	}

	/** The registered application's id, i.e. the app client id. */
	public String getApplicationId() {
		return appClientId;
	}

	/** Another name for the app client id (008 callers pass it into that constructor slot). */
	public String getAppId() {
		return appClientId;
	}

	public void setAppId(String appId) {
		setAppClientId(appId);
	}

	/** Another name for the app client secret. */
	public String getAppSecret() {
		return appClientSecret;
	}

	public void setAppSecret(String appSecret) {
		setAppClientSecret(appSecret);
	}

	public String getAppClientSecret() {
		return appClientSecret;
	}

	public void setAppClientSecret(String appClientSecret) {
		this.appClientSecret = appClientSecret;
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
		return isSet(appClientId);
	}

	/** App permission needs the app id with either a client secret or a certificate key. */
	public boolean supportsAppPermission() {
		return isSet(appClientId) && (isSet(appClientSecret) || isSet(appCertPrivateKey));
	}

	public String getRegion() {
		return region;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public List<?> getSelectedObjectTypes() {
		return selectedObjectTypes;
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
		return listAllUsersStatus;
	}

	public ListAllSitesStatus getListAllSitesStatus() {
		return listAllSitesStatus;
	}

	public String getExcludeGroupNames() {
		return excludeGroupNames;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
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
}
