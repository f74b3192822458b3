/*
 * Adds an allowed IP range to one backup set of the calling user and logs the change. NewAllowedIP
 * is read into a bean that gives the start and end addresses. The request fails only when both are
 * empty, so a range with only one side set is still passed to addAllowedIP. The entries that
 * addAllowedIP puts into againstObmApiList decide the logging. Nothing is logged when the list
 * stays empty, the default user gets an activity line, and any other user gets a backup-set change
 * record.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm$AllowedIPBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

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

	/**
	 * The array is static and returned as is, so any change to it affects the mandatory list for
	 * every call.
	 */
	private static String[] mandatoryParams = { "BackupSetID", "NewAllowedIP" };

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}

	@Override
	protected JSONObject doUserAction(JSONObject data, String sysUser, HttpServletRequest request)
	{
		try
		{
			DbsManager mgr = ServerContext.getDbsManager();
			ArrayList<String> againstObmApiList = new ArrayList<String>();
			String backupSetID = data.getString("BackupSetID");
			EditBackupSetForm$AllowedIPBean createdIpBean = (EditBackupSetForm$AllowedIPBean) Util.getBean(data, EditBackupSetForm$AllowedIPBean.class, "NewAllowedIP");
			String startIP = createdIpBean.getStartIP();
			String endIP = createdIpBean.getEndIP();

			if ((startIP.length() == 0) && (endIP.length() == 0))
				throw new BackupSetException(getEmptyParamMsg("NewAllowedIP"));
			mgr.addAllowedIP(getUser(), backupSetID, startIP, endIP, againstObmApiList);
			// The name is looked up after the range is added and is used by both log forms.
			String backupSetName = BackupSetUtil.getBackupSetName(backupSetID, getUser());
			if (againstObmApiList.size() > 0)
				if (isDefaultUser())
				{
					String additionalInfo = "";
					// Joins the entries with ', ' so that a list of A and B gives 'A, B', with no
					// separator after the last entry.
					for (int i = 0; i < againstObmApiList.size(); i++)
					{
						additionalInfo = additionalInfo + againstObmApiList.get(i);
						if (i != againstObmApiList.size() - 1)
							additionalInfo = additionalInfo + ", ";
					}
					ServerContext.getSystemLogger()
									.logActivity(sysUser,
										"[Add Allowed IP][" + backupSetName + "]" + additionalInfo);
				}
				else
				{
					ServerContext.getSystemLogger()
									.logBackupSetChange("AddObmAllowedIP", getUser().getName(), backupSetName,
										Util.getRemoteAddr(request), againstObmApiList, getUser().getOwner(),
										SystemLog.Type.APIServiceInfo);
				}
			return null;
		}
		catch (Throwable ex)
		{
			throw rethrow(ex);
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
