/*
 * Reflows the panel's items grid whenever the watched component is resized, then revalidates and
 * repaints the items panel so the new column count shows.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JBSetM365GwsItemsSelectionPanelClosure extends ComponentAdapter {
   final JBSetM365GwsItemsSelectionPanel panel;

   JBSetM365GwsItemsSelectionPanelClosure(JBSetM365GwsItemsSelectionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void componentResized(ComponentEvent event) {
      // one column per 410px item plus 15px gap, at least one column
      int columns = event.getComponent().getWidth() / (410 + 15);
      // A 900px width gives 900 / 425 = 2 columns; a 300px width gives 0, which is raised to 1.
      this.panel.itemsGrid.setColumns(columns > 1 ? columns : 1);
      this.panel.itemsPanel.revalidate();
      this.panel.itemsPanel.repaint();
   }
}
