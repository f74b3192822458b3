package com.ixdaria.sharepoint;

/**
 * Adds no members to UpdateCheckException; only its type sets it apart.
 */
public class AuaEventFour extends UpdateCheckException
{
	
}
