/*
 * Builds the main window's home panel and routes each section button to a section panel. The
 * header holds the logo, the trial label, the account name and a language box. Below it sit two
 * rows of section buttons, a column of social-network buttons and an optional ad strip. Most
 * section openers share one gate: they stop silently when there is no project info or no owner, or
 * when isCBK() is true and isLicenseValid fails. Section panels are built on first open and kept
 * in fields until clearPanels drops them after a profile or language refresh. License, buy and
 * notice flows run through background closures and static message helpers, each of which ends in a
 * JMessagePanel tinted with the calling section's colour.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.lic.bean.ResponseModuleUsage;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaIconButton;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.BuyManager; // BuyManager2 -> built cloudbacko.BuyManager (what ProjectInfo.getBuyManager returns)
import com.ixdaria.cloudbacko.PaymentErrorException;
import com.ixdaria.backup.cmd.UpdateInfo; // cloudbacko.UpdateInfo -> built backup.cmd.UpdateInfo (the update's version info, beside the built UpdateManager)
import com.ixdaria.cloudbacko.ad.JAdPanel;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.WebConstant.WebPage;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JNewBackupSetWizard;
import com.ixdaria.cloudbacko.ui.buy.JBuyInappWizardPanel;
import com.ixdaria.cloudbacko.ui.buy.JBuySmsPanel;
import com.ixdaria.cloudbacko.ui.report.JReportSectionPanel;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.settings.JSettingsSectionPanel;
import com.ixdaria.cloudbacko.ui.utilities.JUtilitiesSectionPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseViolationException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * As a RestorePanel, the panel reads RestorePanel.BUY_SECTION_COLOR for the license, grace-period
 * and violation notices.
 */
public class JMainPanel extends JPanel implements RestorePanel
{
	protected static final Icon ABOUT_SECTION_ICON = new ImageIcon(JAppletMainPanel.class.getResource("/images/main_section_about_28.png"));

	/**
	 * Language options behind the combo box, filled in setupHeader and searched by selectLanguage;
	 * null until setupHeader assigns them.
	 */
	private BackupSetTypeOption[] languages;

	/**
	 * Window controller handed to every section panel and message panel. It is null during the
	 * protected no-arg construction, and any opener that checks it returns without doing anything
	 * while it is null.
	 */
	public MainController owner;

	/**
	 * Section panels built on the first open and reused afterwards; clearPanels sets them all back
	 * to null so the next open builds new ones.
	 */
	protected JAboutPanel aboutPanel;
	protected JBackupSetsSectionPanel backupSetsSectionPanel;
	protected JReportSectionPanel reportSectionPanel;
	protected JSettingsSectionPanel settingsSectionPanel;
	protected JUtilitiesSectionPanel utilitiesSectionPanel;
	protected JBackupWizardPanel backupWizardPanel;
	protected JBuyInappWizardPanel buyInappWizardPanel;
	protected JBuySmsPanel buySmsPanel;
	protected JRestoreWizardPanel restoreWizardPanel;
	protected JNewBackupSetWizard newBackupSetWizard;

	private JMainPanel$JActionMessagePanel actionMessagePanel;
	/**
	 * Static, so one locked-app notice is shared by every instance and keeps the owner and lock
	 * end time from the first call.
	 */
	private static JMessagePanel lockedAppMessagePanel;
	private JMessagePanel buyLicMessagePanel;
	private JLicenseViolationPanel licenseViolationPanel;
	/**
	 * Kept so hideMessagePanels can dismiss the latest expiry or choice notice; each matching show
	 * call replaces it with a new panel.
	 */
	JMainPanel$JLicenseExpiredPanel licenseExpiredPanel;
	JMainPanel$ChooseOfflineTrialMethodPanel offlineTrialMethodPanel;
	JMainPanel$ChooseLicVersionNotCompatibleMethodPanel licVersionNotCompatiblePanel;
	protected JAdPanel adPanel;
	protected JMainPanel$UpdateNotificationPanel updateNotificationPanel;
	protected JRunningPanel runningPanel;
	protected JMainPanel$SystemTimeNotSynchronizedPanel systemTimeNotSynchronizedPanel;

	/**
	 * Lowered by refreshLanguage while it moves the combo box selection in code, and set back to
	 * true in a finally block.
	 */
	protected boolean selectionListening = true;
	protected boolean busy = false;

	/**
	 * Creates new form JMainPanel
	 */
	protected JMainPanel()
	{
		// initialize runs before the public constructors assign owner and runningPanel, so every
		// build step sees owner as null.
		initialize();
	}

	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JMainPanel(com.ixdaria.cloudbacko.ui.UiContext uiContext)
	{
		// The cast throws ClassCastException for a UiContext that is not a MainController.
		this((MainController) uiContext);
	}

	public JMainPanel(MainController controller)
	{
		this();
		owner = controller;
		// Bound to this controller here; registerRunningPanel later hands it to
		// UserProfileProvider.
		runningPanel = new JRunningPanel(controller);
	}

	private void initialize()
	{
		// Any exception during the build is printed and swallowed, so construction finishes even
		// if the panel is only partly built.
		try
		{
			// Must come first, because setupHeader and updateSectionLabels write to the labels,
			// buttons and combo box created here.
			createComponents();

			setupHeader();

			updateSectionLabels();
			// Added last, so the model and selection set in setupHeader cannot reach this listener
			// and never trigger applyLanguage during construction.
			addLanguageListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupHeader()
	{
		// Replaces the fixed background colour set in createComponents with the theme colour,
		// because this step runs after it.
		setBackground(ThemeColors.getBackgroundColor());
		jLogoLabel.setIcon(ThemeColors.getLogoIcon());

		ProjectInfo projectInfo = AppContext.getProjectInfo();

		// Without project info the account name is blanked instead of failing.
		UserProfile userProfile = (projectInfo != null) ? projectInfo.getUserProfile() : null;
		updateAccountName(userProfile);

		languages = getLanguages();
		// With no language options the method stops here: the combo box keeps an empty model, no
		// ad strip is added and no language is selected.
		if (languages == null || languages.length <= 0)
		{
			return;
		}
		languageComboBox.setFont(new Font("Dialog", Font.PLAIN, 14));
		languageComboBox.setModel(new DefaultComboBoxModel(languages));
		// createAdPanel is overridable; a null result leaves the section panel without a bottom
		// strip.
		adPanel = createAdPanel();
		if (adPanel != null)
		{
			jSectionPanel.add(adPanel, BorderLayout.PAGE_END);
		}
		selectLanguage(LanguageManager.getCurrentLanguage());
	}

	protected JAdPanel createAdPanel()
	{
		// Default ad strip, 830 by 102 pixels, placed at PAGE_END of the section panel by
		// setupHeader.
		return new JAdPanel(this, 830, 102);
	}

	protected BackupSetTypeOption[] getLanguages()
	{
		return LanguageManager.getLanguageOptions();
	}

	private void addLanguageListener()
	{
		languageComboBox.addItemListener(new JMainPanelClosure(this));
	}

	public void refreshLanguage()
	{
		// Lowered so the selection change made below counts as set in code; the finally block
		// restores it even if the refresh throws.
		selectionListening = false;
		try
		{
			selectLanguage(LanguageManager.getCurrentLanguage());
			refreshProfileView();
		}
		finally
		{
			selectionListening = true;
		}
	}

	public void refreshAdPanel()
	{
		// Stops the ad rotation, if there is an ad panel; resetAdPanel is the call that starts it
		// again.
		if (adPanel != null)
		{
			adPanel.stopRotation();
		}
	}

	/**
	 * Refreshes the profile view (title, logo, account name, section labels) once a login completes:
	 * the call JLoginPanel's login thread makes on the main window's panel.
	 */
	public void refresh()
	{
		refreshProfileView();
	}

	private void refreshProfileView()
	{
		// Only a JMainFrame owner gets its title updated; any other controller skips this step.
		if (owner instanceof JMainFrame)
		{
			((JMainFrame) owner).updateTitle();
		}
		jLogoLabel.setIcon(ThemeColors.getLogoIcon());
		// Reads the profile from UserProfileProvider, whereas setupHeader and applyLanguage read
		// it through the project info.
		UserProfile userProfile = UserProfileProvider.get();
		updateAccountName(userProfile);

		String toolTipText = null;
		// Tooltip rule for home profiles. A social id of " 42 " with an email of " me " gives
		// "[42] me", and id "42" with a null or blank email gives "[42]". A null or blank id
		// leaves the text null, which clears any earlier tooltip on both labels.
		if (userProfile instanceof HomeUserProfile)
		{
			HomeUserProfile profile = (HomeUserProfile) userProfile;

			String email = profile.getCbfEmail();
			String socialMediaId = profile.getCbfSocialMediaID();

			if (socialMediaId != null && !"".equals((socialMediaId = socialMediaId.trim())))
			{
				toolTipText = "[" + socialMediaId + "]"
										+ ((email == null || "".equals((email = email.trim()))) ? ""
																																						: (" " + email));
			}
		}
		accountNameLabel.setToolTipText(toolTipText);
		jAccountPictureLabel.setToolTipText(toolTipText);

		updateSectionLabels();
		BackupSetsUi.refresh();
		refreshAdPanel();
		// Runs last, so sections opened after a refresh are rebuilt for the new profile and
		// language.
		clearPanels();
	}

	private void applyLanguage(String language)
	{
		// The language takes effect in the view before it is saved. When no profile exists, the
		// exception below is thrown after the view has already switched.
		LanguageManager.setLanguage(language);
		refreshProfileView();

		ProjectInfo projectInfo = AppContext.getProjectInfo();
		UserProfile userProfile = (projectInfo != null) ? projectInfo.getUserProfile() : null;

		if (userProfile == null)
		{
			throw new RuntimeException("[JMainPanel][doLanguageSelected] UserProfile cannot be null.");
		}
		userProfile.setLanguage(language);
		try
		{
			// Write failures are printed and ignored, so the new language stays active for this
			// session even if it was not saved.
			userProfile.write(false);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		// Home profiles also write their logon info; failures there are printed and ignored as
		// well.
		if (userProfile instanceof HomeUserProfile)
		{
			try
			{
				((HomeUserProfile) userProfile).writeLogonInfo();
			}
			catch (Throwable ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * The left panel after a login (JLoginPanel): its section labels re-read for the profile's
	 * language, then the section panel laid out and painted again.
	 */
	public void updateLeftPanel()
	{
		updateSectionLabels();
		jSectionPanel.revalidate();
		jSectionPanel.repaint();
	}

	public void updateSectionLabels()
	{
		// Every label is re-read from the message resources, so calling this after a language
		// change relabels all eight buttons and the trial label.
		backupSectionButton.setLabelText(Messages.resources.getMessage("SECTION_BACKUP"));
		backupSetsSectionButton.setLabelText(Messages.resources.getMessage("SECTION_BACKUP_SETS"));
		reportSectionButton.setLabelText(Messages.resources.getMessage("SECTION_REPORT"));
		aboutSectionButton.setLabelText(Messages.resources.getMessage("SECTION_ABOUT"));
		restoreSectionButton.setLabelText(Messages.resources.getMessage("RESTORE"));
		settingsSectionButton.setLabelText(Messages.resources.getMessage("SECTION_SETTINGS"));
		utilitiesSectionButton.setLabelText(Messages.resources.getMessage("SECTION_UTILITIES"));
		buySectionButton.setLabelText(Messages.resources.getMessage("SECTION_BUY"));
		versionLabel.setText(Messages.resources.getMessage("TRIAL_VERSION"));
	}

	public void updateTrialVisibility(License lic)
	{
		// A null license counts as a trial, so the trial label stays visible when no license is
		// known.
		final boolean isTrial = (lic == null) ? true : lic.isTrial();
		setVersionLabelVisible(isTrial);
	}

	/**
	 * Enables or disables the main menu: the section buttons of the left panel (the login panel
	 * keeps them disabled inside the restore wizard).
	 */
	public void setMenuEnabled(boolean enabled)
	{
		JMainSectionButton[] buttons = { backupSectionButton, backupSetsSectionButton, restoreSectionButton, reportSectionButton,
				settingsSectionButton, utilitiesSectionButton, buySectionButton, aboutSectionButton };
		// Null entries are skipped instead of being dereferenced.
		for (JMainSectionButton button : buttons)
		{
			if (button != null)
				button.setEnabled(enabled);
		}
	}

	public void setVersionLabelVisible(boolean b)
	{
		versionLabel.setVisible(b);
	}

	public void setAccountName(String accountName)
	{
		accountNameLabel.setText(accountName);
	}

	public void updateAccountName(UserProfile profile)
	{
		// A null profile blanks the account name.
		setAccountName((profile != null) ? profile.getName() : "");
	}

	protected void clearPanels()
	{
		// Only drops the references; the next show call finds null and builds a new instance.
		aboutPanel = null;
		backupWizardPanel = null;
		backupSetsSectionPanel = null;
		buyInappWizardPanel = null;
		buySmsPanel = null;
		newBackupSetWizard = null;
		reportSectionPanel = null;
		restoreWizardPanel = null;
		settingsSectionPanel = null;
		utilitiesSectionPanel = null;
	}

	public void showAboutPanel()
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		// Shared gate: project info must exist, and when isCBK() is true isLicenseValid must
		// return true. Because of short-circuit evaluation the license is checked only for those
		// projects, and that check can itself throw.
		if (projectInfo == null || (projectInfo.isCBK() && !isLicenseValid()))
		{
			return;
		}
		if (owner == null)
		{
			return;
		}
		if (aboutPanel == null)
		{
			aboutPanel = new JAboutPanel(owner);
		}
		aboutPanel.showPanel();
	}

	private void showBackupWizard()
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null || (projectInfo.isCBK() && !isLicenseValid()))
		{
			return;
		}
		if (owner == null)
		{
			return;
		}
		List backupSets = BSetHandler.currentBackupSets();
		// With no backup sets the user gets a warning that offers to create one, in the backup
		// colour, instead of the wizard.
		if (backupSets == null || backupSets.size() <= 0)
		{
			new JMainPanel$ConfirmCreateBackupSetPanel(this, owner, BACKUP_SECTION_COLOR).showMessage(JOptionPane.WARNING_MESSAGE, Messages.resources.getMessage("BACKUP_HAS_NOT_BEEN_SET_UP_MSG"));
		}
		else
		{
			if (backupWizardPanel == null)
			{
				backupWizardPanel = new JBackupWizardPanel(owner);
			}
			backupWizardPanel.showPanel();
		}
	}

	private void showBackupSetsPanel()
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null || (projectInfo.isCBK() && !isLicenseValid()))
		{
			return;
		}
		if (owner == null)
		{
			return;
		}
		if (backupSetsSectionPanel == null)
		{
			backupSetsSectionPanel = createBackupSetsSectionPanel();
		}
		// addListeners runs on every open, including when the cached panel is reused.
		backupSetsSectionPanel.addListeners();
	}

	protected JBackupSetsSectionPanel createBackupSetsSectionPanel()
	{
		return new JBackupSetsSectionPanel(owner);
	}

	public void showBuyMessage()
	{
		startLicenseCheck(BUY_SECTION_COLOR);
	}

	public void startLicenseCheck(Color sectionColor)
	{
		startLicenseCheck(sectionColor, false);
	}

	/**
	 * Acts only for projects where isCBK() is true and only when an owner is set. The check runs
	 * in a JMainPanelClosure5 that receives the project info, the trial-extension flag and the
	 * section colour.
	 */
	public void startLicenseCheck(Color sectionColor, boolean forceExtensionAtTrial)
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null || !projectInfo.isCBK())
		{
			return;
		}
		if (owner == null)
		{
			return;
		}
		new JMainPanelClosure5(this, projectInfo, forceExtensionAtTrial, sectionColor).start();
	}

	public void startBuyProcess(boolean forceRefresh)
	{
		try
		{
			// An unreachable sales service becomes an exception. The catch below shows its message
			// as an error in the buy colour, as it does for any failure while opening the wizard.
			if (!isSmsReachable())
			{
				throw new Exception(Messages.resources.getMessage("CANNOT_CONNECT_TO_SERVER_TO_GET_PURCHASE_ORDER_MSG"));
			}
			showBuyInappWizard();

		}
		catch (Throwable t)
		{
			showColoredMessage(owner, BUY_SECTION_COLOR, JOptionPane.ERROR_MESSAGE, t.getMessage());
		}
	}

	/**
	 * Chooses the buy route. A null license does nothing, and an offline license opens the SMS buy
	 * panel. A type that LicenseManager.isBuyable accepts opens the product's address. Any other
	 * license falls back to startBuyProcess.
	 */
	private void handleLicense(License license, boolean forceRefresh) throws LicenseException
	{
		if (license == null)
		{
			return;
		}
		if (license.isOffline())
		{
			showBuySmsPanel(forceRefresh);
		}
		else if (LicenseManager.isBuyable(license.getType()))
		{
			ProjectInfo projectInfo = AppContext.getProjectInfo();
			if (projectInfo == null)
			{
				return;
			}

			BuyManager buyMgr = projectInfo.getBuyManager();
			try
			{
				String url = buyMgr.getProduct(license.getProductId()).getUrl();
				if (url != null && !url.contains("://"))
				{
					url = "http://" + url;
				}
				AuthUrlDialog.openUrl(url);
			}
			catch (Exception e)
			{
				// Failures while looking up the product or opening its address are shown as errors
				// in the buy colour.
				showColoredMessage(owner, BUY_SECTION_COLOR, JOptionPane.ERROR_MESSAGE, e.getMessage());
			}
		}
		else
		{
			startBuyProcess(forceRefresh);
		}
	}

	private void showReportPanel()
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null || (projectInfo.isCBK() && !isLicenseValid()))
		{
			return;
		}
		if (owner == null)
		{
			return;
		}
		if (reportSectionPanel == null)
		{
			reportSectionPanel = createReportSectionPanel();
		}
		reportSectionPanel.notifyHost(); // showBackupReport = notifyHost (the 006 section opens on its first tab, Backup)
	}

	protected JReportSectionPanel createReportSectionPanel()
	{
		return new JReportSectionPanel(owner);
	}

	private void showRestoreWizard()
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null || (projectInfo.isCBK() && !isLicenseValid()))
		{
			return;
		}
		if (owner == null)
		{
			return;
		}
		List backupSets = BSetHandler.currentBackupSets();
		if (backupSets == null || backupSets.size() <= 0)
		{
			new JMainPanel$ConfirmCreateBackupSetPanel(this, owner, RESTORE_SECTION_COLOR).showMessage(JOptionPane.WARNING_MESSAGE, Messages.resources.getMessage("NOT_PERFORMED_ANY_BACKUP_OR_CREATED_ANY_BACKUP_SET_MSG"));
		}
		else
		{
			// The wizard panel is built before the mode check, so both branches below have it.
			if (restoreWizardPanel == null)
			{
				restoreWizardPanel = new JRestoreWizardPanel(owner);
			}
			// In restore-wizard mode the backup sets are handed straight to the wizard; otherwise
			// the wizard is simply opened.
			if (projectInfo.isRestoreWizard())
			{
				startRestore(backupSets);
			}
			else
			{
				restoreWizardPanel.openWizard(); // showPanel() = WizardPanel.openWizard (007 twin: restoreWizardPanel.onEnter())
			}
		}
	}

	private void startRestore(List<BackupSet> backupSets)
	{
		restoreWizardPanel.loadLastAccess(backupSets); // setBackupSets = loadLastAccess(List<BackupSet>) (the wizard's one entry taking the backup set list)
	}

	private void showSettingsPanel()
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null || (projectInfo.isCBK() && !isLicenseValid()))
		{
			return;
		}
		if (owner == null)
		{
			return;
		}
		if (settingsSectionPanel == null)
		{
			settingsSectionPanel = createSettingsSectionPanel();
		}
		settingsSectionPanel.notifyHost(); // showPanel = the picked 006 section's notifyHost (loads the profile copy, opens the first tab)
	}

	public void showUtilitiesPanel()
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null || (projectInfo.isCBK() && !isLicenseValid()))
		{
			return;
		}
		if (owner == null)
		{
			return;
		}
		if (utilitiesSectionPanel == null)
		{
			utilitiesSectionPanel = createUtilitiesSectionPanel();
		}
		utilitiesSectionPanel.notifyHost(); // showPanel = the picked 006 section's notifyHost (reloads, opens the first tab)
	}

	protected JUtilitiesSectionPanel createUtilitiesSectionPanel()
	{
		return new JUtilitiesSectionPanel(owner);
	}

	protected JSettingsSectionPanel createSettingsSectionPanel()
	{
		// The settings panel receives JMainPanelClosure6 as its callback into this panel.
		return new JSettingsSectionPanel(owner, new JMainPanelClosure6(this));
	}

	public void openFacebook()
	{
		// Each social button's handler opens the address that the web constants give for its
		// WebPage value, through AuthUrlDialog.
		AuthUrlDialog.openUrl(ProjectInfo.getWebConstant().getUrl(WebPage.FACEBOOK));
	}

	public void openLinkedIn()
	{
		AuthUrlDialog.openUrl(ProjectInfo.getWebConstant().getUrl(WebPage.LINKED_IN));
	}

	public void openTwitter()
	{
		AuthUrlDialog.openUrl(ProjectInfo.getWebConstant().getUrl(WebPage.TWITTER));

	}

	public void openYouTube()
	{
		AuthUrlDialog.openUrl(ProjectInfo.getWebConstant().getUrl(WebPage.YOU_TUBE));
	}

	private void showBuyInappWizard()
	{
		if (owner == null)
		{
			return;
		}
		if (buyInappWizardPanel == null)
		{
			buyInappWizardPanel = new JBuyInappWizardPanel(owner);
			// The listener is attached only when the panel is first built, so reusing the panel
			// does not stack listeners.
			buyInappWizardPanel.addListener(new JMainPanelClosure7(this));
		}
		buyInappWizardPanel.showPanel();
	}

	private void showBuySmsPanel(boolean force)
	{
		if (owner == null)
		{
			return;
		}
		if (buySmsPanel == null)
		{
			buySmsPanel = new JBuySmsPanel(owner);
			// As with the in-app wizard, the listener is added once per panel instance.
			buySmsPanel.addListener(new JMainPanelClosure8(this));
		}
		try
		{
			// Any failure while opening the wizard, with or without force, appears as an error
			// message in the buy colour.
			buySmsPanel.showWizard(force);
		}
		catch (Throwable t)
		{
			showColoredMessage(owner, BUY_SECTION_COLOR, JOptionPane.ERROR_MESSAGE, t.getMessage());
		}
	}

	private boolean isSmsReachable()
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		try
		{
			// Outcomes: no project info or no buy manager gives false, getInfo() returning null
			// gives false and a non-null result gives true. A PaymentErrorException gives true,
			// and any other Throwable gives false.
			BuyManager buyMgr = (projectInfo != null) ? projectInfo.getBuyManager() : null;

			if (buyMgr == null)
			{
				return false;
			}

			if (JBuyInappWizardPanel.DEBUG_ENABLED)
			{
				System.out.println("[JMainPanel.isSmsReachable] Start checking Sms is reachable or not");
			}
			if (buyMgr.getInfo() == null)
			{
				return false;
			}
			return true;
		}
		catch (PaymentErrorException ex)
		{
			// a payment error is treated as reachable
			return true;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	private boolean isLicenseValid()
	{
		ProjectConstant c = ProjectInfo.getConstant();
		// Throws for any project constant that is not a CloudBackupConstant.
		if (!(c instanceof CloudBackupConstant))
		{
			throw new RuntimeException("[JMainPanel.isLicenseValid] License is not available for " + ProjectInfo.getConstant().getName() + ".");
		}
		// When a license is required, valid means loaded, and getLicenseInfo also reports a
		// license violation as loaded. Otherwise survey info tagged "FREE" is uploaded, any upload
		// failure is ignored and the result is always true.
		if (((CloudBackupConstant) c).isLicenseRequired())
		{
			return getLicenseInfo(false).isLoaded();
		}
		else
		{
			try
			{
				ProjectInfo projectInfo = AppContext.getProjectInfo();
				if (projectInfo != null)
				{
					projectInfo.uploadSurveyInfo(LicenseManager.getSurveyInfo(ProjectInfo.getConstant().getAppName().toUpperCase(), null), "FREE");
				}
			}
			catch (Throwable t)
			{
				// survey upload failures do not affect the free version
			}
		}
		return true;
	}

	/**
	 * Checks the license via the license manager and returns the loaded license with its load state.
	 */
	public LicenseInfo getLicenseInfo(boolean processOnline)
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null)
		{
			throw new RuntimeException("[JMainPanel.getLicenseInfo] Cannot retrieve ProjectInfo.");
		}

		boolean isLoaded = false;
		License result = null;
		try
		{
			LicenseManager licMgr = projectInfo.getLicenseManager();

			if (licMgr == null)
			{
				throw new RuntimeException("[JMainPanel.getLicenseInfo] Cannot retrieve LicenseManager.");
			}
			boolean forceOffline = false;
			// forceOffline becomes true only when processOnline is requested and the manager
			// reports that it is not online; with processOnline false the load never forces
			// offline mode.
			if (processOnline)
			{
				forceOffline = !licMgr.isOnline();
			}
			result = licMgr.load(true, forceOffline);
			isLoaded = true;
		}
		catch (LicenseViolationException ex)
		{
			result = ex.getLicense();
			JMainFrame.handleLicenseException(owner, ex);
			isLoaded = true;
		}
		catch (LicenseException ex)
		{
			result = ex.getLicense();
			JMainFrame.handleLicenseException(owner, ex);
		}

		return new LicenseInfo(result, isLoaded);
	}

	public void selectLanguage(String language)
	{
		// An unknown language (index below zero) leaves the current selection untouched.
		int index = BackupSetTypeOption.indexOf(languages, language);
		if (index >= 0)
		{
			languageComboBox.setSelectedIndex(index);
		}
	}

	public void startSignInCheck()
	{
		// Each of these starters creates and starts a new closure on every call.
		new JMainPanelClosure9(this).start();
	}

	public void startLicenseRefresh()
	{
		new JMainPanelClosure10(this).start();
	}

	public void startLicenseRetry()
	{
		new JMainPanelClosure12(this).start();
	}

	public void startServerSync()
	{
		new JMainPanelClosure2(this).start();
	}

	/**
	 * Synchronized on this panel, so showRestore and showSettings cannot interleave. Registering
	 * the running panel first makes it the one UserProfileProvider holds before the section opens.
	 */
	public synchronized void showRestore(boolean isRegisterRunpan)
	{
		if (isRegisterRunpan)
		{
			registerRunningPanel();
		}
		showRestoreWizard();
	}

	public void startStatusPoll()
	{
		new JMainPanelClosure13(this).start();
	}

	public synchronized void showSettings(boolean isRegisterRunpan)
	{
		if (isRegisterRunpan)
		{
			registerRunningPanel();
		}
		showSettingsPanel();
	}

	public static void showMessage3(MainController owner, int messageType, String message)
	{
		// Delegation chain: showMessage3 calls showMessage2 with fallback false, and showMessage2
		// calls showColoredMessage with the theme background colour.
		showMessage2(owner, messageType, message, false);
	}

	public static void showMessage2(MainController owner, int messageType, String message, boolean fallback)
	{
		showColoredMessage(owner, ThemeColors.getBackgroundColor(), messageType, message, fallback);
	}

	public static void showColoredMessage(MainController owner, Color color, int messageType, String message)
	{
		showColoredMessage(owner, color, messageType, message, false);
	}

	public static void showColoredMessage(MainController owner, Color color, int messageType, String message, boolean fallback)
	{
		// Each call creates a new message panel; the colour is set before the message is shown.
		JMessagePanel messagePanel = new JMessagePanel(owner);
		messagePanel.setSectionColor(color);
		messagePanel.showMessage(messageType, message, fallback);
	}

	/** The handlers' name of showColoredMessage (BSetHandler/BackupSetHandler/utility panels: same message panel). */
	public static void showMessageDialog(MainController owner, Color color, int messageType, String message, boolean fallback)
	{
		showColoredMessage(owner, color, messageType, message, fallback);
	}

	/**
	 * The v7 screens' names of showColoredMessage, taking the window as UiContext (every UiContext
	 * of the program is a MainController); wait keeps the caller until the message is closed.
	 * Written for this build.
	 */
	public static void showMessage(UiContext owner, Color color, int messageType, String message)
	{
		// These overloads only cast the owner, so a UiContext that is not a MainController throws
		// ClassCastException.
		showColoredMessage((MainController) owner, color, messageType, message);
	}

	public static void showMessage(UiContext owner, Color color, int messageType, String message, boolean wait)
	{
		showColoredMessage((MainController) owner, color, messageType, message, wait);
	}

	public static void showMessagePanel(UiContext owner, Color color, int messageType, String message)
	{
		showColoredMessage((MainController) owner, color, messageType, message);
	}

	public static void showMessagePanel(UiContext owner, Color color, int messageType, String message, boolean wait)
	{
		showColoredMessage((MainController) owner, color, messageType, message, wait);
	}

	public static void showMessageWithButton(MainController owner, Color color, int messageType, String message, String buttonText, boolean isBlockingMessage)
	{
		// Same as showColoredMessage except for the custom OK button text; isBlockingMessage goes
		// in as showMessage's third argument.
		JMessagePanel messagePanel = new JMessagePanel(owner);
		messagePanel.setSectionColor(color);
		messagePanel.setOKButtonText(buttonText);
		messagePanel.showMessage(messageType, message, isBlockingMessage);
	}

	/** The backup set screens' name of showMessageWithButton (same message panel with its OK button text). */
	public static void showMessage(MainController owner, Color color, int messageType, String message, String buttonText, boolean isBlockingMessage)
	{
		showMessageWithButton(owner, color, messageType, message, buttonText, isBlockingMessage);
	}

	/** The explorers' name of showColoredMessage: a typed message in the caller's section colour. */
	public static void showTypedMessage(MainController owner, Color color, int messageType, String message)
	{
		showColoredMessage(owner, color, messageType, message);
	}

	/** A warning in the caller's section colour (the buy screens' name): showMessage with the warning type. */
	public static void showWarning(UiContext owner, Color color, String message)
	{
		showMessage(owner, color, JOptionPane.WARNING_MESSAGE, message);
	}

	public static void showLockedAppMessage(MainController pOwner, String pMessage, long pLockEndTime)
	{
		// Created once; later calls reuse the first panel, with its owner and lock end time, and
		// change only the message.
		if (lockedAppMessagePanel == null)
		{
			lockedAppMessagePanel = new JMainPanel$LockedAppMessagePanel(pOwner, pLockEndTime);
		}
		lockedAppMessagePanel.showMessage(JOptionPane.WARNING_MESSAGE, pMessage);
	}

	public void showSettingsMessage(MainController owner, String message)
	{
		showBuyLicMessage(owner, SETTINGS_SECTION_COLOR, message);
	}

	public void showBuyLicMessage(MainController owner, Color sectionColor, String message)
	{
		// Cached, but the colour is set again on every call so it matches the caller's section;
		// the message is shown with true as the third argument.
		if (buyLicMessagePanel == null)
		{
			buyLicMessagePanel = new JMainPanel$BuyLicMessagePanel(this, owner);
		}
		buyLicMessagePanel.setSectionColor(sectionColor);
		buyLicMessagePanel.showMessage(JOptionPane.WARNING_MESSAGE, message, true);
	}

	public void showOfflineTrialChoice(MainController owner, String message)
	{
		// A new panel on each call, stored so hideMessagePanels can dismiss it.
		offlineTrialMethodPanel = new JMainPanel$ChooseOfflineTrialMethodPanel(this, owner);
		// The caller's message is filled into the CHOOSE_OFFLINE_TRIAL_METHOD_QUESTION resource
		// text.
		offlineTrialMethodPanel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.resources.getMessage("CHOOSE_OFFLINE_TRIAL_METHOD_QUESTION", message));
	}

	public void showConnectFailedChoice(MainController owner, String message)
	{
		// Kept only in a local variable, so hideMessagePanels cannot reach this panel.
		JMainPanel$ChooseConnectLicServerFailedMethodPanel panel = new JMainPanel$ChooseConnectLicServerFailedMethodPanel(this, owner);
		panel.showMessage(JOptionPane.WARNING_MESSAGE, message);
	}

	public void showLicVersionChoice(MainController owner, License pLicense, String message)
	{
		licVersionNotCompatiblePanel = new JMainPanel$ChooseLicVersionNotCompatibleMethodPanel(this, owner);
		licVersionNotCompatiblePanel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.resources.getMessage("CHOOSE_LIC_VERSION_NOT_COMPATIBLE_METHOD_QUESTION", message));
	}

	public void showLicenseExpired(MainController owner, License pLicense)
	{
		// pLicense must be non-null, because both checks call it directly.
		boolean isOfflineLicense = pLicense.isOffline();
		boolean isTrialLicense = pLicense.isTrial();

		// The third argument is true for online licenses.
		licenseExpiredPanel = new JMainPanel$JLicenseExpiredPanel(this, owner, !isOfflineLicense, isTrialLicense);
		String productName = AppContext.getProductName();

		// Message choice: a non-trial license gets the paid-license-cannot-be-activated text, an
		// offline trial gets the offline-trial-expired text and an online trial gets the
		// online-trial-expired text. Each is filled with the product name.
		String message = (!isTrialLicense) ? Messages.resources.getMessage("PAID_LICENSE_CANNOT_BE_ACTIVATED_MSG", productName)
																			: (isOfflineLicense) ? Messages.resources.getMessage("OFFLINE_TRIAL_LICENSE_EXPIRED_MSG", productName)
																													: Messages.resources.getMessage("ONLINE_TRIAL_LICENSE_EXPIRED_MSG", productName);
		licenseExpiredPanel.showMessage(JOptionPane.WARNING_MESSAGE, message);
	}

	public void showModuleUsage(MainController owner, String message, License pLicense, ArrayList<ResponseModuleUsage> usage)
	{
		try
		{
			// Any exception while building or showing the violation popup is swallowed, so it
			// never reaches the caller.
			licenseViolationPanel = new JMainPanelClosure11(this, owner, message, usage);
			licenseViolationPanel.showPopup();
		}
		catch (Exception e)
		{
			// failures while showing the violation notice are ignored
		}

	}

	/**
	 * The licence-check failure the licence settings screen met: the service's message with its
	 * detail under it, as a warning in the buy colour. A notice only: nothing is unlocked by it.
	 */
	public void showLicenseViolation(UiContext owner, String message, String detail)
	{
		// Example: message "A" with detail "B" gives "A\nB", a null message with detail "B" gives
		// "B", and a null or blank detail leaves just the message, or "" when both are missing.
		String text = (message != null) ? message : "";
		if (detail != null && !"".equals(detail.trim()))
		{
			text = "".equals(text) ? detail : text + "\n" + detail;
		}
		showColoredMessage((MainController) owner, RestorePanel.BUY_SECTION_COLOR, JOptionPane.WARNING_MESSAGE, text);
	}

	public void showGracePeriodExtension(MainController owner)
	{
		// Replaces the stored action panel on each call; JMainPanelClosure3 receives the owner
		// along with this panel.
		actionMessagePanel = new JMainPanel$JActionMessagePanel(this, owner, Messages.resources.getMessage("EXTEND_GRACE_PERIOD_FOR_14_DAYS"), RestorePanel.BUY_SECTION_COLOR, new JMainPanelClosure3(this, owner));
		actionMessagePanel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.resources.getMessage("LICENSE_DISABLED", AppContext.getProductName()));
	}

	public void showLicenseDisabled(MainController owner)
	{
		// Same pattern as the grace-period notice, with JMainPanelClosure4 as the action.
		actionMessagePanel = new JMainPanel$JActionMessagePanel(this, owner, Messages.resources.getMessage("CONTACT_US_TO_RESOLVE_THE_PROBLEM"), RestorePanel.BUY_SECTION_COLOR, new JMainPanelClosure4(this));

		actionMessagePanel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.resources.getMessage("LICENSE_DISABLED_AFTER_GRACE_PERIOD", AppContext.getProductName()));
	}

	public void resetAdPanel()
	{
		if (adPanel != null)
		{
			adPanel.startRotation();
		}
	}

	public void refreshRestoreUtilities()
	{
		// Only panels that have already been built are refreshed; null ones are skipped.
		if (restoreWizardPanel != null)
		{
			restoreWizardPanel.clearRestoreOption(); // refresh = clearRestoreOption (007 twin refreshRestoreAndUtilities)
		}
		if (utilitiesSectionPanel != null)
		{
			utilitiesSectionPanel.refresh();
		}
	}

	public void showUpdateNotification(MainController owner, UpdateInfo updateInfo)
	{
		if (updateNotificationPanel == null)
		{
			// Created once with the first updateInfo. Later calls reuse that panel, but the
			// message always uses the current updateInfo, which must be non-null.
			updateNotificationPanel = new JMainPanel$UpdateNotificationPanel(this, owner, updateInfo);
		}
		updateNotificationPanel.showMessage(JOptionPane.INFORMATION_MESSAGE, Messages.resources.getMessage("NEW_VERSION_IS_AVAILABLE_FOR_UPDATE_MSG", updateInfo.getValue(true)));
	}

	public void showTimeNotSynced(MainController owner)
	{
		// A new panel on each call, replacing the stored one.
		systemTimeNotSynchronizedPanel = new JMainPanel$SystemTimeNotSynchronizedPanel(this, owner);
		systemTimeNotSynchronizedPanel.showMessage(JOptionPane.WARNING_MESSAGE, Messages.resources.getMessage("SYSTEM_TIME_AND_LICENSE_SERVER_TIME_ARE_NOT_SYNCHRONIZED_MSG"));
	}

	// <editor-fold defaultstate="collapsed" desc=" Basic section button override ">
	protected JMainSectionButton createBackupButton()
	{
		// These overridable factories let a subclass supply its own section buttons; the about and
		// buy buttons are created directly in createComponents.
		return new JMainPanelClosure15(this);
	}

	protected JMainSectionButton createBackupSetsButton()
	{
		return new JMainPanelClosure16(this);
	}

	protected JMainSectionButton createReportButton()
	{
		return new JMainPanelClosure17(this);
	}

	protected JMainSectionButton createRestoreButton()
	{
		return new JMainPanelClosure18(this);
	}

	protected JMainSectionButton createSettingsButton()
	{
		return new JMainPanelClosure19(this);
	}

	protected JMainSectionButton createUtilitiesButton()
	{
		return new JMainPanelClosure20(this);
	}

	protected boolean isLeftButtonClicked(ActionEvent e)
	{
		// Example: modifiers of 18 (BUTTON1_MASK 16 plus CTRL_MASK 2) give 18 & 16 == 16, so the
		// result is true. A null event or modifiers without bit 16 give false.
		return e != null && (e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK;
	}

	protected void hideMessagePanels()
	{
		// The three choice panels are all passed as JLicenseExpiredPanel here.
		dismissPanel(licenseExpiredPanel);
		dismissPanel(offlineTrialMethodPanel);
		dismissPanel(licVersionNotCompatiblePanel);
	}

	protected static void dismissPanel(JMainPanel$JLicenseExpiredPanel panel)
	{
		// Null or hidden panels are skipped; init() is called only on one that is visible.
		if (panel == null || !panel.isVisible())
		{
			return;
		}
		panel.init();
	}

	protected void registerRunningPanel()
	{
		// Makes this panel's runningPanel the one that UserProfileProvider holds.
		UserProfileProvider.setRunningPanel(runningPanel);
	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc=" Create components ">
	private void createComponents()
	{
		// Creates every widget before any of them is configured, because the configuration below
		// links them together.
		jTopAlignPanel = new javax.swing.JPanel();
		jTopAlignCenterPanel = new javax.swing.JPanel();
		jCenterAlignPanel = new javax.swing.JPanel();
		jHeaderPanel = new javax.swing.JPanel();
		jLogoLabel = new javax.swing.JLabel();
		versionLabel = new JMainVersionLabel();
		jAccountPanel = new javax.swing.JPanel();
		// Factory-made and closure-made buttons only supply behaviour; their colours, icons and
		// placeholder labels are set further down.
		accountNameLabel = new JMainPanelClosure21(this);
		jAccountPictureLabel = new javax.swing.JLabel();
		languageComboBox = new JIxdariaComboBox();
		jSectionPanel = new javax.swing.JPanel();
		jUpperSectionPanel = new javax.swing.JPanel();
		backupSectionButton = createBackupButton();
		backupSetsSectionButton = createBackupSetsButton();
		reportSectionButton = createReportButton();
		aboutSectionButton = new JMainPanelClosure22(this);
		jLowerSectionPanel = new javax.swing.JPanel();
		restoreSectionButton = createRestoreButton();
		settingsSectionButton = createSettingsButton();
		utilitiesSectionButton = createUtilitiesButton();
		buySectionButton = new JMainPanelClosure23(this);
		jTopAlignAfterPanel = new javax.swing.JPanel();
		jRightAlignPanel = new javax.swing.JPanel();
		jSocialNetworkPanel = new javax.swing.JPanel();
		facebookButton = new JMainPanelClosure24(this);
		twitterButton = new JMainPanelClosure25(this);
		linkedInButton = new JMainPanelClosure26(this);
		youTubeButton = new JMainPanelClosure27(this);

		// A fixed colour that setupHeader replaces with the theme colour.
		setBackground(new java.awt.Color(26, 80, 133));
		setLayout(new java.awt.BorderLayout());

		jTopAlignPanel.setOpaque(false);
		jTopAlignPanel.setLayout(new java.awt.BorderLayout());

		// A left inset of 24 pixels shifts the centred content slightly to the right.
		jTopAlignCenterPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 24, 0, 0));
		jTopAlignCenterPanel.setOpaque(false);
		jTopAlignCenterPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

		jCenterAlignPanel.setOpaque(false);
		jCenterAlignPanel.setLayout(new java.awt.BorderLayout(0, 10));

		jHeaderPanel.setMaximumSize(new java.awt.Dimension(800, 120));
		jHeaderPanel.setMinimumSize(new java.awt.Dimension(800, 120));
		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setPreferredSize(new java.awt.Dimension(800, 120));
		java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
		// Columns 0, 2, 4 and 6 hold the logo, the trial label, the account panel and the language
		// box; the odd columns are 10-pixel gaps.
		layout.columnWidths = new int[] { 0, 10, 0, 10, 0, 10, 0 };
		layout.rowHeights = new int[] { 0 };
		jHeaderPanel.setLayout(layout);

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jHeaderPanel.add(jLogoLabel, gridBagConstraints);

		// English placeholder text; updateSectionLabels replaces it during initialize.
		versionLabel.setText("Trial Version");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		jHeaderPanel.add(versionLabel, gridBagConstraints);

		jAccountPanel.setOpaque(false);
		jAccountPanel.setLayout(new java.awt.BorderLayout(10, 0));

		// Trailing alignment puts the name right next to the account picture at LINE_END.
		accountNameLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		accountNameLabel.setTextColor(new java.awt.Color(255, 255, 255));
		jAccountPanel.add(accountNameLabel, java.awt.BorderLayout.CENTER);

		jAccountPictureLabel.setBackground(new java.awt.Color(255, 255, 255));
		jAccountPictureLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_accountPicture_32.png"))); // NOI18N
		jAccountPictureLabel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(179, 179, 179)));
		jAccountPanel.add(jAccountPictureLabel, java.awt.BorderLayout.LINE_END);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		// weightx 1 gives the account panel all the spare header width, which pushes the language
		// box to the right edge of the 800-pixel header.
		gridBagConstraints.weightx = 1.0;
		jHeaderPanel.add(jAccountPanel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		jHeaderPanel.add(languageComboBox, gridBagConstraints);

		jCenterAlignPanel.add(jHeaderPanel, java.awt.BorderLayout.PAGE_START);

		jSectionPanel.setOpaque(false);
		jSectionPanel.setLayout(new java.awt.BorderLayout(0, 10));

		// Negative side insets of 10 offset the 10-pixel gap that FlowLayout adds before the first
		// and after the last button, so the row reaches its container's edges.
		jUpperSectionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, -10, 0, -10));
		jUpperSectionPanel.setOpaque(false);
		jUpperSectionPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 0));

		backupSectionButton.setSectionColor(BACKUP_SECTION_COLOR);
		backupSectionButton.setSectionIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_backup_200.png"))); // NOI18N
		backupSectionButton.setLabelText("Backup");
		backupSectionButton.setSectionPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_backup_rollover_200.png"))); // NOI18N
		jUpperSectionPanel.add(backupSectionButton);

		backupSetsSectionButton.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		backupSetsSectionButton.setSectionIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_backupSets_200.png"))); // NOI18N
		backupSetsSectionButton.setLabelText("Backup Sets");
		backupSetsSectionButton.setSectionPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_backupSets_rollover_200.png"))); // NOI18N
		jUpperSectionPanel.add(backupSetsSectionButton);

		reportSectionButton.setSectionColor(REPORT_SECTION_COLOR);
		reportSectionButton.setSectionIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_report_200.png"))); // NOI18N
		reportSectionButton.setLabelText("Report");
		reportSectionButton.setSectionPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_report_rollover_200.png"))); // NOI18N
		jUpperSectionPanel.add(reportSectionButton);

		aboutSectionButton.setSectionColor(ABOUT_SECTION_COLOR);
		aboutSectionButton.setSectionIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_about_200.png"))); // NOI18N
		aboutSectionButton.setLabelText("About");
		aboutSectionButton.setSectionPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_about_rollover_200.png"))); // NOI18N
		jUpperSectionPanel.add(aboutSectionButton);

		jSectionPanel.add(jUpperSectionPanel, java.awt.BorderLayout.PAGE_START);

		// The lower row uses the same negative insets and gap as the upper row, so both rows line
		// up.
		jLowerSectionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, -10, 0, -10));
		jLowerSectionPanel.setOpaque(false);
		jLowerSectionPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 0));

		restoreSectionButton.setSectionColor(RESTORE_SECTION_COLOR);
		restoreSectionButton.setSectionIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_restore_200.png"))); // NOI18N
		restoreSectionButton.setLabelText("Restore");
		restoreSectionButton.setSectionPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_restore_rollover_200.png"))); // NOI18N
		jLowerSectionPanel.add(restoreSectionButton);

		settingsSectionButton.setSectionColor(SETTINGS_SECTION_COLOR);
		settingsSectionButton.setSectionIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_settings_200.png"))); // NOI18N
		settingsSectionButton.setLabelText("Settings");
		settingsSectionButton.setSectionPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_settings_rollover_200.png"))); // NOI18N
		jLowerSectionPanel.add(settingsSectionButton);

		utilitiesSectionButton.setSectionColor(UTILITIES_SECTION_COLOR);
		utilitiesSectionButton.setSectionIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_utilities_200.png"))); // NOI18N
		utilitiesSectionButton.setLabelText("Utilities");
		utilitiesSectionButton.setSectionPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_utilities_rollover_200.png"))); // NOI18N
		jLowerSectionPanel.add(utilitiesSectionButton);

		buySectionButton.setSectionColor(BUY_SECTION_COLOR);
		buySectionButton.setSectionIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_buy_200.png"))); // NOI18N
		buySectionButton.setLabelText("Buy");
		buySectionButton.setSectionPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/main_section_buy_rollover_200.png"))); // NOI18N
		jLowerSectionPanel.add(buySectionButton);

		jSectionPanel.add(jLowerSectionPanel, java.awt.BorderLayout.CENTER);

		jCenterAlignPanel.add(jSectionPanel, java.awt.BorderLayout.CENTER);

		jTopAlignCenterPanel.add(jCenterAlignPanel);

		jTopAlignPanel.add(jTopAlignCenterPanel, java.awt.BorderLayout.CENTER);

		jTopAlignAfterPanel.setOpaque(false);
		jTopAlignAfterPanel.setLayout(new java.awt.BorderLayout());

		jRightAlignPanel.setOpaque(false);
		jRightAlignPanel.setLayout(new java.awt.BorderLayout());

		// A 130-pixel top inset lowers the social buttons, which GridLayout stacks in one column
		// with 10 pixels between them.
		jSocialNetworkPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(130, 0, 0, 0));
		jSocialNetworkPanel.setOpaque(false);
		jSocialNetworkPanel.setLayout(new java.awt.GridLayout(0, 1, 0, 10));

		facebookButton.setIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_Facebook_24.png"))); // NOI18N
		facebookButton.setPressedIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_Facebook_pressed_24.png"))); // NOI18N
		facebookButton.setRolloverIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_Facebook_rollover_24.png"))); // NOI18N
		jSocialNetworkPanel.add(facebookButton);

		twitterButton.setIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_Twitter_24.png"))); // NOI18N
		twitterButton.setPressedIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_Twitter_pressed_24.png"))); // NOI18N
		twitterButton.setRolloverIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_Twitter_rollover_24.png"))); // NOI18N
		jSocialNetworkPanel.add(twitterButton);

		linkedInButton.setIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_LinkedIn_24.png"))); // NOI18N
		linkedInButton.setPressedIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_LinkedIn_pressed_24.png"))); // NOI18N
		linkedInButton.setRolloverIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_LinkedIn_rollover_24.png"))); // NOI18N
		jSocialNetworkPanel.add(linkedInButton);

		youTubeButton.setIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_YouTube_24.png"))); // NOI18N
		youTubeButton.setPressedIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_YouTube_pressed_24.png"))); // NOI18N
		youTubeButton.setRolloverIcon2(new javax.swing.ImageIcon(getClass().getResource("/images/sns_YouTube_rollover_24.png"))); // NOI18N
		jSocialNetworkPanel.add(youTubeButton);

		jRightAlignPanel.add(jSocialNetworkPanel, java.awt.BorderLayout.PAGE_START);

		jTopAlignAfterPanel.add(jRightAlignPanel, java.awt.BorderLayout.EAST);

		// The social column sits at the right of the top area, beside the centred header and
		// section rows.
		jTopAlignPanel.add(jTopAlignAfterPanel, java.awt.BorderLayout.LINE_END);

		// Only the top area is added to this panel, so everything stays at PAGE_START.
		add(jTopAlignPanel, java.awt.BorderLayout.PAGE_START);
	}
	// </editor-fold>

	static void access$000(JMainPanel panel, String language)
	{
		// Static bridges into the private methods, so code outside this class, such as the
		// listener closures, can call them with the panel passed in.
		panel.applyLanguage(language);
	}

	static void access$300(JMainPanel panel, License license, boolean forceRefresh) throws LicenseException
	{
		// Passes on the LicenseException that handleLicense declares.
		panel.handleLicense(license, forceRefresh);
	}

	static void access$400(JMainPanel panel)
	{
		panel.showBackupWizard();
	}

	static void access$500(JMainPanel panel)
	{
		panel.showBackupSetsPanel();
	}

	static void access$700(JMainPanel panel)
	{
		panel.showReportPanel();
	}

	// Variables declaration

	protected JMainSectionButton aboutSectionButton;
	protected JSubTitleLabel accountNameLabel;
	private JPanel jAccountPanel;
	protected JLabel jAccountPictureLabel;
	protected JMainSectionButton backupSectionButton;
	protected JMainSectionButton backupSetsSectionButton;
	protected JMainSectionButton buySectionButton;
	private JPanel jCenterAlignPanel;
	protected JIxdariaIconButton facebookButton;
	protected JPanel jHeaderPanel;
	protected JIxdariaComboBox languageComboBox;
	/** Whether the language combo box's item listener (JMainPanelClosure) reacts; it is off while the listener puts back the previous item. */
	boolean itemListenerEnabled = true;
	protected JIxdariaIconButton linkedInButton;
	protected JLabel jLogoLabel;
	protected JPanel jLowerSectionPanel;
	protected JMainSectionButton reportSectionButton;
	protected JMainSectionButton restoreSectionButton;
	private JPanel jRightAlignPanel;
	private JPanel jSectionPanel;
	protected JMainSectionButton settingsSectionButton;
	protected JPanel jSocialNetworkPanel;
	protected JPanel jTopAlignAfterPanel;
	protected JPanel jTopAlignCenterPanel;
	protected JPanel jTopAlignPanel;
	protected JMainVersionLabel versionLabel;
	protected JIxdariaIconButton twitterButton;
	protected JPanel jUpperSectionPanel;
	protected JMainSectionButton utilitiesSectionButton;
	protected JIxdariaIconButton youTubeButton;
	// End of variables declaration
}
