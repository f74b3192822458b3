/*
 * Shows a BandwidthControl as a list entry with a fixed icon, an empty description and a name read
 * live from the control.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.BandwidthControl;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class BandwidthControlListItem extends ListItem3<BandwidthControl>
{
	private final static Icon bandwidthIcon = new ImageIcon(BandwidthControlListItem.class.getResource("/images/item_bandwidthControl_32.png"));
	
    public BandwidthControlListItem(BandwidthControl item)
    {
        // Passing the control as the third argument selects the item constructor, so extraText is
        // "".
        super(item.getName(), "", item);
        setIcon(bandwidthIcon);
    }
    
    public BandwidthControl getControl() { return item; }

    /**
     * The name is read from the control on each call, so renaming the control shows up without
     * rebuilding the entry, and the name field stored at construction is not used here.
     */
    @Override
    public String getName() { return getControl().getName(); }
}
