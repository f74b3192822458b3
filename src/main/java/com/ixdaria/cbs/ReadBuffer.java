/*
 * Read-ahead state: the buffered data, the byte offset where it starts, and its capacity in
 * sectors.
 */
package com.ixdaria.cbs;

class ReadBuffer
{
	VddkReadBuffer data;
	long bufferStart;
	long bufferCapacity;
}
