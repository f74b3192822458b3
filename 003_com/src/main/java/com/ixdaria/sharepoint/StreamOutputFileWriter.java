/*
 * Sequential restore target that writes through a RawStreamWriter, using the base class for
 * ordering, progress and completion.
 */
package com.ixdaria.sharepoint;

public class StreamOutputFileWriter extends OutputFileWriter
{

	public StreamOutputFileWriter(RestoreLogger2 logger, RestoreDataListener completionHandler, LongKeyCache pathMapper, int bufferSize, RestoreFileEntry restoreInfo)
	{
		super(logger, completionHandler, pathMapper, bufferSize, restoreInfo);
		
	}
	@Override
	protected String getWriterName()
	{
		return "StreamOutputFileWriter";
	}

	protected RawStreamWriter createStreamWriter()
	{
		return new RawStreamWriter(logger, restoreInfo);
	}

	@Override
	protected RawWriter createWriter()
	{
		return createStreamWriter();
	}
}
