package com.ixdaria.sharepoint;

/**
 * 
 * The options for restoring a path
 */
public  abstract class RestoreOptions
{
	
}
