package com.ixdaria.sharepoint;

/**
 * Adds no members to UpdateRetryException; only its type sets it apart.
 */
public class AuaEventFive extends UpdateRetryException
{
	
}
