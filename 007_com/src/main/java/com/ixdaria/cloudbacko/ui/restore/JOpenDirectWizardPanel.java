/*
 * Drives a three-stage restore wizard for files in an OpenDirect virtual disk: picking source
 * files, choosing a destination directory, then running a file copy in a process panel. The step
 * field is the shared state that dispatchStep, goBackToSource, validateStep and closeWizard branch
 * on. Next runs on a new thread, where validateStep checks the current step and then either
 * runStep or the RestoreCallback advances through dispatchStep. The constructor swaps the given
 * RestoreSet for a copy built on a cloned backup set with cleared selections, whose cloud hooks
 * return null or do nothing. Closing while a copy runs starts the process panel's canClose check
 * on a background thread, unless dismiss forces the close.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.obs.CloudStorageSettings;
import com.ixdaria.cloudbacko.BackupSetLoader;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.OpenDirectVirtualDisk;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.CloseListenerAdapter;
import com.ixdaria.cloudbacko.ui.backup.ProcessListener;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.RestoreLocationOptions;
import com.ixdaria.obx.core.restore.file.RestoreFileSource;

import java.awt.Color;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JOpenDirectWizardPanel extends JWizardBasePanel implements HelpProvider, StepListener
{
	/**
	 * Current wizard stage: 1 for source selection, 2 for destination, and 999 once startRestore
	 * has shown the process panel.
	 */
	protected int step = 1;
	
	protected int startStep = 1;
		
	protected JOpenDirectSelectSourcePanel sourcePanel;
	
	protected JOpenDirectSelectLocationPanel locationPanel;
	
	protected JRestoreProcessPanel processPanel;
	
	protected RestoreSet restoreSet;
	
	protected OpenDirectVirtualDisk virtualDisk;
	
	protected RestoreCallback callback;
	
	/**
	 * Rejects a null restore set first. The stored set is a copy made by createOpenDirectSet, so
	 * selections made in this wizard land in the clone rather than the caller's backup set.
	 */
	public JOpenDirectWizardPanel(MainController controller, Color replaceThis, RestoreSet restoreSet, OpenDirectVirtualDisk virtualDisk, RestoreCallback callback) throws IOException
	{
		super(controller);
		
		if (restoreSet == null)
		{
			throw new RuntimeException("[JOpenDirectWizardPanel] Restore Set cannot be NULL.");
		}
		
		setThemeColor(replaceThis);
		
		this.restoreSet = createOpenDirectSet(restoreSet);
		this.virtualDisk = virtualDisk;
		
		this.callback = callback;
	}
	
	//	Caption label
	
	@Override
	protected void updateButtonLabels()
	{
		//	Next / Restore button
		if ("Restore".equals(nextButton.getActionKey()))
		{
			// Only the action key "Restore", set by showSelectLocationPanel, gets the RESTORE
			// caption; every other key falls through to NEXT below.
			nextButton.setDisplayText(Messages.resources.getMessage("RESTORE"));
			
		}
		else
		{
			nextButton.setDisplayText(Messages.resources.getMessage("NEXT"));
		}
	}
	
	protected void proceed()
	{
		// Buttons are disabled while the first panel is built and re-enabled in finally even if
		// creation throws; the error is shown as a message rather than propagated.
		setButtonsEnabled(false);
			
		try
		{
			this.showSelectSourcePanel();
		}
		catch (Throwable t)
		{
			showMessage(0, t.getMessage());
		}
		finally
		{
			setButtonsEnabled(true);
		}
	}
	
	/**
	 * Step 1 moves to the destination panel and step 2 starts the copy; any other step, such as
	 * 999, does nothing. Being synchronized serializes concurrent Next threads.
	 */
	protected synchronized void dispatchStep() throws Exception
	{
		switch(this.step)
		{
			case 1: // browse source
				this.showSelectLocationPanel();
				break;
				
			case 2: // select location
				this.startRestoreStep();
				break;
				
		}
	}
	
	/**
	 * Only step 2 has a previous panel; from step 1 or 999, Back does nothing.
	 */
	protected synchronized void goBackToSource() throws Exception
	{
		switch(this.step)
		{
			case 2: // select location
				this.showSelectSourcePanel();
				break;
		}
	}

	//	Steps
	
	protected void showSelectSourcePanel() throws Exception
	{
		// Panels are built lazily and reused when navigating back and forth, so their state
		// survives; reset clears these fields to force new ones.
		if (sourcePanel == null)
		{
			sourcePanel = new JOpenDirectSelectSourcePanel(mainController, getThemeColor(), restoreSet.getBackupSet(), virtualDisk, callback);
		}
		
		showPanel(sourcePanel);
				
		previousButton.setVisible(false);
		nextButton.setVisible(true);
		cancelButton.setVisible(true);
		helpButton.setVisible(true);
		
		setNextLabel("Next");
		setCancelLabel("Cancel");
		
		this.step = 1;
	}
		
	protected void showSelectLocationPanel()
	{
		if (locationPanel == null)
		{
			locationPanel = new JOpenDirectSelectLocationPanel(mainController, getThemeColor());
		}

		showPanel(locationPanel);

		previousButton.setVisible(true);
		nextButton.setVisible(true);
		cancelButton.setVisible(true);
		helpButton.setVisible(true);
		
		// Switching the action key to "Restore" makes updateButtonLabels show the restore caption
		// on this last input step.
		setNextLabel("Restore");
		
		this.step = 2;
	}
	
	protected void startRestore() throws Exception
	{
		// locationPanel is non-null here because startRestore is reached only from step 2, which
		// showSelectLocationPanel sets after creating the panel.
		String path = locationPanel.getSelectedPath();
		
		RestoreOption restoreOption = new RestoreOption(restoreSet);
		
		restoreOption.getDestination().setPath(path);
		restoreOption.setLocationOptions(new RestoreLocationOptions(false, false, false, false));
				
		// Each restore creates a new process panel; closeListener relabels the cancel button when
		// it reports completion.
		processPanel = new JRestoreProcessPanel.OpenDirectFileCopy(this, virtualDisk);
		
		processPanel.setProcessListener(closeListener);
		
		processPanel.setThemeColor(getThemeColor());
		
		processPanel.load(restoreOption);
		
		showPanel(processPanel);

		previousButton.setVisible(false);
		nextButton.setVisible(false);
		cancelButton.setVisible(true);
		helpButton.setVisible(true);
			
		setCancelLabel("Cancel");
		
		// 999 marks a copy in progress: Next and Previous stay hidden, dispatchStep ignores it,
		// and closeWizard routes Cancel through the canClose check.
		this.step = 999;
	}
	

	protected void setButtonsEnabled(boolean enable)
	{
		previousButton.setEnabled(enable);
		nextButton.setEnabled(enable);
		cancelButton.setEnabled(enable);
		helpButton.setEnabled(enable);
	}
	
	protected void showPanel(JPanel panel)
	{
		if (panel != null)
		{
			// Every content panel gets 34 pixels of top padding; a null panel is ignored and the
			// current content stays.
			panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
			setContentPanel(panel);
		}
	}
	
	@Override
	public String getHelpPage()
	{
		return null;
	}
	
	@Override
	protected void finishWizard()
	{
		// Without a controller nothing is shown; otherwise help opens for the page from
		// getHelpPage, which here is null.
		if (mainController == null)
		{
			return;
		}
		
		String pageName = getHelpPage();
		
		mainController.showHelp(pageName, getHelpAnchor());
	}
	
	private void startRestoreStep() throws Exception
	{
		startRestore();
	}
	
	final void setCloseButton()
	{
		setCancelLabel("Close");
	}
		
	protected ProcessListener closeListener = new CloseListenerAdapter()
	{	
		@Override
		public void onCompleted()
		{
			setCloseButton();
		}
	};

	private void startVerifyThread()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				verifyRestoreProcess();
			}
		}.start();
	}
		
	/**
	 * Buttons are disabled while the process panel decides whether it may close; if canClose
	 * throws, the message is shown and true is returned.
	 */
	final synchronized boolean verifyRestoreProcess()
	{
		boolean canClose = true;
		
		setButtonsEnabled(false);
		
		try
		{
			canClose = processPanel.canClose();
		}
		catch (Throwable t)
		{
			showMessage(0, t.getMessage());
		}
		finally
		{
			setButtonsEnabled(true);
		}
		
		return canClose;
	}

	@Override
	protected void goBackStep()
	{
		setButtonsEnabled(false);
				
		try
		{
			this.goBackToSource();
		}
		catch (Throwable t)
		{
			showMessage(0, t.getMessage());
		}
		finally
		{
			setButtonsEnabled(true);
		}
	}
	
	/**
	 * Validation and step work run off the calling thread; the finally re-enables buttons even
	 * when validation fails and returns early.
	 */
	@Override
	protected void startNextThread()
	{
		new Thread()
		{
			@Override
			public void run()
			{
			 	setButtonsEnabled(false);
				
			 	try
			 	{
			 		if (!validateStep())
			 		{
			 			return;
			 		}
			 		
			 		// Without a callback the step runs directly; otherwise callback.start receives
			 		// the controller and this panel as the StepListener.
			 		if (callback == null)
			 		{
			 			runStep(null);
			 		}
			 		else
			 		{
			 			callback.start(mainController, JOpenDirectWizardPanel.this, null);
			 		}
			 	}
			 	finally
			 	{
			 		setButtonsEnabled(true);
			 	}
			}
		}.start();
	}

	final boolean validateStep()
	{
		try
		{
			// Step 1 needs at least one selected source in the cloned backup set and step 2 a
			// non-empty destination path; step 999 passes. For example, at step 2 with path "" the
			// exception's text is shown and false is returned, so Next stops.
			boolean isInBrowseFileStep = this.step == 1;
			boolean isInSelectDestinationStep = this.step == 2;
			if (isInBrowseFileStep)
			{
				boolean noFilesWereSelectedToRestore = this.restoreSet.getBackupSet().getSelectedSourceList().isEmpty();
				if (noFilesWereSelectedToRestore)
				{
					throw new WizardException(Messages.resources.getMessage("NO_FILES_WERE_SELECTED_TO_RESTORE"));
				}
			}
			else if (isInSelectDestinationStep)
			{
				String selectedPath = locationPanel.getSelectedPath();
				boolean destinationPathIsNullOrEmpty = selectedPath == null ||	"".equals(selectedPath);
				if (destinationPathIsNullOrEmpty)
				{
					throw new Exception(Messages.resources.getMessage("DESTINATION_DIRECTORY_CANNOT_BE_EMPTY_MSG"));
				}
			}
			return true;
		}
		catch (Throwable th)
		{
			showMessage(0, th.getMessage());
			return false;
		}
	}
	
	@Override
	public void onCancel()
	{
		// Cancel uses the checked close path, so during a running copy it only starts the canClose
		// verification.
		closeWizard(false);
	}
	
	/**
	 * Always returns true. When the cancel button's action key is "Cancel", it starts the
	 * background canClose check; otherwise it returns to the source panel.
	 */
	public boolean handleNext()
	{
		setButtonsEnabled(false);
				
		try
		{
			if ("Cancel".equals(cancelButton.getActionKey()))
			{
				this.startVerifyThread();
			}
			else
			{
				this.showSelectSourcePanel();
			}
		}
		catch (Throwable t)
		{
			showMessage(0, t.getMessage());
		}
		finally
		{
			setButtonsEnabled(true);
		}
		
		return true;
	}
	
	@Override
	public void reset()
	{
		// Dropping the cached panels makes proceed build a new source panel before the base reset
		// runs.
		this.sourcePanel = null;
		this.locationPanel = null;
		
		this.proceed();
		
		super.reset();
	}
	
	protected void setNextLabel(String label)
	{
		nextButton.setActionKey(label);				
		updateButtonLabels();
	}
	
	private void closeWizard(boolean checkingDisabled)
	{
		// At step 999 handleNext always returns true, so a checked close from onCancel stops after
		// starting verification, while dismiss falls through and closes. At step 1 the source
		// panel's explorer is re-enabled before hiding.
		if (step == 999)
		{
			// skip close if panel is currently used for running in progress
			if (handleNext() && !checkingDisabled)
			{
				return;
			}
		}
		else if (step == 1 && sourcePanel != null)
		{
			sourcePanel.setExplorerEnabled();
		}
				
		setVisible(false);
		
		super.onCancel();
	}
	
	public void dismiss()
	{
		closeWizard(true);
	}

	@Override
	public void runStep(Object paramObject)
	{
		try
		{
			dispatchStep();
		}
		catch (Throwable t)
		{
			showMessage(0, t.getMessage());
		}
	}
	
	private RestoreSet createOpenDirectSet(RestoreSet restoreSet) throws IOException
	{
		// The backup set is cloned and both its selected and deselected source lists are emptied,
		// so the wizard starts with no selection.
		final BackupSet backupCopy = restoreSet.getBackupSet().clone();
		
		backupCopy.removeAllSelectedSources();
		backupCopy.removeAllDeselectedSources();
		
		final RestoreFileSource fileSource = new RestoreFileSource(backupCopy, "");
		
		// The anonymous subclass stubs the cloud side: opening and connecting return null, both
		// destroy methods do nothing, getCloudEvent gives a fresh event on each call, and
		// processFiles throws.
		return new RestoreSet(restoreSet.getCommandInfo(), fileSource, restoreSet.getDestinationID(), restoreSet.getWorkingDir())
		{		
			@Override
			public void setBackupJob(String jobName)
			{
				backupJob = jobName;
			}

			@Override
			protected RemoteBDB$Cloud openCloudRemoteBDB(CloudStorageSettings cloudStorageConfig)
			{
				return null;
			}
			
			@Override
			public void destroyCloudRemoteBDB()
			{
			}

			@Override
			public void destroyCloudRemoteBDB(boolean checkCloudFile)
			{
			}

			@Override
			protected BackupSetLoader createCloudConnection(RemoteBDB$Cloud cloudRemoteBDB)
			{
				return null;
			}
			
			@Override
			public CloudEvent getCloudEvent()
			{
				return new CloudEvent();
			}
			
			@Override
			protected void processFiles(List<RestoreFile> restoreFileList, RestoreFile restoreFile, String encryptionKey)
			{
				throw new RuntimeException("Operation not support");
			}
			
			@Override
			public BackupSet getBackupSet()
			{
				// Returns the clone captured above, which the source panel receives and
				// validateStep reads selections from.
				return backupCopy;
			}
		};
	}
}
