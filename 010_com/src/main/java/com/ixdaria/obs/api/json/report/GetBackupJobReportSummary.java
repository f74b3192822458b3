package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.JobProfile;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.JobProfileReader;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 *
 * <b>API Name:</b> GetBackupJobReportSummary
 * 
 * <p><b>API Description:</b> To get a single backup job report summary of a backup job specified by the "BackupJobID" parameter of a backup set</p>
 * 
 */
public class GetBackupJobReportSummary extends JSONUserApi
{
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject params, String operator, HttpServletRequest request)
	{
		if (DebugConfig.memoryUsageDebug)
		{
			Runtime r = Runtime.getRuntime();
			System.out.println("[Debug:MemoryUsage] " + "[Api][json][GetBackupJobReportSummary](before) " + System.currentTimeMillis() + ":, " + "Total: " + r.totalMemory() + ", Free: " + r.freeMemory() + " " + params.toString());
		}

		/* ----------- C1:Mandatory_Parm_Checking ----------- */
		String backupSetId = params.optString("BackupSetID", null);
		validateMandatoryParameter("BackupSetID", backupSetId); // MANDATORY PARM

		String destinationId = params.optString("DestinationID");

		String backupJobId = params.optString("BackupJobID", null);
		validateMandatoryParameter("BackupJobID", backupJobId);

		// Only the length is checked: the ID must have the 19 characters of the pattern; its
		// content is not parsed.
		if (backupJobId.length() != "yyyy-MM-dd-hh-mm-ss".length())
		{
			throw new Exception("[Error] Parameter BackupJobID is invalid!");
		}

		// Optional; an absent Cdp reads as false.
		boolean isCdpMobile = params.optBoolean("Cdp");

		// check whether the backup set exists
		User user = getUser();

		BackupSet bkpSet = user.getBackupSet(backupSetId);
		if (bkpSet == null)
		{
			throw new Exception("[Error] Backup Set BackupSetID not found!");
		}
		boolean isDBPF = EnvironmentFlags.compareVersion(bkpSet.getClientVersion(), "7.0.0.0") < 0;

		if ((destinationId == null || destinationId.length() == 0) && !isDBPF)
		{
			// Passing the empty value makes validateMandatoryParameter report DestinationID as
			// missing.
			validateMandatoryParameter("DestinationID", destinationId);
		}

		JobProfileReader bfo = new JobProfileReader();

		JobProfile jobProfile = (isDBPF) ? bfo.readJobProfile(user, backupSetId, backupJobId, isCdpMobile) : new JobProfile();

		// Once a destination is given, the profile is updated for old and new clients alike, with
		// isDBPF passed through.
		if (destinationId != null && destinationId.length() > 0)
		{
			// update the job profile with the data of the destination
			DbsManager.updateJobProfile(getSysUser(), user, backupSetId, destinationId, backupJobId, jobProfile, null, isDBPF);
		}

		/* ----------- D1:Data_Output ----------- */
		JSONObject json = new JSONObject();
		JSONObject data = new JSONObject();

		readBackupJobReport(data, jobProfile, backupSetId, destinationId, backupJobId, isCdpMobile, user);

		json.put("Data", data);

		if (DebugConfig.memoryUsageDebug)
		{
			Runtime r = Runtime.getRuntime();
			System.out.println("[Debug:MemoryUsage] " + "[Api][json][GetBackupJobReportSummary](after) " + System.currentTimeMillis() + ":, " + "Total: " + r.totalMemory() + ", Free: " + r.freeMemory() + " " + params.toString());
		}

		return json;
	}

	/* ----------- C4:Bkup_Job_Report_Parsing ----------- */
	private void readBackupJobReport(JSONObject data, JobProfile jobProfile, String backupSetId, String destId, String backupJobId, boolean isCdpMobile, User user)
	{
		// Offset for reading the result list; indexes 0 to 3 hold the success and missed values,
		// and index 4 selects the key names.
		int startIndex = 0;
		ArrayList<String> ftpErrorList = new ArrayList<String>(5);
		// Besides returning its profile, getDBPFInfo fills ftpErrorList, which is read below.
		JobProfile jobFileProfile = getDBPFInfo(user.getLongLoginName(), backupSetId, destId, backupJobId, isCdpMobile, ftpErrorList);

		data.put("ID", backupJobId);
		data.put("StartTime", DateParser.format(jobProfile.startTime, "yyyy-MM-dd HH:mm:ss"));
		data.put("EndTime", DateParser.format(jobProfile.endTime, "yyyy-MM-dd HH:mm:ss"));

		// A null endTime is passed as 0, while lastModifiedTime is dereferenced directly and must
		// be set. The final status from getDagFinalStatus is worked out from the file profile and
		// the list.
		data.put("BackupJobStatus", getStatus(jobProfile.endTime == null ? 0 : jobProfile.endTime.getTime(), jobProfile.status, isCdpMobile, backupJobId, jobProfile.lastModifiedTime.getTime(), getDagFinalStatus(user, backupSetId, destId, backupJobId, isCdpMobile, jobFileProfile, ftpErrorList)));

		data.put("NumOfWarnEntries", jobProfile.numOfWarnEntries);
		data.put("NumOfErrorEntries", jobProfile.numOfErrorEntries);

		data.put("NumOfNewFiles", jobProfile.numOfNewFiles);
		data.put("TotalNewFilesSize", jobProfile.totalNewFilesSize);

		data.put("NumOfUpdatedFiles", jobProfile.numOfUpdatedFiles);
		data.put("TotalUpdatedFilesSize", jobProfile.totalUpdatedFilesSize);

		data.put("NumOfDeletedFiles", jobProfile.numOfDeletedFiles);
		data.put("TotalDeletedFilesSize", jobProfile.totalDeletedFilesSize);

		data.put("NumOfMovedFiles", jobProfile.numOfMovedFiles);
		data.put("TotalMovedFilesSize", jobProfile.totalMovedFilesSize);

		data.put("NumOfUpdatedPermissionFiles", jobProfile.numOfUpdatedPermissionFiles);
		data.put("TotalUpdatedPermissionFilesSize", jobProfile.totalUpdatedPermissionFilesSize);

		data.put("NumOfCopiedFiles", jobProfile.numOfCopiedFiles);
		data.put("TotalCopiedSize", jobProfile.totalCopiedSize);

		String sKey = "SuccessDatabase";
		String mKey = "MissedDatabase";
		// Index 4 equal to "MISSED_VM" relabels the first two entries as virtual machines
		// (SuccessVirtualMachine, MissedVirtualMachine); any other value keeps the database keys.
		if ("MISSED_VM".equals(ftpErrorList.get(4)))
		{
			sKey = "SuccessVirtualMachine";
			mKey = "MissedVirtualMachine";
		}

		data.put(sKey, ftpErrorList.get(startIndex));
		data.put(mKey, ftpErrorList.get(startIndex + 1));

		data.put("SuccessPublicFolder", ftpErrorList.get(startIndex + 2));
		data.put("MissedPublicFolder", ftpErrorList.get(startIndex + 3));
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected String getActionName()
	{
		return "GetBackupJobReportSummary";
	}
}
