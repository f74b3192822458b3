/*
 * Shows the settings of one backup set as a side menu of tabs beside a content area, built on the
 * shared menu-section base panel. showBackupSet stores the set, sets the title and rebuilds which
 * menu items appear from the product type (CBP, OBM, OBC), the edition flags and the user's
 * privileges. Picking an item goes through showTab to a sub-panel that is built on first use,
 * given the current set by showPanel and recorded in basicPanel, so that leaving, enabling and
 * saving act on it. Tab selection, reload, save and delete run on new threads and disable the
 * panels while they work. Closing clears the set from every sub-panel built so far and refreshes
 * the owning section's list.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBackupSetDetailsPanel extends JMenuSectionBasePanel
{
	// JMenuItem control
	protected final MenuItem generalMenuItem = new MenuItem(0, "General");
	/**
	 * The first argument of each item, counting General as 0, is the index that showTab switches
	 * on to pick a show method, from 0 to 10. Any other index gets the blank panel, so an index
	 * here and its case there must change together. The English labels are replaced by
	 * applyLocalizedTexts.
	 */
	protected final MenuItem sourceMenuItem = new MenuItem(1, "Source");
	protected final MenuItem scheduleMenuItem = new MenuItem(2, "Schedule");

	protected final MenuItem continuousBackupMenuItem = new MenuItem(3, "Continuous Backup");
	protected final MenuItem destinationMenuItem = new MenuItem(4, "Destination");

	protected final MenuItem inFileDeltaMenuItem = new MenuItem(5, "In-File Delta");
	protected final MenuItem retentionPolicyMenuItem = new MenuItem(6, "Retention Policy");
	protected final MenuItem commandLineToolMenuItem = new MenuItem(7, "Command Line Tool");
	protected final MenuItem reminderMenuItem = new MenuItem(8, "Reminder");
	protected final MenuItem bandwidthControlMenuItem = new MenuItem(9, "Bandwidth Control");
	protected final MenuItem othersMenuItem = new MenuItem(10, "Others");

	// __inner panels
	protected JBSetGeneralPanel generalPanel;

	/**
	 * Sub-panels stay null until their tab is first shown and are then reused for every later
	 * backup set. Only the source panel is rebuilt, and only when it reports needsRefresh.
	 */
	protected JBSetSourcePanel sourcePanel;
	protected JBSetSchedulePanel schedulePanel;
	protected JBSetDestinationPanel destinationPanel;

	protected JBSetContinuousBackupPanel continuousBackupPanel;

	protected JBSetInFileDeltaPanel inFileDeltaPanel;
	protected JBSetRetentionPolicyPanel retentionPolicyPanel;
	protected JBSetCommandLineToolPanel commandLineToolPanel;
	protected JBSetReminderPanel reminderPanel;
	protected JBSetBandwidthPanel bandwidthPanel;
	protected JBSetOtherPanel otherPanel;
	/**
	 * Used instead of otherPanel in the lite edition, and always when the product is neither CBP
	 * nor OBM.
	 */
	protected JBSetLiteOtherPanel liteOtherPanel;

	/**
	 * Fallback shown for an unknown tab index or when the chosen sub-panel is not visible.
	 */
	protected JBSetBlankPanel blankPanel;

	protected JNotSupportedByFreeEditionMsgPanel notSupportedPanel;

	// __embedded objects
	BackupSet backupSet;

	// __associates
	private JBSetBasicPanel basicPanel;
	/**
	 * Supplies the wait mask shown while onSave runs.
	 */
	JRunningPanel runningPanel;
	// __composites
	JBackupSetsSectionPanel backupSetsSectionPanel = null;

	/**
	 * Constructor
	 */
	public JBackupSetDetailsPanel(MainController controller, JBackupSetsSectionPanel uiSectionBackupSetsPanel)
	{
		super(controller);
		runningPanel = new JRunningPanel(controller);
		backupSetsSectionPanel = uiSectionBackupSetsPanel;
		// __construct panel
		initialize();
		// Runs after initialize, so the privilege check acts on an already configured button. Only
		// OBC can hide it here.
		updateDeleteButtonVisibility();

	}

	/**
	 * Any exception from setup is printed and swallowed, so construction still completes even if
	 * some labels were not set.
	 */
	private void initialize()
	{
		// GUI
		try
		{
			configureButtons();

			// Overwrites the English button texts set just before with the resource-bundle
			// messages.
			applyLocalizedTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void configureButtons()
	{
		titleLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		titleLabel.setFont(menuItemFont);
		titleLabel.setIconTextGap(10);

		deleteButton.setText("Delete this backup set");
		saveButton.setText("Save");
	}

	/**
	 * Public, so it can be called again to relabel every menu item and both buttons from the
	 * message keys.
	 */
	public void applyLocalizedTexts()
	{
		generalMenuItem.setText(Messages.resources.getMessage("BSET_TAB_GENERAL"));
		sourceMenuItem.setText(Messages.resources.getMessage("BSET_TAB_SOURCE"));
		scheduleMenuItem.setText(Messages.resources.getMessage("BSET_TAB_SCHEDULE"));
		continuousBackupMenuItem.setText(Messages.resources.getMessage("BSET_TAB_CONTINUOUS_BACKUP"));
		destinationMenuItem.setText(Messages.resources.getMessage("BSET_TAB_DESTINATION"));
		inFileDeltaMenuItem.setText(Messages.resources.getMessage("BSET_TAB_INFILE_DELTA"));

		retentionPolicyMenuItem.setText(Messages.resources.getMessage("BSET_TAB_RETENTION_POLICY"));
		commandLineToolMenuItem.setText(Messages.resources.getMessage("BSET_TAB_COMMAND_LINE_TOOL"));
		reminderMenuItem.setText(Messages.resources.getMessage("BSET_TAB_REMINDER"));
		bandwidthControlMenuItem.setText(Messages.resources.getMessage("BSET_TAB_BANDWIDTH_CONTROL"));
		othersMenuItem.setText(Messages.resources.getMessage("BSET_TAB_OTHERS"));

		deleteButton.setText(Messages.resources.getMessage("DELETE_BACKUP_SET"));
		saveButton.setText(Messages.resources.getMessage("SAVE"));

	}

	private void updateDeleteButtonVisibility()
	{
		// For products other than OBC the delete button keeps whatever visibility the base panel
		// gave it.
		if (!AppContext.getProjectInfo().isOBC())
		{
			return;
		}

		boolean isVisible = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.RemoveBackupSet.getID());
		deleteButton.setVisible(isVisible);
	}

	/**
	 * Decides per call which items go in the general and advanced groups. Example: an OBC user
	 * without the DestinationTab privilege loses Destination, and OBC never gets Continuous
	 * Backup, In-File Delta, Retention Policy, Command Line Tool or Bandwidth Control, because
	 * each of those needs CBP, or OBM with a privilege.
	 */
	private void buildMenuItems(BackupSet backupSet)
	{
		boolean isCBP = AppContext.getProjectInfo().isCBP();
		boolean isOBM = AppContext.getProjectInfo().isOBM();
		boolean isOBC = AppContext.getProjectInfo().isOBC();
		String backupSetType = backupSet.getType();
		boolean isRunOnServer = backupSet.isRunOnServer();

		// Clearing first keeps items from the previously shown set from piling up when another set
		// is opened.
		jGeneralMenuItemsPanel.removeAll();

		if (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.GeneralTab.getID()))
		{
			addGeneralMenuItem(generalMenuItem);
		}

		// A set of type "System State" never gets a Source tab, whatever the privileges.
		if (!"System State".equals(backupSetType) && (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SourceTab.getID())))
		{
			addGeneralMenuItem(sourceMenuItem);
		}

		if (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.BackupScheduleTab.getID()))
		{
			addGeneralMenuItem(scheduleMenuItem);
		}

		// When EXTENDED_FEATURES is off, "FILE" sets are excluded. Example: an OBM file set with
		// EXTENDED_FEATURES false gets no Continuous Backup item even with the privilege.
		if ((AppConfig.EXTENDED_FEATURES || !"FILE".equals(backupSetType)) && (isCBP ||
		(isOBM && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ContinuousBackupTab.getID()))))
		{
			addGeneralMenuItem(continuousBackupMenuItem);
		}

		if (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DestinationTab.getID()))
		{
			addGeneralMenuItem(destinationMenuItem);
		}

		jAdvancedMenuItemsPanel.removeAll();
		advancedLabel.setVisible(false);

		if (isCBP || (isOBM && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.InFileDeltaTab.getID())))
		{
			addAdvancedMenuItem(inFileDeltaMenuItem);
		}
		if (isCBP || (isOBM && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.RetentionPolicyTab.getID())))
		{
			addAdvancedMenuItem(retentionPolicyMenuItem);
		}
		// For OBM, sets that run on the server lose the Command Line Tool item.
		if (isCBP || (isOBM && !isRunOnServer && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.CommandLineToolTab.getID())))
		{
			addAdvancedMenuItem(commandLineToolMenuItem);
		}
		// Reminder needs extended features and a non-lite edition. For OBC it also needs a set
		// that does not run on the server, plus the privilege.
		if (AppConfig.EXTENDED_FEATURES && !AppFlags.LITE_EDITION && (!isOBC || (!isRunOnServer && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ReminderTab.getID()))))
		{
			// A product that is neither CBP nor OBM puts Reminder in the general group, because it
			// never fills the advanced group with the items above.
			if (!isCBP && !isOBM)
			{
				addGeneralMenuItem(reminderMenuItem);
			}
			else
			{
				addAdvancedMenuItem(reminderMenuItem);
			}
		}

		// Bandwidth Control
		if (isCBP || (isOBM && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.BandwidthControlTab.getID())))
		{
			addAdvancedMenuItem(bandwidthControlMenuItem);
		}
		if (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.OthersTab.getID()))
		{
			// Same placement rule as Reminder: it goes to the general group unless the product is
			// CBP or OBM.
			if (!isCBP && !isOBM)
			{
				addGeneralMenuItem(othersMenuItem);
			}
			else
			{
				addAdvancedMenuItem(othersMenuItem);
			}
		}
	}

	/**
	 * The title is cleared before the null check. A null set then leaves a blank title while the
	 * previous backupSet field and menu stay in place.
	 */
	public void showBackupSet(BackupSet backupSet)
	{
		titleLabel.setIcon(null);
		titleLabel.setText("");

		if (backupSet == null)
		{
			return;
		}

		// __set new value
		this.backupSet = backupSet;

		titleLabel.setIcon(BackupSetIcons.getIcon(backupSet.getType(), 1));

		String backupSetName = backupSet.getName();
		titleLabel.setText(backupSetName);

		// Read-only sets keep the delete button visible but disabled.
		deleteButton.setEnabled(!backupSet.isReadOnly());
		// __show panel
		buildMenuItems(backupSet);
		// Clearing basicPanel keeps canLeaveCurrentPanel from asking the previous set's panel to
		// confirm. The next showPanel sets it again.
		basicPanel = null;
	}

	@Override
	protected void onTabSelected(final int pIndex)
	{
		// The base tab handling runs on a fresh thread with the panels disabled, and the finally
		// block re-enables them even if showing the tab throws.
		new Thread()
		{
			@Override
			public void run()
			{
				setPanelsEnabled(false);
				try
				{
					JBackupSetDetailsPanel.super.onTabSelected(pIndex);
				}
				finally
				{
					setPanelsEnabled(true);
				}
			}
		}.start();
	}

	@Override
	protected void onReload()
	{
		// Reload follows the same pattern: off the calling thread, with the panels disabled until
		// the base reload ends.
		new Thread()
		{
			@Override
			public void run()
			{
				setPanelsEnabled(false);
				try
				{
					JBackupSetDetailsPanel.super.onReload();
				}
				finally
				{
					setPanelsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Unlike save, apply runs on the calling thread. Changes are saved first, then the buttons are
	 * disabled, then the base apply runs. Any Throwable goes to handleException, and the panels
	 * are re-enabled in finally.
	 */
	@Override
	public void onApply()
	{
		setPanelsEnabled(false);

		try
		{
			saveChanges();
			setButtonsEnabled(false);

			// Apply changes
			super.onApply();
		}
		catch (Throwable e)
		{
			handleException(e);
		}
		finally
		{
			setPanelsEnabled(true);
		}
	}

	@Override
	protected void setPanelsEnabled(boolean status)
	{
		// Also enables or disables the sub-panel now shown, if one is recorded.
		super.setPanelsEnabled(status);
		if (basicPanel != null)
		{
			basicPanel.setEnabled(status);
		}
	}

	@Override
	protected void showTab(int pMenuIndex) throws Exception
	{
		// A refusal returns before super.showTab runs, so the current content stays in place.
		if (!canLeaveCurrentPanel())
		{
			// Do not allow move
			return;
		}

		super.showTab(pMenuIndex);

		switch (pMenuIndex)
		{
			case 0:
				showGeneralPanel();
				break;
			case 1:
				showSourcePanel();
				break;
			case 2:
				showSchedulePanel();
				break;
			case 3:
				showContinuousBackupPanel();
				break;
			case 4:
				showDestinationPanel();
				break;
			case 5:
				showInFileDeltaPanel();
				break;
			case 6:
				showRetentionPolicyPanel();
				break;
			case 7:
				showCommandLineToolPanel();
				break;
			case 8:
				showReminderPanel();
				break;
			case 9:
				showBandwidthPanel();
				break;
			case 10:
				showOtherPanel();
				break;

			default:
				showBlankPanel();
		}
	}

	protected void showGeneralPanel()
	{
		if (mainController == null)
		{
			return;
		}
		// __construct
		if (generalPanel == null)
		{
			generalPanel = new JBSetGeneralPanel(mainController, backupSetsSectionPanel);
		}
		// __show panel
		showPanel(generalPanel);
	}

	protected void showSourcePanel()
	{
		if (mainController == null)
		{
			return;
		}
		// __construct
		try
		{
			// The panel is rebuilt through the create factory when absent or stale, then given the
			// set and refreshed.
			if (sourcePanel == null || sourcePanel.needsRefresh())
			{
				sourcePanel = JBSetSourcePanel.create(mainController, backupSet);
				sourcePanel.setBackupSet(backupSet);
				sourcePanel.refresh();
			}
		}
		finally
		{
			// Runs even when create or refresh throws, showing whatever sourcePanel then holds
			// before the exception propagates.
			showPanel(sourcePanel);
		}
	}

	protected void showSchedulePanel()
	{
		if (mainController == null)
		{
			return;
		}
		// Editions without schedule support get a message panel instead, which also clears
		// basicPanel.
		if (AppContext.getEdition().isScheduleSupported())
		{
			if (schedulePanel == null)
			{
				schedulePanel = new JBSetSchedulePanel(mainController, backupSetsSectionPanel);
			}
			showPanel(schedulePanel);
		}
		else
		{
			showUnsupportedMessage(Messages.resources.getMessage("SCHEDULE"));
		}
	}

	protected void showDestinationPanel()
	{
		if (mainController == null)
		{
			return;
		}
		// __construct
		if (destinationPanel == null)
		{
			destinationPanel = new JBSetDestinationPanel(mainController, backupSetsSectionPanel);
		}
		// __show panel
		showPanel(destinationPanel);
	}

	protected void showContinuousBackupPanel()
	{
		if (mainController == null)
		{
			return;
		}
		// __construct
		if (continuousBackupPanel == null)
		{
			continuousBackupPanel = new JBSetContinuousBackupPanel(mainController);
		}
		// __show panel
		showPanel(continuousBackupPanel);
	}

	/**
	 * Built without the controller, so unlike most tabs there is no mainController check.
	 */
	protected void showInFileDeltaPanel()
	{
		// __construct
		if (inFileDeltaPanel == null)
		{
			inFileDeltaPanel = new JBSetInFileDeltaPanel();
		}
		// __show panel
		showPanel(inFileDeltaPanel);
	}

	protected void showRetentionPolicyPanel()
	{
		if (mainController == null)
		{
			return;
		}
		// __construct
		if (retentionPolicyPanel == null)
		{
			retentionPolicyPanel = new JBSetRetentionPolicyPanel(mainController);
		}
		// __show panel
		showPanel(retentionPolicyPanel);
	}

	protected void showCommandLineToolPanel()
	{
		if (mainController == null)
		{
			return;
		}
		// __construct
		if (commandLineToolPanel == null)
		{
			commandLineToolPanel = new JBSetCommandLineToolPanel(mainController);
		}
		// __show panel
		showPanel(commandLineToolPanel);
	}

	protected void showReminderPanel()
	{
		if (reminderPanel == null)
		{
			reminderPanel = new JBSetReminderPanel();
		}
		// __show panel
		showPanel(reminderPanel);
	}

	protected void showBandwidthPanel()
	{
		if (mainController == null)
		{
			return;
		}
		// __construct
		if (bandwidthPanel == null)
		{
			bandwidthPanel = new JBSetBandwidthPanel(mainController);
		}
		// __show panel
		showPanel(bandwidthPanel);
	}

	protected void showOtherPanel()
	{
		if (mainController == null)
		{
			return;
		}
		// __construct
		JBSetBasicPanel panel = null;
		// Picks the variant. CBP or OBM uses JBSetOtherPanel unless LITE_EDITION is set; every
		// other product uses JBSetLiteOtherPanel. With no project info nothing is shown.
		ProjectInfo proj = AppContext.getProjectInfo();
		if (proj == null)
		{
			return;
		}
		if (proj.isCBP() || proj.isOBM())
		{
			if (AppFlags.LITE_EDITION)
			{
				if (liteOtherPanel == null)
				{
					liteOtherPanel = new JBSetLiteOtherPanel(mainController);
				}
				panel = liteOtherPanel;
			}
			else
			{
				if (otherPanel == null)
				{
					otherPanel = new JBSetOtherPanel(mainController);
				}
				panel = otherPanel;
			}
		}
		else
		{
			if (liteOtherPanel == null)
			{
				liteOtherPanel = new JBSetLiteOtherPanel(mainController);
			}
			panel = liteOtherPanel;
		}

		// __show panel
		showPanel(panel);
	}

	private void showBlankPanel()
	{
		if (blankPanel == null)
		{
			blankPanel = new JBSetBlankPanel();
		}
		showPanel(blankPanel);
	}

	/**
	 * basicPanel is set before the visibility check. When the panel is hidden, showBlankPanel
	 * calls back here and replaces basicPanel with the blank panel.
	 */
	private void showPanel(JBSetBasicPanel panel)
	{
		basicPanel = panel;
		// The set is passed on each show, so a reused sub-panel reflects the set now selected.
		panel.setBackupSet(backupSet);
		if (panel.isVisible())
		{
			showContentPanel((JPanel)panel);
		}
		else
		{
			showBlankPanel();
		}
	}

	/**
	 * With basicPanel null, leaving needs no confirmation and setPanelsEnabled skips the
	 * sub-panel.
	 */
	private void showUnsupportedMessage(String message)
	{
		basicPanel = null;
		if (notSupportedPanel == null)
		{
			notSupportedPanel = new JNotSupportedByFreeEditionMsgPanel(BACKUP_SETS_SECTION_COLOR);
		}
		notSupportedPanel.setMessage(message);
		showContentPanel(notSupportedPanel);
	}

	/**
	 * Synchronized on this panel, so the save thread and a tab change do not run the confirmation
	 * at the same time. The set is looked up by ID in the section's current list, and -1 means it
	 * is absent.
	 */
	protected synchronized boolean canLeaveCurrentPanel() throws Exception
	{
		if (basicPanel != null && backupSet != null && BSetHandler.indexOfBackupSet(backupSetsSectionPanel.getBackupSets(), backupSet.getID()) != -1)
		{
			return basicPanel.confirmLeave();
		}
		else
		{
			return true; // No panel to confirm, or the backup set is no longer listed. So, let it leave.
		}
	}

	/**
	 * Removal goes through the section panel, which owns the list and its selection.
	 */
	final void removeSelectedBackupSet()
	{
		backupSetsSectionPanel.removeSelected();
	}

	/**
	 * Only sub-panels already built are cleared. The not-supported message panel holds no set and
	 * is left alone.
	 */
	protected void clearPanelBackupSets()
	{
		if (generalPanel != null)
		{
			generalPanel.setBackupSet((BackupSet)null);
		}
		if (sourcePanel != null)
		{
			sourcePanel.setBackupSet((BackupSet)null);
		}
		if (schedulePanel != null)
		{
			schedulePanel.setBackupSet((BackupSet)null);
		}
		if (continuousBackupPanel != null)
		{
			continuousBackupPanel.setBackupSet((BackupSet)null);
		}
		if (destinationPanel != null)
		{
			destinationPanel.setBackupSet((BackupSet)null);
		}
		if (inFileDeltaPanel != null)
		{
			inFileDeltaPanel.setBackupSet((BackupSet)null);
		}
		if (retentionPolicyPanel != null)
		{
			retentionPolicyPanel.setBackupSet((BackupSet)null);
		}
		if (commandLineToolPanel != null)
		{
			commandLineToolPanel.setBackupSet((BackupSet)null);
		}
		if (reminderPanel != null)
		{
			reminderPanel.setBackupSet(null);
		}
		if (bandwidthPanel != null)
		{
			bandwidthPanel.setBackupSet((BackupSet)null);
		}
		if (otherPanel != null)
		{
			otherPanel.setBackupSet(null);
		}
		if (liteOtherPanel != null)
		{
			liteOtherPanel.setBackupSet((BackupSet)null);
		}
		if (blankPanel != null)
		{
			blankPanel.setBackupSet(null);
		}
	}

	@Override
	protected void onClose()
	{
		// Sub-panels drop the set before the section list is refreshed and before the base close
		// runs.
		clearPanelBackupSets();
		backupSetsSectionPanel.refreshList();

		super.onClose();
	}

	@Override
	protected void onRefresh()
	{
		super.onRefresh();
		// Also refreshes the section panel's own content.
		backupSetsSectionPanel.refreshContent(); // Refresh the back section while refresh here
	}

	@Override
	protected void onSave()
	{
		// The wait mask and disabled panels cover the whole save. If the current panel refuses to
		// be left, the early return still reaches finally, which hides the mask again.
		new Thread()
		{
			@Override
			public void run()
			{
				runningPanel.showDefaultWaitMask();
				setPanelsEnabled(false);

				try
				{
					if (!canLeaveCurrentPanel())
					{
						return;
					}
					// The settings are saved through the section panel before the base save, and
					// the section content is refreshed afterwards.
					backupSetsSectionPanel.saveBackupSetSettings(backupSet);

					JBackupSetDetailsPanel.super.onSave();

					backupSetsSectionPanel.refreshContent(); // Refresh the back section while save here
				}
				catch (Throwable e)
				{
					handleException(e);
				}
				finally
				{
					setPanelsEnabled(true);
					runningPanel.hideWaitMask();
				}
			}
		}.start();
	}

	@Override
	protected void onDelete()
	{
		// With no set shown there is nothing to delete, so no thread is started.
		if (backupSet == null)
		{
			return;
		}

		new Thread()
		{
			@Override
			public void run()
			{
				String title = BackupSetDeleter.buildTitle(backupSet.getType(), backupSet.getName(), "DELETE_BSET");
				BackupSetDeleter deleter = null;
				try
				{
					ProjectInfo proj = backupSet.getProjectInfo();
					// If the deleter cannot be built from the set's IPC home and locale, an error
					// message is shown and the delete stops.
					deleter = new BackupSetDeleter(proj.getBackupSetIpcHome(backupSet.getID()), title, proj.getLocale(), null);
				}
				catch (Throwable e)
				{
					showMessage(mainController, JOptionPane.ERROR_MESSAGE, e.getMessage());
					return;
				}
				// A blocked deleter reports the name that blocks it, which goes into the error
				// message, and nothing is deleted.
				if (deleter.isBlocked())
				{
					String backupsetname = deleter.getBlockingName();
					String msg = Messages.resources.getMessage("CANNOT_DELETE_BACKUP_SET_MSG", backupsetname);
					showMessage(mainController, JOptionPane.ERROR_MESSAGE, msg);
				}
				else
				{
					try
					{
						// The deleter is started before the user is asked. The finally block
						// releases it whether the user cancels, confirms or an error is thrown.
						deleter.start();

						JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(mainController);
						confirmPanel.setTitleColor(BACKUP_SETS_SECTION_COLOR);

						confirmPanel.showMessage(JOptionPane.QUESTION_MESSAGE, Messages.resources.getMessage("CONFIRM_BSET_DEL_MSG", backupSet.getName()), true);
						if (!confirmPanel.isConfirmed())
						{
							return;
						}

						JBSetDeleteDestinationProgressPanel progressPanel = new JBSetDeleteDestinationProgressPanel(mainController, backupSet);
						// The progress panel carries on with the destination step; its overridden
						// callbacks below remove the set and close this panel.
						progressPanel.confirmDestinations();
					}
					finally
					{
						deleter.release();
					}
				}
			}
		}.start();
	}

	// -----------
	// JBSetDeleteProgressPanel
	// -----------

	public class JBSetDeleteDestinationProgressPanel extends JBSetDeleteProgressPanel
	{
		public JBSetDeleteDestinationProgressPanel(MainController controller, BackupSet pBackupSet)
		{
			super(controller, pBackupSet);

		}

		/**
		 * eventsDisabled comes from the base progress panel. When it is set, the selected set is
		 * not removed from the section list.
		 */
		@Override
		protected void deleteDestinationFiles()
		{
			if (!eventsDisabled)
			{
				JBackupSetDetailsPanel.this.removeSelectedBackupSet();
			}
		}

		/**
		 * On completion this details panel is closed, which clears the sub-panels and refreshes
		 * the list.
		 */
		@Override
		protected void onDeleteComplete()
		{
			if (!eventsDisabled)
			{
				JBackupSetDetailsPanel.this.onClose();
			}
		}
	}

	/**
	 * Shorthand for a non-optional message in the backup-sets section color.
	 */
	public static void showMessage(MainController controller, int pMessageType, String pMessage)
	{
		showMessageOptional(controller, pMessageType, pMessage, false);
	}

	public static void showMessageOptional(MainController controller, int pMessageType, String pMessage, boolean pOptional)
	{
		JMainPanel.showColoredMessageWithOption(controller, BACKUP_SETS_SECTION_COLOR, pMessageType, pMessage, pOptional);
	}
}
