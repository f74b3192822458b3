// The DataInput/DataOutput face of a random access file with a file pointer (implemented by the 008
// BufferedRandomAccessFileV2); written for this build, in no file.
package com.ixdaria.afc.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Typed reads and writes at the file pointer, which seek moves.
 */
public interface DataRandomAccess extends DataInput, DataOutput
{
	long getFilePointer() throws IOException;

	void seek(long pos) throws IOException;
}
