// Written for this build (in no copy): reads the bits one network interface has received and sent
// so far, as system.system.Index.getNetworkReceiveSendBitsMap needs them (two readings give the
// rates). Linux: the kernel counters under /sys/class/net; FreeBSD: the Ibytes/Obytes columns of
// netstat -ibn. Other systems have no reader here: the caller logs the exception.
package com.ixdaria.cbs.system.system;

import com.ixdaria.afc.SystemInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class NetworkReceiveSend
{
	public NetworkReceiveSend()
	{
	}

	public ShowSystemStatusBean.NetworkReceiveSendBean getReceiveSend(NetworkInterface networkInterface) throws IOException
	{
		String name = networkInterface.getName();
		long receiveBytes;
		long sendBytes;
		if (SystemInfo.IS_LINUX)
		{
			Path stats = Paths.get("/sys/class/net", name, "statistics");
			receiveBytes = Long.parseLong(new String(Files.readAllBytes(stats.resolve("rx_bytes"))).trim());
			sendBytes = Long.parseLong(new String(Files.readAllBytes(stats.resolve("tx_bytes"))).trim());
		}
		else if (SystemInfo.IS_FREEBSD)
		{
			long[] bytes = readNetstat(name);
			receiveBytes = bytes[0];
			sendBytes = bytes[1];
		}
		else
		{
			throw new IOException("[NetworkReceiveSend.getReceiveSend] No interface counters on " + System.getProperty("os.name"));
		}
		return new ShowSystemStatusBean.NetworkReceiveSendBean(receiveBytes * 8, sendBytes * 8, System.currentTimeMillis());
	}

	private static long[] readNetstat(String name) throws IOException
	{
		Process p = new ProcessBuilder("netstat", "-ibn", "-I", name).redirectErrorStream(true).start();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream())))
		{
			String header = r.readLine();
			if (header == null)
			{
				throw new IOException("[NetworkReceiveSend.readNetstat] netstat printed nothing for " + name);
			}
			List<String> columns = Arrays.asList(header.trim().split("\\s+"));
			int in = columns.indexOf("Ibytes");
			int out = columns.indexOf("Obytes");
			String line;
			while ((line = r.readLine()) != null)
			{
				String[] f = line.trim().split("\\s+");
				// The link-level row (network "<Link#n>") carries the interface's whole counters.
				if (f.length == columns.size() && f[0].equals(name) && f.length > 2 && f[2].startsWith("<Link"))
				{
					return new long[] {Long.parseLong(f[in]), Long.parseLong(f[out])};
				}
			}
		}
		finally
		{
			p.destroy();
		}
		throw new IOException("[NetworkReceiveSend.readNetstat] No link row for " + name);
	}
}
