/*
 * Marker interface that adds no members to SourceItem.
 */
package com.ixdaria.sharepoint;

public interface ScopedSource extends SourceItem
{
	
}
