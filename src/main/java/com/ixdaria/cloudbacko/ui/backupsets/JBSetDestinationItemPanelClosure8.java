/*
 * Thread that opens the panel's free-edition notice popup. The popup is kept in the panel's
 * notSupportedPopupPanel field and receives this thread, through which it reaches the panel's
 * shared fields.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

class JBSetDestinationItemPanelClosure8 extends Thread {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure8(JBSetDestinationItemPanel panel) {
      super();
      this.panel = panel;
   }

   @Override
   public void run() {
      // The popup is created lazily and reused afterwards
      if (this.panel.notSupportedPopupPanel == null) {
         this.panel.notSupportedPopupPanel = new JBSetDestinationItemPanel$2$1(this, this.panel.mainController);
      }

      this.panel.notSupportedPopupPanel.open();
   }
}
