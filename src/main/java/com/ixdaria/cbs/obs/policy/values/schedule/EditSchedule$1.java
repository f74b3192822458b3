/*
 * Handles the OK or Add button of the single-schedule form by saving the submitted
 * EditScheduleBean into the schedule list of the session's EditSchedulesBean. It first rejects a
 * name that another schedule id already uses, and it validates the date and time of custom
 * schedules. A schedule id not yet in the list gets a copy appended, and an existing one is
 * overwritten in place. Any failure becomes an error forward, and success answers with the
 * schedule-list URL and "ajaxOK".
 */
package com.ixdaria.cbs.obs.policy.values.schedule;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class EditSchedule$1 implements ITrigger<EditSchedule>
{
	@Override
	public ActionForward execute(StrutsAction strutsAction,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditScheduleBean editScheduleBean = (EditScheduleBean) form;

		// Without the session's schedule list there is nothing to save into, so the trigger
		// returns null instead of a forward.
		EditSchedulesBean editBackupScheduleBean = (EditSchedulesBean) session.getAttribute("EditSchedulesBean");
		if (editBackupScheduleBean == null)
		{
			return null;
		}

		// Every check runs before the list is touched, so a failed check leaves the list as it
		// was.
		try
		{
			// Check duplicated name first
			checkDuplicateName(editScheduleBean, editBackupScheduleBean.getEditScheduleBeanList(), request);

			if ("custom".equals(editScheduleBean.getType()))
			{
				// Only custom schedules carry a year, month, day, hour and minute to check; any
				// exception the validator throws aborts the save.
				com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedule.validateCustomSchedule(null,
						null,
						editScheduleBean.getYear(),
						editScheduleBean.getMonth(),
						editScheduleBean.getDay(),
						editScheduleBean.getHour(),
						editScheduleBean.getMinute());
			}
			com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedule.setDefaultVal2BackupInterval(editScheduleBean);

			EditScheduleBean schBean = editBackupScheduleBean.getEditScheduleBean(editScheduleBean.getScheduleId());
			// For the "until" stop setting, the duration is forced to -1 hours and 0 minutes,
			// replacing whatever duration the form submitted.
			if ("until".equals(editScheduleBean.getStop()))
			{
				editScheduleBean.setDurationHour(-1);
				editScheduleBean.setDurationMinute(0);
			}
			if (schBean == null)
			{
				// A clone is stored, so later changes to the form bean do not alter the saved
				// entry.
				editBackupScheduleBean.getEditScheduleBeanList().add(editScheduleBean.clone());
			}
			else
			{
				// The form's values are copied onto the stored bean, which keeps the entry's place
				// in the list.
				editScheduleBean.clone(schBean);
			}
		}
		catch (Exception e)
		{
			ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.fromMessage(e.getMessage());
		}

		return EditSchedule.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_SCHEDULE_EDITSCHEDULES.getUrl(), "ajaxOK");
	}

	/**
	 * Throws the localized DuplicatedName message when a schedule with a different id has exactly
	 * the same name, for example id 5 named "Daily" while id 7 is also "Daily". The entry with the
	 * same id is skipped, so re-saving a schedule under its own name passes. The check returns
	 * silently if any argument is null, and the edited bean's id and name must be non-null.
	 */
	private void checkDuplicateName(EditScheduleBean editScheduleBean,
			ArrayList<EditScheduleBean> scheduleBeanArrayList,
			HttpServletRequest request) throws Exception
	{
		if (editScheduleBean == null || scheduleBeanArrayList == null || request == null)
		{
			return;
		}

		Iterator<EditScheduleBean> scheduleBeans = scheduleBeanArrayList.iterator();
		while (scheduleBeans.hasNext())
		{
			EditScheduleBean scheduleBean = scheduleBeans.next();
			if (!editScheduleBean.getScheduleId().equals(scheduleBean.getScheduleId()) && editScheduleBean.getName().equals(scheduleBean.getName()))
			{
				throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
			}
		}
	}
}
