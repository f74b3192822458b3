/*
 * Pairs a label with a zero-based index; getDisplayIndex returns the one-based form, so index 0
 * shows as 1.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

public class IndexedLabel
{
	
	private final int index;
	
	private final String label;
	
	public IndexedLabel(int index, String label)
	{
	
		this.index = index;
		this.label = label;
	}
	
	public String getLabel()
	{
	
		return this.label;
	}
	
	public int getDisplayIndex()
	{
		
		return this.index + 1;
	}
}
