/*
 * Hosts the settings section: a menu of tabs whose entries depend on edition, privileges and
 * platform, with most tabs backed by a settings panel that is built on first display and then
 * kept. Selecting a tab first asks the current panel to validate. The base class then marks the
 * item, and showTab maps the item id to a panel, which is handed the working profile. refresh
 * stores a clone of the user profile as the working copy that all tabs share. submit runs on a
 * background thread, validates the current tab and copies email report, proxy, event log, software
 * update, password and mobile authentication settings from that copy into the live profile before
 * closing. closePanel detaches the copy from every panel that was created.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.MobileAuthChecker;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.UpdateInfo;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class JSettingsSectionPanel extends JMenuSectionBasePanel
{
    /**
     * The numeric ids are the selection values that showTab switches on, so each id must match its
     * case there. loadConfig relies on 3 meaning software update, and init relies on 4 meaning
     * license.
     */
    protected final MenuItem proxyItem = new MenuItem(0, "Proxy");
    protected final MenuItem emailReportItem = new MenuItem(1, "Email Report");
    protected final MenuItem windowsEventLogItem = new MenuItem(2, "Windows Event Log");
    protected final MenuItem softwareUpdateItem = new MenuItem(3, "Software Update");
    protected final MenuItem licenseItem = new MenuItem(4, "License");
    protected final MenuItem passwordLockItem = new MenuItem(5, "Password Lock");
    protected final MenuItem authenticationItem = new MenuItem(6, "Authentication");
    protected final MenuItem mobileBackupItem = new MenuItem(7, "Mobile Backup");

    /**
     * Each panel is created the first time its tab is shown and is reused afterwards, so its
     * widgets survive switching away; all panels are given the same userProfile.
     */
    protected JProxySettingPanel proxyPanel;
    protected JEmailReportSettingPanel emailReportPanel;
    protected JWindowsEventLogSettingPanel windowsEventLogPanel;
    protected JSoftwareUpdateSettingPanel softwareUpdatePanel;
    protected JLicenseSettingPanel licensePanel;
    protected JPasswordLockSettingPanel passwordLockPanel;
    protected JAuthenticationSettingPanel authenticationPanel;
    protected JMobileBackupSettingPanel mobileBackupPanel;
    protected JBlankSettingPanel blankPanel;
    protected JNotSupportedByFreeEditionMsgPanel notSupportedPanel;

    /**
     * Covers license loading and submit; it is created in configureSection, so it stays null until
     * initialize has got that far.
     */
    protected JRunningPanel runningPanel = null;
    /**
     * The panel validated before the next tab switch or a save; null after refresh or while the
     * free-edition message is shown, and then validation is skipped.
     */
    private JSettingsBasicPanel currentPanel;
    /**
     * Working clone taken in refresh; tab edits land here and reach the live profile only through
     * copySettingsToProfile.
     */
    private UserProfile userProfile;
    /**
     * Registered on the license panel once, when that panel is first built.
     */
    private SettingsChangeListener licenseController;

    public JSettingsSectionPanel(MainController mainController, SettingsChangeListener licenseController)
    {
        super(mainController);
        this.licenseController = licenseController;
        // initialize prints and swallows any exception, so construction always returns even if
        // section setup fails.
        initialize();
    }

    private void initialize()
    {
        try
        {
            // configureSection sets English defaults first, and setTabTitles then overwrites the
            // title and captions with localized messages.
            configureSection();
            setTabTitles();
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    private void addVisibleMenuItems()
    {
        // For OBC, proxy and event log depend on privileges, while email report, software update
        // and authentication are hidden. Example: OBC on Windows holding both privileges gets
        // proxy and event log, plus license and mobile backup only if their own checks pass.
        boolean isOBC = AppContext.getProjectInfo().isOBC();
        if (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ProxyTab.getID()))
        { addMenuItem(proxyItem); }
        if (!isOBC) { addMenuItem(emailReportItem); }
        // The event log item needs Windows even when the privilege check passes.
        if ((!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.WindowsEventLogTab.getID())) && SystemInfo.IS_WINDOWS) { addMenuItem(windowsEventLogItem); }
        if (!isOBC && !SystemInfo.NO_SOFTWARE_UPDATE && !AppFlags.DISABLE_SOFTWARE_UPDATE) { addMenuItem(softwareUpdateItem); }
        ProjectConstant constant = ProjectInfo.getConstant();
        // License appears only for a paid CloudBackupConstant edition; other constant types never
        // get it.
        if (constant instanceof CloudBackupConstant && ((CloudBackupConstant)constant).isPaidEdition()) { addMenuItem(licenseItem); }
        if (!isOBC) { addMenuItem(authenticationItem); }
        if (MobileAuthChecker.isMobileBackupSupported(AppContext.getProjectInfo())) { addMenuItem(mobileBackupItem); }
    }

    private void configureSection()
    {
        titleLabel.setText("Settings");

        addVisibleMenuItems();

        optionalComponent.setVisible(false);
        jOKButton.setCaption("Save");
        setSectionColor(SETTINGS_SECTION_COLOR);

        runningPanel = new JRunningPanel(mainController);
    }

    private void setTabTitles()
    {
        titleLabel.setText(Messages.BUNDLE.getMessage("SETTINGS"));
        proxyItem.setTitle(Messages.BUNDLE.getMessage("SETTINGS_TAB_PROXY"));
        emailReportItem.setTitle(Messages.BUNDLE.getMessage("SETTINGS_TAB_EMAIL_REPORT"));
        windowsEventLogItem.setTitle(Messages.BUNDLE.getMessage("SETTINGS_TAB_WINDOWS_EVENT_LOG"));
        softwareUpdateItem.setTitle(Messages.BUNDLE.getMessage("SETTINGS_TAB_SOFTWARE_UPDATE"));
        licenseItem.setTitle(Messages.BUNDLE.getMessage("SETTINGS_TAB_LICENSE"));
        ProjectConstant constant = ProjectInfo.getConstant();
        // A free CloudBackup edition gets the PRIVACY_LOCK title; a paid edition or any other
        // constant type gets the password lock title.
        passwordLockItem.setTitle(
            (constant instanceof CloudBackupConstant) && !((CloudBackupConstant)constant).isPaidEdition() ?
                Messages.BUNDLE.getMessage("PRIVACY_LOCK"):
                Messages.BUNDLE.getMessage("SETTINGS_TAB_PASSWORD_LOCK"));
        authenticationItem.setTitle(Messages.BUNDLE.getMessage("SETTINGS_TAB_AUTHENTICATION"));
        mobileBackupItem.setTitle(Messages.BUNDLE.getMessage("SETTINGS_TAB_MOBILE_BACKUP"));

        jOKButton.setCaption(Messages.BUNDLE.getMessage("SAVE"));
    }

    public void loadConfig(UpdateInfo updateInfo)
    {
        try
        {
            // selectMenuItem builds the software update panel through showTab, so it has to run
            // before setUpdateInfo uses that panel.
            selectMenuItem(3);
            softwareUpdatePanel.setUpdateInfo(updateInfo);
        }
        catch (Throwable e)
        {
            handleError(e);
        }
    }

    public void init()
    {
        try
        {
            // Opens the license tab, id 4.
            selectMenuItem(4);
        }
        catch (Throwable e)
        {
            handleError(e);
        }
    }

    @Override
    protected void selectMenuItem(int selection) throws Exception
    {
        // A false result from the current panel's validation cancels the switch, so the previous
        // tab stays selected and shown.
        if (!buildNavigationPanel())
        {
            return;
        }
        super.selectMenuItem(selection);
        showTab(selection);
    }

    protected void showTab(int selection)
    {
        switch (selection)
        {
            case 0:
                showProxyTab();
                break;

            case 1:
                showEmailReportTab();
                break;

            case 2:
                showWindowsEventLogTab();
                break;

            case 3:
                showSoftwareUpdateTab();
                break;

            case 4:
                showLicenseTab();
                break;

            case 5:
                showPasswordLockTab();
                break;

            case 6:
                showAuthenticationTab();
                break;

            case 7:
                showMobileBackupTab();
                break;

            // Any id outside 0 to 7 shows the blank panel.
            default:
                showBlankTab();
                break;
        }
    }

    protected boolean buildNavigationPanel() throws  Exception
    {
        // Validation runs only when a tab is active and a working profile exists; otherwise the
        // switch goes ahead.
        if (currentPanel != null && userProfile != null)
        {
            return currentPanel.validateSettings();
        }
        else
        {
            return true;
        }
    }

    protected void showProxyTab()
    {
        if (proxyPanel == null)
        {
            proxyPanel = new JProxySettingPanel(mainController);
        }
        showSettingsPanel(proxyPanel);
    }

    protected void showEmailReportTab()
    {
        ProjectConstant constant = ProjectInfo.getConstant();
        // In a free CloudBackup edition no panel is created and the not-supported message is shown
        // with the feature name as its subtitle.
        if ((constant instanceof CloudBackupConstant) && !((CloudBackupConstant)constant).isPaidEdition())
        {
            showUnsupportedMessage(Messages.BUNDLE.getMessage("EMAIL_REPORT"));
        }
        else
        {
            if (emailReportPanel == null)
            {
                emailReportPanel = new JEmailReportSettingPanel(mainController);
            }
            showSettingsPanel(emailReportPanel);
        }
    }

    protected void showWindowsEventLogTab()
    {
        ProjectConstant constant = ProjectInfo.getConstant();
        // Same free-edition rule as the email report tab.
        if ((constant instanceof CloudBackupConstant) && !((CloudBackupConstant)constant).isPaidEdition())
        {
            showUnsupportedMessage(Messages.BUNDLE.getMessage("WINDOWS_EVENT_LOG"));
        }
        else
        {
            if (windowsEventLogPanel == null)
            {
                windowsEventLogPanel = new JWindowsEventLogSettingPanel(mainController);
            }
            showSettingsPanel(windowsEventLogPanel);
        }
    }

    protected void showSoftwareUpdateTab()
    {
        if (softwareUpdatePanel == null)
        {
            softwareUpdatePanel = new JSoftwareUpdateSettingPanel(mainController);
        }
        // Errors raised while the panel loads go to handleError, so the tab switch itself does not
        // throw.
        try
        {
            showSettingsPanel(softwareUpdatePanel);
        }
        catch (Throwable e)
        {
            handleError(e);
        }
    }

    protected void showLicenseTab()
    {
        if (licensePanel == null)
        {
            licensePanel = new JLicenseSettingPanel(mainController);
            // The listener is attached only when the panel is created, so it is registered once.
            licensePanel.addListener(licenseController);
        }
        // The mask covers loading of the license panel; finally hides it whether loading succeeds
        // or throws.
        runningPanel.showWithDefaultMessage();
        try
        {
            showSettingsPanel(licensePanel);
        }
        catch (Throwable e)
        {
            handleError(e);
        }
        finally
        {
            runningPanel.hideMask();
        }
    }
    protected void showPasswordLockTab()
    {
        if (passwordLockPanel == null)
        {
            passwordLockPanel = new JPasswordLockSettingPanel(mainController, SETTINGS_SECTION_COLOR);
        }
        showSettingsPanel(passwordLockPanel);
    }

    protected void showAuthenticationTab()
    {
        if (authenticationPanel == null)
        {
            authenticationPanel = new JAuthenticationSettingPanel(mainController, SETTINGS_SECTION_COLOR, ThemeColors.getSettingsTheme());
        }
        showSettingsPanel(authenticationPanel);
    }

    protected void showMobileBackupTab()
    {
        if (mobileBackupPanel == null)
        {
            // The anonymous subclass passes every enabled change on to the whole section, so
            // disabling the mobile backup panel also disables this section.
            mobileBackupPanel = new JMobileBackupSettingPanel(mainController, SETTINGS_SECTION_COLOR, ThemeColors.getSettingsTheme()) {
                @Override
                public void setEnabled(final boolean enabled)
                {
                    super.setEnabled(enabled);
                    JSettingsSectionPanel.this.setEnabled(enabled);
                }
            };
        }
        showSettingsPanel(mobileBackupPanel);
    }

    private void showBlankTab()
    {
        if (blankPanel == null)
        {
            blankPanel = new JBlankSettingPanel();
        }
        showSettingsPanel(blankPanel);
    }

    protected void showSettingsPanel(JSettingsBasicPanel panel)
    {
        // Set before loading so that the next tab switch or save validates this panel.
        currentPanel = panel;
        // setUserProfile reloads the panel's fields from the shared working copy, so edits made in
        // another tab show up here.
        panel.setUserProfile(userProfile);
        // A panel that is not visible falls back to the blank panel; because showBlankTab calls
        // this method again, currentPanel ends up as the blank panel.
        if (panel.isVisible())
        {
            showContent(panel);
        }
        else
        {
            showBlankTab();
        }
    }

    private void showUnsupportedMessage(String message)
    {
        // Cleared so buildNavigationPanel skips validation while the message is shown.
        currentPanel = null;
        if (notSupportedPanel == null)
        {
            notSupportedPanel = new JNotSupportedByFreeEditionMsgPanel(SETTINGS_SECTION_COLOR);
        }
        //Need to recall this each time since the title may vary between different tabs
        notSupportedPanel.setSubTitle(message);
        showContent(notSupportedPanel);
    }

    /**
     * Hands null to each panel created so far, dropping its reference to the working copy; panels
     * that were never shown are still null and are skipped.
     */
    protected void resetPanels()
    {
        if (proxyPanel != null)
        {
            proxyPanel.setUserProfile((UserProfile)null);
        }
        if (emailReportPanel != null)
        {
            emailReportPanel.setUserProfile((UserProfile)null);
        }
        if (windowsEventLogPanel != null)
        {
            windowsEventLogPanel.setUserProfile(null);
        }
        if (softwareUpdatePanel != null)
        {
            softwareUpdatePanel.setUserProfile(null);
        }
        if (licensePanel != null)
        {
            licensePanel.setUserProfile(null);
        }
        if (passwordLockPanel != null)
        {
            passwordLockPanel.setUserProfile(null);
        }
        if (authenticationPanel != null)
        {
            authenticationPanel.setUserProfile(null);
        }
        if (mobileBackupPanel != null) {
            mobileBackupPanel.setUserProfile(null);
        }
        if (blankPanel != null)
        {
            blankPanel.setUserProfile(null);
        }
    }

    @Override
    protected void closePanel()
    {
        // Panels are reset before the base close, so none of them still holds the discarded copy.
        resetPanels();
        super.closePanel();
    }

    @Override
    protected void onMenuItemSelected(final int selection)
    {
        // Switch tabs off the event thread with the buttons disabled meanwhile
        new Thread()
        {
            @Override
            public void run()
            {
                // The finally block turns the buttons back on even when the base selection throws.
                setButtonsEnabled(false);
                try
                {
                    JSettingsSectionPanel.super.onMenuItemSelected(selection);
                }
                finally {
                    setButtonsEnabled(true);
                }
            }
        }.start();
    }

    @Override
    protected void submit()
    {
        // Saving runs behind the mask on a new thread. finally hides the mask on every path,
        // including the early return when the copy fails, and in that case the section stays open.
        new Thread()
        {
            @Override
            public void run()
            {
                runningPanel.showWithDefaultMessage();
                try
                {
                    if (!copySettingsToProfile())
                    {
                        return;
                    }
                    closePanel();
                }
                catch (Throwable t)
                {
                    handleError(t);
                }
                finally
                {
                    runningPanel.hideMask();
                }
            }
        }.start();
    }

    protected boolean copySettingsToProfile() throws Exception
    {
        // Returns false without changing anything when there is no project info, no live profile,
        // no working copy, or the current tab fails validation.
        ProjectInfo profile = AppContext.getProjectInfo();
        if (profile == null)
        {
            return false;
        }
        UserProfile destinationProfile = profile.getUserProfile();
        if ((destinationProfile == null) || (userProfile == null))
        {
            return false;
        }
        // Build and validate current tab
        if (!buildNavigationPanel())
        {
            return false;
        }

        EmailReportSettings newEmailReportSettings = userProfile.getEmailReportSettings();
        // Each group is applied through copy on the working object, which is passed the live
        // profile's current value. A null group in the working copy sets null in the live profile;
        // the password is assigned directly, null included.
        destinationProfile.setEmailReportSettings(newEmailReportSettings != null ? newEmailReportSettings.copy(destinationProfile.getEmailReportSettings()) : null);

        ProxySettings newProxySettings = userProfile.getProxySettings();
        destinationProfile.setProxySettings(newProxySettings != null ? newProxySettings.copy(destinationProfile.getProxySettings()) : null);

        WindowsEventLogSettings newWindowsEventLogSettings = userProfile.getWindowsEventLogSettings();
        destinationProfile.setWindowsEventLogSettings(newWindowsEventLogSettings != null ? newWindowsEventLogSettings.copy(destinationProfile.getWindowsEventLogSettings()) : null);

        SoftwareUpdateSettings softwareUpdateSettings = userProfile.getSoftwareUpdateSettings();
        destinationProfile.setSoftwareUpdateSettings(softwareUpdateSettings != null ? softwareUpdateSettings.copy(destinationProfile.getSoftwareUpdateSettings()) : null);

        String password = userProfile.getPassword();
        destinationProfile.setPassword(password);

        MobileAuthenticationSettings mobileAuthenticationSettings = userProfile.getMobileAuthenticationSettings();
        destinationProfile.setMobileAuthenticationSettings(mobileAuthenticationSettings != null ? mobileAuthenticationSettings.copy(destinationProfile.getMobileAuthenticationSettings()) : null);

        // Reached only after every group has been written to the live profile.
        AuthUrlDialog.refresh();

        return true;
    }

    @Override
    public void refresh()
    {
        try
        {
            UserProfile profile = UserProfileProvider.getUserProfile();
            // Tabs edit a clone, so changes reach the live profile only on submit. With no profile
            // the copy is null, so buildNavigationPanel skips validation and copySettingsToProfile
            // returns false.
            userProfile = profile != null ? profile.clone() : null;
            // Clearing the current panel and selection stops a panel from the previous session
            // being validated against the new copy.
            currentPanel = null;
            clearSelection();
            super.refresh();
        }
        catch (Throwable t)
        {
            handleError(t);
        }
    }

    public static void showSection(MainController controller, int requestType, String identifier)
    {
        // Same as the four-argument form with backup set to false.
        showSection(controller, requestType, identifier, false);
    }

    public static void showSection(MainController controller, int requestType, String identifier, boolean backup)
    {
        // Delegates to JMainPanel, passing the settings section color.
        JMainPanel.showSection(controller, SETTINGS_SECTION_COLOR, requestType, identifier, backup);
    }
}
