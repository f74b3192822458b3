/*
 * Deletes one backup file from a named backup set, then adjusts the set's destination storage
 * statistics. The five request fields are checked first, with validateType refusing checksum and
 * directory types, then the deletion runs inside a startOperation/cancelOperation pair keyed by
 * the set ID. saveBackupFile fills a BackupFileCollector; if it reports neither listed nor skipped
 * files, the call fails with a detailed message wrapped in err tags. Otherwise calStorageStatistic
 * applies the collector's totals and writes the user, and the deleted path is logged.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.bfs.BackupFileTotals;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupFile;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class DeleteBackupFile extends JSONUserApi
{
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject reqData, String actionName, HttpServletRequest request)
	{
		// The collector is passed to saveBackupFile, which fills its file lists and totals;
		// calStorageStatistic reads the totals afterwards.
		BackupFileCollector collector = new BackupFileCollector();

		String backupSetName = getReqStr(reqData, "BackupSetName");
		validateMandatoryParameter("BackupSetName", backupSetName);

		String inBackupJob = getReqStr(reqData, "InBackupJob");
		validateMandatoryParameter("InBackupJob", inBackupJob);

		String path = getReqStr(reqData, "Path");
		validateMandatoryParameter("Path", path);

		String type = getReqStr(reqData, "Type");
		validateType(type);

		String backupByJob = getReqStr(reqData, "BackupByJob");
		validateMandatoryParameter("BackupByJob", backupByJob);

		User user = getUser();

		String homeDir = user.getHomeDir();

		BackupSet backupSet = (BackupSet)user.getBackupSetByName(backupSetName);
		if(backupSet == null)
		{
			// Unknown set names are rejected before any operation is started, so no
			// cancelOperation is needed for this case.
			throw new BackupSetException("[Error] Unknown BackupSetName = '" + backupSetName + "'!");
		}
		
		String lBackupSetId = backupSet.getID();
		try
		{
			ServerContext.getOperationManager().startOperation(user.getLongLoginName(), lBackupSetId, OpnApiDeleteBackupFile.class.getName(), "API Delete Backup File Operation");
			ServerContext.getBfsManager().saveBackupFile(homeDir, lBackupSetId, inBackupJob, path, type, collector, backupByJob);

			boolean success = false;
			List fList = collector.getFileList();
			List fSkipList = collector.getSkippedList();
			// Success needs at least one entry in either list; for example, one skipped file and
			// no listed files still counts as success.
			if(fList.size() > 0 || fSkipList.size() > 0) success = true;
			String remoteAddr = Util.getRemoteAddr(request);
			ArrayList<String> pathList = new ArrayList<String>();
			if(success)
			{
				pathList.add(path);
			}
			else
			{
				String tmpMsg = "[Error] Delete backup file failure, " + "LoginName='" + user.getName() + "'";
				tmpMsg += ", Owner='" + user.getOwner() + "'";
				tmpMsg += ", BackupSet='" + backupSetName + "'";
				tmpMsg += ", InBackupJob='" + inBackupJob + "'";
				tmpMsg += ", Path='" + path + "'";
				tmpMsg += ", Type='" + type + "'";
				tmpMsg += ", BackupByJob='" + backupByJob + "'";
				// The detail text is wrapped as <err>...</err> before being thrown; the finally
				// block still cancels the operation.
				tmpMsg = MessageFormat.format("<err>{0}</err>", tmpMsg);
				throw new Exception(tmpMsg);
			}
			// Statistics are updated only after a successful deletion, and before the path is
			// written to the backup files log.
			calStorageStatistic(collector, user, lBackupSetId);
			ServerContext.getServerLogger().logBackupFilesList(getActionName(), user.getName(), remoteAddr, backupSetName, inBackupJob, pathList, user.getOwner());
		}
		finally
		{
			ServerContext.getOperationManager().cancelOperation(user.getLongLoginName(), lBackupSetId, "API Delete Backup File Operation");
		}

		return null;
	}

	// Cal statistic after delete
	private void calStorageStatistic(BackupFileCollector collector, User user, String lBackupSetId)
	{
		// The collector's totals drive the update; each area is adjusted only when its total size
		// is negative, so a zero or positive total leaves that area untouched.
		BackupFileTotals bfTotal = collector.getTotals();

		// Update Storage Statistic
		String dstId = "";
		BackupSet backupSet = user.getBackupSet(lBackupSetId);
		// When the set or its destination ID is missing, the updates go to this fresh Statistics
		// object, which is never stored, though user.write() still runs.
		Statistics dstStatistics = new Statistics();
		if (backupSet != null)
		{
			dstId = backupSet.getDestinationSettings().getObsDestinationID();
			if ("".equals(dstId) == false)
			{
				// Backup set's statistics
				dstStatistics = backupSet.getDestinationSettings().getDestination(dstId).getStatistics();
			}
		}		

		// Update data area in destination statistics
		if (bfTotal.dataSize < 0)
		{
			dstStatistics.updateStatistics(StatisticsBean.Type.DATA_AREA, bfTotal.dataCount, bfTotal.dataSize, bfTotal.dataDelta);
		}
		// Update retention area in destination statistics
		if (bfTotal.retentionSize < 0)
		{
			dstStatistics.updateStatistics(StatisticsBean.Type.RETENTION_AREA, bfTotal.retentionCount, bfTotal.retentionSize, bfTotal.retentionDelta);
		}

		if ("".equals(dstId) == false)
		{
			// Attaches the adjusted statistics back to the destination; with an empty ID nothing
			// is attached.
			backupSet.getDestinationSettings().getDestination(dstId).setStatistics(dstStatistics);
		}
		
		// Persists the user profile after the statistics change.
		user.write();
	}

	/**
	 * Rejects a missing type, the checksum types CD, C and LC, and the directory type T, all
	 * compared case-insensitively; any other value passes after the mandatory check.
	 */
	private void validateType(String type) throws BackupSetException
	{
		validateMandatoryParameter("Type", type);

		if ("CD".equalsIgnoreCase(type) || "C".equalsIgnoreCase(type) || "LC".equalsIgnoreCase(type))
		{
			throw new BackupSetException("[Error] Checksum backup file cannot be deleted!");
		}
		else if ("T".equalsIgnoreCase(type))
		{
			throw new BackupSetException("[Error] Directory cannot be deleted (only one backup file can be deleted)!");
		}
	}

	@Override
	protected String getActionName()
	{
		return "DeleteBackupFile";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
}
