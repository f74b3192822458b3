package com.ixdaria.afc.cloud.google.workspace;

/**
 * The domain-level view of a Google Workspace login (GwsManager.getDomainManager): the admin
 * account the login acts for and whether the domain's shared drives are reached with domain-admin
 * access. The restore wizard asks it before restoring e-mail shares.
 */
public class GwsDomainManager
{
	private final GwsManager manager;

	public GwsDomainManager(GwsManager manager)
	{
		this.manager = manager;
	}

	public GwsManager getManager()
	{
		return manager;
	}

	/**
	 * Shared drives of the domain are listed with domain-admin access (DriveService
	 * listSharedDrives(useDomainAdminAccess)), which only the service-account login (domain-wide
	 * delegation to the admin) has.
	 */
	public boolean isSharedDriveEnabled()
	{
		return manager.isServiceAccount();
	}

	/** The admin account of the login: the primary e-mail the login's access info names. */
	public String getAdminAccount()
	{
		return manager.getCloudSettings() != null ? manager.getCloudSettings().getPrimaryEmail() : null;
	}
}
