/*
 * Models a user account as a settings key: the ID and login name are stored as key values, while
 * the user's groups and policies are kept in two plain lists held as fields. Policy access works
 * by scanning the policy list for a class. Get-methods return the first instance of the requested
 * class, and add-methods append only when no instance of that class is present yet. Has-methods
 * combine that presence with the policy's own enabled or has-content check. Function areas are the
 * exception and may appear any number of times. Static helpers map name strings to enum constants.
 */
package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.afc.cpf.User.Type;

public class User
  extends Key
  implements IGroupable, Comparable
{
  /**
   * Holds UserGroup elements; getUserGroupIDList casts each element to UserGroup.
   */
  private List userGroupList;
  /**
   * Holds Policy elements of mixed classes; lookups scan it in order, so the earliest instance of
   * a class wins.
   */
  private List policyList;
  
  public User()
  {
    // Starts with an ID from generateID and a null login name, which is passed on to setLoginName.
    this(generateID(), null);
  }
  
  public User(String id, String loginName)
  {
    // Each user built this way gets its own new, empty, mutable lists, so adding to one user never
    // touches another.
    this(id, loginName, new ArrayList(), new ArrayList());
  }
  
  public User(String id, String loginName, List userGroupList, List policyList)
  {
    // The key name is set first because the setters below write into this key.
    super("com.ixdaria.afc.cpf.User", false, true);
    setID(id, false);
    setLoginName(loginName);
    // setUserGroupList throws on null, so this constructor rejects a null group list.
    setUserGroupList(userGroupList);
    setPolicyList(policyList);
  }
  
  protected String getIDTag()
  {
    // This is the same value name Group writes its group ID under.
    return "rsv-id";
  }
  
  public String getLoginName()
  {
    // A value of the wrong type yields an empty string instead of an exception; otherwise the
    // result of getStringValue is returned as is, and validate checks it for null.
    try
    {
      return getStringValue("rsv-login-name");
    }
    catch (SettingException$InvalidValueTypeExpt expt) {}
    return "";
  }
  
  public void setLoginName(String loginName)
  {
    updateValue("rsv-login-name", loginName);
  }
  
  public List getUserGroupList()
  {
    return userGroupList;
  }
  
  public void setUserGroupList(List userGroupList)
  {
    // Rejecting null lets every list method iterate without a null check; an empty list is
    // allowed.
    if (userGroupList == null) {
      throw new IllegalArgumentException("[User.setUserGroupList] userGroupList cannot be null.");
    }
    // Keeps the caller's list object itself, so the caller and this user see each other's later
    // changes.
    this.userGroupList = userGroupList;
  }
  
  public void addUserGroup(UserGroup userGroup)
  {
    // A null group is ignored silently. Duplicates are not checked, so adding the same group twice
    // lists it twice.
    if (userGroup == null) {
      return;
    }
    getUserGroupList().add(userGroup);
  }
  
  public List getPolicyList()
  {
    return policyList;
  }
  
  public void setPolicyList(List policyList)
  {
    if (userGroupList == null) {
      throw new IllegalArgumentException("[User.setPolicyList] policyList cannot be null.");
    }
    // Stores the caller's list object itself, with the same sharing as the group list.
    this.policyList = policyList;
  }
  
  public SharedQuotaPolicy getSharedQuotaPolicy()
  {
    // Returns the first element that is a SharedQuotaPolicy or a subclass of it; each element is
    // cast to Policy as it is scanned.
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof SharedQuotaPolicy)) {
        return (SharedQuotaPolicy)policy;
      }
    }
    return null;
  }
  
  public void addSharedQuotaPolicy(SharedQuotaPolicy sharedQuotaPolicy)
  {
    if (sharedQuotaPolicy == null) {
      return;
    }
    // Any SharedQuotaPolicy already listed makes this add do nothing, so a second one is dropped
    // and does not replace the first.
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof SharedQuotaPolicy)) {
        return;
      }
    }
    getPolicyList().add(sharedQuotaPolicy);
  }
  
  public boolean hasSharedQuota()
  {
    SharedQuotaPolicy sharedQuotaPolicy = getSharedQuotaPolicy();
    // False both when no policy is listed and when one is listed but not enabled.
    return (sharedQuotaPolicy != null) && (sharedQuotaPolicy.isEnable());
  }
  
  public DefaultBackupSetPolicy getDefaultBackupSetPolicy()
  {
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof DefaultBackupSetPolicy)) {
        return (DefaultBackupSetPolicy)policy;
      }
    }
    return null;
  }
  
  public void addDefaultBackupSetPolicy(DefaultBackupSetPolicy defaultBackupSetPolicy)
  {
    if (defaultBackupSetPolicy == null) {
      return;
    }
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof DefaultBackupSetPolicy)) {
        return;
      }
    }
    getPolicyList().add(defaultBackupSetPolicy);
  }
  
  public boolean hasDefaultBackupSet()
  {
    DefaultBackupSetPolicy defaultBackupSetPolicy = getDefaultBackupSetPolicy();
    // Needs both a listed policy and at least one default backup set inside it, as the policy
    // itself reports.
    return (defaultBackupSetPolicy != null) && (defaultBackupSetPolicy.hasDefaultBackupSet());
  }
  
  public boolean hasDefaultBackupSet(ClientType clientType, BackupSetType backupSetType, DefaultBackupSet.Mode mode, Policy.OS os)
  {
    DefaultBackupSetPolicy defaultBackupSetPolicy = getDefaultBackupSetPolicy();
    // Without a policy there is no default backup set for any combination of the four criteria.
    if (defaultBackupSetPolicy == null) {
      return false;
    }
    return defaultBackupSetPolicy.hasDefaultBackupSet(clientType, backupSetType, mode, os);
  }
  
  public DefaultBackupSet getDefaultBackupSet(ClientType clientType, BackupSetType backupSetType, DefaultBackupSet.Mode mode, Policy.OS os)
  {
    DefaultBackupSetPolicy defaultBackupSetPolicy = getDefaultBackupSetPolicy();
    if (defaultBackupSetPolicy == null) {
      // Returns null when no policy exists; otherwise the policy's own answer for these criteria
      // is returned unchanged.
      return null;
    }
    return defaultBackupSetPolicy.getDefaultBackupSet(clientType, backupSetType, mode, os);
  }
  
  public List getFunctionAreaList()
  {
    // Builds a new list on each call, so removing from the result does not change the policy list.
    ArrayList functionAreas = new ArrayList();
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof FunctionArea)) {
        functionAreas.add((FunctionArea)policy);
      }
    }
    return functionAreas;
  }
  
  public void removeAllFunctionAreas()
  {
    // Removing through the iterator lets elements be dropped during the scan without a
    // ConcurrentModificationException.
    for (Iterator iterator = getPolicyList().iterator(); iterator.hasNext();) {
      if ((Policy)iterator.next() instanceof FunctionArea) {
        iterator.remove();
      }
    }
  }
  
  public void addFunctionArea(FunctionArea functionArea)
  {
    if (functionArea == null) {
      return;
    }
    // No existing-instance check is made here, so any number of function areas can be added,
    // including the same one twice.
    getPolicyList().add(functionArea);
  }
  
  public SharedBackupUserPolicy getSharedBackupUserPolicy()
  {
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof SharedBackupUserPolicy)) {
        return (SharedBackupUserPolicy)policy;
      }
    }
    return null;
  }
  
  public void addSharedBackupUserPolicy(SharedBackupUserPolicy sharedBackupUserPolicy)
  {
    if (sharedBackupUserPolicy == null) {
      return;
    }
    // Same single-instance rule as the other add methods: an existing SharedBackupUserPolicy
    // blocks the add.
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof SharedBackupUserPolicy)) {
        return;
      }
    }
    getPolicyList().add(sharedBackupUserPolicy);
  }
  
  public boolean hasSharedBackupUser()
  {
    SharedBackupUserPolicy sharedBackupUserPolicy = getSharedBackupUserPolicy();
    return (sharedBackupUserPolicy != null) && (sharedBackupUserPolicy.isEnable());
  }
  
  public GlobalFilterPolicy getGlobalFilterPolicy()
  {
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof GlobalFilterPolicy)) {
        return (GlobalFilterPolicy)policy;
      }
    }
    return null;
  }
  
  public void addGlobalFilterPolicy(GlobalFilterPolicy globalFilterPolicy)
  {
    if (globalFilterPolicy == null) {
      return;
    }
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof GlobalFilterPolicy)) {
        return;
      }
    }
    getPolicyList().add(globalFilterPolicy);
  }
  
  public boolean hasGlobalFilter()
  {
    GlobalFilterPolicy globalFilterPolicy = getGlobalFilterPolicy();
    // Needs a listed policy that itself reports at least one global filter.
    return (globalFilterPolicy != null) && (globalFilterPolicy.hasGlobalFilter());
  }
  
  public boolean hasGlobalFilter(ClientType clientType, BackupSetType backupSetType, GlobalFilter.Mode mode, Policy.OS os)
  {
    GlobalFilterPolicy globalFilterPolicy = getGlobalFilterPolicy();
    return (globalFilterPolicy != null) && (globalFilterPolicy.hasGlobalFilter(clientType, backupSetType, mode, os));
  }
  
  public String getGlobalFilterId(ClientType clientType, BackupSetType backupSetType, GlobalFilter.Mode mode, Policy.OS os)
  {
    GlobalFilterPolicy globalFilterPolicy = getGlobalFilterPolicy();
    if (globalFilterPolicy == null) {
      // Returns an empty string, not null, when no global filter policy exists.
      return "";
    }
    return globalFilterPolicy.getGlobalFilterId(clientType, backupSetType, mode, os);
  }
  
  public FileSizeFilterPolicy getFileSizeFilterPolicy()
  {
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof FileSizeFilterPolicy)) {
        return (FileSizeFilterPolicy)policy;
      }
    }
    return null;
  }
  
  public void addFileSizeFilterPolicy(FileSizeFilterPolicy fileSizeFilterPolicy)
  {
    if (fileSizeFilterPolicy == null) {
      return;
    }
    // An existing FileSizeFilterPolicy blocks the add, keeping at most one in the list through
    // this method.
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof FileSizeFilterPolicy)) {
        return;
      }
    }
    getPolicyList().add(fileSizeFilterPolicy);
  }
  
  public boolean hasFileSizeFilter()
  {
    FileSizeFilterPolicy fileSizeFilterPolicy = getFileSizeFilterPolicy();
    return (fileSizeFilterPolicy != null) && (fileSizeFilterPolicy.isEnable());
  }
  
  public ExcludeNetworkSharePolicy getExcludeNetworkSharePolicy()
  {
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof ExcludeNetworkSharePolicy)) {
        return (ExcludeNetworkSharePolicy)policy;
      }
    }
    return null;
  }
  
  public void addExcludeNetworkSharePolicy(ExcludeNetworkSharePolicy excludeNetworkSharePolicy)
  {
    if (excludeNetworkSharePolicy == null) {
      return;
    }
    // An existing ExcludeNetworkSharePolicy blocks the add, keeping at most one in the list
    // through this method.
    Iterator iterator = getPolicyList().iterator();
    while (iterator.hasNext())
    {
      Policy policy = (Policy)iterator.next();
      if ((policy instanceof ExcludeNetworkSharePolicy)) {
        return;
      }
    }
    getPolicyList().add(excludeNetworkSharePolicy);
  }
  
  public boolean hasExcludeNetworkShare()
  {
    ExcludeNetworkSharePolicy excludeNetworkSharePolicy = getExcludeNetworkSharePolicy();
    return (excludeNetworkSharePolicy != null) && (excludeNetworkSharePolicy.isEnable());
  }
  
  /**
   * Both hooks are empty, so nothing is moved between the lists and the key values at these
   * points.
   */
  protected void preWrite() {}
  
  protected void postRead() {}
  
  public void validate()
    throws SettingException
  {
    // The ID is checked before the login name, so a user missing both reports the ID error.
    if (getID() == null) {
      throw new SettingException("sID cannot be null");
    }
    if (getLoginName() == null) {
      throw new SettingException("sLoginName cannot be null");
    }
  }
  
  public boolean equals(Object obj)
  {
    if (!(obj instanceof User)) {
      throw new RuntimeException("[User] obj is not an instance of User");
    }
    // Equality uses the login name alone: two users with different IDs but the same login name are
    // equal.
    return getLoginName().equals(((User)obj).getLoginName());
  }
  
  public static Type getType(String name)
  {
    // Null and empty names give null. Otherwise the first Type whose getName matches exactly, case
    // included, is returned, or null if none matches.
    if ((name == null) || ("".equals(name))) {
      return null;
    }
    Type[] types = Type.values();
    for (int i = 0; i < types.length; i++)
    {
      Type type = types[i];
      if (name.equals(type.getName())) {
        return type;
      }
    }
    return null;
  }
  
  public User clone()
  {
    // Fills a fresh default-constructed User through the inherited clone(IKey) and casts the
    // result.
    return (User)clone(new User());
  }
  
  public User copy(IKey key)
  {
    // A null source falls back to clone; any key that is not a User is rejected before the
    // inherited copy runs.
    if (key == null) {
      return clone();
    }
    if (!(key instanceof User)) {
      throw new IllegalArgumentException("[User.copy] Incompatible type, User object is required.");
    }
    return (User)super.copy(key);
  }
  
  public static ClientType getClientType(String name)
  {
    if ((name == null) || ("".equals(name))) {
      return null;
    }
    ClientType[] clientTypes = ClientType.values();
    for (int i = 0; i < clientTypes.length; i++)
    {
      ClientType clientType = clientTypes[i];
      // Matches the enum constant's name(), not a display name, so callers must pass the exact
      // constant spelling.
      if (name.equals(clientType.name())) {
        return clientType;
      }
    }
    return null;
  }
  
  public List getUserGroupIDList()
  {
    // IDs come out in group-list order, duplicates included, in a new list on each call.
    ArrayList groupIDs = new ArrayList();
    Iterator iterator = getUserGroupList().iterator();
    while (iterator.hasNext())
    {
      UserGroup userGroup = (UserGroup)iterator.next();
      groupIDs.add(userGroup.getGroupID());
    }
    return groupIDs;
  }
}
