package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards host type selection changes from the host type combo to its owning panel (the
 * sibling of RegionChangeListener).
 */
class HostTypeChangeListener implements ItemListener
{

    final SQLDumpServerInfoPanel owner;

    HostTypeChangeListener(SQLDumpServerInfoPanel sqldumpserverinfopanel)
    {
        super();
        owner = sqldumpserverinfopanel;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        owner.onHostTypeChanged(e);
    }
}
