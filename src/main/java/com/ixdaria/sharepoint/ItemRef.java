/*
 * Identity, path and folder type of a listed item, read by ArrayListLister to build rows.
 */
package com.ixdaria.sharepoint;

public interface ItemRef
{
	String getId();

	String getPath();

	Office365FolderType getType();
}
