package com.ixdaria.obcs;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;

/**
 * Written for this build, in no file: the sized, seekable input stream the 010 Hyper-V disk
 * classes read a disk image through (VirtualHardDisk holds its redirect and restore streams as
 * this type; VirtualHardDisk$DiskFileInputStream is the local-file form). An InputStream that
 * also reads binary values (DataInput) from a position it can seek to.
 */
public abstract class RandomAccessInputStream extends InputStream implements DataInput
{
	/** The length of the stream in bytes. */
	public abstract long getSize() throws IOException;

	/** Moves the read position to the given byte offset. */
	public abstract void seek(long lPos) throws IOException;

	/** The current read position. */
	public abstract long getFilePointer() throws IOException;
}
