/*
 * Two access kinds whose labels Privilege appends to policy names.
 */
package com.ixdaria.afc.cpf.priv;

public enum AccessType
{
	READ("Read"), WRITE("Write");

	private String label;

	AccessType(String aLabel)
	{
		this.label = aLabel;
	}

	public String getLabel()
	{
		return this.label;
	}
}
