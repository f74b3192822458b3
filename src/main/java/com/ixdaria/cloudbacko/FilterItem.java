package com.ixdaria.cloudbacko;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.GwsFilter;

/**
 * Entry of a backup set's filter list (filters, continuous backup exclude filters): the filter's
 * name over its top directory, as backup.cmd.FilterListItem shows it in the other list family.
 */
public class FilterItem extends ListItem
{
	private final AbstractFilter filter;

	public FilterItem(AbstractFilter filter)
	{
		super(filter.getName(), describe(filter), filter);
		this.filter = filter;
	}

	/** The filter of the entry, as the filter type the caller works with. */
	@SuppressWarnings("unchecked")
	public <T extends AbstractFilter> T getFilter()
	{
		return (T) filter;
	}

	@Override
	public String getName()
	{
		return filter.getName();
	}

	@Override
	public String getDescription()
	{
		return describe(filter);
	}

	/**
	 * GwsFilter supplies its own display text. For other filters an empty top directory means the
	 * filter covers all hard disk drives.
	 */
	private static String describe(AbstractFilter filter)
	{
		if (filter instanceof GwsFilter)
		{
			return ((GwsFilter) filter).getTopDirDisplay();
		}
		String topDir = filter.getTopDir();
		return topDir == null || "".equals(topDir) ? Messages.messageBundle.getMessage("ALL_HARD_DISK_DRIVES") : topDir;
	}
}
