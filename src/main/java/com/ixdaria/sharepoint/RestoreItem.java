package com.ixdaria.sharepoint;

/**
 * Holds information about a restore source item e.g. name.
 */
public class RestoreItem
{
	/**
	 * Name of the item.
	 */
	public String name;

	/**
	 * Path of the item.
	 */
	public String path;

	/**
	 * Kind of item.
	 */
	public int kind;
}
