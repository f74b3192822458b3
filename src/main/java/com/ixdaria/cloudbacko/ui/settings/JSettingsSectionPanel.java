/*
 * Builds the Settings section: a menu of tabs chosen by OBC mode, privileges, platform and
 * edition, each opening a settings panel created on first use. notifyHost clones the stored user
 * profile into a working copy that every shown panel edits, and switching tabs saves the panel
 * being left into that copy first. doEnter saves the open panel and copies the email report,
 * proxy, event log and software update settings and the password from the copy onto the stored
 * profile. It then persists that profile, detaches every panel from it and closes the section.
 * Static helpers open the section on a chosen tab through JMainPanel.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.AppFlags; // BuildFlags.softwareUpdateDisabled = AppFlags.DISABLE_SOFTWARE_UPDATE (008 twin)
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.backup.cmd.UpdateInfo; // cloudbacko.UpdateInfo -> built backup.cmd.UpdateInfo (the update's version info, beside the built UpdateManager)
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel.MenuItem;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.concurrent.ExecutionException;

import com.ixdaria.cloudbacko.ui.UserProfileProvider;

public class JSettingsSectionPanel extends JMenuSectionBasePanel
{
   /**
    * Menu entries carry the tab IDs that setSelectedIndex dispatches on; their English texts are
    * replaced by localized labels in the constructor.
    */
   private JMenuSectionBasePanel.MenuItem proxyTab = new JMenuSectionBasePanel.MenuItem(this, PROXY_TAB_ID, "Proxy");

   private JMenuSectionBasePanel.MenuItem emailReportTab = new JMenuSectionBasePanel.MenuItem(this, EMAIL_REPORT_TAB_ID, "Email Report");

   private JMenuSectionBasePanel.MenuItem windowsEventLogTab = new JMenuSectionBasePanel.MenuItem(this, WINDOWS_EVENT_LOG_TAB_ID, "Windows Event Log");

   private JMenuSectionBasePanel.MenuItem softwareUpdateTab = new JMenuSectionBasePanel.MenuItem(this, SOFTWARE_UPDATE_TAB_ID, "Software Update");

   private JMenuSectionBasePanel.MenuItem licenseTab = new JMenuSectionBasePanel.MenuItem(this, LICENSE_TAB_ID, "License");

   private JMenuSectionBasePanel.MenuItem passwordLockTab = new JMenuSectionBasePanel.MenuItem(this, PASSWORD_LOCK_TAB_ID, "Password Lock");

   /**
    * Tab IDs; setSelectedIndex maps each one to its panel and sends any other value to the blank
    * panel.
    */
   private static final int PROXY_TAB_ID = 0;

   private static final int EMAIL_REPORT_TAB_ID = 1;

   private static final int WINDOWS_EVENT_LOG_TAB_ID = 2;

   private static final int SOFTWARE_UPDATE_TAB_ID = 3;

   private static final int LICENSE_TAB_ID = 4;

   private static final int PASSWORD_LOCK_TAB_ID = 5;

   /**
    * The tab panels below start null, are created on their first selection and are reused
    * afterwards.
    */
   private JProxySettingPanel proxySettingPanel;

   private JEmailReportSettingPanel emailReportSettingPanel;

   private JWindowsEventLogSettingPanel windowsEventLogSettingPanel;

   private JSoftwareUpdateSettingPanel softwareUpdateSettingPanel;

   private JLicenseSettingPanel licenseSettingPanel;

   private JPasswordLockSettingPanel passwordLockSettingPanel;

   private JBlankSettingPanel blankSettingPanel;

   /**
    * Shared by the email report and event log tabs in the free edition; only its subtitle changes
    * between them.
    */
   private JNotSupportedByFreeEditionMsgPanel notSupportedPanel;

   // The settings panel currently shown; it is saved before another tab is shown
   private JSettingsBasicPanel currentPanel;

   //Your profile copy of the actual userProfile, storing temp settings
   private UserProfile userProfile;

   //The listener handed on to the license panel
   private SettingsListener sectionListener; // LicenseStatusEvent: the section listener (v10 name SettingsListener, JMainPanelClosure6)

   /**
    * Adds only the tabs this mode may show. For example, in OBC on Windows with only the event log
    * privilege, the menu holds Windows Event Log, plus License in the full edition. Any exception
    * is printed and the constructor returns with whatever was built by then.
    */
   public JSettingsSectionPanel(UiContext uiContext, SettingsListener listener)
   {
      super(uiContext);
      sectionListener = listener;
      try
      {
         titleLabel.setText("Settings");

         boolean isOBC = AppContext.getInstance().isOBC();

         // The Proxy tab is shown in OBC only if its privilege is granted
         if ( !isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ProxyTab.getID()) )
         {
            addGeneralMenuItem(proxyTab);
         }

         // Email Report is left out of OBC entirely, with no privilege check.
         if ( !isOBC )
         {
            addGeneralMenuItem(emailReportTab);
         }

         // The Windows Event Log tab is shown in OBC only if its privilege is granted, and only where the event log is available
         if ( (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.WindowsEventLogTab.getID()))
                 && (AppConfig.IS_WINDOWS)) // the event log exists on Windows only (008 twin SystemInfo.IS_WINDOWS)
         {
            addGeneralMenuItem(windowsEventLogTab);
         }

         // The Software Update tab is not shown in OBC
         if ( !isOBC && !( AppFlags.DISABLE_SOFTWARE_UPDATE ) ) // 008 twin's menu switch
         {
            addGeneralMenuItem(softwareUpdateTab);
         }

         // The License tab is shown in the full edition only
         ProjectConstant constant = ProjectInfo.getConstant();
         // A constant that is not a CloudBackupConstant also hides the License tab.
         if ( constant instanceof CloudBackupConstant && ((CloudBackupConstant) constant).isFullEdition() )
         {
            addGeneralMenuItem(licenseTab);
         }

         // The Password Lock tab is not shown in OBC
         if ( !isOBC )
         {
            addGeneralMenuItem(passwordLockTab);
         }

         // Settings have nothing to delete, so the delete link is hidden.
         deleteLink.setVisible(false);
         jOKButton.setButtonText("Save");
         setSectionColor(SETTINGS_SECTION_COLOR);

         // Localized texts replace the literal title and button text set above.
         titleLabel.setText(Messages.instance.getMessage("SETTINGS"));
         proxyTab.setLabelText(Messages.instance.getMessage("SETTINGS_TAB_PROXY"));
         emailReportTab.setLabelText(Messages.instance.getMessage("SETTINGS_TAB_EMAIL_REPORT"));
         windowsEventLogTab.setLabelText(Messages.instance.getMessage("SETTINGS_TAB_WINDOWS_EVENT_LOG"));
         softwareUpdateTab.setLabelText(Messages.instance.getMessage("SETTINGS_TAB_SOFTWARE_UPDATE"));
         licenseTab.setLabelText(Messages.instance.getMessage("SETTINGS_TAB_LICENSE"));
         ProjectConstant labelConstant = ProjectInfo.getConstant();
         // Outside the full CloudBackup edition the tab is labelled as a privacy lock; a full
         // edition, or a constant of another type, keeps the password lock label.
         passwordLockTab.setLabelText(labelConstant instanceof CloudBackupConstant && !((CloudBackupConstant) labelConstant).isFullEdition() ?
                 Messages.instance.getMessage("PRIVACY_LOCK") :
                 Messages.instance.getMessage("SETTINGS_TAB_PASSWORD_LOCK"));

         jOKButton.setButtonText(Messages.instance.getMessage("SAVE"));

      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Selecting the tab first saves the tab being left and creates the software update panel if
    * needed, so the panel exists before it is handed the update info. Any failure goes to
    * showError.
    */
   public final void applySoftwareUpdate(UpdateInfo updateInfo)
   {
      try
      {
         setSelectedIndex(SOFTWARE_UPDATE_TAB_ID);
         softwareUpdateSettingPanel.setUpdateInfo(updateInfo); // showUpdateInfo(info) -> setUpdateInfo(info): the panel's public entry that keeps and shows the given info
      }
      catch (Throwable t)
      {
         showError(t);
      }
   }

   /**
    * Only selects the License tab, saving the tab being left; failures go to showError.
    */
   public final void updateAdvancedLinkText()
   {
      try
      {
         setSelectedIndex(LICENSE_TAB_ID);
      }
      catch (Throwable t)
      {
         showError(t);
      }
   }

   protected final void setSelectedIndex(int selectedIndex) throws InterruptedException, ExecutionException
   {
      // The outgoing panel is saved into the working copy before the selection moves, so its edits
      // survive the switch.
      saveCurrentPanel();
      super.setSelectedIndex(selectedIndex);
      switch (selectedIndex)
      {
         case PROXY_TAB_ID:
            if ( proxySettingPanel == null )
            {
               proxySettingPanel = new JProxySettingPanel(mainController);
            }
            showPanel(proxySettingPanel);
            break;
         case EMAIL_REPORT_TAB_ID:
         {
            // The free edition shows a not-supported message instead
            ProjectConstant constant = ProjectInfo.getConstant();
            // A constant of another type counts as full edition here, so the real panel is shown.
            if ( ( constant instanceof CloudBackupConstant ) && !( (CloudBackupConstant) constant ).isFullEdition() )
            {
               showUnsupportedMessage(Messages.instance.getMessage("EMAIL_REPORT"));
            }
            else
            {
               if ( emailReportSettingPanel == null )
               {
                  emailReportSettingPanel = new JEmailReportSettingPanel(mainController);
               }
               showPanel(emailReportSettingPanel);
            }
            break;
         }
         case WINDOWS_EVENT_LOG_TAB_ID:
         {
            // The free edition shows a not-supported message instead
            ProjectConstant constant = ProjectInfo.getConstant();
            if ( ( constant instanceof CloudBackupConstant ) && !( (CloudBackupConstant) constant ).isFullEdition() )
            {
               showUnsupportedMessage(Messages.instance.getMessage("WINDOWS_EVENT_LOG"));
            }
            else
            {
               if ( windowsEventLogSettingPanel == null )
               {
                  windowsEventLogSettingPanel = new JWindowsEventLogSettingPanel(mainController);
               }
               showPanel(windowsEventLogSettingPanel);
            }
            break;
         }
         case SOFTWARE_UPDATE_TAB_ID:
            if ( softwareUpdateSettingPanel == null )
            {
               softwareUpdateSettingPanel = new JSoftwareUpdateSettingPanel(mainController);
            }
            // A failure while showing this panel is reported through showError, and
            // setSelectedIndex still returns normally.
            try
            {
               showPanel(softwareUpdateSettingPanel);
            }
            catch (Throwable t)
            {
               showError(t);
            }
            break;
         case LICENSE_TAB_ID:
            if ( licenseSettingPanel == null )
            {
               licenseSettingPanel = new JLicenseSettingPanel(mainController);
               // The listener is attached only when the panel is created, so later selections do
               // not register it again.
               licenseSettingPanel.addStatusListener(sectionListener);
            }
            try
            {
               showPanel(licenseSettingPanel);
            }
            catch (Throwable t)
            {
               showError(t);
            }
            break;
         case PASSWORD_LOCK_TAB_ID:

            if ( passwordLockSettingPanel == null )
            {
               passwordLockSettingPanel = new JPasswordLockSettingPanel(mainController, SETTINGS_SECTION_COLOR);
            }
            showPanel(passwordLockSettingPanel);

            break;
         default:
            showBlankPanel();
            break;
      }
   }

   @lombok.SneakyThrows // 008 saveSettings throws Exception; the callers catch Throwable
   private void saveCurrentPanel() throws InterruptedException, ExecutionException
   {
      // Nothing is saved before a working copy exists or while the not-supported message is shown,
      // since both leave a null here.
      if ( currentPanel != null && userProfile != null )
      {
         currentPanel.saveSettings(); // 008 JSettingsBasicPanel hook (006 save)
      }
   }

   /**
    * Created once and reused both for unknown tab IDs and in place of panels that report
    * themselves hidden.
    */
   private void showBlankPanel()
   {
      if ( blankSettingPanel == null )
      {
         blankSettingPanel = new JBlankSettingPanel();
      }
      showPanel(blankSettingPanel);
   }

   private void showPanel(JSettingsBasicPanel panel)
   {
      // The panel becomes current even if it is hidden. In that case the blank panel shown next
      // replaces it as current.
      currentPanel = panel;
      // Every panel gets the same working copy, and setUserProfile also runs the panel's
      // refreshContent.
      panel.setUserProfile(userProfile);
      if ( panel.isVisible() )
      {
         setContentPanel(panel);
      }
      else
      {
         showBlankPanel();
      }
   }

   private void showUnsupportedMessage(String title)
   {
      // Clearing the current panel makes the next saveCurrentPanel skip saving while this message
      // is on screen.
      currentPanel = null;
      if ( notSupportedPanel == null )
      {
         notSupportedPanel = new JNotSupportedByFreeEditionMsgPanel(SETTINGS_SECTION_COLOR);
      }
      notSupportedPanel.setSubTitle(title);
      setContentPanel(notSupportedPanel);
   }

   /**
    * Hands every created panel a null profile, which also runs each panel's refreshContent with
    * null, then closes the section.
    */
   protected final void notifyListener()
   {
      if ( proxySettingPanel != null )
      {
         proxySettingPanel.setUserProfile(null);//releases any references to the usrProfile
      }

      if ( emailReportSettingPanel != null )
      {
         emailReportSettingPanel.setUserProfile(null);//releases any references to the usrProfile
      }

      if ( windowsEventLogSettingPanel != null )
      {
         windowsEventLogSettingPanel.setUserProfile(null);//releases any references to the usrProfile
      }

      if ( softwareUpdateSettingPanel != null )
      {
         softwareUpdateSettingPanel.setUserProfile(null);//releases any references to the usrProfile
      }

      if ( licenseSettingPanel != null )
      {
         licenseSettingPanel.setUserProfile(null);//releases any references to the usrProfile
      }

      if ( passwordLockSettingPanel != null )
      {
         passwordLockSettingPanel.setUserProfile(null);
      }

      if ( blankSettingPanel != null )
      {
         blankSettingPanel.setUserProfile(null);
      }

      super.closePanel(); // 008 JBasicBasePanel: the panel is done (006 notifyListener)
   }

   public final void doEnter()
   {
      // Nothing is copied unless both the stored profile and the working copy exist, but the
      // panels are still detached and the section closed.
      try
      {
         ProjectInfo info = AppContext.getInstance();
         if ( info != null )
         {
            UserProfile controllerProfile = info.getUserProfile();
            if ( controllerProfile != null && userProfile != null )
            {
               // The open tab's edits must reach the working copy before its groups are copied
               // out.
               saveCurrentPanel();
               EmailReportSettings erSetting = null;
               erSetting = userProfile.getEmailReportSettings();
               // A group that is null in the copy clears that group on the stored profile;
               // otherwise the copy's group is copied onto the stored one. The same rule applies
               // to each group below.
               controllerProfile.setEmailReportSettings(erSetting != null ? erSetting.copy(controllerProfile.getEmailReportSettings()) : null);
               ProxySettings proxySettings = null;
               proxySettings = userProfile.getProxySettings();
               controllerProfile.setProxySettings(proxySettings != null ? proxySettings.clone(controllerProfile.getProxySettings()) : null);
               WindowsEventLogSettings eventLog = null;
               eventLog = userProfile.getWindowsEventLogSettings();
               controllerProfile.setWindowsEventLogSettings(eventLog != null ? eventLog.copy(controllerProfile.getWindowsEventLogSettings()) : null);
               SoftwareUpdateSettings softwareUpdate = null;
               softwareUpdate = userProfile.getSoftwareUpdateSettings();
               controllerProfile.setSoftwareUpdateSettings(softwareUpdate != null ? softwareUpdate.copy(controllerProfile.getSoftwareUpdateSettings()) /* built typed copy-onto (Key.clone(target) answers Key) */ : null);
               controllerProfile.setPassword(userProfile.getPassword());
               // Persisted only after all four groups and the password have been set.
               UserProfileProvider.saveUserProfile();
            }
         }
         notifyListener();
      }
      catch (Throwable t)
      {
         showError(t);
      }
   }

   /** Open to JMainPanel, which reloads the section by this name. */
   @Override
   public void refresh() {
      super.refresh();
   }

   public final void notifyHost()
   {
      try
      {
         // Edits go to a clone, so leaving without doEnter leaves the stored profile unchanged. A
         // null stored profile leaves the copy null, and doEnter then copies nothing.
         UserProfile tempProfile = UserProfileProvider.getUserProfile();
         userProfile = tempProfile != null ? tempProfile.clone() : null; // built UserProfile: copy() takes an IKey, clone() is the plain copy

         // The clone is made first, so a panel shown from here through showPanel receives the new
         // copy.
         selectFirstItem();
         super.notifyHost();
      }
      catch (Throwable t)
      {
         showError(t);
      }
   }

   /**
    * Opens the section on the given tab with the flag set to false.
    */
   public static void openSection(UiContext uiContext, int tabID, final String proxyIp)
   {
      openSectionWithFlag(uiContext, tabID, proxyIp, false);
   }

   /**
    * Only forwards the tab, proxy address and flag, with the settings section colour, to
    * JMainPanel.showMessagePanel.
    */
   public static void openSectionWithFlag(UiContext uiContext, int tabID, final String proxyIp, final boolean isObMode)
   {
      JMainPanel.showMessagePanel(uiContext, SETTINGS_SECTION_COLOR, tabID, proxyIp, isObMode);
   }
}
