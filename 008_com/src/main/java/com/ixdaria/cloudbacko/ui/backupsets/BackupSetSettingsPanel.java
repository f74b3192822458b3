/*
 * Shows and edits one backup set's settings as a tabbed panel. It has eleven tab descriptors, each
 * bound to an index from 0 to 10, and each content panel is created the first time its tab is
 * shown. setBackupSet stores the set, sets the title and rebuilds the visible tabs from the user's
 * role and granted privileges. showTab then validates the panel being left, checks the source when
 * entering index 1, and dispatches by index to the matching showXxx method. Tab selection, reload
 * and save run on new threads with controls disabled until they finish, and validateCloudAccess
 * checks stored cloud credentials and can offer a Dropbox business migration.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.ui.SelectionStatePanel;
import com.ixdaria.cloudbacko.uicomponent.SettingsTab;
import com.ixdaria.cloudbacko.uicomponent.TabbedSettingsPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.backup.cmd.CloudFileBackupMgr;
import com.ixdaria.backup.cmd.DropboxBusinessManager;
import com.ixdaria.backup.cmd.ObcFlags;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.profile.PolicyApplicator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.InvalidCloudAuthException;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A JPanel which allows end user to view and modify the settings of a backup set.
 */
public class BackupSetSettingsPanel
	extends TabbedSettingsPanel
{
	/**
	 * The index given here must match the case labels in showTab and the fixed indices used
	 * elsewhere, such as 0 for General and 4 for Destination in validateCloudAccess.
	 */
	protected final SettingsTab generalTab = new SettingsTab(this, 0, "General");

	protected final SettingsTab sourceTab = new SettingsTab(this, 1, "Source");

	protected final SettingsTab scheduleTab = new SettingsTab(this, 2, "Schedule");

	protected final SettingsTab continuousBackupTab = new SettingsTab(this, 3, "Continuous Backup");

	protected final SettingsTab destinationTab = new SettingsTab(this, 4, "Destination");

	protected final SettingsTab deduplicationTab = new SettingsTab(this, 5, "Deduplication");

	protected final SettingsTab retentionPolicyTab = new SettingsTab(this, 6, "Retention Policy");

	protected final SettingsTab commandLineToolTab = new SettingsTab(this, 7, "Command Line Tool");

	protected final SettingsTab reminderTab = new SettingsTab(this, 8, "Reminder");

	protected final SettingsTab bandwidthControlTab = new SettingsTab(this, 9, "Bandwidth Control");

	protected final SettingsTab othersTab = new SettingsTab(this, 10, "Others");

	/**
	 * The content panels below stay null until their tab is first shown, which is why clearPanels
	 * checks each one for null.
	 */
	protected BackupSetGeneralPanel generalPanel;

	protected BackupSourcePanel sourcePanel;

	protected BackupSchedulePanel schedulePanel;

	protected JBSetDestinationPanel destinationPanel;

	protected ContinuousBackupPanel continuousBackupPanel;

	protected DeduplicationPanel deduplicationPanel;

	protected RetentionPolicyPanel retentionPolicyPanel;

	protected CommandLineToolPanel commandLineToolPanel;

	protected ReminderPanel reminderPanel;

	protected BandwidthControlPanel bandwidthControlPanel;

	protected OthersPanel othersPanel;

	protected RestrictedOthersPanel restrictedOthersPanel;

	protected DefaultSettingsPanel defaultPanel;

	protected SelectionStatePanel messagePanel;

	protected BackupSetsDialog parentDialog = null;

	/**
	 * The set being edited, read by validation, save and the tab panels; it stays null until
	 * setBackupSet receives a non-null set.
	 */
	BackupSet backupSet;

	/**
	 * Panel whose input validateCurrentPanel checks and whose enabled state follows
	 * setControlsEnabled; only showPanel sets it, and setBackupSet and showMessage clear it.
	 */
	private BackupSetPanelBase currentPanel;

	/**
	 * Shared wait indicator used by saveBackupSet; checkDropboxBusinessMigration builds its own
	 * WaitPanel instead.
	 */
	WaitPanel progressDialog;

	/**
	 * When false, refreshData returns without starting any refresh.
	 */
	boolean refreshEnabled = true;

	/**
	 * parentDialog is used without a null check by reset, close, refreshParent,
	 * validateCurrentPanel and the save thread, so it must not be null.
	 */
	public BackupSetSettingsPanel(MainController mctrl, BackupSetsDialog parentDialog)
	{
		super(mctrl);
		progressDialog = new WaitPanel(mctrl);
		this.parentDialog = parentDialog;
		init();
		checkPrivilege();
	}

	private void init()
	{
		// A failure while styling or titling is printed and swallowed, so construction still
		// completes and checkPrivilege still runs.
		try
		{
			styleComponents();
			setTabTitles();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void styleComponents()
	{
		titleLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		titleLabel.setFont(titleFont);

		titleLabel.setIconTextGap(10);

		footerLabel.setVisible(false);

		// This literal is replaced by the localised text when setTabTitles runs next in init.
		jOKButton.setText("Save");
	}

	/**
	 * Every title comes from Messages except Deduplication, which uses ObxResources; calling it
	 * again re-applies all titles and the Save button text.
	 */
	public void setTabTitles()
	{
		generalTab.setTitle(Messages.bundle.getMessage("BSET_TAB_GENERAL"));
		sourceTab.setTitle(Messages.bundle.getMessage("BSET_TAB_SOURCE"));
		scheduleTab.setTitle(Messages.bundle.getMessage("BSET_TAB_SCHEDULE"));
		continuousBackupTab.setTitle(Messages.bundle.getMessage("BSET_TAB_CONTINUOUS_BACKUP"));
		destinationTab.setTitle(Messages.bundle.getMessage("BSET_TAB_DESTINATION"));
		deduplicationTab.setTitle(ObxResources.resources.getMessage("DEDUPLICATION"));
		retentionPolicyTab.setTitle(Messages.bundle.getMessage("BSET_TAB_RETENTION_POLICY"));
		commandLineToolTab.setTitle(Messages.bundle.getMessage("BSET_TAB_COMMAND_LINE_TOOL"));
		reminderTab.setTitle(Messages.bundle.getMessage("BSET_TAB_REMINDER"));
		bandwidthControlTab.setTitle(Messages.bundle.getMessage("BSET_TAB_BANDWIDTH_CONTROL"));
		othersTab.setTitle(Messages.bundle.getMessage("BSET_TAB_OTHERS"));
		jOKButton.setText(Messages.bundle.getMessage("SAVE"));
	}

	/**
	 * Unrestricted users return early, and restricted users also finish without further work;
	 * filtering tabs by privilege happens in updateTabs.
	 */
	private void checkPrivilege()
	{
		if (!AppSettings.getInstance().isRestricted())
		{
			return;
		}
	}

	/**
	 * Main-row tabs mostly need an unrestricted user or the matching privilege, while overflow
	 * tabs need an admin, or a delegated admin holding the privilege. For example, a restricted
	 * non-admin on a File set with only GeneralTab and OthersTab granted gets General, then
	 * Others, on the main row, and no overflow tabs.
	 */
	private void updateTabs(BackupSet bset)
	{
		boolean isAdmin = AppSettings.getInstance().isAdmin();
		boolean isDelegated = AppSettings.getInstance().isDelegatedAdmin();
		boolean isRestricted = AppSettings.getInstance().isRestricted();
		String bsetType = bset.getType();
		boolean isRunOnClient = bset.isRunOnClient();
		// The main row is cleared first so tabs from the previously selected set do not remain.
		tabsPanel.removeAll();
		if (!isRestricted || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.GeneralTab.getID()))
		{
			addTab(generalTab);
		}
		// System State sets never get a Source tab, whatever the privileges.
		if (!"System State".equals(bsetType))
		{
			if (!isRestricted || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.SourceTab.getID()))
			{
				addTab(sourceTab);
			}
		}
		if (!isRestricted || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.BackupScheduleTab.getID()))
		{
			addTab(scheduleTab);
		}
		// Continuous Backup needs a supported OS and a FILE set; restricted status alone never
		// grants it, only an admin or a privileged delegated admin.
		if (SystemInfo.IS_SUPPORTED_OS && "FILE".equals(bsetType))
		{
			if (isAdmin || (isDelegated && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.ContinuousBackupTab.getID())))
			{
				addTab(continuousBackupTab);
			}
		}
		if (!isRestricted || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.DestinationTab.getID()))
		{
			addTab(destinationTab);
		}
		// The overflow row is cleared and its wrapper hidden before any overflow tab is added.
		overflowTabsPanel.removeAll();
		overflowWrap.setVisible(false);

		if (isAdmin || (isDelegated && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.DeduplicationTab.getID())))
		{
			addOverflowTab(deduplicationTab);
		}
		if (isAdmin || (isDelegated && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.RetentionPolicyTab.getID())))
		{
			addOverflowTab(retentionPolicyTab);
		}
		// Delegated admins also need a set that runs on the client; full admins see this tab
		// regardless.
		if (isAdmin || (isDelegated && isRunOnClient && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.CommandLineToolTab.getID())))
		{
			addOverflowTab(commandLineToolTab);
		}
		// Reminder needs a supported OS with the OBC flag off; admins and delegated admins get it
		// in the overflow row, other users on the main row.
		if (SystemInfo.IS_SUPPORTED_OS && !ObcFlags.obcEnabled)
		{
			// Unrestricted users pass without the run-on-client check; restricted users need both
			// run-on-client and the Reminder privilege.
			if (!isRestricted || (isRunOnClient && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.ReminderTab.getID())))
			{
				if (isAdmin || isDelegated)
				{
					addOverflowTab(reminderTab);
				}
				else
				{
					addTab(reminderTab);
				}
			}
		}
		if (isAdmin || (isDelegated && PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.BandwidthControlTab.getID())))
		{
			addOverflowTab(bandwidthControlTab);
		}
		// Others uses the same placement rule as Reminder: overflow row for admins and delegated
		// admins, main row otherwise.
		if (!isRestricted || PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.OthersTab.getID()))
		{
			if (isAdmin || isDelegated)
			{
				addOverflowTab(othersTab);
			}
			else
			{
				addTab(othersTab);
			}
		}
	}

	/**
	 * For Cloud File sets the source access info is checked first, and any failure shows a notice,
	 * switches to tab 0 and reloads the general panel before the Dropbox business check runs. Each
	 * destination is then checked in order. The first InvalidCloudAuthException shows a reminder
	 * and opens Destination; other exception types from a destination propagate. generalPanel is
	 * used without a null check here.
	 */
	public void validateCloudAccess() throws Exception
	{
		if ("Cloud File".equals(backupSet.getType()))
		{
			try
			{
				backupSet.getCloudFileDestination().validateCloudAccessInfo(ObxResources.resources.getLocale());
			}
			catch (Exception e)
			{
				MessageDialog.showMessageWithButton(mainController, bg, 1, ObxResources.resources.getMessage("DROPBOX_AUTH_POPUP_INFO_MESSAGE"),
												Messages.bundle.getMessage("CONTINUE"), true);

				// super.showTab skips this class's input validation and its per-index dispatch.
				super.showTab(0);
				generalPanel.reload();
			}

			checkDropboxBusinessMigration();
		}

		// With no failing destination the loop runs to the end, because a successful check reaches
		// continue and never the break.
		for (AbstractDestination dest : backupSet.getDestinationSettings().getDestinationList())
		{
			try
			{
				dest.validateCloudAccessInfo(ObxResources.resources.getLocale());
				continue;
			}
			catch (InvalidCloudAuthException e)
			{
				MessageDialog.showMessageWithButton(mainController, bg, 1, ObxResources.resources.getMessage("DROPBOX_DESTINATION_UPDATE_REMINDER"),
												Messages.bundle.getMessage("CONTINUE"), true);

				// super.showTab(4) skips the dispatch in this class, so showDestinationTab is
				// called directly to place the destination panel.
				super.showTab(4);
				showDestinationTab();
			}

			break; // stop at the first destination that fails validation
		}
	}

	/**
	 * Acts only when the form's destination is Dropbox with PERSONAL scope and migration status
	 * NONE. A non-business account marks the saved set NOT_TO_MIGRATE and returns. Otherwise,
	 * after the user confirms, the source is migrated to the chosen business scope, marked
	 * MIGRATED and saved through BackupSetFactory. Declining with the dialog's option set stops
	 * future prompts.
	 */
	private void checkDropboxBusinessMigration() throws Exception
	{
		CloudFileSettings cfs = generalPanel.getCloudFileSettingsFromForm();
		// A null settings object or a non-Dropbox destination fails the pattern and the method
		// returns.
		if (!((cfs != null ? cfs.getDestination() : null) instanceof DropboxDestination dropboxDest))
		{
			return;
		}

		if (dropboxDest.getScope() == IDropboxConstants.Scope.PERSONAL &&
				dropboxDest.getMigrationStatus() == DropboxDestination.MigrationStatus.NONE)
		{
			WaitPanel progress = new WaitPanel(mainController);
			progress.showWait(ObxResources.resources.getMessage("CHECKING_WHETHER_IS_DROPBOX_BUSINESS"));
			// The finally hides the indicator on the early return for a non-business account and
			// when either exception below is thrown.
			try
			{
				BackupApplicationManager bam = BackupSetFactory.getBackupManager(backupSet);
				if (!(bam instanceof CloudFileBackupMgr))
				{
					// These exceptions are not caught here and reach the caller of
					// validateCloudAccess.
					throw new Exception("[checkDropboxBusinessSourceMigrate] Failed to get CloudFileBackupMgr");
				}
				CloudFileBackupMgr cloudBackupManager = (CloudFileBackupMgr) bam;

				if (!(cloudBackupManager.getCloudManager() instanceof DropboxManager dropboxManager))
				{
					throw new Exception("[checkDropboxBusinessSourceMigrate] Failed to get DropboxManager");
				}

				// For a non-business account the profile's copy of the set is marked
				// NOT_TO_MIGRATE and nothing is migrated.
				if (!dropboxManager.isBusinessAccount())
				{
					disableDropboxMigrationPrompt();
					return;
				}
			}
			finally
			{
				progress.hideWait();
			}

			MobileReminderPanel mrp = new MobileReminderPanel(mainController, this);
			mrp.showMessage(3, ObxResources.resources.getMessage("CONFIRM_DROPBOX_BUSINESS_MIGRATION"), true);

			if (mrp.isConfirmed())
			{
				IDropboxConstants.Scope newScope;

				ProjectInfo projectInfo = AppSettings.getInstance();

				if (projectInfo.isDelegatedAdmin() || projectInfo.isAdmin())
				{
					// if admin/delegated admin is signed in, let the user select the Dropbox scope
					DropboxScopePanel dsp = new DropboxScopePanel(mainController, this);
					dsp.showMessage(3, ObxResources.resources.getMessage("DROPBOX_BUSINESS_MIGRATION_SCOPE_MSG"),
													true);

					if (dsp.isConfirmed())
					{
						// The scope chosen by the admin; a null or non-business result ends in the
						// exception in the else branch below.
						newScope = dsp.init();
					}
					else
					{
						return; // cancel clicked, skip the migration
					}
				}
				else
				{
					// Non-admin users are moved to LOGIN_MEMBER without being asked for a scope.
					newScope = IDropboxConstants.Scope.LOGIN_MEMBER;
				}

				if (newScope != null && newScope.isBusiness())
				{
					boolean scopeChanged = false;

					try
					{
						//reset to original Dropbox scope selected by user
						dropboxDest.setScope(newScope);

						// apply the new scope to the verified access info
						IAccessInfo auth = generalPanel.getAccessInfo();
						// The verified access info from the general form must be Dropbox-specific;
						// its scope is then set to match the destination.
						if (!(auth instanceof DropboxAccessInfo))
						{
							throw new Exception("[checkDropboxBusinessSourceMigrate] Failed to get verified IAccessInfo.Dropbox");
						}

						DropboxAccessInfo dropboxAuth = (DropboxAccessInfo) auth;

						dropboxAuth.setScope(newScope);

						// For ENTIRE_TEAM the general panel is reloaded and the access info
						// fetched again; if reload returns the very same object, the method
						// returns without migrating.
						if (newScope == IDropboxConstants.Scope.ENTIRE_TEAM)
						{
							generalPanel.reload();

							auth = generalPanel.getAccessInfo();
							if (auth == dropboxAuth)
							{
								return;
							}
							dropboxAuth = (DropboxAccessInfo) auth;
						}

						// The same progress panel is reused for the migration phase and hidden
						// again in the inner finally.
						progress.showWait(ObxResources.resources.getMessage("DROPBOX_BUSINESS_MIGRATION_IN_PROCESS_MSG"));
						try
						{
							CloudStorage cloudStorage = generalPanel.getCloudStorage();
							if (!(cloudStorage instanceof DropboxBusinessManager))
							{
								throw new Exception(
									"[checkDropboxBusinessSourceMigrate] Failed to get verified DropboxBusinessManager");
							}

							// Order: migrate the source, mark the destination MIGRATED, persist
							// the set, then drop its cached access info. If the migration throws,
							// the status is unchanged and nothing is saved.
							backupSet.migrateDropboxBusinessSource((DropboxBusinessManager) cloudStorage);
							dropboxDest.setMigrationStatus(DropboxDestination.MigrationStatus.MIGRATED);
							BackupSetFactory.updateBackupSet(backupSet);
							backupSet.removeCachedAccessInfo(dropboxDest);
						}
						finally
						{
							progress.hideWait();
						}

					}
					finally
					{
						// With scopeChanged left false, the destination scope is set back to
						// PERSONAL when this block exits, whether the migration succeeded or
						// threw.
						if (scopeChanged == false)
						{
							dropboxDest.setScope(IDropboxConstants.Scope.PERSONAL);
						}
					}
				}
				else
				{
					throw new Exception("[checkDropboxBusinessSourceMigrate] Invalid new scope: " + newScope);
				}
			}
			else
			{
				// disable further prompts only when requested in the dialog
				if (mrp.init())
				{
					disableDropboxMigrationPrompt();
				}
			}
		}
	}

	/**
	 * Works on the profile's copy of the set, looked up by this set's ID, rather than on the field
	 * itself. Throws if there is no profile, no set with that ID, no Cloud File source type, or a
	 * non-Dropbox destination; otherwise it writes NOT_TO_MIGRATE back to the profile.
	 */
	private void disableDropboxMigrationPrompt() throws Exception
	{
		UserProfile up = ProfileManager.getInstance();
		if (up == null)
		{
			throw new Exception("[disableDropboxBusinessMigrationPrompt] Failed to get UserProfile");
		}

		BackupSet sourceBackupSet = up.getBackupSet(backupSet.getID());
		if (!(((sourceBackupSet != null && sourceBackupSet.getCloudFileSourceType() != null) ?
			sourceBackupSet.getCloudFileDestination() : null) instanceof DropboxDestination dropboxDest))
		{
			throw new Exception("[disableDropboxBusinessMigrationPrompt] Failed to get DropboxDestination");
		}

		dropboxDest.setMigrationStatus(DropboxDestination.MigrationStatus.NOT_TO_MIGRATE);

		up.writeDropboxBackupSourceMigrationStatus(AppSettings.getInstance(), sourceBackupSet.getID());
	}

	/**
	 * A null set clears the title and returns, leaving the old backupSet and tabs in place.
	 * Otherwise the title shows the type icon and name, the tabs are rebuilt, and currentPanel is
	 * cleared so the next showTab does not validate the previous set's panel.
	 */
	public void setBackupSet(BackupSet bset)
	{
		titleLabel.setIcon(null);
		titleLabel.setText("");

		if (bset == null)
		{
			return;
		}

		backupSet = bset;

		titleLabel.setIcon(BackupSetListItem.getBackupSetIcon(bset.getType(), 1));
		titleLabel.setText(bset.getName());

		updateTabs(bset);

		currentPanel = null;
	}

	/**
	 * Runs the inherited selection on a new thread and returns before it finishes; controls stay
	 * disabled until then, and finally re-enables them even if selection throws.
	 */
	@Override
	protected void selectTab(final int index)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				setControlsEnabled(false);

				try
				{
					BackupSetSettingsPanel.super.selectTab(index);
				}
				finally
				{
					setControlsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Same threading as selectTab: the inherited reload runs off the caller's thread, and controls
	 * are re-enabled in finally.
	 */
	@Override
	protected void reload()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				setControlsEnabled(false);

				try
				{
					BackupSetSettingsPanel.super.reload();
				}
				finally
				{
					setControlsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Runs on the calling thread. The Office 365 profile is saved first; if that throws,
	 * setModified and super.save are skipped and the error is shown instead.
	 */
	@Override
	public void save()
	{
		setControlsEnabled(false);

		try
		{
			saveOffice365Profile();

			setModified(false);
			super.save();
		}
		catch (Throwable t)
		{
			showException(t);
		}
		finally
		{
			setControlsEnabled(true);
		}
	}

	/**
	 * Only showOthersTab goes through showPanel, so the Others content is the only panel toggled
	 * here beyond the inherited controls.
	 */
	@Override
	protected void setControlsEnabled(boolean flag)
	{
		super.setControlsEnabled(flag);

		if (currentPanel != null)
		{
			currentPanel.setEnabled(flag);
		}
	}

	/**
	 * Leaving is refused if the current panel's input is invalid, and entering Source is refused
	 * if the source check throws, with its message shown. Only then does the superclass switch,
	 * and the index picks the content panel; unknown indices get the default panel.
	 */
	@Override
	protected void showTab(int tabIdx) throws Exception
	{
		if (!validateCurrentPanel())
		{
			return;
		}

		try
		{
			validateSource(tabIdx);
		}
		catch (Exception e)
		{
			showError(mainController, 0, e.getMessage());
			return;
		}

		super.showTab(tabIdx);

		switch (tabIdx)
		{
			case 0:
				showGeneralTab();
				break;
			case 1:
				showSourceTab();
				break;
			case 2:
				showScheduleTab();
				break;
			case 3:
				showContinuousBackupTab();
				break;
			case 4:
				showDestinationTab();
				break;
			case 5:
				showDeduplicationTab();
				break;
			case 6:
				showRetentionPolicyTab();
				break;
			case 7:
				showCommandLineToolTab();
				break;
			case 8:
				showReminderTab();
				break;
			case 9:
				showBandwidthControlTab();
				break;
			case 10:
				showOthersTab();
				break;
			default:
				showDefaultTab();
				break;
		}
	}

	/**
	 * Only index 1 is checked. Cloud File sets must pass the runnable check, Office 365 sets have
	 * their connection policy applied, and other types pass unchecked.
	 */
	protected void validateSource(int tabIdx) throws Exception
	{
		if (tabIdx != 1) //source tab
		{
			return;
		}

		String bsetType = backupSet.getType();

		if ("Cloud File".equals(bsetType))
		{
			backupSet.validateCloudFileBackupSetRunnable(ProgressInfo$Operation.UNKNOWN);
		}
		else if ("Office 365 Exchange Online".equals(bsetType))
		{
			validateOffice365Connection();
		}
	}

	/**
	 * Returns quietly when there is no destination. The cast requires the access info to be a
	 * CloudConnection, and the project's policy and runtime settings are applied to it with false
	 * as the last flag.
	 */
	protected void validateOffice365Connection()
	{
		Office365ExchangeOnlineDestination dest = backupSet.getOffice365ExchangeOnlineDestination();
		if (dest == null)
		{
			return;
		}

		IAccessInfo info = backupSet.getAccessInfo(dest);
		CloudConnection conn = (CloudConnection) info;

		ProjectInfo projInfo = backupSet.getProjectInfo();
		PolicyApplicator.applyAccessInfo(conn, projInfo.getPolicySettings(), projInfo.getRuntimeSettings(), false);
	}

	protected void showGeneralTab()
	{
		if (mainController == null)
		{
			return;
		}

		if (generalPanel == null)
		{
			// The anonymous subclass routes the general panel's enable, disable and hide hooks to
			// this whole settings panel, so hiding it calls close, which also dismisses the parent
			// dialog.
			generalPanel = new BackupSetGeneralPanel(mainController, parentDialog)
			{
				@Override
				protected void disableComponents()
				{
					BackupSetSettingsPanel.this.setEnabled(false);
				}

				@Override
				protected void enableComponents()
				{
					BackupSetSettingsPanel.this.setEnabled(true);
				}

				@Override
				protected void onPanelHide()
				{
					BackupSetSettingsPanel.this.close();
				}
			};
		}

		setContentPanel(generalPanel);
	}

	protected void showSourceTab()
	{
		if (mainController == null)
		{
			return;
		}

		try
		{
			// A missing or stale panel is rebuilt for the current set through the factory, then
			// given the set and its settings loaded.
			if (sourcePanel == null || sourcePanel.isStale())
			{
				sourcePanel = BackupSourcePanel.createSourcePanel(mainController, backupSet);
				sourcePanel.setBackupSet(backupSet);
				sourcePanel.loadSettings();
			}
		}
		finally
		{
			// The finally shows whatever panel exists even if creation or loading threw, and the
			// exception still propagates; a failed rebuild leaves the old panel in place.
			if (sourcePanel != null)
			{
				setContentPanel(sourcePanel);
			}
		}
	}

	protected void showScheduleTab()
	{
		if (mainController == null)
		{
			return;
		}

		// When schedules are not supported, a message panel takes the content area instead, which
		// also clears currentPanel.
		if (AppSettings.getFeatureSettings().isScheduleSupported())
		{
			if (schedulePanel == null)
			{
				schedulePanel = createSchedulePanel();
			}

			setContentPanel(schedulePanel);
		}
		else
		{
			showMessage(Messages.bundle.getMessage("SCHEDULE"));
		}
	}

	/**
	 * Overridable factory: a subclass can return its own schedule panel.
	 */
	protected BackupSchedulePanel createSchedulePanel()
	{
		return new BackupSchedulePanel(mainController, parentDialog);
	}

	protected void showDestinationTab()
	{
		if (mainController == null)
		{
			return;
		}

		if (destinationPanel == null)
		{
			destinationPanel = createDestinationPanel();
		}
		setContentPanel(destinationPanel);
	}

	/**
	 * Overridable factory: a subclass can return its own destination panel.
	 */
	protected JBSetDestinationPanel createDestinationPanel()
	{
		return new JBSetDestinationPanel(mainController, parentDialog);
	}

	protected void showContinuousBackupTab()
	{
		if (mainController == null)
		{
			return;
		}

		if (continuousBackupPanel == null)
		{
			continuousBackupPanel = new ContinuousBackupPanel(mainController);
		}
		setContentPanel(continuousBackupPanel);
	}

	/**
	 * Unlike most tabs, this one is shown even when mainController is null.
	 */
	protected void showDeduplicationTab()
	{
		if (deduplicationPanel == null)
		{
			deduplicationPanel = new DeduplicationPanel();
		}
		setContentPanel(deduplicationPanel);
	}

	protected void showRetentionPolicyTab()
	{
		if (mainController == null)
		{
			return;
		}

		if (retentionPolicyPanel == null)
		{
			retentionPolicyPanel = new RetentionPolicyPanel(mainController);
		}
		setContentPanel(retentionPolicyPanel);
	}

	protected void showCommandLineToolTab()
	{
		if (mainController == null)
		{
			return;
		}

		if (commandLineToolPanel == null)
		{
			commandLineToolPanel = new CommandLineToolPanel(mainController);
		}
		setContentPanel(commandLineToolPanel);
	}

	/**
	 * Also shown without a mainController check.
	 */
	protected void showReminderTab()
	{
		if (reminderPanel == null)
		{
			reminderPanel = new ReminderPanel();
		}
		setContentPanel(reminderPanel);
	}

	protected void showBandwidthControlTab()
	{
		if (mainController == null)
		{
			return;
		}

		if (bandwidthControlPanel == null)
		{
			bandwidthControlPanel = new BandwidthControlPanel(mainController);
		}
		setContentPanel(bandwidthControlPanel);
	}

	/**
	 * Admins and delegated admins get the full Others panel unless the OBC flag is on; everyone
	 * else gets the restricted variant. Both go through showPanel, so they become currentPanel and
	 * are validated on leaving.
	 */
	protected void showOthersTab()
	{
		if (mainController == null)
		{
			return;
		}

		ProjectInfo appSettings = AppSettings.getInstance();
		if (appSettings == null)
		{
			return;
		}

		BackupSetPanelBase panel;

		if ((appSettings.isAdmin() || appSettings.isDelegatedAdmin()) && !ObcFlags.obcEnabled)
		{
			if (othersPanel == null)
			{
				othersPanel = new OthersPanel(mainController);
			}
			panel = othersPanel;
		}
		else
		{
			if (restrictedOthersPanel == null)
			{
				restrictedOthersPanel = new RestrictedOthersPanel(mainController);
			}
			panel = restrictedOthersPanel;
		}

		showPanel(panel);
	}

	private void showDefaultTab()
	{
		if (defaultPanel == null)
		{
			defaultPanel = new DefaultSettingsPanel();
		}
		setContentPanel(defaultPanel);
	}

	/**
	 * The panel is recorded as current and given the set before its visibility is checked. If it
	 * reports not visible, the default panel is shown, but currentPanel still points at the hidden
	 * panel for validation and enable toggling.
	 */
	private void showPanel(BackupSetPanelBase panel)
	{
		currentPanel = panel;
		panel.setBackupSet(backupSet);
		if (panel.isVisible())
		{
			setContentPanel((JPanel) panel);
		}
		else
		{
			showDefaultTab();
		}
	}

	/**
	 * Clears currentPanel so that no validation is done while a message is shown; the message
	 * panel is created once and reused.
	 */
	private void showMessage(String msg)
	{
		currentPanel = null;
		if (messagePanel == null)
		{
			messagePanel = new SelectionStatePanel(bg);
		}
		messagePanel.setMessage(msg);
		setContentPanel(messagePanel);
	}

	/**
	 * Returns true, allowing the change, when there is no tracked panel, no set, or the set is no
	 * longer in the dialog's list (indexOfBackupSet gives -1); otherwise the panel's validateInput
	 * decides. Synchronized on this panel, since it is called both from showTab and from the save
	 * thread.
	 */
	protected synchronized boolean validateCurrentPanel() throws Exception
	{
		if (currentPanel == null || backupSet == null || BackupSetHandler.indexOfBackupSet(parentDialog.getBackupSets(), backupSet.getID()) == -1)
		{
			return true;
		}

		boolean isValid = currentPanel.validateInput();

		return isValid;
	}

	final void refreshParent()
	{
		parentDialog.refresh();
	}

	/**
	 * Detaches the set from every panel already created, keeping them for reuse; the general panel
	 * uses loadBackupSet instead of setBackupSet.
	 */
	protected void clearPanels()
	{
		if (generalPanel != null)
		{
			generalPanel.loadBackupSet((BackupSet) null);
		}

		if (sourcePanel != null)
		{
			sourcePanel.setBackupSet((BackupSet) null);
		}

		if (schedulePanel != null)
		{
			schedulePanel.setBackupSet((BackupSet) null);
		}

		if (continuousBackupPanel != null)
		{
			continuousBackupPanel.setBackupSet((BackupSet) null);
		}

		if (destinationPanel != null)
		{
			destinationPanel.setBackupSet((BackupSet) null);
		}

		if (deduplicationPanel != null)
		{
			deduplicationPanel.setBackupSet((BackupSet) null);
		}

		if (retentionPolicyPanel != null)
		{
			retentionPolicyPanel.setBackupSet((BackupSet) null);
		}

		if (commandLineToolPanel != null)
		{
			commandLineToolPanel.setBackupSet((BackupSet) null);
		}

		if (reminderPanel != null)
		{
			reminderPanel.setBackupSet(null);
		}

		if (bandwidthControlPanel != null)
		{
			bandwidthControlPanel.setBackupSet((BackupSet) null);
		}

		if (othersPanel != null)
		{
			othersPanel.setBackupSet(null);
		}

		if (restrictedOthersPanel != null)
		{
			restrictedOthersPanel.setBackupSet((BackupSet) null);
		}

		if (defaultPanel != null)
		{
			defaultPanel.setBackupSet(null);
		}
	}

	/**
	 * Order: panels drop the set, the dialog's selection is reset, then the superclass resets.
	 */
	@Override
	protected void reset()
	{
		clearPanels();
		parentDialog.resetSelection();
		super.reset();
	}

	/**
	 * After the superclass closes, the parent dialog is dismissed as well.
	 */
	@Override
	protected void close()
	{
		super.close();
		parentDialog.doEscape();
	}

	/**
	 * Runs on a new thread with the wait panel shown and controls off. The current panel must
	 * validate and the user must pass the ownership check. Then PolicyApplicator.copyBackupSet is
	 * called with the profile's copy, fetched by ID, and the edited set; the dialog's list is
	 * updated, the superclass saves and the dialog closes. A failed ownership check shows an
	 * error; a failed validation ends quietly; finally restores controls and the wait panel in
	 * every case.
	 */
	@Override
	protected void saveBackupSet()
	{
		new Thread()
		{

			@Override
			public void run()
			{
				progressDialog.showDefaultWait();
				setControlsEnabled(false);
				try
				{
					if (validateCurrentPanel())
					{
						if (BackupSetHandler.validateOwnership(mainController, bg, backupSet).isValid())
						{
							BackupSet profileBackupSet = BackupSetHandler
								.getCurrentBackupSetById(backupSet.getID());

							PolicyApplicator.copyBackupSet(
								profileBackupSet, backupSet);

							parentDialog.updateBackupSet(backupSet);

							BackupSetSettingsPanel.super.saveBackupSet();
							parentDialog.doEscape();
							setControlsEnabled(true);
							progressDialog.hideWait();
						}
						else
						{
							showException(
								new Exception(Messages.bundle.getMessage("FAIL_SAVE_BSET_NOT_OWNER_ERROR_MSG")));
						}

					}
				}
				catch (Throwable t)
				{
					setControlsEnabled(true);
					progressDialog.hideWait();
					showException(t);
				}
				finally
				{
					setControlsEnabled(true);
					progressDialog.hideWait();
				}
			}
		}.start();
	}

	/**
	 * Does nothing without a set or while refreshEnabled is false; otherwise starts a ClClosure5
	 * built with this panel.
	 */
	@Override
	protected void refreshData()
	{
		if (backupSet == null)
		{
			return;
		}

		if (!refreshEnabled)
		{
			return;
		}

		new ClClosure5(this).start();
	}

	/**
	 * Shorthand for the four-argument form with wrap set to false.
	 */
	public static void showError(MainController mctrl, int severity, String error)
	{
		showError(mctrl, severity, error, false);
	}

	/**
	 * Being static and still using bg means bg is a static field shared by every instance.
	 */
	public static void showError(MainController mctrl, int severity, String error, boolean wrap)
	{
		MessageDialog.showMessage(mctrl, bg, severity, error, wrap);
	}
}
