// Written for this build: another name the obc handlers use for BlockCorruptException (thin join).
package com.ixdaria.afc.adt;

public class BlockCorruptedException extends BlockCorruptException
{
	public BlockCorruptedException(String message) { super(message); }
}
