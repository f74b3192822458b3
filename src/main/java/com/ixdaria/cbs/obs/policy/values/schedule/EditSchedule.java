/*
 * Struts action that prepares the single-schedule edit form used in policy value editing, built on
 * the backup-set schedule editor it extends. Each request needs a logged-on session, lets a
 * pressed button's trigger answer first, then loads the schedule for the requested id and chooses
 * the buttons. Module, version and backup method come from the applied module of the session's
 * EditSchedulesBean. The OK and Add buttons both fire the same save trigger, Cancel returns to the
 * schedule list without saving, and Help produces no forward. The button arrays are static and
 * shared by every request.
 */
package com.ixdaria.cbs.obs.policy.values.schedule;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditSchedule extends com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedule
{
	private static final EditSchedule instance = new EditSchedule();

	/**
	 * cancelTrigger differs from the save path only in sending "ajaxCancel" and changing nothing,
	 * and helpTrigger returns null.
	 */
	public static final ITrigger<EditSchedule> okTrigger = new EditSchedule$1(), cancelTrigger = (action, mapping, form, request,
	response) -> EditSchedule.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_SCHEDULE_EDITSCHEDULES.getUrl(), "ajaxCancel"), helpTrigger = (action, mapping, form, request,
	response) -> null;

	/**
	 * Given to the left side when an existing row is edited, while a new row gets null there
	 * instead.
	 */
	private static final ButtonInfo[] noButtons = new ButtonInfo[] {};

	/**
	 * Add labels a new row and OK an existing one, but both fire okTrigger, which chooses between
	 * append and overwrite by whether the id is already stored.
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
		EditScheduleBean editScheduleBean = (EditScheduleBean) form;

		try
		{
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			// The "system" session attribute marks a logged-on user, and without it the logon
			// forward is returned.
			if (systemSession == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// A forward produced by a pressed button ends the request here, so the form is not
			// reloaded after a save or cancel.
			ActionForward af = getActionForward(instance, editScheduleBean, mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// A null id leaves the buttons unset, because setButtons returns early on it.
			String id = request.getParameter("id");
			EditSchedulesBean editSchedulesBean = (EditSchedulesBean) session.getAttribute("EditSchedulesBean");
			editSchedule(editSchedulesBean, id, request, editScheduleBean);
			setButtons(id, request, editScheduleBean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			ServerContext.getInstance().logError(e, "", detail, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Reads module, version and backup method type from the enclosing set's applied module and
	 * hands them, with the id and form, to the inherited editSchedule overload. It does nothing
	 * when the set, request, form or applied module is null.
	 */
	private void editSchedule(EditSchedulesBean editSchedulesBean,
			String id,
			HttpServletRequest request,
			EditScheduleBean editScheduleBean)
	{
		if (editSchedulesBean == null || request == null || editScheduleBean == null)
		{
			return;
		}

		AppliedModuleBean appliedModuleBean = editSchedulesBean.getAppliedModule();
		if (appliedModuleBean == null)
		{
			return;
		}

		editSchedule(editSchedulesBean, id, appliedModuleBean.getAppliedModule(), appliedModuleBean.getVersion(), appliedModuleBean.getBkpMethodType(), request, editScheduleBean);
	}

	/**
	 * For NEW_ROW_ID the left buttons are null and the right ones start with Add, and for any
	 * other id the left side is empty and the right starts with OK. Help is appended only when
	 * HelpManager reports it for this request, so a new row with help on shows Add, Cancel, Help.
	 */
	private void setButtons(String id, HttpServletRequest request, EditScheduleBean editScheduleBean)
	{
		if (id == null || editScheduleBean == null)
		{
			return;
		}

		editScheduleBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);

		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(request))
			{
				editScheduleBean.setRightButtons(addButtonsWithHelp);
			}
			else
			{
				editScheduleBean.setRightButtons(addButtons);
			}
		}
		else
		{
			if (HelpManager.isShowHelp(request))
			{
				editScheduleBean.setRightButtons(editButtonsWithHelp);
			}
			else
			{
				editScheduleBean.setRightButtons(editButtons);
			}
		}
	}
}
