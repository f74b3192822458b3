// Stand-in for the Microsoft sign-in helper of the Graph service (in no file; the 007 server's MFA wizard calls the same thing ExchangeAuthClient): a sign-in service is not rebuilt. No network, no token: every sign-in fails with CloudLoginException. Members as GraphService calls them.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.ServiceConfig;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

public class GraphAuthHelper
{
	public GraphAuthHelper(ServiceConfig config)
	{
	}

	/** The scope the tokens are asked for: none, as no token is issued. */
	public String getScope()
	{
		return null;
	}

	public boolean requiresConsent()
	{
		return false;
	}

	public AppToken acquireAppToken(String tenant, String clientId, String secret, String scope) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The app-only token under the name the Exchange credentials (ApplicationCredentials) ask for it. */
	public OAuthTokens requestAppToken(String clientId, String secret, String tenantId, String scope) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The login user's delegated token under the name the Exchange credentials (DefaultImpersonationProvider) ask for it. */
	public OAuthTokens requestDelegatedToken(String tenantName, String loginName, String scope) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	public OAuthToken2 refreshAccessToken(String refreshToken) throws CloudLoginException, ConditionalAccessException, DeviceNotCompliantException
	{
		throw signInUnavailable();
	}

	public OAuthToken2 acquireAccessToken() throws CloudLoginException
	{
		throw signInUnavailable();
	}

	public RefreshedToken acquireMailToken(String tenantName, String loginName, String scope) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	public void close()
	{
	}

	/**
	 * The client id of the personal-account (consent) app of a Microsoft cloud (BSetHandler /
	 * BackupSetHandler build the user-consent URL from it). No sign-in app is held in this build:
	 * fails like every sign-in here (CloudLoginException, undeclared as the callers declare none).
	 */
	@lombok.SneakyThrows
	public static String getPersonalClientId(String cloudType)
	{
		throw signInUnavailable();
	}

	private static CloudLoginException signInUnavailable()
	{
		return new CloudLoginException("Microsoft sign-in is not available in this build.");
	}
}
