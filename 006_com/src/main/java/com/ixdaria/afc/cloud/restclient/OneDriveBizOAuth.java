/*
 * Builds the OAuth messages for the business variant of the Microsoft sign-in service and creates
 * the Office 365 cloud manager that uses the resulting tokens. The constructor picks the redirect
 * URI from the client ID and fixes the endpoint and three MessageFormat patterns. The URL and body
 * methods then fill those patterns, URL-encoding values through RestUtils.encodePath. parseToken
 * reads the token JSON from the reply.
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.office365.Office365Cloud;
import com.ixdaria.afc.cloud.restclient.entity.office365.OAuthTokenEntity;
import com.ixdaria.cbs.AbstractCachedCloudManager;

import java.io.IOException;
import java.text.MessageFormat;

/**
 * OAuth implementation class for OneDrive for Business. Please notice difference from regular OneDrive.
 * The tenant subdomain, if given, is used as the resource of refresh requests.
 * 1. 	Get authorization url (Pattern)
 * 			https://login.windows.net/common/oauth2/authorize?response_type=code&client_id={client_id}&redirect_uri={redirect_uri}&prompt=consent
 * 
 * 2. 	Get access token (POST)
 * 			https://login.windows.net/common/oauth2/token
 * 			Oauth Request
 * 			grant_type=authorization_code&code={code in redirect}&client_id={client_id}&redirect_uri={redirect_uri}&resource=https%3A%2F%2Fgraph.windows.net%2F
 * 
 * 3. Get refresh token (POST)
 * 			https://login.windows.net/common/oauth2/token
 * 			Oauth Request
 * 			grant_type=refresh_token&refresh_token={refresh_token}&resource=https%3A%2F%2F{tenant}-my.sharepoint.com%2F
 */
public class OneDriveBizOAuth extends OAuthUtils {

	@Override
	public AbstractCachedCloudManager createService(AbstractNetworkAccessInfo accessInfo) {
		// Each call makes a new manager bound to the given access info.
		return new Office365Cloud(accessInfo);
	}
	
	/**
	 * Tenant subdomain; when non-null, refresh requests name that tenant's SharePoint site as
	 * their resource.
	 */
	private String tenant = null;

	protected OneDriveBizOAuth(IConstant$Cloud cloudType, String clientId, String clientSecret, String nativeAppRedirectUri, AbstractNetworkAccessInfo accessInfo) {
		super(cloudType, clientId, clientSecret, accessInfo);
		// The fourth argument is kept as the tenant, not used as a redirect URI; the redirect URI
		// is chosen from the client ID below.
		tenant = nativeAppRedirectUri;
		String redirectUri = null;
		// Only the two known client IDs have a redirect URI; any other ID, null included, makes
		// the constructor throw.
		if (IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue().equals(clientId)) {
			redirectUri = IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue();
		} else if (IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue().equals(clientId)) {
			redirectUri = IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue();
		} else {
			throw new RuntimeException("Redirect URI not defined for client ID: " + clientId);
		}
		// The scope is empty, and the authorization pattern below has no scope parameter at all.
		endpoint = new OAuthEndpoint("login.windows.net", "https://", "", "common/oauth2/authorize", "common/oauth2/token", redirectUri);
		
		authorizationUrlPattern = "{0}?response_type={1}&client_id={2}&redirect_uri={3}&prompt=consent";
		
		tokenRequestPattern = "grant_type={0}&code={1}&client_id={2}&redirect_uri={3}&resource={4}";

		// The third placeholder takes the whole optional resource parameter, including its leading
		// ampersand, so passing an empty string leaves it out.
		refreshRequestPattern = "grant_type={0}&refresh_token={1}{2}";
	}

	@Override
	public String getAuthorizationUrl() throws CloudException {
		Object[] objVals = { endpoint.getAuthorizeUrl(), "code", clientId, RestUtils.encodePath(endpoint.getRedirectUri()) };
		MessageFormat msgFmt = new MessageFormat(authorizationUrlPattern);
		return msgFmt.format(objVals);
	}

	@Override
	protected String getTokenRequestBody(String authorization_code) throws CloudException {
		// The client ID goes in unencoded while code and redirect URI are encoded, and no client
		// secret is sent; the resource becomes https%3A%2F%2Fgraph.windows.net%2F.
		Object[] objVals = { "authorization_code", RestUtils.encodePath(authorization_code), clientId, RestUtils.encodePath(endpoint.getRedirectUri()), 
				RestUtils.encodePath("https://graph.windows.net/")	};
		MessageFormat msgFmt = new MessageFormat(tokenRequestPattern);
		return msgFmt.format(objVals);
	}

	@Override
	protected String getRefreshRequestBody(String refreshToken) throws CloudException {
		Object[] objVals = null;
		if (tenant == null) {
			// Without a tenant the body ends right after the encoded refresh token.
			objVals = new Object[] { "refresh_token", RestUtils.encodePath(refreshToken), "" };
		} else {
			//here tenant is SUBDOMAIN
			String fullDomain = endpoint.getScheme() + tenant + "-my.sharepoint.com/";
			objVals = new Object[] { "refresh_token", RestUtils.encodePath(refreshToken), "&resource=" + RestUtils.encodePath(fullDomain) };
		}
		MessageFormat msgFmt = new MessageFormat(refreshRequestPattern);
		return msgFmt.format(objVals);
	}

	@Override
	protected OAuthToken parseToken(String response) throws IOException {
		// readJson ignores unknown JSON properties; the cast requires the entity class to be an
		// OAuthToken.
		return (OAuthToken) RestUtils.readJson(response, OAuthTokenEntity.class);
	}
}
