package com.ixdaria.sharepoint;

/**
 * Scope Three.
 * 
 * 
 */
public class ScopeThree extends PagedResult
{

}
