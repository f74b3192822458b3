/*
 * Edits one pre-command or post-command of the command set stored in the session under
 * "EditCommandsBean". The execute method first checks for a logged-on system session. It then lets
 * a pressed button's trigger answer. Otherwise it has the parent class handle the command named by
 * the id and type request parameters, and attaches this page's button sets. The OK/Add trigger
 * checks the name against the matching list, then either writes the form into the stored entry or
 * appends a copy. It returns to the command-set editor with an ajaxOK header, while Cancel returns
 * with ajaxCancel.
 */
package com.ixdaria.cbs.obs.policy.values.command;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditCommand extends com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommand {

	private final static EditCommand instance3 = new EditCommand();

	/**
	 * Bound to both the OK and the Add buttons, so the same code saves an edited command and adds
	 * a new one.
	 */
	public static final ITrigger<EditCommand> okTrigger5 = new ITrigger<>() {

		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
			HttpSession session = request.getSession();
			EditCommandBean editCommandBean = (EditCommandBean) form;

			EditCommandsBean editCommandsBean = (EditCommandsBean) session.getAttribute("EditCommandsBean");

			// Without the session command set there is nothing to save into, so no forward is
			// returned.
			if (editCommandsBean == null) {
				return null;
			}

			try {
				// The name check runs before any change, so a duplicate leaves both lists
				// untouched; any type other than "pre" is checked against the post list.
				checkDuplicateName(editCommandBean, "pre".equals(editCommandBean.getType()) ? editCommandsBean.getEditPreCommandBeanList() : editCommandsBean.getEditPostCommandBeanList(), request);

				EditCommandBean target = editCommandsBean.getEditCommandBean(editCommandBean.getCommandId(), editCommandBean.getType());
				// An entry with the same command id and type already exists, so the form's values
				// are written onto that entry in place.
				if (target != null) {
					editCommandBean.clone(target);
				} else {
					// Not found means a new row: a clone of the form, not the form itself, is
					// appended to the list for its type.
					if ("pre".equals(editCommandBean.getType())) {
						editCommandsBean.getEditPreCommandBeanList().add(editCommandBean.clone());
					} else if ("post".equals(editCommandBean.getType())) {
						editCommandsBean.getEditPostCommandBeanList().add(editCommandBean.clone());
					} else {
						// A type that is neither "pre" nor "post" adds nothing and gives no
						// forward.
						return null;
					}
				}
			} catch (Exception e) {
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(e.getMessage());
			}
			// On success the response carries the ajaxOK header and points back to the command-set
			// editor URL.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_COMMAND_EDITCOMMANDS.getUrl(), "ajaxOK");
		}

		// Rejects a command whose name is already used by another command in the same list
		private void checkDuplicateName(EditCommandBean editCommandBean, ArrayList<EditCommandBean> editCommandBeanList, HttpServletRequest request) throws Exception {

			// Any null argument skips the check, which then never throws.
			if (editCommandBean == null || editCommandBeanList == null || request == null) {
				return;
			}

			for (EditCommandBean commandBean : editCommandBeanList) {
				// A match on the same command id is the command being edited and is allowed; e.g.
				// saving id 3 named "backup" passes, while a new row named "backup" beside id 3
				// throws.
				if (!editCommandBean.getCommandId().equals(commandBean.getCommandId()) && editCommandBean.getName().equals(commandBean.getName())) {
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}

		}

	};

	/**
	 * Discards the form and returns to the command-set editor with the ajaxCancel header.
	 */
	public static final ITrigger<EditCommand> cancelTrigger7 = ((action, mapping, form, request, response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_COMMAND_EDITCOMMANDS.getUrl(), "ajaxCancel");
	});

	public static final ITrigger<EditCommand> helpTrigger5 = ((action, mapping, form, request, response) -> {
		return null;
	});

	/**
	 * Empty left-button set used for existing rows; new rows get null instead.
	 */
	private static final ButtonInfo[] noButtons = {};

	/**
	 * Four right-button sets: existing rows get OK and new rows get Add, each with or without
	 * Help; OK and Add both run okTrigger5.
	 */
	private static final ButtonInfo[] editButtonsWithHelp = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger5), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger7), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger5) };

	private static final ButtonInfo[] newRowButtonsWithHelp = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger5), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger7), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger5) };

	private static final ButtonInfo[] newRowButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger5), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger7) };

	private static final ButtonInfo[] editButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger5), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger7) };

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String detail = "";
		HttpSession session = request.getSession();
		EditCommandBean editCommandBean = (EditCommandBean) form;

		try {
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			// No "system" attribute in the session means no logon, so the user is sent to the
			// system-logon forward.
			if (systemSession == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}

			// If a button trigger produced a forward, it is returned as is and the form is not
			// rebuilt from the stored command.
			ActionForward forward = getActionForward(instance3, editCommandBean, mapping, request, response);
			if (isForward(forward)) {
				return forward;
			}

			// The list's edit links supply type=pre or type=post, and the create triggers supply
			// id=0 with the type.
			String id = request.getParameter("id");
			String type = request.getParameter("type");
			EditCommandsBean editCommandsBean = (EditCommandsBean) session.getAttribute("EditCommandsBean");

			editCommand(id, type, editCommandsBean, request, editCommandBean);
			return getActionForward(mapping, "success", request, response);
		} catch (Throwable t) {
			ServerContext.getInstance().logError(t, "", detail, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	@Override
	protected void editCommand(String id, String type, EditCommandsBean editCommandsBean, HttpServletRequest request, EditCommandBean editCommandBean) {
		// Every argument is guarded before delegating, so a missing parameter or session bean
		// leaves the form unchanged without error.
		if (id == null || type == null || editCommandsBean == null || request == null || editCommandBean == null) {
			return;
		}

		// setButtons runs after the parent's handling, so the button sets chosen here are the last
		// ones put on the form.
		super.editCommand(id, type, editCommandsBean, request, editCommandBean);

		setButtons(id, request, editCommandBean);
	}

	private void setButtons(String id, HttpServletRequest request, EditCommandBean editCommandBean) {
		if (id == null || editCommandBean == null) {
			return;
		}

		// NEW_ROW_ID selects the new-row layout, with null left buttons and Add/Cancel on the
		// right; any other id gets an empty left set and OK/Cancel. Help is added when HelpManager
		// reports help shown for the request.
		editCommandBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		if (NEW_ROW_ID.equals(id)) {
			if (HelpManager.isShowHelp(request)) {
				editCommandBean.setRightButtons(newRowButtonsWithHelp);
			} else {
				editCommandBean.setRightButtons(newRowButtons);
			}
		} else {
			if (HelpManager.isShowHelp(request)) {
				editCommandBean.setRightButtons(editButtonsWithHelp);
			} else {
				editCommandBean.setRightButtons(editButtons);
			}
		}
	}

}
