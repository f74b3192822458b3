/*
 * Swing panel that lets the user choose which Microsoft 365 data types a backup set covers:
 * Outlook, Outlook archive, OneDrive, personal site, public folders and Teams chat, plus an
 * exclude-filter list. The constructor builds the components and hides options according to the
 * backup manager's mode. loadSource restores the checkboxes from backupSetCopy's selected-source
 * list and shortcut flags. afterLoad starts a background thread that may register an application
 * when Teams chat is checked but no app id is set. saveSettings writes the choices into
 * backupSetCopy as source paths and shortcut flags, then copies the lists and settings into
 * currentBackupSet. The volatile ready and permissionVerified flags gate the background check, and
 * itemListenerEnabled keeps the change handlers idle until loading has finished.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.cloud.CloudAccessException;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cloudbacko.FilterItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JOffice365CheckboxIconLabel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.SourceSelectionHelper;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class JBSetLiteOffice365NewBuSrcPanel extends JBSetSourcePanel implements HelpProvider, IOffice365Constants
{

	/**
	 * Boolean.valueOf(String) is true only for "true" in any letter case, and false for null or
	 * any other text. When this flag is set, loadSource also resolves a backup manager and reloads
	 * the source helper.
	 */
	public static final boolean prefetchEnabled = Boolean.TRUE.equals(
		Boolean.valueOf(System.getProperty("com.ixdaria.obc.ui.Office365BackupSourceSelection.Prefetch"))
	);

	/**
	 * Set to true once showWhatToBackup has run.
	 */
	private boolean initialized = false;

	protected JRunningPanel runningPanel;

	protected SourceSelectionHelper sourceHelper;
	
	protected Office365BackupMgr backupManager;
	
	private JBSetFilterContentPanel filterContentPanel;

	/**
	 * usersPath is joined with the destination user name to form the mailbox path.
	 * publicFoldersPath is compared exactly against stored selected sources, and it is also the
	 * parent path under which entries are cleared before saving.
	 */
	private final String usersPath = "Office 365/Users";
	private final String groupsPath = "Office 365/Groups";
	private final String siteCollectionsPath = "Office 365/Site Collections";
	private final String publicFoldersPath = "Office 365/Public Folders";
	@SuppressWarnings("unused")
	private final String usersGroupPath = "Office 365/Users (Group)";

	/**
	 * While true, showScrollablePanel returns at once. It starts true, afterLoad clears it, and
	 * application registration holds it true again while the wait mask is shown.
	 */
	private volatile boolean ready = true; // indicate prefetch source data is finished or not
	
	/**
	 * Becomes true only after registration returns new credentials. From then on,
	 * showScrollablePanel returns early, so a verified panel never prompts again.
	 */
	private volatile boolean permissionVerified = false;
	
	/**
	 * Both checkbox change handlers act only after afterLoad sets this flag, so changes made while
	 * building or loading never start their threads.
	 */
	private boolean itemListenerEnabled;
	
	/**
	 * Created on first use by getNoSelectedConfirmPanel and reused afterwards.
	 */
	protected JBSetLiteOffice365NewBuSrcPanel$NoSelectedConfirmPanel noSelectedConfirmPanel = null;
	
	private JPanel jDataSelectPanel;

	private JPanel jDataTypeOptionPanel;

	private JPanel jNorthSelectDataTypePanel;

	private JOffice365CheckboxIconLabel publicFoldersCheckbox;

	private JPanel jSectionBasePanel;

	private JPanel jSelectDataTypePanel;

	private JIxdariaTextLabel selectItemsLabel;

	private JPanel jSelectDataTypesTopPanel;

	private JPanel jSelectSourcePanel;

	private JIxdariaTextParagraph teamsNoteParagraph;

	JOffice365CheckboxIconLabel oneDriveCheckbox;

	private JOffice365CheckboxIconLabel outlookArchiveCheckbox;

	private JOffice365CheckboxIconLabel outlookCheckbox;

	private JOffice365CheckboxIconLabel personalSiteCheckbox;

	JOffice365CheckboxIconLabel teamsChatCheckbox;
	
	/**
	 * backupManager and sourceHelper must be assigned before init, because showScrollPane queries
	 * the manager. If it throws, init catches the exception and the constructor still returns.
	 */
	public JBSetLiteOffice365NewBuSrcPanel(MainController controller, BackupSet backupSet, Office365BackupMgr backupManager)
	{
		super(controller);
		this.backupManager = backupManager;
		sourceHelper = new SourceSelectionHelper(backupSet);
		runningPanel = new JRunningPanel(controller);
		init();
	}

	/**
	 * The order matters: buildComponents creates every component that showScrollPane touches, and
	 * refreshTitle then replaces the note text. Exceptions are only printed, so a failure leaves
	 * the panel partly built.
	 */
	private void init()
	{
		try
		{
			buildComponents();
			showScrollPane();
			refreshTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The panel built in buildComponents becomes the content of the inherited scroll pane. In
	 * limited mode, four options are unchecked and hidden, which leaves only Outlook and OneDrive.
	 * Otherwise only Teams chat is hidden, and only when the manager reports it unavailable.
	 * Hidden options are also unchecked, and the later checks count an option only when it is both
	 * visible and selected.
	 */
	private void showScrollPane()
	{
		jSelectSourcePanel.setBackground(bgColor);
		setSourcePanel(jSelectSourcePanel);
		add(scrollPane, BorderLayout.CENTER);

		if (backupManager.isLimitedSourceMode())
		{
			outlookArchiveCheckbox.setSelected(false);
			outlookArchiveCheckbox.setVisible(false);
			
			personalSiteCheckbox.setSelected(false);
			personalSiteCheckbox.setVisible(false);
			
			teamsChatCheckbox.setSelected(false);
			teamsChatCheckbox.setVisible(false);
			
			publicFoldersCheckbox.setSelected(false);
			publicFoldersCheckbox.setVisible(false);
		}
		else if (!backupManager.isTeamsChatAvailable())
		{
			teamsChatCheckbox.setSelected(false);
			teamsChatCheckbox.setVisible(false);			
		}
		
		// The Teams note is shown exactly when the Teams chat option is shown.
		teamsNoteParagraph.setVisible(teamsChatCheckbox.isVisible());
		// The anonymous filter panel appends the localized exclude word to its title.
		// createItemPanel routes every item through buildItemPanel.
		filterContentPanel = new JBSetFilterContentPanel(parentDialog)
		{
			@Override
			protected String getFilterTitle()
			{
				return super.getFilterTitle() + " (" + CoreMessages.messages.getMessage("EXCLUDE") + ")";
			}

			protected JBSetOffice365FilterItemPanel buildItemPanel(FilterItem filterItem)
			{
				// A null item means a new filter, so a blank item panel is bound to the current
				// filter list. An existing item gets a panel preloaded with its filter, and
				// resetting that panel removes the item from the list.
				if (filterItem == null)
				{
					return new JBSetLiteOffice365NewBuSrcPanel$JBSetLiteOffice365FilterItemPanel(JBSetLiteOffice365NewBuSrcPanel.this, parentDialog, sectionColor, // nested name -> its top-level $ file (A$X rule; its ctor takes the outer panel first)
																 											backupSetCopy, backupManager, filterModel, filterSettings.getFilterList());
				}
				else
				{
					return new JBSetLiteOffice365NewBuSrcPanel$JBSetLiteOffice365FilterItemPanel(JBSetLiteOffice365NewBuSrcPanel.this, parentDialog, sectionColor,
																 											 backupSetCopy, backupManager, filterModel, filterSettings.getFilterList(),
																 											 filterItem.getFilter())
					{
						@Override
						public void onReset() // onRemove = the 007 filter panel's onReset (its confirmed delete; JBSetFilterContentPanel maps onDelete the same way)
						{
							removeFilter(filterItem);
						}
					};
				}
			}
			
			@Override
			protected JBSetFilterItemPanel createItemPanel(FilterItem filterItem)
			{
				return buildItemPanel(filterItem);
			}
		};
		
		// A 32-pixel top gap separates the filters from the data-type section. PAGE_END places the
		// filters below the section that buildComponents added at PAGE_START.
		filterContentPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jSelectSourcePanel.add(filterContentPanel, BorderLayout.PAGE_END);
		
		// Filters appear only when the project constant enables them; otherwise the whole filter
		// panel is hidden.
		if (ProjectInfo.getConstant().isFilterAvailable()) // t() -> isFilterAvailable (JBSetFileBuSrcPanel shows its filters by it)
		{
			filterContentPanel.setExistingLabelText(Messages.messages.getMessage("EXISTING_FILTERS"));
		}
		else
		{
			filterContentPanel.setVisible(false);
		}
	}
	
	@Override
	protected void applyPermissions()
	{
		// Nothing is applied until a backup set is present. Otherwise the filter privilege is
		// applied to the filter panel together with the set's filter settings.
		if (currentBackupSet == null)
		{
			return;
		}

		// Exclude Source Filters
		PrivilegeChecker.applyFilterPrivilege(filterContentPanel, PrivilegeConstant$Privilege.SourceSettingsFilter.getID(),
																  currentBackupSet, currentBackupSet.getFilterSettings());
	}

	/**
	 * Also notify the change in labels.
	 */
	@Override
	public void refreshTitle()
	{
		super.refreshTitle();
		
		// teamsNoteParagraph stays null until buildComponents has run, so a refresh before then
		// only updates the base title. Afterwards, the localized message replaces the fixed
		// English text.
		if (teamsNoteParagraph != null)
		{
			teamsNoteParagraph.setText(CoreMessages.messages.getMessage("TEAMS_CHATS_FILES_NOT_BACKED_UP"));
		}
	}

	@Override
	public void showWhatToBackup()
	{
		super.showWhatToBackup();
		initialized = true;
	}
	
	@Override
	protected void setBackupSet(BackupSet backupSet)
	{
		super.setBackupSet(backupSet);
		
		// The helper is reloaded from backupSetCopy after the base class has taken the new set.
		sourceHelper.load(backupSetCopy);
	}
	
	@Override
	protected void loadSource()
	{
		// Each checkbox is bound to its data type before any selection is restored from the set.
		outlookCheckbox.initAsOutlook();
		outlookArchiveCheckbox.initAsOutlookArchive();
		oneDriveCheckbox.initAsOneDrive();
		personalSiteCheckbox.initAsPersonalSite();
		publicFoldersCheckbox.initAsPublicFolders();
		teamsChatCheckbox.initAsTeamsChat();
		
		// With prefetch enabled, a missing manager is resolved first, and that can throw. The
		// helper is then loaded again from backupSetCopy.
		if (prefetchEnabled)
		{
			ensureBackupManager(backupSetCopy);
			initComponents();
		}
		
		// This rewrites the copy's selected-source list before the filter settings are loaded.
		filterSelectedSources(backupSetCopy);

		if (backupSetCopy != null)
		{
			FilterSettings filterSettings = backupSetCopy.getFilterSettings();
			// A set without filter settings only refreshes the list; otherwise the panel loads the
			// set's own settings.
			if (filterSettings == null)
			{
				filterContentPanel.refreshList();
			}
			else
			{
				filterContentPanel.loadSettings(backupSetCopy, filterSettings);
			}
		}
	}

	
	/**
	 * Keeps a manager passed to the constructor; otherwise it must be an Office365BackupMgr, or
	 * loading fails with a RuntimeException.
	 */
	private void ensureBackupManager(BackupSet backupSet)
	{
		// An existing manager is kept. A null one is looked up through the factory for this set,
		// and anything other than an Office365BackupMgr aborts loading with a RuntimeException.
		if (backupManager != null)
		{
			return;
		}

		BackupApplicationManager bfh = BackupSetFactory.getBackupManager(backupSet);

		if (bfh instanceof Office365BackupMgr)
		{
			backupManager = (Office365BackupMgr) bfh;
		}
		else
		{
			throw new RuntimeException("[JBSetOffice365BuSrcPanel.loadSource] Microsoft 365 backup manager is not available.");
		}
	}

	@Override
	protected void afterLoad()
	{
		// Clearing ready lets the background thread run the permission check. The listeners are
		// enabled after the thread starts, so the two can overlap.
		ready = false;

		// verify the application permission in the background
		new Thread()
		{
			public void run()
			{
				showScrollablePanel();
			}
		}.start();
		
		itemListenerEnabled = true;
	}

	/**
	 * Runs on the background thread from afterLoad; synchronization lets only one caller inside at
	 * a time. Nothing happens when the access info is missing, cannot be read (the error is
	 * printed), or already has an app id.
	 */
	final synchronized void showScrollablePanel()
	{
		if (ready || permissionVerified)
		{
			return;
		}

		Office365ExchangeOnlineDestination exDest = currentBackupSet != null ?
																						 currentBackupSet.getOffice365ExchangeOnlineDestination() : null;
		AppCredentials accessInfo = null;

		try
		{
			// The credentials are read from currentBackupSet, but new ones are written to
			// backupSetCopy's destination.
			accessInfo = exDest != null ? (AppCredentials)currentBackupSet.getAccessInfo(exDest) : null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (accessInfo != null && !accessInfo.isAppIdSet()) // isAppRegistered: the app id is set
		{
			// Registration is offered only when Teams chat is checked. Example: no app id and
			// Teams chat checked, so the mask is shown and registration runs. A null result
			// unchecks Teams chat, while a non-null result copies the client id, secret,
			// certificate key and thumbprint into backupSetCopy's destination.
			if (!teamsChatCheckbox.isSelected())
			{
				return;
			}

			ready = true;
			runningPanel.showMask(Messages.messages.getMessage("PLEASE_WAIT_MSG"));

			try
			{
				AppCredentials newAccessInfo = BSetHandler.registerOffice365Application(parentDialog, sectionColor, accessInfo, false, false);

				if (newAccessInfo == null)
				{
					teamsChatCheckbox.setSelected(false);
				}
				else
				{
					Office365ExchangeOnlineDestination curExDest = backupSetCopy.getOffice365ExchangeOnlineDestination();

					curExDest.setAppClientId(newAccessInfo.getAppClientId());
					curExDest.setAppClientSecret(newAccessInfo.getAppClientSecret());
					
					curExDest.setAppCertPrivateKey(newAccessInfo.getAppCertPrivateKey());
					curExDest.setAppCertThumbprint(newAccessInfo.getAppCertThumbprint());
					
					permissionVerified = true;
				}
			}
			catch (Throwable t)
			{
				// Any Throwable from registration shows its message and unchecks Teams chat. The
				// finally block still clears ready and hides the mask on this early return.
				JMainPanel.showColoredMessage(parentDialog, sectionColor, 0, "Verify application permission failed " + t.getMessage(), false);
				teamsChatCheckbox.setSelected(false);
				return;
			}
			finally
			{
				ready = false;
				runningPanel.hideMask(); // always hide the running panel before return
			}
		}
	}

	/**
	 * Reloads the helper from backupSetCopy; it does nothing if there is no helper.
	 */
	private void initComponents()
	{
		if (sourceHelper == null)
		{
			return;
		}

		sourceHelper.load(backupSetCopy);
	}
	
	/**
	 * Rebuilds the selected-source list, keeping only the public-folders entry and entries whose
	 * path marks included shortcuts; every other entry is dropped. Example: [Office 365/Public
	 * Folders, a shortcut path, Office 365/Users/u1] keeps the first two, checks public folders
	 * and loads the shortcut flags. The public-folders box is reset first, so it reflects only the
	 * stored list.
	 */
	private void filterSelectedSources(BackupSet backupSet)
	{
		publicFoldersCheckbox.setSelected(false);
		
		List<SelectedSource> selectedSourceKeyList = backupSet.getSelectedSourceKeyList();
		List<SelectedSource> newSelectedSources = new LinkedList<SelectedSource>();
		
		for (SelectedSource selSrc : selectedSourceKeyList)
		{
			if (publicFoldersPath.equals(selSrc.getPath()))
			{
				publicFoldersCheckbox.loadSelected(true);
				newSelectedSources.add(selSrc);
			}
			
			if (BackupSet.pathIsIncludeShortcuts(selSrc.getPath()))
			{
				loadShortcutSettings(backupSet);
				newSelectedSources.add(selSrc);
			}
		}
		
		backupSet.setSelectedSourceKeyList(newSelectedSources);
	}
	
	/**
	 * Sets five of the checkboxes from the stored shortcut flags. Public folders is not a shortcut
	 * type; it is restored from its path in filterSelectedSources instead.
	 */
	private void loadShortcutSettings(BackupSet backupSet)
	{
		BackupSet$Office365ShortcutSettings shortcutSettings = backupSet.getIncludeShortcuts();
		
		outlookCheckbox.loadSelected(shortcutSettings.isIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK));
		outlookArchiveCheckbox.loadSelected(shortcutSettings.isIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK_ARCHIVE));
		oneDriveCheckbox.loadSelected(shortcutSettings.isIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE));
		personalSiteCheckbox.loadSelected(shortcutSettings.isIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE));
		teamsChatCheckbox.loadSelected(shortcutSettings.isIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHAT));
	}

	@Override
	public String getHelpPage()
	{
		return "BS_Source_Office365ExOnline.html";
	}
	
	/**
	 * Does nothing, so enabling or disabling the panel leaves these checkboxes as they are.
	 */
	@Override
	protected void setControlsEnabled(boolean bol) {
	}

	/**
	 * The parameter hides the field of the same name. Unless the user answers yes, the box is
	 * toggled rather than cleared, which undoes whatever change led here.
	 */
	private void confirmTeamsWithoutOneDrive(JOffice365CheckboxIconLabel teamsChatCheckbox)
	{
		JBSetLiteOffice365NewBuSrcPanel$NoOneDriveConfirmPanel noOneDriveConfirmPanel = new JBSetLiteOffice365NewBuSrcPanel$NoOneDriveConfirmPanel(this, parentDialog);
		noOneDriveConfirmPanel.showMessage(2,
																								 CoreMessages.messages.getMessage("MS365_TEAMS_WITHOUT_ONEDRIVE_MSG",
																								 	CoreMessages.messages.getMessage("MS365_TEAMS_CHAT"), CoreMessages.messages.getMessage("ONEDRIVE")), true);
		if (!noOneDriveConfirmPanel.isYes())
		{
			teamsChatCheckbox.setSelected(!teamsChatCheckbox.isSelected());
		}
	}
	
	/**
	 * Nesting: jSelectSourcePanel holds jSectionBasePanel, which holds the label (north) and then
	 * the data-type panels down to jSelectDataTypesTopPanel, with the options at PAGE_START and
	 * the Teams note at CENTER. The options stack vertically in jDataTypeOptionPanel.
	 */
	private void buildComponents() {

        jSelectSourcePanel  = new JPanel();
        jSectionBasePanel  = new JPanel();
        selectItemsLabel  = new JIxdariaTextLabel();
        jSelectDataTypePanel  = new JPanel();
        jNorthSelectDataTypePanel  = new JPanel();
        jSelectDataTypesTopPanel  = new JPanel();
        jDataSelectPanel  = new JPanel();
        jDataTypeOptionPanel  = new JPanel();
        outlookCheckbox  = new JOffice365CheckboxIconLabel();
        outlookArchiveCheckbox  = new JOffice365CheckboxIconLabel();
        // A change on the OneDrive box runs onTeamsChatItemChanged after the base handling.
        oneDriveCheckbox  = new JOffice365CheckboxIconLabel() {
            @Override
            public void onItemStateChanged(ItemEvent itemEvent) {
                super.onItemStateChanged(itemEvent);
                onTeamsChatItemChanged(itemEvent);
            }
        };
        personalSiteCheckbox  = new JOffice365CheckboxIconLabel();
        publicFoldersCheckbox  = new JOffice365CheckboxIconLabel();
        // A change on the Teams chat box runs onOutlookItemChanged after the base handling.
        teamsChatCheckbox  = new JOffice365CheckboxIconLabel() {
            @Override
            public void onItemStateChanged(ItemEvent itemEvent) {
                super.onItemStateChanged(itemEvent);
                onOutlookItemChanged(itemEvent);
            }
        };
        teamsNoteParagraph  = new JIxdariaTextParagraph();

        setOpaque(false);
        setLayout(new BorderLayout(0, 10));

        jSelectSourcePanel .setOpaque(false);
        jSelectSourcePanel .setLayout(new BorderLayout(0, 10));

        jSectionBasePanel .setOpaque(false);
        jSectionBasePanel .setLayout(new BorderLayout());

        selectItemsLabel .setText(CoreMessages.messages.getMessage("SELECT_ITEMS_AND_FOLDERS_TO_BACKUP"));
        jSectionBasePanel.add(selectItemsLabel, BorderLayout.NORTH);

        jSelectDataTypePanel .setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jSelectDataTypePanel .setOpaque(false);
        jSelectDataTypePanel .setLayout(new BorderLayout());

        jNorthSelectDataTypePanel .setOpaque(false);
        jNorthSelectDataTypePanel .setLayout(new BorderLayout());

        jSelectDataTypesTopPanel .setOpaque(false);
        jSelectDataTypesTopPanel .setLayout(new BorderLayout());

        jDataSelectPanel .setOpaque(false);
        jDataSelectPanel .setLayout(new BorderLayout());

        jDataTypeOptionPanel .setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jDataTypeOptionPanel .setOpaque(false);
        jDataTypeOptionPanel .setLayout(new BoxLayout(jDataTypeOptionPanel , BoxLayout.Y_AXIS));

        outlookCheckbox .setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
        outlookCheckbox .setCheckboxIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_Outlook_24.png")));
        outlookCheckbox.setCheckboxText(CoreMessages.messages.getMessage("OUTLOOK"));
        jDataTypeOptionPanel .add(outlookCheckbox );

        outlookArchiveCheckbox .setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
        outlookArchiveCheckbox .setCheckboxIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_Outlook_Archive_24.png")));
        outlookArchiveCheckbox.setCheckboxText(CoreMessages.messages.getMessage("OUTLOOK"));
        jDataTypeOptionPanel .add(outlookArchiveCheckbox );

        oneDriveCheckbox .setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
        oneDriveCheckbox .setCheckboxIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_OneDrive_24.png")));
        oneDriveCheckbox.setCheckboxText(CoreMessages.messages.getMessage("ONEDRIVE"));
        jDataTypeOptionPanel .add(oneDriveCheckbox );

        personalSiteCheckbox .setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
        personalSiteCheckbox .setCheckboxIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_PersonalSite_24.png")));
        personalSiteCheckbox.setCheckboxText(CoreMessages.messages.getMessage("PERSONAL_SITE"));
        jDataTypeOptionPanel .add(personalSiteCheckbox );

        publicFoldersCheckbox .setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
        publicFoldersCheckbox .setCheckboxIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_PublicFolders_24.png")));
        publicFoldersCheckbox.setCheckboxText(CoreMessages.messages.getMessage("PUBLIC_FOLDERS"));
        jDataTypeOptionPanel .add(publicFoldersCheckbox );

        teamsChatCheckbox .setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));
        teamsChatCheckbox .setCheckboxIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_TeamsChat_24.png")));
        teamsChatCheckbox.setCheckboxText(CoreMessages.messages.getMessage("MS365_TEAMS_CHAT"));
        jDataTypeOptionPanel .add(teamsChatCheckbox );

        jDataSelectPanel .add(jDataTypeOptionPanel , BorderLayout.WEST);

        jSelectDataTypesTopPanel .add(jDataSelectPanel , BorderLayout.PAGE_START);

        teamsNoteParagraph .setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        // This fixed text is replaced by the localized message when init calls refreshTitle.
        teamsNoteParagraph .setText("In \"This Microsoft user only\" backup scope, all files sent and received in Teams Chats are not backed up.");
        jSelectDataTypesTopPanel .add(teamsNoteParagraph , BorderLayout.CENTER);

        jNorthSelectDataTypePanel .add(jSelectDataTypesTopPanel , BorderLayout.PAGE_START);

        jSelectDataTypePanel .add(jNorthSelectDataTypePanel , BorderLayout.NORTH);

        jSectionBasePanel .add(jSelectDataTypePanel , BorderLayout.CENTER);

        jSelectSourcePanel .add(jSectionBasePanel , BorderLayout.PAGE_START);

        // showScrollPane later passes jSelectSourcePanel to setSourcePanel and adds the scroll
        // pane at CENTER.
        add(jSelectSourcePanel , BorderLayout.PAGE_START);
    }

    /**
     * Every selected and deselected entry under the public-folders path is cleared first, so
     * unchecking removes them. The store is re-added only when its box is visible and checked.
     */
    private void selectDataSources()
	{
		removeChildSources(publicFoldersPath);

		if (publicFoldersCheckbox.isVisible() && publicFoldersCheckbox.isSelected())
		{
			backupSetCopy.doUserSelect(new Filterable$BasicDirectory(publicFoldersPath, Office365DummyFolder.PUBLIC_FOLDER_STORE.name()),
																	 backupManager, true, false);
		}

		// The user's mailbox is always selected whatever the checkboxes say. Example: user name u1
		// gives "Office 365/Users/u1", which is added only if not already selected.
		String userMailBoxPath = usersPath + "/" + backupSetCopy.getOffice365ExchangeOnlineDestination().getUserName();
		if (!backupSetCopy.isSelected(new Filterable$BasicDirectory(userMailBoxPath, Office365DummyFolder.MAILBOX.name())))
		{
			backupSetCopy.doUserSelect(new Filterable$BasicDirectory(userMailBoxPath, Office365DummyFolder.MAILBOX.name()), backupManager, true, false);
		}
		
		updateShortcutSettings();
	}
	
	private void removeChildSources(String parentPath)
	{
		// Both the selected and deselected entries beneath parentPath are removed from
		// backupSetCopy.
		backupSetCopy.removeChildSelectedSource(parentPath, false);
		backupSetCopy.removeChildDeselectedSource(parentPath, false);
	}
	
	/**
	 * Fresh settings are built on each call, and each flag is visible && selected, so a hidden
	 * option is never stored as included. Public folders is saved as a path, not as a flag here.
	 */
	private void updateShortcutSettings()
	{
		BackupSet$Office365ShortcutSettings shortcutSettings = new BackupSet$Office365ShortcutSettings();
		shortcutSettings.clear();
		
		shortcutSettings.setIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK, outlookCheckbox.isVisible() && outlookCheckbox.isSelected());
		shortcutSettings.setIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK_ARCHIVE, outlookArchiveCheckbox.isVisible() && outlookArchiveCheckbox.isSelected());
		shortcutSettings.setIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE, oneDriveCheckbox.isVisible() && oneDriveCheckbox.isSelected());
		shortcutSettings.setIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE, personalSiteCheckbox.isVisible() && personalSiteCheckbox.isSelected());
		shortcutSettings.setIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHAT, teamsChatCheckbox.isVisible() && teamsChatCheckbox.isSelected());

		backupSetCopy.updateIncludeShortcuts(shortcutSettings.toValue());
	}
	
	/**
	 * True only when none of the six options is both visible and checked. For example, in limited
	 * mode with Outlook and OneDrive unchecked, it is true.
	 */
	private boolean isNothingSelected()
	{
		if ((outlookCheckbox.isVisible() && outlookCheckbox.isSelected()) ||
				(outlookArchiveCheckbox.isVisible() && outlookArchiveCheckbox.isSelected()) ||
				(oneDriveCheckbox.isVisible()&& oneDriveCheckbox.isSelected()) ||
				(personalSiteCheckbox.isVisible() && personalSiteCheckbox.isSelected()) ||
				(teamsChatCheckbox.isVisible() && teamsChatCheckbox.isSelected()) ||
				(publicFoldersCheckbox.isVisible() && publicFoldersCheckbox.isSelected()))
		{
			return false;
		}
		
		return true;
	}
	
	private JBSetLiteOffice365NewBuSrcPanel$NoSelectedConfirmPanel getNoSelectedConfirmPanel()
	{
		if (noSelectedConfirmPanel == null)
		{
			// Built once, coloured with the section colour and given an OK label; later calls
			// reuse it.
			noSelectedConfirmPanel = new JBSetLiteOffice365NewBuSrcPanel$NoSelectedConfirmPanel(this, parentDialog, true);
			noSelectedConfirmPanel.setSectionColor(sectionColor);
			noSelectedConfirmPanel.setOKButtonText(Messages.messages.getMessage("OK"));
		}
		
		return noSelectedConfirmPanel;
	}
	
	@Override
	public boolean saveSettings() throws Exception
	{
		// With nothing chosen, the warning is shown and saving stops before backupSetCopy is
		// modified.
		if (isNothingSelected())
		{
			getNoSelectedConfirmPanel().showMessage(2, CoreMessages.messages.getMessage("M365_BACKUP_NO_DATA_WARNING"),
																												true);
			
			return false;
		}
		
		selectDataSources();

		if (backupSetCopy == null)
		{
			return false;
		}

		// An empty selected-source list after selection raises the select prompt as an exception
		// instead of returning false.
		if (backupSetCopy.getSelectedSourceKeyList().isEmpty())
		{
			throw new Exception(getSelectPrompt());
		}

		filterContentPanel.applyFilterSettings();
		
		// The lists are copied into new ArrayLists, so currentBackupSet holds list objects of its
		// own rather than the copy's.
		List<SelectedSource> selectedList = backupSetCopy.getSelectedSourceKeyList();
		List<DeselectedSource> deselectedList = backupSetCopy.getDeselectedSourceKeyList(); // the built BackupSet keeps deselected keys as DeselectedSource
		currentBackupSet.setSelectedSourceKeyList(new ArrayList<SelectedSource>(selectedList));
		currentBackupSet.setDeselectedSourceKeyList(new ArrayList<DeselectedSource>(deselectedList));

		// clone is called on the copy's settings with the current set's object as the argument.
		// That same current object is then set back, so currentBackupSet keeps its own settings
		// instances for both application and filter settings.
		AbstractApplicationSettings oldExcSettings = currentBackupSet.getApplicationSettings();
		AbstractApplicationSettings newExcSettings = backupSetCopy.getApplicationSettings();
		newExcSettings.clone(oldExcSettings);
		currentBackupSet.setApplicationSettings(oldExcSettings);

		FilterSettings oldFilterSettings = currentBackupSet.getFilterSettings();
		FilterSettings newFilterSettings = backupSetCopy.getFilterSettings();
		newFilterSettings.clone(oldFilterSettings);
		currentBackupSet.setFilterSettings(oldFilterSettings);

		return true;
	}

    private void onOutlookItemChanged(ItemEvent itemEvent) {
        // Acts only after afterLoad, and only when the box became checked; the event is handed to
        // a new thread.
        if (itemListenerEnabled && itemEvent.getStateChange() == ItemEvent.SELECTED) {
            new JBSetLiteOffice365NewBuSrcPanelClosure5(this, itemEvent).start();
        }
    }

    private void onTeamsChatItemChanged(ItemEvent itemEvent) {
        // Acts only after afterLoad, on a deselection, and only while Teams chat stays checked.
        // Because the OneDrive box calls this, unchecking OneDrive with Teams chat checked starts
        // the thread.
        if (itemListenerEnabled && itemEvent.getStateChange() == ItemEvent.DESELECTED && teamsChatCheckbox.isSelected()) {
            new JBSetLiteOffice365NewBuSrcPanelClosure6(this).start();
        }
    }

    /**
     * Static bridge that lets other classes run the private confirmTeamsWithoutOneDrive on a given
     * panel and checkbox.
     */
    static void access$800(JBSetLiteOffice365NewBuSrcPanel panel, JOffice365CheckboxIconLabel label) {
        panel.confirmTeamsWithoutOneDrive(label);
    }
}
