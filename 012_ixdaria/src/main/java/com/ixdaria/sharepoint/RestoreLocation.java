/*
 * Restore location that adds an optional open-direct option and a readable toString.
 */
package com.ixdaria.sharepoint;

public class RestoreLocation extends RestoreLocation3
{
	
	private OpenDirectOption openDirectOption = null;

	public RestoreLocation()
	{
	}

	/**
	 * type must be non-null here. Optional parts appear only when set, while path is always
	 * bracketed, printing path=[null] when unset.
	 */
	public String toString()
	{
		// archiveOptions has a leading space, like the other parts.
		return "[RestoreLocation]"
				+ " type=" + type.name()
				+ " path=" + ("[" + path + "]")
				+ (alternateInfo != null ? " alternateInfo=[" + getAlternateInfo() + "]" : "")
				+ (userOptions != null ? " userOptions=[" + getUserOptions() + "]" : "")
				+ (archiveOptions != null ? " archiveOptions=[" + getOptions() + "]" : "")
				+ (openDirectOption != null ? " openDirectOption=["+ getOpenDirectOption() +"]" : "");
	}
	
	public OpenDirectOption getOpenDirectOption()
	{
		return openDirectOption;
	}

}
