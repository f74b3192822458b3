/*
 * Sort key that also exposes a numeric row id.
 */
package com.ixdaria.sharepoint;

public interface RowWithId extends SortKey
{
	long getId();
}
