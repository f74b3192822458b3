package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.AppCredentials; // CloudConnection role: the base tests AppCredentials (AppCredentials extends CloudConnection)
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetOffice365Panel$JBSetOffice365DestinationItemPanel;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Office 365 settings panel reused to choose a restore destination. The source is read-only, and a
 * saved clone of the destination allows resetToSaved.
 */
public class Office365RestorePanel extends JBSetOffice365Panel$JBSetOffice365DestinationItemPanel { // twin JRestoreSelectLocationPanel$JOffice365InputPanel's base
  
  private AbstractDestination savedDestination = null;
  
  boolean useCachedConnection = false;
  
  final RestoreSelectLocationPanel parentPanel;
  
  public Office365RestorePanel(RestoreSelectLocationPanel parentPanel, MainController controller, Color color, BackupSetWrapper filter, BackupSet backupSet, String backupDestLocation, boolean useCachedConnection) {
    this.parentPanel = parentPanel;
    
    super(controller, color, filter, backupSet, backupDestLocation, true, null);
    
    // This must be set before init(), because applyDestination and testConnect depend on
    // useCachedConnection.
    setUseCachedConnection(useCachedConnection);
    
    init();
  }

  private void init() {
    try {
      initState();
      
      // postInit runs only if initState completed without throwing.
      updateTexts(); // postInit: the base's text hook (twin initPanel)
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void initState() {
    destination = getCloudFileDestination(); // loadDestination(): the base's saved-destination reader
    
    loadDestination(destination); // applyDestination: the base's display hook
    
    resetAccessInfo(); // updateControls: twin loadSettings
    
    // The destination is cloned after it is applied, so later edits leave the saved copy
    // unchanged.
    savedDestination = destination.clone();
    
    dataLoaded = false; // showPasswordTip: the twin clears the base's loaded flag here
  }
  
  public void setUseCachedConnection(boolean useCachedConnection) {
    this.useCachedConnection = useCachedConnection;
  }
  
  @Override
  protected AppCredentials testConnect(final IAccessInfo accessInfo) {
    // validate the accessInfo parameter
    if(! (accessInfo instanceof AppCredentials)) {
      throw new IllegalArgumentException("[JOffice365InputPanel.testConnect] accessInfo must be an instance of IAccessInfo.Exchange");
    }
    
    AppCredentials destination = (AppCredentials)accessInfo;
    if(useCachedConnection) {
      // With a cached connection, no manager is created here. The parent's test is used instead.
      return super.testConnect(destination);
    }
    
    ExchangeOnlineManager manager = getCloudManager(destination); // getOnlineManager: the base's manager factory
    
    // take over the user name reported by the manager
    {
      // The login name reported by the manager replaces the typed name, both on the access info
      // and in the field (ExchangeLoginInfo.setUserName = AppCredentials.setUsername, as the base does).
      String strNewExchangeOnlineUserName = manager.getLoginUserName();
      destination.setUsername(strNewExchangeOnlineUserName);
      accessKeyField.setValue(strNewExchangeOnlineUserName);
    }
    return destination;
  }
  
  protected boolean isCachedConnection() {
    return useCachedConnection;
  }
  
  protected boolean isSourceEditable() { return false; }
  
  protected Office365ExchangeOnlineDestination getOffice365Destination() {
    return (Office365ExchangeOnlineDestination)destination;
  }
  
  protected void resetToSaved() {
    // restore the saved destination if it has been changed
    if (!destination.equals(savedDestination)) {
      destination = savedDestination.clone();      
    }

    loadDestination(destination);
    
    resetAccessInfo();
  }
  
  protected OptionItem[] getAlternateDestinations() {
    OptionItem[] destinationItems = null;

    try {
      // Users are listed the same way as in the Exchange panel. Any failure or empty list yields a
      // single placeholder option.
      if(backupManager != null) { // userManager: the base's Office365BackupMgr
        Iterator<User> itUser = backupManager.listAllUsers();

        ArrayList itemList = new ArrayList();
        while(itUser != null && itUser.hasNext()) {
          User o365Item = itUser.next();
          // user path as Office365BackupMgr.listUserPaths forms it
          itemList.add(new OptionItem("Office 365/Users/" + o365Item.getUserPrincipalName(), o365Item.getDisplayName()));
        }
        
        int iSize = itemList.size();
        if(iSize > 0) {
          destinationItems = (OptionItem[])itemList.toArray(new OptionItem[iSize]);
        }
      }
    }
    catch(Throwable t) {
    }
    
    // There is no users to generate the Alternate Destination, so we just put something here
    if(destinationItems == null) {
      destinationItems = new OptionItem[1];
      destinationItems[0] = new OptionItem("NO_ALTERNATE_DEST_FOUND", Messages.bundle.getMessage("NO_USER_FOUND"));
    }

    return destinationItems;
  }
  
  protected Office365BackupMgr getOffice365Manager() { return backupManager; }
  
  @Override
  protected void loadDestination(AbstractDestination adDest) { // applyDestination: the base's display hook
    Office365ExchangeOnlineDestination office365ExchangeDestination = adDest != null ? (Office365ExchangeOnlineDestination)adDest : null;
    
    // Region options are created on first use, so that a region can be selected on the first
    // apply.
    if(typeItems == null) {
      typeItems = BackupSetsUi.getTypeOptions(); // regionOptions: the base's region list
    }

    // With a cached connection, the credentials are blanked and the first region is selected, even
    // if a destination exists.
    if(office365ExchangeDestination != null && !useCachedConnection) {
      accessKeyField.setValue(office365ExchangeDestination.getUserName());
      secretField.setValue(office365ExchangeDestination.getAccountPassword());
      appPasswordField.setValue(office365ExchangeDestination.getAppPassword());
      
      // select the region saved in the destination
      Office365Constants.Region region = Office365Constants.Region.parse(office365ExchangeDestination.getRegion());
      // The stored region string is parsed to the enum, and the entry is selected by that enum's
      // name.
      setLocationItemByName(typeItems, region.name());
    }
    else {
      accessKeyField.setValue("");
      secretField.setValue("");
      appPasswordField.setValue("");
      setLocationItems(typeItems, 0);
    }
    
    updateProxyOption(adDest); // onDestinationApplied: the base's post-load hook
  }
  
  @Override
  protected IAccessInfo resolveAccessInfo(IAccessInfo acsInfo) { // validateAccessInfo: the base's validation hook
    // Validation is a test connection, so it follows the same cached-connection rule.
    return testConnect(acsInfo);
  }
}
