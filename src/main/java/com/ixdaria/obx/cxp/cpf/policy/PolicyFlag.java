/*
 * Policy flags whose keys are the lowercase constant names, so ENABLE gives "enable".
 */
package com.ixdaria.obx.cxp.cpf.policy;

public enum PolicyFlag
{
	ENABLE;
	
	public String getKey()
	{
		return name().toLowerCase();
	}
}
