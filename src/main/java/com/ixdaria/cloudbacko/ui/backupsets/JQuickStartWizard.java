/*
 * Drives a Swing quick-start wizard that builds one new backup set and hands it to the backup
 * wizard. Steps are numbered 1 to 5: type, Office 365 settings, sources, destination and password
 * lock. showPanel calls addListeners, which reloads the profile, creates a fresh backup set with
 * default sources and starts at the first step that applies. Each Next or Backup Now click runs
 * performTask on a new thread; validateStep saves the current panel before goNext moves on.
 * currentStep, previousStep and lastStep form a window that nextStepIndex and previousStepIndex
 * keep up to date by skipping steps that don't apply. On the final step saveBackupSet stores the
 * set and the profile, and rolls the lists back if that fails.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.backupsets.verifyManager.AbstractVerifyManager;
import com.ixdaria.cloudbacko.ui.backupsets.verifyManager.AbstractVerifyManager.Type;
import com.ixdaria.cloudbacko.ui.settings.JChangePasswordSettingPanel;
import com.ixdaria.cloudbacko.ui.settings.JPasswordLockSettingPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JQuickStartWizard extends JWizardBasePanel implements BackupSetProvider
{

	//wizard steps
	protected int currentStep;
	/**
	 * Step that Previous returns to; it equals currentStep when no earlier step applies, which
	 * hides the Previous button.
	 */
	protected int previousStep;
	/**
	 * Step that Next moves to. nextStepIndex returns its input when no later step applies, so
	 * currentStep == lastStep marks the final step.
	 */
	protected int lastStep;

	//backup set type
	protected String backupSetType = "FILE";

	//child panels
	private JSelectNewBackupSetTypePanel typePanel;
	/**
	 * Created lazily on the first visit to step 2 and reused after that.
	 */
	private JNewBSetOffice365Panel office365Panel;
	/**
	 * Rebuilt by showSourcePanel whenever it already has a selection, so it shows the backup set's
	 * current sources.
	 */
	protected JBSetSourcePanel sourcePanel;
	private JQuickStartDestinationPanel destinationPanel;
	private JPasswordLockSettingPanel passwordLockPanel;

	//flag indicator
	private boolean noDestinations = false;
	private boolean office365Skipped = false;

	//server
	private ArrayList<String> selectedSourceNames = new ArrayList<String>();

	//backup set
	protected NewBackupSet backupSet;

	/**
	 * Loaded by addListeners; resetBackupSet, nextStepIndex and saveBackupSet read it, so
	 * addListeners must run before any of them.
	 */
	private ProjectInfo projectInfo;

	private UserProfile userProfile;
	/**
	 * Clone of the profile taken when the wizard opens. The password panel loads it, and
	 * saveBackupSet copies its password back onto userProfile.
	 */
	private UserProfile originalProfile;
	/**
	 * Holds the single new set once it is added. A failed save rolls this list back, and
	 * BSetHandler receives it as the current set list.
	 */
	private ArrayList<BackupSet> backupSets;

	/**
	 * Panel on screen now, so setButtonsEnabled can enable or disable it along with the buttons.
	 */
	private JPanel jCurrentPanel = null;

	/**
	 * Mask shown over the wizard while the profile is saved.
	 */
	private JRunningPanel runningPanel;

	/**
	 * Selects runTaskList over runTask when Office 365 settings are verified.
	 */
	private boolean partialVerify = false;

	/**
	 * The running panel is built before initComponents, so it exists before any save can need it.
	 */
	public JQuickStartWizard(MainController controller)
	{
		super(controller);

		runningPanel = new JRunningPanel(controller);
		this.setSectionColor(ThemeColors.getSectionColor());
		initComponents();
	}

	/**
	 * An error while the navigation buttons are adjusted is only printed, so the wizard is still
	 * built.
	 */
	private void initComponents()
	{
		try
		{
			buildNavigationPanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Relabel the cancel button and remove the help button from the navigation panel
	 */
	public void buildNavigationPanel()
	{
		// Modify text of cancel button
		jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));

		// Remove help button
		jNavigationButtonPanel.remove(helpButton);
	}

	/**
	 * Replaces the whole working set, so sources and destinations chosen for a set of the old type
	 * are dropped. A null result from BSetHandler stops the wizard with a RuntimeException.
	 */
	private void resetBackupSet()
	{
		backupSet = com.ixdaria.cloudbacko.ui.BSetHandler.createNewBackupSet(this.backupSetType);

		if (backupSet == null)
		{
			throw new RuntimeException("[JQuickStartWizard.reset] Cannot create new backup set.");
		}

		// set flag based on there is no registered destinations or not
		noDestinations = backupSet.getDestinationSettings().getDestinationList().isEmpty();

		// Default sources are added unless this is OBC and a policy supplies either a file-source
		// list or an advanced-settings list for this set type and version.
		if (!projectInfo.isOBC() || (PrivilegeChecker.getPolicyValue("com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList", backupSet.getType(), backupSet.getApplicationVersion()) == null && PrivilegeChecker.getPolicyValue("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", backupSet.getType(), backupSet.getApplicationVersion()) == null))
		{
			addDefaultSources(backupSet);
		}
	}

	/**
	 * Runs each time the panel is shown and clears the state of any earlier run. It throws if the
	 * project info or user profile is missing, then builds the set and shows the first step.
	 */
	public void addListeners()
	{
		// reset first
		selectedSourceNames.clear();
		backupSets = new ArrayList<BackupSet>(1);

		projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null)
		{
			throw new RuntimeException("[JQuickStartWizard.reset] ProjectInfo not found.");
		}

		userProfile = projectInfo.getUserProfile();

		if (userProfile == null)
		{
			throw new RuntimeException("[JQuickStartWizard.reset] UserProfile not found.");
		}

		// A clone, so edits made later in the wizard leave this snapshot unchanged.
		originalProfile = userProfile.clone();

		resetBackupSet();

		startWizard();
	}

	/**
	 * Only File sets get default sources; other types start with none.
	 */
	private void addDefaultSources(BackupSet newbs)
	{
		if ("FILE".equalsIgnoreCase(this.backupSetType))
		{
			addRecommendedBackupSources(newbs);
		}
	}

	/**
	 * Picks the default folders by platform: Windows shortcut flags, the macOS folder list, or the
	 * Linux home folder for anything else.
	 */
	private void addRecommendedBackupSources(BackupSet bs)
	{
		AbstractApplicationSettings settings = (bs != null ? bs.getApplicationSettings() : null);
		// Also covers a null set, because settings is then null and fails instanceof.
		if (!(settings instanceof FileSettings))
		{
			throw new RuntimeException("[JQuickStartWizard.addRecommendedBackupSources] File settings is invalid.");
		}

		FileSettings fileSettings = (FileSettings) settings;

		if (SystemInfo.IS_WINDOWS)
		{
			addWindowsFileSources(fileSettings);
		}
		else if (SystemInfo.IS_MAC)
		{
			addSourcesForFourStates(bs);
		}
		else
		{
			addSourcesForOtherStates(bs);
		}
	}

	/**
	 * Turns on one shortcut flag for each Windows list item that reports itself enabled.
	 */
	private void addWindowsFileSources(FileSettings fileSettings)
	{
		if (JBSetSourceListItem.createDesktopItem().isEnabled())
		{
			fileSettings.setWindowsDesktop(true);
		}

		if (JBSetSourceListItem.createMyDocumentsItem().isEnabled())
		{
			fileSettings.setWindowsMyDocuments(true);
		}

		if (JBSetSourceListItem.createFavoritesItem().isEnabled())
		{
			fileSettings.setWindowsFavourites(true);
		}

		if (JBSetSourceListItem.createOutlookItem().isEnabled())
		{
			fileSettings.setWindowsOutlook(true);
		}

		// The mail item maps to Outlook Express on legacy Windows and to Windows Mail on modern
		// Windows. When neither check holds, no flag is set.
		if (JBSetSourceListItem.createMailItem().isEnabled())
		{
			if (BackupSrcShortCutManagerWindows.isLegacyWindows())
			{
				fileSettings.setWindowsOutlookExpress(true);
			}
			else if (BackupSrcShortCutManagerWindows.isModernWindows())
			{
				fileSettings.setWindowsMail(true);
			}
		}

		if (JBSetSourceListItem.createWindowsLiveMailItem().isEnabled())
		{
			if (BackupSrcShortCutManagerWindows.isWindowsVersionSupported())
			{
				fileSettings.setWindowsLiveMail(true);
			}
		}
	}

	private void addSourcesForFourStates(BackupSet bs) {
		// Desktop
		addSourceItem(bs, JBSetSource4StatesListItem.createDesktopItem2());

		// Home
		addSourceItem(bs, JBSetSource4StatesListItem.createHomeItem());

		// Documents
		addSourceItem(bs, JBSetSource4StatesListItem.createDocumentsItem());

		// Movies
		addSourceItem(bs, JBSetSource4StatesListItem.createMoviesItem());

		// Music
		addSourceItem(bs, JBSetSource4StatesListItem.createMusicItem());

		// Pictures
		addSourceItem(bs, JBSetSource4StatesListItem.createPicturesItem());
	}

	private void addSourcesForOtherStates(BackupSet bs) {
		// Linux home folder
		addSourceItem(bs, JBSetSource4StatesListItem.createLinuxHomeItem());
	}

	@Override
	public void cancel()
	{
		// If it is the last step, save the backup set before closing
		new Thread()
		{
			@Override
			public void run()
			{
				if (currentStep == lastStep)
				{
					setButtonsEnabled(false);
					try
					{
						saveBackupSet();
					}
					catch (Throwable t)
					{
						String msg = t.getMessage();
						if (msg == null || "".equals(msg))
						{
							msg = ErrorUtil.getDescription(t);
						}
						showMessage(0, msg);
					}
					finally
					{
						setButtonsEnabled(true);
					}
				}
				JQuickStartWizard.super.cancel(); // Still call super.cancel() after saveBackupSet()
			}
		}.start();
	}

	/**
	 * Disabled items and items without paths add nothing. Each path is selected in the set and
	 * also recorded in selectedSourceNames.
	 */
	private void addSourceItem(BackupSet bs, JBSetSource4StatesListItem item)
	{
		if (!item.isEnabled())
		{
			return;
		}

		ArrayList<String> sourceDisplayNames = item.getPaths();
		if ((sourceDisplayNames == null) || sourceDisplayNames.isEmpty())
		{
			return;
		}

		for (Iterator<String> i = sourceDisplayNames.iterator(); i.hasNext(); )
		{
			String sourceDisplayName = i.next();
			selectSource(bs, sourceDisplayName);
			selectedSourceNames.add(sourceDisplayName);
		}
	}

	/**
	 * A partly selected path goes through selectAll, an unselected one through doUserSelect, and a
	 * fully selected one is left as it is.
	 */
	private void selectSource(BackupSet bs, String sourceDisplayName)
	{
		if (sourceDisplayName == null)
		{
			return;
		}

		Filterable$BasicDirectory sp = new Filterable$BasicDirectory(sourceDisplayName);
		boolean isSelected = bs.isSelected(sp);
		boolean isPartial = bs.isPartial(sourceDisplayName);

		if (isPartial)
		{
			bs.selectAll(sp, null, SystemInfo.IS_WINDOWS);
		}
		else if (!isSelected)
		{
			bs.doUserSelect(sp, null, true, SystemInfo.IS_WINDOWS);
		}
	}

	/**
	 * Buttons stay disabled while the first panel is built. An error there is only printed, so the
	 * buttons are still enabled again.
	 */
	protected void startWizard()
	{
		//disable ok, previous button
		setButtonsEnabled(false);

		// With Office 365 unavailable and the default File type, nextStepIndex(0) gives 1, then 2,
		// then 3, so the wizard opens on the source step.
		currentStep = nextStepIndex(0);
		previousStep = currentStep;
		// From step 3 with destinations present on OBC: 4, then 5, then 6. That is over 5, so the
		// result falls back to 3 and the source step is already the final step.
		lastStep = nextStepIndex(currentStep);

		try
		{
			showStepPanel(currentStep, true);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		//enable ok, previous button
		setButtonsEnabled(true);

		// Update next button
		updateButtons();
	}

	/**
	 * Moves one step forward, then skips each step that doesn't apply, checked in order. Steps 1
	 * and 2 are skipped when Office 365 is off. Step 2 is skipped for File sets, step 4 when
	 * destinations exist, and step 5 on OBC. A result past 5 returns the input step to mark it as
	 * final.
	 */
	protected synchronized int nextStepIndex(int step)
	{
		int rtn = step + 1;

		// Skip the type selection step when Office 365 is not available
		if (rtn == 1)
		{
			// No line here clears office365Skipped, so once one of these checks sets it, it stays
			// set for this wizard instance.
			if (userProfile == null || !userProfile.isOffice365MailEnabled()) // getModuleSettings().isModuleEnabled(O365 Exchange Online) = built UserProfile.isOffice365MailEnabled (its module settings; no profile = not enabled)
			{
				office365Skipped = true;
			}
			BackupSetTypeSettings bsts = AppContext.getProjectInfo().isOBC() ? PrivilegeChecker.getBackupSetTypeSettings(AppContext.getProjectInfo()) : null;
			if (bsts != null && !bsts.isBackupSetTypeEnabled(IConstant$Module.OFFICE365_EXCHANGE_ONLINE))
			{
				office365Skipped = true;
			}

			if (office365Skipped)
			{
				rtn++;
			}
		}

		// Skip the Office 365 step for a File backup set
		if (rtn == 2 && "FILE".equalsIgnoreCase(backupSetType))
		{
			rtn += 1;
		}

		// Skip the destination step when destinations already exist
		if (rtn == 4)
		{
			// Destinations already exist, so the destination step is skipped.
			if (!noDestinations)
			{
				rtn++;
			}
		}

		// Skip the password step for OBC
		if (rtn == 5 && projectInfo.isOBC())
		{
			rtn += 1;
		}

		// No step is left, so the input step comes back to mark it as the last one.
		if (rtn > 5)
		{
			rtn = step;
		}

		return rtn;
	}

	/**
	 * Uses the lastStep worked out earlier as the new current step, then works out the step after
	 * it. If validation fails, nothing moves.
	 */
	protected synchronized void goNext() throws Exception
	{

		// validate current step before go to the next step
		if (!validateStep(currentStep))
		{
			return;
		}

		//step up
		previousStep = currentStep;
		// lastStep was worked out while backupSetType still held its value from before
		// validateStep ran.
		currentStep = lastStep;
		lastStep = nextStepIndex(currentStep);

		//show step
		showStep(currentStep);

		//update ok, previous button
		updateButtons();
	}

	/**
	 * Mirror of nextStepIndex, checked in reverse order. From step 3 in a File set with Office 365
	 * skipped: 2, then 1, then 0. That is below 1, so it returns 3 and Previous is hidden.
	 */
	protected synchronized int previousStepIndex(int step)
	{
		int rtn = step - 1;

		// The password step doesn't exist on OBC, so the count steps past it toward the
		// destination step.
		if (rtn == 5 && projectInfo.isOBC())
		{
			rtn -= 1;
		}
		if (rtn == 4)
		{
			if (!noDestinations)
			{
				rtn--;
			}

		}

		// Skip the Office 365 step for a File backup set
		if (rtn == 2 && "FILE".equalsIgnoreCase(backupSetType))
		{
			rtn -= 1;
		}

		// Skip the type selection step when Office 365 is not available
		if (rtn == 1)
		{
			if (userProfile == null || !userProfile.isOffice365MailEnabled()) // getModuleSettings().isModuleEnabled(O365 Exchange Online) = built UserProfile.isOffice365MailEnabled (its module settings; no profile = not enabled)
			{
				office365Skipped = true;
			}
			BackupSetTypeSettings bsts = AppContext.getProjectInfo().isOBC() ? PrivilegeChecker.getBackupSetTypeSettings(AppContext.getProjectInfo()) : null;
			if (bsts != null && !bsts.isBackupSetTypeEnabled(IConstant$Module.OFFICE365_EXCHANGE_ONLINE))
			{
				office365Skipped = true;
			}

			if (office365Skipped)
			{
				rtn--;
			}
		}

		// No earlier step exists, so the input step comes back.
		if (rtn < 1)
		{
			rtn = step;
		}

		return rtn;
	}

	/**
	 * Goes back along the window: the old current step becomes lastStep, and a new previousStep is
	 * worked out from the step now shown.
	 */
	protected synchronized void goBack()
	{
		//step down
		lastStep = currentStep;
		// previousStep was worked out earlier, so no skip checks are needed here.
		currentStep = previousStep;
		// The earlier step is worked out again after moving back.
		previousStep = previousStepIndex(currentStep);

		//disable ok, previous button
		setButtonsEnabled(false);

		try
		{
			//show step
			showPreviousStep(currentStep);
		}
		catch (Throwable t)
		{
			showMessage(0, t.getMessage());
		}
		finally
		{
			//enable ok, previous button
			setButtonsEnabled(true);
		}
		//update ok, previous button
		updateButtons();
	}

	private boolean showStep(int step)
	{
		return showStepPanel(step, true);
	}

	private boolean showPreviousStep(int step)
	{
		return showStepPanel(step, false);
	}

	/**
	 * Returns false for any step number outside 1 to 5 and shows nothing. isNext tells the
	 * destination and password panels whether to reload their data.
	 */
	private boolean showStepPanel(int step, boolean isNext)
	{
		//choose panel
		switch (step)
		{
			case 1:
				showTypePanel();
				break;

			case 2:
				showOffice365Panel();
				break;

			case 3:
				showSourcePanel();
				break;

			case 4:
				showDestinationPanel(isNext);
				break;

			case 5:
				showPasswordPanel(isNext);
				break;

			default:
				return false;
		}
		return true;
	}

	/**
	 * The overrides make the panel disable and re-enable the whole wizard around its own submit,
	 * which also toggles the buttons.
	 */
	protected void showOffice365Panel()
	{
		if (office365Panel == null)
		{
			office365Panel = new JNewBSetOffice365Panel(mainController, getSectionColor(), backupSet)
			{
				@Override
				protected void disablePanel() // submit: JBSetOffice365Panel's hook while the settings are submitted
				{
					JQuickStartWizard.this.setEnabled(false);
				}

				@Override
				protected void enablePanel() // afterSubmit: the hook after the submit
				{
					JQuickStartWizard.this.setEnabled(true);
				}
			};
			office365Panel.init();
		}

		showContentPanel(office365Panel);
	}

	/**
	 * Returns false when the panel gives no settings. When the settings differ from the current
	 * ones, it verifies them on a clone before copying them onto the real set. A verification
	 * error comes out as an exception and leaves the real set unchanged.
	 */
	private boolean saveOffice365Settings() throws Exception
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Any other settings type is replaced with empty Office 365 settings, so the later equals
		// check compares like with like.
		if (!(appSettings instanceof Office365ExchangeOnlineSettings))
		{
			appSettings = new Office365ExchangeOnlineSettings();
			backupSet.setApplicationSettings(appSettings);
		}

		AbstractApplicationSettings old_settings = appSettings;
		AbstractApplicationSettings settings = office365Panel.getSettingsForSave();
		if (old_settings == null || settings == null)
		{
			return false;
		}

		if (settings.equals(old_settings))
		{
			// Nothing changed
		}
		else
		{
			// Settings changed. Do verification before saving.
			BackupSet tempBS = backupSet.clone();
			tempBS.setApplicationSettings(settings);
			// Bucket-location and top-directory checks at login are turned off for the clone under
			// verification.
			tempBS.setVerifyBucketLocationInLogin(false);
			tempBS.setEnsureTopDirExistenceInLogin(false);

			Type verifType = Type.Create_BackupSet;
			AbstractVerifyManager verifyMgr = AbstractVerifyManager.create(tempBS);
			if (verifyMgr == null)
			{
				throw new Exception("Failed to create the verify manager");
			}
			else
			{
				if (partialVerify)
				{
					verifyMgr.runTaskList(mainController, BACKUP_SETS_SECTION_COLOR, verifType, tempBS, null);
				}
				else
				{
					verifyMgr.runTask(mainController, BACKUP_SETS_SECTION_COLOR, verifType, tempBS);
				}
				// Reached only after verification returns without an exception.
				backupSet.setApplicationSettings(settings);
				backupSet.setVerifyBucketLocationInLogin(false);
				backupSet.setEnsureTopDirExistenceInLogin(false);
				// The panel reloads from the updated set, and policies are applied again to the
				// changed settings.
				office365Panel.reloadSettings();
				JBSetGeneralPanel.applyPoliciesTo(backupSet); // obfuscated c = the panel's one static set-policy member
			}
		}
		return true;
	}

	protected void showTypePanel()
	{
		if (typePanel == null)
		{
			typePanel = new JSelectNewBackupSetTypePanel();
			typePanel.selectTypeByName("FILE");
			typePanel.setOpaque(true);
			typePanel.setBackground(bgColor);
			typePanel.buildLayout();
		}
		showContentPanel(typePanel);
		previousButton.setVisible(false); // no previous step from the type panel
	}

	/**
	 * Saves the panel for the given step before the wizard leaves it. Steps 2 and 4 can block
	 * navigation by returning false; the other steps pass unless their save throws.
	 */
	final boolean validateStep(int step) throws Exception
	{
		//validate
		switch (step)
		{
			case 1:
				// update backup set type for source panel
				backupSetType = typePanel.getSelectedType();
				// Changing the type rebuilds the set, so the source panel then shows defaults for
				// the new type.
				if (!StringUtil.isEqualIgnoreCase(backupSet.getType(), backupSetType))
				{
					resetBackupSet();
				}
				break;

			case 2:
				return saveOffice365Settings();

			case 3:
				sourcePanel.saveSettings();
				break;

			case 4:
				return destinationPanel.saveSettings();

			case 5:
				// save password
				passwordLockPanel.saveSettings();
				break;
		}
		return true;
	}

	protected void showSourcePanel()
	{
		// A panel that already has a selection is rebuilt from the backup set instead of being
		// reused. A panel with no selection is kept.
		if (sourcePanel == null || sourcePanel.hasSourceSelected())
		{
			// Recreate the panel to reflect the latest backup set source selection
			sourcePanel = JBSetSourcePanel.createSourcePanel(mainController, backupSet);
			sourcePanel.setSectionColor(this.getSectionColor());
			sourcePanel.setOpaque(true);
			sourcePanel.setBackground(bgColor);
			sourcePanel.setBackupSet(backupSet);
			sourcePanel.runWithRunningPanel();
			sourcePanel.showWhatToBackup();
		}

		showContentPanel(sourcePanel);
		// Runs on every visit, including visits that reuse the panel.
		sourcePanel.afterLoad();
		previousButton.setVisible(!office365Skipped); // no previous step from the source panel if the type step is skipped
	}

	/**
	 * The backup set is given to the panel only when moving forward, so going back keeps the
	 * panel's current edits.
	 */
	protected void showDestinationPanel(boolean next)
	{
		if (destinationPanel == null)
		{
			destinationPanel = new JQuickStartDestinationPanel(mainController, getSectionColor(), this);
			destinationPanel.setOpaque(true);
			destinationPanel.setBackground(bgColor);
		}
		if (next)
		{
			destinationPanel.setBackupSet(backupSet);
		}
		showContentPanel(destinationPanel);
	}

	/**
	 * Builds the password panel once. With the lock on, its save validates and saves through the
	 * change-password panel. With the lock off, it sets the profile password to an empty string.
	 */
	protected void showPasswordPanel(boolean next)
	{
		if (passwordLockPanel == null)
		{
			passwordLockPanel = new JPasswordLockSettingPanel(mainController, getSectionColor())
			{
				private JChangePasswordSettingPanel changePasswordPanel = new JChangePasswordSettingPanel(JQuickStartWizard.this.mainController, JQuickStartWizard.this.getSectionColor());

				@Override
				public void updatePasswordPanel()
				{
					if (isPasswordLockEnabled())
					{
						changePasswordPanel.setUserProfile(userProfile); // profile -> the base's userProfile (loadProfile keeps the cloned profile there)
						showContent(changePasswordPanel.getContentPanel()); // getChangePasswordContentPanel -> picked 007 getContentPanel (returns jChangePasswordContentPanel)
					}
					else
					{
						hideContent();
					}
				}

				@Override
				public boolean saveSettings() throws Exception
				{
					// Returning false stops the wizard from leaving the password step.
					if (userProfile == null)
					{
						return false;
					}

					if (isPasswordLockEnabled())
					{
						changePasswordPanel.validateNewPassword();
						changePasswordPanel.saveSettings();
					}
					else
					{
						userProfile.setPassword("");
					}
					return true;
				}

				@Override
				protected void onSettingsChanged()
				{

				}
			};
			passwordLockPanel.setOpaque(true);
			passwordLockPanel.setBackground(bgColor);
			passwordLockPanel.setTitleVisible(false);
			passwordLockPanel.layoutScrollContent();
		}
		// Reloads the profile snapshot only when arriving from an earlier step.
		if (next)
		{
			passwordLockPanel.loadProfile(originalProfile);
		}
		showContentPanel(passwordLockPanel);
	}

	/**
	 * Previous is hidden when no earlier step applies. The OK button reads Backup Now on the final
	 * step and Next on any other.
	 */
	protected void updateButtons()
	{
		// update visibility of previous button
		previousButton.setVisible(currentStep != previousStep);

		// update next, backup now button
		String strBackup = Messages.bundle.getMessage(currentStep == lastStep ? "BACKUP_NOW" : "NEXT");
		jOKButton.setButtonText(strBackup);

		// update visibility of cancel button
		jCancelButton.setVisible(isCancelVisible(currentStep));
	}

	/**
	 * The cancel button is never shown on any step; the relabelled Close button stays in its
	 * place.
	 */
	protected boolean isCancelVisible(int step)
	{
		// replace cancel button with the "close" button
		return false;
	}

	/**
	 * Also reached through the Office 365 panel's submit hooks, so the buttons follow the wizard's
	 * enabled state.
	 */
	@Override
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);

		// enable ok, previous button
		setButtonsEnabled(enable);
	}

	/**
	 * The current content panel is enabled or disabled along with the buttons, when one is shown.
	 */
	@Override
	public void setButtonsEnabled(boolean enable)
	{
		previousButton.setEnabled(enable);
		jOKButton.setEnabled(enable);
		jCancelButton.setEnabled(enable);
		helpButton.setEnabled(enable);

		if (jCurrentPanel != null)
		{
			jCurrentPanel.setEnabled(enable);
		}
	}

	/**
	 * Every step panel gets the same top margin before it is placed in the wizard.
	 */
	protected void showContentPanel(JPanel panel)
	{
		jCurrentPanel = panel;
		panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
		this.setContentPanel(panel);
	}

	/**
	 * A click does nothing when no earlier step applies.
	 */
	@Override
	protected void onPreviousClicked()
	{
		if (currentStep != previousStep)
		{
			goBack();
		}
	}

	/**
	 * Runs off the Swing thread, so a long save or verification doesn't freeze the window. The
	 * buttons are disabled for the whole run.
	 */
	@Override
	protected void performTask()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				//disable ok, previous button
				setButtonsEnabled(false);

				try
				{
					// On the final step the wizard validates, saves the set, opens the backup
					// wizard and then closes. On any other step it only moves forward.
					if (currentStep == lastStep)
					{
						if (!validateStep(currentStep))
						{
							// A failed validation returns early; the finally block still enables
							// the buttons again.
							return;
						}
						// save backup set
						saveBackupSet();

						// show backup dialog
						openBackupWizard();

						closePanel();
					}
					else
					{
						goNext();
					}
				}


				catch (Throwable t)
				{
					// An empty or missing exception message is replaced with ErrorUtil's
					// description of the error.
					String msg = t.getMessage();
					if (msg == null || "".equals(msg))
					{
						msg = ErrorUtil.getDescription(t);
					}
					showMessage(0, msg);

					// The stack trace is printed only when debug output is on.
					if (com.ixdaria.backup.cmd.DebugConfig.DEBUG)
					{
						t.printStackTrace();
					}
				}

				finally
				{
					//enable ok, previous button
					setButtonsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Takes snapshots of the wizard's list and of BSetHandler's cached list first. If adding or
	 * saving fails, it puts both back and rethrows. OBC writes default per-set settings only after
	 * the save succeeds.
	 */
	final void saveBackupSet() throws IOException, InvalidAlgorithmParameterException
	{
		ArrayList<BackupSet> backupsetbak = null;
		// A copy is kept only when the list has entries; an empty list is simply cleared on
		// rollback.
		if (backupSets.size() > 0)
		{
			backupsetbak = new ArrayList<BackupSet>(backupSets);
		}
		List<BackupSet> cachedBackupSets = com.ixdaria.cloudbacko.ui.BSetHandler.currentBackupSets();

		try
		{
			addBackupSet(backupSet);
			// The profile password is set from the snapshot before the profile is saved.
			userProfile.setPassword(originalProfile.getPassword());
			runWithRunningPanel();
		}
		catch (Throwable t)
		{
			backupSets.clear(); // reset the backupSets
			if (backupsetbak != null && backupsetbak.size() > 0)
			{
				backupSets.addAll(backupsetbak); // restore the backupsets
			}

			// Restores the list BSetHandler held before addBackupSet replaced it.
			com.ixdaria.cloudbacko.ui.BSetHandler.setCurrentBackupSets(cachedBackupSets);
			throw t;
		}

		// default setting
		if (projectInfo.isOBC())
		{
			// Stores the default setting values for the new set's ID.
			userProfile.writeBackupSetSettings(projectInfo, backupSet.getID(),
					true,
					false,
					true,
					true,
					true,
					false,
					false,
					false,
					false,
					false
			);
		}
	}

	/**
	 * The running mask is hidden even when saving the profile throws.
	 */
	private void runWithRunningPanel()
	{
		runningPanel.showWithDefaultMessage();
		try
		{
			AuthUrlDialog.saveProfile();
		}
		finally
		{
			runningPanel.hideMask();
		}
	}

	/**
	 * Opens the backup wizard for the set just saved, in the same section colour.
	 */
	final void openBackupWizard() throws Exception
	{
		JBackupWizardPanel.showForBSet(this.mainController, this.backupSet, getSectionColor());
	}

	/**
	 * Detaches the backup set and profile from every panel that was built, and forgets the current
	 * panel. A later setButtonsEnabled then no longer reaches a closed panel.
	 */
	protected void clearPanels()
	{
		if (sourcePanel != null)
		{
			sourcePanel.setBackupSet((BackupSet) null);
		}
		if (destinationPanel != null)
		{
			destinationPanel.setBackupSet((BackupSet) null);
		}
		if (passwordLockPanel != null)
		{
			passwordLockPanel.loadProfile(null);
		}
		jCurrentPanel = null;
	}

	/**
	 * Panels are cleared before the base class closes the wizard.
	 */
	@Override
	protected void closePanel()
	{
		clearPanels();
		super.closePanel();
	}

	@Override
	public void showPanel()
	{
		// Wizard state is rebuilt before the panel appears, so each opening starts a new set.
		addListeners();

		super.showPanel();
	}

	//=============================================== Implement from BackupSetProvider [Start] ===============================================

	@Override
	public List<BackupSet> getBackupSets()
	{
		// Returns the wizard's own list rather than a copy, so callers see later changes.
		return this.backupSets;
	}

	/**
	 * Nothing happens here when a destination is added.
	 */
	@Override
	public void onDestinationAdded(AbstractDestination des)
	{
	}

	//=============================================== Implement from BackupSetProvider [End] ===============================================

	/**
	 * Add one new backup set into "backupSets" list
	 *
	 * @param newBackupSet - new backup set
	 * @throws UnsupportedEncodingException
	 * @throws InvalidAlgorithmParameterException
	 */
	public void addBackupSet(NewBackupSet newBackupSet) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
	{
		// A null set is ignored, and no list or handler changes.
		if (newBackupSet == null)
		{
			return;
		}
		// Gzip best-speed is switched to Snappy only when the single destination is local. With
		// two destinations, or one remote destination, Gzip is kept.
		if ("GzipBestSpeedCompression".equals(newBackupSet.getCompressType()))
		{
			List<AbstractDestination> destList = newBackupSet.getDestinationSettings().getDestinationList();
			// A list with more than one destination, or no destinations, keeps Gzip.
			if (destList.size() == 1 && destList.get(0) instanceof LocalDestination)
			{
				// The only destination is a local drive. Switch to the SnappyDefaultCompression.
				newBackupSet.setCompressType("SnappyDefaultCompression");
			}

		}
		// Assign the default encryption when Open Direct is enabled
		if (newBackupSet.isOpenDirectEnabled())
		{
			// Open Direct sets get the default encryption; other sets have their encryption
			// settings repaired instead.
			BSetHandler.createDefaultEncryption(newBackupSet);
		}
		else
		{
			// repair encryption related settings if necessary
			BSetHandler.repairEncryptionSettings(mainController, getSectionColor(), newBackupSet);
		}

		// take ownership of all selection items
		newBackupSet.takeOwnership();

		// add a copy to the backup set list
		this.backupSets.add((BackupSet) newBackupSet.copy(new BackupSet(newBackupSet.getProjectInfo()))); // copy(bs) fills and returns its argument

		// add backup set to user profile
		saveBackupSetList();
	}

	/**
	 * Pass the backup set list to the backup set handler
	 */
	public void saveBackupSetList()
	{
		// An empty or null list is never passed to BSetHandler.
		if (backupSets != null && !backupSets.isEmpty())
		{
			BSetHandler.setCurrentBackupSets(this.backupSets);
		}
	}
}
