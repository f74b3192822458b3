/*
 * Lets the user choose Google Workspace data types for the login user, plus shared drives, and
 * edit filters, then writes that choice into the backup set. Construction builds the check items
 * and nested panels, then adds the filter list and hides chat when the workspace has it disabled.
 * loadSource trims the working backup set's keys and restores the check items from them.
 * validateSource rejects an empty choice, rebuilds the source list and shortcut settings, and
 * copies the working set's sources, application settings and filters into the real backup set. The
 * seven data-type items count as selected only while visible.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.IconCheckItem;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

/**
 * GoogleWorkspaceSourcePanel is for Selection Panel of GWS Backup Mgr.
 * <p>
 * This class extends the BackupSourcePanel class, which implements common User Interface.
 * @see com.ixdaria.cloudbacko.ui.backupsets.BackupSourcePanel
 */
public class GoogleWorkspaceSourcePanel
		extends BackupSourcePanel
		implements HelpProvider, GoogleWorkspaceBackupApi
{
	protected WaitPanel selectorPanel;
	/**
	 * Its cloud manager is cast to GwsManager for the chat flag and the login user id, and
	 * GwsFilterListPanel passes this manager on to each filter row.
	 */
	protected GoogleWorkspaceBackupMgr workspaceManager;

	/** used to store the Required Warning Dialog **/
	protected GwsSourceDialog warningDialog = null;

	/**
	 * Created in showContent, so it stays null until construction gets that far; loadSource,
	 * validateSource and applyPrivileges all use it.
	 */
	private FilterPanelFactoryBase filterListPanel;

	private IconCheckItem calendarItem;
	private IconCheckItem chatItem;
	private IconCheckItem contactsItem;
	private JPanel leftPanel;
	private JPanel itemListPanel;
	private IconCheckItem driveItem;
	private IconCheckItem gmailItem;
	private IconCheckItem meetItem;
	private TextLabel infoLabel;
	private JPanel sourceCenterPanel;
	private JPanel mainPanel;
	private JPanel sourceNorthPanel;
	private JPanel sourcePanel;
	private JPanel contentPanel;
	private IconCheckItem sharedDrivesItem;
	private IconCheckItem tasksItem;

	/**
	 * Constructor of Google Workspace Source Panel
	 * <p>
	 * This builds the panel components.
	 *
	 * @param controller - CB Main Controller
	 * @param backupSet - Backup Set
	 * @param workspaceManager - Google Workspace Backup Manager
	 */
	public GoogleWorkspaceSourcePanel(MainController controller, BackupSet backupSet, GoogleWorkspaceBackupMgr workspaceManager)
	{
		super(controller);

		this.workspaceManager = workspaceManager;

		selectorPanel = new WaitPanel(controller);

		// workspaceManager must be set before initialize, since showContent reads its cloud
		// manager.
		initialize();
	}

	/**
	 * Builds the components, adds them to the panel and sets the panel title
	 */
	private void initialize()
	{
		try
		{
			// showEditor must run first because it creates mainPanel and the check items that
			// showContent then fills and hides. An exception stops the remaining steps and is only
			// printed, leaving the panel partly built.
			showEditor();
			showContent();

			// set the panel title
			resetTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This adds the Google Workspace Source Panel
	 */
	private void showContent()
	{
		mainPanel.setBackground(backgroundColor);
		this.setSourcePanel(mainPanel);
		this.add(scrollPane, BorderLayout.CENTER);

		GwsManager m = (GwsManager) workspaceManager.getCloudManager();

		// Chat is both deselected and hidden here. Because buildComponents and
		// updateSourceSettings ignore hidden items, chat then cannot enter the saved selection.
		if (!m.isChatEnabled())
		{
			chatItem.setItemSelected(false);
			chatItem.setVisible(false);
		}

		// initialize the filter panel
		filterListPanel = new GwsFilterListPanel(this, owner);
		filterListPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));

		mainPanel.add(filterListPanel, BorderLayout.PAGE_END);

		// When the edition does not support filters, the list is still created and added but
		// hidden, so the methods that use filterListPanel still find it.
		if (ProjectInfo.getEdition().isFilterSupported())
		{
			filterListPanel.setTitleText(Messages.MessageBundle.getMessage("EXISTING_FILTERS"));
		}
		else
		{
			// hide the filter list if filters are not supported
			filterListPanel.setVisible(false);
		}
	}

	@Override
	protected void applyPrivileges()
	{
		// Without an attached backup set, no privilege is applied to the filter list.
		if (backupSet == null)
			return;

		PrivilegeChecker.applyPrivilege(filterListPanel, PrivilegeConstant$Privilege.SourceSettingsFilter.getID(), backupSet, backupSet.getFilterSettings());
	}

	/**
	 * Load the selected sources into the data type items and the filter list
	 */
	@Override
	protected void loadSource()
	{
		boolean selected = false;
		SelectedSource s;
		List<SelectedSource> selectionList = new LinkedList<SelectedSource>();

		// The shared drives item starts unselected and is selected only if its path appears among
		// the keys below.
		sharedDrivesItem.setItemSelected(selected);
		// Only keys for the shared drives path or an include-shortcuts path survive, and the kept
		// list replaces the key list, so any other key is dropped from the working set. For
		// example, keys for shared drives, an include-shortcuts path and a user path leave just
		// the first two.
		Iterator it = tempBackupSet.getSelectedSourceKeyList().iterator();

		while (it.hasNext())
		{
			s = (SelectedSource) it.next();

			String id = s.getPath();

			if ("Google Workspace/Shared Drives".equals(id))
			{
				sharedDrivesItem.setItemSelected(true);
				selectionList.add(s);
			}
			else if (BackupSet.pathIsIncludeShortcuts(id))
			{
				// Runs once per matching key, each time reading the same shortcut settings from
				// the working set, so repeated matches give the same check states.
				applyShortcutSettings(tempBackupSet.getGwsShortcutSettings());

				selectionList.add(s);
			}
		}

		tempBackupSet.setSelectedSourceKeyList(selectionList);

		FilterSettings filters = tempBackupSet.getFilterSettings();

		// A working set without filter settings clears the list instead of loading it.
		if (filters == null)
			filterListPanel.clearFilters();
		else
			filterListPanel.loadFilters(tempBackupSet, filters);
	}

	/**
	 * Sets only the seven shortcut data types; shared drives is restored from its source path in
	 * loadSource instead.
	 */
	private void applyShortcutSettings(BackupSet$GwsShortcutSettings shortcutSettings)
	{
		gmailItem.setChecked(shortcutSettings.isIncluded(BackupSet$GwsShortcutSettings$ShortcutType.GMAIL));
		driveItem.setChecked(shortcutSettings.isIncluded(BackupSet$GwsShortcutSettings$ShortcutType.DRIVE));
		calendarItem.setChecked(shortcutSettings.isIncluded(BackupSet$GwsShortcutSettings$ShortcutType.CALENDAR));
		tasksItem.setChecked(shortcutSettings.isIncluded(BackupSet$GwsShortcutSettings$ShortcutType.TASKS));
		contactsItem.setChecked(shortcutSettings.isIncluded(BackupSet$GwsShortcutSettings$ShortcutType.CONTACTS));
		chatItem.setChecked(shortcutSettings.isIncluded(BackupSet$GwsShortcutSettings$ShortcutType.CHAT));
		meetItem.setChecked(shortcutSettings.isIncluded(BackupSet$GwsShortcutSettings$ShortcutType.MEET));
	}

	/**
	 * Get HTML help file
	 */
	@Override
	public String getHtmlHelp()
	{
		return null;
	}

	/**
	 * Nothing to enable or disable on this panel
	 */
	@Override
	protected void setExplorerEnabled(boolean enable)
	{
	}

	/**
	 * Validate the source. Must select some data types
	 *
	 * @return boolean true if source is valid
	 *
	 * @throws Exception: Source is invalid
	 */
	@Override
	public boolean validateSource()
			throws Exception
	{
		// buildComponents returns true when no visible item is checked. In that case the warning
		// dialog is shown and validation fails before filters or settings are touched.
		if (buildComponents())
		{
			backupNoDataWarning();
			return false;
		}
		// Filters are saved into the working set, and the source list and shortcuts are rebuilt,
		// before anything is copied to backupSet.
		this.filterListPanel.saveFilters();
		updateSourceSettings();

		if (tempBackupSet == null)
			return false;

		// An empty key list raises the select-files prompt as the exception message instead of
		// returning false.
		if (tempBackupSet.getSelectedSourceKeyList().isEmpty())
			throw new Exception(getSelectFilesPrompt());

		List<SelectedSource> selected = tempBackupSet.getSelectedSourceKeyList();
		List<SelectedSource> deselected = tempBackupSet.getDeselectedSourceKeyList();

		// Copies of the working lists are stored, so later edits to the working set's lists do not
		// change backupSet's lists.
		backupSet.setSelectedSourceKeyList(new ArrayList(selected));
		backupSet.setDeselectedSourceKeyList(new ArrayList(deselected));

		AbstractApplicationSettings backupSetAppSettings = backupSet.getApplicationSettings();
		// backupSet keeps its own settings object: it is passed to clone on the working set's
		// settings and then set back on backupSet. The filter settings below follow the same
		// pattern.
		tempBackupSet.getApplicationSettings().clone(backupSetAppSettings);
		backupSet.setApplicationSettings(backupSetAppSettings);

		FilterSettings temp = backupSet.getFilterSettings();
		tempBackupSet.getFilterSettings().clone(temp);
		backupSet.setFilterSettings(temp);

		return true;
	}

	private void updateSourceSettings()
	{
		List<String> sls = new LinkedList<>();

		// The login user's path is always the first entry, whatever is checked. For login id "u1"
		// with shared drives checked, the list is "Google Workspace/Users/u1" then "Google
		// Workspace/Shared Drives".
		sls.add("Google Workspace/Users/" + ((GwsManager) workspaceManager.getCloudManager()).getLoginUserId());

		if (sharedDrivesItem.isChecked())
			sls.add("Google Workspace/Shared Drives");

		tempBackupSet.setSelectedSourceList(sls);

		// Arguments follow the order gmail, drive, calendar, tasks, contacts, chat, meet. Each
		// counts only while its item is both visible and checked, so a hidden chat item gives
		// false.
		BackupSet$GwsShortcutSettings gwsShortcutSettings = new BackupSet$GwsShortcutSettings(gmailItem.isVisible() && gmailItem.isChecked(), driveItem.isVisible() && driveItem.isChecked(), calendarItem.isVisible() && calendarItem.isChecked(), tasksItem.isVisible() && tasksItem.isChecked(), contactsItem.isVisible() && contactsItem.isChecked(), chatItem.isVisible() && chatItem.isChecked(), meetItem.isVisible() && meetItem.isChecked());

		tempBackupSet.updateIncludeShortcuts(gwsShortcutSettings.getIncludeShortcuts());
	}

	private void showEditor()
	{
		this.mainPanel = new JPanel();
		this.contentPanel = new JPanel();
		this.infoLabel = new TextLabel();
		this.sourcePanel = new JPanel();
		this.sourceNorthPanel = new JPanel();
		this.sourceCenterPanel = new JPanel();
		this.leftPanel = new JPanel();
		this.itemListPanel = new JPanel();
		this.gmailItem = new IconCheckItem();
		this.driveItem = new IconCheckItem();
		this.calendarItem = new IconCheckItem();
		this.tasksItem = new IconCheckItem();
		this.contactsItem = new IconCheckItem();
		this.chatItem = new IconCheckItem();
		this.meetItem = new IconCheckItem();
		this.sharedDrivesItem = new IconCheckItem();

		setOpaque(false);
		setLayout(new BorderLayout(0, 10));

		this.mainPanel.setOpaque(false);
		this.mainPanel.setLayout(new BorderLayout(0, 10));

		this.contentPanel.setOpaque(false);
		this.contentPanel.setLayout(new BorderLayout());

		this.infoLabel.setText(ObxResources.resources.getMessage("SELECT_ITEMS_AND_FOLDERS_TO_BACKUP"));

		this.contentPanel.add(this.infoLabel, BorderLayout.NORTH);

		this.sourcePanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		this.sourcePanel.setOpaque(false);
		this.sourcePanel.setLayout(new BorderLayout());

		this.sourceNorthPanel.setOpaque(false);
		this.sourceNorthPanel.setLayout(new BorderLayout());

		this.sourceCenterPanel.setOpaque(false);
		this.sourceCenterPanel.setLayout(new BorderLayout());

		this.leftPanel.setOpaque(false);
		this.leftPanel.setLayout(new BorderLayout());

		this.itemListPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		this.itemListPanel.setOpaque(false);
		// BoxLayout axis 1 is Y_AXIS, which stacks the check items vertically in the order they
		// are added below.
		this.itemListPanel.setLayout(new BoxLayout(this.itemListPanel, 1));

		this.gmailItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
		this.gmailItem.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Gmail_24.png")));
		this.gmailItem.setItemText(ObxResources.resources.getMessage("GWS_DATA_TYPE_GMAIL"));

		this.itemListPanel.add(this.gmailItem);

		this.driveItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
		this.driveItem.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Drive_24.png")));
		this.driveItem.setItemText(ObxResources.resources.getMessage("GWS_DATA_TYPE_DRIVE"));

		this.itemListPanel.add(this.driveItem);

		this.calendarItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
		this.calendarItem.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Calendar_24.png")));
		this.calendarItem.setItemText(ObxResources.resources.getMessage("GWS_DATA_TYPE_CALENDAR"));

		this.itemListPanel.add(this.calendarItem);

		this.tasksItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
		this.tasksItem.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Tasks_24.png")));
		this.tasksItem.setItemText(ObxResources.resources.getMessage("GWS_DATA_TYPE_TASKS"));

		this.itemListPanel.add(this.tasksItem);

		this.contactsItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
		this.contactsItem.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Contacts_24.png")));
		this.contactsItem.setItemText(ObxResources.resources.getMessage("GWS_DATA_TYPE_CONTACTS"));

		this.itemListPanel.add(this.contactsItem);

		this.chatItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
		this.chatItem.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Chat_24.png")));
		this.chatItem.setItemText(ObxResources.resources.getMessage("GWS_DATA_TYPE_CHAT"));

		this.itemListPanel.add(this.chatItem);

		this.meetItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
		this.meetItem.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_Meet_24.png")));
		this.meetItem.setItemText(ObxResources.resources.getMessage("GWS_DATA_TYPE_MEET"));

		this.itemListPanel.add(this.meetItem);

		this.sharedDrivesItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
		this.sharedDrivesItem.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_GWS_SharedDrives_24.png")));
		this.sharedDrivesItem.setItemText(ObxResources.resources.getMessage("GWS_DATA_TYPE_SHARED_DRIVES"));

		this.itemListPanel.add(this.sharedDrivesItem);

		// The list is nested through leftPanel, sourceCenterPanel, sourceNorthPanel and
		// sourcePanel, each placed at a west or top edge, so it keeps its preferred width and
		// height instead of stretching across contentPanel.
		this.leftPanel.add(this.itemListPanel, BorderLayout.WEST);

		this.sourceCenterPanel.add(this.leftPanel, BorderLayout.PAGE_START);

		this.sourceNorthPanel.add(this.sourceCenterPanel, BorderLayout.PAGE_START);

		this.sourcePanel.add(this.sourceNorthPanel, BorderLayout.NORTH);

		this.contentPanel.add(this.sourcePanel, BorderLayout.CENTER);

		this.mainPanel.add(this.contentPanel, BorderLayout.PAGE_START);

		add(this.mainPanel, BorderLayout.PAGE_START);
	}

	/**
	 * @return true if no visible data type is selected
	 */
	private boolean buildComponents()
	{
		// Checks stop at the first item that is both visible and checked, and all eight items,
		// shared drives included, count here.
		boolean e = true;

		if ((gmailItem.isVisible()) && (gmailItem.isChecked()))
			e = false;
		else if ((driveItem.isVisible()) && (driveItem.isChecked()))
			e = false;
		else if ((calendarItem.isVisible()) && (calendarItem.isChecked()))
			e = false;
		else if ((tasksItem.isVisible()) && (tasksItem.isChecked()))
			e = false;
		else if ((contactsItem.isVisible()) && (contactsItem.isChecked()))
			e = false;
		else if ((chatItem.isVisible()) && (chatItem.isChecked()))
			e = false;
		else if ((meetItem.isVisible()) && (meetItem.isChecked()))
			e = false;
		else if ((sharedDrivesItem.isVisible()) && (sharedDrivesItem.isChecked()))
			e = false;

		return e;
	}

	private GwsSourceDialog getWarningDialog()
	{
		// Created on first use and then reused; the final true hides the Cancel button, leaving
		// only OK.
		if (warningDialog == null)
		{
			warningDialog = new GwsSourceDialog(this, owner, true);
			warningDialog.setSectionColor(titleColor);
			warningDialog.setOKButtonText(Messages.MessageBundle.getMessage("OK"));
		}
		return warningDialog;
	}

	private void backupNoDataWarning()
	{
		getWarningDialog().showMessage(2, ObxResources.resources.getMessage("M365_BACKUP_NO_DATA_WARNING"), true);
	}
}
