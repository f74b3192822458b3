package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;

import javax.swing.SwingUtilities;

/**
 * Delete-destination progress panel whose showMessage posts the display work to the event dispatch
 * thread and can block the caller until something notifies this object.
 */
class JBackupSetsSectionPanel$6 extends JBackupSetsSectionPanel$JBSetDeleteDestinationProgressPanel {
   final JBackupSetsSectionPanel outerPanel2;

   JBackupSetsSectionPanel$6(JBackupSetsSectionPanel panel, MainController mainController, BackupSet backupSet, int deleteIndex) {
      super(panel, mainController, backupSet, deleteIndex);
      this.outerPanel2 = panel;
   }

   @Override
   public void showMessage(int index, String message, boolean wait) {
      if (this.mainController != null) {
         // Nothing is posted and nothing blocks when mainController is null. With wait true, the
         // caller stays in wait() until notify is called on this panel, and an interrupt ends the
         // wait quietly. Calling with wait true from the event dispatch thread would block that
         // thread before the queued message could show.
         SwingUtilities.invokeLater(new JBackupSetsSectionPanel$6$1(this, index, message));
         if (wait) {
            // Block the calling thread until another thread notifies this panel
            try {
               synchronized(this) {
                  this.wait();
               }
            } catch (InterruptedException e) {
            }
         }

      }
   }
}
