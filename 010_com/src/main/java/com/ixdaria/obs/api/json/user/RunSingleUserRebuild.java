/*
 * Starts or reports a rebuild of one user's backup data, tracked through the caller's HTTP
 * session. The request picks a backup set, or all of them when BackupSetID is absent, plus an
 * optional CRC check, and a set that is unknown, migrating or already migrated is rejected. The
 * session keeps the rebuild thread under the attribute singleUserRebuilder. A new thread starts
 * only when none is stored or the stored one reports Finished, and the call then returns null.
 * Otherwise the running thread's status, times and backup set are returned under Data, and the new
 * request's parameters are not used.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.BackupSetRef;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.job.SingleUserRebuildThread;
import com.ixdaria.obx.cxp.obs.BackupSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONException;
import org.json.JSONObject;

public class RunSingleUserRebuild extends JSONUserApi
{
	@Override
	protected String getActionName()
	{
		return "RunSingleUserRebuild";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected JSONObject doUserAction(JSONObject data, String sysUser, HttpServletRequest request)
	{
		try
		{
			boolean checkCrc = false;
			try
			{
				// getBoolean throws when the key is missing or is not a boolean, so either case
				// leaves checkCrc false.
				checkCrc = data.getBoolean("CheckCrc");
			}
			catch (JSONException ex)
			{
				// CheckCrc is optional
			}
			String backupSetID = data.optString("BackupSetID", null);
			if (backupSetID == null)
				backupSetID = "ALL";
			else if ("".equals(backupSetID))
			{
				throw new BackupSetException("[Error] Parameter BackupSetID is empty!");
			}
			else
			{
				BackupSet bs = getUser().getBackupSet(backupSetID);
				if (bs == null)
					throw new BackupSetException("Backup Set for ID='" + backupSetID + "' not found");
				else if (bs.isMigrating(getUser().getUserHome(), ServerContext.getMigrationSettings()) ||
								bs.isAfterMigration(getUser().getUserHome(), ServerContext.getMigrationSettings()))
					throw new BackupSetException("Backup Set for ID='" + backupSetID + "' has been upgraded to v7");
			}

			HttpSession session = request.getSession();
			SingleUserRebuildThread singleUserRebuilder = null;
			// The class-wide lock makes the check and the start one step, so two concurrent
			// requests cannot both find no thread and start two.
			synchronized (RunSingleUserRebuild.class)
			{
				if (session.getAttribute("singleUserRebuilder") == null)
				{
					runSingleUserRebuild(checkCrc, backupSetID, getUser(), session);
					return null;
				}
				else
				{
					singleUserRebuilder = (SingleUserRebuildThread) session.getAttribute("singleUserRebuilder");
					if ("Finished".equals(singleUserRebuilder.getStatus()))
					{
						runSingleUserRebuild(checkCrc, backupSetID, getUser(), session);
						return null;
					}
				}
			}
			BackupSetRef options = singleUserRebuilder.getOptions();

			JSONObject obj = new JSONObject();
			replySingleUserRebuildStatus(obj, getUser().getName(), options.getBackupSetId(), singleUserRebuilder.getStatus(), singleUserRebuilder.getStartTime(), singleUserRebuilder.getEndTime());

			JSONObject result = new JSONObject();
			result.put("Data", obj);
			return result;
		}
		catch (Throwable ex)
		{
			throw rethrow(ex);
		}
	}

	private void runSingleUserRebuild(boolean checkCrc, String backupSetID, User user, HttpSession session)
	{
		// Only checkCrc and backupSetID come from the request; the other options are fixed for
		// every rebuild started here.
		BackupSetRef options = new BackupSetRef(true, true, checkCrc, "MOVE", true, 0L, false, backupSetID);
		String threadName = "Rebuild-" + user.getLongLoginName();
		SingleUserRebuildThread singleUserRebuilder = new SingleUserRebuildThread(IConstant.USER_REBUILD_GROUP, threadName, user, options);
		singleUserRebuilder.start();
		session.setAttribute("singleUserRebuilder", singleUserRebuilder);
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at the call site and the cast is unchecked, so the
		// original Throwable is thrown unchanged.
		throw (T) thrown;
	}
}
