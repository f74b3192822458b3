package com.ixdaria.sharepoint;

/**
 * Scope Two.
 * 
 * 
 */
public class ScopeTwo extends PagedResult
{

}
