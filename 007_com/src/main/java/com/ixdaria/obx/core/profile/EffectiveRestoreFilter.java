/*
 * Restore-side strategy that calls back into GwsFileFilter.matchesFilters with matchBaseFilter
 * true, so every custom filter and the base check must accept the entry.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileEntry;

import java.util.List;

public class EffectiveRestoreFilter extends EffectiveFilter
{
	@Override
	public boolean matches(GwsFileFilter filter, BackupFileEntry file, List<FileFilter2> customFilters)
	{
		return filter.matchesFilters(file, customFilters, true);
	}

	@Override
	public String toString()
	{
		return "[EffectiveRestoreFilter]";
	}
}
