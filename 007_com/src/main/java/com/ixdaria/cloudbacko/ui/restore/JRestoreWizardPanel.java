/*
 * Runs a multi-step restore wizard: pick a backup set, then a destination, then open direct
 * options if available, then source files and a restore location. Application-specific
 * alternate-location steps follow, then a temporary directory step and a process panel that
 * performs the restore. The integer currentStep records which panel is shown, and goNext and
 * goBack switch on it; each show...Step method builds or reuses its panel, sets the navigation
 * buttons and assigns its own step number last. Later steps read shared state from restoreOption
 * and fileRestorer, and a separate branch (steps 71, 72, 1000) manages and migrates virtual
 * machines started by a run-direct restore.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.HyperVRestoreOptions;
import com.ixdaria.cloudbacko.HyperVUtils;
import com.ixdaria.cloudbacko.LotusRestoreOptions;
import com.ixdaria.cloudbacko.MAPIManagerFactory;
import com.ixdaria.cloudbacko.MessageResources;
import com.ixdaria.cloudbacko.NotesDirUtils;
import com.ixdaria.cloudbacko.OpenDirectOptions;
import com.ixdaria.cloudbacko.OracleRestoreLocation;
import com.ixdaria.cloudbacko.PathUtils;
import com.ixdaria.cloudbacko.RestoreLocationSettings;
import com.ixdaria.cloudbacko.RunDirectListener;
import com.ixdaria.cloudbacko.RunDirectTask;
import com.ixdaria.cloudbacko.UIRunDirectUtils;
import com.ixdaria.cloudbacko.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectAgent;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectBaseRestorer;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectPlatform;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectRunner;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectTask;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BSetCheckResult;
import com.ixdaria.cloudbacko.ui.BackupSetUtil;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.BSetSelectListener;
import com.ixdaria.cloudbacko.ui.backup.ProcessListener;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JLotusRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSExchangeVSSRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSSQLVSSRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSVMRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMySQLRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365ExchangeOnlineRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOracleRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JShadowProtectRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareRestorer;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.RestoreFileProfile;
import com.ixdaria.obx.core.profile.RestoreLocationOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation.TYPE;
import com.ixdaria.obx.core.restore.vmware.rundirect.VMwareRunDirectRestore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JRestoreWizardPanel extends JWizardBasePanel implements HelpProvider
{
	/**
	 * Step codes used by this class: 1 backup set, 2 destination, 1010 open direct options, 3
	 * source, 4 location, 11 to 14 Oracle, 21 MS database, 31 and 32 VMware, 41 MySQL, 51 MS
	 * virtual machine, 61 Lotus, 71 and 72 run-direct VMs, 900 temp dir, 999 restore process, 1000
	 * migration process.
	 */
	protected int currentStep = 1;
	/**
	 * Set by showTempDirStep to the step the temp dir step was entered from; goBack at step 900
	 * uses it to pick the panel to return to.
	 */
	protected int returnStep = currentStep; // return step from temp.dir selection for alternate db cases
	
	protected JRestoreSelectBSetPanel bsetPanel;
	protected JRestoreSelectBSetDestPanel bsetDestPanel;
	protected JRestoreSelectSourcePanel sourcePanel;
	protected JRestoreSelectLocationPanel locationPanel;
	protected JOpenDirectOptionPanel openDirectOptionPanel;
	/**
	 * Rebuilt on each visit by showOraclePreDownloadStep, so the Oracle steps always start from a
	 * fresh pre-download.
	 */
	protected JRestoreOracleAlternateDBPreDownloadPanel oraclePreDownloadPanel;
	
	// oracle
	protected JRestoreOracleAlternateDBPanel oracleAlternateDBPanel;
	protected JRestoreOracleDBFileLocationPanel oracleDBFileLocationPanel;
	protected JRestoreOracleRecoveryLocationPanel oracleRecoveryLocationPanel;

	// MSSQL, MSEx
	protected JRestoreMSAlternateDBPanel msAlternateDBPanel;

	// mysql
	protected JRestoreMySQLAlternateDBPanel mySQLAlternateDBPanel;

	// VMware
	protected JRestoreVMwareAlternateHostPanel vmwareAlternateHostPanel;
	protected JRestoreVMwareAlternateLocationPanel vmwareAlternateLocationPanel;

	// MS Virtual Machines
	protected JRestoreMSVMAlternateLocationPanel msvmAlternateLocationPanel;

	// lotus
	protected JRestoreLotusAlternateDBPanel lotusAlternateDBPanel;
	
	/**
	 * Created lazily by applyRestoreSettings; showDestStep clears it so a new destination starts
	 * with a new temp dir panel.
	 */
	protected JRestoreTempDirPanel tempDirPanel;
	protected JRestoreProcessPanel processPanel;
	protected JRunDirectSelectVMPanel selectVMPanel;
	protected JRunDirectSelectVMMigrateLocationPanel migrateLocationPanel;
	/**
	 * Holds every choice made so far (backup set, destination, restore set, location); replaced
	 * when another backup set is picked and released through clearRestoreOption.
	 */
	protected RestoreOption restoreOption;

	/**
	 * Fetched once, only for MAPI mail backup sets below Exchange 2016, and passed into each new
	 * source panel.
	 */
	private MAPIExMessageBackupManager mapiBackupManager = null;
	/**
	 * Connection returned by the VMware host panel or taken from a run-direct task; b() is called
	 * on it before it is replaced or when the wizard resets, with any exception ignored.
	 */
	private VmHost vmwareSession = null;
	/**
	 * Taken from the source panel each time a new one is built; its concrete type selects the
	 * application branch in showAlternateDBStep, applyRestoreSettings and showProcessStep.
	 */
	private JFileRestorer fileRestorer = null; // File Restore manager. It is used to prepare to file for restoring.

	/**
	 * In restore mode the final alternate or location step goes straight to showProcessStep, which
	 * then calls applyRestoreSettings itself, and the Next button reads "Restore".
	 */
	protected boolean restoreMode = false; // when set, the restore starts without the temp directory step

	protected JRunningPanel runningPanel = null;

	/**
	 * Every listener below defers its work through runInHeaderChangeThread rather than acting in
	 * the caller's context, so wizard state is changed in one place.
	 */
	protected BSetSelectListener bsetListener = new BSetSelectListener()
	{
		public void bsetSelected(final BackupSet bset)
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					onBSetSelected(bset);
				}
			});
		}
	};

	protected RestoreSelection destListener = new RestoreSelection()
	{
		public void selected(final String destKey)
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					onDestSelected(destKey);
				}
			});
		}
	};

	/**
	 * Errors raised while moving on from the location panel are reported as a message instead of
	 * being thrown back to the panel.
	 */
	protected LocationListener locationListener = new LocationListener()
	{
		public void selected()
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					try
					{
						onRestoreLocationSelected(false);
					}
					catch (Exception e)
					{
						setNextButtonText(e);
					}
				}

			});
		}

		// The flag passed here tells updateNextButton whether an alternate destination is
		// selected, which in restore mode means another step still follows.
		public void destinationChanged(final boolean alternate)
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					updateNextButton(alternate);
				}
			});
		}

	};

	/**
	 * Callbacks from the run-direct VM panels: stop confirmation, migration of the selected VM,
	 * reloading the wizard, refreshing the run-direct links and moving on after a stop.
	 */
	protected RunDirectListener runDirectListener = new RunDirectListener()
	{
		public void confirmStop()
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					confirmStopRunDirect();
				}
			});
		}

		public void migrate(final RunDirectTask task)
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					try
					{
						showMigrateVMStep();
					}
					catch (Exception e)
					{
						setNextButtonText(e);
					}

				}
			});
		}

		public void reload()
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					reloadWizard();
				}
			});
		}

		public void updateNavigationPanel()
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					updateRunDirectVisibility();
				}
			});
		}

		public void next()
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					handleRunDirectNext();
				}
			});
		}
	};

	/**
	 * When the restore process finishes, the Cancel button is relabelled "Close", which
	 * handleCancelAction reads to decide between stopping the process and leaving the process
	 * panel.
	 */
	protected ProcessListener processListener = new ProcessListener()
	{
		public void processFinished()
		{
			mainController.runInHeaderChangeThread(new Runnable()
			{
				public void run()
				{
					setCloseButton();
				}
			});
		}
	};
	
	/**
	 * Links in the navigation bar for managing or stopping run-direct VMs; initRunDirectPanel
	 * creates them hidden, and the VM steps show and relabel them.
	 */
	protected JIxdariaTextLink manageVMsLink = null;
	protected JIxdariaTextLink stopAllVMsLink = null;
	
	protected JPanel jRunDirectPanel;

	public JRestoreWizardPanel(MainController controller)
	{
		super(controller);
		setSectionColor(RESTORE_SECTION_COLOR);
		// The running panel is also used by the encryption key check, the manage-VMs link and the
		// running-VM check, so it must exist before those are called.
		runningPanel = new JRunningPanel(controller);
        // add the link panel to bottom panel
		initRunDirectPanel();
	}

	@Override
	protected void updateNavigationLabel()
	{
		// The button key is a fixed English word set by setNextButtonText; only the shown label is
		// localised, so comparisons elsewhere (for example with "Cancel") stay on the key.
		String btnText = jNextButton.getKey();

		if ("Migrate VM".equals(btnText))
			jNextButton.setLabel(Messages.INSTANCE.getMessage("MIGRATE_VM"));
		else if ("Restore".equals(btnText))
			jNextButton.setLabel(Messages.INSTANCE.getMessage("RESTORE"));
		else
			jNextButton.setLabel(Messages.INSTANCE.getMessage("NEXT"));
	}

	/**
	 * Shows the backup set selection step while the buttons are disabled.
	 * @throws Exception
	 */
	protected void refreshBSetPanel() throws Exception
	{
		setButtonsEnabled(false);
		try
		{
			showBSetSelectStep();
		}
		finally
		{
			setButtonsEnabled(true);
		}
	}

	/**
	 * Returns false when no backup set has been chosen or its ID is no longer known to
	 * BSetHandler; otherwise checks that it can run, that its module type is allowed and that its
	 * encryption key matches.
	 */
	protected boolean validateBSetSelection()
	{
		BackupSet bset = restoreOption != null ? restoreOption.getBackupSet() : null;
		if (bset == null)
			return false;

		// make sure the bset exists
		String bsetID = bset.getID();
		BackupSet sysBset = BSetHandler.getBackupSetById(bsetID);
		if (sysBset == null)
			return false;

		try
		{
			sysBset.validateBackupSetRunnable();
			ProjectInfo.validateModuleType(sysBset.getType());

			// make sure the encryption key is consistent
			BSetCheckResult result = BSetHandler.validateEncryptionKeyById(mainController, getSectionColor(), runningPanel, bsetID);
			// When the key check reports a changed key, sysBset.clone(bset) is called before the
			// result is returned.
			if (result.isKeyChanged()) // the key has been changed
			{
				sysBset.clone(bset);
			}

			boolean isValid = result.isValid();
			return isValid;
		}
		catch (Throwable e)
		{
			// Any failure, including an Error, is shown as a message and the selection is reported
			// as invalid.
			showMessage(0, e.getMessage());
		}

		return false;
	}

	/**
	 * Needs both a destination and a backup set on restoreOption; the backup set's own
	 * validateDestination decides, and any throwable is shown and yields false.
	 */
	protected boolean validateDestination()
	{
		AbstractDestination dest = restoreOption != null ? restoreOption.getDestination() : null;
		BackupSet bset = restoreOption != null ? restoreOption.getBackupSet() : null;		
		if (dest == null || bset == null)
			return false;
		
		try
		{
			bset.validateDestination(dest);
			return true;
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
		}

		return false;
	}

	/**
	 * Forward navigation. Steps 1 and 2 are also advanced by reloadSteps after a list selection,
	 * since those panels hide the Next button. Steps 14, 21, 32, 41, 51 and 61 are the last
	 * application step, so they lead to the process step in restore mode and to the temp dir step
	 * otherwise.
	 */
	protected synchronized void goNext() throws Exception
	{

		switch (currentStep)
		{
			case 1:
				showDestStep();
				break;

			case 2:
				if (isOpenDirectAvailable())
					showOpenDirectOptionStep();
				else
					showSourceStep();
				break;

			case 3:
				showLocationStep();
				break;

			case 4:
				// Leaving the location step is decided by the chosen location type, which may lead
				// to an alternate step, the temp dir step or the process step.
				onRestoreLocationSelected(false);
				break;

			case 11:
				showOracleAlternateDBStep();
				break;

			case 12:
				showOracleDBFileStep();
				break;

			case 13:
				showOracleRecoveryStep();
				break;

			case 14: // oracle recovery location panel
			case 21: // MS alternate DB panel
			case 32: // VMware alternate location panel
			case 41: // MySQL alternate DB panel
			case 51: // MS VM alternate location panel
			case 61: // lotus alternate DB panel
				if (restoreMode)
					showProcessStep();
				else
					showTempDirStep();

				break;

			case 31:
				showVMwareLocationStep();
				break;

			case 71:
				showMigrateVMStep();
				break;

			case 72:
				showMigrateProcessStep();
				break;


			case 900:
				showProcessStep();
				break;

			case 1010:
				showSourceStep();
				break;

			default:
				break;
		}
	}

	/**
	 * Backward navigation. Most application steps return to the location panel; the Oracle and
	 * VMware chains step back one panel at a time.
	 */
	protected synchronized void goBack() throws Exception
	{
		switch (currentStep)
		{
			case 2:
				showBSetSelectStep();
				break;

			case 3:
				if (isOpenDirectAvailable())
					showOpenDirectOptionStep();
				else
					showDestStep();
				break;

			case 4:
				showSourceStep();
				break;

			case 31:
				showLocationStep();
				break;

			case 32:
				showVMwareHostStep();
				break;

			case 11:
			case 12:
			case 21:
			case 41:
			case 51:
			case 61:
				showLocationStep();
				break;

			case 13:
				showOracleAlternateDBStep();
				break;

			case 14:
				showOracleDBFileStep();
				break;

			case 72:
				showSelectVMStep();
				break;

			case 900:
			{
				// returnStep 3 happens when the location step was skipped, as for open direct or
				// an Office 365 alternate restore entered straight from the source step; any
				// unlisted value, such as 4 or 51, returns to the location panel.
				switch (returnStep)
				{
					case 3:
						showSourceStep();
						break;

					case 14:
						// oracle recovery location panel
						showOracleRecoveryStep();
						break;

					case 21:
					case 41:
					case 61:
						// alternate DB(MSEx, MySQL and Lotus) panel
						showAlternateDBStep();
						break;

					case 32:
						// VMware alternative restore destination
						showVMwareLocationStep();
						break;

					default:
						showLocationStep();
						break;
				}
			}
				break;

			case 1010:
				showDestStep();
				break;

			default:
				break;
		}
	}

	protected void showBSetSelectStep()
	{
		// The panel is built and refreshed once; onEnter clears it so each visit to the wizard
		// lists the backup sets again.
		if (bsetPanel == null)
		{

			bsetPanel = new JRestoreSelectBSetPanel(this);
			bsetPanel.setSectionColor(getSectionColor());
			bsetPanel.setListener(bsetListener);
			bsetPanel.refresh();
		}

		showPanel(bsetPanel);

		// Back and Next are hidden because picking a backup set advances the wizard through
		// bsetListener, and Cancel reads "Close" since nothing has started yet.
		jBackButton.setVisible(false);
		jNextButton.setVisible(false);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		setCancelButtonText("Close");

		currentStep = 1;
	}

	protected void showDestStep()
	{
		if (bsetDestPanel == null)
		{
			bsetDestPanel = new JRestoreSelectBSetDestPanel(this);
			bsetDestPanel.setTitleColor(getSectionColor());
			bsetDestPanel.setListener(destListener);
		}

		// Going back to the destination step drops the temp dir and open direct panels so they are
		// rebuilt for the next destination.
		tempDirPanel = null;
		openDirectOptionPanel = null;
		bsetDestPanel.setBackupSet(restoreOption.getBackupSet());

		showPanel(bsetDestPanel);

		jBackButton.setVisible(true);
		// Next is hidden because picking a destination advances the wizard through destListener.
		jNextButton.setVisible(false);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		setCancelButtonText("Cancel");

		currentStep = 2;
	}

	protected void showSourceStep() throws Exception
	{
		if (restoreOption == null)
			return;

		// Compares the mode stored in restoreOption with the mode picked on the open direct panel;
		// a change resets the location type and forces a new source panel.
		final boolean restoreIsOpenDirect = restoreOption.isOpenDirect();

		// Running agents are checked before a new source panel is built or before switching into
		// open direct; if the user declines the restart, the exception leaves the wizard on its
		// current step.
		if (isOpenDirectSelected() && (sourcePanel == null || !restoreIsOpenDirect))
			confirmRunningOpenDirect();

		if (restoreIsOpenDirect != isOpenDirectSelected())
		{
			restoreOption.setLocationType(isOpenDirectSelected() ? TYPE.OPENDIRECT : TYPE.ORIGINAL);
			sourcePanel = null;
		}

		if (sourcePanel == null)
		{
			BackupSet bset = restoreOption.getBackupSet();
			// Microsoft Exchange Mail (MAPI)
			if ("Microsoft Exchange Mail (MAPI)".equals(bset.getType()) && !MSExchangeBackupManager.isExchange2016orAboveType(bset.getApplicationVersion()))
			{
				try
				{
					// The flag allows the MAPI manager to be skipped entirely, and the manager is
					// created only once per wizard instance.
					if(!AppFlags.SKIP_MAPI_MANAGER && mapiBackupManager == null)
					{
						MAPIManagerFactory factory = (MAPIManagerFactory) ThemeColors.getManager(bset);
						mapiBackupManager = factory.getBackupManager();
					}
				}
				catch (MSExchangeExpt.ExchangeFailLoadNativeDll e)
				{
					// A library or authentication failure shows an error dialog and returns
					// without building the source panel, so currentStep keeps its previous value.
					BackupSetUtil.showLoadLibraryError();
					return;
				}
				catch (VSSDatabaseExpt.UnableToLoadLibrary e)
				{
					BackupSetUtil.showLoadLibraryError();
					return;
				}
				catch (MSExMessageExpt.LmAuthLevelNotCompatibleException e)
				{
					BackupSetUtil.showAuthLevelError(mainController, getSectionColor());
					return;
				}
			}

			sourcePanel = new JRestoreSelectSourcePanel(mainController, restoreOption, mapiBackupManager);

			sourcePanel.setSectionColor(getSectionColor());

			// fileRestorer must be refreshed with each new source panel, because every later step
			// uses it to prepare and apply the selection.
			fileRestorer = sourcePanel.getFileRestorer();
		}

		showPanel(sourcePanel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		setNextButtonText("Next");
		setCancelButtonText("Cancel");

		currentStep = 3;
	}

	protected void showLocationStep() throws Exception
	{
		// Returns without changing steps when no restore set exists or no source panel has
		// supplied a restorer yet.
		RestoreSet rset = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (rset == null || fileRestorer == null)
		{
			return;
		}

		try
		{
			// prepare failures are rethrown as a plain Exception carrying only the message, which
			// the caller shows as a message.
			fileRestorer.prepare(restoreOption);
		}
		catch(Exception e)
		{
			throw new Exception(e.getMessage());
		}
		
		RestoreFileProfile proxy = fileRestorer.getRestoreFileProfile();
		restoreOption.setRestoreFileProfile(proxy);

		// In open direct mode the location panel is skipped: the panel is discarded and
		// restoreOpenDirect jumps ahead while currentStep is still 3.
		if (isOpenDirectSelected())
		{
			locationPanel = null;
			restoreOpenDirect();
			return;
		}
		
		// reset the location panel when it no longer matches the restore option
		if (locationPanel != null && locationPanel.isOutdated(restoreOption))
		{
			locationPanel = null;
		}
		
		if (locationPanel == null)
		{
			locationPanel = new JRestoreSelectLocationPanel(mainController, restoreOption);
			locationPanel.setSectionColor(getSectionColor());
			locationPanel.setListener(locationListener);
		}
		locationPanel.setAdvancedOptionSupported(fileRestorer.isAdvancedOptionSupported());

		showPanel(locationPanel);

		// When the Office 365 restorer allows an alternate restore for this restore set, the
		// location step is passed through silently; onRestoreLocationSelected(true) skips
		// applySelection and the step number stays at 3.
		if(fileRestorer instanceof JOffice365ExchangeOnlineRestorer && ((JOffice365ExchangeOnlineRestorer)fileRestorer).isAlternateRestoreAllowed(rset))
		{
			onRestoreLocationSelected(true);
			return;
		}

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		// In restore mode the button reads "Restore" unless the raw/alternate choice is shown and
		// an alternate destination is selected, because that choice still needs an alternate step.
		if(restoreMode) {
			String btnStr = "Restore";
			if(locationPanel.isRawAlternateVisible() && locationPanel.isAlternateDestSelected())
				btnStr = "Next";
			setNextButtonText(btnStr);
		}
		else {
			setNextButtonText("Next");
			setCancelButtonText("Cancel");
		}

		currentStep = 4;
	}

	private void showOpenDirectOptionStep()
	{
		if (openDirectOptionPanel == null)
		{
			openDirectOptionPanel = new JOpenDirectOptionPanel(mainController, restoreOption);
			openDirectOptionPanel.setTitleColor(getSectionColor());
		}
		// refresh runs on every visit, including when the panel is reused.
		openDirectOptionPanel.refresh();

		showPanel(openDirectOptionPanel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		setNextButtonText("Next");
		setCancelButtonText("Cancel");

		// 1010 sits between the destination step and the source step: goNext from it shows the
		// source panel and goBack shows the destination panel.
		currentStep = 1010;
	}

	protected void showAlternateDBStep() throws MSVMExpt.FailLoadNativeDll, MSVMExpt.UnableToLoadLibrary, IOException, InterruptedException
	{
		// for Oracle only
		if (fileRestorer instanceof JOracleRestorer)
		{
			showOraclePreDownloadStep();
			return;
		}

		// for ALL other Applications
		RestoreSet rset = restoreOption != null ? restoreOption.getRestoreSet() : null;
		
		if (rset == null)
			return;

		// the first selected item
		RestoreFile rfile = (RestoreFile) rset.getSelectedSrc().get(0);

		// if file has changed then invalidate and refresh the panel
		if (msAlternateDBPanel != null && !rfile.equals(msAlternateDBPanel.getRestoreFile()))
		{
			msAlternateDBPanel = null;
		}
		else if (mySQLAlternateDBPanel != null && !rfile.equals(mySQLAlternateDBPanel.getRestoreFile()))
		{
			mySQLAlternateDBPanel = null;
		}
		else if (msvmAlternateLocationPanel != null && !rfile.equals(msvmAlternateLocationPanel.getRestoreFile()))
		{
			msvmAlternateLocationPanel = null;
		}

		final Color color = getSectionColor();
		JPanel panel = null;

		// MS SQL and Microsoft Exchange
		if (fileRestorer instanceof JMSSQLVSSRestorer || fileRestorer instanceof JMSExchangeVSSRestorer)
		{
			// The MS SQL and Exchange alternate panel is rebuilt on every visit, unlike the MySQL,
			// MS VM and Lotus panels, which are reused when present.
			msAlternateDBPanel = new JRestoreMSAlternateDBPanel(restoreOption);
			msAlternateDBPanel.setSectionColor(color);
			currentStep = 21;
			panel = msAlternateDBPanel;
			setNextButtonText(restoreMode ? "Restore" : "Next");
		}
		else if (fileRestorer instanceof JVMwareRestorer)
		{
			// The VMware host panel is cleared so the host step starts over and the next location
			// step opens a fresh connection.
			vmwareAlternateHostPanel = null;
			showVMwareHostStep();
			return;
		}
		else if (fileRestorer instanceof JMySQLRestorer)
		{
			if (mySQLAlternateDBPanel == null)
			{
				mySQLAlternateDBPanel = new JRestoreMySQLAlternateDBPanel(restoreOption);
				mySQLAlternateDBPanel.setSectionColor(color);
			}
			panel = mySQLAlternateDBPanel;
			currentStep = 41;
			setNextButtonText(restoreMode ? "Restore" : "Next");
		} // MSVM is HyperV and Microsoft Virtual Machine
		else if (fileRestorer instanceof JMSVMRestorer)
		{
			BackupSet bset = restoreOption.getBackupSet();
			// Run direct preparation runs only for an alternate location when the destination has
			// Hyper-V run direct enabled and run direct was ticked on the location panel.
			if(restoreOption.isAlternateLocation() && bset.isHyperVRunDirectEnabled(bset.getDestination(restoreOption.getDestinationId())) && locationPanel.isRunDirectSelected())
				HyperVUtils.prepareRunDirect(AppContext.getProjectInfo().getAppHome().getAbsolutePath());
				
			if (msvmAlternateLocationPanel == null)
			{
				msvmAlternateLocationPanel = new JRestoreMSVMAlternateLocationPanel(restoreOption);
				msvmAlternateLocationPanel.setTitleColor(color);
			}

			panel = msvmAlternateLocationPanel;
			currentStep = 51;
			setNextButtonText(restoreMode ? "Restore" : "Next");
		}
		else if (fileRestorer instanceof JLotusRestorer)
		{
			if (lotusAlternateDBPanel == null)
			{
				lotusAlternateDBPanel = new JRestoreLotusAlternateDBPanel(this, restoreOption, ((JLotusRestorer) fileRestorer).getBackupManager());
				lotusAlternateDBPanel.setSectionColor(color);
				lotusAlternateDBPanel.refresh();
			}
			panel = lotusAlternateDBPanel;
			currentStep = 61;
			setNextButtonText(restoreMode ? "Restore" : "Next");
		}
		else
		{
			// Any restorer type not listed above cannot reach an alternate step, so the step
			// change is refused with a localised error.
			throw new RuntimeException(Messages.INSTANCE.getMessage("NO_RESTORER_MATCHED"));
		}

		showPanel(panel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);

		setCancelButtonText("Cancel");
	}

	protected void showOraclePreDownloadStep()
	{
		oraclePreDownloadPanel = new JRestoreOracleAlternateDBPreDownloadPanel(mainController, restoreOption);
		oraclePreDownloadPanel.setSectionColor(getSectionColor());

		// Later Oracle panels are dropped so they are rebuilt from what the new pre-download
		// produces.
		if (oracleDBFileLocationPanel != null)
			oracleDBFileLocationPanel = null;
		if (oracleRecoveryLocationPanel != null)
			oracleRecoveryLocationPanel = null;

		final JRestoreOracleAlternateDBPreDownloadListener listener = new JRestoreOracleAlternateDBPreDownloadListener()
		{
			@Override
			public void onStart()
			{
				showOracleAlternateDBStep();
			}
		};

		oraclePreDownloadPanel.setListener(listener);
		
		
		// pre-load the pre-download panel data
		oraclePreDownloadPanel.preload();
		showPanel(oraclePreDownloadPanel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		
		setNextButtonText("Next");
		setCancelButtonText("Cancel");

		// While on step 11, setButtonsEnabled keeps all four buttons disabled.
		currentStep = 11;
	}
	
	protected void showOracleAlternateDBStep()
	{
		// keep the existing instance when coming back from the DB file location step
		if (currentStep != 13)
		{
			oracleAlternateDBPanel = new JRestoreOracleAlternateDBPanel(this, restoreOption);
			oracleAlternateDBPanel.setSectionColor(getSectionColor());
		}
		showPanel(oracleAlternateDBPanel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		
		setNextButtonText("Next");
		setCancelButtonText("Cancel");

		currentStep = 12;
	}

	protected void showOracleDBFileStep() throws Exception
	{
		// The alternate database entries must save successfully before the file location step
		// opens; otherwise the wizard stays on step 12.
		if (oracleAlternateDBPanel == null || !oracleAlternateDBPanel.save())
			return;

		if (oracleDBFileLocationPanel == null)
		{
			oracleDBFileLocationPanel = new JRestoreOracleDBFileLocationPanel(this, restoreOption);
			oracleDBFileLocationPanel.setSectionColor(getSectionColor());
		}
		oracleDBFileLocationPanel.refresh();
		
		showPanel(oracleDBFileLocationPanel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		
		setNextButtonText("Next");
		setCancelButtonText("Cancel");

		currentStep = 13;
	}

	protected void showOracleRecoveryStep() throws Exception
	{
		if (oracleDBFileLocationPanel == null)
			return;

		// The file location settings are checked first; a failed check leaves the wizard on step
		// 13.
		if (!oracleDBFileLocationPanel.checkSettings())
			return;

		if (oracleRecoveryLocationPanel == null)
		{
			oracleRecoveryLocationPanel = new JRestoreOracleRecoveryLocationPanel(this, restoreOption);
			oracleRecoveryLocationPanel.setSectionColor(getSectionColor());
		}
		oracleRecoveryLocationPanel.refresh();

		showPanel(oracleRecoveryLocationPanel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		
		// Step 14 is the last Oracle step, so in restore mode Next becomes the Restore button.
		if (restoreMode)
			setNextButtonText("Restore");
		else
		{
			setNextButtonText("Next");
			setCancelButtonText("Cancel");
		}

		currentStep = 14;
	}

	protected void showVMwareHostStep()
	{
		if (vmwareAlternateHostPanel == null)
		{
			vmwareAlternateHostPanel = new JRestoreVMwareAlternateHostPanel(this, restoreOption);
			vmwareAlternateHostPanel.setSectionColor(getSectionColor());
			vmwareAlternateHostPanel.refresh();
		}
		// Leaving the location panel null makes the next forward move reconnect with the host
		// settings as they are now.
		vmwareAlternateLocationPanel = null;

		showPanel(vmwareAlternateHostPanel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		setNextButtonText("Next");
		setCancelButtonText("Cancel");

		currentStep = 31;
	}

	protected void showVMwareLocationStep() throws java.io.IOException
	{
		if (vmwareAlternateHostPanel == null)
			return;

		// A new connection is made only when no location panel exists; going back from step 32
		// keeps the panel and its session.
		if (vmwareAlternateLocationPanel == null)
		{
			if (vmwareSession != null)
			{
				try
				{
					vmwareSession.b();
				}
				catch (Exception e)
				{
					// ignored.
				}

				vmwareSession = null;
			}

			vmwareSession = vmwareAlternateHostPanel.connect();
			// A null connection keeps the wizard on the host step; no panel is built.
			if (vmwareSession == null)
			{
				return;
			}

			vmwareAlternateLocationPanel = new JRestoreVMwareAlternateLocationPanel(this, restoreOption, vmwareSession);

			vmwareAlternateLocationPanel.setSectionColor(getSectionColor());
			vmwareAlternateLocationPanel.refreshFromSelection();
		}

		showPanel(vmwareAlternateLocationPanel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		if(restoreMode)
			setNextButtonText("Restore");
		else {
			setNextButtonText("Next");
			setCancelButtonText("Cancel");
		}

		currentStep = 32;
	}

	protected void showTempDirStep() throws Exception
	{
		RestoreSet rset = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (rset == null)
			return;

		// The settings are applied while currentStep still names the step being left, because
		// applyRestoreSettings chooses what to save by that number.
		if (!applyRestoreSettings())
			return;

		showPanel(tempDirPanel);

		jBackButton.setVisible(true);
		jNextButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		setNextButtonText("Restore");
		setCancelButtonText("Cancel");

		// Remembering the previous step lets goBack at 900 return to the right panel, for example
		// 14 for Oracle or 32 for VMware.
		returnStep = currentStep;
		currentStep = 900;
	}

	protected boolean applyRestoreSettings() throws Exception
	{
		if (tempDirPanel == null)
		{
			tempDirPanel = new JRestoreTempDirPanel(restoreOption);
			tempDirPanel.setSectionColor(getSectionColor());
		}
		// Runs before the open direct check, so the temp dir panel follows the current location
		// type in every mode.
		tempDirPanel.onLocationTypeChanged();
				
		if(restoreOption.isOpenDirect())// nothing more to apply for an open direct restore
			return true;

		if (fileRestorer instanceof JMSSQLVSSRestorer || fileRestorer instanceof JMSExchangeVSSRestorer)
		{
			// Each application saves its alternate panel only when currentStep is that panel's
			// step; an original-location restore leaves those panels untouched.
			if (currentStep == 21)
			{
				msAlternateDBPanel.checkSettings();
				msAlternateDBPanel.saveToSettings();
			}
		}
		else if (fileRestorer instanceof JVMwareRestorer)
		{
			if (currentStep == 32)
			{
				if (!vmwareAlternateLocationPanel.checkSettings())
					return false;

				vmwareAlternateLocationPanel.saveToSettings();
			}
		}
		else if (fileRestorer instanceof JMySQLRestorer)
		{
			if (currentStep == 41)
				mySQLAlternateDBPanel.saveToSettings();
		}
		else if (fileRestorer instanceof JMSVMRestorer)
		{
			if (currentStep == 51)
				msvmAlternateLocationPanel.saveToSettings();

			// Run direct is cleared first and set again only for a non-raw location on a
			// destination with Hyper-V run direct enabled, so stale selections cannot carry over.
			HyperVRestoreOptions hop = (HyperVRestoreOptions) restoreOption.getRestoreLocation();
			hop.setRunDirect(false);
			
			BackupSet bset = restoreOption.getBackupSet();
			
			if(!restoreOption.isRawLocation() && bset.isHyperVRunDirectEnabled(bset.getDestination(restoreOption.getDestinationId())))
			{
				hop.setRunDirect(locationPanel.isRunDirectSelected());
				if(hop.isRunDirect())
				{
					// For an original-location run direct restore the preparation happens here,
					// since showAlternateDBStep prepares only the alternate case.
					if(restoreOption.isOriginalLocation())
						HyperVUtils.prepareRunDirect(AppContext.getProjectInfo().getAppHome().getAbsolutePath());
					
					hop.setAutoMigrate(locationPanel.isAutoMigrate());
				}
			}
		}
		else if (fileRestorer instanceof JOracleRestorer)
		{
			// checkSettings gates both saves: a failed recovery location check returns false and
			// the caller keeps the current step.
			if (currentStep == 14)
			{
				if (!oracleRecoveryLocationPanel.checkSettings())
					return false;

				oracleDBFileLocationPanel.saveToSettings();
				oracleRecoveryLocationPanel.saveToSettings();
			}
		}
		else if (fileRestorer instanceof JLotusRestorer)
		{
			// The Notes ini and replica options come from the location panel for every Lotus
			// restore; at step 61 the alternate panel's replica setting replaces the location
			// panel's value.
			LotusRestoreOptions lop = (LotusRestoreOptions) restoreOption.getRestoreLocation();
			
			lop.setRestoreNotesIni(locationPanel.isRestoreNotesIni());
			lop.setRenewReplicaId(locationPanel.isRenewReplicaId());
			lop.setOptionsConfirmed(true);
			
			if (currentStep == 61)
			{
				lop.setRenewReplicaId(lotusAlternateDBPanel.isRenewReplicaId());
				lop.setAlternateNotesDir(lotusAlternateDBPanel.getAlternateNotesDir());
				
				Map<String, String> notesFileRestoreMap = lotusAlternateDBPanel.getFileRestoreMap();
				// Each entry of the alternate panel's file map is passed on as a restore mapping;
				// a null map adds none.
				if (notesFileRestoreMap != null)
				{
					for (Map.Entry<String, String> entry : notesFileRestoreMap.entrySet())
					{
						lop.addFileRestoreMapping(entry.getKey(), entry.getValue());
					}
				}
			}
		}
		else if (fileRestorer instanceof JShadowProtectRestorer)
		{
			((JShadowProtectRestorer) fileRestorer).applyOptions(restoreOption);
		}
		return true;
	}

	protected void showProcessStep() throws Exception
	{
		RestoreSet rset = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (rset == null)
			return;

		// In restore mode no temp dir step ran, so the settings are applied here; a false result
		// stops before the restore starts.
		if (restoreMode && !applyRestoreSettings())
			return;

		// check if the working dir exists and writable
		String workdir = tempDirPanel != null ? tempDirPanel.getTempDirectory() : rset.getWorkingDir();
		
		File tmpDir = new File(workdir);

		// check the working dir exist
		if (!rset.isDirExist(tmpDir))
		{
			throw new IOException(MessageResources.INSTANCE.getMessage("TEMP_DIR_NOT_EXIST") + " "
							+ MessageResources.INSTANCE.getMessage("TEMP_DIR") + " = " + "\"" + tmpDir.getAbsolutePath() + "\"");
		}

		// check the working dir is writable
		if (!rset.checkWritable(tmpDir))
		{
			throw new IOException(MessageResources.INSTANCE.getMessage("TEMP_DIR_ACCESS_DENIED") + " "
							+ MessageResources.INSTANCE.getMessage("TEMP_DIR") + " = " + "\"" + tmpDir.getAbsolutePath() + "\"");

		}

		// Oracle and Lotus get a subdirectory of the working dir named from the database or Notes
		// data directory on the chosen original or alternate side.
		if (fileRestorer instanceof JOracleRestorer)
		{
			OracleRestoreLocation orloc = (OracleRestoreLocation) restoreOption.getRestoreLocation();
			if (orloc.isOriginal())
			{
				PathUtils.prepareSubDir(workdir, PathUtils.toDirName(orloc.getOriginalDatabase().getName()));
			}
			else if (orloc.isAlternate())
			{
				PathUtils.prepareSubDir(workdir, PathUtils.toDirName(orloc.getAlternateDatabase().getName()));
			}
		}
		else if (fileRestorer instanceof JLotusRestorer)
		{
			LotusRestoreOptions lop = (LotusRestoreOptions) restoreOption.getRestoreLocation();
			if (lop.isOriginal())
			{
				PathUtils.prepareSubDir(workdir, PathUtils.toDirName(LotusBackupManager.getNotesDataDir(lop.getNotesIniPath())));
			}
			else if (lop.isAlternate())
			{
				PathUtils.prepareSubDir(workdir, PathUtils.toDirName(NotesDirUtils.getDataDir(lop.getAlternatePath())));
			}
		}
		else if (fileRestorer instanceof JShadowProtectRestorer)
		{
			((JShadowProtectRestorer) fileRestorer).prepareWorkingDir(restoreOption, workdir);
		}

		// The working dir is stored only after it passed both checks and its subdirectories were
		// prepared.
		rset.setWorkingDir(workdir);

		ThemeColors.reloadBackupSet(restoreOption.getBackupSet());

		boolean isRunDirect = false;
		if (fileRestorer instanceof JVMwareRestorer)
		{
			// Run direct is read from the saved location, which for VMware and Hyper-V was set by
			// onRestoreLocationSelected and applyRestoreSettings.
			isRunDirect = ((VMwareRestoreLocation)restoreOption.getRestoreLocation()).isRunDirect();
		}
		else if (fileRestorer instanceof JMSVMRestorer)
		{
			isRunDirect = ((HyperVRestoreOptions)restoreOption.getRestoreLocation()).isRunDirect();
		}

		// The run-direct links stay hidden while a restore runs; the open direct listener below
		// can show them again through updateRunDirectVisibility.
		jRunDirectPanel.setVisible(false);
		
		// open direct is checked before run direct
		if (restoreOption.getRestoreLocation().isOpenDirect())
		{
			// The open direct process panel only needs navigation updates; the other run-direct
			// callbacks do nothing here.
			RunDirectListener runDirectListener = new RunDirectListener()
			{
				@Override
				public void confirmStop()
				{
					
				}

				@Override
				public void migrate(RunDirectTask task)
				{
					
				}

				@Override
				public void reload()
				{
					
				}

				@Override
				public void updateNavigationPanel()
				{
					mainController.runInHeaderChangeThread(new Runnable()
					{
						@Override
						public void run()
						{
							updateRunDirectVisibility();
						}
					});
				}

				@Override
				public void next()
				{
					
				}
				
			};
			
			processPanel = new JRestoreProcessPanel.OpenDirect(this, runDirectListener);
		}
		else if (isRunDirect)
		{
			processPanel = new JRestoreProcessPanel.VMRunDirect(this, false);
		}
		else
		{
			processPanel = new JRestoreProcessPanel(this);
		}
		processPanel.setListener(processListener);

		processPanel.setSectionColor(getSectionColor());
		processPanel.load(restoreOption);

		showPanel(processPanel);

		jBackButton.setVisible(false);
		jNextButton.setVisible(false);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		setCancelButtonText("Cancel");

		// 999 marks a running restore: canFinish, onClose and handleCancelAction treat it
		// specially, and goNext and goBack ignore it.
		currentStep = 999;
	}

	protected void setButtonsEnabled(boolean enabled)
	{
		// Whatever the caller asks, step 11 forces all four buttons off.
		if (currentStep == 11)
		{
			// the Oracle pre-download step keeps the buttons disabled
			enabled = false; 
		}
		jBackButton.setEnabled(enabled);
		jNextButton.setEnabled(enabled);
		jCancelButton.setEnabled(enabled);
		jHelpButton.setEnabled(enabled);
	}

	protected void showPanel(JPanel panel)
	{
		if (panel != null)
		{
			// Every panel gets a 34-pixel empty top border, so content starts at the same height
			// on every step.
			panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
			setContentPanel(panel);
		}
	}

	@Override
	public String getHelpPage()
	{
		// Step 1 has no backup set chosen yet, so the general restore page is used.
		if(currentStep == 1) {
			return "Restore.html";
		}

		BackupSet bset = restoreOption != null ? restoreOption.getBackupSet() : null;
		String type = bset != null ? bset.getType() : null;
		// The type is trimmed before matching; a null or blank type, or any type not listed below,
		// gives no help page.
		if(type == null || "".equals(type = type.trim()))
			return null;

		if ("FILE".equals(type))
			return "Restore_File.html";
		if ("Cloud File".equals(type))
			return "Restore_CloudFile.html";
		if ("Lotus Domino".equals(type))
			return "Restore_IBMDomino.html";
		if ("Lotus Notes".equals(type))
			return "Restore_IBMNotes.html";
		if ("Microsoft Exchange Server".equals(type))
			return "Restore_MSExchange.html";
		if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
			return "Restore_MSExchangeMail.html";
		if ("Microsoft SQL Server".equals(type))
			return "Restore_MSSQL.html";
		if ("MySQL".equals(type))
			return "Restore_MySQL.html";
		if ("Microsoft Windows Virtualization".equals(type))
			return "Restore_MSHyper-V.html";
		if ("Microsoft Windows System Backup".equals(type))
			return "Restore_MSWinSystem.html";
		if ("Office 365 Exchange Online".equals(type))
			return "Restore_Office365ExOnline.html";
		if ("Oracle Database Server".equals(type))
			return "Restore_Oracle.html";
		if ("System State".equals(type))
			return "Restore_MSWinSystemState.html";
		if ("ShadowProtect Bare Metal".equals(type))
			return "Restore_ShadowProtect.html";
		if ("VMware Virtualization".equals(type))
			return "Restore_VMware.html";

		return null;
	}

	@Override
	protected void updateHelp()
	{
		if (mainController == null)
			return;

		String helpFile = getHelpPage();
		mainController.showHelp(helpFile, getHelpTitle());
	}

	/**
	 * Picking the same backup set again keeps restoreOption and its cached source panel; a
	 * different set releases the old option and starts a new one. Either way reloadSteps moves on
	 * from step 1.
	 */
	protected void onBSetSelected(BackupSet bset)
	{
		try
		{
			// Errors here, including the null check, are shown as a message and the wizard stays
			// on its current step.
			if (bset == null)
				throw new IllegalArgumentException("[JRestoreWizardPanel.doBSetListItemSelected] Backup set cannot be null.");

			if (restoreOption == null)
				restoreOption = new RestoreOption(bset);
			else
			{
				if (!bset.equals(restoreOption.getBackupSet()))
				{
					sourcePanel = null;
					restoreOption.release();
					restoreOption = new RestoreOption(bset);
				}
			}

			reloadSteps();
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
		}
	}

	private void onDestSelected(String destKey)
	{
		try
		{
			if (destKey == null)
				throw new IllegalArgumentException("[JRestoreWizardPanel.doDestListItemSelected] Destination ID cannot be null.");
			
			if (restoreOption == null)
				throw new IllegalArgumentException("[JRestoreWizardPanel.doDestListItemSelected] Restore option cannot be null.");
			
			// Only a changed destination drops the source panel, since its listing depends on the
			// destination.
			if (!destKey.equals(restoreOption.getDestinationId()))
			{
				sourcePanel = null;
				restoreOption.setDestinationId(destKey);
			}

			reloadSteps();
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
		}
	}

	/**
	 * Copies the location panel choices into restoreOption, then picks the next step. When
	 * silentlySetup is true the file restorer's applySelection is skipped, as for the Office 365
	 * pass-through from showLocationStep.
	 */
	private void onRestoreLocationSelected(boolean silentlySetup) throws Exception
	{
		if(restoreOption == null)
			return;
		
		RestoreSet rset = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if(rset == null || fileRestorer == null)
			return;

		// Precedence is alternate, then raw, then original, so a panel reporting both alternate
		// and raw is treated as alternate.
		restoreOption.setLocationType(locationPanel.isAlternateDestSelected() ? TYPE.ALTERNATE : locationPanel.isRawDestSelected() ? TYPE.RAW : TYPE.ORIGINAL);
		RestoreLocationSettings rlocation = restoreOption.getRestoreLocation();

		if (rlocation instanceof VMwareRestoreLocation)
		{
			VMwareRestoreLocation vl = (VMwareRestoreLocation) rlocation;
			vl.setRunDirect(locationPanel.isRunDirectSelected());
			// Auto migrate, auto power on and work dir are copied only when run direct is on;
			// otherwise they keep their earlier values.
			if (vl.isRunDirect())
			{
				vl.setAutoMigrate(locationPanel.isAutoMigrate());
				vl.setAutoPowerOn(locationPanel.isAutoPowerOn());
				vl.setUseWorkDir(locationPanel.isUseWorkDir());
			}
		}
		else if (rlocation instanceof HyperVRestoreOptions)
		{
			HyperVRestoreOptions hop = (HyperVRestoreOptions) rlocation;
			hop.setRunDirect(locationPanel.isRunDirectSelected());
			hop.setRestoreClusterResources(locationPanel.isRestoreClusterResources());
		}

		if (!silentlySetup)
		{
			int currentSelectionCount = 1;
			fileRestorer.applySelection(restoreOption);
		}
		
		rset.setRestorePermission(locationPanel.isRestorePermissions());

		RestoreLocationOptions rlOptions = locationPanel.getRestoreOption();
		restoreOption.setLocationOptions(rlOptions);

		// When the raw/alternate choice is shown, alternate goes to the application alternate step
		// and raw takes its path from the location panel; otherwise alternate takes the panel's
		// path directly.
		if (locationPanel.isRawAlternateVisible())
		{
			if (restoreOption.isOriginalLocation())
			{				
				if(restoreMode)
					showProcessStep();
				else
					showTempDirStep();
			}
			else if (restoreOption.isAlternateLocation())
			{
				// Cached alternate panels are dropped so showAlternateDBStep rebuilds them for the
				// current selection; the MS database and VMware panels are rebuilt there anyway.
				mySQLAlternateDBPanel = null;
				msvmAlternateLocationPanel = null;
				lotusAlternateDBPanel = null;
				showAlternateDBStep();
			}
			else if(restoreOption.isRawLocation())
			{
				restoreOption.getRestoreLocation().setDestPath(locationPanel.getDestPath());
				
				if(restoreMode)
					showProcessStep();
				else
					showTempDirStep();
			}
			else
				throw new RuntimeException("[JRestoreWizardPanel.doRestoreLocationSelected] Unknown restore type.");
		}
		else
		{
            if (restoreOption.isOriginalLocation())
            {
            	if(restoreMode)
					showProcessStep();
				else
					showTempDirStep();
            }
            else if (restoreOption.isAlternateLocation())
            {
				restoreOption.getRestoreLocation().setDestPath(locationPanel.getDestPath());
				
				if(restoreMode)
					showProcessStep();
				else
					showTempDirStep();
            }
            else
				throw new RuntimeException("[JRestoreWizardPanel.doRestoreLocationSelected] Unknown restore type.");
		}
	}

	private void restoreOpenDirect() throws Exception
	{
		// Does nothing unless a restore set exists and open direct is selected.
		RestoreSet rset = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if(rset == null || !isOpenDirectSelected())
			return;

		// Set the Open Direct options
		final RestoreLocationSettings rlocation = restoreOption.getRestoreLocation();

		// Open direct options come from the open direct panel, so that panel must still exist when
		// the location step is reached.
		OpenDirectOptions odo = new OpenDirectOptions(openDirectOptionPanel.getMaxReadTime(), openDirectOptionPanel.isAutoMountEnabled());
		rlocation.setOpenDirectOptions(odo);

		fileRestorer.applySelection(restoreOption);

		// Permissions are never restored in open direct, and the location options are built here
		// because no location panel is shown.
		rset.setRestorePermission(false);

		boolean isVmwareVirtualization = OpenDirectUtils.isVmwareVirtualization(rset.getType());
		RestoreLocationOptions rlOptions = new RestoreLocationOptions(false, isVmwareVirtualization, false, fileRestorer.isAdvancedOptionSupported());
		restoreOption.setLocationOptions(rlOptions);

		if(restoreMode)
			showProcessStep();
		else
			showTempDirStep();
	}

	private boolean isOpenDirectAvailable()
	{		
		if (restoreOption != null && restoreOption.getBackupSet() != null)
		{
			BackupSet bset = restoreOption.getBackupSet();
			// Open direct is offered only when the backup set's application supports it and it is
			// enabled for the set.
			return bset.isApplicationSupportOpenDirect() && bset.isOpenDirectEnabled();
		}
		
		return false;
	}

	final boolean isOpenDirectSelected()
	{
		// False when the option panel was never built or was cleared by showDestStep.
		return openDirectOptionPanel != null && openDirectOptionPanel.isOpenDirectMode();
	}

	/**
	 * Before an open direct restore, platforms for the backup set type are checked. An unavailable
	 * platform that is not an OpenDirectBaseRestorer aborts with its status message, and running
	 * agents are restarted only after the user confirms.
	 */
	private void confirmRunningOpenDirect() throws Exception
	{
		ArrayList<OpenDirectAgent> agents = new ArrayList<OpenDirectAgent>();
		for (OpenDirectPlatform od : OpenDirectUtils.listVirtualizations(restoreOption.getBackupSet().getType(), true))
		{
			if (!od.isAvailable() && !(od instanceof OpenDirectBaseRestorer))
				throw new Exception(od.getStatusMessage(true));

			if (od instanceof OpenDirectAgent && ((OpenDirectAgent) od).isRunning())
				agents.add((OpenDirectAgent) od);
		}

		if (agents.size() > 0)
		{
			String restartMsg = "", platformName = "";
			ArrayList<String> nameList = new ArrayList<String>();
			
			ArrayList<OpenDirectTask> tasks = new ArrayList<OpenDirectTask>();
			for (OpenDirectAgent agent : agents)
			{
				// Agent status lines are joined with newlines, and platform names are listed once
				// each; agents on platforms A, A and B give the title "A / B".
				if (!"".equals(restartMsg))
					restartMsg += "\n";

				restartMsg += agent.getStatusMessage(false);
				if(!nameList.contains(agent.getPlatformName()))
				{
					if(!"".equals(platformName))
						platformName += " / ";

					platformName += agent.getPlatformName();
					nameList.add(agent.getPlatformName());
				}

				tasks.addAll(agent.getTasks());
			}

			JBasicConfirmPanel ocpanel = new JBasicConfirmPanel(mainController, platformName)
			{
				@Override
				protected String getConfirmButtonText()
				{
					return MessageResources.INSTANCE.getMessage("RESTART_SERVICE");
				}

				@Override
				protected void onConfirm()
				{
					
				}

				@Override
				protected void onCancel()
				{
					
				}		
			};

			ocpanel.setSectionColor(getSectionColor());
			ocpanel.showConfirm(3, restartMsg, true);
			// Declining the restart throws with the status text, which stops the caller before any
			// state changes.
			if (!ocpanel.isConfirmed())
				throw new Exception(restartMsg);

			// The tasks of all running agents are run; an interruption is reported with the same
			// status text as a refusal.
			try
			{
				// Several tasks run in parallel up to ThemeColors.getMaxThreads(); a
				// single task runs directly.
				if (tasks.size() > 1)
					OpenDirectRunner.runAll(tasks, ThemeColors.getMaxThreads());
				else
					OpenDirectRunner.run(tasks.get(0));
			}
			catch (InterruptedException e)
			{
				throw new Exception(restartMsg);
			}

			String stopMsg = "";
			// Every agent is checked even after a failure, and all failure messages are joined
			// with newlines into one exception.
			for (OpenDirectAgent agent : agents)
			{
				try
				{
					agent.checkStopped();
				}
				catch (Throwable e)
				{
					if (!"".equals(stopMsg))
						stopMsg += "\n";

					stopMsg += e.getMessage();
				}
			}


			if (!"".equals(stopMsg))
				throw new Exception(stopMsg);
		}
	}

	private void updateNextButton(boolean isLast)
	{
		// In restore mode, an alternate destination (flag true) still needs another step and shows
		// "Next"; otherwise the restore starts from here, so the button shows "Restore".
		if (restoreMode)
		{
			setNextButtonText(isLast ? "Next" : "Restore");
		}
		else
		{
			setNextButtonText("Next");
		}

	}
	
 	final void setCloseButton()
	{
		setCancelButtonText("Close");
	}
	
	/**
	 * checkProcessFinished can wait on the process panel, so it runs on a new thread; the
	 * follow-up navigation returns through runInHeaderChangeThread.
	 */
	private void startBackgroundTask()
	{
		// stop the running process in the background, then go back to a selection step
		Thread t = new Thread()
		{
			public void run()
			{
				// If the process panel reports it cannot close, the wizard stays on the process
				// panel.
				if (!checkProcessFinished())
					return;

				mainController.runInHeaderChangeThread(new Runnable()
				{
					public void run()
					{
						try
						{
							updateRunDirectVisibility();

							// After a normal restore the source step is shown again; after a
							// migration (step 1000) the VM list is shown only when VMs are still
							// running.
							if (currentStep != 1000)
							{
								showSourceStep();
							}
							else if (UIRunDirectUtils.hasRunningVMs())
							{
								showSelectVMStep();
							}
						}
						catch (Exception e)
						{
							setNextButtonText(e);
						}
					}
				});

			}
		};
		t.start();
	}

	
	/**
	 * Buttons are disabled while asking the process panel; on an exception the message is shown
	 * and the initial true is returned.
	 */
	final synchronized boolean checkProcessFinished()
	{
		boolean cancel = true;

		setButtonsEnabled(false);
		try
		{
			cancel = processPanel.canClose();
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
			return cancel;
		}
		finally
		{
			setButtonsEnabled(true);
		}

		return cancel;
	}

	public boolean canFinish()
	{
		// Only a running restore at step 999 needs confirmation; every other state may finish at
		// once.
		if (currentStep == 999 && processPanel != null && processPanel.hasRunningItems())
			return checkProcessFinished();
		
		return true;
	}
	
	private void initRunDirectPanel()
	{
		// The link panel lives in the navigation bar, so it stays in place while the content panel
		// changes between steps.
		jRunDirectPanel = new JPanel();
    	// create a link panel which won't be changed when different page is added or removed
		manageVMsLink = new JIxdariaTextLink()
        {
        	protected void onClick()
        	{
				// The running panel runs this in the background, and the VM list is then shown
				// through runInHeaderChangeThread.
				runningPanel.runInBackgroundThread(getSectionColor(), new Runnable()
				{
					public void run()
					{
                        mainController.runInHeaderChangeThread(new Runnable()
                        {
                            public void run()
                            {
                            	showSelectVMStep();
                            }
                        });
					}
				});

        		
        	}        	
        };

        stopAllVMsLink = new JIxdariaTextLink()
        {
        	protected void onClick()
        	{
        		confirmStopRunDirect();
        	}        	
        };		

        jRunDirectPanel.setOpaque(false);
        manageVMsLink.setLinkColor(Color.WHITE);		
        stopAllVMsLink.setLinkColor(Color.WHITE);
        
        manageVMsLink.setLinkText(Messages.INSTANCE.getMessage("MANAGE_RUN_DIRECT_VMS"));
        stopAllVMsLink.setLinkText(Messages.INSTANCE.getMessage("STOP_ALL_RUN_DIRECT_VMS"));
        

		
		java.awt.GridBagConstraints rightc = new java.awt.GridBagConstraints();
        rightc.gridy = 0;
        // Both links share these constraints except gridx, so they sit side by side in one row,
        // each column taking equal extra width and aligned to the line start.
        rightc.weightx = 1.0;
        rightc.weighty = 1.0;
        rightc.fill = GridBagConstraints.VERTICAL;
        rightc.anchor = GridBagConstraints.LINE_START;

        
        jRunDirectPanel.setLayout(new GridBagLayout());

        rightc.gridx = 0;
        jRunDirectPanel.add(manageVMsLink, rightc);
        
        GridBagConstraints linkc = (GridBagConstraints)rightc.clone();
        linkc.gridx = 1;
        
        jRunDirectPanel.add(stopAllVMsLink, linkc);
		
        jNavigationPanel.add(jRunDirectPanel, BorderLayout.CENTER);
        
        // The panel and both links start hidden; updateRunDirectVisibility and the VM steps show
        // them.
        jRunDirectPanel.setVisible(false);
        manageVMsLink.setVisible(false);
        stopAllVMsLink.setVisible(false);
	}
	
	private void updateRunDirectVisibility()
	{
        // While VMs run, only the manage link is shown here; the stop link is shown by the VM
        // steps themselves.
        if (UIRunDirectUtils.checkRunningVMs(runningPanel))
        {
    		jRunDirectPanel.setVisible(true);
            manageVMsLink.setVisible(true);
            stopAllVMsLink.setVisible(false);
        }
        else
        {
        	jRunDirectPanel.setVisible(false);
        }
	}

	final void reloadWizard()
	{
		reloadSteps();
	}

	final void handleRunDirectNext()
	{
		// Needs the VM list panel, so it is only valid after showSelectVMStep has run.
		if (selectVMPanel == null)
		{
			throw new RuntimeException("[JRestoreWizardPanel] JRunDirectSelectVMPanel is NULL");
		}

		// After a stop, the VM list is refreshed while any VM still runs; once none remain, the
		// wizard closes.
		if (UIRunDirectUtils.hasRunningVMs())
		{
			showSelectVMStep();
		}
		else
		{
			closeWizard();

		}
	}
	
	/**
	 * Despite its name, this overload shows the exception's message in a dialog and leaves the
	 * button unchanged.
	 */
	private void setNextButtonText(Exception e)
	{
		showMessage(0, e.getMessage());
	}
	
	final void confirmStopRunDirect()
	{
		if (selectVMPanel == null)
		{
			throw new RuntimeException("[JRestoreWizardPanel] JRunDirectSelectVMPanel is NULL");
		}

		
		JBasicConfirmPanel ocpanel = new JBasicConfirmPanel(mainController)
		{
			@Override
			protected String getConfirmButtonText()
			{
				return Messages.INSTANCE.getMessage("STOP_RUN_DIRECT");
			}
			
			@Override
			protected void onConfirm()
			{
				handleRunDirectNext();
			}
			
			@Override
			protected void onCancel()
			{
				
			}
			
		};

		ocpanel.setSectionColor(RESTORE_SECTION_COLOR);
		
		// At step 72 a single VM is being migrated, so the prompt asks to stop that VM; elsewhere
		// it asks to stop all of them.
		String msg;
		if (currentStep == 72)
		{
			msg = Messages.INSTANCE.getMessage("CONFIRM_STOP_RUN_DIRECT_VM");
		}
		else
		{
			msg = Messages.INSTANCE.getMessage("CONFIRM_STOP_ALL_RUN_DIRECT_VM");
		}
		
		// Confirming calls handleRunDirectNext; cancelling does nothing.
		ocpanel.showConfirm(3, msg);
	}

	final void showSelectVMStep()
	{
		// A new list panel is built each time so it shows the VMs running now.
		selectVMPanel = new JRunDirectSelectVMPanel(this);
		selectVMPanel.setSectionColor(getSectionColor());
		selectVMPanel.setListener(runDirectListener);
		selectVMPanel.initComponents();
		showPanel(selectVMPanel);
		
		jBackButton.setVisible(false);
		jNextButton.setVisible(false);		
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		stopAllVMsLink.setLinkText(Messages.INSTANCE.getMessage("STOP_ALL_RUN_DIRECT_VMS"));
		manageVMsLink.setVisible(false);
		stopAllVMsLink.setVisible(true);
		setCancelButtonText("Cancel");
		
		currentStep = 71;
	}
	
	private void showMigrateVMStep() throws IOException
	{
		if (selectVMPanel == null)
		{
			throw new RuntimeException("[JRestoreWizardPanel] JRunDirectSelectVMPanel is NULL");
		}
		
		// The selected task rebuilds restoreOption from scratch: the old session and option are
		// released first, then its backup set, destination and job are loaded with the default
		// working dir.
		RunDirectTask task = selectVMPanel.getSelectedTask();
		
		ProjectInfo ci = AppContext.getProjectInfo();
		if (ci == null || ci.getUserProfile() == null)
		{
			throw new RuntimeException("[JRestoreWizardPanel] ProjectInfo or UserProfile cannot be NULL");
		}
		if (vmwareSession != null)
		{
			try {
				vmwareSession.b();
			}
			catch (Exception e) {
				// ignored
			}
			vmwareSession = null;
		}
		
		clearRestoreOption();
		
		// The backup set is found through the user profile by the task's set ID, not through
		// BSetHandler.
		BackupSet bset = ci.getUserProfile().getBackupSet(task.getBackupSetId());
		restoreOption = new RestoreOption(bset);
		restoreOption.setDestinationId(task.getDestinationId());
		restoreOption.getRestoreSet().setBackupJob(task.getBackupJob());
		restoreOption.getRestoreSet().setWorkingDir(RestoreSet.DEFAULT_WORKING_DIR);
		RestoreLocationOptions rlOptions = new RestoreLocationOptions(false, false, false, false);
		restoreOption.setLocationOptions(rlOptions);
		
		// For a VMware task the wizard takes over the task's host connection, so resetState later
		// calls b() on it.
		if (task instanceof VMwareRunDirectRestore)
		{
			vmwareSession = ((VMwareRunDirectRestore) task).getVmHost();
			((VMwareRunDirectRestore) task).setVmHost(vmwareSession);
		}
		
		migrateLocationPanel = new JRunDirectSelectVMMigrateLocationPanel(this, restoreOption, task, vmwareSession);
		migrateLocationPanel.setSectionColor(getSectionColor());
		migrateLocationPanel.refreshDisplay();
		showPanel(migrateLocationPanel);
		
		jBackButton.setVisible(true);
		// Next appears only when the task reports that it can migrate.
		jNextButton.setVisible(task.canMigrate());
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);

		stopAllVMsLink.setLinkText(Messages.INSTANCE.getMessage("STOP_RUN_DIRECT"));
		manageVMsLink.setVisible(false);
		stopAllVMsLink.setVisible(true);
		setNextButtonText("Migrate VM");
		setCancelButtonText("Cancel");
		
		currentStep = 72;
	}
	
	protected void showMigrateProcessStep() throws Exception
	{
		// currentStep should already be set to JRunDirectSelectVMMigrateLocationPanel
		if (currentStep != 72)
		{
			throw new RuntimeException("[JRestoreWizardPanel] Invalid current step");
		}
		
		processPanel = null;
		
		if (migrateLocationPanel == null)
		{
			throw new RuntimeException("[JRestoreWizardPanel] jRunDirectMigrateVMLocationPanel is NULL");
		}
		
		// The migrate location settings are saved into restoreOption before the backup set is
		// reloaded and the process panel loads it.
		migrateLocationPanel.saveToSettings();

		ThemeColors.reloadBackupSet(restoreOption.getBackupSet());
		
		jRunDirectPanel.setVisible(false);
		processPanel = new JRestoreProcessPanel.VMRunDirect(this, true);
		processPanel.setSectionColor(getSectionColor());
		processPanel.setListener(processListener);
		processPanel.load(restoreOption);

		showPanel(processPanel);

		jBackButton.setVisible(false);
		jNextButton.setVisible(false);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);
		setCancelButtonText("Cancel");
		
		// 1000 marks a running migration, which handleCancelAction follows with the VM list
		// instead of the source step.
		currentStep = 1000;
	}
	
	@Override
	protected void onBack()
	{
		// Buttons are re-enabled in finally, even when goBack fails and the catch returns.
		setButtonsEnabled(false);
		try
		{
			goBack();
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
			return;
		}
		finally
		{
			setButtonsEnabled(true);
		}
	}

	@Override
	protected void reloadSteps()
	{
		// Runs on a new thread with a wait dialog; the real step change is pushed back through
		// runInHeaderChangeThread, and goNext then moves on from the current step.
		Thread t = new Thread()
		{
			public void run()
			{
				mainController.runWaitDialog(new Runnable()
				{
					// This runnable is empty; all the work is in the second runnable.
					public void run()
					{
						
					}
				}, new Runnable()
				{
					public void run()
					{
						mainController.runInHeaderChangeThread(new Runnable()
						{
							public void run()
							{
								setButtonsEnabled(false);
								try
								{
									goNext();
								}
								catch (Throwable e)
								{
									String errMsg = e.getMessage();
									showMessage(0, errMsg);
								}
								finally
								{
									setButtonsEnabled(true);
								}
							}
						});
					}
				});
			}
		};

		t.start();
	}

	protected void resetState()
	{
		// The source panel is dropped with the option, so a later restore starts with a new source
		// listing.
		sourcePanel = null;
		clearRestoreOption();
		// disconnect vcenter once -on-close
		if (vmwareSession != null)
		{
			try
			{
				vmwareSession.b();
			}
			catch (Exception e)
			{
				// ignored.
			}
			vmwareSession = null;
		}
	}

	@Override
	public void onClose()
	{
		// While a restore or migration is shown, handleCancelAction decides; a true result keeps
		// the wizard open.
		if((currentStep == 999 || currentStep == 1000) && handleCancelAction())
			return;
		
		// In standalone restore wizard mode the whole main frame closes; otherwise the wizard
		// resets and closes as a page.
		if (AppContext.getProjectInfo().isRestoreWizard())
		{
			if (mainController instanceof JMainFrame)
				((JMainFrame) mainController).closeInBackground();
		}
		else
		{
			resetState();
			super.onClose();
		}
	}
	
	public boolean handleCancelAction()
	{
		setButtonsEnabled(false);
		try
		{
			// "Cancel" means the process is still running, so it is stopped in the background;
			// after processFinished the key is "Close" and the wizard returns to a selection step.
			if ("Cancel".equals(jCancelButton.getKey()))
			{
				startBackgroundTask();
			}
			else
			{
				updateRunDirectVisibility();
				
				if (currentStep != 1000)
				{
					showSourceStep();
				}
				else if (UIRunDirectUtils.hasRunningVMs())
				{
					showSelectVMStep();
				}
				else
				{
					// A finished migration with no running VMs left lets onClose go on and close
					// the wizard.
					return false;
				}
			}
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
		} finally {
			setButtonsEnabled(true);
		}
		return true;
	}

	public void clearRestoreOption()
	{
		if (restoreOption != null)
		{
			try
			{
				// restoreOption is set to null even when release throws.
				restoreOption.release();
			}
			finally
			{
				restoreOption = null;
			}
		}
	}

	@Override
	public void onEnter()
	{
		// Dropping these panels makes refreshBSetPanel build a new backup set list, and the
		// destination panel is rebuilt as well.
		bsetPanel = null;
		bsetDestPanel = null;
		try
		{
			// refresh the backup set panel
			updateRunDirectVisibility();
			
			refreshBSetPanel();

			super.onEnter();
		}
		catch (Throwable e)
		{
			showMessage(0, e.getMessage());
			// If entering fails, the message is shown and any option and VMware session are
			// released.
			resetState();
		}
	}
	
	protected void setNextButtonText(String text)
	{
		// The key is stored before the label is set, because updateNavigationLabel derives the
		// shown text from it.
		jNextButton.setKey(text);
        updateNavigationLabel();
	}


}
