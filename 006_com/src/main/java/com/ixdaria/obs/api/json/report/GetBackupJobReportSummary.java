package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupReport2;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupReportLoader;
import com.ixdaria.obs.core.dbs.DbsManager;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackupJobReportSummary	// NOSONAR
extends JSONUserApi
{
	/**
	 * The implementation of API command "GetBackupJobReportSummary"
	 * 
	 * @param in
	 *            the JSON object, as the request information
	 * @param cmd
	 *            the command being executed
	 * @param req
	 *            the request of this API hit
	 * @throws JSONException 
	 */
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject in, String cmd, HttpServletRequest req)
	{
		String strBsetID = getReqStr(in, "BackupSetID");
		validateMandatoryParameter("BackupSetID", strBsetID);
		
		String strDestID = getReqStr(in, "DestinationID", "");
		
		String strReportID = getReqStr(in, "BackupJobID");
		validateMandatoryParameter("BackupJobID", strReportID);
		// Only the length is checked, not the digits: the job ID must be exactly 19 characters,
		// the length of the timestamp pattern.
		if (strReportID.length() != "yyyy-MM-dd-hh-mm-ss".length())
			throw new Exception("[Error] Parameter BackupJobID is invalid!");
		
		boolean bCdp = false;
		try {
			// getBoolean throws when "Cdp" is absent or not a boolean, so bCdp stays false in
			// those cases.
			bCdp = in.getBoolean("Cdp");
		} catch (JSONException e) {
			// "Cdp" is optional
		}
		
		// Pre-V7 backups have no per-destination reports, so DestinationID is mandatory only for
		// V7 and later jobs.
		boolean bIsPreV7 = GetBackupJobReport.isPreV7Backup(getUser(), strBsetID, strReportID);
		
		if( (strDestID == null || strDestID.length() == 0) && !bIsPreV7)
			validateMandatoryParameter("DestinationID", strDestID);
		
		BackupReport2 backupReportObj = new BackupReportLoader().load(getUser(), strBsetID, strReportID, bCdp);
		// Destination details are merged into backupReportObj here, so this must run before
		// readBackupJobReport reads its fields.
		if (strDestID != null && strDestID.length() > 0) {
			DbsManager.loadDestinationReport(getSysUser(), getUser(), strBsetID, strDestID,
				strReportID, backupReportObj, null, GetBackupJobReport.isPreV7Backup(getUser(), strBsetID, strReportID));
		}
		
		JSONObject jObjData = new JSONObject();
		readBackupJobReport(jObjData, backupReportObj, strBsetID, strDestID, strReportID, bCdp, getUser());
		
		JSONObject out = new JSONObject();
		out.put("Data", jObjData);
	
		return out;
	}

	/**
	 * Read Backup job report details.
	 * 
	 * @param jObj
	 *            the JSON object instance
	 * @param b
	 *            the BackupReport2 object
	 * @param sSetID
	 *            the String object for backup set id
	 * @param sDestID
	 *            the String object for destination id
	 * @param sReportID
	 *            the String object for backup report id
	 * @param bCDP
	 *            true if the report id refers to CDP report
	 * @param loginUser
	 *            the User object of current login user
	 * @throws JSONException
	 */
	private void readBackupJobReport(JSONObject jObj, BackupReport2 b, String sSetID,
		String sDestID, String sReportID, boolean bCDP, User loginUser)
	{
		// getDBPFInfo fills this list by position. Index 4 selects the VM or database keys, and
		// indexes 0 to 3 hold the success and missed values.
		ArrayList lstDBPFLogInfo = new ArrayList(5);
		BackupReport2 report = getDBPFInfo(loginUser.getLongLoginName(), sSetID, sDestID, sReportID, bCDP, lstDBPFLogInfo);

		jObj.put("ID", sReportID);
		jObj.put("StartTime", DateUtil.formatDate(b.startTime, "yyyy-MM-dd HH:mm:ss"));
		jObj.put("EndTime", DateUtil.formatDate(b.endTime, "yyyy-MM-dd HH:mm:ss"));

		// A job that has not ended has no endTime, so 0 is passed in its place.
		jObj.put("BackupJobStatus", getStatus(b.endTime == null ? 0L : b.endTime.getTime(), b.status,
			bCDP, sReportID, b.finishingStartTime.getTime(),
			getDagFinalStatus(loginUser, sSetID, sDestID, sReportID, bCDP, report, lstDBPFLogInfo)));
		jObj.put("NumOfWarnEntries", b.warning);
		jObj.put("NumOfErrorEntries", b.error);
		jObj.put("NumOfNewFiles", b.add);
		jObj.put("TotalNewFilesSize", b.addSize);
		jObj.put("NumOfUpdatedFiles", b.update);
		jObj.put("TotalUpdatedFilesSize", b.updateSize);
		jObj.put("NumOfDeletedFiles", b.delete);
		jObj.put("TotalDeletedFilesSize", b.deleteSize);
		jObj.put("NumOfMovedFiles", b.move);
		jObj.put("TotalMovedFilesSize", b.moveSize);
		jObj.put("NumOfUpdatedPermissionFiles", b.metaUpdate);
		jObj.put("TotalUpdatedPermissionFilesSize", b.metaUpdateSize);
		jObj.put("NumOfCopiedFiles", b.copy);
		jObj.put("TotalCopiedSize", b.copySize);

		String sLogKeySuccess = "SuccessDatabase";
		String sLogKeyMissed = "MissedDatabase";
		// When index 4 is "MISSED_VM", the same two values are published under virtual-machine
		// keys instead of database keys.
		if ("MISSED_VM".equals(lstDBPFLogInfo.get(4))) {
			sLogKeySuccess = "SuccessVirtualMachine";
			sLogKeyMissed = "MissedVirtualMachine";
		}
		jObj.put(sLogKeySuccess, lstDBPFLogInfo.get(0));
		jObj.put(sLogKeyMissed, lstDBPFLogInfo.get(1));
		jObj.put("SuccessPublicFolder", lstDBPFLogInfo.get(2));
		jObj.put("MissedPublicFolder", lstDBPFLogInfo.get(3));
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
