/*
 * Empty IndexedInfo subtype returned as the node and content of the current theme placeholder.
 */
package com.ixdaria.sharepoint;

public class CurrentThemeItem extends DefaultIndexedInfo
{
	public CurrentThemeItem()
	{		
	}
}
