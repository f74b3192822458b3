package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.obx.ui.BasicConfirmController;

/**
 * Deletion progress for the panel's single destination; refreshes and closes the popup unless
 * aborted.
 */
public class JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel extends JBSetDeleteProgressPanel {
   final JBSetDestinationItemPanel panel;

   public JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel(JBSetDestinationItemPanel panel, MainController mainController, BackupSet backupSet) {
      super(mainController, backupSet);
      this.panel = panel;
   }

   @Override
   protected void deleteDestinationFiles() { // addListeners = the 007 base's deleteDestinationFiles: the removal run under its wait mask
      // An aborted deletion leaves the destination list as it was, so no refresh.
      if (!this.cancelled) {
         this.panel.onRemove(); // the panel's removal hook (refreshDestination, plus a pool panel's own list)
      }

   }

   @Override
   protected void onDeleteComplete() { // onFinished = the base's onDeleteComplete
      // On abort the popup stays open so the user remains in context.
      if (!this.cancelled) {
         this.panel.closePopup();
      }

   }

   @Override
   public void confirmDestinations() {
      // The panel's destination is queued before confirmation, so it is already in the list when
      // UNKNOWN comes back.
      this.destinations.add(this.panel.destination);
      // An UNKNOWN answer is reported to the user as a cancelled deletion.
      if (this.getConfirmOption(this, this.panel.destination) == BasicConfirmController.OPTION.UNKNOWN) { // confirmDestination = the 007 base's getConfirmOption (asks on this panel)
         JMessagePanel messagePanel = new JMessagePanel(this.mainController);
         messagePanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
         messagePanel.showMessage(1, Messages.bundle.getMessage("DELETION_CANCELLED_MSG", Messages.bundle.getMessage("DESTINATION")), true);
      }

   }
}
