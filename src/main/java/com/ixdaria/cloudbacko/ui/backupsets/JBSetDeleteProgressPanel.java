package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudFileListener;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.DeleteJob;
import com.ixdaria.cloudbacko.DeleteJobFactory;
import com.ixdaria.cloudbacko.EventDispatcher;
import com.ixdaria.cloudbacko.JobEventListener;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JCancellableConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.ui.BasicConfirmController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base panel for deleting a backup set. It asks which destinations to clear, runs one delete job
 * per confirmed destination in list order, then runs the subclass's own deletion through
 * runDelete.
 */
public abstract class JBSetDeleteProgressPanel extends JCancellableConfirmPanel {
   // - Section ---------------------------------------------------------------------------------
   // This section contains all global variables for this class

   private JRunningPanel runningPanel;
   protected boolean cancelled = false;
   private BackupSet backupSet = null;
   protected List<AbstractDestination> destinations = null;
   /**
    * Starts at -1 so the first pre-increment in runNextJob selects index 0.
    */
   private int destinationIndex = -1;
   // Step 1 - working directory used for the deletion
   protected File deleteDir = null;

   /**
    * Set by beginCancel. From then on the No/Cancel button cancels the running job instead of
    * declining a destination.
    */
   boolean cancelling = false;

   // Set once all delete jobs have finished; after that the cancel button only closes the panel
   // instead of cancelling the running delete job.
   boolean closed = false;

   // Step 2 - initiate the event root for receiving events from the delete job
   protected EventDispatcher jobEvents = new EventDispatcher();
   // Step 3 - Create and store the reference to the delete job
   protected DeleteJob deleteJob = null;
   // Step 4 - Create the boolean indicator to disable File and JobEvents
   protected boolean eventsDisabled = false;
   // Step 5 - Create the class for receiving dispatched system events from the child jobs
   protected CloudEvent fileEvents = new CloudEvent();

   // Step 6 - initiate the job listener
   protected JobEventListener jobListener = new JobEventListener() {
      @Override
      public void onMessage(LogEvent le) {
         if (eventsDisabled) {
            return;
         }
         Object val = le.getData();
         if (val instanceof String) {
            showMessage((String)val);
         }
      }

      @Override
      public void onInfo(LogEvent le) {
         if (eventsDisabled) {
            return;
         }
         Object val = le.getData();
         if (val instanceof String) {
            showInfo((String)val);
         }
      }

      @Override
      public void onFinished(LogEvent le) {
         if (eventsDisabled) {
            return;
         }
         Object val = le.getData();
         if (val instanceof String) {
            showWarning((String)val);
         }
         // Cleared so a later cancelDeleteJob does not cancel a job that has already finished. The
         // next destination is then started from this handler.
         deleteJob = null;
         waitForDeleteJobs();
      }

      @Override
      public void onFailed(LogEvent le) {
         // Not gated by eventsDisabled, so a failure is always shown. Disabling events first makes
         // runNextJob finish instead of starting another destination.
         Object val = le.getData();
         if (val instanceof String) {
            showError((String)val);
         }

         disableEvents();
         finishJob();
      }
   };

   // Step 7 - initiate the file listener
   protected CloudFileListener fileListener = new CloudFileListener() {
      @Override
      public void onDeleting(LogEvent le) {
         Object val = le.getData();
         if (val instanceof String) {
            String path = StringUtil.shortenPath(val.toString(), 3, 2);
            String msg = Messages.resources.getMessage("DELETING") + " ... " + path;
            showInfo(msg);
         }
      }

      @Override
      public void onDeleteError(LogEvent le) {
         Object val = le.getData();

         if (val instanceof String) {
            String msg = ObcRes.bundle.getMessage("DELETE_FILE_ERROR", val.toString());
            showMessage(msg);
         }
      }
   };

   public JBSetDeleteProgressPanel(MainController control, BackupSet bSet) {
      super(control);
      runningPanel = new JRunningPanel(control);

      backupSet = bSet;
      // Example: working dir "/w" and ID "123" give "/w/123-Delete".
      deleteDir = new File(bSet.getWorkingDir(), bSet.getID() + "-Delete");

      destinations = new ArrayList();

      registerListeners();

      setSectionColor(BACKUP_SETS_SECTION_COLOR);
   }

   // - Section ---------------------------------------------------------------------------------
   // This section contains all GUI related functions

   private void registerListeners() {
      // Listeners are cleared first so repeated registration never adds a listener twice.
      jobEvents.removeAllListeners();
      jobEvents.addListener(jobListener);

      fileEvents.removeAllListeners();
      fileEvents.addListener(fileListener);
   }

   @Override
   public void submit() { // v7 onYes hook -> JBasicConfirmPanel.submit (what the Yes button runs)
      // Runs off the calling thread because beginCancel starts the delete jobs and must not hold
      // up the button handler.
      new Thread() {
         @Override
         public void run() {
            beginCancel();
         }
      }.start();
   }

   @Override
   public void cancel() { // v7 onNo hook -> JBasicConfirmPanel.cancel (what the No button runs: option NO, close)
      new Thread() {
         @Override
         public void run() {
            if (!cancelling) {
               // Step 1 - remove the last destination, as user have clicked "no" to its prompt
               if (destinations.size() > 0) {
                  // The last entry is the destination confirmed on this panel, because
                  // confirmDestinations adds it last, so "No" drops only that one.
                  destinations.remove(destinations.size() - 1);
               }

               // Step 2.1 - if there are still other destinations, start deleting them
               if (!destinations.isEmpty()) {
                  // Starts deleting the destinations still confirmed.
                  beginCancel();
               }
               // Step 2.2 - all destinations are now removed, run the deletion process
               else {
                  JBSetDeleteProgressPanel.super.cancel();
                  runDelete();
                  onDeleteComplete();
               }
            }
            // Step 3.1 - delete jobs are still running, cancel the current one
            else if (!closed) {
               cancelDeleteJob();
            }
            // Step 3.2 - all delete jobs are finished, just close the panel
            else {
               JBSetDeleteProgressPanel.super.cancel();
               onDeleteComplete();
            }
         }
      }.start();
   }

   protected void runDelete() {
      runningPanel.showWaitMessage(); // 007 showDefaultWaitMask -> picked 006 showWaitMessage (default wait text mask)
      try {
         deleteDestinationFiles();
      } finally {
         // The mask is hidden even if deleteDestinationFiles throws.
         runningPanel.removeMask(); // 007 hideWaitMask -> picked 006 removeMask
      }
   }

   protected void prepareDelete() {
      // The set is marked for deletion before any destination job starts.
      backupSet.setDelete(true);
      // Start the delete jobs
      this.waitForDeleteJobs();

   }

   protected abstract void deleteDestinationFiles();

   protected abstract void onDeleteComplete();

   protected void beginCancel() {
      // Changes what onNo does, and hides Yes/No so only Cancel remains.
      cancelling = true;
      // v7 jYesButton -> jOKButton (Yes, hidden). Of the 008 buttons only jCancelButton (No) runs
      // cancel() above, so it stays as the Cancel button that cancels the running job; the added
      // close-only cancelButton is hidden with it (v7 jNoButton).
      jOKButton.setVisible(false);
      cancelButton.setVisible(false);
      jCancelButton.setVisible(true);
      jCancelButton.setButtonText(Messages.resources.getMessage("CANCEL"));
      prepareDelete();
   }

   // - Section ---------------------------------------------------------------------------------
   // This section contains methods which run the delete jobs

   protected void waitForDeleteJobs() {
      int i = 0;
      // Loops only while a job fails to start; each pass advances destinationIndex, so it ends
      // once the list is used up and finishJob returns true.
      while (!runNextJob()) {
         // Move on to the next destination until a job starts or all are done
      }
   }

   /**
    * Starts the delete job for the next destination. Returns true if a job was started or if there
    * are no more jobs to run.
    */
   protected boolean runNextJob() {
      // Step 2.1 - Ensure that none of the error events got fired before starting the next job
      if (cancelled || eventsDisabled || backupSet == null || destinations == null || destinationIndex >= destinations.size() - 1) {
         // Step 2.2 - Finish job if any errors have occurred or job is completed successfully
         finishJob();
         // Reached when the last destination has already been taken. For example, with 2
         // destinations index 1 finishes; an empty list gives -1 >= -1 and finishes at once.
         return true;
      }
      // Step 3 - Retrieve the next destination from the list.
      AbstractDestination des = destinations.get(++destinationIndex);
      // Step 4 - Start the next job and return the result
      return startDeleteJob(des);
   }

   /**
    * Starts a delete job for the given destination, reporting its events to jobEvents.
    */
   protected boolean startDeleteJob(AbstractDestination des) {
      try {
         ProjectInfo projInfo = AppContext.getProjectInfo();
         if (projInfo == null) {
            throw new RuntimeException("[JBSetDeleteProgressPanel.startDeleteJob] Project info cannot be null.");
         } else {
            // Job events go to jobEvents, whose listener moves on to the next destination when
            // this one finishes.
            deleteJob = DeleteJobFactory.create(projInfo, backupSet, des.getID(), jobEvents, projInfo.getReportManager(), projInfo.getSystemLogger());
         }
         return true;
      } catch (Throwable t) {
         // If an error occurs, inform the end user in the message panel
         showMessage(t.getMessage());
         // False makes waitForDeleteJobs skip to the next destination; the error thrown above also
         // lands here.
         return false;
      }
   }

   protected void cancelDeleteJob() {
      // Stops runNextJob from starting further destinations even if the current job still finishes
      // normally.
      cancelled = true;
      DeleteJob job = deleteJob;
      if (job != null) {
         job.cancel();
      }
   }

   /**
    * Called when all delete jobs are finished
    */
   protected void finishJob() {
      jCancelButton.setButtonText(Messages.resources.getMessage("CLOSE"));
      // After this, onNo only closes the panel and calls onDeleteComplete.
      closed = true;
      // Runs the subclass deletion after all destination jobs are done or after a failure.
      runDelete();
   }

   // - Section ---------------------------------------------------------------------------------
   // This section contains all destination related functions

   private List<AbstractDestination> getDestinations(BackupSet bSet) {
      // Null set or settings yield null, which confirmDestinations treats like an empty list.
      if (bSet == null) {
         return null;
      } else {
         DestinationSettings ds = bSet.getDestinationSettings();
         if (ds == null) {
            return null;
         } else {
            return ds.getDestinationList();
         }
      }
   }

   // - Section ---------------------------------------------------------------------------------
   // This section contains all message related functions

   // Event handling 
   public void showInfo(String msg) {
      setMessage(1, msg);
   }

   public void showWarning(String msg) {
      // Warnings use the same message type as info.
      setMessage(1, msg);
   }

   public void showError(String msg) {
      setMessage(2, msg);
   }

   public void showMessage(String msg) {
      setMessage(0, msg);
   }

   /**
    * Synchronized because messages arrive from job events and the onYes/onNo worker threads; this
    * keeps the type and text of one message together.
    */
   private synchronized void setMessage(int type, String msg) {
      // Null or blank messages are ignored and the previous text stays.
      if (msg == null || "".equals(msg.trim())) {
         return;
      }
      setMessageType(type);
      messageParagraph.setText(msg); // jMessageText -> JMessagePanel.messageParagraph
      messageParagraph.invalidate();
      jMaskPanel.validate();
   }

   // - Section ---------------------------------------------------------------------------------
   // This section contains all confirm related functions 

   /**
    * Starts the confirmation process.
    */
   public void confirmDestinations() {
      // Step 1.1 - Retrieve the list of destinations
      List<AbstractDestination> des = getDestinations(backupSet);
      // Step 1.2 - Just run the deletion if destination list is empty
      if (des == null || des.isEmpty()) {
         // With no destinations nothing needs confirming, so the deletion runs at once.
         runDelete();
         onDeleteComplete();
         return;
      }
      // Step 2 - fire the destination confirmation events
      for (int i = 0; i < des.size(); i++) {
         AbstractDestination d = des.get(i);
         BasicConfirmController.OPTION option = null;
         // Step 2.1 - the last destination is always added and confirmed on this panel
         if (i == des.size() - 1) {
            // Added before being asked; this panel's Yes keeps it and its No removes it in onNo.
            destinations.add(d);
            option = getConfirmOption(this, d);
         }
         // Step 2.2 - every other destination is confirmed on a separate panel
         else {
            JCancellableConfirmPanel confirmPanel = new JCancellableConfirmPanel(mainController);
            option = getConfirmOption(confirmPanel, d);
            // If user has clicked the yes option, add the current destination to list
            if (option == BasicConfirmController.OPTION.YES) {
               destinations.add(d);
            }
         }
         // If user cancels, show the cancelled message and stop
         if (option == BasicConfirmController.OPTION.UNKNOWN) {
            JMessagePanel mPanel = new JMessagePanel(mainController);
            mPanel.setSectionColor(BACKUP_SETS_SECTION_COLOR); // setPanelColor -> JMessagePanel.setSectionColor
            String deletionCancelledMsg = Messages.resources.getMessage("DELETION_CANCELLED_MSG", Messages.resources.getMessage("BACKUP_SET"));
            mPanel.showMessage(1, deletionCancelledMsg, true); // showPanelMessage -> JBasicBasePanel.showMessage(type, msg, clickToClose)
            return;
         }
      }
   }

   /**
    * Shows a panel to confirm deletion of the backup files at the given destination.
    * 
    * @return The selected option; OPTION.UNKNOWN if cancelled
    */
   protected BasicConfirmController.OPTION getConfirmOption(JCancellableConfirmPanel panel, AbstractDestination des) {
      // OBS and system destinations get only an acknowledgement, with no choice to keep their
      // files.
      if (IConstant$Cloud.OBS.name().equals(des.getType()) || des.isSystemDestination()) {
         return confirmDeleteOnlyFiles(panel, des);
      } else {
         return confirmDeleteDestFiles(panel, des);
      }
   }

   /**
    * Informs the user that the backup files of an OBS or system destination will be deleted.
    */
   protected BasicConfirmController.OPTION confirmDeleteOnlyFiles(JCancellableConfirmPanel panel, AbstractDestination des) {
      panel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
      panel.jOKButton.setButtonText(Messages.resources.getMessage("OK")); // setYesButtonText -> the Yes button (jOKButton) text
      // Without No, the user can only acknowledge or cancel.
      panel.setCancelButtonVisible(false); // setNoButtonVisible -> built setCancelButtonVisible (hides the inherited No button)
      String msg = Messages.resources.getMessage("DELETE_DEST_BACKUP_FILES_MSG", des.getName());
      panel.showMessage(1, msg, true); // showConfirmMessage(type, ...) -> JBasicConfirmPanel.showMessage(type, ...) (the typed form; resets the option)
      // Show the panel and wait for the user's choice
      return panel.getOption(); // waitForOption -> getOption (008 twin: showMessage blocks until the user answers, then getOption)
   }

   protected BasicConfirmController.OPTION confirmDeleteDestFiles(JCancellableConfirmPanel panel, AbstractDestination des) {
      panel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
      panel.setCancelButtonVisible(true); // setNoButtonVisible -> built setCancelButtonVisible (hides the inherited No button)
      String msg = Messages.resources.getMessage("CONFIRM_DELETE_DEST_BACKUP_FILES_QUESTION", des.getName());
      panel.showMessage(3, msg, true); // showConfirmMessage(type, ...) -> JBasicConfirmPanel.showMessage(type, ...)
      // Ask for confirmation
      return panel.getOption(); // waitForOption -> getOption (008 twin: showMessage blocks until the user answers, then getOption)
   }

   /**
    * Stops the message, info and finished handlers and makes runNextJob finish instead of starting
    * a job.
    */
   public void disableEvents() {
      eventsDisabled = true;
   }
}
