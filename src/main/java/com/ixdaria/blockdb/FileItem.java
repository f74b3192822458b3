package com.ixdaria.blockdb;

/**
 * A stored file as recorded in the index: its size and CRC32, both as plain data and as
 * compressed data.
 */
public interface FileItem
{
	long getSize();

	int getCrc();

	long getCompressedSize();

	int getCompressedCrc();
}
