package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;

import java.util.ArrayList;

/**
 * A user group holding the policy groups shared by its users.
 * <p>
 */
public class UserGroup extends Group
{
   /**
    * Held by reference; setPolicyGroupList swaps in the caller's list.
    */
   private ArrayList<PolicyGroup> policyGroups = new ArrayList<PolicyGroup>();

   // Temporary copy of the policy group list
   private ArrayList<PolicyGroup> policyGroupsCopy = new ArrayList<PolicyGroup>();

   /**
    * Constructor of UserGroup.
    * <p>
    * The user group ID is created by using System.currentTimeMillis() and the group name is "".
    * <p>
    */
   public UserGroup()
   {
      // The ID is the current time in milliseconds, e.g. "1700000000000"; two groups made in the
      // same millisecond get the same ID.
      this(Long.toString(System.currentTimeMillis()));
   }

   /**
    * Constructor of UserGroup.
    * <p>
    * The user group ID is the specified groupID. The group name and owner are "" and the user type
    * is BACKUP_USER.
    * <p>
    * 
    * @param groupID The user group ID.
    */
   public UserGroup(String groupID)
   {
      this(groupID, "", User.Type.BACKUP_USER, "");
   }

   /**
    * Constructor of UserGroup.
    * <p>
    * 
    * @param groupID The user group ID.
    * @param groupName The user group name.
    * @param userType The user group type.
    * @param owner The user group owner.
    */
   public UserGroup(String groupID, String groupName, User.Type userType, String owner)
   {
      // Namespace is this class name; the protected constructor lets subclasses pass their own
      // namespace.
      super(UserGroup.class.getName(), true);
      setGroupID(groupID);
      setGroupName(groupName);
      setUserType(userType);
      setOwner(owner);
   }

   /**
    * Constructor of UserGroup.
    * <p>
    * 
    * @param namespace The namespace.
    * @param groupID The user group ID.
    * @param groupName The user group name.
    * @param userType The user group type.
    * @param owner The user group owner.
    */
   protected UserGroup(String namespace, String groupID, String groupName, User.Type userType,
                       String owner)
   {
      super(namespace, true);
      setGroupID(groupID);
      setGroupName(groupName);
      setUserType(userType);
      setOwner(owner);
   }

   public String getNamespace()
   {
      // Returns this class name even for subclasses built with a different namespace.
      return UserGroup.class.getName();
   }

   /**
    * Return the user group ID. If the user group ID cannot be obtained from the user group
    * settings, then a new user group ID will be created by using System.currentTimeMillis().
    * <p>
    * 
    * @return Return the user group ID.
    */
   public String getGroupID()
   {
      try
      {
         return getStringValue("rsv-id");
      }
      catch (SettingException$InvalidValueTypeExpt e)
      {
         // Each failed read makes a new time-based ID, so repeated calls can return different
         // values and none of them is stored.
         return Long.toString(System.currentTimeMillis());
      }
   }

   /**
    * Set the user group ID.
    */
   public void setGroupID(String groupID)
   {
      updateValue("rsv-id", groupID);
   }

   /**
    * Return the user group name. If the group name cannot be obtained from the user group settings,
    * then "" will be returned.
    * <p>
    * 
    * @return The user group name.
    */
   public String getGroupName()
   {
      try
      {
         return getStringValue("rsv-group-name");
      }
      catch (SettingException$InvalidValueTypeExpt e)
      {
         return "";
      }
   }

   /**
    * Set the user group name.
    * <p>
    * 
    * @param groupName The user group name.
    */
   public void setGroupName(String groupName)
   {
      updateValue("rsv-group-name", groupName);
   }

   /**
    * Return the user type. If the user type cannot be obtained from the user group settings or
    * matches no type, then BACKUP_USER type will be returned. So this method will not return null.
    * If the user type has value, then the corresponding enumeration will be returned.
    * <p>
    * 
    * @return The user type.
    */
   public User.Type getUserType()
   {
      try
      {
         // Unknown or missing names fall back to BACKUP_USER, so this never returns null.
         String userType = getStringValue("rsv-user-type");
         for (User.Type type : User.Type.values())
         {
            if (type.getName().equals(userType))
            {
               return type;
            }
         }
         return User.Type.BACKUP_USER;
      }
      catch (SettingException$InvalidValueTypeExpt e)
      {
         return User.Type.BACKUP_USER;
      }
   }

   /**
    * Set the user type. If type is null, then this method will do nothing.
    * <p>
    * 
    * @param type The user type.
    */
   public void setUserType(User.Type type)
   {
      // Null leaves the stored type as it was.
      if (type == null)
      {
         return;
      }
      updateValue("rsv-user-type", type.getName());
   }

   /**
    * Return the user group owner. If the user group owner cannot be obtained from the user group
    * settings, then "" will be returned.
    * <p>
    * 
    * @return The user group owner.
    */
   public String getOwner()
   {
      try
      {
         return getStringValue("rsv-owner");
      }
      catch (SettingException$InvalidValueTypeExpt e)
      {
         return "";
      }
   }

   /**
    * Set the user group owner.
    * 
    * @param owner The user group owner.
    */
   public void setOwner(String owner)
   {
      updateValue("rsv-owner", owner);
   }

   /**
    * Return the policy group list of the user group.
    * <p>
    * 
    * @return The policy group list of the user group.
    */
   public ArrayList<PolicyGroup> getPolicyGroupList()
   {
      return policyGroups;
   }

   /**
    * Set the policy group list of the user group.
    * <p>
    * 
    * @param policyGroups The policy group list.
    */
   public void setPolicyGroupList(ArrayList<PolicyGroup> policyGroups)
   {
      this.policyGroups = policyGroups;
   }

   /**
    * Return the policy group with the specified group id in the group list. If the group list does
    * not have a policy group with that group id, then null is returned.
    * <p>
    * 
    * @param groupID A policy group id.
    * @return The policy group with id groupID.
    */
   public PolicyGroup getPolicyGroupById(String groupID)
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         // groupID must not be null or this throws; the comparison is exact.
         if (groupID.equals(policyGroup.getGroupID()))
         {
            return policyGroup;
         }
      }
      return null;
   }

   /**
    * Return the policy group with the specified group name in the group list. If the group list does
    * not have a policy group with that group name, then null is returned.
    * <p>
    * 
    * @param groupName A policy group name.
    * @return The policy group with name groupName.
    */
   public PolicyGroup getPolicyGroupByName(String groupName)
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         // groupName must not be null or this throws.
         if (groupName.equals(policyGroup.getGroupName()))
         {
            return policyGroup;
         }
      }
      return null;
   }

   /**
    * Add the specified policy group to the policy group list unless a policy group with the same
    * group id is already there.
    * <p>
    * If the specified policy group is null, then this method will do nothing.
    * <p>
    * 
    * @param policyGroup A policy group to be added.
    */
   public void addPolicyGroup(PolicyGroup policyGroup)
   {
      if (policyGroup == null)
      {
         return;
      }
      // Uniqueness is by group ID only; two groups with the same name can both be added.
      if (getPolicyGroupById(policyGroup.getGroupID()) == null)
      {
         getPolicyGroupList().add(policyGroup);
      }
   }

   /**
    * Remove the specified policy group from the policy group list.
    * <p>
    * If the specified policy group is null, then this method will do nothing.
    * <p>
    * 
    * @param policyGroup A policy group to be removed.
    */
   public void removePolicyGroup(PolicyGroup policyGroup)
   {
      if (policyGroup == null)
      {
         return;
      }
      // Relies on PolicyGroup equality to find the entry; only the first equal entry is removed.
      getPolicyGroupList().remove(policyGroup);
   }

   /**
    * Return true if any policy group has a shared quota policy that is enable.
    * <p>
    * 
    * @return Whether a shared quota policy of the user group is enable.
    */
   public boolean hasSharedQuota()
   {
      boolean shouldInherit = false;

      // Any enabled policy in any group counts; groups are searched in list order.
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         SharedQuotaPolicy sqp = policyGroup.getSharedQuotaPolicy();
         if (sqp != null && sqp.isEnable())
         {
            shouldInherit = true;
            break;
         }
      }
      return shouldInherit;
   }

   /**
    * Return the first enabled shared quota policy in the policy group list. If there is none, then
    * null is returned.
    * <p>
    * 
    * @return The shared quota policy of the user group.
    */
   public SharedQuotaPolicy getSharedQuotaPolicy()
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         SharedQuotaPolicy sqp = policyGroup.getSharedQuotaPolicy();
         if (sqp != null && sqp.isEnable())
         {
            return sqp;
         }
      }
      return null;
   }

   /**
    * Whether the first default backup set policy in the policy group list has a default backup set.
    * 
    * @return Whether there is a default backup set policy with a default backup set in the policy
    *         group list.
    */
   public boolean hasDefaultBackupSet()
   {
      // Only the first group that has a default backup set policy decides; later groups are not
      // consulted even if this one has no default backup set.
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         DefaultBackupSetPolicy dbsp = policyGroup.getDefaultBackupSetPolicy();
         if (dbsp != null)
         {
            return dbsp.hasDefaultBackupSet();
         }
      }
      return false;
   }

   /**
    * Return whether the first default backup set policy in the policy group list has a default
    * backup set for the specified client type, backup-set type, mode and operating system.
    * 
    * @param clientType The client type.
    * @param backupSetType The backup set type.
    * @param mode The mode.
    * @param os The OS.
    * @return Whether it has a default backup set policy and a matching default backup set.
    */
   public boolean hasDefaultBackupSet(User.ClientType clientType,
                                      User.BackupSetType backupSetType, DefaultBackupSet.Mode mode, Policy.OS os)
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         DefaultBackupSetPolicy dbsp = policyGroup.getDefaultBackupSetPolicy();
         if (dbsp != null)
         {
            return dbsp.hasDefaultBackupSet(clientType, backupSetType, mode, os);
         }
      }
      return false;
   }

   /**
    * Return the default backup set for the specified client type, backup-set type, mode and
    * operating system from the first default backup set policy found in the policy group list.
    * 
    * @param clientType The client type.
    * @param backupSetType The backup set type.
    * @param mode The mode.
    * @param os The OS.
    * @return The matching default backup set, or null if there is no default backup set policy.
    */
   public DefaultBackupSet getDefaultBackupSet(User.ClientType clientType,
                                               User.BackupSetType backupSetType, DefaultBackupSet.Mode mode, Policy.OS os)
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         DefaultBackupSetPolicy dbsp = policyGroup.getDefaultBackupSetPolicy();
         if (dbsp != null)
         {
            return dbsp.getDefaultBackupSet(clientType, backupSetType, mode, os);
         }
      }
      return null;
   }

   /**
    * Return the first default backup set policy in the policy group list.
    * 
    * @return the default backup set policy.
    */
   public DefaultBackupSetPolicy getDefaultBackupSetPolicy()
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         DefaultBackupSetPolicy dbsp = policyGroup.getDefaultBackupSetPolicy();
         if (dbsp != null)
         {
            return dbsp;
         }
      }
      return null;
   }

   /**
    * Return the function areas of all policy groups.
    * <p>
    * If no policy group has a function area, then an empty list will be returned.
    * <p>
    * 
    * @return The function areas used by the policy groups.
    */
   public ArrayList<FunctionArea> getFunctionAreas()
   {
      ArrayList<FunctionArea> policies = new ArrayList<FunctionArea>();
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         // Collects from every group, so the same function area can appear more than once.
         policies.addAll(policyGroup.getFunctionAreas());
      }
      return policies;
   }

   /**
    * Return whether policy group list has at least one shared backup user policy and its status is
    * enable.
    * <p>
    * 
    * @return Whether policy group list has at least one shared backup user policy and its status is
    *         enable.
    */
   public boolean hasSharedBackupUser()
   {
      boolean hasSBUP = false;
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         SharedBackupUserPolicy sbup = policyGroup.getSharedBackupUserPolicy();
         if (sbup != null && sbup.isEnable())
         {
            hasSBUP = true;
            break;
         }
      }
      return hasSBUP;
   }

   /**
    * Return the first enable shared backup user policy in the policy group list.
    * <p>
    * 
    * @return The first enable shared backup user policy.
    */
   public SharedBackupUserPolicy getSharedBackupUserPolicy()
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         SharedBackupUserPolicy sbup = policyGroup.getSharedBackupUserPolicy();
         if (sbup != null && sbup.isEnable())
         {
            return sbup;
         }
      }
      return null;
   }

   /**
    * Whether policy group list has a global filter policy and it has a global filter.
    * <p>
    * 
    * @return Whether policy group list has a global filter policy and it has a global filter.
    */
   public boolean hasGlobalFilter()
   {
      // The first group with a global filter policy decides the answer, as with default backup
      // sets.
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         GlobalFilterPolicy gfp = policyGroup.getGlobalFilterPolicy();
         if (gfp != null)
         {
            return gfp.hasGlobalFilter();
         }
      }
      return false;
   }

   /**
    * Return whether the first global filter policy in the policy group list has a global filter
    * for the specified client type, backup-set type, mode and os.
    * <p>
    * 
    * @param clientType The client type for checking.
    * @param backupSetType The backup-set type for checking.
    * @param mode The mode for checking.
    * @param os The os for checking.
    * @return Whether there is a global filter policy and it match with the specified field.
    * @see User.ClientType
    * @see User.BackupSetType
    */
   public boolean hasGlobalFilter(User.ClientType clientType, User.BackupSetType backupSetType,
                                  GlobalFilter.Mode mode, Policy.OS os)
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         GlobalFilterPolicy gfp = policyGroup.getGlobalFilterPolicy();
         if (gfp != null)
         {
            return gfp.hasGlobalFilter(clientType, backupSetType, mode, os);
         }
      }
      return false;
   }

   /**
    * Return the global filter ID of the first global filter policy in the policy group list which
    * match the specified scenario. If the policy group list does not have a global filter policy,
    * then null will be returned.
    * <p>
    * 
    * @param clientType The client type for checking.
    * @param backupSetType The backup-set type for checking.
    * @param mode The mode for checking.
    * @param os The os for checking.
    * @return The global filter ID which match the specified scenario in the policy group list.
    * @see User.ClientType
    * @see User.BackupSetType
    * @see com.ixdaria.afc.cpf.GlobalFilter.Mode
    */
   public String getGlobalFilterId(User.ClientType clientType, User.BackupSetType backupSetType,
                                   GlobalFilter.Mode mode, Policy.OS os)
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         GlobalFilterPolicy gfp = policyGroup.getGlobalFilterPolicy();
         if (gfp != null)
         {
            // Unlike the User version, no policy gives null rather than "".
            return gfp.getGlobalFilterId(clientType, backupSetType, mode, os);
         }
      }
      return null;
   }

   /**
    * Return the global filter policy in the policy group list. If the policy group list does not
    * have a global filter policy, then null is returned.
    * <p>
    * 
    * @return The global filter policy in the policy group list.
    */
   public GlobalFilterPolicy getGlobalFilterPolicy()
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         GlobalFilterPolicy gfp = policyGroup.getGlobalFilterPolicy();
         if (gfp != null)
         {
            return gfp;
         }
      }
      return null;
   }

   /**
    * Whether policy group list has an enabled file size filter policy.
    * <p>
    * 
    * @return Whether policy group list has an enabled file size filter policy.
    */
   public boolean hasFileSizeFilter()
   {
      boolean hasFsfp = false;
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         FileSizeFilterPolicy fsfp = policyGroup.getFileSizeFilterPolicy();
         if (fsfp != null && fsfp.isEnable())
         {
            hasFsfp = true;
            break;
         }
      }
      return hasFsfp;
   }

   /**
    * Return the first enabled file size filter policy found in the policy group list.
    * <p>
    * 
    * @return The first enabled file size filter policy found in the policy group list.
    */
   public FileSizeFilterPolicy getFileSizeFilterPolicy()
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         FileSizeFilterPolicy fsfp = policyGroup.getFileSizeFilterPolicy();
         if (fsfp != null && fsfp.isEnable())
         {
            return fsfp;
         }
      }
      return null;
   }

   /**
    * Whether policy group list has an exclude network share policy and it is enable.
    * <p>
    * 
    * @return Whether policy group list has an exclude network share policy and it is enable.
    */
   public boolean hasExcludeNetworkShare()
   {
      boolean hasESNP = false;
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         ExcludeNetworkSharePolicy esnp = policyGroup.getExcludeNetworkSharePolicy();
         if (esnp != null && esnp.isEnable())
         {
            hasESNP = true;
            break;
         }
      }
      return hasESNP;
   }

   /**
    * Return the first enabled exclude network share policy found in the policy group list.
    * <p>
    * 
    * @return The first enabled exclude network share policy found in the policy group list.
    */
   public ExcludeNetworkSharePolicy getExcludeNetworkSharePolicy()
   {
      for (PolicyGroup policyGroup : getPolicyGroupList())
      {
         ExcludeNetworkSharePolicy esnp = policyGroup.getExcludeNetworkSharePolicy();
         if (esnp != null && esnp.isEnable())
         {
            return esnp;
         }
      }
      return null;
   }

   /**
    * Copy the current policy group list
    */
   public void copyPolicyGroupList()
   {
      // Shallow copy: the list is new but the PolicyGroup objects are shared with the live list.
      policyGroupsCopy = new ArrayList<PolicyGroup>(policyGroups);
   }

   /**
    * Clean the copy of list
    */
   public void clearPolicyGroupListCopy()
   {
      // Clears the copy in place, so a list previously returned by getPolicyGroupListCopy is
      // emptied too.
      policyGroupsCopy.clear();
   }

   /**
    * Get PolicyGroup list from copy. This list being held temporary.
    * @return a list of PolicyGroup
    */
   public ArrayList<PolicyGroup> getPolicyGroupListCopy()
   {
      return policyGroupsCopy;
   }

   /**
    * Do not do anything.
    * <p>
    */
   protected void preWrite()
   {
   }

   /**
    * Do not do anything.
    * <p>
    */
   protected void postRead()
   {
   }

   /**
    * Validate all the mandatory settings, such as sGroupID, sGroupName, sUserType, sOwner cannot
    * equal to null.
    * <p>
    * 
    * @throws SettingException The exception that the settings is wrong.
    */
   public void validate() throws SettingException
   {
      // getGroupID never gives null on a wrong value type, and getUserType never gives null at
      // all, so those checks can only fail through an absent value.
      if (getGroupID() == null)
      {
         throw new SettingException("sGroupID cannot be null");
      }
      else if (getGroupName() == null)
      {
         throw new SettingException("sGroupName cannot be null");
      }
      else if (getUserType() == null)
      {
         throw new SettingException("sUserType cannot be null");
      }
      else if (getOwner() == null)
      {
         throw new SettingException("sOwner cannot be null");
      }
   }

   /**
    * Return a cloned object.
    * <p>
    * 
    * @return Return a cloned object.
    */
   public UserGroup clone()
   {
      // The fresh target gets a time-based ID that super.clone is expected to overwrite.
      return clone(new UserGroup());
   }

   /**
    * Clone self to an object and return it.
    * <p>
    * 
    * @param newUserGroup The object UserGroup cloned to. If it is null, then a new cloned
    *            UserGroup object is returned.
    * @return a cloned object of this UserGroup
    */
   public UserGroup clone(UserGroup newUserGroup)
   {
      if (newUserGroup == null)
      {
         return clone();
      }

      // Only Group base state is copied; policy group lists and the copy list are not.
      super.clone(newUserGroup);

      return newUserGroup;
   }

   /**
    * This method is used to return user list in a user group.
    * @return all the user login list in a user group
    */
   public ArrayList<String> getUserList()
   {
      final ArrayList<String> output = new ArrayList<String>();
      try
      {
         // Users are found as sub-keys under the User class name namespace.
         final ArrayList<Key> subKeys = getSubKeys(User.class.getName());
         if (subKeys == null)
         {
            return output;
         }
         for (final Key key : subKeys)
         {
            // Skips sub-keys that are not User instances.
            if (!(key instanceof User))
               continue;

            output.add(((User) key).getLoginName());
         }
      }
      catch (SettingRuntimeException.ElementNotFoundExpt ev)
      {
      }

      // A missing element gives an empty list rather than an error.
      return output;
   }
}
