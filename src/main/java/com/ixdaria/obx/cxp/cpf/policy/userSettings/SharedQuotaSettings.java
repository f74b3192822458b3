/*
 * Stores shared quota policy values in the inherited key list: an enabled flag, a quota type, a
 * storage quota in gigabytes, a total maximum percentage and a list of DestinationShareQuotaBean
 * sub-keys. When a stored value has the wrong type, the getters fall back to false, 0 or the
 * per-destination type. equals compares all five values, and isMatch answers only the enable
 * criterion. toString shows either the per-destination list or the total quota figures, depending
 * on the quota type.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.AbstractKeyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyFlag;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class that read/write shared quota settings
 */
public class SharedQuotaSettings extends AbstractKeyList implements IMatch
{
	public SharedQuotaSettings()
	{
		// The defaults are: disabled, no destinations, the per-destination quota type, a 100 GB
		// storage quota and a 50 percent maximum.
		this(false, new LinkedList(), User$QuotaType.PER_DESTINATION_QUOTA.name(), (long) 100, 50);
	}
	
	public SharedQuotaSettings(boolean aEnabled, List aQuotaList, String aQuotaType, long aStorageQuota, int aTotalMaxPercentage)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings");
		
		setEnabled(aEnabled, false);
		setQuotaList(aQuotaList);
		setStorageQuota(aStorageQuota);
		setQuotaType(aQuotaType);
		setTotalMaxPercentage(aTotalMaxPercentage);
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
		// Routes the inherited enable hook to the "enabled" key, so generic callers and isEnabled
		// read the same flag.
		return isEnabled();
	}
	
	@Override
	protected void setEnable(boolean aEnable, boolean aPersist)
	{
		setEnabled(aEnable, aPersist);
	}
	
	public List<DestinationShareQuotaBean> getQuotaList()
	{
		return getSubKeys(DestinationShareQuotaBean.class);
	}
	
	public void setQuotaList(List aQuotaList)
	{
		// A null list is ignored and the current sub-keys stay in place, whereas an empty list
		// replaces them with none.
		if (aQuotaList == null)
			return;
		
		List lList = new LinkedList();
		
		for (Iterator lItr = aQuotaList.iterator(); lItr.hasNext(); )
		{
			// Each element must be a DestinationShareQuotaBean or this cast throws
			// ClassCastException; null entries are dropped before the replacement.
			DestinationShareQuotaBean lBean = (DestinationShareQuotaBean) lItr.next();
			if (lBean != null)
				lList.add(lBean);
		}
		
		replaceAllSubKeys(lList);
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
        // Converts gigabytes to bytes by multiplying by 1024 three times, so 100 becomes
        // 107,374,182,400; any value above 8,589,934,591 overflows the long result.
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
			// The per-destination name is passed as the fallback to getStringValue, and the catch
			// below returns the same name for a wrong-typed entry.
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

    public int getTotalMaxPercentage()
    {
        try
        {
            return getIntegerValue("total-quota-percentage");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }

    public void setTotalMaxPercentage(int aPercentage)
    {
        updateValue("total-quota-percentage", aPercentage);
    }
	
	/**
	 * Compares this shared quota settings object with the other shared quota settings.
	 * <p>
	 * 
	 * @param aObject Object shared quota settings to be compared to.
	 * @return true if the shared quota settings are the same, otherwise false.
	 */
	@Override       
	public boolean equals(Object aObject)
	{
		if (aObject == null || !(aObject instanceof SharedQuotaSettings))
			return false;
		
		SharedQuotaSettings lSharedQuotaSettings = (SharedQuotaSettings) aObject;
		
		if (isEnabled() != lSharedQuotaSettings.isEnabled())
			return false;
		
		if (!ListUtil.isEqual(getQuotaList(), lSharedQuotaSettings.getQuotaList()))
			return false;
		
		if (!StringUtil.isEqual(getQuotaType(), lSharedQuotaSettings.getQuotaType()))
			return false;
		
		if (getStorageQuota() != lSharedQuotaSettings.getStorageQuota())
			return false;

        if (getTotalMaxPercentage() != lSharedQuotaSettings.getTotalMaxPercentage())
            return false;

        return true;
	}
	
	public boolean isMatch(Criteria aCriteria)
	{
		if (!(aCriteria instanceof Policy$Criteria))
			return false;
		
		Policy$Criteria lCriteria = (Policy$Criteria) aCriteria;
		
		// Only the enable field can match: the current flag is converted with fromBoolean and
		// compared with the criterion value. Any other field, or a criterion that is not a
		// Policy$Criteria, gives false.
		if (PolicyFlag.ENABLE.getKey().equals(lCriteria.getField()))
			return Policy$Criteria.fromBoolean(isEnabled()).equals(lCriteria.getValue());
		else
			return false;
	}
	
	public String toString()
	{
		return toString(true);
	}
	
	public String toString(boolean aDetailed)
	{
		// Only the TOTAL_QUOTA name switches to the total view; any other stored type, including
		// an unknown string, is shown as per-destination.
		boolean lIsTotalQuota = User$QuotaType.TOTAL_QUOTA.name().equals(getQuotaType());
		
		// With TOTAL_QUOTA, a storage quota of 200 and a percentage of 40, this yields "Shared
		// Quota Settings: Enabled = true, Quota Type = Total Quota, Total Quota = 200GB, Max
		// Percentage = 40%". The quota list appears only when aDetailed is true and the type is
		// not total quota.
		return "Shared Quota Settings: " +
			"Enabled = " + isEnabled() +
            ((aDetailed && !lIsTotalQuota) ? ", Quota List = [" + ListUtil.toString(getQuotaList()) + "]" : "") +
            ", Quota Type = " + (lIsTotalQuota ? "Total Quota" : "Per Destination Quota") +
            (lIsTotalQuota ? ", Total Quota = " + getStorageQuota() + "GB" : "") +
            (lIsTotalQuota ? ", Max Percentage = " + getTotalMaxPercentage() + "%" : "");
	}
	
	public SharedQuotaSettings clone()
	{
		return (SharedQuotaSettings) clone(new SharedQuotaSettings());
	}
	
	public SharedQuotaSettings copy(IKey aKey)
	{
		if (aKey == null)
			return clone();
		
		// A null key falls back to a clone, and a key of another type throws
		// IllegalArgumentException before the base copy runs.
		if (!(aKey instanceof SharedQuotaSettings))
			throw new IllegalArgumentException("[SharedQuotaSettings.copy] Incompatible type, SharedQuotaSettings object is required.");
		
		return (SharedQuotaSettings) super.copy(aKey);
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
