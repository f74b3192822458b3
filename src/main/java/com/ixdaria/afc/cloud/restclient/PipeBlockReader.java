// Written for this build (in no file): the S3-compatible multipart uploader's reader over the pipe its writer fills; it reads the parts from it and finishes it when the upload ends.
package com.ixdaria.afc.cloud.restclient;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The pipe's reading end as the uploader reads its blocks from it. finish tells the pipe that no
 * more is read (closing the reading end), so a writer still writing stops waiting for a reader.
 */
public class PipeBlockReader extends FilterInputStream
{
	public PipeBlockReader(InputStream in)
	{
		super(in);
	}

	public void finish() throws IOException
	{
		in.close();
	}
}
