package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;

public class JBackupSetsSectionPanel$JBSetDeleteDestinationProgressPanel extends JBSetDeleteProgressPanel {
   private int deleteIndex;
   final JBackupSetsSectionPanel outerPanel;

   public JBackupSetsSectionPanel$JBSetDeleteDestinationProgressPanel(JBackupSetsSectionPanel panel, MainController mainController, BackupSet backupSet, int deleteIndex) {
      super(mainController, backupSet);
      this.outerPanel = panel;
      this.deleteIndex = deleteIndex;
   }

   /**
    * Despite the name, this removes the destination at deleteIndex from the outer panel, unless
    * the delete was aborted.
    */
   @Override
   protected void deleteDestinationFiles() { // addListeners = the 007 base's deleteDestinationFiles: the removal run under its wait mask
      if (!this.cancelled) { // aborted = the base's cancelled flag
         this.outerPanel.deleteAt(this.deleteIndex);
      }

   }

   /**
    * Left empty on purpose, so the base class's finish handling is skipped.
    */
   @Override
   protected void onDeleteComplete() { // onFinished = the base's onDeleteComplete
   }
}
