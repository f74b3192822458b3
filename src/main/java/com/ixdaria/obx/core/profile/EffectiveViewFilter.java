/*
 * View strategy with the same accepts logic as EffectiveRestoreFilter, delegating to
 * acceptsWithFilters with the base check on; only toString differs.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;

import java.util.List;

public class EffectiveViewFilter extends EffectiveFilter
{
	public EffectiveViewFilter()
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
		return "[EffectiveViewFilter]";
	}
}
