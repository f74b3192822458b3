package com.ixdaria.afc.cpf;

/**
 * Base class for Single User Policy.
 */
public abstract class SingleUserPolicy extends Policy implements IGroupable
{
	public SingleUserPolicy()
	{
		this("", "");
	}

	public SingleUserPolicy(String sID, String sPolicyName)
	{
		this(sID, sPolicyName, "");
	}

	public SingleUserPolicy(String sID, String sPolicyName, String sPolicyOption)
	{
		// Every subclass shares this single namespace, since the constructor does not let a
		// subclass pass its own.
		super("com.ixdaria.afc.cpf.SingleUserPolicy");

		setID(sID);
		setPolicyName(sPolicyName);
		setPolicyOption(sPolicyOption);
	}

	/**
	 * No merging is done; always returns null.
	 */
	public Policy merge(Policy targetPolicy)
	{
		// Callers must handle a null result, as no merged policy is ever produced.
		return null;
	}
}
