// The network interface order of 008 SystemInfo2.getNetworkInterfaces (the comparator its built twin ani.SystemInfo.getSortedNetworkInterfaces sorts with); written for this build, in no file.
package com.ixdaria.backup.cmd;

import java.net.NetworkInterface;
import java.util.Comparator;

/**
 * Orders network interfaces by name in String order ("eth0" before "eth1"), interfaces without a
 * name last, so the first address found is the same on every run.
 */
public class GXClosure implements Comparator<NetworkInterface>
{
	@Override
	public int compare(NetworkInterface ni1, NetworkInterface ni2)
	{
		String name1 = ni1.getName();
		String name2 = ni2.getName();

		if (name1 == null)
		{
			return (name2 == null) ? 0 : 1;
		}

		if (name2 == null)
		{
			return -1;
		}

		return name1.compareTo(name2);
	}
}
