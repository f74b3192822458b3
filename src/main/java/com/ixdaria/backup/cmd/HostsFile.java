/*
 * Rewrites a hosts file: loopback-address lines are pointed at the new hostname, an earlier
 * managed block between the two marker comments is dropped, and the given hosts are appended as a
 * fresh block. readManagedHosts reads that block back.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class HostsFile extends ConfigFileBase
{
	private static String loopbackAddress = "127.0.1.1";

	private static String beginMarker = "# Following lines are added by PaVM";

	private static String endMarker = "# Above lines are added by PaVM";

	public HostsFile(File file)
	{
		super(file);
	}

	public void writeHosts(String hostname, List<String> hosts) throws IOException
	{
		File file = prepareWrite();

		BufferedWriter w = new BufferedWriter(new FileWriter(file));

		try
		{
			BufferedReader r = new BufferedReader(new FileReader(getFile()));

			try
			{
				String line;

				boolean inManagedBlock = false;

				while ((line = r.readLine()) != null)
				{
					// The managed block from an earlier write is dropped; a new one is appended below.
					if (line.equals(beginMarker))
					{
						inManagedBlock = true;

						continue;
					}

					if (inManagedBlock)
					{
						if (line.equals(endMarker))
							inManagedBlock = false;

						continue;
					}

					String host = extractHostsEntry(line);

					if (host != null)
						w.write(loopbackAddress + " " + hostname);
					else
						w.write(line);

					w.newLine();
				}

				// With null or empty hosts no block is written, which leaves the file with no
				// managed block.
				if (hosts != null && hosts.size() > 0)
				{
					w.newLine();

					w.write(beginMarker);

					w.newLine();

					for (String host : hosts)
					{
						w.write(host.trim());

						w.newLine();
					}

					w.write(endMarker);

					w.newLine();
				}
			}
			finally
			{
				r.close();
			}
		}
		finally
		{
			w.close();
		}
	}

	private String extractHostsEntry(String line)
	{
		String trimmed = line.trim();

		if (!trimmed.startsWith(loopbackAddress))
			return null;

		String s = StringUtil.StringReplace(trimmed, "\t", " ");

		int i = s.indexOf(" ");

		if (i < 0)
			return null;

		return s.substring(i).trim();
	}

	/**
	 * SneakyThrows lets an IOException from reading escape without a throws clause.
	 */
	@SneakyThrows
	public List<String> readManagedHosts()
	{
		List<String> ret = new LinkedList();

		boolean inManagedBlock = false;

		BufferedReader r = new BufferedReader(new FileReader(file));

		try
		{
			String line;

			while ((line = r.readLine()) != null)
			{
				if (line.equals(beginMarker))
				{
					inManagedBlock = true;

					continue;
				}

				if (line.equals(endMarker))
				{
					inManagedBlock = false;

					continue;
				}

				// Lines are returned trimmed and without the markers.
				if (inManagedBlock)
					ret.add(line.trim());
			}
		}
		finally
		{
			r.close();
		}
		return ret;
	}
}
