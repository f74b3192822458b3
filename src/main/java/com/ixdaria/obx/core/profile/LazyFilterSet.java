package com.ixdaria.obx.core.profile;

import java.util.Locale;

public class LazyFilterSet extends SearchSet
{
	public LazyFilterSet(String _pattern, String _type, String _target)
	{
		// Empty ids, view 0 and count -1; only pattern, type and target are used.
		super("", "", "", 0, "", _pattern, _type, _target, -1);
	}

	/**
	 * The first call fixes the filter, and later calls return it whatever arguments they pass.
	 */
	public FileFilter2 getOrCreateFilter(boolean useFilter, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
	{
		if(cachedFilter != null)
			return cachedFilter;

		cachedFilter = createFilter(useFilter, getPattern(), getType(), getTarget(), locale, bSetType, bSetVersion, mailMode, cloudSrcType);

		return cachedFilter;
	}

	/**
	 * A per-entry filter a restore explorer lays over a filter set (Office365FilterSet.withFilters):
	 * whether an entry is listed, and whether it may be downloaded.
	 */
	public interface IFilter
	{
		boolean isValid(com.ixdaria.afc.bfs.RestoreFile restoreFile);

		boolean allowDownload(com.ixdaria.afc.bfs.RestoreFile restoreFile);
	}
}
