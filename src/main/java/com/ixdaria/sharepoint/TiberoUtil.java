/*
 * Shared static settings and helpers. The flags are read once from system properties, and a
 * simulator exists only when simulation is on. The path builders follow a fixed home layout: bin,
 * client/bin, config, database and client/config/tbdsn.tbr. The class also sorts null-safely,
 * makes unique file names and checks ports by binding them.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import com.ixdaria.afc.util.ExceptionUtil;

public class TiberoUtil
{
	/**
	 * On when ExceptionUtil.DEBUG is set or the property is "true" in any letter case.
	 */
	public static final boolean debug = (ExceptionUtil.DEBUG) || ("true".equalsIgnoreCase(System.getProperty("Tibero.Debug")));
	/**
	 * Home override; when non-null, TiberoHomeFinder returns it without searching.
	 */
	protected static final String tiberoHome = System.getProperty("com.ixdaria.cloudbacko.core.bset.tiberodb.home");
	protected static final boolean simulate = ("true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.tiberodb.debug.simulate")));

	public static final boolean ignoreSqlError = ("true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.tiberodb.sqlerror.ignore")));

	/**
	 * Non-null only in simulate mode; other classes test it for null to choose simulated data.
	 */
	protected static final TiberoSimulator simulator = (simulate) ? new TiberoSimulator() : null;

	public static File getBinDir(String homeDir)
	{
		return new File(homeDir, "bin");
	}

	public static File getClientBinDir(String homeDir)
	{
		return new File(new File(homeDir, "client"), "bin");
	}

	public static File getConfigDir(String homeDir)
	{
		return new File(homeDir, "config");
	}

	public static File getDatabaseDir(String homeDir)
	{
		return new File(homeDir, "database");
	}

	/**
	 * Example: dbName "tb" gives configDir/tb.tip.
	 */
	public static File getTipFile(File configDir, String dbName)
	{
		return new File(configDir, new StringBuilder().append(dbName).append(".tip").toString());
	}

	public static File getChildFile(File logDir, String logPath)
	{
		return new File(logDir, logPath);
	}

	public static File getPasswdFile(File databaseDir)
	{
		return new File(databaseDir, ".passwd");
	}

	public static File getTbdsnFile(String homeDir)
	{
		File clientDir = new File(homeDir, "client");
		File configDir = new File(clientDir, "config");
		return new File(configDir, "tbdsn.tbr");
	}

	/**
	 * Sorts in place, so the list must be mutable; nulls go first.
	 */
	public static void sortStrings(List startSeq)
	{
		Collections.sort(startSeq, new NullSafeStringComparator());
	}

	/**
	 * Appends "_" and the current time in milliseconds, counting up until the name is unused.
	 * Example: prefix /tmp/x at 1000 gives /tmp/x_1000, or /tmp/x_1001 if that exists.
	 */
	public static File nextUniqueFile(File prefix)
	{
		File logSeq;
		long uniq = System.currentTimeMillis();
		for (logSeq = null; (logSeq == null) || (FileUtil.exists(logSeq)); uniq += 1L) {
			logSeq = new File(new StringBuilder().append(prefix.getPath()).append("_").append(String.valueOf(uniq)).toString());
		}
		return logSeq;
	}

	/**
	 * Free means a UDP bind to the port on the wildcard address succeeds with address reuse off.
	 * Any failure counts as busy, and the socket is closed either way.
	 */
	private static boolean isUdpPortFree(int port) {
		DatagramSocket so = null;
		boolean flag;
		try {
			so = new DatagramSocket(null);
			so.setReuseAddress(false);
			so.bind(new InetSocketAddress(port));
			flag = true;
		} catch (Throwable ex) {
			flag = false;
		} finally {
			if (so != null) {
				try {
					so.close();
				} catch (Throwable ex) {}
			}
		}
		return flag;
	}

	/**
	 * The same bind test over TCP with a server socket.
	 */
	private static boolean isTcpPortFree(int port) {
		ServerSocket so = null;
		boolean flag;
		try {
			so = new ServerSocket();
			so.setReuseAddress(false);
			so.bind(new InetSocketAddress(port));
			flag = true;
		} catch (Throwable ex) {
			flag = false;
		} finally {
			if (so != null) {
				try {
					so.close();
				} catch (Throwable ex) {}
			}
		}
		return flag;
	}

	/**
	 * Free only if both binds succeed; UDP is not tried when TCP is already busy.
	 */
	public static boolean isPortFree(int port)
	{
		return (isTcpPortFree(port)) && (isUdpPortFree(port));
	}
}
