/*
 * Formats SNMP log rows for display. The login column keeps its user part, the owner column
 * resolves the owner in row[1], timestamps are formatted, and the type column maps levels through
 * SnmpLogFile.toDisplayLevel. Other columns pass through, and any exception yields an empty
 * string.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.atl.jsp.IDataManager;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.monitor.cbs.SnmpLogView;

public class SnmpLogTransformer extends IDataManager$RowMatcher$RowTransformer
{
	public SnmpLogTransformer()
	{}

	@Override
	public String transformStr(String[] row, long columnId, String str, int strIdx)
	{
		try
		{
			if (columnId == SnmpLogView.LOGIN_NAME_SPEC.getID())
			{
				return ServerContext.getUserAccessManager().getUserPart(str);
			}
			else if (columnId == SnmpLogView.OWNER_SPEC.getID())
			{
				return ServerContext.getUserAccessManager().getOwnerDisplayName(row[1]);
			}
			else if (columnId == SnmpLogView.TIMESTAMP_SPEC.getID())
			{
				return SystemLog.formatTimestamp(str);
			}
			else if (columnId == SnmpLogView.TYPE_SPEC.getID())
			{
				return SnmpLogFile.toDisplayLevel(str);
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
