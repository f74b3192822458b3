package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards state changes of the normal restore radio to its owning RestoreSourcePanel.
 */
class APClosure3 implements ItemListener
{

    final RestoreSourcePanel owner;

    APClosure3(RestoreSourcePanel panel)
    {
        super();
        owner = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        owner.onNormalRestoreChanged(e);
    }
}
