package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A policy group stores its fields as "rsv-" values and its policies as sub keys in the setting
 * tree, where each sub key type is looked up by its namespace string.
 */
public class PolicyGroup extends Group
{
	public PolicyGroup()
	{
		// The default ID is the current time in milliseconds, so two groups made within the same
		// millisecond get the same ID.
		this(Long.toString(System.currentTimeMillis()), "", User.Type.BACKUP_USER, "");
	}

	public PolicyGroup(String sGroupID, String sGroupName, User.Type userType,
			String sOwner)
	{
		// This namespace string must match getNamespace() and the one used by the other policy
		// classes, or lookups by namespace will miss this group.
		super("com.ixdaria.afc.cpf.PolicyGroup", true);

		setGroupID(sGroupID);
		setGroupName(sGroupName);
		setUserType(userType);
		setOwner(sOwner);
	}

	public String getNamespace()
	{
		return "com.ixdaria.afc.cpf.PolicyGroup";
	}

	/**
	 * Get the Group ID for the User Group.
	 */
	public String getGroupID()
	{
		try
		{
			return getStringValue("rsv-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A value of the wrong type yields a fresh time-based ID, so repeated calls can return
			// different IDs and none of them is stored.
			return Long.toString(System.currentTimeMillis());
		}
	}

	/**
	 * Set the Group ID for the User Group.
	 */
	public void setGroupID(String sGroupID)
	{
		updateValue("rsv-id", sGroupID);
	}

	/**
	 * Get the name of the User Group.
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
	 * Set the name of the User Policy Group.
	 */
	public void setGroupName(String sGroupName)
	{
		updateValue("rsv-group-name", sGroupName);
	}

	/**
	 * Returns the type of users for this group.
	 */
	public User.Type getUserType()
	{
		try
		{
			String sUserType = getStringValue("rsv-user-type");

			// The stored name is matched against each User.Type's getName(), the same form
			// setUserType writes.
			for (User.Type userType : User.Type.values())
			{
				if (userType.getName().equals(sUserType))
					return userType;
			}
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{ // do nothing
		}

		// Both a missing match and a value of the wrong type fall back to BACKUP_USER, so this
		// getter never returns null.
		return User.Type.BACKUP_USER;
	}

	/**
	 * Set the type of users for this group.
	 */
	public void setUserType(User.Type userType)
	{
		// A null type is ignored and leaves the stored type unchanged, so the group keeps its
		// previous type instead of clearing it.
		if (userType == null)
			return;

		updateValue("rsv-user-type", userType.getName());
	}

	/**
	 * Get the owner of this policy group.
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
	 * Set the owner of this policy group.
	 */
	public void setOwner(String sOwner)
	{
		updateValue("rsv-owner", sOwner);
	}

	/**
	 * Returns the shared quota policy.
	 */
	public SharedQuotaPolicy getSharedQuotaPolicy()
	{
		try
		{
			// Only the first sub key of this namespace is used; setSharedQuotaPolicy removes the
			// old ones first, so there is at most one.
			Key key = getSubKeys("com.ixdaria.afc.cpf.SharedQuotaPolicy").get(0);

			// If a key with this namespace is not a SharedQuotaPolicy, the caller gets null, the
			// same as when no policy is set.
			if (!(key instanceof SharedQuotaPolicy))
				return null;

			return (SharedQuotaPolicy)key;
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}

		return null;
	}

	/**
	 * Set the shared quota policy.
	 */
	public void setSharedQuotaPolicy(SharedQuotaPolicy sharedQuotaPolicy)
	{
		// The old policy is removed first, so the get(0) lookup finds the new one and no stale
		// copy is left behind.
		removeSharedQuotaPolicy();
		addSubKey(sharedQuotaPolicy);
	}

	/**
	 * Removes the shared quota policy.
	 */
	public void removeSharedQuotaPolicy()
	{
		try
		{
			removeSubKeys("com.ixdaria.afc.cpf.SharedQuotaPolicy");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}
	}

	/**
	 * Indicates whether the default shared quota is enabled.
	 */
	public boolean hasSharedQuota()
	{
		SharedQuotaPolicy sharedQuotaPolicy = getSharedQuotaPolicy();

		if (sharedQuotaPolicy != null && sharedQuotaPolicy.isEnable())
			return true;

		return false;
	}

	/**
	 * Returns the default backup set policy.
	 */
	public DefaultBackupSetPolicy getDefaultBackupSetPolicy()
	{
		try
		{
			// As with the shared quota policy, only the first sub key of this namespace is read.
			Key key = getSubKeys("com.ixdaria.afc.cpf.DefaultBackupSetPolicy").get(0);

			if (!(key instanceof DefaultBackupSetPolicy))
				return null;

			return (DefaultBackupSetPolicy)key;
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}

		return null;
	}

	/**
	 * Set the default backup set policy.
	 */
	public void setDefaultBackupSetPolicy(DefaultBackupSetPolicy defaultBackupSetPolicy)
	{
		removeDefaultBackupSetPolicy();
		addSubKey(defaultBackupSetPolicy);
	}

	/**
	 * Removes the default backup set policy.
	 */
	public void removeDefaultBackupSetPolicy()
	{
		try
		{
			removeSubKeys("com.ixdaria.afc.cpf.DefaultBackupSetPolicy");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}
	}

	/**
	 * Indicates whether a default backup set policy is set.
	 */
	public boolean hasDefaultBackupSetPolicy()
	{
		return (getDefaultBackupSetPolicy() != null);
	}

	/**
	 * Returns the function areas.
	 */
	public Collection getFunctionAreas()
	{
		try
		{
			// If no function area exists, an empty ArrayList is returned, so callers can iterate
			// without a null check.
			return getSubKeys("com.ixdaria.afc.cpf.FunctionArea");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}

		return new ArrayList();
	}

	/**
	 * Set the function areas.
	 */
	public void setFunctionAreas(Collection col)
	{
		try
		{
			// All existing function areas are replaced, not merged; every element of col must be a
			// FunctionArea, or the cast throws ClassCastException.
			removeSubKeys("com.ixdaria.afc.cpf.FunctionArea");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}

		Iterator itr = col.iterator();

		while (itr.hasNext())
		{
			addSubKey((FunctionArea)itr.next());
		}
	}

	/**
	 * Returns the function area based on the function id.
	 */
	public FunctionArea getFunctionAreaById(String id)
	{
		// Returns the first area whose ID matches; id must not be null.
		Iterator itr = getFunctionAreas().iterator();

		while (itr.hasNext())
		{
			FunctionArea functionArea = (FunctionArea)itr.next();

			if (id.equals(functionArea.getID()))
			{
				return functionArea;
			}
		}

		return null;
	}

	/**
	 * Returns the function area based on the function name.
	 */
	public FunctionArea getFunctionAreaByName(String name)
	{
		Iterator itr = getFunctionAreas().iterator();

		while (itr.hasNext())
		{
			FunctionArea functionArea = (FunctionArea)itr.next();

			if (name.equals(functionArea.getPolicyName()))
			{
				return functionArea;
			}
		}

		return null;
	}

	/**
	 * Returns the function areas based on the product name.
	 */
	public Collection getFunctionAreaByProduct(String product)
	{
		// Collects every area whose product equals the given name, which must not be null; the
		// result is a new list and is empty when nothing matches.
		Collection col = new ArrayList();

		Iterator itr = getFunctionAreas().iterator();

		while (itr.hasNext())
		{
			FunctionArea functionArea = (FunctionArea)itr.next();

			if (product.equals(functionArea.getProduct()))
			{
				col.add(functionArea);
			}
		}

		return col;
	}

	/**
	 * Returns the function areas based on the OBS product name.
	 */
	public Collection getObsFunctionArea()
	{
		return getFunctionAreaByProduct("OBS");
	}

	/**
	 * Returns the function areas based on the OBM product name.
	 */
	public Collection getObmFunctionArea()
	{
		return getFunctionAreaByProduct("OBM");
	}

	/**
	 * Returns the function areas based on the ACB product name.
	 */
	public Collection getAcbFunctionArea()
	{
		return getFunctionAreaByProduct("ACB");
	}

	/**
	 * Update the function area based on the function id.
	 */
	public void updateFunctionAreaById(String id, long accessMode)
	{
		// The caller must pass an ID that exists; otherwise the lookup returns null and the next
		// line throws NullPointerException.
		FunctionArea functionArea = getFunctionAreaById(id);

		functionArea.setAccessMode(accessMode);
	}

	/**
	 * Update the function area based on the function name.
	 */
	public void updateFunctionAreaByName(String name, long accessMode)
	{
		// As with updateFunctionAreaById, an unknown name leads to a NullPointerException.
		FunctionArea functionArea = getFunctionAreaByName(name);

		functionArea.setAccessMode(accessMode);
	}

	/**
	 * Adds the function area.
	 */
	public void addFunctionArea(FunctionArea functionArea)
	{
		addSubKey(functionArea);
	}

	/**
	 * Removes the function area based on the function id.
	 */
	public void removeFunctionAreaById(String id)
	{
		// Every area with a matching ID is removed, not just the first.
		Iterator itr = getFunctionAreas().iterator();

		while (itr.hasNext())
		{
			FunctionArea functionArea = (FunctionArea)itr.next();

			if (id.equals(functionArea.getID()))
			{
				removeSubKey(functionArea);
			}
		}
	}

	/**
	 * Removes all the function areas.
	 */
	public void removeAllFunctionAreas()
	{
		// The size check avoids calling removeSubKeys when there is nothing to remove;
		// setFunctionAreas instead catches ElementNotFoundExpt.
		if (getFunctionAreas().size() > 0)
			removeSubKeys("com.ixdaria.afc.cpf.FunctionArea");
	}

	/**
	 * Removes the function areas by specific product and group.
	 */
	public void removeFunctionAreas(String product, String group)
	{
		Iterator itr = getFunctionAreas().iterator();

		while (itr.hasNext())
		{
			FunctionArea functionArea = (FunctionArea)itr.next();

			// An area is removed only when both its product and its group match; neither argument
			// may be null.
			if (product.equals(functionArea.getProduct()) && group.equals(functionArea.getGroup()))
			{
				removeSubKey(functionArea);
			}
		}
	}

	/**
	 * Returns the shared backup user policy.
	 */
	public SharedBackupUserPolicy getSharedBackupUserPolicy()
	{
		try
		{
			Key key = getSubKeys("com.ixdaria.afc.cpf.SharedBackupUserPolicy").get(0);

			if (!(key instanceof SharedBackupUserPolicy))
				return null;

			return (SharedBackupUserPolicy)key;
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}

		return null;
	}

	/**
	 * Set the shared backup user policy.
	 */
	public void setSharedBackupUserPolicy(SharedBackupUserPolicy sharedBackupUserPolicy)
	{
		removeSharedBackupUserPolicy();
		addSubKey(sharedBackupUserPolicy);
	}

	/**
	 * Removes the shared backup user policy.
	 */
	public void removeSharedBackupUserPolicy()
	{
		try
		{
			removeSubKeys("com.ixdaria.afc.cpf.SharedBackupUserPolicy");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}
	}

	/**
	 * Indicates whether the default shared backup user is enabled.
	 */
	public boolean hasSharedBackupUser()
	{
		SharedBackupUserPolicy sharedBackupUserPolicy = getSharedBackupUserPolicy();

		if (sharedBackupUserPolicy != null && sharedBackupUserPolicy.isEnable())
			return true;

		return false;
	}

	/**
	 * Returns the global filter policy.
	 */
	public GlobalFilterPolicy getGlobalFilterPolicy()
	{
		try
		{
			Key key = getSubKeys("com.ixdaria.afc.cpf.GlobalFilterPolicy").get(0);

			if (!(key instanceof GlobalFilterPolicy))
				return null;

			return (GlobalFilterPolicy)key;
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}

		return null;
	}

	/**
	 * Set the global filter policy.
	 */
	public void setGlobalFilterPolicy(GlobalFilterPolicy globalFilterPolicy)
	{
		removeGlobalFilterPolicy();
		addSubKey(globalFilterPolicy);
	}

	/**
	 * Removes the global filter policy.
	 */
	public void removeGlobalFilterPolicy()
	{
		try
		{
			removeSubKeys("com.ixdaria.afc.cpf.GlobalFilterPolicy");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}
	}

	/**
	 * Indicates whether a global filter policy is set.
	 */
	public boolean hasGlobalFilterPolicy()
	{
		return (getGlobalFilterPolicy() != null);
	}

	/**
	 * Returns the file size filter policy.
	 */
	public FileSizeFilterPolicy getFileSizeFilterPolicy()
	{
		try
		{
			Key key = getSubKeys("com.ixdaria.afc.cpf.FileSizeFilterPolicy").get(0);

			if (!(key instanceof FileSizeFilterPolicy))
				return null;

			return (FileSizeFilterPolicy)key;
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}

		return null;
	}

	/**
	 * Set the file size filter policy.
	 */
	public void setFileSizeFilterPolicy(FileSizeFilterPolicy fileSizeFilterPolicy)
	{
		removeFileSizeFilterPolicy();
		addSubKey(fileSizeFilterPolicy);
	}

	/**
	 * Removes the file size filter policy.
	 */
	public void removeFileSizeFilterPolicy()
	{
		try
		{
			removeSubKeys("com.ixdaria.afc.cpf.FileSizeFilterPolicy");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}
	}

	/**
	 * Indicates whether the file size filter is enabled.
	 */
	public boolean hasFileSizeFilter()
	{
		FileSizeFilterPolicy fileSizeFilterPolicy = getFileSizeFilterPolicy();

		if (fileSizeFilterPolicy != null && fileSizeFilterPolicy.isEnable())
			return true;

		return false;
	}

	/**
	 * Returns the exclude network share policy.
	 */
	public ExcludeNetworkSharePolicy getExcludeNetworkSharePolicy()
	{
		try
		{
			Key key = getSubKeys("com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy").get(0);

			if (!(key instanceof ExcludeNetworkSharePolicy))
				return null;

			return (ExcludeNetworkSharePolicy)key;
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}

		return null;
	}

	/**
	 * Set the exclude network share policy.
	 */
	public void setExcludeNetworkSharePolicy(ExcludeNetworkSharePolicy excludeNetworkSharePolicy)
	{
		removeExcludeNetworkSharePolicy();
		addSubKey(excludeNetworkSharePolicy);
	}

	/**
	 * Removes the exclude network share policy.
	 */
	public void removeExcludeNetworkSharePolicy()
	{
		try
		{
			removeSubKeys("com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{ // do nothing
		}
	}

	/**
	 * Indicates whether the exclude network share is enabled.
	 */
	public boolean hasExcludeNetworkShare()
	{
		ExcludeNetworkSharePolicy excludeNetworkSharePolicy = getExcludeNetworkSharePolicy();

		if (excludeNetworkSharePolicy != null && excludeNetworkSharePolicy.isEnable())
			return true;

		return false;
	}

	/**
	 * Validates the data of this class.
	 */
	public void validate() throws SettingException
	{
		// getGroupName and getOwner turn a value of the wrong type into "", and getUserType never
		// returns null, so these checks pass unless the lookup itself returns null.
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
			throw new SettingException("userType cannot be null");
		}
		else if (getOwner() == null)
		{
			throw new SettingException("sOwner cannot be null");
		}
	}

	/**
	 * Create a new object with the object's clone method.
	 */
	public PolicyGroup clone()
	{
		return clone(new PolicyGroup());
	}

	/**
	 * Create a new object based on the specified object.
	 */
	public PolicyGroup clone(PolicyGroup sourceGroup)
	{
		// A null source makes clone() create a new PolicyGroup and pass it back into this method.
		if (sourceGroup == null)
			return clone();

		// This fills sourceGroup from this group, so the argument is the copy that gets returned,
		// not the origin.
		super.clone(sourceGroup);

		return sourceGroup;
	}

	public ArrayList<String> getUserGroupIDList()
	{
		ArrayList<String> memberList = new ArrayList();
		// Member IDs are stored as opt-member-id-value-1, -2, and so on; the scan starts at 1 and
		// stops at the first index with no value.
		int i = 1;
		try
		{
			String memberId = "";
			// A gap ends the list, so if -1 and -3 exist but -2 does not, only the value of -1 is
			// returned.
			while ((memberId = getStringValue("opt-member-id-value-" + i)) != null)
			{
				memberList.add(memberId);
				i++;
			}
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// do nothing
		}
		return memberList;
	}
}
