// Written for this build (in no copy): the FreeBSD physical-memory reader that system.system.Index
// calls where the JVM has no figure (getTotalPhysicalMemory -> getUsedMemory, getFreePhysicalMemory
// -> getFreeMemory); it reads top's "Mem:" line as the built SwapUsage reads its "Swap:" line.
package com.ixdaria.cbs.system.system;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class MemoryStatus
{
	private long usedMemory = -1;
	private long freeMemory = -1;

	public MemoryStatus()
	{
	}

	/** Bytes in every "Mem:" bucket except Free (Active, Inact, Laundry, Wired, Cache, Buf). */
	public long getUsedMemory() throws IOException
	{
		read();
		return usedMemory;
	}

	/** Bytes top reports as Free on its "Mem:" line. */
	public long getFreeMemory() throws IOException
	{
		read();
		return freeMemory;
	}

	private void read() throws IOException
	{
		Process p = new ProcessBuilder("/bin/sh", "-c", "top -d 1 | grep ^Mem:").redirectErrorStream(true).start();
		String line;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream())))
		{
			line = r.readLine();
		}
		finally
		{
			p.destroy();
		}
		if (line == null)
		{
			throw new IOException("[MemoryStatus.read] top printed no Mem: line");
		}
		long used = 0;
		long free = 0;
		// "Mem: 523M Active, 1024M Inact, 310M Wired, 98M Buf, 2G Free": a size, then its bucket name.
		StringTokenizer st = new StringTokenizer(line.substring("Mem:".length()), " ,");
		while (st.hasMoreTokens())
		{
			String size = st.nextToken();
			if (!st.hasMoreTokens())
			{
				break;
			}
			String name = st.nextToken();
			String unit = size.substring(size.length() - 1);
			long bytes = Character.isDigit(unit.charAt(0)) ? Long.parseLong(size) : StorageSizeParser.toBytes(Long.parseLong(size.substring(0, size.length() - 1)), unit);
			if ("Free".equals(name))
			{
				free += bytes;
			}
			else
			{
				used += bytes;
			}
		}
		usedMemory = used;
		freeMemory = free;
	}
}
