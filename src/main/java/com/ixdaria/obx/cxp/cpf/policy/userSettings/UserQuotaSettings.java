/*
 * Stores user quota policy values in the inherited key list: an enabled flag, a default-mode flag,
 * a quota type, a storage quota in gigabytes and a list of DestinationQuotaBean sub-keys. When a
 * stored value has the wrong type, the getters fall back to false, 0 or the per-destination type.
 * equals compares all five values, and isMatch answers only the enable criterion. toString prints
 * Default or Preempted for the mode, followed by either the destination list or the total quota.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.AbstractKeyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyFlag;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class that read/write user quota settings
 */
public class UserQuotaSettings extends AbstractKeyList implements IMatch
{
	public UserQuotaSettings()
	{
		// The defaults are: disabled, default mode on, no destinations, the per-destination quota
		// type and a 100 GB storage quota.
		this(false, true, new LinkedList(), User$QuotaType.PER_DESTINATION_QUOTA.name(), (long) 100);
	}
	
	public UserQuotaSettings(boolean aEnabled, boolean aDefaultMode, List aQuotaList, String aQuotaType, long aStorageQuota)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings");
		
		setEnabled(aEnabled, false);
		setDefaultMode(aDefaultMode);
		setQuotaList(aQuotaList);
        setQuotaType(aQuotaType);
		setStorageQuota(aStorageQuota);
	}

	public long getStorageQuota()
	{
		try
		{
			return getLongValue("storage-quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

    public long getStorageQuotaInBytes()
    {
        // Multiplying by 1024 three times turns gigabytes into bytes, so 5 becomes 5,368,709,120;
        // any storage quota above 8,589,934,591 overflows the long result.
        return getStorageQuota() * 1024L * 1024L * 1024L;
    }

    public void setStorageQuota(long aStorageQuota)
	{
		updateValue("storage-quota", aStorageQuota);
	}
	
	public String getQuotaType()
	{
		try
		{
			return getStringValue("quota-type", User$QuotaType.PER_DESTINATION_QUOTA.name());
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return User$QuotaType.PER_DESTINATION_QUOTA.name();
		}
	}

    public void setQuotaType(String aQuotaType)
	{
		updateValue("quota-type", aQuotaType);
	}

    public boolean isEnabled()
    {
        try
        {
            return getBooleanValue("enabled");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }
	
	public void setEnabled(boolean aEnabled)
	{
		setEnabled(aEnabled, true);
	}

    protected void setEnabled(boolean aEnabled, boolean aPersist)
    {
        updateValue("enabled", aEnabled, aPersist);
    }
	
	@Override
	public boolean isEnable()
	{
		// Maps the inherited enable hook onto the "enabled" key, so isEnable and isEnabled stay on
		// one stored flag.
		return isEnabled();
	}
	
	@Override
	protected void setEnable(boolean aEnable, boolean aPersist)
	{
		setEnabled(aEnable, aPersist);
	}
	
	public boolean isDefaultMode()
	{
		try
		{
			return getBooleanValue("default-mode");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrong-typed default-mode value reads as false, and toString then reports the mode
			// as Preempted.
			return false;
		}
	}
	
	public void setDefaultMode(boolean aDefaultMode)
	{
		updateValue("default-mode", aDefaultMode);
	}
	
	public List<DestinationQuotaBean> getQuotaList()
	{
		return getSubKeys(DestinationQuotaBean.class);
	}
	
	public void setQuotaList(List aQuotaList)
	{
		// A null list leaves the existing sub-keys untouched, whereas an empty list clears them.
		if (aQuotaList == null)
			return;
		
		List lList = new LinkedList();
		
		for (Iterator lItr = aQuotaList.iterator(); lItr.hasNext(); )
		{
			// Elements other than DestinationQuotaBean throw ClassCastException here, and null
			// entries are skipped.
			DestinationQuotaBean lBean = (DestinationQuotaBean) lItr.next();
			if (lBean != null)
				lList.add(lBean);
		}
		
		replaceAllSubKeys(lList);
	}
	
	/**
	 * Compares this user quota settings object with the other user quota settings.
	 * <p>
	 * 
	 * @param aObject Object user quota settings to be compared to.
	 * @return true if the user quota settings are the same, otherwise false.
	 */
	@Override       
	public boolean equals(Object aObject)
	{
		if (aObject == null || !(aObject instanceof UserQuotaSettings))
			return false;
		
		UserQuotaSettings lUserQuotaSettings = (UserQuotaSettings) aObject;
		
		if (isEnabled() != lUserQuotaSettings.isEnabled())
			return false;
		
		if (isDefaultMode() != lUserQuotaSettings.isDefaultMode())
			return false;
		
		if (!ListUtil.isEqual(getQuotaList(), lUserQuotaSettings.getQuotaList()))
			return false;
		
		if (!getQuotaType().equals(lUserQuotaSettings.getQuotaType()))
			return false;
		
		if (getStorageQuota() != lUserQuotaSettings.getStorageQuota())
			return false;
		
		return true;
	}
	
	public String toString()
	{
		return toString(true);
	}
	
	public String toString(boolean aDetailed)
	{
		// Any quota type other than the TOTAL_QUOTA name, including an unrecognised string, is
		// reported as per-destination.
		boolean lIsTotalQuota = User$QuotaType.TOTAL_QUOTA.name().equals(getQuotaType());
		
		// For a default instance with aDetailed true, the text begins "User Quota Settings:
		// Enabled = false, Mode = Default, Quota List = [" and ends with "Quota Type = Per
		// Destination Quota". The total quota in GB is added only for TOTAL_QUOTA.
		return "User Quota Settings: " +
            "Enabled = " + isEnabled() +
            ", Mode = " + (isDefaultMode() ? "Default" : "Preempted") +
            ((aDetailed && !lIsTotalQuota) ? ", Quota List = [" + ListUtil.toString(getQuotaList()) + "]" : "") +
            ", Quota Type = " + (lIsTotalQuota ? "Total Quota" : "Per Destination Quota") +
            (lIsTotalQuota ? ", Total Quota = " + getStorageQuota() + "GB" : "");
	}
	
	public UserQuotaSettings clone()
	{
		return (UserQuotaSettings) clone(new UserQuotaSettings());
	}
	
	public UserQuotaSettings copy(IKey aKey)
	{
		if (aKey == null)
			return clone();
		
		// A null key falls back to a clone, and a key of another type throws
		// IllegalArgumentException instead of reaching the base copy.
		if (!(aKey instanceof UserQuotaSettings))
			throw new IllegalArgumentException("[UserQuotaSettings.copy] Incompatible type, UserQuotaSettings object is required.");
		
		return (UserQuotaSettings) super.copy(aKey);
	}
	
	public boolean isMatch(Criteria aCriteria)
	{
		if (!(aCriteria instanceof Policy$Criteria))
			return false;
		
		Policy$Criteria lCriteria = (Policy$Criteria) aCriteria;
		
		// Only the enable field can match: the flag goes through fromBoolean and is compared with
		// the criterion value, and every other field returns false.
		if (PolicyFlag.ENABLE.getKey().equals(lCriteria.getField()))
			return Policy$Criteria.fromBoolean(isEnabled()).equals(lCriteria.getValue());
		else
			return false;
	}


    @Override
    public String getID()
    {
        return super.getID();
    }

    @Override
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
