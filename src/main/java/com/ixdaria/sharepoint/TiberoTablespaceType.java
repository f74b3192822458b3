/*
 * Kinds of Tibero tablespace, one of which each tablespace entry records.
 */
package com.ixdaria.sharepoint;

public enum TiberoTablespaceType {
	ROOT,
	SYSTEM,
	UNDO,
	TEMP,
	DATA;
}
