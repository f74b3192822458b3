/*
 * Answers a read-only user API request with the summary of one restore drill job. doUserAction
 * validates the set and job IDs and checks that the set belongs to the user.
 * getRestoreDrillSummary then looks the job up by user, set, destination and job time and turns
 * its row into JSON with chunk verification counts, the branding logo and the footer. A missing
 * job ends in an exception, and every Throwable is rethrown through sneakyThrow.
 */
package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreDrillJob;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;

import java.io.File;

import org.json.JSONObject;

public class GetRestoreDrillJobReportSummary extends JSONUserApi
{
	public GetRestoreDrillJobReportSummary()
	{
	}

	@Override
	protected String getActionName()
	{
		return "GetRestoreDrillJobReportSummary";
	}

	@Override
	protected boolean isReadOnly() {
		return true;
	}

	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams api, JSONApiCommon.UserParams user) {
		try
		{
			JSONObject json = api.getParamJSONObject();

			User u = user.getUser();
			if (DebugFlags.memoryDebug)
			{
				Runtime rt = Runtime.getRuntime();
				System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetRestoreDrillJobReportSummary](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + json.toString());
			}

			String backupSetID = json.optString("BackupSetID", null);
			validateMandatoryParameter("BackupSetID", backupSetID);

			// Without a default, optString returns an empty string for an absent key, so the
			// lookup always receives a non-null destination ID.
			String destinationID = json.optString("DestinationID");

			String jobID = json.optString("JobID", null);
			validateMandatoryParameter("JobID", jobID);
			// Only the 19-character length of the job ID is checked here;
			// RestoreDrillManager.parseJobId later turns it into the key's job time.
			if (jobID.length() != "yyyy-MM-dd-hh-mm-ss".length())
			{
				throw new Exception("[Error] Parameter JobID is invalid!");
			}

			if (u.getBackupSet(backupSetID) == null)
			{
				throw new Exception("[Error] Backup Set " + "BackupSetID" + " not found!");
			}

			// getRestoreDrillSummary returns null when no row matches, which leads to the
			// not-found exception below.
			JSONObject summary = getRestoreDrillSummary(u, backupSetID, destinationID, jobID);

			if (summary != null)
			{
				JSONObject result = new JSONObject();
				result.put("Data", summary);

				if (DebugFlags.memoryDebug)
				{
					Runtime rt = Runtime.getRuntime();
					System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetRestoreDrillJobReportSummary](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) +  json);
				}

				return result;
			}

			throw new Exception("[Error] Restore drill job not found.");
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Public and static so other callers can build the same summary; it returns null when the
	 * unique key matches no row.
	 */
	public static JSONObject getRestoreDrillSummary(User u, String backupSetID, String destinationID, String jobID)
	{
		com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row row = CbsConfig.getCbsDb().findJobByUniqueKey(RestoreDrillJob.newKeyRow(u.getID(), backupSetID, destinationID, RestoreDrillManager.parseJobId(jobID))); // toJobTime -> the job managers' parseJobId; findRestoreDrillJob -> the restore drill db's findJobByUniqueKey
		if (row != null)
		{
			JSONObject summary = new JSONObject();
			summary.put("StartTime", row.getStartTime());
			summary.put("EndTime", row.getEndTime());
			summary.put("Status", row.getEndStatus());
			summary.put("RunOnClient", row.isRunOnClient());
			summary.put("LastBackupRun", row.getLastBackupJob());
			summary.put("BackupSetID", row.getBSetID());
			summary.put("DestinationID", row.getDestID());
			summary.put("TotalChunkCount", row.getTotalChunkCount());
			summary.put("TotalChunkSize", row.getTotalChunkSize());
			summary.put("ValidChunkCount", row.getValidChunkCount());
			summary.put("ValidChunkSize", row.getValidChunkSize());
			// Invalid chunks are reported as corrupted, and unverifiable chunks as still to be
			// verified.
			summary.put("CorruptedChunkCount", row.getInvalidChunkCount());
			summary.put("CorruptedChunkSize", row.getInvalidChunkSize());
			summary.put("ToBeVerifiedChunkCount", row.getUnverifiableChunkCount());
			summary.put("ToBeVerifiedChunkSize", row.getUnverifiableChunkSize());

			String owner = u.getOwner();
			CustomProperties cp = ReportUtil.getBrandingProperties(owner);
			String footer = ReportUtil.getFooterText(u.getLanguage(), cp);
			String logoPath = "";

			// The logo is the first file listed for the owner's branding, replacing the empty
			// default.
			logoPath = ReportUtil.getFileList(owner).get(0).getAbsolutePath();

			summary.put("LogoPath", logoPath);
			summary.put("Footer", footer);

			return summary;
		}

		return null;
	}

	/**
	 * T is inferred as RuntimeException, so checked exceptions pass through doUserAction
	 * undeclared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
