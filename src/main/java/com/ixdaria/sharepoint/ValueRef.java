/*
 * Holds one string naming a list, which ListDependency reads as a title for DirectValueRef and as
 * an ID otherwise.
 */
package com.ixdaria.sharepoint;

public class ValueRef
{

	protected String value;

	protected ValueRef(String id)
	{
		value = id;
	}

}
