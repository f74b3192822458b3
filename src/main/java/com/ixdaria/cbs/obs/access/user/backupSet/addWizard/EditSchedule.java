/*
 * Struts action for the schedule step of the add-backup-set wizard. execute checks that a logon
 * session exists, validates the form and its schedule list, applies the encryption page privilege,
 * and then either restores saved schedules or also seeds default schedules from the policy.
 * Schedule values survive page moves through an "addBackupSet" bean kept in the session: the prev,
 * next and save triggers copy the form's schedules into it, and execute copies them back. The
 * triggers are bound to button sets, and setButtons shows Save instead of Next once
 * isReadyToCreateBackupSet holds, adding Help only when allowed.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;

public class EditSchedule extends EditTabs<EditSchedule> implements IConstant
{
	/**
	 * Shared instance used as the validation target when execute validates the form and the
	 * schedule list.
	 */
	private static final EditSchedule instance = new EditSchedule();

	public static final ITrigger<EditSchedule> prevTrigger = (action, mapping, form, request, response) ->
	{
		HttpSession session = request.getSession();
		EditBackupSetBean bean = (EditBackupSetBean) form;

		// Snapshot the schedules before leaving, so returning to this step restores them.
		setSession(session, bean);

		String nextPage = "backupSource";

		// Check if is system state back up set
		// if yes then back to general page
		if ("System State".equals(bean.getGeneral().getType()))
		{
			// System State sets skip the backup source step, so Prev goes straight to the general
			// page.
			nextPage = "general";
		}
		ActionForward actionForward = getActionForward(mapping, nextPage, request, response);
		if (actionForward != null)
		{
			// prev=Y tells the target page it is being revisited; preempted=Y is added only for
			// preempted beans.
			if (bean.getGeneral().isPreempted())
			{
				actionForward.setPath(actionForward.getPath() + "?prev=Y&preempted=Y");
			}
			else
			{
				actionForward.setPath(actionForward.getPath() + "?prev=Y");
			}
		}
		return actionForward;
	};

	public static final ITrigger<EditSchedule> nextTrigger = (action, mapping, form, request, response) ->
	{
		HttpSession session = request.getSession();
		EditBackupSetBean bean = (EditBackupSetBean) form;

		setSession(session, bean);

		String nextPage = "destination";
		// Without read access to the destination page, server-run sets go to "encryption" and
		// others to "winUserAuth"; e.g. isServerRun true and no destination privilege gives
		// "encryption".
		if (!bean.getDestinations().isPageEnableRead())
		{ // there is no destination privilege
			nextPage = bean.getGeneral().isServerRun() ? "encryption" : "winUserAuth";
		}
		ActionForward actionForward = getActionForward(mapping, nextPage, request, response);
		if (actionForward != null)
		{
			// NEW_ROW_ID is passed as id so the next page opens a new entry.
			actionForward.setPath(actionForward.getPath() + "?id=" + NEW_ROW_ID);
		}
		return actionForward;
	};

	/**
	 * Cancel takes no schedule snapshot and returns to the edit user page, or to the edit policy
	 * page when the set is preempted by a policy.
	 */
	public static final ITrigger<EditSchedule> cancelTrigger = (action, mapping, form, request, response) ->
	{
		EditBackupSetBean bean = (EditBackupSetBean) form;
		String forwardUrl = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
		if (bean.getGeneral().isPreempted())
		{
			forwardUrl = IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl();
		}
		return executeNAddHeader(request, response, forwardUrl, "ajaxCancel");
	};

	/**
	 * Help does nothing on the server side and returns no forward.
	 */
	public static final ITrigger<EditSchedule> helpTrigger = (action, mapping, form, request, response) -> null;

	public static final ITrigger<EditSchedule> saveTrigger = (action, mapping, form, request, response) ->
	{
		setSession(request.getSession(), (EditBackupSetBean) form);
		// Saving reuses the Windows user authentication step's save logic after the schedules are
		// snapshotted.
		return EditWinUserAuth.saveTrigger.execute(action, mapping, form, request, response);
	};

	/**
	 * The wizard step shows no tabs, so an empty array is set.
	 */
	private static final TabInfo[] noTabs = new TabInfo[0];

	/**
	 * Prev is always first; Help is appended only when help is shown and readable.
	 */
	private static final ButtonInfo[] wizardButtonsWithHelp = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] wizardButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/**
	 * Save replaces Next when the backup set can be created from this step.
	 */
	private static final ButtonInfo[] saveButtonsWithHelp = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] saveButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/**
	 * Null session or bean is a no-op. The "addBackupSet" bean is created on first use, then the
	 * form's schedules are copied into it.
	 */
	private static void setSession(HttpSession session, EditBackupSetBean bean)
	{
		if (session == null || bean == null)
		{
			return;
		}
		EditBackupSetBean addBean = (EditBackupSetBean) session.getAttribute("addBackupSet");
		if (addBean == null)
		{
			addBean = new EditBackupSetBean();
			session.setAttribute("addBackupSet", addBean);
		}
		bean.getSchedules().clone(addBean.getSchedules());
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String forwardPage = "";
		HttpSession session = request.getSession();
		EditBackupSetBean bean = (EditBackupSetBean) form;
		try
		{
			SystemSession sysSession = (SystemSession) session.getAttribute("system");
			User usrSession = (User) session.getAttribute("user");
			// Check for session time reach time out limit.
			if (sysSession == null && usrSession == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			boolean isAdminAccess = sysSession != null ? true : false;

			// Perform EditBackupSetSchedule form validation first, if invalid then forward to ActionForward object
			ActionForward forward = getActionForward(instance, bean, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}

			// Perform EditSchedule form validation
			ActionForward editScheduleForward = getActionForward(instance, bean.getSchedules().getListSchedules(), mapping, request, response);
			if (isForward(editScheduleForward))
			{
				return editScheduleForward;
			}

			EditUserBean eUser = (EditUserBean) session.getAttribute("EditUserBean");

			// Policy is null for preempted sets or when no edited user is in session, which later
			// skips the encryption privilege and default schedules.
			Policy policy = bean.getGeneral().isPreempted() || eUser == null ? null : PolicyLoader.getPolicy(eUser.getUserProfile().getUserGroupIDList(), false);

			// Encryption
			setEncryptionPriv(isAdminAccess, policy, bean.getOthers().getEncryption());

			EditBackupSetBean addBean = (EditBackupSetBean) session.getAttribute("addBackupSet");

			if (addBean == null)
			{
				// Without the session snapshot nothing is restored and no buttons are set.
				return getActionForward(mapping, "success", request, response);
			}

			// With prev=Y, or with an id, saved schedules are restored. With no id, or with
			// prev=Y, only buttons and the list are refreshed. An id without prev=Y also restores
			// the general settings and runs the full schedule setup.
			boolean isBack = "Y".equals(request.getParameter("prev"));
			String currId = request.getParameter("id");

			if (currId != null || isBack)
			{
				// load back last page value, if back no existing value lost
				addBean.getSchedules().clone(bean.getSchedules());
			}

			if (currId == null || isBack)
			{
				setButtons(request, sysSession != null, policy, bean);
				EditBackupSet.listSchedules(bean.getSchedules().getEditScheduleBeanList(), request, bean.getSchedules());
				return getActionForward(mapping, "success", request, response);
			}
			// Copies the general settings held in the session snapshot into the form bean.
			addBean.getGeneral().clone(bean.getGeneral());

			setButtons(request, sysSession != null, policy, bean);
			editSchedule(policy, request, bean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			// Any failure is logged as a system error and forwarded to "failure"; forwardPage is
			// still empty at this point.
			ServerContext.getSystemLog().log(t, forwardPage, "", SystemLog.Type.SystemError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	private void editSchedule(Policy policy, HttpServletRequest request, EditBackupSetBean bean)
	{
		if (request == null || bean == null || bean.getGeneral() == null || bean.getSchedules() == null)
		{
			return;
		}
		EditSchedulesBean schedules = bean.getSchedules();
		// The computer name field is shown only for sets not run on the server, and is always
		// enabled.
		bean.getSchedules().getComputerName().setShow(!bean.getGeneral().isServerRun());
		schedules.getComputerName().setEnable(true);

		// The reset must precede default seeding, so a cleared list can be refilled for the new
		// backup type.
		resetScheduleList(bean);
		editDefSchedule(policy, bean.getGeneral().getType(), bean.getGeneral().getVersion(), bean.getGeneral().getBkpMethodType(), request, schedules);
		EditBackupSet.listSchedules(schedules.getEditScheduleBeanList(), request, schedules);
	}

	private void setEncryptionPriv(boolean isAdminAccess, Policy policy, EditOthersBean$EncryptionBean bean)
	{
		if (policy == null)
		{
			return;
		}
		// Encryption page read access comes from the policy privilege for the new backup set
		// encryption page.
		setBSetEncryptionPagePriv(isAdminAccess, PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.NewBackupSetEncryptionPage.getID()), bean);
	}

	private void setBSetEncryptionPagePriv(boolean isAdminAccess, Privilege privilege, EditOthersBean$EncryptionBean bean)
	{
		if (bean == null)
		{
			return;
		}
		// Readable when accessed by an admin, when the policy has no such privilege, or when the
		// privilege allows read.
		bean.setPageEnableRead(isAdminAccess || privilege == null || privilege.isEnableRead());
	}

	private void resetScheduleList(EditBackupSetBean bean)
	{
		if (bean == null || bean.getGeneral() == null)
		{
			return;
		}
		// Only preempted beans are checked; others keep their list unchanged.
		if (!bean.getGeneral().isPreempted()) // not preempted via policy
		{
			return;
		}

		EditSchedulesBean schedules = bean.getSchedules();
		if (schedules == null || schedules.getEditScheduleBeanList() == null || schedules.getEditScheduleBeanList().isEmpty())
		{
			return;
		}
		EditScheduleBean schedule = schedules.getEditScheduleBeanList().get(0);
		// check new creation and switching of features set of policy setup for different backup types
		if (!EditUser.getBackupTypeListMode(bean.getGeneral().getType(), bean.getGeneral().getVersion(), bean.getGeneral().getBkpMethodType())
				.equals(schedule.getBackupTypeMode()))
		{
			// reset edit schedule list
			schedules.getEditScheduleBeanList().clear();
		}
	}

	private void editDefSchedule(Policy policy, String type, String version, String bkpMethodType, HttpServletRequest request, EditSchedulesBean bean)
	{
		// The visit flag makes seeding run once per bean; a missing policy or type also skips it.
		if (policy == null || type == null || request == null || bean == null || bean.isVisit())
		{
			return;
		}

		// Looks up schedule defaults for the module of this type, the given version, all operating
		// systems and the backup method.
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getDefaultValues().getScheduleSettingsList(), false, IConstant$Module.getModule(type).getName(), version, IConstant$OS.ALL.getName(), bkpMethodType);
		// Anything other than ScheduleSettings, including no match, leaves the schedules
		// unchanged.
		if (!(settings instanceof ScheduleSettings))
		{
			return;
		}
		EditSchedulesBean schedules = ShowAccess.getEditSchedulesBean(request, "edit", true, true, ((ScheduleSettings) settings).clone());
		// Copies the schedules built from the cloned defaults into the form's schedule bean, then
		// marks it visited.
		schedules.clone(bean);
		bean.setVisit(true);
	}

	private void setButtons(HttpServletRequest request, boolean isAdminAccess, Policy policy, EditBackupSetBean bean)
	{
		if (bean == null)
		{
			return;
		}
		bean.setTabs(noTabs);
		// Help needs both the help display setting and read access to the Help privilege.
		boolean hasHelp = HelpManager.isShowHelp(request) ? EditBackupSet.isEnableRead(isAdminAccess, policy, PrivilegeConstant$Privilege.Help.getID()) : false;
		if (isReadyToCreateBackupSet(bean))
		{
			if (hasHelp)
			{
				bean.setRightButtons(saveButtonsWithHelp);
			}
			else
			{
				bean.setRightButtons(saveButtons);
			}
		}
		else
		{
			if (hasHelp)
			{
				bean.setRightButtons(wizardButtonsWithHelp);
			}
			else
			{
				bean.setRightButtons(wizardButtons);
			}
		}
	}

	/**
	 * True when neither the destination nor the encryption page is readable, so no later step
	 * remains; sets not run on the server must also be cloud-based. E.g. a server-run set with
	 * both pages hidden returns true and gets Save.
	 */
	public static boolean isReadyToCreateBackupSet(EditBackupSetBean bean)
	{
		if (bean.getGeneral().isServerRun())
		{
			return !bean.getDestinations().isPageEnableRead() && !bean.getOthers().getEncryption().isPageEnableRead();
		}
		else
		{
			return bean.getGeneral().isTypeCloudBased() && !bean.getOthers().getEncryption().isPageEnableRead() && !bean.getDestinations().isPageEnableRead();
		}
	}
}
