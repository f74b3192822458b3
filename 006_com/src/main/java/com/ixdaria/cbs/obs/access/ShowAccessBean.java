/*
 * Form bean for the tabbed access page, covering users, user groups, policy groups and Active
 * Directory integration. It keeps the list bean for each kind of item, caches of per-item edit
 * beans that are looked up and removed by id, and flags that callers set to control reloading,
 * error display and forwarding. Triggers share it through the session attribute "ShowAccessBean".
 * For example, the policy-removal trigger drops edit beans from this cache and then clears
 * reloadPolicyList. reset runs only for requests that EditTabs.isReset4NoIframe accepts for the
 * ShowAccess URL list, and it then also resets the Active Directory sub-form.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.AdminManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ShowAccessBean extends EditTabsBean implements IConstant
{
	/**
	 * Tab order is users, user groups, policy groups, then Active Directory. Only the last tab is
	 * built with extra arguments, among them AdminManager.adminPrivileges.
	 */
	private static final TabInfo tabs[] = { 
		new TabInfo("jsp.obs.access.User", null),
		new TabInfo("jsp.obs.access.UserGroup", null),
		new TabInfo("jsp.obs.access.PolicyGroup", null),
		new TabInfo("jsp.obs.access.WindowsActiveDirectoryIntegration", null, false, null, AdminManager.adminPrivileges, null)
		};
	/**
	 * There are no left or right buttons; both empty arrays go to the superclass constructor.
	 */
	private static final ButtonInfo leftButtons[] = new ButtonInfo[0];
	private static final ButtonInfo rightButtons[] = new ButtonInfo[0];
	
	/**
	 * This is the default button row passed to the superclass; the other public button sets are
	 * not used within this class.
	 */
	public static final ButtonInfo[] saveCancelHelpButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", ShowAccess.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowAccess.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ShowAccess.helpTrigger)
		};
	
	/**
	 * Three-entry row whose first entry shows the empty icon where Save would be. It is still
	 * labelled Cancel and bound to the cancel trigger.
	 */
	public static final ButtonInfo[] emptyCancelHelpButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", ShowAccess.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowAccess.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ShowAccess.helpTrigger)
		};
	
	/**
	 * Two-entry variants of the rows above, without Help.
	 */
	public static final ButtonInfo[] saveCancelButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", ShowAccess.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowAccess.cancelTrigger)};
	
	public static final ButtonInfo[] emptyCancelButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", ShowAccess.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowAccess.cancelTrigger)};
	
	private ListUsersBean listUsers;
	private ListUserGroupsBean listUserGroups;
	/**
	 * Cached user edit beans, matched by the id of their user profile in getEditUserBean and
	 * removeEditUserBean.
	 */
	private ArrayList<EditUserBean> editUserBeanList;
	private ArrayList<EditUserGroupBean> editUserGroupBeanList;
	/**
	 * Starts as an empty string in the no-argument constructor.
	 */
	private String errorMessage;
	private boolean resetErrorMessage;
	/**
	 * Starts false, while reloadUserList, reloadUserGroupList, reloadPolicyList and loadValues all
	 * start true in the no-argument constructor.
	 */
	private boolean returnNullActionFwd;
	private boolean reloadUserList;
	private boolean reloadUserGroupList;
	private ShowAccessBean$ActiveDirectoryBean activeDirectory;
	private ListPoliciesBean listPolicies;
	private ArrayList<EditPolicyBean> editPolicyBeanList;
	private boolean reloadPolicyList;
	private boolean loadValues = true;
	/**
	 * Two further user edit-bean lists, both empty at first; no lookup or removal helpers here
	 * cover them.
	 */
	private ArrayList<EditUserBean> addEditUserBeanList;
	private ArrayList<EditUserBean> deleteEditUserBeanList;
	
	public ShowAccessBean()
	{
		this (new ListUsersBean(null),
				new ListUserGroupsBean(),
				new ArrayList<EditUserBean>(),
				new ArrayList<EditUserGroupBean>(),
				"",
				false,
				false,
				true,
				true,
				new ShowAccessBean$ActiveDirectoryBean(),
				new ListPoliciesBean(),
				new ArrayList<EditPolicyBean>(),
				true,
				true,
				new ArrayList<EditUserBean>(),
				new ArrayList<EditUserBean>());
	}

	public ShowAccessBean(ListUsersBean listUsers,
							ListUserGroupsBean listUserGroups,
							ArrayList<EditUserBean> editUserBeanList,
							ArrayList<EditUserGroupBean> editUserGroupBeanList,
							String errorMessage,
							boolean resetErrorMessage,
							boolean returnNullActionFwd,
							boolean reloadUserList,
							boolean reloadUserGroupList,
							ShowAccessBean$ActiveDirectoryBean activeDirectory,
							ListPoliciesBean listPolicies,
							ArrayList<EditPolicyBean> editPolicyBeanList,
							boolean reloadPolicyList,
							boolean loadValues,
							ArrayList<EditUserBean> addEditUserBeanList,
							ArrayList<EditUserBean> deleteEditUserBeanList)
	{
		// Every instance gets the same tabs and the save/cancel/help row, whichever constructor is
		// used.
		super(tabs, true, leftButtons, rightButtons, saveCancelHelpButtons);
		this.listUsers = listUsers;
		this.listUserGroups = listUserGroups;
		this.editUserBeanList = editUserBeanList;
		this.editUserGroupBeanList = editUserGroupBeanList;
		this.errorMessage = errorMessage;
		this.resetErrorMessage = resetErrorMessage;
		this.returnNullActionFwd = returnNullActionFwd;
		this.reloadUserList = reloadUserList;
		this.reloadUserGroupList = reloadUserGroupList;
		this.activeDirectory = activeDirectory;
		this.listPolicies = listPolicies;
		this.editPolicyBeanList = editPolicyBeanList;
		this.reloadPolicyList = reloadPolicyList;
		this.loadValues = loadValues;
		this.addEditUserBeanList = addEditUserBeanList;
		this.deleteEditUserBeanList = deleteEditUserBeanList;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// When the check fails, the method returns before super.reset. Neither the tab state nor
		// the Active Directory flags are then cleared for that request.
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_SHOWACCESS)))
			return;
		
		super.reset(mapping, request);	
		// The sub-form reset clears its own enable flag and those of both RemoveUsersBean
		// children.
		if (activeDirectory != null)
			activeDirectory.reset(mapping, request);
	}

	public ListUsersBean getListUsers()
	{
		return listUsers;
	}

	public void setListUsers(ListUsersBean listUsers)
	{
		this.listUsers = listUsers;
	}

	public ListUserGroupsBean getListUserGroups()
	{
		return listUserGroups;
	}

	public void setListUserGroups(ListUserGroupsBean listUserGroups)
	{
		this.listUserGroups = listUserGroups;
	}

	public ArrayList<EditUserBean> getEditUserBeanList()
	{
		return editUserBeanList;
	}

	public void setEditUserBeanList(ArrayList<EditUserBean> editUserBeanList)
	{
		this.editUserBeanList = editUserBeanList;
	}
	
	/**
	 * Linear scan that returns the first bean whose profile id equals id, or null if none does;
	 * beans without a profile are skipped. id must be non-null whenever the list has entries,
	 * since equals is called on it.
	 */
	public EditUserBean getEditUserBean(String id)
	{
		for (EditUserBean editUserBean : getEditUserBeanList())
		{
			EditUserProfileBean userProfileBean = editUserBean.getUserProfile();
			if ((userProfileBean != null) && id.equals(userProfileBean.getId()))
				return editUserBean;
		}
		return null;
	}
	
	/**
	 * Removes only the first match. It goes through the iterator so the list can shrink during the
	 * loop; a second bean with the same id stays cached. An id with no match leaves the list
	 * unchanged.
	 */
	public void removeEditUserBean(String id)
	{
		Iterator<EditUserBean> it = getEditUserBeanList().iterator();
		while (it.hasNext())
		{
			EditUserBean editUserBean = (EditUserBean)it.next();
			EditUserProfileBean userProfileBean = editUserBean.getUserProfile();
			if ((userProfileBean != null) && id.equals(userProfileBean.getId()))
			{
				it.remove();
				break;
			}
		}
	}

	public ArrayList<EditUserGroupBean> getEditUserGroupBeanList()
	{
		return editUserGroupBeanList;
	}

	public void setEditUserGroupBeanList(ArrayList<EditUserGroupBean> editUserGroupBeanList)
	{
		this.editUserGroupBeanList = editUserGroupBeanList;
	}
	
	/**
	 * Matches on getGroupID. A bean whose group id is null never matches, because equals is called
	 * on the argument, which must therefore be non-null.
	 */
	public EditUserGroupBean getEditUserGroupBean(String groupID)
	{
		for (EditUserGroupBean editUserGroupBean : getEditUserGroupBeanList())
		{
			if (groupID.equals(editUserGroupBean.getGroupID()))
				return editUserGroupBean;
		}
		return null;
	}
	
	/**
	 * Same first-match removal as removeEditUserBean, keyed by group id.
	 */
	public void removeEditUserGroupBean(String groupID)
	{
		Iterator<EditUserGroupBean> it = getEditUserGroupBeanList().iterator();
		while (it.hasNext())
		{
			EditUserGroupBean editUserGroupBean = (EditUserGroupBean)it.next();
			if (groupID.equals(editUserGroupBean.getGroupID()))
			{
				it.remove();
				break;
			}
		}
	}
	
	public boolean isResetErrorMessage()
	{
		return resetErrorMessage;
	}

	public void setResetErrorMessage(boolean resetErrorMessage)
	{
		this.resetErrorMessage = resetErrorMessage;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public boolean isReturnNullActionFwd()
	{
		return returnNullActionFwd;
	}

	public void setReturnNullActionFwd(boolean returnNullActionFwd)
	{
		this.returnNullActionFwd = returnNullActionFwd;
	}

	public boolean isReloadUserList()
	{
		return reloadUserList;
	}

	public void setReloadUserList(boolean reloadUserList)
	{
		this.reloadUserList = reloadUserList;
	}

	public boolean isReloadUserGroupList()
	{
		return reloadUserGroupList;
	}

	public void setReloadUserGroupList(boolean reloadUserGroupList)
	{
		this.reloadUserGroupList = reloadUserGroupList;
	}

	public ShowAccessBean$ActiveDirectoryBean getActiveDirectory()
	{
		return activeDirectory;
	}
	
	public void setActiveDirectory(ShowAccessBean$ActiveDirectoryBean activeDirectory)
	{
		this.activeDirectory = activeDirectory;
	}
	
    public ListPoliciesBean getListPolicies()
    {
        return listPolicies;
    }

    public void setListPolicies(ListPoliciesBean listPolicies)
    {
        this.listPolicies = listPolicies;
    }

	public ArrayList<EditPolicyBean> getEditPolicyBeanList()
	{
		return editPolicyBeanList;
	}

	public void setEditPolicyBeanList(ArrayList<EditPolicyBean> editPolicyBeanList)
	{
		this.editPolicyBeanList = editPolicyBeanList;
	}

	public boolean isReloadPolicyList()
	{
		return reloadPolicyList;
	}

	public void setReloadPolicyList(boolean reloadPolicyList)
	{
		this.reloadPolicyList = reloadPolicyList;
	}
	
	/**
	 * Policies are matched on the id of their general section; beans whose general section is null
	 * are skipped.
	 */
	public EditPolicyBean getEditPolicyBean(String id)
	{
		for (EditPolicyBean editPolicyBean : getEditPolicyBeanList())
		{
			EditGeneralBean editGeneralBean = editPolicyBean.getGeneral();
			if ((editGeneralBean != null) && id.equals(editGeneralBean.getId()))
				return editPolicyBean;
		}
		return null;
	}
	
	/**
	 * The policy-removal trigger calls this once per checked row other than id 2. Each call
	 * removes at most one bean.
	 */
	public void removeEditPolicyBean(String id)
	{
		Iterator<EditPolicyBean> it = getEditPolicyBeanList().iterator();
		while (it.hasNext())
		{
			EditPolicyBean editPolicyBean = (EditPolicyBean)it.next();
			EditGeneralBean editGeneralBean = editPolicyBean.getGeneral();
			if ((editGeneralBean != null) && id.equals(editGeneralBean.getId()))
			{
				it.remove();
				break;
			}
		}
	}

	/**
	 * Boolean getter named with get rather than is. JavaBeans introspection accepts both forms, so
	 * property lookups by name still resolve.
	 */
	public boolean getLoadValues()
	{
		return loadValues;
	}

	public void setLoadValues(boolean loadValues)
	{
		this.loadValues = loadValues;
	}

	public ArrayList<EditUserBean> getAddEditUserBeanList()
	{
		return addEditUserBeanList;
	}

	public void setAddEditUserBeanList(ArrayList<EditUserBean> addEditUserBeanList)
	{
		this.addEditUserBeanList = addEditUserBeanList;
	}

	public ArrayList<EditUserBean> getDeleteEditUserBeanList()
	{
		return deleteEditUserBeanList;
	}

	public void setDeleteEditUserBeanList(ArrayList<EditUserBean> deleteEditUserBeanList)
	{
		this.deleteEditUserBeanList = deleteEditUserBeanList;
	}
	
}
