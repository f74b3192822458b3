/*
 * Refits the Office 365 list and table scroll panes each time the watched component is resized.
 * The panes get the right panel's height minus the header, the mail search panel and a 10-pixel
 * margin, and the table pane is 20 pixels shorter.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JRestoreOffice365TreeItemPanelClosure5
extends ComponentAdapter {
    final JRestoreOffice365TreeItemPanel panel;

    JRestoreOffice365TreeItemPanelClosure5(JRestoreOffice365TreeItemPanel jRestoreOffice365TreeItemPanel) {
        this.panel = jRestoreOffice365TreeItemPanel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // The restore panel stays hidden while the preferred sizes change and reappears after
        // revalidate and repaint.
        this.panel.restorePanel.setVisible(false);
        // For example, a right panel of 700 with a header of 60 and a search panel of 30 gives 700
        // - (60 + 30 + 10) = 600 for the list pane and 580 for the table pane.
        int scrollPaneHeight = this.panel.rightPanel.getHeight() - (this.panel.headerPanel.getHeight() + this.panel.searchPanelMail.getHeight() + 10);
        this.panel.listScrollPane.setPreferredSize(new Dimension((int)this.panel.listScrollPanel.getPreferredSize().getWidth(), scrollPaneHeight));
        this.panel.tableScrollPane.setPreferredSize(new Dimension((int)this.panel.listScrollPanel.getPreferredSize().getWidth(), scrollPaneHeight - 20));
        this.panel.restorePanel.revalidate();
        this.panel.restorePanel.repaint();
        this.panel.restorePanel.setVisible(true);
    }
}
