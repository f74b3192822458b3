/*
 * Builds the restore browser for one Microsoft 365 source (a user, group, site or folder) and
 * keeps its backup-version pickers in step with the restorers that show the backed-up items.
 * loadOption and reloadOption are the entry points: each records the RestoreOption, then setupTabs
 * builds either one tab per available restorer type or a single untyped restorer. The date and
 * time combos list the backup jobs from the restore set's list utility. Their item listeners push
 * the chosen job path into the restore set and rebuild the tabs. The fields selectedJob,
 * selectedItem, tabs, selectedTab and restorer are shared state that these steps read and replace
 * in a fixed order.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JCheckboxIconLabelTab;
import com.ixdaria.cloudbacko.uicomponent.JOffice365IconTextItem;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365NewRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JRestoreOffice365TreeItemPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerItem;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.restore.file.JobDateEntry;
import com.ixdaria.obx.core.restore.file.JobDateList;
import com.ixdaria.obx.core.restore.file.JobTimeEntry;
import com.ixdaria.obx.core.restore.file.JobTimeList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JRestoreOffice365MainPanel extends JPanel
{
	/**
	 * The first three icons resolve through another class, but the leading "/" makes each lookup
	 * absolute within that class's loader, not relative to a package.
	 */
	private static final ImageIcon USER_ICON = new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_User_24.png"));

	private static final ImageIcon GROUP_ICON = new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_Group_24.png"));

	private static final ImageIcon FOLDER_ICON = new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_PublicFolder_24.png"));

	private static final ImageIcon SITE_COLLECTION_ICON = new ImageIcon(JRestoreOffice365MainPanel.class.getResource("/images/rcmdsrc_Site_24.png"));

	private static final ImageIcon OUTLOOK_ICON = new ImageIcon(JRestoreOffice365MainPanel.class.getResource("/images/rcmdsrc_Outlook_24.png"));

	private static final ImageIcon OUTLOOK_ARCHIVE_ICON = new ImageIcon(JRestoreOffice365MainPanel.class.getResource("/images/rcmdsrc_Outlook_Archive_24.png"));

	private static final ImageIcon ONEDRIVE_ICON = new ImageIcon(JRestoreOffice365MainPanel.class.getResource("/images/rcmdsrc_OneDrive_24.png"));

	private static final ImageIcon SITE_ICON = new ImageIcon(JRestoreOffice365MainPanel.class.getResource("/images/rcmdsrc_PersonalSite_24.png"));

	private static final ImageIcon TEAMS_CHAT_ICON = new ImageIcon(JRestoreOffice365MainPanel.class.getResource("/images/rcmdsrc_TeamsChat_24.png"));

	private static final ImageIcon GROUP_MAIL_ICON = new ImageIcon(JRestoreOffice365MainPanel.class.getResource("/images/rcmdsrc_GroupMail_24.png"));

	private static final ImageIcon GROUP_SITE_ICON = new ImageIcon(JRestoreOffice365MainPanel.class.getResource("/images/rcmdsrc_GroupSite_24.png"));

	private static final ImageIcon TEAMS_CHANNEL_ICON = new ImageIcon(JRestoreOffice365MainPanel.class.getResource("/images/rcmdsrc_TeamsChannel_24.png"));

	private final MainController mainController;
	private final Office365BackupMgr office365Backup;

	/**
	 * Replaced on every loadOption and reloadOption; most methods read it and assume it is
	 * non-null, so loadOption must run before any combo event is handled.
	 */
	private RestoreOption restoreOption;

	/**
	 * Holds the only entry of the job combo; its value "PIT_JOB" is what onJobChanged checks to
	 * show the date and time pickers.
	 */
	private final BackupSetTypeOption[] pitJobOptions =
	{
	    new BackupSetTypeOption("PIT_JOB", Messages.messages.getMessage("CHOOSE_FROM_FILES_AS_OF_JOB"))
	};

	/**
	 * Array order is tab order, and buildTabs activates the first descriptor whose restorer
	 * reports itself available.
	 */
	private final TabDescriptor[] userRestorerTabs =
	{
	    new TabDescriptor(this
	        , CoreMessages.Messages.getMessage("OUTLOOK")
	        , OUTLOOK_ICON
	        , JRestoreOffice365TreeItemPanel.Office365RestorerType.OUTLOOK),

	    new TabDescriptor(this
	        , CoreMessages.Messages.getMessage("OUTLOOK_ARCHIVE")
	        , OUTLOOK_ARCHIVE_ICON
	        , JRestoreOffice365TreeItemPanel.Office365RestorerType.OUTLOOK_ARCHIVE),

	    new TabDescriptor(this
	        , CoreMessages.Messages.getMessage("ONEDRIVE")
	        , ONEDRIVE_ICON
	        , JRestoreOffice365TreeItemPanel.Office365RestorerType.ONEDRIVE),

	    new TabDescriptor(this
	        , CoreMessages.Messages.getMessage("PERSONAL_SITE")
	        , SITE_ICON
	        , JRestoreOffice365TreeItemPanel.Office365RestorerType.PERSONAL_SITE),

	    new TabDescriptor(this
	        , CoreMessages.Messages.getMessage("MS365_TEAMS_CHAT")
	        , TEAMS_CHAT_ICON
	        , JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT)
	};

	private final TabDescriptor[] groupRestorerTabs =
	{
	    new TabDescriptor(this
	        , CoreMessages.Messages.getMessage("MS365_GROUP_MAIL")
	        , GROUP_MAIL_ICON
	        , JRestoreOffice365TreeItemPanel.Office365RestorerType.GROUP_MAIL),

	    new TabDescriptor(this
	        , CoreMessages.Messages.getMessage("MS365_GROUP_SITE")
	        , GROUP_SITE_ICON
	        , JRestoreOffice365TreeItemPanel.Office365RestorerType.GROUP_SITE),

	    new TabDescriptor(this
	        , CoreMessages.Messages.getMessage("MS365_TEAMS_CHANNEL")
	        , TEAMS_CHANNEL_ICON
	        , JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL)
	};

	/**
	 * Holds only the tabs whose restorer was available, so it can be shorter than the descriptor
	 * array, or empty.
	 */
	private final List<RestorerTab> tabs = new ArrayList<RestorerTab>();

	/**
	 * Compared by tab identity in activateTab; it is not cleared when tabs are rebuilt, but new
	 * tab objects never match it, so the first activation after a rebuild still swaps the view.
	 */
	private RestorerTab selectedTab;

	/**
	 * The restorer now shown in the content area: the active tab's restorer when tabs exist,
	 * otherwise the single untyped one, or null when no tab was available.
	 */
	private JOffice365NewRestorer restorer;

	/**
	 * Passed to each restorer as it is built and to every error message, so it must be set before
	 * loadOption to affect new restorers.
	 */
	private Color sectionColor;

	/**
	 * The current date-combo entry; fetchRestoreItems lists job times under its value.
	 */
	private Object selectedJob = null;
	/**
	 * The current time-combo entry; its value is the job path applied to restorers or to the
	 * restore set.
	 */
	private Object selectedItem = null;
	private boolean pitMode;

	private JIxdariaComboBox dateCombo;
	private JIxdariaComboBox timeCombo;
	private JIxdariaComboBox jobCombo;

	private JPanel jEmptyPanel;
	private JIxdariaTextLabel emptyLabel;

	private JPanel jFileExplorerContentPanel;
	private JPanel jFileExplorerPanel;
	private JPanel jHeaderPanel;
	private JPanel jSelectDateAndTimePanel;
	private JPanel jSelectJobPanel;
	private JOffice365IconTextItem selectedItemView;
	private JPanel jSelectedItemPanel;
	private JPanel jTabPanel;

	public JRestoreOffice365MainPanel(MainController mainController, Office365BackupMgr office365Backup)
	{
		this.mainController = mainController;
		this.office365Backup = office365Backup;
		// initComponents creates jobCombo, so it has to run before initJobCombo sets its model.
		initComponents();
		initJobCombo();
	}

	public void setSectionColor(Color sectionColor)
	{
		// A null colour is ignored, so any colour set earlier stays in use.
		if (sectionColor == null)
		{
			return;
		}

		this.sectionColor = sectionColor;
	}

	/**
	 * Full load for a newly chosen source: refreshes the header and version pickers, empties the
	 * restore set's backup job, rebuilds the restorers, loads their saved selections and then
	 * jumps to a requested path. The jump job and jump path are read during the load and then
	 * reset to empty, so each applies to one load only.
	 */
	public void loadOption(RestoreOption option)
	{
		this.restoreOption = option;

		tabs.clear();
		restorer = null;

		// init restore selection panel
		updateHeaderIcon();

		// populate date and time
		loadRestoreList();

		// clear backup job path
		clearBackupJob();

		// create tabs and restorer based on type selected
		setupTabs();

		// load selection
		for (RestorerTab tab : tabs)
		{
			tab.getRestorer().loadSelection();
		}

		// no tabs are created, load selection of the single restorer
		if (tabs.isEmpty() && restorer != null)
		{
			restorer.loadSelection();
		}

		// populate date and time
		loadRestoreList();

		// check for jump path, select path by default
		option.setJumpBackupJob("");
		if (!option.getJumpPath().isEmpty())
		{
			String path = option.getJumpPath();
			// Stays true when the path matches none of the type checks, so the path is still
			// located in the current restorer, as with the single untyped restorer used for sites
			// and folders.
			boolean selected = true;

			// select tab based on jump path
			if (Office365BackupMgr.isOutlookPath(path))
			{
				selected = selectTabOfType(JRestoreOffice365TreeItemPanel.Office365RestorerType.OUTLOOK);
			}
			else if (Office365BackupMgr.isOutlookArchivePath(path))
			{
				selected = selectTabOfType(JRestoreOffice365TreeItemPanel.Office365RestorerType.OUTLOOK_ARCHIVE);
			}
			else if (Office365BackupMgr.isOneDrivePath(path))
			{
				selected = selectTabOfType(JRestoreOffice365TreeItemPanel.Office365RestorerType.ONEDRIVE);
			}
			else if (Office365BackupMgr.isPersonalSitePath(path))
			{
				selected = selectTabOfType(JRestoreOffice365TreeItemPanel.Office365RestorerType.PERSONAL_SITE);
			}
			else if (Office365BackupMgr.isTeamsChatPath(path))
			{
				selected = selectTabOfType(JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT);
			}
			else if (Office365BackupMgr.isGroupMailPath(path))
			{
				selected = selectTabOfType(JRestoreOffice365TreeItemPanel.Office365RestorerType.GROUP_MAIL);
			}
			else if (Office365BackupMgr.isGroupSitePath(path))
			{
				selected = selectTabOfType(JRestoreOffice365TreeItemPanel.Office365RestorerType.GROUP_SITE);
			}
			else if (Office365BackupMgr.isTeamsChannelPath(path))
			{
				selected = selectTabOfType(JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL);
			}

			// False only when the path's type has no available tab, in which case locating is
			// skipped.
			if (selected)
			{
				// select path in selected tab
				restorer.locatePath(option.getJumpPath());
			}

			option.setJumpPath("");
		}
	}

	/**
	 * Finds the first tab whose restorer has the given type and activates it. Returns false when
	 * no such tab was built, for example when that restorer reported itself unavailable.
	 */
	private boolean selectTabOfType(JRestoreOffice365TreeItemPanel.Office365RestorerType type)
	{
		JCheckboxIconLabelTab tab = null;

		for (RestorerTab item : tabs)
		{
			if (item.getRestorer().getRestorerType() == type)
			{
				tab = item.getTab();
				break;
			}
		}

		if (tab != null)
		{
			activateTab(tab);
			return true;
		}

		return false;
	}

	/**
	 * Lighter reload used after a version change: clears the stored selection, then rebuilds the
	 * tabs and restorers, leaving the header and combos as they are.
	 */
	public void reloadOption(RestoreOption option)
	{
		// clear old selection information
		clearSelections(option);

		this.restoreOption = option;

		tabs.clear();
		restorer = null;

		// create tabs and restorer based on type selected
		setupTabs();

		// load selection
		for (RestorerTab tab : tabs)
		{
			tab.getRestorer().loadSelection();
		}

		// no tabs are created, load selection of the single restorer
		if (tabs.isEmpty() && restorer != null)
		{
			restorer.loadSelection();
		}
	}

	private void clearSelections(RestoreOption option)
	{
		// Both lists are emptied before the restorers are rebuilt, so their loadSelection starts
		// from nothing. Any failure is shown as a message and the reload goes on.
		try
		{
			option.getRestoreSet().getSelectedSrc().clear();
			option.getRestoreSet().getDeselectedSrc().clear();
		}
		catch (Throwable e)
		{
			JMainPanel.showColoredMessage(mainController
			    , sectionColor
			    , 0
			    , e.getMessage()
			);
		}
	}

	private void initJobCombo()
	{
		jobCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(pitJobOptions));
	}

	private void updateHeaderIcon()
	{
		// Sources that are not groups, sites or folders fall to the default and get the user icon.
		switch (restoreOption.selectedOption)
		{
			case Groups:
			{
				selectedItemView.setIcon(GROUP_ICON);
				break;
			}
			case Sites:
			{
				selectedItemView.setIcon(SITE_COLLECTION_ICON);
				break;
			}
			case Folders:
			{
				selectedItemView.setIcon(FOLDER_ICON);
				break;
			}
			default: // User
			{
				selectedItemView.setIcon(USER_ICON);
				break;
			}
		}

		// Assumes the selected source is a ListItem; another type here throws ClassCastException.
		String text = ((ListItem) restoreOption.getSelectedSource()).getDisplayName();
		selectedItemView.setTextIndent(5);
		selectedItemView.setLabelText(text);
		selectedItemView.setToolTipText(text);
	}

	private void loadRestoreList()
	{
		try
		{
			JobDateList jobDates = restoreOption.getRestoreSet().getCloudRestoreListUtil().listJobDates(false);

			// Reset here so populateJobs always lists the time versions of the chosen date instead
			// of clearing the path.
			pitMode = false;

			populateJobs(jobDates);
		}
		catch (Throwable e)
		{
			JMainPanel.showColoredMessage(mainController
			    , sectionColor
			    , 0
			    , e.getMessage()
			);
		}
	}

	/**
	 * Turns job-date entries into date-combo options, keyed by job path and labelled with the
	 * formatted date. Entries that are not JobDateEntry, have an empty path or a blank formatted
	 * date are dropped. If nothing remains, one placeholder option is added so the combos never
	 * end up empty.
	 */
	protected void populateJobs(Collection col)
	{
		Vector<BackupSetTypeOption> result = new Vector<BackupSetTypeOption>();

		if (col != null && !col.isEmpty())
		{
			for (Object obj : col)
			{
				if (!(obj instanceof JobDateEntry))
				{
					continue;
				}

				String path = ((JobDateEntry) obj).getPath();
				if (path == null || "".equals(path))
				{
					continue;
				}

				String displayDate = JFileRestorer.formatJobDate(path);
				if (displayDate == null || "".equals(displayDate.trim()))
				{
					continue;
				}

				result.add(new BackupSetTypeOption(path, displayDate));
			}
		}

		if (result.isEmpty())
		{
			result.add(new BackupSetTypeOption("-"));
		}

		// Also sets selectedJob, which populatePitVersions needs to list the times under that
		// date.
		populateDateCombo(result);

		if (!pitMode)
		{
			populatePitVersions();
		}
		else
		{
			clearPath();
		}

		// Selecting index 0 again when it is already selected does not fire an item event, so this
		// does not normally trigger onJobChanged.
		selectFirstJob();
	}

	private void selectFirstJob()
	{
		jobCombo.setSelectedIndex(0);
	}

	/**
	 * Lists the time versions under selectedJob into the time combo, using the same filtering and
	 * placeholder as populateJobs. It then only points the restorers at the chosen time through
	 * applySelectedItem; it does not touch the restore set's backup job.
	 */
	public void populatePitVersions()
	{
		Vector<BackupSetTypeOption> result = new Vector<BackupSetTypeOption>();
		List<JobTimeEntry> list = fetchRestoreItems();
		if (list != null && !list.isEmpty())
		{
			for (JobTimeEntry entry : list)
			{
				if (entry == null)
				{
					continue;
				}

				String path = entry.getPath();
				if (path == null || "".equals(path))
				{
					continue;
				}

				String displayTime = entry.getTime();
				displayTime = JFileRestorer.formatJobTime(displayTime);
				if (displayTime == null || "".equals(displayTime.trim()))
				{
					continue;
				}

				result.add(new BackupSetTypeOption(path, displayTime));
			}
		}

		if (result.isEmpty())
		{
			result.add(new BackupSetTypeOption("-"));
		}

		populateTimeCombo(result);

		applySelectedItem();
	}

	public void applySelectedItem()
	{
		// Read into a local so the instanceof check and the cast use the same value.
		Object selectedItem = this.selectedItem;
		if (selectedItem instanceof BackupSetTypeOption)
		{
			String path = ((BackupSetTypeOption) selectedItem).getValue();
			applyPath(path);
		}
	}

	/**
	 * Preselects the first date whose path is a prefix of the jump job. For example, with options
	 * "A/B" and "A/C" and jump job "A/C/D", index 1 is chosen. Without a jump job, or with no
	 * prefix match, index 0 is used.
	 */
	private void populateDateCombo(Object vec)
	{
		Vector<BackupSetTypeOption> result = (Vector<BackupSetTypeOption>) vec;
		dateCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(result));

		int indexToSet = 0;
		if (!restoreOption.getJumpBackupJob().isEmpty())
		{
			for (int i = 0; i < result.size(); i++)
			{
				BackupSetTypeOption rec = result.get(i);
				String path = rec.getValue();
				if (restoreOption.getJumpBackupJob().startsWith(path))
				{
					indexToSet = i;
					break;
				}
			}
		}

		dateCombo.setSelectedIndex(indexToSet);

		// Reads the selection back from the combo rather than from result, so selectedJob always
		// matches what is shown.
		setSelectedJob(dateCombo.getSelectedItem());
	}

	/**
	 * Unlike the date combo, a time option is preselected only when its path equals the jump job
	 * exactly; otherwise index 0 is used.
	 */
	private void populateTimeCombo(Object vec)
	{
		Vector<BackupSetTypeOption> result = (Vector<BackupSetTypeOption>) vec;
		timeCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(result));

		int indexToSet = 0;
		if (!restoreOption.getJumpBackupJob().isEmpty())
		{
			for (int i = 0; i < result.size(); i++)
			{
				BackupSetTypeOption rec = result.get(i);
				String path = rec.getValue();
				if (restoreOption.getJumpBackupJob().equals(path))
				{
					indexToSet = i;
					break;
				}
			}
		}

		timeCombo.setSelectedIndex(indexToSet);

		setSelectedItem(timeCombo.getSelectedItem());
	}

	// apply new path and reload items
	protected void applyPath(String path)
	{
		if (path == null)
		{
			return;
		}

		try
		{
			if (hasTabs())
			{
				for (RestorerTab item : tabs)
				{
					item.getRestorer().selectPath(path);
				}
			}
			else if (restorer != null)
			{
				restorer.selectPath(path);
			}
		}
		catch (Throwable e)
		{
			JMainPanel.showColoredMessage(mainController
			    , sectionColor
			    , 0
			    , e.getMessage());
		}
	}

	private void clearPath()
	{
		applyPath("");
	}

	/**
	 * Returns null when there is no project info, no restore set, no option-typed selected job, or
	 * a failed listing. A selected value of "-" is treated as no job, so the placeholder never
	 * triggers a listing.
	 */
	protected List<JobTimeEntry> fetchRestoreItems()
	{
		JobTimeList result = null;
		try
		{
			ProjectInfo projInfo = AppContext.getProjectInfo();
			CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
			Object selectedJob = this.selectedJob;
			if (projInfo != null && restoreSet != null && selectedJob instanceof BackupSetTypeOption)
			{
				String path = ((BackupSetTypeOption) selectedJob).getValue();

				if (!"-".equals(path))
				{
					result = restoreSet.getCloudRestoreListUtil().listJobTimes(path, false);
				}
			}
		}
		catch (Throwable e)
		{
			JMainPanel.showColoredMessage(mainController
			    , sectionColor
			    , 0
			    , e.getMessage()
			);
		}

		return result;
	}

	private void setupTabs()
	{
		// Runs before any new restorer is built, clearing the loaded flag on the selected source's
		// explorer item.
		resetExplorer();

		RestoreOption.SelectedOption option = restoreOption.selectedOption;
		if (RestoreOption.SelectedOption.Users.equals(restoreOption.selectedOption))
		{
			buildTabs(userRestorerTabs);
			showTabs();
		}
		else if (RestoreOption.SelectedOption.Groups.equals(restoreOption.selectedOption))
		{
			buildTabs(groupRestorerTabs);
			showTabs();
		}
		else
		{
			// Hidden because only one restorer is shown here; showTabs makes the panel visible
			// again the next time tabs are built.
			jTabPanel.setVisible(false);

			// other type, no tabs but need only 1 restorer panel
			showRestorer(new JOffice365NewRestorer(
			    mainController
			    , restoreOption
			    , JRestoreOffice365TreeItemPanel.Office365RestorerType.UNKNOWN
			    , sectionColor
			));
		}
	}

	private void resetExplorer()
	{
		// Assumes the selected source is a ListItem wrapping an ExplorerItem; any other type
		// throws ClassCastException.
		ExplorerItem explorerItem = ((ExplorerItem) ((ListItem) restoreOption.getSelectedSource()).getValue());
		explorerItem.setLoaded(false);
	}

	/**
	 * Stores the chosen job path in the restore set. Failures are shown with the section colour
	 * and not rethrown, so callers go on to reload.
	 */
	private void applyBackupJob(String path)
	{
		try
		{
			restoreOption.getRestoreSet().setBackupJob(path);
		}
		catch (Throwable e)
		{
			JMainPanel.showColoredMessage(mainController, sectionColor, 0, e.getMessage());
		}
	}

	private void clearBackupJob()
	{
		try
		{
			// set backup job path as empty
			restoreOption.getRestoreSet().setBackupJob("");
		}
		catch (Throwable e)
		{
			JMainPanel.showColoredMessage(mainController, sectionColor, 0, e.getMessage());
		}
	}

	private JCheckboxIconLabelTab createTab(TabDescriptor descriptor)
	{
		// Every tab gets the same colour set: light grey at rest, white on hover or when active,
		// always with black text.
		JCheckboxIconLabelTab tab = new JRestoreOffice365MainPanelClosure(this);

		tab.setText(descriptor.getLabel());
		tab.setIcon(descriptor.getIcon());
		tab.setIdleColor(Color.LIGHT_GRAY);
		tab.setIdleFontColor(Color.BLACK);
		tab.setHoverColor(Color.WHITE);
		tab.setHoverFontColor(Color.BLACK);
		tab.setSectionColor(Color.WHITE);
		tab.setSectionFontColor(Color.BLACK);

		return tab;
	}

	private boolean hasTabs()
	{
		return !tabs.isEmpty();
	}

	/**
	 * Builds a restorer for each descriptor but keeps only the available ones. Each kept tab gets
	 * a check listener tied to that tab, so checking it applies to its own restorer. When none is
	 * available the content area shows the empty panel, and restorer stays null.
	 */
	private void buildTabs(TabDescriptor[] tabDescriptors)
	{
		tabs.clear();
		RestorerTab firstTab = null;

		for (TabDescriptor descriptor : tabDescriptors)
		{
			JOffice365NewRestorer restorer;

			restorer = new JOffice365NewRestorer(mainController, restoreOption, descriptor.getRestorerType(), sectionColor);

			// only restorers that are available get a tab
			if (restorer.isAvailable())
			{
				JCheckboxIconLabelTab tab = createTab(descriptor);
				restorer.setCheckListener(new JRestoreOffice365MainPanelClosure2(this, tab));

				RestorerTab restorerTab = new RestorerTab(this, tab, restorer);
				tabs.add(restorerTab);

				if (firstTab == null)
				{
					firstTab = restorerTab;
				}
			}
		}

		if (firstTab != null)
		{
			activateTab(firstTab.getTab());
		}
		else
		{
			showEmptyContent();
		}
	}

	/**
	 * Called after buildTabs, so the strip shows exactly the tabs that survived the availability
	 * check.
	 */
	private void showTabs()
	{
		jTabPanel.setVisible(false);
		jTabPanel.removeAll();

		for (RestorerTab tab : tabs)
		{
			jTabPanel.add(tab.getTab());
		}

		jTabPanel.setVisible(true);
	}

	private void selectTab(JCheckboxIconLabelTab selectedTab)
	{
		activateTab(selectedTab);
	}

	private void selectTabAndReload(JCheckboxIconLabelTab selectedTab)
	{
		activateTab(selectedTab);
		// Uses the field, not the argument: after activateTab it is the RestorerTab for the tab
		// that was clicked.
		refreshTabContent(this.selectedTab);
	}

	/**
	 * Applies the tab's check box to its whole restorer: checked selects every item, unchecked
	 * deselects every item.
	 */
	private void refreshTabContent(RestorerTab selectedTab)
	{
		if (selectedTab.getTab().isChecked())
		{
			selectedTab.getRestorer().selectAll();
		}
		else
		{
			selectedTab.getRestorer().deselectAll();
		}
	}

	private void showEmptyContent()
	{
		jFileExplorerContentPanel.removeAll();
		jFileExplorerContentPanel.add(jEmptyPanel, BorderLayout.CENTER);
		jFileExplorerContentPanel.revalidate();
		jFileExplorerContentPanel.repaint();
	}

	/**
	 * The restorer is put in the content area first; the field is updated afterwards so that
	 * restorer always names what is on screen.
	 */
	private void showRestorer(JOffice365NewRestorer selectedRestorer)
	{
		jFileExplorerContentPanel.removeAll();
		jFileExplorerContentPanel.add(selectedRestorer, BorderLayout.CENTER);
		jFileExplorerContentPanel.revalidate();
		jFileExplorerContentPanel.repaint();
		this.restorer = selectedRestorer;
	}

	/**
	 * Marks only the matching tab as selected. The content is swapped only when the active tab
	 * really changes, so re-activating the current tab keeps its restorer and view state.
	 */
	private void activateTab(JCheckboxIconLabelTab selectedTab)
	{
		for (RestorerTab tab : tabs)
		{
			if (tab.getTab() == selectedTab)
			{
				tab.setSelected(true);
				if (this.selectedTab == null || this.selectedTab.getTab() != selectedTab)
				{
					this.selectedTab = tab;
					showRestorer(tab.getRestorer());
				}
			}
			else
			{
				tab.setSelected(false);
			}
		}
	}

	/**
	 * "PIT_JOB" shows the date and time pickers, re-reads their current selections and applies the
	 * chosen time. Any other value hides them, clears the restore set's backup job and reloads.
	 */
	protected void onJobChanged(String path)
	{
		if (path.equals("PIT_JOB"))
		{
			pitMode = false;
			setSelectedJob(dateCombo.getSelectedItem());
			setSelectedItem(timeCombo.getSelectedItem());
			jSelectDateAndTimePanel.setVisible(true);
			populateTimeVersions();
		}
		else
		{
			pitMode = true;
			jSelectDateAndTimePanel.setVisible(false);
			resetBackupJob();
		}
	}

	/**
	 * A new date changes which times exist, so the time list is rebuilt and its first or
	 * jump-matched entry is applied.
	 */
	protected void onDateChanged()
	{
		setSelectedJob(dateCombo.getSelectedItem());
		populateTimeVersions();
	}

	protected void onTimeChanged()
	{
		setSelectedItem(timeCombo.getSelectedItem());
		applySelectedTime();
	}

	private void resetBackupJob()
	{
		applyBackupJob("");
		reloadOption(restoreOption);
	}

	/**
	 * Same listing and filtering as populatePitVersions, but ends with applySelectedTime. The
	 * chosen path is therefore stored as the restore set's backup job and the restorers are
	 * rebuilt, not just repointed.
	 */
	public void populateTimeVersions()
	{
		Vector<BackupSetTypeOption> result = new Vector<BackupSetTypeOption>();
		List<JobTimeEntry> list = fetchRestoreItems();
		if (list != null && !list.isEmpty())
		{
			for (JobTimeEntry entry : list)
			{
				if (entry == null)
				{
					continue;
				}

				String path = entry.getPath();
				if (path == null || "".equals(path))
				{
					continue;
				}

				String displayTime = entry.getTime();
				displayTime = JFileRestorer.formatJobTime(displayTime);
				if (displayTime == null || "".equals(displayTime.trim()))
				{
					continue;
				}

				result.add(new BackupSetTypeOption(path, displayTime));
			}
		}

		if (result.isEmpty())
		{
			result.add(new BackupSetTypeOption("-"));
		}

		populateTimeCombo(result);

		applySelectedTime();
	}

	private void applySelectedTime()
	{
		// A non-option selection, such as null from an empty combo, leaves the backup job and the
		// restorers unchanged.
		Object selectedItem = this.selectedItem;
		if (selectedItem instanceof BackupSetTypeOption)
		{
			String path = ((BackupSetTypeOption) selectedItem).getValue();
			applyBackupJob(path);
			// Rebuilding is needed because each restorer is created against the restore set and
			// must pick up the new backup job.
			reloadOption(restoreOption);
		}
	}

	private void setSelectedJob(Object job)
	{
		this.selectedJob = job;
	}

	private void setSelectedItem(Object item)
	{
		this.selectedItem = item;
	}

	private void initComponents()
	{
		jEmptyPanel = new JPanel();
		emptyLabel = new JIxdariaTextLabel();
		jHeaderPanel = new JPanel();
		jSelectJobPanel = new JPanel();
		jobCombo = new JIxdariaComboBox();
		jSelectDateAndTimePanel = new JPanel();
		dateCombo = new JIxdariaComboBox();
		timeCombo = new JIxdariaComboBox();
		jSelectedItemPanel = new JPanel();
		selectedItemView = new JOffice365IconTextItem();
		jFileExplorerPanel = new JPanel();
		jTabPanel = new JPanel();
		jFileExplorerContentPanel = new JPanel();

		// Shown by showEmptyContent when no restorer type is available for the source.
		emptyLabel.setText("No restore content found");

		jEmptyPanel.add(emptyLabel);

		setOpaque(false);

		setLayout(new BorderLayout(0, 5));

		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setLayout(new BorderLayout(5, 0));

		// FlowLayout puts its horizontal gap, 5 by default, before the first component. The -5
		// left inset cancels that, so the job combo starts at the panel edge.
		jSelectJobPanel.setBorder(BorderFactory.createEmptyBorder(0, -5, 0, 0));
		jSelectJobPanel.setOpaque(false);

		jobCombo.addItemListener(new JRestoreOffice365MainPanelClosure3(this));
		jSelectJobPanel.add(jobCombo);

		// Offsets the 5-pixel gap this FlowLayout adds on each side, so the date and time combos
		// line up with the job combo.
		jSelectDateAndTimePanel.setBorder(BorderFactory.createEmptyBorder(0, -5, 0, -5));
		jSelectDateAndTimePanel.setOpaque(false);
		jSelectDateAndTimePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

		dateCombo.addItemListener(new JRestoreOffice365MainPanelClosure4(this));
		jSelectDateAndTimePanel.add(dateCombo);

		timeCombo.addItemListener(new JRestoreOffice365MainPanelClosure5(this));
		jSelectDateAndTimePanel.add(timeCombo);

		jSelectJobPanel.add(jSelectDateAndTimePanel);

		jHeaderPanel.add(jSelectJobPanel, BorderLayout.LINE_START);

		jSelectedItemPanel.setOpaque(false);
		jSelectedItemPanel.setLayout(new GridBagLayout());

		// Placeholder icon and text only; updateHeaderIcon replaces both on each loadOption.
		selectedItemView.setIcon(new ImageIcon(getClass().getResource("/images/office365/node_user.gif"))); // NOI18N
		selectedItemView.setLabelText("User (user@domain.example)");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints.weightx = 1.0;
		jSelectedItemPanel.add(selectedItemView, gridBagConstraints);

		jHeaderPanel.add(jSelectedItemPanel, BorderLayout.CENTER);

		add(jHeaderPanel, BorderLayout.PAGE_START);

		jFileExplorerPanel.setOpaque(false);
		jFileExplorerPanel.setLayout(new BorderLayout());

		// Cancels the 10-pixel leading gap of the tab strip's FlowLayout, so the first tab lines
		// up with the content below it.
		jTabPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, 0));
		jTabPanel.setOpaque(false);
		jTabPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
		jFileExplorerPanel.add(jTabPanel, BorderLayout.PAGE_START);

		jFileExplorerContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		jFileExplorerContentPanel.setOpaque(false);
		jFileExplorerContentPanel.setLayout(new BorderLayout());
		jFileExplorerPanel.add(jFileExplorerContentPanel, BorderLayout.CENTER);

		add(jFileExplorerPanel, BorderLayout.CENTER);
	}

	private void onJobItemChanged(ItemEvent evt)
	{
		// A combo change fires a DESELECTED event for the old item and a SELECTED event for the
		// new one. Acting only on SELECTED keeps the handler from running twice per change.
		if (evt.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		// Only an option-typed item carries a job path; any other item is ignored.
		Object job = evt.getItem();
		if (job instanceof BackupSetTypeOption)
		{
			String path = ((BackupSetTypeOption) job).getValue();
			JRestoreOffice365MainPanel.this.onJobChanged(path);
		}
	}

	private void onDateItemChanged(ItemEvent evt)
	{
		if (evt.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		JRestoreOffice365MainPanel.this.onDateChanged();
	}

	private void onTimeItemChanged(ItemEvent evt)
	{
		if (evt.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		JRestoreOffice365MainPanel.this.onTimeChanged();
	}

	/**
	 * Static forwarders to private handlers. Taking the panel as an argument lets code without
	 * access to its private members trigger them.
	 */
	static void access$000(JRestoreOffice365MainPanel panel, JCheckboxIconLabelTab tab)
	{
		panel.selectTab(tab);
	}

	static void access$300(JRestoreOffice365MainPanel panel, JCheckboxIconLabelTab tab)
	{
		panel.selectTabAndReload(tab);
	}

	static void access$400(JRestoreOffice365MainPanel panel, ItemEvent evt)
	{
		panel.onJobItemChanged(evt);
	}

	static void access$500(JRestoreOffice365MainPanel panel, ItemEvent evt)
	{
		panel.onDateItemChanged(evt);
	}

	static void access$700(JRestoreOffice365MainPanel panel, ItemEvent evt)
	{
		panel.onTimeItemChanged(evt);
	}
}
