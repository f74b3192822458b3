/*
 * Shows and edits the settings of one backup set as a side menu of sections, each opening its own
 * settings sub-panel. setBackupSet fixes the title and decides which sections appear from the
 * product flags, privileges and the set's type. Picking a section goes through setSelectedIndex,
 * which checks the current sub-panel with canSwitchPanel, then builds the chosen sub-panel on
 * first use and shows it through showPanel. Save, section switching and delete run on new threads
 * that disable the menu items until they finish, and delete holds a lock on the set while the user
 * confirms.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;

public class JBackupSetDetailsPanel extends JMenuSectionBasePanel {
	/**
	 * The index given to each item is the case number setSelectedIndex switches on, so 0 to 10
	 * here must stay in step with that switch.
	 */
	private MenuItem generalItem = new MenuItem(this, 0, "General");
	private MenuItem sourceItem = new MenuItem(this, 1, "Source");
	private MenuItem scheduleItem = new MenuItem(this, 2, "Schedule");
	private MenuItem continuousBackupItem = new MenuItem(this, 3, "Continuous Backup");
	private MenuItem destinationItem = new MenuItem(this, 4, "Destination");
	
	private MenuItem inFileDeltaItem = new MenuItem(this, 5, "In-File Delta");
	private MenuItem retentionPolicyItem = new MenuItem(this, 6, "Retention Policy");
	private MenuItem commandLineToolItem = new MenuItem(this, 7, "Command Line Tool");
	private MenuItem reminderItem = new MenuItem(this, 8, "Reminder");
	private MenuItem bandwidthControlItem = new MenuItem(this, 9, "Bandwidth Control");
	private MenuItem othersItem = new MenuItem(this, 10, "Others");

	private JBSetGeneralPanel generalPanel;
	private JBSetSourcePanel sourcePanel;
	private JBSetSchedulePanel schedulePanel;
	private JBSetDestinationPanel destinationPanel;
	private JBSetContinuousBackupPanel continuousBackupPanel;
	private JBSetInFileDeltaPanel inFileDeltaPanel;
	private JBSetRetentionPolicyPanel retentionPolicyPanel;
	private JBSetCommandLineToolPanel commandLineToolPanel;
	private JBSetReminderPanel reminderPanel;
	private JBSetBandwidthPanel bandwidthPanel;
	private JBSetOtherPanel otherPanel;
	private JBSetLiteOtherPanel liteOtherPanel;
	private JBSetBlankPanel blankPanel;
	private JNotSupportedByFreeEditionMsgPanel notSupportedPanel;

	private BackupSet backupSet;
	private JBSetBasicPanel basicPanel;
	private JBackupSetsSectionPanel backupSetsSectionPanel = null;

	public JBackupSetDetailsPanel(UiContext uiContext, JBackupSetsSectionPanel backupSetsSectionPanel) {
		super(uiContext);
		this.backupSetsSectionPanel = backupSetsSectionPanel;

		// Captions are first set to English text and then replaced from the message bundle; if a
		// bundle lookup throws, the stack trace is printed, construction goes on, and any caption
		// not yet replaced keeps its English text.
		try {
			titleLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			titleLabel.setFont(menuItemFont);
			titleLabel.setIconTextGap(10);
			deleteLink.setCaption("Delete this backup set");
			okButton.setCaption("Save");
			generalItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_GENERAL"));
			sourceItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_SOURCE"));
			scheduleItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_SCHEDULE"));
			continuousBackupItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_CONTINUOUS_BACKUP"));
			destinationItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_DESTINATION"));

			inFileDeltaItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_INFILE_DELTA"));
			retentionPolicyItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_RETENTION_POLICY"));
			commandLineToolItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_COMMAND_LINE_TOOL"));
			reminderItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_REMINDER"));
			bandwidthControlItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_BANDWIDTH_CONTROL"));
			othersItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_OTHERS"));

			deleteLink.setCaption(Messages.bundle.getMessage("DELETE_BACKUP_SET"));
			okButton.setCaption(Messages.bundle.getMessage("SAVE"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only on OBC builds is the delete link hidden from users without the add-and-remove
		// privilege; on other builds its visibility is left unchanged.
		if (AppContext.getProjectInfo().isOBC()) {
			deleteLink.setVisible(PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.AddAndRemove.getID()));
		}
	}

	/**
	 * A null set clears the title and returns early, leaving the previous backupSet field and menu
	 * items unchanged.
	 */
	public final void setBackupSet(BackupSet backupSet) {
		titleLabel.setIcon(null);
		titleLabel.setText("");

		if (backupSet == null) {
			return;
		}

		this.backupSet = backupSet;

		titleLabel.setIcon(BackupSetItem.getIcon(backupSet.getType(), 1));
		titleLabel.setText(backupSet.getName());

		// A read-only set keeps the delete link shown but inactive.
		deleteLink.setActive(!this.backupSet.isReadOnly());

		boolean isCBP = AppContext.getProjectInfo().isCBP();
		boolean isOBM = AppContext.getProjectInfo().isOBM();
		boolean isOBC = AppContext.getProjectInfo().isOBC();
		String bsetType = backupSet.getType();

		// Both menu lists are cleared before being rebuilt, so calling this again for another set
		// does not leave items from the earlier set.
		jGeneralMenuItemsPanel.removeAll();

		// can use {general tab} ?
		if (!isOBC || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.GeneralTab.getID())) {
			addGeneralMenuItem(generalItem);
		}

		// can use {source tab} ?
		if (!"System State".equals(bsetType)) { // cannot use source for system
												// state
			if (!isOBC || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.SourceTab.getID())) {
				addGeneralMenuItem(sourceItem);
			}
		}

		// can use {backup schedule tab} ?
		if (!isOBC || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.BackupScheduleTab.getID())) {
			addGeneralMenuItem(scheduleItem);
		}

		// For example, a "FILE" set with advancedFeatures off gets no continuous backup item on
		// any build; any other type still needs CBP, or OBM with the continuous backup privilege.
		if (AppConfig.advancedFeatures || !"FILE".equals(bsetType)) { // cannot
																	  // use
																	  // continuous
																	  // backup
																	  // for
																	  // file
																	  // backup
																	  // set
			// can use {continuous backup tab} ?
			if (isCBP || (isOBM && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.ContinuousBackupTab.getID()))) {
				addGeneralMenuItem(continuousBackupItem);
			}
		}

		// can use {destination tab} ?
		if (!isOBC || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.DestinationTab.getID())) {
			addGeneralMenuItem(destinationItem);
		}

		jAdvancedMenuItemsPanel.removeAll();

		// add {advanced tab}
		toggleAdvancedLink.setVisible(false);

		// can use {in-file delta tab} ?
		if (isCBP || (isOBM && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.InFileDeltaTab.getID()))) {
			addAdvancedMenuItem(inFileDeltaItem);
		}

		// can use {retention policy tab} ?
		if (isCBP || (isOBM && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.RetentionPolicyTab.getID()))) {
			addAdvancedMenuItem(retentionPolicyItem);
		}

		// can use {command line tab} ?
		if (isCBP || (isOBM && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.CommandLineToolTab.getID()))) {
			addAdvancedMenuItem(commandLineToolItem);
		}

		// can use {reminder tab} ?
		if (AppConfig.advancedFeatures && !BuildFlags.liteEdition) { // no reminder tab in lite edition
			if (!isOBC || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.ReminderTab.getID())) {
				// When neither CBP nor OBM is set, reminder (and others, below) goes into the
				// general list instead of the advanced one.
				if (isCBP || isOBM) {
					addAdvancedMenuItem(reminderItem);
				} else {
					addGeneralMenuItem(reminderItem);
				}
			}
		}

		// can use {bandwidth tab} ?
		if (isCBP || (isOBM && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.BandwidthControlTab.getID()))) {
			addAdvancedMenuItem(bandwidthControlItem);
		}

		// can use {others tab} ?
		if (!isOBC || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.OthersTab.getID())) {
			if (isCBP || isOBM) {
				addAdvancedMenuItem(othersItem);
			} else {
				addGeneralMenuItem(othersItem);
			}
		}

		// Clearing basicPanel makes canSwitchPanel skip validation for the first section picked
		// for this set, since no sub-panel of it has been shown yet.
		basicPanel = null;
	}

	// selects the menu item on a worker thread while the items are disabled
	protected final void selectMenuItem(final int index) {
		// The base selection runs on this new thread; the finally block re-enables the items even
		// when the selection throws.
		new Thread() {
			public final void run() {
				setItemsEnabled(false);
				try {
					JBackupSetDetailsPanel.super.selectMenuItem(index);
				} finally {
					setItemsEnabled(true);
				}
			}
		}.start();
	}

	protected final void toggleAdvanced() {
		new Thread() {
			public final void run() {
				setItemsEnabled(false);
				try {
					JBackupSetDetailsPanel.super.toggleAdvanced();
				} finally {
					setItemsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Runs on the calling thread: it resets to the first item with the advanced section hidden,
	 * and any error, checked or not, is shown to the user instead of being thrown.
	 */
	public final void notifyHost() {
		setItemsEnabled(false);
		try {
			selectFirstItem();
			setAdvancedVisible(false);
			super.notifyHost();
		} catch (Throwable t) {
			showError(t);
		} finally {
			setItemsEnabled(true);
		}
	}

	// also enables or disables the detail panel currently shown
	protected final void setItemsEnabled(boolean enabled) {
		// basicPanel is whichever sub-panel showPanel last set, so only that one is enabled or
		// disabled.
		super.setItemsEnabled(enabled);
		if (basicPanel != null) {
			basicPanel.setEnabled(enabled);
		}
	}

	protected final void setSelectedIndex(int index) throws InterruptedException, ExecutionException {
		// When the shown sub-panel's input is invalid, the call returns before the base class
		// records the new index, so the current section stays.
		if (!canSwitchPanel()) {
			return; // cannot switch panel
		}

		super.setSelectedIndex(index);

		switch (index) {
		case 0:
			if (listener != null) {
				if (generalPanel == null) {
					generalPanel = new JBSetGeneralPanel(listener, backupSetsSectionPanel);
				}
				showPanel(generalPanel);
			}
			break;
		case 1:
			if (listener != null) {
				try {
					// An existing source panel is rebuilt and reloaded only when it reports a
					// valid source; otherwise the current one is kept and shown as is.
					if (sourcePanel == null || sourcePanel.isSourceValid()) {
						sourcePanel = JBSetSourcePanel.createSourcePanel(listener, backupSet);
						sourcePanel.setBackupSet(backupSet);
						sourcePanel.reloadSource();
					}
				} finally {
					// Shown in finally so the user still lands on the source panel when creating
					// or reloading it throws; if creation fails on the first visit, sourcePanel is
					// still null here and nothing is shown.
					if (sourcePanel != null) {
						showPanel(sourcePanel);
					}
				}
			}

			break;
		case 2:
			if (listener != null) {
				// Without schedule support in the license, a message panel is shown in place of
				// the schedule settings.
				if (AppContext.getLicense().isScheduleSupported()) {
					if (schedulePanel == null) {
						schedulePanel = new JBSetSchedulePanel(listener, backupSetsSectionPanel);
					}
					showPanel(schedulePanel);
				} else {
					// schedule is not supported by the free edition
					String title = Messages.bundle.getMessage("SCHEDULE");
					// The message panel is not a settings sub-panel, so basicPanel is cleared and
					// canSwitchPanel will not try to validate it.
					basicPanel = null;

					if (notSupportedPanel == null) {
						notSupportedPanel = new JNotSupportedByFreeEditionMsgPanel(JBackupSetDetailsPanel.BACKUP_SETS_SECTION_COLOR);
					}

					notSupportedPanel.setTitle(title);
					this.setContentPanel(notSupportedPanel);
				}
			}
			break;
		case 3:
			if (listener != null) {
				if (continuousBackupPanel == null) {
					continuousBackupPanel = new JBSetContinuousBackupPanel(listener);
				}
				showPanel(continuousBackupPanel);
			}
			break;
		case 4:
			if (listener != null) {
				if (destinationPanel == null) {
					destinationPanel = new JBSetDestinationPanel(listener, backupSetsSectionPanel);
				}
				showPanel(destinationPanel);
			}
			break;
		case 5:
			// The in-file delta and reminder sub-panels take no listener, so unlike the other
			// cases they are shown even when listener is null.
			if (inFileDeltaPanel == null) {
				inFileDeltaPanel = new JBSetInFileDeltaPanel();
			}
			showPanel(inFileDeltaPanel);
			break;
		case 6:
			if (listener != null) {
				if (retentionPolicyPanel == null) {
					retentionPolicyPanel = new JBSetRetentionPolicyPanel(listener);
				}
				showPanel(retentionPolicyPanel);
			}
			break;
		case 7:
			if (listener != null) {
				if (commandLineToolPanel == null) {
					commandLineToolPanel = new JBSetCommandLineToolPanel(listener);
				}
				showPanel(commandLineToolPanel);
			}
			break;
		case 8:
			if (reminderPanel == null) {
				reminderPanel = new JBSetReminderPanel();
			}
			showPanel(reminderPanel);
			break;
		case 9:
			if (listener != null) {
				if (bandwidthPanel == null) {
					bandwidthPanel = new JBSetBandwidthPanel(listener);
				}
				showPanel(bandwidthPanel);
			}
			break;
		case 10:
			if (listener != null) {
				ProjectInfo projectInfo = AppContext.getProjectInfo();
				if (projectInfo == null) {
					// With no project info the method returns after the base class already took
					// the new index, and the content panel is left unchanged.
					return;
				}

				JBSetBasicPanel panel;
				// CBP or OBM builds use the lite panel only in the lite edition; every other build
				// always uses the lite panel.
				if (projectInfo.isCBP() || projectInfo.isOBM()) {
					if (BuildFlags.liteEdition) {
						if (liteOtherPanel == null) {
							liteOtherPanel = new JBSetLiteOtherPanel(listener);
						}
						panel = liteOtherPanel;
					} else {
						if (otherPanel == null) {
							otherPanel = new JBSetOtherPanel(listener);
						}
						panel = otherPanel;
					}
				} else {
					if (liteOtherPanel == null) {
						liteOtherPanel = new JBSetLiteOtherPanel(listener);
					}
					panel = liteOtherPanel;
				}

				showPanel(panel);
			}
			break;
		default:
			// Any index outside 0 to 10 shows the blank panel.
			showBlankPanel();
			break;
		}
	}

	private void showBlankPanel() {
		if (blankPanel == null) {
			blankPanel = new JBSetBlankPanel();
		}
		showPanel(blankPanel);
	}

	/**
	 * Each sub-panel gets the current set every time it is shown, so cached panels built for an
	 * earlier set show the current one.
	 */
	private void showPanel(JBSetBasicPanel panel) {
		this.basicPanel = panel;
		basicPanel.setBackupSet(backupSet);

		if (panel.isVisible()) {
			setContentPanel(panel);
		} else {
			// A sub-panel that reports itself not visible is swapped for the blank panel, which
			// then becomes basicPanel through this same method.
			showBlankPanel();
		}
	}

	/**
	 * Synchronized because it is called both from setSelectedIndex and from the save thread
	 * started by onOk.
	 */
	synchronized protected final boolean canSwitchPanel() {
		// Index -1 means the set is no longer in the section panel's list, for example after
		// deletion, so there is nothing to validate and switching is allowed.
		if (basicPanel == null || backupSet == null || BSetHandler.indexOfBackupSet(backupSetsSectionPanel.getBackupSets(), backupSet.getID()) == -1) { // backup
																																						// set
																																						// is
																																						// removed;
																																						// no
																																						// need
																																						// for
																																						// validation
			return true;
		}

		return basicPanel.isInputValid();
	}

	protected final void notifyListener() {
		// Every sub-panel built so far drops its reference to the set before the list is cleared
		// and the base class is notified.
		if (generalPanel != null) {
			generalPanel.setBackupSet((BackupSet) null);
		}

		if (sourcePanel != null) {
			sourcePanel.setBackupSet((BackupSet) null);
		}

		if (schedulePanel != null) {
			schedulePanel.setBackupSet((BackupSet) null);
		}

		if (continuousBackupPanel != null) {
			continuousBackupPanel.setBackupSet((BackupSet) null);
		}

		if (destinationPanel != null) {
			destinationPanel.setBackupSet((BackupSet) null);
		}

		if (inFileDeltaPanel != null) {
			inFileDeltaPanel.setBackupSet((BackupSet) null);
		}

		if (retentionPolicyPanel != null) {
			retentionPolicyPanel.setBackupSet((BackupSet) null);
		}

		if (commandLineToolPanel != null) {
			commandLineToolPanel.setBackupSet((BackupSet) null);
		}

		if (reminderPanel != null) {
			reminderPanel.setBackupSet((BackupSet) null);
		}

		if (bandwidthPanel != null) {
			bandwidthPanel.setBackupSet((BackupSet) null);
		}

		if (otherPanel != null) {
			otherPanel.setBackupSet((BackupSet) null);
		}

		if (liteOtherPanel != null) {
			liteOtherPanel.setBackupSet((BackupSet) null);
		}

		if (blankPanel != null) {
			blankPanel.setBackupSet(null);
		}

		backupSetsSectionPanel.clearList();

		super.notifyListener();
	}

	protected final void onCancel() {
		super.onCancel();
		// Refreshing the list view after the base cancel lets the backup set list be redrawn.
		backupSetsSectionPanel.refreshView();
	}

	protected final void onOk() {
		new Thread() {
			public final void run() {
				setItemsEnabled(false);
				try {
					// If validation fails the save is abandoned quietly; the finally block still
					// re-enables the items.
					if (!canSwitchPanel()) {
						return;
					}

					// The set is committed through the section panel before the base save step and
					// the list refresh.
					backupSetsSectionPanel.commitBackupSet(backupSet);
					JBackupSetDetailsPanel.super.onOk();
					backupSetsSectionPanel.refreshView();
				} catch (Throwable t) {
					showError(t);
				} finally {
					setItemsEnabled(true);
				}
			}
		}.start();
	}

	protected final void onDelete() {
		if (backupSet == null) {
			return;
		}

		new Thread() {
			public final void run() {
				// take lock
				String bsetType = backupSet.getType();
				String bsetName = backupSet.getName();
				String action = "DELETE_BSET";
				String lockName = BackupSetDeleter.createIpcName(bsetType, bsetName, action);

				BackupSetDeleter deleter = null;
				try {
					deleter = new BackupSetDeleter(backupSet.getIpcDir(), lockName, null);
				} catch (Throwable t) {
					// If the lock object cannot be built, its exception message is shown with flag
					// 0 and the delete stops.
					showMessage(listener, 0, t.getMessage());
					return;
				}

				// Another holder of the lock blocks the delete, and the message names that owner.
				if (deleter.isLocked()) {
					String username = deleter.getOwnerName();

					String msg = Messages.bundle.getMessage("CANNOT_DELETE_BACKUP_SET_MSG", username);
					showMessage(listener, 0, msg);
					return;
				}

				try {
					// The lock is taken before the confirmation is shown, so it is held while the
					// user decides; the finally block releases it whatever the outcome, including
					// a cancelled confirmation.
					deleter.start(); // lock before the confirm dialog

					JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(listener);
					confirmPanel.setSectionColor(RestorePanel.BACKUP_SETS_SECTION_COLOR);
					confirmPanel.showMessageDetailed(3, Messages.bundle.getMessage("CONFIRM_BSET_DEL_MSG", backupSet.getName()), true);

					if (confirmPanel.isConfirmed()) {
						JBSetDeleteProgressPanel panel = new JBSetDeleteProgressPanel(listener, backupSet) {
							public final void onDeleteComplete() {
								// The refresh after deletion runs only when filesConfirmed is
								// false.
								if (!this.filesConfirmed) {
									refreshAfterDelete(JBackupSetDetailsPanel.this);
								}
							}
						};
						
						panel.askDeleteFiles();
					}
				} finally {
					deleter.release();
				}
			}
		}.start();
	}

	/**
	 * Shows a message in the backup sets section colour; flag is passed to the main panel
	 * unchanged, and the last argument is always false.
	 */
	public static void showMessage(UiContext uiContext, int flag, String msg) {
		JMainPanel.showMessagePanel(uiContext, BACKUP_SETS_SECTION_COLOR, flag, msg, false);
	}

	/**
	 * Edits the section panel's selected entry, then notifyListener clears the set from every
	 * cached sub-panel, clears the list and notifies the base class.
	 */
	static void refreshAfterDelete(JBackupSetDetailsPanel panel) {
		panel.backupSetsSectionPanel.editSelected();
		panel.notifyListener();
	}
}
