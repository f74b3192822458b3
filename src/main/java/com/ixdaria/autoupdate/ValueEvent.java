/*
 * Event that carries a Notifier as its source plus an arbitrary value; toString shows the value's
 * text, or "null" when the value is null.
 */
package com.ixdaria.autoupdate;

import java.util.EventObject;

public class ValueEvent extends EventObject
{
	private Object value;
	
	public ValueEvent(Notifier source, Object value)
	{
		super(source);
		
		this.value = value;
	}
	
	public Object getValue()
	{
		return value;
	}
	
	@Override
	public String toString()
	{
		if (value == null)
		{
			return "null";
		}
		else
		{
			return value.toString();
		}
	}
}
