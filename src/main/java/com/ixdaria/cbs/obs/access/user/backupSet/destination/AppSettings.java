package com.ixdaria.cbs.obs.access.user.backupSet.destination;

/**
 * The OAuth app a Google Workspace destination signs in through (EditDestinationBean$GWSBean
 * .getAppSettings): its client id, client secret and redirect URI. TestGWS.getGWSAppValue gives the
 * branded defaults per backup scope; EditUser and EditDestination build the OAuth access info from
 * the client id and secret, and EditUser/EditBackupSet copy a destination's stored id and secret
 * back into it. In no file: written from its callers.
 */
public class AppSettings
{
	private String clientId;
	private String clientSecret;
	private String redirectUri;

	public AppSettings(String clientId, String clientSecret, String redirectUri)
	{
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.redirectUri = redirectUri;
	}

	public String getClientId()
	{
		return clientId;
	}

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}

	public String getClientSecret()
	{
		return clientSecret;
	}

	public void setClientSecret(String clientSecret)
	{
		this.clientSecret = clientSecret;
	}

	public String getRedirectUri()
	{
		return redirectUri;
	}
}
