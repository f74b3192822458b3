package com.ixdaria.afc.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Exception texts (message, reason, stack trace), cause look-ups and the debug trace lines of
 * the client engine. Debug output is on when the system property
 * "com.ixdaria.afc.util.ExceptionUtil.debug" is "true"; trace output with ".trace".
 */
public final class ExceptionUtil
{
	public static final boolean DEBUG = Boolean.getBoolean("com.ixdaria.afc.util.ExceptionUtil.debug");
	public static final boolean debug = DEBUG;
	public static final boolean traceEnabled = DEBUG || Boolean.getBoolean("com.ixdaria.afc.util.ExceptionUtil.trace");

	private static final int MAX_CAUSE_DEPTH = 20;

	private ExceptionUtil()
	{
	}

	// ---------------------------------------------------------------- causes

	/**
	 * The throwable itself or the first of its causes that is an instance of one of the classes;
	 * null when there is none.
	 */
	public static Throwable findCause(Throwable t, Class<?>... classes)
	{
		int depth = 0;
		while (t != null && depth++ < MAX_CAUSE_DEPTH)
		{
			for (Class<?> c : classes)
			{
				if (c != null && c.isInstance(t))
				{
					return t;
				}
			}
			if (t.getCause() == t)
			{
				break;
			}
			t = t.getCause();
		}
		return null;
	}

	public static Throwable findAssociatedException(Throwable t, Class<?> c)
	{
		return findCause(t, c);
	}

	public static boolean hasCause(Throwable t, Class<?> c)
	{
		return findCause(t, c) != null;
	}

	public static boolean hasAnyCause(Throwable t, Class<?>[] classes)
	{
		return findCause(t, classes) != null;
	}

	public static boolean isCausedBy(Throwable t, Class<?> c)
	{
		return findCause(t, c) != null;
	}

	public static boolean isCausedByAny(Throwable t, Class<?>... classes)
	{
		return findCause(t, classes) != null;
	}

	/**
	 * True when the throwable itself (not its causes) is an instance of one of the classes.
	 */
	public static boolean isInstanceOf(Throwable t, Class<?>[] classes)
	{
		if (t == null || classes == null)
		{
			return false;
		}
		for (Class<?> c : classes)
		{
			if (c != null && c.isInstance(t))
			{
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- texts

	/**
	 * The message of the throwable, or its class name when it has none.
	 */
	public static String getMessage(Throwable t)
	{
		if (t == null)
		{
			return "";
		}
		String msg = t.getMessage();
		return msg != null && !msg.isEmpty() ? msg : t.getClass().getName();
	}

	/**
	 * The message of the throwable; with withCauses the messages of its causes follow, each
	 * after " Caused by: ".
	 */
	public static String getMessage(Throwable t, boolean withCauses)
	{
		if (!withCauses || t == null)
		{
			return getMessage(t);
		}
		StringBuilder sb = new StringBuilder(t.toString());
		Throwable c = t.getCause();
		int depth = 0;
		while (c != null && c != t && depth++ < MAX_CAUSE_DEPTH)
		{
			sb.append(" Caused by: ").append(c);
			t = c;
			c = c.getCause();
		}
		return sb.toString();
	}

	public static String toMessage(Throwable t)
	{
		return getMessage(t);
	}

	public static String toMessage(Throwable t, boolean withCauses)
	{
		return getMessage(t, withCauses);
	}

	public static String getReason(Throwable t)
	{
		return getMessage(t);
	}

	public static String getReason(Throwable t, boolean withCauses)
	{
		return getMessage(t, withCauses);
	}

	public static String getCauseText(Throwable t)
	{
		return t == null ? "" : getMessage(t, true);
	}

	public static String getStackMessages(Throwable t)
	{
		return getMessage(t, true);
	}

	public static String getStackMessages(Throwable t, boolean withCauses)
	{
		return getMessage(t, withCauses);
	}

	/**
	 * The throwable as text: with full set, its whole stack trace (with causes); else
	 * "Class: message".
	 */
	public static String describe(Throwable t, boolean full)
	{
		if (t == null)
		{
			return "null";
		}
		return full ? getStackTrace(t, true) : t.toString();
	}

	public static String describe(Throwable t)
	{
		return describe(t, false);
	}

	public static String toText(Throwable t, boolean full)
	{
		return describe(t, full);
	}

	public static String format(Throwable t, boolean full)
	{
		return describe(t, full);
	}

	public static String formatException(Throwable t, boolean full)
	{
		return describe(t, full);
	}

	public static String formatThrowable(Throwable t, boolean full)
	{
		return describe(t, full);
	}

	public static String toFullMessage(Throwable t, boolean full)
	{
		return describe(t, full);
	}

	public static String toDetailedMessage(Throwable t, boolean full)
	{
		return describe(t, full);
	}

	public static String getDetailedMessage(Throwable t, boolean full)
	{
		return describe(t, full);
	}

	/**
	 * The stack trace; with withCauses the "Caused by" sections follow, else only the frames of
	 * the throwable itself.
	 */
	public static String getStackTrace(Throwable t, boolean withCauses)
	{
		if (t == null)
		{
			return "";
		}
		if (withCauses)
		{
			StringWriter sw = new StringWriter();
			t.printStackTrace(new PrintWriter(sw));
			return sw.toString();
		}
		StringBuilder sb = new StringBuilder(t.toString());
		for (StackTraceElement e : t.getStackTrace())
		{
			sb.append(System.lineSeparator()).append("\tat ").append(e);
		}
		return sb.toString();
	}

	public static String getStackTraceText(Throwable t, boolean withCauses)
	{
		return getStackTrace(t, withCauses);
	}

	public static String getStackTraceString(Throwable t)
	{
		return getStackTrace(t, true);
	}

	// ---------------------------------------------------------------- threads

	/**
	 * "[thread name] ", the prefix of the engine's start/end lines.
	 */
	public static String getThreadInfo()
	{
		return "[" + Thread.currentThread().getName() + "] ";
	}

	public static String getThreadName()
	{
		return getThreadInfo();
	}

	// ---------------------------------------------------------------- log lines

	/**
	 * Writes "[tag] message" (two parts) or "[class.method] message..." (three or more parts)
	 * to the console.
	 */
	public static void log(Object... parts)
	{
		System.out.println(getThreadInfo() + line(parts));
	}

	public static void logInfo(Object... parts)
	{
		log(parts);
	}

	/** As {@link #log(Object...)}, only in debug mode. */
	public static void debug(Object... parts)
	{
		if (DEBUG)
		{
			log(parts);
		}
	}

	public static void logDebug(Object... parts)
	{
		debug(parts);
	}

	public static void debugLog(Object... parts)
	{
		debug(parts);
	}

	public static void debugTagged(Object... parts)
	{
		debug(parts);
	}

	/** As {@link #log(Object...)}, only when tracing is on. */
	public static void trace(Object... parts)
	{
		if (traceEnabled)
		{
			log(parts);
		}
	}

	/**
	 * In debug mode, writes the content of a (text) file under the given title, e.g. the output
	 * of an external program.
	 */
	public static void dumpFile(String title, String path)
	{
		if (!DEBUG)
		{
			return;
		}
		try
		{
			String content = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
			log(title, path + System.lineSeparator() + content);
		}
		catch (IOException e)
		{
			log(title, "Cannot read \"" + path + "\": " + e.getMessage());
		}
	}

	private static String line(Object... parts)
	{
		if (parts == null || parts.length == 0)
		{
			return "";
		}
		if (parts.length == 1)
		{
			return String.valueOf(parts[0]);
		}
		StringBuilder sb = new StringBuilder("[").append(parts[0]);
		int first = 1;
		if (parts.length > 2)
		{
			sb.append('.').append(parts[1]);
			first = 2;
		}
		sb.append(']');
		for (int i = first; i < parts.length; i++)
		{
			sb.append(' ').append(parts[i]);
		}
		return sb.toString();
	}
}
