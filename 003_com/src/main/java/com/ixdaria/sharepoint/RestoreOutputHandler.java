/*
 * Base for output handlers bound to one logger and one RestoreFileEntry. Subclasses supply a name
 * and the chunk write and read steps, each given a last-modified time.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class RestoreOutputHandler extends OutputWriterBase {
	protected final RestoreLogger2 logger;
	
	protected final RestoreFileEntry fileEntry;
	
	public RestoreOutputHandler(RestoreLogger2 logger, RestoreFileEntry fileEntry) {
		this.logger = logger;
		this.fileEntry = fileEntry;
	}
	
	protected abstract String getHandlerName();
	
	protected abstract void writeChunk(long lastModified) throws IOException;
	
	protected abstract void readChunk(long lastModified) throws IOException;
}
