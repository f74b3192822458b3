/*
 * Holds the state of a Google Workspace restore form: the selected data-type shortcuts, the source
 * type being restored (users or shared drives), and an optional document-copy destination chosen
 * alongside the normal destination. The constructor passes the fixed label "Google Workspace" and
 * every other argument to the parent, and keeps only the shortcut selection itself. The
 * restore-type lookups compare the parent's restore type with "Users" and "Shared Drives" and fall
 * back to "" for anything else. clone fills either a fresh bean or a given one by first letting
 * the parent copy its fields and then copying the GWS fields.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet.GwsShortcutSettings;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GwsRestoreFileBean extends MS365GwsRestoreFileBean implements IConstant
{
	public static final String NAME = "GwsRestoreFileBean";
	/**
	 * Found once when the class loads and handed to the parent through getSetterMethods, so every
	 * instance shares one array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(GwsRestoreFileBean.class);
	
	/**
	 * One tab per GWS data type, each with a message key, a 24px icon and a path segment; the
	 * integers are passed to TabInfo as they are.
	 */
	public static final TabInfo[] USER_TABINFO = {
		new TabInfo("GWS_DATA_TYPE_GMAIL",    "/cbs/getImages/images/rcmdsrc_GWS_Gmail_24.png",    "/Gmail",    111),
		new TabInfo("GWS_DATA_TYPE_DRIVE",    "/cbs/getImages/images/rcmdsrc_GWS_Drive_24.png",    "/Drive",    107),
		new TabInfo("GWS_DATA_TYPE_CALENDAR", "/cbs/getImages/images/rcmdsrc_GWS_Calendar_24.png", "/Calendar", 132),
		new TabInfo("GWS_DATA_TYPE_TASKS",    "/cbs/getImages/images/rcmdsrc_GWS_Tasks_24.png",    "/Tasks",    111),
		new TabInfo("GWS_DATA_TYPE_CONTACTS", "/cbs/getImages/images/rcmdsrc_GWS_Contacts_24.png", "/Contacts", 132),
		new TabInfo("GWS_DATA_TYPE_CHAT",     "/cbs/getImages/images/rcmdsrc_GWS_Chat_24.png",     "/Chat",     103),
		new TabInfo("GWS_DATA_TYPE_MEET",     "/cbs/getImages/images/rcmdsrc_GWS_Meet_24.png",     "/Meet",     104)
	};
	
	/**
	 * Template for user sources; its final argument is the same "Users" string the restore-type
	 * getters below compare against, and it carries group and ungrouped icons.
	 */
	public static final SourceType USERS_SOURCE_TYPE = new SourceType("Users",
	                                                                  "/cbs/getImages/images/rcmdsrc_GWS_User_24.png",
	                                                                  "GWS_SHORTCUT_USERS",
	                                                                  "SEARCH_USERS",
	                                                                  "/cbs/getImages/images/rcmdsrc_GWS_User_24.png",
	                                                                  "-users",
	                                                                  false,
	                                                                  true,
	                                                                  "/cbs/getImages/images/rcmdsrc_GWS_UserGroup_24.png",
	                                                                  "/cbs/getImages/images/rcmdsrc_GWS_Ungrouped_24.png",
	                                                                  "Users");
	
	/**
	 * Template for shared drives: unlike users, the second flag is false and the two group icon
	 * paths are empty, and the final label matches the "Shared Drives" check below.
	 */
	public static final SourceType SHARED_DRIVES_SOURCE_TYPE = new SourceType("SharedDrives",
	                                                                          "/cbs/getImages/images/rcmdsrc_GWS_SharedDrive_24.png",
	                                                                          "GWS_SHORTCUT_SHARED_DRIVES",
	                                                                          "SEARCH_SHARED_DRIVES",
	                                                                          "/cbs/getImages/images/rcmdsrc_GWS_SharedDrive_24.png",
	                                                                          "-shared-drives",
	                                                                          false,
	                                                                          false,
	                                                                          "",
	                                                                          "",
	                                                                          "Shared Drives");
	
	/**
	 * Read by the is...ItemSelected methods without a null check, so it must be set before they
	 * are called; the no-arg constructor supplies an empty settings object.
	 */
	private BackupSet.GwsShortcutSettings selectedItems;
	/**
	 * As filled by GwsRestoreFrom, the first option always has an empty value and stands for
	 * restoring with normal destinations only.
	 */
	private List<SelectOption>            lGwsDocCopyDestinationList = new ArrayList();
	/**
	 * Null until set; the empty string picks the "normal destinations only" option.
	 */
	private String                        sGwsDocCopyDestID;
	
	public GwsRestoreFileBean()
	{
		// Defaults give clone() a complete target: empty strings, fresh helper beans, an empty tab
		// array, isInSameTimeZone true and empty shortcut settings.
		this("", "", "", new ListIndexFileBean(), new GwsRestoreDestinationBean(), "", "", "", false, "", "", new MS365GwsRestoreFileBean.TabInfo[0], true, "", false, false, new BackupSet.GwsShortcutSettings());
	}
	
	public GwsRestoreFileBean(String username,
	                          String sBackupSet,
	                          String sOwner,
	                          ListIndexFileBean indexFileBean,
	                          GwsRestoreDestinationBean txtDestinationBean,
	                          String txtLocalPath,
	                          String pointInTimeInUTC,
	                          String pointInTimeCreationDate,
	                          boolean selectLatest,
	                          String PITType,
	                          String restoreFrom,
	                          MS365GwsRestoreFileBean.TabInfo[] listGwsItems,
	                          boolean isInSameTimeZone,
	                          String targetTimeZoneInUTC,
	                          boolean isAdminLogin,
	                          boolean restoreSiteAvailable,
	                          BackupSet.GwsShortcutSettings selectedItems)
	{
		super(username, sBackupSet, "Google Workspace", sOwner, indexFileBean, txtDestinationBean, txtLocalPath, pointInTimeInUTC, pointInTimeCreationDate,
		      selectLatest, PITType, restoreFrom, listGwsItems, isInSameTimeZone, targetTimeZoneInUTC, isAdminLogin, restoreSiteAvailable);
		
		this.selectedItems = selectedItems;
	}
	
	@Override
	protected void initSourceTypes()
	{
		// Each bean gets its own mutable list of clones of the two static templates instead of the
		// shared instances.
		setSourceTypes(new ArrayList<>(Arrays.asList(USERS_SOURCE_TYPE.clone(), SHARED_DRIVES_SOURCE_TYPE.clone())));
	}
	
	public BackupSet.GwsShortcutSettings getSelectedItems()
	{
		return selectedItems;
	}
	
	@Override
	public String getRestoreTypeIcon()
	{
		// For example a restore type of "Shared Drives" yields the shared-drive icon, while null
		// or any other value yields "".
		return "Users".equals(getRestoreType()) ? USERS_SOURCE_TYPE.getIcon()
		                                        : ("Shared Drives".equals(getRestoreType()) ? SHARED_DRIVES_SOURCE_TYPE.getIcon()
		                                                                                    : "");
	}
	
	public void setSelectedItems(BackupSet.GwsShortcutSettings selectedItems)
	{
		this.selectedItems = selectedItems;
	}
	
	@Override
	public boolean isChatItemSelected()
	{
		GwsShortcutSettings selected = getSelectedItems();
		
		// A Meet selection alone is enough to make this return true.
		return selected.isSelected(GwsShortcutSettings.ShortcutType.CHAT) ||
		       selected.isSelected(GwsShortcutSettings.ShortcutType.MEET);
	}
	
	@Override
	public boolean isEmailItemSelected()
	{
		return getSelectedItems().isSelected(GwsShortcutSettings.ShortcutType.GMAIL);
	}
	
	@Override
	public boolean isDriveItemSelected()
	{
		return getSelectedItems().isSelected(GwsShortcutSettings.ShortcutType.DRIVE);
	}
	
	@Override
	public String getRestoreTypeSingularLabel()
	{
		// Unlike the icon and search label, these singular keys are literals rather than values
		// taken from the SourceType templates.
		return "Users".equals(getRestoreType()) ? "USER"
		                                        : ("Shared Drives".equals(getRestoreType()) ? "SHARED_DRIVE"
		                                                                                    : "");
		
	}
	
	@Override
	public String getRestoreTypeSearchLabel()
	{
		return "Users".equals(getRestoreType()) ? USERS_SOURCE_TYPE.getSearchLabel()
		                                        : ("Shared Drives".equals(getRestoreType()) ? SHARED_DRIVES_SOURCE_TYPE.getSearchLabel()
		                                                                                    : "");
		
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
		return (GwsRestoreDestinationBean) super.getRestoreDestination();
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
		// The no-arg constructor supplies the target, so the copy starts from default values.
		return clone(new GwsRestoreFileBean());
	}
	
	public GwsRestoreFileBean clone(GwsRestoreFileBean anotherBean)
	{
		// A null target falls back to clone(), which creates a bean and calls back here with it,
		// so this branch runs at most once per copy.
		if (anotherBean == null)
		{
			return clone();
		}
		else
		{
			// The parent copies its own fields first; the GWS-specific fields are then set on the
			// same target.
			super.clone(anotherBean);
			
			// Both beans end up holding the same selection object, because the setter and getter
			// only pass the reference along.
			anotherBean.setSelectedItems(getSelectedItems());
			// The copy-destination list is combined with whatever the target already holds via
			// ListMerger instead of replacing it outright.
			anotherBean.setGwsDocCopyDestinationList(ListMerger.merge(getGwsDocCopyDestinationList(), anotherBean.getGwsDocCopyDestinationList()));
			anotherBean.setGwsDocCopyDestID(getGwsDocCopyDestID());
			
			return anotherBean;
		}
	}
	
	@Override
	protected Method[] getSetterMethods()
	{
		// Returns the array built once for this class rather than looking the setters up again on
		// each call.
		return SETTER_METHODS;
	}
}
