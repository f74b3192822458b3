/*
 * A RandomAccessInput that also carries InputCapability, with no members of its own.
 */
package com.ixdaria.afc.io;

public interface SeekableInput extends RandomAccessInput, InputCapability
{
	
}
