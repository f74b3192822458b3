package com.ixdaria.sharepoint;

/**
 * Scope One.
 * 
 * 
 */
public class ScopeOne extends PagedResult
{

}
