package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * The protected constructor lets subclasses use their own namespace while keeping the same stored
 * fields.
 */
public class SharedQuotaPolicy extends Policy
{
	public SharedQuotaPolicy()
	{
		// The default policy has an empty ID, is disabled, and has a shared quota and maximum
		// percentage of 0.
		this("", false, 0L, 0L);
	}

	public SharedQuotaPolicy(String sID, boolean bEnable, long nSharedQuota, long nMaxPercentage)
	{
		this("com.ixdaria.afc.cpf.SharedQuotaPolicy", sID, bEnable, nSharedQuota, nMaxPercentage);
	}

	protected SharedQuotaPolicy(String sNamespace, String sID, boolean bEnable, long nSharedQuota, long nMaxPercentage)
	{
		super(sNamespace);

		setID(sID);
		setEnable(bEnable);
		setSharedQuota(nSharedQuota);
		setMaxPercentage(nMaxPercentage);
	}

	/**
	 * Returns true if this policy is enable; otherwise return false.
	 */
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("rsv-enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{ // do nothing
		}

		return false;
	}

	/**
	 * Sets this policy to be enable or disable. True is enable; otherwise is disable.
	 */
	public void setEnable(boolean bEnable)
	{
		updateValue("rsv-enable", bEnable);
	}

	/**
	 * Returns the shared quota.
	 */
	public long getSharedQuota()
	{
		try
		{
			return getLongValue("rsv-shared-quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{ // do nothing
		}

		// A missing or wrongly typed quota reads as 0, the same as the default constructor's
		// value.
		return 0L;
	}

	/**
	 * Sets the shared quota.
	 */
	public void setSharedQuota(long nSharedQuota)
	{
		updateValue("rsv-shared-quota", nSharedQuota);
	}

	/**
	 * Returns the maximum percentage.
	 */
	public long getMaxPercentage()
	{
		try
		{
			return getLongValue("rsv-max-percentage");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{ // do nothing
		}

		// A missing or wrongly typed percentage also reads as 0.
		return 0L;
	}

	/**
	 * Sets the maximum percentage.
	 */
	public void setMaxPercentage(long nMaxPercentage)
	{
		updateValue("rsv-max-percentage", nMaxPercentage);
	}

	/**
	 * Validates the data of this class.
	 */
	public void validate() throws SettingException
	{
		if (getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}
	}

	public boolean equals(Object obj)
	{
		// Equality uses only the ID; the enable flag, quota and percentage are not compared.
		return (compareTo(obj) == 0);
	}

	public int hashCode()
	{
		return (getID() == null) ? -1 : getID().hashCode();
	}

	public int compareTo(Object obj)
	{
		if (obj == null)
			return 1;

		try
		{
			// A non-SharedQuotaPolicy argument causes a ClassCastException here, and the method
			// then returns -1.
			SharedQuotaPolicy sharedQuotaPolicy = (SharedQuotaPolicy)obj;

			if (getID() == null && sharedQuotaPolicy.getID() == null)
				return 0;

			if (getID() == null)
				return -1; // null is treated as smallest

			if (sharedQuotaPolicy.getID() == null)
				return 1; // null is treated as smallest

			return getID().compareTo(sharedQuotaPolicy.getID());
		}
		catch (ClassCastException e)
		{ // do nothing
		}

		return -1;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("Shared Quota Policy:")
		  .append(" ID = ").append(getID())
		  .append(", Enable = ").append(isEnable())
		  .append(", Shared Quota = ").append(getSharedQuota())
		  .append(", Max Percentage = ").append(getMaxPercentage());

		return sb.toString();
	}

	/**
	 * Returns this policy unchanged; no merging is done.
	 */
	public SharedQuotaPolicy merge(Policy targetPolicy)
	{
		return this;
	}

	/**
	 * Create a new object with the object's clone method.
	 */
	public SharedQuotaPolicy clone()
	{
		return clone(new SharedQuotaPolicy());
	}

	/**
	 * Create a new object based on the specified object.
	 */
	public SharedQuotaPolicy clone(Policy sourcePolicy)
	{
		if (sourcePolicy == null)
			return clone();

		if (!(sourcePolicy instanceof SharedQuotaPolicy))
			throw new RuntimeException("Incompatible type for cloning, SharedQuotaPolicy object is required.");

		SharedQuotaPolicy sharedQuotaPolicy = (SharedQuotaPolicy)sourcePolicy;

		// The argument is filled from this policy and then returned as the copy.
		super.clone(sharedQuotaPolicy);

		return sharedQuotaPolicy;
	}
}
