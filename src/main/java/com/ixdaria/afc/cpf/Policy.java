package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * Base of the user-policy keys (global filters, default backup sets, shared quota and shared
 * backup user policies, function areas, in-file delta, ...). A policy is a Key whose key name is
 * its namespace, normally the class name of the policy.
 */
public abstract class Policy extends Key
{
	/**
	 * Operating systems a policy or backup set applies to. getName() is the text stored in the
	 * settings (for example GlobalFilter's rsv-os) and sent to the client, so it must not change.
	 */
	public static enum OS
	{
		WINDOWS("windows"), MAC("mac"), LINUX("linux"), NETWARE("netware");

		private String sName;

		private OS(String sName)
		{
			this.sName = sName;
		}

		public String getName()
		{
			return sName;
		}
	}

	/**
	 * A policy of which a user or group holds at most one under a given parent key.
	 *
	 * @param sNamespace the key name of the policy
	 */
	protected Policy(String sNamespace)
	{
		this(sNamespace, false);
	}

	/**
	 * @param sNamespace the key name of the policy
	 * @param bAllowMultiple whether several policies of this key name may stand under one parent
	 *        (function areas, privileges)
	 */
	protected Policy(String sNamespace, boolean bAllowMultiple)
	{
		super(sNamespace, false, bAllowMultiple);
	}

	/**
	 * The value that holds the policy name (the name of a function area, privilege, role or
	 * single-user policy).
	 */
	public static final String POLICY_NAME = "rsv-name";

	/**
	 * Returns the policy name, or an empty string <code>""</code> if it is not set or is not a
	 * string value.
	 */
	public String getPolicyName()
	{
		try
		{
			return getStringValue(POLICY_NAME, "");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setPolicyName(String sPolicyName)
	{
		updateValue(POLICY_NAME, sPolicyName);
	}

	/**
	 * The value that holds the policy option (a function area's or single-user policy's option);
	 * DefaultBackupSetPolicy drops it as obsolete when it migrates.
	 */
	public static final String POLICY_OPTION = "rsv-option";

	public String getPolicyOption()
	{
		try
		{
			return getStringValue(POLICY_OPTION, "");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setPolicyOption(String sPolicyOption)
	{
		updateValue(POLICY_OPTION, sPolicyOption);
	}

	/**
	 * A new policy of the same class (built through its no-argument constructor) holding a copy of
	 * this one.
	 */
	@Override
	public Policy clone()
	{
		return (Policy) super.clone();
	}

	/**
	 * Copies this policy into the given one, which must be of the same key name, and returns it;
	 * a null target gives clone().
	 */
	public Policy clone(Policy pPolicy)
	{
		return (Policy) super.clone(pPolicy);
	}
}
