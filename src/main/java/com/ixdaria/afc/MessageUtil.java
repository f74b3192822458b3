package com.ixdaria.afc;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Texts for logs and exceptions: a message marked with the method it comes from
 * ("[Class.method] message"), the message of an exception, and the stack trace of an exception as
 * text.
 *
 * Callers name these operations in several ways (getErrorMessage, formatError, formatException;
 * getStackTrace, formatStackTrace); each has one body and the other names are one-line aliases.
 */
public class MessageUtil {

	/** "[sSource] sMsg". */
	public static String format(String sSource, String sMsg) {
		return "[" + sSource + "] " + sMsg;
	}

	/** sMsg marked with the class and method that called this: "[Class.method] sMsg". */
	public static String format(String sMsg) {
		return format(getCallerName(1), sMsg);
	}

	public static String formatLog(String sSource, String sMsg) { return format(sSource, sMsg); }
	public static String formatWithSource(String sSource, String sMsg) { return format(sSource, sMsg); }
	public static String formatMessage(String sMsg) { return format(getCallerName(1), sMsg); }
	public static String getMessage(String sMsg) { return format(getCallerName(1), sMsg); }
	public static String withCaller(String sMsg) { return format(getCallerName(1), sMsg); }
	public static String msg(String sMsg) { return format(getCallerName(1), sMsg); }
	public static String withTag(String sSource, String sMsg) { return format(sSource, sMsg); }

	/** The message of t (with its causes when withCauses), as ExceptionUtil gives it. */
	public static String getStackMessages(Throwable t, boolean withCauses) { return com.ixdaria.afc.util.ExceptionUtil.getStackMessages(t, withCauses); }

	/** "Class.method" of the method that calls this one. */
	public static String getCallerName() {
		return getCallerName(1);
	}

	public static String getCallerInfo() { return getCallerName(1); }
	public static String getCaller() { return getCallerName(1); }

	/** A new id to tie an error in the log to the message shown for it. */
	public static String newErrorId() {
		return java.util.UUID.randomUUID().toString();
	}

	/**
	 * "Class.method" (simple class name) of a method on the stack: iSkip 1 is the method that
	 * called the public method of this class, 2 the one that called that, and so on.
	 */
	private static String getCallerName(int iSkip) {
		java.util.List<StackWalker.StackFrame> lFrames = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
				.walk(s -> s.dropWhile(f -> MessageUtil.class.isAssignableFrom(f.getDeclaringClass())).limit(Math.max(1, iSkip)).toList());
		if (lFrames.isEmpty())
			return "";
		StackWalker.StackFrame frame = lFrames.get(lFrames.size() - 1);
		return frame.getDeclaringClass().getSimpleName() + "." + frame.getMethodName();
	}

	/**
	 * The message of an exception; with bWithClass the class name comes first
	 * ("java.io.IOException: Disk full"). An exception without a message gives its class name; with
	 * bWithClass the messages of its causes follow, each after " Caused by: ".
	 */
	public static String getErrorMessage(Throwable t, boolean bWithClass) {
		if (t == null)
			return "";
		String sMsg = t.getMessage();
		if (!bWithClass)
			return sMsg != null ? sMsg : t.getClass().getName();
		StringBuilder sb = new StringBuilder(t.toString());
		Throwable cause = t.getCause();
		for (int i = 0; cause != null && cause != t && i < 10; i++) {
			sb.append(" Caused by: ").append(cause);
			t = cause;
			cause = cause.getCause();
		}
		return sb.toString();
	}

	public static String formatError(Throwable t, boolean bWithClass) { return getErrorMessage(t, bWithClass); }
	public static String formatException(Throwable t, boolean bWithClass) { return getErrorMessage(t, bWithClass); }
	public static String toMessage(Throwable t, boolean bWithClass) { return getErrorMessage(t, bWithClass); }
	public static String getMessage(Throwable t, boolean bWithClass) { return getErrorMessage(t, bWithClass); }
	public static String format(Throwable t, boolean bWithClass) { return getErrorMessage(t, bWithClass); }

	/**
	 * The stack trace of an exception as text, as printStackTrace writes it; with bWithCauses the
	 * "Caused by:" traces follow, without it only the exception's own frames.
	 */
	public static String getStackTrace(Throwable t, boolean bWithCauses) {
		if (t == null)
			return "";
		if (!bWithCauses) {
			StringBuilder sb = new StringBuilder(t.toString());
			for (StackTraceElement e : t.getStackTrace())
				sb.append(System.lineSeparator()).append("\tat ").append(e);
			return sb.toString();
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}

	public static String formatStackTrace(Throwable t, boolean bWithCauses) { return getStackTrace(t, bWithCauses); }
	public static String getErrorDetails(Throwable t, boolean bWithCauses) { return getStackTrace(t, bWithCauses); }
	public static String getStackTraceText(Throwable t, boolean bWithCauses) { return getStackTrace(t, bWithCauses); }
	/**
	 * sMsg for the locale sLocale (DestinationImmutableException). The message is free English text,
	 * not a resource key, and no file holds translations of such texts, so it is returned as given
	 * (the plainest form: the English message for every locale); a null message gives "".
	 */
	public static String localize(String sLocale, String sMsg) {
		return sMsg == null ? "" : sMsg;
	}
}
