/*
 * Listing state holding a current and a total count. SharePointLister reports them as progress
 * unless the total is -1, and the one-argument constructor stores -2.
 */
package com.ixdaria.cbs;

public class ProgressListState
	extends ListState
{
	protected int iCurrentCount;
	
	protected int iTotalCount;
	
	protected ProgressListState(int currentCount) 
	{
		this(currentCount, -2);
	}
	
	protected ProgressListState(int currentCount, int totalCount)
	{
		iCurrentCount = currentCount;
		iTotalCount = totalCount;
	}
	
	public int getCurrentCount()
	{
		return iCurrentCount;
	}
}
