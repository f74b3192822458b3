/*
 * Explorer listener that forwards refresh requests to the panel. It shows explorer messages only
 * while the scan panel is hidden, so no message appears during a scan.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerListener;

class QEClosure7 extends ExplorerListener
{
    final DeleteBackupDataPanel panel;

    QEClosure7(DeleteBackupDataPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onRefresh()
    {
        this.panel.refreshExplorer();
    }

    @Override
    public void onMessage(String s)
    {
        if (!this.panel.scanPanel.isVisible())
        {
            this.panel.showExplorerMessage(s);
        }
    }
}
