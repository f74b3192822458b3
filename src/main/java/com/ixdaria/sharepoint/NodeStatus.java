/*
 * Node states; the name AVAILABLE forms the status filter for listings.
 */
package com.ixdaria.sharepoint;

public enum NodeStatus
{
	AVAILABLE, TRASH, PURGED
}
