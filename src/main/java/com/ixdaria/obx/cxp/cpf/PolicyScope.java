/*
 * A single-constant scope, ALL, whose value is the string "all".
 */
package com.ixdaria.obx.cxp.cpf;

public enum PolicyScope
{
	ALL("all");
	
	private String value;
	
	private PolicyScope(String value)
	{
		this.value = value;
	}
	
	public String getValue()
	{
		return value;
	}
}
