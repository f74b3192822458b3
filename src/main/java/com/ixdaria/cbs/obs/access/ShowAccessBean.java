package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionMapping;

public class ShowAccessBean extends EditTabsBean implements IConstant
{

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final Method[] SETTER_METHODS;

	static
	{
		SETTER_METHODS = initSetterMethods(ShowAccessBean.class);
	}

	private static final TabInfo[] TAB_LABELS =
	{
	  new TabInfo("jsp.obs.access.User", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER.ordinal()),
	  new TabInfo("jsp.obs.access.UserGroup", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_USER_GROUP.ordinal()),
	  new TabInfo("jsp.obs.access.PolicyGroup", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP.ordinal()), };

	private static final ButtonInfo[] LEFT_BUTTONS =
	{};

	private static final ButtonInfo[] MID_BUTTONS =
	{};

	public static final ButtonInfo[] RIGHT_BUTTONS =
	{
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowAccess.ACTION_CANCEL),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ShowAccess.ACTION_HELP), };

	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS =
	{
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", ShowAccess.ACTION_CANCEL),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowAccess.ACTION_CANCEL),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ShowAccess.ACTION_HELP), };

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
	{
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowAccess.ACTION_CANCEL), };

	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS_NO_HELP =
	{
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", ShowAccess.ACTION_CANCEL),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowAccess.ACTION_CANCEL), };

	public static final String DELETE_ACTION_KEY = "delete";

	public static final String SKIP_ACTION_KEY = "skip";

	public static final String EMPTY_ACTION_KEY = "";

	private ListUsersBean listUsersBean;

	private ListUserGroupsBean listUserGroupsBean;

	private ArrayList<EditUserBean> editUserBeanList;

	private ArrayList<EditUserGroupBean> editUserGroupBeanList;

	private final ArrayList<String> errorMessageList;

	private boolean resetNonFailureActionErrorMessage;

	private String nonFailureActionErrorMessage;

	private boolean resetErrorMessage;

	private boolean returnNullActionFwd;

	// Flag to indicate whether to reload user list data
	private boolean reloadUserList;

	// Flag to indicate whether to reload user group list data
	private boolean reloadUserGroupList;

	private ListPoliciesBean listPoliciesBean;

	private ArrayList<EditPolicyBean> editPolicyBeanList;

	// Flag to indicate whether to reload policy list data
	private boolean reloadPolicyList;

	private boolean isLoadValues = true;

	private ArrayList<EditUserBean> addEditUserBeanList;

	private ArrayList<EditUserBean> deleteEditUserBeanList;

	private ArrayList<EditUserBean> pendingEditUserBeanList; // buffer area for the selected users for processing in any bulk process operation

	private EditUserBean pendingEditUserBean; // buffer area for the selected user during bulk processing

	private String sApplyToAllAction; // action to apply to all

	private String sConfirmAction;

	private ArrayList<EditUserBean> bulkProcessErrorUserList; // users that failed in bulk processing

	private boolean bShowBulkProcessError;

	private boolean bSuccessFlg;

	private ArrayList<String> deletePolicyIDList;

	private ShowAccessBean(ListUsersBean listUsersBean, ListUserGroupsBean listUserGroupsBean, ArrayList<EditUserBean> editUserBeanList, ArrayList<EditUserGroupBean> editUserGroupBeanList, ArrayList<String> errorMessageList, boolean resetErrorMessage, boolean returnNullActionFwd, boolean reloadUserList, boolean reloadUserGroupList, ListPoliciesBean listPoliciesBean, ArrayList<EditPolicyBean> editPolicyBeanList, boolean reloadPolicyList, boolean isLoadValues, ArrayList<EditUserBean> addEditUserBeanList, ArrayList<EditUserBean> deleteEditUserBeanList, ArrayList<String> deletePolicyIDList, ArrayList<EditUserBean> pendingEditUserBeanList, EditUserBean pendingEditUserBean, String sApplyToAllAction, String sConfirmAction, ArrayList<EditUserBean> bulkProcessErrorUserList, boolean bShowBulkProcessError, boolean bSuccessFlg)
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.listUsersBean = listUsersBean;
		this.listUserGroupsBean = listUserGroupsBean;
		this.editUserBeanList = editUserBeanList;
		this.editUserGroupBeanList = editUserGroupBeanList;
		this.errorMessageList = errorMessageList;
		this.resetErrorMessage = resetErrorMessage;
		this.returnNullActionFwd = returnNullActionFwd;
		this.reloadUserList = reloadUserList;
		this.reloadUserGroupList = reloadUserGroupList;
		this.listPoliciesBean = listPoliciesBean;
		this.editPolicyBeanList = editPolicyBeanList;
		this.reloadPolicyList = reloadPolicyList;
		this.isLoadValues = isLoadValues;
		this.addEditUserBeanList = addEditUserBeanList;
		this.deleteEditUserBeanList = deleteEditUserBeanList;
		this.pendingEditUserBeanList = pendingEditUserBeanList;
		this.pendingEditUserBean = pendingEditUserBean;
		this.sApplyToAllAction = sApplyToAllAction;
		this.sConfirmAction = sConfirmAction;
		this.bulkProcessErrorUserList = bulkProcessErrorUserList;
		this.bShowBulkProcessError = bShowBulkProcessError;
		this.bSuccessFlg = bSuccessFlg;
		this.deletePolicyIDList = deletePolicyIDList;
	}

	public ShowAccessBean()
	{
		this(new ListUsersBean(null), new ListUserGroupsBean(), new ArrayList<EditUserBean>(), new ArrayList<EditUserGroupBean>(), new ArrayList<String>(), false, false, true, true, new ListPoliciesBean(), new ArrayList<EditPolicyBean>(), true, true, new ArrayList<EditUserBean>(), new ArrayList<EditUserBean>(), new ArrayList<String>(), new ArrayList<EditUserBean>(), null, "", "", new ArrayList<EditUserBean>(), false, false);
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (!(EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_SHOWACCESS))))
		{
			return;
		}

		super.reset(mapping, request);
	}

	/**
	 * Get the bean class that implements backup user list.
	 * 
	 * @return the bean class that implements backup user list.
	 */
	public ListUsersBean getListUsers()
	{
		return listUsersBean;
	}

	/**
	 * Set the bean class that implements backup user list.
	 * 
	 * @param listUsersBean
	 *            the bean to be set.
	 */
	public void setListUsers(final ListUsersBean listUsersBean)
	{
		this.listUsersBean = listUsersBean;
	}

	/**
	 * Get the bean class that implements backup user group list.
	 * 
	 * @return the bean class that implements backup user group list.
	 */
	public ListUserGroupsBean getListUserGroups()
	{
		return listUserGroupsBean;
	}

	/**
	 * Set the bean class that implements backup user group list.
	 * 
	 * @param listUserGroupsBean
	 *            the bean to be set.
	 */
	public void setListUserGroups(final ListUserGroupsBean listUserGroupsBean)
	{
		this.listUserGroupsBean = listUserGroupsBean;
	}

	/**
	 * Get the list of user bean class.
	 * 
	 * @return the list of user bean class.
	 */
	public ArrayList<EditUserBean> getEditUserBeanList()
	{
		return editUserBeanList;
	}

	/**
	 * Set the list of user bean class.
	 * 
	 * @param editUserBeanList
	 *            the list of user bean class to be set.
	 */
	public void setEditUserBeanList(final ArrayList<EditUserBean> editUserBeanList)
	{
		this.editUserBeanList = editUserBeanList;
	}

	/**
	 * Get the user bean class in list of user bean by ID.
	 * 
	 * @param userId
	 *            the user ID used to get the user bean class in list of user bean.
	 * @return the user bean class in list of user bean by user ID; return null if not found.
	 */
	public EditUserBean getEditUserBean(String userId)
	{
		for (EditUserBean user : getEditUserBeanList())
		{
			EditUserProfileBean profile = user.getUserProfile();

			if ((profile != null) && (userId.equals(profile.getId())))
			{
				return user;
			}
		}

		return null;
	}

	/**
	 * Remove the user bean class in list of user bean by ID.
	 * 
	 * @param userId
	 *            the user ID used to get the user bean class in list of user bean.
	 */
	public void removeEditUserBean(String userId)
	{
		Iterator<EditUserBean> i = getEditUserBeanList().iterator();

		while (i.hasNext())
		{
			EditUserBean userBean = i.next();
			EditUserProfileBean profile = userBean.getUserProfile();

			if ((profile != null) && (userId.equals(profile.getId())))
			{
				i.remove();
				break;
			}
		}
	}

	/**
	 * Get the list of user group bean class.
	 * 
	 * @return the list of user group bean class.
	 */
	public ArrayList<EditUserGroupBean> getEditUserGroupBeanList()
	{
		return editUserGroupBeanList;
	}

	/**
	 * Set the list of user group bean class.
	 * 
	 * @param editUserGroupBeanList
	 *            the list of user group bean class to be set.
	 */
	public void setEditUserGroupBeanList(final ArrayList<EditUserGroupBean> editUserGroupBeanList)
	{
		this.editUserGroupBeanList = editUserGroupBeanList;
	}

	/**
	 * Get the user group bean class in list of user group bean by ID.
	 * 
	 * @param groupId
	 *            the user group ID used to get the user group bean class in list of user group bean.
	 * @return the user group bean class in list of user group bean by user group ID; return null if not found.
	 */
	public EditUserGroupBean getEditUserGroupBean(String groupId)
	{
		for (EditUserGroupBean userGroup : getEditUserGroupBeanList())
		{
			if (groupId.equals(userGroup.getGroupID()))
			{
				return userGroup;
			}
		}

		return null;
	}

	/**
	 * Remove the user group bean class in list of user group bean by ID.
	 * 
	 * @param groupId
	 *            the user group ID used to get the user group bean class in list of user group bean.
	 * @return the removed user group bean class; return null if not found or if the group is the default or sub-admin group of its
	 *         top level reseller owner.
	 */
	public EditUserGroupBean removeEditUserGroupBean(String groupId)
	{
		Iterator<EditUserGroupBean> i = getEditUserGroupBeanList().iterator();

		while (i.hasNext())
		{
			EditUserGroupBean group = i.next();

			if (groupId.equals(group.getGroupID()))
			{
				if (ServerConfig.updateInvalidBackupSetValues())
				{
					Admin admin = AccountManager.getAdminByName(group.getOwner());
					if ((admin != null) && (admin.isTopLevelResellerSysUser()))
					{
						Admin$SubscriptionSettings subscriptionSettings = admin.getSubscriptionSettings();
						String defaultGroupID = subscriptionSettings.getDefaultGroupID();
						if ((defaultGroupID != null) && (!("".equals(defaultGroupID))) && (defaultGroupID.equals(groupId)))
						{
							return null;
						}

						String subadminGroupID = subscriptionSettings.getSubadminGroupID();
						if ((subadminGroupID != null) && (!("".equals(subadminGroupID))) && (subadminGroupID.equals(groupId)))
						{
							return null;
						}
					}
				}

				i.remove();
				return group;
			}
		}

		return null;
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
		if (errorMessageList == null)
		{
			return "";
		}

		String errorMessage = "";

		for (String error : errorMessageList)
		{
			if ((error != null) && (!("".equals(error))))
			{
				errorMessage += ((!("".equals(errorMessage))) ? "; " : "") + error;
			}
		}

		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		if ((errorMessage == null) || ("".equals(errorMessage)))
		{
			return;
		}

		errorMessageList.clear();
		errorMessageList.add(errorMessage);
		setResetErrorMessage(false);
	}

	public ArrayList<String> getErrorMessageList()
	{
		return errorMessageList;
	}

	public String getNonFailureActionErrorMessage()
	{
		return nonFailureActionErrorMessage;
	}

	public void setNonFailureActionErrorMessage(String nonFailureActionErrorMessage)
	{
		this.nonFailureActionErrorMessage = nonFailureActionErrorMessage;
	}

	public boolean isResetNonFailureActionErrorMessage()
	{
		return resetNonFailureActionErrorMessage;
	}

	public void setResetNonFailureActionErrorMessage(boolean resetNonFailureActionErrorMessage)
	{
		this.resetNonFailureActionErrorMessage = resetNonFailureActionErrorMessage;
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

	public ListPoliciesBean getListPolicies()
	{
		return listPoliciesBean;
	}

	public void setListPolicies(ListPoliciesBean listPoliciesBean)
	{
		this.listPoliciesBean = listPoliciesBean;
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
	 * Get the policy bean class in list of policy bean by ID.
	 * 
	 * @param policyId
	 *            the policy ID used to get the policy bean class in list of policy bean.
	 * @return the policy bean class in list of policy bean by policy ID; return null if not found.
	 */
	public EditPolicyBean getEditPolicyBean(String policyId)
	{
		for (EditPolicyBean editPolicyBean : getEditPolicyBeanList())
		{
			EditGeneralBean general = editPolicyBean.getGeneral();

			if ((general != null) && (policyId.equals(general.getId())))
			{
				return editPolicyBean;
			}
		}

		return null;
	}

	/**
	 * Remove the policy bean class in list of policy bean by ID.
	 * 
	 * @param policyId
	 *            the policy ID used to get the policy bean class in list of policy bean.
	 */
	public void removeEditPolicyBean(String policyId)
	{
		Iterator<EditPolicyBean> i = getEditPolicyBeanList().iterator();

		while (i.hasNext())
		{
			EditPolicyBean editPolicyBean = i.next();
			EditGeneralBean general = editPolicyBean.getGeneral();

			if ((general != null) && (policyId.equals(general.getId())))
			{
				i.remove();
				break;
			}
		}
	}

	/**
	 * Get a flag to whether user data loading should be performed.
	 * 
	 * @return whether user data loading should be performed.
	 */
	public boolean getLoadValues()
	{
		return isLoadValues;
	}

	/**
	 * Set a flag to inform whether user data loading should be performed.
	 * 
	 * @param isLoadValues
	 *            is the flag to inform whether user data loading should be performed.
	 */
	public void setLoadValues(boolean isLoadValues)
	{
		this.isLoadValues = isLoadValues;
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

	public void clearDeleteEditUserBeanList()
	{
		if (deleteEditUserBeanList == null)
		{
			return;
		}
		deleteEditUserBeanList.clear();
	}

	public void clearAddEditUserBeanList()
	{
		if (addEditUserBeanList == null)
		{
			return;
		}
		addEditUserBeanList.clear();
	}

	public ArrayList<EditUserBean> getPendingEditUserBeanList()
	{
		return pendingEditUserBeanList;
	}

	public void setPendingEditUserBeanList(ArrayList<EditUserBean> pendingEditUserBeanList)
	{
		this.pendingEditUserBeanList = pendingEditUserBeanList;
	}

	public void clearPendingEditUserBeanList()
	{
		this.pendingEditUserBeanList = null;
	}

	public void loadPendingEditUserBeanListByIdList(ArrayList<String> idList)
	{
		this.pendingEditUserBeanList = new ArrayList<EditUserBean>();
		for (String sIdItem : idList)
		{
			this.pendingEditUserBeanList.add(this.getEditUserBean(sIdItem));
		}
	}

	public ArrayList<String> getIdListByPendingEditUserBeanList()
	{
		ArrayList<String> idList = new ArrayList<String>();
		for (EditUserBean item : this.getPendingEditUserBeanList())
		{
			idList.add(item.getID());
		}
		return idList;
	}

	public void removePendingEditUserBean(String userId)
	{
		Iterator<EditUserBean> iter = this.getPendingEditUserBeanList().iterator();
		while (iter.hasNext())
		{
			EditUserBean item = iter.next();
			EditUserProfileBean userProfile = item.getUserProfile();
			if (userProfile != null && (userId.equals(userProfile.getId())))
			{
				iter.remove();
				break;
			}
		}
	}

	public EditUserBean getPendingEditUserBean()
	{
		return pendingEditUserBean;
	}

	public void setPendingEditUserBean(EditUserBean pendingEditUserBean)
	{
		this.pendingEditUserBean = pendingEditUserBean;
	}

	public void clearPendingEditUserBean()
	{
		this.pendingEditUserBean = null;
	}

	public String getApplyToAllAction()
	{
		return sApplyToAllAction;
	}

	public void setApplyToAllAction(String sApplyToAllAction)
	{
		this.sApplyToAllAction = sApplyToAllAction;
	}

	public void clearAppltToallAction()
	{
		this.sApplyToAllAction = "";
	}

	public String getConfirmAction()
	{
		return sConfirmAction;
	}

	public void setConfirmAction(String sConfirmAction)
	{
		this.sConfirmAction = sConfirmAction;
	}

	public void clearConfirmAction()
	{
		this.sConfirmAction = "";
	}

	public ArrayList<EditUserBean> getBulkProcessErrorUserList()
	{
		return this.bulkProcessErrorUserList;
	}

	public void setBulkProcessErrorIdList(ArrayList<EditUserBean> bulkProcessErrorUserList)
	{
		this.bulkProcessErrorUserList = bulkProcessErrorUserList;
	}

	public void clearBulkProcessErrorUserList()
	{
		this.bulkProcessErrorUserList = new ArrayList<EditUserBean>();
	}

	public boolean getShowBulkProcessError()
	{
		return this.bShowBulkProcessError;
	}

	public void setShowBulkProcessError(boolean bShowBulkProcessError)
	{
		this.bShowBulkProcessError = bShowBulkProcessError;
	}

	public void resetShowBulkProcessError()
	{
		this.bShowBulkProcessError = false;
	}

	public boolean getSuccessFlg()
	{
		return this.bSuccessFlg;
	}

	public void setSuccessFlg(boolean bSuccessFlg)
	{
		this.bSuccessFlg = bSuccessFlg;
	}

	public void resetSuccessFlg()
	{
		this.bSuccessFlg = false;
	}

	public ArrayList<String> getDeletePolicyIDList()
	{
		return deletePolicyIDList;
	}

	public void setDeletePolicyIDList(ArrayList<String> deletePolicyIDList)
	{
		this.deletePolicyIDList = deletePolicyIDList;
	}

	public void clearDeletePolicyIDList()
	{
		if (deletePolicyIDList == null)
		{
			return;
		}
		this.deletePolicyIDList.clear();
	}

	public boolean addDeletePolicyID(String id)
	{
		if (id == null // No ID is given
		        || "2".equals(id) // Policy "2" is never deleted
		        || deletePolicyIDList == null)
		{
			return false;
		}
		return deletePolicyIDList.add(id);
	}
}
