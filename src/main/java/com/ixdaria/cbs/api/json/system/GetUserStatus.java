/*
 * Serves a read-only JSON API action that returns the backup or restore status list for the
 * calling system login. doAction checks the Type parameter, looks up the admin by login name, and
 * calls ShowListBackupStatus or ShowListRestoreStatus for either one status key or the full list.
 * For full-list calls from the OBS API, it adds a reload flag when isReload approves the client's
 * key list. Any failure is rethrown unchanged through sneakyThrow, and the logging overrides send
 * errors and auth events to the system logger.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowListBackupStatus;
import com.ixdaria.cbs.monitor.live.obs.restore.ShowListRestoreStatus;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class GetUserStatus extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "GetUserStatus";
	}

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams param)
	{
		try
		{
			// Input may be null; then Type is never checked, neither branch below runs, and an
			// empty object is returned.
			JSONObject jInputParam	= param.getParamJSONObject();
			String sType			= null;
			String sStatusKeyInJsp	= "";
			boolean isBkp			= false;
			boolean isRestore		= false;
			boolean hasStatusKey	= false;

			if (jInputParam != null)
			{
				// optString falls back to null when Type is absent or JSON null, and the next
				// check rejects that. Any value other than exactly "backup" or "restore" is also
				// rejected, so "Backup" fails.
				sType = jInputParam.optString("Type", null);

				if (sType == null)
				{
					// The checked IOException reaches the outer catch and leaves through
					// sneakyThrow unwrapped.
					throw(new IOException("[Error] Parameter Type is null!"));
				}
				else if (!"backup".equals(sType) && !"restore".equals(sType))
				{
					throw(new IOException("[Error] Parameter Type must be backup or restore!"));
				}

				try
				{
					// getString throws when StatusKeyInJsp is missing, and the empty catch
					// swallows that. hasStatusKey then stays false, which selects the full-list
					// path below.
					sStatusKeyInJsp	= jInputParam.getString("StatusKeyInJsp");
					hasStatusKey	= true;
				}
				catch (Exception e) {}
			}

			if ("backup".equals(sType))
			{
				isBkp = true;
			}

			if ("restore".equals(sType))
			{
				isRestore = true;
			}

			JSONObject jObjResult = new JSONObject();

			// The same admin is passed to whichever status builder runs.
			Admin admin = AccountManager.getAdmin(param.getSystemLoginName());

			if (isBkp)
			{
				if (!hasStatusKey)
				{
					// A fresh list is made for each request, passed to the builder, and then the
					// same list is handed to isReload.
					ArrayList lTotalKeyList = new ArrayList();
					// The first argument is true only when the call does not come from the OBS
					// API. The single-key call below always passes true.
					jObjResult = ShowListBackupStatus.getJObjBkpStatus(!param.isFromOBSApi(), lTotalKeyList, null, admin, param.getRequest());

					// jInputParam cannot be null here, because isBkp is set only when Type was
					// read from it. If TotalKeyListFromAjax is absent, isReload receives null.
					if (param.isFromOBSApi() && isReload(jInputParam.optString("TotalKeyListFromAjax", null), lTotalKeyList))
					{
						jObjResult.put("ReloadBackupStatus", "true");
					}
				}
				else
				{
					// The single-key path passes no list and never adds the reload flag.
					jObjResult = ShowListBackupStatus.getJObjBkpStatus(true, null, sStatusKeyInJsp, admin, param.getRequest());
				}
			}
			else if (isRestore)
			{
				if (!hasStatusKey)
				{
					ArrayList lTotalKeyList = new ArrayList();
					// Mirrors the backup path, using ShowListRestoreStatus and the
					// ReloadRestoreStatus flag.
					jObjResult = ShowListRestoreStatus.getJObjRestoreStatus(!param.isFromOBSApi(), lTotalKeyList, null, admin, param.getRequest());

					if (param.isFromOBSApi() && isReload(jInputParam.optString("TotalKeyListFromAjax", null), lTotalKeyList))
					{
						jObjResult.put("ReloadRestoreStatus", "true");
					}
				}
				else
				{
					jObjResult = ShowListRestoreStatus.getJObjRestoreStatus(true, null, sStatusKeyInJsp, admin, param.getRequest());
				}
			}

			return jObjResult;
		}
		catch (Throwable t)
		{
			// sneakyThrow never returns normally. The throw keyword is there only for the
			// compiler.
			throw sneakyThrow(t);
		}
	}

	@Override
	protected void logError(Throwable t)
	{
		// Errors from both backup and restore requests are logged under BackupStatusError.
		SystemLogger.migrateS3Locations().logError("", t, SystemLog.Type.BackupStatusError);
	}

	@Override
	protected void logAuthError(Throwable t)
	{
		SystemLogger.migrateS3Locations().logError("", t, SystemLog.Type.SystemAuthFailed);
	}

	@Override
	protected void logInfo(String sInfo)
	{
		SystemLogger.migrateS3Locations().logInfo(sInfo, SystemLog.Type.SystemAuthOK);
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The cast to T is erased, so t itself is thrown without a runtime check. At the call site
		// T is inferred as RuntimeException, so no throws clause is needed.
		throw (T) t;
	}
}
