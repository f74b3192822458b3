// Stand-in for the Office 365 sign-in and consent checks of the server's Office 365 test (in no file;
// TestOffice365 calls it): a sign-in service is not rebuilt. No network, no token: no consent counts as
// granted, and every sign-in step (authorization page, code exchange, consent page, token reading)
// fails with CloudLoginException, as the built OAuthClient / GraphAuthHelper stand-ins do. Members as
// the callers use them.
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.office365.exchange.Office365MfaInfo;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

public class Office365Connectivity
{
	private Office365Connectivity()
	{
	}

	/** Whether the personal account has consented to the app: never, as no consent can be checked. */
	public static boolean isPersonalConsentGranted(AppCredentials accessInfo)
	{
		return false;
	}

	/** Whether the tenant admin has consented to the app: never, as no consent can be checked. */
	public static boolean isAdminConsentGranted(AppCredentials accessInfo) throws MfaExpiredException
	{
		return false;
	}

	/** The message carrying the personal consent page of the user. */
	public static String getPersonalConsentMessage(Office365MfaInfo info) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The page where the tenant admin grants the app its permissions. */
	public static String getGrantPermissionUrl() throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The sign-in page of the tenant for the app in the access info. */
	public static String getAuthorizationUrl(String tenant, AppCredentials accessInfo) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The tokens for the authorization code the user got from the sign-in page. */
	public static OAuthTokens exchangeAuthCode(String authorizationUrl, String authCode) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** Whether the signed-in account (its id token) is a personal Microsoft account. */
	public static boolean detectPersonalAccount(AppCredentials accessInfo, String idToken) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	private static CloudLoginException signInUnavailable()
	{
		return new CloudLoginException("Office 365 sign-in is not available in this build.");
	}
}
