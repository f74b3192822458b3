package com.ixdaria.sharepoint;

/**
 * Unlike several other enums in this package, there is no NONE constant here.
 */
public enum ItemTraversal
{
	SHALLOW,
	SOFT_DELETED,
	ASSOCIATED;
}
