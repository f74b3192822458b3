// Written for this build : in no copy; JobSummaryDB registers it as the SQL function
// FILTER_USER_GROUP(login_name, group id), the function CbsDB registers under the same name (CbsDB$1):
// its body is that one's, on the job summary database.
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import java.sql.SQLException;

import org.sqlite.Function;

/**
 * SQL function returning 1 if the given user belongs to the given user group, otherwise 0.
 */
class FilterUserGroup extends Function
{
	FilterUserGroup(JobSummaryDB jobSummaryDb)
	{
	}

	@Override
	protected void xFunc() throws SQLException
	{
		String sLoginName = this.value_text(0);
		String sGID = this.value_text(1);

		if (sLoginName == null)
		{
			sLoginName = "";
		}

		if (sGID == null || "".equals(sGID))
		{
			result(0);
			return;
		}

		User u;
		try
		{
			u = ServerConfig.removeUnsafeUserXmlValues().getUser(sLoginName);
		}
		catch (Exception e)
		{
			result(0);
			return;
		}
		if (u == null)
		{
			result(0);
			return;
		}

		for (String gid : u.getGroupPolicySettings().getUserGroupIDList())
		{
			if (sGID.equals(gid))
			{
				result(1);
				return;
			}
		}
		result(0);
	}
}
