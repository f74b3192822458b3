package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A user-policy user with its user groups and policies.
 * <p>
 */
public class User extends Key implements IGroupable, Comparable
{
   /**
    * The list is held by reference; setUserGroupList replaces it with the caller's list, so later
    * changes through either side are shared.
    */
   private ArrayList<UserGroup> userGroups = new ArrayList<UserGroup>();
   /**
    * Holds every policy kind in one list; the typed getters below scan it with instanceof and
    * return the first match, so order decides which one wins if duplicates were added directly.
    */
   private ArrayList<Policy> policies = new ArrayList<Policy>();

   /**
    * Default constructor
    * <p>
    * Construct an empty user object.
    * <p>
    */
   public User()
   {
      // Key namespace is the class name; User.class.getName() is also what UserGroup.getUserList
      // passes to getSubKeys to find users.
      super(User.class.getName(), false, true);
   }

   /**
    * Constructor
    * <p>
    * Construct a user object with the specified id and login name.
    * <p>
    * 
    * @param id The user id.
    * @param loginName The login name.
    */
   public User(String id, String loginName)
   {
      // Chains to the default constructor first so the Key base exists before updateValue stores
      // the fields.
      this();
      setID(id);
      setLoginName(loginName);
   }

   /**
    * Constructor
    * <p>
    * Construct a user object with the specified id, login name, group list and policy list.
    * <p>
    * 
    * @param id The user id.
    * @param loginName The login name.
    * @param groupList The user group list.
    * @param policyList The policy list.
    */
   public User(String id, String loginName, ArrayList<UserGroup> groupList,
               ArrayList<Policy> policyList)
   {
      // The given lists are stored as is, not copied; a null list makes every policy and group
      // method below throw on iteration.
      this(id, loginName);
      setUserGroupList(groupList);
      setPolicyList(policyList);
   }

   /**
    * Set the user id.
    * <p>
    * 
    * @param id The user id.
    */
   public void setID(String id)
   {
      // Stored under the "rsv-id" setting; validate reads it back through getID.
      updateValue("rsv-id", id);
   }

   /**
    * Return the user's login name. If it cannot be obtained, then "" is returned.
    * <p>
    * 
    * @return The user's login name.
    */
   public String getLoginName()
   {
      try
      {
         // Only a wrong value type falls back to ""; an absent value is not caught here and passes
         // through as getStringValue returns it.
         return getStringValue("rsv-login-name");
      }
      catch (SettingException$InvalidValueTypeExpt e)
      {
         return "";
      }
   }

   /**
    * Set the user login name.
    * <p>
    * 
    * @param loginName The user login name.
    */
   public void setLoginName(String loginName)
   {
      updateValue("rsv-login-name", loginName);
   }

   /**
    * Return the user group list.
    * <p>
    * 
    * @return The user group list.
    */
   public ArrayList<UserGroup> getUserGroupList()
   {
      return userGroups;
   }

   /**
    * Set the user group list.
    * <p>
    * 
    * @param userGroups The user group list.
    */
   public void setUserGroupList(ArrayList<UserGroup> userGroups)
   {
      // Stores the reference; passing null is accepted here but breaks addUserGroup and
      // getUserGroupIDList later.
      this.userGroups = userGroups;
   }

   /**
    * Add the specified user group to the user group list.
    * <p>
    * If the specified user group is null, then this method will do nothing.
    * <p>
    * 
    * @param userGroup A user group.
    */
   public void addUserGroup(UserGroup userGroup)
   {
      if (userGroup == null)
      {
         return;
      }
      // No duplicate check, unlike the single-instance policy adders; the same group can be added
      // twice.
      getUserGroupList().add(userGroup);
   }

   /**
    * Return the policy list.
    * <p>
    * 
    * @return The policy list.
    */
   public ArrayList<Policy> getPolicyList()
   {
      return policies;
   }

   /**
    * Set the policy list.
    * <p>
    * 
    * @param policyList The policy list.
    */
   public void setPolicyList(ArrayList<Policy> policyList)
   {
      // Replaces the list reference; any single-instance rule kept by the add methods is not
      // checked against the new list.
      policies = policyList;
   }

   /**
    * Return the shared quota policy.
    * <p>
    * If the user does not have a shared quota policy, then null is returned.
    * <p>
    * 
    * @return The shared quota policy.
    */
   public SharedQuotaPolicy getSharedQuotaPolicy()
   {
      // Returns the first SharedQuotaPolicy in list order, or null when the list has none.
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof SharedQuotaPolicy)
         {
            return (SharedQuotaPolicy) policy;
         }
      }
      return null;
   }

   /**
    * Add the specified shared quota policy to the user.
    * <p>
    * If the specified shared quota policy is null or the user already has one, then this method
    * will do nothing.
    * <p>
    * 
    * @param sqp The shared quota policy.
    */
   public void addSharedQuotaPolicy(SharedQuotaPolicy sqp)
   {
      if (sqp == null)
      {
         return;
      }
      // Keeps at most one SharedQuotaPolicy when added through this method; an existing one is
      // never replaced.
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof SharedQuotaPolicy)
         {
            return;
         }
      }
      getPolicyList().add(sqp);
   }

   /**
    * Return true if the user has a shared quota policy and it is enable.
    * <p>
    * 
    * @return Whether the user has a shared quota policy and it is enable.
    */
   public boolean hasSharedQuota()
   {
      SharedQuotaPolicy policy = getSharedQuotaPolicy();
      // Short-circuit keeps isEnable from being called on a missing policy.
      return policy != null && policy.isEnable();
   }

   /**
    * Return the default backup set policy.
    * <p>
    * If the user does not have a default backup set policy, then null will be returned.
    * <p>
    * 
    * @return The default backup set policy.
    */
   public DefaultBackupSetPolicy getDefaultBackupSetPolicy()
   {
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof DefaultBackupSetPolicy)
         {
            return (DefaultBackupSetPolicy) policy;
         }
      }
      return null;
   }

   /**
    * Add the specified default backup set policy to the user.
    * <p>
    * If the default backup set policy is null or the user already has one, then this method will
    * do nothing.
    * <p>
    * 
    * @param dbsp The default backup set policy.
    */
   public void addDefaultBackupSetPolicy(DefaultBackupSetPolicy dbsp)
   {
      if (dbsp == null)
      {
         return;
      }
      // Same single-instance rule as addSharedQuotaPolicy: an existing DefaultBackupSetPolicy is
      // kept and the new one is dropped.
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof DefaultBackupSetPolicy)
         {
            return;
         }
      }
      getPolicyList().add(dbsp);
   }

   /**
    * Return true if the user has a default backup set policy and it has default backup-set.
    * <p>
    * 
    * @return Whether the user has a default backup set policy and it has default backup-set.
    */
   public boolean hasDefaultBackupSet()
   {
      DefaultBackupSetPolicy policy = getDefaultBackupSetPolicy();
      return policy != null && policy.hasDefaultBackupSet();
   }

   /**
    * Return true if the user has a default backup set policy and it has a default backup set for
    * the specified client type, backup-set type, mode and operating system.
    * 
    * @param clientType The client type.
    * @param backupSetType The backup set type.
    * @param mode The mode.
    * @param os The OS.
    * @return Whether the user has a default backup set policy and the information match with the
    *         specified ones.
    */
   public boolean hasDefaultBackupSet(ClientType clientType, BackupSetType backupSetType,
                                      DefaultBackupSet.Mode mode, Policy.OS os)
   {
      DefaultBackupSetPolicy policy = getDefaultBackupSetPolicy();
      if (policy == null)
      {
         return false;
      }
      // Matching on the four arguments is left entirely to the policy.
      return policy.hasDefaultBackupSet(clientType, backupSetType, mode, os);
   }

   /**
    * Return the default backup set for the specified client type, backup-set type, mode and
    * operating system. If the user does not have a default backup set policy, then null is
    * returned.
    * 
    * @param clientType The client type.
    * @param backupSetType The backup set type.
    * @param mode The mode.
    * @param os The OS.
    * @return The default backup set with the specified information.
    */
   public DefaultBackupSet getDefaultBackupSet(ClientType clientType, BackupSetType backupSetType,
                                               DefaultBackupSet.Mode mode, Policy.OS os)
   {
      DefaultBackupSetPolicy policy = getDefaultBackupSetPolicy();
      if (policy == null)
      {
         return null;
      }
      // Null means no policy at all; the policy itself may also return null when nothing matches.
      return policy.getDefaultBackupSet(clientType, backupSetType, mode, os);
   }

   /**
    * Return all function area policies belong to the user.
    * <p>
    * If the user does not have any function area policies, then an empty list will be returned.
    * <p>
    * 
    * @return All function area policies belong to the user.
    */
   public ArrayList<FunctionArea> getFunctionAreaList()
   {
      // A fresh list each call, so callers may change it without touching the policy list.
      ArrayList<FunctionArea> functionAreaList = new ArrayList<FunctionArea>();
      for (Policy p : getPolicyList())
      {
         if (!(p instanceof FunctionArea))
         {
            continue;
         }
         functionAreaList.add((FunctionArea) p);
      }
      return functionAreaList;
   }

   /**
    * Remove all function area policies from the user.
    * <p>
    */
   public void removeAllFunctionAreas()
   {
      // Removes through the iterator; calling remove on the list inside a for-each would throw
      // ConcurrentModificationException.
      Iterator<Policy> it = getPolicyList().iterator();
      while (it.hasNext())
      {
         Policy func = it.next();
         if (func instanceof FunctionArea)
         {
            it.remove();
         }
      }
   }

   /**
    * Add the specified function area policy to the user.
    * <p>
    * If the specified function area policy is null, then this method will do nothing.
    * <p>
    * 
    * @param fap The function area policy.
    */
   public void addFunctionArea(FunctionArea fap)
   {
      if (fap == null)
      {
         return;
      }
      // Unlike the other policy kinds, any number of function areas may be added, including
      // duplicates.
      getPolicyList().add(fap);
   }

   /**
    * Return the shared backup user policy of the user.
    * <p>
    * If the user does not have a shared backup user policy, then null will be returned.
    * <p>
    * 
    * @return The shared backup user policy.
    */
   public SharedBackupUserPolicy getSharedBackupUserPolicy()
   {
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof SharedBackupUserPolicy)
         {
            return (SharedBackupUserPolicy) policy;
         }
      }
      return null;
   }

   /**
    * Add the specified shared backup user policy to the user.
    * <p>
    * If the specified shared backup user policy is null or the user already has one, then this
    * method will do nothing.
    * <p>
    * 
    * @param sbup The shared backup user policy.
    */
   public void addSharedBackupUserPolicy(SharedBackupUserPolicy sbup)
   {
      if (sbup == null)
      {
         return;
      }
      // Only the first SharedBackupUserPolicy is kept; later ones are ignored.
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof SharedBackupUserPolicy)
         {
            return;
         }
      }
      getPolicyList().add(sbup);
   }

   /**
    * Return true if the user has a shared backup user policy and it is enable.
    * <p>
    * 
    * @return Whether the user has a shared backup user policy and it is enable.
    */
   public boolean hasSharedBackupUser()
   {
      SharedBackupUserPolicy policy = getSharedBackupUserPolicy();
      return policy != null && policy.isEnable();
   }

   /**
    * Return the global filter policy of the user. If the user does not have a global filter policy,
    * then null will be returned.
    * <p>
    * 
    * @return The global filter policy of the user.
    */
   public GlobalFilterPolicy getGlobalFilterPolicy()
   {
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof GlobalFilterPolicy)
         {
            return (GlobalFilterPolicy) policy;
         }
      }
      return null;
   }

   /**
    * Add the specified global filter policy to the user if the specified global filter policy is not
    * null and the user does not have one yet.
    * <p>
    * 
    * @param gfp The global filter policy.
    */
   public void addGlobalFilterPolicy(GlobalFilterPolicy gfp)
   {
      if (gfp == null)
      {
         return;
      }
      // Only the first GlobalFilterPolicy is kept; later ones are ignored.
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof GlobalFilterPolicy)
         {
            return;
         }
      }
      getPolicyList().add(gfp);
   }

   /**
    * Return whether the user has a global filter policy and it has a global filter.
    * <p>
    * 
    * @return Whether the user has a global filter policy and it has a global filter.
    */
   public boolean hasGlobalFilter()
   {
      GlobalFilterPolicy policy = getGlobalFilterPolicy();
      return policy != null && policy.hasGlobalFilter();
   }

   /**
    * Return whether the user has a global filter policy with a global filter for the specified
    * client type, backup-set type, mode and os.
    * <p>
    * 
    * @param clientType The client type for checking.
    * @param backupSetType The backup-set type for checking.
    * @param type The mode for checking.
    * @param os The os for checking.
    * @return Whether there is a filter policy in the global filter policy that match the specified
    *         scenario.
    * @see ClientType
    * @see BackupSetType
    */
   public boolean hasGlobalFilter(ClientType clientType, BackupSetType backupSetType,
                                  GlobalFilter.Mode type, Policy.OS os)
   {
      GlobalFilterPolicy globalFilterPolicy = getGlobalFilterPolicy();
      return globalFilterPolicy != null && globalFilterPolicy.hasGlobalFilter(clientType, backupSetType, type, os);
   }

   /**
    * Return the global filter ID of the global filter policy for the specified scenario. If the
    * user does not have a global filter policy, then an empty String will be returned.
    * <p>
    * 
    * @param clientType The client type for checking.
    * @param backupSetType The backup-set type for checking.
    * @param type The mode for checking.
    * @param os The os for checking.
    * @return the global filter ID.
    * @see ClientType
    * @see BackupSetType
    */
   public String getGlobalFilterId(ClientType clientType, BackupSetType backupSetType,
                                   GlobalFilter.Mode type, Policy.OS os)
   {
      GlobalFilterPolicy globalFilterPolicy = getGlobalFilterPolicy();
      // Returns "" rather than null when no policy exists, unlike UserGroup.getGlobalFilterId
      // which returns null.
      return globalFilterPolicy == null ? "" : globalFilterPolicy.getGlobalFilterId(clientType, backupSetType, type, os);
   }

   /**
    * Return the file size filter policy of the user.
    * <p>
    * If the user does not have a file size filter policy, then null will be returned.
    * <p>
    * 
    * @return The file size filter policy of the user.
    */
   public FileSizeFilterPolicy getFileSizeFilterPolicy()
   {
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof FileSizeFilterPolicy)
         {
            return (FileSizeFilterPolicy) policy;
         }
      }
      return null;
   }

   /**
    * Add the specified file size filter policy to the user.
    * <p>
    * If the file size filter policy is null or the user already has one, then this method will do
    * nothing.
    * <p>
    * 
    * @param fsfp The file size filter policy.
    */
   public void addFileSizeFilterPolicy(FileSizeFilterPolicy fsfp)
   {
      if (fsfp == null)
      {
         return;
      }
      // Only the first FileSizeFilterPolicy is kept; later ones are ignored.
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof FileSizeFilterPolicy)
         {
            return;
         }
      }
      getPolicyList().add(fsfp);
   }

   /**
    * Return true if the user has a file size filter policy and it is enable.
    * <p>
    * 
    * @return Whether the user has a file size filter policy and it is enable.
    */
   public boolean hasFileSizeFilter()
   {
      FileSizeFilterPolicy policy = getFileSizeFilterPolicy();
      return policy != null && policy.isEnable();
   }

   /**
    * Return the exclude network share policy of the user.
    * <p>
    * If the user does not have an exclude network share policy, then null will be returned.
    * <p>
    * 
    * @return The exclude network share policy of the user.
    */
   public ExcludeNetworkSharePolicy getExcludeNetworkSharePolicy()
   {
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof ExcludeNetworkSharePolicy)
         {
            return (ExcludeNetworkSharePolicy) policy;
         }
      }
      return null;
   }

   /**
    * Add the specified exclude network share policy to the user.
    * <p>
    * If the exclude network share policy is null or the user already has one, then this method
    * will do nothing.
    * <p>
    * 
    * @param enshp The exclude network share policy.
    */
   public void addExcludeNetworkSharePolicy(ExcludeNetworkSharePolicy enshp)
   {
      if (enshp == null)
      {
         return;
      }
      // Only the first ExcludeNetworkSharePolicy is kept; later ones are ignored.
      for (Policy policy : getPolicyList())
      {
         if (policy instanceof ExcludeNetworkSharePolicy)
         {
            return;
         }
      }
      getPolicyList().add(enshp);
   }

   /**
    * Return true if the user has an exclude network share policy and it is enable.
    * <p>
    * 
    * @return True if the user has an exclude network share policy and it is enable.
    */
   public boolean hasExcludeNetworkShare()
   {
      ExcludeNetworkSharePolicy policy = getExcludeNetworkSharePolicy();
      return policy != null && policy.isEnable();
   }

   protected void preWrite()
   {
   }

   protected void postRead()
   {
   }

   /**
    * Validate all the mandatory settings, such as sID, sLoginName cannot equals to null.
    * <p>
    * 
    * @throws SettingException The exception that the settings is wrong.
    */
   public void validate() throws SettingException
   {
      // Checks in order, so only the first missing field is reported. getLoginName maps a wrong
      // value type to "", which passes this null check.
      if (getID() == null)
      {
         throw new SettingException("sID cannot be null");
      }
      else if (getLoginName() == null)
      {
         throw new SettingException("sLoginName cannot be null");
      }
   }

   /**
    * Return whether obj has the same login name with this object.
    * <p>
    * 
    * @param obj An object.
    * @return Whether obj has the same loginName with this object.
    * @throws RuntimeException The exception that obj is not an instance of User.
    */
   public boolean equals(Object obj)
   {
      // Throws instead of returning false for any non-User, including null; mixed collections or
      // equals(null) will raise.
      if (!(obj instanceof User))
      {
         throw new java.lang.RuntimeException("[User] obj is not an instance of User");
      }

      // Identity is the login name only; the id and policies are ignored.
      return this.getLoginName().equals(((User) obj).getLoginName());
   }

   /**
    * This enumeration is used to represent the user type
    * <p>
    * The user type contain:
    * <ul>
    * <li>System User
    * <li>Backup User
    * </ul>
    */
   public static enum Type {
      /**
       * The string names are the stored form written by UserGroup.setUserType and read back by
       * getUserType.
       */
      SYSTEM_USER("system-user"), BACKUP_USER("backup-user");

      private String sName;

      Type(String name)
      {
         sName = name;
      }

      /**
       * Return Type object as String
       * <p>
       * 
       * @return the String object of Type
       */
      public String getName()
      {
         return sName;
      }

      /**
       * Return Type object for the specified type
       * <p>
       * If type equals the name of a Type, then that Type object will be returned. Otherwise, null
       * will be returned. Moreover, if type is null, then null will be return.
       * <p>
       * 
       * @param type The type.
       * @return The Type for type.
       */
      public static Type getType(String type)
      {
         // Matching is exact and case-sensitive.
         if (type == null)
            return null;
         for (Type u : Type.values())
         {
            if (u.getName().equals(type))
            {
               return u;
            }
         }
         return null;
      }
   }

   /**
    * This enumeration is used to represent the client type of user which are:
    * <ul>
    * <li>ACB
    * <li>OBM
    * </ul>
    * 
    * @see com.ixdaria.afc.cpf.GlobalFilterPolicy
    */
   public static enum ClientType {
      ACB, OBM
   }

   /**
    * This enumeration is used to represent the type of the backup set.
    */
   public static enum BackupSetType {
      /**
       * Each constant carries a display name separate from its enum name; nothing shown parses
       * from these names.
       */
      FILE_TYPE("FILE"),
      MSSQL_TYPE("Microsoft SQL Server"),
      ORACLE_TYPE("Oracle Database Server"),
      MSEXCHANGE_TYPE("Microsoft Exchange Server"),
      LOTUS_DOMINO_TYPE("Lotus Domino"),
      LOTUS_NOTES_TYPE("Lotus Notes"),
      MYSQL_TYPE("MySQL"),
      SYSTEM_STATE_TYPE("System State"),
      MSEXCHANGE_MAIL_MAPI_TYPE("Microsoft Exchange Mail (MAPI)"),
      SHADOWPROTECT_BARE_METAL_TYPE("ShadowProtect Bare Metal"),
      MSWINSERVER2008_BARE_METAL_TYPE("Microsoft Windows System Backup"),
      MS_VM_TYPE("Microsoft Windows Virtualization"),
      VMWARE_TYPE("VMware Virtualization");

      private String sName;

      BackupSetType(String name)
      {
         sName = name;
      }

      public String getName()
      {
         return sName;
      }
   }

   /**
    * Return a cloned object.
    * <p>
    * 
    * @return Return a cloned object.
    */
   public User clone()
   {
      // Starts from a fresh empty User and copies the Key settings into it.
      return clone(new User());
   }

   /**
    * Clone self to an object and return it.
    * <p>
    * 
    * @param newUser The object user cloned to. If it is null, then a new cloned User object is
    *            returned.
    * @return a cloned object of this user
    */
   public User clone(User newUser)
   {
      // A null target falls back to a brand-new clone.
      if (newUser == null)
      {
         return clone();
      }

      // Only the Key base state is copied; the userGroups and policies lists of the new user stay
      // as created.
      super.clone(newUser);

      return newUser;
   }

   /**
    * Return ClientType object for the specified ClientType in String.
    * <p>
    * If the specified String matches with ClientType, then its enum ClientType object is returned.
    * Otherwise, null will be returned.
    * <p>
    * 
    * @param clientType A client type in String.
    * @return The ClientType that relates to the specified String.
    */
   public static ClientType getClientType(String clientType)
   {
      // Null and "" return null early; otherwise the match is exact against the enum constant
      // name, so "acb" gives null.
      if (clientType == null || "".equals(clientType))
      {
         return null;
      }

      for (ClientType type : ClientType.values())
      {
         if (clientType.equals(type.name()))
         {
            return type;
         }
      }

      return null;
   }

   /**
    * Return the user in type User for the specified classType in String.
    * <p>
    * If the specified classType matches with system-user or backup-user, then System User or Backup
    * User is returned. Otherwise, null will be returned.
    * <p>
    * 
    * @param classType A user type in String.
    * @return The system-user or backup-user type that relates to the specified String.
    */
   public static Type getType(String classType)
   {
      // Same lookup as Type.getType but also treats "" as no match up front.
      if (classType == null || "".equals(classType))
      {
         return null;
      }
      for (Type type : Type.values())
      {
         if (classType.equals(type.getName()))
         {
            return type;
         }
      }
      return null;
   }

   /**
    * Returns the group IDs of all user groups of the user.
    * @return the list of user group IDs
    */
   public ArrayList<String> getUserGroupIDList()
   {
      final ArrayList<String> output = new ArrayList<String>();
      for (final UserGroup ug : getUserGroupList())
      {
         // One entry per group in list order; duplicate groups give duplicate IDs.
         output.add(ug.getGroupID());
      }
      return output;
   }

}
