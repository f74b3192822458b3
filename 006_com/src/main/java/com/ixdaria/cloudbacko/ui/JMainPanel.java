/*
 * Builds the main Swing screen and routes the user's clicks from it to section panels. The screen
 * has a fixed-size header (logo, trial label, user name, account picture, language chooser), two
 * rows of large section buttons, an optional ad strip and a right-hand column of social network
 * buttons. Each section show method checks that project info and an owner exist and, for CBK
 * projects, that the license validates, then reuses or builds its cached section panel.
 * refreshHeader nulls those cached panels, so the next visit rebuilds them in the current
 * language. License, update, lock and clock problems are reported through small message-panel
 * subclasses whose buttons call back into the outer instance, and package-level static helpers
 * expose language change and buy handling to other classes of the package.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.lic.bean.ResponseModuleUsage;
import com.ixdaria.afc.shop.bean.ResponseCurrency;
import com.ixdaria.afc.shop.bean.ResponseResellerInfo;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaIconButton;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.BuyManagerException2;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.LicenseCheckException2;
import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.LicenseManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.UpdateInfo;
import com.ixdaria.cloudbacko.ad.JAdPanel;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.WebLink;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel;
import com.ixdaria.cloudbacko.ui.buy.JBuyInappWizardPanel;
import com.ixdaria.cloudbacko.ui.buy.JBuySmsPanel;
import com.ixdaria.cloudbacko.ui.report.JReportSectionPanel;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.settings.JSettingsSectionPanel;
import com.ixdaria.cloudbacko.ui.utilities.JUtilitiesSectionPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class JMainPanel extends JPanel implements RestorePanel {

	/**
	 * Loaded once when the class initializes. The ternary caches the Class object in
	 * resourceClass, which is declared further down without an initializer, so the assignment made
	 * here stays. The leading slash makes getResource search from the classpath root, so the class
	 * only supplies the loader. A missing class surfaces as NoClassDefFoundError from loadClass.
	 */
	protected static final Icon ABOUT_SECTION_ICON = new ImageIcon((JMainPanel.resourceClass == null
	    ? (JMainPanel.resourceClass = loadClass("com.ixdaria.cloudbacko.ui.JAppletMainPanel")) : JMainPanel.resourceClass).getResource("/images/main_section_about_28.png"));

	/**
	 * Filled by loadLanguages in the constructor and used as the combo box model, and
	 * selectLanguage looks abbreviations up in it. When it is null or empty the combo box keeps
	 * its default model.
	 */
	private ComboItem[] languages; // All the available languages

	/**
	 * Set by the UiContext constructor only after this() returns, so it is still null while jbInit
	 * and createAdPanel run. Every section show method returns early while it is null.
	 */
	protected UiContext owner;

	/**
	 * The section panels from here down are cached on first use and nulled by clearPanels, so each
	 * show method builds one only when its field is null.
	 */
	private JAboutPanel aboutPanel;
	private JBackupSetsSectionPanel backupSetsPanel;
	private JReportSectionPanel reportPanel;

	protected JSettingsSectionPanel settingsPanel;

	private JUtilitiesSectionPanel utilitiesPanel;

	private JBackupWizardPanel backupWizardPanel;

	private JBuyInappWizardPanel buyWizardPanel;

	private JBuySmsPanel buySmsPanel;

	private JRestoreWizardPanel restoreWizardPanel;

	private JMainPanel.JActionMessagePanel actionMessagePanel;

	/**
	 * Static, so all main panels share one instance, and it keeps the owner passed when it was
	 * first created.
	 */
	private static JMessagePanel lockedAppMessagePanel; // created once and reused

	private JMessagePanel buyLicMessagePanel;

	private JLicenseViolationPanel licenseViolationPanel;

	private JMainPanel.JLicenseExpiredPanel licenseExpiredPanel;

	private JMainPanel.ChooseOffineTrialMethodPanel offlineTrialPanel;

	protected JAdPanel adPanel;

	/**
	 * Built on the first update notice and then reused; later notices only change its message
	 * text.
	 */
	private JMainPanel.UpdateNotificationPanel updateNotificationPanel;

	protected JRunningPanel runningPanel;

	private JMainPanel.SystemTimeNotSynchronizedPanel systemTimePanel;

	/**
	 * Set to false only while reloadLanguage runs, and restored to true in its finally block.
	 */
	protected boolean updating = true;

	/**
	 * Builds the widget tree, then applies the theme colour, logo and user name, which override
	 * the defaults jbInit set. The item listener is attached last, so the initial selectLanguage
	 * call does not reach it. Any exception, including a NullPointerException from ImageIcon when
	 * an image resource is missing, is printed and leaves a partly built panel instead of failing
	 * construction.
	 */
	protected JMainPanel() {
		try {
			jbInit();

			setBackground(ThemeColors.getBackgroundColor());
			jLogoLabel.setIcon(ThemeColors.getLogoIcon());
			ProjectInfo pi = AppContext.getProjectInfo();
			// A null project info gives an empty user name rather than an exception.
			UserProfile up = pi != null ? pi.getProfile() : null;
			userNameLabel.setText(up != null ? up.getName() : "");

			languages = loadLanguages();

			// The ad panel is only created when at least one language loads, and a null ad panel
			// adds nothing to the bottom of the section area.
			if (languages != null && languages.length > 0) {
				languageComboBox.setFont(new Font("Dialog", Font.PLAIN, 14));
				languageComboBox.setModel(new DefaultComboBoxModel(languages));
				adPanel = createAdPanel();
				if (adPanel != null) {
					jSectionPanel.add(adPanel, BorderLayout.PAGE_END);
				}
				selectLanguage(Messages.getLanguage());
			}
			// Replaces the English placeholder texts that jbInit gave the section buttons and the
			// trial label with bundle texts.
			updateSectionTitles();
			languageComboBox.addItemListener(new JMainPanelClosure(this));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * createAdPanel and the button factories have already run inside this() with owner still null.
	 * runningPanel is built only after owner is set.
	 */
	public JMainPanel(UiContext owner) {
		this();
		this.owner = owner;
		runningPanel = new JRunningPanel(owner);
	}

	/**
	 * Overridable hook. A null return leaves the ad area empty, because the constructor checks for
	 * it; the size arguments go straight to JAdPanel.
	 */
	protected JAdPanel createAdPanel() {
		return new JAdPanel(this, 830, 102);
	}

	/**
	 * Overridable source of the language list, called once from the constructor.
	 */
	protected ComboItem[] loadLanguages() {
		return ColorUtil.getLanguages();
	}

	/**
	 * Re-selects the current language in the combo box and refreshes the header, which also drops
	 * the cached section panels. updating is false throughout and is set back to true in finally
	 * even if either step throws.
	 */
	public final void reloadLanguage() {
		updating = false;
		try {
			selectLanguage(Messages.getLanguage());
			refreshHeader();
		}
		finally {
			updating = true;
		}
	}

	/**
	 * Pauses ad rotation, and resetAd is the call that resumes it.
	 */
	public final void refreshAd() {
		if (adPanel != null) {
			adPanel.pauseRotation();
		}
	}

	/**
	 * Brings the header and section texts in line with the current language and profile. The
	 * tooltip is set only for home profiles with a non-blank social media id. Otherwise it is set
	 * to null, which clears a tooltip left from an earlier profile. clearPanels runs last, so
	 * every section panel is rebuilt with the new texts on its next show.
	 */
	private void refreshHeader() {
		if (owner instanceof JMainFrame) {
			((JMainFrame) owner).refreshTitle();
		}
		jLogoLabel.setIcon(ThemeColors.getLogoIcon());
		UserProfile up = ColorUtil.getUserProfile();
		userNameLabel.setText(up != null ? up.getName() : "");
		String tooltip = null;
		if (up instanceof HomeUserProfile) {
			String email = ((HomeUserProfile) up).getCbfEmail();
			String socialMediaId = ((HomeUserProfile) up).getCbfSocialMediaID();
			// Both values are trimmed in place. Example: id " u1 " and email " e1 " give "[u1]
			// e1", and a null or blank email gives just "[u1]".
			if (socialMediaId != null && !"".equals((socialMediaId = socialMediaId.trim()))) {
				tooltip = new StringBuffer("[").append(socialMediaId).append("]").append(email == null || "".equals((email = email.trim())) ? "" : new StringBuffer(" ").append(email).toString()).toString();
			}
		}
		userNameLabel.setToolTipText(tooltip);
		jAccountPictureLabel.setToolTipText(tooltip);
		updateSectionTitles();
		refreshAd();
		clearPanels();
	}

	/**
	 * Pulls each section label from the message bundle. Called from the constructor and after
	 * every header refresh.
	 */
	private void updateSectionTitles() {
		backupButton.setSectionText(Messages.BUNDLE.getMessage("SECTION_BACKUP"));
		backupSetsButton.setSectionText(Messages.BUNDLE.getMessage("SECTION_BACKUP_SETS"));
		reportButton.setSectionText(Messages.BUNDLE.getMessage("SECTION_REPORT"));
		aboutButton.setSectionText(Messages.BUNDLE.getMessage("SECTION_ABOUT"));
		restoreButton.setSectionText(Messages.BUNDLE.getMessage("RESTORE"));
		settingsButton.setSectionText(Messages.BUNDLE.getMessage("SECTION_SETTINGS"));
		utilitiesButton.setSectionText(Messages.BUNDLE.getMessage("SECTION_UTILITIES"));
		buyButton.setSectionText(Messages.BUNDLE.getMessage("SECTION_BUY"));
		versionLabel.setText(Messages.BUNDLE.getMessage("TRIAL_VERSION"));
	}

	/**
	 * A null license is treated like a trial, so the trial label is shown.
	 */
	public final void updateTrialVisibility(LicenseInfo2 licenseInfo) {
		setTrialLabelVisible(licenseInfo == null || licenseInfo.isTrial());
	}

	public final void setTrialLabelVisible(boolean visible) {
		versionLabel.setVisible(visible);
	}

	public final void setUserName(String name) {
		userNameLabel.setText(name);
	}

	/**
	 * Only forgets the references and disposes nothing here. Each show method rebuilds its panel
	 * on its next use.
	 */
	protected void clearPanels() {
		aboutPanel = null;
		backupWizardPanel = null;
		backupSetsPanel = null;
		buyWizardPanel = null;
		buySmsPanel = null;
		reportPanel = null;
		restoreWizardPanel = null;
		settingsPanel = null;
		utilitiesPanel = null;
	}

	/**
	 * This guard is shared by the section show methods. With no project info nothing is shown. For
	 * CBK projects a license check runs first, and a failed check shows nothing; other projects
	 * skip the check. The about panel is then reused or built, and release is called on it.
	 */
	public final void showAbout() {
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null || (pi.isCBK() && !isLicenseValid())) {
			return;
		}

		if (owner == null) {
			return;
		}

		if (aboutPanel == null) {
			aboutPanel = new JAboutPanel(owner);
		}
		aboutPanel.release();
	}

	/**
	 * Same guard as showAbout. When there are no backup sets (a null list or size zero), it offers
	 * to create one instead of opening the wizard. Otherwise the cached wizard is reused or built,
	 * and cancel is called on it in either case.
	 */
	public void showBackup() {
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null || (pi.isCBK() && !isLicenseValid())) {
			return;
		}

		if (owner == null) {
			return;
		}

		ArrayList bss = BSetHandler.backupSetsOf(ColorUtil.getUserProfile());
		if (bss == null || bss.size() <= 0) {
			// The offer panel is built anew each time and carries the backup colour, which its
			// Create button passes to animateSection.
			JMainPanel.ConfirmCreateBackupSetPanel ccbsp = new JMainPanel.ConfirmCreateBackupSetPanel(owner, BACKUP_SECTION_COLOR);
			ccbsp.showMessage(
			    2,
			    Messages.BUNDLE.getMessage(
			        "BACKUP_HAS_NOT_BEEN_SET_UP_MSG"));
			return;
		}

		if (backupWizardPanel == null) {
			backupWizardPanel = new JBackupWizardPanel(owner);
		}
		backupWizardPanel.cancel();
	}

	/**
	 * Same guard as showAbout. The set list is reloaded on every visit, not only when the panel is
	 * first created.
	 */
	public void showBackupSets() {
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null || (pi.isCBK() && !isLicenseValid())) {
			return;
		}

		if (owner == null) {
			return;
		}

		if (backupSetsPanel == null) {
			backupSetsPanel = new JBackupSetsSectionPanel(owner);
		}
		backupSetsPanel.reloadBackupSets();
	}

	/**
	 * Opens the buy section in the buy colour through animateSection, without resetting the ad.
	 */
	public final void showBuy() {
		Color sectionColor = BUY_SECTION_COLOR;
		boolean resetAd = false;
		animateSection(sectionColor, resetAd);
	}

	public final void showSection(Color sectionColor) {
		boolean resetAd = false;
		animateSection(sectionColor, resetAd);
	}

	/**
	 * The gate is the inverse of the other sections: it goes on only for CBK projects and does no
	 * license check of its own. The work is handed to a new JMainPanelClosure2, which is given the
	 * project info, the ad flag and the colour before start is called on it.
	 */
	public final void animateSection(Color sectionColor, boolean resetAd) {
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null || !pi.isCBK()) {
			return;
		}

		if (owner == null) {
			return;
		}

		new JMainPanelClosure2(this, pi, resetAd, sectionColor).start();
	}

	/**
	 * Same guard as showAbout. showSection is called on the report panel on every visit.
	 */
	public void showReport() {
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null || (pi.isCBK() && !isLicenseValid())) {
			return;
		}

		if (owner == null) {
			return;
		}

		if (reportPanel == null) {
			reportPanel = new JReportSectionPanel(owner);
		}
		reportPanel.showSection();
	}

	/**
	 * Mirrors showBackup, using the restore colour and restore message when no backup set exists.
	 * cancel is called on the cached restore wizard each time.
	 */
	public void showRestore() {
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null || (pi.isCBK() && !isLicenseValid())) {
			return;
		}

		if (owner == null) {
			return;
		}

		ArrayList bss = BSetHandler.backupSetsOf(ColorUtil.getUserProfile());
		if (bss == null || bss.size() <= 0) {
			JMainPanel.ConfirmCreateBackupSetPanel ccbsp = new JMainPanel.ConfirmCreateBackupSetPanel(owner, RESTORE_SECTION_COLOR);
			ccbsp.showMessage(
			    2,
			    Messages.BUNDLE.getMessage("NOT_PERFORMED_ANY_BACKUP_OR_CREATED_ANY_BACKUP_SET_MSG"));
			return;
		}

		if (restoreWizardPanel == null) {
			restoreWizardPanel = new JRestoreWizardPanel(owner);
		}
		restoreWizardPanel.cancel();
	}

	/**
	 * Same guard as showAbout. When the settings panel is built, it gets a JMainPanelClosure3
	 * bound to this panel.
	 */
	public void showSettings() {
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null || (pi.isCBK() && !isLicenseValid())) {
			return;
		}

		if (owner == null) {
			return;
		}

		if (settingsPanel == null) {
			settingsPanel = new JSettingsSectionPanel(owner, new JMainPanelClosure3(this));
		}
		settingsPanel.showSection();
	}

	/**
	 * Same guard as showAbout. showSection is called on the utilities panel on every visit.
	 */
	public void showUtilities() {
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null || (pi.isCBK() && !isLicenseValid())) {
			return;
		}

		if (owner == null) {
			return;
		}

		if (utilitiesPanel == null) {
			utilitiesPanel = new JUtilitiesSectionPanel(owner);
		}
		utilitiesPanel.showSection();
	}

	/**
	 * Each social button opens one fixed web link taken from the project's web constant.
	 */
	public void openFacebook() {
		ColorUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebLink.FACEBOOK));
	}

	public void openTwitter() {
		ColorUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebLink.TWITTER));
	}

	public void openGooglePlus() {
		ColorUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebLink.GOOGLE_PLUS));
	}

	public void openLinkedIn() {
		ColorUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebLink.LINKEDIN));
	}

	public void openYouTube() {
		ColorUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebLink.YOUTUBE));
	}

	/**
	 * Probes the buy service by asking it for its currency. With no project info or buy manager
	 * the result is false, and a non-null currency gives true. A BuyManagerException2 also counts
	 * as reachable. A null currency or any other failure gives false.
	 */
	private static boolean isSmsReachable() {
		final String action = "[JMainPanel.isSmsReachable]";

		ProjectInfo pi = AppContext.getProjectInfo();
		try {
			BuyManager buyMgr = pi != null ? pi.getBuyManager() : null;
			if (buyMgr == null) {
				return false;
			}

			// Prints a trace line only when the buy wizard's debug flag is on.
			if (JBuyInappWizardPanel.debugEnabled) {
				System.out.println(action + " Start checking Sms is reachable or not");
			}
			ResponseCurrency rc = buyMgr.getCurrency();
			return rc != null;
		}
		catch (BuyManagerException2 e) {
			return true;
		}
		catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Throws when the project constant is not a CloudBackupConstant. When a license is required,
	 * the answer comes from a license check without refresh, which may show an error panel.
	 * Otherwise survey info is uploaded as FREE on every call, any failure of that upload is
	 * ignored, and the result is true.
	 */
	private boolean isLicenseValid() {
		final String action = "[JMainPanel.isLicenseValid]";
		ProjectConstant pc = ProjectInfo.getConstant();
		if (!(pc instanceof CloudBackupConstant)) {
			throw new RuntimeException(action + " License is not available for " + ProjectInfo.getConstant().getProductName() + ".");
		}
		if (((CloudBackupConstant) pc).isLicenseRequired()) {
			return getLicenseInfo(false).isLicenseValid();
		}

		try {
			ProjectInfo pi = AppContext.getProjectInfo();
			if (pi != null) {
				pi.uploadSurveyInfo(LicenseManager.createLicenseInfo(ProjectInfo.getConstant().getProductCode().toUpperCase(), null), "FREE");
			}
		}
		catch (Throwable t) {
		}
		return true;
	}

	/**
	 * Runs one license validation and wraps the resulting info with a validity flag. The flag is
	 * true only when validateLicense returns normally. The two caught failures keep the info
	 * carried by the exception and show an error for owner. A missing project info or license
	 * manager throws a RuntimeException that is not caught here.
	 */
	public final LicenseResult getLicenseInfo(boolean refreshLicenseIfInvalid) {
		final String action = "[JMainPanel.getLicenseInfo]";

		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null) {
			throw new RuntimeException(action + " Cannot retrieve ProjectInfo.");
		}

		LicenseInfo2 licenseInfo = null;
		boolean licenseValid = false;
		try {
			LicenseManager licenseMgr = pi.getLicenseManager();
			if (licenseMgr == null) {
				throw new RuntimeException(action + " Cannot retrieve LicenseManager.");
			}

			// Example: with refresh requested and the license server unavailable, doOfflineOnly
			// becomes true. Without a refresh request it stays false whatever the server state.
			boolean doOfflineOnly = false;
			if (refreshLicenseIfInvalid) {
				boolean invokeLicenseServer = licenseMgr.isLicenseServerAvailable();
				doOfflineOnly = !invokeLicenseServer;
			}

			licenseInfo = licenseMgr.validateLicense(true, doOfflineOnly);
			licenseValid = true;
		}
		catch (LicenseCheckException2 lce) {
			licenseInfo = lce.getLicenseInfo();
			JMainFrame.showLicenseCheckError(owner, lce);
		}
		catch (BuyManagerException e) {
			licenseInfo = e.getLicenseInfo();
			JMainFrame.showBuyManagerError(owner, e);
		}
		return new LicenseResult(licenseInfo, licenseValid);
	}

	/**
	 * An abbreviation not found in the language list leaves the current selection unchanged.
	 */
	public final void selectLanguage(String nlabbrev) {
		int offset = ComboItem.indexOf(languages, nlabbrev);
		if (offset >= 0) {
			languageComboBox.setSelectedIndex(offset);
		}
	}

	/**
	 * Always uses the theme background as the header colour, message type 0 and no detail,
	 * whatever messageType is passed.
	 */
	public static void showInfoMessage(UiContext owner, int messageType, String errmsg) {
		showMessagePanel(owner, ThemeColors.getBackgroundColor(), 0, errmsg, false);
	}

	public static void showColoredMessage(UiContext owner, Color headerColor, int messageType, String errmsg) {
		showMessagePanel(owner, headerColor, messageType, errmsg, false);
	}

	/**
	 * Builds a new message panel on every call; nothing is cached.
	 */
	public static void showMessagePanel(UiContext owner, Color headerColor, int messageType, String errmsg, boolean showDetail) {
		JMessagePanel msgPanel = new JMessagePanel(owner);
		msgPanel.setHeaderColor(headerColor);
		msgPanel.showMessageDetailed(messageType, errmsg, showDetail);
	}

	/**
	 * Built once with an auto-hide delay of 5 * 60 * 1000 = 300000 ms, so the lock message hides
	 * after five minutes. Later calls reuse it together with the owner from the first call.
	 */
	public static void showLockedAppMessage(UiContext owner, String errMsg, long lockDuration) {
		if (lockedAppMessagePanel == null) {
			lockedAppMessagePanel = new JMainPanel.LockedAppMessagePanel(owner, (5 * 60 * 1000));
		}
		lockedAppMessagePanel.showMessage(2, errMsg);
	}

	public final void showSettingsMessage(UiContext owner, String errMsg) {
		showBuyLicenseMessage(owner, SETTINGS_SECTION_COLOR, errMsg);
	}

	/**
	 * The buy-license panel is kept and reused, and only its header colour changes between calls.
	 * It always uses message type 2 with details shown.
	 */
	public final void showBuyLicenseMessage(UiContext owner, Color headerColor, String errMsg) {
		if (buyLicMessagePanel == null) {
			buyLicMessagePanel = new JMainPanel.BuyLicMessagePanel(owner);
		}
		buyLicMessagePanel.setHeaderColor(headerColor);
		buyLicMessagePanel.showMessageDetailed(2, errMsg, true);
	}

	/**
	 * Each call replaces any previous choice panel, and that panel's releaseImpl nulls the field
	 * again. Its first button uses licenseExpiredPanel, so showLicenseExpired must have built that
	 * panel before the user picks it.
	 */
	public final void showOfflineTrialChoice(UiContext owner, String trialName) {
		offlineTrialPanel = new JMainPanel.ChooseOffineTrialMethodPanel(owner);
		offlineTrialPanel.showMessage(2, Messages.BUNDLE.getMessage("CHOOSE_OFFLINE_TRIAL_METHOD_QUESTION", trialName));
	}

	/**
	 * licenseInfo must be non-null. The message is chosen as follows: a paid license gives the
	 * activation message, an expired offline trial gives the offline message, and an expired
	 * online trial gives the online message. The panel's buttons depend on the same two flags.
	 */
	public final void showLicenseExpired(UiContext owner, LicenseInfo2 licenseInfo) {
		boolean expiredOffline = licenseInfo.isOffline();
		boolean expiredTrial = licenseInfo.isTrial();
		licenseExpiredPanel = new JMainPanel.JLicenseExpiredPanel(owner, expiredOffline, expiredTrial);

		String productName = AppContext.getProductName();
		String errMsg =
		    !expiredTrial ? Messages.BUNDLE.getMessage(
		        "PAID_LICENSE_CANNOT_BE_ACTIVATED_MSG",
		        productName) : expiredOffline ? Messages.BUNDLE.getMessage(
		            "OFFLINE_TRIAL_LICENSE_EXPIRED_MSG",
		            productName) : Messages.BUNDLE.getMessage("ONLINE_TRIAL_LICENSE_EXPIRED_MSG", productName);
		licenseExpiredPanel.showMessage(2, errMsg);
	}

	/**
	 * Any exception while building or showing the violation popup is swallowed, so on failure no
	 * popup appears.
	 */
	public final void showModuleUsage(final UiContext owner, final String subject, final ArrayList<ResponseModuleUsage> violatedModules) {
		try {
			licenseViolationPanel = new JMainPanelClosure6(this, owner, subject, violatedModules);
			licenseViolationPanel.showPopup();
		}
		catch (Exception e) {
		}
	}

	/**
	 * Each call replaces actionMessagePanel with a new panel. Its first button, in the buy colour,
	 * runs a JMainPanelClosure7 for owner and then hides the message.
	 */
	public final void showGracePeriodExtension(UiContext owner) {
		actionMessagePanel =
		    new JMainPanel.JActionMessagePanel(owner, Messages.BUNDLE.getMessage("EXTEND_GRACE_PERIOD_FOR_14_DAYS"), BUY_SECTION_COLOR, new JMainPanelClosure7(this, owner));
		actionMessagePanel.showMessage(
		    2,
		    Messages.BUNDLE.getMessage("LICENSE_DISABLED", AppContext.getProductName()));
	}

	/**
	 * Same shape as showGracePeriodExtension, but the action button runs a JMainPanelClosure8 and
	 * the text asks the user to make contact.
	 */
	public final void showLicenseDisabled(UiContext owner) {
		actionMessagePanel =
		    new JMainPanel.JActionMessagePanel(owner, Messages.BUNDLE.getMessage("CONTACT_US_TO_RESOLVE_THE_PROBLEM"), BUY_SECTION_COLOR, new JMainPanelClosure8(this));
		actionMessagePanel.showMessage(
		    2,
		    Messages.BUNDLE.getMessage("LICENSE_DISABLED_AFTER_GRACE_PERIOD", AppContext.getProductName()));
	}

	/**
	 * Only touches panels that are already built; the others are left for lazy creation.
	 */
	public final void refreshRestoreAndUtilities() {
		if (restoreWizardPanel != null) {
			restoreWizardPanel.clearRestoreOption();
		}
		if (utilitiesPanel != null) {
			utilitiesPanel.refresh();
		}
	}

	/**
	 * Resumes the ad rotation that refreshAd paused.
	 */
	public final void resetAd() {
		if (adPanel != null) {
			adPanel.resumeRotation();
		}
	}

	/**
	 * updateInfo must be non-null, because its version goes into the message. The panel is kept
	 * after it is first created, so an updateInfo passed later only changes the text.
	 */
	public final void showUpdateNotification(UiContext owner, UpdateInfo updateInfo) {
		if (updateNotificationPanel == null) {
			updateNotificationPanel = new JMainPanel.UpdateNotificationPanel(owner, updateInfo);
		}
		updateNotificationPanel.showMessage(1, Messages.BUNDLE.getMessage("NEW_VERSION_IS_AVAILABLE_FOR_UPDATE_MSG", updateInfo.getVersion()));
	}

	/**
	 * A new panel is made on each call, and its only button quits.
	 */
	public final void showTimeNotSynchronized(UiContext owner) {
		systemTimePanel = new JMainPanel.SystemTimeNotSynchronizedPanel(owner);
		systemTimePanel.showMessage(
		    2,
		    Messages.BUNDLE.getMessage(
		        "SYSTEM_TIME_AND_LICENSE_SERVER_TIME_ARE_NOT_SYNCHRONIZED_MSG"));
	}

	/**
	 * Factory hooks for six section buttons, called from jbInit while the object is still being
	 * constructed. An override therefore runs before its subclass's own field initializers. The
	 * about and buy buttons are built directly and cannot be replaced this way.
	 */
	protected JMainSectionButton createBackupButton() {
		return new JMainPanelClosure10(this);
	}

	protected JMainSectionButton createBackupSetsButton() {
		return new JMainPanelClosure11(this);
	}

	protected JMainSectionButton createReportButton() {
		return new JMainPanelClosure12(this);
	}

	protected JMainSectionButton createRestoreButton() {
		return new JMainPanelClosure13(this);
	}

	protected JMainSectionButton createSettingsButton() {
		return new JMainPanelClosure14(this);
	}

	protected JMainSectionButton createUtilitiesButton() {
		return new JMainPanelClosure15(this);
	}

	/**
	 * Message panel with three buttons for choosing how to run an offline trial.
	 */
	private class ChooseOffineTrialMethodPanel extends JMessagePanel {

		public ChooseOffineTrialMethodPanel(final UiContext owner) {
			super(owner);

			JButton button1 = new JButton(Messages.BUNDLE.getMessage("USE_TEMPORARY_REGISTRATION"));
			button1.setBackground(Color.WHITE);
			button1.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					// Hides this choice first, then shows the expired-license popup;
					// licenseExpiredPanel must still be set.
					hideMessageDetailed();
					licenseExpiredPanel.showPopup();
				}
			});
			addButton(button1);

			JButton button2 = new JButton(Messages.BUNDLE.getMessage("SAVE_LICENSE_KEY"));
			button2.setBackground(Color.WHITE);
			button2.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					JMainPanel.this.licenseExpiredPanel.doReplaceLicense(owner);
				}
			});
			addButton(button2);

			JButton button3 = new JButton(Messages.BUNDLE.getMessage("CLOSE"));
			button3.setBackground(Color.WHITE);
			button3.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					hideMessageDetailed();
				}
			});
			// Index 0 puts Close ahead of the two buttons added before it.
			addButton(0, button3);
		}

		protected void releaseImpl() {
			offlineTrialPanel = null;
		}
	}

	/**
	 * Offered when no backup set exists. Create opens the section for the given colour through
	 * animateSection without hiding this message, and Cancel only hides it.
	 */
	private class ConfirmCreateBackupSetPanel extends JMessagePanel {

		public ConfirmCreateBackupSetPanel(UiContext owner, final Color sectionColor) {
			super(owner);

			JButton button1 = new JButton(Messages.BUNDLE.getMessage("CREATE_BACKUP_SET"));
			button1.setBackground(Color.WHITE);
			button1.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					animateSection(sectionColor, false);
				}
			});
			addButton(button1);
			JButton button2 = new JButton(Messages.BUNDLE.getMessage("CANCEL"));
			button2.setBackground(Color.WHITE);
			button2.addActionListener(new ActionListener() {

				public void actionPerformed(final ActionEvent e) {
					hideMessageDetailed();
				}
			});
			// Index 1 places Cancel after Create.
			addButton(1, button2);

		}
	}

	/**
	 * Static nested panel for the app lock message, which keeps at most one pending hide timer.
	 */
	private static class LockedAppMessagePanel extends JMessagePanel {

		private long duration;

		private Timer hideTimer;

		public LockedAppMessagePanel(UiContext owner, long duration) {
			super(owner);

			this.duration = duration;
			setEnabled(false);
			setTitle(Messages.BUNDLE.getMessage("LOCKED"));
		}

		/**
		 * Stops and drops any running timer before showing, so showing again restarts the
		 * countdown instead of letting the old timer hide the new message. A duration of zero or
		 * less shows the message with no auto-hide.
		 */
		public void showMessage(int messageType, String text) {
			if (hideTimer != null) {
				hideTimer.stop();
				hideTimer = null;
			}
			super.showMessage(messageType, text);
			if (duration > 0) {
				// hide the message once the lock duration has passed
				hideTimer = new Timer(0, new ActionListener() {

					public void actionPerformed(final ActionEvent ae) {
						hideMessage();
					}
				});
				// The first firing comes after the initial delay, and setRepeats(false) makes it
				// the only one. With 300000 ms the message hides after five minutes. The duration
				// must fit in an int of milliseconds.
				hideTimer.setInitialDelay((int) duration);
				hideTimer.setRepeats(false);
				hideTimer.start();
			}
		}
	}

	/**
	 * Reused buy-license panel: Buy opens the buy section, and Quit calls quitApp.
	 */
	private class BuyLicMessagePanel extends JMessagePanel {

		public BuyLicMessagePanel(UiContext owner) {
			super(owner);
			JButton buyButton = new JButton(Messages.BUNDLE.getMessage("BUY"));
			buyButton.setBackground(Color.WHITE);
			buyButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					JMainPanel.this.showBuy();
				}
			});
			addButton(buyButton);

			JButton quitButton = new JButton(Messages.BUNDLE.getMessage("QUIT"));
			quitButton.setBackground(Color.WHITE);
			quitButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					quitApp();
				}
			});
			addButton(quitButton);
		}
	}

	/**
	 * Its only button, Skip, hides the notice, and the constructor does not read updateInfo.
	 */
	private class UpdateNotificationPanel extends JMessagePanel {

		public UpdateNotificationPanel(UiContext owner, UpdateInfo updateInfo) {
			super(owner);

			JButton skip = new JButton(Messages.BUNDLE.getMessage("SKIP_MESSAGE"));
			skip.setBackground(Color.WHITE);
			skip.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					hideMessageDetailed();
				}
			});
			addButton(skip);
		}
	}

	/**
	 * The widget fields from here down are all created in jbInit, which runs before any other
	 * constructor step.
	 */
	protected JMainSectionButton aboutButton;

	protected JMainSectionButton backupButton;

	protected JMainSectionButton backupSetsButton;

	protected JMainSectionButton buyButton;

	private Box.Filler dummyFiller;

	private JPanel jCenterAlignPanel;

	protected JIxdariaIconButton facebookButton;

	protected JIxdariaIconButton googlePlusButton;

	protected JPanel jHeaderPanel;

	protected JIxdariaComboBox languageComboBox;

	protected JIxdariaIconButton linkedInButton;

	protected JLabel jLogoLabel;

	protected JPanel jLowerSectionPanel;

	protected JMainSectionButton reportButton;

	protected JMainSectionButton restoreButton;

	private JPanel jRightAlignPanel;

	private JPanel jSectionPanel;

	protected JMainSectionButton settingsButton;

	protected JPanel jSocialNetworkPanel;

	protected JPanel jTopAlignAfterPanel;

	protected JPanel jTopAlignCenterPanel;

	protected JPanel jTopAlignPanel;

	protected JMainVersionLabel versionLabel;

	protected JIxdariaIconButton twitterButton;

	protected JPanel jUpperSectionPanel;

	protected JMainSectionButton utilitiesButton;

	protected JIxdariaIconButton youTubeButton;

	protected JLabel jAccountPictureLabel;

	protected JSubTitleLabel userNameLabel;

	/**
	 * Cache for the class that ABOUT_SECTION_ICON is loaded through, filled by that field's
	 * initializer.
	 */
	private static Class resourceClass;

	/**
	 * Creates every widget first, then configures and nests them. The header and the two section
	 * rows go into a centred column at the top, and the social column sits at the right edge. The
	 * button texts and the background colour set here are placeholders that the constructor
	 * replaces with bundle texts and theme colours.
	 */
	private void jbInit() {
		jTopAlignPanel = new JPanel();
		jTopAlignCenterPanel = new JPanel();
		jCenterAlignPanel = new JPanel();
		jHeaderPanel = new JPanel();
		jLogoLabel = new JLabel();
		versionLabel = new JMainVersionLabel();
		// Zero minimum and preferred size with a 32767 maximum width lets the filler take spare
		// header width without asking for any itself.
		dummyFiller =
		    new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
		userNameLabel = new JSubTitleLabel();
		jAccountPictureLabel = new JLabel();
		languageComboBox = new JIxdariaComboBox();
		jSectionPanel = new JPanel();
		jUpperSectionPanel = new JPanel();
		backupButton = createBackupButton();
		backupSetsButton = createBackupSetsButton();
		reportButton = createReportButton();
		aboutButton = new JMainPanelClosure16(this);
		jLowerSectionPanel = new JPanel();
		restoreButton = createRestoreButton();
		settingsButton = createSettingsButton();
		utilitiesButton = createUtilitiesButton();
		buyButton = new JMainPanelClosure17(this);
		jTopAlignAfterPanel = new JPanel();
		jRightAlignPanel = new JPanel();
		jSocialNetworkPanel = new JPanel();
		facebookButton = new JMainPanelClosure18(this);
		twitterButton = new JMainPanelClosure19(this);
		googlePlusButton = new JMainPanelClosure20(this);
		linkedInButton = new JMainPanelClosure21(this);
		youTubeButton = new JMainPanelClosure22(this);

		setBackground(new java.awt.Color(26, 80, 133));
		setLayout(new BorderLayout());

		jTopAlignPanel.setOpaque(false);
		jTopAlignPanel.setLayout(new BorderLayout());

		jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0, 24, 0, 0));
		jTopAlignCenterPanel.setOpaque(false);
		jTopAlignCenterPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

		jCenterAlignPanel.setOpaque(false);
		jCenterAlignPanel.setLayout(new BorderLayout(0, 10));

		// Minimum, maximum and preferred sizes are all 800 x 120, which fixes the header size.
		jHeaderPanel.setMaximumSize(new Dimension(800, 120));
		jHeaderPanel.setMinimumSize(new Dimension(800, 120));
		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setPreferredSize(new Dimension(800, 120));

		GridBagLayout gbl = new GridBagLayout();
		// Eleven columns: the components sit in even columns 0 to 10, and each odd column is a
		// fixed 10 px gap between them.
		gbl.columnWidths = new int[] { 0, 10, 0, 10, 0, 10, 0, 10, 0, 10, 0 };
		gbl.rowHeights = new int[] { 0 };
		jHeaderPanel.setLayout(gbl);

		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		jHeaderPanel.add(jLogoLabel, gbc);

		versionLabel.setText("Trial Version");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		jHeaderPanel.add(versionLabel, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		// The filler in column 4 is the only cell with weight, so it absorbs all extra width and
		// pushes the user name, picture and language box to the right end.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		jHeaderPanel.add(dummyFiller, gbc);

		userNameLabel.setTextColor(new java.awt.Color(255, 255, 255));
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.LINE_END;
		jHeaderPanel.add(userNameLabel, gbc);

		jAccountPictureLabel.setBackground(new Color(255, 255, 255));
		jAccountPictureLabel.setIcon(new ImageIcon(getClass().getResource("/images/main_accountPicture_32.png")));
		jAccountPictureLabel.setBorder(BorderFactory.createLineBorder(new Color(179, 179, 179)));
		gbc = new GridBagConstraints();
		gbc.gridx = 8;
		gbc.gridy = 0;
		jHeaderPanel.add(jAccountPictureLabel, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 10;
		gbc.gridy = 0;
		jHeaderPanel.add(languageComboBox, gbc);

		jCenterAlignPanel.add(jHeaderPanel, BorderLayout.PAGE_START);

		jSectionPanel.setOpaque(false);
		jSectionPanel.setLayout(new BorderLayout(0, 10));

		// FlowLayout also puts its 10 px hgap before the first and after the last button. The -10
		// left and right insets cancel those outer gaps, so only the gaps between buttons remain.
		jUpperSectionPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, -10));
		jUpperSectionPanel.setOpaque(false);
		jUpperSectionPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));

		backupButton.setSectionColor(BACKUP_SECTION_COLOR);
		backupButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_backup_200.png")));
		backupButton.setSectionText("Backup");
		backupButton.setSectionPressedIcon(new ImageIcon(getClass().getResource("/images/main_section_backup_rollover_200.png")));
		jUpperSectionPanel.add(backupButton);

		backupSetsButton.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		backupSetsButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_backupSets_200.png")));
		backupSetsButton.setSectionText("Backup Sets");
		backupSetsButton.setSectionPressedIcon(new ImageIcon(getClass().getResource("/images/main_section_backupSets_rollover_200.png")));
		jUpperSectionPanel.add(backupSetsButton);

		reportButton.setSectionColor(REPORT_SECTION_COLOR);
		reportButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_report_200.png")));
		reportButton.setSectionText("Report");
		reportButton.setSectionPressedIcon(new ImageIcon(getClass().getResource("/images/main_section_report_rollover_200.png")));
		jUpperSectionPanel.add(reportButton);

		aboutButton.setSectionColor(ABOUT_SECTION_COLOR);
		aboutButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_about_200.png")));
		aboutButton.setSectionText("About");
		aboutButton.setSectionPressedIcon(new ImageIcon(getClass().getResource("/images/main_section_about_rollover_200.png")));
		jUpperSectionPanel.add(aboutButton);

		jSectionPanel.add(jUpperSectionPanel, BorderLayout.PAGE_START);

		// Same negative insets as the upper row, for the same outer-gap reason.
		jLowerSectionPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, -10));
		jLowerSectionPanel.setOpaque(false);
		jLowerSectionPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));

		restoreButton.setSectionColor(RESTORE_SECTION_COLOR);
		restoreButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_restore_200.png")));
		restoreButton.setSectionText("Restore");
		restoreButton.setSectionPressedIcon(new ImageIcon(getClass().getResource("/images/main_section_restore_rollover_200.png")));
		jLowerSectionPanel.add(restoreButton);

		settingsButton.setSectionColor(SETTINGS_SECTION_COLOR);
		settingsButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_settings_200.png")));
		settingsButton.setSectionText("Settings");
		settingsButton.setSectionPressedIcon(new ImageIcon(getClass().getResource("/images/main_section_settings_rollover_200.png")));
		jLowerSectionPanel.add(settingsButton);

		utilitiesButton.setSectionColor(UTILITIES_SECTION_COLOR);
		utilitiesButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_utilities_200.png")));
		utilitiesButton.setSectionText("Utilities");
		utilitiesButton.setSectionPressedIcon(new ImageIcon(getClass().getResource("/images/main_section_utilities_rollover_200.png")));
		jLowerSectionPanel.add(utilitiesButton);

		buyButton.setSectionColor(BUY_SECTION_COLOR);
		buyButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_buy_200.png")));
		buyButton.setSectionText("Buy");
		buyButton.setSectionPressedIcon(new ImageIcon(getClass().getResource("/images/main_section_buy_rollover_200.png")));
		jLowerSectionPanel.add(buyButton);

		jSectionPanel.add(jLowerSectionPanel, BorderLayout.CENTER);

		jCenterAlignPanel.add(jSectionPanel, BorderLayout.CENTER);

		jTopAlignCenterPanel.add(jCenterAlignPanel);

		jTopAlignPanel.add(jTopAlignCenterPanel, BorderLayout.CENTER);

		jTopAlignAfterPanel.setOpaque(false);
		jTopAlignAfterPanel.setLayout(new BorderLayout());

		jRightAlignPanel.setOpaque(false);
		jRightAlignPanel.setLayout(new BorderLayout());

		// The 130 px top inset moves the social column down. GridLayout(0, 1, 0, 10) stacks the
		// buttons in one column, with as many rows as buttons and 10 px between them.
		jSocialNetworkPanel.setBorder(BorderFactory.createEmptyBorder(130, 0, 0, 0));
		jSocialNetworkPanel.setOpaque(false);
		jSocialNetworkPanel.setLayout(new GridLayout(0, 1, 0, 10));

		facebookButton.setIcon2(new ImageIcon(getClass().getResource("/images/sns_Facebook_24.png")));
		facebookButton.setPressedIcon2(new ImageIcon(getClass().getResource("/images/sns_Facebook_pressed_24.png")));
		facebookButton.setRolloverIcon2(new ImageIcon(getClass().getResource("/images/sns_Facebook_rollover_24.png")));
		jSocialNetworkPanel.add(facebookButton);

		twitterButton.setIcon2(new ImageIcon(getClass().getResource("/images/sns_Twitter_24.png")));
		twitterButton.setPressedIcon2(new ImageIcon(getClass().getResource("/images/sns_Twitter_pressed_24.png")));
		twitterButton.setRolloverIcon2(new ImageIcon(getClass().getResource("/images/sns_Twitter_rollover_24.png")));
		jSocialNetworkPanel.add(twitterButton);

		googlePlusButton.setIcon2(new ImageIcon(getClass().getResource("/images/sns_GooglePlus_24.png")));
		googlePlusButton.setPressedIcon2(new ImageIcon(getClass().getResource("/images/sns_GooglePlus_pressed_24.png")));
		googlePlusButton.setRolloverIcon2(new ImageIcon(getClass().getResource("/images/sns_GooglePlus_rollover_24.png")));
		jSocialNetworkPanel.add(googlePlusButton);

		linkedInButton.setIcon2(new ImageIcon(getClass().getResource("/images/sns_LinkedIn_24.png")));
		linkedInButton.setPressedIcon2(new ImageIcon(getClass().getResource("/images/sns_LinkedIn_pressed_24.png")));
		linkedInButton.setRolloverIcon2(new ImageIcon(getClass().getResource("/images/sns_LinkedIn_rollover_24.png")));
		jSocialNetworkPanel.add(linkedInButton);

		youTubeButton.setIcon2(new ImageIcon(getClass().getResource("/images/sns_YouTube_24.png")));
		youTubeButton.setPressedIcon2(new ImageIcon(getClass().getResource("/images/sns_YouTube_pressed_24.png")));
		youTubeButton.setRolloverIcon2(new ImageIcon(getClass().getResource("/images/sns_YouTube_rollover_24.png")));
		jSocialNetworkPanel.add(youTubeButton);

		jRightAlignPanel.add(jSocialNetworkPanel, BorderLayout.PAGE_START);

		jTopAlignAfterPanel.add(jRightAlignPanel, BorderLayout.EAST);

		jTopAlignPanel.add(jTopAlignAfterPanel, BorderLayout.LINE_END);

		add(jTopAlignPanel, BorderLayout.PAGE_START);
	}

	/**
	 * Turns a missing class into NoClassDefFoundError with the original cause attached, because
	 * the static field initializer that calls this cannot throw the checked exception.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * Order matters: the language is switched and the header refreshed, dropping cached section
	 * panels, before the profile is touched, so the UI changes even if saving fails. Write
	 * failures are printed, not rethrown. A missing profile throws only after the UI has already
	 * switched.
	 */
	static void changeLanguage(JMainPanel main, String nl) {
		ColorUtil.setLanguage(nl);
		main.refreshHeader();
		// Update language in user's profile
		ProjectInfo pi = AppContext.getProjectInfo();
		UserProfile userProfile = pi != null ? pi.getProfile() : null;
		if (userProfile != null) {
			userProfile.setLanguage(nl);
			try {
				userProfile.write(false);
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
			if (userProfile instanceof HomeUserProfile) {
				try {
					((HomeUserProfile) userProfile).writeLogonInfo();
				}
				catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		else {
			throw new RuntimeException("[JMainPanel][doLanguageSelected] UserProfile cannot be null.");
		}
	}

	/**
	 * Chooses the buy path from the license. With a null license nothing happens. An offline
	 * license opens the SMS panel, built once with its completion listener. An online non-reseller
	 * license opens the in-app wizard, but only after the buy service answers. A reseller license
	 * opens the reseller's page in the browser. Failures in each path are shown as a buy-coloured
	 * message instead of propagating.
	 */
	static void handleBuyAction(JMainPanel main, LicenseInfo2 licenseInfo, boolean buyAction) throws BuyManagerException {
		if (licenseInfo != null) {
			if (licenseInfo.isOffline()) {
				if (main.owner != null) {
					if (main.buySmsPanel == null) {
						main.buySmsPanel = new JBuySmsPanel(main.owner);
						// The completion listener is attached only when the panel is first built,
						// so it is never registered twice.
						main.buySmsPanel.setCompletionListener(new JMainPanelClosure5(main));
					}
					try {
						main.buySmsPanel.showPanel(buyAction);
					}
					catch (Throwable t) {
						showColoredMessage(main.owner, BUY_SECTION_COLOR, 0, t.getMessage());
					}
				}
			}
			else {
				if (!LicenseManager.isResellerLicense(licenseInfo.getLicenseType())) {
					try {
						// Throwing here lands in the catch below, so an unreachable service shows
						// the connection message instead of opening the wizard.
						if (!isSmsReachable()) {
							throw new Exception(Messages.BUNDLE.getMessage(
									"CANNOT_CONNECT_TO_SERVER_TO_GET_PURCHASE_ORDER_MSG"));
						}

						if (main.owner != null) {
							if (main.buyWizardPanel == null) {
								main.buyWizardPanel = new JBuyInappWizardPanel(main.owner);
								main.buyWizardPanel.setCompletionListener(new JMainPanelClosure4(main));
							}
							// cancel is called on the wizard whether it was just built or reused.
							main.buyWizardPanel.cancel();
						}
					}
					catch (Throwable t) {
						showColoredMessage(main.owner, BUY_SECTION_COLOR, 0, t.getMessage());
					}
				}
				else {
					ProjectInfo pi = AppContext.getProjectInfo();
					if (pi != null) {
						BuyManager buyMgr = pi.getBuyManager();
						try {
							ResponseResellerInfo rri = buyMgr.getResellerInfo(licenseInfo.getResellerId());
							String appUrl = rri.getUrl();
							if (appUrl != null && !appUrl.contains("://")) {
								appUrl = "http://" + appUrl;
							}
							ColorUtil.openUrl(appUrl);
						}
						catch (Exception e) {
							showColoredMessage(main.owner, BUY_SECTION_COLOR, 0, e.getMessage());
						}
					}
				}
			}
		}
	}

	/**
	 * Package-level accessors let other classes of the package read or clear the private panel
	 * fields. The two clear methods ignore their panel argument and return null.
	 */
	static JLicenseExpiredPanel getLicenseExpiredPanel(JMainPanel main) {
		return main.licenseExpiredPanel;
	}

	static ChooseOffineTrialMethodPanel getOfflineTrialPanel(JMainPanel main) {
		return main.offlineTrialPanel;
	}

	static ChooseOffineTrialMethodPanel clearOfflineTrialPanel(JMainPanel main, ChooseOffineTrialMethodPanel panel) {
		main.offlineTrialPanel = null;
		return null;
	}

	static JLicenseExpiredPanel clearLicenseExpiredPanel(JMainPanel main, JLicenseExpiredPanel panel) {
		main.licenseExpiredPanel = null;
		return null;
	}

	/**
	 * Expired-license popup whose buttons depend on two flags. An online trial gets Buy, Save
	 * License Key, Switch to Offline Trial and Ignore. A paid license gets Buy and a Save button
	 * widened to 150 px. An offline trial gets Buy, Save, Quit and Ignore.
	 */
	class JLicenseExpiredPanel extends JBuyPanel {

		JLicenseExpiredPanel(final UiContext owner, boolean offline, final boolean trialExpiredOnly) {
			super(owner);

			if (!offline && trialExpiredOnly) {
				JButton button = new JButton(Messages.BUNDLE.getMessage("BUY"));
				button.setBackground(Color.WHITE);
				button.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent ae) {
						doBuy(owner, trialExpiredOnly);
					}
				});
				// Focus on the Buy button marks buyButton as selected, and losing focus leaves it
				// as it is.
				button.addFocusListener(new FocusListener() {

					public void focusGained(FocusEvent fe) {
						buyButton.setSelected(true);
					}

					public void focusLost(FocusEvent fe) {
						// do nothing
					}
				});
				addButton(button);

				JButton button2 = new JButton(Messages.BUNDLE.getMessage("SAVE_LICENSE_KEY"));
				button2.setBackground(Color.WHITE);
				button2.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent ae) {
						doReplaceLicense(owner);
					}
				});
				addButton(button2);

				final String messageText = Messages.BUNDLE.getMessage("SWITCH_TO_OFFLINE_TRIAL_MSG");
				JButton button3 = new JButton(Messages.BUNDLE.getMessage("SWITCH_TO_OFFLINE_TRIAL"));
				button3.setToolTipText(messageText);
				button3.setBackground(Color.WHITE);
				button3.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent ae) {
						// Switching to the offline trial quits the app only when doTryOffline
						// reports success.
						if (doTryOffline(true, owner, messageText)) {
							doQuit(owner);
						}
					}
				});
				addButton(button3);

				JButton button4 = new JButton(Messages.BUNDLE.getMessage("IGNORE"));
				button4.setBackground(Color.WHITE);
				button4.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent ae) {
						hideMessageDetailed();
					}
				});
				addButton(button4);
			}
			else {
				JButton button = new JButton(Messages.BUNDLE.getMessage("BUY"));
				button.setBackground(Color.WHITE);
				button.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent ae) {
						doBuy(owner, trialExpiredOnly);
					}
				});
				button.addFocusListener(new FocusListener() {

					public void focusGained(FocusEvent fe) {
						buyButton.setSelected(true);
					}

					public void focusLost(FocusEvent fe) {
						// do nothing
					}
				});
				addButton(button);

				final JButton button2 = new JButton(Messages.BUNDLE.getMessage("SAVE_LICENSE_KEY"));
				button2.setBackground(Color.WHITE);
				button2.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent ae) {
						doReplaceLicense(owner);
					}
				});
				addButton(button2);

				if (!trialExpiredOnly) {
					// Only the width changes; the preferred height is kept from the button's own
					// size.
					button2.setPreferredSize(new Dimension(150, button2.getPreferredSize().height));
				}
				else {
					JButton button3 = new JButton(Messages.BUNDLE.getMessage("QUIT"));
					button3.setBackground(Color.WHITE);
					button3.addActionListener(new ActionListener() {

						public void actionPerformed(ActionEvent ae) {
							doQuit(owner);
						}
					});
					addButton(button3);

					JButton button4 = new JButton(Messages.BUNDLE.getMessage("IGNORE"));
					button4.setBackground(Color.WHITE);
					button4.addActionListener(new ActionListener() {

						public void actionPerformed(ActionEvent ae) {
							hideMessageDetailed();
						}
					});
					addButton(button4);
				}
			}
		}

		/**
		 * Releasing the panel clears the outer licenseExpiredPanel field, after which the offline
		 * trial choice can no longer show it.
		 */
		protected void releaseImpl() {
			JMainPanel.clearLicenseExpiredPanel(JMainPanel.this, this);
		}
	}

	/**
	 * Three-button message. The action button runs the given Runnable and then hides the message,
	 * Quit exits through quitApp, and Ignore only hides it. Only the action button takes the given
	 * colour; the others are white.
	 */
	private class JActionMessagePanel extends JMessagePanel {

		public JActionMessagePanel(UiContext owner, final String actionButtonText, Color actionButtonColor,
		    final Runnable runDefaultAction) {
			super(owner);

			final JButton actionButton = new JButton(actionButtonText);
			actionButton.setBackground(actionButtonColor);
			actionButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					runDefaultAction.run();
					hideMessage();
				}
			});
			addButton(actionButton);

			final JButton quitButton = new JButton(Messages.BUNDLE.getMessage("QUIT"));
			quitButton.setBackground(Color.WHITE);
			quitButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					quitApp();
				}
			});
			addButton(quitButton);

			final JButton ignoreButton = new JButton(Messages.BUNDLE.getMessage("IGNORE"));
			ignoreButton.setBackground(Color.WHITE);
			ignoreButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					hideMessage();
				}
			});
			addButton(ignoreButton);
		}
	}

	/**
	 * Clock-mismatch message whose only button quits the app through quitApp.
	 */
	private class SystemTimeNotSynchronizedPanel extends JMessagePanel {

		public SystemTimeNotSynchronizedPanel(UiContext owner) {
			super(owner);

			JButton button = new JButton(Messages.BUNDLE.getMessage("QUIT"));
			button.setBackground(Color.WHITE);
			button.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					quitApp();
				}
			});
			addButton(button);

		}
	}
}
