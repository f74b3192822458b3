/*
 * A key and string value pair used as a match criterion. fromBoolean turns a flag into the "true"
 * or "false" text that these values are compared against.
 */
package com.ixdaria.obx.cxp.cpf.policy;

import com.ixdaria.afc.cxp.IMatch.Criteria;

public class BooleanCriteria
	implements Criteria
{
	public static String TRUE_VALUE = "true";
	public static String FALSE_VALUE = "false";
	
	private String key;
	private String value;
	
	public BooleanCriteria(String key, String value)
	{
		super();
		
		this.key = key;
		this.value = value;
	}
	
	public String getKey()
	{
		return key;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public static String fromBoolean(boolean flag)
	{
		return (flag ? TRUE_VALUE : FALSE_VALUE);
	}
}
