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

	/**
	 * The helper of the backup-set MFA popup (JBSetOffice365MfaPanel): the account's access info and
	 * the sign-in event sink (the callers pass none; 007 twin ExchangeAuthClient(credentials, events)).
	 * Signs in nothing.
	 */
	public GraphAuthHelper(com.ixdaria.afc.cloud.AppCredentials credentials, Object events)
	{
	}

	/**
	 * The helper as the 007 Azure runner / OAuth code builds its ExchangeAuthClient: the account
	 * (AppCredentials, AzureCloudAccount), an interactive flag and the account's regions (callers pass
	 * none). Signs in nothing.
	 */
	public GraphAuthHelper(Object account, boolean interactive, Object regions)
	{
	}

	/** The default scope of the 007 ExchangeAuthClient callers: getScope (none, as no token is issued). */
	public String getDefaultScope()
	{
		return getScope();
	}

	/**
	 * Tokens for a scope from the account's access / refresh token (007 AzureAciManager asks it so):
	 * no sign-in here, so it fails (CloudLoginException, undeclared as those callers declare none).
	 */
	@lombok.SneakyThrows
	public OAuthTokens requestTokens(String accessToken, String refreshToken, String scope)
	{
		throw signInUnavailable();
	}

	/**
	 * Tokens for the authorization code of the browser sign-in (007 AzureOAuthClient asks it so, with the app's
	 * client id and redirect URI): no sign-in here, so it fails with CloudLoginException.
	 */
	public OAuthTokens getOAuthTokens(String authorizationCode, String clientId, String redirectUri) throws CloudLoginException
	{
		throw signInUnavailable();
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

	/**
	 * The multi-factor authentication methods the account offers (JBSetOffice365MfaAuthMethodPanel
	 * fills its list from them). No sign-in is done here: refused (CloudLoginException, undeclared as
	 * the caller declares none).
	 */
	@lombok.SneakyThrows
	public java.util.List<com.ixdaria.afc.cloud.restclient.entity.exchange.MfaMethodEntity> getMfaMethods()
	{
		throw signInUnavailable();
	}

	/** The methods as the MFA popup asks them before it opens (empty = MFA off): refused as getMfaMethods. */
	public java.util.List<com.ixdaria.afc.cloud.restclient.entity.exchange.MfaMethodEntity> getAuthMethods() throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The method chosen on the MFA method page: none can be chosen here, as no method is ever listed. */
	public com.ixdaria.afc.cloud.restclient.entity.exchange.MfaMethodEntity getSelectedAuthMethod() throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** Sends the one-time code of an MFA method (SMS): refused, nothing is sent. */
	public void sendVerificationCode(String authMethod) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** Waits for / checks the answer of the MFA method (app notification, call, typed code): refused. */
	public void verifyAuthMethod(String authMethod) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The access token after a passed MFA step: refused, no token is issued. */
	public OAuthTokens fetchAccessToken() throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/**
	 * Whether the MFA method is answered by typing a one-time code (SMS or authenticator-app code),
	 * against the methods answered on the phone itself (app notification, voice call). The method ids
	 * are the ones JBSetOffice365MfaDoAuthPanel's instruction texts name.
	 */
	public static boolean requiresVerificationCode(String authMethod)
	{
		return "OneWaySMS".equals(authMethod) || "PhoneAppOTP".equals(authMethod);
	}

	/**
	 * The account's default MFA method, the one the 007 MFA wizard preselects (UpdateMfaSettingsBean.init):
	 * refused like getSelectedAuthMethod, as no method is ever listed (CloudLoginException, undeclared as
	 * the caller declares none).
	 */
	@lombok.SneakyThrows
	public com.ixdaria.afc.cloud.restclient.entity.exchange.MfaMethodEntity getDefaultAuthMethod()
	{
		throw signInUnavailable();
	}

	/** sendVerificationCode under the 007 wizard's name (its trigger declares no exception). */
	@lombok.SneakyThrows
	public void sendAuthRequest(String authMethod)
	{
		sendVerificationCode(authMethod);
	}

	/**
	 * Answers the MFA method (with the typed code for the code methods) and reports whether the account
	 * passed (007 wizard's AuthTask/VerifyO365Mfa.doAuth): refused, no sign-in is done here.
	 */
	public boolean authenticate(String authMethod, String authCode) throws CloudLoginException, InterruptedException
	{
		throw signInUnavailable();
	}

	private static CloudLoginException signInUnavailable()
	{
		return new CloudLoginException("Microsoft sign-in is not available in this build.");
	}
}
