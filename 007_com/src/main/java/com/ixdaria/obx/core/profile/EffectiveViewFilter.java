/*
 * View-side strategy that, like the restore strategy, requires every custom filter and then the
 * inherited base check to accept the entry.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileEntry;

import java.util.List;

public class EffectiveViewFilter extends EffectiveFilter
{
	@Override
	public boolean matches(GwsFileFilter filter, BackupFileEntry file, List<FileFilter2> customFilters)
	{
		return filter.matchesFilters(file, customFilters, true);
	}

	@Override
	public String toString()
	{
		return "[EffectiveViewFilter]";
	}
}
