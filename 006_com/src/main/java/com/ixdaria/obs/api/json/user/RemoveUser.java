/*
 * Removes the backup users named in LoginName, where "*" separates a batch of names. A batch
 * requires Owner, which is also "*"-separated and paired with the names by position. The caller
 * must resolve to an Admin, and a reseller may only remove users whose owner is itself or one of
 * its sub-admins. After the loop the license is rechecked, module usage is recounted, and the
 * license alert is cleared when the license is valid.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.LicenseCheckJob;
import com.ixdaria.obs.core.job.UsrModuleCheck;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class RemoveUser extends JSONApi
{
	public RemoveUser()
	{
	}

	/**
	 * This action will remove the specified backup users
	 */
	protected JSONObject doAction(JSONObject json, String callMethod,
			HttpServletRequest request)
	{
		UserAccessManager aa;

		DbsManager manager = ServerContext.getDbsManager();

		ArrayList loginNames = new ArrayList();

		String loginName = "";
		try
		{
			// When LoginName is missing, loginName stays "" and the mandatory check that follows
			// rejects it.
			loginName = json.getString("LoginName"); //required
		}
		catch (org.json.JSONException e)
		{
		}
		validateMandatoryParameter("LoginName", loginName);

		String owner = "";
		try
		{
			owner = json.getString("Owner");
		}
		catch (org.json.JSONException e)
		{
		}

		if (loginName.indexOf("*") >= 0) //for batch command, loginName is splitted by *
		{
			validateMandatoryParameter("Owner", owner);

			// For example, "a*b*c" yields three names.
			String[] names = loginName.split("\\*");
			for (int i = 0; i < names.length; i++)
			{
				loginNames.add(names[i]);
			}
		}
		else
		{
			loginNames.add(loginName);
		}

		ArrayList<String> owners = new ArrayList<String>();

		if (owner.indexOf("*") >= 0) //for batch command, owner are splitted by *
		{
			String[] names = owner.split("\\*");
			for (String i : names)
			{
				owners.add(i.trim());
			}
		}
		else
		{
			owners.add(owner.trim());
		}

		int ownerIt = 0;
		Admin ad = CbsServer.getAdminManager().getAdmin(getSysUser().getUserName());
		// A caller with no admin record gets null back before any removal or license recheck.
		if (ad == null)
			return null;
		for (Iterator names = loginNames.iterator(); names.hasNext(); )
		{

			String userLoginName = (String)names.next();
			userLoginName = getValidLoginName(userLoginName, true);
			// A single owner is shared by all names; otherwise owners pair with names by index, so
			// LoginName "a*b" with Owner "x*y" gives a/x and b/y; fewer owners than names makes
			// get throw IndexOutOfBoundsException.
			String userOwner = owners.get(owners.size() == 1 ? 0 : ownerIt);
			validateOwner(userOwner);

			// a reseller may only remove users owned by itself or by its sub-admins
			boolean canRemove = true;
			if (ad.isReseller())
			{
				// A reseller that sends no Owner cannot remove anything; otherwise the owner must
				// resolve to an Admin that is the reseller itself or one of its sub-admins.
				if (owner.length() == 0)
				{
					canRemove = false;
				}
				else
				{
					Admin ownerAdmin = CbsServer.getAdminManager().getAdmin(userOwner);
					canRemove = ownerAdmin != null
							&& (ad.getLoginName().equals(userOwner) || ad.getSubAdminIDs().contains(ownerAdmin.getID()));
				}
			}

			if (canRemove)
			{
				ArrayList removalResult = new ArrayList();
				manager.removeUser(userLoginName, removalResult, userOwner);
				// The API list event is logged only when the manager reported entries, while the
				// admin event is logged for every permitted removal.
				if (removalResult.size() > 0)
				{
					aa = ServerContext.getUserAccessManager();
					String fullLoginName = aa.appendOwnerSuffix(userLoginName, userOwner);
					ServerContext.getDbsManager();
					String userName = com.ixdaria.obs.www.Util.getRemoteAddr(request);
					ServerContext.getSystemLog().logApiListEvent("RemoveUser", fullLoginName, userName, removalResult, userOwner, SystemLog.Type.APIServiceInfo);
				}
				ServerContext.getSystemLog().logAdminEvent(callMethod, "[Remove Backup User] Removed backup user \"" + userLoginName + "\"");
			} // end if
			// The index advances even when a removal is refused, which keeps later names paired
			// with their owners.
			ownerIt++;
		} // end for

		// This license recheck and module recount run once, after all names have been handled.
		LicenseCheckJob.checkLicense(ServerContext.getLicenseManager().getLicense(), true, false);
		(new UsrModuleCheck(false)).execute();
		if (ServerContext.getLicenseManager().getLicense().isValid())
			ServerContext.getLicenseManager().clearAlert();


		return null;
	}

	protected String getActionName()
	{
		return "RemoveUser";
	}
}
