/*
 * Struts action behind the dialog that starts a backup of one user's backup set. execute requires
 * a system or user session, lets getActionForward dispatch button triggers, and otherwise fills
 * the form through editRunBackup before showing the success page. runBackupTrigger stores a copy
 * of the form in the session, looks the user and set up again and starts the job through the
 * Proxmox web socket service or the server run manager. Run and cancel both redirect to the
 * edit-user page with the ajaxCancel header.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.backup;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.JobType;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RunBackup extends EditTabs<RunBackup> implements IConstant {
	private static final RunBackup defaultInstance = new RunBackup();
	
	/**
	 * Writes the submitted values into the session's runBackup bean in place, creating and storing
	 * that bean on first use; a missing session or form stores nothing.
	 */
	private static void setSession(HttpSession session, RunBackupBean bean) {
		if (session == null || bean == null)
			return;

		RunBackupBean sBean;
		sBean = (RunBackupBean) session.getAttribute("runBackup");
		
		if (sBean == null) {
			sBean = new RunBackupBean();
			session.setAttribute("runBackup", sBean);
		}
		bean.clone(sBean);
	}

	/**
	 * User-lookup and job-start exceptions become an error forward with the exception message. An
	 * unknown user or backup set is not reported and falls through to the same redirect a started
	 * job gets.
	 */
	public static final ITrigger<RunBackup> runBackupTrigger = (a, m, form, request, response) -> {
		HttpSession session = request.getSession();
		RunBackupBean bean = (RunBackupBean) form;

		setSession(session, bean);

		User user;
		try {
			user = ServerContext.getUserManager().getUser(bean.getUserName());
		} catch (Exception e) {
			return ErrorForwards.getErrorForward(e.getMessage());
		}
		if (user != null) {
			BackupSet bs = user.getBackupSet(bean.getBackupSet());
			if (bs != null) {
				// Only ticked destinations are sent; ticks on the first and third of three give a
				// two-element id array.
				String[] destinationIds = bean.getDestinationList().stream().filter(RunBackupBean.DestinationBean::isChecked).map(RunBackupBean.DestinationBean::getId).toArray(String[]::new);

				// Proxmox sets get the current time as start stamp and an empty VM list, and the
				// form's retention flag is not passed on this path.
				if ("ProxmoxVE".equals(bean.getBackupSetType())) {
					String[] vmList = new String[0];
					try {
						ProxmoxWebSocketService.SINGLETON.doRunBackupJob(user.getName(), bs.getUIDs(),
								bs.getID(), destinationIds, System.currentTimeMillis(), bean.getDeltaType(),
								false, true, vmList);
					} catch (Exception e) {
						return ErrorForwards.getErrorForward(e.getMessage());
					}
				} else {
					// Other sets run as a manual job under the set's own job name, with
					// destination ids only for Google Workspace sets and null otherwise.
					try {
						ServerContext.getServerRunManager().runBackupJob(user, bs, bs.getBackupJobName(), "",
								bs.isGoogleWorkspaceType() ? destinationIds : null,
								bean.getDeltaType(), bean.isRunRetentionPolicy(), JobType.MANUAL, false);
					} catch (Exception e) {
						return ErrorForwards.getErrorForward(e.getMessage());
					}
					// Reached only after the job started without an exception; the Proxmox branch
					// has no such call.
					SessionManager.releaseSession(request.getSession());
				}
			}
		}
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
	};
	
	/**
	 * Starts nothing, releases the session and redirects like a finished run.
	 */
	public static final ITrigger<RunBackup> cancelTrigger = (a, m, form, request, response) -> {
		SessionManager.releaseSession(request.getSession());
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<RunBackup> helpTrigger = (a, m, form, request, response) -> null;

	private static final TabInfo[] tabLabels = new TabInfo[] {};

	/**
	 * Right-hand toolbar buttons bound to the triggers above; the set below drops Help.
	 */
	private static final ButtonInfo[] rightButtonsWithHelp = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.RunBackup", "images/btn_ico_run-backup_72.png",
					runBackupTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] rightButtonsWithoutHelp = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.RunBackup", "images/btn_ico_run-backup_72.png",
					runBackupTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/**
	 * Any Throwable, including the RuntimeException editRunBackup throws on a failed user lookup,
	 * is printed, logged as a GUI config error with an empty owner and sent to the failure page.
	 * An ajax trigger result ends the request with null.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String owner = "";

		HttpSession session = request.getSession();
		RunBackupBean bean = (RunBackupBean) form;

		SystemSession systemSession = (SystemSession) session.getAttribute("system");
		User user = (User) session.getAttribute("user");
		
		try {
			if (systemSession == null && user == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			
			ActionForward forward = getActionForward(defaultInstance, bean, mapping, request, response);
			if (isForward(forward)) {
				return forward;
			} else if (isAjax(forward)) {
				return null;
			}
			// A system session passes true and, with no user, a null policy.
			setButtons(request, systemSession != null, user == null ? null : PolicyLoader.getPolicy(user, false), bean);

			editRunBackup(request, bean);
			return getActionForward(mapping, "success", request, response);
			
		} catch (Throwable t) {
			t.printStackTrace();
			ServerContext.getSystemLog().logError(t, owner, "", Type.GUIConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Non-empty username and backupSetID parameters replace the bean's values, so a request
	 * without them keeps the earlier selection. If either value is still empty, nothing is loaded.
	 */
	private void editRunBackup(HttpServletRequest request, RunBackupBean bean) {
		String username = request.getParameter("username");
		String backupSet = request.getParameter("backupSetID");

		if (username != null && !"".equals(username))
			bean.setUserName(username);
		if (backupSet != null && !"".equals(backupSet))
			bean.setBackupSet(backupSet);

		if (bean.getUserName() == null || "".equals(bean.getUserName()) || bean.getBackupSet() == null
				|| "".equals(bean.getBackupSet()))
			return;

		User user = null;
		try {
			user = ServerContext.getUserManager().getUser(bean.getUserName());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		if (user != null) {
			bean.setOwner(user.getOwner());

			BackupSet bs = user.getBackupSet(bean.getBackupSet());
			if (bs != null) {
				bean.setBackupSetName(bs.getName());

				// Delta type, deduplication and retention come from a policy-adjusted clone, while
				// name and type come from the stored set.
				BackupSet clone = bs.clone();
				user.handlePreValues(PolicyLoader.getPolicy(user, false), clone);

				bean.setDeduplicationEnabled(clone.getDeduplicationSettings().isEnabled());
				bean.setDeltaType(clone.getDeltaType());
				bean.setRunRetentionPolicy(clone.isRetentionPolicyEnabled());
				bean.setBackupSetType(bs.getType());

				// Proxmox sets always start as incremental, whatever the clone says.
				if (bs.getType().equals("ProxmoxVE")) {
					bean.setDeltaType("INCREMENTAL");
				}
				bean.importDestinationList(request, bs.getDestinationSettings().getDestinationList());
			}
		}
	}


	/**
	 * Help shows only when HelpManager shows help and EditBackupSet grants read on the Help
	 * privilege.
	 */
	private void setButtons(HttpServletRequest request, boolean isSystemAccess, Policy policy, RunBackupBean bean) {
		if (bean == null)
			return;
		bean.setTabs(RunBackupBean.TAB_LABELS);

		if ((HelpManager.isShowHelp(request)
				&& EditBackupSet.isEnableRead(isSystemAccess, policy, PrivilegeConstant$Privilege.Help.getID()))) {
			bean.setRightButtons(rightButtonsWithHelp);
		} else {
			bean.setRightButtons(rightButtonsWithoutHelp);
		}
	}
}
