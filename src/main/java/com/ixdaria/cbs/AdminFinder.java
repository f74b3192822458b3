// Written for this build: the 10.1 console's name of the admin and branding-id lookups that the
// v10.3 code keeps on AccountManager and BrandingManager; members are those its callers use
// whose counterpart is plain, each handing over to it.
package com.ixdaria.cbs;

import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;

/**
 * Finds the admin of a host and the branding id of an admin.
 */
public class AdminFinder
{
	/** Whether the sys-user list hides its build view (SysUserView): no setting hides it in any file, so shown. */
	public static boolean isBuildViewHidden()
	{
		return false;
	}

	private AdminFinder()
	{
	}

	/** The branding id of the admin (BrandingManager.getBrandingId). */
	public static String lookup(Admin admin)
	{
		return BrandingManager.getBrandingId(admin);
	}

	public static String resolve(Admin admin)
	{
		return BrandingManager.getBrandingId(admin);
	}

	public static String getBrandingIdForAdmin(Admin admin)
	{
		return BrandingManager.getBrandingId(admin);
	}

	public static String getBrandingKey(Admin admin)
	{
		return BrandingManager.getBrandingId(admin);
	}

	/** The branding id of an account given by owner, id and type (BrandingManager.resolveBrandingId). */
	public static String getBrandingId(String owner, String id, String type)
	{
		return BrandingManager.resolveBrandingId(owner, id, type);
	}

	/** The admin of the host name, or the default admin when none has it (BrandingManager.findAdmin). */
	public static Admin findByHost(String hostname)
	{
		return BrandingManager.findAdmin(hostname);
	}

	/** The admin of the host name, null when none has it (AccountManager.getAdminByHostname). */
	public static Admin getAdminByHost(String hostname)
	{
		return AccountManager.getAdminByHostname(hostname);
	}

	public static String getOwnerName(Admin admin)
	{
		return AccountManager.getOwnerName(admin);
	}
}
