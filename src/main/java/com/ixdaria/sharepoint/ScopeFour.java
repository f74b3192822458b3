package com.ixdaria.sharepoint;

/**
 * Scope Four.
 * 
 * 
 */
public class ScopeFour extends PagedResult
{

}
