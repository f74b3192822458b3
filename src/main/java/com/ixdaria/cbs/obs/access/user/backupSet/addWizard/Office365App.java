package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

/**
 * The Microsoft Entra (Azure AD) app a Microsoft 365 destination signs in through
 * (EditDestinationBean$Office365Bean.getRegionApp): its application (client) id, which callers read
 * as clientId or appId, the redirect URI of its sign-in and the redirect URI of its admin consent.
 * TestOffice365.getOffice365AppValue gives the branded app of the region; EditUser keeps the client
 * id of a stored destination. In no file: written from its callers.
 */
public class Office365App
{
	public final String clientId;
	/** The same id, the name the restore pages and EditUser read it by. */
	public final String appId;
	public final String appRedirectUri;
	public final String grantPermissionRedirectUri;

	public Office365App(String clientId, String appRedirectUri, String grantPermissionRedirectUri)
	{
		this.clientId = clientId;
		this.appId = clientId;
		this.appRedirectUri = appRedirectUri;
		this.grantPermissionRedirectUri = grantPermissionRedirectUri;
	}
}
