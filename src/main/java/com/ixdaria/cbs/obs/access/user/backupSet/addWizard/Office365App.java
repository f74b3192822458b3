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
	/**
	 * The name of the app registration in the tenant (EditSourceAPI / TestOffice365 pass it to
	 * BackupSetHandler.getOrCreateApplication): no file gives a per-region name, so the plainest one,
	 * the name BackupSetHandler looks the app up by.
	 */
	public final String appName = com.ixdaria.obx.core.profile.BackupSetHandler.appName;

	public Office365App(String clientId, String appRedirectUri, String grantPermissionRedirectUri)
	{
		this.clientId = clientId;
		this.appId = clientId;
		this.appRedirectUri = appRedirectUri;
		this.grantPermissionRedirectUri = grantPermissionRedirectUri;
	}
}
