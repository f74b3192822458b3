/*
 * Forwards every item-state change from the region combo box it listens to on to the owning
 * panel's onRegionChanged handler, passing the event unchanged.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RegionChangeListener implements ItemListener
{

    final SQLDumpServerInfoPanel owner;

    RegionChangeListener(SQLDumpServerInfoPanel sqldumpserverinfopanel)
    {
        super();
        owner = sqldumpserverinfopanel;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        owner.onRegionChanged(e);
    }
}
