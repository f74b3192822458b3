/*
 * Answers a read-only user API request with the summary of one backup job. It validates the set
 * and job IDs, finds the job's summary log record, decides whether the job ran on a pre-7.0
 * client, and gathers statistics along the matching path. doUserAction fills a BackupJobStats,
 * read from the job's own data for pre-7.0 jobs and otherwise left empty for DbsManager to load,
 * and hands it to readBackupJobReport for the counts and status. It then adds dedupe and upload
 * figures and the server time zone. Any Throwable is rethrown unchanged through sneakyThrow.
 */
package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.BackupJobStatsReader;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * <b>Get backup job report summary.</b>
 */
public class GetBackupJobReportSummary extends JSONUserApi
{
	public GetBackupJobReportSummary()
	{
	}
	
	@Override
	protected String getActionName()
	{
		return "GetBackupJobReportSummary";
	}
	
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}

	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams api, JSONApiCommon.UserParams user)
	{
		try
		{
			JSONObject json = api.getParamJSONObject();
			
			User u = user.getUser();
			if (DebugFlags.memoryDebug)
			{
				Runtime rt = Runtime.getRuntime();
				System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetBackupJobReportSummary](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + json.toString());
			}
			
			String sBackupSetID = json.optString("BackupSetID", null);
			validateMandatoryParameter("BackupSetID", sBackupSetID);
			
			// optString without a default yields an empty string when the key is absent, so
			// sDestinationID is never null below.
			String sDestinationID = json.optString("DestinationID");
			
			String sBackupJobID = json.optString("BackupJobID", null);
			validateMandatoryParameter("BackupJobID", sBackupJobID);
			// Only the length is checked: the ID must have 19 characters, as the pattern string
			// does, and its content is not parsed here.
			if (sBackupJobID.length() != "yyyy-MM-dd-hh-mm-ss".length())
			{
				throw new Exception("[Error] Parameter BackupJobID is invalid!");
			}
		
			boolean bCdp = json.optBoolean("Cdp");

			BackupSet backupSet = u.getBackupSet(sBackupSetID);
			if (backupSet == null)
			{
				throw new Exception("[Error] Backup Set " + "BackupSetID" + " not found!");
			}
			
			// get summary
			BackupJobLogRecord record = ServerConfig.removeUnsafeUserXmlValues().getBackupJobLog(u.getLongLoginName(), sBackupSetID, sBackupJobID, sDestinationID, api.getSysUser()); // findBackupJobRecord (in no file) -> the job's summary record, as GetBackupJobReport
			// When the lookup by destination finds nothing and the destination ID is at most five
			// characters long, the record is sought once more under an empty destination ID.
			if (record == null && sDestinationID != null && sDestinationID.length() <= 5) // retry with an empty destination ID
			{
				record = ServerConfig.removeUnsafeUserXmlValues().getBackupJobLog(u.getLongLoginName(), sBackupSetID, sBackupJobID, "", api.getSysUser());
			}
			
			boolean bIsMissedBackup = false;
			if (record != null && "BS_STOP_MISSED_BACKUP".equals(record.getStatus()))
			{
				bIsMissedBackup = true;
			}
			
			boolean bPreV7 = false;
			if (bIsMissedBackup)
			{
				bPreV7 = false;
			}
			else
			{
				if (record != null && record.getRunVersion() != null && !"".equals(record.getRunVersion()))
				{
					bPreV7 = SystemInfo.compareVersionNumber(record.getRunVersion(), "7.0.0.0") < 0;
				}
				else if (backupSet.getClientVersion() != null && !"".equals(backupSet.getClientVersion()))
				{
					bPreV7 = SystemInfo.compareVersionNumber(backupSet.getClientVersion(), "7.0.0.0") < 0;
				}
				else
				{
					bPreV7 = GetBackupJobReport.isPreV7Backup(u, sBackupSetID, sBackupJobID);
				}
			}

			// The destination ID becomes mandatory only for a 7.0+ job that was not missed, so
			// pre-7.0 and missed jobs may omit it.
			if (sDestinationID.length() == 0 && !bPreV7 && !bIsMissedBackup)
			{
				validateMandatoryParameter("DestinationID", sDestinationID);
			}

			// A 7.0+ job cannot be reported without its summary record, whereas a pre-7.0 job
			// continues with record null.
			if (!bPreV7 && record == null)
			{
				throw new Exception("[Error] The summary record cannot be found for the backup set \'" + backupSet.getName() + "\' with the id of \'" + sBackupSetID + "\', the job of \'" + sBackupJobID +  "\' and the destination-id of \'" + sDestinationID + "\'");
			}

			if (record != null && "BS_STOP_MISSED_BACKUP".equals(record.getStatus()))
			{
				bIsMissedBackup = true;
			}
		
			BackupJobStatsReader builder = new BackupJobStatsReader(); // BackupJobReportBuilder (in no file) = the built BackupJobStatsReader, as GetBackupJobReport
			// Only a pre-7.0 job that was not missed reads its statistics through
			// BackupJobStatsReader. Otherwise an empty BackupJobStats is passed on and
			// DbsManager.loadBackupJobStats fills it, receiving record and bPreV7 as well.
			BackupJobStats stat = bPreV7 && !bIsMissedBackup ? builder.read(u, sBackupSetID, sBackupJobID, bCdp) : new BackupJobStats();
			DbsManager.loadBackupJobStats(api.getSysUser(), u, sBackupSetID, sDestinationID, sBackupJobID, stat, record, bPreV7);

			JSONObject report = new JSONObject();
			readBackupJobReport(report, stat, sBackupSetID, sDestinationID, sBackupJobID, bCdp, u);
			if (record != null)
			{
				// The saving is the original size less the stored deduplicated size, so 1000
				// original bytes stored as 400 give a saving of 600.
				long lOriginalSize = record.getDedupeOriginalSize();
				long lSaving = lOriginalSize - record.getDedupeDataSize();
				
				report.put("DedupeEnabled", record.isDedupeEnabled());
				report.put("DedupeOriginalSize", lOriginalSize);
				report.put("DedupeSaving", lSaving);
				report.put("UploadSize", record.getUploadSize());
			}
			else
			{
				// Without a record all four fields are reported as the number 0.
				report.put("DedupeEnabled", 0);
				report.put("DedupeOriginalSize", 0);
				report.put("DedupeSaving", 0);
				report.put("UploadSize", 0);			
			}

			JSONObject result = new JSONObject();
			result.put("Data", report);

			TimeZone tz = TimeZone.getDefault();
			result.put("Timezone", tz.getID());
			// The offset is given in hours as a fraction: an offset of 19800000 ms divided by
			// 3600000.0 gives 5.5.
			result.put("TimezoneOffset", tz.getOffset(System.currentTimeMillis()) / 3600000.0);
			result.put("ServerTimeZone", DateUtil.formatTimeZone(tz));
			
			if (DebugFlags.memoryDebug)
			{
				Runtime rt = Runtime.getRuntime();
				System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetBackupJobReportSummary](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + json.toString());
			}

			return result;
		}
		catch (Throwable t)
		{
			// sneakyThrow lets checked exceptions leave a method that declares none, and writing
			// throw before the call tells the compiler this path ends.
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Writes the job ID, start and end times, status and per-kind file counts and sizes into
	 * report, then the database or virtual machine and public folder results. getDBPFInfo fills
	 * the five-slot dbpfStatus list, and its returned stats feed getDagFinalStatus. That result is
	 * passed with the job's stop status and times into getStatus.
	 */
	private void readBackupJobReport(JSONObject report, BackupJobStats jobStat, String sBackupSetID, String sDestID, String sBackupJobID, boolean bCdp, User u) throws Exception
	{
		// filled by getDBPFInfo; index 4 tells whether the entries are virtual machines
		ArrayList dbpfStatus = new ArrayList(5);
		BackupJobStats backupJobStats = getDBPFInfo(u, sBackupSetID, sDestID, sBackupJobID, bCdp, dbpfStatus);
		
		report.put("ID", sBackupJobID);
		report.put("StartTime", DateUtil.format(jobStat.startDate, "yyyy-MM-dd HH:mm:ss"));
		report.put("EndTime",   DateUtil.format(jobStat.endDate, "yyyy-MM-dd HH:mm:ss"));

		// A missing end date becomes 0, and so does a missing status time, so getStatus always
		// receives numbers.
		long lLastReportedTime = jobStat.endDate == null ? 0L : jobStat.endDate.getTime(); // the built BackupJobStats' names (startDate, endDate, stopStatus, statusTime, the counts), as GetBackupJobReport
		report.put("BackupJobStatus", getStatus(lLastReportedTime, jobStat.stopStatus, bCdp, sBackupJobID, jobStat.statusTime == null ? 0L : jobStat.statusTime.getTime(), getDagFinalStatus(u, sBackupSetID, sDestID, sBackupJobID, bCdp, backupJobStats, dbpfStatus)));
		report.put("NumOfWarnEntries",   jobStat.warningCount);
		report.put("NumOfErrorEntries",  jobStat.errorCount);
		report.put("NumOfNewFiles",      jobStat.newFileCount);
		report.put("TotalNewFilesSize",  jobStat.totalNewFilesSize);
		report.put("NumOfUpdatedFiles",  jobStat.updatedFileCount);
		report.put("TotalUpdatedFilesSize", jobStat.totalUpdatedFilesSize);
		report.put("NumOfDeletedFiles",  jobStat.deletedFileCount);
		report.put("TotalDeletedFilesSize", jobStat.totalDeletedFilesSize);
		report.put("NumOfMovedFiles",   jobStat.movedFileCount);
		report.put("TotalMovedFilesSize", jobStat.totalMovedFilesSize);
		report.put("NumOfUpdatedPermissionFiles",   jobStat.updatedPermissionFileCount);
		report.put("TotalUpdatedPermissionFilesSize", jobStat.totalUpdatedPermissionFilesSize);
		report.put("NumOfCopiedFiles",   jobStat.copiedFileCount);
		report.put("TotalCopiedSize", jobStat.totalCopiedSize);
		
		// Database keys are the default and switch to virtual machine keys only when slot 4 holds
		// MISSED_VM. Slots 0 and 1 go under whichever pair was chosen.
		String type1 = "SuccessDatabase", type2 = "MissedDatabase";
		if ("MISSED_VM".equals(dbpfStatus.get(4)))
		{
			type1 = "SuccessVirtualMachine";
			type2 = "MissedVirtualMachine";
		}

		report.put(type1, dbpfStatus.get(0));
		report.put(type2, dbpfStatus.get(1));
		report.put("SuccessPublicFolder", dbpfStatus.get(2));
		report.put("MissedPublicFolder", dbpfStatus.get(3));
	}

	/**
	 * T is inferred as RuntimeException at each call, so the unchecked cast lets any Throwable,
	 * checked or not, be thrown without a throws clause. The method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
