package com.ixdaria.cbs;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * The platform the server runs on, read once from the JVM's system properties: the operating
 * system and its family, the JVM, and the machine's host name and addresses. The same tests on
 * an OS name sent by a client (isWindows(String) and the like) tell the clients' platforms
 * apart.
 */
public class Platform
{
	public static final String OS_NAME = System.getProperty("os.name", "");
	public static final String OS_VERSION = System.getProperty("os.version", "");
	public static final String OS_ARCH = System.getProperty("os.arch", "");
	/** "Linux 5.15.0 (amd64)". */
	public static final String OS_FULL_NAME = OS_NAME + " " + OS_VERSION + " (" + OS_ARCH + ")";
	/** The service pack or patch level where the JVM reports one ("sun.os.patch.level"). */
	public static final String OS_PATCH_LEVEL = System.getProperty("sun.os.patch.level", "");
	public static final String JAVA_VERSION = System.getProperty("java.version", "");
	public static final String LINE_SEPARATOR = System.lineSeparator();

	private static final String OS = OS_NAME.toLowerCase(Locale.ENGLISH);

	public static final boolean IS_WINDOWS = OS.startsWith("windows");
	public static final boolean IS_WIN9XME = IS_WINDOWS && (OS.contains("95") || OS.contains("98") || OS.contains(" me"));
	public static final boolean IS_WIN_NT_2K_XP = IS_WINDOWS && (OS.contains("nt") || OS.contains("2000") || OS.contains("xp"));
	public static final boolean IS_MAC = OS.startsWith("mac") || OS.contains("darwin");
	public static final boolean IS_NETWARE = OS.contains("netware");
	public static final boolean IS_FREEBSD = OS.contains("freebsd");
	public static final boolean IS_OPENBSD = OS.contains("openbsd");
	public static final boolean IS_LINUX_RELATED = isLinuxRelated(OS_NAME);
	public static final boolean IS_OS_ARCH_SPARC = OS_ARCH.toLowerCase(Locale.ENGLISH).contains("sparc");

	public static final boolean IS_64BIT_JVM = "64".equals(System.getProperty("sun.arch.data.model")) || OS_ARCH.contains("64");
	public static final boolean IS_IBM_JVM = System.getProperty("java.vendor", "").toUpperCase(Locale.ENGLISH).contains("IBM");
	/** The JVM is 1.4 or later (every JVM this server runs on). */
	public static final boolean IS_JVM_14 = true;
	public static final boolean IS_AWT_HEADLESS = GraphicsEnvironment.isHeadless();

	/** Set by the start scripts of a NAS build ("com.ixdaria.cbs.nas"). */
	public static final boolean IS_NAS = Boolean.getBoolean("com.ixdaria.cbs.nas");
	/** Set by the start scripts of the backup appliance ("com.ixdaria.cbs.ubs"). */
	public static final boolean IS_AHSAYUBS = Boolean.getBoolean("com.ixdaria.cbs.ubs");
	/** A development run ("com.ixdaria.cbs.dev"). */
	public static final boolean isDev = Boolean.getBoolean("com.ixdaria.cbs.dev");
	/** Whether the debug logs are on unless turned off: in development runs. */
	public static final boolean debugByDefault = isDev;

	private Platform()
	{
	}

	/** Whether an OS name is Linux or a system run like it (Solaris, AIX, HP-UX, the BSDs). */
	public static boolean isLinuxRelated(String osName)
	{
		String s = osName == null ? "" : osName.toLowerCase(Locale.ENGLISH);
		return s.contains("linux") || s.contains("sunos") || s.contains("solaris") || s.contains("aix") || s.contains("hp-ux") || s.contains("bsd");
	}

	public static boolean isWindows(String osName)
	{
		return osName != null && osName.toLowerCase(Locale.ENGLISH).contains("win");
	}

	public static boolean isMac(String osName)
	{
		String s = osName == null ? "" : osName.toLowerCase(Locale.ENGLISH);
		return s.contains("mac") || s.contains("darwin");
	}

	public static boolean isNetware(String osName)
	{
		return osName != null && osName.toLowerCase(Locale.ENGLISH).contains("netware");
	}

	/** Whether this JVM runs the scheduler rather than the server ("com.ixdaria.cbs.scheduler"). */
	public static boolean isSchedulerMode()
	{
		return Boolean.getBoolean("com.ixdaria.cbs.scheduler");
	}

	public static int getNumberOfProcessors()
	{
		return Runtime.getRuntime().availableProcessors();
	}

	/** Compares dotted version numbers: negative, zero or positive. A missing part counts as 0. */
	public static int compareVersions(String v1, String v2)
	{
		String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
		String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++)
		{
			long x = i < a.length ? number(a[i]) : 0;
			long y = i < b.length ? number(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	public static int compareVersion(String v1, String v2)
	{
		return compareVersions(v1, v2);
	}

	private static long number(String s)
	{
		int end = 0;
		while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end)))
			end++;
		return end == 0 ? 0 : Long.parseLong(s.substring(0, end));
	}

	/** The host name of this machine; "localhost" when it cannot be read. */
	public static String getLocalhostName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (IOException e)
		{
			return "localhost";
		}
	}

	/** The first IPv4 address of this machine that is not a loopback; "127.0.0.1" when none. */
	public static String getLocalhostIP()
	{
		String[] ips = getIpAddresses();
		return ips.length > 0 ? ips[0] : "127.0.0.1";
	}

	/** The IPv4 addresses of this machine's network interfaces, loopback left out. */
	public static String[] getIpAddresses()
	{
		List<String> list = new ArrayList<String>();
		for (InetAddress a : addresses())
			if (a instanceof Inet4Address && !list.contains(a.getHostAddress()))
				list.add(a.getHostAddress());
		return list.toArray(new String[0]);
	}

	/** All addresses (IPv4 and IPv6) of this machine's network interfaces, loopback left out. */
	public static String[] getNetworkAddresses()
	{
		List<String> list = new ArrayList<String>();
		for (InetAddress a : addresses())
		{
			String s = a.getHostAddress();
			int pct = s.indexOf('%');
			if (pct > 0)
				s = s.substring(0, pct);
			if (!list.contains(s))
				list.add(s);
		}
		return list.toArray(new String[0]);
	}

	private static List<InetAddress> addresses()
	{
		List<InetAddress> list = new ArrayList<InetAddress>();
		try
		{
			Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
			while (nics != null && nics.hasMoreElements())
			{
				NetworkInterface nic = nics.nextElement();
				if (!nic.isUp())
					continue;
				Enumeration<InetAddress> e = nic.getInetAddresses();
				while (e.hasMoreElements())
				{
					InetAddress a = e.nextElement();
					if (!a.isLoopbackAddress())
						list.add(a);
				}
			}
		}
		catch (IOException e)
		{
			// no interface readable: no address
		}
		return list;
	}
}
