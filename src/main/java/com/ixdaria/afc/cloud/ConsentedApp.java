package com.ixdaria.afc.cloud;

/**
 * An Office 365 app registration an administrator has consented to: its client id and client
 * secret. A data holder only: the restore wizard copies the pair into the Exchange Online
 * destination (setAppClientId / setAppClientSecret) for Exchange impersonation; obtaining the
 * consent is done elsewhere, nothing is signed in or granted by this class.
 */
public class ConsentedApp
{
	private final String clientId;
	private final String clientSecret;

	public ConsentedApp(String clientId, String clientSecret)
	{
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	public String getClientId()
	{
		return clientId;
	}

	public String getClientSecret()
	{
		return clientSecret;
	}

	@Override
	public String toString()
	{
		// the secret is not written out
		return "ConsentedApp{clientId=" + clientId + "}";
	}
}
