package com.ixdaria.cbs;

/**
 * Sends an SNMP trap about an error of the server to the trap host of the SNMP settings. A
 * trap goes out on its own daemon thread (through SnmpTrapSender2), so a slow or unreachable
 * host never holds up the job that reports the error. Without a trap host, or with a port of
 * zero, nothing is sent.
 */
public class SnmpTrapSender
{
	private static volatile String trapHost = "";

	private static volatile int trapPort = 0;

	/** The time the up time of a trap is measured from: when the server started. */
	private static final long startTime = System.currentTimeMillis();

	private SnmpTrapSender()
	{
	}

	/** Sets the trap host and port of the SNMP settings; an empty host or a port of zero turns the traps off. */
	public static void setTrapHost(String host, int port)
	{
		trapHost = host == null ? "" : host.trim();
		trapPort = port;
	}

	public static String getTrapHost()
	{
		return trapHost;
	}

	public static int getTrapPort()
	{
		return trapPort;
	}

	/**
	 * Sends a trap with the OID and the message; a login name, where one is given, is put in
	 * front of the message in square brackets.
	 */
	public static void sendTrap(String loginName, String oid, String message)
	{
		String host = trapHost;
		int port = trapPort;
		if (host.isEmpty() || port <= 0 || oid == null)
			return;
		String value = message == null ? "" : message;
		if (loginName != null && !loginName.isEmpty())
			value = "[" + loginName + "] " + value;
		Thread t = new Thread(new SnmpTrapSender2(host, port, oid, value, startTime), "[SnmpTrapSender]" + oid);
		t.setDaemon(true);
		t.start();
	}
}
