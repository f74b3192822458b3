// Written for this build (in no copy): the FreeBSD reader of this server process's CPU share that
// system.system.Index.getProcessCpuLoad uses where the JVM gives none; ps reports the percentage
// summed over all CPUs, which the caller divides by the processor count.
package com.ixdaria.cbs.system.system;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JavaCpuStatus
{
	public JavaCpuStatus()
	{
	}

	public double getJavaCpuUsage() throws IOException
	{
		long pid = ProcessHandle.current().pid();
		Process p = new ProcessBuilder("ps", "-o", "%cpu=", "-p", Long.toString(pid)).redirectErrorStream(true).start();
		String line;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream())))
		{
			line = r.readLine();
		}
		finally
		{
			p.destroy();
		}
		if (line == null || line.trim().length() == 0)
		{
			throw new IOException("[JavaCpuStatus.getJavaCpuUsage] ps printed no CPU figure for process " + pid);
		}
		return Double.parseDouble(line.trim());
	}
}
