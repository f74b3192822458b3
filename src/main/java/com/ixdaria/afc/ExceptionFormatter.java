package com.ixdaria.afc;

/**
 * The texts of {@link MessageUtil} for logs and exceptions, under the name the cloud managers use,
 * with their few extra names.
 */
public class ExceptionFormatter extends MessageUtil {

	public static String withMethod(String sMethod, String sMsg) { return format(sMethod, sMsg); }
	public static String formatDebug(String sSource, String sMsg) { return format(sSource, sMsg); }
	public static String withMethodName(String sMsg) { return withCaller(sMsg); }
	public static String prefix(String sMsg) { return withCaller(sMsg); }
	public static String getMethodName() { return getCallerInfo(); }
	public static String getStackTraceString(Throwable t, boolean bWithCauses) { return getStackTrace(t, bWithCauses); }
	/** The message of an exception (its class name when it has none), without class prefix or causes: DebugLog2.getErrorMessage(t). */
	public static String getErrorMessage(Throwable t) { return getErrorMessage(t, false); }

	/** The current time as the log lines start, "[yyyy/MM/dd HH:mm:ss.SSS]". */
	public static String now() { return com.ixdaria.afc.util.DateUtil.getTimestamp(); }
}
