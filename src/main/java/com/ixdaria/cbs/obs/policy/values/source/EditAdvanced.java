/*
 * Drives the dialog that adds or edits one advanced source entry in a policy's default or
 * preempted values. execute first lets the form's own buttons and the two source-table buttons
 * fire their triggers. With no id parameter it only rebuilds the selected and deselected source
 * tables; otherwise editAdvanced either resets the form for a new entry with a generated id or
 * copies a stored entry into it, and setButtons then picks the buttons. The OK trigger writes the
 * form back into the policy bean held in the session under EditPolicyBean, appending it when its
 * id is not yet stored, while the delete triggers change the form bean held in the session under
 * EditSourceBean.
 */
package com.ixdaria.cbs.obs.policy.values.source;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.PathSourceView;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MssqlBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VersionBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$OSBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;

/**
 * Edits an advanced source setting of a policy's default or preempted values.
 */

public class EditAdvanced extends EditTabs<EditAdvanced> implements IConstant
{

	// Shared instance used to look up triggers
	private static final EditAdvanced instance = new EditAdvanced();

	/**
	 * Saves the form into the session's policy bean. If any link in the chain is missing (form,
	 * advanced bean, applied module, policy bean, values bean, source bean or its list), the
	 * trigger returns null and stores nothing.
	 */
	public static final ITrigger<EditAdvanced> okTrigger = new ITrigger<EditAdvanced>()
	{
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			final HttpSession session = request.getSession();
			final EditSourceBean bean = (EditSourceBean) form;

			if (bean == null || bean.getAdvanced() == null || bean.getAdvanced().getAppliedModule() == null)
				return null;

			AppliedModuleBean appliedModule = bean.getAdvanced().getAppliedModule();

			EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			if (editPolicyBean == null) {
				return null;
			}

			// A type equal to the DEFAULT name writes into the default values; any other type,
			// preempted or not, writes into the preempted values.
			EditDefaultValuesBean editDefaultValuesBean = ValueType.DEFAULT.getName().equals(appliedModule.getType()) ? editPolicyBean.getDefaultValues() : editPolicyBean.getPreemptedValues();
			if (editDefaultValuesBean == null) {
				return null;
			}

			EditDefaultValuesBean$SourceBean sourceBean = editDefaultValuesBean.getSource();
			if (sourceBean == null || sourceBean.getEditAdvancedBeanList() == null) {
				return null;
			}

			// A duplicate name is rejected before anything is changed. That exception, like any
			// other here, is logged as a GUI configuration error and answered with an error
			// forward carrying its message.
			try {
				// Check if the name is duplicated.
				checkDuplicateName(bean, (List<EditSourceBean>) sourceBean.getEditAdvancedBeanList(), request);

				if (ValueType.PREEMPTED.getName().equals(appliedModule.getType())) {
					// Clear the OS for preempted values.
					appliedModule.getOsBean().setOs("");
				}

				// Entries are matched by applied-module id. A new entry carries the id generated
				// in editAdvanced, so it is not found and gets appended, while an edited entry is
				// overwritten in place.
				EditSourceBean editAdvancedBean = sourceBean.getEditAdvancedBean(appliedModule.getId());
				if (editAdvancedBean == null) {
					// Add a deep copy of the form bean to the list.
					bean.getAdvanced().setMode("edit");
					sourceBean.getEditAdvancedBeanList().add(bean.clone());
				} else {
					// Deep copy the form bean back into the stored bean.
					bean.clone(editAdvancedBean);
				}
			} catch (Exception e) {
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(e.getMessage());
			}
			
			// On success control returns to the edit-policy page, tagged ajaxOK through
			// executeNAddHeader.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}

		// Rejects the form when another entry, with a different applied-module id, already uses
		// the same name. The entry being edited shares its own id, so it never clashes with
		// itself. Example: entries with ids A and B both named X throw, while re-saving A itself
		// under the name X passes.
		private void checkDuplicateName(EditSourceBean bean, List<EditSourceBean> list, HttpServletRequest request) throws Exception
		{
			if (bean == null || list == null || request == null) {
				return;
			}

			for (EditSourceBean eachEditSourceBean : list) {
				if (!bean.getAdvanced().getAppliedModule().getId().equals(eachEditSourceBean.getAdvanced().getAppliedModule().getId()) &&
					bean.getAdvanced().getAppliedModule().getName().equals(eachEditSourceBean.getAdvanced().getAppliedModule().getName())) {
					
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}

	};
	/**
	 * Cancel stores nothing and returns to the edit-policy page tagged ajaxCancel; help does no
	 * work of its own.
	 */
	public static final ITrigger<EditAdvanced> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	public static final ITrigger<EditAdvanced> helpTrigger   = (action, mapping, form, request, response) -> null;

	/**
	 * Opens the source editor for a new source in the selected list by appending id=0 and
	 * type=selected to the create forward's path.
	 */
	public static final ITrigger<EditAdvanced> createSelectedTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "create", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=selected");
		
		return actionForward;
	};
	/**
	 * Removes every checked row from the selected-source list of the form bean held in the
	 * session. The form passed in here is the selected-source table, so rows and checks come from
	 * it, and each row id is turned back into a string source id for the match. It returns no
	 * forward of its own.
	 */
	public static final ITrigger<EditAdvanced> deleteSelectedTrigger = (action, mapping, form, request, response) -> {
		HttpSession session  = request.getSession();
		ListTableBean bean   = (ListTableBean) form;
		EditSourceBean beant = (EditSourceBean) session.getAttribute("EditSourceBean");
		
		if (beant == null) {
			return null;
		}
		
		EditSourceBean$AdvancedBean b = beant.getAdvanced();
		if (b == null) {
			return null;
		}

		List rows = bean.getRows();
		if (rows == null) return null;

		for (Iterator i = rows.iterator(); i.hasNext();) {
			ListTableRow row = (ListTableRow) i.next();
			if (!row.isChecked()) continue;

			b.removeEditBackupSourceBean(b.getEditSelectSourceBeanList(), Long.toString(row.getId()));
		}

		return null;
	};
	
	/**
	 * Same as the selected create trigger, but with type=deselected, so the new source goes to the
	 * deselected list.
	 */
	public static final ITrigger<EditAdvanced> createDeselectedTrigger = (action, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "create", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0&type=deselected");
		
		return actionForward;
	};
	/**
	 * Mirror of the selected delete trigger that removes checked rows from the deselected-source
	 * list instead.
	 */
	public static final ITrigger<EditAdvanced> deleteDeselectedTrigger = (action, mapping, form, request, response) -> {
		HttpSession session  = request.getSession();
		ListTableBean bean   = (ListTableBean) form;
		EditSourceBean beant = (EditSourceBean) session.getAttribute("EditSourceBean");
		if (beant == null) {
			return null;
		}
		
		EditSourceBean$AdvancedBean b = beant.getAdvanced();
		if (b == null) {
			return null;
		}

		List rows = bean.getRows();
		if (rows == null) return null;

		for (Iterator i = rows.iterator(); i.hasNext();) {
			ListTableRow row = (ListTableRow) i.next();
			if (!row.isChecked()) continue;

			b.removeEditBackupSourceBean(b.getEditDeselectSourceBeanList(), Long.toString(row.getId()));
		}

		return null;
	};

	/**
	 * Empty left-button set used when editing an existing entry; a new entry gets null instead
	 * (see setButtons).
	 */
	private static final ButtonInfo[] noButtons = new ButtonInfo[] {};

	/**
	 * Four right-button sets follow: the edit sets show OK, the add sets show Add, and the
	 * WithHelp variants add Help. Every OK or Add button fires okTrigger, so saving a new entry
	 * and saving an existing one follow the same path.
	 */
	private static final ButtonInfo[] editButtonsWithHelp = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	
	private static final ButtonInfo[] addButtonsWithHelp = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] addButtons = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };
	
	private static final ButtonInfo[] okCancelButtons = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/**
	 * Entry point for every request to this action. Without a SystemSession in the session it
	 * sends the user to logon, and any Throwable is logged and mapped to the failure forward.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String detail        = "";
		final HttpSession session   = request.getSession();
		final EditSourceBean bean = (EditSourceBean) form;

		try {
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			if (systemSession == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}

			// Triggers are tried against the form first, then against each source table; the first
			// call that yields a forward ends the request with it.
			ActionForward actionForward = getActionForward(instance, bean, mapping, request, response);
			if (isForward(actionForward)) return actionForward;

			if (bean.getAdvanced() != null) {
				actionForward = getActionForward(instance, bean.getAdvanced().getListSelectedSource(), mapping, request, response);
				if (isForward(actionForward)) return actionForward;

				actionForward = getActionForward(instance, bean.getAdvanced().getListDeselectedSource(), mapping, request, response);
				if (isForward(actionForward)) return actionForward;
			}

			// Without an id the request is a redisplay, for example after a row delete, so only
			// the two tables are rebuilt from the form's current lists.
			String id = request.getParameter("id");
			if (id == null) {
				bean.getAdvanced().setListSelectedSource(getSourceList(bean.getAdvanced().getEditSelectSourceBeanList(), createSelectedTrigger, deleteSelectedTrigger, "/obs/policy/values/source/EditSource.do?type=selected"));
				bean.getAdvanced().setListDeselectedSource(getSourceList(bean.getAdvanced().getEditDeselectSourceBeanList(), createDeselectedTrigger, deleteDeselectedTrigger, "/obs/policy/values/source/EditSource.do?type=deselected"));
				
				return getActionForward(mapping, "success", request, response);
			}

			// A type request parameter wins; without one, the applied module's current type is
			// kept.
			editAdvanced(id, (request.getParameter("type") == null ? bean.getAdvanced().getAppliedModule().getType() : request.getParameter("type")), (EditPolicyBean)session.getAttribute("EditPolicyBean"), request, bean);
			return getActionForward(mapping, "success", request, response);
		} catch (Throwable t) {
			ServerContext.getInstance().logError(t, "", detail, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure" , request, response);
		}
	}

	/**
	 * Fills the form for id. NEW_ROW_ID starts a blank entry with defaults, and any other id loads
	 * the stored entry with that id from the default or preempted values chosen by type. Both
	 * branches rebuild the two source tables and then pick the buttons.
	 */
	private void editAdvanced(String id, String type, EditPolicyBean editPolicyBean, HttpServletRequest request, EditSourceBean bean) {
		if (id == null || request == null || bean == null || bean.getAdvanced() == null) return;
		
		if (NEW_ROW_ID.equals(id)) {
			// Copies a fresh EditSourceBean into the form so that no values from an earlier entry
			// carry over into the new one.
			new EditSourceBean().clone(bean);
			EditSourceBean$AdvancedBean advancedBean = bean.getAdvanced();
			advancedBean.setMode("add");
			advancedBean.setListSelectedSource(getSourceList(advancedBean.getEditSelectSourceBeanList(), createSelectedTrigger, deleteSelectedTrigger, "/obs/policy/values/source/EditSource.do?type=selected"));
			advancedBean.setListDeselectedSource(getSourceList(advancedBean.getEditDeselectSourceBeanList(), createDeselectedTrigger, deleteDeselectedTrigger, "/obs/policy/values/source/EditSource.do?type=deselected"));
			AppliedModuleBean appliedModuleBean = advancedBean.getAppliedModule();
			// A freshly generated id makes sure okTrigger finds no stored entry with it, so it
			// appends instead of overwriting.
			appliedModuleBean.setId(Key.generateID());
			appliedModuleBean.setType(type);
			appliedModuleBean.setAppliedModule("FILE"); // default selection
			appliedModuleBean.setAppliedModuleList(getTypeList(request, appliedModuleBean.getType()));
			// These version lists are built for the add mode just set, so setMode must stay above
			// these calls.
			appliedModuleBean.setMsExServer(new AppliedModuleBean$MSExServerBean("14", EditUser.getMSExVersionList(advancedBean.getMode(), true)));
			appliedModuleBean.setMsExMail(new AppliedModuleBean$VersionBean("14", EditUser.getMSExMailVersionList(advancedBean.getMode(), true)));
			appliedModuleBean.setMsHyperV(new AppliedModuleBean$VersionBean("Microsoft Hyper-V Server", EditUser.getMSHyperVVersionList()));
			appliedModuleBean.setVmware(new AppliedModuleBean$VMwareBean("APPVERSION_ESX_V2", EditUser.getVMwareVersionList()));
			appliedModuleBean.setOsBean(new AppliedModuleBean$OSBean(true, true, Policy.OS.WINDOWS.getName(), EditUser.getOSList(request))); // default OS
			appliedModuleBean.setMssql(new AppliedModuleBean$MssqlBean("0", EditUser.getMssqlMethodTypeList(request)));
		}
		else {
			// The DEFAULT type reads from the default values and any other type from the preempted
			// values, matching the choice made in okTrigger.
			EditDefaultValuesBean$SourceBean sourceBean = ValueType.DEFAULT.getName().equals(type) ? editPolicyBean.getDefaultValues().getSource() : editPolicyBean.getPreemptedValues().getSource();
			EditSourceBean editAdvancedBean = sourceBean.getEditAdvancedBean(id);
			
			// An unknown id leaves the form as it is rather than failing.
			if (editAdvancedBean != null) {
				editAdvancedBean.clone(bean);
			}
			
			bean.getAdvanced().setListSelectedSource(getSourceList(bean.getAdvanced().getEditSelectSourceBeanList(), createSelectedTrigger, deleteSelectedTrigger, "/obs/policy/values/source/EditSource.do?type=selected"));
			bean.getAdvanced().setListDeselectedSource(getSourceList(bean.getAdvanced().getEditDeselectSourceBeanList(), createDeselectedTrigger, deleteDeselectedTrigger, "/obs/policy/values/source/EditSource.do?type=deselected"));
		}

		setButtons(id, request, bean);
	}

	/**
	 * Builds the module choices: the Windows type list for default values and the general
	 * backup-set list otherwise, then drops System State, Cloud File, Office 365 Exchange Online
	 * and Google Workspace. Removal goes through the iterator so the list can change while it is
	 * walked; for example, a list holding only Cloud File and one other type comes back with just
	 * the other type.
	 */
	private List<SelectOption> getTypeList(HttpServletRequest request, String type) {
		List<SelectOption> list = ValueType.DEFAULT.getName().equals(type) ? EditUser.getWindowsTypeList(request, "OBM")
			: EditUser.getBackupSetTypeList(request, null, "OBM");
		for (Iterator<SelectOption> i = list.iterator(); i.hasNext();) {
			SelectOption opt = i.next();
			if (!"System State".equals(opt.getValue()) && !"Cloud File".equals(opt.getValue()) && !"Office 365 Exchange Online".equals(opt.getValue()) && !"Google Workspace".equals(opt.getValue())) continue;
			
			i.remove();
		}

		return list;
	}

	/**
	 * Turns a stored source list into a table bean with create and delete buttons and the given
	 * edit URL. Any null argument gives null, which leaves that table unset. Each source becomes
	 * one row with an id column and a path column, and the row id is the source id parsed as a
	 * long, which the delete triggers later convert back to a string.
	 */
	private ListSourceBean getSourceList(List<EditBackupSourceBean> list, ITrigger<EditAdvanced> createTrigger, ITrigger<EditAdvanced> deleteTrigger, String editAction) {
		if (list == null || createTrigger == null || deleteTrigger == null || editAction == null) {
			return null;
		}

		ListSourceBean listSourceBean = new ListSourceBean();
		listSourceBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger));
		listSourceBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger));
		listSourceBean.setEditAction(editAction);

		List<ListTableRow> rowList = new ArrayList<ListTableRow>();
		listSourceBean.setRows(rowList);

		for (EditBackupSourceBean eachEditSourceBean : list) {
			List<ListTableColumn> columnList = new ArrayList<ListTableColumn>();
			
			columnList.add(new ListTableColumn(new IConstant$Column(PathSourceView.idColumnSpec, false, true), eachEditSourceBean.getSourceId()));
			columnList.add(new ListTableColumn(new IConstant$Column(PathSourceView.pathColumnSpec, true, false) , eachEditSourceBean.getPath()));
			// A source id that is not a number makes parseLong throw, which execute catches and
			// turns into the failure forward.
			rowList.add(new ListTableRow(columnList, Long.parseLong(eachEditSourceBean.getSourceId()), false, true, true));
		}

		return listSourceBean;
	}

	/**
	 * Gives a new entry the Add buttons and an existing entry the OK buttons, each with Help only
	 * when HelpManager says help is shown.
	 */
	private void setButtons(String id, HttpServletRequest request, EditSourceBean bean) {
		if (id == null || bean == null) return;
		
		bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		
		if (NEW_ROW_ID.equals(id)) {
			if (HelpManager.isShowHelp(request)) {
				bean.setRightButtons(addButtonsWithHelp);
			}
			else {
				bean.setRightButtons(addButtons);
			}
		}
		else {
			if (HelpManager.isShowHelp(request)) {
				bean.setRightButtons(editButtonsWithHelp);
			}
			else {
				bean.setRightButtons(okCancelButtons);
			}
		}
	}

}
