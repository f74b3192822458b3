package com.ixdaria.afc.cloud;

/**
 * A Google service account key (its JSON) together with the Workspace user it acts for through
 * domain-wide delegation, as made by WorkspaceScopeUtil.setupServiceAccount and checked by
 * WorkspaceScopeUtil.verifyServiceAccount.
 */
public class ServiceAccountCredential
{
	private final String serviceAccountJson;
	private final String delegatedUser;
	private final ProxyConfig proxyConfig;

	/**
	 * @param serviceAccountJson the service account key JSON
	 * @param delegatedUser the email of the admin user the account impersonates
	 * @param proxyConfig the proxy the key was set up through (may be null)
	 */
	public ServiceAccountCredential(String serviceAccountJson, String delegatedUser, ProxyConfig proxyConfig)
	{
		this.serviceAccountJson = serviceAccountJson;
		this.delegatedUser = delegatedUser;
		this.proxyConfig = proxyConfig;
	}

	public String getServiceAccountJson()
	{
		return serviceAccountJson;
	}

	public String getDelegatedUser()
	{
		return delegatedUser;
	}
}
