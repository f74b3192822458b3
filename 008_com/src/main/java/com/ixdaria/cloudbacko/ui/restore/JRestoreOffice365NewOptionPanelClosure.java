/*
 * Resize listener that works out how many result columns fit in the new width and applies that
 * count to the result grid and to every user group section.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JRestoreOffice365NewOptionPanelClosure extends ComponentAdapter {
   final JRestoreOffice365NewOptionPanel panel;

   JRestoreOffice365NewOptionPanelClosure(JRestoreOffice365NewOptionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void componentResized(ComponentEvent e) {
      int width = e.getComponent().getWidth();
      // Each column takes 410 plus 15 pixels, so a width of 900 gives 900 / 425 = 2 columns.
      int columns = width / (410 + 15);
      // The result grid is held at one column or more.
      this.panel.resultGridLayout.setColumns(columns > 1 ? columns : 1);

      for(GroupSection gs : this.panel.userGroupSections) {
         gs.getGridLayout().setColumns(columns);
         gs.getContentPanel().revalidate();
         gs.getContentPanel().repaint();
      }

      this.panel.jSelectionDisplayPanel.revalidate();
      this.panel.jSelectionDisplayPanel.repaint();
   }
}
