/*
 * A confirmation panel that, after OK, deletes a backup set's data one destination at a time, with
 * one DeleteJob running at once. onOk flags the set for deletion and calls processNextDestination,
 * which advances destinationIndex and starts a job. The job listener's onFinish calls
 * processNextDestination again, so destinations are handled in list order through callbacks. When
 * none remain, or a stop was requested, finishDeletion changes the button to Close and calls
 * onDeleteComplete. Cancel before OK closes the panel; during deletion it only requests a stop and
 * cancels the running job.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudFileEventHub;
import com.ixdaria.afc.cloud.CloudFileEventListener;
import com.ixdaria.cloudbacko.DeleteJob;
import com.ixdaria.cloudbacko.DeleteJobFactory;
import com.ixdaria.cloudbacko.EventHub;
import com.ixdaria.cloudbacko.JobEventListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;

import java.io.File;
import java.util.ArrayList;

public class JBSetDeleteProgressPanel extends JBasicConfirmPanel
{
	/**
	 * Set by Cancel during deletion; processNextDestination checks it and starts no further
	 * destination.
	 */
	private boolean stopRequested = false;
	/**
	 * True once OK has started deletion; from then on Cancel stops the work instead of closing.
	 */
	private boolean cancelRequested;
	/**
	 * Set by finishDeletion and by showError; once true, Cancel closes the panel.
	 */
	private boolean finished;
	private BackupSet backupSet = null;
	private ArrayList<AbstractDestination> destinations = null;
	/**
	 * Index of the destination whose job was last started; -1 before any, so the first
	 * pre-increment selects element 0.
	 */
	private int destinationIndex = -1;

	private EventHub eventHub = new EventHub();
	
	
	
	/**
	 * The running job, or null between jobs; the job listener clears it on finish.
	 */
	protected DeleteJob deleteJob = null;
	protected boolean filesConfirmed = false;
	private CloudFileEventHub deleteEvents = new CloudFileEventHub();

	private JobEventListener jobListener = new JBSetDeleteProgressPanel$1(this);

	private CloudFileEventListener fileListener = new JBSetDeleteProgressPanel$2(this);

	public JBSetDeleteProgressPanel(//
		  UiContext uiContext, //
		  BackupSet backupSet)
	{

		super(uiContext);
		this.backupSet = backupSet;

		// the delete working path is built but not kept
		new File(backupSet.getWorkingDir(), backupSet.getID() + "-Delete");

		destinations = null;
		// A null set or null destination settings leave destinations null, so
		// processNextDestination goes straight to finishDeletion.
		DestinationSettings settings = backupSet == null ? null : backupSet.getDestinationSettings();
		if (settings != null)
		{
			this.destinations = settings.getDestinationList();
		}

		// Each hub is cleared and then given a single listener: job events go to jobListener and
		// file events go to fileListener.
		eventHub.removeAllListeners();
		eventHub.addListener(jobListener);

		deleteEvents.removeAllListeners();
		deleteEvents.addListener(fileListener);

		this.setSectionColor(BACKUP_SETS_SECTION_COLOR);
	}

	protected final void onOk()
	{
		// From here Cancel means stop. The OK button is hidden so deletion cannot be started
		// twice.
		cancelRequested = true;
		okButton.setVisible(false);
		cancelButton.setButtonText(Messages.INSTANCE.getMessage("CANCEL"));

		backupSet.setDelete(true);
		processNextDestination();
	}

	protected final void onCancel()
	{
		// Before OK, completion is reported and the panel closes; after finishing, it just closes.
		if (!cancelRequested)
		{
			onDeleteComplete();
		}
		else if (!finished)
		{
			stopRequested = true;
			// Copied to a local so the null check and cancel act on the same job even if the
			// listener clears the field meanwhile.
			DeleteJob job = deleteJob;
			if (job != null)
			{
				job.cancel();
			}
			return;
		}

		super.onCancel();
	}

	public void onDeleteComplete()
	{
	}

	protected void processNextDestination()
	{
		boolean processed;

		// try the remaining destinations until one job starts, or finish when none is left
		do
		{
			// Example with three destinations: the index goes -1, 0, 1, 2; on the call after the
			// job for index 2 finishes, 2 < 2 fails and deletion finishes.
			if (!stopRequested && backupSet != null && destinations != null
				  && destinationIndex < destinations.size() - 1)
			{
				// A job that fails to start returns false, so the loop moves straight to the next
				// destination instead of waiting for a callback.
				processed = startDeleteJob(destinations.get(++destinationIndex));
			}
			else
			{
				finishDeletion();
				processed = true;
			}
		}
		while (!processed);
	}

	protected final boolean startDeleteJob(AbstractDestination destination)
	{
		try
		{

			ProjectInfo projInfo = AppContext.getProjectInfo();
			if (projInfo == null)
			{
				// A missing project info becomes an exception so it is reported through the same
				// catch as any other start failure.
				throw new RuntimeException("[JBSetDeleteProgressPanel.startDeleteJob] Project info cannot be null.");
			}

			// Passing eventHub here is how the job's finish, error and abort events reach
			// jobListener.
			deleteJob = DeleteJobFactory.start(backupSet,
				  destination.getID(),
				  projInfo,
				  eventHub,
				  projInfo.getReportManager(),
				  projInfo.getSystemLogger());

			return true;
		}
		catch (Throwable e)
		{
			// Any Throwable is reported through showError, which also sets finished and calls
			// onDeleteComplete.
			showError(e.getMessage());
			return false;
		}
	}

	protected final void finishDeletion()
	{
		cancelButton.setButtonText(Messages.INSTANCE.getMessage("CLOSE"));
		finished = true;
		onDeleteComplete();
	}

	/**
	 * showInfo and showProgress both show a type 1 message; only showError marks the panel
	 * finished.
	 */
	public final void showInfo(String msg)
	{
		showMessage2(1, msg);
	}

	public final void showProgress(String msg)
	{
		showMessage2(1, msg);
	}

	public final void showError(String msg)
	{
		finished = true;
		showMessage2(0, msg);
		onDeleteComplete();
	}

	/**
	 * Synchronized on the panel so two callers cannot interleave setting the message type and the
	 * text.
	 */
	private synchronized void showMessage2(int msgType, String msg)
	{
		setMessageType(msgType);
		messageParagraph.setText(msg);

		// Revalidate the dialog to correctly display messages added
		messageParagraph.invalidate();
		this.jMaskPanel.validate();
	}

	public void askDeleteFiles()
	{
		showMessageDetailed(3, Messages.INSTANCE.getMessage("CONFIRM_DELETE_BACKUP_FILES_QUESTION"), true);
	}

	public final void markFilesConfirmed()
	{
		filesConfirmed = true;
	}
}
