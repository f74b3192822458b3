/*
 * Runs a three-step backup wizard: step 1 lists backup sets, step 2 collects backup type, delta
 * type and destinations, and step 3 runs the backup in a process panel. Every move goes through
 * setStep, which clamps the step to minStep..3, shows that step's panel and updates the buttons.
 * Moving forward runs on a background thread that copies the step-2 choices into the shared
 * BSetSelection, validates the current step and then advances by one. Choosing a set in step 1
 * stores it and advances at once. showForBSet opens the wizard directly at step 3.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.microsoft.MSExMessageExpt$LmAuthLevelNotCompatibleException; // exchange.mapi.MSExMessageExpt.X -> built afc.microsoft A$X top-level class (MAPIExMessageBackupManager throws it)
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetAuthResult;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.backupsets.verifyManager.AbstractVerifyManager;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager; // BackupFileHandler (in no file) -> built BackupApplicationManager: the set's source-application manager that callers test and cast (restore/explorer callers cast it to HostInfo, CloudFileBackupManager, ExchangeOnlineBackupManager)
import com.ixdaria.afc.cloud.obs.HostQuotaExceededException; // obx.core.profile.HostQuotaExceededException(ProjectInfo) -> built afc.cloud.obs one, message CLIENT_HOST_QUOTA_EXCEEDED in the project locale (003 SetUserProfileCommand form)
import com.ixdaria.obx.core.ObxResources;

import java.awt.Color;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBackupWizardPanel extends JWizardBasePanel implements HelpProvider {
	/**
	 * Lowest step the wizard may return to; showForBSet raises it to 3 so Previous clamps and
	 * never leaves the process step.
	 */
	protected int minStep = 1;
	/**
	 * Starts at 0; showPanel sets it to -1 so that setStep(minStep) always differs and draws the
	 * first panel.
	 */
	protected int step;

	protected JBackupSelectBSetPanel selectBSetPanel;
	protected JBackupOptionPanel optionPanel;
	protected JBackupProcessPanel processPanel;

	/**
	 * Chosen set plus its options and destinations; null until a set is selected, and replaced on
	 * each new selection.
	 */
	private BSetSelection bSetSelection;

	/**
	 * Verification result handed to the process panel; cleared at the start of each set validation
	 * and left null when no verify manager applies or validation stops early.
	 */
	private BackupApplicationManager verifyResult = null;

	protected JRunningPanel runningPanel = null;

	public JBackupWizardPanel(MainController mainController) {
		super(mainController);
		this.setSectionColor(BACKUP_SECTION_COLOR);
		this.runningPanel = new JRunningPanel(mainController);
		initialize();
	}

	/**
	 * Exceptions from init are printed, not thrown, so construction still completes.
	 */
	private void initialize() {
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void init() {
		this.jOKButton.setButtonText(Messages.resources.getMessage("BACKUP"));
	}

	/**
	 * Picking a set in step 1 skips the OK button: the set is stored and performTask validates it
	 * and moves on.
	 */
	protected SelectionListener bSetListener = new SelectionListener() { // BSetSelectionListener -> built ui.backup.SelectionListener (onBSetSelected, what addSelectionListener takes)
		@Override
		public void onBSetSelected(final BackupSet bSet) {
			selectAndStart(bSet);
		}
	};

	/**
	 * When the process panel finishes, the Cancel button becomes Close, which also changes how
	 * doEscape behaves.
	 */
	protected ProcessListener cancelListener = new ProcessListener() { // CancelListener = ProcessListener (onFinished: 006 twin JobEventListener)
		@Override
		public void onFinished() {
			onCancel();
		}
	};

	/**
	 * Example with minStep 3: a request for step 2 clamps to 3, equals the current step and
	 * returns without redrawing. this.step is only assigned after the panel and buttons change, so
	 * a failing showStep leaves the step unchanged.
	 */
	protected synchronized void setStep(int step) throws Exception {
		if (step < minStep) {
			step = minStep;
		} else if (step > 3) {
			step = 3;
		}
		if (step == this.step) {
			return;
		}
		this.showStep(step);
		updateButtons(step);
		this.step = step;
	}

	/**
	 * A new BSetSelection discards any options and destinations chosen for an earlier set.
	 */
	protected void setSelectedBSet(BackupSet selectedBSet) {
		if (selectedBSet == null) {
			throw new IllegalArgumentException("[JBackupWizardPanel.setSelectedBSet] bSet cannot be null.");
		}
		bSetSelection = new BSetSelection(selectedBSet);
	}

	/**
	 * Requires a selected set first; bSetSelection is not checked for null.
	 */
	protected void setDestinations(List<DestinationType> destinationNames) {
		bSetSelection.setDestinations(destinationNames);
	}

	/**
	 * Called before validation on every forward move; only in step 2 does it copy the option
	 * panel's values, so validateDestinations checks what the user chose.
	 */
	protected void buildNavigationPanel() {
		switch (step) {
		case 2:
			loadOptionData();
			break;
		}
	}

	protected void loadOptionData() {
		bSetSelection.setBackupType(optionPanel.getBackupType());
		bSetSelection.setDeltaType(optionPanel.getDeltaType());
		setDestinations(optionPanel.getSelectedDestinations());
	}

	/**
	 * Any other step passes, but setStep clamps step + 1 back to 3, so step 3 never advances.
	 */
	protected boolean validateCurrentStep() throws Exception {
		switch (step) {
		case 1:
			return validateBSetSelection();
		case 2:
			return validateDestinations();
		default:
			return true;
		}
	}

	/**
	 * Re-reads the set by ID from BSetHandler, checks it can run a backup, its module type and the
	 * host quota; a missing selection or an unknown ID returns false, while the checks throw.
	 */
	protected boolean validateBSetSelection() throws Exception {
		verifyResult = null;
		BackupSet selectedBSet = bSetSelection != null ? bSetSelection.getBackupSet() : null;
		if (selectedBSet == null) {
			return false;
		}
		String bSetID = selectedBSet.getID();
		BackupSet newBSet = BSetHandler.findBackupSetById(bSetID);
		if (newBSet == null) {
			return false;
		}
		newBSet.validateBackupSetRunnable(ProgressInfo$Operation.BACKUP);
		ProjectInfo.validateModuleType(newBSet.getType());
		UserProfile up = UserProfileProvider.getUserProfile();
		// Example: quota enabled, 5 hosts against a quota of 4 throws; exactly 4 hosts passes.
		if (up.isHostQuotaEnabled() && up.getHostCount() > up.getHostQuota()) {
			throw new HostQuotaExceededException(ObxResources.resources.getMessage("CLIENT_HOST_QUOTA_EXCEEDED", newBSet.getProjectInfo().getLocale()));
		}
		boolean updateProfile = false;
		// Snapshot taken before the auth checks so a failed profile save can restore the set.
		BackupSet oldBSet = newBSet.clone();
		try {
			// A failed encryption-key check stops the step; an updated result means the profile
			// must be saved.
			BackupSetAuthResult res0 = BSetHandler.validateEncryptionKeyByIdWithRefresh(mainController, this.getSectionColor(), runningPanel, bSetID, false);
			if (!res0.isSuccess()) {
				return false;
			}
			updateProfile = res0.isUpdated();

			BackupSetAuthResult res1 = BSetHandler.validateOwnership(mainController, this.getSectionColor(), newBSet);
			if (!res1.isSuccess()) {
				return false;
			}
			if (res1.isUpdated()) {
				updateProfile = true;
			}
		} finally {
			if (updateProfile) {
				try {
					UserProfileProvider.saveUserProfile(runningPanel);
					newBSet.copy(selectedBSet);
				} catch (Throwable e) {
					oldBSet.copy(newBSet);
					throw e;
				}
			}
		}
		// Sets without a verify manager pass with verifyResult still null.
		AbstractVerifyManager verifyManager = AbstractVerifyManager.create(selectedBSet); // getInstance = create
		if (null == verifyManager) {
			return true;
		}
		// Runs the start-of-backup verification and keeps its result for the process step.
		verifyManager.runTask(mainController, this.getSectionColor(), AbstractVerifyManager.Type.Start_Backup, selectedBSet); // verify(4) = runTask
		verifyResult = verifyManager.getVerifyResult(selectedBSet);
		return true;
	}

	/**
	 * An empty destination list throws with a localized message instead of returning false, so
	 * performTask shows it as an error; each destination is then checked and any failure throws.
	 */
	protected boolean validateDestinations() throws Exception {
		List<DestinationType> destinations = bSetSelection.getDestinations();
		if (null == destinations || destinations.isEmpty()) {
			throw new Exception(Messages.resources.getMessage("NO_DESTINATION_SELECTED_MSG"));
		}
		for (DestinationType d : destinations) {
			bSetSelection.getBackupSet().validateDestination(d.getDestination()); // validateDestinationRunnable = built BackupSet.validateDestination (can this destination run backup), as JBSetDestinationItemPanel.isRunnable
		}
		return true;
	}

	protected void showStep(int step) throws Exception {
		switch (step) {
		case 1:
			showSelectBSetStep();
			break;
		case 2:
			showOptionStep();
			break;
		case 3:
			showProcessStep();
			break;
		}
	}

	/**
	 * Built, wired to the listener and reloaded only once per showPanel; items are refreshed on
	 * every visit.
	 */
	protected void showSelectBSetStep() {
		if (selectBSetPanel == null) {
			selectBSetPanel = new JBackupSelectBSetPanel(mainController);
			selectBSetPanel.addSelectionListener(bSetListener);
			selectBSetPanel.reload();
		}
		selectBSetPanel.refreshItems();
		showStepPanel(selectBSetPanel);
	}

	/**
	 * The panel is reused, but receives the current set each time so it matches the latest
	 * selection.
	 */
	protected void showOptionStep() {
		if (optionPanel == null) {
			optionPanel = new JBackupOptionPanel(mainController);
		}
		optionPanel.setBackupSet(bSetSelection.getBackupSet());
		showStepPanel(optionPanel);
	}

	/**
	 * A fresh process panel is built on each entry, with the verification result and the
	 * selection.
	 */
	protected void showProcessStep() throws Exception {
		processPanel = new JBackupProcessPanel(mainController, verifyResult);
		processPanel.addProcessListener(cancelListener);
		processPanel.setProcessInfo(bSetSelection);
		processPanel.setSectionColor(this.getSectionColor());
		showStepPanel(processPanel);
	}

	/**
	 * Step 1 hides OK because selection advances by itself; step 2 shows OK, labeled by init; step
	 * 3 hides both Previous and OK.
	 */
	protected void updateButtons(int newStep) {
		switch (newStep) {
		case 1:
			previousButton.setVisible(newStep != minStep);
			jOKButton.setVisible(false);
			this.setCancelButtonText("Close");
			break;
		case 2:
			previousButton.setVisible(newStep != minStep);
			jOKButton.setVisible(true);
			this.setCancelButtonText("Cancel");
			break;
		case 3:
			previousButton.setVisible(false);
			jOKButton.setVisible(false);
			this.setCancelButtonText("Cancel");
			break;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.setButtonsEnabled(enabled);
	}

	/**
	 * Also enables or disables the current step's content panel, when there is one.
	 */
	@Override
	public void setButtonsEnabled(boolean enabled) {
		JPanel panel = this.getContentPanel();
		if (panel != null) {
			panel.setEnabled(enabled);
		}
		setNavigationButtonsEnabled(enabled);
	}

	protected void setNavigationButtonsEnabled(boolean enabled) {
		previousButton.setEnabled(enabled);
		jOKButton.setEnabled(enabled);
		jCancelButton.setEnabled(enabled);
		helpButton.setEnabled(enabled);
	}

	/**
	 * Adds a 34-pixel top gap before the panel becomes the content.
	 */
	protected void showStepPanel(JPanel panel) {
		panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
		setContentPanel(panel);
	}

	/**
	 * Errors from storing the set or starting the task thread appear as an error dialog.
	 */
	private void selectAndStart(BackupSet selectedBSet) {
		try {
			setSelectedBSet(selectedBSet);
			performTask();
		} catch (final Throwable e) {
			showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
	}

	final void onCancel() {
		setCancelButtonText("Close");
	}

	/**
	 * Runs the cancel confirmation on its own thread so the escape handler returns at once.
	 */
	private void cancelVerifyAsync() {
		Thread t = new Thread() {
			@Override
			public void run() {
				runVerification();
			}
		};
		t.start();
	}

	/**
	 * Navigation buttons stay disabled while the user is asked, and are always re-enabled
	 * afterwards; an error shows a dialog and counts as true. Synchronized so two confirmations
	 * never run together.
	 */
	final synchronized boolean runVerification() {
		setNavigationButtonsEnabled(false);
		try {
			return this.processPanel.confirmCancelAll();
		} catch (final Throwable e) {
			showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
			return true;
		} finally {
			setNavigationButtonsEnabled(true);
		}
	}

	/**
	 * True unless the process step has active jobs, in which case the user's cancel answer
	 * decides.
	 */
	public boolean confirmProcess() {
		if (step == 3 && processPanel != null && processPanel.hasActiveJobs()) {
			return runVerification();
		}
		return true;
	}

	/**
	 * Step 1 has a general page; later steps map the trimmed set type, so " MySQL " gives
	 * Backup_MySQL.html, while a null, blank or unlisted type gives null.
	 */
	@Override
	public String getHelpPage() {
		if (step == 1) {
			return "Backup.html";
		}
		BackupSet bSet = bSetSelection != null ? bSetSelection.getBackupSet() : null;
		String type = bSet != null ? bSet.getType() : null;
		if (type != null && !"".equals(type = type.trim())) {
			if ("FILE".equals(type)) {
				return "Backup_File.html";
			}
			if ("Cloud File".equals(type)) {
				return "Backup_CloudFile.html";
			}
			if ("Linux Bare Metal".equals(type)) {
				return "Backup_LinuxBareMetal.html";
			}
			if ("Lotus Domino".equals(type)) {
				return "Backup_IBMDomino.html";
			}
			if ("Lotus Notes".equals(type)) {
				return "Backup_IBMNotes.html";
			}
			if ("Microsoft Exchange Server".equals(type)) {
				return "Backup_MSExchange.html";
			}
			if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type)) {
				return "Backup_MSExchangeMail.html";
			}
			if ("Microsoft SQL Server".equals(type)) {
				return "Backup_MSSQL.html";
			}
			if ("MySQL".equals(type)) {
				return "Backup_MySQL.html";
			}
			if ("MariaDB".equals(type)) {
				return "Backup_MariaDB.html";
			}
			if ("Microsoft Windows Virtualization".equals(type)) {
				return "Backup_MSHyper-V.html";
			}
			if ("Microsoft Windows System Backup".equals(type)) {
				return "Backup_MSWinSystem.html";
			}
			if ("Office 365 Exchange Online".equals(type)) {
				return "Backup_Office365ExOnline.html";
			}
			if ("Oracle Database Server".equals(type)) {
				return "Backup_Oracle.html";
			}
			if ("PostgreSQL".equals(type)) {
				return "Backup_PostgreSQL.html";
			}
			if ("System State".equals(type)) {
				return "Backup_MSWinSystemState.html";
			}
			if ("ShadowProtect Bare Metal".equals(type)) {
				return "Backup_ShadowProtect.html";
			}
			if ("Tibero Database Server".equals(type)) {
				return "Backup_Tibero.html";
			}
			if ("VMware Virtualization".equals(type)) {
				return "Backup_VMware.html";
			}
		}
		return null;
	}

	/**
	 * Does nothing without a controller; a null page is passed through as is.
	 */
	@Override
	protected void onHelpClicked() {
		if (mainController == null) {
			return;
		}
		String page = this.getHelpPage();
		this.mainController.showHelp(page, this.getHexSectionColor());
	}

	/**
	 * The panel is disabled while stepping back and re-enabled even if the step change fails.
	 */
	@Override
	protected void onPreviousClicked() {
		setEnabled(false);
		try {
			setStep(step - 1);
		} catch (Throwable e) {
			showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		} finally {
			setEnabled(true);
		}
	}

	@Override
	protected void performTask() {
		Thread t = new Thread() {
			@Override
			public void run() {
				setEnabled(false);
				try {
					buildNavigationPanel();
					if (validateCurrentStep()) {
						setStep(step + 1);
					}
				} catch (MSExMessageExpt$LmAuthLevelNotCompatibleException ne) {
					com.ixdaria.cloudbacko.ui.MapiDialogs.showLmAuthLevelError(mainController, getSectionColor()); // AuthUrlDialog.show -> MapiDialogs.showLmAuthLevelError (the LAN-Manager auth-level dialog)
					return;
				} catch (Throwable e) {
					showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
				} finally {
					setEnabled(true);
				}
			}
		};
		t.start();
	}

	/**
	 * In step 3 while the button still reads Cancel, Escape asks to cancel running jobs; once it
	 * reads Close, the base behavior applies.
	 */
	@Override
	public void doEscape() {
		if (step == 3 && "Cancel".equals(jCancelButton.getButtonText())) {
			cancelVerifyAsync();
		} else {
			super.doEscape();
		}
	}

	/**
	 * Dropping the cached panels rebuilds steps 1 and 2 fresh on every showing; errors from the
	 * first step are shown before the base panel is displayed.
	 */
	@Override
	public void showPanel() {
		step = -1;
		selectBSetPanel = null;
		optionPanel = null;
		try {
			setStep(minStep);
		} catch (Throwable e) {
			showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
		super.showPanel();
	}

	/**
	 * Opens the wizard on one set at step 3: the set is validated and its destinations wrapped
	 * before showing, and exceptions from these reach the caller before anything is shown.
	 */
	public static void showForBSet(MainController mainController, BackupSet bSet, Color color) throws Exception {
		JBackupWizardPanel panel = new JBackupWizardPanel(mainController);
		panel.minStep = 3;
		panel.setSectionColor(color);
		panel.setSelectedBSet(bSet);
		panel.validateBSetSelection();
		panel.setDestinations(BSetHandler.wrapDestinations(bSet));
		panel.showPanel();
	}
}
