/*
 * Extends the general file filter with a list of custom CloudFileFilters and an optional
 * EffectiveFilter strategy. For entries it filters, accepts lets the strategy decide when one is
 * set; otherwise it calls acceptsWithFilters itself, which runs the custom filters in list order,
 * stops at the first rejection and then applies the inherited check. Entry names for matching are
 * taken from the display name.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;

import java.util.List;
import java.util.Locale;

public class GwsFileFilter extends GwsGeneralFileFilter
{
	protected boolean debugView;
	/**
	 * May be null, which acceptsWithFilters treats the same as an empty list.
	 */
	protected List<CloudFileFilter> filters;

	/**
	 * When null, accepts calls acceptsWithFilters directly with the base check on.
	 */
	protected EffectiveFilter effectiveFilter;

	public GwsFileFilter(boolean enabled, String pattern, String matchType, String fileType, Locale locale, String mailUser, String exchangeProtocol, String backupType, String cloudSrcType, SqlFilterSet2 filter, boolean pDebugView, List<CloudFileFilter> pFilters, EffectiveFilter pEffectiveFilter)
	{
		super(enabled, pattern, matchType, fileType, locale, mailUser, exchangeProtocol, backupType, cloudSrcType, filter);
		debugView = pDebugView;
		filters = pFilters;
		effectiveFilter = pEffectiveFilter;
	}

	@Override
	protected String getEntryName(FilterableFile ff)
	{
		return ff.getDisplayName();
	}

	// only entries with type code 2 or 0 are filtered, everything else is accepted
	@Override
	public boolean accepts(FilterableFile ff)
	{
		byte typeCode = ff.getTypeCode();
		if (typeCode == 2 || typeCode == 0)
		{
			if (effectiveFilter != null)
			{
				// The strategy receives this filter, so it can call back into acceptsWithFilters
				// with the same list.
				return effectiveFilter.accepts(this, ff, filters);
			}
			return acceptsWithFilters(ff, filters, true);
		}
		else
		{
			return true;
		}
	}

	// every custom filter must accept the entry; if base is set, the inherited filter must accept it too
	protected boolean acceptsWithFilters(FilterableFile ff, List<CloudFileFilter> filters, boolean base)
	{
		if (filters != null)
		{
			for (CloudFileFilter filter : filters)
			{
				if (!filter.accepts(ff))
				{
					return false;
				}
			}
		}
		// With base false only the custom filters count, so a null or empty list then accepts
		// every entry.
		return !base || super.accepts(ff);
	}

	/**
	 * A null filters list is shown as "none", as an empty one.
	 */
	@Override
	public String toString()
	{
		return "[GwsFileFilter] useFilter=" + enabled +
				", applyToDir=" + isMatchDirs() + ", applyToFile=" + isMatchFiles() +
				", pattern=" + pattern + ", type=" + matchType + ", target=" + fileType +
				", locale=" + getLocale() + ", bSetType=" + getBackupType() + ", bSetVersion=" + mailUser + ", mailMode=" + exchangeProtocol + ", cloudSrcType=" + cloudSrcType +
				", debugView=" + debugView + ", customFilter=" + (filters != null && filters.size() > 0 ? filters : "none") +
				", effectiveFilter=" + effectiveFilter;
	}
}
