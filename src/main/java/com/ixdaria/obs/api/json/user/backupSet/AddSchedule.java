/*
 * Adds a schedule to a backup set. doUserAction validates the request through validate, which runs
 * the static chain: validateType checks Type against AddSchedule$ScheduleType and its settings
 * object, and validateTime checks the Time object and, for custom schedules, the date. Only after
 * these pass does the DbsManager add the schedule. The result is then logged one of two ways,
 * depending on whether the caller is the default user.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.TimeConversion;
import com.ixdaria.cbs.obs.policy.values.schedule.EditSchedule;
import com.ixdaria.cbs.BackupSetIdUtil;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditScheduleForm;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Add schedule to backup set.
 *
 */
public class AddSchedule extends JSONUserApi
{
	/**
	 * Mandatory parameters
	 */
	private static final String[] scheduleMandatoryParams = new String[]{"BackupSetID", "Name", "Type", "FullBackup", "Time", "SpaceFreeUpEnabled", "SkipBackupEnabled"};
	
	/**
	 * @return Action name
	 */
	protected String getActionName()
	{
		return "AddSchedule";
	}
	
	/**
	 * @return mandatory parameters
	 */
	protected String[] getMandatoryParam()
	{
		return scheduleMandatoryParams;
	}
	
	/**
	 * Add schedule
	 *
	 * @return JSON object for success/failure information
	 */
	protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams) throws DbsException
	{
		// get JSON parameters
		JSONObject jsonArgument = commonParams.getParamJSONObject();
		
		// get user
		User user = userParams.getUser();
		DbsManager dbsMgr = ServerConfig.removeUnsafeUserXmlValues();
		
		// Must run before addSchedule, because validation can rewrite the request by setting
		// "BackupInterval" to -1.
		validate(jsonArgument, user);
		
		List<String> updatedSchedule = new ArrayList<String>();
		dbsMgr.addSchedule(jsonArgument, user, updatedSchedule, true, true, commonParams.getRequest());
		
		String sName = BackupSetIdUtil.getBackupSetName(jsonArgument.getString("BackupSetID"), user);
		
		if (userParams.isDefaultUser())
		{
			// add it to system log
			String sBackupSetID = jsonArgument.getString("BackupSetID");
			
			// On the default-user path the change list is not consulted; the entry is written only
			// if the set ID resolves to a backup set.
			if (user.getBackupSet(sBackupSetID) != null)
			{
				ServerConfig.getSystemLogger().addSystemLog(commonParams.getSystemLoginName(), "[Create Schedule][" + sName + "] Created schedule \"" + jsonArgument.getString("Name") + "\"");
			}
		}
		else
		{
			if (updatedSchedule.size() > 0)
			{
				// Client type "OBM" gives "AddObmSchedule"; any other value, including null, gives
				// "AddAcbSchedule".
				ServerConfig.getSystemLogger().logApiBackupSetListAction("OBM".equals(user.getClientType()) ? "AddObmSchedule" : "AddAcbSchedule", user.getName(),
										Util.getRemoteAddr(commonParams.getRequest()),
										sName, new ArrayList<String>(updatedSchedule), user.getOwner(), SystemLog.Type.UserChangeLog);
			}
		}
		
		return null;
	}
	
	/**
	 * Instance hook over the static validation, so a subclass can replace the checks without
	 * touching doUserAction.
	 */
	protected void validate(JSONObject jsonArgument, User u) throws DbsException
	{
		AddSchedule.validation(jsonArgument, u);
	}
	
	public static void validation(JSONObject jsonArg, User user) throws DbsException
	{
		validateType(jsonArg);
		validateTime(jsonArg, user);

		// The request is changed in place, so any client value for "BackupInterval" becomes -1
		// before the DbsManager reads it; an absent key stays absent.
		if (jsonArg.has("BackupInterval"))
		{
			jsonArg.put("BackupInterval", -1);
		}
	}
	
	public static void validateTime(JSONObject jsonArgument, User user)
	{
		// optJSONObject gives null when "Time" is missing or not an object, and the overload below
		// then throws.
		validateTime(jsonArgument, jsonArgument.optJSONObject("Time"), user);
	}
	
	@SneakyThrows
	public static void validateTime(JSONObject jsonArgument, JSONObject jsonTime, User user)
	{
		boolean is12HrFormat = false;
		if (jsonTime !=
				null && jsonTime.has("Hour") && jsonTime.has("Minute"))
		{
			EditScheduleForm.TimeBean time =
					(EditScheduleForm.TimeBean) Util.getBean(jsonTime, EditScheduleForm.TimeBean.class, new Method[0]);
			if (time == null)
			{
				throw new DbsException("Invalid parameter 'Time'.");
			}
			
			// A non-empty Period, e.g. Hour 9, Minute 30, Period "PM", makes TimeConversion
			// receive 1; with no Period it receives 0.
			if (is12HourFormat(time))
			{
				is12HrFormat = true;
			}
			
			TimeConversion timeConversion =
					new TimeConversion(time.getHour(), time.getMinute(), time.getPeriod(), is12HrFormat ? 1 : 0);
			if (!timeConversion.isValid())
			{
				throw new DbsException("Invalid 'Time'.");
			}
			
			String sScheduleType = jsonArgument.getString("Type");
			// This match is case-sensitive, while validateType ignores case, so the date check
			// runs only for Type exactly "CUSTOM" with a "CustomSchedule" key.
			if (AddSchedule$ScheduleType.CUSTOM.getName().equals(sScheduleType) &&
					jsonArgument.has("CustomSchedule"))
			{
				EditScheduleForm.CustomScheduleBean scheduleBean =
						(EditScheduleForm.CustomScheduleBean) Util.getBean(
								jsonArgument,
								EditScheduleForm.CustomScheduleBean.class,
								"CustomSchedule");
				if (scheduleBean == null)
				{
					throw new DbsException("Invalid 'CustomSchedule'.");
				}
				int iYear = scheduleBean.getYear();
				int iMonth = scheduleBean.getMonth();
				int iDay = scheduleBean.getDay();
				String sBackupSetID = jsonArgument.getString("BackupSetID");
				
				// With a null user the date check against the backup set is skipped; the time
				// checks above still apply.
				if (user != null)
				{
					com.ixdaria.cbs.obs.policy.values.schedule.EditSchedule.validateCustomSchedule(user,
																															sBackupSetID,
																															iYear,
																															iMonth,
																															iDay,
																															time.getHour(),
																															time.getMinute());
				}
			}
		}
		else
			throw new DbsException("Please provide the 'Hour' and 'Minute'.");
	}
	
	public static boolean is12HourFormat(EditScheduleForm.TimeBean time)
	{
		// Null and "" both count as 24-hour format.
		return time.getPeriod() != null && !"".equals(time.getPeriod());
	}
	
	@SneakyThrows
	public static void validateType(JSONObject jsonArgument)
	{
		String sType = jsonArgument.getString("Type");
		AddSchedule$ScheduleType schedType = null;
		
		// Case-insensitive linear search, so "weekly" matches WEEKLY.
		for (AddSchedule$ScheduleType t :
				AddSchedule$ScheduleType.values())
		{
			if (t.getName().equalsIgnoreCase(sType))
			{
				schedType = t;
				break;
			}
		}
		
		if (schedType == null)
		{
			throw new DbsException("Invalid 'Type' for schedule");
		}
		else if (schedType.getSettingClass() != null && jsonArgument.optJSONObject(schedType.getSettingClass()) ==
				null)
		{
			// Reached when the matched type names a settings key that does not hold a JSON object:
			// "WEEKLY" needs a "WeekSchedule" object, while "DAILY" needs nothing.
			throw new DbsException(
					"Please provide '" + schedType.getSettingClass() + "' for schedule 'Type' = "
							+ "'" + sType + "'");
		}
	}
}
