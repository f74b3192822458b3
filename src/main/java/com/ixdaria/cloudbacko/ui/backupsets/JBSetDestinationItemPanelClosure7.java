/*
 * Thread whose run calls the panel's testConnection, so once started, the test runs apart from the
 * thread that started it.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

class JBSetDestinationItemPanelClosure7 extends Thread {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure7(JBSetDestinationItemPanel panel) {
      super();
      this.panel = panel;
   }

   @Override
   public void run() {
      this.panel.testConnection();
   }
}
