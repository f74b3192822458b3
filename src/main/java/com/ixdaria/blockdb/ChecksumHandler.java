package com.ixdaria.blockdb;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps the streams of a transfer under a key so that what went through them can be checked
 * against a file item afterwards.
 */
public interface ChecksumHandler
{
	InputStream wrapInput(InputStream in, String key);

	OutputStream wrapOutput(OutputStream out, String key);

	/**
	 * Throws IntegrityException when the data read under the key does not match the item.
	 */
	void verify(String key, FileItem item, boolean compressed) throws IntegrityException;
}
