// Written for this build (in no file): the reading end an upload task takes from a pipe (PipeFactory.getPipedInputStream), as BackblazeUploadTask uses it.
package com.ixdaria.afc.cloud.restclient;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what is written into the pipe. finish() closes the reading side, which lets a writer that
 * waits for its reader return from close().
 */
public class PipeReader extends FilterInputStream
{
	public PipeReader(InputStream in)
	{
		super(in);
	}

	public void finish() throws IOException
	{
		close();
	}
}
