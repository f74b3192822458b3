/*
 * Provides a Swing panel for permanently deleting backed-up data: the user picks a backup set (or
 * all of them), then a destination (or all), then what to delete, and confirms with the delete
 * button. Combo box changes and the button press are handed to closure objects started with
 * start(), which call back into the static handlers and accessors below that take the panel as a
 * parameter. Selecting a backup set creates a RestoreOption, and selecting a destination gives
 * that handler its destination ID. Choosing a file mode lazily builds the file explorer panel.
 * startDeletingFiles picks one of four delete paths. Before each deletion it records the pending
 * destination IDs per backup set, so finishDestination can end that set's session when its last
 * destination reports. onDeleteFinished then unlocks the controls and removes the wait mask.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.EncryptionKeyRequiredException;
import com.ixdaria.afc.cloud.ProgressTracker;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.CloudRestoreListUtil;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetCheckResult;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerListener;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Implements HelpProvider through getHelpPage and RestorePanel, which supplies
 * UTILITIES_SECTION_COLOR used as the default section color.
 */
public class JDeleteBackupDataUtilityPanel extends JPanel implements HelpProvider, RestorePanel {

	/**
	 * Explorer for the file-selection modes. It is created on the first non-"delete all" mode in
	 * selectMode, and it is discarded whenever the backup set or destination changes.
	 */
	private JFileRestorerMainPanel fileRestorerPanel = null;
	protected UiContext uiParent = null;

	/**
	 * Bound to the selected backup set. It is replaced on each backup set change and closed before
	 * replacement or in cleanUp. It stays null while "ALL" backup sets is selected.
	 */
	protected RestoreOption restoreHandler = null;

	/**
	 * Profile backup sets in the same order as backupSetComboBox, shifted by one because index 0
	 * of the combo box is the "ALL" entry.
	 */
	protected ArrayList<BackupSet> backupSets;
	/**
	 * Destinations of the backup set chosen last, loaded in actionBackupSetItemStateChangedEvent.
	 * getSelectedDestination re-reads the list from the backup set instead of using this field.
	 */
	private ArrayList<AbstractDestination> destinations;

	/**
	 * Color passed to validation dialogs, messages and the file explorer.
	 */
	protected Color sectionColor = UTILITIES_SECTION_COLOR;

	/**
	 * Wait mask shown by showDeleting and removed by onDeleteFinished.
	 */
	private JRunningPanel runningPanel;

	// failure message to show in resultLabel when a deletion reports success
	private String failureMessage = "";

	// delete modes
	private ComboItem[] deleteModes = {
			new ComboItem("DELETE_ALL_FILES", Messages.bundle.getMessage("DELETE_ALL_BACKED_UP_DATA")),
			new ComboItem("PIT_JOB", Messages.bundle.getMessage("CHOOSE_FROM_FILES_AS_OF_JOB")),
			new ComboItem("ALL_FILES", Messages.bundle.getMessage("CHOOSE_FROM_ALL_FILES")) };

	/**
	 * Maps a backup set ID to its deleter. removeSession cancels the deleter and drops the entry.
	 * This map also serves as the lock for destinationIds in removeSession, finishDestination and
	 * removeAllSessions.
	 */
	private final Map<String, BackupSetDeleter> destinationSessions = new HashMap<String, BackupSetDeleter>();
	// destination IDs still being deleted, per backup set ID
	private final Map<String, ArrayList<String>> destinationIds = new HashMap<String, ArrayList<String>>();

	// progress of the running deletion
	protected ProgressTracker progressTracker;

	// listener for the progress of the running deletion
	protected CloudListener cloudListener = new JDeleteBackupDataUtilityPanelClosure(this);

	/**
	 * Listener handed to the file explorer when selectMode creates it.
	 */
	private ExplorerListener explorerListener = new JDeleteBackupDataUtilityPanelClosure3(this);

	/**
	 * Project info captured once at construction. It is used to list restore sets and to run every
	 * delete call.
	 */
	private ProjectInfo projectInfo = AppContext.getProjectInfo();

	/**
	 * Creates new form JDeleteBackupDataUtilityPanel
	 */
	public JDeleteBackupDataUtilityPanel(UiContext uiParent) {
		// The running panel is created before initComponents, so showDeleting and onDeleteFinished
		// always have a mask to work with.
		runningPanel = new JRunningPanel(uiParent);
		this.uiParent = uiParent;
		try {
			// A failure while building the form is only printed, so reload still runs on whatever
			// components were created.
			initComponents();
			// The mode combo box gets its three ComboItems here, after initComponents has created
			// it.
			modeComboBox.setModel(new DefaultComboBoxModel(deleteModes));
			initComponentsText();
		} catch (Throwable e) {
			// Any Throwable is caught and printed, so a failing component setup does not stop the
			// constructor.
			e.printStackTrace();
		}
		// Fills the backup set list, so a newly built panel opens with "ALL" selected.
		reload();
	}

	/**
	 * Returns the panel to its first step: only the backup set combo box is shown, the
	 * destination, mode and explorer sections are hidden, and the delete control is reset. It is
	 * final and is also called from the constructor.
	 */
	public final void reload() {
		backupSetComboBox.setEnabled(true);

		// Later sections are shown again only as each earlier choice is made in the item-change
		// handlers.
		jSelectDestPanel.setVisible(false);
		jSelectModePanel.setVisible(false);
		jMainExplorerPanel.setVisible(false);
		// Follow link is selected again on each reload, so a choice made for one deletion does not
		// carry into the next.
		followLinkCheckBox.setSelected(true);

		resetControlPanel();
		// The restore-set list returned here is not kept. A failure inside it yields null and is
		// ignored.
		loadRestoreSets();
		// reload backup set lists
		backupSets = BSetHandler.backupSetsOf(unnamed.ColorUtil.getCurrentProfile());
		// An empty or null list leaves the combo box disabled and shows an information message
		// instead.
		if (backupSets != null && backupSets.size() > 0) {
			// One extra slot holds "ALL" at index 0. For example, 2 backup sets give a 3-item
			// array, ["ALL", set1, set2].
			String[] arrayList = new String[backupSets.size() + 1];
			int idx = 0;
			arrayList[idx++] = Messages.bundle.getMessage("ALL");
			for (BackupSet backupSet : backupSets) {
				arrayList[idx++] = backupSet.getName();
			}

			backupSetComboBox.setModel(new DefaultComboBoxModel(arrayList));
			// Selecting index 0 starts on "ALL backup sets", which isAllBackupSetsSelected reports
			// as true.
			backupSetComboBox.setSelectedIndex(0);
		} else {
			// Information Message
			JUtilitiesSectionPanel.showSection(uiParent, 2,
					Messages.bundle.getMessage("NOT_PERFORMED_ANY_BACKUP_OR_CREATED_ANY_BACKUP_SET_MSG"));
			// With no backup set there is nothing to delete, so the button is also disabled until
			// a later reload finds sets.
			backupSetComboBox.setEnabled(false);
			deleteButton.setEnabled(false);
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Builds the fixed component tree. The English texts set here are replaced by localized
		// ones in initComponentsText, which the constructor calls right after.
		contentScrollPane = new JIxdariaScrollPane();
		contentScrollablePanel = new JIxdariaScrollablePanel();
		jContentPanel = new JPanel();
		jDeleteBackupSetMainPanel = new JPanel();
		jDeleteBackupSetPanel = new JPanel();
		jSubTitilePanel = new JPanel();
		subTitleLabel = new JSubTitleLabel();
		descriptionText = new JIxdariaTextParagraph();
		jSelectSourcePanel = new JPanel();
		jSelectBackupSetPanel = new JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		backupSetComboBox = new JIxdariaComboBox();
		jSelectDestPanel = new JPanel();
		destinationLabel = new JIxdariaTextLabel();
		destinationComboBox = new JIxdariaComboBox();
		jSelectModePanel = new JPanel();
		modeLabel = new JIxdariaTextLabel();
		modeComboBox = new JIxdariaComboBox();
		jMainExplorerPanel = new JPanel();
		followLinkCheckBox = new JIxdariaCheckBox();
		jDeleteControlPanel = new JPanel();
		// The delete button is a closure subclass constructed with the panel, so its press can
		// reach the panel.
		deleteButton = new JDeleteBackupDataUtilityPanelClosure4(this);
		resultLabel = new JBulletLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		contentScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentScrollablePanel.setLayout(new BorderLayout());

		// The empty 50-pixel left and right border indents all content from the scroll pane edges.
		jContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 0, 50));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		jDeleteBackupSetMainPanel.setOpaque(false);
		jDeleteBackupSetMainPanel.setLayout(new BorderLayout());

		jDeleteBackupSetPanel.setOpaque(false);
		jDeleteBackupSetPanel.setLayout(new BorderLayout());

		jSubTitilePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jSubTitilePanel.setOpaque(false);
		jSubTitilePanel.setLayout(new BorderLayout());

		subTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		subTitleLabel.setForeground(RestorePanel.UTILITIES_SECTION_COLOR);
		subTitleLabel.setText("Delete Backed Up Data");
		jSubTitilePanel.add(subTitleLabel, java.awt.BorderLayout.NORTH);

		descriptionText.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		descriptionText.setText("Delete backed up data of a specific backup set from a specific destination. This action will physically delete the selected data regardless the defined retention policy. Therefore, make sure you know what you are deleting and NO undo will be available afterward.");
		jSubTitilePanel.add(descriptionText, java.awt.BorderLayout.CENTER);

		jDeleteBackupSetPanel.add(jSubTitilePanel, java.awt.BorderLayout.NORTH);

		jSelectSourcePanel.setOpaque(false);
		jSelectSourcePanel.setLayout(new BorderLayout());

		jSelectBackupSetPanel.setOpaque(false);
		jSelectBackupSetPanel.setLayout(new BorderLayout());

		backupSetLabel.setBorder(BorderFactory.createEmptyBorder(8, 0, 4, 0));
		backupSetLabel.setText("Select a backup set");
		jSelectBackupSetPanel.add(backupSetLabel, java.awt.BorderLayout.NORTH);

		// The item listeners on the three combo boxes are closures bound to this panel. The
		// handlers below they lead to react only to SELECTED events.
		backupSetComboBox.addItemListener(new JDeleteBackupDataUtilityPanelClosure6(this));
		jSelectBackupSetPanel.add(backupSetComboBox, java.awt.BorderLayout.CENTER);

		jSelectSourcePanel.add(jSelectBackupSetPanel, java.awt.BorderLayout.PAGE_START);

		jSelectDestPanel.setOpaque(false);
		jSelectDestPanel.setLayout(new BorderLayout());

		destinationLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 4, 0));
		destinationLabel.setText("Select a destination");
		jSelectDestPanel.add(destinationLabel, java.awt.BorderLayout.NORTH);

		destinationComboBox.addItemListener(new JDeleteBackupDataUtilityPanelClosure7(this));
		jSelectDestPanel.add(destinationComboBox, java.awt.BorderLayout.CENTER);

		jSelectSourcePanel.add(jSelectDestPanel, java.awt.BorderLayout.CENTER);

		jSelectModePanel.setOpaque(false);
		jSelectModePanel.setLayout(new GridBagLayout());

		modeLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 4, 0));
		modeLabel.setText("Select what to delete");

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSelectModePanel.add(modeLabel, gridBagConstraints);

		modeComboBox.addItemListener(new JDeleteBackupDataUtilityPanelClosure8(this));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jSelectModePanel.add(modeComboBox, gridBagConstraints);

		jSelectSourcePanel.add(jSelectModePanel, java.awt.BorderLayout.PAGE_END);

		jDeleteBackupSetPanel.add(jSelectSourcePanel, java.awt.BorderLayout.CENTER);

		jDeleteBackupSetMainPanel.add(jDeleteBackupSetPanel, java.awt.BorderLayout.NORTH);

		jMainExplorerPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jMainExplorerPanel.setOpaque(false);
		jMainExplorerPanel.setLayout(new BorderLayout());

		followLinkCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		// Starts selected, matching reload, which selects it again each time.
		followLinkCheckBox.setSelected(true);
		followLinkCheckBox.setText("Follow link");
		jMainExplorerPanel.add(followLinkCheckBox, java.awt.BorderLayout.SOUTH);

		jDeleteBackupSetMainPanel.add(jMainExplorerPanel, java.awt.BorderLayout.CENTER);

		jContentPanel.add(jDeleteBackupSetMainPanel, java.awt.BorderLayout.NORTH);

		jDeleteControlPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 15, 0));
		jDeleteControlPanel.setOpaque(false);
		jDeleteControlPanel.setLayout(new GridBagLayout());

		deleteButton.setButtonText("Delete");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		jDeleteControlPanel.add(deleteButton, gridBagConstraints);

		// The label is hidden by resetDeleteControl and shown with its real text only once
		// showDeleting runs.
		resultLabel.setText("Files deleted successfully");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		jDeleteControlPanel.add(resultLabel, gridBagConstraints);

		jContentPanel.add(jDeleteControlPanel, java.awt.BorderLayout.CENTER);

		contentScrollablePanel.add(jContentPanel, java.awt.BorderLayout.CENTER);

		contentScrollPane.setViewportView(contentScrollablePanel);

		add(contentScrollPane, java.awt.BorderLayout.CENTER);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Only the SELECTED half of a selection change starts work, so each new choice starts one
	 * closure rather than two (one for DESELECTED too).
	 */
	static void backupSetComboBoxItemStateChanged(JDeleteBackupDataUtilityPanel panel, ItemEvent evt) {//GEN-FIRST:event_backupSetComboBoxItemStateChanged
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			// The reaction to a backup set change is started from a closure with start(), not run
			// inside the listener call.
			new JDeleteBackupDataUtilityPanelClosure10(panel).start();
		}
	}//GEN-LAST:event_backupSetComboBoxItemStateChanged

	/**
	 * As with the backup set box, only SELECTED events start the destination handling closure.
	 */
	static void destinationComboBoxStateChanged(JDeleteBackupDataUtilityPanel panel, ItemEvent evt) {//GEN-FIRST:event_destinationComboBoxStateChanged
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			new JDeleteBackupDataUtilityPanelClosure2(panel).start();
		}
	}//GEN-LAST:event_destinationComboBoxStateChanged

	/**
	 * Mode changes are handled in the listener itself for "delete all", and handed to
	 * selectModeInThread for the file-selection modes.
	 */
	static void modeComboBoxStateChanged(JDeleteBackupDataUtilityPanel panel, ItemEvent evt) {//GEN-FIRST:event_modeComboBoxStateChanged
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			Object item = evt.getItem();
			if (item instanceof ComboItem) {
				String option = ((ComboItem) item).getKey();
				// "Delete all" needs no explorer, so the explorer section is hidden and the mode
				// selector stays visible.
				if ("DELETE_ALL_FILES".equals(option)) {
					panel.jSelectModePanel.setVisible(true);
					panel.jMainExplorerPanel.setVisible(false);
				} else {
					// PIT_JOB and ALL_FILES need the file explorer, which selectMode builds and
					// loads.
					panel.selectModeInThread(option);
				}
			}
		}
	}//GEN-LAST:event_modeComboBoxStateChanged

	/**
	 * Delegates to resetDeleteControl, which shows the delete button again and hides the previous
	 * result.
	 */
	protected final void resetControlPanel() {
		resetDeleteControl();
	}

	// selects the delete mode in a separate thread
	protected final void selectModeInThread(String option) {
		new JDeleteBackupDataUtilityPanelClosure5(this, option).start();
	}

	/**
	 * Returns null when projectInfo is null or when listing throws. Otherwise it returns a new
	 * list copied from the returned collection.
	 */
	private ArrayList loadRestoreSets() {
		try {
			Collection restoreSets = projectInfo != null ? CloudRestoreListUtil.getRestoreSets(projectInfo) : null;
			return restoreSets != null ? new java.util.ArrayList(restoreSets) : null;
		} catch (Throwable t) {

		}
		return null;
	}

	/**
	 * Switches between "delete all" and the file-selection modes. A key not among deleteModes is
	 * ignored before any control is reset.
	 */
	protected final void selectMode(String option) {
		int index;
		// indexOf returns -1 for an unknown key, for example a key outside the three mode keys.
		if ((index = ComboItem.indexOf(deleteModes, option)) == -1)
			return;
		resetDeleteControl();
		// "Delete all" only moves the combo box to that entry. The explorer is neither created nor
		// shown here.
		if ("DELETE_ALL_FILES".equals(option)) {
			modeComboBox.setSelectedIndex(index);
			return;
		} else {
			try {
				// The explorer is created only once per selected backup set and destination,
				// because the item-change handlers set it back to null.
				if (fileRestorerPanel == null) {
					fileRestorerPanel = new JFileRestorerMainPanel(uiParent, restoreHandler, null);
					fileRestorerPanel.setBorder(null);
					fileRestorerPanel.setExplorerListener(explorerListener);
					fileRestorerPanel.setSectionColor(sectionColor);
					fileRestorerPanel.initExplorer();
					fileRestorerPanel.setDeleteModes(deleteModes);
					fileRestorerPanel.setDeleteMode(true);
					jMainExplorerPanel.add(fileRestorerPanel, java.awt.BorderLayout.CENTER);

					// Follow link applies only when the backup set type is "FILE". Otherwise the
					// checkbox is hidden, and startDeletingFiles then treats the link option as
					// kept.
					BackupSet backupSet = restoreHandler == null ? null : restoreHandler.getBackupSet();
					boolean isFileBackup = backupSet != null && "FILE".equals(backupSet.getType());
					followLinkCheckBox.setVisible(isFileBackup);
				}
				// The mode is passed on to the explorer, which was given the same deleteModes. The
				// separate mode selector is hidden so only the explorer's selection remains in
				// view.
				fileRestorerPanel.selectMode(option);
				jSelectModePanel.setVisible(false);
				jMainExplorerPanel.setVisible(true);
				updateUI();
			} catch (Throwable e) {
				// On failure the combo box falls back to "delete all", so the user is not left in
				// a mode whose explorer could not load.
				if ((index = ComboItem.indexOf(deleteModes, "DELETE_ALL_FILES")) != -1) {
					modeComboBox.setSelectedIndex(index);
				}
				String message = e.getMessage();
				// An encryption-key error is shown with its own text. Any other error is wrapped
				// in a message naming the destination, the backup set and the original message.
				if (!(e instanceof EncryptionKeyRequiredException)) {
					message = Messages.bundle.getMessage("DELETE_DATA_IDX_CORRUPTED", getSelectedDestination().getName(),
							getSelectedBackupSet().getName(), e.getMessage());
				}
				JUtilitiesSectionPanel.showSection(uiParent, 0, message);
			}
		}
	}

	/**
	 * Help page name returned for HelpProvider.
	 */
	public final String getHelpPage() {
		return "Utilities_DeleteData.html";
	}

	/**
	 * Returns true only when the module type check passes and the encryption key check passes. A
	 * null set, or any Throwable, gives false, and the Throwable's message is shown in the
	 * section.
	 */
	private boolean validateBackupSet(BackupSet backupSet) {
		if (backupSet != null) {
			try {
				BSetHandler.validateModuleType(backupSet.getType());
				// The true flag differs from validateBackupSets, which passes false for the same
				// check.
				BackupSetCheckResult result = BSetHandler.validateEncryptionKeyById(uiParent, sectionColor,
						backupSet.getID(), true);
				return result.isPassed();
			} catch (Throwable t) {
				JUtilitiesSectionPanel.showSection(uiParent, 0, t.getMessage(), true);
			}
		}
		return false;
	}

	/**
	 * Shows the result of a finished deletion in resultLabel.
	 */
	public final void onDeleteFinished(int serviceType, String result) {
		// type starts as serviceType and is passed to resultLabel.setType after the switch, unless
		// case 3 overrides it.
		int type = serviceType;
		switch (serviceType) {
		// For case 1 an empty result falls back to the localized "failed, check log" message.
		// Otherwise the given result text is shown.
		case 1: {
			if ("".equals(result)) {
				resultLabel.setText(Messages.bundle.getMessage("FILES_DELETED_FAILED_CHECK_LOG"));
			} else {
				resultLabel.setText(result);
			}
			break;
		}
		// For case 3 the result string is ignored. The label shows the success message unless a
		// failureMessage was recorded during the run.
		case 3: {
			if ("".equals(failureMessage)) {
				resultLabel.setText(Messages.bundle.getMessage("FILES_DELETED_SUCCESSFULLY"));
			} else {
				// A recorded failureMessage turns a case-3 finish into the same label type as case
				// 1. For example, with failureMessage "x" the label shows "x" with type 1.
				type = 1;
				resultLabel.setText(failureMessage);
			}
			break;
		}
		default:
			break;
		}

		// Every service type, including the default case, unlocks the controls and removes the
		// wait mask, so the panel is usable again after any finish.
		lockControls(false);
		resultLabel.setType(type);
		runningPanel.removeMask();
	}

	/**
	 * @param isEnabled : true disables the selection and control panels, false enables them
	 */
	protected final void lockControls(boolean isEnabled) {
		// Each panel's enabled state is the inverse of the argument, so lockControls(true)
		// disables the three panels and lockControls(false) enables them.
		jSelectSourcePanel.setEnabled(!isEnabled);
		jMainExplorerPanel.setEnabled(!isEnabled);
		jDeleteControlPanel.setEnabled(!isEnabled);
	}

	/**
	 * Synchronized, so concurrent progress updates set the text one at a time.
	 */
	protected final synchronized void showProgress(String messageID) {
		runningPanel.setProgressText(messageID);
	}

	/**
	 * Rebuilds the explorer's view in a fixed order: reset, reload, then load with the given
	 * message. It does nothing before the explorer exists, and any failure is shown as a section
	 * message.
	 */
	protected final void refreshExplorer(String message) {
		if (fileRestorerPanel != null) {
			try {
				fileRestorerPanel.reset();
				fileRestorerPanel.reload();
				fileRestorerPanel.load(message);
			} catch (Throwable t) {
				JUtilitiesSectionPanel.showSection(uiParent, 0, t.getMessage());
			}
		}
	}

	/**
	 * Checks every backup set's module type and encryption key with the false flag and stops at
	 * the first failure with false. A null or empty collection also returns false. Exceptions from
	 * validateModuleType are not caught and reach the caller.
	 */
	protected final boolean validateBackupSets(Collection<BackupSet> backupSetList) throws Exception {
		boolean isKeyUpdated = false;
		if (backupSetList != null && !backupSetList.isEmpty()) {
			for (BackupSet backupSet : backupSetList) {
				BSetHandler.validateModuleType(backupSet.getType());
				BackupSetCheckResult updateResult = BSetHandler.validateEncryptionKeyById(uiParent, sectionColor,
						backupSet.getID(), false);
				// isKeyUpdated remembers whether any set's key was updated, so the profile is
				// saved once after the loop rather than once per set.
				if (updateResult.isPassed()) {
					if (updateResult.isKeyUpdated()) {
						isKeyUpdated = true;
					}
				} else {
					return false;
				}
			}
			// A failed profile save is only shown as a message and does not change the true
			// result.
			if (isKeyUpdated) {
				try {
					unnamed.ColorUtil.saveProfile();
				} catch (Throwable t) {
					JMainPanel.showMessage(uiParent, sectionColor, 0, t.getMessage(), true);
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Returns false for a null destination or backup set. Otherwise the backup set's own check
	 * decides, and its exception message is shown before false is returned.
	 */
	private boolean validateDestination(AbstractDestination destination, BackupSet backupSet) {
		if (destination == null || backupSet == null)
			return false;
		try {
			backupSet.validateDestination(destination, true);
			return true;
		} catch (Throwable t) {
			JMainPanel.showMessage(uiParent, sectionColor, 0, t.getMessage(), true);
			return false;
		}
	}

	/**
	 * Every destination must pass validateDestination; the first failure returns false, and so
	 * does a null or empty list or a null backup set.
	 */
	protected final boolean validateDestinations(Collection<AbstractDestination> destinationList, BackupSet backupSet) {
		if (destinationList == null || destinationList.isEmpty() || backupSet == null)
			return false;
		for (AbstractDestination destination : destinationList) {
			if (!validateDestination(destination, backupSet))
				return false;
		}
		return true;
	}

	/**
	 * Index 0 is the "ALL" entry added by reload. An index of -1 (nothing selected) counts as not
	 * "ALL".
	 */
	protected final boolean isAllBackupSetsSelected() {
		if (backupSetComboBox.getSelectedIndex() == 0)
			return true;
		return false;
	}

	/**
	 * Maps the combo box index to backupSets by subtracting one. For example, index 2 returns
	 * backupSets.get(1). Index 0 ("ALL"), or an index past the list, returns null.
	 */
	protected final BackupSet getSelectedBackupSet() {
		int idx = backupSetComboBox.getSelectedIndex();
		// The upper bound guards against a list that has become shorter than the combo box model.
		if (idx > 0 && backupSets != null && idx <= backupSets.size()) {
			return backupSets.get(idx - 1);
		}
		return null;
	}

	private boolean isAllDestinationsSelected() {
		if (destinationComboBox.getSelectedIndex() == 0)
			return true;
		return false;
	}

	/**
	 * Returns null for "ALL" (index 0) or no selection. Otherwise it subtracts one from the index
	 * into the selected backup set's current destination list, so it needs a specific backup set
	 * to be selected as well.
	 */
	private AbstractDestination getSelectedDestination() {
		int idx = destinationComboBox.getSelectedIndex();
		if (idx <= 0)
			return null;

		// With "ALL" backup sets selected this is null, so the method also returns null.
		BackupSet backupSet = getSelectedBackupSet();
		DestinationSettings destinationSetting = backupSet != null ? backupSet.getDestinationSettings() : null;
		ArrayList<AbstractDestination> destinations = destinationSetting != null ? destinationSetting.getDestinationList()
				: null;
		if (destinations != null && idx <= destinations.size()) {
			return destinations.get(idx - 1);
		}

		return null;
	}

	/**
	 * Runs the "all backup sets" delete with a fresh tracker that reports to cloudListener.
	 */
	private void deleteAllBackupSets() {
		// Deletes the backed up data of all backup sets.
		progressTracker = new ProgressTracker();
		progressTracker.addListener(cloudListener);

		try {
			showDeleting();

			String subTitle = DateUtil.formatTimestamp(System.currentTimeMillis());

			// Pending destinations are taken from the profile's own backup set list, not from the
			// backupSets field.
			ArrayList<BackupSet> backupSetList = projectInfo.getProfile().getBackupSetList();
			for (Iterator<BackupSet> i = backupSetList.iterator(); i.hasNext();) {
				BackupSet backupSet = i.next();
				ArrayList<AbstractDestination> destinationList = backupSet.getDestinationSettings().getDestinationList();
				ArrayList<String> pIds = new ArrayList<String>();
				for (AbstractDestination destination : destinationList) {
					pIds.add(destination.getID());
				}
				// Each backup set ID maps to all of its destination IDs, so finishDestination can
				// end a set's session only after its last destination reports.
				destinationIds.put(backupSet.getID(), pIds);
			}
			// The formatted current time is passed as the second argument, the same way every
			// delete path passes it.
			CloudRestoreListUtil.deleteAll(projectInfo, subTitle, progressTracker);
		} catch (Exception e) {
			// On failure the listener is detached from the tracker before rethrowing. On success
			// it stays attached.
			progressTracker.removeListener(cloudListener);
			throw e;
		}
	}

	/**
	 * Runs the delete of the selected backup set on all of its destinations. It expects a specific
	 * backup set to be selected, because getSelectedBackupSet returns null for "ALL".
	 */
	private void deleteSelectedBackupSet() {
		// Deletes the backed up data of the selected backup set on all its destinations.
		progressTracker = new ProgressTracker();
		progressTracker.addListener(cloudListener);

		try {
			showDeleting();

			String subTitle = DateUtil.formatTimestamp(System.currentTimeMillis());
			BackupSet backupSet = getSelectedBackupSet();
			// As in deleteAllBackupSets, every destination of the set is recorded as pending
			// before the delete call starts.
			ArrayList<AbstractDestination> destinationList = backupSet.getDestinationSettings().getDestinationList();
			ArrayList<String> pIds = new ArrayList<String>();
			for (AbstractDestination destination : destinationList) {
				pIds.add(destination.getID());
			}
			destinationIds.put(backupSet.getID(), pIds);

			CloudRestoreListUtil.deleteBackupSet(projectInfo, getSelectedBackupSet(), subTitle, progressTracker);
		} catch (Exception e) {
			progressTracker.removeListener(cloudListener);
			throw e;
		}
	}

	/**
	 * Puts the panel into its busy state before a delete call: wait mask on, "deleting" text with
	 * label type 2, delete button hidden and controls disabled. onDeleteFinished undoes the mask
	 * and the lock.
	 */
	private void showDeleting() {
		runningPanel.showWaitMessage();
		resultLabel.setText(Messages.bundle.getMessage("DELETING_FILES"));
		resultLabel.setType(2);
		// hide delete button during delete
		deleteButton.setVisible(false);
		resultLabel.setVisible(true);
		lockControls(true);
	}

	/**
	 * Shows the control row with the delete button enabled and the result label hidden at type 2,
	 * ready for a new run.
	 */
	private void resetDeleteControl() {
		jDeleteControlPanel.setVisible(true);
		deleteButton.setEnabled(true);
		deleteButton.setVisible(true);
		resultLabel.setVisible(false);
		resultLabel.setType(2);
	}

	/**
	 * Closes the restore handler without failing to clear it, since the finally block sets it to
	 * null even if close throws.
	 */
	public final void cleanUp() {
		// clean up
		try {
			if (restoreHandler != null)
				restoreHandler.close(false);
		} finally {
			// Clearing the field prevents a second cleanUp from closing the same handler again.
			restoreHandler = null;
		}
	}

	/**
	 * Ends one backup set's session: drops its pending destination list and cancels and removes
	 * its deleter, if one is registered. A null ID does nothing.
	 */
	private void removeSession(String backupSetId) {
		if (backupSetId == null) {
			return;
		}
		// Holding the destinationSessions monitor keeps both maps changed together. Callers that
		// already hold it re-enter it without blocking.
		synchronized (destinationSessions) {
			destinationIds.remove(backupSetId);
			BackupSetDeleter deleter = destinationSessions.get(backupSetId);
			if (deleter != null) {
				deleter.cancel();
			}
			destinationSessions.remove(backupSetId);
		}
	}

	/**
	 * Stores the message that onDeleteFinished shows for case 3, and returns it unchanged.
	 */
	static String setFailureMessage(JDeleteBackupDataUtilityPanel panel, String failureMessage) {
		panel.failureMessage = failureMessage;
		return failureMessage;
	}

	// removes a finished destination and ends the backup set's session once none is left
	static void finishDestination(JDeleteBackupDataUtilityPanel panel, String destinationId) {
		// Removes the destination from the first pending list that contains it. If that list
		// becomes empty, the backup set's session is ended. A null ID, or one found in no list,
		// changes nothing.
		if (destinationId != null) {
			synchronized (panel.destinationSessions) {
				// Loops over a copy of the keys, because removeSession removes entries from
				// destinationIds.
				ArrayList<String> backupSetIds = new ArrayList<String>();
				backupSetIds.addAll(panel.destinationIds.keySet());
				for (String backupSetId : backupSetIds) {
					ArrayList<String> ids = panel.destinationIds.get(backupSetId);
					if (ids.contains(destinationId)) {
						ids.remove(destinationId);
						if (ids.size() <= 0) {
							panel.removeSession(backupSetId);
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * Returns the live map, not a copy, so callers share it with removeSession and
	 * finishDestination and should lock it the same way.
	 */
	static Map<String, BackupSetDeleter> getDestinationSessions(JDeleteBackupDataUtilityPanel panel) {
		return panel.destinationSessions;
	}

	/**
	 * Gives closures access to the private delete button.
	 */
	static JIxdariaButton getDeleteButton(JDeleteBackupDataUtilityPanel panel) {
		return panel.deleteButton;
	}

	/**
	 * Gives closures access to the private explorer section panel.
	 */
	static JPanel getMainExplorerPanel(JDeleteBackupDataUtilityPanel panel) {
		return panel.jMainExplorerPanel;
	}

	/**
	 * Disables the button before starting the delete closure, so further clicks cannot fire until
	 * resetDeleteControl enables it again.
	 */
	static void deleteButtonPressed(JDeleteBackupDataUtilityPanel panel) {
		panel.deleteButton.setEnabled(false);
		new JDeleteBackupDataUtilityPanelClosure9(panel).start();
	}

	/**
	 * Drops every pending destination list, then cancels and removes every registered deleter
	 * under the same lock, using a copy of the keys because removeSession removes entries.
	 */
	static void removeAllSessions(JDeleteBackupDataUtilityPanel panel) {
		synchronized (panel.destinationSessions) {
			panel.destinationIds.clear();
			ArrayList<String> backupSetIds = new ArrayList<String>();
			backupSetIds.addAll(panel.destinationSessions.keySet());
			for (String backupSetId : backupSetIds) {
				panel.removeSession(backupSetId);
			}
		}
	}

	// <editor-fold defaultstate="collapsed" desc="Language setting">
	private void initComponentsText() {
		// Title section
		subTitleLabel.setText(Messages.bundle.getMessage("UTILITIES_TAB_DELETE_BACKED_UP_DATA"));
		// Replaces the English design-time texts from initComponents with localized messages.
		descriptionText.setText(Messages.bundle.getMessage("DELETE_BACKED_UP_DATA_MSG"));
		// backup set section
		backupSetLabel.setText(Messages.bundle.getMessage("SELECT_A_BACKUP_SET"));
		destinationLabel.setText(Messages.bundle.getMessage("SELECT_A_DESTINATION"));
		modeLabel.setText(Messages.bundle.getMessage("SELECT_WHAT_TO_DELETE"));
		// delete section
		deleteButton.setButtonText(Messages.bundle.getMessage("DELETE"));
		followLinkCheckBox.setText(Messages.bundle.getMessage("RESTORE_FOLLOW_LINK"));
	}
	// </editor-fold>

	// Variables declaration - do not modify
	private JIxdariaComboBox backupSetComboBox;
	private JIxdariaTextLabel backupSetLabel;
	private JIxdariaScrollPane contentScrollPane;
	private JIxdariaScrollablePanel contentScrollablePanel;
	private JIxdariaComboBox destinationComboBox;
	private JIxdariaTextLabel destinationLabel;
	private JIxdariaTextParagraph descriptionText;
	private JIxdariaButton deleteButton;
	private JBulletLabel resultLabel;
	private JIxdariaCheckBox followLinkCheckBox;
	private JPanel jContentPanel;
	private JPanel jDeleteBackupSetMainPanel;
	private JPanel jDeleteBackupSetPanel;
	private JPanel jMainExplorerPanel;
	private JPanel jDeleteControlPanel;
	private JPanel jSelectDestPanel;
	private JPanel jSelectSourcePanel;
	private JPanel jSelectBackupSetPanel;
	private JPanel jSelectModePanel;
	private JIxdariaComboBox modeComboBox;
	private JIxdariaTextLabel modeLabel;
	private JPanel jSubTitilePanel;
	private JSubTitleLabel subTitleLabel;
	// End of variables declaration

	// control
	static void actionBackupSetItemStateChangedEvent(JDeleteBackupDataUtilityPanel panel) {

		// The "ALL" entry gives a null backup set. That case skips validation and only hides the
		// later sections.
		BackupSet backupSet = panel.isAllBackupSetsSelected() ? null : panel.getSelectedBackupSet();
		// A specific set that fails validation sends the combo box back to "ALL". The new
		// selection then starts another round of this handling.
		if (backupSet == null || panel.validateBackupSet(backupSet)) {
			panel.resetControlPanel();
			try {
				panel.jSelectModePanel.setVisible(false);
				panel.jMainExplorerPanel.setVisible(false);

				// The previous backup set's handler is closed and dropped before a new one is made
				// for the new selection.
				if (panel.restoreHandler != null) {
					panel.restoreHandler.close(false);
					panel.restoreHandler = null;
				}

				// The explorer was built for the previous backup set, so it is removed and left
				// for selectMode to rebuild.
				if (panel.fileRestorerPanel != null) {
					panel.jMainExplorerPanel.remove(panel.fileRestorerPanel);
					panel.fileRestorerPanel = null;
				}
				// The destination step appears only for a specific backup set. "ALL" stops here
				// with no restore handler.
				panel.jSelectDestPanel.setVisible(backupSet != null);
				if (backupSet == null)
					return;

				// A new RestoreOption is bound to the chosen set. Later steps set its destination
				// and read its backup set and restore set.
				panel.restoreHandler = new RestoreOption(backupSet);
				panel.destinations = backupSet.getDestinationSettings().getDestinationList();
				String[] arrayList = new String[panel.destinations.size() + 1];
				arrayList[0] = Messages.bundle.getMessage("ALL");
				for (int i = 0; i < panel.destinations.size(); i++) {
					AbstractDestination destination = panel.destinations.get(i);
					String pName = destination.getName();
					String type = DestinationType.getTypeName(destination);
					// Each entry is the destination name, followed by its type in parentheses when
					// one is known. For example, name "D1" with type "T" gives "D1 (T)", while an
					// empty type gives just "D1".
					arrayList[i + 1] = pName + (type == null || "".equals(type) ? "" : " (" + type + ")");
				}

				panel.destinationComboBox.setModel(new DefaultComboBoxModel(arrayList));
				panel.destinationComboBox.setSelectedIndex(0);
			} catch (Throwable t) {
				JUtilitiesSectionPanel.showSection(panel.uiParent, 0, t.getMessage(), true);
			}
		} else {
			// Falls back to "ALL" after a failed validation instead of keeping the rejected set
			// selected.
			panel.backupSetComboBox.setSelectedIndex(0);
		}
	}

	// control
	static void actionDestinationItemStateChangedEvent(JDeleteBackupDataUtilityPanel panel) {
		// Clears the result and the explorer whenever the destination changes, so files from the
		// previous destination cannot stay selected.
		panel.resetControlPanel();
		try {
			panel.jMainExplorerPanel.setVisible(false);
			// The handler is closed but kept, because setDestinationId is called on the same
			// object below.
			if (panel.restoreHandler != null) {
				panel.restoreHandler.close(false);
			}

			if (panel.fileRestorerPanel != null) {
				panel.jMainExplorerPanel.remove(panel.fileRestorerPanel);
				panel.fileRestorerPanel = null;
			}

			// "ALL" destinations, or no restore handler, give a null destination. The null then
			// fails validateDestination and leaves the mode step hidden.
			AbstractDestination destination = (panel.restoreHandler != null && !panel.isAllDestinationsSelected())
					? panel.getSelectedDestination()
					: null;

			// A destination that fails validation moves the combo box back to "ALL" and is treated
			// as unselected.
			if (!panel.validateDestination(destination, panel.restoreHandler.getBackupSet())) {
				panel.destinationComboBox.setSelectedIndex(0);
				destination = null;
			}

			panel.jSelectModePanel.setVisible(destination != null);
			if (destination == null)
				return;
			// The handler must know the destination before the explorer is built for a
			// file-selection mode.
			panel.restoreHandler.setDestinationId(destination.getID());

			int index;
			// Each newly chosen destination starts in "delete all" mode.
			if ((index = ComboItem.indexOf(panel.deleteModes, "DELETE_ALL_FILES")) != -1)
				panel.modeComboBox.setSelectedIndex(index);

		} catch (Throwable t) {
			JUtilitiesSectionPanel.showSection(panel.uiParent, 0, t.getMessage());
		}
	}

	/**
	 * Confirms and starts one delete path, chosen in this order: all backup sets, then all
	 * destinations of one set, then all files of one destination, and otherwise the files selected
	 * in the explorer. Cancelling the prompt, or a failed selection check, throws an Exception
	 * with an empty message before any deletion starts.
	 */
	static void startDeletingFiles(JDeleteBackupDataUtilityPanel panel) throws Exception {

		panel.failureMessage = "";

		// Without an explorer the mode can only be "delete all", so that key is used as the
		// default.
		String selectedDeleteModel = panel.fileRestorerPanel != null ? panel.fileRestorerPanel.getSelectedMode()
				: "DELETE_ALL_FILES";
		boolean isDeleteAllBSet = panel.isAllBackupSetsSelected();
		boolean isDeleteAllDest = panel.isAllDestinationsSelected();
		boolean isDeleteAllFiles = "DELETE_ALL_FILES".equals(selectedDeleteModel);
		String promptMessage = null;
		// Only the three bulk paths ask for confirmation. File-selection deletes go straight on to
		// their own checks.
		if (isDeleteAllBSet) {
			promptMessage = Messages.bundle.getMessage("CONFIRM_DELETE_ALL_BSET_FILES_QUESTION");
		} else if (isDeleteAllDest) {
			promptMessage = Messages.bundle.getMessage("CONFIRM_DELETE_ALL_DEST_FILES_OF_A_BSET_QUESTION",
					panel.getSelectedBackupSet().getName());
		} else if (isDeleteAllFiles) {
			promptMessage = Messages.bundle.getMessage("CONFIRM_DELETE_ALL_FILES_OF_A_DEST_QUESTION",
					panel.backupSetComboBox.getSelectedItem().toString(),
					panel.destinationComboBox.getSelectedItem().toString());
		}
		if (promptMessage != null && !"".equals(promptMessage)) {
			JBasicConfirmPanel promptPanel = new JBasicConfirmPanel(panel.uiParent);
			promptPanel.setSectionColor(UTILITIES_SECTION_COLOR);
			promptPanel.showMessageDetailed(3, promptMessage, true);
			if (!promptPanel.isConfirmed()) {
				// A declined prompt stops the run by throwing, so no delete call is made.
				throw new Exception("");
			}
		}

		// isDeleteAllBSet wins over isDeleteAllDest, so "ALL" backup sets deletes everything
		// whatever the other two combo boxes show.
		if (isDeleteAllBSet) {
			panel.deleteAllBackupSets();
		} else if (isDeleteAllDest) {
			panel.deleteSelectedBackupSet();
		} else if (isDeleteAllFiles) {
			// delete all files of the selected backup set on the selected destination
			panel.progressTracker = new ProgressTracker();
			panel.progressTracker.addListener(panel.cloudListener);
			try {
				panel.showDeleting();

				// The formatted current time is passed to deleteDestination as the folder ID.
				String folderId = DateUtil.formatTimestamp(System.currentTimeMillis());
				BackupSet backupSet = panel.getSelectedBackupSet();
				AbstractDestination destination = panel.getSelectedDestination();
				ArrayList<String> destinationIdList = new ArrayList<String>();
				destinationIdList.add(destination.getID());
				// Only the one selected destination is recorded as pending for this backup set.
				panel.destinationIds.put(backupSet.getID(), destinationIdList);

				CloudRestoreListUtil.deleteDestination(panel.projectInfo, backupSet, destination.getID(), folderId,
						panel.progressTracker);
			} catch (Exception e) {
				panel.progressTracker.removeListener(panel.cloudListener);
				throw e;
			}
		} else {
			// The file-selection path needs the restore handler's restore set and its list
			// utility. If either is missing, it throws before anything is shown.
			RestoreSet restoreSet = panel.restoreHandler == null ? null : panel.restoreHandler.getRestoreSet();
			CloudRestoreListUtil restoreListUtil = restoreSet == null ? null : restoreSet.getCloudRestoreListUtil();
			if (restoreListUtil == null) {
				throw new RuntimeException("[JDeleteBackedUpDataUtilityPanel.startDeleteFiles] "
						+ "CloudRestoreListUtil cannot be null.");
			}

			// This path reports through the session's own tracker instead of a new one, and that
			// tracker may be null.
			panel.progressTracker = restoreListUtil.getSession().getProgressTracker();
			JFileRestorer fileRestorer = panel.fileRestorerPanel.getFileRestorer();
			if (fileRestorer == null) {
				JUtilitiesSectionPanel.showSection(panel.uiParent, 0,
						Messages.bundle.getMessage("FAIL_IN_SELECTION_SOURCE"));
				throw new Exception("");
			}
			// A null or empty source selection shows a message and aborts with an empty-message
			// exception.
			if (fileRestorer.getRestoreSet().getSelectedSrc() == null
					|| fileRestorer.getRestoreSet().getSelectedSrc().size() <= 0) {
				JUtilitiesSectionPanel.showSection(panel.uiParent, 2,
						Messages.bundle.getMessage("NO_FILES_SELECTED_DELETE"));
				throw new Exception("");
			}

			int fileSelection;
			// The mode key is turned into the selection code for deleteFiles: PIT_JOB gives 0 and
			// ALL_FILES gives 1. Any other key throws.
			if ("PIT_JOB".equals(selectedDeleteModel)) {
				fileSelection = 0;
			} else if ("ALL_FILES".equals(selectedDeleteModel)) {
				fileSelection = 1;
			} else {
				throw new RuntimeException("[JDeleteBackedUpDataUtility.startDeleteFiles] "
						+ "Delete file option unknown.");
			}

			// The listener is attached only to a tracker that exists. The catch below detaches it
			// under the same check.
			if (panel.progressTracker != null) {
				panel.progressTracker.addListener(panel.cloudListener);
			}

			try {
				panel.showDeleting();

				// Links are kept when the checkbox is hidden (non-"FILE" backup sets) or when it
				// is selected. Only a visible, cleared checkbox sends false.
				boolean deleterKeepLink = !panel.followLinkCheckBox.isVisible() || panel.followLinkCheckBox.isSelected();
				String folderId = DateUtil.formatTimestamp(System.currentTimeMillis());
				BackupSet backupSet = panel.getSelectedBackupSet();
				AbstractDestination destination = panel.getSelectedDestination();
				ArrayList<String> destinationIdList = new ArrayList<String>();
				destinationIdList.add(destination.getID());
				// As in the destination-wide path, the selected destination is the only pending ID
				// for this backup set.
				panel.destinationIds.put(backupSet.getID(), destinationIdList);

				RestoreSet selectedRestoreSet = fileRestorer.getRestoreSet();
				// Deletes the explorer's selected sources at the explorer's selected job, using
				// the default locale and the link option worked out above.
				restoreListUtil.deleteFiles(selectedRestoreSet, folderId, fileSelection,
						panel.fileRestorerPanel.getSelectedJob(), Locale.getDefault(), deleterKeepLink);
			} catch (Exception e) {
				if (panel.progressTracker != null) {
					panel.progressTracker.removeListener(panel.cloudListener);
				}
				throw e;
			}
		}
	}
}
