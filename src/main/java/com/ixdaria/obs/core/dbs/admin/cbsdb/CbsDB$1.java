/*
 * Runs as a SQLite function on two text arguments, a login name and a group ID. It returns 1 only
 * when that ID is in the user's group ID list.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import java.sql.SQLException;

import org.sqlite.Function;

/**
 * SQL function returning 1 if the given user belongs to the given user group, otherwise 0.
 */
class CbsDB$1 extends Function
{
	CbsDB$1(CbsDB cbsDb)
	{
	}

	@Override
	protected void xFunc() throws SQLException
	{
		String sLoginName = this.value_text(0);
		String sGID = this.value_text(1);
		
		// A SQL NULL login name is looked up as the empty string.
		if(sLoginName == null)
		{
			sLoginName = "";
		}

		if(sGID == null || "".equals(sGID))
		{
			result(0);
		}
		else
		{
			User u = null;
			try
			{
				// A failed user lookup yields 0 instead of raising an SQL error.
				u = ServerConfig.removeUnsafeUserXmlValues().getUser(sLoginName);
			}
			catch(Exception e1)
			{
				result(0);
				return;
			}

			for(String gid : u.getGroupPolicySettings().getUserGroupIDList())
			{
				if(sGID.equals(gid))
				{
					result(1);
					return;
				}				
			}
			
			result(0);
		}
	}
}
