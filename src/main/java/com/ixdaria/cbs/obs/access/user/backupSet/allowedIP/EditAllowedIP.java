/*
 * Backs the Struts page that edits one allowed-IP entry of the backup set held in the session as
 * "EditBackupSetBean". The execute method checks logon and hands trigger dispatch to
 * getActionForward. If no trigger forward results, it copies the chosen or a blank entry into the
 * form bean, sets the AllowedIPSettings write privilege and picks the button sets. The OK trigger
 * writes the form back into the backup set's entry list, and both OK and cancel answer with an
 * ajax header naming the parent URL from getParentAction.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.allowedIP;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAllowedIP extends EditTabs<EditAllowedIP> implements IConstant
{
	/**
	 * Shared instance passed with the form bean to getActionForward in execute; a forward from
	 * that call ends execute before any entry is loaded.
	 */
	private static final EditAllowedIP INSTANCE = new EditAllowedIP();

	public static final ITrigger<EditAllowedIP> okTrigger = new ITrigger<EditAllowedIP>()
	{
		@Override
		public ActionForward execute(StrutsAction<?> strutsAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
		{
			HttpSession session = httpServletRequest.getSession();
			EditAllowedIPBean editAllowedIPBean = (EditAllowedIPBean) actionForm;
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

			// Without a backup set, its general part or its allowed-IP list there is nowhere to
			// store the entry, so null is returned and nothing changes.
			if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null || editBackupSetBean.getAllowedIPs() == null)
				return null;

			EditAllowedIPsBean editAllowedIPsBean = editBackupSetBean.getAllowedIPs();

			// look for an existing entry with the same ID
			EditAllowedIPBean foundIPBean = editAllowedIPsBean.getEditAllowedIPBean(editAllowedIPBean.getAllowedIPId());
			// No entry with this ID means the form holds a new row; the list receives the result
			// of clone(), not the form bean itself.
			if (foundIPBean == null)
			{
				// check if has read only item
				if (hasReadOnlyEntry(editAllowedIPsBean.getEditAllowedIPBeanList()))
				{
					// Read-only entries present: where the new entry goes, or whether it is added
					// at all, depends on the group policy mode.
					insertByPolicyMode(httpServletRequest, editBackupSetBean.getGeneral().getType(), editAllowedIPBean, editAllowedIPsBean.getEditAllowedIPBeanList());
				}
				else
				{
					// no read only item so append
					editAllowedIPsBean.getEditAllowedIPBeanList().add(editAllowedIPBean.clone());
				}
			}
			else
			{
				// Existing entry: the form values are copied into it in place, so its position in
				// the list is kept.
				editAllowedIPBean.clone(foundIPBean);
			}

			EditBackupSet.setLeaveWarning(httpServletRequest, httpServletResponse, true);

			// Reload is turned off after the list has been changed in the session.
			editAllowedIPsBean.setReload(false);

			return executeNAddHeader(httpServletRequest, httpServletResponse, getParentAction(editBackupSetBean, editAllowedIPBean), "ajaxOK");
		}

		private boolean hasReadOnlyEntry(ArrayList<EditAllowedIPBean> list)
		{
			if (list == null)
				return false;

			for (EditAllowedIPBean editAllowedIPBean : list)
			{
				if (editAllowedIPBean.isReadOnly())
					return true;
			}

			return false;
		}

		/**
		 * If policy value mode is Append, AllowedIPSettings element is inserted at the top of read only section. If policy value
		 * mode is Prepend, AllowedIPSettings element is appended to the end.
		 */
		private void insertByPolicyMode(HttpServletRequest httpServletRequest, String type, EditAllowedIPBean editAllowedIPBean, ArrayList<EditAllowedIPBean> list)
		{
			if (httpServletRequest == null || type == null || editAllowedIPBean == null || list == null)
				return;

			// The group policy is looked up from the group IDs of the user profile held in the
			// session under "EditUserBean".
			EditUserBean editUserBean = (EditUserBean) httpServletRequest.getSession().getAttribute("EditUserBean");

			Policy policy = PolicyLoader.getGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);

			if (policy == null)
				return;

			// The backup set type picks the module. If the preempted settings found are not
			// AllowedIPSettings, the entry is not added.
			if (!(PolicySettingsLoader.findSettings(policy.getPreemptedValues().getAllowedIPSettingsList(), com.ixdaria.obx.cxp.cpf.IConstant$Module.getModule(type), true) instanceof AllowedIPSettings allowedIPSettings))
				return;

			// insert at the start of the read only section
			if (AbstractValueSettings.ValueMode.APPEND.getName().equals(allowedIPSettings.getAppliedValueSettings().getMode()))
			{

				// E.g. list [A, B(ro), C(ro)] gives index 1 and the result [A, new, B, C]; the
				// caller only gets here when some entry is read-only, so the default 0 is not
				// reached.
				int readOnlyIndex = 0;

				for (int i = 0; i < list.size(); i++)
				{
					if (list.get(i).isReadOnly())
					{
						readOnlyIndex = i;
						break;
					}
				}

				list.add(readOnlyIndex, editAllowedIPBean.clone());
			}
			// append at the end of the list
			else if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(allowedIPSettings.getAppliedValueSettings().getMode()))
			{
				// In any mode other than APPEND or PREPEND, the entry is not added.
				list.add(editAllowedIPBean.clone());
			}
		}
	};

	/**
	 * Cancel leaves the entry list untouched and only tells the client where to return.
	 */
	public static final ITrigger<EditAllowedIP> cancelTrigger = (strutsAction, actionMapping, actionForm, httpServletRequest, httpServletResponse) ->
	{
		return executeNAddHeader(httpServletRequest, httpServletResponse, getParentAction((EditBackupSetBean) httpServletRequest.getSession().getAttribute("EditBackupSetBean"), (EditAllowedIPBean) actionForm), "ajaxCancel");
	};

	public static final ITrigger<EditAllowedIP> helpTrigger = (strutsAction, actionMapping, actionForm, httpServletRequest, httpServletResponse) -> null;

	/**
	 * The preempted backup set page is chosen only when the backup set is preempted and the entry
	 * exists and is not read-only; every other case, nulls included, returns the edit backup set
	 * URL.
	 */
	static String getParentAction(EditBackupSetBean editBackupSetBean, EditAllowedIPBean editAllowedIPBean)
	{
		if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null)
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();

		if (!editBackupSetBean.getGeneral().isPreempted())
		{
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
		}
		else
		{
			return editAllowedIPBean == null ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl() :
					editAllowedIPBean.isReadOnly() ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl() :
							IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
		}
	}

	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		HttpSession session = httpServletRequest.getSession();
		EditAllowedIPBean editAllowedIPBean = (EditAllowedIPBean) actionForm;

		try
		{
			SystemSession mySystemSession = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");
			// Logon is required only when both a system session and a user are absent; either one
			// is enough.
			if (mySystemSession == null && user == null)
			{
				return getActionForward(actionMapping, "system-logon", httpServletRequest, httpServletResponse);
			}
			ActionForward actionForward = getActionForward(EditAllowedIP.INSTANCE, editAllowedIPBean, actionMapping, httpServletRequest, httpServletResponse);
			if (isForward(actionForward))
				return actionForward;

			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
			// With no backup set in the session, the page still forwards to success, but the form
			// bean is not filled.
			if (editBackupSetBean == null)
				return getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);

			String id = httpServletRequest.getParameter("id");

			editAllowedIP(id, editBackupSetBean.getAllowedIPs(), httpServletRequest, editAllowedIPBean);

			// A user policy is loaded only for a user login; a system session passes null as the
			// policy and true as the system flag.
			setButtons(id, httpServletRequest, mySystemSession != null, user == null ? null : PolicyLoader.getUserPolicy(user, false), editAllowedIPBean);

			return getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
		}
		catch (Throwable t)
		{
			// Any failure, errors included, is printed, logged as a GUI configuration error and
			// sent to the failure forward.
			t.printStackTrace();
			ServerContext.getSystemLogger().log(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
		}
	}

	/**
	 * Copies the selected (or a new) allowed IP entry into the form bean and applies its write privilege.
	 */
	protected void editAllowedIP(String id, EditAllowedIPsBean editAllowedIPsBean, HttpServletRequest request, EditAllowedIPBean editAllowedIPBean)
	{
		if (id == null || request == null || editAllowedIPBean == null)
			return;

		EditAllowedIPBean selectedEditAllowedIPBean = null;
		// A new row needs no list lookup; it starts from a blank bean.
		if (NEW_ROW_ID.equals(id))
		{
			selectedEditAllowedIPBean = new EditAllowedIPBean();
		}
		else
		{
			if (editAllowedIPsBean == null)
				return;

			selectedEditAllowedIPBean = editAllowedIPsBean.getEditAllowedIPBean(id);
		}

		// An unknown ID leaves the form bean and the privileges as they were.
		if (selectedEditAllowedIPBean == null)
			return;

		// The privilege follows the read-only flag of the entry being shown, so a read-only entry
		// is opened with writing disabled.
		setPrivilege(selectedEditAllowedIPBean.isReadOnly(), (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));

		selectedEditAllowedIPBean.clone(editAllowedIPBean);
	}

	private void setPrivilege(boolean isReadOnly, Collection<Privilege> privilegeList)
	{
		if (privilegeList == null)
			return;

		// Only the first granted privilege whose ID matches AllowedIPSettings is changed; the loop
		// stops there.
		for (Privilege privilege : privilegeList)
		{
			if (!PrivilegeConstant$Privilege.AllowedIPSettings.getID().equals(privilege.getID()))
				continue;

			if (isReadOnly)
				privilege.setWriteDisable();
			else
				privilege.setWriteEnable();

			break;
		}
	}

	private void setButtons(String id, HttpServletRequest request, boolean mySystem, Policy cbPolicy, EditAllowedIPBean editAllowedIPBean)
	{
		if (id == null || editAllowedIPBean == null)
			return;

		// Left buttons are shown only when an existing entry is edited.
		editAllowedIPBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditAllowedIPBean.LEFT_BUTTONS);

		// Help buttons need both the help display setting for the request and read access to the
		// Help privilege.
		boolean showHelp = HelpManager.isShowHelp(request) && (EditBackupSet.isEnableRead(mySystem, cbPolicy, PrivilegeConstant$Privilege.Help.getID()));

		// Four right-button sets come from new row versus existing entry, crossed with help shown
		// or hidden.
		if (NEW_ROW_ID.equals(id))
		{
			if (showHelp)
				editAllowedIPBean.setRightButtons(EditAllowedIPBean.RIGHT_BUTTONS_ADD);
			else
				editAllowedIPBean.setRightButtons(EditAllowedIPBean.RIGHT_BUTTONS_ADD_NO_HELP);
		}
		else
		{
			if (showHelp)
				editAllowedIPBean.setRightButtons(EditAllowedIPBean.RIGHT_BUTTONS_EDIT);
			else
				editAllowedIPBean.setRightButtons(EditAllowedIPBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}

}
