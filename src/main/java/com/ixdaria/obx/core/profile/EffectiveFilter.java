/*
 * Strategy that GwsFileFilter consults for entries it filters; the package-private constructor
 * keeps subclasses in this package.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;

import java.util.List;

public abstract class EffectiveFilter
{
	EffectiveFilter()
	{

	}
	public abstract boolean accepts(GwsFileFilter pFilter, FilterableFile child, List<CloudFileFilter> filters);

	@Override
	public String toString()
	{
		return "[EffectiveFilter]";
	}
}
