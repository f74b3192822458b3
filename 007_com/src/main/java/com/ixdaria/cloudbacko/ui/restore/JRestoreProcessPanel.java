/*
 * The restore screen panel that holds the list item for one restore. load records the
 * RestoreOption, shows the backup set's icon and name, builds one item through createItem, and
 * starts it. Items report back through the shared listener. checkAllStopped counts stopped items
 * and wakes any thread waiting in cancelAll. canClose asks before cancelling running items.
 * Subclasses swap the item type, texts, layout and confirmation by overriding the protected hooks.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.RestoreLocation;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.BackupProcessListener;
import com.ixdaria.cloudbacko.ui.backup.JBackupProcessPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.obx.core.profile.RestoreFileProfile;
import com.ixdaria.obx.core.profile.RestoreLocationOptions;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class JRestoreProcessPanel extends JBackupProcessPanel
{
   protected RestoreOption restoreInput;
   protected MessageDialog frame;
   /**
    * Holds at most one item, because addItem clears the list before adding.
    */
   protected ArrayList<JRestoreProcessListItem> listItems = new ArrayList<JRestoreProcessListItem>();
   /**
    * Added to every item by addItem.
    */
   protected BackupProcessListener listener = new JRestoreProcessPanel$1(this);

   public JRestoreProcessPanel(MessageDialog frame)
   {
      super(frame.getController(), null);
      this.frame = frame;
      init();
   }

   private void init()
   {
      try
      {
         configure();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   private void configure()
   {
      setSectionColor(RESTORE_SECTION_COLOR);
   }

   @Override
   public void updateTitle()
   {
      titleLabel.setText(Messages.bundle.getMessage("RESTORE"));
   }

   public void load(RestoreOption restoreInput) throws Exception
   {
      if (restoreInput == null)
      {
         return;
      }

      BackupSet backupSet = restoreInput.getBackupSet();
      if (backupSet == null)
      {
         return;
      }

      // restoreInput is stored only when it and its backup set are both non-null; otherwise the
      // panel is left unchanged.
      this.restoreInput = restoreInput;
      backupSetLabel.setBackupSetIcon(BackupSetIcons.getIcon(backupSet.getType(), 1));
      backupSetLabel.setName(backupSet.getName());
      addItem(restoreInput.getRestoreSet());
      startItems();
   }

   protected void addItem(RestoreSet restoreSet)
   {
      // Replaces any earlier item, so loading twice does not stack rows. A null restore set leaves
      // the list empty.
      jProcessListPanel.removeAll();
      listItems.clear();

      if (restoreSet != null)
      {
         JRestoreProcessListItem processListItem = createItem(restoreSet);
         processListItem.setSectionColor(sectionColor);
         processListItem.addProcessListener(listener);
         processListItem.setActive(true);
         jProcessListPanel.add(processListItem);
         listItems.add(processListItem);
      }
   }

   protected JRestoreProcessListItem createItem(RestoreSet restoreSet)
   {
      return new JRestoreProcessListItem(frame, restoreSet);
   }

   @Override
   protected void startItems() throws Exception
   {
      for (JRestoreProcessListItem processListItem : listItems)
      {
         // The same restoreInput values are read for every item.
         RestoreSet rs = restoreInput.getRestoreSet();
         RestoreFileProfile selectedFiles = restoreInput.getSelectedFiles();
         RestoreLocation location = restoreInput.getLocation();
         RestoreLocationOptions inArg = restoreInput.getLocationOptions();

         // A null restore set returns before anything is started.
         if (rs == null)
         {
            return;
         }

         // The restore is launched before progress starts. If startRestore throws, startProgress
         // is skipped and the exception propagates.
         processListItem.startRestore(location, selectedFiles, inArg);
         processListItem.startProgress();
      }
   }

   @Override
   protected synchronized void checkAllStopped()
   {
      // Example: with two items and one stopped, c is 1, not 2, so nobody is notified. With zero
      // items, c equals size, so a notification still fires.
      int c = 0;
      for (JRestoreProcessListItem processListItem : listItems)
      {
         if ("stopped".equals(processListItem.getState()))
         {
            c++;
         }
      }
      if (c == listItems.size())
      {
         // Runs under this panel's lock, so it wakes a thread blocked in cancelAll's wait.
         this.notify();
         stopListener.onAllStopped();
      }
   }

   protected String getCancelQuestion()
   {
      return Messages.bundle.getMessage("CONFIRM_RESTORE_CANCEL_QUESTION");
   }

   protected String getStopText()
   {
      return Messages.bundle.getMessage("STOP_THE_RESTORE");
   }

   protected boolean confirmCancelAll()
   {
      JRestoreProcessPanel$ConfirmCancelAllJobsPanel pane = new JRestoreProcessPanel$ConfirmCancelAllJobsPanel(this, controller);
      pane.showDialog(JOptionPane.QUESTION_MESSAGE, getCancelQuestion(), true);
      return pane.isConfirmed();
   }

   @Override
   public boolean canClose()
   {
      // The confirmation dialog is shown only while something is running.
      if (!hasRunningItems())
      {
         return true;
      }

      if (!confirmCancelAll())
      {
         return false;
      }

      // Checked again because items may finish while the dialog is open.
      if (hasRunningItems())
      {
         cancelAll();
      }
      return true;
   }

   @Override
   protected void cancelAll()
   {
      for (JRestoreProcessListItem processListItem : listItems)
      {
         if (processListItem.isRunning())
         {
            // Each cancel is queued on the event thread. A caller off the event thread then blocks
            // until checkAllStopped notifies, and an interrupt ends the wait silently.
            SwingUtilities.invokeLater(new JRestoreProcessPanel$2(this, processListItem));
         }
      }

      // On the event thread it must return, since waiting there would block the queued cancels
      // from running.
      if (SwingUtilities.isEventDispatchThread())
      {
         return;
      }

      try
      {
         synchronized (this)
         {
            this.wait();
         }
      }
      catch (InterruptedException e)
      {
      }
   }

   @Override
   protected boolean hasRunningItems()
   {
      for (JRestoreProcessListItem processListItem : listItems)
      {
         if (processListItem.isRunning())
         {
            return true;
         }
      }

      return false;
   }

}
