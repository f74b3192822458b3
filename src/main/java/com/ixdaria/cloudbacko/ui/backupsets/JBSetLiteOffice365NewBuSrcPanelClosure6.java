/*
 * Thread whose run passes the outer panel's OneDrive checkbox to
 * JBSetLiteOffice365NewBuSrcPanel.access$800 and does nothing else.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

class JBSetLiteOffice365NewBuSrcPanelClosure6 extends Thread
{
    final JBSetLiteOffice365NewBuSrcPanel panel;

    JBSetLiteOffice365NewBuSrcPanelClosure6(JBSetLiteOffice365NewBuSrcPanel outerPanel)
    {
        super();
        panel = outerPanel;
    }

    @Override
    public void run()
    {
        JBSetLiteOffice365NewBuSrcPanel.access$800(panel, panel.oneDriveCheckbox);
    }
}
