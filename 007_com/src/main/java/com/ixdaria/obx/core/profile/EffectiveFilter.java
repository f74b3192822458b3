/*
 * Abstract strategy that GwsFileFilter.isIncluded defers to when one is set; it decides whether a
 * single backup entry passes.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileEntry;

import java.util.List;

public abstract class EffectiveFilter
{
	/**
	 * The package-private constructor limits subclasses to this package.
	 */
	EffectiveFilter() { }

	public abstract boolean matches(GwsFileFilter filter, BackupFileEntry file, List<FileFilter2> customFilters);

	@Override
	public String toString()
	{
		return "[EffectiveFilter]";
	}
}
