/*
 * Holds a boolean flag and a string value that only the constructors assign; the no-argument form
 * gives false and the empty string.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

public class FlagValue
{
	private boolean flag = false;
	private String value = "";
	
	public FlagValue()
	{
		this(false, "");
	}

	public FlagValue(boolean plFlag, String psValue)
	{
		this.flag = plFlag;
		this.value = psValue;
	}

	public boolean getFlag()
	{
		return flag;
	}
	
	public String getValue()
	{
		return value;
	}
}
