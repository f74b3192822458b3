/*
 * Holds one Google Workspace restore: the selected shortcut types, the tab and source-type
 * definitions for browsing, and the document-copy destination options. The no-argument constructor
 * passes empty strings, a fresh GwsRestoreDestinationBean and an empty selection to the full
 * constructor. The selection checks read flags from selectedItems and do not test it for null, so
 * a caller of the full constructor or setSelectedItems must not pass null. clone fills a new or
 * given bean through the superclass, then shares the selection, merges the destination options and
 * copies the destination ID.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Restore file bean for Google Workspace. It tracks the selected shortcut types and the
 * document-copy destination options.
 */
public class GwsRestoreFileBean extends MS365GwsRestoreFileBean implements IConstant
{
	public static final String NAME = "GwsRestoreFileBean";
	private static final Method[] SETTER_METHODS = initSetterMethods(GwsRestoreFileBean.class);
	/**
	 * Eight tabs in a fixed order, each with a label key, an icon path, a browse path and a number
	 * that is passed to TabInfo unchanged.
	 */
	public static final TabInfo[] ALL_TABINFO = {new TabInfo("GWS_DATA_TYPE_GMAIL", "/cbs/getImages/images/rcmdsrc_GWS_Gmail_24.png", "/Gmail", 111), new TabInfo("GWS_DATA_TYPE_DRIVE", "/cbs/getImages/images/rcmdsrc_GWS_Drive_24.png", "/Drive", 107), new TabInfo("GWS_DATA_TYPE_CALENDAR", "/cbs/getImages/images/rcmdsrc_GWS_Calendar_24.png", "/Calendar", 132), new TabInfo("GWS_DATA_TYPE_TASKS", "/cbs/getImages/images/rcmdsrc_GWS_Tasks_24.png", "/Tasks", 111), new TabInfo("GWS_DATA_TYPE_CONTACTS", "/cbs/getImages/images/rcmdsrc_GWS_Contacts_24.png", "/Contacts", 132), new TabInfo("GWS_DATA_TYPE_CHAT", "/cbs/getImages/images/rcmdsrc_GWS_Chat_24.png", "/Chat", 103), new TabInfo("GWS_DATA_TYPE_MEET", "/cbs/getImages/images/rcmdsrc_GWS_Meet_24.png", "/Meet", 104), new TabInfo("GWS_SHORTCUT_SHARED_DRIVES", "/cbs/getImages/images/rcmdsrc_GWS_SharedDrive_24.png", "/Shared Drives", 104)};
	public static final SourceType USERS_SOURCE_TYPE = new SourceType("Users", "/cbs/getImages/images/rcmdsrc_GWS_User_24.png", "GWS_SHORTCUT_USERS", "SEARCH_USERS", "/cbs/getImages/images/rcmdsrc_GWS_User_24.png", "-users", false, true, "/cbs/getImages/images/rcmdsrc_GWS_UserGroup_24.png", "/cbs/getImages/images/rcmdsrc_GWS_Ungrouped_24.png", "Users");
	/**
	 * Unlike the users entry, this entry passes empty strings for the two extra icon paths and
	 * false for the second flag.
	 */
	public static final SourceType SHARED_DRIVES_SOURCE_TYPE = new SourceType("SharedDrives", "/cbs/getImages/images/rcmdsrc_GWS_SharedDrive_24.png", "GWS_SHORTCUT_SHARED_DRIVES", "SEARCH_SHARED_DRIVES", "/cbs/getImages/images/rcmdsrc_GWS_SharedDrive_24.png", "-shared-drives", false, false, "", "", "Shared Drives");
	/**
	 * Read without a null check by isChatItemSelected, isEmailItemSelected and
	 * isDriveItemSelected.
	 */
	private BackupSet$GwsShortcutSettings selectedItems;
	/**
	 * Starts as an empty list, so a bean made by the no-argument constructor can be a merge target
	 * in clone.
	 */
	private List<SelectOption> lGwsDocCopyDestinationList = new ArrayList<SelectOption>();
	/**
	 * Null until set; clone copies it as it stands, null included.
	 */
	private String sGwsDocCopyDestID;

	public GwsRestoreFileBean()
	{
		// Starts with empty selected items, so the selection checks below never meet a null for
		// beans built this way.
		this("", "", "", new ListIndexFileBean(), new GwsRestoreDestinationBean(), "", false, "", "", new TabInfo[0], true, "", false, false, new BackupSet$GwsShortcutSettings());
	}

	/**
	 * The module label passed to the superclass is always "Google Workspace", whatever the
	 * arguments are.
	 */
	public GwsRestoreFileBean(String userName, String backupSetName, String jobName, ListIndexFileBean currentLoadedListIndex, GwsRestoreDestinationBean restoreDestination, String backupSetId, boolean isShowTabInfo, String defaultSourceBrowserRootDir, String title, TabInfo[] tabInfos, boolean afterSelectDestinationShowCancel, String restoreType, boolean isApplied, boolean isApply, BackupSet$GwsShortcutSettings selectedItems)
	{
		// selectedItems is assigned only after the superclass constructor returns, so an
		// overridden method reached from that constructor sees it as null.
		super(userName, backupSetName, "Google Workspace", jobName, currentLoadedListIndex, restoreDestination, backupSetId, isShowTabInfo, defaultSourceBrowserRootDir, title, tabInfos, afterSelectDestinationShowCancel, restoreType, isApplied, isApply);
		this.selectedItems = selectedItems;
	}

	@Override
	protected void initSourceTypes()
	{
		// Wrapped in an ArrayList because Arrays.asList returns a fixed-size list, which would
		// reject later adds or removes.
		this.setSourceTypes(new ArrayList<>(Arrays.asList(USERS_SOURCE_TYPE.clone(), SHARED_DRIVES_SOURCE_TYPE.clone())));
	}

	public BackupSet$GwsShortcutSettings getSelectedItems()
	{
		return selectedItems;
	}

	@Override
	public String getRestoreTypeIcon()
	{
		// Always the users icon, whichever source type is being browsed.
		return USERS_SOURCE_TYPE.getIcon();
	}

	public void setSelectedItems(BackupSet$GwsShortcutSettings selectedItems)
	{
		this.selectedItems = selectedItems;
	}

	@Override
	public boolean isChatItemSelected()
	{
		boolean isChatItemSelected;
		BackupSet$GwsShortcutSettings gwsShortcutSettings = getSelectedItems();
		// Meet items count as chat items here.
		isChatItemSelected = gwsShortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CHAT) || gwsShortcutSettings.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.MEET);
		return isChatItemSelected;
	}

	/**
	 * Each check tests one flag; a null selection makes it throw NullPointerException.
	 */
	@Override
	public boolean isEmailItemSelected()
	{
		return getSelectedItems().isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.GMAIL);
	}

	@Override
	public boolean isDriveItemSelected()
	{
		return getSelectedItems().isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.DRIVE);
	}

	@Override
	public String getRestoreTypeSingularLabel()
	{
		// A fixed key, while the search label below is read from USERS_SOURCE_TYPE.
		return "USER";
	}

	@Override
	public String getRestoreTypeSearchLabel()
	{
		return USERS_SOURCE_TYPE.getSearchLabel();
	}

	@Override
	public String getModuleIcon()
	{
		return "/cbs/images/ico_modules_s_gws_on.png";
	}

	@Override
	public String getStartRestoreAPI()
	{
		return "/cbs/obs/access/user/backupSet/restore/StartGwsRestoreJob.do";
	}

	@Override
	public GwsRestoreDestinationBean getRestoreDestination()
	{
		// The cast holds for destinations passed by either constructor, since both take a
		// GwsRestoreDestinationBean.
		return (GwsRestoreDestinationBean)super.getRestoreDestination();
	}

	public List<SelectOption> getGwsDocCopyDestinationList()
	{
		return lGwsDocCopyDestinationList;
	}

	public void setGwsDocCopyDestinationList(List<SelectOption> lGwsDocCopyDestinationList)
	{
		this.lGwsDocCopyDestinationList = lGwsDocCopyDestinationList;
	}

	public String getGwsDocCopyDestID()
	{
		return sGwsDocCopyDestID;
	}

	public void setGwsDocCopyDestID(String sGwsDocCopyDestID)
	{
		this.sGwsDocCopyDestID = sGwsDocCopyDestID;
	}

	@Override
	public GwsRestoreFileBean clone()
	{
		// The fresh bean is not null, so clone(bean) does not call back here and the two methods
		// recurse at most one step.
		return this.clone(new GwsRestoreFileBean());
	}

	public GwsRestoreFileBean clone(GwsRestoreFileBean bean)
	{
		if (bean == null)
		{
			return this.clone();
		}

		super.clone(bean);
		// The reference is shared, not copied, so later changes to the selection show up in both
		// beans.
		bean.setSelectedItems(this.getSelectedItems());

		// The options are merged with the target's existing list rather than replacing it.
		bean.setGwsDocCopyDestinationList(CbsWebUtil.mergeSelectOptions(getGwsDocCopyDestinationList(), bean.getGwsDocCopyDestinationList()));
		// Unlike the list, the ID replaces the target's value, so a null ID here clears the ID in
		// the target.
		bean.setGwsDocCopyDestID(getGwsDocCopyDestID());

		return bean;
	}

	@Override
	protected Method[] getSetterMethods()
	{
		// Built once for this class by initSetterMethods and shared by every instance.
		return SETTER_METHODS;
	}
}
