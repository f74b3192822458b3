/*
 * Shows and edits one backup set as a menu of sections, each backed by a settings panel that is
 * built on first use and then reused. showBackupSet binds the set, fills the title and rebuilds
 * the menu from project type, privileges, edition and set type. A menu choice goes through
 * showSection, which lets the current panel save or veto the change, runs a per-section check,
 * then shows the section's panel through showPanel, which binds the set to it.
 * buildNavigationPanel checks cloud authorization for the set and its destinations, and for a
 * personal Dropbox source may migrate it to a Dropbox Business scope.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.obcs.CloudFileBackupMgr; // CloudFileBackupManager: built obcs.CloudFileBackupMgr (as in JBSetCloudFilePanel)
import com.ixdaria.sharepoint.DropboxBusinessManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cloud.InvalidCloudAuthException;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.swing.BorderFactory;

public class JBackupSetDetailsPanel extends JMenuSectionBasePanel {
	/**
	 * The message dialog the backup set screens show over their owner (a controller, a panel or a
	 * listener that leads to one), in the default colour.
	 */
	public static void showMessage(Object owner, int messageType, String message) {
		com.ixdaria.cloudbacko.ui.MessageDialog.showMessage(owner, messageType, message);
	}

	// [General]
	protected final JMenuSectionBasePanel.MenuItem generalMenuItem = new JMenuSectionBasePanel.MenuItem(this, 0, "General");
	/**
	 * The second constructor argument of each item is the index that showSection switches on, so
	 * these numbers and the switch cases must stay in step.
	 */
	protected final JMenuSectionBasePanel.MenuItem sourceMenuItem = new JMenuSectionBasePanel.MenuItem(this, 1, "Source");
	protected final JMenuSectionBasePanel.MenuItem scheduleMenuItem = new JMenuSectionBasePanel.MenuItem(this, 2, "Schedule");
	protected final JMenuSectionBasePanel.MenuItem continuousBackupMenuItem = new JMenuSectionBasePanel.MenuItem(this, 3, "Continuous Backup");
	protected final JMenuSectionBasePanel.MenuItem destinationMenuItem = new JMenuSectionBasePanel.MenuItem(this, 4, "Destination");

	// [Advanced]
	protected final JMenuSectionBasePanel.MenuItem deduplicationMenuItem = new JMenuSectionBasePanel.MenuItem(this, 5, "Deduplication");
	/**
	 * Advanced items run from 5 to 10, continuing the same index sequence as the General items.
	 */
	protected final JMenuSectionBasePanel.MenuItem retentionPolicyMenuItem = new JMenuSectionBasePanel.MenuItem(this, 6, "Retention Policy");
	protected final JMenuSectionBasePanel.MenuItem commandLineToolMenuItem = new JMenuSectionBasePanel.MenuItem(this, 7, "Command Line Tool");
	protected final JMenuSectionBasePanel.MenuItem reminderMenuItem = new JMenuSectionBasePanel.MenuItem(this, 8, "Reminder");
	protected final JMenuSectionBasePanel.MenuItem bandwidthMenuItem = new JMenuSectionBasePanel.MenuItem(this, 9, "Bandwidth Control");
	protected final JMenuSectionBasePanel.MenuItem othersMenuItem = new JMenuSectionBasePanel.MenuItem(this, 10, "Others");

	/**
	 * Section panels start null and are created the first time their section is shown, then reused
	 * for later backup sets.
	 */
	protected JBSetGeneralPanel generalPanel;
	protected JBSetSourcePanel sourcePanel;
	protected JBSetSchedulePanel schedulePanel;
	protected JBSetDestinationPanel destinationPanel;
	protected JBSetContinuousBackupPanel continuousBackupPanel;
	protected JBSetDeduplicationPanel deduplicationPanel;
	protected JBSetRetentionPolicyPanel retentionPolicyPanel;
	protected JBSetCommandLineToolPanel commandLineToolPanel;
	protected JBSetReminderPanel reminderPanel;
	protected JBSetBandwidthPanel bandwidthPanel;
	protected JBSetOtherPanel otherPanel;
	protected JBSetLiteOtherPanel liteOtherPanel;

	/**
	 * Shown for an unknown section index, and also in place of any panel whose isVisible() is
	 * false.
	 */
	protected JBSetBlankPanel blankPanel;

	protected JNotSupportedByFreeEditionMsgPanel notSupportedPanel;

	/**
	 * Set only by showBackupSet with a non-null value, and bound to whichever panel showPanel
	 * displays.
	 */
	BackupSet backupSet;
	/**
	 * The panel whose settings confirmPanelChange saves and whose enabled state follows
	 * setButtonsEnabled; null means neither happens.
	 */
	private JBSetBasicPanel currentPanel;
	protected JBackupSetsSectionPanel backupSetsSectionPanel = null;
	JRunningPanel runningPanel;

	/**
	 * When false, onDelete does nothing.
	 */
	boolean refreshEnabled = true;

	public JBackupSetDetailsPanel(MainController mainController, JBackupSetsSectionPanel backupSetsSectionPanel) {
		super(mainController);
		// A separate JRunningPanel is created inside checkDropboxMigration, so this field is not
		// the mask used there.
		runningPanel = new JRunningPanel(mainController);
		this.backupSetsSectionPanel = backupSetsSectionPanel;
		// initUi runs before initEdition, and its errors are only printed, so a partly styled
		// panel is still constructed.
		initUi();
		initEdition();
	}

	private void initUi() {
		try {
			styleLayout();
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void styleLayout() {
		super.titleLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		super.titleLabel.setFont(menuItemFont);

		super.titleLabel.setIconTextGap(10);
		super.separatorLabel.setVisible(false);
		// init sets the same button again with the localized text, so this plain text is only seen
		// if init fails.
		super.jOKButton.setButtonText("Save");
	}

	public void init() {
		// Section titles come from the message bundles, replacing the plain English names given
		// when the items were created.
		generalMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_GENERAL"));
		sourceMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_SOURCE"));
		scheduleMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_SCHEDULE"));
		continuousBackupMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_CONTINUOUS_BACKUP"));
		destinationMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_DESTINATION"));

		deduplicationMenuItem.setTitle(CoreMessages.messages.getMessage("DEDUPLICATION"));
		retentionPolicyMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_RETENTION_POLICY"));
		commandLineToolMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_COMMAND_LINE_TOOL"));
		reminderMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_REMINDER"));
		bandwidthMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_BANDWIDTH_CONTROL"));
		othersMenuItem.setTitle(Messages.messages.getMessage("BSET_TAB_OTHERS"));

		super.jOKButton.setButtonText(Messages.messages.getMessage("SAVE"));
	}

	private void initEdition() {
		if (!AppContext.getProjectInfo().isOBC()) {
			return;
		}
	}

	private void updateMenuItems(BackupSet backupSet) {
		// Each flag is read once per call, so a change in project type or privileges only takes
		// effect the next time a set is shown.
		boolean isCbp = AppContext.getProjectInfo().isCBP();
		boolean isObm = AppContext.getProjectInfo().isOBM();
		boolean isObc = AppContext.getProjectInfo().isOBC();
		String backupSetType = backupSet.getType();
		boolean isOnClient = backupSet.isRunOnClient();

		// [General]
		super.jGeneralMenuItemsPanel.removeAll();
		// The OBC privilege check only gates OBC projects; any other project always gets this
		// item, and the same pattern recurs for the other items.
		if (!isObc || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.GeneralTab.getID()))
			addGeneralMenuItem(generalMenuItem);
		// A "System State" set never gets a Source item, whatever the privileges.
		if (!"System State".equals(backupSetType) && (!isObc || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SourceTab.getID())))
			addGeneralMenuItem(sourceMenuItem);
		if (!isObc || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.BackupScheduleTab.getID()))
			addGeneralMenuItem(scheduleMenuItem);
		// Because && binds tighter than ||, a CBP project skips the privilege check while an OBM
		// project needs it; a project that is neither never gets this item.
		if (com.ixdaria.cloudbacko.AppConfig.EXTENDED_FEATURES && "FILE".equals(backupSetType) // desktopFeaturesSupported = built AppConfig.EXTENDED_FEATURES (007 twin, same two menu items)
				&& (isCbp || isObm && (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ContinuousBackupTab.getID()))))
			addGeneralMenuItem(continuousBackupMenuItem);
		if (!isObc || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DestinationTab.getID()))
			addGeneralMenuItem(destinationMenuItem);

		// [Advanced]
		super.jAdvancedMenuItemsPanel.removeAll();
		// Hidden before any item is added; nothing later in this method shows it again.
		super.advancedTitleLabel.setVisible(false);
		// Deduplication, retention, command line and bandwidth all need CBP or OBM, so other
		// projects never see them.
		if (isCbp || isObm && (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DeduplicationTab.getID())))
			addAdvancedMenuItem(deduplicationMenuItem);
		if (isCbp || isObm && (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.RetentionPolicyTab.getID())))
			addAdvancedMenuItem(retentionPolicyMenuItem);
		// For OBM this item also needs the set to run on the client, for example a set run
		// elsewhere shows no command line tool even with the privilege.
		if (isCbp || isObm && isOnClient && (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.CommandLineToolTab.getID())))
			addAdvancedMenuItem(commandLineToolMenuItem);
		if (com.ixdaria.cloudbacko.AppConfig.EXTENDED_FEATURES && !AppFlags.isLiteEdition
				&& (!isObc || (isOnClient && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ReminderTab.getID())))) {
			// A project that is neither CBP nor OBM lists Reminder under General, since it has no
			// Advanced items to sit with.
			if (!(isCbp || isObm))
				addGeneralMenuItem(reminderMenuItem);
			else
				addAdvancedMenuItem(reminderMenuItem);
		}
		if (isCbp || isObm && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.BandwidthControlTab.getID()))
			addAdvancedMenuItem(bandwidthMenuItem);
		// Others follows the same placement rule as Reminder.
		if (!isObc || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.OthersTab.getID())) {
			if (!(isCbp || isObm))
				addGeneralMenuItem(othersMenuItem);
			else
				addAdvancedMenuItem(othersMenuItem);
		}
	}

	public void buildNavigationPanel() throws Exception {
		// Only a "Cloud File" set has its source authorization checked and the Dropbox migration
		// offered.
		if ("Cloud File".equals(backupSet.getType())) {
			try {
				AbstractDestination cloudFileDestination = backupSet.getCloudFileDestination();
				cloudFileDestination.validateCloudAccessInfo(CoreMessages.messages.getLocale());
			} 
			catch (Exception e) {
				// Any exception from validation, not just an authorization failure, leads to the
				// reauthorize prompt.
				JMainPanel.showMessage(mainController, BACKUP_SETS_SECTION_COLOR, 1,
						CoreMessages.messages.getMessage("DROPBOX_AUTH_POPUP_INFO_MESSAGE"), Messages.messages.getMessage("CONTINUE"), true);
				// Calls the base class's showSection directly, so the override's save confirmation
				// and panel switch are skipped; generalPanel must already exist for reauthorize to
				// be called on it.
				super.showSection(0);
				generalPanel.reauthorize();
			}
			
			// Runs whether validation passed or the user was sent through reauthorization.
			checkDropboxMigration();
		}

		// stop at the first destination whose authorization is invalid
		for (AbstractDestination destination : backupSet.getDestinationSettings().getDestinationList()) {
			// Only InvalidCloudAuthException is caught here; other exceptions leave this method to
			// the caller.
			try {
				destination.validateCloudAccessInfo(CoreMessages.messages.getLocale());
				// A valid destination moves on to the next, so the break below is only reached
				// after the first failure.
				continue;
			} catch (InvalidCloudAuthException e) {
				// Message type 1 with a Continue button, held until the user escapes.
				JMainPanel.showMessage(mainController, BACKUP_SETS_SECTION_COLOR, 1,
						CoreMessages.messages.getMessage("DROPBOX_DESTINATION_UPDATE_REMINDER"), Messages.messages.getMessage("CONTINUE"), true);

				// The base class call again skips the override, so showDestination is called by
				// hand to build and bind the destination panel.
				super.showSection(4);

				showDestination();
			}
			break;
		}
	}

	private void checkDropboxMigration() throws Exception {
		// Migration applies only when the general panel holds cloud file settings whose
		// destination is Dropbox; anything else returns at once.
		CloudFileSettings cfs = generalPanel.getCloudFileSettings();
		AbstractDestination dest = (cfs != null) ? cfs.getDestination() : null;
		if (!(dest instanceof DropboxDestination))
			return;

		// obtain selected Dropbox scope
		DropboxDestination dbDest = (DropboxDestination) dest;
		// A Dropbox source with any other scope, or any status other than NONE (already migrated
		// or declined), is left alone.
		if ((dbDest.getScope() != Scope.PERSONAL) || (dbDest.getMigrationStatus() != MigrationState.NONE)) {
			// only a personal source that has not been migrated needs checking
			return;
		}

		// check whether the Dropbox account is a business account
		JRunningPanel runningPanel = new JRunningPanel(mainController);
		// The mask covers the account check; the finally below hides it on return, on throw, and
		// before any dialog opens.
		runningPanel.showMask(CoreMessages.messages.getMessage("CHECKING_WHETHER_IS_DROPBOX_BUSINESS"));
		try {
			// The set's backup manager must be a CloudFileBackupMgr whose cloud storage is a
			// DropboxManager, or the method fails with an exception.
			BackupApplicationManager bfh = BackupSetFactory.getBackupManager(backupSet);
			if (!(bfh instanceof CloudFileBackupMgr))
				throw new Exception("[checkDropboxBusinessSourceMigrate] Failed to get CloudFileBackupMgr");
			CloudStorage cac = ((CloudFileBackupMgr) bfh).getCloudMgr(); // getCloudAccessContext: the manager's cloud storage
			if (!(cac instanceof DropboxManager))
				throw new Exception("[checkDropboxBusinessSourceMigrate] Failed to get DropboxManager");
			// not a business account, no need to migrate
			if (!((DropboxManager) cac).isTeamAccount()) { // isBusinessAccount: Dropbox Business = team account
				// For removing the migration prompt if exists
				disableMigrationPrompt();
				// The NOT_TO_MIGRATE status written by disableMigrationPrompt makes later calls
				// stop at the scope check above.
				return;
			}
		} finally {
			runningPanel.hideMask();
		}

		// show confirmation message before migration of existing personal source
		JDropboxBusinessMigrationConfirmPanel confirmPanel = new JDropboxBusinessMigrationConfirmPanel(mainController, this);
		// Message type 3 asks a yes or no question.
		confirmPanel.showMessage(3, CoreMessages.messages.getMessage("CONFIRM_DROPBOX_BUSINESS_MIGRATION"), true);
		// Declining without ticking the option returns with the status still NONE, so the question
		// is asked again next time.
		if (!confirmPanel.isYes()) {
			// if Don't display again has been checked
			if (confirmPanel.init())
				disableMigrationPrompt();
			return;
		}

		// CBP and OBM users choose the new scope themselves; other projects always migrate to
		// LOGIN_MEMBER.
		Scope newScope = null;
		ProjectInfo pi = AppContext.getProjectInfo();
		// If the user declines the scope dialog, nothing has changed yet, so returning here leaves
		// the source untouched.
		if (pi.isOBM() || pi.isCBP()) {
			JDropboxBusinessMigrationNewBackupScopePanel newScopePanel = new JDropboxBusinessMigrationNewBackupScopePanel(mainController, this);
			newScopePanel.showMessage(3, CoreMessages.messages.getMessage("DROPBOX_BUSINESS_MIGRATION_SCOPE_MSG"), true);
			if (!newScopePanel.isYes())
				return;
			newScope = newScopePanel.init();
		}
		else
			newScope = Scope.LOGIN_MEMBER;

		// A scope that is null or not a business scope stops the migration before anything is
		// changed.
		if ((newScope == null) || !newScope.isBusiness())
			throw new Exception("[checkDropboxBusinessSourceMigrate] Invalid new scope: " + newScope);

		// No statement changes this flag, so the finally below always resets the destination's
		// scope to PERSONAL, after success, an early return or an exception.
		boolean isScopeChangeReverted = false;
		try {
			// switch to the new scope for the migration
			dbDest.setScope(newScope);

			// The access info is required to be Dropbox access info, and its scope is set to match
			// the destination's.
			IAccessInfo ia = generalPanel.getCloudAccessInfo(); // getVerifiedAccessInfo: the access info of the cloud file panel's last (verified) connect
			if (!(ia instanceof DropboxAccessInfo))
				throw new Exception("[checkDropboxBusinessSourceMigrate] Failed to get verified IAccessInfo.Dropbox");
			DropboxAccessInfo dbai = (DropboxAccessInfo) ia;
			dbai.setScope(newScope);

			// ENTIRE_TEAM requires a new authorization
			if (newScope == Scope.ENTIRE_TEAM) {
				// Only ENTIRE_TEAM forces a new authorization; other business scopes reuse the
				// current access info.
				generalPanel.reauthorize();
				ia = generalPanel.getCloudAccessInfo();
				// An unchanged object means reauthorization produced no new access info, so the
				// migration is abandoned.
				if (ia == dbai) {
					// access info was not updated
					return;
				}
				dbai = (DropboxAccessInfo) ia;
			}

			// Reuses the local mask, now with the in-progress message, and hides it again whether
			// migration succeeds or fails.
			runningPanel.showMask(CoreMessages.messages.getMessage("DROPBOX_BUSINESS_MIGRATION_IN_PROCESS_MSG"));
			try {
				// The migration needs a DropboxBusinessManager built from the verified access
				// info; any other storage type aborts with an exception.
				CloudStorage cac = generalPanel.getCloudAccessContext(); // getVerifiedCloudAccessContext: the manager for that access info
				if (!(cac instanceof DropboxBusinessManager))
					throw new Exception("[checkDropboxBusinessSourceMigrate] Failed to get verified DropboxBusinessManager");

				backupSet.migrateDropboxBusinessSource((DropboxBusinessManager) cac);
				// The status is marked MIGRATED only after migrateDropboxBusinessSource returns,
				// so a failed migration leaves it NONE and the offer returns later.
				dbDest.setMigrationStatus(MigrationState.MIGRATED);

				// The profile is saved before the cached access info is dropped.
				UserProfileProvider.saveUserProfile(); // ThemeColors.updateBackupSet: write the signed-in profile that holds the set
				backupSet.removeCachedAccessInfo(dbDest);
			} finally {
				runningPanel.hideMask();
			}
		} finally {
			if (!isScopeChangeReverted) {
				// revert scope change
				dbDest.setScope(Scope.PERSONAL);
			}
		}
	}

	private void disableMigrationPrompt() throws Exception {
		// Works on the copy of the set held in the user profile, looked up by ID, not on the
		// in-memory backupSet.
		UserProfile up = UserProfileProvider.getUserProfile();
		if (up == null)
			throw new Exception("[disableDropboxBusinessMigrationPrompt] Failed to get UserProfile");

		BackupSet bsi = up.getBackupSet(backupSet.getID());
		// The stored set must exist, have a cloud file source type and a Dropbox destination;
		// otherwise an exception is thrown.
		AbstractDestination dest = ((bsi != null) && (bsi.getCloudFileSourceType() != null)) ? bsi.getCloudFileDestination() : null;
		if (!(dest instanceof DropboxDestination))
			throw new Exception("[disableDropboxBusinessMigrationPrompt] Failed to get DropboxDestination");

		DropboxDestination dbDest = (DropboxDestination) dest;
		// not to re-prompt for migration
		dbDest.setMigrationStatus(MigrationState.NOT_TO_MIGRATE);

		// Writes only the migration status of this set back through the user profile.
		up.writeDropboxBackupSourceMigrationStatus(AppContext.getProjectInfo(), bsi.getID());
	}

	/**
	 * Updates the GUI according to the selected backup set.
	 */
	public void showBackupSet(BackupSet backupSet) {
		// The title is cleared before the null check, so passing null leaves a blank title and
		// keeps the previous set bound.
		titleLabel.setIcon(null);
		titleLabel.setText("");

		if (backupSet == null)
			return;

		this.backupSet = backupSet;
		titleLabel.setIcon(BackupSetIcons.getIcon(backupSet.getType(), 1));
		titleLabel.setText(backupSet.getName());
		// The menu is rebuilt for every set shown, since its items depend on the set's type and
		// where it runs.
		updateMenuItems(backupSet);
		
		// With no current panel, the next confirmPanelChange lets the section change through
		// without saving the previous set's panel.
		currentPanel = null;
	}

	@Override
	protected void selectMenuItem(final int index) {
		// The base selection runs on a new thread so panel building and saving do not block the
		// caller; buttons stay disabled until it finishes, even if it throws.
		new Thread() {
			public void run() {
				setButtonsEnabled(false);

				try {
					JBackupSetDetailsPanel.super.selectMenuItem(index);
				} finally {
					setButtonsEnabled(true);
				}
			}
		}.start();
	}

	@Override
	protected void addListeners() {
		// Same pattern as selectMenuItem: buttons are disabled while the base class adds its
		// listeners on a new thread.
		new Thread() {
			public void run() {
				setButtonsEnabled(false);

				try {
					JBackupSetDetailsPanel.super.addListeners();
				} finally {
					setButtonsEnabled(true);
				}
			}
		}.start();
	}

	@Override
	public void save() {
		// Buttons are disabled first and re-enabled in the finally, on success or error.
		setButtonsEnabled(false);

		try {

			// A validation failure reaches handleError before the dirty flag is cleared, so
			// unsaved changes stay marked.
			validateSettings();

			setDirty(false);

			super.save();

		} catch (Throwable t) {
			// Any Throwable, including errors from the base save, is handed to handleError instead
			// of propagating.
			handleError(t);
			return;
		} finally {
			setButtonsEnabled(true);
		}
	}

	@Override
	public void setButtonsEnabled(boolean enableFg) {
		super.setButtonsEnabled(enableFg);

		// The shown section panel is enabled or disabled together with the buttons; with no
		// current panel only the buttons change.
		if (currentPanel != null) {
			currentPanel.setEnabled(enableFg);
		}
	}

	@Override
	protected void showSection(int leftIndex) throws Exception {
		// A false result from the current panel's saveSettings keeps the present section on
		// screen.
		if (!confirmPanelChange()) {
			return;
		}

		try {
			// A failing check shows its message as type 0 and leaves the section unchanged, before
			// the base class switches anything.
			checkRunnable(leftIndex);
		} catch (Exception e) {
			showMessage(mainController, 0, e.getMessage());
			return;
		}

		// The base class switches the menu selection first; the panel for the index is then built
		// and shown below.
		super.showSection(leftIndex);

		// Example: index 4 shows the destination panel; an index outside 0 to 10 falls to the
		// blank panel.
		switch (leftIndex) {
			case 0:
				showGeneral();
				break;
			case 1:
				showSource();
				break;
			case 2:
				showSchedule();
				break;
			case 3:
				showContinuousBackup();
				break;
			case 4:
				showDestination();
				break;
			case 5:
				showDeduplication();
				break;
			case 6:
				showRetentionPolicy();
				break;
			case 7:
				showCommandLineTool();
				break;
			case 8:
				showReminder();
				break;
			case 9:
				showBandwidth();
				break;
			case 10:
				showOther();
				break;
			default:
				showBlank();
		}
	}

	protected void checkRunnable(int leftIndex) throws Exception {
		// Only the Source section, index 1, has a check; every other index passes.
		if (leftIndex == 1) {
			String backupSetType = backupSet.getType();
			if ("Cloud File".equals(backupSetType)) {
				// For a Cloud File set a non-runnable set throws here, which showSection turns
				// into a message.
				backupSet.validateBackupSetRunnable(ProgressInfo$Operation.UNKNOWN); // validateCloudFileBackupSetRunnable -> built BackupSet.validateBackupSetRunnable(Operation) (the set-runnable check before an operation, same argument)
			} else if ("Office 365 Exchange Online".equals(backupSetType)) {
				// An Office 365 Exchange Online set instead opens its exchange manager with the
				// stored credentials before the source is shown.
				refreshOffice365Token();
			}
		}
	}

	protected void refreshOffice365Token() {
		Office365ExchangeOnlineDestination office365Destination = backupSet.getOffice365ExchangeOnlineDestination();

		// A set without an Office 365 Exchange Online destination skips the refresh.
		if (office365Destination == null) {
			return;
		}

		// The access info for that destination is cast to AppCredentials, so any other type fails
		// with a ClassCastException.
		AppCredentials accessInfo = (AppCredentials) backupSet.getAccessInfo(office365Destination);

		ProjectInfo pi = backupSet.getProjectInfo();
		BackupSetHandler.openExchangeManagerWithOption(accessInfo, pi.getLocale(), pi.getTmpHome(),
				false);
	}

	protected void showGeneral() {
		if (mainController == null)
			return;

		// The general panel is built once and forwards its busy state and its cancel to this whole
		// details panel.
		if (generalPanel == null) {
			generalPanel = new JBSetGeneralPanel(mainController, backupSetsSectionPanel) {
				@Override
				protected void disablePanel() { // onProcessStart: JBSetGeneralPanel's hook while it works (as JNewBSetOffice365Panel forwards it)
					// Disables this whole details panel, not only the general panel, while the
					// general panel's hook is active.
					JBackupSetDetailsPanel.this.setEnabled(false);
				}

				@Override
				protected void enablePanel() { // onProcessEnd
					JBackupSetDetailsPanel.this.setEnabled(true);
				}

				@Override
				protected void onCancel() {
					JBackupSetDetailsPanel.this.cancel();
				}

			};
		}

		this.showPanel(generalPanel);
	}

	protected void showSource() {
		if (mainController == null)
			return;

		try {
			// A new source panel is built when none exists and also whenever the existing one
			// reports a selected source, so a reused panel is one with no selection.
			if (sourcePanel == null || sourcePanel.hasSourceSelected()) {
				sourcePanel = JBSetSourcePanel.createSourcePanel(mainController, backupSet);
				sourcePanel.setBackupSet(backupSet);

				sourcePanel.runWithRunningPanel();
			}
		} finally {
			// The panel is shown even when building it fails, so the content area always follows
			// the selected menu item; if the first build fails there is nothing to show.
			if (sourcePanel != null)
				showPanel(sourcePanel);
		}
	}

	protected void showSchedule() {
		if (mainController == null)
			return;

		// Without a schedule licence the not-supported message takes the place of the panel and no
		// schedule panel is created.
		boolean isScheduleSupported = AppContext.getLicense().isScheduleSupported();
		if (isScheduleSupported) {
			if (schedulePanel == null) {
				schedulePanel = createSchedulePanel();
			}

			showPanel(schedulePanel);
		} else {
			showNotSupportedMessage(Messages.messages.getMessage("SCHEDULE"));
		}
	}

	/**
	 * Panel creation is in overridable factory methods so a subclass can supply its own schedule
	 * or destination panel.
	 */
	protected JBSetSchedulePanel createSchedulePanel() {
		return new JBSetSchedulePanel(mainController, backupSetsSectionPanel);
	}

	protected void showDestination() {
		if (mainController == null)
			return;

		if (destinationPanel == null) {
			destinationPanel = createDestinationPanel();
		}

		showPanel(destinationPanel);
	}

	protected JBSetDestinationPanel createDestinationPanel() {
		return new JBSetDestinationPanel(mainController, backupSetsSectionPanel);
	}

	protected void showContinuousBackup() {
		if (mainController == null)
			return;

		if (continuousBackupPanel == null) {
			continuousBackupPanel = new JBSetContinuousBackupPanel(mainController);
		}

		showPanel(continuousBackupPanel);
	}

	protected void showDeduplication() {
		if (deduplicationPanel == null) {
			deduplicationPanel = new JBSetDeduplicationPanel();
		}

		showPanel(deduplicationPanel);
	}

	protected void showRetentionPolicy() {
		if (mainController == null)
			return;

		if (retentionPolicyPanel == null) {
			retentionPolicyPanel = new JBSetRetentionPolicyPanel(mainController);
		}

		showPanel(retentionPolicyPanel);
	}

	protected void showCommandLineTool() {
		if (mainController == null)
			return;

		if (commandLineToolPanel == null) {
			commandLineToolPanel = new JBSetCommandLineToolPanel(mainController);
		}

		showPanel(commandLineToolPanel);
	}

	protected void showReminder() {
		if (reminderPanel == null) {
			reminderPanel = new JBSetReminderPanel();
		}

		showPanel(reminderPanel);
	}

	protected void showBandwidth() {
		if (mainController == null)
			return;

		if (bandwidthPanel == null) {
			bandwidthPanel = new JBSetBandwidthPanel(mainController);
		}

		showPanel(bandwidthPanel);
	}

	protected void showOther() {
		if (mainController == null)
			return;
		ProjectInfo info = AppContext.getProjectInfo();
		if (info == null)
			return;

		JBSetBasicPanel panel;
		// CBP and OBM use the full panel unless the edition is lite; every other project always
		// gets the lite panel.
		if (info.isCBP() || info.isOBM()) {
			if (AppFlags.isLiteEdition) {
				if (liteOtherPanel == null) {
					liteOtherPanel = new JBSetLiteOtherPanel(mainController);
				}
				panel = liteOtherPanel;
			} else {
				if (otherPanel == null) {
					otherPanel = new JBSetOtherPanel(mainController);
				}
				panel = otherPanel;
			}
		} else {
			if (liteOtherPanel == null) {
				liteOtherPanel = new JBSetLiteOtherPanel(mainController);
			}
			panel = liteOtherPanel;
		}

		showPanel(panel);
	}

	private void showBlank() {
		if (blankPanel == null) {
			blankPanel = new JBSetBlankPanel();
		}

		showPanel(blankPanel);
	}

	private void showPanel(JBSetBasicPanel panel) {
		// The panel becomes current and gets the set even when it is invisible and the blank panel
		// is shown instead.
		currentPanel = panel;
		currentPanel.setBackupSet(backupSet);

		// An invisible panel is replaced by the blank panel, which then becomes the current panel
		// in its place.
		if (panel.isVisible())
			setContentPanel(panel);
		else
			showBlank();
	}

	private void showNotSupportedMessage(String function) {
		// With no current panel the not-supported message is never asked to save and never enabled
		// or disabled with the buttons.
		currentPanel = null;

		if (notSupportedPanel == null) {
			notSupportedPanel = new JNotSupportedByFreeEditionMsgPanel(BACKUP_SETS_SECTION_COLOR);
		}

		notSupportedPanel.setSubTitle(function);
		setContentPanel(notSupportedPanel);
	}

	protected synchronized boolean confirmPanelChange() throws Exception {
		// With no panel shown or no set bound there is nothing to save, so the change is allowed.
		if (currentPanel == null || backupSet == null)
			return true;

		// The set is looked up by ID in the section panel's list; a set no longer listed, index
		// -1, is not saved.
		int index = BSetHandler.indexOfBackupSet(backupSetsSectionPanel.init(), backupSet.getID());
		if (index == -1)
			return true;

		// The panel's own save decides the outcome: false blocks the section change.
		return currentPanel.saveSettings();
	}

	final void reloadBackupSets() {
		// Asks the section list to reload the selected entry.
		backupSetsSectionPanel.reloadSelected();
	}

	protected void clearPanels() {
		// Unbinds the set from each panel built so far so none keeps a reference after the panel
		// closes; panels never built are skipped.
		if (generalPanel != null)
			generalPanel.setBackupSet((BackupSet) null);

		if (sourcePanel != null)
			sourcePanel.setBackupSet((BackupSet) null);

		if (schedulePanel != null)
			schedulePanel.setBackupSet((BackupSet) null);

		if (continuousBackupPanel != null)
			continuousBackupPanel.setBackupSet((BackupSet) null);

		if (destinationPanel != null)
			destinationPanel.setBackupSet((BackupSet) null);

		if (deduplicationPanel != null)
			deduplicationPanel.setBackupSet((BackupSet) null);

		if (retentionPolicyPanel != null)
			retentionPolicyPanel.setBackupSet((BackupSet) null);

		if (commandLineToolPanel != null)
			commandLineToolPanel.setBackupSet((BackupSet) null);

		if (reminderPanel != null)
			reminderPanel.setBackupSet(null);

		if (bandwidthPanel != null)
			bandwidthPanel.setBackupSet((BackupSet) null);

		if (otherPanel != null)
			otherPanel.setBackupSet(null);

		if (liteOtherPanel != null)
			liteOtherPanel.setBackupSet((BackupSet) null);

		if (blankPanel != null)
			blankPanel.setBackupSet(null);
	}

	@Override
	protected void closePanel() {
		clearPanels();

		// The list view is updated after the panels are cleared and before the base class closes
		// this panel.
		backupSetsSectionPanel.updateListView();

		super.closePanel();
	}

	@Override
	public void cancel() {
		// After the base cancel, the section list also handles it as an escape.
		super.cancel();
		backupSetsSectionPanel.doEscape();
	}

	@Override
	public void submit() {
		// Submission runs on the JBackupSetDetailsPanelClosure4 thread.
		new JBackupSetDetailsPanelClosure4(this).start();
	}

	/** The delete link's action (JMenuSectionBasePanel.onDelete; the first commit names it refresh, as the shown section's own). */
	@Override
	protected void onDelete() {
		// Nothing happens without a bound set or while refreshEnabled is false; otherwise the work
		// runs on the JBackupSetDetailsPanelClosure5 thread.
		if (backupSet == null) {
			return;
		}

		if (!refreshEnabled) {
			return;
		}

		new JBackupSetDetailsPanelClosure5(this).start();
	}

	public static void showMessage(MainController mainController, int option, String message) {
		// Defaults to a message that closes without waiting for the user to escape.
		showMessage(mainController, option, message, false);
	}

	public static void showMessage(MainController mainController, int option, String message, boolean tillUserEscape) {
		// Always uses the backup sets section colour, so these messages match this section.
		JMainPanel.showColoredMessage(mainController, BACKUP_SETS_SECTION_COLOR, option, message, tillUserEscape);
	}

	/**
	 * Static entry that runs superSubmit on the given panel, reaching the base class submit from
	 * outside this class.
	 */
	static void access$900(JBackupSetDetailsPanel panel) {
		panel.superSubmit();
	}

	/**
	 * Calls the base submit directly, bypassing this class's override that would start the closure
	 * thread again.
	 */
	private void superSubmit() {
		super.submit();
	}

}
