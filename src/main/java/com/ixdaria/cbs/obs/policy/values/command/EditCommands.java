/*
 * Edits one command set of a policy: its pre-command and post-command lists, stored among either
 * the policy's default values or its preempted values. The execute method checks the logon, then
 * lets triggers on the form and on the pre and post list tables answer a button press. Otherwise
 * it rebuilds the page: with no id it only relists, and with an id it loads a stored set or
 * prepares a new one. List rows link to EditCommand.do with their type, and the create and delete
 * triggers act on the session command set. OK checks the set and saves it into the policy bean
 * held in the session under "EditPolicyBean".
 */
package com.ixdaria.cbs.obs.policy.values.command;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.ListCommandsBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditCommands extends EditTabs<EditCommands> implements IConstant {

	private final static EditCommands instance = new EditCommands();

	/**
	 * Bound to OK and Add; commits the edited set into the policy's default or preempted values.
	 */
	public static final ITrigger<EditCommands> okTrigger = new ITrigger<>() {

		@Override
		public ActionForward execute(StrutsAction strutsAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
			HttpSession session = request.getSession();
			EditCommandsBean editCommandsBean = (EditCommandsBean) actionForm;

			// The applied modules carry the set's id, name and type, all needed below; without
			// them nothing is saved.
			if (editCommandsBean == null || editCommandsBean.getAppliedModules() == null) {
				return null;
			}

			AppliedModulesBean appliedModulesBean = editCommandsBean.getAppliedModules();
			EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

			if (editPolicyBean == null) {
				return null;
			}

			// A type equal to the DEFAULT value type name chooses the default values; any other
			// type, including null, chooses the preempted values.
			EditDefaultValuesBean editDefaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModulesBean.getType()) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
			if (editDefaultValuesBean == null || editDefaultValuesBean.getEditCommandsBeanList() == null) {
				return null;
			}

			try {
				// Checked before any change, so a duplicate name leaves the policy untouched.
				checkDuplicateName(editCommandsBean, editDefaultValuesBean.getEditCommandsBeanList(), request);
				// Looked up by applied-modules id: absent means a new set, appended as a clone;
				// present means the form's values are written onto the stored set.
				EditCommandsBean target = editDefaultValuesBean.getEditCommandsBean(editCommandsBean.getAppliedModules().getId());
				if (target == null) {
					editDefaultValuesBean.getEditCommandsBeanList().add(editCommandsBean.clone());
				} else {
					editCommandsBean.clone(target);
				}
			} catch (Exception e) {
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(e.getMessage());
			}

			// Returns to the edit-policy page with the ajaxOK header.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		// Rejects a command set whose name is already used by another command set in the same list
		private void checkDuplicateName(EditCommandsBean editCommandsBean, ArrayList<EditCommandsBean> editCommandsBeanList, HttpServletRequest request) throws Exception {

			if (editCommandsBean == null || editCommandsBeanList == null || request == null) {
				return;
			}

			for (EditCommandsBean target : editCommandsBeanList) {
				// A matching id is the set being edited and passes; a different id with the same
				// name throws, e.g. a new set named "nightly" while set 5 is already "nightly".
				if (!editCommandsBean.getAppliedModules().getId().equals(target.getAppliedModules().getId()) && editCommandsBean.getAppliedModules().getName().equals(target.getAppliedModules().getName())) {
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}

		}

	};

	/**
	 * Discards the edit and returns to the edit-policy page with the ajaxCancel header.
	 */
	public static final ITrigger<EditCommands> cancelTrigger = ((action, actionMapping, form, request, response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	});

	/**
	 * Help produces no forward.
	 */
	public static final ITrigger<EditCommands> helpTrigger = ((action, actionMapping, form, request, response) -> {
		return null;
	});

	/**
	 * Takes the "create" forward and appends id=0 and type=pre, so the command editor receives
	 * them as request parameters.
	 */
	public static final ITrigger<EditCommands> createPreTrigger = ((action, actionMapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(actionMapping, "create", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=pre");
		return actionForward;
	});

	/**
	 * Removes each checked row of the pre list table from the session command set. It returns
	 * null, which lets execute continue past its trigger checks and rebuild the page.
	 */
	public static final ITrigger<EditCommands> deletePreTrigger = ((action, actionMapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listTableBean = (ListTableBean) form;

		EditCommandsBean editCommandsBean = (EditCommandsBean) session.getAttribute("EditCommandsBean");

		if (editCommandsBean == null) {
			return null;
		}

		// No rows means nothing to delete.
		List<ListTableRow> rowList = listTableBean.getRows();
		if (rowList == null) {
			return null;
		}

		for (ListTableRow row : rowList) {
			if (!row.isChecked()) {
				continue;
			}
			// Row ids are longs while command ids are strings, hence the conversion; e.g. checked
			// row 7 removes pre-command "7".
			editCommandsBean.removeEditCommandBean(Long.toString(row.getId()), "pre");
		}
		return null;
	});

	/**
	 * Same as createPreTrigger but opens the editor with type=post.
	 */
	public static final ITrigger<EditCommands> createPostTrigger = ((action, actionMapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(actionMapping, "create", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=post");
		return actionForward;
	});

	/**
	 * Same as deletePreTrigger but removes checked rows from the post list.
	 */
	public static final ITrigger<EditCommands> deletePostTrigger = ((action, actionMapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListTableBean listTableBean = (ListTableBean) form;

		EditCommandsBean editCommandsBean = (EditCommandsBean) session.getAttribute("EditCommandsBean");

		if (editCommandsBean == null) {
			return null;
		}

		List<ListTableRow> rowList = listTableBean.getRows();
		if (rowList == null) {
			return null;
		}

		for (ListTableRow row : rowList) {
			if (!row.isChecked()) {
				continue;
			}
			editCommandsBean.removeEditCommandBean(Long.toString(row.getId()), "post");
		}
		return null;
	});

	/**
	 * Empty left-button set for existing sets; new sets get null instead.
	 */
	private static final ButtonInfo[] noButtons = {};

	/**
	 * Right-button sets: OK for existing sets and Add for new ones, each with or without Help;
	 * both run okTrigger.
	 */
	private static final ButtonInfo[] editButtonsWithHelp = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] newRowButtonsWithHelp = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] newRowButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	private static final ButtonInfo[] editButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
		String detail = "";
		HttpSession session = request.getSession();
		EditCommandsBean editCommandsBean = (EditCommandsBean) actionForm;

		try {
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			// No "system" attribute in the session means no logon, so the user is sent to the
			// system-logon forward.
			if (systemSession == null) {
				return getActionForward(actionMapping, "system-logon", request, response);
			}

			// Three dispatch passes run in this order: the form's own buttons, then the pre list
			// table's, then the post list table's; the first that yields a forward ends the
			// request.
			ActionForward actionForward = getActionForward(instance, editCommandsBean, actionMapping, request, response);
			if (isForward(actionForward)) {
				return actionForward;
			}

			actionForward = getActionForward(instance, editCommandsBean.getListPreCommands(), actionMapping, request, response);
			if (isForward(actionForward)) {
				return actionForward;
			}

			actionForward = getActionForward(instance, editCommandsBean.getListPostCommands(), actionMapping, request, response);
			if (actionForward != null) {
				return actionForward;
			}

			String id = request.getParameter("id");
			// A missing type parameter falls back to the type already held in the form's applied
			// modules.
			String type = request.getParameter("type") == null ? editCommandsBean.getAppliedModules().getType() : request.getParameter("type");

			// With no id, only the pre and post tables are rebuilt from the form's current lists,
			// so removals made by the delete triggers show up.
			if (id == null) {
				listCommands(editCommandsBean);
				return getActionForward(actionMapping, "success", request, response);
			}

			EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			editCommands(id, type, editPolicyBean, editCommandsBean, request);

			return getActionForward(actionMapping, "success", request, response);
		} catch (Throwable t) {
			ServerContext.getInstance().logError(t, "", detail, SystemLog.Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", request, response);
		}
	}

	/**
	 * An id equal to NEW_ROW_ID prepares a blank set. Any other id copies the stored set with that
	 * id into the form; if no set has that id, the form keeps its values. In both cases the lists
	 * are rebuilt and the buttons are set last.
	 */
	private void editCommands(String id, String type, EditPolicyBean editPolicyBean, EditCommandsBean editCommandsBean, HttpServletRequest request) {
		if (id == null || editCommandsBean == null) {
			return;
		}

		if (NEW_ROW_ID.equals(id)) {
			// Copying a fresh bean onto the form clears whatever values it held before.
			new EditCommandsBean().clone(editCommandsBean);
			// The pre and post parts are then filled by EditUser.editCommands from two empty
			// lists.
			EditUser.editCommands(false, new ArrayList<>(), new ArrayList<>(), editCommandsBean);
			listCommands(editCommandsBean);
			AppliedModulesBean appliedModulesBean = editCommandsBean.getAppliedModules();
			// A newly generated id means okTrigger finds no stored set with it, so saving appends
			// the form as a new entry.
			appliedModulesBean.setId(Key.generateID());
			appliedModulesBean.setType(type);
			// New sets start with the ProxmoxVE section hidden and in OVERRIDE value mode, with
			// the mode flag true.
			appliedModulesBean.getProxmoxVE().setShow(false);
			appliedModulesBean.setModeBean(new AppliedModulesBean.ModeBean(true, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
		} else {
			// Same rule as in okTrigger: the DEFAULT type name picks the default values, anything
			// else the preempted values.
			EditDefaultValuesBean editDefaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(type) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
			EditCommandsBean target = editDefaultValuesBean.getEditCommandsBean(id);
			if (target != null) {
				// The direction matters: target.clone(form) writes the stored values into the
				// form, the reverse of okTrigger's save.
				target.clone(editCommandsBean);
			}
			listCommands(editCommandsBean);
		}

		setButtons(id, request, editCommandsBean);
	}

	/**
	 * Rebuilds both list tables from the form's pre and post edit lists, then attaches the create
	 * and delete buttons and edit links again after each rebuild.
	 */
	private void listCommands(EditCommandsBean editCommandsBean) {

		EditBackupSet.listCommands("pre", editCommandsBean.getEditPreCommandBeanList(), editCommandsBean);
		EditBackupSet.listCommands("post", editCommandsBean.getEditPostCommandBeanList(), editCommandsBean);

		setListCommandsBean(editCommandsBean.getListPreCommands(), editCommandsBean.getListPostCommands());
	}

	/**
	 * Each table's create and delete buttons and its edit link carry that table's type, so a row
	 * action acts on the list it was pressed in.
	 */
	private void setListCommandsBean(ListCommandsBean preListCommands, ListCommandsBean postListCommands) {

		preListCommands.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createPreTrigger));
		preListCommands.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePreTrigger));
		preListCommands.setEditAction("/obs/policy/values/command/EditCommand.do?type=pre");
		postListCommands.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createPostTrigger));
		postListCommands.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostTrigger));
		postListCommands.setEditAction("/obs/policy/values/command/EditCommand.do?type=post");
	}

	private void setButtons(String id, HttpServletRequest request, EditCommandsBean editCommandsBean) {
		if (id == null || editCommandsBean == null) {
			return;
		}

		// NEW_ROW_ID selects the new-row layout, with null left buttons and Add/Cancel on the
		// right; any other id gets an empty left set and OK/Cancel. Help is added when HelpManager
		// reports help shown for the request.
		editCommandsBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		if (NEW_ROW_ID.equals(id)) {
			if (HelpManager.isShowHelp(request)) {
				editCommandsBean.setRightButtons(newRowButtonsWithHelp);
			} else {
				editCommandsBean.setRightButtons(newRowButtons);
			}
		} else {
			if (HelpManager.isShowHelp(request)) {
				editCommandsBean.setRightButtons(editButtonsWithHelp);
			} else {
				editCommandsBean.setRightButtons(editButtons);
			}
		}
	}

}
