package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;

import java.util.Locale;

/**
 * The Exchange Online form of FileFilter2 that SearchSet.createFilter gives Exchange Online sets
 * and MAPI sets in EWS mail mode. The matching is the built Exchange Online filter's
 * (Office365ExchangeOnlineFileFilter, which the client twin SearchSettingsFactory.createFileFilter
 * gives for the same sets and arguments): names, file types, entries and the SQL filter set are
 * answered by one of those, made from the same arguments.
 */
public class BaseFileFilter extends FileFilter2
{
	private final Office365ExchangeOnlineFileFilter exchangeFilter;

	public BaseFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
	{
		super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
		exchangeFilter = new Office365ExchangeOnlineFileFilter(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
	}

	@Override
	public void setPattern(String pattern)
	{
		super.setPattern(pattern);
		// The superclass constructor may set the pattern before the Exchange filter is made.
		if (exchangeFilter != null)
			exchangeFilter.setPattern(pattern);
	}

	@Override
	public boolean isFileType(String type)
	{
		return exchangeFilter.isFileType(type);
	}

	@Override
	public boolean accepts(FilterableFile entry)
	{
		return exchangeFilter.accepts(entry);
	}

	@Override
	protected boolean matchesName(String name)
	{
		return exchangeFilter.matchesName(name);
	}

	@Override
	protected boolean isFilterable()
	{
		return exchangeFilter.isFilterable();
	}

	@Override
	protected SqlFilterSet2 getSqlFilter()
	{
		return exchangeFilter.getSqlFilter();
	}
}
