package com.ixdaria.sharepoint;

// common constants shared across elements.
public class ElementConstants
{
	/**
	 * Shared default depth of 1.
	 */
	public static SerializationMode PARAMS = new SerializationMode(1);
}
