/*
 * Abstract byte source: subclasses fill part of a caller's buffer through read, or return a whole
 * byte array through readBytes.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public abstract class ByteSource
{

	//##############################################################################

	public abstract int read( byte bytes[], int offset, int size )
			throws IOException;

	//##############################################################################

	public abstract byte[] readBytes()
	throws IOException;
}
