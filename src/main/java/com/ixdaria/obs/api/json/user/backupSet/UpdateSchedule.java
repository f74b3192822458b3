/*
 * Handles an API call that changes one schedule of a user's backup set. For requests that
 * Util.isOBSRequest does not flag, setBean reads the stored schedule into an EditScheduleForm. The
 * hour is shown in 12-hour form when the server time format is "12", and the form's values are
 * merged into the request as defaults. The request is then checked by AddSchedule.validation,
 * applied by DbsManager.updateSchedule, and logged either as an admin action for the default user
 * or as a user change log entry. The public setBean and the static getStartType can also be called
 * from other code that needs a schedule's current values.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TimeConversion;
import com.ixdaria.cbs.BackupSetIdUtil;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditScheduleForm;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateSchedule extends JSONUserApi
{
	private static final String[] mandatoryParams = new String[]{"BackupSetID", "ID"};

	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams cparam, JSONApiCommon.UserParams uparam) throws Exception
	{
		JSONObject param = cparam.getParamJSONObject();

		User user = uparam.getUser();

		DbsManager m = ServerConfig.removeUnsafeUserXmlValues();

		List<String> altered = new ArrayList();

		if (!Util.isOBSRequest(param))
		{
			String backupSetId = param.getString("BackupSetID");
			String scheduleId = param.getString("ID");

			// Get default value
			EditScheduleForm form = new EditScheduleForm();
			// Leaves the form mostly blank if the schedule does not exist; setBean returns early
			// then, with only the time format set.
			setBean(form, user, backupSetId, scheduleId);
			
			// Set default Space Free Up and Skip Backup enable when spaceFreeUpEnabled and
			// skipBackupEnabled are not passed in
			if (!param.has("SpaceFreeUpEnabled"))
			{
				param.put("SpaceFreeUpEnabled", form.getEnabledSpaceFreeUp());
			}
			
            if (!param.has("SkipBackupEnabled"))
            {
            	param.put("SkipBackupEnabled", form.getEnabledSkipBackup());
            }

			// Get Time bean, check whether 12 or 24 hour time format
			boolean is24Hour = false;
			// Checked before the defaults are merged, so the 12- or 24-hour decision depends only
			// on the Time object the client sent. A request without Time counts as 12-hour, so no
			// Period is removed for it.
			if (param.has("Time"))
			{
				EditScheduleForm.TimeBean timeBean = (EditScheduleForm.TimeBean)Util.getBean(param, EditScheduleForm.TimeBean.class, "Time");
				is24Hour = !AddSchedule.is12HourFormat(timeBean);
			}

			Util.setDefaultJSONParam(param, Util.getJSONReqParam(form, null, user, null));

			// If time bean in 24 hour format, remove Period element 
			if (is24Hour)
			{
				// Safe to call, because is24Hour can only be true when the request had a Time
				// object. This stops a Period from the stored values from staying on a time the
				// client gave in 24-hour form.
				param.getJSONObject("Time").remove("Period");
			}
		}

		// Runs before updateSchedule, so a DbsException from validation stops the request before
		// anything is changed or logged.
		this.validation(param, user);

		m.updateSchedule(param, user, altered, cparam.getRequest());

		String bsName = BackupSetIdUtil.getBackupSetName(param.getString("BackupSetID"), user);

		if (altered.size() > 0) {
			if (uparam.isDefaultUser()) {
				String logStrURI = "";

				for (int i = 0; i < altered.size(); i++) {
					logStrURI += altered.get(i);

					if (i != (altered.size() - 1)) {
						logStrURI += ", ";
					}
				}

				String systemLoginName = cparam.getSystemLoginName();

				// With no system login name, no admin entry is written at all, even though changes
				// were made. Unlike UpdateFilter, there is no separate branch for the
				// default-filter user here.
				if (systemLoginName != null && systemLoginName.length() > 0) {
					ServerConfig.getSystemLogger().logAdminAction(systemLoginName, "[Update Schedule][" + bsName + "]" + logStrURI);
				}
			} else {
				// Client type "OBM" logs as UpdateObmSchedule; any other value, null included,
				// logs as UpdateAcbSchedule.
				ServerConfig.getSystemLogger().logApiBackupSetListAction("OBM".equals(user.getClientType()) ? "UpdateObmSchedule" : "UpdateAcbSchedule",
						user.getName(),
						Util.getRemoteAddr(cparam.getRequest()),
						bsName,
						new ArrayList<String>(altered),
						user.getOwner(),
						SystemLog.Type.UserChangeLog);
			}
		}

		return null;
	}

	@Override
	protected String getActionName()
	{
		return "UpdateSchedule";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}

	/**
	 * Fills the form in three steps: the time format, then fields shared by all schedule kinds,
	 * taken from the schedule and its backup set, then the time and calendar fields for the
	 * schedule's subclass.
	 */
	public void setBean(EditScheduleForm form, User user, String backupSetId, String id)
	{
		DbsManager m = ServerConfig.removeUnsafeUserXmlValues();
		String timeFormat = ServerConfig.userGroupValid().getTimeFormat();
		// Only the exact string "12" turns on 12-hour conversion; any other value, null included,
		// keeps 24-hour hours.
		boolean is12Hr = "12".equals(timeFormat);
		form.setTimeFormat(timeFormat);

		AbstractSchedule schedule = m.getSchedule(user, backupSetId, id);
		BackupSet bs = user.getBackupSet(BackupSetIdUtil.parseId(backupSetId), BackupSetIdUtil.parseSubId(backupSetId));

		if (schedule == null) {
			return;
		}

		form.setBackupSetId(backupSetId);
		form.setBackupSetType(bs.getType());
		form.setId(id);
		form.setName(schedule.getName());
		form.setBackupType(schedule.getBackupType());
		form.setHaveBackupType(bs.haveBackupType());
		form.setHaveDBType(bs.haveCompleteDatabaseType());
		form.setHaveDiffType(bs.haveDiffDatabaseType());
		form.setHaveLogType(bs.haveLogType());
		form.setHaveCopyType(bs.haveCopyType());
		form.setVersion(bs.getApplicationVersion());
		form.setHaveSkipType(bs.haveSkipType());
		form.setHavePoweroffType(bs.havePoweroffType());
		form.setExchangeVss(bs.isMsExchangeVssType());

		// The full backup flag is set for every backup set type except file and Exchange MAPI
		// mail.
		if (!bs.isFileType() && !bs.isExMailMapiType()) {
			form.setFullBackup(true);
		}

		form.setStartType(getStartType(schedule));
		form.setHavePeriodicSchedule(schedule instanceof DailySchedule || schedule instanceof WeeklySchedule);

		// skip backup support
		form.setEnabledSkipBackup(schedule.isSkipBackupEnabled());

		// The skip-backup checkbox is shown only for these database, mail, Domino/Notes and system
		// state types; for other types the flag stays as the form set it.
		if (bs.isMSSQLType() ||
			bs.isMSExchangeType() ||
			bs.isOracleDBType() ||
			bs.isMySQLType() ||
			bs.isLotusDominoType() ||
			(bs.isLotusNotesType() ||
			bs.isSystemStateType()))
		{
			form.setIsShowSkipBackupChkBox(true);
		}

		// end of skip backup support
		form.setTimeFormat(timeFormat);

		// A schedule of any other subclass leaves type, time and calendar fields unset.
		if (schedule instanceof DailySchedule)
			setDailySchedule(form, schedule, is12Hr);
		else if (schedule instanceof WeeklySchedule)
			setWeeklySchedule(form, schedule, is12Hr);
		else if (schedule instanceof MonthlySchedule)
			setMonthlySchedule(form, schedule, is12Hr);
		else if (schedule instanceof CustomSchedule)
			setCustomSchedule(form, schedule, is12Hr);
	}

	/**
	 * Returns "TIME" only for a daily or weekly schedule whose backup interval is -1; every other
	 * case returns "PERIOD", monthly and custom schedules included. For example, a daily interval
	 * of -1 gives "TIME", while a weekly interval of 4 gives "PERIOD".
	 */
	public static String getStartType(AbstractSchedule schedule)
	{
		String startType = "PERIOD";

		if ((schedule instanceof DailySchedule)) {
			DailySchedule dailySchedule = (DailySchedule)schedule;
			startType = "PERIOD";

			if (dailySchedule.getBackupInterval() == -1) {
				startType = "TIME";
			}
		} else if ((schedule instanceof WeeklySchedule)) {
			WeeklySchedule weeklySchedule = (WeeklySchedule)schedule;
			startType = "PERIOD";

			if (weeklySchedule.getBackupInterval() == -1) {
				startType = "TIME";
			}
		}

		return startType;
	}

	private void setDailySchedule(EditScheduleForm form, AbstractSchedule schedule, boolean is12Hr)
	{
		form.setType("DAILY");
		DailySchedule dailySchedule = (DailySchedule)schedule;
		AbstractSchedule.Time time = dailySchedule.getTime();
		int hr = time.getHour();
		String period = "";

		// In 24-hour mode the stored hour is used as is and the period stays empty.
		if (is12Hr) {
			TimeConversion twelveHrTime = new TimeConversion(hr, time.getMinute());
			hr = twelveHrTime.to12Hour().getHour();
			period = twelveHrTime.to12Hour().getPeriod();
		}

		// The duration goes into the bean as a string, while hour and minute stay as ints.
		form.setTime(new EditScheduleForm.TimeBean(hr, time.getMinute(), Integer.toString(time.getDuration()), period));
		form.setBackupInterval(dailySchedule.getBackupInterval());
	}

	private void setWeeklySchedule(EditScheduleForm form, AbstractSchedule schedule, boolean is12Hr)
	{
		form.setType("WEEKLY");
		WeeklySchedule weeklySchedule = (WeeklySchedule)schedule;
		AbstractSchedule.Time time = weeklySchedule.getTime();
		int hr = time.getHour();
		String period = "";

		if (is12Hr) {
			TimeConversion twelveHrTime = new TimeConversion(hr, time.getMinute());
			hr = twelveHrTime.to12Hour().getHour();
			period = twelveHrTime.to12Hour().getPeriod();
		}

		form.setTime(new EditScheduleForm.TimeBean(hr, time.getMinute(), Integer.toString(time.getDuration()), period));

		// Day flags 0 to 6 are read from the schedule and passed to the bean's seven arguments in
		// the same order.
		EditScheduleForm.WeekScheduleBean weekly = new EditScheduleForm.WeekScheduleBean(
				weeklySchedule.isSelected(0),
				weeklySchedule.isSelected(1),
				weeklySchedule.isSelected(2),
				weeklySchedule.isSelected(3),
				weeklySchedule.isSelected(4),
				weeklySchedule.isSelected(5),
				weeklySchedule.isSelected(6));
		form.setBackupInterval(weeklySchedule.getBackupInterval());
		form.setWeekSchedule(weekly);
	}

	private void setMonthlySchedule(EditScheduleForm form, AbstractSchedule schedule, boolean is12Hr)
	{
		form.setType("MONTHLY");
		MonthlySchedule monthlySchedule = (MonthlySchedule)schedule;
		AbstractSchedule.Time time = monthlySchedule.getTime();
		int hr = time.getHour();
		String period = "";

		if (is12Hr) {
			TimeConversion twelveHrTime = new TimeConversion(hr, time.getMinute());
			hr = twelveHrTime.to12Hour().getHour();
			period = twelveHrTime.to12Hour().getPeriod();
		}

		form.setTime(new EditScheduleForm.TimeBean(hr, time.getMinute(), Integer.toString(time.getDuration()), period));

		EditScheduleForm.MonthScheduleBean monthly = new EditScheduleForm.MonthScheduleBean(
				monthlySchedule.getDate(),
				monthlySchedule.getOccurrence(),
				monthlySchedule.getCriteria());
		form.setMonthSchedule(monthly);

		// A date of zero or less means the month is given by occurrence and criteria; a positive
		// date is a fixed day. Criteria and occurrence are then cleared on the bean after it has
		// been passed to setMonthSchedule.
		if (monthlySchedule.getDate() <= 0) {
			form.setMonthlyDateType("CRITERIA");
		} else {
			form.setMonthlyDateType("DATE");
			monthly.setCriteria("");
			monthly.setOccurrence("");
		}
	}

	private void setCustomSchedule(EditScheduleForm form, AbstractSchedule schedule, boolean is12Hr)
	{
		form.setType("CUSTOM");
		CustomSchedule customSchedule = (CustomSchedule)schedule;
		AbstractSchedule.Time time = customSchedule.getTime();
		int hr = time.getHour();
		String period = "";

		if (is12Hr) {
			TimeConversion twelveHrTime = new TimeConversion(hr, time.getMinute());
			hr = twelveHrTime.to12Hour().getHour();
			period = twelveHrTime.to12Hour().getPeriod();
		}

		form.setTime(new EditScheduleForm.TimeBean(hr, time.getMinute(), Integer.toString(time.getDuration()), period));

		// The date string is split on "-" and its first three parts are parsed as ints in order. A
		// null result or fewer than three parts returns early with only the time set; a part that
		// is not a number makes parseInt throw NumberFormatException.
		String[] modifyDate = StringUtil.split(customSchedule.getDate(), "-");

		if ((modifyDate == null) || (modifyDate.length < 3)) {
			return;
		}

		form.setCustomSchedule(new EditScheduleForm.CustomScheduleBean(
				Integer.parseInt(modifyDate[0]),
				Integer.parseInt(modifyDate[1]),
				Integer.parseInt(modifyDate[2])));
	}

	/**
	 * Delegates to AddSchedule's static check, so adding and updating a schedule apply the same
	 * rules.
	 */
	public void validation(JSONObject param, User user) throws DbsException
	{
		AddSchedule.validation(param, user);
	}
}
