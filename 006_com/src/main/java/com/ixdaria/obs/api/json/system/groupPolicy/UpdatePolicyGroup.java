/*
 * Handles a JSON API request that replaces a stored policy with one parsed from the request body,
 * looked up by the request's ID. The parsed policy is first checked for a duplicate name and for
 * system destinations that are dropped or disabled while backup sets of users tied to the policy
 * still use them. It is also checked for destination options that are empty or hold only pooled
 * destinations. For requests that Util.isOBSRequest does not recognise, each applied value setting
 * in the JSON is then matched against the current policy or validated by module, type, version and
 * mode. Only after every check passes is the old policy removed, the new one added and the
 * settings saved.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.microsoft.ExchangeConstants;
import com.ixdaria.afc.microsoft.ExchangeVersions;
import com.ixdaria.afc.microsoft.HyperVServerTypes;
import com.ixdaria.cbs.NameValue;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.PolicyHelper2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCustomDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePolicyGroup
  extends JSONApi
{
  /**
   * The only required request parameter, handed to the base class through getMandatoryParam.
   */
  private static String[] mandatoryParams = new String[] {"ID"};
  
  /**
   * Returns null on success. Any exception is printed, logged to the system log as an API service
   * error with the client address, and rethrown so the caller still sees the failure.
   */
  @Override
  protected JSONObject doAction(JSONObject jo, String remoteAddress, HttpServletRequest request)
  {
    try
    {
      updatePolicyGroup(jo, request);
      
      return null;
    }
    catch (Exception ee)
    {
      ee.printStackTrace();
      
      ServerContext.getSystemLog().logError("[UpdatePolicyGroup] Error updating policy group !! ", ee, "", remoteAddress, SystemLog.Type.APIServiceError);
      
      throw ee;
    }
  }
  
  private void updatePolicyGroup(JSONObject jo, HttpServletRequest request)
  {
    String policyID = jo.getString("ID");
    // The request's ID is copied under the key "Id" before the body is parsed into a new Policy
    // below.
    jo.put("Id", policyID);
    
    PolicyJSONParser parser = new PolicyJSONParser();
    Policy currentPolicy = ServerContext.getPolicyManager().getPolicy(policyID);
    // An unknown ID returns without any change or error, so doAction answers null just as on
    // success.
    if (currentPolicy == null) {
      return;
    }
    Policy updatedPolicy = (Policy)parser.json2Obj(new Policy(), jo);
    
    // Each check throws on failure, and all of them run before the policy manager is touched, so a
    // rejected request leaves the stored policy unchanged. The disable and removal checks compare
    // the current and updated destination settings; the enable check looks only at the updated
    // ones.
    checkPolicyName(updatedPolicy.getID(), updatedPolicy.getName(), request);
    checkDisableBkpDestOpt(currentPolicy.getUserSettings().getBackupDestinationSettings(), updatedPolicy
      .getUserSettings().getBackupDestinationSettings(), policyID, request);
    checkRemoveBkpDest(currentPolicy.getUserSettings().getBackupDestinationSettings(), updatedPolicy
      .getUserSettings().getBackupDestinationSettings(), policyID, request);
    checkEnableBkpDestOpt(updatedPolicy.getUserSettings().getBackupDestinationSettings(), request);
    if (!Util.isOBSRequest(jo) && (currentPolicy != null))
    {
      // The current policy is turned back into JSON so it can be passed to
      // Util.setDefaultJSONParam and compared setting by setting. DefaultValues is walked without
      // the mode check and PreemptedValues with it.
      JSONObject currentJSONPolicy = parser.obj2Json(currentPolicy);
      Util.setDefaultJSONParam(jo, currentJSONPolicy);
      
      processAppliedValueSettings(jo, currentJSONPolicy, "DefaultValues", false);
      
      processAppliedValueSettings(jo, currentJSONPolicy, "PreemptedValues", true);
    }
    // Remove then add replaces the entry under the same ID, and saveSettings persists the change.
    ServerContext.getPolicyManager().removePolicy(policyID);
    ServerContext.getPolicyManager().addPolicy(updatedPolicy);
    ServerContext.saveSettings();
  }
  
  // Existing settings keep their current applied value settings; new ones are validated
  private void processAppliedValueSettings(JSONObject jUpdatedPolicy, JSONObject jCurrentPolicy, String path, boolean checkMode)
  {
    JSONObject jUpdatedValueSettingsList = jUpdatedPolicy.getJSONObject(path);
    JSONObject jCurrentValueSettingsList = jCurrentPolicy.getJSONObject(path);
    for (Iterator iter = jUpdatedValueSettingsList.keys(); iter.hasNext();)
    {
      String settingName = (String)iter.next();
      if (settingName.endsWith("SettingsList")) {
        try
        {
          JSONObject jUpdatedSettingsJSONObject = jUpdatedValueSettingsList.getJSONObject(settingName);
          JSONArray jUpdatedSettingsList = jUpdatedSettingsJSONObject.getJSONArray("List");
          // An empty list has nothing to match or validate.
          if (jUpdatedSettingsList.length() == 0)
          {
            continue;
          }
          for (int settingsCount = 0; settingsCount < jUpdatedSettingsList.length(); settingsCount++)
          {
            JSONObject jUpdatedSetting = jUpdatedSettingsList.getJSONObject(settingsCount);
            
            JSONObject jCurrentAppliedValueSettings = null;
            // The current list is looked up again for every updated entry. If the key is missing
            // here, the JSONException is caught below and the rest of this setting list is
            // skipped; entries already handled keep their changes.
            JSONObject jCurrentSettingsJSONObject = jCurrentValueSettingsList.getJSONObject(settingName);
            JSONArray jCurrentSettingsList = jCurrentSettingsJSONObject.getJSONArray("List");
            for (int currentSettingCount = 0; currentSettingCount < jCurrentSettingsList.length(); currentSettingCount++)
            {
              JSONObject jCurrentSetting = jCurrentSettingsList.getJSONObject(currentSettingCount);
              if (jCurrentSetting.getString("Id").equals(jUpdatedSetting.getString("Id")))
              {
                jCurrentAppliedValueSettings = jCurrentSetting.getJSONObject("AppliedValueSettings");
                break;
              }
            }
            if (jCurrentAppliedValueSettings != null) {
              jUpdatedSetting.put("AppliedValueSettings", jCurrentAppliedValueSettings);
            } else {
              checkAppliedValueSettings(settingName, jUpdatedSetting
                .getJSONObject("AppliedValueSettings"), checkMode);
            }
          }
        }
        catch (JSONException e) {}
      }
    }
  }
  
  /**
   * Validation runs in a fixed order: each module name must exist, then the module must suit the
   * setting type, then the mode is checked only when checkMode is set.
   */
  private void checkAppliedValueSettings(String settingName, JSONObject jAppliedValueSettings, boolean checkMode)
  {
    JSONArray jAppliedModuleIdList = jAppliedValueSettings.getJSONArray("AppliedModuleIDList");
    
    checkAppliedModuleName(settingName, jAppliedModuleIdList);
    
    checkAppliedModuleType(settingName, jAppliedModuleIdList, jAppliedValueSettings);
    if (checkMode) {
      checkAppliedModuleMode(settingName, jAppliedValueSettings
        .getString("Mode"));
    }
  }
  
  @SneakyThrows
  private void checkAppliedModuleName(String settingName, JSONArray jAppliedModuleIdList)
  {
    for (int i = 0; i < jAppliedModuleIdList.length(); i++)
    {
      String moduleName = jAppliedModuleIdList.getString(i);
      boolean valid = false;
      IConstant$Module[] modules;
      int moduleCount = (modules = IConstant$Module.values()).length;
      for (int k = 0; k < moduleCount; k++)
      {
        IConstant$Module module = modules[k];
        if (module.getName().equals(moduleName))
        {
          valid = true;
          break;
        }
      }
      if (!valid) {
        throw new Exception("Invalid applied module '" + moduleName + "' in AppliedModuleIDList in " + settingName);
      }
    }
  }
  
  @SneakyThrows
  private void checkAppliedModuleType(String settingName, JSONArray jAppliedModuleIdList, JSONObject jAppliedValueSettings)
  {
    // Maps the setting-list name to the modules it may apply to. When that set ends up non-empty,
    // checkEnableBSet then demands exactly one applied module from it. Unlisted names,
    // ScheduleSettingsList, and AdvancedSettingsList with a Windows OS leave the set empty, so no
    // membership check runs. For example, FileSettingsList with two valid modules still fails the
    // single-module rule.
    ArrayList<String> allowedModuleName = new ArrayList();
    if ("LotusDominoSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.DOMINO.getName());
    }
    else if ("LotusNotesSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.NOTES.getName());
    }
    else if ("MswindowsSystemSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName());
    }
    else if ("MswindowsSystemStateSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.SYS_STATE.getName());
    }
    else if ("MySQLSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.MYSQL.getName());
    }
    else if ("OracleSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.ORACLE_DB.getName());
    }
    else if ("VmwareSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.VMWARE.getName());
      
      // VMware settings must also carry a supported "Version".
      String version = jAppliedValueSettings.getString("Version");
      checkVMWareVersion(version);
    }
    else if ("ShadowProtectSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName());
    }
    else if ("FileSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.FILE.getName());
    }
    else if ("FilterSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.FILE.getName());
    }
    else if ("AdvancedSettingsList".equals(settingName))
    {
      // Windows places no module restriction. Mac allows five modules and Linux allows four. Any
      // other OS value is rejected.
      String policyOS = jAppliedValueSettings.getString("Os");
      if (!OS.WINDOWS.getName().equals(policyOS)) {
        if (OS.MAC.getName().equals(policyOS))
        {
          allowedModuleName.add(IConstant$Module.FILE.getName());
          allowedModuleName.add(IConstant$Module.DOMINO.getName());
          allowedModuleName.add(IConstant$Module.MYSQL.getName());
          allowedModuleName.add(IConstant$Module.ORACLE_DB.getName());
          allowedModuleName.add(IConstant$Module.VMWARE.getName());
        }
        else if (OS.LINUX.getName().equals(policyOS))
        {
          allowedModuleName.add(IConstant$Module.FILE.getName());
          allowedModuleName.add(IConstant$Module.MYSQL.getName());
          allowedModuleName.add(IConstant$Module.ORACLE_DB.getName());
          allowedModuleName.add(IConstant$Module.VMWARE.getName());
        }
        else
        {
          throw new Exception("Invalid OS '" + policyOS + "' in AdvancedSettingsList");
        }
      }
    }
    else if ("ScheduleSettingsList".equals(settingName))
    {
      // Schedule settings must name exactly one module. A version is then checked only for VMware,
      // the two Exchange modules and MSVM; any other module passes without a version check.
      if (jAppliedModuleIdList.length() != 1) {
        throw new Exception("Only one applied module is allowed in AppliedModuleIDList in " + settingName);
      }
      String moduleName = jAppliedModuleIdList.getString(0);
      if (IConstant$Module.VMWARE.getName().equals(moduleName))
      {
        String version = jAppliedValueSettings.getString("Version");
        checkVMWareVersion(version);
      }
      else if (IConstant$Module.MSEXCHANGE.getName().equals(jAppliedModuleIdList.get(0)))
      {
        String version = jAppliedValueSettings.getString("Version");
        checkVersion(version, IConstant$Module.MSEXCHANGE.getName(), ExchangeVersions.VERSIONS);
      }
      else if (IConstant$Module.MSEXCHANGE_MAIL.getName().equals(jAppliedModuleIdList.get(0)))
      {
        String version = jAppliedValueSettings.getString("Version");
        checkVersion(version, IConstant$Module.MSEXCHANGE_MAIL.getName(), ExchangeConstants.EXCHANGE_VERSIONS);
      }
      else if (IConstant$Module.MSVM.getName().equals(moduleName))
      {
        String version = jAppliedValueSettings.getString("Version");
        checkVersion(version, IConstant$Module.MSVM.getName(), HyperVServerTypes.knownServers);
      }
    }
    else if ("FollowLinkSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.FILE.getName());
    }
    else if ("VolumeShadowCopySettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.FILE.getName());
    }
    else if ("FilePermissionsSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.FILE.getName());
    }
    else if ("ArchivedLogDeletionSettingsList".equals(settingName))
    {
      allowedModuleName.add(IConstant$Module.ORACLE_DB.getName());
    }
    if (allowedModuleName.size() > 0) {
      checkEnableBSet(settingName, allowedModuleName, jAppliedModuleIdList);
    }
  }
  
  /**
   * Accepts exactly ten fixed version constants, compared case-sensitively. A null version matches
   * none of them and is rejected with 'null' in the message.
   */
  private void checkVMWareVersion(String version)
    throws Exception
  {
    if (!"APPVERSION_ESX_V2".equals(version)) {
      if (!"APPVERSION_ESXI_V2".equals(version)) {
        if (!"APPVERSION_VMSERVER1".equals(version)) {
          if (!"APPVERSION_VMSERVER2".equals(version)) {
            if (!"APPVERSION_WORKSTATION".equals(version)) {
              if (!"APPVERSION_WORKSTATION8".equals(version)) {
                if (!"APPVERSION_PLAYER".equals(version)) {
                  if (!"APPVERSION_FUSION".equals(version)) {
                    if (!"APPVERSION_FUSION5".equals(version)) {
                      if (!"APPVERSION_VCENTER_V2".equals(version)) {
                        throw new Exception(IConstant$Module.VMWARE.getName() + " version '" + version + "' is not supported");
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Linear search for a NameValue whose name equals the version exactly. A null version or an
   * empty availableList always ends in the exception.
   */
  private void checkVersion(String version, String moduleName, NameValue[] availableList)
    throws Exception
  {
    boolean valid = false;
    NameValue[] versions;
    int versionCount = (versions = availableList).length;
    for (int i = 0; i < versionCount; i++)
    {
      NameValue nameValue = versions[i];
      if (nameValue.getName().equals(version))
      {
        valid = true;
        break;
      }
    }
    if (!valid) {
      throw new Exception(moduleName + " version '" + version + "' is not supported");
    }
  }
  
  /**
   * Because the length must be exactly one, the loop checks a single entry against the allowed
   * names.
   */
  @SneakyThrows
  private void checkEnableBSet(String settingName, ArrayList<String> allowedModuleName, JSONArray jAppliedModuleIdList)
  {
    if (jAppliedModuleIdList.length() != 1) {
      throw new Exception("Only one applied module is allowed in AppliedModuleIDList in " + settingName);
    }
    for (int i = 0; i < jAppliedModuleIdList.length(); i++)
    {
      if (!allowedModuleName.contains(jAppliedModuleIdList.getString(i))) {
        throw new Exception("Applied Module '" + jAppliedModuleIdList.getString(i) + "' is not allowed in AppliedModuleIDList in " + settingName);
      }
    }
  }
  
  /**
   * An empty mode is accepted. Anything else must equal the name of PREPEND, APPEND or OVERRIDE,
   * otherwise the request fails.
   */
  @SneakyThrows
  private void checkAppliedModuleMode(String settingName, String mode)
  {
    if ((mode.length() > 0) && 
      (!AbstractValueSettings.ValueMode.PREPEND.getName().equals(mode)) && (!AbstractValueSettings.ValueMode.APPEND.getName().equals(mode)) && (!AbstractValueSettings.ValueMode.OVERRIDE.getName().equals(mode))) {
      throw new Exception("Invalid mode '" + mode + "' in AppliedValueSettings of " + settingName);
    }
  }
  
  /**
   * The check is skipped when any argument is null. Otherwise every stored policy other than the
   * one with this ID is compared by exact name, so keeping the policy's own name passes.
   */
  @SneakyThrows
  private void checkPolicyName(String policyID, String policyName, HttpServletRequest req)
  {
    if ((policyID != null) && (policyName != null) && (req != null)) {
      for (Policy policy : ServerContext.getPolicyManager().getPolicies().getPolicyList()) {
        if ((!policy.getID().equals(policyID)) && 
          (policy.getName().equals(policyName))) {
          throw new Exception(MessageBundle.getMessage(req, "jsp.obs.policy.addNewPolicy.error.DuplicatedName"));
        }
      }
    }
  }
  
  /**
   * Only a change from enabled to disabled triggers the check. In that case every current system
   * destination must be unused by the policy's users.
   */
  private void checkDisableBkpDestOpt(BackupDestinationSettings destinationSettingsCurrent, BackupDestinationSettings destinationSettingsToUpdate, String policyID, HttpServletRequest req)
  {
    if ((destinationSettingsCurrent.isEnable()) && (!destinationSettingsToUpdate.isEnable())) {
      checkSysDest(destinationSettingsCurrent.getSystemDestinationList(), policyID, req, "jsp.obs.policy.userSettings.destOpt.error.DisableDestOpt");
    }
  }
  
  /**
   * Current system destinations missing from the updated list, as judged by contains, must be
   * unused. For example, current [D1, D2] and updated [D2] checks only D1.
   */
  private void checkRemoveBkpDest(BackupDestinationSettings destinationSettingsCurrent, BackupDestinationSettings destinationSettingsToUpdate, String policyID, HttpServletRequest req)
  {
    ArrayList<SystemDestination> systemDestToRemove = new ArrayList();
    ArrayList<SystemDestination> systemDestToUpdate = destinationSettingsToUpdate.getSystemDestinationList();
    for (SystemDestination systemDest : destinationSettingsCurrent.getSystemDestinationList()) {
      if (!systemDestToUpdate.contains(systemDest)) {
        systemDestToRemove.add(systemDest);
      }
    }
    checkSysDest(systemDestToRemove, policyID, req, "jsp.obs.policy.userSettings.destOpt.error.PredefinedDestInUse");
  }
  
  /**
   * Runs only when the updated options are enabled and a request is available for messages. The
   * options must then hold at least one system or custom destination, and the custom ones must not
   * all be pooled.
   */
  private void checkEnableBkpDestOpt(BackupDestinationSettings destinationSettings, HttpServletRequest req)
  {
    if ((destinationSettings == null) || (!destinationSettings.isEnable()) || (req == null)) {
      return;
    }
    ArrayList<Key> destinationKeyList = new ArrayList();
    
    destinationKeyList.addAll(destinationSettings.getSystemDestinationList());
    destinationKeyList.addAll(destinationSettings.getCustomDestinationList());
    
    checkEmptyBkpDestOpt(destinationKeyList, req);
    checkStandardDest(destinationSettings.getCustomDestinationList(), req);
  }
  
  @SneakyThrows
  private void checkEmptyBkpDestOpt(ArrayList<Key> destinationKeyList, HttpServletRequest req)
  {
    if (destinationKeyList.isEmpty()) {
      throw new Exception(MessageBundle.getMessage(req, "jsp.obs.policy.userSettings.destOpt.error.EmptyBkpDestOpt"));
    }
  }
  
  /**
   * Throws only when the custom list has at least one pooled destination and every custom
   * destination is pooled. For example, [pooled] fails, while [pooled, other] returns on reaching
   * the second entry. An empty list returns early because no pooled destination is found.
   */
  @SneakyThrows
  private void checkStandardDest(ArrayList<AbstractCustomDestination> customDestinationList, HttpServletRequest req)
  {
    if ((req == null) || (customDestinationList == null)) {
      return;
    }
    AbstractCustomDestination pooledDest = getPooledDest(customDestinationList);
    if (pooledDest == null) {
      return;
    }
    for (AbstractCustomDestination dest : customDestinationList) {
      if (!(dest instanceof PooledDestination)) {
        return;
      }
    }
    throw new Exception(MessageBundle.getMessage(req, 
      "jsp.obs.policy.userSettings.destOpt.error.NoStandardDestExceptPool"));
  }
  
  /**
   * Returns the first PooledDestination in the list, or null when there is none or the list is
   * null.
   */
  private AbstractCustomDestination getPooledDest(ArrayList<AbstractCustomDestination> customDestinationList)
  {
    if (customDestinationList == null) {
      return null;
    }
    for (AbstractCustomDestination dest : customDestinationList) {
      if (dest instanceof PooledDestination) {
        return dest;
      }
    }
    return null;
  }
  
  /**
   * For each destination, scans every user associated with the policy and each of their backup
   * sets. The first backup set whose system destination IDs include that destination throws, with
   * the destination name, backup set name and user name filled into the message for errorMsgKey.
   */
  @SneakyThrows
  private static void checkSysDest(ArrayList<SystemDestination> systemDestinationList, String policyID, HttpServletRequest req, String errorMsgKey)
  {
    if (systemDestinationList == null) {
      return;
    }
    for (SystemDestination systemDest : systemDestinationList)
    {
      String destinationID = systemDest.getDestinationID();
      for (User user : ServerContext.getUserManager().getUsers()) {
        if (isAssociateUser(user, policyID)) {
          for (BackupSet bset : user.getBackupSetList(true, true)) {
            for (String bsetDestinationID : bset.getDestinationSettings().getSystemDestinationIDList()) {
              if (bsetDestinationID.equals(destinationID)) {
                throw new Exception(MessageBundle.getMessage(req, errorMsgKey, getDestName(destinationID), bset
                  .getName(), user.getName()));
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Linear search over configured destinations, each cast to EditDestinationBean. An ID with no
   * match yields an empty name in the error message.
   */
  private static String getDestName(String destId)
  {
    for (Object destination : CbsConfig.getDestinationManager().getDestinations()) {
      EditDestinationBean destBean = (EditDestinationBean)destination;
      if (destBean.getDestId().equals(destId)) {
        return destBean.getName();
      }
    }
    return "";
  }
  
  /**
   * A user belongs to the policy when the "policy-id" value of their backup destination settings
   * equals policyID. A null user or ID, or any exception while reading the value, counts as not
   * associated.
   */
  private static boolean isAssociateUser(User user, String policyID)
  {
    if ((user == null) || (policyID == null)) {
      return false;
    }
    BackupDestinationSettings backupDestinationSettings = PolicyHelper2.getBackupDestinationSettings2(user);
    String associatedPolicyID;
    try
    {
      associatedPolicyID = backupDestinationSettings.getStringValue("policy-id");
    }
    catch (Exception e)
    {
      return false;
    }
    return policyID.equals(associatedPolicyID);
  }
  
  @Override
  protected String getActionName()
  {
    return "UpdatePolicyGroup";
  }
  
  @Override
  protected String[] getMandatoryParam()
  {
    return mandatoryParams;
  }
}
