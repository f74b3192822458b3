/*
 * Handles the form for one system-state backup entry in a policy's default general values. execute
 * checks the logon session, lets the base class return its own forward, then fills the form. A new
 * row gets a fresh id, a label, a module list and the request type, while an existing id loads the
 * stored entry from the "EditPolicyBean" session attribute. Both paths set shared button arrays
 * whose OK or Add button runs okTrigger. That trigger rejects a name used by another entry, then
 * appends a copy of the form to the policy's list or updates the entry with the same id, and
 * answers with the policy page URL and "ajaxOK".
 */
package com.ixdaria.cbs.obs.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditWinSysStateBkp extends EditTabs<EditWinSysStateBkp> implements IConstant
{

	/**
	 * Single shared object passed to getActionForward in execute, so every request goes through
	 * it; it must hold no per-request state.
	 */
	private static final EditWinSysStateBkp instance = new EditWinSysStateBkp();

	/**
	 * Saves the submitted entry into the policy's system-state list. A missing link anywhere in
	 * the chain (form, session EditPolicyBean, default values, general bean, list) returns null
	 * and saves nothing.
	 */
	public static final ITrigger<EditWinSysStateBkp> okTrigger = new ITrigger<>()
	{

		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditGeneralBean bean = (EditGeneralBean) form;
			if (bean == null || bean.getMsSystemState().getAppliedModule() == null)
				return null;

			EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			if (editPolicyBean == null)
				return null;

			EditDefaultValuesBean defaultValueBean = editPolicyBean.getDefaultValues();
			if (defaultValueBean == null)
				return null;

			EditDefaultValuesBean$GeneralBean generalBean = defaultValueBean.getGeneral();
			if (generalBean == null || generalBean.getEditMSSysStateBkpList() == null)
				return null;

			try
			{

				// Runs before the lookup so a name clash stops the save; the thrown message is
				// logged and turned into an error forward below.
				checkDuplicateName(bean, generalBean.getEditMSSysStateBkpList(), request);
				// Lookup by the form's own id picks add or update: a new row's id, generated in
				// editWinSysStateBkp, is not yet listed, so a copy is appended; a listed id is
				// updated through clone(editBean) and the list itself is left unchanged.
				EditGeneralBean editBean = generalBean.getEditMSSysStateBkpBean(bean.getMsSystemState().getAppliedModule().getId());
				if (editBean == null)
					generalBean.getEditMSSysStateBkpList().add(bean.clone());
				else
					bean.clone(editBean);

			}
			catch (Exception e)
			{
				ServerContext.getInstance().logMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.createErrorForward(e.getMessage());
			}
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		// Throws when a listed entry has a different id but the same name. Example: the list holds
		// id A named "Daily"; a form with id B named "Daily" throws, while a form with id A named
		// "Daily" passes because it is the entry being edited. Names are compared with
		// String.equals, so case matters.
		private void checkDuplicateName(EditGeneralBean bean, ArrayList<EditGeneralBean> list, HttpServletRequest request) throws Exception
		{
			if (bean == null || list == null || request == null)
				return;

			for (EditGeneralBean currbean : list)
			{
				if (!bean.getMsSystemState().getAppliedModule().getId().equals(currbean.getMsSystemState().getAppliedModule().getId())
						&& bean.getMsSystemState().getAppliedModule().getName().equals(currbean.getMsSystemState().getAppliedModule().getName()))
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
			}
		}
	};

	/**
	 * Returns to the policy page with "ajaxCancel" and leaves the session's policy data as it was.
	 */
	public static final ITrigger<EditWinSysStateBkp> cancelTrigger = (action, mapping, form, request, response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	};

	/**
	 * Yields no forward; the Help button is only offered in the arrays chosen when
	 * HelpManager.isShowHelp is true.
	 */
	public static final ITrigger<EditWinSysStateBkp> helpTrigger = (action, mapping, form, request, response) -> {
		return null;
	};

	/**
	 * Static arrays shared by every form that setButtons fills, so their contents must not change
	 * per request. The Add and OK sets both run okTrigger and differ only in label and icon.
	 */
	private static final ButtonInfo[] noButtons = new ButtonInfo[0],
			okCancelHelpButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
					new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) },
			addCancelHelpButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
					new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) },
			addCancelButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) },
			okCancelButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Passed as the creator to logThrowable and stays empty.
		String throwableCreatedBy = "";

		HttpSession session = request.getSession();
		EditGeneralBean bean = (EditGeneralBean) form;
		try
		{
			SystemSession system = (SystemSession) session.getAttribute("system");
			// Without a "system" session attribute the user is sent to the logon forward before
			// any form work.
			if (system == null)
				return getActionForward(mapping, "system-logon", request, response);

			// When the base class yields a forward for this request it is returned as is and the
			// form is not refilled.
			ActionForward af = getActionForward(instance, bean, mapping, request, response);
			if (isForward(af))
				return af;

			String id = request.getParameter("id");
			// Falls back to the type already in the form when the request has no "type" parameter.
			String type = request.getParameter("type") == null ? bean.getMsSystemState().getAppliedModule().getType() : request.getParameter("type");
			EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

			editWinSysStateBkp(id, type, editPolicyBean, request, bean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			ServerContext.getInstance().logThrowable(e, "", throwableCreatedBy, SystemLog.Type.GUIConfigError);
			// Any Throwable, including a failed cast or missing session data, is logged as a GUI
			// configuration error and mapped to "failure".
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Prepares the form for display; returns with nothing changed, buttons included, when id,
	 * request, bean or its system-state part is null.
	 */
	private void editWinSysStateBkp(String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditGeneralBean bean)
	{
		if (id == null || request == null || bean == null || bean.getMsSystemState() == null)
			return;

		// A new row gets a generated id so okTrigger later finds no match and appends it rather
		// than overwriting an entry.
		if (NEW_ROW_ID.equals(id))
		{
			EditGeneralBean editBean = new EditGeneralBean();
			editBean.clone(bean);

			AppliedModuleBean appliedModule = bean.getMsSystemState().getAppliedModule();
			appliedModule.setId(Key.generateID());
			appliedModule.setAppliedModule("System State");
			appliedModule.setAppliedModuleList(EditUser.getWindowsTypeList(request, "OBM"));

			appliedModule.setType(type);
		}
		else
		{
			// For a listed id the stored entry is cloned into the form; an unknown id leaves the
			// form as submitted.
			EditGeneralBean editBean = policyBean.getDefaultValues().getGeneral().getEditMSSysStateBkpBean(id);
			if (editBean != null)
				editBean.clone(bean);
		}

		// Set for new and existing rows alike.
		bean.getMsSystemState().setMode("edit");

		setButtons(id, request, bean);
	}

	/**
	 * A new row gets Add buttons and a null left set; an existing row gets OK buttons and an empty
	 * left set. Either side adds Help only when HelpManager.isShowHelp(request) is true.
	 */
	private void setButtons(String id, HttpServletRequest request, EditGeneralBean bean)
	{
		if (id == null || bean == null)
			return;

		bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(request))
				bean.setRightButtons(addCancelHelpButtons);
			else
				bean.setRightButtons(addCancelButtons);
		}
		else
		{
			if (HelpManager.isShowHelp(request))
				bean.setRightButtons(okCancelHelpButtons);
			else
				bean.setRightButtons(okCancelButtons);
		}
	}
}
