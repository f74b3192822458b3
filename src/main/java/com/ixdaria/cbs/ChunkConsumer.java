/*
 * Passes chunk data on to an output file writer, which may fail with IOException.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public interface ChunkConsumer
{
	void consume(OutputFileWriter<?> writer) throws IOException;
	
}
