/*
 * Holds a value with a key and label; key and label are always set together in one call.
 */
package com.ixdaria.sharepoint;

public class ResultHolder
{
	
	private Object value;
	private String key;
	private String label;
	
	public ResultHolder()
	{
	}
	
	public Object getValue()
	{
		return value;
	}
	
	public void setKeyAndLabel(String key, String label)
	{
		this.key = key;
		this.label = label;
	}
}
