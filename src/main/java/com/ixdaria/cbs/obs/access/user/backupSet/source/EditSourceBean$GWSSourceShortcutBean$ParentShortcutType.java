package com.ixdaria.cbs.obs.access.user.backupSet.source;

/**
 * The two top-level items of the Google Workspace source shortcuts (EditSourceBean
 * $GWSSourceShortcutBean): Users and Shared Drives. Each carries the message key of its label
 * (GWS_SHORTCUT_USERS / GWS_SHORTCUT_SHARED_DRIVES, the keys EditSource's warnings name them by),
 * its check box id (in the form of the services' "checkbox_gws-shortcut-..." ids), the suffix the
 * page adds to the ids of its all/selection controls (GwsSourceExplorer tells the two apart by
 * it), its icon and the message key of its "back up all" choice. In no file: written from its
 * callers.
 */
public enum EditSourceBean$GWSSourceShortcutBean$ParentShortcutType
{
	USERS("GWS_SHORTCUT_USERS", "checkbox_gws-shortcut-users", "-users", "/cbs/getImages/images/rcmdsrc_GWS_User_24.png", "GWS_BACKUP_ALL_USERS"),
	SHARED_DRIVES("GWS_SHORTCUT_SHARED_DRIVES", "checkbox_gws-shortcut-shared-drives", "-shared-drives", "/cbs/getImages/images/rcmdsrc_GWS_SharedDrive_24.png", "GWS_BACKUP_ALL_SHARED_DRIVES");

	public final String sDisplayName;
	public final String sHtmlId;
	public final String sOtherHtmlIdSuffix;
	public final String sIcon;
	public final String sAllDisplayName;

	EditSourceBean$GWSSourceShortcutBean$ParentShortcutType(String sDisplayName, String sHtmlId, String sOtherHtmlIdSuffix, String sIcon, String sAllDisplayName)
	{
		this.sDisplayName = sDisplayName;
		this.sHtmlId = sHtmlId;
		this.sOtherHtmlIdSuffix = sOtherHtmlIdSuffix;
		this.sIcon = sIcon;
		this.sAllDisplayName = sAllDisplayName;
	}
}
