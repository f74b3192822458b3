/*
 * Read modes checked by the fixed multi-value readers. In Item mode their raw reads throw.
 */
package com.ixdaria.sharepoint;

enum FixedReadState
{
	Undefined,
	Binary,
	Item
}
