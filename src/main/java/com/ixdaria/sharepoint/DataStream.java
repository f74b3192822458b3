package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class DataStream
{
	// resource must be not too big!
    public abstract byte[] readAll() throws IOException; 
	
	/**
	 * Returns the number of bytes read, or -1 at the end.
	 */
	public abstract int read(byte[] pBuffer, int iOffset, int iCount) throws IOException;
}
