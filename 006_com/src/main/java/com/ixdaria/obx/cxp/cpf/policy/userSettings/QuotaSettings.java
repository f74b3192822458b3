/*
 * Holds per-user quota settings as five named values on a settings key: enable, compress, shared
 * quota enable, shared quota and max percentage. Each setter writes its value through updateValue.
 * Each getter reads the value back and returns a fixed fallback when the stored value has the
 * wrong type; those fallbacks equal the no-argument constructor's defaults. equals and toString
 * are built entirely from the getters, and isMatch lets policy criteria test the enable flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties({"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"})
public class QuotaSettings extends Key implements IMatch
{
	public QuotaSettings()
	{
		// The defaults are disabled, compressed, shared quota off, a shared quota of 10737418240
		// and a max percentage of 50.
		this(false, true, false, 10737418240L, 50);
	}

	public QuotaSettings(boolean enable, boolean compress, boolean sharedQuotaEnable, long sharedQuota, long maxPercentage)
	{
		// The key name passed here is the one validate later insists on, so the two must stay in
		// step.
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings");

		setEnable(enable);
		setCompress(compress);
		setSharedQuotaEnable(sharedQuotaEnable);
		setSharedQuota(sharedQuota);
		setMaxPercentage(maxPercentage);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	public boolean isCompress()
	{
		try
		{
			return getBooleanValue("compress");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setCompress(boolean compress)
	{
		updateValue("compress", compress);
	}

	public boolean isSharedQuotaEnable()
	{
		try
		{
			return getBooleanValue("shared-quota-enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSharedQuotaEnable(boolean sharedQuotaEnable)
	{
		updateValue("shared-quota-enable", sharedQuotaEnable);
	}

	public long getSharedQuota()
	{
		try
		{
			// Read as a long; a value stored with another type lands in the catch and yields the
			// default figure.
			return getLongValue("shared-quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 10737418240L;
		}
	}

	public void setSharedQuota(long sharedQuota)
	{
		updateValue("shared-quota", sharedQuota);
	}

	public long getMaxPercentage()
	{
		try
		{
			return getLongValue("max-percentage");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 50;
		}
	}

	public void setMaxPercentage(long maxPercentage)
	{
		updateValue("max-percentage", maxPercentage);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings");
	}

	// Compares only the five setting values, through the getters, so stored values of the wrong
	// type compare by their fallbacks; the key name and any other key content play no part.
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof QuotaSettings))
			return false;

		QuotaSettings q = (QuotaSettings) obj;

		if (isEnable() != q.isEnable())
			return false;

		if (isCompress() != q.isCompress())
			return false;

		if (isSharedQuotaEnable() != q.isSharedQuotaEnable())
			return false;

		if (getSharedQuota() != q.getSharedQuota())
			return false;

		if (getMaxPercentage() != q.getMaxPercentage())
			return false;

		return true;
	}

	public String toString()
	{
		StringBuffer buff = new StringBuffer();

		buff.append("Shared Quota Settings: ");
		buff.append("Enable = ").append(isEnable());
		buff.append(", Compressed = ").append(isCompress());
		buff.append(", Shared Quota Enable = ").append(isSharedQuotaEnable());
		buff.append(", Shared Quota = ").append(getSharedQuota());
		buff.append(", Max Percentage = ").append(getMaxPercentage());

		return buff.toString();
	}

	public QuotaSettings clone()
	{
		return clone(new QuotaSettings());
	}

	// The parameter is already typed QuotaSettings, so no subtype check is needed; null falls back
	// to a fresh instance.
	public QuotaSettings clone(QuotaSettings clone)
	{
		if (clone == null)
			return clone();

		super.clone(clone);

		return clone;
	}

	// Only the ENABLE criteria type is answered: the enable flag, converted by
	// Policy$Criteria.toValue, must equal the criteria's value. Other types, or criteria that are
	// not Policy$Criteria, give false.
	public boolean isMatch(IMatch.Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
			return false;

		Policy$Criteria matchCriteria = (Policy$Criteria) criteria;

		if (Policy$CriteriaType.ENABLE.getName().equals(matchCriteria.getType()))
			return Policy$Criteria.toValue(isEnable()).equals(matchCriteria.getValue());

		return false;
	}
}
