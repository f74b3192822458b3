/*
 * Reloads the panel's file explorer, then hides the scan panel and shows the result panel.
 */
package com.ixdaria.vmwarerestore;

class QEClosure10 implements Runnable
{
    final DeleteBackupDataPanel panel;

    QEClosure10(DeleteBackupDataPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        this.panel.fileExplorer.reload();
        this.panel.scanPanel.setVisible(false);
        this.panel.resultPanel.setVisible(true);
    }
}
