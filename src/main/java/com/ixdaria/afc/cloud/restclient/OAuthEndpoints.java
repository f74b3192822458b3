// Written for this build (in no file): the endpoints of an OAuth sign-in app as the 007 OAuth clients build them
// (AzureOAuthClient: authority host, protocol, base path, authorize path, grant-permission path, token path, redirect URI,
// grant-permission redirect URI). Only addresses: no request is made here.
package com.ixdaria.afc.cloud.restclient;

/**
 * The sign-in addresses of one OAuth app: each URL is protocol + host + "/" + base path + path.
 */
public class OAuthEndpoints
{
	private final String host;
	private final String protocol;
	private final String basePath;
	private final String authorizationPath;
	private final String grantPermissionPath;
	private final String tokenPath;
	private final String redirectUri;
	private final String grantPermissionRedirectUri;

	public OAuthEndpoints(String host, String protocol, String basePath, String authorizationPath, String grantPermissionPath, String tokenPath,
		String redirectUri, String grantPermissionRedirectUri)
	{
		this.host = host;
		this.protocol = protocol;
		this.basePath = basePath;
		this.authorizationPath = authorizationPath;
		this.grantPermissionPath = grantPermissionPath;
		this.tokenPath = tokenPath;
		this.redirectUri = redirectUri;
		this.grantPermissionRedirectUri = grantPermissionRedirectUri;
	}

	public String getHost()
	{
		return host;
	}

	public String getProtocol()
	{
		return protocol;
	}

	/** The page where the user signs in and grants the app access. */
	public String getAuthorizationUrl()
	{
		return toUrl(authorizationPath);
	}

	/** The page where an administrator grants the app its permissions. */
	public String getGrantPermissionUrl()
	{
		return toUrl(grantPermissionPath);
	}

	/** The address of the token request. */
	public String getTokenUrl()
	{
		return toUrl(tokenPath);
	}

	public String getRedirectUri()
	{
		return redirectUri;
	}

	public String getGrantPermissionRedirectUri()
	{
		return grantPermissionRedirectUri;
	}

	private String toUrl(String path)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(protocol == null ? "" : protocol).append(host == null ? "" : host).append("/");
		if (basePath != null && !basePath.isEmpty())
		{
			sb.append(basePath.endsWith("/") ? basePath : basePath + "/");
		}
		sb.append(path == null ? "" : path);
		return sb.toString();
	}
}
