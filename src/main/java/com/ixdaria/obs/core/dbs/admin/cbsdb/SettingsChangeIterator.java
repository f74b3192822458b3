/*
 * Yields the settings-change rows that have waited at least 30 minutes since their last access.
 * The settings debug flag yields every row immediately and logs each.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.FilteredIterator;

import java.util.List;

public class SettingsChangeIterator extends FilteredIterator<SettingsChange$Row>
{

	public SettingsChangeIterator(List<SettingsChange$Row> rows) {
		super(rows);
	}

	@Override
	protected boolean advance() {
		while (iterator.hasNext()) {
			SettingsChange$Row row = iterator.next();
			if (DebugFlags.settingChangeMinSet)
			{
				ServerConfig.getSystemLogger().log("Found pending file " + row.getLoginName() + "+" + row.getChangeTime(), row.getLoginName(), "", SystemLog.Type.EmailReportInfo);
			}
			// 30 * 60 * 1000L is 1,800,000 ms, so a row last accessed at 500,000 passes once the
			// clock reaches 2,300,000.
			if (DebugFlags.settingChangeMinSet || row.getLastAccess() + 30 * 60 * 1000L <= System.currentTimeMillis())
			{
				if (DebugFlags.settingChangeMinSet)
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
