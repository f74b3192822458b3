/*
 * Contract for wrapping input and output streams per URI and for applying a FileAttribute to a
 * named file; CloudManager$3 routes its output streams through wrapOutputStream.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexOpenException;

import java.io.InputStream;
import java.io.OutputStream;

public interface CloudCodec
{
	InputStream wrapInputStream(InputStream is, String uri);

	OutputStream wrapOutputStream(OutputStream os, String uri);

	public void setFileAttribute(String file, FileAttribute cldattr, boolean bSetTime) throws BackupSetIndexOpenException;
}
