/*
 * Serves the integrity-check dialog for one user's backup set as a Struts action. `execute` first
 * requires a system or user session, then lets the base class run a pressed button's trigger; if
 * no button was handled, it prepares the page by choosing the right-hand buttons and loading the
 * user's owner and destination options into the form bean. The check trigger finds the user and
 * backup set named in the bean and starts the job through either the web-socket service or the job
 * manager, then answers the edit-user parent action with an ajaxOK header. Cancel closes the cloud
 * session and answers ajaxCancel.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.integrityCheck;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditIntegrityCheck extends EditTabs<EditIntegrityCheck> implements IConstant {
	/**
	 * Shared action instance handed to `getActionForward` in `execute` so the base class can
	 * dispatch to the triggers below.
	 */
	private static final EditIntegrityCheck instance = new EditIntegrityCheck();

	/**
	 * If the user or the backup set is not found, nothing is started and the trigger still falls
	 * through to the ajaxOK header.
	 */
	public static final ITrigger<EditIntegrityCheck> integrityCheckTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		EditIntegrityCheckBean bean = (EditIntegrityCheckBean)form;

		// Ensures a bean exists in the session under "editIntegrityCheck" before the job is
		// started.
		setSession(session, bean);

		User user;
		try {
			user = ServerContext.getUserManager().getUser(bean.getUserName());
		}
		catch (Exception e) {
			// A failed user lookup ends the trigger with an error forward carrying the exception
			// message.
			return ErrorForwards.fromMessage(e.getMessage());
		}

		if (user != null) {
			BackupSet backupSet = user.getBackupSet(bean.getBackupSet());
			if (backupSet != null) {
				if(backupSet.isProxmoxVEType()) {
					try {
						// The job time is the current clock, and the passcode comes from
						// `PasscodeManager` for this user; `Throwable` is caught, so errors as
						// well as exceptions become an error forward.
						ProxmoxWebSocketService.SINGLETON.doRunDICJob(user.getName(), backupSet.getUIDs(), backupSet.getID(), backupSet.getPlainTextEncryptionKey(), bean.getSelectedDestination(), System.currentTimeMillis(), bean.isEnableCrc(), bean.isRebuild(), bean.isCleanUpRecycleBin(), PasscodeManager.getPasscode(user), true, new String[] {});
					} catch (Throwable e) {
						ActionForward errActionForward = ErrorForwards.fromMessage(e.getMessage());
						return errActionForward;
					}
				}
				else {
					try {
						// with a single destination (besides "ALL"), run on that destination directly
						String sSelectedDest = bean.getDestinationListSize() == 1 ? bean.getDestinationList().get(1).getValue() : bean.getSelectedDestination();

						ServerContext.getJobManager().runIntegrityCheck(user, backupSet, sSelectedDest, bean.isEnableCrc(), bean.isRebuild(), bean.isCleanUpRecycleBin());
					}
					catch (Exception e) {
						ActionForward errActionForward = ErrorForwards.fromMessage(e.getMessage());
						return errActionForward;
					}
				}
			}
		}

		// Reached both after a started job and when the user or set was missing.
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
	};

	public static final ITrigger<EditIntegrityCheck> cancelTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();

		// Cancel releases the session's cloud session before answering.
		SessionManager.closeCloudSession(session);

		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<EditIntegrityCheck> helpTrigger = (action, mapping, form, request, response) -> {
		return null;
	};

	/**
	 * Returns early on a null session or bean; on first use it creates an empty bean and stores it
	 * under "editIntegrityCheck".
	 */
	private static void setSession(HttpSession session, EditIntegrityCheckBean bean) {
		if (session == null || bean == null) {
			return;
		}

		EditIntegrityCheckBean sessionBean = (EditIntegrityCheckBean)session.getAttribute("editIntegrityCheck");
		if (sessionBean == null) {
			sessionBean = new EditIntegrityCheckBean();
			session.setAttribute("editIntegrityCheck", sessionBean);
		}

		sessionBean.clone(sessionBean);
	}

	private static final TabInfo[] emptyTabs = new TabInfo[0];

	/**
	 * Built once at class load; the trigger fields must stay declared above these arrays, because
	 * static fields initialize in textual order and a forward reference would not compile.
	 */
	private static final ButtonInfo[] buttonsWithHelp = new ButtonInfo[]{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.IntegrityCheck", "images/btn_ico_integrity_check_72.png", integrityCheckTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};

	private static final ButtonInfo[] buttonsWithoutHelp = new ButtonInfo[]{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.IntegrityCheck", "images/btn_ico_integrity_check_72.png", integrityCheckTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		ActionForward result = null;
		String sAction = "";

		HttpSession session = request.getSession();
		EditIntegrityCheckBean bean = (EditIntegrityCheckBean)form;
		SystemSession systemSession = (SystemSession)session.getAttribute("system");
		User user = (User) session.getAttribute("user");

		try {
			// Redirects to logon only when both the system session and the user session are
			// absent.
			if (systemSession == null && user == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}

			// The base class dispatches a pressed button; a forward result is returned as is, and
			// an ajax result returns null so Struts does no forwarding of its own.
			result = getActionForward(instance, bean, mapping, request, response);
			if (isForward(result)) {
				return result;
			}

			if (isAjax(result)) {
				return null;
			}

			// A policy is loaded only for a user session; system sessions pass a null policy.
			setButtons(request, (systemSession != null), user == null ? null : PolicyLoader.getPolicy(user, false), bean);

			editRunIntegrityCheck(request, bean);
			result = getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e) {
			e.printStackTrace();
			ServerContext.getSystemLog().logException(e, sAction, "", SystemLog.Type.GUIConfigError);
			result = getActionForward(mapping, "failure", request, response);
		}

		return result;
	}

	/**
	 * Request parameters replace the bean's user and backup-set fields only when they are
	 * non-empty, so earlier values survive a request without them. The backup set itself is looked
	 * up by the raw "backupSetID" parameter.
	 */
	private void editRunIntegrityCheck(HttpServletRequest request, EditIntegrityCheckBean bean) {
		String sUserName = request.getParameter("username");
		String sBackupSetID = request.getParameter("backupSetID");

		if (sUserName != null && !"".equals(sUserName)) {
			bean.setUserName(sUserName);
		}

		if (sBackupSetID != null && !"".equals(sBackupSetID)) {
			bean.setBackupSet(sBackupSetID);
		}

		if (bean.getUserName() != null && !"".equals(bean.getUserName())
			&& bean.getBackupSet() != null && !"".equals(bean.getBackupSet())) {

			User user = null;
			try {
				user = ServerContext.getUserManager().getUser(bean.getUserName());
			}
			catch (Exception e) {
				// ignored, user stays null
			}

			if (user != null) {
				// The owner is set before the backup-set check, so it is filled even when the set
				// is not found.
				bean.setOwner(user.getOwner());

				BackupSet backupSet = user.getBackupSet(sBackupSetID);
				if (backupSet == null) {
					return;
				}

				// work on a copy of the backup set
				backupSet = backupSet.clone();

				// Importing rebuilds the option list and resets the selection to "ALL".
				bean.importDestinationList(request, backupSet.getDestinationSettings().getDestinationList());
			}
		}
	}

  /**
   * Tabs are always the empty `TAB_LABELS`. The help button appears only when `HelpManager` allows
   * help and the session may read the Help privilege.
   */
  private void setButtons(HttpServletRequest request, boolean isSystem, Policy policy, EditIntegrityCheckBean bean) {
    if(bean == null) {
      return;
    }

    bean.setTabs(EditIntegrityCheckBean.TAB_LABELS);

    boolean isShowHelp =
        HelpManager.isShowHelp(request) &&
        EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID());

    if (isShowHelp) {
      bean.setRightButtons(buttonsWithHelp);
    } else {
      bean.setRightButtons(buttonsWithoutHelp);
    }
  }
}
