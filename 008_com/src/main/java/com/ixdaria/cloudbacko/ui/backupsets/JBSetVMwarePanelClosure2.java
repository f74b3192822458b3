/*
 * Forwards each focus-gained event to the wrapped JBSetVMwarePanel by calling its static
 * access$300 with that panel and the event, both unchanged.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class JBSetVMwarePanelClosure2 extends FocusAdapter {
   final JBSetVMwarePanel vmwarePanel;

   JBSetVMwarePanelClosure2(JBSetVMwarePanel vmwarePanel) {
      this.vmwarePanel = vmwarePanel;
   }

   @Override
   public void focusGained(FocusEvent event) {
      JBSetVMwarePanel.access$300(this.vmwarePanel, event);
   }
}
