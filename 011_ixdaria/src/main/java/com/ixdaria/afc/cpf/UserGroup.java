package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Title: UserGroup
 * 
 * Description: UserGroup serves as a container for grouping users such that policies can be applied to all members of the group at one time.
 *
 * UserGroup requires keys name of "com.ixdaria.afc.cpf.UserGroup"
 * </pre>
 */
public class UserGroup extends Group
{
	/**
	 * Policy groups assigned to this user group
	 */
	private List policyGroups = new ArrayList();

	/**
	 * Snapshot of policyGroups taken by copyPolicyGroupList; it is a separate list, so later adds
	 * and removes on policyGroups do not show in it.
	 */
	private List policyGroupsCopy = new ArrayList();

	/**
	 * A new group gets a generated ID, an empty name and owner, and the BACKUP_USER type.
	 */
	public UserGroup()
	{
		this(generateID());
	}

	public UserGroup(String sGroupID)
	{
		this(sGroupID, "", User.Type.BACKUP_USER, "");
	}

	/**
	 * The namespace is fixed here; subclasses that need another namespace use the protected
	 * constructor below.
	 */
	public UserGroup(String sGroupID, String sGroupName, User.Type sUserType, String sOwner)
	{
		super("com.ixdaria.afc.cpf.UserGroup", true);
		setGroupID(sGroupID);
		setGroupName(sGroupName);
		setUserType(sUserType);
		setOwner(sOwner);		
	}
	
	protected UserGroup(String sNamespace, String sGroupID, String sGroupName, User.Type sUserType, String sOwner)
	{
		super(sNamespace, true);
		setGroupID(sGroupID);
		setGroupName(sGroupName);
		setUserType(sUserType);
		setOwner(sOwner);		
	}
	
	public String getNamespace()
	{
		return "com.ixdaria.afc.cpf.UserGroup";
	}
	
	/**
	 * Returns the group ID; a new ID is generated if the stored value cannot be read.
	 */
	public String getGroupID()
	{
		try
		{
			return getStringValue("rsv-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		// A fresh ID is generated on every failed read and is not stored, so two calls can return
		// different IDs.
		return generateID();
	}

	/**
	 * Sets the group ID
	 * @param aSGroupID a String value specifying the ID of the <code>Group</code>.
	 */
	public void setGroupID(String aSGroupID)
	{
		updateValue("rsv-id", aSGroupID);
	}

	/**
	 * Returns the group name as a String value for this <code>Group</code>.
	 */
	public String getGroupName()
	{
		try
		{
			return getStringValue("rsv-group-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	/**
	 * Sets the group name as a String value for this <code>Group</code>.
	 * @param aSGroupName a String value specifying the name of the <code>Group</code>.
	 */
	public void setGroupName(String aSGroupName)
	{
		updateValue("rsv-group-name", aSGroupName);
	}
	
	/**
	 * Matches the stored name against each User.Type name; an unknown or unreadable value falls
	 * back to BACKUP_USER, so this never returns null.
	 */
	public User.Type getUserType()
	{
		try
		{
			String nameType = getStringValue("rsv-user-type");
			for (User.Type ut : User.Type.values())
			{
				if (ut.getName().equals(nameType))
					return ut;
			}
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return User.Type.BACKUP_USER;
	}
	
	public void setUserType(User.Type aUserType)
	{
		// A null type is ignored and the stored type is kept.
		if (aUserType == null)
			return;
		updateValue("rsv-user-type", aUserType.getName());
	}
	
	public String getOwner()
	{
		try
		{
			return getStringValue("rsv-owner");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}
	
	public void setOwner(String aOwner)
	{
		updateValue("rsv-owner", aOwner);
	}

	/**
	 * Returns a list of policy groups assigned to this UserGroup
	 *
	 * @return	a list of PolicyGroup objects
	 */
	public List getPolicyGroupList()
	{
		// Returns the live list, not a copy; changes made by the caller go straight into this
		// group.
		return policyGroups;
	}

	/**
	 * Sets the list of policy groups of this UserGroup
	 *
	 * @param aPolicyGroups  List of PolicyGroup objects
	 */
	public void setPolicyGroupList(List aPolicyGroups)
	{
		// Stores the given list itself, so later changes the caller makes to it also reach this
		// group.
		policyGroups = aPolicyGroups;
	}

	/**
	 * Returns a PolicyGroup in this UserGroup by the specified policy group ID
	 *
	 * @return the matching PolicyGroup, or null if none
	 */
	public PolicyGroup getPolicyGroupById(String aGroupID)
	{
		// Throws NullPointerException if aGroupID is null, unless the list is empty.
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			if (aGroupID.equals(pg.getGroupID()))
			{
				return pg;
			}
		}
		return null;
	}

	/**
	 * Returns a PolicyGroup in this UserGroup by the specified policy group name
	 *
	 * @return the matching PolicyGroup, or null if none
	 */
	public PolicyGroup getPolicyGroupByName(String aGroupName)
	{
		// Throws NullPointerException if aGroupName is null, unless the list is empty.
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			if (aGroupName.equals(pg.getGroupName()))
			{
				return pg;
			}
		}
		return null;
	}

	/**
	 * Adds a policy group to this UserGroup.
	 *
	 * @param aPolicyGroup PolicyGroup object
	 */
	public void addPolicyGroup(PolicyGroup aPolicyGroup)
	{
		if (aPolicyGroup == null)
			return;

		// find the PolicyGroup whose ID equals to the one which is passed in
		PolicyGroup pg = getPolicyGroupById(aPolicyGroup.getGroupID());
		// if tht PolicyGroup is not found then add it
		if (pg == null)
		{
			getPolicyGroupList().add(aPolicyGroup);
		}
	}

	/**
	 * Remove a policy group from this UserGroup.
	 *
	 * @param aPolicyGroup PolicyGroup object
	 */
	public void removePolicyGroup(PolicyGroup aPolicyGroup)
	{
		if (aPolicyGroup == null)
			return;
		// Removal goes by the element's equals, not by group ID as addPolicyGroup does.
		getPolicyGroupList().remove(aPolicyGroup);
	}

	/**
	 * Get HasSharedQuota
	 *
	 * @return boolean
	 */
	public boolean hasSharedQuota()
	{
		// True as soon as any policy group has an enabled shared quota policy; list order does not
		// matter for the result.
		List list = getPolicyGroupList();
		boolean hasSharedQuota = false;
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			SharedQuotaPolicy sp = pg.getSharedQuotaPolicy();
			if (sp != null)
			{
				if (sp.isEnable())
				{
					hasSharedQuota = true;
					break;
				}
			}
		}
		return hasSharedQuota;
	}

	/**
	 * Get SharedQuotaPolicy
	 *
	 * @return the first enabled SharedQuotaPolicy, or null if none
	 */
	public SharedQuotaPolicy getSharedQuotaPolicy()
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			SharedQuotaPolicy sqp = pg.getSharedQuotaPolicy();
			if (sqp != null && sqp.isEnable())
			{
				return sqp;
			}
		}
		return null;
	}

	/**
	 *
	 * Get HasDefaultBackupSet
	 *
	 * @return boolean
	 */
	public boolean hasDefaultBackupSet()
	{
		// Unlike hasSharedQuota, this stops at the first group with a policy even when it has no
		// default backup set, so a later group that has one is never checked.
		List list = getPolicyGroupList();
		boolean hasSet = false;
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			DefaultBackupSetPolicy dbp = pg.getDefaultBackupSetPolicy();
			if (dbp != null)
			{
				// only the first policy group with a default backup set policy is used
				hasSet = dbp.hasDefaultBackupSet();
				break;
			}
		}
		return hasSet;
	}

	/**
	 * Get HasDefaultBackupSet
	 *
	 * @param aClientType User.ClientType
	 * @param aBackupSetType User.BackupSetType
	 * @param aMode DefaultBackupSet.Mode
	 * @return boolean
	 */
	public boolean hasDefaultBackupSet(User.ClientType aClientType, User.BackupSetType aBackupSetType,
			DefaultBackupSet.Mode aMode, Policy.OS aOS)
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			DefaultBackupSetPolicy dbp = pg.getDefaultBackupSetPolicy();
			if (dbp != null)
			{
				// only the first policy group with a default backup set policy is used
				return dbp.hasDefaultBackupSet(aClientType, aBackupSetType, aMode, aOS);
			}
		}
		return false;
	}

	public DefaultBackupSet getDefaultBackupSet(User.ClientType aClientType, User.BackupSetType aBackupSetType,
			DefaultBackupSet.Mode aMode, Policy.OS aOS)
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			DefaultBackupSetPolicy dbp = pg.getDefaultBackupSetPolicy();
			if (dbp != null)
			{
				// only the first policy group with a default backup set policy is used
				return dbp.getDefaultBackupSet(aClientType, aBackupSetType, aMode, aOS);
			}
		}
		return null;
	}

	/**
	 * Get DefaultBackupSetPolicy
	 *
	 * @return DefaultBackupSetPolicy
	 */
	public DefaultBackupSetPolicy getDefaultBackupSetPolicy()
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			DefaultBackupSetPolicy dbp = pg.getDefaultBackupSetPolicy();
			if (dbp != null)
			{
				// only the first policy group with a default backup set policy is used
				return dbp;
			}
		}
		return null;
	}

	/**
	 * Concatenates the function areas of every policy group in list order; duplicates are kept.
	 */
	public List getFunctionAreas()
	{
		List<FunctionArea> rList = new ArrayList<FunctionArea>();

		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			List areas = pg.getFunctionAreas();
			rList.addAll(areas);
		}

		return rList;
	}
	
	/**
	 * Get HasSharedBackupUser
	 *
	 * @return boolean
	 */
	public boolean hasSharedBackupUser()
	{
		List list = getPolicyGroupList();
		boolean hasSharedRsv = false;
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			SharedBackupUserPolicy sp = pg.getSharedBackupUserPolicy();
			if (sp != null)
			{
				if (sp.isEnable())
				{
					hasSharedRsv = true;
					break;
				}
			}
		}
		return hasSharedRsv;
	}

	/**
	 * Get SharedBackupUserPolicy
	 *
	 * @return the first enabled SharedBackupUserPolicy, or null if none
	 */
	public SharedBackupUserPolicy getSharedBackupUserPolicy()
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			SharedBackupUserPolicy srp = pg.getSharedBackupUserPolicy();
			if (srp != null)
			{
				if (srp.isEnable())
				{
					return srp;
				}
			}
		}
		return null;
	}
	
	/**
	 * Get HasGlobalFilter
	 *
	 * @return boolean
	 */
	public boolean hasGlobalFilter()
	{
		// Only the first group with a global filter policy decides, whether or not it has a
		// filter.
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			GlobalFilterPolicy gfp = pg.getGlobalFilterPolicy();
			if (gfp != null)
			{
				// only the first policy group with a global filter policy is used
				return gfp.hasGlobalFilter();
			}
		}
		return false;
	}
	
	/**
	 * Get HasGlobalFilter
	 *
	 * @param aClientType User.ClientType
	 * @param aBackupSetType User.BackupSetType
	 * @param aMode GlobalFilter.Mode
	 * @return boolean
	 */
	public boolean hasGlobalFilter(User.ClientType aClientType, User.BackupSetType aBackupSetType,
			GlobalFilter.Mode aMode, Policy.OS aOS)
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			GlobalFilterPolicy gfp = pg.getGlobalFilterPolicy();
			if (gfp != null)
			{
				// only the first policy group with a global filter policy is used
				return gfp.hasGlobalFilter(aClientType, aBackupSetType, aMode, aOS);
			}
		}
		return false;
	}
	
	/**
	 * Get GlobalFilterId
	 *
	 * @param aClientType User.ClientType
	 * @param aBackupSetType User.BackupSetType
	 * @param aMode GlobalFilter.Mode
	 * @return String
	 */
	public String getGlobalFilterId(User.ClientType aClientType, User.BackupSetType aBackupSetType,
			GlobalFilter.Mode aMode, Policy.OS aOS)
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			GlobalFilterPolicy gfp = pg.getGlobalFilterPolicy();
			if (gfp != null)
			{
				// only the first policy group with a global filter policy is used
				return gfp.getGlobalFilterId(aClientType, aBackupSetType, aMode, aOS);
			}
		}
		return null;
	}
	
	/**
	 * Get GlobalFilterPolicy
	 *
	 * @return GlobalFilterPolicy
	 */
	public GlobalFilterPolicy getGlobalFilterPolicy()
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			GlobalFilterPolicy gfp = pg.getGlobalFilterPolicy();
			if (gfp != null)
			{
				// only the first policy group with a global filter policy is used
				return gfp;
			}
		}
		return null;
	}

	/**
	 *
	 * Get HasFileSizeFilter
	 *
	 * @return boolean
	 */
	public boolean hasFileSizeFilter()
	{
		// Any enabled file size filter policy makes this true; disabled ones are skipped, not
		// decisive.
		List list = getPolicyGroupList();
		boolean hasSet = false;
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			FileSizeFilterPolicy fsf = pg.getFileSizeFilterPolicy();
			if (fsf != null)
			{
				if(fsf.isEnable())
				{
					hasSet = true;
					break;	
				}
			}
		}
		return hasSet;
	}
	
	/**
	 * Get FileSizeFilterPolicy
	 *
	 * @return FileSizeFilterPolicy
	 */
	public FileSizeFilterPolicy getFileSizeFilterPolicy()
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			FileSizeFilterPolicy fsfp = pg.getFileSizeFilterPolicy();
			if (fsfp != null)
			{
				if(fsfp.isEnable())
				{
					// the first enabled file size filter policy is used
					return fsfp;
				}
			}
		}
		return null;
	}
	
	/**
	 *
	 * Get ExcludeNetworkShare
	 *
	 * @return boolean
	 */
	public boolean hasExcludeNetworkShare()
	{
		List list = getPolicyGroupList();
		boolean hasSet = false;
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			ExcludeNetworkSharePolicy ens = pg.getExcludeNetworkSharePolicy();
			if (ens != null)
			{
				if(ens.isEnable())
				{
					hasSet = true;
					break;	
				}
			}
		}
	
		return hasSet;
	}
	
	/**
	 * Get ExcludeNetworkSharePolicy
	 *
	 * @return ExcludeNetworkSharePolicy
	 */
	public ExcludeNetworkSharePolicy getExcludeNetworkSharePolicy()
	{
		List list = getPolicyGroupList();
		for (int i = 0; i < list.size(); i++)
		{
			PolicyGroup pg = (PolicyGroup)list.get(i);
			ExcludeNetworkSharePolicy enshp = pg.getExcludeNetworkSharePolicy();
			if (enshp != null)
			{
				if(enshp.isEnable())
				{
					// the first enabled exclude network share policy is used
					return enshp;
				}
			}
		}
		return null;
	}
	
	public void copyPolicyGroupList()
	{
		// Shallow copy: the list is new but holds the same PolicyGroup objects.
		policyGroupsCopy = new ArrayList(policyGroups);
	}
	
	public void clearPolicyGroupListCopy() {
		// Clears the snapshot in place, so a list returned earlier by getPolicyGroupListCopy is
		// emptied too.
		policyGroupsCopy.clear();
	}

	/**
	 * Return a copy of policy group list
	 */
	public List getPolicyGroupListCopy() {
		return policyGroupsCopy;
	}
	
	public void validate() throws SettingException
	{
	    // getGroupID, getGroupName, getUserType and getOwner each turn a bad read into a default
	    // value, so these checks throw only if a stored value reads back as null.
	    if(getGroupID() == null)
	        throw new SettingException("sGroupID cannot be null");
	    
	    if(getGroupName() == null)
	        throw new SettingException("sGroupName cannot be null");
	    
	    if(getUserType() == null)
	        throw new SettingException("sUserType cannot be null");
	    
	    if(getOwner() == null)
	        throw new SettingException("sOwner cannot be null");
	}

    protected void preWrite()
    {
    }

    protected void postRead()
    {
    }
    
	public UserGroup clone()
    {
		// The fresh UserGroup generates a new ID before clone fills it in.
		return (UserGroup)clone(new UserGroup());
    }
	
	public UserGroup copy(IKey aKey)
	{
	    if(aKey == null)
	        return clone();
	    
	    if( !(aKey instanceof UserGroup) )
	        throw new IllegalArgumentException("[UserGroup.copy] Incompatible type, UserGroup object is required.");
	    
		// Both lists are rebuilt so the copy and this group do not share list objects; the
		// PolicyGroup elements are still shared.
		UserGroup c = (UserGroup)super.copy(aKey);
		// policy groups assigned to this user group   create new list
		c.policyGroups = new ArrayList(policyGroups);
		c.policyGroupsCopy = new ArrayList(policyGroupsCopy);
		
		return c;
	}
		
	/**
     * Get a list of users that belongs to this user group.
     * 
     * @return list of login names of the users
     */
    public List getUserList()
    {
        List<String> users = new ArrayList<String>();
        // Only subkeys of type User are read; a null result gives an empty list.
        List subkeys = this.getSubKeys(User.class);
        if(subkeys == null)
        {
            return users;
        }
        
        for(Object key : subkeys)
        {
            User user = (User)key;
            users.add(user.getLoginName());
        }
        
        return users;
    }

	public IKey copy_2(IKey aKey)
	{
		return copy(aKey);
	}
	
}
