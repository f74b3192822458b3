/*
 * Struts action behind the dialog that adds or edits a source shortcut in a policy's default
 * values. execute sends the user to logon when there is no SystemSession, and lets a fired button
 * trigger answer first through getActionForward. Otherwise it prepares the EditSourceBean form
 * from the row id and type, then forwards to success. Preparation either starts a new shortcut or
 * loads the stored one from the EditPolicyBean session attribute, and then sets button rows to
 * match. OK/Add runs OkTrigger, which writes the shortcut back; Cancel and OK both answer with a
 * header pointing at the edit-policy page.
 */
package com.ixdaria.cbs.obs.policy.values.source;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$BackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBeanOBM;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.CoreMessages;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean;

public class EditSourceShortcut extends EditTabs<EditSourceShortcut> implements IConstant
{

	private static final EditSourceShortcut instance = new EditSourceShortcut();

	/**
	 * Both the OK button and the Add button run this same trigger, so adding and editing share one
	 * save path.
	 */
	public static final ITrigger<EditSourceShortcut> okTrigger = new OkTrigger();

	/**
	 * Cancel returns the edit-policy URL with the ajaxCancel header and leaves the policy's
	 * shortcut list untouched.
	 */
	public static final ITrigger<EditSourceShortcut> cancelTrigger = (action, mapping, form, request, response) ->
	{
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	};

	/**
	 * Help returns null, so this trigger produces no forward of its own.
	 */
	public static final ITrigger<EditSourceShortcut> helpTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};

	private static final ButtonInfo[] emptyButtons = new ButtonInfo[0];

	private static final ButtonInfo[] okCancelHelpButtons =
	{
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSourceShortcut.okTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSourceShortcut.cancelTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditSourceShortcut.helpTrigger) };

	private static final ButtonInfo[] addCancelHelpButtons =
	{
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditSourceShortcut.okTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSourceShortcut.cancelTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditSourceShortcut.helpTrigger) };

	private static final ButtonInfo[] addCancelButtons =
	{
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditSourceShortcut.okTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSourceShortcut.cancelTrigger) };

	private static final ButtonInfo[] okCancelButtons =
	{
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSourceShortcut.okTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSourceShortcut.cancelTrigger) };

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String userName = "";
		HttpSession session = request.getSession();
		EditSourceBean bean = (EditSourceBean)form;

		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			if (systemSession == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// When a trigger handled this request, its forward is returned here and the dialog is
			// not rebuilt.
			ActionForward actionForward = getActionForward(instance, bean, mapping, request, response);

			if (isForward(actionForward))
			{
				return actionForward;
			}

			String rowId = request.getParameter("id");
			// Without a type parameter, the type is read from the form's current applied module,
			// so the form must already hold a shortcut; otherwise the Throwable handler returns
			// the failure forward.
			String type = request.getParameter("type") == null ? bean.getSourceShortcut().getAppliedModule().getType() : request.getParameter("type");

			EditPolicyBean epb = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			editSourceShortcut(rowId, type, epb, request, bean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			ServerContext.getSystemLog().logException(e, "", userName, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * NEW_ROW_ID selects the add path and any other id selects the edit path; both paths end by
	 * setting the mode and the buttons. A null id, request, form or shortcut leaves the form
	 * unchanged and sets no buttons.
	 */
	private void editSourceShortcut(String rowId, String type, EditPolicyBean epb, HttpServletRequest request, EditSourceBean bean)
	{
		if (rowId == null || request == null || bean == null || bean.getSourceShortcut() == null)
		{
			return;
		}

		if (NEW_ROW_ID.equals(rowId))
		{
			EditSourceBean tmpESB;

			// update=Y swaps the shortcut bean for one of the module type now chosen in the form,
			// instead of resetting the form.
			if ("Y".equals(request.getParameter("update")))
			{
				updateShortcutModuleType(bean, bean.getSourceShortcut().getAppliedModule().getAppliedModule());
			}
			else
			{
				// reset the form from a fresh bean
				tmpESB = new EditSourceBean();

				tmpESB.clone(bean);

				AppliedModuleBean amb = bean.getSourceShortcut().getAppliedModule();

				// OkTrigger later looks up this generated id; when no stored shortcut matches it,
				// the shortcut is appended rather than replacing an entry.
				amb.setId(Key.generateID());
				// A new shortcut starts as the FILE module and carries the three-choice module
				// list.
				amb.setAppliedModule("FILE");
				amb.setAppliedModuleList(getAppliedModuleList(request));
				amb.setType(type);
			}

			bean.getSourceShortcut().setMode("add");
		}
		else
		{
			// Looks up the stored shortcut by row id. When none matches, the form keeps its
			// present contents but is still switched to edit mode.
			EditSourceBean tmpESB = epb.getDefaultValues().getSource().getEditSourceShortcutBean(rowId);

			if (tmpESB != null)
			{
				tmpESB.clone(bean);
			}

			bean.getSourceShortcut().setMode("edit");

		}
		setButtons(rowId, request, bean);
	}

	/**
	 * Builds a new shortcut bean for the chosen module but reuses the same AppliedModuleBean, so
	 * the id and name carry over. Any type other than the three listed leaves the current shortcut
	 * in place.
	 */
	private void updateShortcutModuleType(EditSourceBean bean, String type)
	{
		AppliedModuleBean amb = bean.getSourceShortcut().getAppliedModule();

		if ("FILE".equals(type))
		{
			EditSourceBean$BackupSourceBean source = new EditSourceBean$BackupSourceBean();
			amb.setAppliedModule(type);
			source.setAppliedModule(amb);
			bean.setSourceShortcut(source);
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			EditSourceBean$Office365SourceShortcutBeanOBM source = new EditSourceBean$Office365SourceShortcutBeanOBM();
			// Office 365 shortcuts start with the Teams chat and channel options switched on.
			source.setUserTeamsChat(true);
			source.setGroupTeamsChannel(true);
			amb.setAppliedModule(type);
			source.setAppliedModule(amb);
			bean.setSourceShortcut(source);
		}
		else if ("Google Workspace".equals(type))
		{
			EditSourceBean$GWSSourceShortcutBean source = new EditSourceBean$GWSSourceShortcutBean();
			amb.setAppliedModule(type);
			source.setAppliedModule(amb);
			bean.setSourceShortcut(source);
		}
	}

	/**
	 * Labels come from CoreMessages in the request's locale. The option values are the same
	 * literals that updateShortcutModuleType compares against, so a change to one must be matched
	 * in the other.
	 */
	private ArrayList<SelectOption> getAppliedModuleList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		list.add(new SelectOption(CoreMessages.BUNDLE.getMessage("BSETTYPE_FILE", MessageLookup.getLocale(request)), "FILE"));
		list.add(new SelectOption(CoreMessages.BUNDLE.getMessage("BSETTYPE_OFFICE365", MessageLookup.getLocale(request)), "Office 365 Exchange Online"));
		list.add(new SelectOption(CoreMessages.BUNDLE.getMessage("BSETTYPE_GWS", MessageLookup.getLocale(request)), "Google Workspace"));

		return list;
	}

	private void setButtons(String rowId, HttpServletRequest request, EditSourceBean bean)
	{
		if (rowId == null || bean == null)
		{
			return;
		}

		// Left buttons are null when adding and an empty array when editing.
		bean.setLeftButtons((NEW_ROW_ID.equals(rowId)) ? null : emptyButtons);

		// For example, a new row with help shown gets Add, Cancel and Help, while an existing row
		// without help gets OK and Cancel.
		if (NEW_ROW_ID.equals(rowId))
		{
			if (HelpManager.isShowHelp(request))
			{
				bean.setRightButtons(addCancelHelpButtons);
			}
			else
			{
				bean.setRightButtons(addCancelButtons);
			}
		}
		else
		{
			if (HelpManager.isShowHelp(request))
			{
				bean.setRightButtons(okCancelHelpButtons);
			}
			else
			{
				bean.setRightButtons(okCancelButtons);
			}
		}
	}

}
