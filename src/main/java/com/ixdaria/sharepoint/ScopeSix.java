package com.ixdaria.sharepoint;

/**
 * Scope Six.
 * 
 * 
 */
public class ScopeSix extends PagedResult
{

}
