/*
 * A backup wizard with three steps: step 1 lists backup sets, step 2 collects backup options and
 * destinations, and step 3 hands the chosen set to a new process panel. Choosing a set stores it
 * in a BackupProcessSource and calls doWork, which on a background thread applies the step's
 * options, validates the step and calls setStep for the next one. Leaving step 1 runs prepareBSet,
 * which checks the set against the stored profile before any backup panel is built.
 * showBackupWizard skips straight to step 3 by raising firstStep. Buttons are disabled around each
 * transition and re-enabled afterwards.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.microsoft.MSExMessageExpt$LmAuthLevelNotCompatibleException;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeNotInstalled;
import com.ixdaria.cloudbacko.BackupDestination;
import com.ixdaria.cloudbacko.BackupException;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.HostQuotaExceededException;
import com.ixdaria.cloudbacko.ServerBackupFile;
import com.ixdaria.cloudbacko.ServerBackupFileMode;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.ValidationResult;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import unnamed.UserProfileHandler;

public class JBackupWizardPanel extends JWizardBasePanel implements HelpProvider
{
	/**
	 * Shown step, from 1 to 3; cancel sets it to -1 so the following setStep never matches it and
	 * always rebuilds a panel.
	 */
	protected int currentStep;

	/**
	 * Lowest step setStep accepts; showBackupWizard sets it to 3, which keeps Previous hidden and
	 * makes cancel return to step 3.
	 */
	private int firstStep = 1;
	private JBackupSelectBSetPanel selectBSetPanel;
	private JBackupOptionPanel optionPanel;
	private JBackupProcessPanel processPanel;
	/**
	 * Replaced on each selection; holds the chosen set and options read by steps 2 and 3 and by
	 * getHelpFile.
	 */
	private BackupProcessSource backupSetState;
	/**
	 * Cleared by each prepareBSet and set only when the set has a ServerBackupFile; passed to the
	 * process panel in step 3.
	 */
	private FileBackupSetManager backupFile = null;

	public JBackupWizardPanel(UiContext listener)
	{
		super(listener);

		setSectionColor(BACKUP_SECTION_COLOR);

		try
		{
			okButton.setButtonText(Messages.messages.getMessage("BACKUP"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * OK is hidden in step 1, so picking a set in the list is what advances the wizard.
	 */
	private RestoreFileTreeNode setListener = new RestoreFileTreeNode()
	{
		public final void onBackupSetSelected(BackupSet bSet)
		{
			startWithBSet(JBackupWizardPanel.this, bSet);
		}
	};

	/**
	 * Turning the label to Close makes dismiss close the wizard instead of asking to cancel
	 * running jobs.
	 */
	private JobEventListener processListener = new JobEventListener()
	{
		public final void onFinished()
		{
			setCloseLabel();
		}
	};

	/**
	 * The step is clamped to firstStep..3; e.g. Previous on step 1 asks for 0, which becomes 1,
	 * equals currentStep, and returns with no change.
	 */
	protected final synchronized void setStep(int step) throws MSExchangeExpt$ExchangeNotInstalled, BackupException
	{
		if (step < this.firstStep)
		  step = this.firstStep;
		else if (step > 3)
		  step = 3;

		if (step == this.currentStep)
		  return;

		switch (step)
		{
			case 1:
				// Built and loaded once; later visits only clear the selection until cancel drops
				// the panel.
				if (this.selectBSetPanel == null)
				{
					this.selectBSetPanel = new JBackupSelectBSetPanel(this.listener);
					this.selectBSetPanel.setSelectionListener(this.setListener);
					this.selectBSetPanel.loadBackupSets();
				}
				this.selectBSetPanel.clearSelections();
				showPanel(this.selectBSetPanel);
				break;
			case 2:
				if (this.optionPanel == null)
					this.optionPanel = new JBackupOptionPanel(this.listener);
				this.optionPanel.setBackupSet(this.backupSetState.getBackupSet());
				showPanel(this.optionPanel);
				break;
			case 3:
				// A new process panel each time, so it gets the current backupFile and source.
				this.processPanel = new JBackupProcessPanel(this.listener, this.backupFile);
				this.processPanel.setProcessListener(this.processListener);
				this.processPanel.setBackupSource(backupSetState);
				this.processPanel.setSectionColor(getSectionColor());
				showPanel(this.processPanel);
				break;

		}
			
		switch (step)
		{
		case 1:
			this.previousButton.setVisible(step != this.firstStep);
			this.okButton.setVisible(false);
			setCancelButtonLabel("Close");
			break;
		case 2:
			this.previousButton.setVisible(step != this.firstStep);
			this.okButton.setVisible(true);
			setCancelButtonLabel("Cancel");
			break;
		case 3:
			this.previousButton.setVisible(false);
			this.okButton.setVisible(false);
			setCancelButtonLabel("Cancel");
			break;
		default:
			break;
		}
		// Updated only after the panel is shown, so an exception while building a panel leaves the
		// previous step current.
		currentStep = step;
	}
	
	private void setSelectedBSet(BackupSet bSet)
	{
		if (bSet == null)
		throw new IllegalArgumentException("[JBackupWizardPanel.setSelectedBSet] bSet cannot be null.");

		this.backupSetState = new BackupProcessSource(bSet);
	}

	private void setDestinations(ArrayList<BackupDestination> destinations) 
	{
		this.backupSetState.setDestinations(destinations);
	}

	/**
	 * Copies the option panel's choices into the source only when leaving step 2; doWork calls it
	 * before validateCurrentStep, which checks the destinations set here.
	 */
	protected final void applyOptions()
	{
		switch (this.currentStep)
		{
		case 2:
			this.backupSetState.setBackupType(this.optionPanel.getBackupType());
			this.backupSetState.setDeltaType(this.optionPanel.getDeltaType());
			this.backupSetState.setRunRetentionPolicy(this.optionPanel.isRunRetentionPolicy());
			this.setDestinations(this.optionPanel.getSelectedDestinations());
			break;
		}

	}

	/**
	 * Step 1 passes or fails through prepareBSet; step 2 throws the no-destination message, which
	 * doWork shows; any other step passes.
	 */
	protected final boolean validateCurrentStep() throws Exception
	{
		switch (this.currentStep)
		{
		case 1:
			return prepareBSet();
		case 2:
			ArrayList selectedDestination = null;
			if ((selectedDestination = this.backupSetState.getDestinations()).isEmpty())
				throw new Exception(Messages.messages.getMessage("NO_DESTINATION_SELECTED_MSG")); 
			break;  
		}

		return true;
	}

	/**
	 * Returns false quietly when no set is chosen, the ID is not found or a check is not passed;
	 * module type, host quota and save errors are thrown instead.
	 */
	private boolean prepareBSet() throws Exception
	{
		this.backupFile = null;

		BackupSet bSet = (this.backupSetState != null) ? this.backupSetState.getBackupSet() : null;

		if (bSet == null)
			return false;

		String id = bSet.getID();
		BackupSet validatedBSet = null;

		// Checks run on the set found by ID in the stored profile, not on the wizard's own object.
		if ((validatedBSet = BSetHandler.findBackupSet(id)) == null)
			return false;

		BSetHandler.validateModuleType(validatedBSet.getType());

		UserProfile up = UserProfileHandler.getUserProfile();
		if (up.isHostQuotaEnabled() && up.getHostCount() > up.getHostQuota())
			throw new HostQuotaExceededException();
		
		boolean bSetUpdated = false;

		// Snapshot taken before the checks that may change validatedBSet, used to roll it back if
		// saving fails.
		BackupSet tmpBSet = validatedBSet.clone();
		try
		{
			ValidationResult result = BSetHandler.validateEncryptionKeyById(this.listener, getSectionColor(), id, false);
			if (!result.isPassed())
				return false;

			if (result.isUpdated())
				bSetUpdated = true;

			// Runs only after the encryption key check passed; either check failing returns false
			// before the set is prepared.
			result = BSetHandler.validateOwnership(
					this.listener, 
					getSectionColor(), 
					validatedBSet);

			if (!result.isPassed())
				return false;

			if (result.isUpdated())
				bSetUpdated = true;
		}
		finally
		{
			// Save the updated profile; on failure restore the backup set from its copy
			if (bSetUpdated)
			{
				try
				{
					UserProfileHandler.saveUserProfile();
					// Copies the saved state into the wizard's own set so later steps see it.
					validatedBSet.clone(bSet);
				}
				catch (Exception e)
				{
					tmpBSet.clone(validatedBSet);
					throw e;
				}
			}
		}

		// Sets with no ServerBackupFile skip preparation and leave backupFile null.
		ServerBackupFile serverBackupFile = ServerBackupFile.getInstance(bSet);
		if (serverBackupFile != null)
		{
			serverBackupFile.prepare(this.listener, getSectionColor(), ServerBackupFileMode.BACKUP, bSet);

			this.backupFile = ServerBackupFile.getFileBackupSetManager(bSet);
		}

		return true;
	}

	protected final void setButtonsEnabled(boolean flag)
	{
		this.previousButton.setEnabled(flag);
		this.okButton.setEnabled(flag);
		this.cancelButton.setEnabled(flag);
		this.helpButton.setEnabled(flag);
	}

	private void showPanel(JPanel panel)
	{
		panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
		this.setContentPanel(panel);
	}

	/**
	 * Returns the process panel's cancel confirmation; any error is shown and counts as true.
	 */
	private synchronized boolean runProcess()
	{
		setButtonsEnabled(false);
		boolean result = true;
		try
		{
			return processPanel.confirmCancelAll();
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
			return result;
		}
		finally
		{
			setButtonsEnabled(true);
		}
	}

	/**
	 * Closing is free unless step 3 still has running jobs, in which case it depends on the
	 * confirmation.
	 */
	public final boolean canFinish()
	{
		if (currentStep != 3 || processPanel == null || !processPanel.hasRunningJobs())
			return true;

		return runProcess();
	}
	
	/**
	 * Step 1 has a fixed page; later steps map the trimmed set type to a page, e.g. " MySQL "
	 * gives "Backup_MySQL.html"; no set, a blank type or an unlisted type gives null.
	 */
	public final String getHelpFile() 
	{
		if (this.currentStep == 1)
		return "Backup.html";
		
		BackupSet backupSet = (backupSetState != null) ? backupSetState.getBackupSet() : null;		
		
		String type = (backupSet != null)
				? backupSet.getType()
				: null;

		if (type == null)
			return null;
		
		if ("".equals(type = type.trim()))
			return null;
 		
		if ("FILE".equals(type))
			return "Backup_File.html";
		if ("Lotus Domino".equals(type))
			return "Backup_IBMDomino.html";
		if ("Lotus Notes".equals(type))
					return "Backup_IBMNotes.html";
					
		if ("Microsoft Exchange Server".equals(type))
			return "Backup_MSExchange.html";
		if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
			return "Backup_MSExchangeMail.html";

		if ("Microsoft SQL Server".equals(type))
			return "Backup_MSSQL.html";
		
		if ("MySQL".equals(type))
			return "Backup_MySQL.html";
			
		if ("Microsoft Windows Virtualization".equals(type))
			return "Backup_MSHyper-V.html";
		if ("Microsoft Windows System Backup".equals(type)) 
			return "Backup_MSWinSystem.html";
		if ("Oracle Database Server".equals(type))
			return "Backup_Oracle.html";
		if ("System State".equals(type))
			return "Backup_MSWinSystemState.html";
			
		if ("ShadowProtect Bare Metal".equals(type))
			return "Backup_ShadowProtect.html";
		
		if ("VMware Virtualization".equals(type))
			return "Backup_VMware.html";

		return null;
	}
	
	protected final void onHelp()
	{
		if (this.listener == null)
			return;
					
		String fileName = getHelpFile();
		
		this.listener.showHelp(fileName);
	}	
	
	/**
	 * Runs on the calling thread, unlike doWork.
	 */
	protected final void onPrevious()
	{
		setButtonsEnabled(false);
		try
		{
			setStep(this.currentStep - 1);
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
		} finally
		{
			setButtonsEnabled(true);
		}
	}
	
	/**
	 * Applies, validates and advances on a new thread; a rejected step shows its error and stays
	 * put.
	 */
	protected final void doWork()
	{
		new Thread()
		{
			public final void run()
			{
				setButtonsEnabled(false);
				try
				{
					applyOptions();
					if (validateCurrentStep())
						setStep(currentStep + 1);
				}
				catch (MSExMessageExpt$LmAuthLevelNotCompatibleException e)
				{
					UserProfileHandler.showLmAuthLevelNotCompatibleMessage(listener, getSectionColor());
				}
				catch (Throwable e)
				{
					showMessage(0, e.getMessage());
				} finally 
				{
					setButtonsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * At step 3 with the label still Cancel, the cancel confirmation runs on its own thread
	 * instead of closing.
	 */
	public final void dismiss()
	{
		if (this.currentStep == 3 && "Cancel".equals(this.cancelButton.getButtonText()))
		{
			new Thread() {
				public final void run() {
					executeProcess();
				}
			} .start();
		}
		else
			super.dismiss();
	}
	
	/**
	 * Dropping the step-1 and step-2 panels makes setStep rebuild them, so the set list is
	 * reloaded.
	 */
	public final void cancel()
	{
		this.currentStep = -1;
		this.selectBSetPanel = null;
		this.optionPanel = null;
		
		try
		{
			setStep(this.firstStep);
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
		}

		super.cancel();
	}

	/**
	 * Errors such as a null set are shown as messages instead of reaching the list's caller.
	 */
	private static void startWithBSet(final JBackupWizardPanel wizard, BackupSet bSet)
	{
		try
		{
			wizard.setSelectedBSet(bSet);
			wizard.doWork();
		}
		catch (Throwable e)
		{
			wizard.showMessage(0, e.getMessage());
		}
	}
	
	private void setCloseLabel()
	{
		setCancelButtonLabel("Close");
	}
	
	private boolean executeProcess()
	{
		return runProcess();
	}
	
	/**
	 * Starts at step 3: the set is prepared and its stored destinations loaded, then cancel calls
	 * setStep(3), which builds the process panel; options from step 2 are never applied.
	 */
	public static void showBackupWizard(UiContext listener, BackupSet bSet, Color color) throws Exception
	{
		JBackupWizardPanel wizard = new JBackupWizardPanel(listener);
		
		wizard.firstStep = 3;
		wizard.setSectionColor(color);
		wizard.setSelectedBSet(bSet);			
		// A false result stops here without opening the wizard, while thrown errors
		// reach the caller.
		if (!wizard.prepareBSet())
			return;
		wizard.setDestinations(BSetHandler.getDestinations(bSet));
		
		wizard.cancel();
	}
}
