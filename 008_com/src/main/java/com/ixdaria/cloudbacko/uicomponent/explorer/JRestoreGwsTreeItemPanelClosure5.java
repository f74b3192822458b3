/*
 * Resizes the list and table scroll panes each time the watched component is resized. The panes
 * are fitted to the content panel's height minus the header, the bottom panel and a 10-pixel
 * margin.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JRestoreGwsTreeItemPanelClosure5
extends ComponentAdapter {
    final JRestoreGwsTreeItemPanel panel;

    JRestoreGwsTreeItemPanelClosure5(JRestoreGwsTreeItemPanel jRestoreGwsTreeItemPanel) {
        this.panel = jRestoreGwsTreeItemPanel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // The right panel is hidden while the sizes change and is shown again only after
        // revalidate and repaint.
        this.panel.rightPanel.setVisible(false);
        // For example, a content height of 600 with a header of 50 and a bottom of 40 gives 600 -
        // (50 + 40 + 10) = 500 for the list pane and 480 for the table pane. Both widths come from
        // listScrollPanel's preferred width.
        int scrollPaneHeight = this.panel.contentPanel.getHeight() - (this.panel.headerPanel.getHeight() + this.panel.bottomPanel.getHeight() + 10);
        this.panel.listScrollPane.setPreferredSize(new Dimension((int)this.panel.listScrollPanel.getPreferredSize().getWidth(), scrollPaneHeight));
        this.panel.tableScrollPane.setPreferredSize(new Dimension((int)this.panel.listScrollPanel.getPreferredSize().getWidth(), scrollPaneHeight - 20));
        this.panel.rightPanel.revalidate();
        this.panel.rightPanel.repaint();
        this.panel.rightPanel.setVisible(true);
    }
}
