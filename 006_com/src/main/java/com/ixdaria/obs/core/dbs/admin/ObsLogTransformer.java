/*
 * Formats system-log rows for display. Login name and owner both derive from the user path in
 * row[2], timestamps go through SystemLog.formatTimestamp, and numeric types become SystemLog.Type
 * names. Other columns pass through unchanged, and an exception in any branch yields an empty
 * string.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.atl.jsp.IDataManager;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.monitor.obs.SystemLogView;

public class ObsLogTransformer extends IDataManager$RowMatcher$RowTransformer
{
	public ObsLogTransformer()
	{
		super();
	}

	@Override
	public String transformStr(String[] row, long columnId, String str, int strIdx)
	{
		try
		{
			if (columnId == SystemLogView.LOGIN_NAME_SPEC.getID())
			{
				return ServerContext.getUserAccessManager().getSubPath(row[2]);
			}
			else if (columnId == SystemLogView.OWNER_SPEC.getID())
			{
				return ServerContext.getUserAccessManager().getParentName(row[2]);
			}
			else if (columnId == SystemLogView.TIMESTAMP_SPEC.getID())
			{
				return SystemLog.formatTimestamp(str);
			}
			else if (columnId == SystemLogView.TYPE_SPEC.getID())
			{
				try
				{
					// A non-number, or an index past the last Type, falls to the catch and returns
					// the text unchanged. Negative numbers are returned as given.
					int type = Integer.parseInt(str);
					if (type >= 0)
					{
						return SystemLog.Type.values()[type].name();
					}
					else
					{
						return str;
					}
				}
				catch (Exception nfe)
				{
					// OK. just pass the type back.
				}

				return str;
			}
			else
			{
				return str;
			}
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
