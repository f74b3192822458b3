/*
 * Groups a mail option and a personal-site SharePoint option with a restore mode; toString prints
 * the nested options through their own toString, or null.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

public class OutlookRestoreOption extends RestoreOptionBase {

  private MailRestoreOption outlookOption;

  // ===== for personal site==========================================
  private SharePointRestoreOption personalSiteOption;

  /**
   * No setter exists here, so mode stays Default and mode.name() never sees null.
   */
  private RestoreMode mode = RestoreMode.Default;
  
  private Map options = null;

  public MailRestoreOption getOutlookOption() {
    return outlookOption;
  }

  @Override
  public String toString(){
    return "outlookOption=" + outlookOption
    +", personalSiteOption=" + personalSiteOption
    +", mode=" + mode.name();
  }
  }
