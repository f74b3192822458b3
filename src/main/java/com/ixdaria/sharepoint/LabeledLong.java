/*
 * Pairs a long with a display label that toString returns.
 */
package com.ixdaria.sharepoint;

public class LabeledLong 
{
	long value = 0;
	String label = "0";
	
	public LabeledLong()
	{
		
	}
	
	/**
	 * Stores the given label instead of just Long.toString of the value.
	 */
	public LabeledLong( long value, String label )
	{
		this.value = value;
		this.label = label;
	}
	
	public LabeledLong( long value )
	{
		this( value, Long.toString( value ) );
	}
	
	public long getValue()
	{
		return value;
	}
	
	/**
	 * Changes only the value and leaves the label, so new LabeledLong(5) after setValue(7) still
	 * prints "5".
	 */
	public void setValue( long value )
	{
		this.value = value;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	@Override
	public String toString()
	{
		return getLabel();
	}
	
}
