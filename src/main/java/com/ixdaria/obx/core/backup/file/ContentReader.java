/*
 * Opens stored content as an input stream, either from an offset or whole by path.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.IOException;
import java.io.InputStream;

public interface ContentReader
{
	InputStream openContent( String path, long offset );
	
	InputStream openFileStream( String path ) throws IOException;
}
