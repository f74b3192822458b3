/*
 * Tracks which access mode a fixed-size reader has committed to.
 */
package com.ixdaria.sharepoint;

enum FixedReadMode
{
	Undefined,
	Binary,
	Item
}
