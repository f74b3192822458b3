/*
 * Handles the Windows user authentication step of the add-backup-set wizard. The wizard's state is
 * kept in a session EditBackupSetBean under "addBackupSet", and the posted form bean is
 * synchronised with it. execute first lets the inherited getActionForward dispatch a clicked
 * button to one of the static triggers (Prev, Save, Cancel, Help), then sets the buttons. On a
 * forward visit it fills the authentication bean from the group policy. The compulsory flag is
 * refreshed on every visit, while policy defaults are applied only on the first. Save converts the
 * form into a backup set for the edited user and refreshes the user cache.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditWinUserAuth extends EditTabs<EditWinUserAuth> implements IConstant
{
	/**
	 * Shared instance handed to getActionForward so the static triggers can be dispatched from
	 * execute.
	 */
	private static final EditWinUserAuth instance = new EditWinUserAuth();
	// [BackupSet][Wizard][Windows User Authentication]

	public static final ITrigger<EditWinUserAuth> prevTrigger = (action, mapping, form, request, response) ->
	{
		HttpSession session = request.getSession();
		EditBackupSetBean bean = (EditBackupSetBean) form;

		EditBackupSetBean addBSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
		bean.getGeneral().clone(addBSetBean.getGeneral());
		
		String forwardAction = null;
		if (!bean.getGeneral().isPreempted())
		{
			EditUserBean userBean = (EditUserBean)session.getAttribute("EditUserBean");

			if (EditBackupSet.isSupportGranularRestore(bean.getGeneral().getType()))
			{
				EditGranularRestore.setDefValue(userBean, bean.getGeneral().getType(), request, addBSetBean, false);

				if (bean.getDestinations().isEnableRead())
				{
					forwardAction = "destination";
				}
				else
				{
					forwardAction = "schedule";
				}
			}
			else
			{
				if (bean.getDestinations().isEnableRead())
				{
					forwardAction = "destination";
				}
				else
				{
					forwardAction = "schedule";
				}
			}
		}
		else
		{
			// In policy (preempted) mode, ShadowProtect Bare Metal with encryption on goes to
			// destination or schedule; every other preempted case goes back to the encryption
			// step.
			if ("ShadowProtect Bare Metal".equals(bean.getGeneral().getType()) && bean.getGeneral().getShadowProtect().isEncryptionEnabled())
			{
				if (bean.getDestinations().isEnableRead())
				{
					forwardAction = "destination";
				}
				else
				{
					forwardAction = "schedule";
				}
			}
			else
			{
				forwardAction = "encryption";
			}
		}
		ActionForward forward = getActionForward(mapping, forwardAction, request, response);
        // prev=Y marks a backward arrival; this class's own execute handles it by syncing only the
        // authentication bean.
        if (forward != null) forward.setPath(forward.getPath() + "?prev=Y");
		return forward;
	};

	/**
	 * Saves only when an edited user is in session. If the user lookup throws, user stays null and
	 * writeAddBackupSet returns without saving, yet null is still returned.
	 */
	public static final ITrigger<EditWinUserAuth> saveTrigger = (action, mapping, form, request, response) ->
	{
		HttpSession session = request.getSession();
		EditBackupSetBean bean = (EditBackupSetBean) form;
		EditUserBean userBean = (EditUserBean)session.getAttribute("EditUserBean");
		if (userBean == null)
		{
			return getActionForward(mapping, "failure", request, response);
		}
		User user = null;
		try
		{
			user = ServerContext.getUserManager().getUser(userBean.getUserProfile().getNameNOwner().getLoginName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Policy policy = PolicyLoader.getGroupPolicy(userBean.getUserProfile().getUserGroupIDList(), false);
		// Save the changes made by user
		writeAddBackupSet(bean, null, request, user, policy);
		return null;
	};

	/**
	 * Cancel returns to the user edit page, or to the policy edit page when the form is in policy
	 * mode, via an ajaxCancel header.
	 */
	public static final ITrigger<EditWinUserAuth> cancelTrigger = (action, mapping, form, request, response) ->
	{
		EditBackupSetBean bean = (EditBackupSetBean) form;
		String returnURL = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
		if (bean.getGeneral().isPreempted())
		{
			returnURL = IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl();
		}
		return executeNAddHeader(request, response, returnURL, "ajaxCancel");
	};
	/**
	 * Help does nothing server-side; returning null leaves the response as is.
	 */
	public static final ITrigger<EditWinUserAuth> helpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * This step has no tabs; the two button arrays differ only by the trailing Help button.
	 */
	private static final TabInfo[] tabs = new TabInfo[] {};
	private static final ButtonInfo[] rightButtonsWithHelp =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
		};
	private static final ButtonInfo[] rightButtonsNoHelp =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
		};

	/**
	 * Saving needs a user: with null nothing happens. After ShowAccess.addBackupSet, the user
	 * cache is refreshed so the new set is visible. The list-reload flags are set only when an
	 * access bean is passed, and saveTrigger passes none.
	 */
	static void writeAddBackupSet(EditBackupSetBean bean, ShowAccessBean accessBean, HttpServletRequest request, User user, Policy policy)
	{
		if(user == null){
			return;
		}
		ShowAccess.printDebug("[EditWinUserAuth.writeAddBackupSet] Start saving backup set");
		ShowAccess.addBackupSet(bean, request, user, false, policy);

		ServerContext.getUserCache().refresh();

		if (accessBean != null)
		{
			accessBean.setReloadUserList(true);
			accessBean.setReloadUserGroupList(true);
			accessBean.setLoadValues(true);
		}
	}

	/**
	 * Order matters: the session check comes first, then trigger dispatch (which may return its
	 * own forward), then buttons. Only after that is the wizard bean synced. A missing wizard bean
	 * just shows the page.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditBackupSetBean bean = (EditBackupSetBean) form;
		String userName = "";
		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			User tUser = (User)session.getAttribute("user");
			if (systemSession == null && tUser == null) return getActionForward(mapping, "system-logon", request, response);

			ActionForward forward = getActionForward(instance, bean, mapping, request, response);
			if (isForward(forward)) return forward;

			Policy policy = (tUser == null) ? null : PolicyLoader.getUserPolicy(tUser, false);
			setButtons(request, systemSession != null, policy, bean);
			EditBackupSetBean editBSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
			if (editBSetBean == null)
			{
				forward = getActionForward(mapping, "success", request, response);
				return forward;
			}
			// Arriving backwards syncs only the authentication bean and skips policy defaults, so
			// values entered earlier survive.
			if ("Y".equals(request.getParameter("prev")))
			{
				editBSetBean.getGeneral().getWinUserAuth().clone(bean.getGeneral().getWinUserAuth());
				forward = getActionForward(mapping, "success", request, response);
				return forward;
			}

			EditUserBean userBean = (EditUserBean)session.getAttribute("EditUserBean");
			// On a forward arrival the whole general section is synced before the authentication
			// bean is prepared from policy.
			editBSetBean.getGeneral().clone(bean.getGeneral());
			editWinUserAuth(userBean, request, bean);
			forward = getActionForward(mapping, "success", request, response);
			return forward;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			ServerContext.getSystemLogger().logError(t, userName, "", SystemLog.Type.GUIConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Nothing is prepared for policy mode, macOS or Linux backup sets, or when the group policy or
	 * authentication bean is missing.
	 */
	private void editWinUserAuth(EditUserBean userBean, HttpServletRequest request, EditBackupSetBean bean)
	{
		if (request == null || bean == null || bean.getGeneral() == null || bean.getGeneral().isPreempted() || OS.MAC.equals(bean.getGeneral().getOs()) || OS.LINUX.equals(bean.getGeneral().getOs()))
		{
			return;
		}

		Policy policy = PolicyLoader.getGroupPolicy(userBean.getUserProfile().getUserGroupIDList(), false);
		if (policy == null)
		{
			return;
		}

		EditGeneralBean$WinUserAuthBean winUserAuthBean = bean.getGeneral().getWinUserAuth();
		if (winUserAuthBean == null)
		{
			return;
		}

		// Runs before the visit check so the compulsory flag follows the current settings even on
		// revisits.
		updateAuthCompulsory(userBean, winUserAuthBean, request, bean, policy);

		if (winUserAuthBean.isVisit())
		{
			return;
		}

		String backupSetType = bean.getGeneral().getType();

		// Defaults are looked up per module derived from the backup-set type; anything other than
		// a WinUserAuthSettings leaves the bean untouched.
		IConstant$Module module = IConstant$Module.getModule(backupSetType);

		Object value = PolicySettingsLoader.findSettings(policy.getDefaultValues().getWinUserAuthSettingsList(), module, false);
		if (!(value instanceof WinUserAuthSettings))
		{
			return;
		}

		WinUserAuthSettings authSettings = (WinUserAuthSettings) value;
		ShowAccess.getWinUserAuthBean(request, authSettings).clone(winUserAuthBean);

		// MSSQL sets always have authentication switched on, whatever the policy default says.
		if (IConstant$Module.MSSQL.getName().equals(backupSetType))
		{
			winUserAuthBean.setEnabled(true);
		}

		// Marking the bean visited stops later visits from overwriting user edits with policy
		// defaults.
		winUserAuthBean.setVisit(true);
	}

	/**
	 * Builds a temporary backup set, from a copy of the session wizard bean when present,
	 * otherwise from the form, only to ask whether Windows authentication is compulsory.
	 */
	private void updateAuthCompulsory(EditUserBean userBean, EditGeneralBean$WinUserAuthBean winUserAuthBean, HttpServletRequest request, EditBackupSetBean bean, Policy policy)
	{
		User user = null;
		BackupSet backupSet = null;
		try
		{
			user = ServerContext.getUserManager().getUser(userBean.getUserProfile().getNameNOwner().getLoginName());
			EditBackupSetBean editBSetBean = (EditBackupSetBean)request.getSession().getAttribute("addBackupSet");
			backupSet = ShowAccess.convertBackupSet(editBSetBean != null ? editBSetBean.clone() : bean, request, bean.getGeneral().isPreempted(), policy, userBean); // the bean-to-set conversion (read-only = preempted, as ShowAccess sets it; ACB from the edited user)
		}
		catch (Exception e1)
		{
		}
		// A failed lookup or conversion leaves backupSet null, which counts as not compulsory.
		boolean isWinAuthCompulsory = (backupSet != null && backupSet.isWinAuthenCompulsory());
		winUserAuthBean.setWinAuthCompulsory(isWinAuthCompulsory);
		if (isWinAuthCompulsory)
		{
			winUserAuthBean.setEnabled(true);
		}
	}

	/**
	 * Help is offered only when help display is on for the request and the caller has the Help
	 * privilege under the given policy.
	 */
	private void setButtons(HttpServletRequest request, boolean isSystemAdmin, Policy policy, EditBackupSetBean bean)
	{
		if (bean == null)
			return;

		bean.setTabs(tabs);

		boolean isShowHelp = (HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemAdmin, policy, PrivilegeConstant$Privilege.Help.getID()));
		if (isShowHelp) bean.setRightButtons(rightButtonsWithHelp);
		else bean.setRightButtons(rightButtonsNoHelp);
	}
}
