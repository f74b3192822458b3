// Written for this build: the constants interface of the Office 365 backup managers
// (Office365BackupMgr, the OneDrive personal manager, the Office 365 source panels); members
// taken from its callers.
package com.ixdaria.obx.core.backup.office365;

import java.util.TimeZone;

/**
 * Constants shared by the classes that implement it.
 */
public interface IOffice365Constants
{
	/** Zone of the Office 365 service timestamps ("yyyy-MM-dd'T'HH:mm:ss[.SSS]", GMT). */
	TimeZone DEFAULT_TIME_ZONE = TimeZone.getTimeZone("GMT");
}
