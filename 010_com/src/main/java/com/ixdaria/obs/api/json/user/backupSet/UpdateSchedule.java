/*
 * Updates one schedule of a backup set from a JSON request and logs the changes. For a request
 * that Util.isOBSRequest rejects, the current schedule is loaded into an EditScheduleForm and
 * merged into the request, while the Period of a request Time not in 12-hour format is dropped.
 * Every request then passes AddSchedule.validateTime before DbsManager.updateSchedule applies it
 * and fills the change list.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetNames;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.EditSchedule;
import com.ixdaria.obs.www.user.bean.EditScheduleForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class UpdateSchedule extends JSONUserApi
{
	/**
	 * return null if successful
	 */
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject obj, String operator, HttpServletRequest request)
	{
		DbsManager manager = ServerContext.getDbsManager();
		ArrayList changes = new ArrayList();

		if (!Util.isOBSRequest(obj))
		{
			// Explicit has checks give a DbsException with a clear message instead of the
			// JSONException that getString would throw.
			if (!obj.has("BackupSetID"))
				throw new DbsException("Parameter BackupSetID is missing!");

			String backupSetID = obj.getString("BackupSetID");

			if (!obj.has("ID"))
				throw new DbsException("Parameter ID is missing!");

			String scheduleID = obj.getString("ID");

			EditScheduleForm form = new EditScheduleForm();
			new EditSchedule().setBean(form, this.getUser(), backupSetID, scheduleID);

			// Both flags are copied from the stored schedule only when the request omits them.
			if (!obj.has("SpaceFreeUpEnabled"))
				obj.put("SpaceFreeUpEnabled", form.getEnabledSpaceFreeUp());

			if (!obj.has("SkipBackupEnabled"))
				obj.put("SkipBackupEnabled", form.getEnabledSkipBackup());

			// Starts true so that, with no Time in the request, the merged Period is kept.
			boolean hasPeriod = true;
			if (obj.has("Time"))
			{
				EditScheduleForm.TimeBean timeBean = (EditScheduleForm.TimeBean)Util.getBean(obj, EditScheduleForm.TimeBean.class, "Time");
				// keep the period only for 12 hour time format
				hasPeriod = AddSchedule.is12HourFormat(timeBean);
			}

			Util.setDefaultJSONParam(obj, Util.getJSONReqParam(form, null, getUser(), null));

			// Runs after the merge, so the final object lacks Period. getJSONObject is safe here
			// because hasPeriod is false only when Time was present.
			if (!hasPeriod)
				obj.getJSONObject("Time").remove("Period");
		}

		// Applies to both request kinds and throws before any update is made.
		AddSchedule.validateTime(obj);

		manager.updateSchedule(obj, this.getUser(), changes, request);

		String backupSetName = BackupSetNames.getDisplayName(obj.getString("BackupSetID"), this.getUser());
		if (changes.size() > 0)
		{
			if (isDefaultUser())
			{
				String logMsg = "";
				for (int i = 0; i < changes.size(); i++)
				{
					logMsg = logMsg + changes.get(i);
					if (i != changes.size() - 1)
						logMsg = logMsg + ", ";
				}
				// Unlike UpdateFilter, a null or empty operator skips the default-user log entry.
				if (operator != null && operator.length() > 0)
					ServerContext.getSystemLog().log(operator, "[Update Schedule][" + backupSetName + "]" + logMsg);
			}
			else
			{
				// A client type of exactly "OBM" logs UpdateObmSchedule; anything else logs
				// UpdateAcbSchedule.
				String act = "OBM".equals(this.getUser().getClientType()) ? "UpdateObmSchedule" : "UpdateAcbSchedule";
				ServerContext.getSystemLog().log(act, this.getUser().getName(), Util.getRemoteAddr(request), backupSetName, changes, this.getUser().getOwner(), SystemLog.Type.UserChangeLog);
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
	protected String getClientType()
	{
		return "OBM";
	}
}
