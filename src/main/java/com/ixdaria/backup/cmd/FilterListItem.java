/*
 * Wraps a backup filter as a list item with a fixed 32 pixel filter icon. The name and description
 * are read from the filter each time they are asked for, rather than from the values given at
 * construction.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class FilterListItem extends ListItem3<AbstractFilter>
{
	private static final Icon filterIcon = new ImageIcon(FilterListItem.class.getResource("/images/item_filter_32.png"));

	/**
	 * The filter must be non-null, since its name is read before the superclass is called.
	 */
	public FilterListItem(AbstractFilter filter)
	{
		super(filter.getName(), filter.getTopDir(), filter);
		setIcon(filterIcon);
	}

	public AbstractFilter getFilter()
	{
		return this.item;
	}

	@Override
	public String getName()
	{
		AbstractFilter filter = getFilter();
		return filter.getName();
	}

	/**
	 * A GwsFilter supplies its own display text. For other filters, an empty top directory is
	 * shown as the all-hard-disk-drives message.
	 */
	@Override
	public String getDescription()
	{
		AbstractFilter filter = getFilter();
		if (filter instanceof GwsFilter)
        {
		    return ((GwsFilter)filter).getTopDirDisplay();
        }
        else
        {
            String s = filter == null? "": filter.getTopDir();
            return "".equals(s)? Messages.messageBundle.getMessage("ALL_HARD_DISK_DRIVES"): s;
        }
	}
}
