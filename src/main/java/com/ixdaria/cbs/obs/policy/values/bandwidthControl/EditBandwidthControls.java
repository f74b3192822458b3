/*
 * Handles the page that edits one named set of bandwidth controls in a policy. The set is stored
 * in the policy's default values or its preempted values, depending on a type. execute checks the
 * logon and dispatches buttons on the page bean and on its embedded list table. It then rebuilds
 * the table from the bean as it stands when there is no "id", or loads the set for that id, or
 * starts a new one for NEW_ROW_ID. Each table row links to EditBandwidthControl.do for single
 * controls. okTrigger rejects a duplicate set name, stores the set into the session's
 * EditPolicyBean and returns to the edit policy page.
 */
package com.ixdaria.cbs.obs.policy.values.bandwidthControl;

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
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.ListBandwidthControlsBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBandwidthControls extends EditTabs<EditBandwidthControls> implements IConstant
{
	private static final EditBandwidthControls instance = new EditBandwidthControls();

	/*- Public OK Trigger -*/

	public static final ITrigger<EditBandwidthControls> okTrigger = new ITrigger<EditBandwidthControls>()
	{
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditBandwidthControlsBean selectedTabBean = (EditBandwidthControlsBean)form;
			// The trigger returns null rather than a forward when any of these is missing: the
			// form, its applied modules, the session policy bean, the chosen values bean or its
			// list.
			if (selectedTabBean == null || selectedTabBean.getAppliedModules() == null) { return null; }

			AppliedModulesBean appliedModulesBean = selectedTabBean.getAppliedModules();
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			if (editPolicyBean == null) { return null; }

			// A type equal to the DEFAULT name writes into the default values; any other type,
			// including null, writes into the preempted values.
			EditDefaultValuesBean valuesBean = ValueType.DEFAULT.getName().equals(appliedModulesBean.getType()) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
			if (valuesBean == null) { return null; }

			ArrayList<EditBandwidthControlsBean> editBandwidthControlsBeanList = valuesBean.getEditBandwidthControlsBeanList();
			if (editBandwidthControlsBeanList == null) { return null; }

			try
			{
				// Names are checked before the list changes, so a clash leaves the policy's sets
				// untouched.
				checkDuplicatedName(selectedTabBean, editBandwidthControlsBeanList, request);

				// There is existed bandwidth control matched, merge the setting.
				EditBandwidthControlsBean bandwidthControlsBeanExist = valuesBean.getEditBandwidthControlsBean(selectedTabBean.getAppliedModules().getId());
				// The applied modules id decides between add and update: an unknown id appends
				// selectedTabBean.clone(), and a known one receives the form's values through
				// clone(target).
				if (bandwidthControlsBeanExist == null) { editBandwidthControlsBeanList.add(selectedTabBean.clone()); }
				else { selectedTabBean.clone(bandwidthControlsBeanExist); }
			}
			catch (Exception e)
			{
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.createErrorForward(e.getMessage());
			}

			// Back to the edit policy values page.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		private void checkDuplicatedName(EditBandwidthControlsBean currentEditBandwidthControlsBean, ArrayList<EditBandwidthControlsBean> editBandwidthControlsBeanList, HttpServletRequest request) throws Exception
		{
			// Check there are no arguments to check name duplication.
			if (currentEditBandwidthControlsBean == null || editBandwidthControlsBeanList == null || request == null) { return; }

			// Check the name duplication.
			for (EditBandwidthControlsBean bandwidthControlBean : editBandwidthControlsBeanList)
			{
				// Sets are compared by applied modules id and name, and the set with the same id
				// is skipped; with stored sets "A"/"Office" and "B"/"Home", a form "C"/"Office"
				// throws the DuplicatedName message while "A"/"Office" passes.
				if (!currentEditBandwidthControlsBean.getAppliedModules().getId().equals(bandwidthControlBean.getAppliedModules().getId()) && currentEditBandwidthControlsBean.getAppliedModules().getName().equals(bandwidthControlBean.getAppliedModules().getName())) { throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName")); }
			}
		}
	};

	public static final ITrigger<EditBandwidthControls> cancelTrigger = new ITrigger<EditBandwidthControls>()
	{
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
		}
	};

	public static final ITrigger<EditBandwidthControls> helpTrigger = new ITrigger<EditBandwidthControls>()
	{
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			return null;
		}
	};

	public static final ITrigger<EditBandwidthControls> createTrigger = new ITrigger<EditBandwidthControls>()
	{
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			ActionForward forward = getActionForward(mapping, "create", request, response);
			// Appends id=0 to the create forward's path so the target page receives an "id"
			// request parameter.
			forward.setPath(forward.getPath() + "?id=0");
			return forward;
		}
	};

	public static final ITrigger<EditBandwidthControls> deleteTrigger = new ITrigger<EditBandwidthControls>()
	{
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			ListTableBean tableForm = (ListTableBean)form;
			// Deletion works on the session's EditBandwidthControlsBean; the form here is the list
			// table bean.
			EditBandwidthControlsBean editBandwidthControlsBean = (EditBandwidthControlsBean)session.getAttribute("EditBandwidthControlsBean");
			if (editBandwidthControlsBean == null) { return null; }

			List<ListTableRow> rows = tableForm.getRows();
			if (rows == null) { return null; }
			for (ListTableRow row : rows)
			{
				// Only checked rows are removed, each by its numeric row id turned into a string,
				// and the trigger returns null in every case.
				if (!row.isChecked()) { continue; }
				editBandwidthControlsBean.removeEditBandwidthControlBean(Long.toString(row.getId()));
			}

			return null;
		}
	};

	/*- Static Fields -*/

	private static final ButtonInfo[] noButtons = new ButtonInfo[0];

	/**
	 * setButtons hands these same arrays to every bean; Add and OK both bind okTrigger, so its id
	 * lookup, not the label, decides between add and update.
	 */
	private static final ButtonInfo[] okCancelHelpButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	private static final ButtonInfo[] addCancelHelpButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	private static final ButtonInfo[] addCancelButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };
	private static final ButtonInfo[] okCancelButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/*- Public Methods -*/

	/**
	 * Displays the policy bandwidth controls configuration page.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward target;
		HttpSession session = request.getSession();
		EditBandwidthControlsBean selectedTabBean = (EditBandwidthControlsBean)form;
		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			if (systemSession == null) { return getActionForward(mapping, "system-logon", request, response); }

			// Buttons are dispatched twice, first against the page bean and then against its
			// embedded list table, which carries the create and delete buttons; a forward from
			// either ends the request.
			target = getActionForward(instance, selectedTabBean, mapping, request, response);
			if (isForward(target)) { return target; }

			target = getActionForward(instance, selectedTabBean.getListBandwidthControls(), mapping, request, response);
			if (isForward(target)) { return target; }

			String id = request.getParameter("id");
			String type = request.getParameter("type");
			// Without a "type" parameter, the type already stored on the bean's applied modules is
			// used.
			type = (type == null) ? selectedTabBean.getAppliedModules().getType() : type;

			// With no id, only the table is rebuilt from the bean's current list, and the buttons
			// stay as an earlier request set them.
			if (id == null)
			{
				listBandwidthControls(request, selectedTabBean);
				return getActionForward(mapping, "success", request, response);
			}

			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			// For an existing id, EditPolicyBean must be in the session; otherwise the lookup
			// throws and the catch below returns the failure forward.
			editBandwidthControls(id, type, editPolicyBean, request, selectedTabBean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			String loginID = "";
			ServerContext.getInstance().logError(e, "", loginID, SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", request, response);
		}
	}

	/*- Private Methods -*/

	private void editBandwidthControls(String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditBandwidthControlsBean selectedBean)
	{
		if (id == null || request == null || selectedBean == null) { return; }

		EditBandwidthControlsBean editSelectedBean = null;
		// For NEW_ROW_ID, a fresh empty bean is copied onto the form bean to reset it, which is
		// then filled from default BandwidthControlSettings and listed.
		if (NEW_ROW_ID.equals(id))
		{
			// Reset the selected bean from an empty one.
			editSelectedBean = new EditBandwidthControlsBean();
			editSelectedBean.clone(selectedBean);

			// Fill it with empty bandwidth control settings.
			BandwidthControlSettings bandwidthControlSettings = new BandwidthControlSettings();
			EditUser.editBandwidthControls(false, bandwidthControlSettings, request, selectedBean);
			listBandwidthControls(request, selectedBean);

			AppliedModulesBean appliedModulesBean = selectedBean.getAppliedModules();
			// The generated id, type and override mode are set only after the reset and fill, so
			// those steps cannot overwrite them; okTrigger finds no stored set with this new id
			// and appends it.
			appliedModulesBean.setId(Key.generateID());
			appliedModulesBean.setType(type);
			appliedModulesBean.setModeBean(new AppliedModulesBean.ModeBean(false, ValueMode.OVERRIDE.getName()));
		}
		else
		{
			// For an existing id, the stored set is copied onto the form bean; an unknown id
			// leaves the form as it arrived, and the table is rebuilt either way.
			EditDefaultValuesBean valuesBean = ValueType.DEFAULT.getName().equals(type) ? policyBean.getDefaultValues() : policyBean.getPreemptedValues();
			editSelectedBean = valuesBean.getEditBandwidthControlsBean(id);
			if (editSelectedBean != null) { editSelectedBean.clone(selectedBean); }
			listBandwidthControls(request, selectedBean);
		}

		setButtons(id, request, selectedBean);
	}

	private void listBandwidthControls(HttpServletRequest request, EditBandwidthControlsBean selectedBean)
	{
		// Rows come from the bean's own list of single controls, and new create and delete buttons
		// plus the edit action are attached on every listing.
		EditBackupSet.listBandwidthControls(selectedBean.getEditBandwidthControlBeanList(), request, selectedBean);
		setListBandwidthControlsBean(selectedBean.getListBandwidthControls());
	}

	private void setListBandwidthControlsBean(ListBandwidthControlsBean listBandwidthControlsBean)
	{
		listBandwidthControlsBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger));
		listBandwidthControlsBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger));
		String editAction = "/obs/policy/values/bandwidthControl/EditBandwidthControl.do";
		listBandwidthControlsBean.setEditAction(editAction);
	}

	private void setButtons(String id, HttpServletRequest request, EditBandwidthControlsBean selectedBean)
	{
		if (id == null || selectedBean == null) { return; }

		// No left buttons for a new set and an empty array when editing; the right side shows Add
		// or OK, with Help only when HelpManager says help is shown.
		selectedBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(request)) { selectedBean.setRightButtons(addCancelHelpButtons); }
			else { selectedBean.setRightButtons(addCancelButtons); }
		}
		else
		{ // Edit Mode
			if (HelpManager.isShowHelp(request)) { selectedBean.setRightButtons(okCancelHelpButtons); }
			else { selectedBean.setRightButtons(okCancelButtons); }
		}
	}
}
