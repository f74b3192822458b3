/*
 * Declares how a stream is wrapped for a given path on output and on input, plus setting a file
 * attribute with a force flag, which may throw BfsCloudException.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;

import java.io.InputStream;
import java.io.OutputStream;

public abstract interface StreamCodec
{
	public abstract OutputStream wrapOutput(OutputStream out, String path);
	
	public abstract InputStream wrapInput(InputStream in, String path);
	
	public abstract void setAttribute(String path, FileAttribute fa, boolean force)
	throws
	BfsCloudException;
}
