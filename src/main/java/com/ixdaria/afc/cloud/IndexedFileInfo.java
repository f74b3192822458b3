package com.ixdaria.afc.cloud;

/**
 * An index entry found while analysing a transfer: a file named
 * "&lt;description&gt;.i&lt;crc in hex&gt;.&lt;checksum in hex&gt;i" (see ChecksumTracker.parseIndexEntry).
 * key is the transfer key of the file the entry describes, description the key of the entry itself.
 */
class IndexedFileInfo
{
	final CloudStorage<? extends FileAttribute, ?> fileSystem;

	final String path;

	final String name;

	final String description;

	final String key;

	final int crc;

	final long checksum;

	IndexedFileInfo(CloudStorage<? extends FileAttribute, ?> fileSystem, String path, String name, String description, String key, int crc, long checksum)
	{
		this.fileSystem = fileSystem;
		this.path = path;
		this.name = name;
		this.description = description;
		this.key = key;
		this.crc = crc;
		this.checksum = checksum;
	}
}
