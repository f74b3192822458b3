/*
 * Swing panel for picking a backup set (or "All"), one of its destinations (or "All") and a CRC
 * option, then starting or stopping a data integrity check or viewing its log. The constructor
 * builds the widget tree in jbInit and then fills the combo boxes through loadBackupSets, which
 * chains into loadDestinations. Combo selections are checked on new threads, and a rejected choice
 * is pushed back to index 0 ("All"). The start button's text doubles as the panel's state: START
 * launches a thread, STOP cancels checkTask and VIEW_LOG opens a log panel. Static access* methods
 * hand private state to the helper classes that run the check.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetCheckResult;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import unnamed.ColorUtil;

/**
 * UTILITIES_SECTION_COLOR is not declared in this class, so it is an inherited constant; the help
 * page name is fixed by getHelpFile.
 */
public class JDataIntegrityCheckUtilityPanel extends JPanel implements HelpProvider, RestorePanel {

	/**
	 * Owner context passed to every message dialog, to encryption-key validation and to the log
	 * panel.
	 */
	private UiContext parentPanel;
	private Color sectionColor = UTILITIES_SECTION_COLOR;
	private UserProfile userProfile;
	/**
	 * Stays null until accessSetCheckTask stores a task; stopCheck tolerates the null by
	 * swallowing the exception from cancel.
	 */
	private IntegrityCheckTask checkTask;

	/**
	 * Element 0 is always the "All" sentinel, so backup set i of the profile list sits at index i
	 * + 1.
	 */
	private ComboItem[] backupSetItems;
	private ComboItem[] destinationItems;
	/**
	 * Only stored and returned here; nothing in this class reads the flag itself.
	 */
	private boolean busy;


	/**
	 * Null when no project info is available; handleButtonAction then shows an error instead of
	 * opening the log.
	 */
	private static final SystemLogger systemLogger;

	static {
		ProjectInfo info = AppContext.getProjectInfo();
		systemLogger = info != null ? info.getSystemLogger() : null;
	}

	/**
	 * jbInit must run first because loadBackupSets writes to the combo boxes, check box and button
	 * it creates; a failure in jbInit is only printed.
	 */
	public JDataIntegrityCheckUtilityPanel(final UiContext parentPanel) {
		this.parentPanel = parentPanel;
		userProfile = ColorUtil.getUserProfile();

		try {
			jbInit();
		} catch (Throwable t) {
			t.printStackTrace();
		}

		loadBackupSets();
	}

	@Override
	public String getHelpFile() {
		return "Utilities_IntegrityCheck.html";
	}

	/**
	 * Rebuilds the backup-set list from scratch: unticks CRC, turns a VIEW_LOG button back to
	 * START, and sizes the array one larger for the sentinel, so 3 backup sets give 4 items with
	 * "All" at index 0. A DefaultComboBoxModel built from an array selects its first element, so
	 * the following loadDestinations sees "All" and hides the destination row.
	 */
	public void loadBackupSets() {
		crcCheckBox.setSelected(false);
		resetStartButton();

		ArrayList<BackupSet> backupSets = userProfile.getBackupSetList();
		int i = 0;
		backupSetItems = new ComboItem[backupSets.size() + 1];
		backupSetItems[i] = new ComboItem("All", com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("ALL"));
		i++;
		for (BackupSet backupSet : backupSets) {
			backupSetItems[i] = new ComboItem(backupSet.getID(), backupSet.getName());
			i++;
		}

		backupSetComboBox.setModel(new DefaultComboBoxModel(backupSetItems));
		loadDestinations();
	}

	/**
	 * For "All" the destination combo is emptied and its row hidden, since a destination is only
	 * chosen within one set. Otherwise each destination becomes an item labelled "name
	 * (description)", or just the name when the description is null or empty; a destination named
	 * D1 with description SFTP reads "D1 (SFTP)". The list again starts with an "All" sentinel.
	 */
	private void loadDestinations() {
		String backupSetID = getSelectedBackupSetId();
		if ("All".equals(backupSetID)) {
			destinationComboBox.removeAllItems();
			destinationComboBox.setSelectedItem(null);
			jDestinationListPanel.setVisible(false);
			return;
		} else {
			destinationComboBox.setEnabled(true);
		}

		BackupSet backupSet = userProfile.getBackupSetById(backupSetID);

		ArrayList<AbstractDestination> destinations = backupSet.getDestinationSettings().getDestinationList();
		int i = 0;
		destinationItems = new ComboItem[destinations.size() + 1];
		destinationItems[i] = new ComboItem("All", com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("ALL"));
		i++;
		for (AbstractDestination dest : destinations) {
			String destName = dest.getName();
			String destDesc = DestinationType.getDescription(dest);
			String nameFormat = destName + (destDesc != null && !"".equals(destDesc) ? " (" + destDesc +")" : "");
			destinationItems[i] = new ComboItem(dest.getID(), nameFormat);
			i++;
		}

		destinationComboBox.setModel(new DefaultComboBoxModel(destinationItems));
		jDestinationListPanel.setVisible(true);
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean isBusy() {
		return busy;
	}

	/**
	 * Acts only when the button shows VIEW_LOG, the state left after a run. Changing the backup
	 * set, destination or CRC option then turns it back into START and hides the status label, so
	 * the old log is no longer offered for the new settings.
	 */
	private void resetStartButton() {
		if (com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("VIEW_LOG").equals(startButton.getButtonText())) {
			startButton.setButtonText(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("START"));
			startButton.setVisible(true);
			statusLabel.setVisible(false);
		}
	}

	/**
	 * The action is chosen by comparing the button text with the same bundle messages that set it,
	 * so any text not taken from the bundle makes the button do nothing.
	 */
	public void handleButtonAction() {
		if (com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("START").equals(startButton.getButtonText())) {
			// the check runs in its own thread
			new JDataIntegrityCheckUtilityPanelClosure6(this).start();

		} else if (com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("STOP").equals(startButton.getButtonText())) {
			stopCheck();

		} else if (com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("VIEW_LOG").equals(startButton.getButtonText())) {
			if (systemLogger == null) {
				JUtilitiesSectionPanel.showSection(parentPanel, 0, com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("CANNOT_RETRIEVE_LOGGER_MSG"));
			} else {
				JUtilityLogPanel logPanel = new JUtilityLogPanel(parentPanel, sectionColor, systemLogger, "IntegrityCheck");
				logPanel.display();
			}
		}
	}

	/**
	 * Returns false without any dialog for a null or empty id, a missing profile or an unknown
	 * set. A thrown module-type or encryption-key error is shown with its message and also yields
	 * false; otherwise the result comes from the key check.
	 */
	private boolean prepareBackupSet(String backupSetID) {
		boolean isValid = false;
		if (backupSetID != null && !"".equals(backupSetID)) {
			BackupSet backupSet = null;
			if (userProfile != null) {
				backupSet = userProfile.getBackupSetById(backupSetID);
			}

			if (backupSet != null) {
				try {
					BSetHandler.validateModuleType(backupSet.getType());

					BackupSetCheckResult result = BSetHandler.validateEncryptionKeyById(parentPanel, sectionColor, backupSetID, true);
					isValid = result.isValid();

				} catch (Throwable t) {
					String errMsg = t.getMessage();
					JMainPanel.showMessage(parentPanel, sectionColor, 0, errMsg, true);
				}
			}
		}

		return isValid;
	}

	/**
	 * Checks the sets in order and stops at the first set that fails or throws. Null or empty
	 * input returns false without any dialog. When every set passes and at least one result
	 * reports a changed profile, the profile is saved once at the end; a failed save is shown but
	 * does not change the true result.
	 */
	protected boolean validateBackupSets(Collection<BackupSet> backupSets) {
		boolean isValid = backupSets != null && !backupSets.isEmpty();
		boolean showWarning = false;
		if (isValid) {
			for (BackupSet backupSet : backupSets) {
				try {
					BSetHandler.validateModuleType(backupSet.getType());
					BackupSetCheckResult result = BSetHandler.validateEncryptionKeyById(parentPanel, sectionColor, backupSet.getID(), false);
					isValid = result.isValid();
					if (isValid) {
						if(result.isProfileChanged()) {
							showWarning = true;
						}
					} else {
						break;
					}
				} catch (Throwable t) {
					String errMsg = t.getMessage();
					JMainPanel.showMessage(parentPanel, sectionColor, 0, errMsg, true);

					isValid = false;
					break;
				}
			}

			if (isValid && showWarning) {
				try {
					ColorUtil.saveUserProfile();
				} catch (Throwable t) {
					String errMsg = t.getMessage();
					JMainPanel.showMessage(parentPanel, sectionColor, 0, errMsg, true);
				}
			}
		}

		return isValid;
	}

	/**
	 * Delegates to the backup set with the purge flag set to true; any throwable is shown as a
	 * message and yields false. A null destination or set returns false silently.
	 */
	private boolean validateDestination(AbstractDestination dest, BackupSet backupSet) {
		boolean isValid = false;
		if (dest != null && backupSet != null) {
			try {
				final boolean toPurge = true;

				backupSet.validateDestination(dest, toPurge);
				isValid = true;
			}
			catch (final Throwable t) {
				final String errMsg = t.getMessage();
				JMainPanel.showMessage(parentPanel, sectionColor, 0, errMsg, true);
			}
		}
		return isValid;
	}

	/**
	 * Every destination must pass. The loop stops at the first failure, whose message
	 * validateDestination has already shown, and a null or empty collection or a null set returns
	 * false.
	 */
	protected boolean validateDestinations(Collection<AbstractDestination> dests, BackupSet backupSet) {
		boolean isValid = dests != null && !dests.isEmpty() && backupSet != null;
		if (isValid) {
			for (AbstractDestination dest : dests) {
				isValid = validateDestination(dest, backupSet);
				if (!isValid) {
					break;
				}
			}
		}

		return isValid;
	}

	/**
	 * Returns "" when nothing is selected or the selection is not a ComboItem, which callers treat
	 * as no choice.
	 */
	private String getSelectedBackupSetId() {
		String backupSetId = "";
		Object o = backupSetComboBox.getSelectedItem();
		if (o instanceof ComboItem) {
			backupSetId = ((ComboItem)o).getId();
		}
		return backupSetId;
	}

	private String getSelectedDestinationId() {
		String destId = "";
		Object o = destinationComboBox.getSelectedItem();
		if (o instanceof ComboItem) {
			destId = ((ComboItem)o).getId();
		}
		return destId;
	}

	/**
	 * Cancel failures, including a null checkTask, are ignored so the UI still switches over: the
	 * button is hidden and the status label shows a type-5 "stopping" message. A null cursor makes
	 * the panel use its parent's cursor.
	 */
	public void stopCheck() {
		try {
			checkTask.cancel();
		} catch (Throwable t) {
			// ignored: the task may not have been started
		}
		startButton.setVisible(false);
		statusLabel.setVisible(true);
		statusLabel.setType(5);
		statusLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("STOPPING_THE_PROCESS") + " ...");
		this.setCursor(null);
	}

	/**
	 * The argument is inverted: true disables the backup-set combo, destination combo, CRC check
	 * box and its text, and false enables them.
	 */
	protected void setControlsEnabled(boolean enabled) {
		backupSetComboBox.setEnabled(!enabled);
		destinationComboBox.setEnabled(!enabled);
		crcCheckBox.setEnabled(!enabled);
		crcDescription.setEnabled(!enabled);
	}

	/**
	 * Runs on the thread started by the combo listener. A non-"All" set that fails
	 * prepareBackupSet is replaced by index 0, which fires a new SELECTED event and a new thread.
	 * That second pass takes the "All" branch, resets the button and hides the destination row, so
	 * the early return here skips nothing.
	 */
	void onBackupSetChanged() {
		String backupSetId = getSelectedBackupSetId();
		if (!"All".equals(backupSetId)) {
			boolean backupSetValid = prepareBackupSet(backupSetId);
			if (!backupSetValid) {
				backupSetComboBox.setSelectedIndex(0);
				return;
			}
		}

		resetStartButton();
		loadDestinations();
	}

	/**
	 * Looks up the destination within the currently selected set and validates it. A failure
	 * selects index 0, and the resulting event reruns this method on the "All" branch, where only
	 * the start button is reset.
	 */
	void onDestinationChanged() {
		String destId = getSelectedDestinationId();
		if (!"All".equals(destId)) {
			boolean destValid = false;
			if (destId != null && !"".equals(destId)) {
				String backupSetId = getSelectedBackupSetId();
				BackupSet backupSet = userProfile.getBackupSetById(backupSetId);
				AbstractDestination dest = backupSet.getDestination(destId);
				destValid = validateDestination(dest, backupSet);
			}
			if (!destValid) {
				destinationComboBox.setSelectedIndex(0);
				return;
			}
		}
		resetStartButton();
	}

	// accessors used by the start button and the check thread

	static String accessSelectedBackupSetId(JDataIntegrityCheckUtilityPanel panel) {
		return panel.getSelectedBackupSetId();
	}

	static UserProfile accessUserProfile(JDataIntegrityCheckUtilityPanel panel) {
		return panel.userProfile;
	}

	static String accessSelectedDestinationId(JDataIntegrityCheckUtilityPanel panel) {
		return panel.getSelectedDestinationId();
	}

	static JIxdariaCheckBox accessCrcCheckBox(JDataIntegrityCheckUtilityPanel panel) {
		return panel.crcCheckBox;
	}

	static JIxdariaButton accessStartButton(JDataIntegrityCheckUtilityPanel panel) {
		return panel.startButton;
	}

	static JBulletLabel accessStatusLabel(JDataIntegrityCheckUtilityPanel panel) {
		return panel.statusLabel;
	}

	/**
	 * Stores the task on the panel and returns it, so the caller can assign and use it in one
	 * expression.
	 */
	static IntegrityCheckTask accessSetCheckTask(JDataIntegrityCheckUtilityPanel panel, IntegrityCheckTask task) {
		panel.checkTask = task;
		return task;
	}

	static IntegrityCheckTask accessCheckTask(JDataIntegrityCheckUtilityPanel panel) {
		return panel.checkTask;
	}

	static UiContext accessParentPanel(JDataIntegrityCheckUtilityPanel panel) {
		return panel.parentPanel;
	}

	static Color accessSectionColor(JDataIntegrityCheckUtilityPanel panel) {
		return panel.sectionColor;
	}

	/**
	 * Ids come from the profile's backup-set list in its order and do not include the "All"
	 * sentinel used by the combo box.
	 */
	static ArrayList getBackupSetIds(JDataIntegrityCheckUtilityPanel panel) {
		ArrayList list = new ArrayList<>();
		ArrayList<BackupSet> backupSets = panel.userProfile.getBackupSetList();
		for (BackupSet backupSet : backupSets) {
			list.add(backupSet.getID());
		}
		return list;
	}

	/**
	 * Widget fields below are all created in jbInit; none exists before the constructor calls it.
	 */
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;

	private JPanel jDataIntegrityCheckPanel;
	private JPanel jSettingsPanel;
	private JPanel jSubTitlePanel;
	private JSubTitleLabel subTitleLabel;
	private JIxdariaTextParagraph descriptionParagraph;

	private JPanel jBackupSetSelectionPanel;
	private JPanel jSelectionPanel;

	private JPanel jBackupSetListPanel;
	private JIxdariaTextLabel backupSetLabel;
	private JIxdariaComboBox backupSetComboBox;

	private JPanel jDestinationListPanel;
	private JIxdariaTextLabel destinationLabel;
	private JIxdariaComboBox destinationComboBox;

	private JPanel jRunCrcPanel;
	private JPanel jRunCrcCheckBoxPanel;
	private JIxdariaCheckBox crcCheckBox;
	private JIxdariaTextParagraph crcDescription;

	private JIxdariaButton startButton;
	private JBulletLabel statusLabel;

	/**
	 * Nesting is scroll pane, scrollable panel, then a main panel with 50-pixel side margins
	 * holding settings at NORTH, the status label at CENTER and the start button at SOUTH.
	 * Settings hold the title block above a grid with the backup-set and destination rows,
	 * followed by the CRC row. The English texts set along the way are replaced by bundle messages
	 * at the end.
	 */
	private void jbInit() {

		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jDataIntegrityCheckPanel = new JPanel();
		jSettingsPanel = new JPanel();
		jSubTitlePanel = new JPanel();
		subTitleLabel = new JSubTitleLabel();
		descriptionParagraph = new JIxdariaTextParagraph();
		jBackupSetSelectionPanel = new JPanel();
		jSelectionPanel = new JPanel();
		jBackupSetListPanel = new JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		backupSetComboBox = new JIxdariaComboBox();
		jDestinationListPanel = new JPanel();
		destinationLabel = new JIxdariaTextLabel();
		destinationComboBox = new JIxdariaComboBox();
		jRunCrcPanel = new JPanel();
		jRunCrcCheckBoxPanel = new JPanel();
		crcCheckBox = new JIxdariaCheckBox();
		crcDescription = new JIxdariaTextParagraph();
		startButton = new JDataIntegrityCheckUtilityPanelClosure7(this);
		statusLabel = new JBulletLabel();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());


		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jDataIntegrityCheckPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jDataIntegrityCheckPanel.setOpaque(false);
		jDataIntegrityCheckPanel.setLayout(new BorderLayout());

		jSettingsPanel.setOpaque(false);
		jSettingsPanel.setLayout(new BorderLayout());

		jSubTitlePanel.setOpaque(false);
		jSubTitlePanel.setLayout(new BorderLayout());

		subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		subTitleLabel.setForeground(sectionColor);
		subTitleLabel.setText("Data Integrity Check"); //i18n

		jSubTitlePanel.add(subTitleLabel, BorderLayout.NORTH);

		descriptionParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		descriptionParagraph.setText("Perform health check for your backed up data to ensure the data integrity and restorability"); //i18n

		jSubTitlePanel.add(descriptionParagraph, BorderLayout.CENTER);

		jSettingsPanel.add(jSubTitlePanel, BorderLayout.NORTH);

		jBackupSetSelectionPanel.setOpaque(false);
		jBackupSetSelectionPanel.setLayout(new BorderLayout());

		jSelectionPanel.setOpaque(false);
		jSelectionPanel.setLayout(new GridBagLayout());

		jBackupSetListPanel.setOpaque(false);
		jBackupSetListPanel.setLayout(new BorderLayout(0, 4));

		backupSetLabel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		backupSetLabel.setText("Select a backup set"); //i18n

		jBackupSetListPanel.add(backupSetLabel, BorderLayout.NORTH);

		jBackupSetListPanel.add(backupSetComboBox, java.awt.BorderLayout.CENTER);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.weightx = 1.0;
		jSelectionPanel.add(jBackupSetListPanel, gbc);

		jDestinationListPanel.setOpaque(false);
		jDestinationListPanel.setLayout(new BorderLayout(0, 4));

		destinationLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		destinationLabel.setText("Select a destination"); //i18n

		jDestinationListPanel.add(destinationLabel, BorderLayout.NORTH);

		jDestinationListPanel.add(destinationComboBox, BorderLayout.CENTER);

		// gridy 1 places the destination row directly below the backup-set row, which the first
		// constraints put in the first cell.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.weightx = 1.0;
		jSelectionPanel.add(jDestinationListPanel, gbc);

		jBackupSetSelectionPanel.add(jSelectionPanel, BorderLayout.CENTER);

		jRunCrcPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jRunCrcPanel.setOpaque(false);
		jRunCrcPanel.setLayout(new BorderLayout());

		jRunCrcCheckBoxPanel.setOpaque(false);
		jRunCrcCheckBoxPanel.setLayout(new BorderLayout());

		jRunCrcCheckBoxPanel.add(crcCheckBox, BorderLayout.NORTH);

		jRunCrcPanel.add(jRunCrcCheckBoxPanel, BorderLayout.WEST);

		// The -1 top inset raises the description by one pixel relative to the check box beside
		// it.
		crcDescription.setBorder(BorderFactory.createEmptyBorder(-1, 5, 0, 0));
		crcDescription.setText("Run Cyclic Redundancy Check (CRC) during data integrity check"); //i18n

		jRunCrcPanel.add(crcDescription, BorderLayout.CENTER);

		jBackupSetSelectionPanel.add(jRunCrcPanel, BorderLayout.SOUTH);

		jSettingsPanel.add(jBackupSetSelectionPanel, BorderLayout.CENTER);

		jDataIntegrityCheckPanel.add(jSettingsPanel, BorderLayout.NORTH);

		startButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		startButton.setButtonText("Start"); //i18n

		jDataIntegrityCheckPanel.add(startButton, BorderLayout.SOUTH);

		statusLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		statusLabel.setText("Testing"); //i18n

		jDataIntegrityCheckPanel.add(statusLabel, BorderLayout.CENTER);

		scrollablePanel.add(jDataIntegrityCheckPanel, BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);

		// Hidden until stopCheck or the check run makes it visible in place of the button.
		statusLabel.setVisible(false);
		scrollPane.getViewport().setBackground(Color.WHITE);


		// localization
		subTitleLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("DATA_INTEGRITY_CHECK"));
		descriptionParagraph.setText(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("PERFORM_HEALTH_CHECK_FOR_BACKED_UP_DATA_MSG"));
		backupSetLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("SELECT_A_BACKUP_SET"));
		destinationLabel.setText(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("SELECT_A_DESTINATION"));
		crcDescription.setText(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("RUN_CRC_DURING_DATA_INTEGRITY_CHECK"));
		startButton.setButtonText(com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("START")); // button

		// end init localization

		addActionListeners();
	}

	/**
	 * Combo listeners act only on SELECTED, so the DESELECTED event that comes with each change
	 * does not trigger a second check. Each selection starts a new thread for the validation,
	 * which can show dialogs.
	 */
	private void addActionListeners() {
		backupSetComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent itemEvent) {
				if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
					Thread thread = new Thread() {
						public void run() {
							onBackupSetChanged();
						}
					};
					thread.start();
				}
			}
		});

		destinationComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent itemEvent) {
				if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
					Thread thread = new Thread() {
						public void run() {
							onDestinationChanged();
						}
					};
					thread.start();
				}
			}
		});

		// Reacts to both ticking and unticking, since either change makes a previous run's log out
		// of date.
		crcCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent itemEvent) {
				onCrcToggled();
			}
		});
	}

	/**
	 * Any change of the CRC option returns a VIEW_LOG button to START.
	 */
	void onCrcToggled() {
		resetStartButton();
	}
}
