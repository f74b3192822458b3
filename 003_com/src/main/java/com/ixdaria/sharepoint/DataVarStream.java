/*
 * A DataVar whose bytes are pulled in chunks through read.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class DataVarStream extends DataVar
{
	public abstract int read(byte[] pBuffer, int iOffset, int iCount) throws IOException;
}
