/*
 * Yields the quota-exceeded rows whose last access is at least five minutes old. It stores each in
 * current for the surrounding FilteredIterator. The quota debug flag bypasses the wait and logs
 * every row.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.FilteredIterator;

import java.util.List;

public class QuotaExceededIterator extends FilteredIterator<QuotaExceeded$Row>
{

	public QuotaExceededIterator(List<QuotaExceeded$Row> rows) {
		super(rows);
	}

	@Override
	protected boolean advance() {
		while (iterator.hasNext()) {
			QuotaExceeded$Row row = iterator.next();
			if (DebugFlags.quotaExceededDebug)
			{
				ServerConfig.getSystemLogger().log("Found pending file " + row.getLoginName(), row.getLoginName(), "", SystemLog.Type.EmailReportInfo);
			}
			// A row last accessed at 2,000,000 ms qualifies from 2,300,000 on; the comparison uses
			// <=, so that instant itself passes.
			if (DebugFlags.quotaExceededDebug || row.getLastAccess() + 5 * 60 * 1000L <= System.currentTimeMillis()) {

				if (DebugFlags.quotaExceededDebug)
				{
					ServerConfig.getSystemLogger().log("Found pending user " + row.getLoginName(), row.getLoginName(), "", SystemLog.Type.EmailReportInfo);
				}

				current = row;
				return true;
			}
		}
		return false;
	}
}
