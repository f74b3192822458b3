/*
 * Contract for anything that exposes a name and an untyped list of items.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public interface NamedListSource
{
	public String getName();
	
	public List getItems();
}
