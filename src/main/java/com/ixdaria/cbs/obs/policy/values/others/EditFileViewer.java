/*
 * Handles the policy editor's dialog for one file-viewer entry in the "others" settings, using an
 * EditOthersBean form that holds an AppliedModulesBean. execute first applies the file-viewer
 * privilege and then loads the row named by the id parameter. A new row gets a generated id, the
 * requested type and OVERRIDE mode; an existing row is copied from the default or preempted values
 * of the session's EditPolicyBean. okTrigger, behind both Add and OK, checks for a duplicate name
 * and then adds the form to the file-viewer list or updates the entry with the same id.
 * cancelTrigger returns to the edit-policy page without saving.
 */
package com.ixdaria.cbs.obs.policy.values.others;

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
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditFileViewer extends EditTabs<EditFileViewer> implements IConstant
{
	private static final EditFileViewer instance = new EditFileViewer();

	// buttons
	public static final ITrigger<EditFileViewer> okTrigger = new ITrigger<EditFileViewer>()
	{
		// Writes the form back into the session's policy. It returns null without storing anything
		// when any of these is missing: the form, its file-viewer settings, the applied modules,
		// the EditPolicyBean, the selected values bean, its others bean or the file-viewer list.
		// Failures in the duplicate check or in the save are logged and returned as an error
		// forward. Success returns the ajaxOK response for the edit-policy page.
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditOthersBean others = (EditOthersBean)form;
			if (others == null || others.getFileViewer() == null || (others.getFileViewer().getAppliedModules() == null))
			{
				return null;
			}

			AppliedModulesBean appliedModulesBean = others.getFileViewer().getAppliedModules();
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			if (editPolicyBean == null)
			{
				return null;
			}
			EditDefaultValuesBean edb = null;
			// A type other than the DEFAULT name, null included, sends the entry to the preempted
			// values.
			edb = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModulesBean.getType()) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
			if (edb == null)
			{
				return null;
			}
			EditDefaultValuesBean$OthersBean obb = edb.getOthers();
			if (obb == null || obb.getEditFileViewerBeanList() == null)
			{
				return null;
			}

			try
			{
				// Checked first, so a clashing name changes nothing in the list.
				checkDuplicateName(others, obb.getEditFileViewerBeanList(), request);

				// When the id is not found, as with a freshly generated id, the form is appended.
				// Otherwise the stored entry is overwritten in place.
				EditOthersBean copy = obb.getEditFileViewerBean(appliedModulesBean.getId());
				if (copy == null)
				{
					obb.getEditFileViewerBeanList().add(others.clone());
				}
				else
				{
					others.clone(copy);
				}
			}
			catch (Exception e)
			{
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.createErrorForward(e.getMessage());
			}
			return EditFileViewer.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		/**
		 * Checks that no other entry in the list has the same applied modules name
		 *
		 * @param obj the entry being saved
		 * @param objList the existing entries
		 * @param request HttpServletRequest object
		 * @throws Exception thrown if another entry with the same name is found
		 */
		private void checkDuplicateName(EditOthersBean obj, ArrayList<EditOthersBean> objList, HttpServletRequest request) throws Exception
		{
			if (obj == null || objList == null || request == null)
			{
				return;
			}

			for (EditOthersBean o : objList)
			{
				// An entry is rejected only when another id already uses the same name. Example:
				// with id A named X and id B named Y stored, saving A as Y throws, while saving A
				// as X passes. The comparison uses equals, so it is case-sensitive.
				if (!obj.getFileViewer().getAppliedModules().getId().equals(o.getFileViewer().getAppliedModules().getId()) && obj.getFileViewer().getAppliedModules().getName().equals(o.getFileViewer().getAppliedModules().getName()))
				{
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}
	};

	/**
	 * Saves nothing and returns the ajaxCancel response for the edit-policy page.
	 */
	public static final ITrigger<EditFileViewer> cancelTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	/**
	 * The Help button's trigger returns null.
	 */
	public static final ITrigger<EditFileViewer> helpTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> null;

	// buttons for edit settings related
	private static final ButtonInfo[] noButtons = new ButtonInfo[]
	{

	};

	private static final ButtonInfo[] okCancelHelpButtons = new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};

	// buttons for add settings related
	private static final ButtonInfo[] addCancelHelpButtons = new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};

	/**
	 * The Add buttons share okTrigger with the OK buttons; only the label differs.
	 */
	private static final ButtonInfo[] addCancelButtons = new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

	private static final ButtonInfo[] okCancelButtons = new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
	};

	/**
	 * Prepares the dialog. A missing "system" session attribute forwards to system-logon. A
	 * missing id forwards to success with the form untouched. Any Throwable is logged and forwards
	 * to failure.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String errorMsg = "";
		HttpSession session = request.getSession();
		EditOthersBean others = (EditOthersBean)form;

		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			if (systemSession == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// Gives the inherited getActionForward, with this class's shared instance, the first
			// chance to answer. A forward it returns ends the request.
			ActionForward af = getActionForward(EditFileViewer.instance, others, mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// Runs before the id check, so the privilege is applied even when no row is selected.
			setPrivilege(request);

			String id = request.getParameter("id");
			// Falls back to the type already in the form's applied modules when the request
			// carries no type.
			String type = (request.getParameter("type") == null ? others.getFileViewer().getAppliedModules().getType() : request.getParameter("type"));

			// No row selected, nothing to edit
			if (id == null)
			{
				return getActionForward(mapping, "success", request, response);
			}

			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			// For an existing row, a null EditPolicyBean throws inside editFileViewer and ends in
			// the failure forward.
			editFileViewer(id, type, editPolicyBean, request, others);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable error)
		{
			ServerContext.getInstance().logError(error, "", errorMsg, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Helper method to edit the File Viewer Settings
	 *
	 * @param id  The row id of the entry being edited
	 * @param type  DEFAULT or preempted value type
	 * @param editPolicyBean of the policy being edited
	 * @param request the HttpServletRequest object of the current http request
	 * @param others  the EditOthersBean object which contains the EditOthersBean Settings(s)
	 */
	private void editFileViewer(String id, String type, EditPolicyBean editPolicyBean, HttpServletRequest request, EditOthersBean others)
	{
		// Returns early without setting buttons when the id, request or form is missing.
		if (id == null || request == null || others == null)
		{
			return;
		}

		// The new-row path sets only the id, the type and OVERRIDE mode with its flag false. No
		// module or module list is set here.
		if (NEW_ROW_ID.equals(id))
		{
			// help : sets the bean with default values
			new EditOthersBean().clone(others);

			AppliedModulesBean entry = others.getFileViewer().getAppliedModules();
			entry.setId(Key.generateID());
			entry.setType(type);

			entry.setModeBean(new AppliedModulesBean.ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
		}
		else
		{
			EditDefaultValuesBean editDefaultValuesBean = null;
			// Only the DEFAULT name picks the default values; any other type picks the preempted
			// values.
			editDefaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(type) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
			EditOthersBean other = editDefaultValuesBean.getOthers().getEditFileViewerBean(id);
			// When no entry has this id, the form keeps its values and the buttons are still set.
			if (other != null)
			{
				other.clone(others);
			}
		}

		setButtons(id, request, others);
	}

	/**
	 * To set the setting files to read only if the user do not have privilege
	 * @param request HttpServletRequest object
	 */
	private void setPrivilege(HttpServletRequest request)
	{
		if (request == null)
		{
			return;
		}

		// Passes false, the session's GRANTED_PRIVILEGES collection and the file-viewer privilege
		// id to EditBackupSet.setReadOnly.
		EditBackupSet.setReadOnly(false, (Collection)request.getSession().getAttribute("GRANTED_PRIVILEGES"), PrivilegeConstant$Privilege.OthersSettingsFileViewer.getID());
	}

	/**
	 * Set all Buttons related to this page
	 *
	 * @param id The row id of the entry being edited
	 * @param request the HttpServletRequest object of the current http request
	 * @param others  the EditOthersBean object which contains the EditOthersBean Settings(s)
	 */
	private void setButtons(String id, HttpServletRequest request, EditOthersBean others)
	{
		if (id == null || others == null)
		{
			return;
		}

		// Left buttons are null for a new row and the empty array for an existing one.
		others.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		// Add-based sets go with NEW_ROW_ID and OK-based sets with existing rows. The Help button
		// is added only when HelpManager shows help for this request.
		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(request))
			{
				others.setRightButtons(addCancelHelpButtons);
			}
			else
			{
				others.setRightButtons(addCancelButtons);
			}
		}
		else
		{
			if (HelpManager.isShowHelp(request))
			{
				others.setRightButtons(okCancelHelpButtons);
			}
			else
			{
				others.setRightButtons(okCancelButtons);
			}
		}
	}
}
