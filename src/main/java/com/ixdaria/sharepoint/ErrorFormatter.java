package com.ixdaria.sharepoint;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

/**
 * Builds the texts of log and exception messages: the "[Class.method] " prefix of the calling
 * method, a throwable with or without its stack trace, and ids for failure records.
 */
public class ErrorFormatter
{
	protected ErrorFormatter()
	{
	}

	/**
	 * "SimpleClassName.method" of the method that called into ErrorFormatter.
	 */
	public static String getCallerName()
	{
		return StackWalker.getInstance().walk(frames -> frames
			.filter(f -> !f.getClassName().equals(ErrorFormatter.class.getName()))
			.findFirst()
			.map(f -> simpleName(f.getClassName()) + "." + f.getMethodName())
			.orElse("unknown"));
	}

	public static String callerName()
	{
		return getCallerName();
	}

	public static String getCaller()
	{
		return getCallerName();
	}

	public static String getTag()
	{
		return getCallerName();
	}

	public static String timestamp()
	{
		return getCallerName();
	}

	/**
	 * The message with the calling method in front: "[Class.method] message".
	 */
	public static String format(String message)
	{
		return format(getCallerName(), message);
	}

	public static String withCaller(String message)
	{
		return format(getCallerName(), message);
	}

	public static String prefixCaller(String message)
	{
		return format(getCallerName(), message);
	}

	/**
	 * "[title] message"; a title given already in brackets is kept as it is.
	 */
	public static String format(String title, String message)
	{
		if (title == null || title.isEmpty())
		{
			return message;
		}
		String prefix = title.startsWith("[") && title.endsWith("]") ? title : "[" + title + "]";
		return prefix + " " + message;
	}

	public static String formatMessage(String title, String message)
	{
		return format(title, message);
	}

	/**
	 * The throwable as "Class: message", followed by its stack trace (with causes) when
	 * includeStackTrace is set.
	 */
	public static String format(Throwable t, boolean includeStackTrace)
	{
		if (t == null)
		{
			return "null";
		}
		return includeStackTrace ? getStackTrace(t, true) : t.toString();
	}

	public static String describe(Throwable t, boolean includeStackTrace)
	{
		return format(t, includeStackTrace);
	}

	public static String formatThrowable(Throwable t, boolean includeStackTrace)
	{
		return format(t, includeStackTrace);
	}

	/**
	 * The stack trace of the throwable; with includeCauses the "Caused by" sections of its causes
	 * follow, else only its own frames.
	 */
	public static String getStackTrace(Throwable t, boolean includeCauses)
	{
		if (t == null)
		{
			return "";
		}
		if (includeCauses)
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

	public static String getStackTrace(Throwable t)
	{
		return getStackTrace(t, true);
	}

	public static String formatStackTrace(Throwable t, boolean includeCauses)
	{
		return getStackTrace(t, includeCauses);
	}

	public static String formatStack(Throwable t, boolean includeCauses)
	{
		return getStackTrace(t, includeCauses);
	}

	/**
	 * A new id for a failure record, so that log lines of one failure can be matched.
	 */
	public static String newId()
	{
		return UUID.randomUUID().toString();
	}

	private static String simpleName(String className)
	{
		int i = className.lastIndexOf('.');
		return i >= 0 ? className.substring(i + 1) : className;
	}
}
