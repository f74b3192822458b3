// Written for this build: another name the obc handlers use for BlockCorruptException (thin join; the one the request reader throws).
package com.ixdaria.afc.adt;

public class CorruptedBlockException extends BlockCorruptedException
{
	public CorruptedBlockException(String message) { super(message); }
}
