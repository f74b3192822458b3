// One delta record of an index file (its name, path, size, time, CRCs, delta type and full checksum file); written for this build, in no file.
package com.ixdaria.obx.core.backup.file;

/**
 * A delta record file of a sub-index, as IndexMetadata.addDelta chains it: type "F" (full) starts a
 * chain, "D" (differential) follows the full one, "I" (incremental) the previous one. The full*
 * values describe this newest delta file; the CRCs of a full delta are taken from the index file
 * attribute when it is added.
 */
public class IndexDelta
{
	private final String fileName;
	private final String path;
	private final long fullSize;
	private final long fullLastModified;
	private int crc;
	private int compressedCrc;
	private final String type;
	private final String fullChecksumPath;

	public IndexDelta(String fileName, String path, long size, long lastModified, int crc, int compressedCrc, String type, String fullChecksumPath)
	{
		this.fileName = fileName;
		this.path = path;
		this.fullSize = size;
		this.fullLastModified = lastModified;
		this.crc = crc;
		this.compressedCrc = compressedCrc;
		this.type = type;
		this.fullChecksumPath = fullChecksumPath;
	}

	/** The name of the delta record file. */
	public String getFileName()
	{
		return fileName;
	}

	/** The absolute path of the delta record file. */
	public String getPath()
	{
		return path;
	}

	/** "F" full, "D" differential or "I" incremental. */
	public String getType()
	{
		return type;
	}

	public long getFullSize()
	{
		return fullSize;
	}

	public long getFullLastModified()
	{
		return fullLastModified;
	}

	/** The CRC32 of the delta file. */
	public long getFullCrc()
	{
		return crc;
	}

	public void setCrc(int crc)
	{
		this.crc = crc;
	}

	public int getCompressedCrc()
	{
		return compressedCrc;
	}

	public void setCompressedCrc(int compressedCrc)
	{
		this.compressedCrc = compressedCrc;
	}

	/** The absolute path of the full checksum file of the chain this delta belongs to. */
	public String getFullChecksumPath()
	{
		return fullChecksumPath;
	}
}
