/*
 * Removes one or more backup users for the calling system user, pairing each login name with an
 * owner. LoginName and Owner may each hold several values joined by '*', matched by position, so
 * 'alice*bob' with 'adm1*adm2' removes alice under adm1 and bob under adm2. A sub-admin caller
 * skips any pair whose owner is neither itself nor one of its sub-admins. Each removal goes to the
 * activity log, and also to the user-change log when removeUser reports entries in its list. After
 * the loop the job scheduler is reloaded, a job trigger runs, and the support period is refreshed
 * when it is active.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.JobScheduler;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class RemoveUser extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "RemoveUser";
	}

	@Override
	protected JSONObject doAction(JSONObject data, String sysUser, HttpServletRequest request)
	{
		DbsManager mgr = ServerContext.getDbsManager();
		ArrayList<String> loginNameArray = new ArrayList<String>();
		String loginName = data.optString("LoginName");
		validateMandatoryParameter("LoginName", loginName);
		String owner = data.optString("Owner");
		// Owner is mandatory only when several login names are given, so a single name may go with
		// an empty owner. Java's split drops trailing empty pieces, so 'a*b*' gives two names.
		if (loginName.indexOf("*") >= 0)
		{
			validateMandatoryParameter("Owner", owner);
			String[] arr = loginName.split("\\*");
			for (int i = 0; i < arr.length; i++)
				loginNameArray.add(arr[i]);
		}
		else
			loginNameArray.add(loginName);
		ArrayList<String> ownerArray = new ArrayList<String>();
		if (owner.indexOf("*") >= 0)
		{
			String[] arr = owner.split("\\*");
			for (int i = 0; i < arr.length; i++)
				ownerArray.add(arr[i].trim());
		}
		else
			ownerArray.add(owner.trim());
		int counter = 0;
		Admin sysAdmin = CbsContext.getInstance().getAdmin(getSysUser().getName());
		// Without an admin record for the caller, nothing is removed and the call returns null.
		if (sysAdmin == null)
			return null;
		for (String username : loginNameArray)
		{
			username = getValidLoginName(username, true);
			String o = ownerArray.get(counter);
			// advance before any skip so that owners stay paired with login names
			counter++;
			validateOwner(o);
			// The emptiness test is on the whole Owner string, not on the paired value o.
			if (sysAdmin.isSubAdmin())
				if (owner.length() == 0)
					continue;
				else
				{
					Admin ownerAdmin = CbsContext.getInstance().getAdmin(o);
					if (ownerAdmin == null)
						continue;
					if (!(sysAdmin.getName().equals(o) || sysAdmin.getSubAdminIds().contains(ownerAdmin.getId())))
						continue;
				}
			ArrayList<String> againstObmApiList = new ArrayList<String>();
			mgr.removeUser(username, againstObmApiList, o);
			if (againstObmApiList.size() > 0)
			{
				String ownerLabel = ServerContext.getAccountUtil().getUserLabel(username, o);
				SystemLogger logger = ServerContext.getSystemLogger();
				ServerContext.getDbsManager();
				logger.logUserChange("RemoveUser", ownerLabel, Util.getRemoteAddr(request), againstObmApiList, o,
								SystemLog.Type.APIServiceInfo);
			}
			ServerContext.getSystemLogger().logActivity(sysUser,
								"[Remove Backup User][" + getFrom() + "]" + " Removed backup user \"" + username +
												"\"" + " by system user \"" + sysUser + "\"" + " from IP address " +
												"\"" + request.getRemoteAddr() + "\"");
		}
		// This runs once after all removals, even when every pair was skipped.
		JobScheduler.reload(ServerContext.getSupportPeriod().getSettings(), true, false);
		JobTrigger job = new JobTrigger(false);
		job.execute();
		if (ServerContext.getSupportPeriod().getSettings().isActive())
			ServerContext.getSupportPeriod().refresh();
		return null;
	}
}
