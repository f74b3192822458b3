/*
 * Explorer listener that forwards events to the delete panel: a refresh resets the panel's
 * controls, and a shown message starts an asynchronous selection for that target string.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerListener;

class JDeleteBackupDataUtilityPanel$3 extends ExplorerListener
{
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$3(JDeleteBackupDataUtilityPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public void refresh()
    {
        panel.resetControls();
    }

    @Override
    public void showMessage(String target)
    {
        panel.startSelectionAsync(target);
    }
}
