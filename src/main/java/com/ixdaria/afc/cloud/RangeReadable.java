package com.ixdaria.afc.cloud;

import java.io.InputStream;

/**
 * Implemented by storages that can open only part of a file. No checked exception is declared for
 * a failed open.
 */
public interface RangeReadable {
	/**
	 * Open an {@link InputStream} for read only on a size limited range of the file on a specific path. The size limit is the difference between iBuffStart and iBuffEnd.
	 * 
	 * @param sCloudPath The path of the directory on the cloud storage from which the file is read from.
	 * @param iBuffStart The start position of the data in bytes
	 * @param iBuffEnd The end position of the data that has been buffered in bytes
	 * 
	 * @return An {@link InputStream} for reading the file.
	 */
	public InputStream openRange(final String sCloudPath, final long iBuffStart, final long iBuffEnd);
}
