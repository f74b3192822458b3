package com.ixdaria.sharepoint;

/**
 * A subtype of AuaEventOne, so it is also an UpdateCheckException.
 */
public class AuaEventSeven extends AuaEventOne
{
	
}
