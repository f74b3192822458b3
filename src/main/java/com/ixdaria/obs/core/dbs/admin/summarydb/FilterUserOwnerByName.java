// Written for this build : in no copy; JobSummaryDB registers it as the SQL function
// FILTER_USER_OWNER_BY_NAME(login_name, owner name) that the summary searches test "> 0": written as
// FilterUserGroup (CbsDB's FILTER_USER_GROUP) on the user's owner instead of its groups.
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import java.sql.SQLException;

import org.sqlite.Function;

/**
 * SQL function returning 1 if the given user is owned by the given owner (system user name),
 * otherwise 0 (also for an unknown user).
 */
class FilterUserOwnerByName extends Function
{
	FilterUserOwnerByName(JobSummaryDB jobSummaryDb)
	{
	}

	@Override
	protected void xFunc() throws SQLException
	{
		String sLoginName = this.value_text(0);
		String sOwner = this.value_text(1);

		if (sOwner == null || "".equals(sOwner))
		{
			result(0);
			return;
		}

		User u;
		try
		{
			u = ServerConfig.removeUnsafeUserXmlValues().getUser(sLoginName == null ? "" : sLoginName);
		}
		catch (Exception e)
		{
			result(0);
			return;
		}
		result(u != null && StringUtil.isEqual(sOwner, u.getOwner()) ? 1 : 0);
	}
}
