/*
 * Struts action that builds the form for one schedule set inside a policy's default or preempted
 * values, made up of its applied-module settings and its list of schedules. Each request checks
 * logon, then gives button triggers on the set form and on its embedded schedule table the first
 * chance to answer. Otherwise it clears every schedule when removeAll is "Y", only rebuilds the
 * table when no id is given, or loads or creates the set for the given id. The table's Create row
 * button forwards to the single-schedule editor, and Delete removes checked rows from the
 * session's EditSchedulesBean. OK saves the set into the policy, and Cancel returns to the policy
 * page without saving.
 */
package com.ixdaria.cbs.obs.policy.values.schedule;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.ListSchedulesBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MssqlBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VersionBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$ModeBean;

public class EditSchedules extends EditTabs<EditSchedules> implements IConstant
{
	private static final EditSchedules instance = new EditSchedules();
	public static final ITrigger<EditSchedules> okTrigger = new EditSchedules$1(), cancelTrigger = (action, mapping, form, request,
	response) -> EditSchedules.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel"), helpTrigger = (action, mapping, form, request,
	response) -> null, createTrigger = (action, mapping, form, request,
	response) -> {
		ActionForward af = getActionForward(mapping, "create", request, response);
		// The id parameter is appended with "?", so the create forward's path must not already
		// carry a query string.
		af.setPath(af.getPath() + "?id=0");
		return af;
	}, deleteTrigger = (action, mapping, form, request,
	response) -> {
		HttpSession session = request.getSession();
		ListTableBean schedulesBean = (ListTableBean) form;

		// Rows are removed from the session's EditSchedulesBean rather than from the submitted
		// table form.
		EditSchedulesBean editBackupScheduleBean = (EditSchedulesBean) session.getAttribute("EditSchedulesBean");
		if (editBackupScheduleBean == null)
		{
			return null;
		}

		List<ListTableRow> checkedRows = schedulesBean.getRows();
		if (checkedRows == null)
		{
			return null;
		}

		// Only checked rows are removed, and each numeric row id is turned into a string to match
		// the key that removeEditScheduleBean takes. The trigger returns null whether or not
		// anything was removed.
		for (ListTableRow checkedRow : checkedRows)
		{
			if (!checkedRow.isChecked())
			{
				continue;
			}

			editBackupScheduleBean.removeEditScheduleBean(Long.toString(checkedRow.getId()));
		}

		return null;
	};

	/**
	 * Used on the left side when an existing set is edited, while a new set gets null there.
	 */
	private static final ButtonInfo[] noButtons = new ButtonInfo[] {};
	/**
	 * OK and Add both fire okTrigger, and the help variants add a third button.
	 */
	private static final ButtonInfo[] editButtonsWithHelp = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] addButtonsWithHelp = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] addButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	private static final ButtonInfo[] editButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	@Override
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	{
		String detail = "";
		HttpSession session = request.getSession();
		EditSchedulesBean editBackupScheduleBean = (EditSchedulesBean) form;

		try
		{
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			if (systemSession == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			ActionForward af;
			// Triggers are looked up first for buttons on the set form and then for the Create and
			// Delete row buttons of its schedule table, and the first real forward ends the
			// request.
			af = getActionForward(instance, editBackupScheduleBean, mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			af = getActionForward(instance, editBackupScheduleBean.getListSchedules(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			String removeAll = request.getParameter("removeAll");

			// removeAll is handled before id is read, so it clears the schedules even when an id
			// is also sent.
			if ("Y".equals(removeAll))
			{
				editBackupScheduleBean.getEditScheduleBeanList().clear();
				listSchedules(request, editBackupScheduleBean);
				return getActionForward(mapping, "success", request, response);
			}

			String id = request.getParameter("id");

			// Without an id the set itself is not reloaded, and only the schedule table and its
			// row buttons are rebuilt.
			if (id == null)
			{
				listSchedules(request, editBackupScheduleBean);
				return getActionForward(mapping, "success", request, response);
			}

			String type = request.getParameter("type");

			// A missing type falls back to the applied module's current type, which then decides
			// between default and preempted values.
			if (type == null)
			{
				type = editBackupScheduleBean.getAppliedModule().getType();
			}

			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

			// The same "system" attribute read above as SystemSession is cast to Admin here, so
			// the stored object must be both types.
			Admin admin = (Admin) session.getAttribute("system");
			setPrivileges(request, Logon.getUserPrivilegeList(admin));

			editSchedules(id, type, policyBean, request, editBackupScheduleBean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			ServerContext.getInstance().logError(e, "", detail, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * For NEW_ROW_ID it resets the form and fills in a new applied module with defaults, and for
	 * any other id it copies the stored set with that id onto the form. If no set with that id is
	 * stored, the form keeps its current content. The else branch needs an EditPolicyBean in the
	 * session, and both paths end by choosing buttons.
	 */
	private void editSchedules(String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditSchedulesBean editBackupScheduleBean)
	{
		if (id == null || request == null || editBackupScheduleBean == null)
		{
			return;
		}

		if (NEW_ROW_ID.equals(id))
		{
			EditSchedulesBean email = new EditSchedulesBean();
			// Copying a blank bean onto the form keeps values from a previously edited set out of
			// the new one.
			email.clone(editBackupScheduleBean);
			// Hide or show computer name
			editBackupScheduleBean.getComputerName().setShow(AbstractValueSettings.ValueType.DEFAULT.getName().equals(type));
			editBackupScheduleBean.getComputerName().setEnable(AbstractValueSettings.ValueType.DEFAULT.getName().equals(type));

			// Mode is set before the version lists below are built, because the Exchange server
			// and mail version lists receive it.
			editBackupScheduleBean.setMode("add");
			listSchedules(request, editBackupScheduleBean);

			AppliedModuleBean applied = editBackupScheduleBean.getAppliedModule();
			// The freshly generated key becomes the set's id, so the OK trigger finds no stored
			// set with it and appends one.
			applied.setId(Key.generateID());
			applied.setType(type);
			// Default selections for each module kind, each one paired with the list of choices it
			// is picked from.
			applied.setAppliedModule("FILE");
			applied.setAppliedModuleList(EditUser.getBackupSetTypeList(request, null, "OBM"));
			applied.setMsExServer(new AppliedModuleBean$MSExServerBean("14", EditUser.getMSExVersionList(editBackupScheduleBean.getMode(), true)));
			applied.setMsExMail(new AppliedModuleBean$VersionBean("14", EditUser.getMSExMailVersionList(editBackupScheduleBean.getMode(), true)));
			applied.setMsHyperV(new AppliedModuleBean$VersionBean("Microsoft Hyper-V Server", EditUser.getMSHyperVVersionList()));
			applied.setVmware(new AppliedModuleBean$VMwareBean("APPVERSION_ESX_V2", EditUser.getVMwareVersionList()));
			applied.setModeBean(new AppliedModuleBean$ModeBean(true, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
			applied.setMssql(new AppliedModuleBean$MssqlBean("0", EditUser.getMssqlMethodTypeList(request)));
		}
		else
		{
			EditDefaultValuesBean editDefaultValuesBean;

			if (AbstractValueSettings.ValueType.DEFAULT.getName().equals(type))
			{
				editDefaultValuesBean = policyBean.getDefaultValues();
			}
			else
			{
				editDefaultValuesBean = policyBean.getPreemptedValues();
			}

			// An id with no stored set leaves the form unchanged, and only its schedule table is
			// rebuilt.
			EditSchedulesBean schedulesBean = editDefaultValuesBean.getEditBackupScheduleBean(id);

			if (schedulesBean != null)
			{
				schedulesBean.clone(editBackupScheduleBean);
			}

			listSchedules(request, editBackupScheduleBean);
		}

		setButtons(id, request, editBackupScheduleBean);
	}

	/**
	 * Rebuilds the table rows from the form's schedule list through EditBackupSet.listSchedules.
	 * It then fetches the form's list bean and sets the row buttons and edit action on it, so
	 * these are set after the rows are filled.
	 */
	private void listSchedules(HttpServletRequest request, EditSchedulesBean editBackupScheduleBean)
	{
		EditBackupSet.listSchedules(editBackupScheduleBean.getEditScheduleBeanList(), request, editBackupScheduleBean);

		ListSchedulesBean listSchedulesBean = editBackupScheduleBean.getListSchedules();
		setListSchedulesBean(listSchedulesBean);
	}

	private void setListSchedulesBean(ListSchedulesBean listSchedulesBean)
	{
		listSchedulesBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditSchedules.createTrigger));
		listSchedulesBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditSchedules.deleteTrigger));
		// Clicking a row opens the single-schedule action in this package.
		listSchedulesBean.setEditAction("/obs/policy/values/schedule/EditSchedule.do");
	}

	/**
	 * For NEW_ROW_ID the left buttons are null and the right ones start with Add, and any other id
	 * gets an empty left side with OK on the right. Help is appended only when HelpManager reports
	 * it for this request, and a null id or form leaves the buttons untouched.
	 */
	private void setButtons(String id, HttpServletRequest request, EditSchedulesBean editBackupScheduleBean)
	{
		if (id == null || editBackupScheduleBean == null)
		{
			return;
		}

		editBackupScheduleBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);

		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(request))
			{
				editBackupScheduleBean.setRightButtons(addButtonsWithHelp);
			}
			else
			{
				editBackupScheduleBean.setRightButtons(addButtons);
			}
		}
		else
		{
			if (HelpManager.isShowHelp(request))
			{
				editBackupScheduleBean.setRightButtons(editButtonsWithHelp);
			}
			else
			{
				editBackupScheduleBean.setRightButtons(editButtons);
			}
		}
	}
}
