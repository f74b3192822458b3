package com.ixdaria.sharepoint;

/**
 * Adds only a label field to QueryProperty.
 */
public class TypedValueBase
		extends QueryProperty
{
	String	label;
}
