/*
 * A ValueRef whose value is a list title, which ListDependency looks up by title.
 */
package com.ixdaria.sharepoint;

public class DirectValueRef extends ValueRef
{

	protected DirectValueRef(String title)
	{
		super(title);
	}

}
