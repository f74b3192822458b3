/*
 * Three filter modes: disabled, in-between and count.
 */
package com.ixdaria.sharepoint;

public enum FilterMode
{
	DISABLE,      
	IN_BETWEEN,
	COUNT
}
