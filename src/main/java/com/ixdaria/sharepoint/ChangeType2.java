/*
 * Enumerates four change kinds: created, updated, deleted and normal.
 */
package com.ixdaria.sharepoint;

public enum ChangeType2
{
	CREATED, UPDATED, DELETED, NORMAL
}
