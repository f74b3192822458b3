/*
 * Writes the given hostname as a single line into the file that prepareWrite returns. The caller
 * commits it, as HostnameUtils.updateHostname does once both files are written.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HostnameFileWriter extends ConfigFileBase
{
	public HostnameFileWriter(File file)
	{
		super(file);
	}

	public void writeHostname(String hostname) throws IOException
	{
		File file = prepareWrite();

		BufferedWriter w = new BufferedWriter(new FileWriter(file));

		try
		{
			// Only the hostname is written.

			w.write(hostname);

			w.newLine();
		}
		finally
		{
			w.close();
		}
	}
}
