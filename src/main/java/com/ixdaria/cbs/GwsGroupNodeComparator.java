package com.ixdaria.cbs;

import java.util.Comparator;

/**
 * Orders the groups of the source explorer's "Users (Group)" tree by name, ignoring case
 * (GwsSourceExplorer sorts them before building their tree beans).
 */
public class GwsGroupNodeComparator implements Comparator<GwsGroupNode>
{
	@Override
	public int compare(GwsGroupNode a, GwsGroupNode b)
	{
		return String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName());
	}
}
