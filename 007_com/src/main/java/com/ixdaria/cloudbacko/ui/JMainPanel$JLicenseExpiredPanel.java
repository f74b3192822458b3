/*
 * License-expired message panel in the buy section color whose OK button runs one of three
 * commands: import a license file, refresh the license or open proxy settings. The constructor
 * flags decide whether OK is shown and whether a change-key link and a buy-full-version cancel
 * button are added, and subclasses replace the OK command through setOkAction. Key changes and
 * file imports go through a new change-key panel that is wired back to this panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetProxySettingPanel;
import com.ixdaria.cloudbacko.ui.settings.JChangeLicenseKeyPanel;
import com.ixdaria.cloudbacko.util.license.LicenseConstants;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.LicenseRefreshException;
import com.ixdaria.core.ProjectInfo;

public class JMainPanel$JLicenseExpiredPanel
  extends JMainPanel$JBaseMessagePanel
{
  private JIxdariaTextLink changeKeyLink;
  final JMainPanel mainPanel;
  
  public JMainPanel$JLicenseExpiredPanel(JMainPanel panel, MainController controller, boolean showOkBtn, boolean showChangeKey)
  {
    super(panel, controller);
    mainPanel = panel;
    
    setSectionColor(BUY_SECTION_COLOR);
    if (showOkBtn)
    {
      // With the change-key option the command is ImportLicenseFile, otherwise RefreshLicense;
      // when OK is hidden, no command is set.
      setOkAction(showChangeKey ? "ImportLicenseFile" : "RefreshLicense");
    }
    okButton.setVisible(showOkBtn);
    // Without the change-key option the constructor stops here and adds neither the link nor the
    // cancel button, so subclasses that need a cancel button add it themselves.
    if (!showChangeKey) {
      return;
    }
    changeKeyLink = new JMainPanel$JLicenseExpiredPanel$1(this, panel);
    changeKeyLink.setForeground(messageTextColor);
    changeKeyLink.setLinkText(Messages.messageBundle.getMessage("CHANGE_LICENSE_KEY"));
    jNavigationPanel.add(changeKeyLink, "Before");
    setCancelText(Messages.messageBundle.getMessage("BUY_FULL_VERSION"));
    jNavigationButtonPanel.add(cancelButton);
  }
  
  /**
   * The command must be one of the three names checked below, because updateOkButtonText throws
   * for any other command and onOk does too.
   */
  protected void setOkAction(String actionCommand)
  {
    okButton.setCommand(actionCommand);
    updateOkButtonText();
  }
  
  protected void updateOkButtonText()
  {
    String actionCommand = okButton.getCommand();
    
    String buttonText = null;
    if ("ImportLicenseFile".equals(actionCommand)) {
      // Puts the license file extension in parentheses after the localized import text.
      buttonText = Messages.messageBundle.getMessage("IMPORT_LICENSE_FILE") + " (" + LicenseConstants.LICENSE_FILE_EXTENSION + ")";
    } else if ("RefreshLicense".equals(actionCommand)) {
      buttonText = Messages.messageBundle.getMessage("REFRESH_LICENSE");
    } else if ("ChangeProxySettings".equals(actionCommand)) {
      buttonText = Messages.messageBundle.getMessage("CHANGE_PROXY_SETTINGS");
    } else {
      throw new RuntimeException("[JMainPanel.JLicenseExpiredPanel.updateOKButtonText] Invalid OK button action command.");
    }
    okButton.setButtonText(buttonText);
  }
  
  @Override
  protected void onOk()
  {
    String actionCommand = okButton.getCommand();
    if ("ImportLicenseFile".equals(actionCommand)) {
      importLicenseFile();
    } else if ("RefreshLicense".equals(actionCommand)) {
      refreshLicense();
    } else if ("ChangeProxySettings".equals(actionCommand)) {
      openProxySettings();
    } else {
      throw new RuntimeException("[JMainPanel.JLicenseExpiredPanel.doOK] Invalid OK button action command.");
    }
  }
  
  @Override
  protected void onCancel()
  {
    // Cancel starts the buy flow in the buy section color instead of closing the panel.
    mainPanel.startBuyTask(BUY_SECTION_COLOR, true);
  }
  
  protected void changeLicenseKey()
  {
    try
    {
      JChangeLicenseKeyPanel nKeyPanel = createKeyPanel();
      nKeyPanel.changeLicenseKey();
    }
    catch (Throwable t)
    {
      JMainPanel.showColoredMessage(controller, getSectionColor(), 0, t.getMessage());
    }
  }
  
  protected void importLicenseFile()
  {
    try
    {
      JChangeLicenseKeyPanel nKeyPanel = createKeyPanel();
      nKeyPanel.importLicenseFile();
    }
    catch (Throwable t)
    {
      JMainPanel.showColoredMessage(controller, getSectionColor(), 0, t.getMessage());
    }
  }
  
  protected void openProxySettings()
  {
    JBSetProxySettingPanel panel = new JMainPanel$JLicenseExpiredPanel$2(this, controller, SETTINGS_SECTION_COLOR, true);
    panel.display();
  }
  
  public void onClose()
  {
    mainPanel.licenseExpiredPanel = null;
    super.close();
  }
  
  protected JChangeLicenseKeyPanel createKeyPanel()
  {
    // Each call builds a new change-key panel and attaches a license listener that points back at
    // this panel.
    JChangeLicenseKeyPanel keyPanel = new JMainPanel$JLicenseExpiredPanel$3(this, controller);
    keyPanel.addLicenseListener(new JMainPanel$JLicenseExpiredPanel$4(this));
    return keyPanel;
  }
  
  protected void refreshLicense()
  {
    try
    {
      ProjectInfo projInfo = AppContext.getProjectInfo();
      LicenseManager licMgr = projInfo != null ? projInfo.getLicenseManager() : null;
      // Without project info or a license manager, nothing is shown and the panel stays open.
      if (licMgr == null) {
        return;
      }
      licMgr.refreshLicense();
      // After a successful refresh, a type 1 message is shown and the panel then closes; the
      // failure paths below use type 0.
      JMainPanel.showColoredMessage(controller, getSectionColor(), 1, Messages.messageBundle.getMessage("YOUR_LICENSE_IS_UPDATED_MSG"));
      onClose();
    }
    catch (LicenseRefreshException licEx)
    {
      // A refresh failure keeps the panel open so the user can retry or pick another option.
      JMainPanel.showColoredMessage(controller, getSectionColor(), 0, Messages.messageBundle.getMessage("FAIL_TO_REFRESH_LICENSE_MSG"));
    }
    catch (LicenseException exx)
    {
      // Any other license error closes this panel first and then passes the exception to the main
      // frame's handler in the buy color.
      onClose();
      JMainFrame.handleLicenseException(controller, BUY_SECTION_COLOR, exx);
    }
    catch (Throwable t)
    {
      JMainPanel.showColoredMessage(controller, getSectionColor(), 0, t.getMessage());
    }
  }
  
  final void refreshMainPanel()
  {
    // Switches the main panel to settings, then reloads the settings panel if it exists.
    mainPanel.showSettingsPanel();
    if (mainPanel.settingsPanel != null) {
      mainPanel.settingsPanel.reload();
    }
  }
}
