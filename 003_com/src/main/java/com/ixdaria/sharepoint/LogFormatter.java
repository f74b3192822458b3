package com.ixdaria.sharepoint;

/**
 * Provide methods to format different kinds of logs
 *
 */
public class LogFormatter
{
	/**
	 * Prints information about the specified file set to the resulting String.
	 *
	 * @param restoreFileSet The file set to get the information from.
	 *
	 * @return The resulting String containing the path, file id and size of the file set.
	 */
	public static String describeFileSet(ParticipantNode restoreFileSet)
	{
		// Example: path='/a/b', fid='7', Size='1024'.
		return "path='" + restoreFileSet.getPath() + "'" + ", fid='" + restoreFileSet.getFileId() + "'" + ", Size='" + restoreFileSet.getSize() + "'";
	}

	/**
	 * Forms a String to be used for logging messages.
	 *
	 * @param managerName The name of the manager used to identify what kind of RestoreManager is being logged from.
	 * @param manager The manager instance used to identify the message's source.
	 * @param functionName The name of the function associated with the log message.
	 * @param message The message.
	 * @param highlight To indicate if the log message needs to be highlighted.
	 *
	 * @return The string made of the manager name, the manager's hash code, the function name and the message.
	 */
	public static String formatLogMessage(String managerName, Object manager, String functionName, String message, boolean highlight)
	{
		// Example: ("RestoreManager", m, "init", null, true) gives "[TRA][RestoreManager-<hash of
		// m>] -init-". A null manager leaves out the hash. A null function or message leaves out
		// that part.
		String immediateString;
		// The manager instance is identified by its hashCode()
		if (highlight)
		{
			immediateString = "[TRA]";
		}
		else
		{
			immediateString = "";
		}

		immediateString += "[" + managerName;
		if (manager != null)
		{
			immediateString += "-" + manager.hashCode();
		}
		immediateString += "]";

		if (functionName != null)
		{
			immediateString = immediateString + " -" + functionName + "-";
		}

		if (message != null)
		{
			immediateString = immediateString + " " + message;
		}

		return immediateString;

	}

	/**
	 * Gets the message of the given throwable t.
	 * 
	 * @param message additional message to be added in front of the throwable message.
	 * @param t The throwable which message needs to be returned.
	 * 
	 * @return The exception message string of the given throwable t.
	 */
	public static String formatError(String message, Throwable t)
	{
		if (t == null)
		{
			return message;
		}

		// The stack trace goes to standard error only when DEBUG is set.
		if (RestoreManagerConstants.DEBUG)
		{
			t.printStackTrace();
		}

		String exceptionMessage = t.getMessage();

		// A null or empty exception message falls back to the detail text, with a stack trace only
		// under DEBUG.
		if (exceptionMessage == null || "".equals(exceptionMessage))
		{
			exceptionMessage = DebugLog.getDetailText(t, RestoreManagerConstants.DEBUG);
		}

		if (message == null || "".equals(message))
		{
			return exceptionMessage;
		}
		else
		{
			// Example: ("Failed to destroy cache manager", t with message "busy") gives "Failed to
			// destroy cache manager. busy".
			return message + ". " + exceptionMessage;
		}
	}
}
