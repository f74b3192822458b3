/*
 * Configures OAuth for OneDrive for Business from a client ID and a site ID. The constructor fills
 * the base class's oauthConfig and MessageFormat templates, and the URL and body methods read
 * them. The site ID is used twice: it is parsed into the region, whose hosts give the
 * authorization endpoint and the Graph resource, and it is kept as the refresh-token resource.
 * Token JSON is parsed into an OAuthTokenEntity.
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizConstants;
import com.ixdaria.afc.cloud.restclient.entity.onedrive4bizapi.OAuthTokenEntity;
import com.ixdaria.cbs.UrlUtils;

import java.text.MessageFormat;

public class OneDrive4BizOAuthUtils extends OAuthUtils {
	/**
	 * Site ID from the access info; when non-null it replaces the region's Graph host as the
	 * refresh-token resource.
	 */
	private String resourceHostName;
	private OneDrive4BizConstants.Region region;

	@Override
	public AbstractCachedCloudManager<?, ?> createCacheManager(CloudAccessInfo accessInfo) {
		return new OneDrive4BizManager((OneDrive4BizAccessInfo) accessInfo);
	}

	protected OneDrive4BizOAuthUtils(IConstant$Cloud cloud, String clientId, String clientSecret, OneDrive4BizAccessInfo accessInfo) {
		super(cloud, clientId, clientSecret, accessInfo);

		resourceHostName = accessInfo.getSiteId();

// Redirect URI (Url) is preconfigured using client ID
		String sRedirectUri = getRedirectUriForClientId(clientId);
		// The region is parsed from the site ID, not from a separate region setting.
		region = OneDrive4BizConstants.Region.parse(resourceHostName);
		String sAuthScope = region.getAuthorizationHostName();

		// The scope and admin-consent path are empty and there is no grant-permission redirect;
		// the authorize and token paths both sit under common/oauth2.
		oauthConfig = new OAuthConfig(sAuthScope, "https://", "", "common/oauth2/authorize", "", "common/oauth2/token", sRedirectUri, null);

// Pre-defined MessageFormat templates
		browserAuthUrlFormat = "{0}?response_type={1}&client_id={2}&redirect_uri={3}&prompt=select_account";
		accessTokenBodyFormat = "grant_type={0}&code={1}&client_id={2}&redirect_uri={3}&resource={4}";
		refreshTokenBodyFormat = "grant_type={0}&refresh_token={1}&resource={2}";
	}

	private String getRedirectUriForClientId(String sClientID) {
		// Tries index 0 of all four client-ID constants before any index 1, returning the redirect
		// URI from the matching constant at the same index.
		if (IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(0).equals(sClientID))
			return IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0);
		else if (IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(0).equals(sClientID))
			return IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(0);
		else if (IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue(0).equals(sClientID))
			return IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(0);
		else if (IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA.getValue(0).equals(sClientID))
			return IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getValue(0);
		else if (IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(1).equals(sClientID))
			return IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1);
		else if (IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(1).equals(sClientID))
			return IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1);

		else if (IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue(1).equals(sClientID))
			return IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(1);
		else if (IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA.getValue(1).equals(sClientID))
			return IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1);

		return null;
	}

	@Override
	public String getBrowserAuthorizationUrl() {
		// Slots: {0} authorize URL, {1} response_type code, {2} client ID, {3} encoded redirect
		// URI; no scope parameter is sent.
		Object[] args = {oauthConfig.getAuthorizeUrl(), "code", clientId, UrlUtils.encode(oauthConfig.getRedirectUri())};
		MessageFormat mf = new MessageFormat(browserAuthUrlFormat);
		return mf.format(args);
	}

	@Override
	protected String getAccessTokenRequestBody(String code) {
		// The access-token request always targets the region's Graph host, even when a site ID is
		// set.
		Object args[] = {"authorization_code", UrlUtils.encode(code), clientId, UrlUtils.encode(oauthConfig.getRedirectUri()), UrlUtils.encode("https://" + region.getGraphAPIHostName() + "/")};
		MessageFormat mf = new MessageFormat(accessTokenBodyFormat);
		return mf.format(args);
	}

	@Override
	protected String getRefreshTokenRequestBody(String refreshToken) {
		Object args[] = {"refresh_token", UrlUtils.encode(refreshToken), resourceHostName == null ? UrlUtils.encode(oauthConfig.getProtocol() + region.getGraphAPIHostName() + "/") : UrlUtils.encode(oauthConfig.getProtocol() + resourceHostName + "/")};
		MessageFormat mf = new MessageFormat(refreshTokenBodyFormat);
		return mf.format(args);
	}

	@Override
	protected OAuthToken parseTokenEntity(String jsonString) {
		return EncodingUtils.parseJson(jsonString, OAuthTokenEntity.class);
	}
}
