package com.ixdaria.afc.cloud;

import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.io.IOException;

/**
 * Callback for each entry of a parsed file listing (the RPS JSON listing): the listed folder's
 * path prefix, the entry's name, type, last modified time, size and CRC, and whether the entry is
 * compressed and encrypted. An IOException ends the parse.
 */
public interface IListFileEvent
{
	void process(String sPathPrefix, String sName, FileSystemObjectType fsoType, long tLastModified, long lSize, int iCrc, boolean bGzip, boolean bEncrypted) throws IOException;
}
