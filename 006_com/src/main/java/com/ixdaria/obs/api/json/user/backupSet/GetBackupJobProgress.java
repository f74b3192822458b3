/*
 * Returns progress details for one backup job of the calling user. After checking that the backup
 * set exists, it looks up the job through the user manager using the set ID, the job ID, an
 * optional destination ID and a LoginContext built from the action name and SysPwd. setData maps a
 * found record's positional field array into the "Data" object; when no record matches, the
 * response is null.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class GetBackupJobProgress extends JSONUserApi
{
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject reqData, String actionName, HttpServletRequest request)
	{
		String jobLoginName = getUser().getLongLoginName();
		String backupSetID = getReqStr(reqData, "BackupSetID");
		validateMandatoryParameter("BackupSetID", backupSetID);

		String systemId = getReqStr(reqData, "BackupJobID");
		validateMandatoryParameter("BackupJobID", systemId);

		String encPassword = getReqStr(reqData, "SysPwd");

		// The destination ID defaults to an empty string when absent.
		String dstID = getReqStr(reqData, "DestinationID", "");
		
		BackupSet bkpset = getUser().getBackupSet(backupSetID);
		if(bkpset == null)
		{
			throw new BackupSetException("[Error] Backup Set for ID='" + backupSetID + "' not found");
		}

		LoginContext loginCtx = new LoginContext(actionName, encPassword);
		BackupJobRecord jobRec = ServerContext.getUserManager().findBackupJob(backupSetID, systemId, dstID, jobLoginName, false, loginCtx);

		if (jobRec == null)
		{

			return null;
		}

		JSONObject data = new JSONObject();
		setData(data, jobRec);

		JSONObject result = new JSONObject();
		result.put("Data", data);

		return result;
	}

	private void setData(JSONObject data, BackupJobRecord jobRec)
	{
		// Fields are positional; the user lookup derives the login name, owner and user ID from
		// arr[0].
		String[] arr = jobRec.getFields();
		data.put("ID", arr[2]); // System ID

		data.put("LoginName", ServerContext.getUserLookup().getSubPath(arr[0])); // User Name
		data.put("Owner", ServerContext.getUserLookup().getParentUserName(arr[0])); // Owner
		data.put("UserId", ServerContext.getUserLookup().getLastSegment(arr[0]));
		// Start and end times are parsed as epoch milliseconds; a non-numeric value makes
		// parseLong throw here, unlike the upload time below.
		data.put("StartTime", DateUtil.format(new Date(Long.parseLong(arr[3])), "yyyy-MM-dd HH:mm:ss")); // Start Date
		data.put("EndTime", DateUtil.format(new Date(Long.parseLong(arr[4])), "yyyy-MM-dd HH:mm:ss")); // End Date
		data.put("BackupSetID", arr[1]);
		data.put("BackupSetName", jobRec.getBackupSetName());
		data.put("CurrentFilename", arr[18]);
		// A missing or unparsable upload time stays 0 and is returned as an empty string rather
		// than a 1970 date; for example, "abc" gives "".
		long fileUploadTime = 0;
		try
		{
			fileUploadTime = Long.parseLong(arr[23]);
		}
		catch (Exception ignorex)
		{
		}
		data.put("FileUploadTime", (fileUploadTime > 0 ? DateUtil.format(new Date(fileUploadTime), "yyyy-MM-dd HH:mm:ss") : ""));
		data.put("CurrentFileCount", arr[19]);
		data.put("TotalFileCount", arr[20]);
		data.put("UploadedFileSize", arr[21]);
		data.put("TotalFileSize", arr[22]);
	}

	@Override
	protected String getActionName()
	{
		return "GetBackupJobProgress";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

}
