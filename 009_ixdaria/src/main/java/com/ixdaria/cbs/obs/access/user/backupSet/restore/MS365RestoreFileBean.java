/*
 * Restore form bean for the MS365 backup set, extending MS365GwsRestoreFileBean with three
 * selection flags (teams, mail, site). These flags back the parent's chat, email and drive
 * selection overrides. The static tab arrays and four SourceType constants describe users, groups,
 * site collections and public folders. initSourceTypes installs clones of those constants in a
 * fixed order, and MS365RestoreSourceType reads the list back by index. The restore-type string is
 * matched against the constants' labels to pick an icon, a singular label key or a search label,
 * with "" when nothing matches.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public class MS365RestoreFileBean extends MS365GwsRestoreFileBean implements IConstant
{
	/**
	 * Each tab pairs a name key and icon with a folder path under a user; GROUP_TABINFO below
	 * reuses "/Outlook" for group mail.
	 */
	public static final TabInfo[] USER_TABINFO = { new TabInfo("OUTLOOK", "/cbs/getImages/images/rcmdsrc_Outlook_24.png", "/Outlook", 123),
			new TabInfo("OUTLOOK_ARCHIVE", "/cbs/getImages/images/rcmdsrc_Outlook_Archive_24.png", "/Outlook (Archive)", 159),
			new TabInfo("ONEDRIVE", "/cbs/getImages/images/rcmdsrc_OneDrive_24.png", "/OneDrive", 133),
			new TabInfo("PERSONAL_SITE", "/cbs/getImages/images/rcmdsrc_PersonalSite_24.png", "/Personal Site", 159),
			new TabInfo("MS365_TEAMS_CHAT", "/cbs/getImages/images/rcmdsrc_TeamsChat_24.png", "/Teams Chat", 149) };

	public static final TabInfo[] GROUP_TABINFO = { new TabInfo("MS365_GROUP_MAIL", "/cbs/getImages/images/rcmdsrc_GroupMail_24.png", "/Outlook", 144),
			new TabInfo("MS365_GROUP_SITE", "/cbs/getImages/images/rcmdsrc_GroupSite_24.png", "/Group Site", 142),
			new TabInfo("MS365_TEAMS_CHANNEL", "/cbs/getImages/images/rcmdsrc_TeamsChannel_24.png", "/Channels", 173) };

	/**
	 * Users is the only source type built with the second flag true and two extra icons; each
	 * constant's last argument is the label that getRestoreType is compared against below.
	 */
	public static final SourceType USERS_SOURCE_TYPE = new SourceType("Users", "/cbs/getImages/images/rcmdsrc_User_24.png?type=img", "MS365_SHORTCUT_USERS", "SEARCH_USERS",
			"/cbs/getImages/images/rcmdsrc_User_24.png?type=img", "-users", false, true, "/cbs/getImages/images/rcmdsrc_UserGroup_24.png?type=img", "/cbs/getImages/images/rcmdsrc_Ungrouped_24.png?type=img"
			, "Users");
	public static final SourceType GROUPS_SOURCE_TYPE = new SourceType("Groups", "/cbs/getImages/images/rcmdsrc_Group_24.png?type=img", "MS365_SHORTCUT_GROUPS", "SEARCH_GROUPS",
			"/cbs/getImages/images/rcmdsrc_Group_24.png?type=img", "-groups", false, false, "", "", "Groups");
	public static final SourceType SHAREPOINT_SITES_SOURCE_TYPE = new SourceType("Sites", "/cbs/getImages/images/rcmdsrc_Site_24.png?type=img", "MS365_SHORTCUT_SHAREPOINT_SITES", "SEARCH_SITES",
			"/cbs/getImages/images/rcmdsrc_Site_24.png?type=img", "-sharepoint-sites", false, false, "", "", "Site Collections");
	public static final SourceType PUBLIC_FOLDERS_SOURCE_TYPE = new SourceType("PublicFolder", "/cbs/getImages/images/rcmdsrc_PublicFolder_24.png?type=img", "MS365_SHORTCUT_PUBLIC_FOLDERS",
			"SEARCH_PUBLIC_FOLDERS", "/cbs/getImages/images/rcmdsrc_PublicFolder_24.png?type=img", "-public-folders", false, false, "", "", "Public Folders");

	public static final String NAME = "MS365RestoreFileBean";
	private static final Method[] SETTER_METHODS = initSetterMethods(MS365RestoreFileBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private boolean bHasSelectedTeams;
	private boolean bMailItemSelected;
	private boolean bSiteItemSelected;

	public MS365RestoreFileBean()
	{
		// Defaults: empty strings, a new ListIndexFileBean, a default MS365RestoreDestinationBean,
		// no tabs, restore-emails selected, not read-only, help not shown, and all three selection
		// flags false.
		this("", "", "", new ListIndexFileBean(), new MS365RestoreDestinationBean(), "", "", "", false, "", "", new TabInfo[] {}, true, "", false, false, false, false, false);
	}

	public MS365RestoreFileBean(String sUsername, String sBackupSetId, String sDestId, ListIndexFileBean indexFileBean, MS365RestoreDestinationBean destBean, String restoreLocation, String restorePath,
		String restoreName, boolean isRestoreAllSelected, String restoreFilterType, String restoreFilterText, TabInfo[] tabInfos, boolean isRestoreEmailsSelected, String restoreVersion, boolean isReadOnly,
		boolean isHelpShowed, boolean bHasSelectedTeams, boolean bMailItemSelected, boolean bSiteItemSelected)
	{
		// The module name "Office 365 Exchange Online" is fixed here as the parent's third
		// argument rather than taken from the caller.
		super(sUsername, sBackupSetId, "Office 365 Exchange Online", sDestId, indexFileBean, destBean, restoreLocation, restorePath, restoreName, isRestoreAllSelected, restoreFilterType, restoreFilterText, tabInfos,
			isRestoreEmailsSelected, restoreVersion, isReadOnly, isHelpShowed);

		this.bHasSelectedTeams = bHasSelectedTeams;
		this.bMailItemSelected = bMailItemSelected;
		this.bSiteItemSelected = bSiteItemSelected;
	}

	public boolean hasSelectedTeams()
	{
		return bHasSelectedTeams;
	}

	public void setHasSelectedTeams(boolean bHasSelectedTeams)
	{
		this.bHasSelectedTeams = bHasSelectedTeams;
	}

	public boolean isMailItemSelected()
	{
		return bMailItemSelected;
	}

	public void setMailItemSelected(boolean bMailItemSelected)
	{
		this.bMailItemSelected = bMailItemSelected;
	}

	public boolean isSiteItemSelected()
	{
		return bSiteItemSelected;
	}

	public void setSiteItemSelected(boolean bSiteItemSelected)
	{
		this.bSiteItemSelected = bSiteItemSelected;
	}

	@Override
	public boolean isChatItemSelected()
	{
		// Chat selection is reported from the teams flag, email from the mail flag and drive from
		// the site flag, so setting those flags is what drives the parent's checks.
		return bHasSelectedTeams;
	}

	@Override
	public boolean isEmailItemSelected()
	{
		return bMailItemSelected;
	}

	@Override
	public boolean isDriveItemSelected()
	{
		return bSiteItemSelected;
	}

	@Override
	protected void initSourceTypes()
	{
		// Order fixes the indices MS365RestoreSourceType uses: 0 Users, 1 Groups, 2 Sites, 3
		// Public Folders; clones are installed rather than the shared static constants.
		setSourceTypes(new ArrayList<>(Arrays.asList(USERS_SOURCE_TYPE.clone(), GROUPS_SOURCE_TYPE.clone(), SHAREPOINT_SITES_SOURCE_TYPE.clone(), PUBLIC_FOLDERS_SOURCE_TYPE.clone())));
	}

	@Override
	public String getModuleIcon()
	{
		return "/cbs/images/ico_modules_s_365mail_on.png";
	}

	@Override
	public String getStartRestoreAPI()
	{
		return "/cbs/obs/access/user/backupSet/restore/StartMS365RestoreJob.do";
	}

	@Override
	public String getRestoreTypeIcon()
	{
		// A null or unrecognised restore type matches none of the branches, because
		// "Users".equals(null) is false, and yields "".
		if ("Users".equals(getRestoreType()))
		{
			return USERS_SOURCE_TYPE.getIcon();
		}
		else if ("Groups".equals(getRestoreType()))
		{
			return GROUPS_SOURCE_TYPE.getIcon();
		}
		else if ("Site Collections".equals(getRestoreType()))
		{
			return SHAREPOINT_SITES_SOURCE_TYPE.getIcon();
		}
		else if ("Public Folders".equals(getRestoreType()))
		{
			return PUBLIC_FOLDERS_SOURCE_TYPE.getIcon();
		}
		return "";
	}

	@Override
	public String getRestoreTypeSingularLabel()
	{
		if ("Users".equals(getRestoreType()))
		{
			return "USER";
		}
		else if ("Groups".equals(getRestoreType()))
		{
			// Groups maps to the "TEAM" key, not "GROUP".
			return "TEAM";
		}
		else if ("Site Collections".equals(getRestoreType()))
		{
			return "SITE";
		}
		else if ("Public Folders".equals(getRestoreType()))
		{
			return "PUBLIC_FOLDER";
		}
		return "";
	}

	@Override
	public String getRestoreTypeSearchLabel()
	{
		if ("Users".equals(getRestoreType()))
		{
			return USERS_SOURCE_TYPE.getSearchLabel();
		}
		else if ("Groups".equals(getRestoreType()))
		{
			return GROUPS_SOURCE_TYPE.getSearchLabel();
		}
		else if ("Site Collections".equals(getRestoreType()))
		{
			return SHAREPOINT_SITES_SOURCE_TYPE.getSearchLabel();
		}
		else if ("Public Folders".equals(getRestoreType()))
		{
			return PUBLIC_FOLDERS_SOURCE_TYPE.getSearchLabel();
		}

		return "";
	}

	@Override
	public MS365RestoreDestinationBean getRestoreDestination()
	{
		// The cast assumes the destination on this bean is an MS365RestoreDestinationBean, which
		// is what both constructors supply.
		return (MS365RestoreDestinationBean) super.getRestoreDestination();
	}

	@Override
	public MS365RestoreFileBean clone()
	{
		return this.clone(new MS365RestoreFileBean());
	}

	public MS365RestoreFileBean clone(MS365RestoreFileBean bean)
	{
		// A null target falls back to clone(), which creates a fresh bean and calls back here with
		// it, so the fallback recurses only once.
		if (bean == null)
		{
			return this.clone();
		}

		// The parent copy runs first, then the three selection flags are copied onto the same
		// target.
		super.clone(bean);

		bean.setHasSelectedTeams(this.hasSelectedTeams());
		bean.setMailItemSelected(this.isMailItemSelected());
		bean.setSiteItemSelected(this.isSiteItemSelected());

		return bean;
	}
}
