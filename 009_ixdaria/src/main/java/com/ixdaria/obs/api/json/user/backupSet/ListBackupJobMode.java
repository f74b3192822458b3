/*
 * Lists the backup jobs recorded for one date and reports, for each job, its ID, user, owner,
 * start and end times, backup set and job mode. The request can narrow the result to one login
 * name, resolved through the user manager with the given owner, and to one backup set ID, which
 * must exist for that user. Records are read under a system session built from the caller's system
 * login and the optional SysPwd. Each record is then filtered by backup set, then by login name
 * or, failing that, by owner access. A null or empty record list raises a DbsException, but
 * records that are all filtered out still return an empty Data array.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Date;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListBackupJobMode extends JSONApi
{
	@Override
	@SneakyThrows
	protected JSONObject doAction(CommonParams oCommonParams)
	{
		JSONObject oResponse = new JSONObject();

		JSONObject oParam = oCommonParams.getParamJSONObject();

		String sBackupDate = oParam.optString("BackupDate");

		validateJobDate(sBackupDate, "BackupDate");

		String sBackupSetID = oParam.optString("BackupSetID");

		// optString without a default gives "" for a missing key, so the null checks below always
		// pass and only emptiness decides whether a filter applies.
		String sLoginName = oParam.optString("LoginName");
		String sOwner = oParam.optString("Owner");
		User oUser = null;

		if (sLoginName != null && !"".equals(sLoginName))
		{
			oUser = ServerContext.getUserManager().getUser(sLoginName, sOwner);
			sLoginName = oUser.getName();

			if (sBackupSetID != null && !"".equals(sBackupSetID))
			{
				validateBackupSetId(sBackupSetID, oUser);
				String sDesc = "It is a required field when parameter \"BackupSetID\" is given.";
				sLoginName = getValidLoginName(sLoginName, true, sDesc);
			}
		}

		String sSysPwd = oParam.optString("SysPwd", null);
		// Passing the resolved user name narrows the query to that user; null asks for every
		// user's jobs on the date.
		List<BackupJobRowWrapper> oRecords = ServerContext.getUserManager().listBackupJobs(sBackupDate, oUser != null ? oUser.getName() : null, new SystemSession(oCommonParams.getSystemLoginName(), sSysPwd));

		if (oRecords != null && !oRecords.isEmpty())
		{
			if (oUser != null)
			{
				sOwner = oUser.getOwner();
			}

			JSONArray oArray = new JSONArray();
			for (BackupJobRowWrapper oRecord : oRecords)
			{
				if (oRecord == null)
				{
					continue;
				}

				// Field positions used below: 0 keys the user in login info, 1 is the backup set
				// ID, 2 the job ID, 3 and 4 the start and end times in epoch milliseconds, and 17
				// the job mode.
				String sRecord[] = oRecord.getFields();

				// Records from other backup sets are skipped only when a non-empty BackupSetID was
				// requested.
				if (sBackupSetID != null && !sBackupSetID.equals(sRecord[1]) && !"".equals(sBackupSetID))
				{
					continue;
				}

				String sLgName = ServerContext.getLoginInfo().getLoginName(sRecord[0]);
				String sRecOwner = ServerContext.getLoginInfo().getOwnerName(sRecord[0]);
				User oRecordUser = null;
				// A failed user lookup keeps the owner from login info, and UserId then also falls
				// back to login info.
				try {
					oRecordUser = ServerContext.getUserManager().getUser(sRecord[0]);
					sRecOwner = oRecordUser.getOwner();
				} catch (Exception e) {
					// user not found, keep the owner from the login info
				}
				// A login name filter takes precedence; the owner access check runs only when no
				// login name is in effect.
				if (sLoginName != null && !"".equals(sLoginName))
				{
					if (!sLoginName.equals(sLgName))
					{
						continue;
					}
				}
				else
				{
					if (sOwner != null)
					{
						if (!isOwnerAllowAccessOther(sOwner, sRecOwner))
						{
							continue;
						}
					}
				}

				JSONObject oObject = new JSONObject();
				oObject.put("ID", sRecord[2]);
				oObject.put("LoginName", sLgName);
				oObject.put("Owner", "".equals(sRecOwner) ? "" : AccountManager.formatOwnerName(sRecOwner));
				oObject.put("UserId", oRecordUser != null ? oRecordUser.getLongLoginName() : ServerContext.getLoginInfo().getLongLoginName(sRecord[0]));
				oObject.put("StartTime", DateUtil.format(new Date(Long.parseLong(sRecord[3])), "yyyy-MM-dd HH:mm:ss"));
				// A stored end time of "0" is reported as an empty string instead of being
				// formatted as the 1970 epoch date.
				oObject.put("EndTime", !StringUtil.isEqual("0", sRecord[4]) ? DateUtil.format(new Date(Long.parseLong(sRecord[4])), "yyyy-MM-dd HH:mm:ss") : "");
				oObject.put("BackupSetID", sRecord[1]);
				oObject.put("BackupSetName", oRecord.getBackupSetName());
				oObject.put("BackupJobMode", sRecord[17]);


				oArray.put(oObject);
			}

			oResponse.put("Data", oArray);

			return oResponse;
		}

		throw new DbsException("[Error] No Backup Job on that day");
	}

	private void validateBackupSetId(String sBackupSetID, User oUser) throws DbsException
	{
		BackupSet oBackupSet = oUser.getBackupSet(sBackupSetID);
		if (oBackupSet == null)
		{
			throw new DbsException("Backup Set for ID='" + sBackupSetID + "' not found");
		}
	}

	@Override
	protected String getActionName()
	{
		return "ListBackupJobMode";
	}

	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}

}
