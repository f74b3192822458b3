/*
 * Filters backup entries by combining the inherited SqlFileFilter check with a list of extra
 * FileFilter2 rules. isIncluded passes through any entry whose type code is neither 0 nor 2. For
 * the remaining entries it defers to the EffectiveFilter strategy if one was given, which calls
 * back into matchesFilters, or else calls matchesFilters itself. matchesFilters requires every
 * custom filter to accept the entry before the base check runs.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileEntry;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterGroup;

import java.util.List;
import java.util.Locale;

public class GwsFileFilter extends SqlFileFilter
{
	protected boolean debugView;
	/**
	 * May be null or empty; both mean there are no extra rules, and toString then prints "none".
	 */
	protected List<FileFilter2> customFilters;
	/**
	 * When null, isIncluded runs matchesFilters directly with the base check enabled.
	 */
	protected EffectiveFilter effectiveFilter;

	public GwsFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale,
						 String bSetType, String bSetVersion, String mailMode, String cloudSrcServerType,
						 SqlFilterGroup filter, boolean debugView, List<FileFilter2> _customFilters,
						 EffectiveFilter currentFilter)
	{
		super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcServerType,
				filter);

		this.debugView = debugView;
		this.customFilters = _customFilters;
		this.effectiveFilter = currentFilter;
	}

	/**
	 * Uses the display name as the item name.
	 */
	@Override
	protected String getItemName(BackupFileEntry file)
	{
		return file.getDisplayName();
	}

	/**
	 * Only entries of type code 2 or 0 are filtered; all others are included.
	 */
	@Override
	public boolean isIncluded(BackupFileEntry data)
	{
		byte fileType = data.getTypeCode();
		if (fileType != 2 && fileType != 0)
			return true;

		// The strategy receives this filter so it can reach the protected matchesFilters and the
		// custom filter list.
		if (this.effectiveFilter != null)
			return this.effectiveFilter.matches(this, data, customFilters);

		return matchesFilters(data, customFilters, true);
	}

	protected boolean matchesFilters(BackupFileEntry file, List<FileFilter2> filters, boolean matchBaseFilter)
	{
		if (filters != null)
		{
			for (FileFilter2 filter : filters)
			{
				// The first custom filter that rejects the entry ends the check, and the base
				// filter is never consulted.
				if (!filter.isIncluded(file))
				{
					return false;
				}
			}
		}
		// With matchBaseFilter false, only the custom filters count: an entry accepted by both of
		// two custom filters returns true without calling super.isIncluded.
		return !matchBaseFilter || super.isIncluded(file);
	}

	@Override
	public String toString()
	{
		return "[GwsFileFilter] useFilter=" + useFilter +
				", applyToDir=" + isApplyToDir() +
				", applyToFile=" + isApplyToFile() +
				", pattern=" + pattern +
				", type=" + type +
				", target=" + target +
				", locale=" + getLocale() +
				", bSetType=" + getBSetType() +
				", bSetVersion=" + bSetVersion +
				", mailMode=" + mailMode +
				", cloudSrcType=" + cloudSrcType +
				", debugView=" + debugView +
				", customFilter=" + (customFilters != null && !customFilters.isEmpty() ? customFilters : "none") +
				", effectiveFilter=" + effectiveFilter;
	}
}
