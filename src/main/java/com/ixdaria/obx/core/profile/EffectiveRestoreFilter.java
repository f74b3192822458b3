/*
 * Restore strategy that hands the decision back to the given GwsFileFilter, requiring every custom
 * filter and then the inherited filter to accept the entry.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;

import java.util.List;

public class EffectiveRestoreFilter extends EffectiveFilter
{
	public EffectiveRestoreFilter()
	{
		super();
	}

	@Override
	public boolean accepts(GwsFileFilter pFilter, FilterableFile child, List<CloudFileFilter> filters)
	{
		boolean ret = pFilter.acceptsWithFilters(child, filters, true);
		return ret;
	}

	@Override
	public String toString()
	{
		return "[EffectiveRestoreFilter]";
	}
}
