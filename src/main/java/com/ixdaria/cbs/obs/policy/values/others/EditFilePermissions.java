/*
 * Drives the policy editor's dialog for one file-permissions entry in the "others" settings, with
 * an EditOthersBean form as the working copy. execute loads the dialog. For NEW_ROW_ID it resets
 * the form and gives it a fresh id; otherwise it copies the stored entry with that id into the
 * form, from either the default or the preempted values of the session's EditPolicyBean. okTrigger
 * is wired to both the Add and OK buttons and writes the form back to that same list: it adds the
 * form when its id is absent and updates the matching entry otherwise.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$ModeBean;

public class EditFilePermissions extends EditTabs<EditFilePermissions> implements IConstant
{
	private static final EditFilePermissions instance = new EditFilePermissions();

	// buttons
	public static final ITrigger<EditFilePermissions> okTrigger = new ITrigger<EditFilePermissions>()
	{
		// Saves the submitted entry into the session's policy. A missing piece makes it return
		// null with nothing stored: the form, its file-permissions settings, the applied module,
		// the EditPolicyBean, the chosen values bean, its others bean or its list. On success it
		// returns the ajaxOK response for the edit-policy page. Any exception, such as a duplicate
		// name, is logged and becomes an error forward.
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditOthersBean others = (EditOthersBean)form;
			if (others == null || others.getFilePermissions() == null || (others.getFilePermissions().getAppliedModule() == null))
			{
				return null;
			}

			AppliedModuleBean appliedModuleBean = others.getFilePermissions().getAppliedModule();
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			if (editPolicyBean == null)
			{
				return null;
			}
			EditDefaultValuesBean edb = null;
			// Only a type equal to the DEFAULT name targets the default values. Any other type,
			// including null, targets the preempted values.
			edb = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModuleBean.getType()) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
			if (edb == null)
			{
				return null;
			}
			EditDefaultValuesBean$OthersBean obb = edb.getOthers();
			if (obb == null || obb.getEditFilePermissionsBeanList() == null)
			{
				return null;
			}

			try
			{
				// Runs before any change, so a rejected name leaves the stored list untouched.
				checkDuplicateName(others, obb.getEditFilePermissionsBeanList(), request);

				// Matching is by id. A new row's generated id is not yet in the list, so the form
				// is added; an existing row's id finds its stored entry.
				EditOthersBean copy = obb.getEditFilePermissionsBean(appliedModuleBean.getId());
				if (copy == null)
				{
					// The list receives the result of clone(), not the form bean itself.
					obb.getEditFilePermissionsBeanList().add(others.clone());
				}
				else
				{
					// Writes the form's values into the stored entry in place, so the entry keeps
					// its position in the list.
					others.clone(copy);
				}
			}
			catch (Exception e)
			{
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.createErrorForward(e.getMessage());
			}
			return EditFilePermissions.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		/**
		 * Checks that no other entry in the list has the same applied module name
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
				// Entries clash only when their ids differ and their names are equal, so an entry
				// saved under its own unchanged name passes. Example: the list holds id A named X
				// and id B named Y. Saving A renamed to Y throws; saving A still named X does not.
				// The names are compared with equals, so the check is case-sensitive.
				if (!obj.getFilePermissions().getAppliedModule().getId().equals(o.getFilePermissions().getAppliedModule().getId()) && obj.getFilePermissions().getAppliedModule().getName().equals(o.getFilePermissions().getAppliedModule().getName()))
				{
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}
	};

	/**
	 * Stores nothing from the form and returns the ajaxCancel response for the edit-policy page.
	 */
	public static final ITrigger<EditFilePermissions> cancelTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	/**
	 * Returns null, so the Help button yields no forward of its own.
	 */
	public static final ITrigger<EditFilePermissions> helpTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> null;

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
	 * The Add and OK sets both run okTrigger. setButtons picks the Add sets only for NEW_ROW_ID.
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
	 * Loads the dialog for the row named by the id parameter. When the "system" session attribute
	 * is missing, it forwards to system-logon. Any Throwable is logged as a GUI configuration
	 * error and forwards to failure.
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

			// The inherited getActionForward, given this class's shared instance, gets the first
			// chance to answer. If it returns a forward, the request ends there and no row is
			// loaded.
			ActionForward af = getActionForward(EditFilePermissions.instance, others, mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			String id = request.getParameter("id");
			// When the type parameter is absent, the type already held in the form's applied
			// module is used.
			String type = (request.getParameter("type") == null ? others.getFilePermissions().getAppliedModule().getType() : request.getParameter("type"));

			// No row selected, nothing to edit
			if (id == null)
			{
				return getActionForward(mapping, "success", request, response);
			}

			// No null check is made here. For an existing row, a missing EditPolicyBean throws
			// inside editFilePermissions and ends in the failure forward.
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			editFilePermissions(id, type, editPolicyBean, request, others);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable error)
		{
			ServerContext.getInstance().logError(error, "", errorMsg, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Helper method to edit the FilePermissions Settings
	 *
	 * @param id  The row id of the entry being edited
	 * @param type  DEFAULT or preempted value type
	 * @param editPolicyBean of the policy being edited
	 * @param request the HttpServletRequest object of the current http request
	 * @param others  the EditOthersBean object which contains the EditOthersBean Settings(s)
	 */
	private void editFilePermissions(String id, String type, EditPolicyBean editPolicyBean, HttpServletRequest request, EditOthersBean others)
	{
		if (id == null || request == null || others == null)
		{
			return;
		}

		// For a new row, the form is reset to a fresh bean's values. It then gets a generated id,
		// so okTrigger will add rather than update it. It also gets the FILE module, the
		// backup-type choices, the requested type and OVERRIDE mode with its flag false.
		if (NEW_ROW_ID.equals(id))
		{
			// help : sets the bean with default values
			new EditOthersBean().clone(others);

			AppliedModuleBean entry = others.getFilePermissions().getAppliedModule();
			entry.setId(Key.generateID());
			entry.setAppliedModule("FILE");
			entry.setAppliedModuleList(getWindowsTypeList(request));
			entry.setType(type);

			entry.setModeBean(new AppliedModuleBean$ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
		}
		else
		{
			EditDefaultValuesBean editDefaultValuesBean = null;
			// Same rule as okTrigger: only the DEFAULT name selects the default values.
			editDefaultValuesBean = AbstractValueSettings.ValueType.DEFAULT.getName().equals(type) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
			EditOthersBean other = editDefaultValuesBean.getOthers().getEditFilePermissionsBean(id);
			// An unknown id leaves the form's current values in place, but the buttons are still
			// set below.
			if (other != null)
			{
				other.clone(others);
			}
		}

		setButtons(id, request, others);
	}

	/**
	 * Get a list of windows backupType
	 *
	 * @param request the current HttpServletRequest
	 * @return wtl an ArrayList of SelectOption Object containing windowsTypeList
	 */
	private ArrayList<SelectOption> getWindowsTypeList(HttpServletRequest request)
	{
		// Starts from the backup-type list for "OBM" and removes three types that this dialog does
		// not offer.
		ArrayList<SelectOption> wtl = EditUser.getWindowsTypeList(request, "OBM");
		Iterator<SelectOption> itr = wtl.iterator();
		// Removal goes through the iterator, because removing from the list inside a for-each
		// would throw ConcurrentModificationException.
		while (itr.hasNext())
		{
			SelectOption so = itr.next();
			if ("Cloud File".equals(so.getValue()) || "Office 365 Exchange Online".equals(so.getValue())
					// hide gws file permissions backup
					|| "Google Workspace".equals(so.getValue()))
			{
				itr.remove();
			}
		}
		return wtl;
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

		// A new row gets null left buttons; an existing row gets the empty array.
		others.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		// A new row shows Add and an existing row shows OK. Each set includes Help only when
		// HelpManager reports that help is shown for this request.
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
