package com.ixdaria.obx.cxp.cpf;

/**
 * Module versions a policy value applies to. ALL matches every version; its name, like
 * IConstant$OS.ALL, is "all", the value stored in and compared with the version criteria.
 */
public enum IConstant$Version
{
	ALL("all");

	private String sName;

	IConstant$Version(String sName)
	{
		this.sName = sName;
	}

	public String getName()
	{
		return sName;
	}
}
