/*
 * AzureUser whose display name, principal name and preferred email all return the given name,
 * while mail returns null.
 */
package com.ixdaria.sharepoint;

class ConstantNameItem extends AzureUser
{
	private final String name;

	ConstantNameItem( String name )
	{
		this.name = name;
	}

	public String getMail()
	{
		return null;
	}

	public String getDisplayName()
	{
		return name;
	}

	@Override
	public String getUserPrincipalName()
	{
		return name;
	}

	@Override
	public String getPreferredEmail()
	{
		return name;
	}
}
