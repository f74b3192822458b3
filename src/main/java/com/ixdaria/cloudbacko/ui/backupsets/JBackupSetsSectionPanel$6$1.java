package com.ixdaria.cloudbacko.ui.backupsets;

/**
 * Runs on the event dispatch thread to show a message in the delete-destination progress panel. It
 * sets the message type and text, shows the mask panel through the controller at level -1, and
 * revalidates the mask so the new text is laid out.
 */
class JBackupSetsSectionPanel$6$1 implements Runnable {
   final int index;
   final String message;
   final JBackupSetsSectionPanel$6 parentPanel;

   JBackupSetsSectionPanel$6$1(JBackupSetsSectionPanel$6 parentPanel, int index, String message) {
      this.parentPanel = parentPanel;
      this.index = index;
      this.message = message;
   }

   @Override
   public void run() {
      this.parentPanel.setMessageType(this.index);
      this.parentPanel.messageParagraph.setText(this.message); // messageLabel = JMessagePanel's message text (messageParagraph)
      this.parentPanel.mainController.showPanel(this.parentPanel.jMaskPanel, -1); // showMaskPanel(mask, level) -> showPanel(mask, level), as the JBSetDestinationItemPopupPanel sibling
      this.parentPanel.jMaskPanel.revalidate();
   }
}
