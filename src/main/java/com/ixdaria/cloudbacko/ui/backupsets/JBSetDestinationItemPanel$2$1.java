/*
 * Fills and opens the free-edition notice popup that the Closure8 thread creates. On its first
 * open it hides the delete link and the cancel and help buttons, colours the popup with the
 * panel's section colour, and installs a JNotSupportedByFreeEditionMsgPanel subtitled with the
 * IMMUTABLE message. It then lets the base class open.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.obx.core.CoreMessages;

class JBSetDestinationItemPanel$2$1 extends JWizardPopupBasePanel {
   /**
    * Thread that created this popup; through it the popup reaches the outer panel's shared popup,
    * message panel and colour fields.
    */
   final JBSetDestinationItemPanelClosure8 popupThread;

   JBSetDestinationItemPanel$2$1(JBSetDestinationItemPanelClosure8 popupThread, MainController mainController) {
      super(mainController);
      this.popupThread = popupThread;
   }

   @Override
   public void open() {
      // The notice content is built only on the first open
      if (this.popupThread.panel.notSupportedMsgPanel == null) {
         this.jDeleteItemTextLink.setVisible(false);
         this.jCancelButton.setVisible(false);
         this.jHelpButton.setVisible(false);
         this.popupThread.panel.notSupportedPopupPanel.setSectionColor(this.popupThread.panel.sectionColor);
         // Storing the message panel on the outer panel makes the null check above fail on later
         // opens, so this setup runs once.
         this.popupThread.panel.notSupportedMsgPanel = new JNotSupportedByFreeEditionMsgPanel(this.popupThread.panel.sectionColor);
         this.popupThread.panel.notSupportedMsgPanel.setSubTitle(CoreMessages.bundle.getMessage("IMMUTABLE"));
         this.setContentPanel(this.popupThread.panel.notSupportedMsgPanel);
      }

      super.open();
   }
}
