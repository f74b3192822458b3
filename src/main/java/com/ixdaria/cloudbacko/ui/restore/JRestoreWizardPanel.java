/*
 * Runs a numbered, page-by-page restore wizard. The user picks a backup set, then a restore mode
 * and destination, then the files to restore and a restore location, and the wizard ends on a
 * progress page that runs the restore. The field wizardStep records which page is shown;
 * navigateForward and navigateBack switch on it and call show* methods, and most of these build or
 * reuse a page, set the navigation buttons and assign the new step number. One RestoreOption
 * carries the choices from page to page, and the apply* methods write page input into its location
 * config before startRestoreTask builds the progress page. Pages, host connections and
 * alternate-destination data for each backup type are cached in fields and dropped when the set,
 * destination, selection or mode changes.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem; // AccountEntry = OptionItem (the alternate-account lists the location accessors give: getAlternateDestinations / getDestinations, taken by Office365ExchangeOnlineAlternateLocationPanel as OptionItem[])
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.ConsentedApp;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.google.workspace.GwsDomainManager;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.cloud.restclient.RestClientException; // Office365ApiException = built RestClientException (the Office 365 REST API error carrying the service's error code, getErrorCode; as the built outlook managers catch it)
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExMessageExpt$LmAuthLevelNotCompatibleException; // built top-level $ class (no nested MSExMessageExpt.X, no exchange.mapi copy)
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeFailLoadNativeDll; // built top-level $ class, as MSExchangeBackupManager.getInstance declares it
import com.ixdaria.afc.pve.api.PveApiClient; // ProxmoxConnection = PveApiClient (the Proxmox connection ProxmoxAlternateLocationPanel takes; close() as used here)
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt; // VssException = VSSDatabaseExpt.UnableToLoadLibrary (007 twin's catch here; built BackupSet's MAPI load declares it)
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MainWindowController;
import com.ixdaria.cloudbacko.ui.MapiDialogs;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider; // ProfileManager = UserProfileProvider (one class for the names)
import com.ixdaria.cloudbacko.ui.BackupSetAuthResult; // ValidationResult -> the built result validateEncryptionKey returns
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;
import com.ixdaria.cloudbacko.uicomponent.ExportLogDialog;
import com.ixdaria.cloudbacko.uicomponent.LogContent;
import com.ixdaria.cloudbacko.uicomponent.ParentDialog;
import com.ixdaria.cloudbacko.ui.restore.ProxmoxVeAlternateHostPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.cloudbacko.uicomponent.WizardPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JCloudFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JSQLDumpRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.DominoExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.DropboxExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSExchangeServerMailRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.GwsExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSVMRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.LotusNotesExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.MariaDbExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMySQLRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.Office365Explorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365ExchangeOnlineRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOracleRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JPostgreSQLRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.ProxmoxExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JShadowProtectRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JTiberoDBRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareRestorer;
import com.ixdaria.core.ProjectInfo; // ModuleValidator.validateModuleType = ProjectInfo.validateModuleType (the same static module/edition check)
import com.ixdaria.cloudbacko.ui.backup.SelectionListener; // ActionHandler = the source panel's SelectionListener (JBackupSelectBSetPanel.addSelectionListener)
import com.ixdaria.cloudbacko.ui.backup.ProcessListener; // AreaEventListener = the process panel's ProcessListener (Closure6 extends it; JBackupProcessPanel.addProcessListener)
import com.ixdaria.backup.cmd.BackupSetNames;
import com.ixdaria.backup.cmd.ConvertibleRestoreConfig;
import com.ixdaria.backup.cmd.DominoRestoreConfig;
import com.ixdaria.backup.cmd.DominoUtil;
import com.ixdaria.backup.cmd.DriverScript; // DriverInstaller = DriverScript (what DriverVerifier.getPendingScripts gives)
import com.ixdaria.backup.cmd.DriverManager2; // DriverInstallerRunner.install/installAll = DriverManager2.execute/executeAll (runs one script / batches the pending scripts, "for batching through executeAll")
import com.ixdaria.backup.cmd.DriverVerifier;
import com.ixdaria.backup.cmd.ExchangeMailboxLocation;
import com.ixdaria.backup.cmd.HyperVConversionSettings;
import com.ixdaria.backup.cmd.HyperVRestoreConfig;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink; // LinkButton = JIxdariaTextLink (setTextColor/setLinkText link of the navigation bar, as the 006 twin's manageVMsLink)
import com.ixdaria.backup.cmd.LotusNotesRestoreConfig;
import com.ixdaria.backup.cmd.MAPIExchangeBackupHandler; // MapiBackupSetHandler (BackupSetFactory.getHandler(bs)).getMessageBackupManager = new MAPIExchangeBackupHandler(bs).getExchangeManager(null, null) (built BackupSet.migrateMSExchangeMAPISettings form)
import com.ixdaria.cloudbacko.AppFlags; // MapiOptions.disabled = AppFlags.SKIP_MAPI_MANAGER (007 twin's test at this spot)
import com.ixdaria.backup.cmd.MySQLRestoreLocation; // MySqlRestoreConfig = built MySQLRestoreLocation (MySQLServerInfoPanel.createRestoreLocation; MariaDB extends it)
import com.ixdaria.cbs.ExchangeAppManager; // Office365Connection = cbs.ExchangeAppManager (the Exchange part of Office365BackupMgr, getExchangeBackupMgr; its getExchangeManager gives the ExchangeOnlineManager)
import com.ixdaria.backup.cmd.Verifier; // OpenDirectVerifier = Verifier (base of DriverVerifier / MessageVerifier / PlatformVerifier; isPassed/getName(true)/getLogs = isValid/formatSummary(true)/getOutputs)
import com.ixdaria.backup.cmd.OpenDirectVerifierFactory;
import com.ixdaria.backup.cmd.ActionableVerifier; // OptionalVerifier = ActionableVerifier (a failed check an action can fix: DriverVerifier extends it, and its install is collected below instead of failing here)
import com.ixdaria.backup.cmd.OracleRestoreConfig;
import com.ixdaria.backup.cmd.PasswordFileUtil;
import com.ixdaria.backup.cmd.OracleFileBackupFactory; // PostgreSqlRestoreConfig = built OracleFileBackupFactory (the PostgreSQL location RestoreTaskFactory.createRestoreLocation returns)
import com.ixdaria.backup.cmd.RdcFileCleaner;
import com.ixdaria.obx.core.restore.file.RestoreLocation; // RestoreConfig = the RestoreOption location config (RestoreBase -> RestoreLocation)
import com.ixdaria.backup.cmd.VmConversionSettings;
import com.ixdaria.backup.cmd.VmwareRestoreConfig;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr; // Office365Manager = built Office365BackupMgr (the manager Office365RestoreAccessor.getOffice365Manager / Office365ExchangeDestinationHolder.getSourceInfo give and RestoreOffice365SharePointOnlineSitePanel takes)
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder; // ExplorerSelection = CloudFileFilterHolder (006 twin: restorer.getRestoreProfile -> restoreOption.setRestoreProfile)
import com.ixdaria.obx.core.profile.ProfileOptions;
// RestorePathValidator.validate = built obx.core.profile.BackupSetHandler.validateTempDir (the set's temp/root dir check), called by its full name (cloudbacko.ui.BackupSetHandler is imported)
import com.ixdaria.obx.core.profile.RestoreSelectionUtil;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.AlternateInfo; // AlternateLocation -> AlternateInfo (RestoreLocation get/setAlternateInfo)
import com.ixdaria.obx.core.restore.file.ConversionSettings;
import com.ixdaria.obx.core.restore.file.LocalTarget; // GoogleDriveDestinationEntry = LocalTarget (the local entry of a Drive archive; RestoreGwsCmd.uploadArchive reads it from DriveArchiveOptions)
import com.ixdaria.obx.core.restore.file.DriveArchiveOptions; // GwsArchiveDestination = DriveArchiveOptions (the GWS archive options RestoreGwsCmd takes; GwsUserRestoreLocation builds it the same way)
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions; // Office365ArchiveDestination = TeamsArchiveOptions (type, local Teams location, file: the Office365RestoreLocationBuilder form)
import com.ixdaria.obx.core.restore.file.Office365Settings; // Office365Settings -> Office365Settings (the alternate info RestoreOffice365Cmd reads)
import com.ixdaria.obx.core.restore.file.LocationInfo; // PromptDestination = LocationInfo (the archive options base RestoreLocation.setArchiveOptions takes)
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.LocalTeamsLocation; // TeamsDestinationEntry = LocalTeamsLocation (same (useAbsolutePath, file, restorePath) form)
import com.ixdaria.obx.core.restore.file.UserOptionsBase; // UserRestoreLocation = built UserOptionsBase (the location config's user options: setUserOptions takes it)
import com.ixdaria.obx.core.restore.file.VddkConversionSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings; // A$X file (BUILDING.md)
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.LastFileViewerSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.util.netshare.DefaultNetShareWorkDir; // DestinationCredential(DestinationKey(set, dest)) = the destination's work-dir access mode (StorageReminder.prepareNetShare form)
import com.ixdaria.obx.util.netshare.NetShareMountException; // CredentialAccessDeniedException = NetShareMountException (thrown on access denied / bad password: Win 5/86/1326, Linux 13)
import com.ixdaria.obx.util.netshare.NetShareTarget; // MountRequest = NetShareTarget (what resolveTarget gives and mountEntry takes)
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareUtil; // NetShareMountManager = NetShareUtil (getInstance / resolveTarget / mountEntry)
import com.ixdaria.obx.util.netshare.NetShareInvalidPathException; // PathNotFoundException = NetShareInvalidPathException (path not found: Win 53, verifyEntry)
import com.ixdaria.obx.util.netshare.NetShareWorkDirAdapter;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Also acts as a HelpProvider: getHelpPage picks the help page from the current step and the
 * backup set type, and onHelp opens it.
 */
public class JRestoreWizardPanel extends WizardPanel implements HelpProvider
{
	/**
	 * The step numbers group pages by restore type. 1 to 4 are the common pages. 11 to 14 are the
	 * Oracle alternate database pages, 21 the file alternate options, 31 and 32 the VMware host
	 * and VM pages, and 41 to 44 the database alternate pages. 51 is Hyper-V, 61 the mailbox page,
	 * 81 to 87 the cloud source, destination and selection pages, 91 and 92 the mail and mapping
	 * pages, and 101 and 102 the PVE host and storage pages. 900 is the confirm page and 999 the
	 * progress page. previousStep is written only when jumping to 85, 87 or 900, so Back from 900
	 * knows which page led there.
	 */
	protected int wizardStep = 1, previousStep = 1;

	/**
	 * Step 1 page, the backup set list; built once per reset and reused.
	 */
	protected RestoreBackupSetPanel sourcePanel;
	/**
	 * Step 2 page, the restore set page. Its temp directory and open-direct mode are read by
	 * setTempDir and isOpenDirectMode, so those need it to exist.
	 */
	protected RestoreSourcePanel advancedPanel;
	/**
	 * The selection page of step 3. Set to null whenever the set, destination or explorer must be
	 * rebuilt, so showDestinationStep creates it again.
	 */
	protected SelectSourcePanel exchangeSelectPanel;
	/**
	 * Step 4 location page. Rebuilt when isOptionChanged reports the option differs from the one
	 * it was built for; applyLocation reads every location choice from it.
	 */
	protected RestoreSelectLocationPanel locationPanel;

	/**
	 * Shown at step 4 instead of locationPanel for a non-raw JMySQLRestorer selection. Being
	 * non-null is what sends applyLocation to applyVmLocation, so showExplorerStep clears it
	 * first.
	 */
	protected MySQLServerInfoPanel vmRestorePanel;

	/**
	 * Same role as vmRestorePanel for a non-raw JPostgreSQLRestorer selection; being non-null
	 * routes applyLocation to applyCloudLocation.
	 */
	protected RestoreTaskFactory cloudRestorePanel; // PostgreSqlServerInfoPanel = RestoreTaskFactory (the PostgreSQL SQLDumpServerInfoPanel: PostgreSqlDumpPathChooser, ctor(RestoreOption))

	protected RestoreOracleAlternateDbPreparePanel selectionPanel; // step 11 = the navigation-locked pre-download page (007 twin oraclePreDownloadPanel: JRestoreOracleAlternateDBPreDownloadPanel(mainController, option), listener, preload); the 008 page is RestoreOracleAlternateDbPreparePanel
	/**
	 * Step 12 page. It is kept when coming back from step 13, and made anew otherwise.
	 */
	protected MSAlternateDbRestorePanel dbRestorePanel;

	/**
	 * Step 13 page; cleared whenever a new step 11 page is built, so it follows the new
	 * preparation.
	 */
	protected OracleDbFileLocationPanel pageSelectPanel;
	/**
	 * Step 14 page; cleared together with pageSelectPanel.
	 */
	protected OracleRecoveryLocationPanel listPanel;

	protected MSAlternateDbRestorePanel fileListPanel; // FileRestoreOptionPanel = MSAlternateDbRestorePanel (step 21, the VSS database alternate page of 007 twin msAlternateDBPanel: ctor(option), cached by its first selected RestoreFile)
	/**
	 * Step 41 page; kept while the database names it was built with match those of the current
	 * selection.
	 */
	protected MySQLRestorePanel bsetFilePanel;
	/**
	 * Step 42 page, kept under the same database-name check as bsetFilePanel.
	 */
	protected MariaDBRestorePanel fileSelectPanel;
	/**
	 * Step 43 page, kept under the same database-name check.
	 */
	protected PostgreSqlRestorePanel folderPanel; // the PostgreSQL DbRestorePanel (ctor(RestoreOption, MainController, Color), as MySQL/MariaDB)
	protected VMwareAlternateHostPanel vmListPanel; // VMware step 31 (alternate host): VirtualVmRestorePanel -> VMwareAlternateHostPanel (ctor (wizard, option), init = loadSettings, getConnection = getVMwareHost, saveSettings = static validateVmHost)
	protected VmwareVmLocationPanel vmSelectPanel; // VMware step 32 (alternate VM location on the connected host), written from these calls
	protected MSVMAlternateLocationPanel fileViewPanel; // the Hyper-V alternate location step (51): 007 twin msvmAlternateLocationPanel = JRestoreMSVMAlternateLocationPanel(restoreOption), whose 008 form is MSVMAlternateLocationPanel(RestoreOption)
	/**
	 * Step 61 page for a LotusNotesExplorer selection; applySelectionToOption takes the target
	 * database, ID file and passwords from it.
	 */
	protected MailboxPanel mailboxPanel;
	/**
	 * Step 82 page, built with the o365Destination and netShareMounts captured when it is made;
	 * applyLocation clears it before an alternate restore.
	 */
	protected Office365ExchangeOnlineAlternateLocationPanel driveRestorePanel;
	protected ExchangeAlternateLocationPanel sitePanel; // step 91, Exchange server mail alternate location: ExchangeAlternateLocationPanel(host, color, option, mail source, alternate locations) (007 twin JRestoreMSExchangeServerMailAlternateLocationPanel, same 5-arg form)
	/**
	 * Step 83 page, built with o365Destination and o365Manager; applySelectionToOption saves it
	 * when the restore starts from step 83.
	 */
	protected RestoreOffice365SharePointOnlineSitePanel siteRestorePanel;
	protected RestoreDataNodeSelectPanel<?, ?> sourceOptionPanel; // SourceOptionPanel = RestoreDataNodeSelectPanel, the base of both source pages put here (Office365SourcePanel, GwsUserRestorePanel)
	/**
	 * Step 86 page; reused while its backup set type stays the same.
	 */
	protected DestinationPanel destinationPanel;
	/**
	 * Set by startRestoreTask to one of three page types, depending on the restore. canClose and
	 * checkProgressDone ask it about running jobs.
	 */
	protected RestoreSetPanel progressPanel; // RestoreProgressPanel here = the restore set panel (007 twin processPanel: JRestoreProcessPanel / .OpenDirect / .VMRunDirect)

	/**
	 * The temp directory page of the merge and raw cloud paths. Once set, startRestoreTask writes
	 * its directory as the location path.
	 */
	protected ProxmoxVeAlternateHostPanel tempDirPanel;
	/**
	 * Step 85 page, built from the destination and manager that applyM365Location captured;
	 * cleared each time that method runs.
	 */
	protected M365GwsUserSelectionPanel<?> m365SelectPanel;
	/**
	 * Step 84 page. applyM365Location reads the location type, share toggles and profile flags
	 * from it, and commitSelection reads its user option mode.
	 */
	protected JRestoreM365GwsSelectLocationPanel m365LocationPanel;
	/**
	 * Step 87 page, rebuilt each time the shared-features toggle leads to it.
	 */
	protected M365GwsUserSelectionPanel<?> m365DrivePanel;
	protected RestoreTreePanel drivePanel;
	protected TiberoAlternateDbPanel contactsPanel;
	protected AlternateLocationPanel ooPanel; // the Dropbox business-scope mapping page (step 92): AlternateLocationPanel takes the wizard, colour and option in this order and writes the mappings back (applySelection)
	protected ProxmoxVeAlternateHostPanel mailPanel; // MailRestorePanel = ProxmoxVeAlternateHostPanel (Proxmox step 101 alternate host: ctor(wizard, restoreOption), its connectToHost gives the PveApiClient the location step takes)
	protected ProxmoxAlternateLocationPanel mailRestorePanel;

	/**
	 * Null until a backup set is chosen. setBackupSet replaces it, closing the old one, when a
	 * different set is picked, and clearRestoreOption closes it and sets it to null.
	 */
	protected RestoreOption restoreOption;

	/**
	 * Made at most once per wizard, for a MAPI set not in EWS mode, and handed to every new
	 * SelectSourcePanel.
	 */
	private MAPIExMessageBackupManager mapiBackupManager = null;
	/**
	 * Opened by showVmSelectStep. It is closed before a new one is opened and in resetState;
	 * errors from close are ignored in both places.
	 */
	private VMHost vmwareConnection = null; // VmwareConnection = VMHost (the connected VMware host of the alternate-location steps; close() ends its session, as VMwareAlternateHostPanel.validateVmHost ends its own)
	/**
	 * Opened by showMailRestoreStep and closed the same way as vmwareConnection.
	 */
	private PveApiClient pveConnection = null;
	/**
	 * The explorer of the file selection page. Its concrete class picks the branch in showDbStep,
	 * applySelectionToOption and startRestoreTask, and null means no selection has been made for
	 * the current set and destination.
	 */
	private JFileRestorer explorerPanel = null;
	/**
	 * Captured from the location pages by applyLocation and applyM365Location. The alternate
	 * pages, the user and drive selection pages and the step 84 alternate info take it from here.
	 */
	private Office365ExchangeOnlineDestination o365Destination = null;
	/**
	 * The manager captured with o365Destination. It handles REST errors during destination checks
	 * and lets validateAccessCredentials reach the Exchange side; null skips that check.
	 */
	private Office365BackupMgr o365Manager = null;
	/**
	 * Mail source captured in EWS mode. It feeds the step 91 page and the mailbox path built for a
	 * mailbox restore to an alternate location.
	 */
	private ExchangeServerMailSource exchangeMailSource = null;
	/**
	 * Holds the alternate destination list a location page returned, for an alternate restore; the
	 * drive and mail alternate pages are built with it.
	 */
	private OptionItem[] netShareMounts = null;

	/**
	 * Captured with gwsManager from the workspace location page; the workspace user and drive
	 * pages are built with both.
	 */
	private GoogleWorkspaceSource gwsSource = null;
	private GwsManager gwsManager = null;

	// holds the Migrate VM button in the navigation bar
	private JPanel migrateVmPanel = null;
	/**
	 * The Migrate VM link; its panel is handed to the run-direct progress page.
	 */
	private JIxdariaTextLink migrateVmButton = null;

	/**
	 * Written by updateSelectionFlags and passed to each new Office365RestoreDestinationPanel.
	 */
	protected boolean hasUserSelection = false;
	protected boolean hasGroupSelection = false;
	private boolean hasMailboxes = false;
	private boolean hasSharedMailbox = false;
	/**
	 * Shortcut settings of the current workspace selection, passed to each new
	 * GwsRestoreLocationPanel.
	 */
	private BackupSet$GwsShortcutSettings gwsShortcutSettings = null;

	/**
	 * Set from the source page's single-selection answer. When true, Next from 81 goes straight to
	 * the selection step and Back from 86 returns to the restore set page, skipping the source
	 * page.
	 */
	protected boolean autoAdvance = false;

	/**
	 * Single step mode: the wizard runs as one page, so Previous is never offered
	 * (JDecryptFilesWizardPanel hides it in updateNavigation/showDestinationStep). No base path sets
	 * it; the default false keeps Previous as each step sets it.
	 */
	protected boolean singleStepMode = false;

	/**
	 * Whether the restore set page (advancedPanel: restore mode, restore point and temporary
	 * directory, step 2) comes before file selection. The base wizard's init always opens on that
	 * page, so the default is true; a wizard over a ready restore set (JDecryptFilesWizardPanel
	 * init) goes straight to file selection when it is cleared.
	 */
	protected boolean restoreSetPanelNeeded = true;

	/**
	 * Shared wait panel: the encryption key and access checks get it, and the last-access and
	 * location steps show and hide it around their work.
	 */
	protected WaitPanel busyIndicator = null;

	/**
	 * Registered on the backup set list page; listener4 goes on the restore set page, listener5 on
	 * the location page and listener6 on each progress page.
	 */
	protected SelectionListener listener1 = new JRestoreWizardPanelClosure(this);

	protected RestoreListener listener4 = new JRestoreWizardPanelClosure4(this);

	protected StateListener listener5 = new JRestoreWizardPanelClosure5(this);

	protected ProcessListener listener6 = new JRestoreWizardPanelClosure6(this);

	/**
	 * Only the wait panel and the hidden Migrate VM link are made here; every page is built later
	 * by the show* methods.
	 */
	public JRestoreWizardPanel(MainController mainController)
	{
		super(mainController);
		setSectionColor(RESTORE_SECTION_COLOR); // SECTION_COLOR = UiTheme.RESTORE_SECTION_COLOR (006/007 twins)

		busyIndicator = new WaitPanel(mainController);

		initMigrateButton();
	}

	/**
	 * Maps the untranslated command on the OK button to a localized label. Any command other than
	 * "Migrate VM" or "Restore", including "Next", shows the NEXT text; for example,
	 * setOkLabel("Restore") stores "Restore" and this shows the RESTORE message.
	 */
	@Override
	protected void resetOkText()
	{
		String tempMsg = jOKButton.getCommand();

		if ("Migrate VM".equals(tempMsg))
		{
			jOKButton.setDisplayText(Messages.bundle.getMessage("MIGRATE_VM"));
		}
		else if ("Restore".equals(tempMsg))
		{
			jOKButton.setDisplayText(Messages.bundle.getMessage("RESTORE"));
		}
		else
		{
			jOKButton.setDisplayText(Messages.bundle.getMessage("NEXT"));
		}
	}

	/**
	 * Opens on the restore set page. showAdvancedStep sets the step to 2 before the finally block
	 * runs, so the re-enable there is not blocked by the step 11 lock in setNavigationEnabled.
	 */
	protected void init() throws Exception
	{
		setNavigationEnabled(false);
		try
		{
			showAdvancedStep();
		}
		finally
		{
			setNavigationEnabled(true);
		}
	}

	/**
	 * False while no backup set has been chosen; otherwise the checks of prepareBackupSet decide.
	 */
	protected boolean initComponents()
	{
		return prepareBackupSet(restoreOption != null ? restoreOption.getBackupSet() : null);
	}

	/**
	 * Works on the current profile's copy of the set, looked up by ID, so a set removed since the
	 * list was shown is refused. The checks run in this order: the set may run a restore, its
	 * module type is allowed, and its encryption key is accepted. A modified result calls
	 * validBs.copy(bs) before returning the key check's verdict. A null set or unknown ID returns
	 * false silently; any thrown failure is shown and also returns false.
	 */
	private boolean prepareBackupSet(BackupSet bs)
	{
		if (bs == null)
		{
			return false;
		}

		String id = bs.getID();

		BackupSet validBs = BackupSetHandler.getCurrentBackupSetById(id); // getBackupSet(id) = getCurrentBackupSetById: the current profile's set of that id, null once it is gone
		if (validBs == null)
		{
			return false;
		}

		try
		{
			validBs.validateBackupSetRunnable(ProgressInfo$Operation.RESTORE);

			ProjectInfo.validateModuleType(validBs.getType());

			BackupSetAuthResult r = BackupSetHandler.validateEncryptionKey(//
					mainController, //
					getSectionColor(), //
					validBs, // the set looked up by id (the handler takes the set, then the wait panel)
					busyIndicator);

			if (r.isModified()) // isCopyRequested -> isModified (the handler's config-modified flag)
			{
				validBs.copy(bs);
			}

			return r.isValid(); // isOk -> isValid
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());
		}

		return false;
	}

	/**
	 * The non-short-circuit & runs the check of the workspace document-copy destination even when
	 * the main one failed, so each bad destination shows its own message.
	 */
	protected boolean validateSelection()
	{
		BackupSet bs = restoreOption != null ? restoreOption.getBackupSet() : null;
		AbstractDestination dest = restoreOption != null ? restoreOption.getDestination() : null;
		boolean valid = validateDestination(bs, dest);

		GwsDocCopyDestination gwsDest = restoreOption != null ? restoreOption.getGwsDestination() : null;
		if (gwsDest != null)
		{
			valid = valid & validateDestination(restoreOption != null ? restoreOption.getBackupSet() : null, gwsDest);
		}

		return valid;
	}

	/**
	 * Null inputs return false without a message. For a LocalDestination the target is first
	 * resolved and mounted as a network share when NetShareUtil finds one for the path; then the
	 * set validates the destination. Any failure is shown as a message and false is returned.
	 */
	protected boolean validateDestination(BackupSet bs, AbstractDestination dest)
	{
		if (dest == null || bs == null)
		{
			return false;
		}

		try
		{
			if (dest instanceof LocalDestination)
			{
				// get target path
				String targetPath = dest.getTopDir();

				// get net share mount manager
				NetShareUtil<?, ?> mountManager = NetShareUtil.getInstance();

				// get mount request
				NetShareTarget mountRequest = mountManager != null ? mountManager.resolveTarget(bs, targetPath) : null;

				// invoke mounting
				if (mountRequest != null)
				{
					try
					{
						// The mount works in the set's relative temp path for this destination and
						// uses the project's validate mode; the last argument only labels the
						// caller.
						mountManager.mountEntry(mountRequest, //
								new NetShareMountControl(//
										new NetShareWorkDirAdapter(new DefaultNetShareWorkDir(bs.getProjectInfo().getRelativeTempPath(bs, dest))), //
										bs.getProjectInfo().getValidateMode()), //
								"JRestoreWizardPanel.validateSelectedDestination");
					}
					catch (NetShareMountException e1)
					{
						throw new Exception(Messages.bundle.getMessage("CREDENTIAL_ACCESS_DENIED"));
					}
					catch (NetShareInvalidPathException e1)
					{
						throw new Exception(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", targetPath));
					}
				}
			}

			// Runs for every destination type, after the mount step when there was one.
			bs.validateDestination(dest);
			return true;
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());
		}

		return false;
	}

	@SuppressWarnings("unused")
	private boolean validateLocalPath()
	{
		if (locationPanel == null)
		{
			return true;
		}

		if (locationPanel.isOriginalDestSelected() || !locationPanel.isNetSharePanelVisible())
		{
			return true;
		}

		try
		{
			locationPanel.getDestPath();
			locationPanel.checkPathExists();
			return true;
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());

		}

		return false;
	}

	/**
	 * Passes without checking when there is no location page, when the original location is
	 * chosen, or when the network share section is hidden. Otherwise the typed path must exist on
	 * the local file system, or its message is shown and false returned.
	 */
	final boolean checkPathExists()
	{
		if (locationPanel == null)
		{
			return true;
		}

		if (locationPanel.isOriginalDestSelected() || !locationPanel.isNetSharePanelVisible())
		{
			return true;
		}

		try
		{
			String path = locationPanel.getDestPath();
			if (!new File(path).exists())
			{
				throw new Exception(//
						Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", path));
			}
			return true;
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());
		}

		return false;
	}

	/**
	 * Synchronized with navigateBack, so a forward step and a backward step never interleave on
	 * the same wizard.
	 */
	protected synchronized void navigateForward() throws Exception
	{
		switch (wizardStep)
		{
		case 1:
			showAdvancedStep();
			break;
		case 2:
			// Only the cloud backup types have the source option page (step 81); every other type
			// goes to the destination and selection step.
			if (isSourceOption())
			{
				showSourceOptionStep();
			}
			else
			{
				showDestinationStep();
			}
			break;
		case 3:
			showExplorerStep();
			break;
		case 4:
			// Step 4 is shared by locationPanel, vmRestorePanel and cloudRestorePanel;
			// applyLocation tells them apart by which of the last two is set, and false means full
			// validation.
			applyLocation(false);
			break;
		case 11:
			showDbStepPanel();
			break;
		case 12:
			showOracleStep();
			break;
		case 13:
			showM365DriveStep();
			break;
		case 14:
		case 21:
		case 32:
		case 41:
		case 42:
		case 43:
		case 44:
		case 51:
		case 61:
		case 82:
		case 83:
		case 91:
		case 92:
		case 102:
			// These are the last pages of their paths, so Next on them starts the restore.
			startRestoreTask();
			break;
		case 31:
			showVmSelectStep();
			break;
		case 81:
			if (autoAdvance)
			{
				showSelectionStep();
			}
			else
			{
				showDestStep();
			}
			break;
		case 84:
			applyM365Location(false);
			break;
		case 85:
			// commitSelection sets the step to 900 and calls navigateForward again, so Next on 85
			// or 87 starts the restore through the case 900 branch.
			commitSelection();
			break;
		case 86:
			showSelectionStep();
			break;
		case 87:
			commitSelection();
			break;
		case 101:
			showMailRestoreStep();
			break;
		case 900:
			startRestoreTask();
			break;
		// Steps 999 and any step not listed do nothing on Next.
		default:
			break;
		}
	}

	protected synchronized void navigateBack() throws Exception
	{
		// Back from most per-type pages returns to showExplorerStep, which shows the step 4
		// location page again.
		switch (wizardStep)
		{
		case 2:
			showSourceStep();
			break;
		case 3:
			if (isSourceOption())
			{
				showSourceOptionStep();
			}
			else
			{
				showAdvancedStep();
			}
			break;
		case 4:
			showDestinationStep();
			break;
		case 11:
		case 12:
		case 21:
		case 31:
		case 41:
		case 42:
		case 43:
		case 44:
		case 51:
		case 61:
		case 82:
		case 83:
		case 91:
		case 92:
		case 101:
			showExplorerStep();
			break;
		case 13:
			showDbStepPanel();
			break;
		case 14:
			showOracleStep();
			break;
		case 32:
			showPageStep();
			break;
		case 81:
			showAdvancedStep();
			break;
		case 84:
			showDestStep();
			break;
		case 85:
		case 87:
			showSelectionStep();
			break;
		case 86:
			if (autoAdvance)
			{
				showAdvancedStep();
			}
			else
			{
				showSourceOptionStep();
			}
			break;
		case 102:
			showOoStep();
			break;
		// previousStep holds the step that jumped to 900. For example, commitSourceOptions runs
		// from step 84, so Back from its temp directory page reaches case 84 and shows the
		// destination page again; a value not listed falls back to the location step.
		case 900:
			// go back to the step that led to the restore confirmation
			switch (previousStep)
			{
			case 3:
				showDestinationStep();
				break;
			case 14:
				showM365DriveStep();
				break;
			case 21:
			case 41:
			case 42:
			case 43:
			case 44:
			case 61:
				showDbStep();
				break;
			case 32:
				showVmSelectStep();
				break;
			case 82:
				showDriveStep();
				break;
			case 83:
				showSiteStep();
				break;
			case 84:
				showSelectionStep();
				break;
			case 85:
				showM365Select();
				break;
			case 87:
				showM365DriveSelect();
				break;
			case 91:
				showMailStep();
				break;
			case 92:
				showPanelForMail();
				break;
			case 102:
				showMailRestoreStep();
				break;
			default:
				showExplorerStep();
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The list is built and loaded once per reset. The OK button stays hidden here, and
	 * onBackupSetSelected moves on with performNext when a set is chosen.
	 */
	protected void showSourceStep()
	{
		if (sourcePanel == null)
		{
			sourcePanel = new RestoreBackupSetPanel(this);
			sourcePanel.setSectionColor(getSectionColor()); // setPanelColor = JBackupSelectBSetPanel.setSectionColor
			sourcePanel.addSelectionListener(listener1); // setActionHandler -> addSelectionListener
			sourcePanel.reload(); // init -> JBackupSelectBSetPanel.reload (loads the sort key and the backup set list)
		}

		showPanel(sourcePanel);

		previousButton.setVisible(false);

		jOKButton.setVisible(false);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setCancelText("Close");
		wizardStep = 1;
	}

	/**
	 * The restore set page is made once. Clearing sourceOptionPanel on every visit makes
	 * showSourceOptionStep build a fresh source page for the mode chosen again.
	 */
	private void initAdvancedPanel()
	{
		if (advancedPanel == null)
		{
			advancedPanel = new RestoreSourcePanel(this);
			advancedPanel.setTitleColor(getSectionColor());
			advancedPanel.addRestoreListener(listener4);
		}

		sourceOptionPanel = null;
	}

	protected void showAdvancedStep()
	{
		initAdvancedPanel();

		showPanel(advancedPanel);

		previousButton.setVisible(false);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setCancelText("Close");
		wizardStep = 2;
	}

	/**
	 * Does nothing until an option exists. In open-direct mode three checks come first: the
	 * profile must allow it, the drivers must pass checkOpenDirectSupport, and the restore set's
	 * index must not be empty. The location type is then set to OPENDIRECT or ORIGINAL, and the
	 * explorer and selection page are dropped so they are built again for this pass.
	 */
	protected void showDestinationStep() throws Exception
	{
		if (restoreOption == null)
		{
			return;
		}

		if (isOpenDirectMode())
		{
			if (!UserProfileProvider.getUserProfile().isOpenDirectEnabled())
			{
				throw new Exception(//
						ObcRes.messages.getMessage("BS_MODULE_NOT_ENABLED", BackupSetNames.getDisplayName(restoreOption.getBackupSet(), true)));
			}

			checkOpenDirectSupport();

			if (restoreOption.getRestoreSet().getCloud().isEmpty(false))
			{
				// User cannot run OpenDirect for empty index
				throw new Exception(//
						Messages.bundle.getMessage("OPENDIRECT_CANNOT_RUN_FOR_EMPTY_INDEX_MSG", //
								restoreOption.getBackupSet().getName(), //
								restoreOption.getDestination().getName()));
			}
		}

		restoreOption.setLocationType(isOpenDirectMode() ? RestoreLocation.TYPE.OPENDIRECT : RestoreLocation.TYPE.ORIGINAL);

		exchangeSelectPanel = null;
		explorerPanel = null;

		// A FILE set in open-direct mode has no selection page. Every DIR entry of the chosen
		// restore point is selected with nothing excluded, and showExplorerStep then goes on to
		// runOpenDirect. Checked exceptions pass through unchanged, and any other Throwable is
		// wrapped with its message.
		if (isOpenDirectMode() && "FILE".equals(restoreOption.getBackupSet().getType()))
		{
			CloudRestoreSet rs = restoreOption.getRestoreSet();

			rs.setMode(advancedPanel.getSelectedRestorePoint()); // setBackupJob = setMode (the mode is the job rs.getMode() lists below; RestoreSet.setMode looks up its job)

			List ls = rs.getRestoreListUtil().listRestoreFiles(// getIndexBrowser().listEntries = RestoreListUtil.listRestoreFiles(job, restored path, listing path, node type, target, pattern), as QuotaUtil lists a job's "DIR" entries
					rs.getMode(), //
					"", //
					"", //
					"DIR", //
					"", //
					"");

			rs.setSelectedFiles(new ArrayList(ls));
			rs.setExcludedFiles(new ArrayList());

			try
			{
				showExplorerStep();
				return;
			}
			catch (Exception e)
			{
				throw e;
			}
			catch (Throwable e)
			{
				throw new Exception(e.getMessage(), e);
			}
		}

		BackupSet bs = restoreOption.getBackupSet();
		String bsType = bs.getType();

		// The source type comes from the source page. When it differs from the one stored in the
		// restore set, the destination page is dropped so showDestStep builds it for the new type.
		if ("Office 365 Exchange Online".equals(bsType))
		{
			CloudRestoreSet rs = restoreOption.getRestoreSet();
			if (rs != null)
			{
				if (isSourceOption())
				{
					RestoreSet$SourceType type1 = rs.getSourceType();
					RestoreSet$SourceType type2 = ((Office365SourcePanel) sourceOptionPanel).updateSearchVisibility(); // getSourceType = Office365SourcePanel.updateSearchVisibility (returns the panel's selected sourceType, nothing else)
					if (type1 != type2)
					{
						destinationPanel = null;
					}
					rs.setSourceType(type2);
				}
				else
				{
					rs.setSourceType(RestoreSet$SourceType.USERS);
				}
			}
		}
		else if ("Google Workspace".equals(bsType))
		{
			// The workspace destination page is rebuilt on every pass.
			destinationPanel = null;
		}

		if (exchangeSelectPanel == null && !"Office 365 Exchange Online".equals(bsType))
		{
			// A MAPI set not in EWS mode needs the native MAPI manager. It is made once, unless
			// AppFlags.SKIP_MAPI_MANAGER is set. A native-load or authentication-level failure
			// shows its dialog and returns, leaving the current page in place.
			if ("Microsoft Exchange Mail (MAPI)".equals(bsType))
			{
				if (!"EWS".equals(bs.getExchangeServerMailMode()))
				{
					try
					{
						if (!AppFlags.SKIP_MAPI_MANAGER && mapiBackupManager == null)
						{
							mapiBackupManager = createMapiManager(bs);
						}
					}
					catch (MSExchangeExpt$ExchangeFailLoadNativeDll e)
					{
						MapiDialogs.showDllLoadError();
						return;
					}
					catch (VSSDatabaseExpt.UnableToLoadLibrary e)
					{
						MapiDialogs.showDllLoadError();
						return;
					}
					catch (MSExMessageExpt$LmAuthLevelNotCompatibleException e)
					{
						MapiDialogs.showLmAuthLevelError(mainController, getSectionColor());
						return;
					}
				}
			}


			// The selection page is built for every type except the Office 365 one, and the
			// explorer it holds becomes explorerPanel for the later steps.
			exchangeSelectPanel = new SelectSourcePanel(mainController, restoreOption, mapiBackupManager);
			exchangeSelectPanel.setTextColor(getSectionColor());
			explorerPanel = exchangeSelectPanel.getExplorer();
		}

		// The cloud types go to the destination page (step 86) first; the other types show the
		// file selection page as step 3.
		if ("Office 365 Exchange Online".equals(bsType) || "Google Workspace".equals(bsType))
		{
			showDestStep();
		}
		else
		{
			showPanel(exchangeSelectPanel);
		}

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		setCancelText("Cancel");

		if (isOffice365() || isGoogleWorkspace())
		{
			wizardStep = 86;
		}
		else
		{
			wizardStep = 3;
		}
	}

	/**
	 * Reached with Next from step 3. The explorer first checks the option. Unless the restore is
	 * raw, some explorer classes get extra checks: each selected file is checked for the SQL dump
	 * explorers, and the Hyper-V restorer checks the temp directory. The explorer's filter profile
	 * is then copied into the option before the next page is picked.
	 */
	protected void showExplorerStep() throws Exception
	{
		CloudRestoreSet rs = restoreOption != null //
				? restoreOption.getRestoreSet() //
				: null;
		if (rs == null)
		{
			return;
		}

		if (explorerPanel != null)
		{
			try
			{
				explorerPanel.validateOption(restoreOption);
			}
			catch (Exception e)
			{
				// Only the message of the validation failure is kept in the new exception.
				throw new Exception(e.getMessage());
			}

			if (!restoreOption.isRawLocation())
			{
				// Exact class comparisons, so these checks run only for these classes themselves.
				if ((explorerPanel.getClass() == JMySQLRestorer.class) || (explorerPanel.getClass() == MariaDbExplorer.class) || (explorerPanel.getClass() == JPostgreSQLRestorer.class))
				{
					try
					{
						List<RestoreFile> list = rs.getSelectedFiles();
						for (RestoreFile rf : list)
						{
							((JSQLDumpRestorer) explorerPanel).validateSelection(restoreOption, rf);
						}
					}
					catch (InvalidUserSelectException e)
					{
						// A selection problem from the SQL dump explorers is shown as information
						// rather than an error.
						e.setMsgType(InvalidUserSelectException.MsgType.INFO);
						throw e;
					}
				}
				else if (explorerPanel.getClass() == DominoExplorer.class)
				{
					explorerPanel.validateOption(restoreOption);
				}
				else if (explorerPanel.getClass() == JMSVMRestorer.class)
				{
					// verify if selected backup folder structure is supported
					String targetDir = restoreOption.getTempDirectory();
					((JMSVMRestorer) explorerPanel).checkWorkingDirNotLocal(targetDir); // the Hyper-V restorer's working-dir check
				}
			}

			CloudFileFilterHolder backupOptions = explorerPanel.getProfileIfUsed();
			restoreOption.setProfile(backupOptions);
		}

		// Open-direct restores have no location page: runOpenDirect sets the location type and
		// starts the restore.
		if (isOpenDirectMode())
		{
			locationPanel = null;
			runOpenDirect();
			return;
		}

		// Clearing vmRestorePanel and cloudRestorePanel before the type checks leaves at most the
		// page shown now set, which is what applyLocation branches on.
		vmRestorePanel = null;
		if (explorerPanel instanceof JMySQLRestorer && !restoreOption.isRawLocation())
		{
			locationPanel = null;
			showVmStep();
			return;
		}

		cloudRestorePanel = null;
		if (explorerPanel instanceof JPostgreSQLRestorer && !restoreOption.isRawLocation())
		{
			locationPanel = null;
			showCloudStep();
			return;
		}

		// A location page built for different option settings is discarded, so a new one reflects
		// the current option.
		if (locationPanel != null && locationPanel.isOptionChanged(restoreOption))
		{
			locationPanel = null;
		}

		if (locationPanel == null)
		{
			locationPanel = new JRestoreWizardPanelClosure7(//
					this, //
					mainController, //
					getSectionColor(), //
					restoreOption);
			locationPanel.setSelectionListener(listener5);
		}

		// && binds tighter than ||, so this reads as JMSExchangeServerMailRestorer OR
		// (JOffice365ExchangeOnlineRestorer AND USERS). In the first case the cast to JOffice365ExchangeOnlineRestorer
		// relies on JMSExchangeServerMailRestorer being assignable to it.
		if (explorerPanel instanceof JMSExchangeServerMailRestorer || explorerPanel instanceof JOffice365ExchangeOnlineRestorer && RestoreSet$SourceType.USERS == rs.getSourceType())
		{
			locationPanel.setMailboxMode(((JOffice365ExchangeOnlineRestorer) explorerPanel).isMailboxSelected(rs));
		}
		else
		{
			locationPanel.setMailboxMode(false);
		}

		if (explorerPanel instanceof DominoExplorer)
		{
			locationPanel.setServerList(((DominoExplorer) explorerPanel).getServerList());
		}

		locationPanel.setDirectRestore(explorerPanel.isAllFilesMode()); // setTemplateSelected -> setDirectRestore: the panel's ProfileOptions slot-4 flag (no delete-extra while set) // isTemplateSelected = JFileRestorer all-files mode (ProfileOptions slot 4 bShowAll below)

		showPanel(locationPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setCancelText("Cancel");
		wizardStep = 4;
	}

	/**
	 * The server page is built on every visit, so it always starts from the option's current
	 * settings. It shares step 4 with the location page, so Next on it also runs applyLocation.
	 */
	protected void showVmStep()
	{
		vmRestorePanel = new MySQLServerInfoPanel(restoreOption);
		vmRestorePanel.setTitleColor(getSectionColor());

		showPanel(vmRestorePanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		wizardStep = 4;
	}

	/**
	 * Same as showVmStep, for the RestoreTaskFactory page.
	 */
	protected void showCloudStep()
	{
		cloudRestorePanel = new RestoreTaskFactory(restoreOption);
		cloudRestorePanel.setTitleColor(getSectionColor()); // setPanelColor -> setTitleColor (as vmRestorePanel)

		showPanel(cloudRestorePanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		wizardStep = 4;
	}

	/**
	 * Builds the source page for an Office 365 or workspace set. When arriving from step 1 or 2,
	 * the mode is cleared, the option is bound and reloaded, and autoAdvance is worked out again.
	 */
	protected void showSourceOptionStep()
	{
		if (sourceOptionPanel == null)
		{
			if (isOffice365())
			{
				sourceOptionPanel = new Office365SourcePanel(this);
			}
			else if (isGoogleWorkspace())
			{
				sourceOptionPanel = new GwsUserRestorePanel(this);
			}

			sourceOptionPanel.setTitleColor(getSectionColor()); // setPanelColor = setTitleColor (the page's colour setter)
		}

		if (wizardStep <= 2)
		{
			CloudRestoreSet rs = restoreOption.getRestoreSet();
			rs.setMode(""); // the chosen backup job is the set's mode
			sourceOptionPanel.setRestoreOption(restoreOption);
			sourceOptionPanel.refresh(); // loadOptions = refresh (loads the set's restorable items, which restoreSingleSelection reads)
			autoAdvance = sourceOptionPanel.restoreSingleSelection(); // isAutoAdvance = restoreSingleSelection: exactly one item is selected and its destination page shown (Next from 81 then = Next from 86)
		}

		// Runs on every visit, including a return from a later page.
		sourceOptionPanel.refresh();

		// With a single selection the page is not shown here; the step becomes 81 so the next Next
		// runs case 81 and goes on to the selection step.
		if (autoAdvance)
		{
			wizardStep = 81;
			return;
		}

		showPanel(sourceOptionPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(false);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setCancelText("Cancel");
		wizardStep = 81;
	}

	/**
	 * The destination page is kept while the set type is the same. On reuse the location type is
	 * reset to ORIGINAL, while a new page is given the option instead.
	 */
	public void showDestStep()
	{
		String backupSetType = restoreOption.getBackupSet().getType();

		if (destinationPanel != null && destinationPanel.isTypeChanged(backupSetType))
		{
			destinationPanel = null;
		}

		if (destinationPanel == null)
		{
			destinationPanel = new DestinationPanel(mainController, backupSetType);
			destinationPanel.setPanelColor(getSectionColor());

			destinationPanel.setRestoreOption(restoreOption);
		}
		else
		{
			restoreOption.setLocationType(RestoreLocation.TYPE.ORIGINAL);
		}

		destinationPanel.refresh();
		showPanel(destinationPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		setCancelText("Cancel");
		wizardStep = 86;
	}

	// refresh the selection flags used by the Office 365 / Google Workspace destination panels
	protected void updateSelectionFlags()
	{
		try
		{
			CloudRestoreSet rs = restoreOption.getRestoreSet();
			ArrayList selectedFiles = rs.getSelectedFiles();
			ArrayList deselectedFiles = rs.getExcludedFiles();
			if (isOffice365())
			{
				if (restoreOption.selectedOption != RestoreOption.SelectedOption.Users && restoreOption.selectedOption != RestoreOption.SelectedOption.Groups)
				{
					hasUserSelection = false;
					hasGroupSelection = false;
				}
				else
				{
					hasUserSelection = RestoreSelectionUtil.containsSelection(selectedFiles, deselectedFiles);
					hasGroupSelection = RestoreSelectionUtil.containsGroupSelection(selectedFiles, deselectedFiles);
				}
				hasMailboxes = RestoreSelectionUtil.containsMailboxes(selectedFiles);
				hasSharedMailbox = !rs.getSharedMailboxes().isEmpty();
			}
			else
			{
				gwsShortcutSettings = RestoreSelectionUtil.getShortcutSettings(selectedFiles);
			}
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());
		}
	}

	/**
	 * Reached from step 86 or 81. For the Office 365 type an explorer is built only for the USERS,
	 * GROUPS and SITE_COLLECTIONS source types, with the site flag for the last; the workspace
	 * type gets a GwsExplorer when it has none.
	 */
	protected void showSelectionStep() throws Exception
	{
		CloudRestoreSet rs = restoreOption != null//
				? restoreOption.getRestoreSet() //
				: null;
		if (rs == null)
		{
			return;
		}

		if (isOffice365())
		{
			if (explorerPanel == null || !(explorerPanel instanceof Office365Explorer))
			{
				RestoreSet$SourceType sourceType = rs.getSourceType();

				boolean isSite = sourceType == RestoreSet$SourceType.SITE_COLLECTIONS;
				if (sourceType == RestoreSet$SourceType.USERS || sourceType == RestoreSet$SourceType.GROUPS || isSite)
				{
					explorerPanel = new Office365Explorer(mainController, restoreOption, isSite);
				}
			}
		}
		else if (isGoogleWorkspace())
		{
			if (explorerPanel == null || !(explorerPanel instanceof GwsExplorer))
			{
				explorerPanel = new GwsExplorer(mainController, restoreOption);
			}
		}

		try
		{
			explorerPanel.validateOption(restoreOption);
		}
		catch (Exception e)
		{
			throw new Exception(e.getMessage());
		}

		if (m365LocationPanel instanceof Office365RestoreDestinationPanel)
		{
			if (((Office365RestoreDestinationPanel) m365LocationPanel).hasChanged(restoreOption, hasUserSelection, hasGroupSelection))
			{
				m365LocationPanel = null;
			}
		}
		else if (m365LocationPanel instanceof GwsRestoreLocationPanel)
		{
			if (((GwsRestoreLocationPanel) m365LocationPanel).isSameSettings(restoreOption, gwsShortcutSettings)) // isOptionChanged = the panel's only (restoreOption, shortcut settings) check: true when the selected option differs, as the Office 365 twin hasChanged above
			{
				m365LocationPanel = null;
			}
		}

		// A new destination page is built on every visit, from the flags updateSelectionFlags last
		// set.
		if (isOffice365())
		{
			// display destination panel
			m365LocationPanel = new Office365RestoreDestinationPanel(//
					mainController, //
					getSectionColor(), //
					restoreOption, //
					hasUserSelection, //
					hasMailboxes, //
					hasSharedMailbox, //
					hasGroupSelection);
		}
		else
		{
			// display destination panel
			m365LocationPanel = new GwsRestoreLocationPanel(//
					mainController, //
					getSectionColor(), //
					restoreOption, //
					gwsShortcutSettings);
		}
		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		// Coming back from the user (85) or drive (87) selection page, that page is made inactive
		// while the switch happens and active again afterwards.
		if (wizardStep == 85 && m365SelectPanel != null)
		{
			m365SelectPanel.setPanelActive(false);
			showPanel(m365LocationPanel);
			m365SelectPanel.setPanelActive(true);
		}
		else if (wizardStep == 87 && m365DrivePanel != null)
		{
			m365DrivePanel.setPanelActive(false);
			showPanel(m365LocationPanel);
			m365DrivePanel.setPanelActive(true);
		}
		else
		{
			showPanel(m365LocationPanel);
		}
		setOkLabel("Next");
		setCancelText("Cancel");
		wizardStep = 84;
	}

	/**
	 * Binds the given option to the destination page and clears its selected and excluded files,
	 * so no earlier pick carries over. The rebuild check uses the type of this wizard's own
	 * option.
	 */
	public void showDestStepForOption(RestoreOption restoreOption)
	{
		String backupSetType = this.restoreOption.getBackupSet().getType();

		if (destinationPanel != null && destinationPanel.isTypeChanged(backupSetType))
		{
			destinationPanel = null;
		}

		if (destinationPanel == null)
		{
			destinationPanel = new DestinationPanel(mainController, backupSetType);
			destinationPanel.setPanelColor(getSectionColor());
		}

		// reset selected destination
		restoreOption.getRestoreSet().getSelectedFiles().clear();
		restoreOption.getRestoreSet().getExcludedFiles().clear();

		destinationPanel.setRestoreOption(restoreOption);
		destinationPanel.refresh();

		showPanel(destinationPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		setCancelText("Cancel");
		wizardStep = 86;
	}

	/**
	 * Called after an alternate location is chosen. It picks the alternate page by the exact
	 * explorer class, sets its step number and makes OK read Restore. The Oracle path begins with
	 * the preparation page instead.
	 */
	protected void showDbStep() throws Exception
	{
		if (explorerPanel instanceof JOracleRestorer)
		{
			showSelectionPanel();
			return;
		}

		CloudRestoreSet rs = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (rs == null)
		{
			return;
		}

		// Needs at least one selected file; the first one decides whether the cached file options
		// page still applies.
		RestoreFile rf = (RestoreFile) rs.getSelectedFiles().get(0);

		// The else-if chain drops at most one cached page per call: the first that is stale. The
		// Hyper-V and Tibero pages are dropped whenever the chain reaches them.
		if ((fileListPanel != null) && !rf.equals(fileListPanel.getRestoreFile()))
		{
			fileListPanel = null;
		}
		else if ((bsetFilePanel != null) && !bsetFilePanel.getOriginalNames().equals(bsetFilePanel.collectDbNames(rs)))
		{
			bsetFilePanel = null;
		}
		else if ((fileSelectPanel != null) && !fileSelectPanel.getOriginalNames().equals(fileSelectPanel.collectDbNames(rs)))
		{
			fileSelectPanel = null;
		}
		else if ((folderPanel != null) && !folderPanel.getOriginalNames().equals(folderPanel.collectDbNames(rs)))
		{
			folderPanel = null;
		}
		else if (fileViewPanel != null)
		{
			fileViewPanel = null;
		}
		else if (contactsPanel != null)
		{
			contactsPanel = null;
		}

		Color sectionColor = getSectionColor();
		JPanel panel = null;
		Class<?> c = explorerPanel != null ? explorerPanel.getClass() : null;

		if (c == JFileRestorer.class || c == JCloudFileRestorer.class)
		{
			fileListPanel = new MSAlternateDbRestorePanel(restoreOption);
			fileListPanel.setTitleColor(sectionColor);
			panel = fileListPanel;
			wizardStep = 21;
			setOkLabel("Restore");
		}
		else if (c == JVMwareRestorer.class)
		{
			// The VMware path goes on to the host page (step 31); clearing vmListPanel makes it
			// load the settings again.
			vmListPanel = null;
			showPageStep();
			return;
		}
		else if (c == JMySQLRestorer.class)
		{
			if (bsetFilePanel == null)
			{
				bsetFilePanel = new MySQLRestorePanel(restoreOption, mainController, sectionColor);
			}

			panel = bsetFilePanel;
			wizardStep = 41;
			setOkLabel("Restore");
		}
		else if (c == MariaDbExplorer.class)
		{
			if (fileSelectPanel == null)
			{
				fileSelectPanel = new MariaDBRestorePanel(restoreOption, mainController, sectionColor);
			}

			panel = fileSelectPanel;
			wizardStep = 42;
			setOkLabel("Restore");
		}
		else if (c == JPostgreSQLRestorer.class)
		{
			if (folderPanel == null)
			{
				folderPanel = new PostgreSqlRestorePanel(restoreOption, mainController, sectionColor);
			}

			panel = folderPanel;
			wizardStep = 43;
			setOkLabel("Restore");
		}
		else if (c == JMSVMRestorer.class)
		{
			BackupSet bs = restoreOption.getBackupSet();
			// For a Hyper-V alternate restore with run-direct on the chosen destination and
			// conversion turned on, leftover rdc files under the application home are deleted
			// first. locationPanel must exist here.
			if (restoreOption.isAlternateLocation() && bs.isHyperVRunDirectEnabled(bs.getDestination(restoreOption.getDestinationId())) && locationPanel.isConversionEnabled())
			{
				// delete all related rdc files
				RdcFileCleaner.deleteAll(AppContext.getInstance().getAppHome().getAbsolutePath());
			}

			if (fileViewPanel == null)
			{
				fileViewPanel = new MSVMAlternateLocationPanel(restoreOption);
				fileViewPanel.setTitleColor(sectionColor); // setPanelColor = setTitleColor (007 twin)
			}

			panel = fileViewPanel;
			wizardStep = 51;
			setOkLabel("Restore");
		}
		else if (c == LotusNotesExplorer.class)
		{
			if (mailboxPanel == null)
			{
				mailboxPanel = new MailboxPanel(//
						this, restoreOption, //
						((LotusNotesExplorer) explorerPanel).getNotesSettings());
				mailboxPanel.setPanelColor(sectionColor);
				mailboxPanel.init();
			}

			panel = mailboxPanel;
			wizardStep = 61;
			setOkLabel("Restore");
		}
		else if ((c == JOffice365ExchangeOnlineRestorer.class) || (c == Office365Explorer.class && RestoreSet$SourceType.USERS == rs.getSourceType()))
		{
			// showDriveStep shows the page and sets step 82 itself; the lines after it repeat that
			// for the common code below.
			showDriveStep();
			panel = driveRestorePanel;
			wizardStep = 82;
			setOkLabel("Restore");
		}
		else if ((c == JMSExchangeServerMailRestorer.class))
		{
			showMailStep();
			panel = sitePanel;
			wizardStep = 91;
			setOkLabel("Restore");
		}
		else if ((c == Office365Explorer.class) && (RestoreSet$SourceType.SITE_COLLECTIONS == rs.getSourceType()))
		{
			showSiteStep();
			panel = siteRestorePanel;
			wizardStep = 83;
			setOkLabel("Restore");
		}
		else if (c == JTiberoDBRestorer.class)
		{
			if (contactsPanel == null)
			{
				contactsPanel = new TiberoAlternateDbPanel(this, restoreOption);
				contactsPanel.setTitleColor(sectionColor);
			}

			panel = contactsPanel;
			wizardStep = 44;
			setOkLabel("Restore");
		}
		else if (c == ProxmoxExplorer.class)
		{
			// The PVE path goes on to the host page (step 101) with a fresh host panel.
			mailPanel = null;
			showOoStep();
			return;
		}
		else
		{
			// An explorer class with no branch here stops the wizard with NO_RESTORER_MATCHED.
			throw new RuntimeException(Messages.bundle.getMessage("NO_RESTORER_MATCHED"));
		}

		showPanel(panel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setCancelText("Cancel");
	}

	/**
	 * Always builds a new preparation page and drops the step 13 and 14 pages, so they follow this
	 * preparation. The download starts before the page is shown, and step 11 keeps the navigation
	 * buttons disabled through setNavigationEnabled.
	 */
	protected void showSelectionPanel()
	{
		selectionPanel = new RestoreOracleAlternateDbPreparePanel(mainController, restoreOption);
		selectionPanel.setTextColor(getSectionColor());

		if (pageSelectPanel != null)
		{
			pageSelectPanel = null;
		}

		if (listPanel != null)
		{
			listPanel = null;
		}

		JRestoreWizardPanelClosure8 dbListener = new JRestoreWizardPanelClosure8(this);
		selectionPanel.addDownloadListener(dbListener); // setConfigListener = addDownloadListener (Closure8: finished -> onProceed, failed -> onAbort)

		selectionPanel.startDownload(); // init = startDownload (007 twin preload: prepares the alternate database files in the background)

		showPanel(selectionPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		setCancelText("Cancel");
		wizardStep = 11;
	}

	/**
	 * A new page is made unless the wizard is coming back from step 13. For example, Next from 11
	 * builds it anew, while Back from 13 keeps the values already entered.
	 */
	protected void showDbStepPanel()
	{
		if (wizardStep != 13)
		{
			dbRestorePanel = new MSAlternateDbRestorePanel(restoreOption); // the panel takes only the restore option
			dbRestorePanel.setTitleColor(getSectionColor());
		}

		showPanel(dbRestorePanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		setCancelText("Cancel");

		wizardStep = 12;
	}

	/**
	 * Moves on only when the step 12 page accepts its input; otherwise the wizard stays on step
	 * 12.
	 */
	protected void showOracleStep() throws Exception
	{
		if (dbRestorePanel != null && dbRestorePanel.validateInput())
		{
			if (pageSelectPanel == null)
			{
				pageSelectPanel = new OracleDbFileLocationPanel(this, restoreOption);
				pageSelectPanel.setTextColor(getSectionColor());
			}

			pageSelectPanel.reload(); // refresh = the panel's reload of the Oracle file rows
			showPanel(pageSelectPanel);

			previousButton.setVisible(true);

			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			helpButton.setVisible(true);
			setOkLabel("Next");
			setCancelText("Cancel");

			wizardStep = 13;
		}
	}

	/**
	 * Moves on only when the step 13 page accepts its input. It then shows
	 * OracleRecoveryLocationPanel as step 14 with OK reading Restore.
	 */
	protected void showM365DriveStep() throws Exception
	{
		if (pageSelectPanel != null && pageSelectPanel.validateInput())
		{
			if (listPanel == null)
			{
				listPanel = new OracleRecoveryLocationPanel(this, restoreOption);
				listPanel.setHeadingColor(getSectionColor());
			}

			listPanel.reloadIfChanged(); // refresh = reload of the recovery rows when the source changed
			showPanel(listPanel);

			previousButton.setVisible(true);

			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			helpButton.setVisible(true);
			setOkLabel("Restore");

			wizardStep = 14;
		}
	}

	/**
	 * The host page is kept until showDbStep clears it. The VM page is always cleared, so Next
	 * connects to the host again.
	 */
	protected void showPageStep()
	{
		if (vmListPanel == null)
		{
			vmListPanel = new VMwareAlternateHostPanel(this, restoreOption);
			vmListPanel.setTitleColor(getSectionColor()); // setPanelColor = setTitleColor
			vmListPanel.loadSettings(); // init = loadSettings (the set's host settings into the form)
		}

		vmSelectPanel = null;

		showPanel(vmListPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		setCancelText("Cancel");

		wizardStep = 31;
	}

	/**
	 * A new connection is made only when no VM page exists. The old connection is closed first,
	 * with errors ignored. When getVMwareHost returns null the wizard stays on step 31.
	 */
	protected void showVmSelectStep()
	{
		if (vmListPanel == null)
		{
			return;
		}

		if (vmSelectPanel == null)
		{
			if (vmwareConnection != null)
			{
				try
				{
					vmwareConnection.close();
				}
				catch (Exception e)
				{
					// ignore
				}
				vmwareConnection = null;
			}

			vmwareConnection = vmListPanel.getVMwareHost(); // getConnection = getVMwareHost (connected host, or null after showing why)

			if (vmwareConnection == null)
			{
				return;
			}

			vmSelectPanel = new VmwareVmLocationPanel(this, restoreOption, vmwareConnection);
			vmSelectPanel.setTitleColor(getSectionColor());
			vmSelectPanel.load();
		}

		showPanel(vmSelectPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Restore");

		wizardStep = 32;
	}

	/**
	 * Same pattern as showPageStep, for the PVE host page (step 101).
	 */
	protected void showOoStep() throws Exception
	{
		if (mailPanel == null)
		{
			mailPanel = new ProxmoxVeAlternateHostPanel(this, restoreOption);
			mailPanel.setTextColor(getSectionColor()); // setPanelColor = setTextColor
			mailPanel.loadOption(); // init = loadOption (loads the set's host settings)
		}

		mailRestorePanel = null;

		showPanel(mailPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		setCancelText("Cancel");

		wizardStep = 101;
	}

	/**
	 * Same pattern as showVmSelectStep: a null connection keeps the wizard on step 101, and
	 * otherwise a storage page is built and loaded as step 102.
	 */
	protected void showMailRestoreStep()
	{
		if (mailPanel == null)
		{
			return;
		}

		if (mailRestorePanel == null)
		{
			if (pveConnection != null)
			{
				try
				{
					pveConnection.close();
				}
				catch (Exception e)
				{
					// ignore
				}
				pveConnection = null;
			}

			pveConnection = mailPanel.connectToHost(); // getConnection = connectToHost (opens and checks the host connection; null after showing the failure)

			if (pveConnection == null)
			{
				return;
			}

			mailRestorePanel = new ProxmoxAlternateLocationPanel(this, restoreOption, pveConnection);
			mailRestorePanel.setTextColor(getSectionColor());
			mailRestorePanel.loadStorages();
		}

		showPanel(mailRestorePanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Restore");

		wizardStep = 102;
	}

	/**
	 * Built once until applyLocation clears it, with the destination and alternate list captured
	 * at that time.
	 */
	protected void showDriveStep()
	{
		if (driveRestorePanel == null)
		{
			driveRestorePanel = new Office365ExchangeOnlineAlternateLocationPanel(//
					this, getSectionColor(), //
					restoreOption, o365Destination, netShareMounts);
		}

		showPanel(driveRestorePanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Restore");

		wizardStep = 82;
	}

	/**
	 * Built once until applyLocation clears it, with the mail source and alternate list captured
	 * at that time.
	 */
	protected void showMailStep()
	{
		if (sitePanel == null)
		{
			sitePanel = new ExchangeAlternateLocationPanel(//
					this, getSectionColor(), //
					restoreOption, exchangeMailSource, netShareMounts);
		}

		showPanel(sitePanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Restore");

		wizardStep = 91;
	}

	/**
	 * The mapping page is made anew on every visit.
	 */
	protected void showPanelForMail()
	{
		ooPanel = new AlternateLocationPanel(//
				this, getSectionColor(), restoreOption);

		showPanel(ooPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Restore");

		wizardStep = 92;
	}

	/**
	 * Built once until applyLocation clears it.
	 */
	protected void showSiteStep()
	{
		if (siteRestorePanel == null)
		{
			siteRestorePanel = new RestoreOffice365SharePointOnlineSitePanel(//
					this, getSectionColor(), //
					restoreOption, o365Destination, o365Manager);
		}

		showPanel(siteRestorePanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Restore");

		wizardStep = 83;
	}

	/**
	 * Rebuilds the user options from scratch. Step 87 always uses the USERS source type, and other
	 * steps use the restore set's type. The Office 365 mode comes from the destination page when
	 * it is an Office365RestoreDestinationPanel, and is MERGE_IF_EXIST otherwise.
	 */
	protected void commitSelection() throws Exception
	{
		CloudRestoreSet rs = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (rs == null)
		{
			return;
		}

		RestoreSet$SourceType type = restoreOption.getRestoreSet().getSourceType();

		restoreOption.getLocationConfig().setUserOptions(null); // clearUserOptions: drop the options of an earlier pass
		UserOptionsBase myOptions = null;
		if (wizardStep == 87)
		{
			myOptions = isOffice365()
					? Office365RestoreLocationBuilder.createUserOptions(RestoreSet$SourceType.USERS, //
							m365LocationPanel instanceof Office365RestoreDestinationPanel ? RestoreLocation.Office365SharePointOnline.UserOptions.Mode.getInstance(((Office365RestoreDestinationPanel) m365LocationPanel).updateControls()) : RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST)
					: GwsUserRestoreLocation.createUserOptions(RestoreSet$SourceType.USERS); // GwsRestoreLocationBuilder.build = GwsUserRestoreLocation.createUserOptions (the GWS twin of Office365RestoreLocationBuilder.createUserOptions)
		}
		else
		{
			myOptions = isOffice365()
					? Office365RestoreLocationBuilder.createUserOptions(type, //
							m365LocationPanel instanceof Office365RestoreDestinationPanel ? RestoreLocation.Office365SharePointOnline.UserOptions.Mode.getInstance(((Office365RestoreDestinationPanel) m365LocationPanel).updateControls()) : RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST)
					: GwsUserRestoreLocation.createUserOptions(type); // GwsRestoreLocationBuilder.build = GwsUserRestoreLocation.createUserOptions (the GWS twin of Office365RestoreLocationBuilder.createUserOptions)
		}

		restoreOption.getLocationConfig().setUserOptions(myOptions);

		// For a plain RestoreOption the step decides what is saved: the user page's selection on
		// 85, the captured destination as alternate info on 84, and the archive location of the
		// drive page on 87. A DestinationRestoreOption applies the user page's selection, so that
		// page must exist.
		if (!(restoreOption instanceof DestinationRestoreOption))
		{
			if (wizardStep == 85)
			{
				m365SelectPanel.applySelection();
				m365SelectPanel.setPanelActive(false);
			}
			else if (wizardStep == 84 && restoreOption.isAlternateLocation())
			{
				AlternateInfo localLocation = restoreOption.getLocationConfig().getAlternateInfo();
				// Any other kind of alternate info is replaced by a new Office365Settings before
				// the destination is copied in.
				if (!(localLocation instanceof Office365Settings))
				{
					localLocation = new Office365Settings();
					restoreOption.getLocationConfig().setAlternateInfo(localLocation);
				}
				Office365Settings myLocation = (Office365Settings) localLocation;

				myLocation.setFromDestination(o365Destination);
			}
			else if (wizardStep == 87 && m365DrivePanel != null && m365LocationPanel != null && m365LocationPanel.isSharedFeatureEnabled())
			{
				RestoreLocation.TYPE restoreType = null;
				if (m365LocationPanel.isSaveToOriginal())
				{
					restoreType = RestoreLocation.TYPE.ORIGINAL;
				}
				else if (m365LocationPanel.isSaveToAlternate())
				{
					restoreType = RestoreLocation.TYPE.ALTERNATE;
				}
				else
				{
					// The destination page must report original or alternate for the archive; any
					// other answer stops with this exception.
					throw new RuntimeException("Failed to derive OneDrive destType for saving archive!");
				}

				// IRestoreM365GwsDriveUserSelectionPanel.setArchiveDestination = RestoreLocationHandler.setLocation: the
				// drive pages (OneDriveRestorePanel, GoogleWorkspaceUserRestorePanel) build the archive destination of the type there
				if (m365DrivePanel instanceof RestoreLocationHandler)
				{
					((RestoreLocationHandler) m365DrivePanel).setLocation(restoreType, m365LocationPanel.isSiteSharesSelected(), m365LocationPanel.isEmailSharesSelected(), m365LocationPanel.getSharesOptions());
					m365DrivePanel.setPanelActive(false);
					m365DrivePanel.setPanelActive(true);
				}
				else
				{
					throw new RuntimeException("Not an instance of IRestoreM365GwsDriveUserSelectionPanel!");
				}
			}
		}
		else
		{
			m365SelectPanel.applySelection();
		}

		// Jumps to the confirm step and runs it at once, so a Next here goes straight into
		// startRestoreTask.
		previousStep = wizardStep;
		wizardStep = 900;

		navigateForward();
	}

	/**
	 * Used for merge and raw cloud restores. The user options are set as in commitSelection, and
	 * the temp directory page is shown as step 900. The restore only starts on the next Next, and
	 * startRestoreTask reads the directory from this page.
	 */
	protected void commitSourceOptions()
	{
		CloudRestoreSet rs = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (rs == null)
		{
			return;
		}

		if (tempDirPanel == null)
		{
			tempDirPanel = new ProxmoxVeAlternateHostPanel(this, restoreOption); // the panel's host (HasMainController) is the wizard
		}

		RestoreSet$SourceType type = restoreOption.getRestoreSet().getSourceType();

		restoreOption.getLocationConfig().setUserOptions(null); // clearUserOptions: drop the options of an earlier pass
		UserOptionsBase myOptions = null;
		myOptions = isOffice365()
				? Office365RestoreLocationBuilder.createUserOptions(type, //
						m365LocationPanel instanceof Office365RestoreDestinationPanel ? RestoreLocation.Office365SharePointOnline.UserOptions.Mode.getInstance(((Office365RestoreDestinationPanel) m365LocationPanel).updateControls()) : RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST)
				: GwsUserRestoreLocation.createUserOptions(type); // GwsRestoreLocationBuilder.build = GwsUserRestoreLocation.createUserOptions (the GWS twin of Office365RestoreLocationBuilder.createUserOptions)

		restoreOption.getLocationConfig().setUserOptions(myOptions);

		showPanel(tempDirPanel);

		previousButton.setVisible(true);

		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);

		tempDirPanel.setTextColor(getSectionColor());
		setOkLabel("Restore");
		setCancelText("Cancel");

		previousStep = wizardStep;
		wizardStep = 900;
	}

	/**
	 * Saves the last page's input into the option's location config, chosen by the exact explorer
	 * class. A page usually saves only when its own step is current. A false return keeps the
	 * wizard on the page, and an open-direct location has nothing to save.
	 */
	protected boolean applySelectionToOption() throws Exception
	{
		if (restoreOption.isOpenDirectLocation())
		{
			return true;
		}

		Class<?> c = explorerPanel != null ? explorerPanel.getClass() : null;

		if (c == JFileRestorer.class || c == JCloudFileRestorer.class)
		{
			if (wizardStep == 21)
			{
				fileListPanel.validateSettings(); // applyOptions = validateSettings, saveOptions = saveSettings (007 twin checkSettings/saveToSettings at step 21)
				fileListPanel.saveSettings();
			}
		}
		else if (c == JVMwareRestorer.class)
		{
			if (wizardStep == 32)
			{
				if (!vmSelectPanel.validateInput())
				{
					return false;
				}
				vmSelectPanel.validateAndSave();
			}
		}
		else if (c == JMySQLRestorer.class)
		{
			if (wizardStep == 41)
			{
				return bsetFilePanel.confirmAndSave();
			}
		}
		else if (c == MariaDbExplorer.class)
		{
			if (wizardStep == 42)
			{
				return fileSelectPanel.confirmAndSave();
			}
		}
		else if (c == JPostgreSQLRestorer.class)
		{
			if (wizardStep == 43)
			{
				return folderPanel.confirmAndSave(); // applyOptions -> DbRestorePanel.confirmAndSave (as MySQL/MariaDB)
			}
		}
		else if (c == JMSVMRestorer.class)
		{
			if (wizardStep == 51)
			{
				fileViewPanel.validateAndSave(); // applyOptions = validateAndSave (007 twin saveToSettings: saves the VM restore targets after the fill checks)
			}
			// Conversion settings are cleared first and set again only for a non-raw restore with
			// conversion turned on. For an original location, leftover rdc files are deleted
			// first.
			HyperVRestoreConfig hyperVConfig = (HyperVRestoreConfig) restoreOption.getLocationConfig();

			hyperVConfig.setConversion((ConversionSettings) null);
			if (!restoreOption.isRawLocation() && locationPanel.isConversionEnabled())
			{
				if (restoreOption.isOriginalLocation())
				{
					RdcFileCleaner.deleteAll(AppContext.getInstance().getAppHome().getAbsolutePath());
				}

				hyperVConfig.setConversion(new HyperVConversionSettings(locationPanel.getConversionPath()));
			}
		}
		else if (c == JOracleRestorer.class)
		{
			if (wizardStep == 14)
			{
				if (!listPanel.validateFields())
				{
					return false;
				}
				pageSelectPanel.applyToLocation();
				listPanel.applyTo();
			}
		}
		else if (c == LotusNotesExplorer.class)
		{
			LotusNotesRestoreConfig myOptions = (LotusNotesRestoreConfig) restoreOption.getLocationConfig();

			// The target server and database come from the location page; on step 61 the mailbox
			// page's database replaces that one and its ID file and passwords are added.
			myOptions.setTargetServer(locationPanel.getTargetServer());
			myOptions.setTargetDatabase(locationPanel.getTargetDatabase());
			myOptions.setRestoreToMailFile(true);

			if (wizardStep == 61)
			{
				myOptions.setTargetDatabase(mailboxPanel.getTargetDatabase());
				myOptions.setIdFile(mailboxPanel.getIdFile());

				Map map = mailboxPanel.getPasswords();
				if (map != null)
				{
					Set<Map.Entry> set = map.entrySet();
					for (Map.Entry entry : set)
					{
						myOptions.putPassword((String) entry.getKey(), (String) entry.getValue());
					}
				}
			}
		}
		else if (c == JShadowProtectRestorer.class)
		{
			((JShadowProtectRestorer) explorerPanel).restore(restoreOption); // applyConfig = JShadowProtectRestorer.restore: checks the selected volumes' targets at the apply step (007 twin: applyOptions here)
		}
		else if (c == JOffice365ExchangeOnlineRestorer.class)
		{
			if (wizardStep == 82)
			{
				driveRestorePanel.applyToOption();
			}
		}
		else if (c == JMSExchangeServerMailRestorer.class)
		{
			if (wizardStep == 91)
			{
				sitePanel.applyToRestoreOption(); // applyOptions = applyToRestoreOption (007 twin applyLocation)
			}
		}
		else if (c == Office365Explorer.class)
		{
			// Builds the user options from the source type and the destination page's mode. It
			// carries the restore-all-shortcuts flag, and the site or drive page is saved before
			// the options are set.
			UserOptionsBase myOptions = Office365RestoreLocationBuilder.createUserOptions(restoreOption.getRestoreSet().getSourceType(), //
					m365LocationPanel instanceof Office365RestoreDestinationPanel ? RestoreLocation.Office365SharePointOnline.UserOptions.Mode.getInstance(((Office365RestoreDestinationPanel) m365LocationPanel).updateControls()) : RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);

			if (m365LocationPanel != null)
			{
				boolean isRestoreAllShortcuts = m365LocationPanel.isRestoreAllShortcuts();
				if (myOptions instanceof RestoreLocation.Office365SharePointOnline.UserOptions)
				{
					((RestoreLocation.Office365SharePointOnline.UserOptions) myOptions).setRestoreAllShortcuts(isRestoreAllShortcuts);
				}
				else if (myOptions instanceof RestoreLocation.Office365ExchangeOnline.UserOptions)
				{
					((RestoreLocation.Office365ExchangeOnline.UserOptions) myOptions).getPersonalSiteOption().setRestoreAllShortcuts(isRestoreAllShortcuts); // getSharePointOptions = getPersonalSiteOption (the Exchange user's SharePoint/OneDrive options)
				}
			}

			if (wizardStep == 83)
			{
				siteRestorePanel.saveToSettings();
			}
			else if (wizardStep == 82)
			{
				driveRestorePanel.applyToOption();
			}


			restoreOption.getLocationConfig().setUserOptions(myOptions);
		}
		else if (c == GwsExplorer.class)
		{
			// The workspace form: shortcuts are turned on with the page's restore-all flag
			// whenever a destination page exists.
			RestoreLocation.GWS.UserOptions gLocation = GwsUserRestoreLocation.createUserOptions(restoreOption.getRestoreSet().getSourceType()); // GwsRestoreLocationBuilder.build = GwsUserRestoreLocation.createUserOptions (the GWS twin of Office365RestoreLocationBuilder.createUserOptions)

			if (m365LocationPanel != null)
			{
				boolean isRestoreAllShortcuts = m365LocationPanel.isRestoreAllShortcuts();
				gLocation.setShortcutEnabled(true).setRestoreAllShortcuts(isRestoreAllShortcuts);
			}

			if (wizardStep == 83)
			{
				siteRestorePanel.saveToSettings();
			}
			else if (wizardStep == 82)
			{
				driveRestorePanel.applyToOption();
			}

			restoreOption.getLocationConfig().setUserOptions(gLocation);
		}
		else if (c == DominoExplorer.class)
		{
			DominoRestoreConfig restoreDominoConfig = (DominoRestoreConfig) restoreOption.getLocationConfig();

			restoreDominoConfig.setDominoOptions(locationPanel.getDominoOptions());
		}
		else if (c == JTiberoDBRestorer.class)
		{
			if (wizardStep == 44)
			{
				return contactsPanel.saveSettings();
			}
		}
		else if (c == DropboxExplorer.class)
		{
			if (wizardStep == 92)
			{
				ooPanel.applySelection(); // applyOptions = AlternateLocationPanel.applySelection (writes the location mappings into the option)
			}
		}
		else if (c == ProxmoxExplorer.class)
		{
			if (wizardStep == 102)
			{
				if (!mailRestorePanel.validateInput())
				{
					return false;
				}
				mailRestorePanel.saveSelection();
			}
		}
		return true;
	}

	/**
	 * The order matters. First the page input is saved, and a false result stops here. Then the
	 * restore set's root directory is checked, password files are copied for the Oracle and Lotus
	 * explorers, the ShadowProtect explorer prepares the root directory, and the set is readied.
	 * Only after that is the progress page built.
	 */
	protected void startRestoreTask() throws Exception
	{
		CloudRestoreSet rs = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (rs == null)
		{
			return;
		}

		if (!applySelectionToOption())
		{
			return;
		}

		String sourceRoot = rs.getRootDir(); // the set's temp dir
		com.ixdaria.obx.core.profile.BackupSetHandler.validateTempDir(sourceRoot, Messages.bundle.getLocale());

		if (explorerPanel instanceof JOracleRestorer)
		{
			OracleRestoreConfig oracleConfig = (OracleRestoreConfig) restoreOption.getLocationConfig();

			if (oracleConfig.isAlternate()) // isAlternateLocation/isOriginalLocation = RestoreLocation.isAlternate/isOriginal
			{
				// The password file found under the instance home (alternate or original) is
				// copied into the root directory; the Lotus branch below does the same with the
				// Notes data directory.
				PasswordFileUtil.copyTo(sourceRoot, PasswordFileUtil.locate(oracleConfig.getAlternateInstance().getHomeDir()));
			}
			else if (oracleConfig.isOriginal())
			{
				PasswordFileUtil.copyTo(sourceRoot, PasswordFileUtil.locate(oracleConfig.getOriginalInstance().getHomeDir()));
			}
		}
		else if (explorerPanel instanceof LotusNotesExplorer)
		{
			LotusNotesRestoreConfig restoreConfig = (LotusNotesRestoreConfig) restoreOption.getLocationConfig();

			if (restoreConfig.isAlternateLocation())
			{
				PasswordFileUtil.copyTo(sourceRoot, PasswordFileUtil.locate(LotusBackupManager.getNotesDataDir(restoreConfig.getNotesIniPath())));
			}
			else if (restoreConfig.isOriginalLocation())
			{
				PasswordFileUtil.copyTo(sourceRoot, PasswordFileUtil.locate(DominoUtil.getDataDir(restoreConfig.getDominoDataPath())));
			}
		}
		else if (explorerPanel instanceof JShadowProtectRestorer)
		{
			((JShadowProtectRestorer) explorerPanel).restoreTo(restoreOption, sourceRoot); // prepareRestore = restoreTo: checks the restore location against the root dir (007 twin: prepareWorkingDir(option, workdir))
		}

		BackupSetFactory.prepareRestore(restoreOption.getBackupSet());

		// Run-direct options on a VMware, Hyper-V or PVE location config select the run-direct
		// progress page, which gets the Migrate VM panel.
		boolean isOpenDevice = false;
		if (explorerPanel instanceof JVMwareRestorer)
		{
			isOpenDevice = restoreOption.getLocationConfig().getRunDirectOptions() != null;

			// For a VMware original-location restore the original host is checked before the
			// progress page is built.
			if (VMHost.isValidVersion(rs.getVmHostType()) && restoreOption.isOriginalLocation()) // isVmwareHost -> VMHost.isValidVersion (whether the key names a VMware product)
			{
				VMwareAlternateHostPanel.validateVmHost(restoreOption.backupSet.getApplicationSettings(), isOpenDevice); // saveSettings = validateVmHost (checks the original host; run direct needs a run-direct host)
			}
		}
		else if ((explorerPanel instanceof JMSVMRestorer))
		{
			isOpenDevice = restoreOption.getLocationConfig().getRunDirectOptions() != null;
		}
		if ((explorerPanel instanceof ProxmoxExplorer))
		{
			isOpenDevice = restoreOption.getLocationConfig().getRunDirectOptions() != null;
		}

		// An open-direct location gets its own progress page; the run-direct page comes next, and
		// RestoreSetPanel serves every other restore.
		if (restoreOption.getLocationConfig().isOpenDirect())
		{
			JRestoreWizardPanelClosure9 l = new JRestoreWizardPanelClosure9(this);
			progressPanel = new OpenDirectRestorePanel(this, l);
		}
		else if (isOpenDevice)
		{
			progressPanel = new RestoreLocationPanel(this, migrateVmPanel, getSectionColor());
		}
		else
		{
			progressPanel = new RestoreSetPanel(this);
		}

		progressPanel.addProcessListener(listener6);
		progressPanel.setSectionColor(getSectionColor());

		// With a temp directory page in use, its directory becomes the location path. For a merge
		// into an archive location, the location is replaced by raw archive options that point a
		// local entry at that directory.
		if (tempDirPanel != null)
		{
			restoreOption.getLocationConfig().setPath(tempDirPanel.getTempDir());


			if (restoreOption.isArchiveLocation() && m365LocationPanel != null)
			{
				if (m365LocationPanel.isMergeSelected())
				{
					LocationInfo dest = null;
					if (isOffice365())
					{
						// create destination for temp merge archive file to be restored
						LocalTeamsLocation teamsEntry = //
								new LocalTeamsLocation(//
										false, //
										rs.getRestoreSetId(), // getDisplayName -> getRestoreSetId: the File argument of the local raw target (GwsUserRestoreLocation / Office365RestoreLocationBuilder pass the set's folder here)
										tempDirPanel.getTempDir());

						File mergeArchiveFile = //
								restoreOption.getTeamsResourceDir(); // getMergeArchiveFile = getTeamsResourceDir: TeamsArchiveOptions' third argument is its resourceDir (Office365RestoreLocationBuilder passes the same)

						dest = //
								new TeamsArchiveOptions(//
										RestoreLocation.TYPE.RAW, //
										teamsEntry, mergeArchiveFile);
					}
					else
					{
						// create destination for temp merge archive file to be restored
						LocalTarget gwsEntry = //
								new LocalTarget(//
										false, //
										rs.getRestoreSetId(), // getDisplayName -> getRestoreSetId: the File argument of the local raw target (GwsUserRestoreLocation / Office365RestoreLocationBuilder pass the set's folder here)
										tempDirPanel.getTempDir());

						dest = //
								new DriveArchiveOptions(//
										RestoreLocation.TYPE.RAW, //
										gwsEntry, //
										restoreOption.getGwsResourceDir()); // getGwsMergeArchiveFile = getGwsResourceDir: DriveArchiveOptions' resource dir (GwsUserRestoreLocation passes the same)
					}

					// override restore location with new prompt destination
					restoreOption.getLocationConfig().setArchiveOptions(dest); // setLocation = setArchiveOptions (the archive branch: the prompt destination is the archive options)
				}
			}

		}

		// For the Office 365 type, impersonation credentials may be requested before the restore
		// starts; a refusal throws and the progress page is not shown.
		if (isOffice365())
		{
			validateAccessCredentials();
		}

		progressPanel.setRestoreOption(restoreOption);

		showPanel(progressPanel);

		previousButton.setVisible(false);

		jOKButton.setVisible(false);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setCancelText("Cancel");
		// Step 999 has no Previous and no OK; only Cancel, whose text later decides between
		// cancelling and going back.
		wizardStep = 999;
	}

	/**
	 * Skipped when no manager was captured or when the location is neither original nor alternate.
	 * It looks for the first selected file inside a mailbox folder, and with none there is nothing
	 * to do.
	 */
	private void validateAccessCredentials() throws Exception
	{
		if (o365Manager == null)
		{
			return;
		}

		RestoreLocation roa = restoreOption.getLocationConfig();

		if (!roa.isOriginal() && !roa.isAlternate())
		{

			return;
		}

		CloudRestoreSet rs = restoreOption.restoreSet;
		ExchangeOnlineManager server = o365Manager.getExchangeBackupMgr().getExchangeManager();
		boolean hasExchangeItem = false;
		String exchangeAdminLoginId = null;
		for (RestoreFile rf : rs.getRestoreFiles()) // typed view of getSelectedFiles (CloudRestoreSet is a raw RestoreSet)
		{
			Office365Path ep = //
					new Office365Path(rf.getFullPath());

			if (!server.isMailFolderPath(ep)) // isExchangePath = isMailFolderPath (the path lies in a user's mailbox)
			{
				continue;
			}

			hasExchangeItem = true;
			if (restoreOption.isOriginalLocation())
			{
				// For an original restore the mailbox owner is the third segment of the file's
				// path.
				exchangeAdminLoginId = ep.segments[2];
			}
			break;
		}

		if (!hasExchangeItem)
		{
			return;
		}

		// For an alternate restore the owner comes from the alternate location string. For
		// example, "Office 365/Users/<name>" split on "/" gives three parts, and index 2 is
		// <name>.
		if (!roa.isOriginal() && roa.isAlternate())
		{
			Office365Settings mailLocation = (Office365Settings) roa.getAlternateInfo();
			exchangeAdminLoginId = StringUtil.split(mailLocation.getLocation(), "/")[2];
		}

		RestoreSet$SourceType sourceType = rs.getSourceType();
		// No consent app is needed when the signed-in admin owns the mailbox (USERS) or when the
		// group is not found (GROUPS); any other case asks for an admin-consented app.
		if (sourceType == RestoreSet$SourceType.USERS)
		{
			if (StringUtil.isEqual(server.getLoginUserName(), exchangeAdminLoginId)) // getLoginId = getLoginUserName (the signed-in admin's address, compared with the mailbox owner)
			{
				return;
			}
		}
		else if (sourceType == RestoreSet$SourceType.GROUPS && server.findGroup(exchangeAdminLoginId) == null) // getGroup = findGroup (null when the tenant has no such group)
		{
			return;
		}

		ConsentedApp latestAppConsentApp = server.getConsentedApp();

		ConsentedApp adminConsentApp = BackupSetHandler.requestConsentedApp(mainController, //
				getSectionColor(), //
				latestAppConsentApp, //
				true, //
				false);

		// Refusing the consent prompt stops the restore with this message.
		if (adminConsentApp == null)
		{
			throw new Exception("Admin consented app is required for Exchange impersonation.");
		}

		// The app credentials go to the set's own destination for an original restore, and to the
		// alternate info otherwise.
		if (roa.isOriginal())
		{
			Office365ExchangeOnlineDestination exchangeAccessor = //
					rs.getBackupSet().getOffice365ExchangeOnlineDestination();
			exchangeAccessor.setAppClientId(adminConsentApp.getClientId());
			exchangeAccessor.setAppClientSecret(adminConsentApp.getClientSecret());
		}
		else
		{
			Office365Settings mailLocation = (Office365Settings) roa.getAlternateInfo();
			mailLocation.setAppClientId(adminConsentApp.getClientId());
			mailLocation.setAppClientSecret(adminConsentApp.getClientSecret());
		}
	}

	/**
	 * Enabling also re-enables the content page and the navigation buttons; the step 11 lock still
	 * keeps the buttons disabled.
	 */
	@Override
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		setContentEnabled(b);
	}

	// no @Override: WizardPanel/NavigationPanel have no setContentEnabled in any copy; setEnabled calls it
	protected void setContentEnabled(boolean b)
	{
		JPanel panel = getContentPanel();
		if (panel != null)
		{
			panel.setEnabled(b);
		}
		setNavigationEnabled(b);
	}

	public boolean isSingleStepMode()
	{
		return singleStepMode;
	}

	public void setSingleStepMode(boolean singleStepMode)
	{
		this.singleStepMode = singleStepMode;
	}

	protected boolean isRestoreSetPanelNeeded()
	{
		return restoreSetPanelNeeded;
	}

	public void setRestoreSetPanelNeeded(boolean restoreSetPanelNeeded)
	{
		this.restoreSetPanelNeeded = restoreSetPanelNeeded;
	}

	/**
	 * Re-applies the navigation buttons of the page the wizard is on, as the show*Step methods set
	 * them: the backup set list (step 1) has neither Previous nor OK, the restore set page (step 2)
	 * has no Previous, the progress page (step 999) has no Previous and no OK, every other page has
	 * both. Steps 1 and 2 close the wizard, later steps cancel it; Help always shows.
	 */
	public void updateNavigation()
	{
		boolean firstPage = wizardStep == 1 || wizardStep == 2;

		previousButton.setVisible(!firstPage && wizardStep != 999);

		jOKButton.setVisible(wizardStep != 1 && wizardStep != 999);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setCancelText(firstPage ? "Close" : "Cancel");
	}

	/**
	 * While step 11 is current every call disables the four buttons, so the preparation page
	 * cannot be left until its listener moves the wizard on.
	 */
	protected void setNavigationEnabled(boolean b)
	{
		if (wizardStep == 11)
		{
			b = false;
		}
		previousButton.setEnabled(b);
		jOKButton.setEnabled(b);
		jCancelButton.setEnabled(b);
		helpButton.setEnabled(b);
	}

	/**
	 * Null panels are ignored. Each shown page gets a 34-pixel empty top border before it becomes
	 * the content panel.
	 */
	protected void showPanel(JPanel panel)
	{
		if (panel != null)
		{
			panel.setBorder(BorderFactory.createEmptyBorder(34, //
					0, //
					0, //
					0));
			setContentPanel(panel);
		}
	}

	/**
	 * Step 1 has no page and step 2 always uses the general page. Later steps map the trimmed
	 * backup set type to a page, so " MySQL " gives "Restore_MySQL.html", and an empty or unknown
	 * type gives null.
	 */
	@Override
	public String getHelpPage()
	{
		if (wizardStep == 1)
		{
			return null;
		}
		else if (wizardStep == 2)
		{
			return "Restore.html";
		}

		BackupSet bs = restoreOption != null ? restoreOption.getBackupSet() : null;
		String bsetType = bs != null ? bs.getType() : null;
		if (bsetType == null || "".equals(bsetType.trim()))
		{
			return null;
		}

		bsetType = bsetType.trim();

		if ("FILE".equals(bsetType))
		{
			return "Restore_File.html";
		}

		if ("Cloud File".equals(bsetType))
		{
			return "Restore_CloudFile.html";
		}
		if ("Google Workspace".equals(bsetType))
		{
			return "RestoreGWS.html";
		}

		if ("Linux Bare Metal".equals(bsetType))
		{
			return "Restore_LinuxBareMetal.html";
		}

		if ("Lotus Domino".equals(bsetType))
		{
			return "Restore_IBMDomino.html";
		}

		if ("Lotus Notes".equals(bsetType))
		{
			return "Restore_IBMNotes.html";
		}

		if ("Microsoft Exchange Server".equals(bsetType))
		{
			return "Restore_MSExchange.html";
		}

		if ("Microsoft Exchange Mail".equals(bsetType) || "Microsoft Exchange Mail (MAPI)".equals(bsetType))
		{
			return "Restore_MSExchangeMail.html";
		}

		if ("Microsoft SQL Server".equals(bsetType))
		{
			return "Restore_MSSQL.html";
		}

		if ("MySQL".equals(bsetType))
		{
			return "Restore_MySQL.html";
		}

		if ("MariaDB".equals(bsetType))
		{
			return "Restore_MariaDB.html";
		}

		if ("Microsoft Windows Virtualization".equals(bsetType))
		{
			return "Restore_MSHyper-V.html";
		}

		if ("Microsoft Windows System Backup".equals(bsetType))
		{
			return "Restore_MSWinSystem.html";
		}

		if ("Office 365 Exchange Online".equals(bsetType))
		{
			return "Restore_Office365ExOnline.html";
		}

		if ("Oracle Database Server".equals(bsetType))
		{
			return "Restore_Oracle.html";
		}

		if ("PostgreSQL".equals(bsetType))
		{
			return "Restore_PostgreSQL.html";
		}

		if ("System State".equals(bsetType))
		{
			return "Restore_MSWinSystemState.html";
		}

		if ("ShadowProtect Bare Metal".equals(bsetType))
		{
			return "Restore_ShadowProtect.html";
		}

		if ("Tibero Database Server".equals(bsetType))
		{
			return "Restore_Tibero.html";
		}

		if ("VMware Virtualization".equals(bsetType))
		{
			return "Restore_VMware.html";
		}

		return null;
	}

	/**
	 * The page name may be null, for step 1 or an unknown type, and is passed on as it is.
	 */
	@Override
	protected void onHelp() // showHelp = WizardPanel.onHelp (the help button's hook)
	{
		if (mainController == null)
		{
			return;
		}

		String pageName = getHelpPage();

		mainController.showHelpPage(pageName, getHexSectionColor());
	}

	/**
	 * A set equal to the current one keeps the option and its selection. A different set closes
	 * the old option and drops the explorer and selection page before a new option is made.
	 */
	private void setBackupSet(BackupSet bs)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException(//
					"[JRestoreWizardPanel.doBSetListItemSelected] Backup set cannot be null.");
		}

		if (restoreOption == null)
		{
			restoreOption = new RestoreOption(bs, "restore");
		}
		else if (!bs.equals(restoreOption.getBackupSet()))
		{
			explorerPanel = null;
			exchangeSelectPanel = null;

			// there is a new backup set selected
			restoreOption.close(); // close previous backup set
			restoreOption = new RestoreOption(bs, "restore");
		}
	}

	/**
	 * Returns the ready option, or null when an input is null or a check fails. The set checks run
	 * only when the set changes and the destination check only when the destination changes.
	 * advancedPanel must exist, since setTempDir reads its directory.
	 */
	public RestoreOption selectBackupAndDestination(BackupSet bs, AbstractDestination dest) throws Exception
	{
		if (bs == null || dest == null)
		{
			return null;
		}

		if (restoreOption == null || !bs.equals(restoreOption.getBackupSet()))
		{
			if (!prepareBackupSet(bs))
			{
				return null;
			}
		}

		setBackupSet(bs);

		if (restoreOption == null || !dest.equals(restoreOption.getDestination()))
		{
			if (!validateDestination(bs, dest))
			{
				return null;
			}
		}

		setDestinationId(dest.getID());
		setTempDir(bs);
		return restoreOption;
	}

	/**
	 * Errors from choosing a set, or from starting the next step, are shown and leave the wizard
	 * on the list.
	 */
	protected void onBackupSetSelected(BackupSet bs)
	{
		try
		{
			setBackupSet(bs);
			performNext();
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());
		}
	}

	/**
	 * A different destination ID drops the explorer and selection page, so the next pass builds
	 * them for the new destination.
	 */
	private void setDestinationId(String destId)
	{

		if (destId == null)
		{
			throw new IllegalArgumentException("[JRestoreWizardPanel.doDestListItemSelected] Destination ID cannot be null.");
		}

		if (restoreOption == null)
		{
			throw new IllegalArgumentException("[JRestoreWizardPanel.doDestListItemSelected] Restore option cannot be null.");
		}

		if (!destId.equals(restoreOption.getDestinationId()))
		{
			// there is a selection of different destination
			exchangeSelectPanel = null;
			explorerPanel = null;
			restoreOption.setDestination(destId);
		}
	}

	@SuppressWarnings("unused")
	private void setGwsDocCopyDest(String docCopyDest)
	{
		String errPrefix = "[JRestoreWizardPanel.setSelectedGwsDocCopyDest] ";
		if (restoreOption == null)
		{
			throw new IllegalArgumentException(errPrefix + " Restore option cannot be null.");
		}

		if (!StringUtil.isEqual(docCopyDest, restoreOption.getGwsDestinationId()))
		{

			// there is a selection of different destination
			exchangeSelectPanel = null;
			explorerPanel = null;
			restoreOption.setGwsDestination(docCopyDest);
		}
	}

	/**
	 * Reads the directory from the restore set page. Null is refused, an unchanged directory skips
	 * validation, and a new one must pass the temp directory check before it is stored.
	 */
	private void setTempDir(BackupSet bs) throws Exception
	{
		String tempDir = advancedPanel.getTempDirectory();
		if (tempDir == null)
		{
			throw new IllegalArgumentException("[JRestoreWizardPanel.doDestListItemSelected] Please select a valid temporary directory from the advanced option.");
		}

		if (tempDir.equals(restoreOption.getTempDirectory()))
		{
			return;
		}

		com.ixdaria.obx.core.profile.BackupSetHandler.validateTempDir(tempDir, Messages.bundle.getLocale());

		restoreOption.setTempDirectory(tempDir);
	}

	/**
	 * Reached with Next on step 4. The server pages go to their own apply methods. Otherwise the
	 * location type is set with alternate taking precedence over raw, and raw over original.
	 * Conversion, account and destination data are saved, validation runs unless skipped, and the
	 * method then either starts the restore or shows the next page.
	 */
	private void applyLocation(boolean bSkipValidation) throws Exception
	{
		if (restoreOption == null)
		{
			return;
		}

		CloudRestoreSet rs = restoreOption.getRestoreSet();
		if (rs == null || explorerPanel == null)
		{
			return;
		}

		if (vmRestorePanel != null)
		{
			applyVmLocation(bSkipValidation);
			return;
		}
		else if (cloudRestorePanel != null)
		{
			applyCloudLocation(bSkipValidation);
			return;
		}

		restoreOption.setLocationType(locationPanel.isAlternateDestSelected() //
				? RestoreLocation.TYPE.ALTERNATE //
				: locationPanel.isRawRestore() //
						? RestoreLocation.TYPE.RAW //
						: RestoreLocation.TYPE.ORIGINAL);

		RestoreLocation backupConfiguration = restoreOption.getLocationConfig();
		if (backupConfiguration instanceof VmwareRestoreConfig)
		{
			VmwareRestoreConfig vmOptions = (VmwareRestoreConfig) backupConfiguration;
			if (locationPanel.isConversionEnabled())
			{
				vmOptions.setConversion(//
						new VddkConversionSettings(locationPanel.getConversionPath(), //
								locationPanel.getBandwidthLimit(), //
								locationPanel.getConversionFormat()));
			}
		}
		else if (backupConfiguration instanceof HyperVRestoreConfig)
		{
			HyperVRestoreConfig vmOptions = (HyperVRestoreConfig) backupConfiguration;
			if (locationPanel.isConversionEnabled())
			{
				vmOptions.setConversion(new HyperVConversionSettings(locationPanel.getConversionPath()));
			}
			vmOptions.setStartupOptions(locationPanel.getVmStartupOptions());
		}

		// Runs after the VMware and Hyper-V blocks, so a config that is also a
		// ConvertibleRestoreConfig keeps the VmConversionSettings set here, or none when
		// conversion is off.
		if (backupConfiguration instanceof ConvertibleRestoreConfig)
		{
			if (locationPanel.isConversionEnabled())
			{
				String convDir = locationPanel.getConversionPath();
				String convPassword = locationPanel.getConversionPassword();
				backupConfiguration.setConversion(new VmConversionSettings(convDir, convPassword));
			}
			else
			{
				backupConfiguration.setConversion((ConversionSettings) null);
			}
		}

		if ("Microsoft Exchange Mail (MAPI)".equals(rs.getBackupSetType()) && "EWS".equals(rs.getExchangeMailMode()))
		{
			if (!restoreOption.isRawLocation())
			{
				restoreOption.setAlternateAccount(locationPanel.isOffice365Selected()); // isAlternateAccountSelected -> isOffice365Selected (the "Alternate Office 365 account" radio, ALTERNATE_ITEM)

				ExchangeSourceAccessor eServerLocation = locationPanel.getMapiOption(); // ExchangeServerLocation/getExchangeServerLocation = ExchangeSourceAccessor/getMapiOption (validated MAPI/EWS panel, null when invalid)
				// A null result means the location page's fields did not validate; returning keeps
				// the wizard on step 4.
				if (eServerLocation == null)
				{
					return;
				}

				if (restoreOption.isAlternateLocation())
				{
					netShareMounts = null;
					netShareMounts = eServerLocation.getAlternateDestinations();
				}

				exchangeMailSource = eServerLocation.getSource();
			}
		}
		else if ("Office 365 Exchange Online".equals(rs.getBackupSetType()) && !restoreOption.isRawLocation())
		{
			// Without an alternate Office 365 account the set's own access is checked first. When
			// that updates the access info the profile is reloaded, and a reload failure is shown
			// but does not stop the step.
			if (!locationPanel.isOffice365Selected())
			{
				if (BackupSetHandler.validateOffice365Access(mainController, getSectionColor(), rs.getBackupSet(), busyIndicator, null).isAccessInfoUpdated()) // authorize(mc,color,set,wait,null).isCopyRequested = validateOffice365Access(same args).isAccessInfoUpdated (the Exchange Online access check; updated access info -> profile reload)
				{
					try
					{
						UserProfileProvider.reload(busyIndicator); // reload
					}
					catch (Throwable t)
					{
						showMessage(0, //
								t.getMessage());
					}
				}

				busyIndicator.showDefaultWait();
			}

			restoreOption.setAlternateAccount(locationPanel.isOffice365Selected());

			busyIndicator.hideWait();

			Office365RestoreAccessor myLocation = locationPanel.getOffice365Option(); // Office365Location/getOffice365Location = Office365RestoreAccessor/getOffice365Option (validated Office 365 panel, null when invalid)
			if (myLocation == null)
			{
				return;
			}

			busyIndicator.showDefaultWait();

			if (restoreOption.isAlternateLocation() && RestoreSet$SourceType.USERS == rs.getSourceType())
			{
				netShareMounts = null;
				netShareMounts = myLocation.getAlternateDestinations();
			}

			o365Destination = myLocation.getOffice365Destination();
			o365Manager = myLocation.getOffice365Manager();
		}

		if (!bSkipValidation)
		{
			if (explorerPanel instanceof Office365Explorer)
			{
				try
				{
					((Office365Explorer) explorerPanel).validateDestination(restoreOption, o365Manager);
				}
				catch (RestClientException e)
				{
					Office365ErrorHandler errHandler = new Office365ErrorHandler(this);
					// A REST error from the destination check goes to the manager's handler; a
					// false answer keeps the wizard on this step.
					if (!o365Manager.handleError(e.getErrorCode(), errHandler))
					{
						return;
					}
				}

			}
			else if (explorerPanel instanceof GwsExplorer)
			{
				((GwsExplorer) explorerPanel).validateDestination(restoreOption, gwsManager);
			}
			else
			{
				explorerPanel.validateOption(restoreOption);
			}
		}

		rs.setRestorePermission(locationPanel.isRestorePermissions()); // apply permission = the set's restore-permission flag

		ProfileOptions restoreFlags = locationPanel.getRestoreOptions();
		restoreOption.setProfileContext(restoreFlags);

		// A mailbox restore to an alternate account needs no further pages. The alternate info is
		// filled in, for example with path "Microsoft Exchange/Mailboxes/<name>", and the restore
		// starts at once.
		if (locationPanel.canRestore(rs.getBackupSetType(), rs.getExchangeMailMode()) && restoreOption.isAlternateLocation()) // isMailboxRestore -> canRestore (twin JRestoreSelectLocationPanel.canRestoreToAlternate: EWS account restore applies)
		{
			if ("Office 365 Exchange Online".equals(rs.getBackupSetType()) && RestoreSet$SourceType.USERS == rs.getSourceType())
			{
				RestoreLocation mailConfiguration = restoreOption.getLocationConfig();

				AlternateInfo localLocation = mailConfiguration.getAlternateInfo();
				if (!(localLocation instanceof Office365Settings))
				{
					localLocation = new Office365Settings();
					mailConfiguration.setAlternateInfo(localLocation);
				}

				Office365Settings myLocation = (Office365Settings) localLocation;

				myLocation.setFromDestination(o365Destination);
				myLocation.setLocation("Office 365/Users/" + o365Destination.getUserName());
			}
			else
			{
				RestoreLocation mailConfiguration = restoreOption.getLocationConfig();

				AlternateInfo localLocation = mailConfiguration.getAlternateInfo();
				if (!(localLocation instanceof ExchangeMailboxLocation))
				{
					localLocation = new ExchangeMailboxLocation();
					mailConfiguration.setAlternateInfo(localLocation);
				}

				ExchangeMailboxLocation myLocation = (ExchangeMailboxLocation) localLocation;
				myLocation.setMailSource(exchangeMailSource);
				myLocation.setPath("Microsoft Exchange/Mailboxes/" + exchangeMailSource.getUserName());
			}

			startRestoreTask();
			return;
		}

		// For pages with an alternate path, an alternate restore drops the cached alternate pages
		// and goes to showDbStep, while original and raw restores start at once. A raw restore
		// takes the typed destination path first.
		if (locationPanel.hasAlternatePath())
		{
			if (restoreOption.isOriginalLocation())
			{
				startRestoreTask();
			}
			else if (restoreOption.isAlternateLocation())
			{
				bsetFilePanel = null;
				fileSelectPanel = null;
				folderPanel = null;
				fileViewPanel = null;
				mailboxPanel = null;
				driveRestorePanel = null;
				sitePanel = null;
				siteRestorePanel = null;

				showDbStep();
			}
			else if (restoreOption.isRawLocation())
			{
				restoreOption.getLocationConfig().setPath(locationPanel.getDestPath());
				startRestoreTask();
			}
			else
			{
				throw new RuntimeException("[JRestoreWizardPanel.doRestoreLocationSelected] Unknown restore type.");
			}
		}
		else
		{
			if (restoreOption.isOriginalLocation())
			{
				startRestoreTask();
			}
			else if (restoreOption.isAlternateLocation())
			{
				// A Dropbox set whose source scope is business gets the mapping page (step 92);
				// any other alternate restore uses the typed path and starts.
				IDropboxConstants.Scope scope = restoreOption.backupSet.getDropboxSourceScope();
				if (scope != null && scope.isBusiness())
				{
					showPanelForMail();
				}
				else
				{
					restoreOption.getLocationConfig().setPath(locationPanel.getDestPath());
					startRestoreTask();
				}
			}
			else
			{
				throw new RuntimeException("[JRestoreWizardPanel.doRestoreLocationSelected] Unknown restore type.");
			}
		}
	}

	/**
	 * A database dump restore always goes to an alternate location, without permissions. The
	 * server page must validate before its settings and profile flags are saved, and the cached
	 * step 41 and 42 pages are dropped so showDbStep builds them from the new settings.
	 */
	private void applyVmLocation(boolean bSkipValidation) throws Exception
	{

		restoreOption.setLocationType(RestoreLocation.TYPE.ALTERNATE);

		if (!bSkipValidation)
		{
			explorerPanel.validateOption(restoreOption);
		}
		restoreOption.getRestoreSet().setRestorePermission(false);

		vmRestorePanel.validateInput(); // applyOptions -> SQLDumpServerInfoPanel.validateInput (field + executable check before saving)
		vmRestorePanel.applySettings((MySQLRestoreLocation) restoreOption.getLocationConfig()); // saveConfig -> applySettings
		ProfileOptions restoreFlags = vmRestorePanel.getRestoreProfile();
		restoreOption.setProfileContext(restoreFlags);

		bsetFilePanel = null;
		fileSelectPanel = null;

		showDbStep();
	}

	/**
	 * Same as applyVmLocation for the RestoreTaskFactory page; the cached step 43 page is dropped
	 * before showDbStep.
	 */
	private void applyCloudLocation(boolean bSkipValidation) throws Exception
	{

		restoreOption.setLocationType(RestoreLocation.TYPE.ALTERNATE);

		if (!bSkipValidation)
		{
			explorerPanel.validateOption(restoreOption);
		}
		restoreOption.getRestoreSet().setRestorePermission(false);

		cloudRestorePanel.validateInput();
		cloudRestorePanel.applySettings((OracleFileBackupFactory) restoreOption.getLocationConfig());
		ProfileOptions restoreFlags = cloudRestorePanel.getRestoreProfile();
		restoreOption.setProfileContext(restoreFlags);

		folderPanel = null;

		showDbStep();
	}

	/**
	 * Reached with Next on step 84. When site shares are chosen but not yet confirmed, it only
	 * asks for confirmation and stays. Otherwise the location type follows the page's choice:
	 * alternate login or organisation, then local, then archive, then original. When none is
	 * chosen the type is left as it was.
	 */
	final void applyM365Location(boolean bSkipValidation) throws Exception
	{
		if (restoreOption == null)
		{
			return;
		}

		CloudRestoreSet rs = restoreOption.getRestoreSet();
		if (rs == null)
		{
			return;
		}

		if (m365LocationPanel.isSharedFeatureEnabled() && m365LocationPanel.isSiteSharesSelected() && !m365LocationPanel.isSharesConfirmed())
		{
			m365LocationPanel.confirmShares();
			return;
		}
		else
		{
			if (m365LocationPanel.isAlternateLoginSelected() || m365LocationPanel.isAlternateOrgSelected())
			{
				restoreOption.setLocationType(RestoreLocation.TYPE.ALTERNATE);
			}
			else if (m365LocationPanel.isLocalDestination())
			{
				restoreOption.setLocationType(RestoreLocation.TYPE.RAW);
			}
			else if (m365LocationPanel.isArchiveDestination())
			{
				restoreOption.setLocationType(RestoreLocation.TYPE.ARCHIVE);
			}
			else if (m365LocationPanel.isOriginalTypeSelected())
			{
				restoreOption.setLocationType(RestoreLocation.TYPE.ORIGINAL);
			}
		}

		if (m365LocationPanel instanceof Office365RestoreDestinationPanel)
		{
			Office365RestoreDestinationPanel o365MailLocationPanel = (Office365RestoreDestinationPanel) m365LocationPanel;

			// Raw and merge restores need no account. Otherwise access is checked unless the page
			// already verified it, and the destination, manager and, for users, the alternate list
			// are captured from the page.
			if (!restoreOption.isRawLocation() && !o365MailLocationPanel.isMergeSelected())
			{
				if (!o365MailLocationPanel.isAccessVerified())
				{
					BackupSet bs = rs.getBackupSet();
					if (BackupSetHandler.validateOffice365Access(mainController, getSectionColor(), bs, busyIndicator, null).isAccessInfoUpdated()) // authorize(mc,color,set,wait,null).isCopyRequested = validateOffice365Access(same args).isAccessInfoUpdated (the Exchange Online access check; updated access info -> profile reload)
					{
						try
						{
							UserProfileProvider.reload(busyIndicator); // reload
						}
						catch (Throwable t)
						{
							showMessage(0, //
									t.getMessage());
						}
					}

					busyIndicator.showDefaultWait();
				}

				restoreOption.setAlternateAccount(o365MailLocationPanel.isAlternateLoginSelected());

				busyIndicator.hideWait();

				Office365ExchangeDestinationHolder myLocation = o365MailLocationPanel.refreshDestinationState(); // ExchangeDestinationHolder = Office365ExchangeDestinationHolder (what refreshDestinationState returns)
				// A null result means the destination page's fields did not validate; the wizard
				// stays on step 84.
				if (myLocation == null)
				{
					return;
				}

				busyIndicator.showDefaultWait();

				if (restoreOption.isAlternateLocation() && RestoreSet$SourceType.USERS == rs.getSourceType())
				{
					netShareMounts = null;
					netShareMounts = myLocation.getAlternateDestinations();
				}

				o365Destination = myLocation.getDestination();
				o365Manager = myLocation.getSourceInfo(); // getManager = getSourceInfo (the holder's Office365BackupMgr)
			}
		}
		else if (m365LocationPanel instanceof GwsRestoreLocationPanel)
		{
			GwsRestoreLocationPanel gwsMailLocationPanel = (GwsRestoreLocationPanel) m365LocationPanel;
			if (!restoreOption.isRawLocation() && !gwsMailLocationPanel.isMergeSelected())
			{
				restoreOption.setAlternateAccount(gwsMailLocationPanel.isAlternateLoginSelected());

				busyIndicator.hideWait();

				GwsRestoreTarget gMyLocation = gwsMailLocationPanel.updateControls(); // getRestoreTarget = GwsRestoreLocationPanel.updateControls (validates the alternate panel, null on failure; as o365 refreshDestinationState above)
				if (gMyLocation == null)
				{
					return;
				}

				busyIndicator.showDefaultWait();

				if (restoreOption.isAlternateLocation() && RestoreSet$SourceType.USERS == rs.getSourceType())
				{
					netShareMounts = null;
					netShareMounts = gMyLocation.getDestinations(); // getAccounts = GwsRestoreTarget.getDestinations (the alternate accounts, OptionItem[])
				}

				gwsSource = gMyLocation.getSource();
				GoogleWorkspaceBackupMgr gwsWorkspace = gMyLocation.getWorkspace(); // getManager = the target's workspace manager's GwsManager (getGwsManager2)
				gwsManager = gwsWorkspace != null ? gwsWorkspace.getGwsManager2() : null;
			}
		}

		if (!bSkipValidation)
		{

			if (explorerPanel instanceof Office365Explorer)
			{
				try
				{
					((Office365Explorer) explorerPanel).validateDestination(restoreOption, o365Manager);
				}
				catch (RestClientException e)
				{
					Office365ErrorHandler errHandler = new Office365ErrorHandler(this);
					if (!o365Manager.handleError(e.getErrorCode(), errHandler))
					{
						return;
					}
				}

			}
			else if (explorerPanel instanceof GwsExplorer)
			{
				((GwsExplorer) explorerPanel).validateDestination(restoreOption, gwsManager);
			}
			else
			{
				explorerPanel.validateOption(restoreOption);
			}
		}

		// Cloud restores never restore permissions.
		rs.setRestorePermission(false);
		ProfileOptions restoreFlags = m365LocationPanel.buildRestoreProfile();
		restoreOption.setProfileContext(restoreFlags);


		m365SelectPanel = null;

		//
		// check shared features toggle state
		//
		if (m365LocationPanel.isSharedFeatureEnabled())
		{
			boolean restoreEmail = m365LocationPanel.isEmailSharesSelected();
			boolean restoreSite = m365LocationPanel.isSiteSharesSelected();

			if (m365LocationPanel instanceof Office365RestoreDestinationPanel && (restoreEmail || restoreSite))
			{
				ExchangeAppManager myConnection = o365Manager.getExchangeBackupMgr();
				if (myConnection != null)
				{
					ExchangeOnlineManager server = myConnection.getExchangeManager();
					if (server != null && !server.isSharesEnabled())
					{
						((Office365RestoreDestinationPanel) m365LocationPanel).showSharesNotEnabled();
						return;
					}
				}
			}
			else if (m365LocationPanel instanceof GwsRestoreLocationPanel && restoreEmail)
			{
				GwsDomainManager gwsDomainManager = gwsManager.getDomainManager();
				if (gwsDomainManager != null && gwsDomainManager.isSharedDriveEnabled() && !BackupSetHandler.checkGwsAdminAccess(gwsDomainManager.getAdminAccount(), mainController, getSectionColor()))
				{
					m365LocationPanel.jSharedCheckBox.setSelected(false);
					return;
				}
			}

			m365DrivePanel = null;
			drivePanel = null;
			showM365DriveSelect();
		}
		else if (m365LocationPanel.isMergeSelected())
		{
			commitSourceOptions();
		}
		else if (restoreOption.isOriginalLocation())
		{
			startRestoreTask();
		}
		else if (restoreOption.isAlternateLocation())
		{
			if (m365LocationPanel.isAlternateOrgSelected())
			{
				m365SelectPanel = null;
			}

			showM365Select();
		}
		else if (restoreOption.isRawLocation())
		{
			commitSourceOptions();
		}
	}

	/**
	 * The user selection page is built from the captured destination and manager and kept until
	 * applyM365Location clears it. OK stays hidden, and previousStep remembers step 84 for Back
	 * from 900.
	 */
	private void showM365Select()
	{
		CloudRestoreSet rs = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (rs == null)
		{
			return;
		}

		if (m365SelectPanel == null)
		{
			if (isOffice365())
			{
				m365SelectPanel = new Office365UserSelectPanel(mainController, this, getSectionColor(), restoreOption, o365Destination, o365Manager);
			}
			else
			{
				m365SelectPanel = new GwsUserRestoreLocationPanel(mainController, this, getSectionColor(), restoreOption, gwsSource, gwsManager);
			}
		}
		showPanel(m365SelectPanel);
		previousButton.setVisible(true);

		jOKButton.setVisible(false);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		setCancelText("Cancel");

		previousStep = wizardStep;
		wizardStep = 85;
	}

	/**
	 * Same as showM365Select for the drive selection page (step 87).
	 */
	private void showM365DriveSelect()
	{
		if (m365DrivePanel == null)
		{
			if (isOffice365())
			{
				m365DrivePanel = new Office365RestoreLocationBuilderPanel(mainController, this, getSectionColor(), restoreOption, o365Destination, o365Manager);
			}
			else
			{
				m365DrivePanel = new GwsRestoreDrivePanel(mainController, this, getSectionColor(), restoreOption, gwsSource, gwsManager);
			}
		}
		showPanel(m365DrivePanel);
		previousButton.setVisible(true);
		jOKButton.setVisible(false);
		jCancelButton.setVisible(true);
		helpButton.setVisible(true);
		setOkLabel("Next");
		setCancelText("Cancel");

		previousStep = wizardStep;
		wizardStep = 87;
	}

	/**
	 * For a set with several hosts, the first selected entry of a VM type names the host. The
	 * index must support open-direct for that host and the chosen mode, or the restore stops with
	 * a message naming the job and destination.
	 */
	private void runOpenDirect() throws Exception
	{
		CloudRestoreSet rs = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (rs == null || !isOpenDirectMode())
		{
			return;
		}

		String dataDir = rs.getMode();
		RestoreFile hostEntry = null;

		if (rs.getBackupSet().isMultipleHostBackupSet() && !rs.getSelectedFiles().isEmpty())
		{
			for (RestoreFile entry : (List<RestoreFile>) rs.getSelectedFiles())
			{
				String entryType = entry.getExtType();
				if (IConstants.Type.Vm.toString().equals(entryType) ||
						IConstants.Type.VddkVm.toString().equals(entryType) ||
						"VM_TYPE".equals(entryType))
				{
					hostEntry = entry;
					break;
				}
			}
		}

		if (!rs.getIndex().isOpenDirectSupported(hostEntry, dataDir, true))
		{
			throw new Exception(Messages.bundle.getMessage("OPENDIRECT_NOT_SUPPORTED_FOR_BACKUP_JOB_MSG", rs.getMode(), restoreOption.getDestination().getName()));
		}

		restoreOption.getLocationConfig().setType(RestoreLocation.TYPE.OPENDIRECT); // setLocation(new OpenDirectLocation()) = the OPENDIRECT location type (RestoreLocation.isOpenDirect tests it)

		boolean directIndexOnly = false;

		if (explorerPanel != null)
		{
			directIndexOnly = explorerPanel.isAllFilesMode(); // isTemplateSelected -> all-files mode: ProfileOptions slot 4 is bShowAll
			explorerPanel.validateOption(restoreOption);
		}

		rs.setRestorePermission(false);

		// Open-direct never restores permissions; the only profile flag it may set is the
		// explorer's all-files mode.
		restoreOption.setProfileContext(new ProfileOptions(false, false, false, directIndexOnly, false));

		startRestoreTask();
	}

	/**
	 * False until the restore set page exists.
	 */
	final boolean isOpenDirectMode()
	{
		return advancedPanel != null && advancedPanel.isOpenDirectMode();
	}

	private boolean isOffice365()
	{
		BackupSet bs = restoreOption != null ? restoreOption.getBackupSet() : null;
		if (bs == null)
		{
			return false;
		}

		return "Office 365 Exchange Online".equals(bs.getType());
	}

	private boolean isGoogleWorkspace()
	{
		BackupSet bs = restoreOption != null ? restoreOption.getBackupSet() : null;
		if (bs != null && "Google Workspace".equals(bs.getType()))
		{
			return true;
		}
		return false;
	}

	protected boolean isSourceOption()
	{
		return isOffice365() || isGoogleWorkspace();
	}

	/**
	 * A failed check that no action can resolve stops open-direct at once with its summary and
	 * logs. Drivers that need an action are collected and shown in one confirmation. After they
	 * are run, each is checked again and any failures are joined into one error.
	 */
	private void checkOpenDirectSupport() throws Exception
	{
		List<DriverVerifier> verifierList = new ArrayList<DriverVerifier>();

		List<Verifier> allVerifiers = OpenDirectVerifierFactory.getVerifiers(//
				restoreOption.getBackupSet().getType(), //
				restoreOption.getBackupSet().getApplicationVersion(), //
				true);

		for (Verifier module : allVerifiers)
		{
			if (!module.isValid() && !(module instanceof ActionableVerifier))
			{
				throw new Exception(//
						buildErrorMessage(module.formatSummary(true), //
								module.getOutputs()));
			}

			if ((module instanceof DriverVerifier) && ((DriverVerifier) module).needsAction() /* isInstallRequired = needsAction (install/update pending) */)
			{
				verifierList.add((DriverVerifier) module);
			}
		}

		if (verifierList.size() > 0)
		{
			// Go through verifierList and prepare information to be displayed on the confirmation dialog
			String driverNameMsg = "";
			Collection<String> logMessages = new ArrayList<String>();
			String messageTypeMsg = "";
			List msgTypeList = new ArrayList();
			List installerList = new ArrayList();

			for (DriverVerifier driver : verifierList)
			{
				if (!"".equals(driverNameMsg))
				{
					driverNameMsg += "\n";
				}
				driverNameMsg += driver.getName();

				Collection<String> logs = driver.getOutputs();
				if (logs != null && logs.size() > 0)
				{
					logMessages.add("------ " + driver.getName() + " ------");
					logMessages.addAll(logs);
				}

				// Action names are listed once each. For example, statuses Install, Install and
				// Update give "Install / Update".
				if (!msgTypeList.contains(driver.getStatus())) // getDriverType -> getStatus: the action the driver needs (Install / Update / Start)
				{
					if (!"".equals(messageTypeMsg))
					{
						messageTypeMsg += " / ";
					}
					messageTypeMsg += driver.getStatus();
					msgTypeList.add(driver.getStatus());
				}

				installerList.addAll(driver.getPendingScripts()); // getInstallers -> getPendingScripts (the update/install scripts runInstall would run)
			}

			ConfirmDialogPanel verifyDialog = new JRestoreWizardPanelClosure10(this, mainController, messageTypeMsg);
			verifyDialog.setSectionColor(getSectionColor());
			verifyDialog.showMessage(3, //
					driverNameMsg, //
					true);

			if (!verifyDialog.isYes()) // isConfirmed = ConfirmDialogPanel.isYes
			{
				throw new Exception(//
						buildErrorMessage(driverNameMsg, logMessages));
			}

			try
			{
				// Several scripts run as one batch working in the system temp directory; a single
				// script runs on its own.
				if (installerList.size() > 1)
				{
					DriverManager2.executeAll(installerList, //
							System.getProperty("java.io.tmpdir")); // getInstallerContext = the batch's work dir (executeAll writes its temp script there): the system temp dir
				}
				else
				{
					DriverManager2.execute((DriverScript) installerList.get(0));
				}
			}
			catch (InterruptedException e)
			{
				throw new Exception(buildErrorMessage(driverNameMsg, logMessages));
			}

			// verify the drivers again after installation
			String failMsg = "";
			logMessages.clear();
			for (DriverVerifier driver : verifierList)
			{
				try
				{
					driver.checkStatus(); // verify -> checkStatus (re-runs the check; throws the fault message)
				}
				catch (Throwable t)
				{
					if (!"".equals(failMsg))
					{
						failMsg += "\n";
					}
					failMsg += t.getMessage();

					Collection<String> logs = driver.getOutputs();
					if (logs != null && logs.size() > 0)
					{
						logMessages.add("------ " + driver.getName() + " ------");
						logMessages.addAll(logs);
					}
				}
			}

			if (!"".equals(failMsg))
			{
				throw new Exception(//
						buildErrorMessage(failMsg, logMessages));
			}
		}

	}

	/**
	 * The set's MAPI message manager, made as built BackupSet.migrateMSExchangeMAPISettings makes
	 * it. MAPIExchangeBackupHandler.createExchangeManager passes the native-load and auth-level
	 * failures of MAPIExMessageBackupManager.getInstance on undeclared (sneakyThrow); they are
	 * declared here so the source step can catch them as the 007 twin does.
	 */
	private static MAPIExMessageBackupManager createMapiManager(BackupSet bs) throws MSExchangeExpt$ExchangeFailLoadNativeDll, VSSDatabaseExpt.UnableToLoadLibrary, MSExMessageExpt$LmAuthLevelNotCompatibleException
	{
		return new MAPIExchangeBackupHandler(bs).getExchangeManager(null, null);
	}

	/**
	 * Without logs only the message is returned; otherwise the logs are packed with it under the
	 * "OpenDirect" title.
	 */
	private String buildErrorMessage(String msg, Collection<String> logList)
	{
		if (logList == null || logList.size() == 0)
		{
			return msg;
		}

		LogContent logContent = new LogContent("OpenDirect", msg);
		logContent.setLogs(new ArrayList<String>(logList));
		return logContent.toString();
	}

	/**
	 * True gives Next and false gives Restore, translated by resetOkText.
	 */
	final void setNextLabel(boolean b)
	{
		setOkLabel(b ? "Next" : "Restore");
	}

	/**
	 * Hides the Migrate VM link. Outside open-direct mode the cancel button changes to Close,
	 * which handleProgressEscape then treats as going back.
	 */
	final void hideProgress()
	{
		if (migrateVmPanel != null)
		{
			migrateVmPanel.setVisible(false);
		}

		if (!isOpenDirectMode())
		{
			setCancelText("Close");
		}
	}

	private void startCancelThread()
	{
		new JRestoreWizardPanelClosure11(this).start();
	}

	/**
	 * Navigation is disabled while the progress page answers. When asking fails, the error is
	 * shown and true is returned, so the wizard may still close.
	 */
	final synchronized boolean checkProgressDone()
	{
		boolean ok = true;

		setNavigationEnabled(false);

		try
		{
			return progressPanel.confirmCancelAll(); // stopRestore = confirmCancelAll (007 twin processPanel.canClose)
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());
		}
		finally
		{
			setNavigationEnabled(true);
		}

		return ok;
	}

	/**
	 * Only the progress page with active jobs asks before closing; every other state may close.
	 */
	public boolean canClose()
	{
		if (wizardStep == 999 && progressPanel != null && progressPanel.hasActiveJobs())
		{
			return checkProgressDone();
		}

		return true;
	}

	/**
	 * The Migrate VM link (JRestoreWizardPanelClosure2): the run-direct restore page (the one
	 * built with migrateVmPanel) migrates its running VM (007 twin: RunDirectListener.migrate of
	 * the VM run-direct process panel). On any other page the link is hidden, so nothing runs.
	 */
	void migrateRunDirectVm()
	{
		if (progressPanel instanceof RestoreLocationPanel)
		{
			((RestoreLocationPanel) progressPanel).migrateVm();
		}
	}

	/**
	 * The link sits in the centre of the navigation bar inside a transparent panel. The panel
	 * starts hidden, and only its visibility changes later.
	 */
	private void initMigrateButton()
	{
		migrateVmPanel = new JPanel();
		migrateVmButton = new JRestoreWizardPanelClosure2(this);

		migrateVmPanel.setOpaque(false);

		migrateVmButton.setTextColor(Color.WHITE);
		migrateVmButton.setLinkText(Messages.bundle.getMessage("MIGRATE_VM"));

		GridBagConstraints constraint = new GridBagConstraints();

		constraint.gridy = 0;

		constraint.weightx = 1.0;
		constraint.weighty = 1.0;
		constraint.fill = GridBagConstraints.VERTICAL;
		constraint.anchor = GridBagConstraints.LINE_START;

		migrateVmPanel.setLayout(new GridBagLayout());

		constraint.gridx = 0;
		migrateVmPanel.add(migrateVmButton, constraint);
		jNavigationPanel.add(migrateVmPanel, "Center");
		migrateVmPanel.setVisible(false);
		migrateVmButton.setVisible(true);
	}

	/**
	 * The whole wizard is disabled while stepping back; the finally block re-enables it even after
	 * an error has been shown.
	 */
	@Override
	protected void onPrevious() // doBack = WizardPanel.onPrevious (the previous button's hook)
	{
		setEnabled(false);
		try
		{
			navigateBack();
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());
			return;
		}
		finally
		{
			setEnabled(true);
		}
	}

	/**
	 * Next runs on the thread started by JRestoreWizardPanelClosure3, not on the caller's thread.
	 */
	@Override
	protected void performNext() // doNext = WizardPanel.performNext (the abstract next step doEnter runs)
	{
		new JRestoreWizardPanelClosure3(this).start();
	}

	/**
	 * Drops the selection, closes and clears the option, and closes both host connections,
	 * ignoring errors from close.
	 */
	protected void resetState()
	{
		// restore source selection panel related components
		exchangeSelectPanel = null;
		explorerPanel = null;

		clearRestoreOption();

		// close vmware connection
		if (vmwareConnection != null)
		{
			try
			{
				vmwareConnection.close();
			}
			catch (Exception e)
			{
				// ignore
			}

			vmwareConnection = null;
		}

		// close proxmox connection
		if (pveConnection != null)
		{
			try
			{
				pveConnection.close();
			}
			catch (Exception e)
			{
				// ignore
			}

			pveConnection = null;
		}
	}

	/**
	 * On the progress page handleProgressEscape always returns true, so escape never closes the
	 * wizard there. A restore-only application goes home instead of resetting.
	 */
	@Override
	public void doEscape()
	{
		if (wizardStep == 999 && handleProgressEscape())
		{
			return;
		}

		if (AppContext.getInstance().isRestoreOnly())
		{
			if (mainController instanceof MainWindowController)
			{
				((MainWindowController) mainController).showHome();
			}
			return;
		}

		resetState();

		super.doEscape();
	}

	/**
	 * Handles escape while the restore progress panel is shown.
	 *
	 * @return always true, so the wizard is not closed
	 */
	public boolean handleProgressEscape()
	{
		setNavigationEnabled(false);
		try
		{
			if ("Cancel".equals(jCancelButton.getCommand()))
			{
				startCancelThread();
			}
			else
			{
				if (isOffice365() || isGoogleWorkspace())
				{
					locationPanel = null;
				}

				if (isOpenDirectMode() && "FILE".equals(restoreOption.getBackupSet().getType()))
				{
					showAdvancedStep();
				}
				else
				{
					showDestinationStep();
				}
			}
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());
			return true;
		}
		finally
		{
			setNavigationEnabled(true);
		}

		return true;
	}

	/**
	 * restoreOption is set to null even when close throws.
	 */
	public void clearRestoreOption()
	{
		// Close restore task.
		if (restoreOption != null)
		{
			try
			{
				restoreOption.close();
			}
			finally
			{
				restoreOption = null;
			}
		}
	}

	/**
	 * The step 1 and 2 pages are dropped so init builds a new restore set page. If that fails, the
	 * message is shown and all restore state is cleared.
	 */
	@Override
	public void reset()
	{
		sourcePanel = null;
		advancedPanel = null;

		try
		{
			init();
			super.reset();
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());

			resetState();
		}
	}

	/** Opens the wizard on its first page, which reset builds (what JMainPanel and the decrypt wizard open it with: their showPanel, showWizard). */
	@Override
	public void openWizard()
	{
		reset();
		super.openWizard();
	}

	/**
	 * With an option already open only the base reset runs, keeping the current restore. Otherwise
	 * the wizard resumes the last browsed set, destination, job and folder when they were used
	 * within the last day, 24 × 60 × 60 × 1000 = 86,400,000 ms. For example, an access three hours
	 * ago (10,800,000 ms) resumes.
	 */
	public void loadLastAccess(List<BackupSet> bsList)
	{
		boolean proceed = false;
		BackupSet bs = null;
		AbstractDestination dest = null;
		LastFileViewerSettings lastAccessFvSettings = null;

		if (restoreOption != null)
		{
			super.reset();
			return;
		}

		reset();

		setEnabled(false);
		try
		{
			busyIndicator.showDefaultWait();

			try
			{
				UserProfile uProfile = UserProfileProvider.getUserProfile();
				if (uProfile != null)
				{
					lastAccessFvSettings = uProfile.getLastFileViewerSettings();
					if (lastAccessFvSettings != null && //
					(System.currentTimeMillis() - lastAccessFvSettings.getLastAccessTime()) < //
							(24 * 60 * 60 * 1000))
					{
						String bsId = lastAccessFvSettings.getLastAccessBSetId();
						bs = BackupSetHandler.findBackupSetById(bsList, //
								bsId);
						if (bs != null)
						{
							String destId = lastAccessFvSettings.getLastAccessDestId();
							dest = bs.getDestination(destId);
						}
					}
				}

				// Returning here still runs both finally blocks, hiding the wait panel and
				// re-enabling the wizard.
				if (bs == null || dest == null)
				{
					return;
				}
			}
			finally
			{
				busyIndicator.hideWait();
			}

			proceed = prepareBackupSet(bs);
			if (!proceed)
			{
				return;
			}

			setBackupSet(bs);

			// A destination that fails its check leaves the user on the restore set page to choose
			// again.
			proceed = validateDestination(bs, dest);
			if (!proceed)
			{
				showAdvancedStep();
				return;
			}

			initAdvancedPanel();

			try
			{
				setDestinationId(dest.getID());
				setTempDir(bs);
			}
			catch (Throwable t)
			{
				showMessage(0, //
						t.getMessage());
				showAdvancedStep();
				return;
			}

			String myId = lastAccessFvSettings.getLastAccessJobId();
			String myPath = lastAccessFvSettings.getLastAccessDir();

			restoreLastAccess(myId, //
					myPath);
		}
		finally
		{
			setEnabled(true);
		}
	}

	/**
	 * The job ID and folder are stored on the option for the later pages to preselect. Non-cloud
	 * sets go to the destination step. Cloud sets with both values rebuild the source page and
	 * open the destination page for the matching option, and those without go to the source page.
	 */
	private void restoreLastAccess(String jobId, String fileDest)
	{
		busyIndicator.showDefaultWait();

		try
		{
			if (jobId != null)
			{
				restoreOption.setDefaultVersion(jobId); // setJobId = RestoreOption.setDefaultVersion (the backup job id the explorer's date/time combos preselect; JFileRestorerMainPanel.populateDateCombo)
			}

			if (fileDest != null)
			{
				restoreOption.setFolderPath(fileDest); // selected dir = the last-access folder path the source panel preselects
			}
			if (!isOffice365() && !isGoogleWorkspace())
			{
				showDestinationStep();
			}
			else
			{
				if (jobId != null && !jobId.isEmpty() && fileDest != null && !fileDest.isEmpty())
				{
					if (isOffice365())
					{
						sourceOptionPanel = new Office365SourcePanel(this);
					}
					else if (isGoogleWorkspace())
					{
						sourceOptionPanel = new GwsUserRestorePanel(this);
					}
					sourceOptionPanel.setTitleColor(getSectionColor()); // setPanelColor = setTitleColor (the page's colour setter)

					CloudRestoreSet rs = restoreOption.getRestoreSet();
					rs.setMode(""); // the chosen backup job is the set's mode
					sourceOptionPanel.setRestoreOption(restoreOption);
					sourceOptionPanel.refresh(); // loadOptions = refresh (loads the set's restorable items, which restoreSingleSelection reads)
					autoAdvance = sourceOptionPanel.restoreSingleSelection(); // isAutoAdvance = restoreSingleSelection: exactly one item is selected and its destination page shown (Next from 81 then = Next from 86)

					// The folder is classified in this order: user subtree, public folders,
					// groups. Any other path counts as Sites.
					RestoreOption.SelectedOption selectedOption;
					// Office365Manager.isUserPath/isPublicFolderPath/isGroupPath = the built Office365BackupMgr scope tests (path under "Users" / "Public Folders" / "Groups")
					if (com.ixdaria.obx.core.backup.office365.Office365BackupMgr.isUserSubtreePath(fileDest))
					{
						selectedOption = RestoreOption.SelectedOption.Users;
					}
					else if (com.ixdaria.obx.core.backup.office365.Office365BackupMgr.isPublicFoldersPath(fileDest))
					{
						selectedOption = RestoreOption.SelectedOption.Folders;
					}
					else if (com.ixdaria.obx.core.backup.office365.Office365BackupMgr.isGroupsSubtreePath(fileDest))
					{
						selectedOption = RestoreOption.SelectedOption.Groups;
					}
					else
					{

						selectedOption = RestoreOption.SelectedOption.Sites;
					}

					restoreOption.setSelectedOption(selectedOption); // the page's setSelectedOption = its restore option's (the page holds this restoreOption, set above)
					sourceOptionPanel.refresh();

					showDestStepForOption(restoreOption);
				}
				else
				{
					showSourceOptionStep();
				}
			}
		}
		catch (Throwable t)
		{
			showMessage(0, //
					t.getMessage());
			resetState();
			return;
		}
		finally
		{
			busyIndicator.hideWait();
		}
	}

	/**
	 * The command keeps the untranslated label that resetOkText and resetOkText's callers compare
	 * against; the shown text is set from it.
	 */
	protected void setOkLabel(String label)
	{
		jOKButton.setCommand(label);
		resetOkText();
	}

	/**
	 * The log dialog is tried first; if it throws, the plain parent dialog shows the same message.
	 */
	@Override
	public void showMessage(final int type, final String message, final boolean isDetailEnabled)
	{
		ParentDialog dialog = new ParentDialog(mainController);
		dialog.setSectionColor(getSectionColor());

		try
		{
			ExportLogDialog.showLogDialog(dialog, type, message, isDetailEnabled);
		}
		catch (Throwable t)
		{
			dialog.showMessage(type, message, isDetailEnabled);
		}
	}

	/**
	 * A restore selection the user made that cannot be restored; its message tells the user what
	 * to select instead, shown as an error or, for the database explorers, as information.
	 * (Written for this build from its callers.)
	 */
	public static class InvalidUserSelectException extends Exception
	{
		public enum MsgType
		{
			ERROR, INFO
		}

		/**
		 * Defaults to ERROR; showExplorerStep changes it to INFO for the SQL dump explorers before
		 * rethrowing.
		 */
		private MsgType msgType = MsgType.ERROR;

		public InvalidUserSelectException(String message)
		{
			super(message);
		}

		public MsgType getMsgType()
		{
			return msgType;
		}

		public void setMsgType(MsgType msgType)
		{
			this.msgType = msgType;
		}
	}
}
