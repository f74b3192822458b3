/*
 * Delegates each call to the wrapped panel and caches nothing. The destination, the
 * alternate-destination options and the backup manager it returns are whatever the panel holds at
 * call time, so they follow later edits and reconnections.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

/**
 * Gives access to the methods defined in Office365RestorePanel.
 */
public class Office365RestoreAccessor {

  private Office365RestorePanel panel = null;

  public Office365RestoreAccessor(Office365RestorePanel panel) {
    this.panel = panel;
  }

  public Office365ExchangeOnlineDestination getOffice365Destination() {
    return panel.getOffice365Destination();
  }

  public OptionItem[] getAlternateDestinations() {
    return panel.getAlternateDestinations();
  }
  
  public Office365BackupMgr getOffice365Manager() {
    return panel.getOffice365Manager();
  }

}
