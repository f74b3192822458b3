/*
 * Mouse listener that passes each mouse release, rather than the press or click, to the panel's
 * onFieldClicked with the event intact.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JBSetDestinationItemPanelClosure27 extends MouseAdapter {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure27(JBSetDestinationItemPanel panel) {
      super();
      this.panel = panel;
   }

   @Override
   public void mouseReleased(MouseEvent event) {
      this.panel.onFieldClicked(event);
   }
}
