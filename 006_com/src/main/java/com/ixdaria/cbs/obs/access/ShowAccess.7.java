package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupView;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.ChangeLogEntry;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
  /**
   * Builds one bean per contact of the group, in list order; a null group gives an empty list
   * rather than null.
   */
  static ArrayList<EditBillingContactBean> getEditBillingContactBeanList(UserGroup pUserGroup)
  {
    ArrayList aBillingContactList = new ArrayList();
    
    if(pUserGroup == null)
    {
      return aBillingContactList;
    }
      
    for (Contact aBillingContact : pUserGroup.getContactList())
    {
      EditBillingContactBean aEditBillingContactBean = new EditBillingContactBean(aBillingContact.getID(), aBillingContact.getName(),
          aBillingContact.getEmail(), aBillingContact.getAddress(), aBillingContact.getCompany(), aBillingContact.getWebsite(),
          aBillingContact.getPhone1(), aBillingContact.getPhone2());
      
      aBillingContactList.add(aEditBillingContactBean);
    }
    
    return aBillingContactList;
  }
  
  /**
   * Maps a view id to its view; any id other than the backup user or system user view gives null.
   */
  private UserGroupView getUserGroupCurrentView(long pActiveUserGroupID)
  {
    if (pActiveUserGroupID == UserGroupView.backupUserView.getId())
    {
      return UserGroupView.backupUserView;
    }
    else if (pActiveUserGroupID == UserGroupView.systemUserView.getId())
    {
      return UserGroupView.systemUserView;
    }
    
    return null;
  }
  
  /**
   * Returns true when a group should be hidden from the given view, meaning its type does not
   * match that view's user type; a null group, a null view or an unknown view never filters.
   */
  private boolean isFilterUserGroup(EditUserGroupBean pUserGroup, UserGroupView pUserGroupView)
  {
    if (pUserGroup == null || pUserGroupView == null)
    {
      return false;
    }
    
    if (pUserGroupView == UserGroupView.backupUserView)
    {
      if (com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals(pUserGroup.getType()))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else if (pUserGroupView == UserGroupView.systemUserView)
    {
      if (com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals(pUserGroup.getType()))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Counts users whose profile lists the given group id; a null id or list gives 0, and users
   * without a profile are skipped.
   */
  public static int getUserCount(String pUserGroupID, ArrayList<EditUserBean> pEditUserBeanList)
  {
    int aUserCount = 0;
    
    if(pUserGroupID == null || pEditUserBeanList == null)
    {
      return aUserCount;
    }
    
    for(EditUserBean aEditUserBean : pEditUserBeanList)
    {
      EditUserProfileBean aEditUserProfileBean = aEditUserBean.getUserProfile();
      
      if (aEditUserProfileBean == null)
      {
        continue;
      }
      
      for (String aUserGroupID : aEditUserProfileBean.getUserGroupIDList())
      {
        if (pUserGroupID.equals(aUserGroupID))
        {
          aUserCount++;
          // Stops at the first match so a group id listed twice in one profile still counts that
          // user once.
          break;
        }
      }
    }
    
    return aUserCount;
  }
  
  /**
   * Compares the old and new user field by field and writes one user change log record per
   * difference, grouped into profile, add-on module, proxy, Windows event log and backup set
   * sections.
   */
  public static void logChanges(com.ixdaria.obx.cxp.obs.User pOldUser, User pNewUser, PolicyList pBackupSetList, String pOperatorLoginName)
  {
    ArrayList aChangeLogEntryList = new ArrayList();
    
    // The trailing true marks this entry as sensitive, so the password is compared but handled
    // differently from the other fields by ChangeLogUtil.
    ChangeLogUtil.addChange(aChangeLogEntryList, "Password", pOldUser.getPassword(), pNewUser.getPassword(), true);
    ChangeLogUtil.addChange(aChangeLogEntryList, "Host Name", pOldUser.getHostname(), pNewUser.getHostname());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Alias", pOldUser.getAlias(), pNewUser.getAlias());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Type", pOldUser.getType(), pNewUser.getType());
    // Both suspend dates are cut to day precision before comparing, so a change in time of day
    // alone is never logged; on the new user the getters are called with false, unlike the old
    // user.
    ChangeLogUtil.addChange(aChangeLogEntryList, "Suspend At", DateUtil.format(new Date(pOldUser.getUserSuspendSettings().getDate()), "yyyy-MM-dd"), DateUtil.format(new Date(pNewUser.getUserSuspendSettings(false).getDate()), "yyyy-MM-dd"));
    ChangeLogUtil.addChange(aChangeLogEntryList, "Status", pOldUser.getStatus(), pNewUser.getStatus(false));
    ChangeLogUtil.addChange(aChangeLogEntryList, "Language", pOldUser.getLanguage(), pNewUser.getLanguage());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Timezone", pOldUser.getTimezone(), pNewUser.getTimezone());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Notes", pOldUser.getNotes(), pNewUser.getNotes());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Client Type", pOldUser.getClientType(), pNewUser.getClientType());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Quota", pOldUser.getQuota(), pNewUser.getQuota());
        
    // Each contact adds an opening bracket with no closing one; the string is only compared and
    // logged, so a change to this format shows up as a diff on every user with contacts.
    String aOldContacts = "";
    for(Contact c: pOldUser.getContactList())
    {
      aOldContacts += "[Name: " + c.getName() + ", Email: " + c.getEmail() + ", Company: " + c.getCompany() + ", Address: " + c.getAddress() + ", Website: " + c.getWebsite() + ", Phone: " + c.getPhone1() + ", Phone: " + c.getPhone2();
    }
    String aNewContacts = "";
    for(Contact c: pNewUser.getContactList())
    {
      aNewContacts += "[Name: " + c.getName() + ", Email: " + c.getEmail() + ", Company: " + c.getCompany() + ", Address: " + c.getAddress() + ", Website: " + c.getWebsite() + ", Phone: " + c.getPhone1() + ", Phone: " + c.getPhone2();
    }
    ChangeLogUtil.addChange(aChangeLogEntryList, "Contacts", aOldContacts, aNewContacts);
    
    // Entries are logged one per line with a section tag, all under the new user's long login name
    // and the operator, so one save can write many log records.
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    // The list is reused for each section, so it must be cleared before the next one or earlier
    // entries would be logged again under the wrong tag.
    aChangeLogEntryList.clear();
    
    // Module Settings
    ModuleSettings aOldModuleSettings = pOldUser.getModuleSettings();
    ModuleSettings aNewModuleSettings = pNewUser.getModuleSettings();
    
    ChangeLogUtil.addChange(aChangeLogEntryList, "Microsoft Exchange Server", aOldModuleSettings.isMSExchangeBackupEnabled(), aNewModuleSettings.isMSExchangeBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Microsoft SQL Server", aOldModuleSettings.isMSSQLBackupEnabled(), aNewModuleSettings.isMSSQLBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "MySQL Database Server", aOldModuleSettings.isMySQLBackupEnabled(), aNewModuleSettings.isMySQLBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Oracle Database Server", aOldModuleSettings.isOracleBackupEnabled(), aNewModuleSettings.isOracleBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Lotus Domino", aOldModuleSettings.isLotusDominoBackupEnabled(), aNewModuleSettings.isLotusDominoBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Lotus Notes", aOldModuleSettings.isLotusNotesBackupEnabled(), aNewModuleSettings.isLotusNotesBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Windows System Backup", aOldModuleSettings.isMSWindowsSystemBackupEnabled(), aNewModuleSettings.isMSWindowsSystemBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Windows System State Backup", aOldModuleSettings.isMSWindowsSystemStateBackupEnabled(), aNewModuleSettings.isMSWindowsSystemStateBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "VMware", aOldModuleSettings.isVMwareBackupEnabled(), aNewModuleSettings.isVMwareBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "VMware Quota", aOldModuleSettings.getVMwareVMQuota(), aNewModuleSettings.getVMwareVMQuota());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Hyper-V", aOldModuleSettings.isMSHyperVBackupEnabled(), aNewModuleSettings.isMSHyperVBackupEnabled());

    ChangeLogUtil.addChange(aChangeLogEntryList, "Microsoft Exchange Mailbox", aOldModuleSettings.isMSExchangeMailboxBackupEnabled(), aNewModuleSettings.isMSExchangeMailboxBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Microsoft Exchange Mailbox Quota", aOldModuleSettings.getMSExMailboxQuota(), aNewModuleSettings.getMSExMailboxQuota());
    ChangeLogUtil.addChange(aChangeLogEntryList, "NAS Client", aOldModuleSettings.isNasClientEnabled(), aNewModuleSettings.isNasClientEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Shadow Protect System Backup", aOldModuleSettings.isShadowProtectBackupEnabled(), aNewModuleSettings.isShadowProtectBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Volume Shadow Copy", aOldModuleSettings.isShadowCopyEnabled(), aNewModuleSettings.isShadowCopyEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Continuous Data Protection", aOldModuleSettings.isCDPEnabled(), aNewModuleSettings.isCDPEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "In-File Delta", aOldModuleSettings.isInFileDeltaEnabled(), aNewModuleSettings.isInFileDeltaEnabled());
    
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile][Add-on Modules] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    aChangeLogEntryList.clear();
    
    //Proxy Settings
    ChangeLogUtil.addChange(aChangeLogEntryList, "Host",  pOldUser.getProxySettings().getHost(), pNewUser.getProxySettings().getHost());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Port", pOldUser.getProxySettings().getPort(), pNewUser.getProxySettings().getPort());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Type", pOldUser.getProxySettings().getType(), pNewUser.getProxySettings().getType());
    ChangeLogUtil.addChange(aChangeLogEntryList, "User name", pOldUser.getProxySettings().getUsername(), pNewUser.getProxySettings().getUsername());
    
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile][Proxy] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    aChangeLogEntryList.clear();
    
    // Windows Event Log Settings
    ChangeLogUtil.addChange(aChangeLogEntryList, "Enabled", pOldUser.getWindowsEventLogSettings().isEnabled(), pNewUser.getWindowsEventLogSettings().isEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Error", pOldUser.getWindowsEventLogSettings().isLogError(), pNewUser.getWindowsEventLogSettings().isLogError());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Warning", pOldUser.getWindowsEventLogSettings().isLogWarn(), pNewUser.getWindowsEventLogSettings().isLogWarn());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Info", pOldUser.getWindowsEventLogSettings().isLogInfo(), pNewUser.getWindowsEventLogSettings().isLogInfo());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Profile", pOldUser.getWindowsEventLogSettings().isLogProfile(), pNewUser.getWindowsEventLogSettings().isLogProfile());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Utilities", pOldUser.getWindowsEventLogSettings().isLogUtilities(), pNewUser.getWindowsEventLogSettings().isLogUtilities());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Backup", pOldUser.getWindowsEventLogSettings().isLogBackup(), pNewUser.getWindowsEventLogSettings().isLogBackup());
    ChangeLogUtil.addChange(aChangeLogEntryList, "License", pOldUser.getWindowsEventLogSettings().isLogLicense(), pNewUser.getWindowsEventLogSettings().isLogLicense());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Login / Logout", pOldUser.getWindowsEventLogSettings().isLogLoginLogout(), pNewUser.getWindowsEventLogSettings().isLogLoginLogout());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Restore", pOldUser.getWindowsEventLogSettings().isLogRestore(), pNewUser.getWindowsEventLogSettings().isLogRestore());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Software Update", pOldUser.getWindowsEventLogSettings().isLogSoftwareUpdate(), pNewUser.getWindowsEventLogSettings().isLogSoftwareUpdate());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Service", pOldUser.getWindowsEventLogSettings().isLogServices(), pNewUser.getWindowsEventLogSettings().isLogServices());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Report", pOldUser.getWindowsEventLogSettings().isLogReport(), pNewUser.getWindowsEventLogSettings().isLogReport());
    
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile][Windows Event Log] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    aChangeLogEntryList.clear();
    
    //Backupset List
    String aOldBackupSetList = "";
    // The double cast only satisfies the generic type of the loop; the elements are used as backup
    // sets as they stand.
    for(com.ixdaria.obx.cxp.obs.BackupSet s: (ArrayList<com.ixdaria.obx.cxp.obs.BackupSet>) (ArrayList) pOldUser.getBackupSetList() )
    {
      aOldBackupSetList += "[" + getBSetStr(s) + "]";
    }
    String aNewBackupSetList = "";
    
    // The new user's sets are resolved against the given policy list, while the old user's sets
    // come straight from its own list, so both sides must be built the same way for the comparison
    // to be fair.
    for(com.ixdaria.obx.cxp.obs.BackupSet s: pNewUser.getBackupSetList(pBackupSetList, false, false))
    {
      String aBSetStr = "[" + getBSetStr(s) + "]";

      aNewBackupSetList += aBSetStr;
    }
    // The whole backup set list is compared as one string with an empty field name, so any change
    // in any set, or in set order, logs the full old and new lists.
    ChangeLogUtil.addChange(aChangeLogEntryList, "", aOldBackupSetList, aNewBackupSetList);
    
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile][Backup Set] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    aChangeLogEntryList.clear();
  }
  
  public static String getBSetStr(com.ixdaria.obx.cxp.obs.BackupSet pBSet)
  {
    // The password is masked since this text goes into the change log
    return "Name: " + pBSet.getName() +
        ", Windows User Authentication: [Domain Name: " + pBSet.getLanDomain() + ", User name: " + pBSet.getLanUsername() + ", Password: " + (pBSet.getLanPassword() == null ? "null" : "********") +"]" +
        ", Backup Source: " + getSrcStr(pBSet) +
        ", Filter: " + getFilterStr(pBSet) +
        ", Schedule: " + getSchStr(pBSet) +
        ", Continuous Backup: " + getCdpStr(pBSet) +
        ", Destinations: " + getDestStr(pBSet) +
        ", In-File Delta: " + getDeltaStr(pBSet) +
        ", Retention Policy: " + getRetentStr(pBSet) +
        ", Command Line Tool: " + getCmdStr(pBSet) +
        ", Reminder: " + getReminderStr(pBSet) +
        ", Bandwidth Control: " + getBandwidthStr(pBSet) +
        ", IP Allowed for Restore: " + getIPAllowedStr(pBSet) + 
        ", " + getOthersStr(pBSet);
  }
  
  /**
   * Lists the enabled built-in sources for file or mobile settings, followed by every selected
   * source path, each in brackets; other setting types give only the paths.
   */
  public static String getSrcStr(com.ixdaria.obx.cxp.cloud.BackupSet pBSet)
  {
    StringBuffer aSrcBuffer = new StringBuffer();
    
    // The two instanceof checks decide which source flags apply; settings of any other type add
    // nothing here.
    if(pBSet.getApplicationSettings() instanceof FileSettings)
    {
      FileSettings aAplSettings = (FileSettings)pBSet.getApplicationSettings();
      
      if (aAplSettings.isWindowsDesktop())
      {
        // Labels are always taken in English so the change log text does not depend on the
        // operator's language.
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winDesktop") + "]");
      }
      
      if (aAplSettings.isWindowsFavourites())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winFavourites") + "]");
      }
      
      if (aAplSettings.isWindowsLiveMail())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winLiveMail") + "]");
      }
      
      if (aAplSettings.isWindowsMail())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winMail") + "]");
      }
      
      if (aAplSettings.isWindowsMyDocuments())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments") + "]");
      }
      
      if (aAplSettings.isWindowsOutlook())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winOutlook") + "]");
      }
      
      if (aAplSettings.isWindowsOutlookExpress())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress") + "]");
      }
    }
    else if(pBSet.getApplicationSettings() instanceof MobileSettings)
    {
      MobileSettings aMobileSettings = (MobileSettings)pBSet.getApplicationSettings();
      
      if (aMobileSettings.isBackupAudios())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.audio") + "]");
      }
      
      if (aMobileSettings.isBackupBookmarks())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.bookmark") + "]");
      }
      
      if (aMobileSettings.isBackupContacts())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.contact") + "]");
      }
      
      if (aMobileSettings.isBackupPhotos())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.photo") + "]");
      }
      
      if (aMobileSettings.isBackupSms())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.sms") + "]");
      }
      
      if (aMobileSettings.isBackupVideos())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.video") + "]");
      }
      
      if (aMobileSettings.isBackupWhatsapp())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.whatsapp") + "]");
      }
    }
    
    for (String aSelectedSourcePath : pBSet.getSelectedSourceList())
    {
      aSrcBuffer.append("[" + aSelectedSourcePath + "]");
    }
    
    return aSrcBuffer.toString();
  }
  
  /**
   * Starts with the enabled flag and then appends each filter, so a filter list change is visible
   * even when filtering is off.
   */
  public static String getFilterStr(BackupSet pBSet)
  {
    StringBuffer aFilterBuffer = new StringBuffer();
    
    FilterSettings aFilterSettings = pBSet.getFilterSettings();
    
    aFilterBuffer.append("[Enabled: " + aFilterSettings.isEnabled() + "]");
    
    // The double cast only satisfies the generic type of the loop over the filter list.
    for(Filter aFilter : (ArrayList<Filter>) (ArrayList) aFilterSettings.getFilterList())
    {
      aFilterBuffer.append(getFilterStr(aFilter));
    }
    
    return aFilterBuffer.toString();
  }
  
  /**
   * Writes all filter fields and its patterns in one bracketed group; an empty pattern list leaves
   * the Patterns part empty before the closing bracket.
   */
  public static String getFilterStr(Filter pFilter)
  {
    StringBuffer aFilterBuffer = new StringBuffer();
    
    aFilterBuffer.append("[Name: " + pFilter.getName() + ", Type: " + pFilter.getType() + ", Top Directory: " + pFilter.getTopDir() + 
        ", Include: " + pFilter.isInclude() + ", Only: " + pFilter.isOnly() + ", Apply to Directory: " + pFilter.isApplyToDir() +
        ", Apply to File: " + pFilter.isApplyToFile() + ", Patterns: ");
    
    for(Pattern aPattern : pFilter.getPatternList())
    {
      aFilterBuffer.append("[" + aPattern.getPattern() + "]");
    }
    aFilterBuffer.append("]");
    
    return aFilterBuffer.toString();
  }
  
}
