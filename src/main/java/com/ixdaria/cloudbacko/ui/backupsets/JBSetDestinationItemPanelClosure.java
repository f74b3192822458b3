/*
 * Opens the free-edition notice on each mouse click by starting a new Closure8 thread, which
 * builds the popup if needed and opens it.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JBSetDestinationItemPanelClosure extends MouseAdapter {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure(JBSetDestinationItemPanel panel) {
      super();
      this.panel = panel;
   }

   @Override
   public void mouseClicked(MouseEvent event) {
      new JBSetDestinationItemPanelClosure8(this.panel).start(); // access$000 = start the free-edition notice popup thread
   }
}
