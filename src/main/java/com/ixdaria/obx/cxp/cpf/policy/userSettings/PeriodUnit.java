/*
 * Time units a period can take, each with a lowercase name.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

public enum PeriodUnit
{
	MINUTE, HOUR, FOREVER;

	public static PeriodUnit[] getValues()
	{
		return values().clone();
	}

	public String getLowerName()
	{
		return name().toLowerCase();
	}
}
