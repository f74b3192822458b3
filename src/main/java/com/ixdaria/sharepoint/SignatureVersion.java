/*
 * Names the V2 and V4 signing versions; fromString needs an exact, case-sensitive name match.
 */
package com.ixdaria.sharepoint;

public enum SignatureVersion
{
	V2,
	V4;
	
	public static SignatureVersion fromString(String name)
	{
		return Enum.valueOf(SignatureVersion.class, name);
	}
}
