package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards state changes of the OpenDirect radio to its owning RestoreSourcePanel.
 */
class APClosure4 implements ItemListener
{

    final RestoreSourcePanel owner;

    APClosure4(RestoreSourcePanel panel)
    {
        super();
        owner = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        owner.onOpenDirectChanged(e);
    }
}
