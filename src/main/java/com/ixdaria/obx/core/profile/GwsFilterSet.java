/*
 * Describes a filter set that builds a GwsFileFilter from its pattern, type and target, an
 * optional SqlFilterSet2, its applyFilter and debugView flags, nested holders and an
 * EffectiveFilter strategy. getFilter turns each nested holder into a filter with the same
 * arguments and passes that list, together with the strategy, to the new GwsFileFilter. copyOf
 * makes a new set from another holder, keeping its filter settings but taking the caller's
 * debugView and strategy.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class GwsFilterSet extends CloudFileFilterHolder
{
	private boolean applyFilter;
	private boolean debugView;

	private EffectiveFilter effectiveFilter;

	/**
	 * In this class only copyOf adds to it; getFilter turns each holder into one custom filter.
	 */
	private List<CloudFileFilterHolder> filterHolders = new LinkedList<CloudFileFilterHolder>();
	private SqlFilterSet2 filter;

	/**
	 * A null holder gives empty pattern, type and target and applyFilter false; the SQL filter is
	 * taken only from another GwsFilterSet, and nested holders are never copied here.
	 */
	public GwsFilterSet(CloudFileFilterHolder pHolder, boolean pDebugView, EffectiveFilter pEffectiveFilter)
	{
		this(pHolder != null ? pHolder.getPattern() : "",
			 pHolder != null ? pHolder.getType() : "",
			 pHolder != null ? pHolder.getTarget() : "",
			 pHolder instanceof GwsFilterSet ? ((GwsFilterSet) pHolder).getFilter() : null,
			 pHolder != null,
			 pDebugView,
			 pEffectiveFilter);
	}

	/**
	 * Always sets applyFilter to true and uses a new EffectiveViewFilter.
	 */
	public GwsFilterSet(String pattern, String type, String target, SqlFilterSet2 filter, boolean pDebugView, RestoreSet restoreSet)
	{
		this(pattern, type, target, filter, true, pDebugView, new EffectiveViewFilter());
	}

	private GwsFilterSet(String pattern, String type, String target, SqlFilterSet2 filter, boolean pApplyFilter, boolean pDebugView, EffectiveFilter pEffectiveFilter)
	{
		super(pattern, type, target);
		this.filter = filter;
		this.applyFilter = pApplyFilter;
		this.debugView = pDebugView;
		this.effectiveFilter = pEffectiveFilter;
	}

	@Override
	public CloudFileFilter getFilter(boolean enabled, Locale locale, String mailUser, String exchangeProtocol, String backupType, String cloudSrcType)
	{
		List<CloudFileFilter> filters = new ArrayList<CloudFileFilter>();
		for (CloudFileFilterHolder filter : filterHolders)
		{
			filters.add(filter.getFilter(enabled, locale, mailUser, exchangeProtocol, backupType, cloudSrcType));
		}
		EffectiveFilter filterOption = effectiveFilter;
		// The built filter is enabled only when both applyFilter and the enabled argument are
		// true; for example a set built from a null holder always yields a disabled filter.
		return new GwsFileFilter(this.applyFilter && enabled, getPattern(), getType(), getTarget(), locale, mailUser, exchangeProtocol, backupType, cloudSrcType, getFilter(), debugView, filters, filterOption);
	}

	public SqlFilterSet2 getFilter()
	{
		return filter;
	}

	@Override
	public boolean isShowActualValue()
	{
		return true;
	}

	@Override
	public String toString()
	{
		return "[GwsFilterSet] bSetID=" + getBSetId() + ", bSetType=" + getBSetType() + ", bJob=" + getBJob() + ", view=" + getView() +
				", pattern=" + getPattern() + ", parent=" + getParent() + ", type=" + getType() + ", target=" + getTarget() +
				", count=" + getCount() +
				", applyFilter=" + applyFilter +
				", debugView=" + debugView +
				", customFilter=" + (filterHolders.size() > 0 ? filterHolders : "none") +
				", effectiveFilter=" + effectiveFilter +
				", isShowActualValue=" + isShowActualValue();
	}

	/**
	 * For a GwsFilterSet the copy keeps applyFilter, the SQL filter and the nested holders (the
	 * same holder objects, in a new list); any other holder, including null, goes through the
	 * holder constructor and loses nested holders.
	 */
	public static GwsFilterSet copyOf(CloudFileFilterHolder holder, boolean debugView, EffectiveFilter pEffectiveFilter)
	{
		GwsFilterSet filterSet = null;
		if (holder instanceof GwsFilterSet)
		{
			filterSet = new GwsFilterSet(holder.getPattern(), holder.getType(), holder.getTarget(),
										 ((GwsFilterSet) holder).getFilter(), ((GwsFilterSet) holder).applyFilter, debugView, pEffectiveFilter);
			filterSet.filterHolders.addAll(((GwsFilterSet) holder).filterHolders);
		}
		else
		{
			filterSet = new GwsFilterSet(holder, debugView, pEffectiveFilter);
		}
		return filterSet;
	}
}
