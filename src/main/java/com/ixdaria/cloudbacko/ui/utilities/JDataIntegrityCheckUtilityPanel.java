/*
 * Swing panel where the user picks a backup set (or all of them), one of its destinations (or
 * all), and the CRC, rebuild-index and delete-corrupted options, then starts, stops or views the
 * log of a data integrity check. Both combo boxes are filled with an "All" entry first. A backup
 * set selection is checked on a worker thread, and a rejected choice falls back to "All";
 * destination checks decide whether the option rows are shown. The start button's text serves as
 * its state, and the click handler branches on whether it reads Start, Stop or View Log.
 * DataIntegrityCheckTask, a JobController subclass, builds the check jobs and writes progress and
 * the final outcome back into the status label and button.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BackupSetAuthResult;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel$JAuthenticationPopupPanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet.IncompleteDataMigrationException;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.util.List;

import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunCustomJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunDataIntegrityCheckJob;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JDataIntegrityCheckUtilityPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Fetched once in the constructor; backup sets, destinations and mobile authentication
	 * settings are all read from it.
	 */
	UserProfile userProfile;
	/**
	 * Controller of the current run; stopIntegrityCheck calls stop on it and swallows any failure,
	 * including the exception raised while it is still null.
	 */
	JobController jobController;

	/**
	 * Options behind the backup set combo box: index 0 is always the "All" entry, followed by one
	 * entry per backup set in profile order.
	 */
	private BackupSetTypeOption[] backupSetItems;
	/**
	 * Options behind the destination combo box, built the same way for the selected set; left as
	 * last built when all sets are chosen.
	 */
	private BackupSetTypeOption[] destinationItems;

	MainController parent;
	Color sectionColor = UTILITIES_SECTION_COLOR;
	/**
	 * Shared with encryption key validation, the authentication popup and the profile reload
	 * calls.
	 */
	JRunningPanel runningPanel = null;
	private boolean running = false;
	boolean refreshing = false;

	/**
	 * Null when AppContext has no project info; showLog then shows a message instead of opening
	 * the log window.
	 */
	private static final LogManager2 systemLogger;

	static
	{
		ProjectInfo info = AppContext.getProjectInfo();
		systemLogger = info != null ? info.getSystemLogger() : null;
	}

	/**
	 * userProfile must be set before initialize, because refreshAll at its end reads it to fill
	 * the combo boxes.
	 */
	public JDataIntegrityCheckUtilityPanel(MainController parent)
	{
		this.parent = parent;
		runningPanel = new JRunningPanel(parent);
		userProfile = UserProfileProvider.getUserProfile();

		initialize();
	}

	private void initialize()
	{
		try
		{
			// firstly, create and lay out the UI components
			buildLayout();

			// secondly, initialize the styles and other configurations of the UI
			configureView();

			updateTexts();

			// thirdly, initialize all the event listener
			addListeners();
		}
		catch (Throwable t)
		{
			// A failure in building, styling, texts or listeners is only printed, so refreshAll
			// below still runs.
			t.printStackTrace();
		}

		// finally, load the backup sets and destinations once the event listeners are initialized
		refreshAll();
	}

	private void configureView()
	{
		// The status label starts hidden and is shown once a run finishes or is being stopped.
		statusLabel.setVisible(false);

		scrollPane.getViewport().setBackground(Color.white);
	}

	/**
	 * Overwrites the placeholder English texts that buildLayout sets with localized messages, so
	 * it must run after buildLayout; it also puts the button back to Start even if it read Stop or
	 * View Log.
	 */
	public void updateTexts()
	{
		titleLabel.setText(Messages.instance.getMessage("DATA_INTEGRITY_CHECK"));
		healthCheckParagraph.setText(Messages.instance.getMessage("PERFORM_HEALTH_CHECK_FOR_BACKED_UP_DATA_MSG"));
		backupSetLabel.setText(Messages.instance.getMessage("SELECT_A_BACKUP_SET"));
		destinationLabel.setText(Messages.instance.getMessage("SELECT_A_DESTINATION"));
		runCrcParagraph.setText(Messages.instance.getMessage("RUN_CRC_DURING_DATA_INTEGRITY_CHECK"));
		rebuildIndexParagraph.setText(CoreMessages.instance.getMessage("REBUILD_INDEX"));
		startButton.setButtonText(Messages.instance.getMessage("START"));
		deleteCorruptedParagraph.setText(CoreMessages.instance.getMessage("DIC_CLEAN_UP_RECYCLE_BIN"));
	}

	public void refreshAll()
	{
		// uncheck all the check box when an user visits this panel
		resetCheckBoxes();
		// populate the backup sets for the backup set listing combo box
		populateBackupSets();
		// populate the backup set destinations for the backup set destinations combo box
		populateDestinations();
	}

	@Override
	public String getHelpPage()
	{
		return "Utilities_IntegrityCheck.html";
	}

	/**
	 * Clears all three options and, if the button still shows View Log from a finished run, turns
	 * it back into Start.
	 */
	public void resetCheckBoxes()
	{
		runCrcCheckBox.setSelected(false);
		rebuildIndexCheckBox.setSelected(false);
		deleteCorruptedCheckBox.setSelected(false);
		updateViewLogButton();
	}

	// Populate the backup set combo box
	private void populateBackupSets()
	{
		List<BackupSet> backupSetList = userProfile.getBackupSetList();

		int z = 0;

		// One slot more than the set count for the leading "All" entry; for example 3 backup sets
		// give a 4-entry array with the sets at indexes 1 to 3.
		backupSetItems = new BackupSetTypeOption[backupSetList.size() + 1];
		// create the option where users can run the process against all backup sets
		backupSetItems[z] = new BackupSetTypeOption("All", Messages.instance.getMessage("ALL"));
		z++;

		for (BackupSet backupSet : backupSetList)
		{
			backupSetItems[z] = new BackupSetTypeOption(backupSet.getID(), backupSet.getName());
			z++;
		}
		// A new DefaultComboBoxModel built from a non-empty array selects its first item, so the
		// selection resets to "All".
		backupSetComboBox.setModel(new DefaultComboBoxModel<>(backupSetItems));
	}

	// Populate the destination combo box
	private void populateDestinations()
	{
		// Reads the backup set combo box, so populateBackupSets must run first; an empty string
		// comes back when nothing is selected.
		String id = getSelectedBackupSetId();

		if ("All".equals(id))
		{
			// With all sets chosen, no single destination list applies, so the combo box is
			// emptied and its panel hidden.
			destinationComboBox.removeAllItems();
			destinationComboBox.setSelectedItem(null);
			jDestinationListPanel.setVisible(false);
		}
		else
		{
			destinationComboBox.setEnabled(true);

			// Any id other than "All" is looked up in the profile, and that set's destination list
			// is used directly.
			List<AbstractDestination> destinationList = userProfile.getBackupSet(id).getDestinationSettings().getDestinationList(); ;

			int j = 0;

			destinationItems = new BackupSetTypeOption[destinationList.size() + 1];
			// create the option where users can run the process against all backup set destinations
			destinationItems[j] = new BackupSetTypeOption("All", Messages.instance.getMessage("ALL"));
			j++;

			for (AbstractDestination destination : destinationList)
			{
				// set the destination List name with the destination type
				String destinationName = destination.getName();
				String type = DestinationType.getDisplayType(destination);
				// A destination named N with display type T is listed as "N (T)"; a null or empty
				// type leaves just "N".
				destinationName += ((type == null || "".equals(type)) ? "" : (" (" + type + ")"));
				destinationItems[j] = new BackupSetTypeOption(destination.getID(), destinationName);
				j++;
			}
			destinationComboBox.setModel(new DefaultComboBoxModel<>(destinationItems));

			jDestinationListPanel.setVisible(true);
		}
	}

	public void setRunning(boolean value)
	{
		running = value;
	}

	public boolean isRunning()
	{
		return running;
	}

	// Methods relating to select / change backup set combo box

	final void setRefreshing(boolean refreshing)
	{
		this.refreshing = refreshing;
	}

	private void onBackupSetChanged(ItemEvent e)
	{
		// Only the SELECTED half of a selection change is handled; the DESELECTED event for the
		// previous item is ignored.
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		// Validation and repopulating run on a new thread rather than in the listener; that thread
		// disables the controls until it ends.
		Thread t = new JDataIntegrityCheckUtilityPanel$1(this);
		t.start();

	}

	/**
	 * Accepts "All" without checks and otherwise requires isBackupSetRunnable; on acceptance the
	 * log button is reset and the destination list rebuilt for the new choice.
	 */
	final void onBackupSetSelected()
	{
		try
		{
			String selectedBackupSetID = getSelectedBackupSetId();
			String defaultBackupSetID = "All";

			boolean isDefaultBackupSetID = false;
			if (defaultBackupSetID.equals(selectedBackupSetID))
			{
				isDefaultBackupSetID = true;
			}

			// A rejected set falls back to index 0, "All", which fires another SELECTED event and
			// so another pass through this method.
			if (isDefaultBackupSetID || isBackupSetRunnable(selectedBackupSetID))
			{
				updateViewLogButton();

				populateDestinations();

				return;
			}

			// revert to the default selection item in listing
			backupSetComboBox.setSelectedIndex(0);
		}
		finally
		{
			// Passing false shows the three option rows in every case, including after a rejected
			// selection.
			setOptionPanelsVisible(false);
		}
	}

	// Methods relating to select / change destination combo box
	private void onDestinationChanged(ItemEvent e)
	{
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		new JDataIntegrityCheckUtilityPanelClosure2(this).start();

	}

	/**
	 * Accepts the "All" destination or one that passes isDestinationRunnable with the immutable
	 * check skipped; a rejected one falls back to index 0, "All".
	 */
	final void onDestinationSelected()
	{
		// Set when the destination is still mid data migration; the finally block then hides the
		// option rows, since true hides them.
		boolean incompleteDataMigrationExcpetionThrown = false;
		try
		{
			String selectedDestinationID = getSelectedDestinationId();
			String defaultDestinationID = "All";

			boolean isDefaultDestinationID = false;
			if (defaultDestinationID.equals(selectedDestinationID))
			{
				isDefaultDestinationID = true;
			}
			try
			{
				// The true argument skips the immutable-destination check, so an immutable
				// destination is not rejected here.
				if (isDefaultDestinationID || isDestinationRunnable(selectedDestinationID, true))
				{
					updateViewLogButton();

					return;
				}

				// revert to the default selection item in listing
				destinationComboBox.setSelectedIndex(0);
			}
			catch (IncompleteDataMigrationException e)
			{
				// An incomplete migration does not reject the selection: it stays selected, the
				// log button is reset and only the option rows are hidden.
				incompleteDataMigrationExcpetionThrown = true;
				updateViewLogButton();
			}
		}
		finally
		{
			setOptionPanelsVisible(incompleteDataMigrationExcpetionThrown);
		}
	}

	private void addListeners()
	{
		// add ItemListener to the backup set combo box
		backupSetComboBox.addItemListener(new JDataIntegrityCheckUtilityPanelClosure3(this));

		// add ItemListener to the destination combo box
		destinationComboBox.addItemListener(new JDataIntegrityCheckUtilityPanelClosure4(this));

		// add ItemListener to the run CRC checkbox
		runCrcCheckBox.addItemListener(new JDataIntegrityCheckUtilityPanelClosure5(this));

		// add ItemListener to the rebuild index checkbox
		rebuildIndexCheckBox.addItemListener(new JDataIntegrityCheckUtilityPanelClosure6(this));

		// add ItemListener to the delete corrupted permanently checkbox
		deleteCorruptedCheckBox.addItemListener(new JDataIntegrityCheckUtilityPanelClosure7(this));

	}

	/**
	 * Only acts when the button reads View Log; a Start or Stop label is left alone.
	 */
	final void updateViewLogButton()
	{
		if (Messages.instance.getMessage("VIEW_LOG").equals(startButton.getButtonText()))
		{
			resetStartButton();
		}
	}

	// Reset 'start' button to its default state
	private void resetStartButton()
	{
		// Shows Start again and hides the status label holding the previous outcome.
		startButton.setButtonText(Messages.instance.getMessage("START"));
		startButton.setVisible(true);
		statusLabel.setVisible(false);
	}

	/**
	 * The button text is compared against localized messages: Start goes through
	 * startOrAuthenticate, Stop stops the job, View Log opens the log; any other text does
	 * nothing.
	 */
	public void onStartButtonClicked()
	{
		if (Messages.instance.getMessage("START").equals(startButton.getButtonText()))
		{
			startOrAuthenticate();
		}
		else if (Messages.instance.getMessage("STOP").equals(startButton.getButtonText()))
		{
			stopIntegrityCheck();
		}
		else if (Messages.instance.getMessage("VIEW_LOG").equals(startButton.getButtonText()))
		{
			showLog();
		}
	}

	/**
	 * Null, empty or unknown ids give false without a dialog. For a known set the checks run in
	 * order (runnable for integrity check, module type, encryption key), and the first exception
	 * is shown in a dialog and yields false.
	 */
	protected boolean isBackupSetRunnable(String selectedBackupSetID)
	{
		if (selectedBackupSetID != null && !"".equals(selectedBackupSetID))
		{
			BackupSet bSet = null;
			if (userProfile != null)
			{
				bSet = userProfile.getBackupSet(selectedBackupSetID);
			}

			if (bSet == null)
			{
				return false;
			}

			try
			{
				bSet.validateBackupSetRunnable(ProgressInfo$Operation.INTEGRITY_CHECK);
				ProjectInfo.validateModuleType(bSet.getType());
				if (!BSetHandler.validateEncryptionKeyById(parent, sectionColor, runningPanel, selectedBackupSetID).isSuccess())
				{
					return false;
				}
				return true;
			}
			catch (Throwable e)
			{
				JMainPanel.showMessageDialog(parent, sectionColor, 0, e.getMessage(), true);
				return false;
			}
		}

		return false;
	}

	protected boolean isAllBackupSetsRunnable(List<BackupSet> allBackupSets)
	{
		// A null or empty list counts as not runnable.
		if (allBackupSets != null && !allBackupSets.isEmpty())
		{
			boolean isRefreshed = false;
			// Stops at the first set that fails, so sets after it are not checked.
			for (BackupSet bSet : allBackupSets)
			{
				try
				{
					bSet.validateBackupSetRunnable(ProgressInfo$Operation.INTEGRITY_CHECK);
					ProjectInfo.validateModuleType(bSet.getType());
					BackupSetAuthResult authRslt = BSetHandler.validateEncryptionKeyByIdWithRefresh(parent, sectionColor, runningPanel, bSet.getID(), false);
					if (!authRslt.isSuccess())
					{
						return false;
					}
					else
					{
						// Remembers that at least one key check refreshed, so the profile is
						// reloaded once after the loop rather than once per set.
						if (authRslt.isRefreshed())
						{
							isRefreshed = true;
						}
					}
				}
				catch (Throwable t)
				{
					JMainPanel.showMessageDialog(parent, sectionColor, 0, t.getMessage(), true);
					return false;
				}
			}

			if (isRefreshed)
			{
				try
				{
					// A reload failure is shown but does not change the result, which stays true.
					UserProfileProvider.reloadUserProfile(runningPanel);
				}
				catch (Throwable t)
				{
					JMainPanel.showMessageDialog(parent, sectionColor, 0, t.getMessage(), true);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Resolves the destination within the set currently selected in the backup set combo box; a
	 * null or empty id gives false.
	 */
	protected boolean isDestinationRunnable(String selectedDestinationID, boolean ignoreImmutable) throws IncompleteDataMigrationException
	{
		if (selectedDestinationID != null && !"".equals(selectedDestinationID))
		{
			String selectedBackupSetID = getSelectedBackupSetId();
			BackupSet selectedBackup = userProfile.getBackupSet(selectedBackupSetID);
			AbstractDestination destination = selectedBackup.getDestination(selectedDestinationID);

			return validateDestination(destination, selectedBackup, ignoreImmutable);
		}

		return false;
	}

	/**
	 * A null destination or set gives false. Unless ignoreImmutable is true, an immutable
	 * destination is refused with a message pointing to the Profile > Authentication settings
	 * page.
	 */
	protected boolean validateDestination(AbstractDestination destination, BackupSet bSet, boolean ignoreImmutable) throws IncompleteDataMigrationException
	{
		if (destination == null || bSet == null)
		{
			return false;
		}

		try
		{
			if (!ignoreImmutable && destination.isImmutable())
			{
				String title = Messages.instance.getMessage("PROFILE") + " > " + Messages.instance.getMessage("SETTINGS_TAB_AUTHENTICATION");
				String msg = CoreMessages.instance.getMessage("MOBILE_AUTH_NOT_SETUP", title);
				JMainPanel.showMessageDialog(parent, sectionColor, 0, msg, true);
				return false;
			}

			// The backup set's own destination check decides the result; any exception other than
			// an incomplete migration is shown and turned into false.
			bSet.validateDestination(destination, true);
			return true;
		}
		catch (IncompleteDataMigrationException e)
		{
			// Rethrown so callers can keep the selection and hide the option rows instead of
			// treating it as a failure.
			throw e;
		}
		catch (Throwable t)
		{
			JMainPanel.showMessageDialog(parent, sectionColor, 0, t.getMessage(), true);
			return false;
		}
	}

	/**
	 * Checks every destination: a plain failure returns false at once, while incomplete-migration
	 * exceptions are held and the first one is thrown only after all others pass. For example, [A
	 * migrating, B ok] throws A's exception, but [A migrating, B failing] returns false.
	 */
	protected boolean validateDestinations(List<AbstractDestination> destinationList, BackupSet bSet, boolean ignoreImmutable) throws IncompleteDataMigrationException
	{
		if (destinationList == null || destinationList.isEmpty() || bSet == null)
		{
			return false;
		}

		IncompleteDataMigrationException idme = null;
		for (AbstractDestination dest : destinationList)
		{
			try
			{
				if (!validateDestination(dest, bSet, ignoreImmutable))
				{
					return false;
				}
			}
			catch (IncompleteDataMigrationException e)
			{
				if (idme == null)
				{
					idme = e;
				}
				continue;
			}
		}

		if (idme != null)
		{
			throw idme;
		}

		return true;
	}

	// Methods to start / stop / view log integrity check

	private void startOrAuthenticate()
	{
		// A null profile or settings, a disabled setting, or an empty device list all skip
		// authentication and start the check directly.
		MobileAuthenticationSettings authSetting = userProfile != null ? userProfile.getMobileAuthenticationSettings() : null;

		if (authSetting == null || !authSetting.isEnable() || authSetting.getDeviceList().isEmpty())
		{
			runIntegrityCheck(false);
			return;
		}

		// Otherwise an authentication popup is opened instead of starting the check here; open is
		// called before buildUi.
		JBackupSetsSectionPanel$JAuthenticationPopupPanel authPopup = new JDataIntegrityCheckUtilityPanelClosure8(this, parent, sectionColor, runningPanel, authSetting);
		authPopup.open();
		authPopup.buildUi();
	}

	final void runIntegrityCheck(boolean authenticated)
	{
		// Each call starts a new helper, passing the authenticated flag through.
		new JDataIntegrityCheckUtilityPanelClosure9(this, authenticated).start();
	}

	final String getSelectedBackupSetId()
	{
		Object selectedBackupSetObj = backupSetComboBox.getSelectedItem();
		// Gives "All" for the first entry, the set id for others, and an empty string when nothing
		// or a non-option item is selected.
		return selectedBackupSetObj instanceof BackupSetTypeOption ? ((BackupSetTypeOption)selectedBackupSetObj).getId() : "";
	}

	final String getSelectedDestinationId()
	{
		Object selectedDestinationObj = destinationComboBox.getSelectedItem();
		// Same rules as for backup sets; an emptied destination combo box, as after choosing all
		// sets, gives an empty string.
		return selectedDestinationObj instanceof BackupSetTypeOption ? ((BackupSetTypeOption)selectedDestinationObj).getId() : "";
	}

	public void stopIntegrityCheck()
	{
		// stop the running job; any failure is ignored
		try
		{
			jobController.stop();
		}
		catch (Throwable e)
		{
		}

		// The button stays hidden while stopping; showFinished makes it visible again as View Log.
		startButton.setVisible(false);
		statusLabel.setVisible(true);
		statusLabel.setIconType(5);
		statusLabel.setText(Messages.instance.getMessage("STOPPING_THE_PROCESS") + " ...");
		// A null cursor makes the panel use its parent's cursor again.
		setCursor(null);
	}

	final void showLog()
	{
		// Without a system logger the log window cannot be opened, so a message is shown in the
		// utilities section instead.
		if (systemLogger == null)
		{
			JUtilitiesSectionPanel.showSection(parent, 0, Messages.instance.getMessage("CANNOT_RETRIEVE_LOGGER_MSG"));
			return;
		}

		// open system log window
		new JDataIntegrityCheckUtilityPanelClosure10(this, parent, sectionColor, systemLogger, "IntegrityCheck").open();
	}

	/**
	 * Passing true disables the combo boxes, check boxes and their paragraphs, and false enables
	 * them; the start button is not touched.
	 */
	protected void setControlsEnabled(boolean flag)
	{
		backupSetComboBox.setEnabled(!flag);
		destinationComboBox.setEnabled(!flag);
		runCrcCheckBox.setEnabled(!flag);
		runCrcParagraph.setEnabled(!flag);
		rebuildIndexCheckBox.setEnabled(!flag);
		rebuildIndexParagraph.setEnabled(!flag);
		deleteCorruptedCheckBox.setEnabled(!flag);
		deleteCorruptedParagraph.setEnabled(!flag);
	}

	/**
	 * true enables the selection controls and the start button, false disables both; the backup
	 * set worker passes false while it runs and true when it ends.
	 */
	protected void setRunningState(boolean isRunning)
	{
		setControlsEnabled(!isRunning);
		startButton.setEnabled(isRunning);
	}

	// Methods relating to show / hide option check box panels
	// When data migration in progress
	private void setOptionPanelsVisible(boolean incompleteDataMigrationExcpetionThrown)
	{
		// True hides the CRC, rebuild-index and delete-corrupted rows and false shows them, for
		// example true while the chosen destination is still migrating.
		jRunCrcPanel.setVisible(!incompleteDataMigrationExcpetionThrown);
		jRebuildIndexPanel.setVisible(!incompleteDataMigrationExcpetionThrown);
		jDeleteCorruptedPermanentlyPanel.setVisible(!incompleteDataMigrationExcpetionThrown);
	}

	/**
	 * Static bridge that lets code outside this class reach the private backup set handler.
	 */
	static void access$400(JDataIntegrityCheckUtilityPanel panel, ItemEvent event)
	{
		panel.onBackupSetChanged(event);
	}

	/**
	 * Static bridge that lets code outside this class reach the private destination handler.
	 */
	static void access$500(JDataIntegrityCheckUtilityPanel panel, ItemEvent event)
	{
		panel.onDestinationChanged(event);
	}

	// Jclass component variables
	JBulletLabel statusLabel;
	/**
	 * Package-visible so DataIntegrityCheckTask can change its text and visibility; buildLayout
	 * creates it as a subclass instance bound to this panel.
	 */
	JIxdariaButton startButton;
	private JPanel jDataIntegrityCheckPanel;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JPanel jSettingsPanel;
	private JSubTitleLabel titleLabel;
	private JIxdariaTextParagraph healthCheckParagraph;
	private JPanel jBackupSetSelectionPanel;
	private JPanel jOptionPanel;

	private JIxdariaTextLabel backupSetLabel;
	private JIxdariaTextLabel destinationLabel;
	JIxdariaComboBox destinationComboBox;
	private JIxdariaComboBox backupSetComboBox;

	/**
	 * The three option boxes are package-visible; resetCheckBoxes clears them each time refreshAll
	 * runs.
	 */
	JIxdariaCheckBox runCrcCheckBox;
	private JIxdariaTextParagraph runCrcParagraph;
	JIxdariaCheckBox rebuildIndexCheckBox;
	private JIxdariaTextParagraph rebuildIndexParagraph;
	JIxdariaCheckBox deleteCorruptedCheckBox;
	private JIxdariaTextParagraph deleteCorruptedParagraph;

	private JPanel jSubTitlePanel;
	private JPanel jBackupSetListPanel;
	/**
	 * Hidden when all backup sets are chosen, and shown once a single set's destinations are
	 * loaded.
	 */
	private JPanel jDestinationListPanel;
	private JPanel jRunCrcPanel;
	private JPanel jRunCrcCheckBoxPanel;
	private JPanel jRebuildIndexPanel;
	private JPanel jRebuildIndexCheckBoxPanel;
	private JPanel jDeleteCorruptedPermanentlyPanel;
	private JPanel jDeleteCorruptedPermanentlyCheckBoxPanel;
	private JPanel jSelectionPanel;

	/**
	 * Creates every component, then nests them: settings on top, status label in the middle and
	 * start button at the bottom of a padded panel, inside a vertically scrolling pane. Texts set
	 * here are placeholders that updateTexts replaces.
	 */
	private void buildLayout()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jDataIntegrityCheckPanel = new JPanel();
		jSettingsPanel = new JPanel();
		jSubTitlePanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		healthCheckParagraph = new JIxdariaTextParagraph();
		jBackupSetSelectionPanel = new JPanel();
		jSelectionPanel = new JPanel();
		jBackupSetListPanel = new JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		backupSetComboBox = new JIxdariaComboBox();
		jDestinationListPanel = new JPanel();
		destinationLabel = new JIxdariaTextLabel();
		destinationComboBox = new JIxdariaComboBox();
		jOptionPanel = new JPanel();
		jRunCrcPanel = new JPanel();
		jRunCrcCheckBoxPanel = new JPanel();
		runCrcCheckBox = new JIxdariaCheckBox();
		runCrcParagraph = new JIxdariaTextParagraph();
		jRebuildIndexPanel = new JPanel();
		jRebuildIndexCheckBoxPanel = new JPanel();
		rebuildIndexCheckBox = new JIxdariaCheckBox();
		rebuildIndexParagraph = new JIxdariaTextParagraph();
		jDeleteCorruptedPermanentlyPanel = new JPanel();
		jDeleteCorruptedPermanentlyCheckBoxPanel = new JPanel();
		deleteCorruptedCheckBox = new JIxdariaCheckBox();
		deleteCorruptedParagraph = new JIxdariaTextParagraph();

		startButton = new JDataIntegrityCheckUtilityPanelClosure11(this); // button for "Start" | "Stop" | "View Log"
		statusLabel = new JBulletLabel();

		// configure the panel
		setOpaque(false);
		setLayout(new BorderLayout());

		// Only vertical scrolling is offered.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jDataIntegrityCheckPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jDataIntegrityCheckPanel.setOpaque(false);
		jDataIntegrityCheckPanel.setLayout(new BorderLayout());

		jSettingsPanel.setOpaque(false);
		jSettingsPanel.setLayout(new BorderLayout());

		jSubTitlePanel.setOpaque(false);
		jSubTitlePanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titleLabel.setForeground(sectionColor);
		titleLabel.setText("Data Integrity Check");
		jSubTitlePanel.add(titleLabel, BorderLayout.NORTH);

		healthCheckParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		healthCheckParagraph.setText("Perform health check for your backed up data to ensure the data integrity and restorability");
		jSubTitlePanel.add(healthCheckParagraph, BorderLayout.CENTER);

		jSettingsPanel.add(jSubTitlePanel, BorderLayout.NORTH);

		jBackupSetSelectionPanel.setOpaque(false);
		jBackupSetSelectionPanel.setLayout(new BorderLayout());

		jSelectionPanel.setOpaque(false);
		jSelectionPanel.setLayout(new GridBagLayout());

		jBackupSetListPanel.setOpaque(false);
		jBackupSetListPanel.setLayout(new BorderLayout(0, 4));

		backupSetLabel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		backupSetLabel.setText("Select a backup set");
		jBackupSetListPanel.add(backupSetLabel, BorderLayout.NORTH);
		jBackupSetListPanel.add(backupSetComboBox, BorderLayout.CENTER);

		// The backup set row takes the default grid position and the destination row below sets
		// gridy 1; both stretch across the full width with weightx 1.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSelectionPanel.add(jBackupSetListPanel, gridBagConstraints);

		jDestinationListPanel.setOpaque(false);
		jDestinationListPanel.setLayout(new BorderLayout(0, 4));

		destinationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		destinationLabel.setText("Select a destination");
		jDestinationListPanel.add(destinationLabel, BorderLayout.NORTH);
		jDestinationListPanel.add(destinationComboBox, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.gridx = 0;
		gridBagConstraints_1.gridy = 1;
		gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_1.weightx = 1.0;
		jSelectionPanel.add(jDestinationListPanel, gridBagConstraints_1);
		jBackupSetSelectionPanel.add(jSelectionPanel, BorderLayout.NORTH);

		jOptionPanel.setOpaque(false);
		jOptionPanel.setLayout(new BorderLayout());

		jRunCrcPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jRunCrcPanel.setOpaque(false);
		jRunCrcPanel.setLayout(new BorderLayout());

		jRunCrcCheckBoxPanel.setOpaque(false);
		jRunCrcCheckBoxPanel.setLayout(new BorderLayout());
		jRunCrcCheckBoxPanel.add(runCrcCheckBox, BorderLayout.NORTH);
		jRunCrcPanel.add(jRunCrcCheckBoxPanel, BorderLayout.WEST);

		// A top inset of -1 pulls the paragraph up one pixel next to its check box; the rows below
		// use the same offset.
		runCrcParagraph.setBorder(BorderFactory.createEmptyBorder(-1, 5, 0, 0));
		runCrcParagraph.setText("Run Cyclic Redundancy Check (CRC) during data integrity check");
		jRunCrcPanel.add(runCrcParagraph, BorderLayout.CENTER);

		// The CRC, rebuild-index and delete rows go in the option panel's north, center and south
		// slots, stacking them top to bottom.
		jOptionPanel.add(jRunCrcPanel, BorderLayout.NORTH);

		jRebuildIndexPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jRebuildIndexPanel.setOpaque(false);
		jRebuildIndexPanel.setLayout(new BorderLayout());

		jRebuildIndexCheckBoxPanel.setOpaque(false);
		jRebuildIndexCheckBoxPanel.setLayout(new BorderLayout());
		jRebuildIndexCheckBoxPanel.add(rebuildIndexCheckBox, BorderLayout.NORTH);
		jRebuildIndexPanel.add(jRebuildIndexCheckBoxPanel, BorderLayout.WEST);

		rebuildIndexParagraph.setBorder(BorderFactory.createEmptyBorder(-1, 5, 0, 0));
		rebuildIndexParagraph.setText("Rebuild index");
		jRebuildIndexPanel.add(rebuildIndexParagraph, BorderLayout.CENTER);
		jOptionPanel.add(jRebuildIndexPanel, BorderLayout.CENTER);

		jDeleteCorruptedPermanentlyPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jDeleteCorruptedPermanentlyPanel.setOpaque(false);
		jDeleteCorruptedPermanentlyPanel.setLayout(new BorderLayout());

		jDeleteCorruptedPermanentlyCheckBoxPanel.setOpaque(false);
		jDeleteCorruptedPermanentlyCheckBoxPanel.setLayout(new BorderLayout());
		jDeleteCorruptedPermanentlyCheckBoxPanel.add(deleteCorruptedCheckBox, BorderLayout.NORTH);
		jDeleteCorruptedPermanentlyPanel.add(jDeleteCorruptedPermanentlyCheckBoxPanel, BorderLayout.WEST);

		deleteCorruptedParagraph.setBorder(BorderFactory.createEmptyBorder(-1, 5, 0, 0));
		deleteCorruptedParagraph.setText("Delete corrupted data blocks permanently");
		jDeleteCorruptedPermanentlyPanel.add(deleteCorruptedParagraph, BorderLayout.CENTER);

		jOptionPanel.add(jDeleteCorruptedPermanentlyPanel, BorderLayout.SOUTH);

		jBackupSetSelectionPanel.add(jOptionPanel, BorderLayout.CENTER);

		jSettingsPanel.add(jBackupSetSelectionPanel, BorderLayout.CENTER);

		jDataIntegrityCheckPanel.add(jSettingsPanel, BorderLayout.NORTH);

		startButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		startButton.setButtonText("Start");
		// With the button in the south and the status label in the center, the label sits between
		// the settings and the button.
		jDataIntegrityCheckPanel.add(startButton, BorderLayout.SOUTH);

		statusLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		statusLabel.setText("Testing");
		jDataIntegrityCheckPanel.add(statusLabel, BorderLayout.CENTER);

		scrollablePanel.add(jDataIntegrityCheckPanel, BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * The data integrity check run of this panel: launches the client's "unnamed.RunDataIntegrityCheck"
	 * job (PveRunDataIntegrityCheckJob layout: CRC, rebuild-index and clean-up-recycle-bin flags,
	 * the destination as check option) for the selected backup set, or each set for "All", and
	 * shows its progress and outcome on the panel.
	 */
	static class DataIntegrityCheckTask extends JobController
	{
		/**
		 * Panel whose status label, start button, cursor and controls receive progress and the
		 * outcome; it also supplies the user profile for building jobs.
		 */
		final JDataIntegrityCheckUtilityPanel panel;

		private final String backupSetId;

		private final String destinationId;

		private final boolean runCrc;

		private final boolean rebuildIndex;

		// The "delete corrupted" box, labelled DIC_CLEAN_UP_RECYCLE_BIN: the job's recycle bin clean-up flag.
		private final boolean cleanUpRecycleBin;

		DataIntegrityCheckTask(JDataIntegrityCheckUtilityPanel panel, String backupSetId, String destinationId, boolean runCrc, boolean rebuildIndex, boolean cleanUpRecycleBin)
		{
			this.panel = panel;
			this.backupSetId = backupSetId;
			this.destinationId = destinationId;
			this.runCrc = runCrc;
			this.rebuildIndex = rebuildIndex;
			this.cleanUpRecycleBin = cleanUpRecycleBin;
		}

		/**
		 * Builds one job per id that backupSetIds returns for the chosen set, all sharing this
		 * run's jobId, data directory, option flags and destination argument.
		 */
		@Override
		protected List<PveRunCustomJob> createJobs(String dataDir)
		{
			List<PveRunCustomJob> jobs = new java.util.ArrayList<PveRunCustomJob>();
			for (String id : backupSetIds(panel.userProfile, backupSetId))
			{
				jobs.add(new PveRunDataIntegrityCheckJob(id, null, dataDir, jobId, runCrc, rebuildIndex, cleanUpRecycleBin, destinationArg(destinationId), false, null, false));
			}
			return jobs;
		}

		@Override
		protected void showProgress(String message)
		{
			// Progress text only replaces the label text; the icon and visibility stay as they
			// were.
			panel.statusLabel.setText(message);
		}

		@Override
		protected void showFinished(boolean interrupted, boolean failed, String failure)
		{
			// Interrupted takes precedence over failed; the icon types are 5 for interrupted, 1
			// for failed and 3 for success, and a null failure text falls back to the FAILED
			// message.
			if (interrupted)
			{
				panel.statusLabel.setIconType(5);
				panel.statusLabel.setText(Messages.instance.getMessage("USER_INTERRUPTED"));
			}
			else if (failed)
			{
				panel.statusLabel.setIconType(1);
				panel.statusLabel.setText(failure != null ? failure : Messages.instance.getMessage("FAILED"));
			}
			else
			{
				panel.statusLabel.setIconType(3);
				panel.statusLabel.setText(Messages.instance.getMessage("COMPLETED_SUCCESSFULLY"));
			}
			panel.statusLabel.setVisible(true);
			// The button then offers the log (onStartButtonClicked's VIEW_LOG branch).
			panel.startButton.setVisible(true);
			panel.startButton.setButtonText(Messages.instance.getMessage("VIEW_LOG"));
			panel.setCursor(null);
			// false here re-enables the selection controls for the next run.
			panel.setControlsEnabled(false);
		}
	}
}
