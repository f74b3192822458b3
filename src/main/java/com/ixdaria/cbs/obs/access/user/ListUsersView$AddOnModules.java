package com.ixdaria.cbs.obs.access.user;

/**
 * The add-on modules shown in the user list's add-on modules column (CHARACTER_ICON): one
 * single-character id per module (ListUsersView.getAddOnModuleIds joins them with no separator)
 * and the on / off icon ShowAccess.getAddOnModuleImage puts in the column's image map. The ids and
 * icons of the backup set modules follow cbs.IConstant$BackupSetType (006); modules with no icon of
 * their own there use the console's ico_modules_s_* icon of the nearest module.
 */
public enum ListUsersView$AddOnModules
{
	LOTUS_DOMINO("b", "lotusdom"),
	LOTUS_NOTES("c", "lotusnote"),
	MS_EXCHANGE_SERVER("d", "exchangedb"),
	MS_EXCHANGE_MAIL("e", "exchangemail"),
	MSSQL("f", "mssql"),
	MYSQL("g", "mysql"),
	ORACLE("h", "orcale"),
	SHADOW_PROTECT("i", "shadow"),
	MS_SYSTEM("j", "winsys"),
	MS_SYSTEM_STATE("k", "sysstate"),
	VMWARE("l", "vmware"),
	MS_HYPER_V("m", "win_virtual"),
	MOBILE("n", "mobile"),
	IN_FILE_DELTA("o", "file"),
	VOLUME_SHADOW_COPY("p", "file"),
	NAS_CLIENT("q", "file"),
	CDP("r", "file"),
	OFFICE365_MAIL("s", "365mail"),
	GRANULAR_RESTORE("t", "granularrestore"),
	QNAP("u", "file");

	private final String id;
	private final String icon;

	ListUsersView$AddOnModules(String id, String icon)
	{
		this.id = id;
		this.icon = icon;
	}

	public String getId()
	{
		return id;
	}

	public String getOnImageURL()
	{
		return "images/ico_modules_s_" + icon + "_on.png";
	}

	public String getOffImageURL()
	{
		return "images/ico_modules_s_" + icon + "_off.png";
	}
}
