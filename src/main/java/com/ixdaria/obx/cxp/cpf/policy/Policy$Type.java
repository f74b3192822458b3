package com.ixdaria.obx.cxp.cpf.policy;

/**
 * The kind of user a policy is for. The name is what Policy stores under its "type" value; the
 * names of the two user kinds are the ones afc.cpf.User.Type stores, and the policy screens send
 * "billing" for a billing policy.
 */
public enum Policy$Type
{
	SYSTEM_USER("system-user"),
	BACKUP_USER("backup-user"),
	BILLING("billing");

	private final String name;

	Policy$Type(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The type of the given stored name (exact match), or null for a null or unknown name.
	 */
	public static Policy$Type getType(String name)
	{
		if (name == null)
		{
			return null;
		}
		for (Policy$Type t : values())
		{
			if (t.name.equals(name))
			{
				return t;
			}
		}
		return null;
	}
}
