/*
 * Three delete modes, followed by a NONE constant.
 */
package com.ixdaria.sharepoint;

public enum DeleteType
{
	HARD_DELETE,
	SOFT_DELETE,
	MOVE_TO_DELETED_ITEMS,
	NONE;
}
