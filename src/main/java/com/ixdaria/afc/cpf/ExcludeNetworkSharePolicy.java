package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * A policy that, when enabled, keeps network shares (mapped drives and UNC paths) out of the
 * backup sources of the users it applies to.
 */
public class ExcludeNetworkSharePolicy extends Policy
{
	public ExcludeNetworkSharePolicy()
	{
		// The default policy has an empty ID and is disabled.
		this("", false);
	}

	public ExcludeNetworkSharePolicy(String sID, boolean bEnable)
	{
		this("com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy", sID, bEnable);
	}

	protected ExcludeNetworkSharePolicy(String sNamespace, String sID, boolean bEnable)
	{
		super(sNamespace);

		setID(sID);
		setEnable(bEnable);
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
	 * Create a new object with the object's clone method.
	 */
	public ExcludeNetworkSharePolicy clone()
	{
		return clone(new ExcludeNetworkSharePolicy());
	}

	/**
	 * Create a new object based on the specified object.
	 */
	public ExcludeNetworkSharePolicy clone(Policy sourcePolicy)
	{
		if (sourcePolicy == null)
			return clone();

		if (!(sourcePolicy instanceof ExcludeNetworkSharePolicy))
			throw new RuntimeException("Incompatible type for cloning, ExcludeNetworkSharePolicy object is required.");

		ExcludeNetworkSharePolicy excludeNetworkSharePolicy = (ExcludeNetworkSharePolicy)sourcePolicy;

		// The argument is filled from this policy and then returned as the copy.
		super.clone(excludeNetworkSharePolicy);

		return excludeNetworkSharePolicy;
	}
}
