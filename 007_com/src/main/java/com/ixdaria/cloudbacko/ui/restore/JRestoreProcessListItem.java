/*
 * One row in the restore progress list. It owns a SelectionState job, attaches a progress listener
 * to it, launches the restore through RestoreLauncher, and maps the job's log events onto the
 * inherited progress panel and buttons. startRestore fills jobId and wires the listener, so
 * showLog and cancelling depend on it having run. Subclasses change the job, the extra listeners,
 * the confirm panel, the launcher call or the log panel by overriding the protected factory
 * methods.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.cloudbacko.ProgressInfo;
import com.ixdaria.cloudbacko.ProgressListener;
import com.ixdaria.cloudbacko.DetailInfo;
import com.ixdaria.cloudbacko.ItemUpdateInfo;
import com.ixdaria.cloudbacko.SkipInfo;
import com.ixdaria.cloudbacko.RestoreLocation;
import com.ixdaria.cloudbacko.SelectionState;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestoreLauncher;
import com.ixdaria.cloudbacko.core.profile.DecryptRestoreSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.backup.JBackupProcessListItem;
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JDecryptLogPanel;
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRestoreLogPanel;
import com.ixdaria.cloudbacko.uicomponent.JVMwareHypervisorLoginPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.obx.core.profile.RestoreFileProfile;
import com.ixdaria.obx.core.profile.RestoreLocationOptions;
import com.ixdaria.obx.rpt.AbstractReport$Status;

import javax.swing.JOptionPane;

public class JRestoreProcessListItem extends JBackupProcessListItem
{
   protected MessageDialog frame;

   /**
    * With a null restore set the item does nothing: both startRestore and showLog return at once.
    */
   protected RestoreSet restoreSet = null;

   /**
    * The progress source handed to the launcher; listeners attach to it, and onCancel interrupts
    * it.
    */
   protected SelectionState job;

   public JRestoreProcessListItem(MessageDialog frame, RestoreSet restoreSet)
   {
      super(frame.getController(), restoreSet.getBackupSet(), restoreSet.getDestinationID());
      this.frame = frame;
      // createJob runs before restoreSet is assigned, so an override of createJob still sees
      // restoreSet as null.
      job = createJob();
      this.restoreSet = restoreSet;
      init();
   }

   protected void init()
   {
      // Any exception while configuring is printed and swallowed, so the item is still built.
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
      progressPanel.prepare();
   }

   protected SelectionState createJob()
   {
      return new SelectionState();
   }

   /**
    * A hook for subclasses to add listeners next to the built-in one; returning null or an empty
    * array adds none.
    */
   protected ProgressListener[] createListeners()
   {
      return null;
   }

   public void startRestore(RestoreLocation location, RestoreFileProfile selectedFiles, RestoreLocationOptions inArg) throws Exception
   {
      if (restoreSet == null)
      {
         return;
      }

      // Clears the listeners from any earlier start, so a second call does not deliver each event
      // twice.
      job.removeAllListeners();
      ProgressListener listener = new ProgressListener()
      {

         @Override
         public void onStart(LogEvent e)
         {
            markStarted();
         }

         @Override
         public void onComplete(LogEvent e)
         {
            markStopped();
            // Only a ProgressInfo payload is shown as a result; any other payload just stops the
            // item.
            Object content = e.getContent();
            if (content instanceof ProgressInfo)
            {
               progressPanel.showResult((ProgressInfo) content);
            }
         }

         @Override
         public void onItemUpdate(LogEvent e)
         {
            // Each handler checks the payload type and ignores events whose content is not the
            // expected type.
            Object content = e.getContent();
            if (content instanceof ItemUpdateInfo)
            {
               updateItem(((ItemUpdateInfo) content).getItem(), ((ItemUpdateInfo) content).getStatus(), ((ItemUpdateInfo) content).getDetail());
            }
         }

         @Override
         public void onCount(LogEvent e)
         {
            Object content = e.getContent();
            if (content instanceof Integer)
            {
               progressPanel.setCount(((Integer) content).intValue());
            }
         }

         @Override
         public void onDetail(LogEvent e)
         {
            Object content = e.getContent();
            if (content instanceof DetailInfo)
            {
               progressPanel.setDetail(((DetailInfo) content).getLabel(), ((DetailInfo) content).getValue());
            }
         }

         @Override
         public void onSkip(LogEvent e)
         {
            Object content = e.getContent();
            if (content instanceof SkipInfo)
            {
               progressPanel.setSkipped(((SkipInfo) content).getPath(), ((SkipInfo) content).getReason());
            }
         }

         @Override
         public void onBytesAdded(LogEvent e)
         {
            Object content = e.getContent();
            if (content instanceof Long)
            {
               progressPanel.addBytes(((Long) content).longValue());
            }
         }

         @Override
         public void onBytesSet(LogEvent e)
         {
            Object content = e.getContent();
            if (content instanceof Long)
            {
               progressPanel.setBytes(((Long) content).longValue());
            }
         }

         @Override
         public void onFailed(LogEvent e)
         {
            // A failure stops the item and disables the control button. It is marked
            // completed-with-error only when the payload is a text reason.
            markStopped();
            Object descriptionObj = e.getContent();
            if (descriptionObj instanceof String)
            {
               progressPanel.setStatus(AbstractReport$Status.COMPLETED_WITH_ERROR, (String) descriptionObj);
            }
            controlButton.setEnabled(false);
         }

      };
      job.addListener(listener);

      // add any additional listeners
      ProgressListener[] listeners = createListeners();
      if (listeners != null)
      {
         for (ProgressListener pl : listeners)
         {
            job.addListener(pl);
         }
      }

      try
      {
         // Gives the location options panels for an encryption key request, advanced confirmation
         // and VMware hypervisor login, all in this item's section colour.
         inArg.setRequestPanels(new JEncryptingKeyRequestPanel(controller, sectionColor), new JAdvancedConfirmPanel(controller, sectionColor), new JVMwareHypervisorLoginPanel(controller, sectionColor));
         jobId = runRestore(location, selectedFiles, inArg, createConfirmPanel());
      }
      catch (Exception e)
      {
         // On a launch failure the item is marked stopped before the exception is rethrown, so it
         // is not left showing as running.
         markStopped();
         throw e;
      }
   }

   protected JMultiConfirmPanel createConfirmPanel()
   {
      return new JMultiConfirmPanel(controller, sectionColor);
   }

   protected String runRestore(RestoreLocation location, RestoreFileProfile selectedFiles, RestoreLocationOptions inArg, JMultiConfirmPanel multiConfirmPanel) throws Exception
   {
      return RestoreLauncher.restore(restoreSet, location, selectedFiles, inArg, job, multiConfirmPanel);
   }

   @Override
   protected void onCancel()
   {
      // The item is not marked stopped here; that is left to the listener's completion or failure
      // events after the interrupt.
      if (job != null)
      {
         job.interrupt(Messages.bundle.getMessage("USER_INTERRUPTED"));
         cancelButton.setEnabled(false);
      }
      else
      {
         // Just in case if the user click at the cancel but there was no job returned.
         markStopped();
      }
   }

   @Override
   protected void confirmCancel()
   {
      // The panel is passed this item so it can take the item's colour and stop text.
      JRestoreProcessListItem$ConfirmCancelJobPanel pane = new JRestoreProcessListItem$ConfirmCancelJobPanel(this, controller);
      pane.showDialog(JOptionPane.QUESTION_MESSAGE, getCancelQuestion());
   }

   protected String getCancelQuestion()
   {
      return Messages.bundle.getMessage("CONFIRM_RESTORE_CANCEL_QUESTION");
   }

   protected String getStopMessage()
   {
      return Messages.bundle.getMessage("STOP_THE_RESTORE");
   }

   @Override
   protected void showLog()
   {
      if (restoreSet == null)
      {
         return;
      }

      JRestoreLogPanel pane = createLogPanel();
      pane.setOptionsVisible(false);
      pane.setControlsVisible(false);
      pane.showPanel();
   }

   protected JRestoreLogPanel createLogPanel()
   {
      // Decrypt restore sets get the decrypt log panel. Both panels open on the backup set ID and
      // on the jobId from the last startRestore.
      if (restoreSet instanceof DecryptRestoreSet)
      {
         return new JDecryptLogPanel(controller, sectionColor, this.restoreSet.getBackupSetID(), jobId, "");
      }
      else
      {
         return new JRestoreLogPanel(controller, sectionColor, this.restoreSet.getBackupSetID(), jobId, "");
      }
   }

   /**
    * Resume the job state of restore
    */
   public void resume()
   {
      // Delegates to the progress panel. JRestoreProcessPanel$VMRunDirect calls this for VMware
      // sets right after building the item.
      progressPanel.resume();
   }

}
