/*
 * Renders admin log cells: the timestamp column is formatted for the viewer's locale, the system
 * user column goes through getParentName from the users XML, other columns pass through, and any
 * exception gives an empty cell.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.atl.jsp.IDataManager;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.monitor.cbs.AdminLogView;
import com.ixdaria.obs.core.ServerConfig;

public class AdminLogRowTransformer extends IDataManager$RowMatcher$RowTransformer
{
	@Override
	public String transformStr(String[] crumbs, long id, String data, int iCrumb)
	{
		try
		{
			if (id == AdminLogView.TIMESTAMP_SPEC.getID()) // timestampColumn/sysUserColumn: the picked 006 AdminLogView's TIMESTAMP_SPEC/SYS_USER_SPEC
			{
				return SystemLog.formatTime(data, getLocale());
			}
			else if (id == AdminLogView.SYS_USER_SPEC.getID())
			{
				return ServerConfig.loadUsersXml().getParentName(data);
			}
			else
			{
				return data;
			}
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
