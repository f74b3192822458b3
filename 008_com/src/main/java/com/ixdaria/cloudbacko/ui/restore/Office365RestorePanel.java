package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.ExchangeLoginInfo;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.Office365SettingsPanel;
import com.ixdaria.cloudbacko.ui.backupsets.RegionOptions;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.CloudNode; // Office365Item = built CloudNode (S36 ruling)
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Office 365 settings panel reused to choose a restore destination. The source is read-only, and a
 * saved clone of the destination allows resetToSaved.
 */
public class Office365RestorePanel extends Office365SettingsPanel {
  
  private AbstractDestination savedDestination = null;
  
  boolean useCachedConnection = false;
  
  final RestoreSelectLocationPanel parentPanel;
  
  public Office365RestorePanel(RestoreSelectLocationPanel parentPanel, MainController controller, Color color, FilterCallback filter, BackupSet backupSet, String backupDestLocation, boolean useCachedConnection) {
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
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void initState() {
    currentDestination = loadDestination();
    
    applyDestination(currentDestination);
    
    updateControls();
    
    // The destination is cloned after it is applied, so later edits leave the saved copy
    // unchanged.
    savedDestination = currentDestination.clone();
    
    showPasswordTip = false;
  }
  
  public void setUseCachedConnection(boolean useCachedConnection) {
    this.useCachedConnection = useCachedConnection;
  }
  
  @Override
  protected CloudConnection testConnect(final IAccessInfo accessInfo) {
    // validate the accessInfo parameter
    if(! (accessInfo instanceof CloudConnection)) {
      throw new IllegalArgumentException("[JOffice365InputPanel.testConnect] accessInfo must be an instance of IAccessInfo.Exchange");
    }
    
    CloudConnection destination = (CloudConnection)accessInfo;
    if(useCachedConnection) {
      // With a cached connection, no manager is created here. The parent's test is used instead.
      return super.testConnect(destination);
    }
    
    ExchangeOnlineManager manager = getOnlineManager(destination);
    
    // take over the user name reported by the manager
    if(destination instanceof ExchangeLoginInfo) {
      // The login name reported by the manager replaces the typed name, both on the access info
      // and in the field.
      String strNewExchangeOnlineUserName = manager.getLoginUserName();
      ((ExchangeLoginInfo)destination).setUserName(strNewExchangeOnlineUserName);
      userNameField.setValue(strNewExchangeOnlineUserName);
    }
    return destination;
  }
  
  @Override
  protected boolean isCachedConnection() {
    return useCachedConnection;
  }
  
  @Override
  protected boolean isSourceEditable() { return false; }
  
  protected Office365ExchangeOnlineDestination getOffice365Destination() {
    return (Office365ExchangeOnlineDestination)currentDestination;
  }
  
  protected void resetToSaved() {
    // restore the saved destination if it has been changed
    if (!currentDestination.equals(savedDestination)) {
      currentDestination = savedDestination.clone();      
    }

    applyDestination(currentDestination);
    
    updateControls();
  }
  
  protected OptionItem[] getAlternateDestinations() {
    OptionItem[] destinationItems = null;

    try {
      // Users are listed the same way as in the Exchange panel. Any failure or empty list yields a
      // single placeholder option.
      if(userManager != null) {
        ArrayList al = userManager.getUsers();

        ArrayList itemList = new ArrayList();
        if(al != null && !al.isEmpty()) {
          for(Iterator itUser = al.iterator(); itUser.hasNext();) {
            CloudNode o365Item = (CloudNode)itUser.next();
            
            itemList.add(new OptionItem(o365Item.getPath(), o365Item.getDisplayName()));
          }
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
  
  protected Office365BackupMgr getOffice365Manager() { return office365Manager; }
  
  @Override
  protected void applyDestination(AbstractDestination adDest) {
    Office365ExchangeOnlineDestination office365ExchangeDestination = adDest != null ? (Office365ExchangeOnlineDestination)adDest : null;
    
    // Region options are created on first use, so that a region can be selected on the first
    // apply.
    if(regionOptions == null) {
      regionOptions = RegionOptions.create();
    }

    // With a cached connection, the credentials are blanked and the first region is selected, even
    // if a destination exists.
    if(office365ExchangeDestination != null && !useCachedConnection) {
      userNameField.setValue(office365ExchangeDestination.getUserName());
      passwordField.setPassword(office365ExchangeDestination.getAccountPassword());
      appPasswordField.setPassword(office365ExchangeDestination.getAppPassword());
      
      // select the region saved in the destination
      Office365Constants.Region region = Office365Constants.Region.parse(office365ExchangeDestination.getRegion());
      // The stored region string is parsed to the enum, and the entry is selected by that enum's
      // name.
      selectRegion(regionOptions, region.name());
    }
    else {
      userNameField.setValue("");
      passwordField.setPassword("");
      appPasswordField.setPassword("");
      selectRegionAt(regionOptions, 0);
    }
    
    onDestinationApplied(adDest);
  }
  
  @Override
  protected IAccessInfo validateAccessInfo(IAccessInfo acsInfo) {
    // Validation is a test connection, so it follows the same cached-connection rule.
    return testConnect(acsInfo);
  }
}
