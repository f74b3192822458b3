/*
 * Drives the dialog that adds or edits one user group. execute loads a cached group, or a blank
 * one with a generated ID, into the session form bean. It then fills the form's users, policies
 * and billing-contact tables and sets privileges and buttons. The static triggers handle save,
 * cancel, and adding or removing policies and billing contacts. State is shared through the
 * session attributes "system" (the Admin), "ShowAccessBean" (cached users, groups and policies)
 * and "EditUserGroupBean". Saving checks the name, copies the dragged policy order into the ID
 * list, merges the form into ShowAccessBean's group list and then persists it through
 * writeAddUpdateUserGroup.
 */
package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditUserGroup extends EditTabs<EditUserGroup> implements IConstant
{
	/**
	 * Persists one group through the user group manager. An unknown group ID takes the add path
	 * and a known one takes the update path. Either way the whole manager is written to the config
	 * path and ShowAccessBean is flagged to reload.
	 */
	static void writeAddUpdateUserGroup(EditUserGroupBean p_EditUserGroupBean, ShowAccessBean p_ShowAccessBean)
	{
		ShowAccess.printDebug("[EditUserGroup.writeAddUpdateUserGroup] Start saving userGroup");
		
		boolean doAdd = false;
		UserGroup userGroup = null;
		
		try
		{
			// If this lookup throws, the error is logged and userGroup stays null, so the save
			// falls through to the add path.
			userGroup = ServerContext.getUserGroupManager().getUserGroup(p_EditUserGroupBean.getGroupID());
		}
		catch(Exception e)
		{
			ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
		}
		
		if (userGroup == null)
		{
			doAdd = true;
		}
		
		if(doAdd)
		{
			ShowAccess.addUserGroup(p_EditUserGroupBean);
		}
		else
		{
			ShowAccess.updateUserGroup(p_EditUserGroupBean, userGroup);
			
			// remove from PolicyLoader cache
			PolicyLoader.removeFromCache(p_EditUserGroupBean.getGroupID());
		}

		// Runs after both branches. An exception here goes up to saveTrigger, which logs it and
		// returns an error forward.
		ServerContext.getUserGroupManager().write(ServerContext.getConfigPath());
		
		// always reload the user list and user group list
		// when there is a change of the user group
		p_ShowAccessBean.setReloadUserList(true);
		// saveTrigger clears both reload flags in its finally block right after this call, so on
		// that path only loadValues stays set.
		p_ShowAccessBean.setReloadUserGroupList(true);
		p_ShowAccessBean.setLoadValues(true);
	}

	/**
	 * A single shared instance that execute passes to the inherited getActionForward dispatch for
	 * all three beans.
	 */
	private static final EditUserGroup defaultInstance = new EditUserGroup();
	
	/**
	 * Save flow: duplicate-name check, policy order sync, merge into the cached group list, then
	 * the persistent write. Any exception along the way becomes an error forward, and the dialog
	 * is closed only on success.
	 */
	public static final ITrigger<EditUserGroup> saveTrigger = new ITrigger<EditUserGroup>()
	{
		@Override
		public ActionForward execute(StrutsAction<?> p_StrutsAction, ActionMapping p_ActionMapping, ActionForm p_ActionForm, HttpServletRequest p_HttpRequest, HttpServletResponse p_HttpResponse)
		{
			HttpSession httpSession = p_HttpRequest.getSession();
			EditUserGroupBean userGroupBean = (EditUserGroupBean)p_ActionForm;			
			ShowAccessBean showAccessBean = (ShowAccessBean)httpSession.getAttribute("ShowAccessBean");
			Admin admin = (Admin)httpSession.getAttribute("system");
			
			// proceed with the save only when the session data is available
			if (userGroupBean != null && showAccessBean != null && showAccessBean.getEditUserBeanList() != null && admin != null)
			{
				// A read-only admin gets a null forward, and nothing is merged or written.
				if (admin.isReadOnly())
				{
					return null;
				}
				
				try 
				{
					// Throws with a localized message when another group has the same name. The
					// catch below turns that message into the error forward, so nothing is
					// written.
					checkDuplicateName(userGroupBean, showAccessBean.getEditUserGroupBeanList(), p_HttpRequest);
					
					// sync the order of policy list with table rows
					syncPolicyIDList(p_HttpRequest, userGroupBean);
					
					// New groups carry the ID generated in editUserGroup, which is not yet in the
					// cached list, so a null result here means an add.
					EditUserGroupBean curEditUserGroupBean = showAccessBean.getEditUserGroupBean(userGroupBean.getGroupID());
										
					// if it is a add, add it into the user group list
					if(curEditUserGroupBean == null) 
					{
						addUserGroupBean(userGroupBean, p_HttpRequest, showAccessBean, admin);
					}
					// if it is a edit, set the value back to ShowAccessBean
					else 
					{
						// clone(x) copies the receiver's values into x. This is the same direction
						// editUserGroup uses to reset the form with a blank bean, so here the
						// form's values overwrite the cached entry.
						userGroupBean.clone(curEditUserGroupBean);
					}
	
					try 
					{
						writeAddUpdateUserGroup(userGroupBean, showAccessBean);
					}
					finally
					{
						// The finally block clears the reload flags even if the write throws, so a
						// failed save does not leave them set.
						showAccessBean.setReloadUserGroupList(false);
						showAccessBean.setReloadUserList(false);
					}
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
					
					return ErrorForwards.getForward(e.getMessage());
				}	
	
				// close the edit dialog
				return executeNAddHeader(p_HttpRequest, p_HttpResponse, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxOK");
			}
			
			// Reached when the form, ShowAccessBean, its user list or the admin is missing from
			// the session; no save happens.
			return null;
		}

		/**
		 * Synchronize the order of the policy ID list with that of the rows of {@link ListPoliciesBean}.
		 * The Default user group policy ID is skipped and appended at the end.
		 */
		private void syncPolicyIDList(HttpServletRequest p_HttpRequest, EditUserGroupBean p_EditUserGroupBean)
		{
			if (p_HttpRequest == null || p_EditUserGroupBean == null || p_EditUserGroupBean.getListPolicies() == null) 
			{
				return;
			}
			
			ListPoliciesBean listPoliciesBean = p_EditUserGroupBean.getListPolicies();
			
			if (listPoliciesBean == null || listPoliciesBean.getRows() == null)
			{
				return;
			}
			
			// re-order the rows by the drag and drop order
			EditTabs.reorderRowsByDrag(p_HttpRequest.getParameterMap(), listPoliciesBean, "listPolicies.rows");
			
			// re-set the policy ID list by the drag and drop order
			List<String> policyIDList = new ArrayList<String>();
			// The empty list is installed first and then filled in place, so the bean ends up
			// holding the finished list. Example: rows with IDs 5, 2, 7 produce ["5", "7", "2"].
			p_EditUserGroupBean.setPolicyIDList(policyIDList);
			boolean isFoundDefaultPolicy = false;
			
			for (ListTableRow row : listPoliciesBean.getRows())
			{
				String rowPolicyID = Long.toString(row.getId());
				// The row ID is a long, so it is turned into a string before being compared with
				// "2". The ID is left out here and added back after the loop.
				if ("2".equals(rowPolicyID))
				{
					isFoundDefaultPolicy = true;
				}
				else
				{
					policyIDList.add(rowPolicyID);
				}
			}
			
			// the Default user group policy, if present, is always the last one
			if (isFoundDefaultPolicy)
			{
				policyIDList.add("2");
			}
		}
		
		// Prepares a newly saved group and adds a copy of it to ShowAccessBean's group list. This
		// copy is what the next lookup in saveTrigger finds.
		private void addUserGroupBean(EditUserGroupBean p_EditUserGroupBean, HttpServletRequest p_HttpServletRequest, ShowAccessBean p_ShowAccessBean, Admin p_Admin)
		{
			if(p_EditUserGroupBean == null || p_HttpServletRequest == null || p_ShowAccessBean == null || p_ShowAccessBean.getEditUserBeanList() == null)
			{
				return;
			}
			
			// Set the current owner as the owner of the user group
			if(p_Admin.isResellerSysUser())
			{
				String admin = p_Admin.getEffectiveOwner();
				p_EditUserGroupBean.setOwner(admin, AccountManager.getDisplayName(admin));
			}
			
			// Works out the display type from the group type, using this request.
			p_EditUserGroupBean.setDisplayType(ShowAccess.getUserGroupDisplayType(p_EditUserGroupBean.getType(), p_HttpServletRequest));
						
			// add a copy to the user group list of ShowAccessBean
			p_ShowAccessBean.getEditUserGroupBeanList().add(p_EditUserGroupBean.clone());
		}
		
		// Throws when any other group in the list has exactly the same name; the check is
		// case-sensitive. The group's own entry is skipped by matching group ID. Example: if group
		// 10 is named "Sales", saving group 11 as "Sales" throws, but saving group 10 as "Sales"
		// does not.
		private void checkDuplicateName(EditUserGroupBean p_EditUserGroupBean, ArrayList<EditUserGroupBean> p_EditUserGroupBeanList, HttpServletRequest p_HttpRequest) throws Exception
		{
			if (p_EditUserGroupBean == null || p_EditUserGroupBeanList == null || p_HttpRequest == null)
			{
				return;
			}
			
			for (EditUserGroupBean editUserGroupBean : p_EditUserGroupBeanList) 
			{
				if (!p_EditUserGroupBean.getGroupID().equals(editUserGroupBean.getGroupID()) && p_EditUserGroupBean.getName().equals(editUserGroupBean.getName())) 
				{
					throw new Exception(MessageLookup.getMessage(p_HttpRequest, "jsp.obs.access.userGroup.addNewUserGroup.error.DuplicatedName"));
				}
			}
		}
	};
	
	/**
	 * Closes the dialog with the "ajaxCancel" header. No bean is changed.
	 */
	public static final ITrigger<EditUserGroup> cancelTrigger = (p_StrutsAction, p_ActionMapping, p_ActionForm, p_HttpRequest, p_HttpResponse) ->
	{
		return executeNAddHeader(p_HttpRequest, p_HttpResponse, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxCancel");
	};

	/**
	 * Returns no forward, so the request is handled without any navigation.
	 */
	public static final ITrigger<EditUserGroup> nullTrigger = (p_StrutsAction, p_ActionMapping, p_ActionForm, p_HttpRequest, p_HttpResponse) ->
	{
		return null;
	};

	/**
	 * Forwards to the mapping named "addPolicy".
	 */
	public static final ITrigger<EditUserGroup> addPolicyTrigger = (p_StrutsAction, p_ActionMapping, p_ActionForm, p_HttpRequest, p_HttpResponse) ->
	{
		return getActionForward(p_ActionMapping, "addPolicy", p_HttpRequest, p_HttpResponse);
	};
	
	/**
	 * The submitted form here is the policy table. Each checked row's ID is removed from the
	 * session group bean's policy ID list. The table rows are not rebuilt here; execute rebuilds
	 * them from the list on its next pass when no "id" parameter is sent.
	 */
	public static final ITrigger<EditUserGroup> removePolicyTrigger = (p_StrutsAction, p_ActionMapping, p_ActionForm, p_HttpRequest, p_HttpResponse) ->
	{
		HttpSession httpSession = p_HttpRequest.getSession();
		ListPoliciesBean listPoliciesBean = (ListPoliciesBean) p_ActionForm;
		EditUserGroupBean userGroupBean = (EditUserGroupBean) httpSession.getAttribute("EditUserGroupBean");

		for(ListTableRow row : listPoliciesBean.getRows())
		{
			if(row.isChecked())
			{
				// Default user group policy can not be deleted
				if(!"1".equals(userGroupBean.getGroupID()) || !"2".equals(Long.toString(row.getId())))
				{
					userGroupBean.getPolicyIDList().remove(Long.toString(row.getId()));
				}
			}
		}
		
		// no forward is required
		return null;
	};
	
	/**
	 * Forwards to the "addBillingContact" mapping and appends "?id=0" to its path. This assumes
	 * the mapped path has no query string of its own.
	 */
	public static ITrigger<EditUserGroup> addBillingContactTrigger = (p_StrutsAction, p_ActionMapping, p_ActionForm, p_HttpRequest, p_HttpResponse) ->
	{
		ActionForward actionForward = getActionForward(p_ActionMapping, "addBillingContact", p_HttpRequest, p_HttpResponse);
		actionForward.setPath(actionForward.getPath() + "?id=" + 0);
		return actionForward;
	};
	
	/**
	 * Removes every checked billing-contact row, by its ID, from the session group bean. Unchecked
	 * rows are left alone.
	 */
	public static ITrigger<EditUserGroup> removeBillingContactTrigger = (p_StrutsAction, p_ActionMapping, p_ActionForm, p_HttpRequest, p_HttpResponse) ->
	{
		HttpSession httpSession = p_HttpRequest.getSession();
		ListBillingContactBean listBillingContactBean = (ListBillingContactBean)p_ActionForm;
		EditUserGroupBean userGroupBean = (EditUserGroupBean) httpSession.getAttribute("EditUserGroupBean");
		for(ListTableRow listTableRow : listBillingContactBean.getRows())
		{
			if(!listTableRow.isChecked())
			{
				continue;
			}
			
			userGroupBean.removeEditBillingContactBean(Long.toString(listTableRow.getId()));
		}
		
		return null;
	};
	
	/**
	 * Steps in order: session check, trigger dispatch, a table refresh when there is no "id", and
	 * otherwise a full load with read-only rules. Any exception is logged and leads to the
	 * "failure" forward.
	 */
	@Override
	public ActionForward execute(ActionMapping p_ActionMapping, ActionForm p_ActionForm, HttpServletRequest p_HttpRequest, HttpServletResponse p_HttpResponse)
	{
		HttpSession httpSession = p_HttpRequest.getSession();
		EditUserGroupBean editUserGroupBean = (EditUserGroupBean)p_ActionForm;
		
		try
		{
			/*-----------------------------
			 * Check Session
			 *---------------------------*/
			Admin system = (Admin)httpSession.getAttribute("system");
			if (system == null) 
			{
				// With no logged-in admin in the session, the request is sent to the logon
				// mapping.
				return getActionForward(p_ActionMapping, "system-logon", p_HttpRequest, p_HttpResponse);
			}

			ActionForward actionForward = null;
			
			// Triggers are dispatched against the form bean, then its policy list, then its
			// billing contact list. The first dispatch that yields a forward ends the request.
			actionForward = getActionForward(defaultInstance, editUserGroupBean, p_ActionMapping, p_HttpRequest, p_HttpResponse);
			if(isForward(actionForward))
			{
				return actionForward;
			}
			
			actionForward = getActionForward(defaultInstance, editUserGroupBean.getListPolicies(), p_ActionMapping, p_HttpRequest, p_HttpResponse);
			if(isForward(actionForward))
			{
				return actionForward;
			}

			actionForward = getActionForward(defaultInstance, editUserGroupBean.getListBillingContact(), p_ActionMapping, p_HttpRequest, p_HttpResponse);
			if(isForward(actionForward))
			{
				return actionForward;
			}
			
			String groupID = p_HttpRequest.getParameter("id");
			ShowAccessBean showAccessBean = (ShowAccessBean)httpSession.getAttribute("ShowAccessBean");
			// Without the cached access data nothing can be loaded, so the empty form is shown.
			if (showAccessBean == null)
			{
				return getActionForward(p_ActionMapping, "success", p_HttpRequest, p_HttpResponse);
			}

			// No "id" means a refresh after a trigger such as remove. The tables are rebuilt from
			// the form's current lists, without recopying the cached group and with editing
			// allowed.
			if (groupID == null)
			{
				listPolicies(editUserGroupBean.getPolicyIDList(), showAccessBean, false, editUserGroupBean);
				listBillingContacts(editUserGroupBean.getEditBillingContactBeanList(), editUserGroupBean);
				
				return getActionForward(p_ActionMapping, "success", p_HttpRequest, p_HttpResponse);
			}
			
			String owner = "";
			boolean readOnly = false;
			
			// Only reseller system users get an owner and read-only checks. Every other admin
			// keeps an empty owner and edits with full write access.
			if (system.isResellerSysUser())
			{
				owner = system.getEffectiveOwner(); 
				
				// Default User-Group is read only
				if ("1".equals(groupID))
				{
					readOnly = true;
				}
				else
				{
					// Under subscriptions, a top-level reseller system user also cannot edit the
					// group configured as the default subscription group. A null or empty setting
					// matches no group.
					if (com.ixdaria.obs.core.ServerConfig.isSubscriptionEnabled() && system.isTopLevelResellerSysUser())
					{
						String defaultSubscriptionGroupID = system.getSubscriptionSettings().getDefaultGroupID();
						
						if (defaultSubscriptionGroupID != null && !"".equals(defaultSubscriptionGroupID) && defaultSubscriptionGroupID.equals(groupID))
						{
							readOnly = true;
						}
					}
				}
			}
			
			// editUserGroup must run first, because setPriv changes the buttons of the policy
			// table that it creates and fills.
			editUserGroup(groupID, showAccessBean, owner, p_HttpRequest, readOnly, editUserGroupBean);
			setPriv(p_HttpRequest, editUserGroupBean, readOnly);
			setButtons(groupID, p_HttpRequest, readOnly, editUserGroupBean);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logError(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(p_ActionMapping, "failure", p_HttpRequest, p_HttpResponse);
		}
		
		return getActionForward(p_ActionMapping, "success", p_HttpRequest, p_HttpResponse);
	}

	/**
	 * Fills the session form for either a new group or an existing one. For an ID missing from the
	 * cache it returns early, so mode and tables stay as they were.
	 */
	private void editUserGroup(String p_UserGroupID, ShowAccessBean p_ShowAccessBean,  String p_Owner, HttpServletRequest p_HttpServletRequest, boolean p_ReadOnly, EditUserGroupBean p_EditUserGroupBean)
	{
		if(p_UserGroupID == null || p_ShowAccessBean == null || p_HttpServletRequest == null || p_EditUserGroupBean == null)
		{
			return;
		}
		
		if (NEW_ROW_ID.equals(p_UserGroupID))
		{
			// Copies a blank bean into the form so that no value from an earlier edit in this
			// session survives.
			new EditUserGroupBean().clone(p_EditUserGroupBean);
			// A fresh key makes saveTrigger's cache lookup miss, so the first save takes the add
			// path.
			p_EditUserGroupBean.setGroupID(Key.generateID());
			// An empty owner is shown as "--" both as the value and as the display name.
			p_EditUserGroupBean.setOwner("".equals(p_Owner) ? "--" : p_Owner, "".equals(p_Owner) ? "--" : AccountManager.getDisplayName(p_Owner));
			p_EditUserGroupBean.setTypeList(getTypeList(p_HttpServletRequest));
			p_EditUserGroupBean.setListUsers(new ListUsersBean());
			p_EditUserGroupBean.setListPolicies(new ListPoliciesBean());
			p_EditUserGroupBean.setListBillingContact(new ListBillingContactBean());
		}
		else
		{
			EditUserGroupBean userGroupBean = p_ShowAccessBean.getEditUserGroupBean(p_UserGroupID);
			
			if(userGroupBean == null)
			{
				return;
			}
			
			userGroupBean.clone(p_EditUserGroupBean);
			// The user and billing tables come from the cache. The policy table follows the cached
			// ID order.
			listUsers(p_ShowAccessBean.getEditUserBeanList(), p_HttpServletRequest, p_EditUserGroupBean);	
			listPolicies(userGroupBean.getPolicyIDList(), p_ShowAccessBean, p_ReadOnly, p_EditUserGroupBean);
			listBillingContacts(userGroupBean.getEditBillingContactBeanList(), p_EditUserGroupBean);
		}
		
		p_EditUserGroupBean.setMode(NEW_ROW_ID.equals(p_UserGroupID) ? "add" : "edit");
	}
		
	/**
	 * Reads the privilege collection stored in the session under "GRANTED_PRIVILEGES". It then
	 * shows or hides the policy table's create and delete buttons to match read-only mode.
	 */
	private void setPriv(HttpServletRequest p_HttpRequest, EditUserGroupBean p_EditUserGroupBean, boolean p_ReadOnly)
	{
		Collection<com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege> privilegeList = (Collection<com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege>)p_HttpRequest.getSession().getAttribute("GRANTED_PRIVILEGES");  
		setUserGroupPriv(p_ReadOnly, privilegeList);
		if(p_ReadOnly)
		{
			updateListTableButton(p_EditUserGroupBean.getListPolicies(), null, null);
		}
		else
		{
			updateListTableButton(p_EditUserGroupBean.getListPolicies(), ListPoliciesBean.CREATE_ROW_BUTTON, ListPoliciesBean.DELETE_ROW_BUTTON);
		}
	}
	
	/**
	 * Switches write access on the session privilege whose ID matches the user-group privilege. If
	 * none matches, the shared static privilege is switched and added to the collection, so later
	 * calls find it there. A null collection leaves everything unchanged.
	 */
	private void setUserGroupPriv(boolean p_ReadOnly, Collection<com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege> p_Privileges)
	{
		if(p_Privileges == null)
		{
			return;
		}
		
		boolean isFound = false;
		for(com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege privilegeFromList : p_Privileges)
		{
			if(EditUserGroupBean.USER_GROUP_PRIV.getID().equals(privilegeFromList.getID()))
			{
				setPriv(p_ReadOnly, privilegeFromList);
				isFound = true;
				break;
			}
		}

		if(!isFound)
		{
			setPriv(p_ReadOnly, EditUserGroupBean.USER_GROUP_PRIV);
			p_Privileges.add(EditUserGroupBean.USER_GROUP_PRIV);
		}
	}
	
	private void setPriv(boolean p_ReadOnly, com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege p_Privilege)
	{
		if(p_Privilege == null)
		{
			return;
		}
		
		if(p_ReadOnly)
		{
			p_Privilege.setWriteDisable();
		}
		else
		{
			p_Privilege.setWriteEnable();
		}			
	}
	
	/**
	 * Passing null for both buttons hides row creation and deletion. A null table is ignored.
	 */
	private void updateListTableButton(ListTableBean p_ListTableBean, ButtonInfo p_CreateRowButton, ButtonInfo p_DeleteRowButton)
	{
		if(p_ListTableBean == null)
		{
			return;
		}
		p_ListTableBean.setCreateRowButton(p_CreateRowButton);
		p_ListTableBean.setDeleteRowButton(p_DeleteRowButton);
	}
	
	/**
	 * Builds two type options in this order. Each has a localized label and the user type's name
	 * as its value.
	 */
	private ArrayList<SelectOption> getTypeList(HttpServletRequest p_HttpServletRequest)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		typeList.add(new SelectOption(MessageLookup.getMessage(p_HttpServletRequest, "jsp.obs.access.userGroup.type.BackupUser"), User.Type.BACKUP_USER.getName()));
		typeList.add(new SelectOption(MessageLookup.getMessage(p_HttpServletRequest, "jsp.obs.access.userGroup.type.SystemUser"), User.Type.SYSTEM_USER.getName()));
		return typeList;
	}	
	
	/**
	 * Rebuilds the users table with one row for each user whose profile lists this group's ID.
	 * Entries with no profile are skipped. The row ID is parsed from the profile ID, so a
	 * non-numeric ID throws and execute answers "failure".
	 */
	private void listUsers(ArrayList<EditUserBean> p_EditUserBeanList, HttpServletRequest p_HttpRequest, EditUserGroupBean p_EditUserGroupBean)
	{
		if(p_EditUserBeanList == null || p_EditUserGroupBean == null)
		{
			return;
		}		
		
		ListUsersBean listUserBean = p_EditUserGroupBean.getListUsers();
		
		if (listUserBean == null)
		{
			listUserBean = new ListUsersBean();
			p_EditUserGroupBean.setListUsers(listUserBean);
		}
		else
		{
			// Clears an existing table instead of replacing it, so the form keeps the same table
			// object.
			listUserBean.clearRows();
		}
		
		ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
				
		for(EditUserBean editUserBean : p_EditUserBeanList)
		{
			if(editUserBean == null || editUserBean.getUserProfile() == null)
			{
				continue;
			}
			
			EditUserProfileBean profile = editUserBean.getUserProfile();
			boolean foundUserGroup = false;
			
			for(String groupID : profile.getUserGroupIDList())
			{
				if(groupID.equals(p_EditUserGroupBean.getGroupID()))
				{
					foundUserGroup = true;
					break;
				}
			}

			if(!foundUserGroup)
			{
				continue;
			}
					
			ArrayList<ListTableColumn> listTableColumnList = new ArrayList<ListTableColumn>();
			listTableColumnList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ID_COLUMN, false, true), profile.getId()));
			listTableColumnList.add(new ListTableColumn(new IConstant$Column(ListUsersView.getClientTypeColumn(p_HttpRequest), true, ListUsersView.USER_INFO_COLUMN_OPTION) , getClientType(profile.getClientType())));
			listTableColumnList.add(new ListTableColumn(new IConstant$Column(ListUsersView.LOGIN_NAME_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), profile.getNameNOwner().getLoginName()));
			listTableColumnList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ALIAS_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), getAlias(profile.getAlias().getValue())));
			listTableColumnList.add(new ListTableColumn(new IConstant$Column(ListUsersView.OWNER_COLUMN, true, false), profile.getNameNOwner().getOwnerDisplay()));
			
			listTableRowList.add(new ListTableRow(listTableColumnList, Long.parseLong(profile.getId()), false, false, false));
		}

		listUserBean.setRows(listTableRowList);				
	}

	/**
	 * Maps "OBM" and "ACB" to the IDs the users view defines. Any other value, null included, is
	 * returned unchanged.
	 */
	private String getClientType(String p_ClientType)
	{
		String clientType = p_ClientType;
		if("OBM".equals(p_ClientType))
		{
			clientType = ListUsersView$ClientType.OBM.getId(); 
		}
		else if("ACB".equals(p_ClientType))
		{
			clientType = ListUsersView$ClientType.ACB.getId(); 
		}
		return clientType;
	}
	
	/**
	 * Wraps the alias in parentheses, for example "bob" becomes "(bob)". By Java string
	 * concatenation, a null alias becomes "(null)".
	 */
	private String getAlias(String p_Alias)
	{
		return "("+p_Alias+")";
	}	
	
	private String getOwner(String p_Owner)
	{	
		return "".equals(p_Owner) ? "--" : AccountManager.getDisplayName(p_Owner);
	}
	
	/**
	 * Builds the policy rows in list order. Details come from ShowAccessBean's policy beans when
	 * it is present, otherwise from the policy manager. IDs that cannot be found are skipped
	 * without error. Dragging is allowed only when the dialog is writable.
	 */
	private void listPolicies(List<String> p_PolicyIDList, ShowAccessBean p_ShowAccessBean, boolean p_ReadOnly, EditUserGroupBean p_EditUserGroupBean)
	{
		if(p_PolicyIDList == null || p_EditUserGroupBean == null)
		{
			return;
		}
		
		ListPoliciesBean listPoliciesBean = p_EditUserGroupBean.getListPolicies();
		
		if (listPoliciesBean == null)
		{
			listPoliciesBean = new ListPoliciesBean();
			p_EditUserGroupBean.setListPolicies(listPoliciesBean);
		}
		else
		{
			listPoliciesBean.clearRows();
		}
		
		ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
				
		for(String policyID : p_PolicyIDList)
		{
			if (p_ShowAccessBean != null)
			{
				EditPolicyBean editPolicyBean = p_ShowAccessBean.getEditPolicyBean(policyID);
				
				if (editPolicyBean != null && editPolicyBean.getGeneral() != null)
				{
					EditGeneralBean editGeneralBean = editPolicyBean.getGeneral();
					addPolicyRow(editGeneralBean.getId(), editGeneralBean.getName(), editGeneralBean.getOwner(), p_ReadOnly, listTableRowList);
				}
			}
			else
			{
				Policy policy = ServerContext.getPolicyManager().getPolicy(policyID);
				
				if (policy != null)
				{
					addPolicyRow(policy.getID(), policy.getName(), policy.getOwner(), p_ReadOnly, listTableRowList);					
				}
			}
		}

		listPoliciesBean.setRows(listTableRowList);
		listPoliciesBean.setDraggable(!p_ReadOnly);	
		p_EditUserGroupBean.setListPolicies(listPoliciesBean);
	}
	
	/**
	 * Adds nothing when the ID, name, owner or list is null. The policy ID must parse as a long,
	 * and an empty owner is shown as "--".
	 */
	private void addPolicyRow(String p_PolicyID, String p_PolicyName, String p_PolicyOwner, boolean p_ReadOnly, ArrayList<ListTableRow> p_ListTableRowList)
	{
		if(p_PolicyID == null || p_PolicyName == null || p_PolicyOwner == null || p_ListTableRowList == null)
		{
			return;
		}
		
		ArrayList<ListTableColumn> listTableColumnList = new ArrayList<ListTableColumn>();
		listTableColumnList.add(new ListTableColumn(new IConstant$Column(com.ixdaria.cbs.obs.policy.PolicyListView.idSpec, false, true), p_PolicyID));
		listTableColumnList.add(new ListTableColumn(new IConstant$Column(com.ixdaria.cbs.obs.policy.PolicyListView.nameSpec, true, false), p_PolicyName));
		listTableColumnList.add(new ListTableColumn(new IConstant$Column(com.ixdaria.cbs.obs.policy.PolicyListView.ownerSpec, true, false), "".equals(p_PolicyOwner) ? "--" : AccountManager.getDisplayName(p_PolicyOwner)));
		p_ListTableRowList.add(new ListTableRow(listTableColumnList, Long.parseLong(p_PolicyID), false, !p_ReadOnly, false));
	}
	
	/**
	 * Builds one billing-contact row for each bean, in list order, with ID, name and email
	 * columns. Each contact ID must parse as a long.
	 */
	private void listBillingContacts(List<EditBillingContactBean> p_BillingContact, EditUserGroupBean p_EditUserGroupBean)
	{
		if(p_BillingContact == null || p_EditUserGroupBean == null)
		{
			return;
		}
		
		ListBillingContactBean listBillingContactBean = p_EditUserGroupBean.getListBillingContact();
		
		if (listBillingContactBean == null)
		{
			listBillingContactBean = new ListBillingContactBean();
			p_EditUserGroupBean.setListBillingContact(listBillingContactBean);
		}
		else
		{
			listBillingContactBean.clearRows();
		}
		
		ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
				
		for(EditBillingContactBean billingContactBean : p_BillingContact)
		{
			ArrayList<ListTableColumn> listTableColumnList = new ArrayList<ListTableColumn>();
			listTableColumnList.add(new ListTableColumn(new IConstant$Column(com.ixdaria.cbs.obs.access.user.profile.ContactListColumns.COLUMN_CONTACT_ID, false, true), billingContactBean.getContactId()));
			listTableColumnList.add(new ListTableColumn(new IConstant$Column(com.ixdaria.cbs.obs.access.user.profile.ContactListColumns.COLUMN_NAME, true, false), billingContactBean.getName()));
			listTableColumnList.add(new ListTableColumn(new IConstant$Column(com.ixdaria.cbs.obs.access.user.profile.ContactListColumns.COLUMN_EMAIL, true, false), billingContactBean.getEmail()));			
						
			listTableRowList.add(new ListTableRow(listTableColumnList, Long.parseLong(billingContactBean.getContactId()), false, true, true));
		}

		listBillingContactBean.setRows(listTableRowList);
	}	

	/**
	 * Picks the right-hand buttons by new or edit, help shown or not, and read-only. A new group
	 * ignores read-only and has no left buttons.
	 */
	private void setButtons(String p_UserGroupID, HttpServletRequest p_HttpRequest, boolean p_ReadOnly, EditUserGroupBean p_EditUserGroupBean)
	{
		if(p_EditUserGroupBean == null)
		{
			return;
		}
		
		//no left buttons for a new user group
		p_EditUserGroupBean.setLeftButtons(NEW_ROW_ID.equals(p_UserGroupID) ? null : EditUserGroupBean.LEFT_BUTTONS);

		//"New" user group
		if (NEW_ROW_ID.equals(p_UserGroupID) )
		{
			if (HelpManager.isShowHelp(p_HttpRequest)) 
			{
				p_EditUserGroupBean.setRightButtons(EditUserGroupBean.RIGHT_BUTTONS_ADD);
			} 
			else 
			{
				p_EditUserGroupBean.setRightButtons(EditUserGroupBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}			
		}
		
		//"Edit" user group, possibly read only
		else
		{
			if (HelpManager.isShowHelp(p_HttpRequest)) 
			{
				if(p_ReadOnly)
				{
					p_EditUserGroupBean.setRightButtons(EditUserGroupBean.READ_ONLY_RIGHT_BUTTONS_EDIT);
				}
				else
				{
					p_EditUserGroupBean.setRightButtons(EditUserGroupBean.RIGHT_BUTTONS_EDIT);
				}
			}
			else 
			{
				if(p_ReadOnly)
				{
					p_EditUserGroupBean.setRightButtons(EditUserGroupBean.READ_ONLY_RIGHT_BUTTONS_EDIT_NO_HELP);
				}
				else
				{
					p_EditUserGroupBean.setRightButtons(EditUserGroupBean.RIGHT_BUTTONS_EDIT_NO_HELP);
				}
			}		
		}		
	}	
}
