package com.ixdaria.sharepoint;

/**
 * Scope Five.
 * 
 * 
 */
public class ScopeFive extends PagedResult
{

}
