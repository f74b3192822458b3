// Stand-in for the Google Workspace sign-in of the server pages (in no file; TestGWS and EditPolicyTrigger
// call it): a sign-in service is not rebuilt. No network, no token: no credentials count as valid, no
// domain-wide delegation counts as granted, and every sign-in step (authorization, organization access,
// reading the signed-in user's email) fails with CloudLoginException, as the built OAuthClient stand-in
// does. Members as the callers use them.
package com.ixdaria.afc.cloud.google.workspace;

import com.google.auth.oauth2.UserCredentials;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;

public class GoogleWorkspaceAuth
{
	private GoogleWorkspaceAuth()
	{
	}

	/** Whether the custom OAuth client (id, secret, redirect URI) of a policy is valid: never, as none can be checked. */
	public static boolean isValidCredentials(ProxyInfo proxy, String clientId, String clientSecret, String redirectUri)
	{
		return false;
	}

	/** Whether the organization's admin granted the service account domain-wide delegation: never, as none can be checked. */
	public static boolean isDomainWideDelegationGranted(GwsServiceAccountAccessInfo accessInfo)
	{
		return false;
	}

	/** The OAuth authorization (consent page and code exchange) of the user or organization scope. */
	public static GoogleOAuth2Authorization createAuthorization(boolean offline, boolean organization, ProxyInfo proxy) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The organization-scope access info made with the signed-in admin's credentials. */
	public static GwsServiceAccountAccessInfo createOrganizationAccessInfo(UserCredentials credentials, ProxyInfo proxy) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	/** The email of the signed-in user. */
	public static String getUserEmail(UserCredentials credentials, ProxyInfo proxy) throws CloudLoginException
	{
		throw signInUnavailable();
	}

	private static CloudLoginException signInUnavailable()
	{
		return new CloudLoginException("Google Workspace sign-in is not available in this build.");
	}
}
