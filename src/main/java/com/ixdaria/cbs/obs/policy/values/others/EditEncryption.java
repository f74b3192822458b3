/*
 * Prepares the form for adding or editing one encryption entry in a policy's default values, and
 * holds the button triggers that complete the edit. execute requires a logged-on system session
 * and lets the base class dispatch pressed buttons. Otherwise, with an "id" parameter, it resets
 * the form for a new row or copies the stored entry into it, then sets the display flags and
 * buttons. The OK trigger in EditEncryption$1 writes the form back into the session policy, and
 * cancel returns the "ajaxCancel" header response.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditEncryption extends EditTabs<EditEncryption> implements IConstant {
	/**
	 * Shared instance handed with the form to the base class's getActionForward.
	 */
	private static final EditEncryption instance = new EditEncryption();
	/**
	 * Static fields initialise in textual order, so these triggers exist before the button arrays
	 * below capture them.
	 */
	public static final ITrigger<EditEncryption> okTrigger = new EditEncryption$1();
	public static final ITrigger<EditEncryption> cancelTrigger = (action, mapping, form, request, response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	};
	/**
	 * The help button does no work and returns a null forward.
	 */
	public static final ITrigger<EditEncryption> helpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * A zero-length array, used as the left buttons when an existing entry is edited.
	 */
	private static final ButtonInfo[] emptyButtons = new ButtonInfo[0];

	private static final ButtonInfo[] newButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };
	private static final ButtonInfo[] newWithHelpButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] editButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	private static final ButtonInfo[] editWithHelpButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String info = "";
		HttpSession session = request.getSession();
		EditOthersBean editBean = (EditOthersBean) form;
		try {
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			if (systemSession == null)
				return getActionForward(mapping, "system-logon", request, response);

			// A real forward means a button trigger handled the request, so page preparation is
			// skipped.
			ActionForward forward = getActionForward(instance, editBean, mapping, request, response);
			if (isForward(forward))
				return forward;

			String id = request.getParameter("id");
			// Without a "type" parameter the form's current type is reused; a form without
			// encryption or applied modules throws and ends in the failure forward.
			String valueType = request.getParameter("type") == null ?
					editBean.getEncryption().getAppliedModules().getType() : request.getParameter("type");
			if (id == null)
				return getActionForward(mapping, "success", request, response);

			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			// valueType is stored only on new rows; existing entries are always looked up in the
			// default values.
			editEncryption(id, valueType, policyBean, request, editBean);
			return getActionForward(mapping, "success", request, response);
		} catch (Throwable e) {
			ServerContext.getInstance().logError(e, "", info, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	private void editEncryption(String id, String valueType, EditPolicyBean policyBean, HttpServletRequest request, EditOthersBean editBackupSetBean) {
		if (id == null || request == null || editBackupSetBean == null)
			return;

		if (NEW_ROW_ID.equals(id)) {
			// Cloning a blank bean onto the form clears earlier input before the type and
			// algorithm lists and a fresh applied-modules record are filled in.
			new EditOthersBean().clone(editBackupSetBean);
			editBackupSetBean.getEncryption().setTypeList(EditUser.getEncryptionTypeList(request));
			editBackupSetBean.getEncryption().setAlgorithmList(EditUser.getEncryptionAlgorithmList(request));

			AppliedModulesBean bean = editBackupSetBean.getEncryption().getAppliedModules();
			// The generated id is not yet in the session list, so the OK trigger will append this
			// entry rather than update one.
			bean.setId(Key.generateID());
			bean.setType(valueType);
			bean.setModeBean(new AppliedModulesBean.ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
		} else {
			// Neither the policy bean nor getOthers() is null-checked, so a missing one throws and
			// ends in the failure forward.
			EditDefaultValuesBean defaultValues = policyBean.getDefaultValues();
			EditOthersBean sessionBean = defaultValues.getOthers().getEditEncryptionBean(id);
			// An unknown id leaves the form as submitted.
			if (sessionBean != null)
				sessionBean.clone(editBackupSetBean);
		}

		// Both branches, including an existing entry that was just loaded, end with the backup
		// user password hidden and the form mode set to "add".
		editBackupSetBean.getEncryption().setShowBackupUserPassword(false);
		editBackupSetBean.setMode("add");

		setButtons(id, request, editBackupSetBean);
	}

	private void setButtons(String id, HttpServletRequest request, EditOthersBean othersBean) {
		if (id == null || othersBean == null)
			return;

		// New rows get null left buttons and existing rows get the empty array, matching the
		// compression editor.
		othersBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : emptyButtons);
		// New rows get Add and Cancel, existing rows get OK and Cancel, with Help appended when
		// help is shown.
		if (NEW_ROW_ID.equals(id)) {
			if (HelpManager.isShowHelp(request))
				othersBean.setRightButtons(newWithHelpButtons);
			else
				othersBean.setRightButtons(newButtons);
		} else {
			if (HelpManager.isShowHelp(request))
				othersBean.setRightButtons(editWithHelpButtons);
			else
				othersBean.setRightButtons(editButtons);
		}
	}
}
