package com.ixdaria.cbs.account;

/**
 * The destinations a system user may use: Admin$DestinationSettings implements it, and the
 * conflict checks of Admin$DestinationSettings (isConflWithDest, isConflWithPolicyDest, ...) test
 * destinations against it.
 */
public interface Admin$IDestSettings
{
	boolean isDestAllowed(String dest);
}
