package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.IConstant.ColumnSpec;
import com.ixdaria.atl.jsp.IConstant.Criteria;
import com.ixdaria.atl.jsp.IConstant.GroupCriteria;
import com.ixdaria.atl.jsp.IConstant.Style;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.AutoUpdateManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupView;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import org.xml.sax.SAXException;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> trigger = new ShowAccessClosure17();

	/**
	 * Get the user group ID list from specific user. 
	 * 
	 * @param user - Specific user.
	 * @return - the user group ID list.
	 */
	private static ArrayList<String> getUserGroupIDList(User user)
	{
		ArrayList<String> userGroupIDList = new ArrayList<String>();
		
		if(user == null)
			return userGroupIDList;
		
		// A user with no group policy settings has no groups, and an empty list is returned.
		GroupPolicySettings groupPoliyC = user.getGroupPolicySettings();
		   
    	if(groupPoliyC == null)
    	   return userGroupIDList;
    	
    	Iterator<String> i = groupPoliyC.getUserGroupIDList().iterator();
		
		while(i.hasNext())
			userGroupIDList.add(i.next());
		
		return userGroupIDList;
	}
	
	/**
	 * Get EditSettingsBean and assign it to EditUserBean.
	 * 
	 * @param user : The User to get Windows Event Log settings from.
	 * @param editUserBean : The edit bean to set windows event log bean from user.
	 */
	private static void getEditSettingsBean(User user, EditUserBean editUserBean)
	{
		if(user == null || editUserBean == null)
		   return;
		
		EditSettingsBean settingsBean = editUserBean.getSettings();
		
		if (settingsBean == null)
		{
			settingsBean = new EditSettingsBean();
			// A settings bean is created and attached if the edit bean has none, so the Windows
			// event log values always have somewhere to go.
			editUserBean.setSettings(settingsBean);
		}
		
		editWinEventLog(user.getWindowsEventLogSettings(), settingsBean);
	}
	
	/**
	 * Edit the windows event log bean from windows event log setting.
	 * 
	 * @param winEventLogSetting : The windows event log setting to get windows event log information.
	 * @param settingsBean : The edit settings bean to set windows event log bean from windows event log setting.
	 */
	private static void editWinEventLog(WindowsEventLogSettings winEventLogSetting, EditSettingsBean settingsBean)
	{
		if(winEventLogSetting == null || settingsBean == null)
			return;
		
		EditSettingsBean.WinEventLogBean winEventLogBean = settingsBean.getWinEventLog();
			
		if (winEventLogBean == null)
		{
			winEventLogBean = new EditSettingsBean.WinEventLogBean();
			// A new event log bean is attached when there is none. Every flag is then overwritten
			// from the user's settings.
			settingsBean.setWinEventLog(winEventLogBean);
		}
			
	    winEventLogBean.setEnable(winEventLogSetting.isEnabled());
		winEventLogBean.setError(winEventLogSetting.isLogError());
		winEventLogBean.setWarning(winEventLogSetting.isLogWarn());
		winEventLogBean.setInfo(winEventLogSetting.isLogInfo());
		winEventLogBean.setProfile(winEventLogSetting.isLogProfile());
		winEventLogBean.setBackup(winEventLogSetting.isLogBackup());
		winEventLogBean.setRestore(winEventLogSetting.isLogRestore());
		winEventLogBean.setService(winEventLogSetting.isLogServices());
		winEventLogBean.setSoftwareUpdate(winEventLogSetting.isLogSoftwareUpdate());
		winEventLogBean.setReport(winEventLogSetting.isLogReport());
		winEventLogBean.setUtilities(winEventLogSetting.isLogUtilities());
		winEventLogBean.setLoginLogout(winEventLogSetting.isLogLoginLogout());
	}
	
	/**
	 * Check whether this is isTrailUserFilter or not.
	 * 
	 * @param listUserBean - ListUserBean.
	 * @return true if this is isTrailUserFilter, else return false.
	 */
	@SuppressWarnings("unchecked")
	private boolean isTrialUserFilter (ListUsersBean listUserBean)
	{
	    if (listUserBean.getFilterChoices() == null)
	    	return false;
	    
	    // The criteria are read by position: each entry fills the next slot, and an entry equal to
	    // "(1=1)" only moves on to the next slot without testing anything. Slot 1 is the one that
	    // holds the login-name range, user type and status choice, so "trial" counts only when it
	    // sits there.
	    GroupCriteria groupCriteria = (GroupCriteria) listUserBean.getCurrentView().getCriteria();
	    

	    Collection<Criteria> criterias = groupCriteria.getCriteria();
	    
	    int index = 0;
	    
	    for (Criteria criteria : criterias)
	    {
		    // Every criterion is expected to carry a String as its first parameter; any other
		    // value type fails this cast.
		    String criteriaStr = (String) criteria.getParam1().getValue();
		   
		    if("(1=1)".equals(criteriaStr))
		    {
		    	index++;
		    	continue;
		    }
		    
		    if (index == 1 && "trial".equals(criteriaStr))
			   return true;
	    }
	    
	    return false;
	}
	
	/**
	 * Check whether this is filter user or not.
	 * 
	 * @param editUserProfileBean - EditUserProfileBean.
	 * @param listUserBean - ListUserBean.
	 * @return true if this is filter user, else return false.
	 */
	@SuppressWarnings("unchecked")
	private boolean isFilterUser (EditUserProfileBean editUserProfileBean, ListUsersBean listUserBean)
	{
	    if (listUserBean.getFilterChoices() == null)
	    	return false;
	    
	    boolean result = false;
	    
	    Criteria criteria;
   
	    // A true result means the user does not match the current view and is left out of the
	    // list. The position of each criterion decides what it tests: 0 is client type, 1 is login
	    // range, type or status, 2 is registration age, 3 is user group and 4 is auto update.
	    GroupCriteria groupCriteria = (GroupCriteria) listUserBean.getCurrentView().getCriteria();

	    Collection<Criteria> allCriteria = groupCriteria.getCriteria();
	    
	    int index = 0;
	    
	    for (Iterator<Criteria> i = allCriteria.iterator(); i.hasNext();)
	    {
	    	criteria = (Criteria) i.next();

	    	String criteriaStr = (String) criteria.getParam1().getValue();

	    	// A "(1=1)" entry has no condition for its slot. It still advances the index, which
	    	// keeps later criteria lined up with their slots.
	    	if("(1=1)".equals(criteriaStr))
		    {
	    		index++;
	    		continue;
		    }
	    	
	    	// for just case [0]: check client type
	    	if(index == 0)
	    	{
	    		if (!criteriaStr.equals(editUserProfileBean.getClientType()))	
			    	return true;
	    	// for just case [1]: check login name, user type and status
	    	} else if (index == 1)
	    	{	
	    		if ("A-B".equals(criteriaStr) || "C-D".equals(criteriaStr) || 
                    "E-F".equals(criteriaStr) || "G-H".equals(criteriaStr) || 
                    "I-J".equals(criteriaStr) || "K-L".equals(criteriaStr) || 
                    "M-N".equals(criteriaStr) || "O-P".equals(criteriaStr) || 
                    "Q-R".equals(criteriaStr) || "S-T".equals(criteriaStr) || 
                    "U-V".equals(criteriaStr) || "W-X".equals(criteriaStr) || 
                    "Y-Z".equals(criteriaStr)
                    )
                {
            	    // The range is inclusive on both ends and compares the upper-cased first
            	    // letter of the login name. For example, "C-D" keeps "carl" and "Dan", but
            	    // filters out "bob" because 'B' is below 'C'. An empty login name fails at
            	    // charAt(0).
            	    char firstLetter = editUserProfileBean.getLoginName().toUpperCase().charAt(0);
                    if (criteriaStr.charAt(0) > firstLetter || firstLetter > criteriaStr.charAt(2)) 
                    	return true;
                }
                else if ("others".equals(criteriaStr))
                {
                    // "others" keeps only logins whose first letter, after upper-casing, is
                    // outside A to Z, such as digits or symbols.
                    char firstLetter = editUserProfileBean.getLoginName().toUpperCase().charAt(0);
                    if (firstLetter >= 'A' && firstLetter <= 'Z') 
                    	return true;
                }
                else if (("paid".equals(criteriaStr)) && (!"PAID".equals(editUserProfileBean.getType())))
                {
                    return true;
                }
                else if (("trial".equals(criteriaStr)) && (!"TRIAL".equals(editUserProfileBean.getType())))
                {
                    return true;
                }
                else if (("suspended".equals(criteriaStr)) && (!"SUSPENDED".equals(editUserProfileBean.getStatus())))
                {
                    return true;
                }
                else if (("locked".equals(criteriaStr)) && (!"LOCKED".equals(editUserProfileBean.getStatus())))
                {
                    return true;
                }
                else if ("inactive".equals(criteriaStr))
                {
                    // Activity is taken as the later of the last login and the last backup start.
                    // If neither is set above zero, the registration date is used instead.
                    long lastLoginDate = Math.max(editUserProfileBean.getLastLoginTime(), editUserProfileBean.getLastBackupStartTime());
                    
                    if (lastLoginDate <= 0)
                    	lastLoginDate = editUserProfileBean.getRegistrationDate();
                    
                    // 2592000000 ms = 30 days
                    return lastLoginDate + 2592000000L >= System.currentTimeMillis();
                }
	    	// for just case [2]: check registration date
	    	} else if (index == 2)
	    	{	
	    		// The registration criteria keep users registered within the chosen period. "0"
	    		// means the same calendar day as today, and 7, 30 or 100 mean that many days back
	    		// from now.
	    		long lastRegisterDateTime = editUserProfileBean.getRegistrationDate();
                
                if ("0".equals(criteriaStr))
                {
                	// Both dates are formatted as yyyy-MM-dd, so the comparison is by calendar day
                	// rather than by a 24-hour window. A user registered at 23:59 yesterday is
                	// filtered out even though it was only minutes ago.
                	return !(DateUtil.format(new Date(), "yyyy-MM-dd").equals(DateUtil.format(new Date(lastRegisterDateTime), "yyyy-MM-dd")));
                }
                else if ("7".equals(criteriaStr))
                {
                	// 604800000 ms = 7 days
                	return lastRegisterDateTime + 604800000L < System.currentTimeMillis();
                }
                else if ("30".equals(criteriaStr))
                {
                	// 2592000000 ms = 30 days
                	return lastRegisterDateTime + 2592000000L < System.currentTimeMillis();
                }
                else if ("100".equals(criteriaStr))
                {
                	// 8640000000 ms = 100 days
                	return lastRegisterDateTime + 8640000000L < System.currentTimeMillis();
                }
	    	// for just case [3]: check user group
	    	} else if (index == 3)
	    	{	
	    		// The user is kept only when one of their group IDs equals the criterion exactly.
	    		boolean isInGroup = false;
	    		
	    		for (String userGroupID : editUserProfileBean.getUserGroupIDList())
	    		{
	    			if (criteriaStr.equals(userGroupID))
	    			{
	    				isInGroup = true;
	    				break;
	    			}
	    		}
	    		
	    		if (!isInGroup)
	    			return true;
	    	// for just case [4]: check auto upgrade
	    	} else if (index == 4)
	    	{	
				AutoUpdateManager aum = ServerContext.getAutoUpdateManager();
				User aUser;

				try
				{
					// The long login name from the user manager is preferred for the auto-update
					// lookup. The bean's login name is used when the user is not found or the long
					// name is empty.
					aUser = ServerContext.getUserManager().getUser(editUserProfileBean.getId());
					String loginName = aUser == null ? "" : aUser.getLongLoginName();
					if ("".equals(loginName))
						loginName = editUserProfileBean.getLoginName();

					return !(aum.isEnabled() && "true".equals(criteriaStr) && aum.isAutoUpdateUser(loginName) ||
							"false".equals(criteriaStr) && !(aum.isAutoUpdateUser(loginName)));

				}
				catch (IOException ioe) { return false; }
				catch (SAXException sxe) { return false; }
				catch (DbsException dbe) { return false; }
	    	}
	    	// The index also advances after a non-placeholder criterion, so each criterion uses up
	    	// one slot.
	    	index++;
	    }
	    
	    return result;
	}
	
	/**
	 * Add a row into ListUserBean to show user.
	 * 
	 * @param editUserProfileBean - EditUserProfileBean.
	 * @param rows - ArrayList. 
	 */
    private void addUserRow (EditUserProfileBean editUserProfileBean, ArrayList<ListTableRow> rows, HttpServletRequest request)
	{
		// Nothing is added unless all three arguments are present.
		if (editUserProfileBean == null || rows == null || request == null)	
			return;
		
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(new ListTableColumn(new Column(ListUsersView.idColumn, false, true), editUserProfileBean.getId()));
		columns.add(new ListTableColumn(new Column(ListUsersView.createClientTypeColumn(request), true, ListUsersView.linkOption), getClientType(editUserProfileBean.getClientType())));
		columns.add(new ListTableColumn(new Column(ListUsersView.loginNameColumn, true, ListUsersView.linkOption), editUserProfileBean.getLoginName()));
		columns.add(new ListTableColumn(new Column(ListUsersView.aliasColumn, true, ListUsersView.linkOption), "(" + editUserProfileBean.getAlias() + ")"));
		// An empty owner is shown as "--" so the cell is never blank.
		columns.add(new ListTableColumn(new Column(ListUsersView.ownerColumn, true, false), "".equals(editUserProfileBean.getOwner()) ? "--" : editUserProfileBean.getOwner()));
		columns.add(new ListTableColumn(new Column(ListUsersView.createAddOnModulesColumn(getAddOnModulesImages(editUserProfileBean)), true, false), ListUsersView.getAddOnModuleIds()));
	    columns.add(new ListTableColumn(new Column(getStatusColSpec(editUserProfileBean.getStatus()), true, false), getStatus(editUserProfileBean.getStatus(), request)));
		// The row key is the numeric user ID, so the ID must parse as a long, or
		// NumberFormatException is thrown.
		rows.add(new ListTableRow(columns, Long.parseLong(editUserProfileBean.getId()), false, true, true));
	}
	
	/**
	 * Add a row into ListTrialUserBean to show trial user.
	 * 
	 * @param editUserProfileBean - EditUserProfileBean.
	 * @param rows - ArrayList. 
	 */
    private void addTrialUserRow (EditUserProfileBean editUserProfileBean, ArrayList<ListTableRow> rows, HttpServletRequest request)
	{
		if (editUserProfileBean == null || rows == null || request == null)	
			return;
		
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(new ListTableColumn(new Column(ListUsersView.idColumn, false, true), editUserProfileBean.getId()));
		columns.add(new ListTableColumn(new Column(ListUsersView.createClientTypeColumn(request), true, ListUsersView.linkOption), getClientType(editUserProfileBean.getClientType())));
		columns.add(new ListTableColumn(new Column(ListUsersView.loginNameColumn, true, ListUsersView.linkOption), editUserProfileBean.getLoginName()));
		columns.add(new ListTableColumn(new Column(ListUsersView.aliasColumn, true, ListUsersView.linkOption), "(" + editUserProfileBean.getAlias() + ")"));
		columns.add(new ListTableColumn(new Column(ListUsersView.ownerColumn, true, false), "".equals(editUserProfileBean.getOwner()) ? "--" : editUserProfileBean.getOwner()));
		// The registration time is in epoch milliseconds and is shown as day-month-year.
		columns.add(new ListTableColumn(new Column(ListUsersView.registrationDateColumn, true, false), DateUtil.format(new Date(editUserProfileBean.getRegistrationDate()), "dd-MMM-yyyy")));
		columns.add(new ListTableColumn(new Column(ListUsersView.suspendDateColumn, true, false), editUserProfileBean.getSuspendDate()));
	    columns.add(new ListTableColumn(new Column(getStatusColSpec(editUserProfileBean.getStatus()), true, false), getStatus(editUserProfileBean.getStatus(), request)));

		rows.add(new ListTableRow(columns, Long.parseLong(editUserProfileBean.getId()), false, true, true));
	}
	
	/**
	 * Get the user client type.
	 * 
	 * @param clientType - The client type.
	 */
    public static String getClientType(String clientType)
    {
        // Only "OBM" and "ACB" are mapped to view IDs. Any other value, including null, is
        // returned unchanged.
        if ("OBM".equals(clientType))
        {
        	return ListUsersView.ClientType.OBM.getId();
        }
        else if ("ACB".equals(clientType))
        {
        	return ListUsersView.ClientType.ACB.getId();
        }
        else
        {
        	return clientType;
        }
    }

	/**
	 * Get add on modules images.
	 * 
	 * @param editUserProfileBean - EditUserProfileBean.
	 * 
	 * @return HashMap<String, String>.
	 */
    private HashMap<String, String> getAddOnModulesImages(EditUserProfileBean editUserProfileBean)
    {
        HashMap<String, String> addOnModulesImages = new HashMap<String, String>();

        getAddOnModuleImage(ListUsersView.AddOnModules.MS_EXCHANGE_SERVER, editUserProfileBean.isMsExServer(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MSSQL, editUserProfileBean.isMssql(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.ORACLE, editUserProfileBean.isOracle(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MYSQL, editUserProfileBean.isMysql(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.LOTUS_DOMINO, editUserProfileBean.isLotusDomino(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.LOTUS_NOTES, editUserProfileBean.isLotusNotes(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.IN_FILE_DELTA, editUserProfileBean.isInFileDelta(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.VOLUME_SHADOW_COPY, editUserProfileBean.isVolumeShadowCopy(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MS_EXCHANGE_MAIL, editUserProfileBean.isMsExMail(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.NAS_CLIENT, editUserProfileBean.isNasClient(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.CDP, editUserProfileBean.isCdp(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.SHADOW_PROTECT, editUserProfileBean.isShadowProtect(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MS_SYSTEM, editUserProfileBean.isMsWinSys(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MS_SYSTEM_STATE, editUserProfileBean.isMsWinSysState(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MS_HYPER_V, editUserProfileBean.isMsHyperV(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.VMWARE, editUserProfileBean.isVmware(), addOnModulesImages);

        return addOnModulesImages;
    }

	/**
	 * Get add on module image.
	 * 
	 * @param addOnModule - AddOnModules.
	 * @param switchValue - boolean.
	 * @param images - HashMap<String, String>.
	 */
    private void getAddOnModuleImage(ListUsersView.AddOnModules addOnModule, boolean switchValue, HashMap<String, String> images)
    {
        // Every module gets an entry, holding either the on image or the off image, so the map
        // always has one key per module listed above.
        images.put(addOnModule.getId(), switchValue ? addOnModule.getOnImageURL() : addOnModule.getOffImageURL());
    }

	/**
	 * Get used quota.
	 * 
	 * @param currentUsed - long.
	 * @param quota - long.
	 * 
	 * @return String - used quota.
	 */
    private String getUsedQuota(long currentUsed, long quota)
	{
		return NumberUtil.formatSize(currentUsed) + " / " + NumberUtil.formatSize(quota);
	}

	/**
	 * Get status column spec.
	 * 
	 * @param statusId - String.
	 * 
	 * @return ColumnSpec.
	 */
    private ColumnSpec getStatusColSpec(String statusId)
    {
    	// Suspended users are drawn in red and locked users in orange. Enabled and unknown
    	// statuses use the default column.
    	if ("ENABLE".equals(statusId))
    	{
            return ListUsersView.statusColumn;
        }
        else if ("SUSPENDED".equals(statusId))
        {
            return ListUsersView.createStatusColumn(new Style("color:#ff0000;", "", ""));
        }
        else if ("LOCKED".equals(statusId))
        {
            return ListUsersView.createStatusColumn(new Style("color:#ffa500;", "", ""));
        }
        else
        {
            return ListUsersView.statusColumn;
        }
    }

	/**
	 * Get status.
	 * 
	 * @param statusId - String.
	 * @param request - HttpServletRequest.
	 * 
	 * @return status.
	 */
    private String getStatus(String statusId, HttpServletRequest request)
    {
    	if ("ENABLE".equals(statusId))
        {
            return MessageBundle.getMessage(request, "GLOBAL.Label.Enable");
        }
        else if ("SUSPENDED".equals(statusId))
        {
            return MessageBundle.getMessage(request, "GLOBAL.Label.Suspended");
        }
        else if ("LOCKED".equals(statusId))
        {
            return MessageBundle.getMessage(request, "GLOBAL.Label.Locked");
        }
        else
        {
           // Unknown status IDs are shown as raw text because there is no message key for them.
           return statusId;
        }
    }
    
	/**
	 * Get list of user groups.
	 * 
	 * @param request - HttpServletRequest.
	 * @param showAccessBean - ShowAccessBean.
	 */
	private void listUserGroups(HashSet<String> editUserBeanList, HttpServletRequest request, ShowAccessBean showAccessBean, Admin loginAdmin)
	{
		if(editUserBeanList == null || request == null || showAccessBean == null)
			return;
		
		ListUserGroupsBean listUserGroupsBean = showAccessBean.getListUserGroups();
		
		if(listUserGroupsBean == null)
		{
			listUserGroupsBean = new ListUserGroupsBean();
			showAccessBean.setListUserGroups(listUserGroupsBean);
		}
		
		ArrayList<EditUserGroupBean> editUserGroupBeanList = showAccessBean.getEditUserGroupBeanList();
		
		if(editUserGroupBeanList == null)
		{
			editUserGroupBeanList = new ArrayList<EditUserGroupBean>();
			showAccessBean.setEditUserGroupBeanList(editUserGroupBeanList);
		}
		
		// The group beans are rebuilt only when a reload is requested, so a later refresh of the
		// groups does not show until then. The list is read back because the rebuild replaces it
		// with a new one.
		if(showAccessBean.isReloadUserGroupList())
		{
			getEditUserGroupBeanList(editUserBeanList, showAccessBean, request, loginAdmin);
			editUserGroupBeanList = showAccessBean.getEditUserGroupBeanList();
		}
		
		Collections.sort(editUserGroupBeanList, Comparators.userGroupNameComparator);
		
		// A select view ID of 0 means no choice has been made yet, so the backup user view is
		// used.
		long selectViewId = listUserGroupsBean.getSelectViewId() == 0 ? UserGroupView.backupUserView.getId() : listUserGroupsBean.getSelectViewId();
		
		// When the view changes, the list goes back to page 1, because the old page number may be
		// past the end of the new view.
		if (listUserGroupsBean.getCurrentView().getId() != selectViewId)
			listUserGroupsBean.setCurrentPage(1);
		
		UserGroupView currentView = getUserGroupCurrentView(selectViewId);
		
	    // These are zero-based positions in the filtered list. For example, with 20 items per
	    // page, page 3 covers positions 40 up to but not including 60.
	    int beginIndex = currentView.getItemsPerPage() * (listUserGroupsBean.getCurrentPage() - 1);
	    int endIndex = beginIndex + currentView.getItemsPerPage(); 
	    int userGroupCount = 0;
	    
	    ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
	    
	    for (EditUserGroupBean bean : editUserGroupBeanList)
		{
			// Groups hidden by the view are skipped before counting, so paging and the total count
			// only include visible groups.
			if (isFilterUserGroup(bean, currentView)) continue;
			
			if (userGroupCount >= beginIndex && userGroupCount < endIndex)				
			{				
				addUserGroupRow(bean, showAccessBean, rows);
				// Every visible group is counted, even when it is not on the current page, so that
				// the page count can be worked out.
				userGroupCount++;
			}
			else
			{
				userGroupCount++;
			}
		}
		
		listUserGroupsBean.setRows(rows);
		listUserGroupsBean.setCurrentView(currentView);
		listUserGroupsBean.setViews(UserGroupView.getViewList(null));
	    
	    // This is a ceiling division. For example, 45 groups at 20 per page give 3 pages, 40 give
	    // 2, and 0 give 0.
	    if (userGroupCount % currentView.getItemsPerPage() == 0)
	    	listUserGroupsBean.setTotalPages(userGroupCount / currentView.getItemsPerPage());
	    else
	    	listUserGroupsBean.setTotalPages(userGroupCount / currentView.getItemsPerPage() + 1);
	    
	    // The chosen view and page are stored so the next request can detect a change.
	    listUserGroupsBean.setPrevViewId(listUserGroupsBean.getSelectViewId());
	    listUserGroupsBean.setPrevPage(listUserGroupsBean.getCurrentPage());
	}
	
	/**
	 * Add a row into ListUserGroupsBean to show user group.
	 * 
	 * @param editUserGroupBean - EditUserGroupBean.
	 * @param showAccessBean - ShowAccessBean.
	 * @param rows - ArrayList. 
	 */
	private void addUserGroupRow (EditUserGroupBean editUserGroupBean, ShowAccessBean showAccessBean, ArrayList<ListTableRow> rows)
	{
		if (editUserGroupBean == null || showAccessBean == null || rows == null)	
			return;
		
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(new ListTableColumn(new Column(UserGroupView.idColumnSpec, false, true), editUserGroupBean.getGroupID()));		
		columns.add(new ListTableColumn(new Column(UserGroupView.nameColumnSpec, true, false), editUserGroupBean.getName()));
		columns.add(new ListTableColumn(new Column(UserGroupView.ownerColumnSpec, true, false), "".equals(editUserGroupBean.getOwner()) ? "--" : editUserGroupBean.getOwner()));
		columns.add(new ListTableColumn(new Column(UserGroupView.noOfUsersColumnSpec, true, false), getUserCount(editUserGroupBean.getGroupID(), showAccessBean.getEditUserBeanList())));
		// The row key is the group ID parsed as a long, so a non-numeric ID throws
		// NumberFormatException.
		rows.add(new ListTableRow(columns, Long.parseLong(editUserGroupBean.getGroupID()), false, true, true));
	}
	
	/**
	 * Build the EditUserGroupBean list from the user groups.
	 * 
	 * @param editUserBeanList - HashSet(String)
	 * @param showAccessBean - ShowAccessBean.
	 * @param request - HttpServletRequest.
	 * @param loginAdmin - Admin.
	 */
	@SuppressWarnings("unchecked")
	private void getEditUserGroupBeanList(HashSet<String> editUserBeanList, ShowAccessBean showAccessBean, HttpServletRequest request, Admin loginAdmin)
	{
		if (editUserBeanList == null || showAccessBean == null || request == null)
			return;
		
		// The manager's result is cast to ArrayList, so any other collection type fails here.
		ArrayList<UserGroup> userGroups = (ArrayList<UserGroup>) ServerContext.getUserGroupManager().getUserGroups();
		ArrayList<EditUserGroupBean> editUserGroupBeanList = new ArrayList<EditUserGroupBean>(userGroups.size());
		
		// The new list is stored before it is filled, so the bean holds it even though it is built
		// up afterwards.
		showAccessBean.setEditUserGroupBeanList(editUserGroupBeanList);
		
		for (UserGroup userGroup : userGroups)
		{
			// group "1" is always listed, other groups depend on the login admin
			if (!"1".equals(userGroup.getGroupID()) && isSkip(loginAdmin, userGroup.getOwner()))
				continue;
			
			EditUserGroupBean editUserGroupBean = new EditUserGroupBean();
			editUserGroup(userGroup, editUserBeanList, request, editUserGroupBean);
			editUserGroupBeanList.add(editUserGroupBean);
		}
	}
	
	/**
	 * Check whether an item of the given owner is hidden from the admin.
	 * 
	 * @param admin - Admin.
	 * @param owner - The owner of the item.
	 * @return true if the item is skipped, else return false.
	 */
	public static boolean isSkip(Admin admin, String owner)
	{
		// Only restricted admins have items hidden. An item with an empty owner is always hidden
		// from them, and for any other owner the server decides.
		if (admin.isRestricted())
		{
			if (owner.length() == 0)
				return true;
			
			return CbsServer.getInstance().isSkipOwner(admin, owner);
		}
		
		return false;
	}
	
	/**
	 * Fill the EditUserGroupBean from a user group.
	 * 
	 * @param userGroup - UserGroup.
	 * @param editUserBeanList - HashSet(String)
	 * @param request - HttpServletRequest.
	 * @param editUserGroupBean - EditUserGroupBean.
	 */
	private void editUserGroup(UserGroup userGroup, HashSet<String> editUserBeanList, HttpServletRequest request, EditUserGroupBean editUserGroupBean)
	{
		if (userGroup == null || editUserBeanList == null || request == null || editUserGroupBean == null)
			return;
		
		editUserGroupBean.setMode("edit");
		editUserGroupBean.setGroupID(userGroup.getGroupID());
		editUserGroupBean.setName(userGroup.getGroupName());
		editUserGroupBean.setOwner("".equals(userGroup.getOwner()) ? "--" : userGroup.getOwner());
		editUserGroupBean.setType(userGroup.getUserType().getName());
		// The display text comes from the request's message bundle. Types other than backup user
		// and system user get an empty string.
		editUserGroupBean.setDisplayType(getUserGroupDisplayType(userGroup.getUserType().getName(), request));
		editPolicyIDList(userGroup, editUserGroupBean);
		editUserGroupBean.setBillingOption(userGroup.getBillingOption());
		editUserGroupBean.setEditBillingContactBeanList(getEditBillingContactBeanList(userGroup));
	}
	
	/**
	 * Get the display text of a user group type.
	 * 
	 * @param userType - The user type name.
	 * @param request - HttpServletRequest.
	 * @return the display text, or "" if unknown.
	 */
    public static String getUserGroupDisplayType(String userType, HttpServletRequest request)
    {
        if (userType == null || request == null)
        	return "";
        else if (Type.BACKUP_USER.getName().equals(userType))
            return MessageBundle.getMessage(request, "jsp.obs.access.userGroup.type.BackupUser");
        else if (Type.SYSTEM_USER.getName().equals(userType))
            return MessageBundle.getMessage(request, "jsp.obs.access.userGroup.type.SystemUser");
        else return "";
    }
    
	/**
	 * Edit list of policy ID. 
	 * 
	 * @param userGroup - UserGroup.
     * @param editUserGroupBean - EditUserGroupBean.
	 */
	private void editPolicyIDList(UserGroup userGroup, EditUserGroupBean editUserGroupBean)
	{
		if (userGroup == null || editUserGroupBean == null)
			return;
		
		ArrayList<String> policyIDList = new ArrayList<String>();
		
		editUserGroupBean.setPolicyIDList(policyIDList);
		
		// Policy IDs that the policy manager can no longer find are dropped, so the bean lists
		// only policies that still exist.
		for (String policyID : userGroup.getPolicyIDList())
	    {		    
		    if (ServerContext.getPolicyManager().getPolicy(policyID) == null)
		    	continue;
		    
		    policyIDList.add(policyID);
	    }
	}	
}
