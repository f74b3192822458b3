// Written for this build from its callers (profile.BackupSet, ProjectInfo, the Swing GUI, DecryptSet).
package com.ixdaria.cloudbacko;

/**
 * Debug switches of the client, read once from system properties ("true" in any case turns a
 * switch on), and the small helpers the debug paths use.
 */
public final class DebugFlags
{
	/** The client's general debug switch; DEBUG and debug are the callers' other names for it. */
	public static final boolean enabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.debug"));
	public static final boolean DEBUG = enabled;
	public static final boolean debug = enabled;

	/** Debug output of the decrypt (restore of backup data without a profile) path. */
	public static final boolean decryptDebugEnabled = enabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.DecryptSet.debug"));

	private DebugFlags() {}

	/** One debug line to standard output, prefixed with the caller's tag, e.g. "[BackupSet] ...". */
	public static void log(String tag, String message)
	{
		System.out.println("[" + tag + "] " + message);
	}

	/**
	 * A message for an exception that carries none: its class name, and its message when it has
	 * one (Throwable.toString()).
	 */
	public static String describe(Throwable t)
	{
		return t == null ? "" : t.toString();
	}

	public static String toMessage(Throwable t)
	{
		return describe(t);
	}
}
