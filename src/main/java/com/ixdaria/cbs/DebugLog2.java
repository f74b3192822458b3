package com.ixdaria.cbs;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Debug output to the standard output, on only when the system property "debug" is "true".
 * A line names the class and the method it comes from; the filtered variants print only for
 * the classes (or keywords) in the filter list (all classes when the list is empty). The
 * describe methods turn a throwable into one line of text for a log, with its stack trace on
 * request.
 */
public class DebugLog2
{
	public static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("debug"));

	/** Same switch as debugEnabled for the callers that read it under this name. */
	public static boolean enabled = debugEnabled;

	/** Class names or keywords to print; empty prints everything. From "debug.filter" (comma separated). */
	public static final List<String> debugFilters = new CopyOnWriteArrayList<String>(split(System.getProperty("debug.filter", "")));

	private DebugLog2()
	{
	}

	private static List<String> split(String s)
	{
		List<String> l = new CopyOnWriteArrayList<String>();
		for (String t : s.split(","))
			if (!t.trim().isEmpty())
				l.add(t.trim());
		return l;
	}

	private static boolean isOn()
	{
		return debugEnabled || enabled;
	}

	private static boolean matches(String text)
	{
		if (debugFilters.isEmpty())
			return true;
		String t = text == null ? "" : text.toLowerCase(Locale.ENGLISH);
		for (String f : debugFilters)
			if (t.contains(f.toLowerCase(Locale.ENGLISH)))
				return true;
		return false;
	}

	/** "name@id" of the current thread. */
	public static String currentThreadLabel()
	{
		Thread t = Thread.currentThread();
		return t.getName() + "@" + t.threadId();
	}

	/** The start of a debug line: the time and the thread. */
	public static String getPrefix()
	{
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date()) + " [" + currentThreadLabel() + "] ";
	}

	private static String format(String clazz, String method, String msg)
	{
		return getPrefix() + "Debug: [" + clazz + "] " + (method != null ? "method [" + method + "] " : "") + msg;
	}

	/** Prints a debug line when debugging is on. */
	public static void printDebug(String clazz, String method, String msg)
	{
		if (isOn())
			System.out.println(format(clazz, method, msg));
	}

	/** Prints a debug line of a class when debugging is on. */
	public static void debug(String clazz, String msg)
	{
		printDebug(clazz, null, msg);
	}

	/** Prints a debug line when debugging is on and the class is in the filter list. */
	public static void debugFiltered(String clazz, String msg)
	{
		debugFiltered(clazz, null, msg);
	}

	public static void debugFiltered(String clazz, String method, String msg)
	{
		if (isOn() && matches(clazz))
			System.out.println(format(clazz, method, msg));
	}

	/** Prints a debug line when debugging is on and the class, the method or the message holds a keyword of the filter list. */
	public static void logDebug2FilterByKeywordMatching(String clazz, String method, String msg)
	{
		if (isOn() && (matches(clazz) || matches(method) || matches(msg)))
			System.out.println(format(clazz, method, msg));
	}

	/** Prints a line to the standard output whether debugging is on or not. */
	public static void printLog(String msg)
	{
		System.out.println(getPrefix() + msg);
	}

	// ------------------------------------------------------------------ throwables

	/** "ClassName: message" of a throwable. */
	public static String describeThrowable(Throwable t)
	{
		return describeThrowable(t, false);
	}

	/** "ClassName: message", with the stack trace on the following lines when bStackTrace. */
	public static String describeThrowable(Throwable t, boolean bStackTrace)
	{
		if (t == null)
			return "";
		if (bStackTrace)
			return getStackTraceString(t, true);
		String msg = t.getMessage();
		return t.getClass().getName() + (msg == null || msg.isEmpty() ? "" : ": " + msg);
	}

	/** The message of a throwable, or its class name when it has none; with the stack trace when bStackTrace. */
	public static String getErrorMessage(Throwable t, boolean bStackTrace)
	{
		if (t == null)
			return "";
		if (bStackTrace)
			return getStackTraceString(t, true);
		String msg = t.getMessage();
		return msg == null || msg.isEmpty() ? t.getClass().getName() : msg;
	}

	public static String getErrorMessage(Throwable t)
	{
		return getErrorMessage(t, false);
	}

	public static String toErrorMessage(Throwable t, boolean bStackTrace)
	{
		return getErrorMessage(t, bStackTrace);
	}

	public static String formatThrowable(Throwable t, boolean bStackTrace)
	{
		return describeThrowable(t, bStackTrace);
	}

	/** The stack trace of a throwable as text; with bCauses the causes follow, otherwise only its own frames. */
	public static String getStackTraceString(Throwable t, boolean bCauses)
	{
		if (t == null)
			return "";
		if (bCauses)
		{
			StringWriter sw = new StringWriter();
			t.printStackTrace(new PrintWriter(sw));
			return sw.toString();
		}
		StringBuilder sb = new StringBuilder(describeThrowable(t, false));
		for (StackTraceElement e : t.getStackTrace())
			sb.append(System.lineSeparator()).append("\tat ").append(e);
		return sb.toString();
	}

	public static String getStackTrace(Throwable t, boolean bCauses)
	{
		return getStackTraceString(t, bCauses);
	}
}
