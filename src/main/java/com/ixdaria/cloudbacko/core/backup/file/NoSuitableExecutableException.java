/*
 * Exception for a server with no fitting bundled executable; its message is resource text filled
 * with the server name, the version and the cause's details.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.backup.cmd.DebugLog;

public class NoSuitableExecutableException extends Exception
{
	public NoSuitableExecutableException(String serverName, String serverVersion, Throwable cause)
	{
		super(ObcRes.resources.getMessage("NO_SUITABLE_BUNDLED_EXECUTABLES_FOUND_MSG", serverName, serverVersion, DebugLog.getExceptionDetail(cause)));
	}
}
