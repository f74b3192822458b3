/*
 * Lists backup jobs for one date with a computed final status for each job, plus upload size, run
 * version, application success and missed counts and a destination ID, and appends the server's
 * timezone ID, offset and formatted zone. The caller must be a system admin, and that admin object
 * serves as the session for listJob. setRecords filters records by login name or owner access,
 * optionally keeps only those started in the last 24 hours, and builds one JSON object per record.
 * The protected hooks can be overridden to change the date parameter, destination field, messages,
 * record source and per-record output. A status of BS_STOP_MISSED_BACKUP fans one record out into
 * one entry per destination of its backup set.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlRecordFile.AbstractRecord;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiInfoExpt;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListBackupJobStatus extends JSONApi
{

	protected String getDateParam()
	{
		return "BackupDate";
	}

	protected String getDestinationID(AbstractRecord oRecord, String sRecord[])
	{
		// The destination ID is field 35 only when the row has more than 35 fields; a 30-field row
		// yields "".
		String sID = sRecord != null && sRecord.length > 35 ? sRecord[35] : "";
		return sID != null ? sID : "";
	}

	protected String getNoRecordMessage()
	{
		return "No Backup Job on that day";
	}

	protected String getNoRecordInfoMessage(String sBackupDate)
	{
		// The info message is an empty BackupJobs element carrying the requested date.
		return "<BackupJobs BackupDate=\"" + sBackupDate + "\" ></BackupJobs>";
	}

	protected boolean isCdp(JSONObject oParam)
	{
		return oParam != null && oParam.optBoolean("Cdp");
	}

	protected boolean isWithin24Hour(JSONObject oParam)
	{
		// The 24-hour restriction is driven by the boolean request key imc; a missing key gives
		// false.
		return oParam != null && oParam.optBoolean("imc");
	}

	protected List<? extends AbstractRecord> listJob(SystemSession oSysSession, User oUser, String sBackupDate)
	{

		// A null user name lists the jobs of every user for the date.
		return ServerContext.getUserManager().listBackupJobs(sBackupDate, oUser != null ? oUser.getName() : null, oSysSession);
	}

	@Override
	@SneakyThrows
	protected JSONObject doAction(CommonParams oCommonParams)
	{
		JSONObject oParam = oCommonParams.getParamJSONObject();

		if (DebugFlags.memoryUsage)
		{
			Runtime runtime = Runtime.getRuntime();
			long currentTime = System.currentTimeMillis();
			System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][%s](%s) %s:, Total: %s, Free: %s ", getActionName(), "before", currentTime, runtime.totalMemory(), runtime.freeMemory()) + oParam.toString());
		}

		// A missing date stays null rather than "" when it reaches validateJobDate.
		String sBackupDate = oParam.optString(getDateParam(), null);
		validateJobDate(sBackupDate, getDateParam());

		// Determine if it is CDP.
		boolean bIsCdp = isCdp(oParam);

		boolean bIsWithin24Hour = isWithin24Hour(oParam);

		JSONArray oArray = new JSONArray();

		String sLoginName = oParam.optString("LoginName");
		String sOwner = oParam.optString("Owner");
		User oUser = null;

		if (sLoginName != null && !"".equals(sLoginName))
		{
			oUser = ServerContext.getUserManager().getUser(sLoginName, sOwner);
		}

		if (oUser != null)
		{
			// The user's stored name replaces the request value so it compares equal to the login
			// names resolved from records.
			sLoginName = oUser.getName();
		}

		// Add to support system admin checking
		String sSysUser = oCommonParams.getSystemLoginName();
		// Admin is passed below where a SystemSession is expected, so the same object both proves
		// admin rights and opens the job listing.
		Admin oSysAdmin = AccountManager.getSystemAdmin(sSysUser);
		if (oSysAdmin == null)
		{
			throw new DbsException("[Error] " + sSysUser + " is not a system admin");
		}

		List<? extends AbstractRecord> oRecords = listJob(oSysAdmin, oUser, sBackupDate);
		setRecords(oRecords, oArray, bIsWithin24Hour, sLoginName, sOwner, bIsCdp, oUser, sBackupDate);

		JSONObject oResponse = new JSONObject();

		oResponse.put("Data", oArray);

		TimeZone zone = TimeZone.getDefault();
		// The offset below divides milliseconds by 3,600,000, so a zone at UTC+05:30 gives
		// 19,800,000 / 3,600,000 = 5.5.
		oResponse.put("Timezone", zone.getID());
		// Current offset in hours, including daylight saving time.
		oResponse.put("TimezoneOffset", zone.getOffset(System.currentTimeMillis()) / (double) (60 * 60 * 1000));

		oResponse.put("ServerTimeZone", DateUtil.formatTimeZone(zone));

		if (DebugFlags.memoryUsage)
		{
			Runtime runtime = Runtime.getRuntime();
			long currentTime = System.currentTimeMillis();
			System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][%s](%s) %s:, Total: %s, Free: %s ", getActionName(), "after", currentTime, runtime.totalMemory(), runtime.freeMemory()) + oParam.toString());
		}

		return oResponse;
	}

	/**
	 * The list must hold at least five entries: indexes 0 to 3 hold the success and missed counts,
	 * and index 4 holding MISSED_VM switches the first two keys from database names to virtual
	 * machine names.
	 */
	protected void putApplicationInfo(JSONObject oObject, ArrayList<String> oApplicationInfoList)
	{
		String sDBKey = "SuccessDatabase";
		String sMissDBKey = "MissedDatabase";

		int iVMStatsIndex = 4; // VM Status Index of Application Info List Vector

		if ("MISSED_VM".equals(oApplicationInfoList.get(iVMStatsIndex)))
		{
			sDBKey = "SuccessVirtualMachine";
			sMissDBKey = "MissedVirtualMachine";
		}

		oObject.put(sDBKey, oApplicationInfoList.get(0) /* total successful database */);
		oObject.put(sMissDBKey, oApplicationInfoList.get(1) /* total missed database */);
		oObject.put("SuccessPublicFolder", oApplicationInfoList.get(2) /* total successful public folder */);
		oObject.put("MissedPublicFolder", oApplicationInfoList.get(3) /* total missed public folder */);
	}

	protected void putSize(JSONObject oObject, AbstractRecord oAbstractRecord)
	{
		// Records of other types get no UploadSize key.
		if (!(oAbstractRecord instanceof BackupJobRowWrapper))
		{
			return;
		}

		BackupJobRowWrapper oRowWrapper = (BackupJobRowWrapper) oAbstractRecord;
		oObject.put("UploadSize", oRowWrapper.getUploadSize());
	}

	protected String putStatus(JSONObject oObject, User oUser, AbstractRecord oAbstractRecord, String sDestinationID, boolean bIsWithin24Hour, ArrayList<String> oApplicationInfoList)
	{
		// An empty status never matches BS_STOP_MISSED_BACKUP, so such records always leave with
		// their own destination ID.
		if (!(oAbstractRecord instanceof BackupJobRowWrapper))
		{
			return "";
		}

		BackupJobRowWrapper oRowWrapper = (BackupJobRowWrapper) oAbstractRecord;
		// The same application list goes to both getDBPFInfo and getDagFinalStatus, and
		// putApplicationInfo reads it later.
		BackupJobStats oDbpfInfo = getDBPFInfo(oUser, oRowWrapper.getBackupSet(), sDestinationID, oRowWrapper.getId(), bIsWithin24Hour, oApplicationInfoList);

		String sFinalStatus = getStatus(oRowWrapper.getRunState(), oRowWrapper.getFileState(bIsWithin24Hour), bIsWithin24Hour, oRowWrapper.getErrorCount(), oRowWrapper.getWarningCount(), getDagFinalStatus(oUser, oRowWrapper.getBackupSet(), sDestinationID, oRowWrapper.getId(), bIsWithin24Hour, oDbpfInfo, oApplicationInfoList, oRowWrapper));

		oObject.put("BackupJobStatus", sFinalStatus);

		return sFinalStatus;
	}

	/**
	 * Builds the output entries; oUser is reassigned per record when no login name filter is
	 * given, so later steps use the record's own user.
	 */
	@SneakyThrows
	private void setRecords(List<? extends AbstractRecord> oRecords, JSONArray oArray, boolean bIsWithin24Hour, String sLoginName, String sOwner, boolean bIsCdp, User oUser, String sBackupDate)
	{
		if (oRecords != null && !oRecords.isEmpty())
		{
			// Owner filtering uses the resolved account's owner instead of the raw request value.
			if (oUser != null)
			{
				sOwner = oUser.getOwner();
			}

			for (AbstractRecord oRecord : oRecords)
			{
				if (oRecord == null)
				{
					continue;
				}

				String sRecord[] = oRecord.getFields();

				String sLgName = ServerContext.getLoginInfo().getLoginName(oRecord.getLoginName());
				String sRecOwner = ServerContext.getLoginInfo().getOwnerName(oRecord.getLoginName());

				String sLongLoginName = "";

				// Without a login name filter each record's user is looked up, and a failed lookup
				// drops the record entirely.
				if (sLoginName == null || "".equals(sLoginName))
				{
					try
					{
						oUser = ServerContext.getUserManager().getUser(sLgName, true, "");
					}
					catch (Exception e)
					{
						continue;
					}
				}

				// The resolved user's owner and long login name override what login info gave.
				if (oUser != null)
				{
					sRecOwner = oUser.getOwner();
					sLongLoginName = oUser.getLongLoginName();
				}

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

				// Jobs started more than 86,400,000 ms ago are dropped; one started 25 hours ago
				// gives 90,000,000 and is skipped.
				if (bIsWithin24Hour)
				{
					long lStartDate = Long.parseLong(sRecord[3]);
					if (System.currentTimeMillis() - lStartDate > 24 * 60 * 60 * 1000L)
					{
						continue;
					}
				}

				// A fresh list for each record keeps application counts from leaking between jobs.
				ArrayList<String> oApplicationInfoList = new ArrayList<String>();
				String sDestinationID = getDestinationID(oRecord, sRecord);

				JSONObject oObject = new JSONObject();
				oObject.put("ID", oRecord.getId());
				oObject.put("LoginName", sLgName);
				oObject.put("Owner", "".equals(sRecOwner) ? "" : AccountManager.formatOwnerName(sRecOwner));
				oObject.put("UserId", sLongLoginName);
				oObject.put("StartTime", DateUtil.format(new Date(Long.parseLong(sRecord[3])), "yyyy-MM-dd HH:mm:ss"));
				oObject.put("EndTime", !StringUtil.isEqual("0", sRecord[4]) ? DateUtil.format(new Date(Long.parseLong(sRecord[4])), "yyyy-MM-dd HH:mm:ss") : "");
				// putStatus must run before putApplicationInfo, which reads the list passed in
				// here.
				String sFinalStatus = putStatus(oObject, oUser, oRecord, sDestinationID, bIsWithin24Hour, oApplicationInfoList);
				oObject.put("BackupSetID", oRecord.getBackupSet());
				oObject.put("BackupSetName", oRecord.getBackupSetName());
				putSize(oObject, oRecord);

				oObject.put("RunVersion", oRecord.getRunVersion());
				// put success / missed number of application db / vm
				putApplicationInfo(oObject, oApplicationInfoList);
				boolean bHasDest = false;
				// If the backup set is not found or lists no destinations, bHasDest stays false
				// and the single entry below is used.
				if ("BS_STOP_MISSED_BACKUP".equals(sFinalStatus))
				{
					BackupSet oBackupSet = (oUser != null) ? oUser.getBackupSet(oRecord.getBackupSet()) : null;
					if (oBackupSet != null)
					{
						for (AbstractDestination oAbstractDestination : oBackupSet.getDestinationSettings().getDestinationList())
						{
							// Each destination gets its own copy built through toMap, so setting
							// DestinationID does not overwrite the other entries.
							JSONObject oDestObject = new JSONObject(oObject.toMap());
							oDestObject.put("DestinationID", oAbstractDestination.getID());
							oArray.put(oDestObject);
							bHasDest = true;
						}
					}
				}
				if (!bHasDest)
				{
					oObject.put("DestinationID", sDestinationID);
					oArray.put(oObject);
				}
			}
		}
		else
		{
			// Only a null or empty record list raises this; records that are all filtered out
			// return an empty Data array.
			throw new JSONApiInfoExpt(getNoRecordMessage(), getNoRecordInfoMessage(sBackupDate));
		}
	}

	@Override
	protected String getActionName()
	{
		return "ListBackupJobStatus";
	}

	protected String getClientType()
	{
		return "OBM";
	}

	protected boolean isLoginNameMandatory()
	{
		return false;
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}

}
