/*
 * Resize listener that works out the column count of the panel's result grid from the resized
 * component's width and then lays out the item panel again.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JBSetOffice365ItemsSelectionPanelClosure7 extends ComponentAdapter
{
    final JBSetOffice365ItemsSelectionPanel panel;

    JBSetOffice365ItemsSelectionPanelClosure7(JBSetOffice365ItemsSelectionPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent event)
    {
        int i = event.getComponent().getWidth();

        // one column per 425 pixels of width, at least one
        int k = i / (410 + 15);
        // For example, a width of 1000 px gives 1000/425 = 2 columns, while 300 px gives 0, which
        // is raised to 1.
        k = k > 1 ? k : 1;

        this.panel.resultGridLayout.setColumns(k);
        // Revalidate and repaint so that the new column count is applied to the items at once.
        this.panel.itemScrollablePanel.revalidate();
        this.panel.itemScrollablePanel.repaint();
    }
}
