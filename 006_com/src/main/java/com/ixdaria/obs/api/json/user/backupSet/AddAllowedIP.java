/*
 * Adds an allowed IP range to one of the current user's backup sets and returns null. The
 * NewAllowedIP object is mapped to a bean, and DbsManager stores the range and fills a list of
 * change entries. The change is logged only when that list is non-empty: as user activity for a
 * default user, otherwise as a backup-set change record.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm$AllowedIPBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class AddAllowedIP extends JSONUserApi
{
	@Override
	protected String getActionName()
	{
		return "AddAllowedIP";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject jRequest, String loginName, HttpServletRequest request)
	{
		DbsManager bDbs = ServerContext.getDbsManager();
		ArrayList<String> alreadyExistenceList = new ArrayList<String>();

		String bsetId = jRequest.getString("BackupSetID");
		EditBackupSetForm$AllowedIPBean allowIpBean = (EditBackupSetForm$AllowedIPBean)Util.getBean(jRequest, EditBackupSetForm$AllowedIPBean.class, "NewAllowedIP");

		String startIP = allowIpBean.getStartIP();
		String endIP = allowIpBean.getEndIP();

		// A range is rejected only when both ends are empty; a range with one end filled in passes
		// on to addAllowedIP.
		if ((startIP.length() == 0) && (endIP.length() == 0))
		{
			throw new BackupSetException(getEmptyParamMsg("NewAllowedIP"));
		}

		bDbs.addAllowedIP(getUser(), bsetId, startIP, endIP, alreadyExistenceList);

		String bsetName = BackupSetResolver.getBackupSetNameForUser(bsetId, getUser());

		if (alreadyExistenceList.size() > 0)
		{
			if (isDefaultUser())
			{
				// Entries are joined with ", ": a list of a, b, c gives "a, b, c", with no
				// separator after the last entry.
				String data = "";
				for (int i = 0; i < alreadyExistenceList.size(); i++)
				{
					data += alreadyExistenceList.get(i);
					if (! (i == (alreadyExistenceList.size() - 1)))
						data += ", ";
				}
				ServerContext.getSystemLog().logUserActivity(loginName, "[Add Allowed IP][" + bsetName + "]" + data);
			}
			else
			{
				ServerContext.getSystemLog().logBackupSetChange("AddObmAllowedIP", getUser().getName(), bsetName, Util.getRemoteAddr(request), alreadyExistenceList, getUser().getOwner(),
				                                SystemLog.Type.APIServiceInfo);
			}
		}
		return null;
	}

	private static String[] mandatoryParams = {"BackupSetID", "NewAllowedIP"};

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}
