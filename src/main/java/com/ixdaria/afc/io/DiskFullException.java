/*
 * A checked IOException subtype that carries only a message.
 */
package com.ixdaria.afc.io;

import java.io.IOException;

public class DiskFullException
extends IOException
{
	public DiskFullException(String message)
	{
		super(message);
	}
}
