/*
 * Starts a rebuild of the calling user's backup data, or reports on the one already running, with
 * one rebuild tracked per HTTP session. An absent BackupSetID means "ALL", while an empty or
 * unknown ID raises a BackupSetException. The session attribute "singleUserRebuilder" holds the
 * thread. A new thread starts when there is none or the previous one reports "Finished"; otherwise
 * the running thread's status, progress and message are returned under Data, and the new request's
 * parameters are ignored.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.FileCheckSetting;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.job.SingleUserRebuildThread;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RunSingleUserRebuild extends JSONUserApi
{
	public RunSingleUserRebuild()
	{
	}

	@SneakyThrows
	protected JSONObject doUserAction(JSONObject json, String callMethod, HttpServletRequest request)
	{
		boolean checkCRC = false;
		try
		{
			// If CheckCrc is absent or not a boolean, the check stays off.
			checkCRC = json.getBoolean("CheckCrc");
		}
		catch (org.json.JSONException e)
		{}

		String backupSetID = getReqStr(json, "BackupSetID");

		if (backupSetID == null)
		{
			backupSetID = "ALL";
		}
		else if ("".equals(backupSetID))
		{
			throw new BackupSetException("[Error] "+"Parameter BackupSetID is empty!");
		}
		else
		{
			if (getUser().getBackupSet(backupSetID) == null){
				throw new BackupSetException("Backup Set for ID='"+backupSetID+"' not found");
			}
		}

		JSONObject result = null;

		HttpSession session = request.getSession();

		SingleUserRebuildThread singleUserRebuilder = null;

		if (session.getAttribute("singleUserRebuilder") == null)
		{
			// When a rebuild is started, result stays null, so the response carries no Data.
			runSingleUserRebuild(checkCRC, backupSetID, getUser(), session);
		}
		else
		{
			singleUserRebuilder = (SingleUserRebuildThread)session.getAttribute("singleUserRebuilder");

			if ("Finished".equals(singleUserRebuilder.getStatus()))
			{
				runSingleUserRebuild(checkCRC, backupSetID, getUser(), session);
			}
			else
			{
				// The status reports the running rebuild's backup set ID, not the ID in this
				// request.
				FileCheckSetting fcs = singleUserRebuilder.getFileCheckSetting();

				JSONObject jsonUserRebuildStatus = new JSONObject();

				replySingleUserRebuildStatus(jsonUserRebuildStatus, getUser().getName(), fcs.getBackupSetId(),
						singleUserRebuilder.getStatus(), singleUserRebuilder.getProgress(), singleUserRebuilder.getMessage());
				result = new JSONObject();
				result.put("Data", jsonUserRebuildStatus);
			}
		}

		return result;
	}

	private void runSingleUserRebuild(boolean checkCRC,String backupSetID, User user, HttpSession session)
	{
		// Only the CRC flag and the backup set ID come from the request; every other setting is
		// fixed.
		FileCheckSetting fcs = new FileCheckSetting(true, true, checkCRC, "MOVE", true, 0, false, backupSetID);

		String threadName = "Rebuild-" + user.getLongLoginName();

		SingleUserRebuildThread singleUserRebuilder = new SingleUserRebuildThread(IConstant.SINGLE_USER_REBUILD, threadName, user, fcs);

		singleUserRebuilder.start();

		// The thread is stored in the session so that later requests in the same session find it
		// and report its status instead of starting another.
		session.setAttribute("singleUserRebuilder", singleUserRebuilder);
	}

	protected String getClientType()
	{
		return "OBM";
	}

	protected String getActionName()
	{
		return "RunSingleUserRebuild";
	}

}
