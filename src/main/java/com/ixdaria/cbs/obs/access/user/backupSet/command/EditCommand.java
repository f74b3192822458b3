/*
 * Serves the page for editing one pre- or post-backup command of the backup set held in the
 * session under "EditBackupSetBean". execute checks that a system session or a user is present,
 * lets the base class handle a pressed button, then copies the chosen command (or a blank one for
 * the new-row id) into the form bean and picks the right-hand buttons. The OK, cancel and help
 * triggers are the actions bound to those buttons in EditCommandBean. OK saves the form into the
 * pre or post list of EditCommandsBean; OK and cancel both return to the page chosen by
 * getParentAction.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.command;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The EditCommand class implements methods respond to edit pre/post command action.
 */
public class EditCommand extends EditTabs<EditCommand> implements IConstant
{
	/**
	 * Single shared instance handed to the base class's getActionForward in execute, together with
	 * the submitted form bean.
	 */
	private static final EditCommand instance = new EditCommand();

	/**
	 * Command OK action.
	 */
	public static final ITrigger<EditCommand> okTrigger = new EditCommand$1();

	/**
	 * Command cancel action.
	 */
	public static final ITrigger<EditCommand> cancelTrigger = (sAction, mapping, aForm, request, response) ->
	{
		HttpSession session = request.getSession();
		EditCommandBean commandBean = (EditCommandBean) aForm;
		EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

		// Nothing is saved here; the form bean is read only to choose the page to return to, and a
		// missing backup set bean falls back to the user's backup set page.
		return executeNAddHeader(request, response, EditCommand.getParentAction(backupSetBean, commandBean), "ajaxCancel");
	};

	/**
	 * Help does no server-side work; the trigger returns no forward.
	 */
	public static final ITrigger<EditCommand> helpTrigger = (sAction, mapping, aForm, request, response) -> null;

	/**
	 * Only a preempted set with a command that is not read-only returns to the preempted backup
	 * set page; a missing bean, general section or command, or a read-only command, all lead to
	 * the user's backup set page. For example preempted=true and readOnly=false gives the
	 * preempted-set URL, while readOnly=true gives the backup set URL.
	 */
	static String getParentAction(EditBackupSetBean backupSetBean, EditCommandBean editCommandBean)
	{
		if ((backupSetBean == null) || (backupSetBean.getGeneral() == null)) return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();

		if (backupSetBean.getGeneral().isPreempted())
		{
			if (editCommandBean == null) return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();

			return editCommandBean.isReadOnly() ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl() : IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
		}

		return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
	}

	/**
	 * Edit object of EditBackupSetBean.
	 *
	 * @param mapping
	 *            ActionMapping object
	 * @param aForm
	 *            ActionForm object
	 * @param request
	 *            HttpServletRequest object
	 * @param response
	 *            HttpServletResponse object
	 * @return ActionForward object
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm aForm, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditCommandBean commandBean = (EditCommandBean) aForm;

		try
		{
			// check session timeout.
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");
			// Only when both the system session and the user are missing is the session treated as
			// timed out and sent to log on; either one is enough to go on.
			if ((systemSession == null) && (user == null)) return getActionForward(mapping, "system-logon", request, response);

			// A pressed button is handled first; if the base class yields a forward, that response
			// ends the request before the form bean is refilled.
			ActionForward af = getActionForward(EditCommand.instance, commandBean, mapping, request, response);
			if (isForward(af)) return af;

			EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
			// A missing backup set bean ends in the catch block below and the failure forward.
			EditCommandsBean commandsBean = backupSetBean.getCommands();

			String id = request.getParameter("id");
			String type = request.getParameter("type");

			// The id may be the new-row id, in which case type becomes the new command's type;
			// otherwise type is not used for the lookup.
			editCommand(id, type, commandsBean, request, commandBean);
			// Only a logged-in user has a policy to check; a system session passes null for the
			// policy and is marked by the isSystem flag instead.
			setButtons(id, request, systemSession != null, (user == null ? null : PolicyLoader.getUserPolicy(user, false)), commandBean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			// Throwable is caught, so any error, including a failed session cast, is logged as a
			// GUI configuration error and shown as the failure page.
			ServerContext.getInstance().logError(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

	}// public ActionForward execute(...)

	/**
	 * Edit actual object of EditCommandBean.
	 *
	 * @param commandId
	 *            command id
	 * @param type
	 *            command type of a new command
	 * @param commandsBean
	 *            EditCommandsBean object
	 * @param request
	 *            HttpServletRequest object
	 * @param commandBean
	 *            EditCommandBean object
	 */
	protected void editCommand(String commandId, String type, EditCommandsBean commandsBean, HttpServletRequest request, EditCommandBean commandBean)
	{
		if ((commandId == null) || (request == null) || (commandBean == null)) return;

		EditCommandBean b = null;
		// The new-row id creates a blank, writable command with a fresh key and the requested type
		// instead of searching the lists.
		if (NEW_ROW_ID.equals(commandId))
		{
			b = new EditCommandBean(Key.generateID(), "", "", "", type, false);

		}
		else
		{
			if (commandsBean == null) return;

			// An existing id is searched in the pre list first, then in the post list, so the
			// caller need not know which list holds it.
			b = commandsBean.getEditCommandBean(commandId, "pre");
			if (b == null)
			{
				b = commandsBean.getEditCommandBean(commandId, "post");
			}
		}

		if (b == null) return;

		// A read-only command turns off write access to the command line tool settings privilege
		// kept in the session, and an editable one turns it back on, so this must run on each edit
		// or the previous command's setting would carry over.
		setPrivilege(b.isReadOnly(), (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));
		// Copies the found command's fields into the form bean so the page shows the stored
		// values; the stored bean is not changed until OK is pressed.
		b.clone(commandBean);
	}// protected void editCommand(...)

	/**
	 * set privilege of command line tool settings value.
	 *
	 * @param enabled
	 *            true to disable writing, false to enable it
	 * @param grantedPrivileges
	 *            Collection object of Privilege
	 */
	private void setPrivilege(boolean enabled, Collection<Privilege> grantedPrivileges)
	{
		// A true argument disables writing and false enables it; only the first privilege with the
		// command line tool settings id is changed, and a null collection leaves everything as is.
		if (grantedPrivileges == null) return;

		for (Privilege privilege : grantedPrivileges)
		{
			if (PrivilegeConstant$Privilege.CommandLineToolSettings.getID().equals(privilege.getID()))
			{
				if (enabled) privilege.setWriteDisable();
				else privilege.setWriteEnable();
				break;
			}
		}
	}// private void setPrivilege(...)

	/**
	 * set buttons of EditCommandBean object
	 *
	 * @param commandId
	 *            command id
	 * @param request
	 *            HttpServletRequest object
	 * @param commandBean
	 *            EditCommandBean object
	 */
	private void setButtons(String commandId, HttpServletRequest request, boolean isSystem, Policy policy, EditCommandBean commandBean)
	{
		if ((commandId == null) || (commandBean == null)) return;

		// An existing command gets LEFT_BUTTONS, an empty array, while a new row gets null.
		commandBean.setLeftButtons(NEW_ROW_ID.equals(commandId) ? null : EditCommandBean.LEFT_BUTTONS);

		// Help is shown only when the request asks for help and the help privilege is readable for
		// this system session or user policy. Together with new versus existing id this picks one
		// of four right-button sets; for example an existing id without help gives OK and Cancel.
		boolean showHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID());

		if (NEW_ROW_ID.equals(commandId))
		{
			if (showHelp)
			{
				commandBean.setRightButtons(EditCommandBean.RIGHT_BUTTONS_ADD);
			}
			else
			{
				commandBean.setRightButtons(EditCommandBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}
		}
		else
		{
			if (showHelp)
			{
				commandBean.setRightButtons(EditCommandBean.RIGHT_BUTTONS_EDIT);
			}
			else
			{
				commandBean.setRightButtons(EditCommandBean.RIGHT_BUTTONS_EDIT_NO_HELP);
			}
		}
	}// private void setButtons(...)
}// public class EditCommand
