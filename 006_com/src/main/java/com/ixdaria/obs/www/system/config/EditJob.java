/*
 * Prepares the job-schedule edit page by copying each stored scheduled-job setting into the
 * request's form for display. execute requires a system login in the session and read access to
 * two permission codes, then fills the dropdown lists and calls one copier per job. Each copier
 * reads a job object from the server-held EditJobForm returned by ServerContext.getJobForm() and
 * writes the fields that job uses into the matching JobBean on the request's form. Any exception
 * is logged as a GUI configuration error and forwards to "failure".
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TimeOfDay;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.FileCheckSetting;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditJobForm.DailyJob;
import com.ixdaria.obs.www.system.config.EditJobForm.HourlyJob;
import com.ixdaria.obs.www.system.config.EditJobForm.IntervalJob;
import com.ixdaria.obs.www.system.config.EditJobForm.JobBean;
import com.ixdaria.obs.www.system.config.EditJobForm.LogRemovalJob;
import com.ixdaria.obs.www.system.config.EditJobForm.MonthlyJob;
import com.ixdaria.obs.www.system.config.EditJobForm.WeeklyJob;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditJob extends StrutsAction implements IConstant
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession(); //Creates if not present

		// Send to the logon page if no system login is in the session
		if(session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		// Stays "" when the session user and encoded password match the configured system user and
		// password; otherwise it becomes the login name, which is passed to the error log in the
		// catch block.
		String loginName = "";

		EditJobForm editJobForm = (EditJobForm) form;

		// A present, non-empty "div" parameter is stored as given; a missing or empty one stores
		// "", so a value from an earlier request cannot remain if the form object is reused.
		String div = request.getParameter("div");
		if(div != null && div.length() > 0)
		{
			editJobForm.setDiv(div);
		}
		else
		{
			editJobForm.setDiv(""); // we have to reset this here.
		}

		// Set before the access checks, so the form placed in the session under "menuform" carries
		// the update flag even when the user is sent to the cannot-access page.
		editJobForm.setUpdateable(Util.canUpdatePage(session));
		session.setAttribute("menuform", editJobForm);

		try
		{
			LoginContext loginContext = (LoginContext) session.getAttribute("system");
			User user = ServerContext.getUserManager().getUser(loginContext.getUserName());

			// Access is refused when the resolved login name is "reseller" in any letter case, or
			// when the user lacks "read" on either permission code; both codes must pass.
			if("reseller".equalsIgnoreCase(loginContext.resolveLoginName()) || !(Util.canAccess(request, user, "OBS-MM-10001", "read") &&
																				 Util.canAccess(request, user, "OBS-RJ-10001", "read")))
			{
				return getActionForward(mapping, "systemCannotAccess", request, response);
			}

			// determine whether the logged user is the default system admin
			if(!loginContext.getUserName().equals(ServerContext.getServerConfigForm().getSystemUser()) ||
			   !StringUtil.encode(loginContext.getPassword()).equals(ServerContext.getServerConfigForm().getSystemPwd()))
			{
				// This is not the default admin
				loginName = loginContext.getUserName();
			}

			// Stored job settings are the source. editJobForm, the request's form of the same
			// type, is the target that the page renders.
			EditJobForm jobForm = ServerContext.getJobForm();

			// The option lists do not depend on any job values, so they can be set before the
			// copiers run.
			setListValues(editJobForm, request);

			setOfflineBackupJobBean(editJobForm, jobForm);
			setBackupQuotaJobBean(editJobForm, jobForm);

			setBackupReportJobBean(editJobForm, jobForm);
			setRestoreReportJobBean(editJobForm, jobForm);
			setSettingChangeReportJobBean(editJobForm, jobForm);
			setMissedBackupReportJobBean(editJobForm, jobForm);
			setInactiveUserReportJobBean(editJobForm, jobForm);
			setUsageReportJobBean(editJobForm, jobForm);
			setErrorReportJobBean(editJobForm, jobForm);
			setReplicationErrorReportJobBean(editJobForm, jobForm);

			setInactiveUserRemovalJobBean(editJobForm, jobForm);

			setBackupLogRemovalJobBean(editJobForm, jobForm);

			setRebuildUserStorageJobBean(editJobForm, jobForm);
			setRetentionPolicyJobBean(editJobForm, jobForm);
			setUserStorageLoggingJobBean(editJobForm, jobForm);
			setTrialUserReminderJobBean(editJobForm, jobForm);
			setSystemLogRemovalJobBean(editJobForm, jobForm);
			setDebugLogRemovalJobBean(editJobForm, jobForm);
			setCrcCheckJobBean(editJobForm, jobForm);
			setConfigurationArchivalJobBean(editJobForm, jobForm);
			setDedupRetentionJobBean(editJobForm, jobForm);

			return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{
			// Catches any failure in the block, including a missing user or job object, and
			// records it under loginName, which is "" for the default system admin.
			ServerContext.getSystemLogger().logError(e, "", loginName, Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Also copies the system time format onto the form. This is the only job whose hour is
	 * converted for 12-hour display. Every other copier passes the stored 24-hour hour through
	 * unchanged.
	 */
	private void setOfflineBackupJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		EditServerConfigForm systemForm = ServerContext.getServerConfigForm();

		editJobForm.setTimeFormat(systemForm.getTimeFormat());

		String period = "";
		DailyJob jobBean = jobForm.getOfflineBackupJob();
		JobBean bean = editJobForm.getOfflineBackup();
		bean.setEnable(jobBean.isEnable());

		int hour = jobBean.getHour();
		// With format "12", the hour and AM/PM marker come from TimeOfDay.to12Hour(). With any
		// other format, the stored hour is kept and period stays "".
		if("12".equals(systemForm.getTimeFormat()))
		{
			TimeOfDay timeOfDay = new TimeOfDay(hour, jobBean.getMinute());
			hour = timeOfDay.to12Hour().getHour();
			period = timeOfDay.to12Hour().getAmPm();
		}

		bean.setHour(hour);
		bean.setMinute(jobBean.getMinute());
		bean.setPeriod(period);
	}

	/**
	 * Besides time and enable flag, the job's option value is copied as stored.
	 */
	private void setBackupQuotaJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getBackupQuotaJob();
		JobBean bean = editJobForm.getBackupQuota();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
		bean.setOption(jobBean.getOption());
	}

	/**
	 * Interval jobs carry only the enable flag here. No hour or minute is copied, so those bean
	 * fields keep whatever values they already had.
	 */
	private void setBackupReportJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		IntervalJob jobBean = jobForm.getBackupReportJob();
		JobBean bean = editJobForm.getBackupReport();
		bean.setEnable(jobBean.isEnable());
	}

	private void setRestoreReportJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		IntervalJob jobBean = jobForm.getRestoreReportJob();
		JobBean bean = editJobForm.getRestoreReport();
		bean.setEnable(jobBean.isEnable());
	}

	/**
	 * Hourly jobs, like interval jobs, copy only the enable flag.
	 */
	private void setSettingChangeReportJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		HourlyJob jobBean = jobForm.getSettingChangeReportJob();
		JobBean bean = editJobForm.getSettingChangeReport();
		bean.setEnable(jobBean.isEnable());
	}

	private void setMissedBackupReportJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		HourlyJob jobBean = jobForm.getMissedBackupReportJob();
		JobBean bean = editJobForm.getMissedBackupReport();
		bean.setEnable(jobBean.isEnable());
	}

	private void setInactiveUserReportJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getInactiveBackupSetReportJob();
		JobBean bean = editJobForm.getInactiveUserReport();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
	}

	private void setUsageReportJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getUsageReportJob();
		JobBean bean = editJobForm.getUsageReport();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
	}

	/**
	 * Adds the lineDisplay value to the usual enable, hour and minute fields. The replication
	 * error report copier below does the same.
	 */
	private void setErrorReportJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getErrorReportJob();
		JobBean bean = editJobForm.getErrorReport();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
		bean.setLineDisplay(jobBean.getLineDisplay());
	}

	private void setReplicationErrorReportJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getReplicationErrorReportJob();
		JobBean bean = editJobForm.getReplicationErrorReport();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
		bean.setLineDisplay(jobBean.getLineDisplay());
	}

	private void setInactiveUserRemovalJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getInactiveUserRemovalJob();
		JobBean bean = editJobForm.getInactiveUserRemoval();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
	}

	/**
	 * The keep-days count becomes the string option. For example, 30 becomes "30", which has the
	 * same form as the values built by getKeepLogDaysList.
	 */
	private void setBackupLogRemovalJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		LogRemovalJob jobBean = jobForm.getLogRemovalJob();
		JobBean bean = editJobForm.getBackupLogRemoval();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
		bean.setOption(Integer.toString(jobBean.getKeepDays()));
	}

	private void setRebuildUserStorageJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		WeeklyJob jobBean = jobForm.getRebuildUserStorageJob();
		JobBean bean = editJobForm.getRebuildUserStorage();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
		// The day of week is stored as a string option, in the same way as the log keep-days.
		bean.setOption(Integer.toString(jobBean.getDayOfWeek()));

		// Copies the integrity check settings from the job's FileCheckSetting.
		FileCheckSetting integrityCheckBean = jobBean.getIntegrityCheckBean();
		bean.setEnableBackupFileValidation(integrityCheckBean.getEnable());
		boolean isCheckCRC = integrityCheckBean.getCheckCRC();
		boolean isCheckFileSize = integrityCheckBean.getCheckFileSize();
		// "BOTH" is chosen only when CRC and file-size checks are both on. Any other mix, such as
		// CRC alone or neither, yields "F_SIZE". The two raw flags are still copied separately
		// below.
		if(isCheckCRC && isCheckFileSize)
		{
			bean.setCheckOption("BOTH");
		}
		else
		{
			bean.setCheckOption("F_SIZE");
		}
		bean.setCheckCRC(isCheckCRC);
		bean.setCheckFileSize(isCheckFileSize);
		bean.setIntegrityCheckOption(integrityCheckBean.getOption());
		bean.setSkipCheck(integrityCheckBean.getSkipCheck());
	}

	private void setRetentionPolicyJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getRetentionPolicyJob();
		JobBean bean = editJobForm.getRetentionPolicy();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
	}

	private void setUserStorageLoggingJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getStorageLoggingJob();
		JobBean bean = editJobForm.getStorageLogging();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
	}

	private void setTrialUserReminderJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getTrialUserReminderJob();
		JobBean bean = editJobForm.getTrialUserReminder();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
		bean.setOption(jobBean.getOption());
	}

	private void setSystemLogRemovalJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		LogRemovalJob jobBean = jobForm.getSystemLogRemovalJob();
		JobBean bean = editJobForm.getSystemLogRemoval();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
		bean.setOption(Integer.toString(jobBean.getKeepDays()));
	}

	private void setDebugLogRemovalJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		LogRemovalJob jobBean = jobForm.getDebugLogRemovalJob();
		JobBean bean = editJobForm.getDebugLogRemoval();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
		bean.setOption(Integer.toString(jobBean.getKeepDays()));
	}

	/**
	 * The monthly job's option goes to the boolean option field, not the string option used by the
	 * other copiers.
	 */
	private void setCrcCheckJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		MonthlyJob jobBean = jobForm.getCrcCheckJob();
		JobBean bean = editJobForm.getCrcCheck();
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
		bean.setBooleanOption(jobBean.getOption());
	}

	private void setConfigurationArchivalJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getConfigurationArchivalJob();
		JobBean bean = editJobForm.getConfigurationArchival();

		// When the form reports archival as unsupported and the stored job is enabled, the stored
		// job is switched off and persisted through saveJobJson before copying. This page view
		// therefore changes saved configuration, and the bean always shows the job as disabled in
		// that case.
		if(editJobForm.isSupportConfigurationArchival() == false &&
		   jobBean.isEnable())
		{
			jobBean.setEnable(false);
			ServerContext.saveJobJson();
		}
		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
	}

	private void setDedupRetentionJobBean(EditJobForm editJobForm, EditJobForm jobForm)
	{
		DailyJob jobBean = jobForm.getDedupRetentionJob();
		JobBean bean = editJobForm.getDedupRetention();

		bean.setEnable(jobBean.isEnable());
		bean.setHour(jobBean.getHour());
		bean.setMinute(jobBean.getMinute());
	}

	/**
	 * Fills every dropdown the page uses. The week-day list is the only one built from the
	 * request.
	 */
	private void setListValues(EditJobForm editJobForm, HttpServletRequest request)
	{
		editJobForm.setHours12(Util.getHours12List());
		editJobForm.setHours24(Util.getHoursList());
		editJobForm.setMinutes(Util.getMinutesList());
		editJobForm.setAmpm(Util.getAmPmList());
		editJobForm.setWeekDays(Util.getWeekDaysList(request));

		editJobForm.setRemindDays(getRemindDaysList());
		editJobForm.setRemindQuotas(getRemindQuotasList());

		editJobForm.setKeepLogDays(getKeepLogDaysList());
	}

	/**
	 * Produces 90, 75, 60 and 45 from the first loop, then 30, 25 and 20 from the second, which
	 * gives seven options. The first loop's strict "> 30" stops it before 30, so 30 is added only
	 * once. Each option's value and label are the same string.
	 */
	private ArrayList<SelectOption> getRemindDaysList()
	{
		ArrayList<SelectOption> remindDays = new ArrayList<SelectOption>();
		for(int i = 90; i > 30; i -= 15)
		{
			remindDays.add(new SelectOption(i + "", i + ""));
		}
		for(int i = 30; i >= 20; i -= 5)
		{
			remindDays.add(new SelectOption(i + "", i + ""));
		}
		return remindDays;
	}

	/**
	 * Counts down from 100 to 50 in steps of 5, which gives eleven options, 100 first.
	 */
	private ArrayList<SelectOption> getRemindQuotasList()
	{
		ArrayList<SelectOption> remindQuotas = new ArrayList<SelectOption>();
		for(int i = 100; i >= 50; i -= 5)
		{
			remindQuotas.add(new SelectOption(i + "", i + ""));
		}
		return remindQuotas;
	}

	/**
	 * Produces 0 through 9 one by one, then 10 to 55 in steps of 5, then 60, 90, 120, 150 and 180,
	 * and finally 365. That is 10 + 10 + 5 + 1 = 26 options. The loop bounds keep the ranges from
	 * overlapping.
	 */
	private ArrayList<SelectOption> getKeepLogDaysList()
	{
		ArrayList<SelectOption> days = new ArrayList<SelectOption>();

		for(int i = 0; i <= 9; i++)
		{
			days.add(new SelectOption(i + "", i + ""));
		}
		for(int i = 10; i < 60; i += 5)
		{
			days.add(new SelectOption(i + "", i + ""));
		}
		for(int i = 60; i <= 180; i += 30)
		{
			days.add(new SelectOption(i + "", i + ""));
		}
		// 365 is added on its own because the 30-day steps of the loop above end at 180.
		days.add(new SelectOption("365", "365"));
		return days;
	}
}
