package com.ixdaria.sharepoint;

/**
 * 
 * The filespace information for restoring to alternative location
 *
 */
public abstract class  AlternateInfo
{
	
}
