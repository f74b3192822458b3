/*
 * Resize listener that recomputes a column count from the component width and applies it to
 * whichever grid the users view is showing, then revalidates and repaints the users panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JBSetOffice365UsersSelectionPanelClosure extends ComponentAdapter {
   final JBSetOffice365UsersSelectionPanel panel;

   JBSetOffice365UsersSelectionPanelClosure(JBSetOffice365UsersSelectionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void componentResized(ComponentEvent event) {
      // one column per 410px item plus 15px gap, at least one column
      int columns = event.getComponent().getWidth() / (410 + 15);
      columns = columns > 1 ? columns : 1;
      // With both matched lists empty, every group item's own grid gets the count and its body
      // panel is refreshed; otherwise only the shared users grid gets it.
      if (this.panel.matchedGroups.isEmpty() && this.panel.matchedUsers.isEmpty()) {
         for (Office365UserItem item : this.panel.groups) {
            item.getGridLayout().setColumns(columns);
            item.getBodyPanel().revalidate();
            item.getBodyPanel().repaint();
         }
      } else {
         this.panel.usersGrid.setColumns(columns);
      }

      this.panel.usersPanel.revalidate();
      this.panel.usersPanel.repaint();
   }
}
