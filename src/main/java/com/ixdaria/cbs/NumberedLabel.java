/*
 * Pairs a long number with a string label; toString returns only the label, leaving the number to
 * getNumber.
 */
package com.ixdaria.cbs;

public class NumberedLabel
{
	long number = 0L;
	String label = "0";
	
	public NumberedLabel(long iNumber, String sLabel)
	{
		number = iNumber;
		label = sLabel;
	}
	
	public long getNumber() { return number; }
	
	public String getLabel() { return label; }
	
	public String toString() 
	{ 
		return getLabel();
	}
}
