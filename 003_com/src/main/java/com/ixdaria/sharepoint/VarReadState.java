/*
 * Read modes checked by the variable multi-value readers. In Item mode their raw reads throw.
 */
package com.ixdaria.sharepoint;

enum VarReadState
{
	Undefined,
	Binary,
	Item
}
