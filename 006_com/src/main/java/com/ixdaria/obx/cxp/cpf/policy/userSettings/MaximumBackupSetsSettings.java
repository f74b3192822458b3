/*
 * Stores a per-user limit on backup sets as a policy key, holding an enable flag and a maximum
 * count under fixed value names in the base Key. Each getter reads its typed value. If the stored
 * value has the wrong type, it returns the default that the no-argument constructor writes
 * (disabled, 5). isMatch lets policy lookups select this key by its enable state. The static
 * isExceed asks a PolicyList for the effective key of this namespace and compares a count with
 * that key's limit.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips every property listed here when it reads or writes this object as JSON.
 */
@JsonIgnoreProperties(
{
	"Values",
	"ValueList",
	"ValueSize",
	"SubKeyList",
	"SubKeys",
	"SubKeySize",
	"Attributes",
	"AttributeList",
	"AttributeSize",
	"NestedValues",
	"IPriority",
	"Priority",
	"InheritParentAttribs",
	"Content",
	"ReadOnly",
	"AllowMultiple",
	"KeyName",
	"Id"
})
public class MaximumBackupSetsSettings extends Key implements IMatch
{
	
	public MaximumBackupSetsSettings()
	{
		// Disabled with a limit of 5, which are the same values the getters fall back to.
		this(false, 5);
	}
	
	public MaximumBackupSetsSettings(boolean blnEnable, long lMaximumBackupSetsPerUser)
	{
		// The key name becomes NAMESPACE here, and validate rejects any other name.
		super(NAMESPACE);
		
		setEnable(blnEnable);
		setMaximumBackupSetsPerUser(lMaximumBackupSetsPerUser);
	}
	
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// Reached when the stored value is not a boolean, so a malformed entry reads as
			// disabled.
			return false;
		}
	}
	
	public void setEnable(boolean blnEnable)
	{
		updateValue("enable", blnEnable);
	}
	
	public long getMaximumBackupSetsPerUser()
	{
		try
		{
			return getLongValue("maximum-backup-set-per-user");

		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 5;
		}
	}
	
	public void setMaximumBackupSetsPerUser(long lMaximumBackupSetsPerUser)
	{
		updateValue("maximum-backup-set-per-user", lMaximumBackupSetsPerUser);
	}

	@Override
	public void validate() throws SettingException
	{
		// Check namespace is correct
		if (!getKeyName().equals(NAMESPACE))
		{
			throw new SettingException("Namespace must be " + NAMESPACE);
		}
	}

    @Override
    public boolean equals(Object obj)
    {
    	// instanceof is false for null, so equals(null) returns false; both fields are compared
    	// through the getters, so a malformed value compares as its default.
    	if(!(obj instanceof MaximumBackupSetsSettings))
    	{
    		return false;
    	}
    	MaximumBackupSetsSettings maximumBackupSetsSettings = (MaximumBackupSetsSettings) obj;
    	if (this.isEnable() != maximumBackupSetsSettings.isEnable())
    	{
    		return false;
    	}
    	if (this.getMaximumBackupSetsPerUser() != maximumBackupSetsSettings.getMaximumBackupSetsPerUser())
    	{
    		return false;
    	}
    	return true;
    }
    
    @Override
    public String toString()
    {
        // Build the values
        StringBuilder sb = new StringBuilder();
        sb.append("Maximum Backup Sets Settings : Enable = ").append(isEnable()).append(", Maximum Backup Sets Per User= ").append(getMaximumBackupSetsPerUser());
        return sb.toString();
    }
	
    @Override
    public MaximumBackupSetsSettings clone()
    {
    	return clone(new MaximumBackupSetsSettings());
    }
    
    public MaximumBackupSetsSettings clone(MaximumBackupSetsSettings obj)
    {
        // A null target falls back to clone(), which builds a fresh default instance and passes it
        // back here, so the call recurses at most once.
        if (obj == null)
        {
            return clone();
        }
        super.clone(obj);
        return obj;
    }

    @Override
    public boolean isMatch(Criteria criteria)
    {
        if (!(criteria instanceof Policy$Criteria))
        {
            return false;
        }
        
        Policy$Criteria cri = (Policy$Criteria) criteria;
        if (Policy$CriteriaType.ENABLE.getName().equals(cri.getName()))
        {
            // Only the ENABLE criterion can match: an enabled key matches when the criterion value
            // equals fromBoolean(true).
            return Policy$Criteria.fromBoolean(isEnable()).equals(cri.getValue());
        }
        else
        {
            return false;
        }
    }

    public static boolean isExceed(PolicyList policyList, long available)
    {
    	if(policyList == null)
    	{
    		return false;
    	}
    	Key key =  policyList.getEffective(MaximumBackupSetsSettings.NAMESPACE, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.BOOLEAN_VALUE_TYPE));
        // Also covers a null result, since instanceof is false for null.
        if (!(key instanceof MaximumBackupSetsSettings)) {
            return false;
        }
        MaximumBackupSetsSettings maximumBackupSetsSettings = (MaximumBackupSetsSettings) key;
        
        // For a limit of 5, a count of 5 or 6 gives true and 4 gives false.
        boolean isExceed = (available >= maximumBackupSetsSettings.getMaximumBackupSetsPerUser());

        return isExceed;
    }

	public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings";
}
