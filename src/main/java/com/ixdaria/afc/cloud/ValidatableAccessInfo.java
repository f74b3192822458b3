package com.ixdaria.afc.cloud;

/**
 * Access info whose settings can be incomplete (e.g. an optional key pair that is asked for but not given).
 */
public interface ValidatableAccessInfo
{
	boolean isValid();
}
