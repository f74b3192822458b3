package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.vmware.VmwareException;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.ForwardUtil;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.SystemLogin;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean.WinEventLogBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DataMigrationSettings;
import com.ixdaria.obx.cxp.obs.DedupSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.ActionForward;
import org.json.JSONObject;

final class ShowAccessClosure implements ITrigger<ShowAccess>
{
 /**
  * Reconciles the user's backup sets with the submitted beans. Sets the policy still lists but the
  * form no longer contains are removed from the user. Returns without changes if any argument
  * except policyCache is null.
  */
 private void syncBackupSets(ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean> editBackupSetBeanList, HttpServletRequest request, PolicyList policyCache, User user)
 {
  if (editBackupSetBeanList == null || request == null || user == null)
  {
   return;
  }
  
  ArrayList<String> systemDestinationList = new ArrayList<String>();
  com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings effectiveBackupDestinationSettings = null;
  
  Key effectiveBackupDestinationSettingsKey = policyCache.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", new com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria(com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType.ENABLE.getName(), com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria.MATCH_MODE));
  
  if (effectiveBackupDestinationSettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings)
  {
   effectiveBackupDestinationSettings = (com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings)effectiveBackupDestinationSettingsKey;
   systemDestinationList = effectiveBackupDestinationSettings.getSystemDestinationList();
  }
  
  ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean> preemptBackupSetSettingsBeanList = null;
  try
  {
   // Builds the policy-derived list that the submitted beans are matched against. If the effective
   // destination settings are not found, an empty system destination list and null settings are
   // passed.
   preemptBackupSetSettingsBeanList = EditUser.getEditBackupSetBeanList(user.getBackupSetList(policyCache, false, false), user.getClientType(), effectiveBackupDestinationSettings, request, ShowAccess.getSystemDestinationBeanList(systemDestinationList), null, policyCache, null);
  }
  catch (VmwareException ex)
  {
   // A VmwareException here leaves the user untouched, because no set has been created, updated or
   // removed yet.
   return;
  }
  
  for (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean editBackupSetBean : editBackupSetBeanList)
  {
   boolean isNewBackupSet = true;
   
   // Each matched bean is removed through the iterator, so it is matched at most once. Whatever
   // remains after this loop is the set of beans that are no longer submitted.
   Iterator<com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean> editPreemptBackupSetSettingsBeanIt = preemptBackupSetSettingsBeanList.iterator();
   while (editPreemptBackupSetSettingsBeanIt.hasNext())
   {
    com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean preemptBackupSetSettingsBean = editPreemptBackupSetSettingsBeanIt.next();
    if (preemptBackupSetSettingsBean.getGeneral().getId().equals(editBackupSetBean.getGeneral().getId()))
    {
     isNewBackupSet = false;
     editPreemptBackupSetSettingsBeanIt.remove();
     break;
    }
   }
   
   BackupSet backupSet = null; 
   
   backupSet = user.getBackupSet(editBackupSetBean.getGeneral().getId());
   boolean bHasBackupSet = user.hasBackupSet(editBackupSetBean.getGeneral().getId());
   // The set is read-only when getBackupSet finds it but hasBackupSet reports that the user does
   // not hold it. The flag is only used when a new set is created.
   boolean bReadOnly = backupSet != null && !bHasBackupSet;
   
   // Both branches do the same thing. A set the user holds is updated in place; any other set is
   // created, carrying the read-only flag.
   if (!isNewBackupSet)
   {
    if (backupSet != null && bHasBackupSet)
    {
     ShowAccess.updateBackupSet(editBackupSetBean, request, backupSet);
    }
    else
    {
     createBackupSet(editBackupSetBean, request, user, bReadOnly);  
    }
   }
   else
   {
    if (backupSet != null && bHasBackupSet)
    {
     ShowAccess.updateBackupSet(editBackupSetBean, request, backupSet);
    }
    else
    {
     createBackupSet(editBackupSetBean, request, user, bReadOnly);
    }
   }
  }
  
  // Removes the sets that the policy produced but the form no longer contains. A set that is
  // already gone is skipped.
  for (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean preemptBackupSetSettingsBean : preemptBackupSetSettingsBeanList)
  {
   BackupSet backupSet = user.getBackupSet(preemptBackupSetSettingsBean.getGeneral().getId());
   if (backupSet == null)
   {
    continue;
   }
   
   try
   {
    // The set was just looked up, so ElementNotFoundExpt here can only come from a concurrent
    // removal, and it is ignored.
    user.removeBackupSet(backupSet);
   }
   catch (ElementNotFoundExpt ex)
   {
    // Suppress ElementNotFoundExpt
   }
  }
 }
 
 /**
  * Builds a BackupSet from the bean, adds it to the user, and may replicate it. If any required
  * sub-bean is null, it returns without adding anything. Only the advanced source bean is
  * optional.
  */
 private void createBackupSet(com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean editBackupSetBean, HttpServletRequest request, User user, boolean bReadOnly)
 {
  if (editBackupSetBean == null || request == null || user == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
  if (editGeneralBean == null)
  {
   return;
  } 
  
  com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.WinUserAuthBean winUserAuthBean = editGeneralBean.getWinUserAuth();
  if (winUserAuthBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean editSourceBean = editBackupSetBean.getSource();
  if (editSourceBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean.AdvancedBean advancedBean = editSourceBean.getAdvanced();
  // With no advanced bean, the set is created with empty added and removed source lists instead of
  // being skipped.
  ArrayList addedBackupSourceList = advancedBean == null ? new ArrayList() : ShowAccess.getBackupSourceList(advancedBean.getEditSelectSourceBeanList());
  ArrayList removedBackupSourceList = advancedBean == null ? new ArrayList() : ShowAccess.getBackupSourceList(advancedBean.getEditDeselectSourceBeanList());
  
  com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean editSchedulesBean = editBackupSetBean.getSchedules();
  if (editSchedulesBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
  if (editDestinationsBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean editCommandsBean = editBackupSetBean.getCommands();
  if (editCommandsBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean editOthersBean = editBackupSetBean.getOthers();
  if (editOthersBean == null)
  {
   return;
  }
  
  // The other-settings bean's temp directory, volume shadow copy, file permissions, compression
  // and follow-link parts must be non-null. Their getters are called with no null check.
  BackupSet backupSet = new BackupSet(editGeneralBean.getId(),
                                      editGeneralBean.getName(),
                                      262144L,
                                      editGeneralBean.getType(),
                                      editOthersBean.getTempDir().getPath(),
                                      60,
                                      winUserAuthBean.getDomain(),
                                      winUserAuthBean.getUsername(),
                                      winUserAuthBean.getPassword(),
                                      editOthersBean.getVolumeShadowCopy().isEnable(),
                                      "",
                                      editOthersBean.getTempDir().isRemove(),
                                      editOthersBean.getFilePermissions().isEnable(),
                                      editOthersBean.getCompressions().getType(),
                                      editOthersBean.getFollowLink().isEnable(), 
                                      "",
                                      false,
                                      ShowAccess.getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource()),
                                      addedBackupSourceList,
                                      removedBackupSourceList,
                                      ShowAccess.getInFileDeltaSettings(editBackupSetBean.getInFileDelta()),
                                      ShowAccess.getScheduleSettings(editSchedulesBean, request, editGeneralBean.getType(), editGeneralBean.getVersion()),
                                      ShowAccess.getFilterSettings(request, editSourceBean.getFilterSettings()),
                                      ShowAccess.getRetentionPolicySettings(request, editBackupSetBean.getRetentionPolicy()),
                                      ShowAccess.getCommandList(editCommandsBean.getEditPreCommandBeanList()),
                                      ShowAccess.getCommandList(editCommandsBean.getEditPostCommandBeanList()),
                                      ShowAccess.getReminderSettings(editBackupSetBean.getReminder()),
                                      new RunBackupSettings(),
                                      ShowAccess.getCdpSettingsV7(request, editBackupSetBean.getCdp()),
                                      new CdpSettings("v6"),
                                      ShowAccess.getEncryptionSettings(editOthersBean.getEncryption()),
                                      ShowAccess.getDestinationSettings(editDestinationsBean, request),
                                      ShowAccess.getBandwidthControlSettings(request, editBackupSetBean.getBandwidthControls()),
                                      new LocalCopySettings(),
                                      ShowAccess.getAllowedIPList(editBackupSetBean.getAllowedIPs()),
                                      new DefaultBSetSettings(),
                                      new IndexSettings(),
                                      new DedupSettings(),
                                      new DataMigrationSettings(),
                                      new V6Passwords());
  // The read-only flag is set before the set is added, so the user never holds this set without
  // its final flag.
  backupSet.setReadOnly(bReadOnly);
  
  user.addBackupSet(backupSet);
  
  // Replicate the new backup set when replication is enabled, filtered by user type
  // when individual backup set replication is on
  if (CbsContext.getReplicationSettings().isEnableReplication())
  {
   // When individual replication is on, only PAID and TRIAL users are considered, and each type
   // has its own switch. Sets of any other user type are not replicated in that mode.
   if (CbsContext.getReplicationSettings().isReplicateIndividualBset())
   {
    if ("PAID".equals(user.getType()))
    {
     if (CbsContext.getReplicationSettings().isReplicateNewPaidBSet())
     {
      CbsContext.replicateBackupSet(user, backupSet.getID());
     }
    }
    else if ("TRIAL".equals(user.getType()))
    {
     if (CbsContext.getReplicationSettings().isReplicateNewTrialBSet())
     {
      CbsContext.replicateBackupSet(user, backupSet.getID());
     }
    }
   }
   else
   {
    CbsContext.replicateBackupSet(user, backupSet.getID());
   }
  }
 }
 
 /**
  * Copies the Windows event log choices from the form into the user's own settings object. Nothing
  * happens if either side is null.
  */
 private void updateWindowsEventLog(EditSettingsBean editSettingsBean, User user)
 {
  if (editSettingsBean == null || user == null)
  {
   return;
  }
  
  applyWinEventLogBean(editSettingsBean.getWinEventLog(), user.getWindowsEventLogSettings());
 }
 
 /**
  * Every flag is overwritten, so a bean whose flags are all false turns every log category off.
  */
 private void applyWinEventLogBean(WinEventLogBean winEventLogBean, WindowsEventLogSettings winEventLogSettings)
 {
  if (winEventLogBean == null || winEventLogSettings == null)
  {
   return;
  }
  
  winEventLogSettings.setEnabled(winEventLogBean.isEnable());
  winEventLogSettings.setLogError(winEventLogBean.isError());
  winEventLogSettings.setLogWarn(winEventLogBean.isWarning());
  winEventLogSettings.setLogInfo(winEventLogBean.isInfo());
  winEventLogSettings.setLogProfile(winEventLogBean.isProfile());
  winEventLogSettings.setLogBackup(winEventLogBean.isBackup());
  winEventLogSettings.setLogRestore(winEventLogBean.isRestore());
  winEventLogSettings.setLogServices(winEventLogBean.isService());
  winEventLogSettings.setLogSoftwareUpdate(winEventLogBean.isSoftwareUpdate());
  winEventLogSettings.setLogReport(winEventLogBean.isReport());
  winEventLogSettings.setLogUtilities(winEventLogBean.isUtilities());
  winEventLogSettings.setLogLoginLogout(winEventLogBean.isLoginLogout());
 }
 
 /**
  * Brings the stored user groups in line with the submitted list, then writes them to the settings
  * path. Returns null on success and an error forward on the first failure.
  */
 private ActionForward updateUserGroups(ShowAccessBean showAccessBean, Admin loginAccount)
 {
  if (showAccessBean == null)
  {
   return null;
  }
  
  ArrayList<String> deletedUserGroupIDList = null;
  try
  {
   // Starts with every group ID visible to this admin. Each submitted ID is removed in the loop
   // below, so the IDs left over are the groups to delete.
   deletedUserGroupIDList = CbsContext.getUserGroupManager().getUserGroupIDList(loginAccount);
  }
  catch (Exception e)
  {
   CbsContext.getSystemLog().logError(e.getMessage(),
                  e,
                  "",
                  "",
                  SystemLog.Type.GUIConfigError);
  
   return ForwardUtil.errorForward(e.getMessage());
  }
  
  for (com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean editUserGroupBean : showAccessBean.getEditUserGroupBeanList())
  {
   UserGroup userGroup = null;
   try
   {
    userGroup = CbsContext.getUserGroupManager().getUserGroup(editUserGroupBean.getGroupID());
   }
   catch (Exception e)
   {
    CbsContext.getSystemLog().logError(e.getMessage(),
                   e,
                   "",
                   "",
                   SystemLog.Type.GUIConfigError);
    // Returning here skips the deletes and the write. Groups already added or updated earlier in
    // this loop stay changed in memory but are not written.
    return ForwardUtil.errorForward(e.getMessage());
   }
   
   if (userGroup == null)
   {
    addUserGroup(editUserGroupBean);
   }
   else
   {
    updateUserGroup(editUserGroupBean, userGroup);
   }
   
   // A submitted ID that was not in the visible list is ignored by this remove call, so it can
   // never end up deleted.
   deletedUserGroupIDList.remove(editUserGroupBean.getGroupID());
  }
  
  try
  {
   deleteUserGroups(deletedUserGroupIDList);
   
   // The write comes after the deletes, so the file reflects the additions, updates and deletions
   // together.
   CbsContext.getUserGroupManager().write(CbsContext.getSettingsPath());
  }
  catch (Exception e)
  {
   e.printStackTrace();
   CbsContext.getSystemLog().logError(e.getMessage(),
                  e,
                  "",
                  "",
                  SystemLog.Type.GUIConfigError);
   return ForwardUtil.errorForward(e.getMessage());
  }
  
  return null;
 }
 
 /**
  * Creates a new group with its billing contacts. The bean and its contact list must be non-null.
  */
 private void addUserGroup(com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean editUserGroupBean)
 {
  ArrayList<Contact> contactList = new ArrayList<Contact>();
  for (com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean editBillingContactBean : editUserGroupBean.getEditBillingContactBeanList())
  {
   contactList.add(new Contact(editBillingContactBean.getContactId(),
                               editBillingContactBean.getName(),
                               editBillingContactBean.getEmail(),
                               false,
                               "",
                               editBillingContactBean.getAddress(),
                               editBillingContactBean.getCompany(),
                               editBillingContactBean.getWebsite(),
                               editBillingContactBean.getPhone1(),
                               editBillingContactBean.getPhone2()));
  }
  
  CbsContext.getUserGroupManager().addUserGroup(new UserGroup(editUserGroupBean.getGroupID(),
                          editUserGroupBean.getName(),
                          com.ixdaria.afc.cpf.User.Type.getType(editUserGroupBean.getType()),
                          "--".equals(editUserGroupBean.getOwner()) ? "" : editUserGroupBean.getOwner(),
                          editUserGroupBean.getPolicyIDList(),
                          editUserGroupBean.getBillingOption(),
                          contactList));
 }
 
 /**
  * Only the name, policy IDs, billing option and contacts are updated. The type and owner of an
  * existing group are left as they are.
  */
 private void updateUserGroup(com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean editUserGroupBean, UserGroup userGroup)
 {
  if (editUserGroupBean == null || userGroup == null)
  {
   return;
  }
  
  userGroup.setGroupName(editUserGroupBean.getName());
  userGroup.setPolicyIDList(editUserGroupBean.getPolicyIDList());
  userGroup.setBillingOption(editUserGroupBean.getBillingOption());
  
  updateBillingContacts(editUserGroupBean.getEditBillingContactBeanList(), userGroup);
 }
 
 /**
  * Finds the difference between the submitted contacts and the group's current contacts. Known IDs
  * are updated, new IDs are added, and IDs that are no longer submitted are removed.
  */
 private void updateBillingContacts(ArrayList<com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean> editBillingContactBeanList, UserGroup userGroup)
 {
  if (editBillingContactBeanList == null || userGroup == null)
  {
   return;
  }
  
  // This starts as all current contacts. Each submitted ID that matches one is taken out, so the
  // remainder is what gets removed.
  ArrayList<com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean> deletedEditBillingContactBeanList = ShowAccess.getEditBillingContactBeanList(userGroup);
  for (com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean editBillingContactBean : editBillingContactBeanList)
  {
   boolean isNewContact = true;
   
   Contact contact = new Contact(editBillingContactBean.getContactId(),
                                 editBillingContactBean.getName(),
                                 editBillingContactBean.getEmail(),
                                 false,
                                 "",
                                 editBillingContactBean.getAddress(),
                                 editBillingContactBean.getCompany(),
                                 editBillingContactBean.getWebsite(),
                                 editBillingContactBean.getPhone1(),
                                 editBillingContactBean.getPhone2());
   
   Iterator<com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean> deletedEditBillingContactBeanIt = deletedEditBillingContactBeanList.iterator();
   while (deletedEditBillingContactBeanIt.hasNext())
   {
    com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean deletedEditBillingContactBean = deletedEditBillingContactBeanIt.next();
    if (deletedEditBillingContactBean.getContactId().equals(editBillingContactBean.getContactId()))
    {
     isNewContact = false;
     deletedEditBillingContactBeanIt.remove();
     break;
    }
   }
   
   if (!isNewContact)
   {
    Contact c = null;
    try
    {
     c = userGroup.getContact(contact.getID());
    }
    catch (ElementNotFoundExpt ex)
    {
     // Suppress ElementNotFoundExpt
    }
    
    // A contact whose ID matched but which the group can no longer return is skipped, without
    // being re-added.
    if (c == null)
    {
     continue;
    }
    
    contact.clone(c);
   }
   else
   {
    userGroup.addContact(contact);
   }
  }
  
  for (com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean deletedEditBillingContactBean : deletedEditBillingContactBeanList)
  {
   Contact c = null;
   try
   {
    c = userGroup.getContact(deletedEditBillingContactBean.getContactId());
   }
   catch (ElementNotFoundExpt ex)
   {
    // Suppress ElementNotFoundExpt
   }
   
   if (c == null)
   {
    continue;
   }
   userGroup.removeContact(c);
  }
 }
 
 /**
  * A null list means there is nothing to delete. Each ID is passed straight to removeUserGroup.
  */
 private void deleteUserGroups(ArrayList<String> deletedUserGroupIDList)
 {
  if (deletedUserGroupIDList == null)
  {
   return;
  }
  
  for (String deletedUserGroupID : deletedUserGroupIDList)
  {
   CbsContext.getUserGroupManager().removeUserGroup(deletedUserGroupID);
  }
 }
 
 /**
  * Sends the Active Directory settings to the server's UpdateServerConfig JSON API as the given
  * system login. An "Error" status becomes an AtlException, and every throwable is rethrown
  * unchecked.
  */
 private void updateActiveDirectory(HttpServletRequest request, HttpServletResponse response, SystemLogin obsLogin, com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean activeDirectoryBean)
 {
  try
  {
   // The null checks on the deleted and disabled sub-beans are required: buildActiveDirectoryJson
   // reads both of them without checking.
   if (request == null || response == null || obsLogin == null || activeDirectoryBean == null || activeDirectoryBean.getDeletedUsers() == null || activeDirectoryBean.getDisabledUsers() == null)
   {
    return;
   }
   
   JSONObject jsonObject = buildActiveDirectoryJson(obsLogin, activeDirectoryBean);
   
   ServletContext servletContext = ContextListener.getServletContext();
   
   jsonObject = Util.getJSONResponse(servletContext, request, response, jsonObject, "/api/json/UpdateServerConfig.do");
   
   // getString throws if the response has no "Status" key, and that exception also goes through
   // rethrow.
   String status = jsonObject.getString("Status");
   if (status.equals("Error"))
   {
    throw new AtlException(Util.getMessageWithoutBracket(jsonObject.getString("Message")));
   }
  }
  catch (Throwable thrown)
  {
   // Rethrow checked exceptions without declaring them
   throw rethrow(thrown);
  }
 }
 
 /**
  * Returns an empty object if the login or bean is null. Otherwise the request carries the system
  * login's user name and password.
  */
 private JSONObject buildActiveDirectoryJson(SystemLogin obsLogin, com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean activeDirectoryBean)
 {
  if (obsLogin == null || activeDirectoryBean == null)
  {
   return new JSONObject();
  }
  
  com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean.RemoveUsersBean deletedUserBean = activeDirectoryBean.getDeletedUsers();
  com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean.RemoveUsersBean disabledUserBean = activeDirectoryBean.getDisabledUsers();
  
  JSONObject jsonObject = new JSONObject();
  jsonObject.put("SysUser", obsLogin.getUserName());
  jsonObject.put("SysPwd", obsLogin.getPassword());
  jsonObject.put("FromServlet", "Y");
  jsonObject.put("UseLdap", activeDirectoryBean.isEnable());
  jsonObject.put("DomainName", activeDirectoryBean.getDomainName());
  jsonObject.put("Host", activeDirectoryBean.getDomainControllerIP());
  jsonObject.put("EnableLdapDeleteUser", deletedUserBean.isEnable());
  jsonObject.put("LdapDeleteUserDays", deletedUserBean.getDays());
  jsonObject.put("EnableLdapDisableUser", disabledUserBean.isEnable());
  jsonObject.put("LdapDisableUserDays", disabledUserBean.getDays());
  
  return jsonObject;
 }
 
 /**
  * Builds a Policy from the form and hands it to the policy manager's addPolicy. Nothing happens
  * if the request or the general bean is null.
  */
 private void updatePolicy(HttpServletRequest request, EditPolicyBean editPolicyBean)
 {
  if (request == null || editPolicyBean == null)
  {
   return;
  }
  
  EditGeneralBean editGeneralBean = editPolicyBean.getGeneral();
  if (editGeneralBean == null)
  {
   return;
  }
  // "--" means no owner here too, and it is stored as an empty string.
  String owner = "--".equals(editGeneralBean.getOwner()) ? "" : editGeneralBean.getOwner();

  // The same UserSettings instance is put in the policy and also passed to
  // createBackupSetSettings, so the backup set settings are built from it.
  UserSettings userSettings = createUserSettings(request, editPolicyBean.getUserSettings());
  
  CbsContext.getPolicyManager().addPolicy(new Policy(editGeneralBean.getId(),
                      editGeneralBean.getName(),
                      owner,
                      Policy.Type.getType(editGeneralBean.getType()),
                      userSettings,
                      createGuiSettings(editPolicyBean.getGuiSettings()),
                      createDefaultValues(request,
                                          editPolicyBean.getDefaultValues(),
                                          editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(),
                                          editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
                      createPreemptedValues(request,
                                            editPolicyBean.getPreemptedValues(),
                                            editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(),
                                            editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
                      createPreemptedBSetSettings(request,
                                                  editPolicyBean.getPreemptedBSets(),
                                                  editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(),
                                                  editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList()), 
                      createBackupSetSettings(userSettings, request, editPolicyBean.getBsetSettings())));
 }

 /**
  * The helpers below always return a new object. It is left at its defaults when the request or
  * the bean is null, so the policy never receives null for these parts.
  */
 private UserSettings createUserSettings(HttpServletRequest request, EditUserSettingsBean editUserSettingsBean)
 {
  UserSettings userSettings = new UserSettings();
  
  if (request == null || editUserSettingsBean == null)
  {
   return userSettings;
  }
  
  updateUserSettings(userSettings, request, editUserSettingsBean);
  
  return userSettings;
 }
 
 private GuiSettings createGuiSettings(EditGuiSettingsBean editGuiSettingsBean)
 {
  GuiSettings guiSettings = new GuiSettings();
  
  if (editGuiSettingsBean == null)
  {
   return guiSettings;
  }
  
  applyGuiSettings(guiSettings, editGuiSettingsBean);
  
  return guiSettings;
 }
 
 private DefaultValues createDefaultValues(HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean, ArrayList<SystemDestinationBean> systemDestinationBeanList, ArrayList<com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean> editCustomDestinationBeanList)
 {
  DefaultValues defaultValues = new DefaultValues();
  
  if (request == null || editDefaultValuesBean == null)
  {
   return defaultValues;
  }
  
  applyDestinationDefaults(defaultValues, request, editDefaultValuesBean, systemDestinationBeanList, editCustomDestinationBeanList);
  
  return defaultValues;
 }
 
 private PreemptedValues createPreemptedValues(HttpServletRequest request, EditPreemptedValuesBean editPreemptedValuesBean, ArrayList<SystemDestinationBean> systemDestinationBeanList, ArrayList<com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean> editCustomDestinationBeanList)
 {
  PreemptedValues preemptedValues = new PreemptedValues();
  
  if (request == null || editPreemptedValuesBean == null)
  {
   return preemptedValues;
  }
  
  applyPreemptedValues(preemptedValues, request, editPreemptedValuesBean, systemDestinationBeanList, editCustomDestinationBeanList);
  
  return preemptedValues;
 }

 /**
  * Only the submitted backup set beans are merged in. With a null bean, the policy gets empty
  * preempted backup set settings.
  */
 private PreemptedBackupSetSettings createPreemptedBSetSettings(HttpServletRequest request, EditPreemptedBSetsBean editPreemptedBSetsBean, ArrayList<SystemDestinationBean> systemDestinationBeanList, ArrayList<com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean> editCustomDestinationBeanList)
 {
  PreemptedBackupSetSettings preemptedBackupSetSettings = new PreemptedBackupSetSettings();
  
  if (request == null || editPreemptedBSetsBean == null)
  {  
   return preemptedBackupSetSettings;
  }
  
  mergeBackupSets(preemptedBackupSetSettings, request, editPreemptedBSetsBean.getEditBackupSetBeanList(), systemDestinationBeanList, editCustomDestinationBeanList);
  
  return preemptedBackupSetSettings;
 }
}
